/*
 * Pairs a payment type id with an amount, both strings fixed at construction, and is Serializable
 * so it can be put into an Intent extra.
 */
package com.project.users.dhamultan.Models;

import java.io.Serializable;

public class DesiredPaymentModel implements Serializable {

    private String paymentTypeID;
    private String amount;

    public DesiredPaymentModel(String paymentTypeID, String amount) {
        this.paymentTypeID = paymentTypeID;
        this.amount = amount;
    }
}
