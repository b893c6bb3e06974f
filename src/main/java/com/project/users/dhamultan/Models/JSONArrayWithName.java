package com.project.users.dhamultan.Models;

import com.google.gson.JsonArray;

/**
 * One city's name with the JSON array of that city's agents.
 */
public class JSONArrayWithName {

    private String name;
    private JsonArray jsonArray;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public JsonArray getJsonArray() {
        return jsonArray;
    }

    public void setJsonArray(JsonArray jsonArray) {
        this.jsonArray = jsonArray;
    }
}
