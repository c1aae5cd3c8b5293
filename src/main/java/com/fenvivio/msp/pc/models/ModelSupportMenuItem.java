package com.fenvivio.msp.pc.models;

/**
 * One entry of the support screen's list: its type and the text shown.
 */
public class ModelSupportMenuItem {

    private int menuItemType;
    private String typeText;

    public int getMenuItemType() {
        return menuItemType;
    }

    public void setMenuItemType(int menuItemType) {
        this.menuItemType = menuItemType;
    }

    public String getTypeText() {
        return typeText;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }
}
