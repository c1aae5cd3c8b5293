/*
 * Tracks one land-related image file for a farmer. It holds identifying data such as ID proof,
 * farmer id, commodity, survey number, season and khata location, along with the local file path
 * and image type. Status fields cover sync, server upload, modification, transcode and errors. It
 * is Serializable so it can be passed or stored whole. Three constructors fill more or fewer of
 * the identifying fields; everything else is set through setters, some of which return this for
 * chaining.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

public class ModelLandImageItem implements Serializable {
    private String idProofNo;
    private String idProofType;
    private String farmerID;
    private String commodity;
    private String survayNumber;
    private String seasonId;
    private String imageType;
    private String localPath;
    private String createdDate;
    private boolean isSynced;
    private int transcode;
    private String status;
    private boolean isModified;
    private String errorMessage;
    private int serialNumber;
    /**
     * isSynced and isSentToServer are separate flags, and setting one never changes the other.
     */
    private boolean isSentToServer;
    /**
     * state, district, taluka and khataNo stay null unless their setters run, because no
     * constructor sets them.
     */
    private String state, district, taluka, khataNo;

    /**
     * Leaves all fields at their defaults: null strings, false flags, and 0 for transcode and
     * serialNumber.
     */
    public ModelLandImageItem() {
        super();
    }

    /**
     * Fills farmer, commodity, image type, path, creation date and sync flag; survayNumber,
     * seasonId and the ID proof fields stay null.
     */
    public ModelLandImageItem(String farmerID, String commodity, String imageType, String localPath, String createdDate, boolean isSynced) {
        super();
        this.farmerID = farmerID;
        this.commodity = commodity;
        this.imageType = imageType;
        this.localPath = localPath;
        this.createdDate = createdDate;
        this.isSynced = isSynced;
    }

    /**
     * Like the six-argument form plus survayNumber and seasonId; the ID proof and location fields
     * still stay null.
     */
    public ModelLandImageItem(String farmerID, String commodity, String survayNumber, String seasonId, String imageType, String localPath, String createdDate, boolean isSynced) {
        super();
        this.farmerID = farmerID;
        this.commodity = commodity;
        this.survayNumber = survayNumber;
        this.seasonId = seasonId;
        this.imageType = imageType;
        this.localPath = localPath;
        this.createdDate = createdDate;
        this.isSynced = isSynced;
    }

    public String getIdProofNo() {
        return idProofNo;
    }

    public void setIdProofNo(String idProofNo) {
        this.idProofNo = idProofNo;
    }

    public String getIdProofType() {
        return idProofType;
    }

    public void setIdProofType(String idProofType) {
        this.idProofType = idProofType;
    }

    public String getFarmerID() {
        return farmerID;
    }

    public void setFarmerID(String farmerID) {
        this.farmerID = farmerID;
    }

    public String getCommodity() {
        return commodity;
    }

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }

    public String getSurvayNumber() {
        return survayNumber;
    }

    public void setSurvayNumber(String survayNumber) {
        this.survayNumber = survayNumber;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getLocalPath() {
        return localPath;
    }

    /**
     * Stores the path text only and does not check that the file exists.
     */
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public boolean isSynced() {
        return isSynced;
    }

    public void setSynced(boolean isSynced) {
        this.isSynced = isSynced;
    }

    public int getTranscode() {
        return transcode;
    }

    /**
     * transcode defaults to 0 and is stored independently of status and errorMessage.
     */
    public void setTranscode(int transcode) {
        this.transcode = transcode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean getIsModified() {
        return isModified;
    }

    /**
     * Returns this so status setters can be chained, as in
     * item.setIsModified(true).setErrorMessage(null); void setters such as setStatus cannot be
     * chained.
     */
    public ModelLandImageItem setIsModified(boolean modified) {
        isModified = modified;
        return this;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ModelLandImageItem setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    /**
     * serialNumber is an int that reads 0 until set, so 0 also stands for unset.
     */
    public ModelLandImageItem setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
        return this;
    }

    public boolean getIsSentToServer() {
        return isSentToServer;
    }

    public ModelLandImageItem setIsSentToServer(boolean sentToServer) {
        isSentToServer = sentToServer;
        return this;
    }

    public String getState() {
        return state;
    }

    public ModelLandImageItem setState(String state) {
        this.state = state;
        return this;
    }

    public String getKhataNo() {
        return khataNo;
    }

    public ModelLandImageItem setKhataNo(String khataNo) {
        this.khataNo = khataNo;
        return this;
    }

    public String getDistrict() {
        return district;
    }

    public ModelLandImageItem setDistrict(String district) {
        this.district = district;
        return this;
    }

    public String getTaluka() {
        return taluka;
    }

    public ModelLandImageItem setTaluka(String taluka) {
        this.taluka = taluka;
        return this;
    }
}
