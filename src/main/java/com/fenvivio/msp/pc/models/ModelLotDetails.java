/*
 * Flat record of a lot: reference number, farmer name and ids, commodity, season, pack and vehicle
 * details, status, creation date, bag count and gross quantity. Each value has a snake_case getter
 * and setter. There is only the implicit no-argument constructor, so every String starts null and
 * the two numbers start at zero until they are set.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

public class ModelLotDetails implements Serializable {

	/**
	 * These fields have package access, so other classes in this package can read or write them
	 * directly, without going through the setters.
	 */
	String lot_ref_no;
	String farmer_name;
	String adhar;
	
	String farmerid;
	String commodity;
	String seasonid;
	String packtype;
	String vehicletype;
	String vehicleno;
	String status;
	String created_date;

	public String getLot_ref_no() {
		return lot_ref_no;
	}

	public void setLot_ref_no(String lot_ref_no) {
		this.lot_ref_no = lot_ref_no;
	}

	public String getFarmer_name() {
		return farmer_name;
	}

	public void setFarmer_name(String farmer_name) {
		this.farmer_name = farmer_name;
	}

	public String getAdhar() {
		return adhar;
	}

	public void setAdhar(String adhar) {
		this.adhar = adhar;
	}

	public String getFarmerid() {
		return farmerid;
	}

	public void setFarmerid(String farmerid) {
		this.farmerid = farmerid;
	}

	public String getCommodity() {
		return commodity;
	}

	public void setCommodity(String commodity) {
		this.commodity = commodity;
	}

	public String getSeasonid() {
		return seasonid;
	}

	public void setSeasonid(String seasonid) {
		this.seasonid = seasonid;
	}

	public String getPacktype() {
		return packtype;
	}

	public void setPacktype(String packtype) {
		this.packtype = packtype;
	}

	public String getVehicletype() {
		return vehicletype;
	}

	public void setVehicletype(String vehicletype) {
		this.vehicletype = vehicletype;
	}

	public String getVehicleno() {
		return vehicleno;
	}

	public void setVehicleno(String vehicleno) {
		this.vehicleno = vehicleno;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreated_date() {
		return created_date;
	}

	public void setCreated_date(String created_date) {
		this.created_date = created_date;
	}

	public int getNo_of_bags() {
		return no_of_bags;
	}

	public void setNo_of_bags(int no_of_bags) {
		this.no_of_bags = no_of_bags;
	}

	public double getGross_quantity() {
		return gross_quantity;
	}

	public void setGross_quantity(double gross_quantity) {
		this.gross_quantity = gross_quantity;
	}
	/**
	 * Declared after the methods but still instance fields; no_of_bags defaults to 0 and
	 * gross_quantity to 0.0.
	 */
	int no_of_bags;
	double gross_quantity;
	
}
