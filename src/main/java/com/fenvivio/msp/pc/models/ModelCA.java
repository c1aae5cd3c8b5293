/*
 * Holds a CA name and a CA ID, which are set once in the constructor and cannot change afterwards
 * because the class has no setters.
 */
package com.fenvivio.msp.pc.models;

public class ModelCA {

	private String CA_Name;
	private String CA_ID;
	
	public ModelCA(String cA_Name, String cA_ID) {
		super();
		CA_Name = cA_Name;
		CA_ID = cA_ID;
	}
	
	public String getCA_Name() {
		return CA_Name;
	}
	public String getCA_ID() {
		return CA_ID;
	}
}
