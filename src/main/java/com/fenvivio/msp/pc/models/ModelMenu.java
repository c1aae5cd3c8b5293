package com.fenvivio.msp.pc.models;

import java.io.Serializable;

/**
 * One tile of the menu screen. Its serial number says which screen the tile opens and is
 * also the level of the tile's icon. Serializable, because a page's tiles travel as a
 * fragment argument.
 */
public class ModelMenu implements Serializable {

    private String label;
    private int serialNumber;

    public ModelMenu(String label, int serialNumber) {
        this.label = label;
        this.serialNumber = serialNumber;
    }

    public String getLabel() {
        return label;
    }

    public int getSerialNumber() {
        return serialNumber;
    }
}
