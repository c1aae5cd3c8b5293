/*
 * Carries a status string and an integer transcode from a response; status reads null and
 * transcode reads 0 until they are set.
 */
package com.fenvivio.msp.pc.models;

public class ModelCastDetails {
	private String status;
	private int transcode;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getTranscode() {
		return transcode;
	}

	public void setTranscode(int transcode) {
		this.transcode = transcode;
	}
}
