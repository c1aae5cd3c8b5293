/*
 * Serializable holder for lot-wise dispatch summary data with the same shape as the plain dispatch
 * summary. It has a date-range form, a per-date commodity row form, and tc, error message and
 * season id, which are set through setters. Unset fields default to null, 0.0 or 0.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

public class ModelViewLotwiseDispatchSummary implements Serializable {

    /**
     * Version id compared during deserialization; altering it breaks reading any instance written
     * with the previous value.
     */
    private static final long serialVersionUID = 3281434736335855408L;
    private String toDate;
    private String fromDate;
    private String date;
    private String commodity;
    private double dispatchedBags;
    private double dispatchedQty;
    private int tc;
    private String errorMsg,seasonId;


    public ModelViewLotwiseDispatchSummary() {
    }

    /**
     * Parameters come as toDate then fromDate; passing them the other way round is not detected.
     */
    public ModelViewLotwiseDispatchSummary(String toDate, String fromDate) {
        this.toDate = toDate;
        this.fromDate = fromDate;
    }

    /**
     * Leaves toDate, fromDate, tc, errorMsg and seasonId at their defaults, so set them separately
     * if a row needs them.
     */
    public ModelViewLotwiseDispatchSummary(String date, String commodity, double dispatchedBags, double dispatchedQty) {
        this.date = date;
        this.commodity = commodity;
        this.dispatchedBags = dispatchedBags;
        this.dispatchedQty = dispatchedQty;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCommodity() {
        return commodity;
    }

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }

    public double getDispatchedBags() {
        return dispatchedBags;
    }

    public void setDispatchedBags(double dispatchedBags) {
        this.dispatchedBags = dispatchedBags;
    }

    public double getDispatchedQty() {
        return dispatchedQty;
    }

    public void setDispatchedQty(double dispatchedQty) {
        this.dispatchedQty = dispatchedQty;
    }

    public int getTc() {
        return tc;
    }

    public void setTc(int tc) {
        this.tc = tc;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    /**
     * Returns the class constant and needs no instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
