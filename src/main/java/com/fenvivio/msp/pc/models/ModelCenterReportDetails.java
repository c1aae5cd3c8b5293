/*
 * Serializable holder for the summary figures of one center report (farmers, lots entered,
 * procured and dispatched quantity, completed and pending dues) plus the transCode and status of
 * the reply that carried them. Every figure is a String, so no parsing or arithmetic happens here,
 * and a value is null until its setter runs. It declares no serialVersionUID, so Java
 * serialization derives one from the class shape.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

public class ModelCenterReportDetails implements Serializable {

	/**
	 * These fields are package-private Strings, so a count such as "12" is kept as text exactly as
	 * received.
	 */
	String no_of_farmer, no_of_lots_entered, total_proc_quant, dispatch_quant, duesCompleted,duespending;
	/**
	 * Reads 0 until setTranscode is called.
	 */
	private int transCode;
	private String status;

	/**
	 * The accessors for the dues fields are spelled with a lowercase letter after get and set,
	 * unlike the other accessors in this class.
	 */
	public String getduesCompleted() {
		return duesCompleted;
	}

	public void setduesCompleted(String duesCompleted) {
		this.duesCompleted = duesCompleted;
	}

	public String getduespending() {
		return duespending;
	}

	public void setduespending(String duespending) {
		this.duespending = duespending;
	}

	public int getTransCode() {
		return transCode;
	}

	public void setTransCode(int transCode) {
		this.transCode = transCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getNo_of_farmer() {
		return no_of_farmer;
	}

	public void setNo_of_farmer(String no_of_farmer) {
		this.no_of_farmer = no_of_farmer;
	}

	public String getNo_of_lots_entered() {
		return no_of_lots_entered;
	}

	public void setNo_of_lots_entered(String no_of_lots_entered) {
		this.no_of_lots_entered = no_of_lots_entered;
	}

	public String getTotal_proc_quant() {
		return total_proc_quant;
	}

	public void setTotal_proc_quant(String total_proc_quant) {
		this.total_proc_quant = total_proc_quant;
	}

	public String getDispatch_quant() {
		return dispatch_quant;
	}

	public void setDispatch_quant(String dispatch_quant) {
		this.dispatch_quant = dispatch_quant;
	}

}
