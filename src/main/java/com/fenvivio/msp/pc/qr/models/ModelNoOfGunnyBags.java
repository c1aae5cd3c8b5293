/*
 * Models the reply to a gunny-bag inventory query: a response code and message plus a list of
 * per-record InventoryDetailsResponseBean entries. Both classes are plain Serializable holders.
 * toJSON on the outer class writes the whole tree with Gson, the list and nested beans included.
 * The bean mirrors ModelInventoryDetails field for field, except that here dispatchQty is a String
 * and lotQty is an added BigDecimal.
 */
package com.fenvivio.msp.pc.qr.models;

import com.google.gson.Gson;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class ModelNoOfGunnyBags implements Serializable {
    private String responseCode;
    private String responseMessage;
    /**
     * Null when the source had no such list, so callers should check before iterating; an empty
     * list and a missing one are different states.
     */
    private ArrayList<InventoryDetailsResponseBean> inventoryDetailsResponseList;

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

    public ArrayList<InventoryDetailsResponseBean> getInventoryDetailsResponseList() {
        return inventoryDetailsResponseList;
    }

    public void setInventoryDetailsResponseList(ArrayList<InventoryDetailsResponseBean> inventoryDetailsResponseList) {
        this.inventoryDetailsResponseList = inventoryDetailsResponseList;
    }
    /**
     * Creates a fresh Gson on each call. Null fields, including a null list, are left out, and
     * each bean becomes a JSON object keyed by its field names.
     */
    public String toJSON() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
    /**
     * Static nested, so Gson and Java serialization can create it with no outer instance. It must
     * be Serializable because serializing the outer object writes every element of the list, and a
     * non-serializable element would throw NotSerializableException.
     */
    public static class InventoryDetailsResponseBean implements Serializable {
        private String stateCode;
        private String marketCode;
        private String seasonId;
        private String lotRefNo;
        private String qrCode;
        private Integer gunnyBagsGenerated;
        private Integer gunnyBagsDispatched;
        /**
         * As in ModelInventoryDetails, the three counts are boxed and independent: each is null
         * when absent, and no check ties available to generated minus dispatched.
         */
        private Integer availableGunnyBags;
        private String bagType;
        private String dispatchedId;
        private String lotId;
        /**
         * Lot quantity is an exact BigDecimal while dispatchQty below is text. Comparing them
         * means converting with new BigDecimal(dispatchQty), which throws NumberFormatException on
         * non-numeric text.
         */
        private BigDecimal lotQty;
        private String farmerId;
        private String qrScanDateAtLot;
        private String dispatchTo;
        private String dispatchQty;
        private String dispatchStatus;
        private String roNo;
        private String commodity;

        public String getBagType() {
            return bagType;
        }

        public void setBagType(String bagType) {
            this.bagType = bagType;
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

        public String getCommodity() {
            return commodity;
        }

        public void setCommodity(String commodity) {
            this.commodity = commodity;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public Integer getGunnyBagsGenerated() {
            return gunnyBagsGenerated;
        }

        public void setGunnyBagsGenerated(Integer gunnyBagsGenerated) {
            this.gunnyBagsGenerated = gunnyBagsGenerated;
        }

        public Integer getGunnyBagsDispatched() {
            return gunnyBagsDispatched;
        }

        public void setGunnyBagsDispatched(Integer gunnyBagsDispatched) {
            this.gunnyBagsDispatched = gunnyBagsDispatched;
        }

        public Integer getAvailableGunnyBags() {
            return availableGunnyBags;
        }

        public void setAvailableGunnyBags(Integer availableGunnyBags) {
            this.availableGunnyBags = availableGunnyBags;
        }

        public String getLotRefNo() {
            return lotRefNo;
        }

        public void setLotRefNo(String lotRefNo) {
            this.lotRefNo = lotRefNo;
        }

        public String getLotId() {
            return lotId;
        }

        public void setLotId(String lotId) {
            this.lotId = lotId;
        }

        public BigDecimal getLotQty() {
            return lotQty;
        }

        public void setLotQty(BigDecimal lotQty) {
            this.lotQty = lotQty;
        }

        public String getFarmerId() {
            return farmerId;
        }

        public void setFarmerId(String farmerId) {
            this.farmerId = farmerId;
        }

        public String getQrScanDateAtLot() {
            return qrScanDateAtLot;
        }

        public void setQrScanDateAtLot(String qrScanDateAtLot) {
            this.qrScanDateAtLot = qrScanDateAtLot;
        }

        public String getDispatchTo() {
            return dispatchTo;
        }

        public void setDispatchTo(String dispatchTo) {
            this.dispatchTo = dispatchTo;
        }

        /**
         * Returned as the raw text received, for example "12.50"; no rounding or validation
         * happens here.
         */
        public String getDispatchQty() {
            return dispatchQty;
        }

        public void setDispatchQty(String dispatchQty) {
            this.dispatchQty = dispatchQty;
        }

        public String getDispatchStatus() {
            return dispatchStatus;
        }

        public void setDispatchStatus(String dispatchStatus) {
            this.dispatchStatus = dispatchStatus;
        }

        public String getRoNo() {
            return roNo;
        }

        public void setRoNo(String roNo) {
            this.roNo = roNo;
        }

        /**
         * Field and accessors use dispatchedId, so that is the JSON key.
         */
        public String getDispatchedId() {
            return dispatchedId;
        }

        public void setDispatchedId(String dispatchedId) {
            this.dispatchedId = dispatchedId;
        }
    }
}
