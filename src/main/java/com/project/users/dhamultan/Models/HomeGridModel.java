/*
 * Label paired with an int image value, built in code rather than read from JSON. Neither value
 * changes after construction.
 */
package com.project.users.dhamultan.Models;

public class HomeGridModel {

    private String itemName;
    private int img;

    public HomeGridModel(String itemName, int img) {
        this.itemName = itemName;
        this.img = img;
    }

    public String getItemName() {
        return itemName;
    }

    public int getImg() {
        return img;
    }
}
