/*
 * Gson model holding one city name from the JSON key city, exposed through its getter.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityModel {

    @SerializedName("city")
    @Expose
    private String city;

    public String getCity() {
        return city;
    }
}
