/*
 * A plain holder: a dispatch id with its assay keys and values going out, and the server's reply
 * code and message coming back, each stored and returned through a getter and setter with no
 * checks.
 */
package com.fenvivio.msp.pc.models;

/**
 * Assay values of one dispatch sent to the server, and the server's reply code and
 * message.
 */
public class ModelDispatchAssaying {

    private String dispatchID;
    private String assayKeys;
    private String assayValues;
    private String errorMsg;
    /**
     * Holds 0 until setTransCode is called, so a reply code of 0 cannot be told apart from one
     * that was never set.
     */
    private int transCode;

    public String getDispatchID() {
        return dispatchID;
    }

    public void setDispatchID(String dispatchID) {
        this.dispatchID = dispatchID;
    }

    public String getAssayKeys() {
        return assayKeys;
    }

    public void setAssayKeys(String assayKeys) {
        this.assayKeys = assayKeys;
    }

    public String getAssayValues() {
        return assayValues;
    }

    public void setAssayValues(String assayValues) {
        this.assayValues = assayValues;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getTransCode() {
        return transCode;
    }

    public void setTransCode(int transCode) {
        this.transCode = transCode;
    }
}
