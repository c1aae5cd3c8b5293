/*
 * Carries the outcome of a lot operation: a numeric transaction code, a status or lot id string,
 * inventory and bag quantities, a price string and a numeric rate. It also holds a list of lot id
 * strings with a flag for rate changes, plus farmer, season and profile image values. It is a
 * plain holder filled by constructors and setters, and only setSeasonId returns this for chaining.
 */
package com.fenvivio.msp.pc.models;

import java.util.ArrayList;

public class ModelLotCollectionResponse {
	private int TransCode;
	private String Status;
	private String LotID;
	private double inventoryQty;
	private String lotStatus;
	private String price;
	/**
	 * rate starts at -1 rather than 0, so a response whose setRate was never called returns -1
	 * from getRate.
	 */
	private double rate=-1;
	/**
	 * Explicitly false, the same as the boolean default; it changes only through
	 * setRateChangeTobeHandled.
	 */
	private boolean isRateChangeTobeHandled=false;
	private ArrayList<String> lotsWithChangedRates;
	private double bagInvQty;
	private String farmerId;
	private String seasonId;
	
	public ModelLotCollectionResponse(int transcode) {
		this.TransCode = transcode;
	}
	
	public ModelLotCollectionResponse(int transCode, String status) {
		this.TransCode = transCode;
		this.Status = status;
	}
	
	/**
	 * The string goes into exactly one field. For example, (code, "L42", true) sets LotID to "L42"
	 * and leaves Status null, while false stores it as Status and leaves LotID null.
	 */
	public ModelLotCollectionResponse(int transCode, String status, boolean success) {
		this.TransCode = transCode;
		if (success)
			this.LotID = status;
		else
			this.Status = status;
	}
	private String profileImagePath;
	
	public String getProfileImagePath() {
		return profileImagePath;
	}

	public void setProfileImagePath(String profileImagePath) {
		this.profileImagePath = profileImagePath;
	}

	public int getTransCode() {
		return TransCode;
	}

	public void setTransCode(int transCode) {
		TransCode = transCode;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getLotID() {
		return LotID;
	}

	public void setLotID(String lotID) {
		LotID = lotID;
	}

	public double getInventoryQty() {
		return inventoryQty;
	}

	public void setInventoryQty(double inventoryQty) {
		this.inventoryQty = inventoryQty;
	}

	public String getLotStatus() {
		return lotStatus;
	}

	public void setLotStatus(String lotStatus) {
		this.lotStatus = lotStatus;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public boolean isRateChangeTobeHandled() {
		return isRateChangeTobeHandled;
	}

	public void setRateChangeTobeHandled(boolean isRateChangeTobeHandled) {
		this.isRateChangeTobeHandled = isRateChangeTobeHandled;
	}

	/**
	 * Returns the stored list itself, so any change a caller makes to it shows in this response;
	 * it is null until set.
	 */
	public ArrayList<String> getLotsWithChangedRates() {
		return lotsWithChangedRates;
	}

	public void setLotsWithChangedRates(ArrayList<String> lotsWithChangedRates) {
		this.lotsWithChangedRates = lotsWithChangedRates;
	}

	public double getBagInvQty() {
		return bagInvQty;
	}

	public void setBagInvQty(double bagInvQty) {
		this.bagInvQty = bagInvQty;
	}

	public String getFarmerId() {
		return farmerId;
	}

	public void setFarmerId(String farmerId) {
		this.farmerId = farmerId;
	}

	public String getSeasonId() {
		return this.seasonId;
	}

	public ModelLotCollectionResponse setSeasonId(String seasonId) {
		this.seasonId = seasonId;
		return this;
	}

	
	

}
