/*
 * Holds either a gunny bag type (code, bag type, pack type, variety) or a deposit of bags with its
 * date, season and the server's reply. Every field starts empty (null, or 0 for the int), and the
 * accessors store and return values as given, with no checks.
 */
package com.fenvivio.msp.pc.models;

/**
 * A gunny bag type of the GunnyBagMaster table, and a deposit of gunny bags sent to the
 * server with its reply code and message.
 */
public class ModelGunnyBagDeposit {

    private String bagCode;
    private String bagType;
    private String packType;
    private String variety;
    /**
     * The bag count and the deposit date are text; no count or date parsing happens here.
     */
    private String noofBags;
    private String depositDate;
    private String seasonID;
    private String status;
    /**
     * As an int, transCode reads 0 until it is set, so a reply code of 0 cannot be told apart from
     * no reply at all; errorMsg stays null until set.
     */
    private int transCode;
    private String errorMsg;

    public String getBagCode() {
        return bagCode;
    }

    public void setBagCode(String bagCode) {
        this.bagCode = bagCode;
    }

    public String getBagType() {
        return bagType;
    }

    public void setBagType(String bagType) {
        this.bagType = bagType;
    }

    public String getPackType() {
        return packType;
    }

    public void setPackType(String packType) {
        this.packType = packType;
    }

    public String getVariety() {
        return variety;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public String getNoofBags() {
        return noofBags;
    }

    /**
     * The setter is spelled setnoofBags, with a lower-case n, while the getter is getNoofBags;
     * callers must use these exact spellings.
     */
    public void setnoofBags(String noofBags) {
        this.noofBags = noofBags;
    }

    public String getDepositDate() {
        return depositDate;
    }

    public void setDepositDate(String depositDate) {
        this.depositDate = depositDate;
    }

    public String getSeasonID() {
        return seasonID;
    }

    public void setSeasonID(String seasonID) {
        this.seasonID = seasonID;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTransCode() {
        return transCode;
    }

    public void setTransCode(int transCode) {
        this.transCode = transCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
