/*
 * Carries one order record as mostly string fields, with quantities and dates kept as text, plus a
 * single boolean approval flag. The constructor fills twelve of the fields, and the other eleven
 * stay null until their setters run, so code reading a freshly built instance must expect null for
 * them. Three setters return the instance so calls can be chained, while the rest return void. The
 * fixed serialVersionUID keeps serialized copies readable as long as the field layout stays
 * compatible.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

public class ModelRequestOrders implements Serializable {
    private static final long serialVersionUID = -1101952070648756360L;

    private String requestNumber;
    private String millId;
    private String commodity;
    private String status;
    private String procurementCenter;
    private String instanceID;
    private String RO_No;
    /**
     * This quantity, like ReqQty, dispatchQty, finalDoQty and releasedQty, is a string, so this
     * class never checks or converts it and callers must parse it themselves.
     */
    private String RO_Approved_Qty;
    private String ReqQty;
    /**
     * Primitive boolean, so it is never null, and the constructor always sets it explicitly.
     */
    private boolean approvalFlag;
    private String millName;
    /**
     * Dates are kept as text in whatever format the caller supplies, and nothing here parses or
     * validates them.
     */
    private String createdDate;
    private String modifiedDate;
    private String agency;

    private String warehouseCode;
    private String warehouseName;
    private String seasonId;
    private String destinationType;
    private String dispatchTypeAdvance;

    private String dispatchQty;

    private String finalDoQty;
    private String expCmrDate;
    private String releasedQty;

    public String getReleasedQty() {
        return releasedQty;
    }

    public void setReleasedQty(String releasedQty) {
        this.releasedQty = releasedQty;
    }

    public String getFinalDoQty() {
        return finalDoQty;
    }

    public void setFinalDoQty(String finalDoQty) {
        this.finalDoQty = finalDoQty;
    }

    public String getExpCmrDate() {
        return expCmrDate;
    }

    public void setExpCmrDate(String expCmrDate) {
        this.expCmrDate = expCmrDate;
    }

    /**
     * Takes twelve values in a fixed order, with approvalFlag as the tenth and the rest strings.
     * Swapping two adjacent string arguments still compiles, so callers must match this order
     * exactly; for example, RO_No comes right after instanceID and before RO_Approved_Qty.
     */
    public ModelRequestOrders(String requestNumber, String millId, String commodity, String status, String procurementCenter, String instanceID,
                              String RO_No, String RO_Approved_Qty, String ReqQty, boolean approvalFlag,
                              String millName, String createdDate){
        this.requestNumber = requestNumber;
        this.millId = millId;
        this.commodity = commodity;
        this.status = status;
        this.procurementCenter = procurementCenter;
        this.instanceID = instanceID;
        this.RO_No = RO_No;
        this.RO_Approved_Qty = RO_Approved_Qty;
        this.ReqQty = ReqQty;
        this.approvalFlag = approvalFlag;
        this.millName = millName;
        this.createdDate = createdDate;
    }
    public String getDispatchTypeAdvance() {
        return dispatchTypeAdvance;
    }
    public void setDispatchTypeAdvance(String dispatchTypeAdvance) {
        this.dispatchTypeAdvance = dispatchTypeAdvance;
    }
    public String getDispatchQty() {
        return dispatchQty;
    }
    public void setDispatchQty(String dispatchQty) {
        this.dispatchQty = dispatchQty;
    }
    public String getRequestNumber() {
        return requestNumber;
    }
    public void setRequestNumber(String requestNumber) {
        this.requestNumber = requestNumber;
    }
    public String getMillId() {
        return millId;
    }
    public void setMillId(String millId) {
        this.millId = millId;
    }
    public String getCommodity() {
        return commodity;
    }
    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getProcurementCenter() {
        return procurementCenter;
    }
    public void setProcurementCenter(String procurementCenter) {
        this.procurementCenter = procurementCenter;
    }
    public String getInstanceID() {
        return instanceID;
    }
    public void setInstanceID(String instanceID) {
        this.instanceID = instanceID;
    }
    public String getRO_No() {
        return RO_No;
    }
    public void setRO_No(String rO_No) {
        // The parameter differs from the field only in letter case, so the bare name RO_No refers
        // to the field and no this. prefix is needed; the same holds in the next two setters.
        RO_No = rO_No;
    }
    public String getRO_Approved_Qty() {
        return RO_Approved_Qty;
    }
    public void setRO_Approved_Qty(String rO_Approved_Qty) {
        RO_Approved_Qty = rO_Approved_Qty;
    }
    public String getReqQty() {
        return ReqQty;
    }
    public void setReqQty(String reqQty) {
        ReqQty = reqQty;
    }
    /**
     * This boolean getter uses the is prefix, so bean-style tools expose it as the property
     * approvalFlag.
     */
    public boolean isApprovalFlag() {
        return approvalFlag;
    }
    public void setApprovalFlag(boolean approvalFlag) {
        this.approvalFlag = approvalFlag;
    }

    public String getMillName() {
        return millName;
    }

    public void setMillName(String millName) {
        this.millName = millName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }
    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    /**
     * Returns this so calls can be chained, e.g.
     * orders.setWarehouseCode(code).setWarehouseName(name).setSeasonId(season); setDestinationType
     * returns void and cannot take part in such a chain.
     */
    public ModelRequestOrders setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
        return this;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public ModelRequestOrders setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
        return this;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public ModelRequestOrders setSeasonId(String seasonId) {
        this.seasonId = seasonId;
        return this;
    }

    public String getDestinationType() {
        return destinationType;
    }

    public void setDestinationType(String destinationType) {
        this.destinationType = destinationType;
    }
}
