package com.fenvivio.msp.pc.models;

/**
 * A status of the StatusMaster table, as the view screens list it for filtering.
 */
public class ModelStatus {

    private String statusName;

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
