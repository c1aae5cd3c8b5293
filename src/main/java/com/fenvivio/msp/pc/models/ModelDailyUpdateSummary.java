/*
 * Immutable-style summary of one day's update for a commodity: date, bill number, and counts of
 * lots, bags and farmers with the total quantity. It is Serializable with a fixed UID. The
 * constructor is the only way to set the counts and the quantity, because only date and commodity
 * have setters.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

public class ModelDailyUpdateSummary implements Serializable{

	private static final long serialVersionUID = 3281434736335855408L;
	private String date, commodity, billNumber;
	private int numberOfLots,numberOfBags,numberOfFarmers;
	private double totalQty;
	
	/**
	 * The parameters do not follow the field order: totalQty and billNumber sit between
	 * numberOfLots and numberOfBags. Since lots, bags and farmers are all ints, mixing up their
	 * positions still compiles.
	 */
	public ModelDailyUpdateSummary(String date, String commodity, int numberOfLots, double totalQty, String billNumber,
			int numberOfBags, int numberOfFarmers) {
		super();
		this.date = date;
		this.commodity = commodity;
		this.numberOfLots = numberOfLots;
		this.totalQty = totalQty;
		this.billNumber = billNumber;
		this.numberOfBags = numberOfBags;
		this.numberOfFarmers = numberOfFarmers;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getCommodity() {
		return commodity;
	}

	public void setCommodity(String commodity) {
		this.commodity = commodity;
	}

	public int getNumberOfLots() {
		return numberOfLots;
	}

	public double getTotalQty() {
		return totalQty;
	}

	public String getBillNumber() {
		return billNumber;
	}

	public int getNumberOfBags() {
		return numberOfBags;
	}

	public int getNumberOfFarmers() {
		return numberOfFarmers;
	}
	
}
