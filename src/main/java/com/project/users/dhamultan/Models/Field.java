/*
 * One payment line of a Gson request: a payment type id and an amount, both strings, set through
 * setters and written under paymentTypeID and amount; ChallanFormParams sends a list of these.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Field {

    @SerializedName("paymentTypeID")
    @Expose
    private String paymentTypeID;
    @SerializedName("amount")
    @Expose
    private String amount;

    public void setPaymentTypeID(String paymentTypeID) {
        this.paymentTypeID = paymentTypeID;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
