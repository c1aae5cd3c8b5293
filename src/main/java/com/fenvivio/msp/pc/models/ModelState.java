/*
 * Holds either a four-part state record or a transaction code with an error message, depending on
 * which constructor builds it, and the fields of the other group stay null. A no-argument
 * constructor lets callers fill any combination through setters instead. The fixed
 * serialVersionUID keeps serialized copies compatible while the fields stay unchanged.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

public class ModelState implements Serializable {
    private static final long serialVersionUID = 3234773683760680448L;

    private String stateCode;
    private String state;
    private String stateHashKey;
    private String stateNo;

    private String transcode;
    private String errmsg;

    public ModelState(String stateCode, String state, String stateHashKey, String stateNo){
        this.stateCode = stateCode;
        this.state = state;
        this.stateHashKey = stateHashKey;
        this.stateNo = stateNo;
    }

    /**
     * Fills only transcode and errmsg and leaves stateCode, state, stateHashKey and stateNo null,
     * so readers of an instance built this way should not expect any state fields.
     */
    public ModelState(String transcode, String errmsg){
        this.transcode = transcode;
        this.errmsg = errmsg;
    }
    public ModelState(){}

    public String getStateCode() {
        return stateCode;
    }
    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }
    public String getState() {
        return state;
    }
    public void setState(String state) {
        this.state = state;
    }
    public String getStateHashKey() {
        return stateHashKey;
    }
    public void setStateHashKey(String stateHashKey) {
        this.stateHashKey = stateHashKey;
    }
    public String getStateNo() {
        return stateNo;
    }
    public void setStateNo(String stateNo) {
        this.stateNo = stateNo;
    }

    public String getTranscode() {
        return transcode;
    }

    public void setTranscode(String transcode) {
        this.transcode = transcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
