/*
 * Holds one upcoming-project listing as a plain data object that Gson fills from the server's
 * JSON, with one String field per JSON key and plain getters and setters for each. It is the
 * element type of the list returned by the UpcomingProjects call in ApiServices. It implements
 * Serializable so a whole listing can be written out with Java serialization. Every value stays
 * text, including price, fees and bed count, and a key missing from the JSON leaves its field
 * null.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpcomingModel implements Serializable {

    @Expose
    @SerializedName("Image_path")
    private String image_path;
    @Expose
    @SerializedName("area")
    private String area;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("size")
    private String size;
    @Expose
    @SerializedName("beds")
    private String beds;
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("application_fee")
    private String application_fee;
    @Expose
    @SerializedName("booking_fee")
    private String booking_fee;
    @Expose
    @SerializedName("down_payment")
    private String down_payment;
    @Expose
    @SerializedName("installments")
    private String installments;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("types")
    private String types;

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
