/*
 * Serves two row shapes in one class. One is a scheduling summary for a commodity and season:
 * farmers per day, start and end dates, pending and scheduled totals, tc and status. The other is
 * a per-farmer schedule entry: name, id, center code, date and status. The constructor used
 * decides which fields are filled, and the rest stay null. A summary can carry per-farmer rows in
 * viewSchedulingList, a list of this same type, and since all counts and dates are Strings, no
 * parsing happens here.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable without a serialVersionUID, so Java computes one from the class shape; any change
 * to its members alters that id and breaks earlier serialized data.
 */
public class ModelFarmerScheduling implements Serializable
{
	/**
	 * These fields have no access modifier, so any class in this package can read and write them
	 * directly, bypassing the setters.
	 */
	String	commodityCode;
	String	seasonId;
	String	noofFarmersPerDay;
	String	startDate;
	String	endDate;
	/**
	 * Primitive int, so unlike the String fields it reads 0 rather than null until setTc runs.
	 */
	int		tc;
	String	status;
	String	totalFarmerPendingForScheduling;
	String	totalFarmerScheduled;
	/**
	 * Starts empty and is returned without copying, so callers adding entries change this object;
	 * setViewSchedulingList can replace it, including with null.
	 */
	ArrayList<ModelFarmerScheduling> viewSchedulingList = new ArrayList<ModelFarmerScheduling>();
	
	String				farmerName;
	String				farmerTacId;
	String				scheduledCenterCode;
	String				scheduleStatus;
	String				scheduledDate;
	public ModelFarmerScheduling()
	{
		super();
	}
	
	public ModelFarmerScheduling(String commodityCode, String seasonId)
	{
		super();
		this.commodityCode = commodityCode;
		this.seasonId = seasonId;
	}
	
	public ModelFarmerScheduling(String commodityCode, String seasonId, String noofFarmersPerDay, String startDate, String endDate)
	{
		super();
		this.commodityCode = commodityCode;
		this.seasonId = seasonId;
		this.noofFarmersPerDay = noofFarmersPerDay;
		this.startDate = startDate;
		this.endDate = endDate;
	}

	/**
	 * The parameters begin with farmerTacId and then farmerName, the reverse of the field order
	 * above, so swapping the first two arguments silently swaps the stored values.
	 */
	public ModelFarmerScheduling(String farmerTacId, String farmerName,String commodityCode, String seasonId, String scheduledCenterCode, String scheduledDate, String scheduleStatus)
	{
		super();
		this.farmerName = farmerName;
		this.farmerTacId=farmerTacId;
		this.commodityCode = commodityCode;
		this.seasonId = seasonId;
		this.scheduledCenterCode = scheduledCenterCode;
		this.scheduleStatus=scheduleStatus;
		this.scheduledDate=scheduledDate;
	}

	public String getCommodityCode()
	{
		return commodityCode;
	}
	
	public void setCommodityCode(String commodityCode)
	{
		this.commodityCode = commodityCode;
	}
	
	public String getSeasonId()
	{
		return seasonId;
	}
	
	public void setSeasonId(String seasonId)
	{
		this.seasonId = seasonId;
	}
	
	public String getNoofFarmersPerDay()
	{
		return noofFarmersPerDay;
	}
	
	public void setNoofFarmersPerDay(String noofFarmersPerDay)
	{
		this.noofFarmersPerDay = noofFarmersPerDay;
	}
	
	public String getStartDate()
	{
		return startDate;
	}
	
	public void setStartDate(String startDate)
	{
		this.startDate = startDate;
	}
	
	public String getEndDate()
	{
		return endDate;
	}
	
	public void setEndDate(String endDate)
	{
		this.endDate = endDate;
	}

	public int getTc()
	{
		return tc;
	}

	public void setTc(int tc)
	{
		this.tc = tc;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getTotalFarmerPendingForScheduling()
	{
		return totalFarmerPendingForScheduling;
	}

	public void setTotalFarmerPendingForScheduling(String totalFarmerPendingForScheduling)
	{
		this.totalFarmerPendingForScheduling = totalFarmerPendingForScheduling;
	}

	public String getTotalFarmerScheduled()
	{
		return totalFarmerScheduled;
	}

	public void setTotalFarmerScheduled(String totalFarmerScheduled)
	{
		this.totalFarmerScheduled = totalFarmerScheduled;
	}
	public void setFarmerName(String farmerName)
	{
		this.farmerName = farmerName;
	}
	public String getFarmerName()
	{
		return farmerName;
	}
	public void setFarmerTacId(String farmerTacId)
	{
		this.farmerTacId = farmerTacId;
	}
	public String getFarmerTacId()
	{
		return farmerTacId;
	}

	public void setScheduledCenterCode(String scheduledCenterCode)
	{
		this.scheduledCenterCode = scheduledCenterCode;
	}
	public String getScheduledCenterCode()
	{
		return scheduledCenterCode;
	}
	/**
	 * @param scheduledDate the scheduledDate to set
	 */
	public void setScheduledDate(String scheduledDate)
	{
		this.scheduledDate = scheduledDate;
	}

	/**
	 * @return the scheduledDate
	 */
	public String getScheduledDate()
	{
		return scheduledDate;
	}

	/**
	 * @param scheduleStatus the scheduleStatus to set
	 */
	public void setScheduleStatus(String scheduleStatus)
	{
		this.scheduleStatus = scheduleStatus;
	}

	/**
	 * @return the scheduleStatus
	 */
	public String getScheduleStatus()
	{
		return scheduleStatus;
	}
	/**
	 * @param viewSchedulingList the viewSchedulingList to set
	 */
	public void setViewSchedulingList(ArrayList<ModelFarmerScheduling> viewSchedulingList)
	{
		this.viewSchedulingList = viewSchedulingList;
	}
	/**
	 * @return the viewSchedulingList
	 */
	public ArrayList<ModelFarmerScheduling> getViewSchedulingList()
	{
		return viewSchedulingList;
	}
}
