package com.fenvivio.msp.pc.models;

/**
 * A unit of measure offered for a commodity (UOMMAster table).
 */
public class ModelUOM {

    private String uom;

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }
}
