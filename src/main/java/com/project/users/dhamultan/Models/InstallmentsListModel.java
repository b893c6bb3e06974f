/*
 * Maps one installment or challan record from JSON. Identifier and count fields are primitive
 * ints, while amounts, balances, dates and text are Strings. The split matters for missing values:
 * an absent int key leaves 0, which cannot be told apart from a real 0, while an absent String key
 * leaves null. Gson writes a JSON number into a String field as its text, so "Amount": 1500
 * arrives as "1500". A fractional or out-of-range number sent to an int field fails the whole
 * parse. No field carries @Expose, so a Gson configured to require @Expose would skip all of them.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.SerializedName;

public class InstallmentsListModel {

    @SerializedName("ChalanID")
    private int ChalanID;

    @SerializedName("MainEntry")
    private int MainEntry;

    @SerializedName("BankID")
    private int BankID;

    @SerializedName("PlotID")
    private int PlotID;

    @SerializedName("InstallmentRecieptID")
    private int InstallmentRecieptID;

    /**
     * ActivePendingBalance is an int while PendingBalance is a String, so the two cannot be
     * compared without parsing. A missing ActivePendingBalance reads as 0.
     */
    @SerializedName("ActivePendingBalance")
    private int ActivePendingBalance;

    @SerializedName("Order")
    private int Order;

    @SerializedName("MemberID")
    private int MemberID;

    /**
     * PaidSurcharge is an int but TotalSurcharge and Surcharge are Strings, so combining them
     * needs parsing. A null or non-numeric string makes Integer.parseInt throw.
     */
    @SerializedName("PaidSurcharge")
    private int PaidSurcharge;

    /**
     * MainEntry1 comes from a separate key from MainEntry; Gson fills each one independently, so
     * their values may differ.
     */
    @SerializedName("MainEntry1")
    private int MainEntry1;

    @SerializedName("PlotSizeTitle")
    private String PlotSizeTitle;

    @SerializedName("TotalSurcharge")
    private String TotalSurcharge;


    @SerializedName("ChallanNo")
    private String ChallanNo;

    @SerializedName("Name")
    private String Name;

    @SerializedName("FatherName")
    private String FatherName;

    @SerializedName("ChalanTitle")
    private String ChalanTitle;

    /**
     * Amount, PaidAmount and PendingBalance are text, so arithmetic on them needs parsing first. A
     * decimal such as "1500.50" fails Integer.parseInt, and null fails any parse.
     */
    @SerializedName("Amount")
    private String Amount;

    @SerializedName("RefrenceNo")
    private String RefrenceNo;

    @SerializedName("PaidAmount")
    private String PaidAmount;

    /**
     * Dates are kept as the raw strings the server sends, with no parsing or time-zone handling
     * here. Any comparison or formatting must first parse them using the server's format.
     */
    @SerializedName("RecevingDate")
    private String RecevingDate;

    @SerializedName("DueDate")
    private String DueDate;

    @SerializedName("Surcharge")
    private String Surcharge;

    @SerializedName("PendingBalance")
    private String PendingBalance;

    @SerializedName("InstrumentNo")
    private String InstrumentNo;

    @SerializedName("Instrument")
    private String Instrument;

    @SerializedName("EntryDate")
    private String EntryDate;

    @SerializedName("Remarks")
    private String Remarks;

    @SerializedName("OtherPayments")
    private String OtherPayments;

    public int getPlotID() {
        return PlotID;
    }

    /**
     * These setters assign the capitalized field directly because the parameter name is lowercase.
     * A parameter named PlotID would shadow the field, and without a this. qualifier the
     * assignment would only set the parameter, leaving the field unchanged.
     */
    public void setPlotID(int plotID) {
        PlotID = plotID;
    }

    public String getPlotSizeTitle() {
        return PlotSizeTitle;
    }

    public void setPlotSizeTitle(String plotSizeTitle) {
        PlotSizeTitle = plotSizeTitle;
    }

    public String getChallanNo() {
        return ChallanNo;
    }

    public void setChallanNo(String challanNo) {
        ChallanNo = challanNo;
    }

    public String getRefrenceNo() {
        return RefrenceNo;
    }

    public void setRefrenceNo(String refrenceNo) {
        RefrenceNo = refrenceNo;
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

    public String getChalanTitle() {
        return ChalanTitle;
    }

    public void setChalanTitle(String chalanTitle) {
        ChalanTitle = chalanTitle;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getPaidAmount() {
        return PaidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        PaidAmount = paidAmount;
    }

    public String getRecevingDate() {
        return RecevingDate;
    }

    public void setRecevingDate(String recevingDate) {
        RecevingDate = recevingDate;
    }

    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String dueDate) {
        DueDate = dueDate;
    }

    public String getSurcharge() {
        return Surcharge;
    }

    public void setSurcharge(String surcharge) {
        Surcharge = surcharge;
    }

    public String getPendingBalance() {
        return PendingBalance;
    }

    public void setPendingBalance(String pendingBalance) {
        PendingBalance = pendingBalance;
    }

    public String getInstrumentNo() {
        return InstrumentNo;
    }

    public void setInstrumentNo(String instrumentNo) {
        InstrumentNo = instrumentNo;
    }

    public String getInstrument() {
        return Instrument;
    }

    public void setInstrument(String instrument) {
        Instrument = instrument;
    }

    public String getEntryDate() {
        return EntryDate;
    }

    public void setEntryDate(String entryDate) {
        EntryDate = entryDate;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getOtherPayments() {
        return OtherPayments;
    }

    public void setOtherPayments(String otherPayments) {
        OtherPayments = otherPayments;
    }

    public int getChalanID() {
        return ChalanID;
    }

    public void setChalanID(int chalanID) {
        ChalanID = chalanID;
    }

    public int getMainEntry() {
        return MainEntry;
    }

    public void setMainEntry(int mainEntry) {
        MainEntry = mainEntry;
    }

    public int getBankID() {
        return BankID;
    }

    public void setBankID(int bankID) {
        BankID = bankID;
    }

    public int getInstallmentRecieptID() {
        return InstallmentRecieptID;
    }

    public void setInstallmentRecieptID(int installmentRecieptID) {
        InstallmentRecieptID = installmentRecieptID;
    }

    public int getActivePendingBalance() {
        return ActivePendingBalance;
    }

    public void setActivePendingBalance(int activePendingBalance) {
        ActivePendingBalance = activePendingBalance;
    }

    public int getOrder() {
        return Order;
    }

    public void setOrder(int order) {
        Order = order;
    }

    public int getMemberID() {
        return MemberID;
    }

    public void setMemberID(int memberID) {
        MemberID = memberID;
    }

    public int getPaidSurcharge() {
        return PaidSurcharge;
    }

    public void setPaidSurcharge(int paidSurcharge) {
        PaidSurcharge = paidSurcharge;
    }

    public String getTotalSurcharge() {
        return TotalSurcharge;
    }

    public void setTotalSurcharge(String totalSurcharge) {
        TotalSurcharge = totalSurcharge;
    }

    public int getMainEntry1() {
        return MainEntry1;
    }

    public void setMainEntry1(int mainEntry1) {
        MainEntry1 = mainEntry1;
    }
}
