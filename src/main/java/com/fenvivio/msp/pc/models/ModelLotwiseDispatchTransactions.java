/*
 * Holds one dispatch transaction through a single 14-argument constructor. That constructor fills
 * id, dispatch type, commodity, season, warehouse and mill codes, quantities, vehicle, bag data,
 * challan number, status and modified date. Later setters add names, moisture, rejection and
 * remark details, sync date and lot id. The class does not implement Serializable and has no
 * no-argument constructor, so every instance needs the full argument list. Dispatched bags and
 * quantity, challan number and dispatch type have getters but no setters, so their values come
 * only from the constructor.
 */
package com.fenvivio.msp.pc.models;

public class ModelLotwiseDispatchTransactions {

    /**
     * Fields declared several to a statement with capitalised names; getters and setters keep
     * those spellings, for example getDO_NO and getDID.
     */
    private String DO_NO, DID, Commodity, Season;
    private String VehicleNo;

    public String getVehicleNo() {
        return VehicleNo;
    }

    private int Dispatched_No_Bags, Accepted_No_Bags, DO_No_Bags;
    /**
     * Boxed Doubles, so they can hold null; a caller that unboxes getDispatched_Qty or
     * getAccepted_Moisture into a double gets a NullPointerException when the value was never set.
     */
    private Double Dispatched_Qty, Gross_Qty, Accepted_Moisture, DO_QTY;
    private boolean ConfirmationStatus, Flag_Acc_Rej;
    private String Miller_Name, Mill_ID, Rejected_Qty, Rejected_No_Bags, Accepted_Remark;
    private String rejectionType,dispatch_status, modifiedDate, agency, WarehouseName, WarehouseCode, dispatchType;

    public String getDO_NO() {
        return this.DO_NO;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public void setDO_NO(String dO_NO) {
        this.DO_NO = dO_NO;
    }

    public String getDID() {
        return DID;
    }

    public void setDID(String dID) {
        this.DID = dID;
    }

    public String getCommodity() {
        return Commodity;
    }

    public void setCommodity(String commodity) {
        this.Commodity = commodity;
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
        this.Mill_ID = mill_ID;
    }

    public Double getAccepted_Moisture() {
        return Accepted_Moisture;
    }

    public void setAccepted_Moisture(Double accepted_Moisture) {
        this.Accepted_Moisture = accepted_Moisture;
    }

    public String getRejected_Qty() {
        return Rejected_Qty;
    }

    public void setRejected_Qty(String rejected_Qty) {
        this.Rejected_Qty = rejected_Qty;
    }

    public String getAccepted_Remark() {
        return Accepted_Remark;
    }

    public void setAccepted_Remark(String accepted_Remark) {
        this.Accepted_Remark = accepted_Remark;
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
        this.Miller_Name = miller_Name;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    /**
     * A primitive double, so it is never null and reads 0.0 only if the constructor received 0.
     */
    private double netQty;
    private String bagType;
    private String deliveryChallanNumber;

    private String assayingparamkey, assayingparamvalue;
    private String lastSyncDate;
    private String lotId;

    /**
     * Several parameters map to differently named fields: dType goes to dispatchType, seasonId to
     * Season, millCode to Mill_ID and gross_Qty to netQty.
     */
    public ModelLotwiseDispatchTransactions(String dID, String dType, String commodity,
                                            String seasonId, String warehouseCode, String millCode, Double dispatched_Qty,
                                            String vehicleNo, int dispatched_No_Bags, Double gross_Qty, String bagType, String deliveryChallanNumber,
                                             String dispatch_status, String modifiedDate) {
        DID = dID;
        dispatchType = dType;
        Commodity = commodity;
        Season = seasonId;
        WarehouseCode = warehouseCode;
        Mill_ID = millCode;
        Dispatched_Qty = dispatched_Qty;
        VehicleNo = vehicleNo;
        Dispatched_No_Bags = dispatched_No_Bags;
        // gross_Qty is a Double unboxed into the primitive netQty, so passing null throws a
        // NullPointerException while constructing the object.
        netQty = gross_Qty;
        this.bagType = bagType;
        this.deliveryChallanNumber = deliveryChallanNumber;
        this.dispatch_status = dispatch_status;
        this.modifiedDate = modifiedDate;
    }

    public double getNetQty() {
        return this.netQty;
    }

    public void setNetQty(double netQty) {
        this.netQty = netQty;
    }

    public String getBagType() {
        return this.bagType;
    }

    public void setBagType(String bagType) {
        this.bagType = bagType;
    }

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
        this.Season = season;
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
     * Overrides the warehouse code given to the constructor and returns this, allowing
     * t.setWarehouseCode(code).setWarehouseName(name) in one expression.
     */
    public ModelLotwiseDispatchTransactions setWarehouseCode(String warehouseCode) {
        WarehouseCode = warehouseCode;
        return this;
    }

    public String getWarehouseName() {
        return WarehouseName;
    }

    public ModelLotwiseDispatchTransactions setWarehouseName(String warehouseName) {
        WarehouseName = warehouseName;
        return this;
    }

    /**
     * Read-only: the value comes only from the constructor's dType argument.
     */
    public String getDispatchType() {
        return this.dispatchType;
    }

    /**
     * Neither lastSyncDate nor lotId is a constructor argument, so both stay null until these
     * setters are called.
     */
    public void setLastSyncDate(String lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    public String getLastSyncDate() {
        return lastSyncDate;
    }

    public void setLotId(String lotId) {
        this.lotId = lotId;
    }

    public String getLotId() {
        return lotId;
    }

}
