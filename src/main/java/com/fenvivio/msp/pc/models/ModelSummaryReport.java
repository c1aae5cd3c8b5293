/*
 * Bundles four strings (a state code, a season id, a commodity and a market code) behind plain
 * getters and setters. There is no constructor, so all four start null and must be set one by one,
 * and the class does not implement Serializable.
 */
package com.fenvivio.msp.pc.models;

public class ModelSummaryReport {

    String stateCode;
    String seasonId;
    String commodity;
    String marketCode;

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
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

    public String getMarketCode() {
        return marketCode;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }
}
