package com.fenvivio.msp.pc.models;

import java.io.Serializable;

/**
 * A release (delivery) order of the RODetails table, or a ready-to-load request sent by
 * SMS before an order exists. Quantities of the order itself are numbers; the dispatched,
 * released and final quantities stay text as the table keeps them. Serializable, because an
 * order travels to the dispatch entry screen.
 */
public class ModelDeliveryOrderHolder implements Serializable {

    private String deliveryOrderId;
    /**
     * The request an order answers. It starts as the id given to the constructor, which is
     * the request id for a ready-to-load request; the table's request id replaces it.
     */
    private String requestNumber;
    private String millId;
    private String warehouseCode;
    private String warehouseName;
    private double deliveryOrderQty;
    /**
     * -1 when the quantity was never requested (an order announced by SMS).
     */
    private double requestedQty;
    private String commodity;
    private String status;
    private String createdDate;
    /**
     * "A" for an advance dispatch, "N" otherwise.
     */
    private String dispatchTypeAdvance;
    /**
     * "ML" for a mill, "WH" for a warehouse.
     */
    private String destinationType;
    private String seasonID;
    private String dispatchQty;
    private String releasedQty;
    private String finalDoQty;
    private String expCmrDate;

    /**
     * In the order of the DO intimation SMS: order id, mill, warehouse code, order quantity,
     * commodity, status, issue date, dispatch type, then the requested quantity and the warehouse
     * name, which that SMS does not carry. The rest comes from the table through the setters.
     */
    public ModelDeliveryOrderHolder(String deliveryOrderId, String millId, String warehouseCode,
                                    double deliveryOrderQty, String commodity, String status,
                                    String createdDate, String dispatchTypeAdvance, double requestedQty,
                                    String warehouseName) {
        this.deliveryOrderId = deliveryOrderId;
        this.requestNumber = deliveryOrderId;
        this.millId = millId;
        this.warehouseCode = warehouseCode;
        this.deliveryOrderQty = deliveryOrderQty;
        this.commodity = commodity;
        this.status = status;
        this.createdDate = createdDate;
        this.dispatchTypeAdvance = dispatchTypeAdvance;
        this.requestedQty = requestedQty;
        this.warehouseName = warehouseName;
    }

    public String getDeliveryOrderId() {
        return deliveryOrderId;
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

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public double getDeliveryOrderQty() {
        return deliveryOrderQty;
    }

    public double getRequestedQty() {
        return requestedQty;
    }

    public String getCommodity() {
        return commodity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDispatchTypeAdvance() {
        return dispatchTypeAdvance;
    }

    public String getDestinationType() {
        return destinationType;
    }

    public void setDestinationType(String destinationType) {
        this.destinationType = destinationType;
    }

    public String getSeasonID() {
        return seasonID;
    }

    public void setSeasonID(String seasonID) {
        this.seasonID = seasonID;
    }

    public String getDispatchQty() {
        return dispatchQty;
    }

    public void setDispatchQty(String dispatchQty) {
        this.dispatchQty = dispatchQty;
    }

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
}
