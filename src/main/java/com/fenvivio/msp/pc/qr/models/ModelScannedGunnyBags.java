/*
 * Carries the gunny-bag inventory summary. QRAPIInterface uses this same class as both the request
 * body and the response type of the inventory summary call. The user, state, market and season
 * fields identify the query, and the remaining fields hold the reply. Gson maps each field name to
 * a JSON key, both in toJSON and in the Retrofit converter.
 */
package com.fenvivio.msp.pc.qr.models;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelScannedGunnyBags implements Serializable {

    /**
     * Gson uses these field names as JSON keys, so renaming a field changes the wire format even
     * though the getter names stay the same.
     */
    public String userId,stateCode,marketCode,seasonId;
    /**
     * These have no access modifier, but Gson still reads and writes them like the public fields.
     */
    String responseCode,responseMessage;
    /**
     * Counts are kept as text, so callers must parse them before doing arithmetic; a count absent
     * from the response stays null.
     */
    public String commodity,noOfGunnyBags,dispatchedGunnyBags,availableGunnyBags;
    /**
     * Stays null until it is set or deserialized. The getter returns this same list, so a caller's
     * edits change this object.
     */
    private ArrayList<ModelInventoryDetails> inventoryDetailsResponseList;

    public ArrayList<ModelInventoryDetails> getInventoryDetailsResponseList() {
        return inventoryDetailsResponseList;
    }

    public void setInventoryDetailsResponseList(ArrayList<ModelInventoryDetails> inventoryDetailsResponseList) {
        this.inventoryDetailsResponseList = inventoryDetailsResponseList;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getCommodity() {
        return commodity;
    }

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }

    public String getNoOfGunnyBags() {
        return noOfGunnyBags;
    }

    public void setNoOfGunnyBags(String noOfGunnyBags) {
        this.noOfGunnyBags = noOfGunnyBags;
    }

    public String getDispatchedGunnyBags() {
        return dispatchedGunnyBags;
    }

    public void setDispatchedGunnyBags(String dispatchedGunnyBags) {
        this.dispatchedGunnyBags = dispatchedGunnyBags;
    }

    public String getAvailableGunnyBags() {
        return availableGunnyBags;
    }

    public void setAvailableGunnyBags(String availableGunnyBags) {
        this.availableGunnyBags = availableGunnyBags;
    }

    // method to return the JSON string
    public String toJSON() {
        // A new Gson is built on each call, and the whole object is serialized, including the
        // nested inventory list.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
