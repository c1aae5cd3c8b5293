/*
 * Represents one lot-wise dispatch as a Serializable bean. It holds dispatch id, vehicle,
 * dispatched versus actual bags and quantity, gross quantity, challan number, assay accepted and
 * rejected figures, rejection counts, destination, and a list of ModelDispatchLot items. The
 * 13-argument constructor fills the core dispatch fields; everything else, including the lot list,
 * RO number and truck sheet number, is set afterwards through setters. Three setters (stateCode,
 * season, dispatchType) return this for chaining while the others return void, and toString
 * reports only the core fields.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelLotwiseDispatchEntry implements Serializable {

    /**
     * Fixed serialization id checked against the loading class when an instance is deserialized; a
     * mismatch makes deserialization fail.
     */
    private static final long serialVersionUID = 6841371025828460837L;
    private String dispatchId;
    private String vehicleNumber;
    private int dispatchedNoOfBags;
    private double dispatchedQty;
    private int actualNoOfBags;
    private double actualQty;
    /**
     * Three String fields declared together, all null until the constructor or their setters
     * assign them.
     */
    private String createdDate, modifiedDate, status;
    /**
     * Exposed as isAdded() and setAdded(), so bean tools see the property as added.
     */
    private boolean isAdded;
    private String commodity;
    private double grossQty;
    private String bagType;
    /**
     * Spelled delievryChallanNo here and in getDelievryChallanNo/setDelievryChallanNo; callers and
     * property mappings must use that spelling.
     */
    private String delievryChallanNo;
    /**
     * Assay quantities are Strings while the matching bag counts are ints, so quantities need
     * parsing and missing bag counts read as 0.
     */
    private String AssayedAcceptedQty;
    private int AssayedAcceptedBag;
    private String AssayedRejectedQty;
    private int AssayedRejectedBag;
    /**
     * Rejected quantity is text and the rejected bag count an int; both are set only through their
     * own setters.
     */
    private String Rejected_Qty;
    private int Rejected_No_Bags;
    private String stateCode;
    private String season;
    private String assayParamKeys;
    private String assayParamValues;
    private String destinationCode;
    private String destinationName;
    /**
     * Written by setDispatchType, whose parameter is named dispatchTo.
     */
    private String dispatchType ;
    private String dispatchFlag ;

    public String getDispatchFlag() {
        return dispatchFlag;
    }

    public void setDispatchFlag(String dispatchFlag) {
        this.dispatchFlag = dispatchFlag;
    }

    public ModelLotwiseDispatchEntry() {
    }

    /**
     * The netQty argument is stored in grossQty, so getGrossQty returns it; bagType, assay,
     * rejection, destination, state, season and lot-list fields are not set here and stay null or
     * 0.
     */
    public ModelLotwiseDispatchEntry(String dispatchId, String vehicleNumber, int dispatchedNoOfBags,
                                     double dispatchedQty, int actualNoOfBags, double actualQty,
                                     String createdDate, String modifiedDate, String status, boolean isAdded, String commodity, double netQty, String delievryChallanNumber) {
        this.dispatchId = dispatchId;
        this.vehicleNumber = vehicleNumber;
        this.dispatchedNoOfBags = dispatchedNoOfBags;
        this.dispatchedQty = dispatchedQty;
        this.actualNoOfBags = actualNoOfBags;
        this.actualQty = actualQty;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.status = status;
        this.isAdded = isAdded;
        this.commodity = commodity;
        this.grossQty = netQty;
        this.delievryChallanNo = delievryChallanNumber;
    }

    public String getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(String dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public int getDispatchedNoOfBags() {
        return dispatchedNoOfBags;
    }

    public void setDispatchedNoOfBags(int dispatchedNoOfBags) {
        this.dispatchedNoOfBags = dispatchedNoOfBags;
    }

    public double getDispatchedQty() {
        return dispatchedQty;
    }

    public void setDispatchedQty(double dispatchedQty) {
        this.dispatchedQty = dispatchedQty;
    }

    public int getActualNoOfBags() {
        return actualNoOfBags;
    }

    public void setActualNoOfBags(int actualNoOfBags) {
        this.actualNoOfBags = actualNoOfBags;
    }

    public double getActualQty() {
        return actualQty;
    }

    public void setActualQty(double actualQty) {
        this.actualQty = actualQty;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean isAdded) {
        this.isAdded = isAdded;
    }

    public String getCommodity() {
        return commodity;
    }

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }

    public double getGrossQty() {
        return grossQty;
    }

    /**
     * Writes grossQty from a parameter named netQty, matching the constructor's mapping.
     */
    public void setGrossQty(double netQty) {
        this.grossQty = netQty;
    }

    public String getBagType() {
        return this.bagType;
    }

    public void setBagType(String bagType) {
        this.bagType = bagType;
    }

    @Override
    public String toString() {
        // Output is labelled ModelDispatchEntry and includes a deliveryOrderId entry that is
        // always empty, because an empty string literal is concatenated there. Only the fields
        // from dispatchId through bagType appear; challan, assay, rejection, destination, season,
        // lot list and flag fields are left out.
        return "ModelDispatchEntry [dispatchId=" + dispatchId + ", deliveryOrderId="
                + "" + ", vehicleNumber=" + vehicleNumber
                + ", dispatchedNoOfBags=" + dispatchedNoOfBags
                + ", dispatchedQty=" + dispatchedQty + ", actualNoOfBags="
                + actualNoOfBags + ", actualQty=" + actualQty
                + ", createdDate=" + createdDate + ", modifiedDate="
                + modifiedDate + ", status=" + status + ", isAdded="
                + isAdded + ", commodity=" + commodity
                + ", grossQty=" + grossQty + ", bagType=" + bagType + "]";
    }

    public String getDelievryChallanNo() {
        return this.delievryChallanNo;
    }

    public void setDelievryChallanNo(String delievryChallanNo) {
        this.delievryChallanNo = delievryChallanNo;
    }

    public String getAssayedAcceptedQty() {
        return AssayedAcceptedQty;
    }

    public void setAssayedAcceptedQty(String assayedAcceptedQty) {
        this.AssayedAcceptedQty = assayedAcceptedQty;
    }

    public int getAssayedAcceptedBag() {
        return AssayedAcceptedBag;
    }

    public void setAssayedAcceptedBag(int assayedAcceptedBag) {
        this.AssayedAcceptedBag = assayedAcceptedBag;
    }

    public String getAssayedRejectedQty() {
        return AssayedRejectedQty;
    }

    public void setAssayedRejectedQty(String assayedRejectedQty) {
        this.AssayedRejectedQty = assayedRejectedQty;
    }

    public int getAssayedRejectedBag() {
        return AssayedRejectedBag;
    }

    public void setAssayedRejectedBag(int assayedRejectedBag) {
        this.AssayedRejectedBag = assayedRejectedBag;
    }

    public String getRejected_Qty() {
        return Rejected_Qty;
    }

    public void setRejected_Qty(String rejected_Qty) {
        this.Rejected_Qty = rejected_Qty;
    }

    public int getRejected_No_Bags() {
        return Rejected_No_Bags;
    }

    public void setRejected_No_Bags(int rejected_No_Bags) {
        this.Rejected_No_Bags = rejected_No_Bags;
    }

    public String getStateCode() {
        return stateCode;
    }

    /**
     * Returns this for chaining, for example
     * entry.setStateCode(code).setSeason(season).setDispatchType(type).
     */
    public ModelLotwiseDispatchEntry setStateCode(String stateCode) {
        this.stateCode = stateCode;
        return this;
    }

    public String getSeason() {
        return season;
    }

    public ModelLotwiseDispatchEntry setSeason(String season) {
        this.season = season;
        return this;
    }

    public String getDispatchType() {
        return dispatchType;
    }

    /**
     * The dispatchTo argument is stored in dispatchType.
     */
    public ModelLotwiseDispatchEntry setDispatchType(String dispatchTo) {
        this.dispatchType = dispatchTo;
        return this;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public void setDestinationCode(String destinationCode) {
        this.destinationCode = destinationCode;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public String getAssayParamKeys() {
        return assayParamKeys;
    }

    public void setAssayParamKeys(String assayParamKeys) {
        this.assayParamKeys = assayParamKeys;
    }

    public String getAssayParamValues() {
        return assayParamValues;
    }

    public void setAssayParamValues(String assayParamValues) {
        this.assayParamValues = assayParamValues;
    }

    /**
     * Declared after the methods but still ordinary instance fields, null until their setters run;
     * the constructor does not touch them.
     */
    private String roNumber;
    private String truckSheetNo;
    /**
     * The setter stores the given list reference and the getter returns that same reference, so
     * changes made through either are visible in this entry. Serializing an entry with a non-null
     * list also serializes every element in it.
     */
    private ArrayList<ModelDispatchLot> modelDispatchLots;

    public String getRoNumber() {
        return roNumber;
    }

    public void setRoNumber(String roNumber) {
        this.roNumber = roNumber;
    }

    public ArrayList<ModelDispatchLot> getModelDispatchLots() {
        return modelDispatchLots;
    }

    public void setModelDispatchLots(ArrayList<ModelDispatchLot> modelDispatchLots) {
        this.modelDispatchLots = modelDispatchLots;
    }

    public String getTruckSheetNo() {
        return truckSheetNo;
    }

    public void setTruckSheetNo(String truckSheetNo) {
        this.truckSheetNo = truckSheetNo;
    }
}
