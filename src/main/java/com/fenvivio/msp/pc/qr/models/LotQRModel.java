/*
 * Carries a lot-QR exchange in both directions. Callers fill the lot, market, season and user
 * fields plus the lists of scanned lot and dispatch QR codes, and toJSON turns the object into
 * JSON with Gson. responseCode and responseMessage hold the result fields of a reply read into the
 * same shape. Being Serializable, it can also travel in a Bundle.
 */
package com.fenvivio.msp.pc.qr.models;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class LotQRModel implements Serializable {
    private String stateCode;
    private String marketCode;
    private String lotId;
    private String lotRefNo;
    private String seasonId;
    private String commodity;
    private String dispatchId;
    private String responseCode;
    private String responseMessage;
    /**
     * Lists of QR code strings; a null list is left out of the JSON, while an empty list is
     * written as [].
     */
    private ArrayList<String> dispatchQRCode;
    private String userId;
    private ArrayList<String> lotQRCode;
    private String roNo;
    /**
     * Held as a String, so the JSON carries it as text whatever it encodes.
     */
    private String gunnyBagLotScanned;

    public String getGunnyBagLotScanned() {
        return gunnyBagLotScanned;
    }

    public void setGunnyBagLotScanned(String gunnyBagLotScanned) {
        this.gunnyBagLotScanned = gunnyBagLotScanned;
    }

    public String getRoNo() {
        return roNo;
    }

    public void setRoNo(String roNo) {
        this.roNo = roNo;
    }

    public String getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(String dispatchId) {
        this.dispatchId = dispatchId;
    }

    public ArrayList<String> getDispatchQRCode() {
        return dispatchQRCode;
    }

    public void setDispatchQRCode(ArrayList<String> dispatchQRCode) {
        this.dispatchQRCode = dispatchQRCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * The accessor pair is named responseMsg but reads and writes responseMessage; Gson works from
     * field names, so the JSON key is "responseMessage".
     */
    public String getResponseMsg() {
        return responseMessage;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMessage = responseMsg;
    }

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

    public String getLotId() {
        return lotId;
    }

    public void setLotId(String lotId) {
        this.lotId = lotId;
    }

    public String getLotRefNo() {
        return lotRefNo;
    }

    public void setLotRefNo(String lotRefNo) {
        this.lotRefNo = lotRefNo;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public String getCommodity() {
        return commodity;
    }

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public ArrayList<String> getLotQRCode() {
        return lotQRCode;
    }

    public void setLotQRCode(ArrayList<String> lotQRCode) {
        this.lotQRCode = lotQRCode;
    }

    /**
     * Builds a new Gson on each call and serializes every non-null field under its field name,
     * including both code lists as arrays.
     */
    public String toJSON() {
        Gson gson=new Gson();
        return gson.toJson(this);
    }
}
