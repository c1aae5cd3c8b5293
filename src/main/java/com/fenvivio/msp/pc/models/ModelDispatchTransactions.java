/*
 * Describes one dispatch transaction. The constructor fixes its identity, the dispatched figures
 * and its status. The getters and setters add warehouse, assay, rejection and Advance details
 * afterwards. Some values can be set only in the constructor: the dispatched quantity and bags,
 * the dispatch type and the challan number have getters but no setters, so they stay fixed once
 * the object is built. Only setWarehouseCode and setWarehouseName return the instance for
 * chaining.
 */
package com.fenvivio.msp.pc.models;

public class ModelDispatchTransactions
{
    /**
     * This is a boxed Double, so it stays null until set; unboxing the getter's result into a
     * double throws NullPointerException.
     */
    private Double Accepted_Moisture;
    private String Rejected_Qty;
    private String Accepted_Remark;

    private boolean ConfirmationStatus;

    private String dispatch_status;

    private String DO_NO;
    /**
     * This getter sits among the field declarations, and its setter, setDO_NO, appears further
     * down.
     */
    public String getDO_NO() {
        return DO_NO;
    }

    private int DO_No_Bags;
    private String DID;
    private String dispatchType;
    private String Commodity;
    private String Season;
    private String WarehouseCode;
    private String WarehouseName;
    private String Mill_ID;
    /**
     * A boxed Double taken straight from the constructor, so a null argument makes
     * getDispatched_Qty return null.
     */
    private Double Dispatched_Qty;
    private String VehicleNo;
    private int Dispatched_No_Bags;

    private int Accepted_No_Bags;
    /**
     * A primitive double, so the constructor's Double gross_Qty argument is auto-unboxed when
     * stored here; passing null throws NullPointerException during construction.
     */
    private double netQty;
    private String deliveryChallanNumber;

    /**
     * Held as a String here, although ModelDispatchEntry keeps its rejected bag count as an int,
     * so moving values between the two models needs conversion.
     */
    private String Rejected_No_Bags;
    private String bagType;
    private String rejectionType;

    private String Miller_Name;

    private String agency;
    private Double Gross_Qty;
    private Double DO_QTY;

    private String assayingparamkey;
    private String assayingparamvalue;

    private String modifiedDate;

    private String dispatchFlag;

    private boolean Flag_Acc_Rej;

    private String trucksheetNo;
    public String getTrucksheetNo() {
		return trucksheetNo;
	}

	public void setTrucksheetNo(String trucksheetNo) {
		this.trucksheetNo = trucksheetNo;
	}

	private String lastSyncDate;
	private String dispatchFrom;

	public String getDispatchFlag() {
        return dispatchFlag;
    }

    public void setDispatchFlag(String dispatchFlag) {
        this.dispatchFlag = dispatchFlag;
    }

    private String dispatchDate;
    private String dispatchTypeAdvance;

	public String getCommodity() {
		return Commodity;
	}
	public void setCommodity(String commodity) {
		this.Commodity = commodity;
	}

	// Advance
    private String oldGunnyBag;
    private String newGunnyBag;
    private String distance;
    private String expCmrQty;
    private String expCmrDate;


    public String getDispatchTypeAdvance() {
        return dispatchTypeAdvance;
    }

    public void setDispatchTypeAdvance(String dispatchTypeAdvance) {
        this.dispatchTypeAdvance = dispatchTypeAdvance;
    }

    public String getOldGunnyBag() { return oldGunnyBag; }

    public String getNewGunnyBag() {
        return newGunnyBag;
    }

    public String getDistance() {
        return distance;
    }

    public String getExpCmrQty() {
        return expCmrQty;
    }

    public String getExpCmrDate() {
        return expCmrDate;
    }

	/**
	 * Stores fourteen positional arguments. The gross_Qty argument goes into netQty, not into
	 * Gross_Qty, and seasonId goes into Season. Because dispatched_Qty and gross_Qty are both
	 * Double, swapping them still compiles.
	 */
	public ModelDispatchTransactions(String dID, String dType, String commodity, String seasonId, String warehouseCode, String millCode, Double dispatched_Qty, String vehicleNo,
									 int dispatched_No_Bags, Double gross_Qty, String bagType, String deliveryChallanNumber, String dispatch_status, String modifiedDate ) {
        super();
        this.DID = dID;
        this.dispatchType = dType;
        this.Commodity = commodity;
        this.Season = seasonId;
        this.WarehouseCode = warehouseCode;
        this.Mill_ID = millCode;
        this.Dispatched_Qty = dispatched_Qty;
        this.VehicleNo = vehicleNo;
        this.Dispatched_No_Bags = dispatched_No_Bags;
        // Unboxing happens on this line, so a null gross_Qty fails here, after the earlier fields
        // have already been assigned.
        this.netQty = gross_Qty;
        this.bagType = bagType;
        this.deliveryChallanNumber = deliveryChallanNumber;
        this.dispatch_status = dispatch_status;
        this.modifiedDate = modifiedDate;
    }

    public String getDispatchFrom() {
        return dispatchFrom;
    }

    public void setDispatchFrom(String dispatchFrom) {
        this.dispatchFrom = dispatchFrom;
    }

    public String getVehicleNo() { return VehicleNo; }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public String getDispatchDate() {
        return dispatchDate;
    }

    public void setDispatchDate(String dispatchDate) {
        this.dispatchDate = dispatchDate;
    }

    public void setDO_NO(String dO_NO) { this.DO_NO = dO_NO; }
	public String getDID() {
		return DID;
	}
	public void setDID(String dID) {
		this.DID = dID;
	}
	public int getDispatched_No_Bags() {
		return Dispatched_No_Bags;
	}

	public Double getDispatched_Qty() {
		return Dispatched_Qty;
	}

    public int getAccepted_No_Bags() {
        return Accepted_No_Bags;
    }

	public String getMill_ID() {
		return Mill_ID;
	}
	public void setMill_ID(String mill_ID) {
		Mill_ID = mill_ID;
	}
	public Double getAccepted_Moisture()
	{
		return Accepted_Moisture;
	}
	public void setAccepted_Moisture(Double accepted_Moisture)
	{
		Accepted_Moisture = accepted_Moisture;
	}
	public String getRejected_Qty() {
		return Rejected_Qty;
	}
	public void setRejected_Qty(String rejected_Qty) {
		Rejected_Qty = rejected_Qty;
	}
	public String getAccepted_Remark() {
		return Accepted_Remark;
	}
	public void setAccepted_Remark(String accepted_Remark) {
		Accepted_Remark = accepted_Remark;
	}
	public String getDispatch_status() {
		return dispatch_status;
	}
	public void setDispatch_status(String dispatch_status) {
		this.dispatch_status = dispatch_status;

	}

	public String getRejectionType() {
        return rejectionType;
    }

    public void setRejectionType(String rejectionType) {
        this.rejectionType = rejectionType;
    }

    public String getMiller_Name() {
		return Miller_Name;
	}

	public void setMiller_Name(String miller_Name) {
		Miller_Name = miller_Name;
	}

	public String getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

    /**
     * Returns the gross quantity passed to the constructor, unless setNetQty has replaced it
     * since.
     */
    public double getNetQty() {
        return netQty;
    }

    public void setNetQty(double netQty) {
        this.netQty = netQty;
    }

    public String getBagType() {
        return bagType;
    }

    public void setBagType(String bagType) {
        this.bagType = bagType;
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public String getWarehouseCode() {
        return WarehouseCode;
    }

    /**
     * Returns this, so a call such as setWarehouseCode(c).setWarehouseName(n) can chain.
     */
    public ModelDispatchTransactions setWarehouseCode(String warehouseCode) {
        WarehouseCode = warehouseCode;
        return this;
    }

    public String getWarehouseName() {
        return WarehouseName;
    }

    public ModelDispatchTransactions setWarehouseName(String warehouseName) {
        WarehouseName = warehouseName;
        return this;
    }


    /**
     * Read-only after construction: no setter exists, so the value passed to the constructor is
     * the only one this object can report.
     */
    public String getDeliveryChallanNumber() {
        return deliveryChallanNumber;
    }

    public String getRejected_No_Bags() {
        return Rejected_No_Bags;
    }

    public String getSeason() {
        return Season;
    }

    public void setSeason(String season) {
        Season = season;
    }

    public String getDispatchType() {
        return dispatchType;
    }

    public String getLastSyncDate() {
        return lastSyncDate;
    }

    public void setLastSyncDate(String lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    public void setOldGunnyBag(String oldGunnyBag) {
        this.oldGunnyBag = oldGunnyBag;
    }

    public void setNewGunnyBag(String newGunnyBag) {
        this.newGunnyBag = newGunnyBag;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setExpCmrQty(String expCmrQty) {
        this.expCmrQty = expCmrQty;
    }

    /**
     * Like the other Advance setters, it stores the text as given, with no date or number parsing.
     */
    public void setExpCmrDate(String expCmrDate) {
        this.expCmrDate = expCmrDate;
    }
}
