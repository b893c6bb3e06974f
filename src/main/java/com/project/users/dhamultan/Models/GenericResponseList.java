/*
 * Maps a JSON object with status, message and a result array. Gson fills these private fields by
 * reflection, and a missing status stays 0.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GenericResponseList<ResponseType> {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("result")
    private List<ResponseType> result;

}
