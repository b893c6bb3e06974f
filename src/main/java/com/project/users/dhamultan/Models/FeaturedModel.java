/*
 * Holds an image path, area, fee, price and descriptive values, all as Strings read from JSON
 * through Gson. Implementing Serializable lets instances go through Java serialization, and since
 * every field is a String nothing blocks that. No serialVersionUID is declared, so the JVM derives
 * one from the class shape. Adding or renaming a field therefore makes copies serialized before
 * the change fail to read back.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeaturedModel implements Serializable {

    @SerializedName("Image_path")
    @Expose
    private String image_path;
    @SerializedName("area")
    @Expose
    private String area;
    /**
     * Fees, down payment, installments and price are text, so a JSON number such as 250000 arrives
     * as "250000" and must be parsed before any arithmetic; a missing key leaves null.
     */
    @SerializedName("application_fee")
    @Expose
    private String application_fee;
    @SerializedName("booking_fee")
    @Expose
    private String booking_fee;
    @SerializedName("down_payment")
    @Expose
    private String down_payment;
    @SerializedName("installments")
    @Expose
    private String installments;
    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("size")
    @Expose
    private String size;

    @SerializedName("types")
    @Expose
    private String types;

    /**
     * beds is text as well, so a non-numeric value from the server passes through unchanged.
     */
    @SerializedName("beds")
    @Expose
    private String beds;

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getBeds() {
        return beds;
    }

    public void setBeds(String beds) {
        this.beds = beds;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getApplication_fee() {
        return application_fee;
    }

    public void setApplication_fee(String application_fee) {
        this.application_fee = application_fee;
    }

    public String getBooking_fee() {
        return booking_fee;
    }

    public void setBooking_fee(String booking_fee) {
        this.booking_fee = booking_fee;
    }

    public String getDown_payment() {
        return down_payment;
    }

    public void setDown_payment(String down_payment) {
        this.down_payment = down_payment;
    }

    public String getInstallments() {
        return installments;
    }

    public void setInstallments(String installments) {
        this.installments = installments;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
