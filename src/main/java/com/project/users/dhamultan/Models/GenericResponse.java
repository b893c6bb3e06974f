/*
 * Wraps a GenericResponseSimple under the JSON key "response". Deserializing it needs the full
 * parameterized type, for example via a TypeToken, or Gson cannot know ResponseType.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.SerializedName;

public class GenericResponse<ResponseType> {

    @SerializedName("response")
    private GenericResponseSimple<ResponseType> response;

    public GenericResponseSimple<ResponseType> getResponse() {
        return response;
    }

    public void setResponse(GenericResponseSimple<ResponseType> response) {
        this.response = response;
    }
}
