/*
 * Plain holder for a menu entry with public fields. The constructor takes isGroup before
 * hasChildren, so swapping those two boolean arguments compiles without any warning.
 */
package com.project.users.dhamultan.Models;

public class MenuModel {
    public String menuName;
    public int imgUrl;
    public boolean hasChildren, isGroup;

    public MenuModel(String menuName, boolean isGroup, boolean hasChildren, int imgUrl) {
        this.menuName = menuName;
        this.imgUrl = imgUrl;
        this.isGroup = isGroup;
        this.hasChildren = hasChildren;
    }
}
