/*
 * Holds one scanned QR code for a lot: the scanned text and type, the farmer, commodity, serial
 * number, bags, date, creator, season, market, remark, status and lot reference, plus a sync flag.
 * After the code is sent, transcode and errmsg hold the server's reply. Every field is a String
 * that starts null, and the accessors store and return values as given.
 */
package com.fenvivio.msp.pc.models;

/**
 * A QR code scanned for a lot (QRCodeDetails table), and the server's reply code and
 * message when it is sent.
 */
public class ModelQR {

    /**
     * The scanned text is stored as it is; no decoding or length check happens here.
     */
    private String qrtxt;
    private String qrType;
    private String farmerTac;
    private String commodity;
    private String serialNo;
    /**
     * The bag count is text, so callers must parse it before doing any arithmetic with it.
     */
    private String noOfBags;
    /**
     * The sync flag is text, so its values are whatever strings the caller stores; no boolean
     * conversion happens here.
     */
    private String isSync;
    private String qrDate;
    private String createdBy;
    private String season;
    private String market;
    private String remark;
    /**
     * status is separate from the reply fields below; setting one does not change the others.
     */
    private String status;
    private String lotRefNo;
    /**
     * transcode and errmsg stay null until set. The code is text, so callers must compare it with
     * equals rather than ==.
     */
    private String transcode;
    private String errmsg;

    public String getQrtxt() {
        return qrtxt;
    }

    public void setQrtxt(String qrtxt) {
        this.qrtxt = qrtxt;
    }

    public String getQrType() {
        return qrType;
    }

    public void setQrType(String qrType) {
        this.qrType = qrType;
    }

    public String getFarmerTac() {
        return farmerTac;
    }

    public void setFarmerTac(String farmerTac) {
        this.farmerTac = farmerTac;
    }

    public String getCommodity() {
        return commodity;
    }

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getNoOfBags() {
        return noOfBags;
    }

    public void setNoOfBags(String noOfBags) {
        this.noOfBags = noOfBags;
    }

    public String getIsSync() {
        return isSync;
    }

    public void setIsSync(String isSync) {
        this.isSync = isSync;
    }

    public String getQrDate() {
        return qrDate;
    }

    public void setQrDate(String qrDate) {
        this.qrDate = qrDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLotRefNo() {
        return lotRefNo;
    }

    public void setLotRefNo(String lotRefNo) {
        this.lotRefNo = lotRefNo;
    }

    public String getTranscode() {
        return transcode;
    }

    public void setTranscode(String transcode) {
        this.transcode = transcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
