/*
 * Carries one administrative location: state, district, taluka and village names and codes, a
 * taluka number and hash key, a pincode, two distUOMK/distUOMV values, and transcode and errmsg
 * strings. Nothing is derived or validated. Each value goes in through one of the overloaded
 * constructors, which fill progressively deeper levels, or through a setter, and comes back
 * unchanged from its getter. Four setters return this so they can be chained after construction.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

public class ModelLocation implements Serializable {

	/**
	 * Fixed serialization id; changing it stops previously serialized instances from being read
	 * back into this class.
	 */
	private static final long serialVersionUID = 3102381218738450192L;
	private String state;
	private String districtCode;
	private String talukaCode;
	private String talukaName;
	private String district;
	private String stateCode;
	private String villageCode;
	private String talukaNo;
	private String transcode;
	private String errmsg;
	private String villageName;
	private String pincode;
	/**
	 * distUOMK and distUOMV are only stored and returned; nothing here links them to each other or
	 * to any other field.
	 */
	private String distUOMK;
	private String distUOMV;
	private String talukaHashKey;

	/**
	 * Leaves every field null, for callers that fill the object through setters.
	 */
	public ModelLocation(){}



	public ModelLocation(String state) {
		super();
		this.state = state;
	}



	public ModelLocation(String state, String district) {
		super();
		this.state = state;
		this.district = district;
	}



	/**
	 * The third argument is stored as talukaName, not talukaCode, so the taluka code stays null.
	 */
	public ModelLocation(String state, String district, String taluka) {
		super();
		this.state = state;
		this.district = district;
		this.talukaName = taluka;
	}



	public ModelLocation(String state, String district, String stateCode, String districtCode, String talukaCode,
			String talukaName) {
		super();
		this.state = state;
		this.district = district;
		this.stateCode = stateCode;
		this.districtCode = districtCode;
		this.talukaCode = talukaCode;
		this.talukaName = talukaName;
	}


	/**
	 * Sets only the three codes and the taluka name; the state and district names stay null,
	 * unlike the six-argument form.
	 */
	public ModelLocation(String stateCode, String districtCode, String talukaCode,
			String talukaName) {
		super();
		this.stateCode = stateCode;
		this.districtCode = districtCode;
		this.talukaCode = talukaCode;
		this.talukaName = talukaName;
	}



	/**
	 * Same assignments as the six-argument constructor, plus talukaNo and talukaHashKey.
	 */
	public ModelLocation(String state, String district, String stateCode, String districtCode, String talukaCode,
						 String talukaName, String talukaNo, String talukaHashKey) {

		super();
		this.state = state;
		this.district = district;
		this.stateCode = stateCode;
		this.districtCode = districtCode;
		this.talukaCode = talukaCode;
		this.talukaName = talukaName;
		this.talukaNo = talukaNo;
		this.talukaHashKey = talukaHashKey;

	}



	public String getState() {
		return state;
	}

	public String getVillageCode() {
		return villageCode;
	}

	public void setVillageCode(String villageCode) {
		this.villageCode = villageCode;
	}

	public String getVillageName() {
		return villageName;
	}

	public void setVillageName(String villageName) {
		this.villageName = villageName;
	}

	public void setState(String state) {
		this.state = state;
	}
	public String getDistrict() {
		return district;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public String getStateCode() {
		return stateCode;
	}
	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}
	public String getDistrictCode() {
		return districtCode;
	}
	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}
	public String getTalukaCode() {
		return talukaCode;
	}
	public void setTalukaCode(String talukaCode) {
		this.talukaCode = talukaCode;
	}
	public String getTalukaName() {
		return talukaName;
	}
	public void setTalukaName(String talukaName) {
		this.talukaName = talukaName;
	}
	public String getTalukaNo() {
		return talukaNo;
	}

	/**
	 * Returns this so calls can be chained, e.g. new ModelLocation(s,
	 * d).setTalukaNo(n).setTalukaHaskKey(k); the void setters cannot sit inside such a chain.
	 */
	public ModelLocation setTalukaNo(String talukaNo) {
		this.talukaNo = talukaNo;
		return this;
	}

	public String getTranscode() {
		return transcode;
	}
	public void setTranscode(String transcode) {
		this.transcode = transcode;
	}
	public String getErrmsg() {
		return errmsg;
	}
	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	/**
	 * Reads talukaHashKey, which is written only by the eight-argument constructor and by
	 * setTalukaHaskKey.
	 */
	public String getTalukaHaskKey() {
		return talukaHashKey;
	}



	public ModelLocation setTalukaHaskKey(String talukaHaskKey) {
		this.talukaHashKey = talukaHaskKey;
		return this;
	}



	public String getPincode() {
		return pincode;
	}



	public void setPincode(String pincode) {
		this.pincode = pincode;
	}



	public String getDistUOMK() {
		return distUOMK;
	}



	public ModelLocation setDistUOMK(String distUOMK) {
		this.distUOMK = distUOMK;
		return this;
	}



	public String getDistUOMV() {
		return distUOMV;
	}



	public ModelLocation setDistUOMV(String distUOMV) {
		this.distUOMV = distUOMV;
		return this;
	}



}
