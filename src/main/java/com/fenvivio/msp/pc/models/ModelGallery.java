/*
 * Holds a farmer's name, id and profile image path together. The three fields are package-private
 * and are stored and returned exactly as given.
 */
package com.fenvivio.msp.pc.models;

public class ModelGallery
{
	
	String farmerName;
	String farmerTacId;
	String profImgPath;
	
	public String getProfImgPath()
	{
		return profImgPath;
	}
	public void setProfImgPath(String profImgPath)
	{
		this.profImgPath = profImgPath;
	}
	public String getFarmerTacId()
	{
		return farmerTacId;
	}
	public void setFarmerTacId(String farmerTacId)
	{
		this.farmerTacId = farmerTacId;
	}
	public String getFarmerName()
	{
		return farmerName;
	}
	public void setFarmerName(String farmerName)
	{
		this.farmerName = farmerName;
	}
	
	

}
