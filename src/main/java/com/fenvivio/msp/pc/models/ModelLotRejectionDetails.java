/*
 * Holds one lot rejection record as a mutable Serializable bean. It pairs lot, farmer, commodity
 * and bag data with the rejected bag count and quantity, remark, rejection date and status.
 * Besides the full-data and no-argument constructors, three short constructors build result
 * objects around the transaction code tc: one sets only tc, one adds an error message, and one
 * puts a single string into either lotID or status depending on a success flag. Five setters
 * return this so calls can be chained; the rest return void.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

/*
 * This model class holds all data & accessors related to a single Lot Rejection Details
 */

public class ModelLotRejectionDetails implements Serializable {

    /**
     * Serialization version id written into serialized instances; a stream whose id differs from
     * the loading class's id is refused, so change it only when a field change makes earlier
     * serialized forms incompatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Set only by the int-taking constructors or setTc; the full-data and no-argument constructors
     * leave it at 0.
     */
    private int tc;
    private String lotID;
    /**
     * Exposed only through getNo_Bag and setNo_Bag, not through a getNoBag pair.
     */
    private int NoBag;
    private String idType;
    private String idNumber;
    private String farmerName;
    private String commodity;
    private String bagType;
    private int rejectedBags;
    /**
     * Held as text while rejectedBags is an int, so callers must parse it before doing arithmetic;
     * null until set.
     */
    private String rejectedQty;
    private String remark;
    private String rejectionDate;
    private String status;
    private String errorMsg;
    private String createdDate;
    /**
     * Separate from modifiedDate below, with its own accessor pair
     * (getModifieddate/setModifieddate); writing one never changes the other.
     */
    private String modifieddate;
    private double invtryQty;
    private int bagInvQty;
    private String assayParamKeys;
    private String assayParamValues;
    /**
     * Read and written only by getModifiedDate/setModifiedDate, independent of the lowercase
     * modifieddate field above.
     */
    private String modifiedDate;
    private String rejectedLotImage;
    private String seasonId;
    /**
     * Accessed through getIsHashed/setIsHashed rather than an isHashed() getter, and false until
     * set.
     */
    private boolean isHashed;
    private String farmerId;
    private String variety;
    private String profImgPath;

    private String dispatchFrom;

    public String getDispatchFrom() {
        return dispatchFrom;
    }

    public void setDispatchFrom(String dispatchFrom) {
        this.dispatchFrom = dispatchFrom;
    }

    public String getRejectedLotImage() {
        return rejectedLotImage;
    }

    public void setRejectedLotImage(String rejectedLotImage) {
        this.rejectedLotImage = rejectedLotImage;
    }

    public String getVariety() {
        return variety;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    /**
     * Fills only the eleven descriptive fields; tc stays 0, errorMsg null, and the inventory,
     * assay, season, farmer id, variety, image and dispatch fields keep their defaults until set.
     */
    public ModelLotRejectionDetails(String lotID, String idType, String idNumber, String farmerName, String commodity,
                                    String bagType, int rejectedBags, String rejectedQty, String remark,
                                    String rejectionDate, String status) {
        this.lotID = lotID;
        this.idType = idType;
        this.idNumber = idNumber;
        this.farmerName = farmerName;
        this.commodity = commodity;
        this.bagType = bagType;
        this.rejectedBags = rejectedBags;
        this.rejectedQty = rejectedQty;
        this.remark = remark;
        this.rejectionDate = rejectionDate;
        this.status = status;
    }

    //Default Constructor
    public ModelLotRejectionDetails() {
    }

    public ModelLotRejectionDetails(int transCode) {
        this.tc = transCode;
    }

    public ModelLotRejectionDetails(int transCode, String errormsg) {
        this.tc = transCode;
        this.errorMsg = errormsg;
    }

    /**
     * The string lands in exactly one field: new ModelLotRejectionDetails(1, "L-7", true) leaves
     * lotID "L-7" and status null, while passing false leaves status "L-7" and lotID null.
     */
    public ModelLotRejectionDetails(int transCode, String status, boolean success) {
        this.tc = transCode;
        if (success) {
            this.lotID = status;
        } else {
            this.status = status;
        }
    }

    public String getLotID() {
        return lotID;
    }

    public void setLotID(String lotID) {
        this.lotID = lotID;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getFarmerName() {
        return farmerName;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }

    public String getCommodity() {
        return commodity;
    }

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }

    public String getBagType() {
        return bagType;
    }

    public void setBagType(String bagType) {
        this.bagType = bagType;
    }

    public int getRejectedBags() {
        return rejectedBags;
    }

    public void setRejectedBags(int rejectedBags) {
        this.rejectedBags = rejectedBags;
    }

    public String getRejectedQty() {
        return rejectedQty;
    }

    public void setRejectedQty(String rejectedQty) {
        this.rejectedQty = rejectedQty;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRejectionDate() {
        return rejectionDate;
    }

    public void setRejectionDate(String rejectionDate) {
        this.rejectionDate = rejectionDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public double getInvtryQty() {
        return invtryQty;
    }

    /**
     * Returns this so several values can be set in one expression, for example new
     * ModelLotRejectionDetails().setInvtryQty(12.5).setBagInvQty(25).setSeasonId(s), which yields
     * invtryQty 12.5 and bagInvQty 25.
     */
    public ModelLotRejectionDetails setInvtryQty(double invtryQty) {
        this.invtryQty = invtryQty;
        return this;
    }

    public int getBagInvQty() {
        return bagInvQty;
    }

    public ModelLotRejectionDetails setBagInvQty(int bagInvQty) {
        this.bagInvQty = bagInvQty;
        return this;
    }

    public boolean getIsHashed() {
        return this.isHashed;
    }

    public void setIsHashed(boolean isHashed) {
        this.isHashed = isHashed;
    }

    public String getFarmerId() {
        return this.farmerId;
    }

    public void setFarmerId(String farmerId) {
        this.farmerId = farmerId;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public ModelLotRejectionDetails setSeasonId(String seasonId) {
        this.seasonId = seasonId;
        return this;
    }

    public String getAssayParamKeys() {
        return assayParamKeys;
    }

    public void setAssayParamKeys(String assayParamKeys) {
        this.assayParamKeys = assayParamKeys;
    }

    public String getAssayParamValues() {
        return assayParamValues;
    }

    public ModelLotRejectionDetails setAssayParamValues(String assayParamValues) {
        this.assayParamValues = assayParamValues;
        return this;
    }

    public int getNo_Bag() {
        return NoBag;
    }

    /**
     * Also returns this; the parameter No_bag is written to the NoBag field.
     */
    public ModelLotRejectionDetails setNo_Bag(int No_bag) {
        this.NoBag = No_bag;
        return this;
    }

    /**
     * @return the modifiedDate
     */
    public String getModifiedDate() {
        return modifiedDate;
    }

    /**
     * @param modifiedDate the modifiedDate to set
     */
    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    /**
     * Stores the given filename as is.
     */
    public void setProfImgPath(String filename) {
        this.profImgPath = filename;
    }

    public String getProfImgPath() {
        return this.profImgPath;
    }
}
