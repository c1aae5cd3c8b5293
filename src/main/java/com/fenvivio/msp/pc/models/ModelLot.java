/*
 * Holds one lot record: its id and document numbers, commodity, bag count and type, quantity,
 * moisture, assay keys and values, rate and price, farmer and commission agent details, and
 * payment instrument fields. It also holds season, status, type and several authentication and KYC
 * flags. Nothing is computed. Values enter through one of the constructors or through setters and
 * come back unchanged from getters. Three setters return this for chaining, and toString renders
 * only the first group of fields.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;
import java.math.BigDecimal;

public class ModelLot implements Serializable{

	/**
	 * Fixed serialization id; changing it stops previously serialized lots from being read back
	 * into this class.
	 */
	private static final long serialVersionUID = 4232810971568556507L;
	private String LotId;
	private String DocType;
	private String DocNo;
	private String Commodity;
	/**
	 * No_Bags is an int count, while TotalQty is kept as a String, so callers must convert the
	 * quantity before any arithmetic.
	 */
	private int No_Bags;
	private String BagType;
	private String TotalQty;
	private String BillNo;
	private String FarmerName;
	private String CreateDate;
	private String ModifiedDate;
	private double Moisture;
	private String Status;
	/**
	 * assayParamKeys and assayParamValues are two independent strings; this class neither splits
	 * nor pairs them, so any match between keys and values depends on the code that builds them.
	 */
	private String assayParamKeys;
	private String assayParamValues;
	/**
	 * rate is a double and price a BigDecimal; both are stored separately, and nothing here keeps
	 * one consistent with the other.
	 */
	private double rate;
	private BigDecimal price;
	private String commissionAgentID;
	private String farmerVillage;
	private String sixRNo;
	private String checkNo;
	private String gateEntryNo;
	private String checkAmt;
	private String InstType;
	/**
	 * A primitive boolean, so it reads false until setIsHashed(true) is called and, unlike the
	 * String flags, is never null.
	 */
	private boolean isHashed;
	private String seasonId;
	private String variety;
	private String farmerId;
	private String rtype;
	private String qrStatusFlag;
	private String dispatchFrom;
	private String profileImgPath;
	/**
	 * Read and written only through getFarmerNoOfBags and setFarmerNoOfBags; it is a String and
	 * independent of the int No_Bags.
	 */
	private String farmerVoOfBags;
	private String isAuthFlag;
	private String isKYCVerified;
	private String authType;

	public String getIsAuthFlag() {
		return isAuthFlag;
	}

	public void setIsAuthFlag(String isAuthFlag) {
		this.isAuthFlag = isAuthFlag;
	}

	public String getDispatchFrom() {
		return dispatchFrom;
	}
	public void setDispatchFrom(String dispatchFrom) {
		this.dispatchFrom = dispatchFrom;
	}
	public String getQrStatusFlag() {
		return qrStatusFlag;
	}
	public void setQrStatusFlag(String qrStatusFlag) {
		this.qrStatusFlag = qrStatusFlag;
	}
	public String getVariety() {
		return variety;
	}
	public void setVariety(String variety) {
		this.variety = variety;
	}
	public String getRtype() {
		return rtype;
	}
	public void setRtype(String rtype) {
		this.rtype = rtype;
	}
	/**
	 * Sets only season, status and rtype; every other String is null, the numbers are zero and
	 * isHashed is false.
	 */
	public ModelLot(String season, String status, String RTYPE) {
		this.seasonId = season;
		this.Status = status;
		this.rtype = RTYPE;
	}

	public ModelLot(String season, String RTYPE) {
		this.seasonId = season;
		this.rtype = RTYPE;
	}
	public String getFarmerNoOfBags() {
		return farmerVoOfBags;
	}
	public void setFarmerNoOfBags(String noOfBags) {
		this.farmerVoOfBags = noOfBags;
	}
	/**
	 * Assigns the twenty core fields up to sixRNo. checkNo, gateEntryNo, checkAmt, InstType,
	 * seasonId, farmerId, rtype and all the flags keep their defaults until they are set.
	 */
	public ModelLot(String lotId, String docType, String docNo, String commodity, int no_Bags, String bagType,
					String totalQty, String billNo, String farmerName, String createDate, String modifiedDate,
					double moisture, String status, String assayParamKeys,
					String assayParamValues,double rate, BigDecimal price,String commissionAgentID,String farmerVillage,String sixRNo) {
		super();
		this.LotId = lotId;
		this.DocType = docType;
		this.DocNo = docNo;
		this.Commodity = commodity;
		this.No_Bags = no_Bags;
		this.BagType = bagType;
		this.TotalQty = totalQty;
		this.BillNo = billNo;
		this.FarmerName = farmerName;
		this.CreateDate = createDate;
		this.ModifiedDate = modifiedDate;
		this.Moisture = moisture;
		this.Status = status;
		this.assayParamKeys = assayParamKeys;
		this.assayParamValues = assayParamValues;
		this.rate = rate;
		this.price = price;
		this.commissionAgentID = commissionAgentID;
		this.farmerVillage = farmerVillage;
		this.sixRNo = sixRNo;

	}

	/**
	 * Only seasonId is set; all other fields keep their defaults.
	 */
	public ModelLot(String season) {
		this.seasonId = season;
	}
	/**
	 * Leaves every field at its default: null Strings and BigDecimal, zero numbers and a false
	 * isHashed.
	 */
	public ModelLot(){

	}
	public String getLotId() {
		return LotId;
	}

	public void setLotId(String lotId) {
		this.LotId = lotId;
	}

	public String getDocType() {
		return DocType;
	}

	public void setDocType(String docType) {
		this.DocType = docType;
	}

	public String getDocNo() {
		return DocNo;
	}

	public void setDocNo(String docNo) {
		this.DocNo = docNo;
	}

	public String getCommodity() {
		return Commodity;
	}

	public void setCommodity(String commodity) {
		this.Commodity = commodity;
	}

	public int getNo_Bags() {
		return No_Bags;
	}

	public void setNo_Bags(int no_Bags) {
		No_Bags = no_Bags;
	}

	public String getBagType() {
		return BagType;
	}

	public void setBagType(String bagType) {
		BagType = bagType;
	}

	public String getTotalQty() {
		return TotalQty;
	}

	public void setTotalQty(String totalQty) {
		this.TotalQty = totalQty;
	}

	public String getBillNo() {
		return BillNo;
	}

	public void setBillNo(String billNo) {
		BillNo = billNo;
	}

	public String getFarmerName() {
		return FarmerName;
	}

	public void setFarmerName(String farmerName) {
		FarmerName = farmerName;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public String getModifiedDate() {
		return ModifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		ModifiedDate = modifiedDate;
	}

	public double getMoisture() {
		return Moisture;
	}

	public void setMoisture(double moisture) {
		Moisture = moisture;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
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

	public void setAssayParamValues(String assayParamValues) {
		this.assayParamValues = assayParamValues;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public String getCommissionAgentID() {
		return commissionAgentID;
	}

	public void setCommissionAgentID(String commissionAgentID) {
		this.commissionAgentID = commissionAgentID;
	}

	public String getFarmerVillage() {
		return farmerVillage;
	}

	public void setFarmerVillage(String farmerVillage) {
		this.farmerVillage = farmerVillage;
	}

	public String getSixRNo() {
		return sixRNo;
	}

	public void setSixRNo(String sixRNo) {
		this.sixRNo = sixRNo;
	}

	public String getCheckNo() {
		return checkNo;
	}

	public void setCheckNo(String checkNo) {
		this.checkNo = checkNo;
	}

	public String getGateEntryNo() {
		return gateEntryNo;
	}

	public void setGateEntryNo(String gateEntryNo) {
		this.gateEntryNo = gateEntryNo;
	}

	public String getCheckAmt() {
		return checkAmt;
	}

	public void setCheckAmt(String checkAmt) {
		this.checkAmt = checkAmt;
	}

	public String getInstType() {
		return InstType;
	}


	public void setInstType(String instType) {
		this.InstType = instType;
	}
	/**
	 * Covers only LotId through InstType, so seasonId, farmerId, rtype, isHashed and the later
	 * flags never appear in this text. A null field prints as "null", and price prints through
	 * BigDecimal.toString.
	 */
	@Override
	public String toString() {
		return "ModelLot [LotId=" + LotId + ", DocType=" + DocType + ", DocNo=" + DocNo + ", Commodity=" + Commodity
				+ ", No_Bags=" + No_Bags + ", BagType=" + BagType + ", TotalQty=" + TotalQty + ", BillNo=" + BillNo
				+ ", FarmerName=" + FarmerName + ", CreateDate=" + CreateDate + ", ModifiedDate=" + ModifiedDate
				+ ", Moisture=" + Moisture + ", Status=" + Status + ", assayParamKeys=" + assayParamKeys
				+ ", assayParamValues=" + assayParamValues + ", rate=" + rate + ", price=" + price
				+ ", commissionAgentID=" + commissionAgentID + ", farmerVillage=" + farmerVillage + ", sixRNo=" + sixRNo
				+ ", checkNo=" + checkNo + ", gateEntryNo=" + gateEntryNo + ", checkAmt=" + checkAmt + ", InstType="
				+ InstType + "]";
	}


	public boolean getIsHashed() {
		return isHashed;
	}


	/**
	 * Returns this for chaining, e.g. new ModelLot(season).setFarmerId(id).setIsHashed(true).
	 */
	public ModelLot setIsHashed(boolean isHashed) {
		this.isHashed = isHashed;
		return this;
	}

	public String getFarmerId() {
		return farmerId;
	}

	public ModelLot setFarmerId(String farmerId) {
		this.farmerId = farmerId;
		return this;
	}

	public String getSeasonId() {
		return seasonId;
	}

	public ModelLot setSeasonId(String seasonId) {
		this.seasonId = seasonId;
		return this;
	}

	/**
	 * The given file name is stored in profileImgPath, and getFarmerCropLiveImg returns it
	 * unchanged.
	 */
	public void setFarmerCropLiveImg(String filename) {
		profileImgPath = filename;
	}

	public String getFarmerCropLiveImg() {
		return profileImgPath;
	}

	public String getIsKYCVerified() {
		return isKYCVerified;
	}

	public void setIsKYCVerified(String isKYCVerified) {
		this.isKYCVerified = isKYCVerified;
	}

	public String getAuthType() {
		return authType;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	/**
	 * Static, so it returns the fixed serialization id without needing an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
