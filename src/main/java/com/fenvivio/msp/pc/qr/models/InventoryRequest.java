/*
 * Holds the filters for an inventory request as Strings: state, market, user, commodity and a
 * dispatch flag. toJSON turns them into JSON with Gson.
 */
package com.fenvivio.msp.pc.qr.models;

import com.google.gson.Gson;

import java.io.Serializable;

public class InventoryRequest implements Serializable {
    private String stateCode;
    private String marketCode;
    private String userId;
    /**
     * The dispatch flag is a String, so its JSON value is whatever text is set here, not a
     * boolean.
     */
    private String isDispatchDone;
    private String commodity;

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIsDispatchDone() {
        return isDispatchDone;
    }

    public void setIsDispatchDone(String isDispatchDone) {
        this.isDispatchDone = isDispatchDone;
    }
    /**
     * Gson omits null fields by default, so a setter that was never called leaves its key out of
     * the JSON entirely.
     */
    public String toJSON() {
        Gson gson=new Gson();
        return gson.toJson(this);
    }

    public String getCommodity() {
        return commodity;
    }

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }
}
