/*
 * Pairs five Integer amounts and a payment title read from JSON with enteredAmount, a String that
 * has no @SerializedName and is set through the constructor or setter. The Integer fields are null
 * when their keys are missing, so unboxing them for arithmetic needs a null check first.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnifiedChallanResponse {

    @SerializedName("Priority")
    @Expose
    private Integer priority;
    @SerializedName("TotalAmountDue")
    @Expose
    private Integer totalAmountDue;
    @SerializedName("PaidAmount")
    @Expose
    private Integer paidAmount;
    @SerializedName("Diff")
    @Expose
    private Integer diff;
    @SerializedName("typeof")
    @Expose
    private Integer typeof;
    @SerializedName("PaymentTitle")
    @Expose
    private String paymentTitle;

    private String enteredAmount = "";

    /**
     * Without a registered InstanceCreator, Gson cannot call this constructor because it takes an
     * argument. Objects that Gson creates therefore skip both this constructor and the ""
     * initializer, and enteredAmount is then null unless the JSON supplies it.
     */
    public UnifiedChallanResponse(String enteredAmount) {
        this.enteredAmount = enteredAmount;
    }

    public String getEnteredAmount() {
        return enteredAmount;
    }

    public void setEnteredAmount(String enteredAmount) {
        this.enteredAmount = enteredAmount;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Integer getTotalAmountDue() {
        return totalAmountDue;
    }

    public void setTotalAmountDue(Integer totalAmountDue) {
        this.totalAmountDue = totalAmountDue;
    }

    public Integer getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(Integer paidAmount) {
        this.paidAmount = paidAmount;
    }

    public Integer getDiff() {
        return diff;
    }

    public void setDiff(Integer diff) {
        this.diff = diff;
    }

    public Integer getTypeof() {
        return typeof;
    }

    public void setTypeof(Integer typeof) {
        this.typeof = typeof;
    }

    public String getPaymentTitle() {
        return paymentTitle;
    }

    public void setPaymentTitle(String paymentTitle) {
        this.paymentTitle = paymentTitle;
    }



}
