/*
 * Holds one dispatch record sent from a procurement center: ids, dates, vehicle, warehouse,
 * commodity, planned and actual bags and quantities, moisture, assay keys and values, and some
 * remark and inventory fields. The twelve-argument constructor fills the core delivery values. The
 * no-argument constructor leaves everything at default and relies on setters. Several fields
 * (mdDate, vehicleNo, warehouseCode, deliveryQty, dispatched_no_bags, dispatched_qty) have no
 * setter, so only the twelve-argument constructor can fill them. The only place deliveryQty can be
 * read is toString.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

public class ModelDOFromPCHolder implements Serializable{

	private String did, mdDate, vehicleNo, status, warehouseCode, commodity ,createdDate;
	/**
	 * Quantities such as invQty and the assay data are Strings here, while the bag counts and
	 * quantities below are numeric, so the caller has to parse these by itself.
	 */
	private String rtype,invQty,assayParamKeys,assayParamValues,remark,bagInv,inid;
	private int dispatched_no_bags, actual_no_bags,tc;
	/**
	 * These are doubles and read 0.0 until set; moisture is never filled by a constructor, only by
	 * setMoisture.
	 */
	private double deliveryQty, dispatched_qty, actual_qty, moisture;
	private String roNo,market;


	/**
	 * The argument order mixes types (String, double, String, int, double, int, double, String),
	 * so each argument must match its position; passing two Strings in the wrong order still
	 * compiles and swaps the values.
	 */
	public ModelDOFromPCHolder(String did, String mdDate, String vehicleNo, double deliveryQty, String status, String warehouseCode, String commodity, int dispatched_no_bags, double dispatched_qty, int actual_no_bags, double actual_qty, String createdDate) {
		super();
		this.did = did;
		this.mdDate = mdDate;
		this.vehicleNo = vehicleNo;
		this.deliveryQty = deliveryQty;
		this.status = status;
		this.warehouseCode = warehouseCode;
		this.commodity = commodity;
		this.dispatched_no_bags = dispatched_no_bags;
		this.dispatched_qty = dispatched_qty;
		this.actual_no_bags = actual_no_bags;
		this.actual_qty = actual_qty;
		this.createdDate =createdDate ;
	}

	/**
	 * Every field starts at its default (null, 0 or 0.0), and none of the constructor-only fields
	 * can be set afterwards.
	 */
	public ModelDOFromPCHolder() {
		super();
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getMdDate() {
		return mdDate;
	}

	public String getVehicleNo() {
		return vehicleNo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getWarehouseCode() {
		return warehouseCode;
	}

	public String getCommodity() {
		return commodity;
	}

	public void setCommodity(String commodity) {
		this.commodity = commodity;
	}

	public int getDispatched_no_bags() {
		return dispatched_no_bags;
	}

	public double getDispatched_qty() {
		return dispatched_qty;
	}

	public int getActual_no_bags() {
		return actual_no_bags;
	}

	public void setActual_no_bags(int actual_no_bags) {
		this.actual_no_bags = actual_no_bags;
	}

	public double getActual_qty() {
		return actual_qty;
	}

	public void setActual_qty(double actual_qty) {
		this.actual_qty = actual_qty;
	}

	public double getMoisture() {
		return moisture;
	}

	public void setMoisture(double moisture) {
		this.moisture = moisture;
	}

	private static final long serialVersionUID = -1101952070648756360L;

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public int getTc() {
		return tc;
	}

	public void setTc(int tc) {
		this.tc = tc;
	}

	public String getRtype() {
		return rtype;
	}

	public void setRtype(String rtype) {
		this.rtype = rtype;
	}
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getInvQty() {
		return invQty;
	}

	public void setInvQty(String invQty) {
		this.invQty = invQty;
	}

	/**
	 * bagInv has a setter but no getter; its value can only be seen through toString.
	 */
	public void setBagInv(String bagInv) {
		this.bagInv = bagInv;
	}

	public String getAssayParamKeys() {
		return assayParamKeys;
	}

	/**
	 * Returns this, so the keys and values can be set in one chain, for example
	 * holder.setAssayParamKeys(k).setAssayParamValues(v).
	 */
	public ModelDOFromPCHolder setAssayParamKeys(String assayParamKeys) {
		this.assayParamKeys = assayParamKeys;
		return this;
	}

	public String getAssayParamValues() {
		return assayParamValues;
	}

	public ModelDOFromPCHolder setAssayParamValues(String assayParamValues) {
		this.assayParamValues = assayParamValues;
		return this;
	}

	public String getMarket() {
		return market;
	}

	public void setMarket(String market) {
		this.market = market;
	}

	public String getRoNo() {
		return roNo;
	}

	public void setRoNo(String roNo) {
		this.roNo = roNo;
	}

	public String getInid() {
		return inid;
	}

	public void setInid(String inid) {
		this.inid = inid;
	}

	@Override
	public String toString() {
		// Prints every field, including those without getters such as deliveryQty and bagInv, so
		// it is the only place all of them are visible at once.
		return "ModelDOFromPCHolder [did=" + did + ", mdDate=" + mdDate + ", vehicleNo=" + vehicleNo
				+ ", deliveryQty=" + deliveryQty + ", status=" + status + ", warehouseCode=" + warehouseCode
				+ ", commodity=" + commodity + ", dispatched_no_bags=" + dispatched_no_bags + ", dispatched_qty="
				+ dispatched_qty + ", actual_no_bags=" + actual_no_bags + ", actual_qty=" + actual_qty + ", moisture="
				+ moisture + ", createdDate=" + createdDate + ", tc=" + tc + ", assayParamKeys=" + assayParamKeys
				+ ", assayParamValues=" + assayParamValues + ", rtype=" + rtype + ", remark=" + remark + ", invQty="
				+ invQty + ", bagInv=" + bagInv + ", market=" + market + ", roNo=" + roNo + ", inid=" + inid + "]";
	}

	/**
	 * A static accessor that returns the same constant the serialization runtime uses, as declared
	 * above.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
