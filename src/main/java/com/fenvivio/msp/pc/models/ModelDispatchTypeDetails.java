/*
 * Holds the state and district codes and names, destination type, code and name, and a
 * transcode/errmsg pair for one dispatch-type lookup, passed around as a Serializable value.
 * Callers fill it either through the two-code constructor or field by field. The state, district,
 * code and status setters return the same instance so they can be chained, while the three
 * destination setters return void and end any chain.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

public class ModelDispatchTypeDetails implements Serializable {

	private String transcode,errmsg, stateCode, districtCode, state, district, destinationType, destinationCode, destinationName;

	/**
	 * Sets only the two codes; every name, destination and status field stays null until its
	 * setter runs.
	 */
	public ModelDispatchTypeDetails(String stateCode, String districtCode) {
		this.stateCode = stateCode;
		this.districtCode = districtCode;
	}

	public ModelDispatchTypeDetails() {}

	public String getState() {
		return state;
	}

	public ModelDispatchTypeDetails setState(String state) {
		this.state = state;
		return this;
	}

	public String getDistrict() {
		return district;
	}

	public ModelDispatchTypeDetails setDistrict(String district) {
		this.district = district;
		return this;
	}

	public String getStateCode() {
		return stateCode;
	}

	public ModelDispatchTypeDetails setStateCode(String stateCode) {
		this.stateCode = stateCode;
		return this;
	}

	public String getDistrictCode() {
		return districtCode;
	}

	public ModelDispatchTypeDetails setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
		return this;
	}

	public String getTranscode() {
		return transcode;
	}

	public ModelDispatchTypeDetails setTranscode(String transcode) {
		this.transcode = transcode;
		return this;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public ModelDispatchTypeDetails setErrmsg(String errmsg) {
		this.errmsg = errmsg;
		return this;
	}

	public String getDestinationCode() {
		return destinationCode;
	}

	/**
	 * Returns void, unlike the setters above, so it can close a chain like
	 * setState(s).setDestinationCode(c) but nothing can follow it.
	 */
	public void setDestinationCode(String destinationCode) {
		this.destinationCode = destinationCode;
	}

	public String getDestinationName() {
		return destinationName;
	}

	public void setDestinationName(String destinationName) {
		this.destinationName = destinationName;
	}

	public String getDestinationType() {
		return destinationType;
	}

	public void setDestinationType(String destinationType) {
		this.destinationType = destinationType;
	}
}
