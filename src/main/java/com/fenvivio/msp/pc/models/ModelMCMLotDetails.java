/*
 * Carries one record of per-lot settings as plain bean properties: a market, season, basis,
 * commodity and commodity group codes, a tolerance limit, several flag strings and one boolean.
 * Each is read and written through its own getter and setter with no checks, and ModelMasterData
 * keeps a list of these records, so instances travel inside that bundle.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, Java serialization derives one from the class's structure, so
 * adding, removing or retyping a field changes it, and instances written before the change can no
 * longer be read back.
 */
public class ModelMCMLotDetails implements Serializable {
    /**
     * These first seven fields have package access, so other classes in this package can read and
     * write them directly without going through the setters.
     */
    String market;
    String no_of_bag_flag;
    String season;
    String basis;
    String commodity_code;
    String commodity_group_code;
    /**
     * Held as a String rather than a number; nothing here parses or range-checks it, so any text,
     * including null, is stored and returned exactly as given.
     */
    String lot_market_tolerance_limit;

    boolean lot_lvl_workflow = false;

    private String isQrReq;
    private String isQrMan;
    private String isGdReq;
    private String isAadharVerificationReq;

    public String getIsQrReq() {
        return isQrReq;
    }

    public void setIsQrReq(String isQrReq) {
        this.isQrReq = isQrReq;
    }

    public String getIsQrMan() {
        return isQrMan;
    }

    public void setIsQrMan(String isQrMan) {
        this.isQrMan = isQrMan;
    }

    public String getIsGdReq() {
        return isGdReq;
    }

    public void setIsGdReq(String isGdReq) {
        this.isGdReq = isGdReq;
    }

    public String getNo_of_bag_flag() {
        return no_of_bag_flag;
    }

    public void setNo_of_bag_flag(String no_of_bag_flag) {
        this.no_of_bag_flag = no_of_bag_flag;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getBasis() {
        return basis;
    }

    public void setBasis(String basis) {
        this.basis = basis;
    }

    public String getCommodity_code() {
        return commodity_code;
    }

    public void setCommodity_code(String commodity_code) {
        this.commodity_code = commodity_code;
    }

    public String getCommodity_group_code() {
        return commodity_group_code;
    }

    public void setCommodity_group_code(String commodity_group_code) {
        this.commodity_group_code = commodity_group_code;
    }

    public boolean isLot_lvl_workflow() {
        return lot_lvl_workflow;
    }

    public void setLot_lvl_workflow(boolean lot_lvl_workflow) {
        this.lot_lvl_workflow = lot_lvl_workflow;
    }

    public String getLot_market_tolerance_limit() {
        return lot_market_tolerance_limit;
    }

    public void setLot_market_tolerance_limit(String lot_market_tolerance_limit) {
        this.lot_market_tolerance_limit = lot_market_tolerance_limit;
    }

    public void setIsAadharVerificationReq(String isAadharVerificationReq) {
        this.isAadharVerificationReq = isAadharVerificationReq;
    }

    public String getIsAadharVerificationReq() {
        return isAadharVerificationReq;
    }
}
