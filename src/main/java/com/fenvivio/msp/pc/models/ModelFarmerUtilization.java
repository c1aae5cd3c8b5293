/*
 * Carries a utilization result: a transCode, daily and total commodity limits and used amounts, a
 * per-farmer limit, and success and error texts. Every amount is a String that is stored and
 * returned unchanged.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so the computed id changes whenever the class members
 * change.
 */
public class ModelFarmerUtilization implements Serializable
{
	/**
	 * Primitive int, so it reads 0 when it was never set.
	 */
	private int transCode;
	private String commodityDailyLimit;
	private String commodityDailyUtilized;
	/**
	 * Read and written through getCommodityTotalUtilized and setCommodityTotalUtilized, whose
	 * names differ from this field's.
	 */
	private String commodityUtilized;
	private String commodityTotalUtilizationLimit;
	private String farmerProcurmentLimit;
	private String successStatus;
	private String errorStatus;


	public int getTransCode()
	{
		return transCode;
	}

	public void setTransCode(int transCode)
	{
		this.transCode = transCode;
	}

	public String getCommodityDailyLimit()
	{
		return commodityDailyLimit;
	}

	public void setCommodityDailyLimit(String commodityDailyLimit)
	{
		this.commodityDailyLimit = commodityDailyLimit;
	}

	public String getCommodityDailyUtilized()
	{
		return commodityDailyUtilized;
	}

	public void setCommodityDailyUtilized(String commodityDailyUtilized)
	{
		this.commodityDailyUtilized = commodityDailyUtilized;
	}

	public String getCommodityTotalUtilizationLimit()
	{
		return commodityTotalUtilizationLimit;
	}

	public void setCommodityTotalUtilizationLimit(String commodityTotalUtilizationlimit)
	{
		this.commodityTotalUtilizationLimit = commodityTotalUtilizationlimit;
	}

	public String getCommodityTotalUtilized()
	{
		return commodityUtilized;
	}

	public void setCommodityTotalUtilized(String commodityUtilized)
	{
		this.commodityUtilized = commodityUtilized;
	}

	public String getFarmerProcurmentLimit()
	{
		return farmerProcurmentLimit;
	}

	public void setFarmerProcurmentLimit(String farmerProcurmentLimit)
	{
		this.farmerProcurmentLimit = farmerProcurmentLimit;
	}

	public String getSuccessStatus()
	{
		return successStatus;
	}

	public void setSuccessStatus(String successStatus)
	{
		this.successStatus = successStatus;
	}

	public String getErrorStatus()
	{
		return errorStatus;
	}

	public void setErrorStatus(String errorStatus)
	{
		this.errorStatus = errorStatus;
	}
}
