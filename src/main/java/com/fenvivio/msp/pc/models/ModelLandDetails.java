/*
 * Describes one land record for a farmer: survey and khata data, owner and ID proof, area and
 * acreage, forest-land numbers, location names, and flags that track sync, modification, image
 * capture and pending state. It is Serializable, so a whole record can be passed or stored in one
 * piece. Values come in through two constructors, plain setters, and setters that return this for
 * chaining; only setFarmerId alters its input, by trimming it. No method reads one field to derive
 * another, so keeping flags such as isSynced and isModified consistent is up to the callers.
 */
package com.fenvivio.msp.pc.models;

import android.text.TextUtils;

import java.io.Serializable;

public class ModelLandDetails implements Serializable {
    /**
     * These fields have package access, so code in the same package can read or write them without
     * going through the accessors.
     */
    String khata_type;
    /**
     * Both e_crop flags start false; the other booleans default to false as well, without an
     * initializer.
     */
    boolean e_crop = false;
    boolean e_crop_normal_land = false;
    String khata_desc;
    String variety;
    String used_acre;
    String total_acre;
    String villageCode;
    String villageName;
    /**
     * IDProofNo and oldIDProofNo are separate fields; setIDProofNo does not copy the previous
     * value into oldIDProofNo.
     */
    private String IDProofNo;
    private String SurveyNo;
    /**
     * Area is a double that defaults to 0.0, while used_acre and total_acre hold acreage as
     * unparsed strings.
     */
    private double Area;
    private String LandType;
    private String OwnerName;
    private String OwnerDocType;
    private String OwnerDocNo;
    private boolean isSynced;
    private String iDProofType;
    private String Commodity;
    private String MobileNo;
    private String farmerName;
    private boolean isModified;
    private String modifiedDate;
    /**
     * Fixed serialized identity; changing this value makes previously serialized records
     * unreadable by this class.
     */
    private static final long serialVersionUID = -348138329274707445L;
    private boolean isImageMadnetory;
    private String yieldLimit;
    private String oldIDProofNo;
    /**
     * A boxed Boolean, so it is null until setIsHashed runs; unboxing getIsHashed() into a boolean
     * while it is null throws NullPointerException.
     */
    private Boolean isHashed;
    /**
     * serialNumber is exposed only through getForestSerialNumber and setForestSerialNumber, not
     * under its own name.
     */
    private String farmerId, serialNumber, fileNumber, plotNumber, ownerType, ownerContact;
    private boolean isForestLand, isSyncedAndModified, isImageModified, isNormalLand;
    /**
     * landRecordSerialNumber and transcode are ints that read 0 until set, so 0 cannot be told
     * apart from not set.
     */
    private int landRecordSerialNumber;
    private String seasonId, createdDate;
    private int transcode;
    private String errorMessage;
    private String unit;
    private String state;
    private String district;
    private String taluka;
    private String khatano;
    private boolean isCertificateModifiedImageCaptured;
    private boolean isCropModifiedImageCaptured;
    //To Handle the pending status record
    private boolean pendingStatus;
    /**
     * Holds the text "false" rather than a boolean, so callers compare strings; a record that was
     * never updated reports "false", not null.
     */
    private String comeFromPendingScreeng = "false";
    private boolean isChecked;
    private String farmerCropLiveImg;
    private boolean isCompleteRegDone;

    public String getFarmerCropLiveImg() {
        return farmerCropLiveImg;
    }

    public void setFarmerCropLiveImg(String farmerCropLiveImg) {
        this.farmerCropLiveImg = farmerCropLiveImg;
    }

    public boolean isCompleteRegDone() {
        return isCompleteRegDone;
    }

    public void setCompleteRegDone(boolean completeRegDone) {
        isCompleteRegDone = completeRegDone;
    }

    public String getVariety() {
        return variety;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public String getUsed_acre() {
        return used_acre;
    }

    public void setUsed_acre(String used_acre) {
        this.used_acre = used_acre;
    }

    public String getTotal_acre() {
        return total_acre;
    }

    public void setTotal_acre(String total_acre) {
        this.total_acre = total_acre;
    }

    public String getVillageCode() {
        return villageCode;
    }

    public void setVillageCode(String villageCode) {
        this.villageCode = villageCode;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getKhata_type() {
        return khata_type;
    }

    public void setKhata_type(String khata_type) {
        this.khata_type = khata_type;
    }

    public String getKhata_desc() {
        return khata_desc;
    }

    public void setKhata_desc(String khata_desc) {
        this.khata_desc = khata_desc;
    }

    public boolean isE_crop() {
        return e_crop;
    }

    public void setE_crop(boolean e_crop) {
        this.e_crop = e_crop;
    }

    public boolean isE_crop_normal_land() {
        return e_crop_normal_land;
    }

    public void setE_crop_normal_land(boolean e_crop_normal_land) {
        this.e_crop_normal_land = e_crop_normal_land;
    }

    /**
     * Leaves every field at its default: null strings and isHashed, 0 for the numbers, false
     * flags, and "false" for comeFromPendingScreeng.
     */
    public ModelLandDetails() {

    }

    /**
     * Fills survey, area, land type, owner details, sync and modified flags, commodity and mobile
     * number; IDProofNo and iDProofType stay null, unlike the twelve-argument constructor.
     */
    public ModelLandDetails(String survayNo, double landArea, String landType,
                            String ownName, String ownIDType, String ownIdNo,
                            boolean isSynced, String commodity, String contactNo,
                            boolean isModified) {
        this.SurveyNo = survayNo;
        this.Area = landArea;
        this.LandType = landType;
        this.OwnerName = ownName;
        this.OwnerDocType = ownIDType;
        this.OwnerDocNo = ownIdNo;
        this.isSynced = isSynced;
        this.Commodity = commodity;
        this.MobileNo = contactNo;
        this.isModified = isModified;
    }

    /**
     * Does the same as the ten-argument constructor but also fills IDProofNo and iDProofType.
     */
    public ModelLandDetails(String iDProofNo, String surveyNo, double area,
                            String landType, String ownerName, String ownerDocType,
                            String ownerDocNo, boolean isSynced, String iDProofType,
                            String commodity, String mobileNo, boolean isModified) {
        this.IDProofNo = iDProofNo;
        this.SurveyNo = surveyNo;
        this.Area = area;
        this.LandType = landType;
        this.OwnerName = ownerName;
        this.OwnerDocType = ownerDocType;
        this.OwnerDocNo = ownerDocNo;
        this.isSynced = isSynced;
        this.iDProofType = iDProofType;
        this.Commodity = commodity;
        this.MobileNo = mobileNo;
        this.isModified = isModified;
    }

    public String getKhatano() {
        return khatano;
    }

    public void setKhatano(String khatano) {
        this.khatano = khatano;
    }

    public String getYieldLimit() {
        return yieldLimit;
    }

    public void setYieldLimit(String yieldLimit) {
        this.yieldLimit = yieldLimit;
    }

    public boolean isImageMadnetory() {
        return isImageMadnetory;
    }

    public void setImageMadnetory(boolean imageMadnetory) {
        this.isImageMadnetory = imageMadnetory;
    }

    public String getIDProofNo() {
        return IDProofNo;
    }

    public void setIDProofNo(String iDProofNo) {
        IDProofNo = iDProofNo;
    }

    public String getSurveyNo() {
        return SurveyNo;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public String getOwnerContact() {
        return ownerContact;
    }

    public void setOwnerContact(String ownerContact) {
        this.ownerContact = ownerContact;
    }

    public void setSurveyNo(String surveyNo) {
        SurveyNo = surveyNo;
    }

    public double getArea() {
        return Area;
    }

    /**
     * Accepts any double, including negative values or NaN, because no range check is applied.
     */
    public void setArea(double area) {
        Area = area;
    }

    public String getLandType() {
        return LandType;
    }

    public void setLandType(String landType) {
        LandType = landType;
    }

    public String getOwnerName() {
        return OwnerName;
    }

    public void setOwnerName(String ownerName) {
        OwnerName = ownerName;
    }

    public String getOwnerDocType() {
        return OwnerDocType;
    }

    public void setOwnerDocType(String ownerDocType) {
        OwnerDocType = ownerDocType;
    }

    public String getOwnerDocNo() {
        return OwnerDocNo;
    }

    public void setOwnerDocNo(String ownerDocNo) {
        OwnerDocNo = ownerDocNo;
    }

    public boolean isSynced() {
        return isSynced;
    }

    /**
     * Plain assignment; it does not clear isModified or isSyncedAndModified, so callers update
     * those separately when a record changes sync state.
     */
    public void setSynced(boolean isSynced) {
        this.isSynced = isSynced;
    }

    public String getiDProofType() {
        return iDProofType;
    }

    /**
     * Returns this so it can be chained with the other setters that return this; void setters such
     * as setCommodity cannot sit in the middle of a chain.
     */
    public ModelLandDetails setiDProofType(String iDProofType) {
        this.iDProofType = iDProofType;
        return this;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    /**
     * Stores the date string as given, without parsing it, and does not set isModified.
     */
    public ModelLandDetails setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
        return this;
    }

    public String getCommodity() {
        return Commodity;
    }

    public void setCommodity(String commodity) {
        Commodity = commodity;
    }

    public String getFarmerName() {
        return farmerName;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public boolean isModified() {
        return isModified;
    }

    public void setModified(boolean isModified) {
        this.isModified = isModified;
    }

    /**
     * Prints only the identity, owner, sync, commodity and contact fields; farmer id, location,
     * forest and image fields are left out, so two records can print the same yet differ.
     */
    @Override
    public String toString() {
        return "ModelLandDetails [IDProofNo=" + IDProofNo + ", SurveyNo="
                + SurveyNo + ", Area=" + Area + ", LandType=" + LandType
                + ", OwnerName=" + OwnerName + ", OwnerDocType=" + OwnerDocType
                + ", OwnerDocNo=" + OwnerDocNo + ", isSynced=" + isSynced
                + ", iDProofType=" + iDProofType + ", modifiedDate="
                + modifiedDate + ", Commodity=" + Commodity + ", MobileNo="
                + MobileNo + ", isModified=" + isModified + "]";
    }

    public Boolean getIsHashed() {
        return isHashed;
    }

    public ModelLandDetails setIsHashed(Boolean isHashed) {
        this.isHashed = isHashed;
        return this;
    }

    public String getOldIDProofNo() {
        return oldIDProofNo;
    }

    public ModelLandDetails setOldIDProofNo(String oldIDProofNo) {
        this.oldIDProofNo = oldIDProofNo;
        return this;
    }

    public String getFarmerId() {
        return farmerId;
    }

    public ModelLandDetails setFarmerId(String farmerId) {
        // TextUtils.isEmpty is true for null and for "", so those values are stored as given; any
        // other value is trimmed, e.g. " F123 " becomes "F123" and "   " becomes "".
        this.farmerId = !TextUtils.isEmpty(farmerId) ? farmerId.trim() : farmerId;
        return this;
    }

    public boolean isForestLand() {
        return isForestLand;
    }

    public ModelLandDetails setForestLand(boolean forestLand) {
        this.isForestLand = forestLand;
        return this;
    }

    /**
     * Returns serialNumber whether or not isForestLand is set.
     */
    public String getForestSerialNumber() {
        return serialNumber;
    }

    public ModelLandDetails setForestSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
        return this;
    }

    public String getFileNumber() {
        return fileNumber;
    }

    public ModelLandDetails setFileNumber(String fileNumber) {
        this.fileNumber = fileNumber;
        return this;
    }

    public String getPlotNumber() {
        return plotNumber;
    }

    public ModelLandDetails setPlotNumber(String plotNumber) {
        this.plotNumber = plotNumber;
        return this;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public ModelLandDetails setSeasonId(String seasonId) {
        this.seasonId = seasonId;
        return this;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public ModelLandDetails setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
        return this;
    }

    public int getTranscode() {
        return transcode;
    }

    public void setTranscode(int transcode) {
        this.transcode = transcode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Stored independently of transcode, and nothing here clears it when a record is later synced.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Independent of isSynced and isModified; setting either of those does not change this flag.
     */
    public boolean getIsSyncedAndModified() {
        return isSyncedAndModified;
    }

    public ModelLandDetails setIsSyncedAndModified(boolean syncedAndModified) {
        isSyncedAndModified = syncedAndModified;
        return this;
    }

    public int getLandRecordSerialNumber() {
        return landRecordSerialNumber;
    }

    public ModelLandDetails setLandRecordSerialNumber(int landRecordSerialNumber) {
        this.landRecordSerialNumber = landRecordSerialNumber;
        return this;
    }

    public boolean getIsImageModified() {
        return isImageModified;
    }

    /**
     * Separate from isCertificateModifiedImageCaptured and isCropModifiedImageCaptured, and each
     * image flag is set on its own.
     */
    public ModelLandDetails setIsImageModified(boolean imageModified) {
        isImageModified = imageModified;
        return this;
    }

    public String getState() {
        return state;
    }

    public ModelLandDetails setState(String state) {
        this.state = state;
        return this;
    }

    public String getDistrict() {
        return district;
    }

    public ModelLandDetails setDistrict(String district) {
        this.district = district;
        return this;
    }

    public String getTaluka() {
        return taluka;
    }

    public ModelLandDetails setTaluka(String taluka) {
        this.taluka = taluka;
        return this;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean getIsCertificateModifiedImageCaptured() {
        return isCertificateModifiedImageCaptured;
    }

    public ModelLandDetails setIsCertificateModifiedImageCaptured(boolean certificateModifiedImageCaptured) {
        isCertificateModifiedImageCaptured = certificateModifiedImageCaptured;
        return this;
    }

    public boolean getIsCropModifiedImageCaptured() {
        return isCropModifiedImageCaptured;
    }

    public ModelLandDetails setIsCropModifiedImageCaptured(boolean cropModifiedImageCaptured) {
        isCropModifiedImageCaptured = cropModifiedImageCaptured;
        return this;
    }

    /**
     * pendingStatus is a boolean kept apart from comeFromPendingScreeng, and neither setter
     * updates the other.
     */
    public boolean getPendingStatus() {
        return pendingStatus;
    }

    public void setPendingStatus(boolean pendingStatus) {
        this.pendingStatus = pendingStatus;
    }

    public String getComeFromPendingScreeng() {
        return comeFromPendingScreeng;
    }

    public ModelLandDetails setComeFromPendingScreeng(String comeFromPendingScreeng) {
        this.comeFromPendingScreeng = comeFromPendingScreeng;
        return this;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public ModelLandDetails setIsChecked(boolean checked) {
        isChecked = checked;
        return this;
    }

    /**
     * isNormalLand is separate from e_crop_normal_land, and the two setters do not touch each
     * other's field.
     */
    public void setIsNormalLand(boolean isNormalLand) {
        this.isNormalLand = isNormalLand;
    }

    public boolean isNormalLand() {
        return isNormalLand;
    }

    /**
     * Static, so it can be read without an instance; it returns the same constant that the
     * serialization runtime uses.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
