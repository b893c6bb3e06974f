/*
 * Holds seven totals read from JSON as Integer wrappers. Each is null when its key is missing
 * rather than 0, and unboxing such a value into an int throws NullPointerException.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstallmentSummary {

    @SerializedName("sumDues")
    @Expose
    private Integer sumDues;
    /**
     * This key ends in a space, and Gson matches keys exactly, so only a JSON key "sumPaid " with
     * that trailing space fills this field; "sumPaid" without it leaves the field null. The keys
     * for sumOutstandingInstlmt, sumSchg and sumSchgPaid below also keep a trailing space.
     */
    @SerializedName("sumPaid ")
    @Expose
    private Integer sumPaid;
    @SerializedName("sumOutstandingInstlmt ")
    @Expose
    private Integer sumOutstandingInstlmt;
    @SerializedName("sumSchg ")
    @Expose
    private Integer sumSchg;
    @SerializedName("sumSchgPaid ")
    @Expose
    private Integer sumSchgPaid;
    @SerializedName("sumOutstandingSchg")
    @Expose
    private Integer sumOutstandingSchg;
    /**
     * A value above 2147483647, or one with a fraction such as 10.5, makes Gson fail the whole
     * parse instead of truncating it into this Integer.
     */
    @SerializedName("totalOutstanding")
    @Expose
    private Integer totalOutstanding;

    public Integer getSumDues() {
        return sumDues;
    }

    public void setSumDues(Integer sumDues) {
        this.sumDues = sumDues;
    }

    public Integer getSumPaid() {
        return sumPaid;
    }

    public void setSumPaid(Integer sumPaid) {
        this.sumPaid = sumPaid;
    }

    public Integer getSumOutstandingInstlmt() {
        return sumOutstandingInstlmt;
    }

    public void setSumOutstandingInstlmt(Integer sumOutstandingInstlmt) {
        this.sumOutstandingInstlmt = sumOutstandingInstlmt;
    }

    public Integer getSumSchg() {
        return sumSchg;
    }

    public void setSumSchg(Integer sumSchg) {
        this.sumSchg = sumSchg;
    }

    public Integer getSumSchgPaid() {
        return sumSchgPaid;
    }

    public void setSumSchgPaid(Integer sumSchgPaid) {
        this.sumSchgPaid = sumSchgPaid;
    }

    public Integer getSumOutstandingSchg() {
        return sumOutstandingSchg;
    }

    public void setSumOutstandingSchg(Integer sumOutstandingSchg) {
        this.sumOutstandingSchg = sumOutstandingSchg;
    }

    public Integer getTotalOutstanding() {
        return totalOutstanding;
    }

    public void setTotalOutstanding(Integer totalOutstanding) {
        this.totalOutstanding = totalOutstanding;
    }
}
