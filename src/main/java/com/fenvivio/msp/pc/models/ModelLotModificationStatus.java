/*
 * Reports a lot's state after a modification: transaction code, lot id, commodity, quantity, bag
 * count and type, bill number, id proof type and number, inventory quantity and status, plus rate
 * and instrument amount. The only constructor takes eleven values and assigns them one to one.
 * rate and instrumentAmt are outside it and must be set afterwards. Each field has a plain getter
 * and a void setter.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

public class ModelLotModificationStatus implements Serializable{
	/**
	 * Fixed serialization id; changing it stops previously serialized instances from being read
	 * back into this class.
	 */
	private static final long serialVersionUID = 1581225930547518349L;

	/**
	 * Argument order matters: qty comes before numberOfBags, and inventoryQty comes after the id
	 * proof pair. Both quantities are doubles, so swapping them still compiles and silently stores
	 * each value in the other field.
	 */
	public ModelLotModificationStatus(int transCode, String lotId,
									  String commodity, double qty, int numberOfBags, String billNumber,
									  String idProofType, String idProofNumber, double inventoryQty, String status, String bagType) {
		super();
		this.transCode = transCode;
		this.lotId = lotId;
		this.commodity = commodity;
		this.qty = qty;
		this.numberOfBags = numberOfBags;
		this.billNumber = billNumber;
		this.idProofType = idProofType;
		this.idProofNumber = idProofNumber;
		this.inventoryQty = inventoryQty;
		this.status = status;
		this.bagType = bagType;
	}
	private int transCode;
	private String lotId;
	private String commodity;
	private double qty;
	private int numberOfBags;
	private String billNumber;
	private String idProofType;
	private String idProofNumber;
	private double inventoryQty;
	private String status;
	private String bagType;
	/**
	 * rate and instrumentAmt are not set by the constructor and stay 0.0 until setRate or
	 * setInstrumentAmt is called, so an unset value reads the same as a real zero.
	 */
	private double rate;
	private double instrumentAmt;

	public int getTransCode() {
		return transCode;
	}
	public void setTransCode(int transCode) {
		this.transCode = transCode;
	}
	public String getLotId() {
		return lotId;
	}
	public void setLotId(String lotId) {
		this.lotId = lotId;
	}
	public String getCommodity() {
		return commodity;
	}
	public void setCommodity(String commodity) {
		this.commodity = commodity;
	}
	public double getQty() {
		return qty;
	}
	public void setQty(double qty) {
		this.qty = qty;
	}
	public int getNumberOfBags() {
		return numberOfBags;
	}
	public void setNumberOfBags(int numberOfBags) {
		this.numberOfBags = numberOfBags;
	}
	public String getBillNumber() {
		return billNumber;
	}
	public void setBillNumber(String billNumber) {
		this.billNumber = billNumber;
	}
	public String getIdProofType() {
		return idProofType;
	}
	public void setIdProofType(String idProofType) {
		this.idProofType = idProofType;
	}
	public String getIdProofNumber() {
		return idProofNumber;
	}
	public void setIdProofNumber(String idProofNumber) {
		this.idProofNumber = idProofNumber;
	}
	public double getInventoryQty() {
		return inventoryQty;
	}
	public void setInventoryQty(double inventoryQty) {
		this.inventoryQty = inventoryQty;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getBagType() {
		return bagType;
	}
	public void setBagType(String bagType) {
		this.bagType = bagType;
	}
	public double getRate() {
		return rate;
	}
	public void setRate(double rate) {
		this.rate = rate;
	}
	public double getInstrumentAmt() {
		return instrumentAmt;
	}
	public void setInstrumentAmt(double instrumentAmt) {
		this.instrumentAmt = instrumentAmt;
	}
}
