/*
 * Holds one inventory entry as text: a commodity, a quantity and a request id given at
 * construction, plus daily, commodity and total limits and a season id set afterwards. Quantities
 * and limits are stored as strings and never parsed here, so any numeric check belongs to the
 * caller.
 */
package com.fenvivio.msp.pc.models;

public class ModelInventory {
	private String Commodity;
	private String Qty;
	private String RequestID;
	/**
	 * The three limits and seasonId stay null until set, because the constructor does not touch
	 * them.
	 */
	private String dailyLimit;
	private String commodityLimit;
	private String totalLimit;
	private String seasonId;

	public ModelInventory(String commodity, String qty, String requestID) {
		this.Commodity = commodity;
		this.Qty = qty;
		this.RequestID = requestID;
	}

	public String getCommodity() {
		return Commodity;
	}

	public void setCommodity(String commodity) {
		Commodity = commodity;
	}

	public String getQty() {
		return Qty;
	}

	public void setQty(String qty) {
		this.Qty = qty;
	}

	public String getRequestID() {
		return RequestID;
	}

	public void setRequestID(String requestID) {
		RequestID = requestID;
	}

	public String getDailyLimit() {
		return dailyLimit;
	}

	public void setDailyLimit(String dailyLimit) {
		this.dailyLimit = dailyLimit;
	}

	public String getCommodityLimit() {
		return commodityLimit;
	}

	public void setCommodityLimit(String commodityLimit) {
		this.commodityLimit = commodityLimit;
	}

	public String getTotalLimit() {
		return totalLimit;
	}

	public void setTotalLimit(String totalLimit) {
		this.totalLimit = totalLimit;
	}

	public String getSeasonId() {
		return seasonId;
	}

	/**
	 * Unlike the other setters it returns this, so it can be chained, as in new ModelInventory(c,
	 * q, r).setSeasonId(s).
	 */
	public ModelInventory setSeasonId(String seasonId) {
		this.seasonId = seasonId;
		return this;
	}
}
