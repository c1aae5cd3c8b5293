/*
 * Pairs a farmer id with a local path; the accessors use the FarmerID spelling while the field is
 * farmerId.
 */
package com.fenvivio.msp.pc.models;

public class ModelImageDataBean
{
	private String farmerId;
	private String localPath;

	public String getFarmerID()
	{
		return farmerId;
	}

	public void setFarmerID(String farmerID)
	{
		this.farmerId = farmerID;
	}

	public String getLocalPath()
	{
		return localPath;
	}

	public void setLocalPath(String localPath)
	{
		this.localPath = localPath;
	}
}
