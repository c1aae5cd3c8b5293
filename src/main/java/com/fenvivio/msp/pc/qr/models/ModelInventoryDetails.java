/*
 * Describes one QR-coded bag record in inventory. It covers where the record belongs (state,
 * market, season, lot, farmer), how many gunny bags were generated, dispatched and available, and
 * its dispatch details. It is a plain Serializable holder with no logic and no JSON helper; every
 * getter returns exactly what its setter stored. It mirrors
 * ModelNoOfGunnyBags.InventoryDetailsResponseBean, but types dispatchQty as BigDecimal and has no
 * lotQty.
 */
package com.fenvivio.msp.pc.qr.models;

import java.io.Serializable;
import java.math.BigDecimal;

public class ModelInventoryDetails implements Serializable {
    private String stateCode;
    private String marketCode;
    private String seasonId;
    private String lotRefNo;
    private String qrCode;
    /**
     * Boxed Integers, so an absent count stays null; unboxing a null into an int throws
     * NullPointerException, so check before doing arithmetic.
     */
    private Integer gunnyBagsGenerated;
    private Integer gunnyBagsDispatched;
    /**
     * Stored on its own rather than derived, and nothing here keeps it equal to generated minus
     * dispatched: with 10 generated and 4 dispatched, it only reads 6 if the source sent 6.
     */
    private Integer availableGunnyBags;
    private String bagType;
    private String dispatchedId;
    private String lotId;
    private String farmerId;
    /**
     * Dates are kept as raw Strings; any parsing and format belong to the caller.
     */
    private String qrScanDateAtLot;
    private String dispatchTo;
    /**
     * BigDecimal keeps decimal quantities exact: 0.1 plus 0.2 stays 0.3, which a double would not.
     */
    private BigDecimal dispatchQty;
    private String dispatchStatus;
    private String roNo;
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

    public String getBagType() {
        return bagType;
    }

    public void setBagType(String bagType) {
        this.bagType = bagType;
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

    public BigDecimal getDispatchQty() {
        return dispatchQty;
    }

    public void setDispatchQty(BigDecimal dispatchQty) {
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
     * The getter name matches the field dispatchedId, not the "dispatchId" used by LotQRModel.
     */
    public String getDispatchedId() {
        return dispatchedId;
    }

    public void setDispatchedId(String dispatchedId) {
        this.dispatchedId = dispatchedId;
    }
}
