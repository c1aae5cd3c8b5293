/*
 * Carries one district record: its state and district codes and names, distHashKey, districtNo,
 * uomk and uomv, or, for a failed lookup, only a transcode and errmsg. The four fields
 * distHashKey, districtNo, uomk and uomv have getters but no setters, so they can be set only
 * through the seven- or eight-argument constructor. The codes, names and status fields can also be
 * changed afterwards.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

public class ModelDistrict implements Serializable {

	private static final long serialVersionUID = 3102381218738450192L;
	private String transcode,errmsg;
	private String stateCode;
	private String districtCode;
	private String district;
	private String distHashKey;
	private String districtNo;
	private String uomk;
	private String uomv;
	private String state;

	/**
	 * Leaves state null; use the eight-argument form when the state name is known.
	 */
	public ModelDistrict(String stateCode, String districtCode, String district, 
			String distHashKey, String districtNo, String uomk, String uomv) {
		this.stateCode = stateCode;
		this.districtCode = districtCode;
		this.district = district;
		this.distHashKey = distHashKey;
		this.districtNo = districtNo;
		this.uomk = uomk;
		this.uomv = uomv;
	}

	/**
	 * Argument order differs from the seven-argument form: the state name comes second, right
	 * after stateCode, and the parameter named hashKey fills distHashKey.
	 */
	public ModelDistrict(String stateCode, String state, 
			String districtCode, String district, String hashKey, 
			String districtNo, String uomk, String uomv) {
		this.stateCode = stateCode;
		this.state = state;
		this.districtCode = districtCode;
		this.district = district;
		this.distHashKey = hashKey;
		this.districtNo = districtNo;
		this.uomk = uomk;
		this.uomv = uomv;
	}
	
	/**
	 * Builds a status-only object; every district field stays null.
	 */
	public ModelDistrict(String transcode, String errmsg) {
		this.transcode = transcode;
		this.errmsg = errmsg;
	}

	public ModelDistrict() {}

	public String getStateCode() {
		return stateCode;
	}


	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getDistrictCode() {
		return districtCode;
	}


	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}


	public String getDistrict() {
		return district;
	}


	public void setDistrict(String district) {
		this.district = district;
	}

	public String getDistHashKey() {
		return distHashKey;
	}

	public String getDistrictNo() {
		return districtNo;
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

	public String getUomk() {
		return uomk;
	}

	public String getUomv() {
		return uomv;
	}
}
