/*
 * Holds device, farmer, season, commodity, state, request-type, OTP, response, transaction and
 * number fields, plus encrypted and hashed number fields, and serializes them to JSON. The getters
 * and setters only store values, and toJSON writes every field with Gson.
 */
package com.fenvivio.msp.pc.models;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding or removing a
 * field changes it, and older serialized instances then fail to deserialize.
 */
public class ModelAadharOtp implements Serializable {

	/**
	 * These fields are package-private, so classes in this package can set them directly without
	 * the setters. Gson reads them by reflection regardless of access.
	 */
	String deviceId;
	String appCode;

	String farmerId;
	String season;

	String commodity;
	String stateCode;
	String reqType;

	String authReqType;
	String otp;

	String responseCode;
	String responseMessage;
	String uidaitransactionId;

	String encryptAdharNo;
	String hashAdharNo;

	String createdBy;
	/**
	 * Kept as a String, not a boolean, so it is serialized as text under its field name.
	 */
	private String mobileNoCheckBox;

	public String getMobileNoCheckBox() {
		return mobileNoCheckBox;
	}

	public void setMobileNoCheckBox(String mobileNoCheckBox) {
		this.mobileNoCheckBox = mobileNoCheckBox;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public String getHashAdharNo() {
		return hashAdharNo;
	}

	public void setHashAdharNo(String hashAdharNo) {
		this.hashAdharNo = hashAdharNo;
	}

	public String getEncryptAdharNo() {
		return encryptAdharNo;
	}

	public void setEncryptAdharNo(String encryptAdharNo) {
		this.encryptAdharNo = encryptAdharNo;
	}

	/**
	 * Declared among the methods; where it sits has no effect on how it is stored or serialized.
	 */
	String pidInfo;

	public String getFarmerId() {
		return farmerId;
	}

	public void setFarmerId(String farmerId) {
		this.farmerId = farmerId;
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getSeason() {
		return season;
	}

	public void setSeason(String season) {
		this.season = season;
	}

	public String getCommodity() {
		return commodity;
	}

	public void setCommodity(String commodity) {
		this.commodity = commodity;
	}

	public String getStateCode() {
		return stateCode;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public String getReqType() {
		return reqType;
	}

	public void setReqType(String reqType) {
		this.reqType = reqType;
	}

	public String getAuthReqType() {
		return authReqType;
	}

	public void setAuthReqType(String authReqType) {
		this.authReqType = authReqType;
	}

	public String getOtp() {
		return otp;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}

	public String getPidInfo() {
		return pidInfo;
	}

	public void setPidInfo(String pidInfo) {
		this.pidInfo = pidInfo;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getUidaitransactionId() {
		return uidaitransactionId;
	}

	public void setUidaitransactionId(String uidaitransactionId) {
		this.uidaitransactionId = uidaitransactionId;
	}

	/**
	 * Creates a Gson with default settings on each call. Null fields are left out of the output,
	 * and field names become JSON keys unchanged, such as uidaitransactionId.
	 */
	public String toJSON() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

}
