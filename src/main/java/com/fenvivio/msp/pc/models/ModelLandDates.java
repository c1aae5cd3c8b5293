/*
 * Serializable set of date strings for a commodity group and season: land registration start and
 * end, land modification, and lot collection start and end. Values are stored exactly as given,
 * with no parsing, no format check and no check that a start comes before its end, so comparing
 * them as dates is left to callers.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping members changes it, and instances serialized before such a change then fail to
 * deserialize.
 */
public class ModelLandDates implements Serializable{

    private String commodityGroupCode;
    private String landRegStartDate;
    private String landRegEndDate;
    private String landModificationDate;
    private String lotCollectionStartDate;
    private String lotCollectionEndDate;
    private String seasonId;

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public String getLandRegStartDate() {
        return landRegStartDate;
    }

    public void setLandRegStartDate(String landRegStartDate) {
        this.landRegStartDate = landRegStartDate;
    }

    public String getLandRegEndDate() {
        return landRegEndDate;
    }

    public void setLandRegEndDate(String landRegEndDate) {
        this.landRegEndDate = landRegEndDate;
    }

    public String getLandModificationDate() {
        return landModificationDate;
    }

    public void setLandModificationDate(String landModificationDate) {
        this.landModificationDate = landModificationDate;
    }

    public String getLotCollectionStartDate() {
        return lotCollectionStartDate;
    }

    public void setLotCollectionStartDate(String lotCollectionStartDate) {
        this.lotCollectionStartDate = lotCollectionStartDate;
    }

    public String getLotCollectionEndDate() {
        return lotCollectionEndDate;
    }

    public void setLotCollectionEndDate(String lotCollectionEndDate) {
        this.lotCollectionEndDate = lotCollectionEndDate;
    }

    public String getCommodityGroupCode() {
        return commodityGroupCode;
    }

    public void setCommodityGroupCode(String commodityGroupCode) {
        this.commodityGroupCode = commodityGroupCode;
    }

}
