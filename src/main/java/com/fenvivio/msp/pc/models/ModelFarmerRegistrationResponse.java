/*
 * Holds one response about a farmer: the farmer record, bank details and land details, each paired
 * with a pending counterpart, plus two land yield lists, a numeric transCode and a status string.
 * Getters and setters store and return the same objects without copying.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelFarmerRegistrationResponse implements Serializable
{

	private static final long	serialVersionUID		= -2777275223673887528L;
	/**
	 * Unlike the land detail lists below, the two yield lists start as null, so getLandYieldList
	 * and getLandYieldPendingList return null until a setter runs.
	 */
	private ArrayList<ModelFarmerLandYieldLimit>	landYieldList;
	private ArrayList<ModelFarmerLandYieldLimit> landYieldPendingList;
	public ArrayList<ModelFarmerLandYieldLimit> getLandYieldList()
	{
		return landYieldList;
	}

	public void setLandYieldList(ArrayList<ModelFarmerLandYieldLimit> landYieldList)
	{
		this.landYieldList = landYieldList;
	}



	public ArrayList<ModelFarmerLandYieldLimit> getLandYieldPendingList()
	{
		return landYieldPendingList;
	}



	public void setLandYieldPendingList(ArrayList<ModelFarmerLandYieldLimit> landYieldPendingList)
	{
		this.landYieldPendingList = landYieldPendingList;
	}



	private ModelFarmerRegistration farmerObject;
	/**
	 * Primitive int, so it reads 0 when it was never set.
	 */
	private int transCode;
	private String status;
	private ModelBankDetails bankDetails;
	/**
	 * Starts as an empty list, so getLandDetails returns a list, not null, until setLandDetails
	 * replaces it, possibly with null. The getter hands out this same list, so a caller adding to
	 * it changes the response.
	 */
	private ArrayList<ModelLandDetails> landDetails = new ArrayList<ModelLandDetails>();
	
	/**
	 * The pending fields mirror farmerObject, bankDetails and landDetails; nothing in this class
	 * links or compares the two sets.
	 */
	private ModelFarmerRegistration pendingFarmerObject;
	private ModelBankDetails pendingBankDetails;
	private ArrayList<ModelLandDetails> pendingLandDetails=new ArrayList<ModelLandDetails>();

	public ModelFarmerRegistration getFarmerObject()
	{
		return farmerObject;
	}

	public void setFarmerObject(ModelFarmerRegistration farmerObject)
	{
		this.farmerObject = farmerObject;
	}

	public int getTransCode()
	{
		return transCode;
	}

	public void setTransCode(int transCode)
	{
		this.transCode = transCode;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public ModelBankDetails getBankDetails()
	{
		return bankDetails;
	}

	public void setBankDetails(ModelBankDetails bankDetails)
	{
		this.bankDetails = bankDetails;
	}



	public ArrayList<ModelLandDetails> getLandDetails()
	{
		return landDetails;
	}



	public void setLandDetails(ArrayList<ModelLandDetails> landDetails)
	{
		this.landDetails = landDetails;
	}



	public ModelFarmerRegistration getPendingFarmerObject()
	{
		return pendingFarmerObject;
	}



	public void setPendingFarmerObject(ModelFarmerRegistration pendingFarmerObject)
	{
		this.pendingFarmerObject = pendingFarmerObject;
	}



	public ModelBankDetails getPendingBankDetails()
	{
		return pendingBankDetails;
	}



	public void setPendingBankDetails(ModelBankDetails pendingBankDetails)
	{
		this.pendingBankDetails = pendingBankDetails;
	}



	public ArrayList<ModelLandDetails> getPendingLandDetails()
	{
		return pendingLandDetails;
	}



	public void setPendingLandDetails(ArrayList<ModelLandDetails> pendingLandDetails)
	{
		this.pendingLandDetails = pendingLandDetails;
	}
	
	
}
