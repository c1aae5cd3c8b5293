/*
 * Holds a yield limit for one farmer, with identity type and number, commodity and season, created
 * and modified dates, flags for modified, synced and hashed, and a transcode with an error
 * message. Most setters return this so a record can be filled in one chain. setErrorMessage and
 * setTransCode return void and end such a chain. Fields are declared partly at the top and partly
 * between the accessors further down.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

public class ModelFarmerLandYieldLimit implements Serializable {

    private String farmerTacID;
    private int TransCode;
    private String idType;
    private String idNumber;
    /**
     * A double that starts at 0.0 on a new object, so an unset limit cannot be told apart from a
     * limit of zero by this value alone.
     */
    private double yieldLimit;
    private String commodity;
    private String seasonId;
    private String createdDate;
    private String modifiedDate;
    /**
     * Like isSynced below and isHashed further down, starts false, so a new record counts as
     * unmodified, unsynced and unhashed until the matching setter runs.
     */
    private boolean isModified;
    private String errorMessage;
    private boolean isSynced;

    public boolean isSynced() {
        return isSynced;
    }

    public ModelFarmerLandYieldLimit setSynced(boolean synced) {
        isSynced = synced;
        return this;
    }

    public String getFarmerTacID() {
        return farmerTacID;
    }

    public ModelFarmerLandYieldLimit setFarmerTacID(String farmerTacID) {
        this.farmerTacID = farmerTacID;
        return this;
    }

    public String getIdType() {
        return idType;
    }

    public ModelFarmerLandYieldLimit setIdType(String idType) {
        this.idType = idType;
        return this;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public ModelFarmerLandYieldLimit setIdNumber(String idNumber) {
        this.idNumber = idNumber;
        return this;
    }

    public double getYieldLimit() {
        return yieldLimit;
    }

    public ModelFarmerLandYieldLimit setYieldLimit(double yieldLimit) {
        this.yieldLimit = yieldLimit;
        return this;
    }

    public String getCommodity() {
        return commodity;
    }

    public ModelFarmerLandYieldLimit setCommodity(String commodity) {
        this.commodity = commodity;
        return this;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public ModelFarmerLandYieldLimit setSeasonId(String seasonId) {
        this.seasonId = seasonId;
        return this;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public ModelFarmerLandYieldLimit setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
        return this;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public ModelFarmerLandYieldLimit setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
        return this;
    }

    public boolean isModified() {
        return isModified;
    }

    public ModelFarmerLandYieldLimit setModified(boolean modified) {
        isModified = modified;
        return this;
    }

    public boolean isHashed() {
        return isHashed;
    }

    public ModelFarmerLandYieldLimit setHashed(boolean hashed) {
        isHashed = hashed;
        return this;
    }

    private boolean isHashed;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getLandRecordSerialNumber() {
        return landRecordSerialNumber;
    }

    /**
     * No setter or constructor assigns it, so getLandRecordSerialNumber returns its default 0
     * unless the object's state arrives through deserialization.
     */
    private int landRecordSerialNumber;

    public void setYieldStatus(String yieldStatus) {
        this.yieldStatus = yieldStatus;
    }

    private String yieldStatus;

    public int getTransCode() {
        return TransCode;
    }

    public void setTransCode(int transCode) {
        TransCode = transCode;
    }
}
