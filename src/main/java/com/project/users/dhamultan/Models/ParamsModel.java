/*
 * Generic request body made of a name and a data payload of type T. Gson writes the payload as its
 * own JSON value under the "data" key.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParamsModel<T> {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("data")
    @Expose
    private T data;

    public void setName(String name) {
        this.name = name;
    }

    public void setData(T data) {
        this.data = data;
    }
}
