/*
 * Serializable pair of a code and a name for an instrument type, filled through the two-argument
 * constructor or the setters; the no-argument constructor leaves both null.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

public class ModelInstumentType implements Serializable {

	/**
	 * Kept fixed so serialized instances stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = -2351446043201499539L;
	private String instuemtCode;
	private String instuemtName;
	public String getInstuemtCode() {
		return instuemtCode;
	}
	public void setInstuemtCode(String instuemtCode) {
		this.instuemtCode = instuemtCode;
	}
	public String getInstuemtName() {
		return instuemtName;
	}
	public void setInstuemtName(String instuemtName) {
		this.instuemtName = instuemtName;
	}
	public ModelInstumentType() {

	}
	public ModelInstumentType(String instuemtCode, String instuemtName) {
		this.instuemtCode = instuemtCode;
		this.instuemtName = instuemtName;
	}


}
