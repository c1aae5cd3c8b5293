/*
 * Carries a set of dispatch parameters, all as Strings, with no constructor, validation or derived
 * values. It is not Serializable, unlike the other dispatch models.
 */
package com.fenvivio.msp.pc.models;

public class ModelDispatchParam {

	/**
	 * The fields have package-private access, so code in this package can read or write them
	 * directly, bypassing the setters. Each one starts null until it is assigned.
	 */
	String comCode;
	String scCode;
	String snId;
	
	String expCmrRatio;
	String cmrDepoPeriod;
	String gunnyBagRatio;
	String gunnyBagDepoPeriod;
	String liftProd;
	
	String holiday;

	
	public String getScCode() {
		return scCode;
	}

	public void setScCode(String scCode) {
		this.scCode = scCode;
	}

	public String getComCode() {
		return comCode;
	}

	public void setComCode(String comCode) {
		this.comCode = comCode;
	}

	public String getSnId() {
		return snId;
	}

	public void setSnId(String snId) {
		this.snId = snId;
	}



	public String getGunnyBagRatio() {
		return gunnyBagRatio;
	}

	public void setGunnyBagRatio(String gunnyBagRatio) {
		this.gunnyBagRatio = gunnyBagRatio;
	}

	public String getLiftProd() {
		return liftProd;
	}

	public void setLiftProd(String liftProd) {
		this.liftProd = liftProd;
	}


	public String getCmrDepoPeriod() {
		return cmrDepoPeriod;
	}

	public void setCmrDepoPeriod(String cmrDepoPeriod) {
		this.cmrDepoPeriod = cmrDepoPeriod;
	}

	public String getExpCmrRatio() {
		return expCmrRatio;
	}

	public void setExpCmrRatio(String expCmrRatio) {
		this.expCmrRatio = expCmrRatio;
	}

	public String getGunnyBagDepoPeriod() {
		return gunnyBagDepoPeriod;
	}
	public void setGunnyBagDepoPeriod(String gunnyBagDepoPeriod) {
		this.gunnyBagDepoPeriod = gunnyBagDepoPeriod;
	}
	public String getHoliday() {
		return holiday;
	}
	public void setHoliday(String holiday) {
		this.holiday = holiday;
	}

}
