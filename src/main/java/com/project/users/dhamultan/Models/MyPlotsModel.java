/*
 * Maps one plot and member record from JSON. AppID, BallotCategory and PLotID are ints, and every
 * other value, including membershipID and MembershipNo, is a String. The @SerializedName values
 * mirror the server's mixed capitalization, and Gson matches keys case-sensitively, so changing
 * any of them stops that field from filling. Absent int keys read as 0 and absent String keys as
 * null. The class declares no constructor, so Gson builds it through the implicit no-argument one.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyPlotsModel {

    /**
     * An AppID of 0 can mean either a missing key or a real 0; check the raw JSON if the
     * difference matters.
     */
    @SerializedName("AppID")
    @Expose
    private int AppID;

    /**
     * MembershipNo and membershipID come from two different keys and are filled independently;
     * neither is derived from the other in this class.
     */
    @SerializedName("MembershipNo")
    @Expose
    private String MembershipNo;

    @SerializedName("BallotCategory")
    @Expose
    private int BallotCategory;

    @SerializedName("membershipID")
    @Expose
    private String membershipID;

    /**
     * The key is "PLotID" with a capital L, so a server key spelled "PlotID", as
     * InstallmentsListModel reads it, would leave this field 0.
     */
    @SerializedName("PLotID")
    @Expose
    private int PLotID;

    @SerializedName("Country")
    @Expose
    private String Country;

    @SerializedName("Email")
    @Expose
    private String Email;

    @SerializedName("Residence")
    @Expose
    private String Residence;

    @SerializedName("Office")
    @Expose
    private String Office;

    @SerializedName("Mobile")
    @Expose
    private String Mobile;

    @SerializedName("City")
    @Expose
    private String City;

    @SerializedName("NOKName")
    @Expose
    private String NOKName;

    @SerializedName("PlotCategory")
    @Expose
    private String PlotCategory;

    @SerializedName("Name")
    @Expose
    private String Name;

    @SerializedName("FatherName")
    @Expose
    private String FatherName;

    /**
     * CNIC, DOB and the contact fields are stored exactly as received, with no format check in
     * this class. Any validation, and any date parsing of DOB, must happen where the values are
     * used.
     */
    @SerializedName("CNIC")
    @Expose
    private String CNIC;

    @SerializedName("DOB")
    @Expose
    private String DOB;

    @SerializedName("MAddress")
    @Expose
    private String MAddress;

    @SerializedName("Religion")
    @Expose
    private String Religion;

    /**
     * title and membershipID are the only keys here that start lowercase, so both must stay that
     * way to match.
     */
    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("RefrenceNo")
    @Expose
    private String RefrenceNo;

    @SerializedName("District")
    @Expose
    private String District;

    /**
     * PlotSize is a String, so sizes arrive as whatever text the server sends and sort as text,
     * not by magnitude.
     */
    @SerializedName("PlotSize")
    @Expose
    private String PlotSize;


    public String getMembershipNo() {
        return MembershipNo;
    }

    public void setMembershipNo(String membershipNo) {
        MembershipNo = membershipNo;
    }

    public int getBallotCategory() {
        return BallotCategory;
    }

    public void setBallotCategory(int ballotCategory) {
        BallotCategory = ballotCategory;
    }

    public String getMembershipID() {
        return membershipID;
    }

    public void setMembershipID(String membershipID) {
        this.membershipID = membershipID;
    }

    public int getPLotID() {
        return PLotID;
    }

    /**
     * The parameter PLotID shadows the field, so this setter relies on this.PLotID. Dropping the
     * qualifier would assign the parameter to itself and leave the field unchanged. The same rule
     * applies to setNOKName, setCNIC, setDOB and setMAddress.
     */
    public void setPLotID(int PLotID) {
        this.PLotID = PLotID;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getResidence() {
        return Residence;
    }

    public void setResidence(String residence) {
        Residence = residence;
    }

    public String getOffice() {
        return Office;
    }

    public void setOffice(String office) {
        Office = office;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getNOKName() {
        return NOKName;
    }

    public void setNOKName(String NOKName) {
        this.NOKName = NOKName;
    }

    public String getPlotCategory() {
        return PlotCategory;
    }

    public void setPlotCategory(String plotCategory) {
        PlotCategory = plotCategory;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getFatherName() {
        return FatherName;
    }

    public void setFatherName(String fatherName) {
        FatherName = fatherName;
    }

    public String getCNIC() {
        return CNIC;
    }

    public void setCNIC(String CNIC) {
        this.CNIC = CNIC;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getMAddress() {
        return MAddress;
    }

    public void setMAddress(String MAddress) {
        this.MAddress = MAddress;
    }

    public String getReligion() {
        return Religion;
    }

    public void setReligion(String religion) {
        Religion = religion;
    }

    public String getRefrenceNo() {
        return RefrenceNo;
    }

    public void setRefrenceNo(String refrenceNo) {
        RefrenceNo = refrenceNo;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public int getAppID() {
        return AppID;
    }

    public void setAppID(int appID) {
        AppID = appID;
    }

    public String getPlotSize() {
        return PlotSize;
    }

    public void setPlotSize(String plotSize) {
        PlotSize = plotSize;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
