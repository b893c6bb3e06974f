/*
 * Holds two lists whose JSON keys contain spaces, which only @SerializedName can express, since
 * Java field names cannot.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InfoDialogueResponse {

    /**
     * Each key must match the JSON exactly, spaces and capitals included. If a key is absent, its
     * list keeps the null initializer rather than becoming empty, so callers must check for null
     * before iterating.
     */
    @SerializedName("Instructions for Challan Generation")
    @Expose
    private List<InstructionsForChallanGeneration> instructionsForChallanGeneration = null;
    @SerializedName("Challan Generation")
    @Expose
    private List<ChallanGeneration> challanGeneration = null;

    public List<InstructionsForChallanGeneration> getInstructionsForChallanGeneration() {
        return instructionsForChallanGeneration;
    }

    public void setInstructionsForChallanGeneration(List<InstructionsForChallanGeneration> instructionsForChallanGeneration) {
        this.instructionsForChallanGeneration = instructionsForChallanGeneration;
    }

    public List<ChallanGeneration> getChallanGeneration() {
        return challanGeneration;
    }

    public void setChallanGeneration(List<ChallanGeneration> challanGeneration) {
        this.challanGeneration = challanGeneration;
    }
}
