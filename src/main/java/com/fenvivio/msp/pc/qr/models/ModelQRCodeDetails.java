/*
 * Holds the full description of one scanned QR code. This covers the procurement center and its
 * coordinates, district, society and agency, the farmer and lot it belongs to, and the lot's
 * quantity, bag count, price, value and status. It also holds the response code and message of a
 * reply and the list of dispatch-wise QR rows. Every value is a String except that list, so
 * numbers and coordinates arrive as text and need parsing before any arithmetic or map use. toJSON
 * writes the object with Gson using field names, which differ from some accessor names.
 */
package com.fenvivio.msp.pc.qr.models;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelQRCodeDetails implements Serializable {
    /**
     * Fields without a modifier are package-private, so other classes in
     * com.fenvivio.msp.pc.qr.models can read and write them directly, bypassing the accessors.
     */
    String centerName;
    String marketCode;
    String qrCode;
    String centerLocation;
    /**
     * Coordinates are text; Double.parseDouble throws NumberFormatException on empty or
     * non-numeric values.
     */
    String centerLatitude;
    String centerLongitude;
    String districtName;
    String society;
    String agency;
    String seasonId;
    String farmerId;
    String farmerMobileNo;
    String bagScannedOn;
    String lotId;
    String lotRefNo;
    String qty;
    String noOfBags;
    String tradePrice;
    String tradeValue;
    String lotStatus;
    String lotCreatedDate;
    String responseCode;
    String responseMessage;
    String commodity;
    String stateCode;
    /**
     * A single String here, unlike the list of lot QR codes in LotQRModel.
     */
    String lotQRCode;
    String userId;

    /**
     * Entries are the ViewDispatchQRDataModel rows that ViewQrDataPageFragment lists; the field is
     * null when absent from the source.
     */
    private ArrayList<ViewDispatchQRDataModel> dispatchWiseQRDataList;

    public String getLotQRCode() {
        return lotQRCode;
    }

    public void setLotQRCode(String lotQRCode) {
        this.lotQRCode = lotQRCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public ArrayList<ViewDispatchQRDataModel> getDispatchWiseQRDataList() {
        return dispatchWiseQRDataList;
    }

    public void setDispatchWiseQRDataList(ArrayList<ViewDispatchQRDataModel> dispatchWiseQRDataList) {
        this.dispatchWiseQRDataList = dispatchWiseQRDataList;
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

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getCenterName() {
        return centerName;
    }

    public void setCenterName(String centerName) {
        this.centerName = centerName;
    }

    /**
     * The center code accessors read and write marketCode, so the JSON key stays "marketCode".
     */
    public String getCenterCode() {
        return marketCode;
    }

    public void setCenterCode(String centerCode) {
        this.marketCode = centerCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getCenterLocation() {
        return centerLocation;
    }

    public void setCenterLocation(String centerLocation) {
        this.centerLocation = centerLocation;
    }

    public String getCenterLatitude() {
        return centerLatitude;
    }

    public void setCenterLatitude(String centerLatitude) {
        this.centerLatitude = centerLatitude;
    }

    public String getCenterLongitude() {
        return centerLongitude;
    }

    public void setCenterLongitude(String centerLongitude) {
        this.centerLongitude = centerLongitude;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getSociety() {
        return society;
    }

    public void setSociety(String society) {
        this.society = society;
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public String getFarmerId() {
        return farmerId;
    }

    public void setFarmerId(String farmerId) {
        this.farmerId = farmerId;
    }

    public String getFarmerMobileNo() {
        return farmerMobileNo;
    }

    public void setFarmerMobileNo(String farmerMobileNo) {
        this.farmerMobileNo = farmerMobileNo;
    }

    public String getBagScannedOn() {
        return bagScannedOn;
    }

    public void setBagScannedOn(String bagScannedOn) {
        this.bagScannedOn = bagScannedOn;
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

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getNoOfBags() {
        return noOfBags;
    }

    public void setNoOfBags(String noOfBags) {
        this.noOfBags = noOfBags;
    }

    /**
     * The commodity rate accessors map to tradePrice, so JSON uses "tradePrice" rather than the
     * accessor name.
     */
    public String getCommodityRate() {
        return tradePrice;
    }

    public void setCommodityRate(String procurementRate) {
        this.tradePrice = procurementRate;
    }

    /**
     * The procurement values accessors map to tradeValue, which is the key Gson writes.
     */
    public String getProcurementValues() {
        return tradeValue;
    }

    public void setProcurementValues(String procurementValues) {
        this.tradeValue = procurementValues;
    }

    public String getLotStatus() {
        return lotStatus;
    }

    public void setLotStatus(String lotStatus) {
        this.lotStatus = lotStatus;
    }

    public String getLotCreatedDate() {
        return lotCreatedDate;
    }

    public void setLotCreatedDate(String lotCreatedDate) {
        this.lotCreatedDate = lotCreatedDate;
    }

    /**
     * Creates a new Gson on each call; null fields are skipped, and the dispatch list is written
     * as an array of objects.
     */
    public String toJSON() {
        Gson gson=new Gson();
        return gson.toJson(this);
    }
}
