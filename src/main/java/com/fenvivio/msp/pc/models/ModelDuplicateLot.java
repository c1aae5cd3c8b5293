/*
 * Describes one lot with its document, commodity, bag and quantity figures, farmer, dates, status,
 * assay parameter strings, rate and price, plus a transcode, an error message and an optional list
 * of other lots in modelDuplcateLots. The 18-argument constructor fills the core lot fields.
 * Inventory quantities, market code, variety, dispatch origin, image path, season, auth flag and
 * the hashed flag are set afterwards through setters. FarmerName, isDuplicate and FarmerRegID have
 * no setters and can only come from that constructor. Setters for LotId, Status, TransCode,
 * ErrorMsg and isHashed return this so they can be chained; the rest return void.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class ModelDuplicateLot implements Serializable{


	private static final long serialVersionUID = 4232810971568556507L;


	private String LotId;

	private String DocType;

	private String DocNo;

	private String Commodity;

	/**
	 * Bag count and total quantity are kept as text, while inventoryQty and bagInvQty below are
	 * doubles, so any arithmetic on the first two needs parsing by the caller.
	 */
	private String No_Bags;

	private String BagType;

	private String TotalQty;

	private String BillNo;

	private String FarmerName;

	private String CreateDate;

	private String ModifiedDate;

	private String Status;

	/**
	 * Keys and values are held as two separate strings; nothing here ties or splits them, so their
	 * pairing depends on the code that builds them.
	 */
	private String assayParamKeys;

	private String assayParamValues;

	/**
	 * rate is a double and price a BigDecimal; the two are set independently and neither is
	 * computed from the other here.
	 */
	private double rate;

	private BigDecimal price;

	private String isDuplicate;

	private String FarmerRegID;

	/**
	 * A nested list of lots of this same type, null until setModelDuplcateLots is called.
	 */
	private ArrayList<ModelDuplicateLot> modelDuplcateLots;
	
	private int TransCode;
	
	private String ErrorMsg;
	
	private String mktCode;
	
	private double inventoryQty;
	
	private double bagInvQty;
	
	/**
	 * A Boolean object rather than a primitive, so getIsHashed returns null when it was never set,
	 * and unboxing that into a boolean throws a NullPointerException.
	 */
	private Boolean isHashed;
	
	private String variety;
	
	private String dispatchFrom;
	
	private String profImgPath;
	
	private String seasonId;
	
	private String authFlag;
	    
	

	public String getAuthFlag() {
		return authFlag;
	}

	
	public void setAuthFlag(String authFlag) {
		this.authFlag = authFlag;
	}


	
	public String getProfImgPath() {
		return profImgPath;
	}

	public void setProfImgPath(String profImgPath) {
		this.profImgPath = profImgPath;
	}


	public String getDispatchFrom() {
		return dispatchFrom;
	}


	public void setDispatchFrom(String dispatchFrom) {
		this.dispatchFrom = dispatchFrom;
	}


	public String getVariety() {
		return variety;
	}


	public void setVariety(String variety) {
		this.variety = variety;
	}


	public String getLotId() {
		return LotId;
	}


	/**
	 * Parameters map one to one, in order, onto the fields declared above from LotId through
	 * FarmerRegID; every later field keeps its default of null, 0 or 0.0.
	 */
	public ModelDuplicateLot(String lotId, String docType, String docNo, String commodity,
								String no_Bags, String bagType, String totalQty, String billNo, String farmerName,
								String createDate, String modifiedDate, String status, String assayParamKeys,
								String assayParamValues, double rate, BigDecimal price, String isDuplicate,
								String farmerRegID) {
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
		this.Status = status;
		this.assayParamKeys = assayParamKeys;
		this.assayParamValues = assayParamValues;
		this.rate = rate;
		this.price = price;
		this.isDuplicate = isDuplicate;
		this.FarmerRegID = farmerRegID;
	}


	/**
	 * Leaves every field at its default; FarmerName, isDuplicate and FarmerRegID then stay null
	 * since they have no setters.
	 */
	public ModelDuplicateLot() {}
	
	
	public ModelDuplicateLot setLotId(String lotId) {
		LotId = lotId;
		return this;
	}


	public String getDocType() {
		return DocType;
	}


	public void setDocType(String docType) {
		DocType = docType;
	}


	public String getDocNo() {
		return DocNo;
	}


	public void setDocNo(String docNo) {
		DocNo = docNo;
	}


	public String getCommodity() {
		return Commodity;
	}


	public void setCommodity(String commodity) {
		Commodity = commodity;
	}


	public String getNo_Bags() {
		return No_Bags;
	}


	public void setNo_Bags(String no_Bags) {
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
		TotalQty = totalQty;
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


	public String getStatus() {
		return Status;
	}

	public ModelDuplicateLot setStatus(String status) {
		Status = status;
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


	public String getIsDuplicate() {
		return isDuplicate;
	}


	
	public String getFarmerRegID() {
		return FarmerRegID;
	}


	public ArrayList<ModelDuplicateLot> getModelDuplcateLots() {
		return modelDuplcateLots;
	}


	public void setModelDuplcateLots(ArrayList<ModelDuplicateLot> modelDuplcateLots) {
		this.modelDuplcateLots = modelDuplcateLots;
	}


	/**
	 * Lists the constructor fields and the nested lot list, whose elements print through their own
	 * toString; TransCode, ErrorMsg, the inventory quantities and every field declared after them
	 * are left out of the text.
	 */
	@Override
	public String toString() {
		return "ModelDuplicateLot [LotId=" + LotId + ", DocType=" + DocType + ", DocNo=" + DocNo + ", Commodity="
				+ Commodity + ", No_Bags=" + No_Bags + ", BagType=" + BagType + ", TotalQty=" + TotalQty + ", BillNo="
				+ BillNo + ", FarmerName=" + FarmerName + ", CreateDate=" + CreateDate + ", ModifiedDate="
				+ ModifiedDate + ", Status=" + Status + ", assayParamKeys=" + assayParamKeys + ", assayParamValues="
				+ assayParamValues + ", rate=" + rate + ", price=" + price + ", isDuplicate=" + isDuplicate
				+ ", FarmerRegID=" + FarmerRegID + ", modelDuplcateLots=" + modelDuplcateLots + "]";
	}


	public int getTransCode() {
		return TransCode;
	}


	/**
	 * Returns this so a status object can be built in one expression, for example new
	 * ModelDuplicateLot().setTransCode(code).setErrorMsg(msg).
	 */
	public ModelDuplicateLot setTransCode(int transCode) {
		TransCode = transCode;
		return this;
	}


	public String getErrorMsg() {
		return ErrorMsg;
	}


	public ModelDuplicateLot setErrorMsg(String errorMsg) {
		ErrorMsg = errorMsg;
		return this;
	}

	public void setMktCode(String mktCode) {
		this.mktCode = mktCode;
	}

	public double getInventoryQty() {
		return inventoryQty;
	}

	public void setInventoryQty(double inventoryQty) {
		this.inventoryQty = inventoryQty;
	}

	public double getBagInvQty() {
		return bagInvQty;
	}

	public void setBagInvQty(double bagInvQty) {
		this.bagInvQty = bagInvQty;
	}

	public Boolean getIsHashed() {
		return isHashed;
	}

	public ModelDuplicateLot setIsHashed(Boolean isHashed) {
		this.isHashed = isHashed;
		return this;
	}

	
	public String getSeasonId() {
		return seasonId;
	}


	public void setSeasonId(String seasonId) {
		this.seasonId = seasonId;
	}
}
