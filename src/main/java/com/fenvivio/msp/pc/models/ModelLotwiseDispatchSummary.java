/*
 * Carries a cumulative per-lot dispatch summary as a Serializable bean. A record is identified by
 * state code, market, lot id and tracking transaction id, and carries available, released,
 * cumulative lot, reverse and dispatch quantities, bag counts and created/modified audit fields.
 * Every field is a String, quantities and bag counts included, so callers parse them before
 * arithmetic and an unset value reads as null rather than zero. With no serialVersionUID declared,
 * the serialization id is computed from the class structure.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

public class ModelLotwiseDispatchSummary implements Serializable {

    private String modifiedDate;
    /**
     * Nine String fields declared in one statement; none has an initial value.
     */
    private String createdDate,commodity,season,stateCode,market,lotId,trackingTxnId,lotAvailableQuantity,lotReleasedQuantity;
    /**
     * These fields are capitalised, so their setters assign them without this because the
     * lowercase parameter names do not shadow them.
     */
    private String CumulativeLotQuantity,CumulativeReverseQuantity,CumulativeDispatchQuantity,CumulativeBag,CumulativeDispatchBag,createdBy,ModifiedBy;

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getLotId() {
        return lotId;
    }

    public void setLotId(String lotId) {
        this.lotId = lotId;
    }

    public String getTrackingTxnId() {
        return trackingTxnId;
    }

    public void setTrackingTxnId(String trackingTxnId) {
        this.trackingTxnId = trackingTxnId;
    }

    public String getLotAvailableQuantity() {
        return lotAvailableQuantity;
    }

    public void setLotAvailableQuantity(String lotAvailableQuantity) {
        this.lotAvailableQuantity = lotAvailableQuantity;
    }

    public String getLotReleasedQuantity() {
        return lotReleasedQuantity;
    }

    public void setLotReleasedQuantity(String lotReleasedQuantity) {
        this.lotReleasedQuantity = lotReleasedQuantity;
    }

    public String getCumulativeLotQuantity() {
        return CumulativeLotQuantity;
    }

    /**
     * Stores the text as given, for example "1500.50" stays the string "1500.50" until a caller
     * parses it.
     */
    public void setCumulativeLotQuantity(String cumulativeLotQuantity) {
        CumulativeLotQuantity = cumulativeLotQuantity;
    }

    public String getCumulativeReverseQuantity() {
        return CumulativeReverseQuantity;
    }

    public void setCumulativeReverseQuantity(String cumulativeReverseQuantity) {
        CumulativeReverseQuantity = cumulativeReverseQuantity;
    }

    public String getCumulativeDispatchQuantity() {
        return CumulativeDispatchQuantity;
    }

    public void setCumulativeDispatchQuantity(String cumulativeDispatchQuantity) {
        CumulativeDispatchQuantity = cumulativeDispatchQuantity;
    }

    public String getCumulativeBag() {
        return CumulativeBag;
    }

    public void setCumulativeBag(String cumulativeBag) {
        CumulativeBag = cumulativeBag;
    }

    public String getCumulativeDispatchBag() {
        return CumulativeDispatchBag;
    }

    public void setCumulativeDispatchBag(String cumulativeDispatchBag) {
        CumulativeDispatchBag = cumulativeDispatchBag;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    /**
     * The lowercase parameter modifiedBy writes the capitalised ModifiedBy field.
     */
    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCommodity() {
        return commodity;
    }

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }
}
