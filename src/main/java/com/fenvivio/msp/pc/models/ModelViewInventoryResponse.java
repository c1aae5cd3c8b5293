/*
 * Serializable response wrapper that pairs an int code, a list of inventory records and an error
 * message. The list is stored and returned by reference, so changes made through the getter's
 * result show up in this object. The list stays null until it is set.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelViewInventoryResponse implements Serializable {

    private static final long serialVersionUID = -1558740043115671398L;
    private int transCode;
    private ArrayList<ModelViewInventory> inventoryDetails;
    private String errorMsg;

    public int getTransCode() {
        return transCode;
    }

    public void setTransCode(int transCode) {
        this.transCode = transCode;
    }

    public ArrayList<ModelViewInventory> getInventoryDetails() {
        return inventoryDetails;
    }

    public void setInventoryDetails(ArrayList<ModelViewInventory> inventoryDetails) {
        this.inventoryDetails = inventoryDetails;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
