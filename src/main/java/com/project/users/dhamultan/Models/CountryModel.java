/*
 * Gson model pairing a code with a country name under the keys code and country; the code can only
 * be set and the name only read.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryModel {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("country")
    @Expose
    private String country;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCountry() {
        return country;
    }
}
