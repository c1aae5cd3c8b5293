/*
 * Holds one dispatch record as a serializable value object. The constructor fills the core
 * dispatch figures: the vehicle, bag counts and quantities, dates, status, the added flag, the
 * commodity, the gross quantity and the challan number. Every field from the Advance group onward,
 * and bagType, starts null or zero until its setter is called. The class does no checking or
 * derivation of any kind. Getters return exactly what was stored, and mostly-String quantities
 * must be parsed by whoever reads them. Three setters return the instance so they can be chained.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

public class ModelDispatchEntry implements Serializable {

	/**
	 * A fixed serialVersionUID keeps streams written by earlier builds readable after compatible
	 * field changes, so it should stay unchanged unless old serialized data is meant to be
	 * rejected.
	 */
	private static final long serialVersionUID = 6841371025828460837L;
	private String dispatchId;
	private String vehicleNumber;
	private int dispatchedNoOfBags;
	private double dispatchedQty;
	private int actualNoOfBags;
	private double actualQty;
	private String createdDate;
	private String modifiedDate;
	private String status;
	/**
	 * Exposed as the bean property "added" through isAdded() and setAdded(), not through
	 * getIsAdded().
	 */
	private boolean isAdded;
	private String commodity;
	/**
	 * Filled from the constructor's netQty argument and from setGrossQty's netQty parameter, so
	 * whatever a caller passes as net quantity is what getGrossQty returns.
	 */
	private double grossQty;
	private String bagType;
	private String delievryChallanNo;

	// Advance
	private String truckSheetNumber;
	/**
	 * These quantities, dates, bag counts and distance are plain Strings, so no numeric or date
	 * format is enforced here; a caller summing them must parse each one and handle null or
	 * non-numeric text.
	 */
	private String cmrQty;
	private String cmrDepositDate;
	private String newGunnyBags;
	private String oldGunnyBags;
	private String distance;
	private String dispatchDate;
	private String dispatchFrom;
	private String dispatchTypeAdvance;
	private String AssayedAcceptedQty;
	/**
	 * The assayed and rejected bag counts are primitive ints, defaulting to 0, while their
	 * matching quantities are Strings that default to null; a new instance therefore reports zero
	 * bags but a null quantity.
	 */
	private int AssayedAcceptedBag;
	private String AssayedRejectedQty;
	private int AssayedRejectedBag;
	private String Rejected_Qty;
	private int Rejected_No_Bags;
	private String stateCode;
	private String season;
	private String dispatchType;
	private String destinationCode;
	private String destinationName;
	/**
	 * Keys and values are stored as two independent Strings; nothing here checks that they line
	 * up, so any pairing rule belongs to the code that builds and reads them.
	 */
	private String assayParamKeys;
	private String assayParamValues;
	private String roNumber;
	/**
	 * Reached only through setQRList and getQRList, whose names do not follow the field name.
	 */
	private String dispatchQRList;

	/**
	 * Takes thirteen values in a fixed positional order; the twelfth, named netQty, is stored as
	 * grossQty, and the last fills delievryChallanNo. Swapping the adjacent int and double
	 * arguments still compiles, because Java widens an int to a double.
	 */
	public ModelDispatchEntry(String dispatchId, String vehicleNumber, int dispatchedNoOfBags, double dispatchedQty,
			int actualNoOfBags, double actualQty, String createdDate, String modifiedDate, String status,
			boolean isAdded, String commodity, double netQty, String delievryChallanNumber) {
		super();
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

	/**
	 * @return the dispatchTypeAdvance
	 */
	public String getDispatchTypeAdvance() {
		return dispatchTypeAdvance;
	}

	/**
	 * @param dispatchTypeAdvance the dispatchTypeAdvance to set
	 */
	public void setDispatchTypeAdvance(String dispatchTypeAdvance) {
		this.dispatchTypeAdvance = dispatchTypeAdvance;
	}

	/**
	 * @return the dispatchFrom
	 */
	public String getDispatchFrom() {
		return dispatchFrom;
	}

	/**
	 * @param dispatchFrom the dispatchFrom to set
	 */
	public void setDispatchFrom(String dispatchFrom) {
		this.dispatchFrom = dispatchFrom;
	}

	/**
	 * @return the dispatchDate
	 */
	public String getDispatchDate() {
		return dispatchDate;
	}

	/**
	 * @param dispatchDate the dispatchDate to set
	 */
	public void setDispatchDate(String dispatchDate) {
		this.dispatchDate = dispatchDate;
	}

	/**
	 * @return the distance
	 */
	public String getDistance() {
		return distance;
	}

	/**
	 * @param distance the distance to set
	 */
	public void setDistance(String distance) {
		this.distance = distance;
	}

	/**
	 * @return the oldGunnyBags
	 */
	public String getOldGunnyBags() {
		return oldGunnyBags;
	}

	/**
	 * @param oldGunnyBags the oldGunnyBags to set
	 */
	public void setOldGunnyBags(String oldGunnyBags) {
		this.oldGunnyBags = oldGunnyBags;
	}

	/**
	 * @return the newGunnyBags
	 */
	public String getNewGunnyBags() {
		return newGunnyBags;
	}

	/**
	 * @param newGunnyBags the newGunnyBags to set
	 */
	public void setNewGunnyBags(String newGunnyBags) {
		this.newGunnyBags = newGunnyBags;
	}

	public String getCmrDepositDate() {
		return cmrDepositDate;
	}

	public void setCmrDepositDate(String cmrDepositDate) {
		this.cmrDepositDate = cmrDepositDate;
	}

	public String getCmrQty() {
		return cmrQty;
	}

	public void setCmrQty(String cmrQty) {
		this.cmrQty = cmrQty;
	}

	public String getTruckSheetNumber() {
		return truckSheetNumber;
	}

	public void setTruckSheetNumber(String truckSheetNumber) {
		this.truckSheetNumber = truckSheetNumber;
	}

	/**
	 * @return the dispatchId
	 */
	public String getDispatchId() {
		return dispatchId;
	}

	/**
	 * @param dispatchId the dispatchId to set
	 */
	public void setDispatchId(String dispatchId) {
		this.dispatchId = dispatchId;
	}

	/**
	 * @return the vehicleNumber
	 */
	public String getVehicleNumber() {
		return vehicleNumber;
	}

	/**
	 * @param vehicleNumber the vehicleNumber to set
	 */
	public void setVehicleNumber(String vehicleNumber) {
		this.vehicleNumber = vehicleNumber;
	}

	/**
	 * @return the dispatchedNoOfBags
	 */
	public int getDispatchedNoOfBags() {
		return dispatchedNoOfBags;
	}

	/**
	 * @param dispatchedNoOfBags the dispatchedNoOfBags to set
	 */
	public void setDispatchedNoOfBags(int dispatchedNoOfBags) {
		this.dispatchedNoOfBags = dispatchedNoOfBags;
	}

	/**
	 * @return the dispatchedQty
	 */
	public double getDispatchedQty() {
		return dispatchedQty;
	}

	/**
	 * @param dispatchedQty the dispatchedQty to set
	 */
	public void setDispatchedQty(double dispatchedQty) {
		this.dispatchedQty = dispatchedQty;
	}

	/**
	 * @return the actualNoOfBags
	 */
	public int getActualNoOfBags() {
		return actualNoOfBags;
	}

	/**
	 * @param actualNoOfBags the actualNoOfBags to set
	 */
	public void setActualNoOfBags(int actualNoOfBags) {
		this.actualNoOfBags = actualNoOfBags;
	}

	/**
	 * @return the actualQty
	 */
	public double getActualQty() {
		return actualQty;
	}

	/**
	 * @param actualQty the actualQty to set
	 */
	public void setActualQty(double actualQty) {
		this.actualQty = actualQty;
	}

	/**
	 * @return the createdDate
	 */
	public String getCreatedDate() {
		return createdDate;
	}

	/**
	 * @param createdDate the createdDate to set
	 */
	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	/**
	 * @return the modifiedDate
	 */
	public String getModifiedDate() {
		return modifiedDate;
	}

	/**
	 * @param modifiedDate the modifiedDate to set
	 */
	public void setModifiedDate(String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the isAdded
	 */
	public boolean isAdded() {
		return isAdded;
	}

	/**
	 * @param isAdded the isAdded to set
	 */
	public void setAdded(boolean isAdded) {
		this.isAdded = isAdded;
	}

	/**
	 * @return the commodity
	 */
	public String getCommodity() {
		return commodity;
	}

	/**
	 * @param commodity the commodity to set
	 */
	public void setCommodity(String commodity) {
		this.commodity = commodity;
	}

	/**
	 * @return the grossQty
	 */
	public double getGrossQty() {
		return grossQty;
	}

	/**
	 * @param netQty the grossQty to set
	 */
	public void setGrossQty(double netQty) {
		this.grossQty = netQty;
	}

	/**
	 * @return the bagType
	 */
	public String getBagType() {
		return bagType;
	}

	/**
	 * @param bagType the bagType to set
	 */
	public void setBagType(String bagType) {
		this.bagType = bagType;
	}

	@Override
	public String toString() {
		return "ModelDispatchEntry [dispatchId=" + dispatchId + ", deliveryOrderId=" + "" + ", vehicleNumber="
				+ vehicleNumber + ", dispatchedNoOfBags=" + dispatchedNoOfBags + ", dispatchedQty=" + dispatchedQty
				+ ", actualNoOfBags=" + actualNoOfBags + ", actualQty=" + actualQty + ", createdDate=" + createdDate
				+ ", modifiedDate=" + modifiedDate + ", status=" + status + ", isAdded=" + isAdded + ", commodity="
				+ commodity + ", grossQty=" + grossQty + ", bagType=" + bagType + "]";
	}

	public String getDelievryChallanNo() {
		return delievryChallanNo;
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
	 * Returns this so it can be chained, for example
	 * entry.setStateCode(s).setSeason(x).setDispatchType(t); most other setters return void and
	 * end a chain.
	 */
	public ModelDispatchEntry setStateCode(String stateCode) {
		this.stateCode = stateCode;
		return this;
	}

	public String getSeason() {
		return season;
	}

	public ModelDispatchEntry setSeason(String season) {
		this.season = season;
		return this;
	}

	public String getDispatchType() {
		return dispatchType;
	}

	/**
	 * The parameter is named dispatchTo, but it is stored in dispatchType and read back by
	 * getDispatchType.
	 */
	public ModelDispatchEntry setDispatchType(String dispatchTo) {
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

	public String getRoNumber() {
		return roNumber;
	}

	public void setRoNumber(String roNumber) {
		this.roNumber = roNumber;
	}

	/**
	 * Replaces the whole stored string; it does not append to an existing list.
	 */
	public void setQRList(String qrList) {
		dispatchQRList = qrList;
	}
	
	public String getQRList() {
		return dispatchQRList;
	}
	
}
