/*
 * Plain mutable holder for three string values, read and written through getters and setters with
 * no checks; each field stays null until its setter is called.
 */
package com.fenvivio.msp.pc.models;

public class ModelVehicleMaster {

	String tc, vehicleType, vehicleTypeValue;


	public String getTc() {
		return tc;
	}

	public void setTc(String tc) {
		this.tc = tc;
	}


	public String getVehicleType() {
		return vehicleType;
	}

	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}

	public String getVehicleTypeValue() {
		return vehicleTypeValue;
	}

	public void setVehicleTypeValue(String vehicleTypeValue) {
		this.vehicleTypeValue = vehicleTypeValue;
	}
}
