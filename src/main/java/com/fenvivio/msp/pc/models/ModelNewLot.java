/*
 * Holds one lot as it moves through the new lot flow. Each stage has its own group of fields:
 * entry (created date, status, bags, quantities, vehicle), assaying (status, remarks, keys and
 * values, user, date), assaying approval (status, remarks, user, date) and weighment (status,
 * user, date). The reply fields (transaction code, response status, error message) are filled
 * after a call to the server. Every field is plain text except the int transcode, and the
 * accessors accept any value at any time, so the class itself enforces no stage order. Because it
 * is Serializable, Java serialization writes all of these fields when a lot is passed between
 * screens.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

/**
 * A lot of the new lot flow (NewLotCollectionDetails table): entry, assaying, assaying
 * approval and weighment, each with its status, user and date, and the server's reply
 * (transaction code, response status, error message). Serializable, because a lot travels
 * between the flow's screens.
 */
public class ModelNewLot implements Serializable {

    /**
     * assayingKeys and assayingValues are two separate strings; nothing here checks that they
     * match each other in count or order.
     */
    private String assayingKeys;
    private String assayingValues;
    private String commodity;
    private String docNumber;
    private String docType;
    private String errorMessage;
    private String farmerId;
    private String farmerName;
    /**
     * Bag counts, quantities and trade value (farmerNoOfBags, lotActualQty, lotApproxNob,
     * lotApproxQuantity, lotNOB, lotTradeValue) are all text. Sums or comparisons need parsing
     * first; as text, "9" sorts after "10".
     */
    private String farmerNoOfBags;
    private String lotActualQty;
    private String lotApproxNob;
    private String lotApproxQuantity;
    /**
     * The approval remarks and status are declared here, but the approval user and date are
     * declared near the end; all four belong to the approval stage.
     */
    private String lotAssayingApprovalCreatedRemarks;
    private String lotAssayingApprovalStatus;
    private String lotAssayingRemarks;
    private String lotAssayingStatus;
    private String lotBillNo;
    private String lotCreatedDate;
    private String lotId;
    private String lotNOB;
    private String lotPackType;
    private String lotReferenceNumber;
    /**
     * lotStatus is separate from the three stage statuses; setting a stage status does not change
     * it, and setting it does not change them.
     */
    private String lotStatus;
    private String lotTradeValue;
    private String lotWeighingCreatedBy;
    private String lotWeighingCreatedDate;
    private String lotWeighingStatus;
    /**
     * responseStatus and errorMessage come from the server's reply; they stay null until set, and
     * they are independent of the lot's stage statuses.
     */
    private String responseStatus;
    private String seasonId;
    /**
     * The reply's transaction code as text (the SMS and lot lists use it).
     */
    private String transCode;
    /**
     * The reply's transaction code as a number (the tasks branch on it).
     */
    private int transcode;
    private String vehicleNumber;
    private String vehicleType;
    /**
     * The approval and assaying user and date fields belong with the status and remarks fields
     * above. Each one is set on its own, so a status can be present while its user or date is
     * still null.
     */
    private String lotAssayingApprovalCreatedBy;
    private String lotAssayingApprovalCreatedDate;
    private String lotAssayingCreatedBy;
    private String lotAssayingCreatedDate;

    public String getAssayingKeys() {
        return assayingKeys;
    }

    public void setAssayingKeys(String assayingKeys) {
        this.assayingKeys = assayingKeys;
    }

    public String getAssayingValues() {
        return assayingValues;
    }

    public void setAssayingValues(String assayingValues) {
        this.assayingValues = assayingValues;
    }

    public String getCommodity() {
        return commodity;
    }

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }

    public String getDocNumber() {
        return docNumber;
    }

    public void setDocNumber(String docNumber) {
        this.docNumber = docNumber;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getFarmerId() {
        return farmerId;
    }

    public void setFarmerId(String farmerId) {
        this.farmerId = farmerId;
    }

    public String getFarmerName() {
        return farmerName;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }

    public String getFarmerNoOfBags() {
        return farmerNoOfBags;
    }

    public void setFarmerNoOfBags(String farmerNoOfBags) {
        this.farmerNoOfBags = farmerNoOfBags;
    }

    public String getLotActualQty() {
        return lotActualQty;
    }

    public void setLotActualQty(String lotActualQty) {
        this.lotActualQty = lotActualQty;
    }

    public String getLotApproxNob() {
        return lotApproxNob;
    }

    public void setLotApproxNob(String lotApproxNob) {
        this.lotApproxNob = lotApproxNob;
    }

    public String getLotApproxQuantity() {
        return lotApproxQuantity;
    }

    public void setLotApproxQuantity(String lotApproxQuantity) {
        this.lotApproxQuantity = lotApproxQuantity;
    }

    public String getLotAssayingApprovalCreatedRemarks() {
        return lotAssayingApprovalCreatedRemarks;
    }

    public void setLotAssayingApprovalCreatedRemarks(String lotAssayingApprovalCreatedRemarks) {
        this.lotAssayingApprovalCreatedRemarks = lotAssayingApprovalCreatedRemarks;
    }

    public String getLotAssayingApprovalStatus() {
        return lotAssayingApprovalStatus;
    }

    public void setLotAssayingApprovalStatus(String lotAssayingApprovalStatus) {
        this.lotAssayingApprovalStatus = lotAssayingApprovalStatus;
    }

    public String getLotAssayingRemarks() {
        return lotAssayingRemarks;
    }

    public void setLotAssayingRemarks(String lotAssayingRemarks) {
        this.lotAssayingRemarks = lotAssayingRemarks;
    }

    public String getLotAssayingStatus() {
        return lotAssayingStatus;
    }

    public void setLotAssayingStatus(String lotAssayingStatus) {
        this.lotAssayingStatus = lotAssayingStatus;
    }

    public String getLotBillNo() {
        return lotBillNo;
    }

    public void setLotBillNo(String lotBillNo) {
        this.lotBillNo = lotBillNo;
    }

    public String getLotCreatedDate() {
        return lotCreatedDate;
    }

    public void setLotCreatedDate(String lotCreatedDate) {
        this.lotCreatedDate = lotCreatedDate;
    }

    public String getLotId() {
        return lotId;
    }

    public void setLotId(String lotId) {
        this.lotId = lotId;
    }

    public String getLotNOB() {
        return lotNOB;
    }

    public void setLotNOB(String lotNOB) {
        this.lotNOB = lotNOB;
    }

    public String getLotPackType() {
        return lotPackType;
    }

    public void setLotPackType(String lotPackType) {
        this.lotPackType = lotPackType;
    }

    public String getLotReferenceNumber() {
        return lotReferenceNumber;
    }

    public void setLotReferenceNumber(String lotReferenceNumber) {
        this.lotReferenceNumber = lotReferenceNumber;
    }

    public String getLotStatus() {
        return lotStatus;
    }

    /**
     * Any string is accepted, and no stage order is enforced here: a weighing status can be set
     * before any assaying status.
     */
    public void setLotStatus(String lotStatus) {
        this.lotStatus = lotStatus;
    }

    public String getLotTradeValue() {
        return lotTradeValue;
    }

    public void setLotTradeValue(String lotTradeValue) {
        this.lotTradeValue = lotTradeValue;
    }

    public String getLotWeighingCreatedBy() {
        return lotWeighingCreatedBy;
    }

    public void setLotWeighingCreatedBy(String lotWeighingCreatedBy) {
        this.lotWeighingCreatedBy = lotWeighingCreatedBy;
    }

    public String getLotWeighingCreatedDate() {
        return lotWeighingCreatedDate;
    }

    public void setLotWeighingCreatedDate(String lotWeighingCreatedDate) {
        this.lotWeighingCreatedDate = lotWeighingCreatedDate;
    }

    public String getLotWeighingStatus() {
        return lotWeighingStatus;
    }

    public void setLotWeighingStatus(String lotWeighingStatus) {
        this.lotWeighingStatus = lotWeighingStatus;
    }

    public String getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    /**
     * The String getter is getTransCode, with a capital C; the int getter is getTranscode. The two
     * fields are independent: after setTranscode(1), getTransCode() still returns null until
     * setTransCode is called.
     */
    public String getTransCode() {
        return transCode;
    }

    public void setTransCode(String transCode) {
        this.transCode = transCode;
    }

    /**
     * The int code reads 0 until setTranscode is called, so a code of 0 looks the same as no code
     * at all.
     */
    public int getTranscode() {
        return transcode;
    }

    public void setTranscode(int transcode) {
        this.transcode = transcode;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getLotAssayingApprovalCreatedBy() {
        return lotAssayingApprovalCreatedBy;
    }

    public void setLotAssayingApprovalCreatedBy(String lotAssayingApprovalCreatedBy) {
        this.lotAssayingApprovalCreatedBy = lotAssayingApprovalCreatedBy;
    }

    public String getLotAssayingApprovalCreatedDate() {
        return lotAssayingApprovalCreatedDate;
    }

    public void setLotAssayingApprovalCreatedDate(String lotAssayingApprovalCreatedDate) {
        this.lotAssayingApprovalCreatedDate = lotAssayingApprovalCreatedDate;
    }

    public String getLotAssayingCreatedBy() {
        return lotAssayingCreatedBy;
    }

    public void setLotAssayingCreatedBy(String lotAssayingCreatedBy) {
        this.lotAssayingCreatedBy = lotAssayingCreatedBy;
    }

    public String getLotAssayingCreatedDate() {
        return lotAssayingCreatedDate;
    }

    public void setLotAssayingCreatedDate(String lotAssayingCreatedDate) {
        this.lotAssayingCreatedDate = lotAssayingCreatedDate;
    }
}
