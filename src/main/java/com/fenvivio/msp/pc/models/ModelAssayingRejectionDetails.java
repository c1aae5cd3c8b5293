/*
 * Serializable record for a dispatch and lot: quantity, bag count, type, remark, status, error
 * message, dates, an ID and the numeric tc and nop values. Most setters return this, so calls can
 * chain, as in new ModelAssayingRejectionDetails().setDispatchID(d).setLotID(l).setStatus(s). The
 * setters for the two dates, nop and AssayingRejectionID return void and end a chain.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

public class ModelAssayingRejectionDetails implements Serializable {

    /**
     * A fixed serialVersionUID of 1 keeps stored instances readable only while later changes stay
     * serialization-compatible.
     */
    private static final long serialVersionUID = 1L;
    private String dispatchID;
    private String createdDate;
    private String modifieddate;

    /**
     * Leaves all strings null and tc and nop at 0, ready for the chained setters.
     */
    public ModelAssayingRejectionDetails() {
    }


    /**
     * Fills six fields. Status, errorMsg, both dates and AssayingRejectionID stay null, and tc and
     * nop stay 0.
     */
    public ModelAssayingRejectionDetails(String dispatchID, String lotID,
                                         String quantity, String noOfBags, String rejectionType, String
                                                 remark) {
        this.dispatchID = dispatchID;
        this.lotID = lotID;
        this.quantity = quantity;
        this.noOfBags = noOfBags;
        this.rejectionType = rejectionType;
        this.remark = remark;
    }


    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getModifieddate() {
        return modifieddate;
    }

    public void setModifieddate(String modifieddate) {
        this.modifieddate = modifieddate;
    }

    public String getDispatchID() {
        return dispatchID;
    }

    /**
     * Returns this for chaining; like the other fluent setters, it stores the value without
     * checks.
     */
    public ModelAssayingRejectionDetails setDispatchID(String dispatchID) {
        this.dispatchID = dispatchID;
        return this;
    }

    public String getLotID() {
        return lotID;
    }

    public ModelAssayingRejectionDetails setLotID(String lotID) {
        this.lotID = lotID;
        return this;
    }

    public String getQuantity() {
        return quantity;
    }

    public ModelAssayingRejectionDetails setQuantity(String quantity) {
        this.quantity = quantity;
        return this;
    }

    public String getNoOfBags() {
        return noOfBags;
    }

    public ModelAssayingRejectionDetails setNoOfBags(String noOfBags) {
        this.noOfBags = noOfBags;
        return this;
    }

    public String getRejectionType() {
        return rejectionType;
    }

    public ModelAssayingRejectionDetails setRejectionType(String rejectionType) {
        this.rejectionType = rejectionType;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public ModelAssayingRejectionDetails setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public ModelAssayingRejectionDetails setStatus(String status) {
        this.status = status;
        return this;
    }

    public int getTc() {
        return tc;
    }

    public ModelAssayingRejectionDetails setTc(int tc) {
        this.tc = tc;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ModelAssayingRejectionDetails setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    /**
     * These fields are declared after the methods that use them, which Java allows.
     */
    private String lotID;
    private String quantity;
    private String noOfBags;
    private String rejectionType;
    private String remark;
    private String status;
    /**
     * An unset tc reads as 0, the same as an explicit 0.
     */
    private int tc;
    private String errorMsg;

    public int getNop() {
        return nop;
    }

    public void setNop(int nop) {
        this.nop = nop;
    }

    /**
     * An unset nop also reads as 0.
     */
    private int nop;

    public String getAssayingRejectionID() {
        return AssayingRejectionID;
    }

    public void setAssayingRejectionID(String assayingRejectionID) {
        // Assigned without this. because the parameter name differs from the field only in the
        // case of its first letter.
        AssayingRejectionID = assayingRejectionID;
    }

    private String AssayingRejectionID;
}
