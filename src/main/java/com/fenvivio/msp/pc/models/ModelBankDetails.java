/*
 * Holds one bank account record for a farmer (account name and number, IFSC, bank, branch, ID
 * proof number and type) together with the flags and server reply fields that travel with it. It
 * implements Serializable, so a whole record can go through Java serialization. Some setters
 * return this so that calls can be chained, while the others return void. The class does no
 * validation. The only transformation is that setFarmerId trims the id it is given.
 */
package com.fenvivio.msp.pc.models;

import android.text.TextUtils;

import java.io.Serializable;

public class ModelBankDetails implements Serializable {
    /**
     * All of these are plain Strings with no format check, so an IFSC code or account number is
     * stored exactly as supplied, and each stays null until a constructor or setter fills it.
     */
    private String AccName,IFSCCode,BankName,BranchCode,AccNo,IDProofNo,IDProofType,modifiedDate;
    private String authFlag;
    private String isKYCVerified;
    private String authType;
    private String oldIDProofNo;
    private String createdDate;
    private boolean isCompleteRegDone;
    private String errorMessage,farmerId;
    /**
     * These flags are boxed Booleans, so each one has three states, with null until set as
     * distinct from false; a caller that unboxes one into a boolean gets a NullPointerException
     * while it is still null.
     */
    private Boolean isHashed;
    private Boolean isIFSCValid;
	private Boolean isImageModified;
    private int transcode;
    private String status;
	private boolean pendingStatus;

	public String getAuthFlag() {
		return authFlag;
	}

	public void setAuthFlag(String authFlag) {
		this.authFlag = authFlag;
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

	public boolean isCompleteRegDone() {
		return isCompleteRegDone;
	}

	public void setCompleteRegDone(boolean completeRegDone) {
		isCompleteRegDone = completeRegDone;
	}

	/**
	 * This is a primitive, so it reads false until set, but setModified takes a Boolean and
	 * unboxes it on assignment, so its argument must not be null.
	 */
	private boolean isModified;



	/**
	 * The fixed UID lets Java serialization read streams written by earlier builds whose fields
	 * are compatible; if the value changes, those streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 8236908510070498580L;

	/**
	 * Sets eight fields, isSynced among them. Every other field keeps its default: null for
	 * Strings and Booleans, false for booleans and 0 for transcode.
	 */
	public ModelBankDetails(String accName, String iFSCCode, String bankName, String branchCode, String accNo,String idProofNo,boolean isSynced,String idProofType) {
        super();
        AccName = accName;
        IFSCCode = iFSCCode;
        BankName = bankName;
        BranchCode = branchCode;
        AccNo = accNo;
        IDProofNo = idProofNo;
	    this.isSynced=isSynced;
	    this.IDProofType=idProofType;

    }

    public ModelBankDetails() {
    }

    public String getAccName() {
        return AccName;
    }

    public void setAccName(String accName) {
        AccName = accName;
    }

    public String getIFSCCode() {
        return IFSCCode;
    }

    public void setIFSCCode(String iFSCCode) {
        IFSCCode = iFSCCode;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBranchCode() {
        return BranchCode;
    }

    public void setBranchCode(String branchCode) {
        BranchCode = branchCode;
    }

    public String getAccNo() {
        return AccNo;
    }

    public void setAccNo(String accNo) {
        AccNo = accNo;
    }

    public String getIDProofNo() {
        return IDProofNo;
    }

    public void setIDProofNo(String iDProofNo) {
        IDProofNo = iDProofNo;
    }

    /**
     * This is declared below the constructor that assigns it, which is fine because Java field
     * order has no effect on initialisation here.
     */
    private boolean isSynced;
    public boolean isSynced() {
        return isSynced;
    }

    public void setSynced(boolean isSynced) {
        this.isSynced = isSynced;
    }

    public String getIDProofType() {
        return IDProofType;
    }

    public void setIDProofType(String ideProofType) {
        this.IDProofType = ideProofType;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    /**
     * Returns this so that setters can be chained, for example new
     * ModelBankDetails().setModifiedDate(m).setCreatedDate(c).setFarmerId(f).
     */
    public ModelBankDetails setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    	return this;
    }

    @Override
    public String toString() {
        // Lists only the nine identity and sync fields; the flags, createdDate, farmerId, status,
        // transcode and errorMessage are left out.
        return "ModelBankDetails [AccName=" + AccName + ", IFSCCode=" + IFSCCode + ", BankName=" + BankName
                + ", BranchCode=" + BranchCode + ", AccNo=" + AccNo + ", IDProofNo=" + IDProofNo + ", isSynced="
                + isSynced + ", IDProofType=" + IDProofType + ", modifiedDate=" + modifiedDate + "]";
    }

	public Boolean getIsHashed() {
		return isHashed;
	}

	public ModelBankDetails setIsHashed(Boolean hashed) {
		isHashed = hashed;
		return this;
	}

    public String getOldIDProofNo() {
        return oldIDProofNo;
    }

    public ModelBankDetails setOldIDProofNo(String oldIDProofNo) {
        this.oldIDProofNo = oldIDProofNo;
        return this;
    }

    public String getFarmerId() {
        return farmerId;
    }

    public ModelBankDetails setFarmerId(String farmerId) {
        // TextUtils.isEmpty is true for both null and "", so those two values are stored as given;
        // any other value is trimmed, so " F12 " becomes "F12".
        this.farmerId = !TextUtils.isEmpty(farmerId)?farmerId.trim():farmerId;
        return this;
    }
    public String getCreatedDate() {
        return createdDate;
    }

    public ModelBankDetails setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
        return this;
    }

	public Boolean getIsIFSCValid() {
		return isIFSCValid;
	}

	public ModelBankDetails setIsIFSCValid(Boolean IFSCValid) {
		isIFSCValid = IFSCValid;
		return this;
	}

	public boolean getModified() {
		return isModified;
	}

	public ModelBankDetails setModified(Boolean modified) {
		isModified = modified;
        return this;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * Reads 0 until setTranscode is called, so 0 cannot be told apart from a value that was never
	 * set.
	 */
	public int getTranscode() {
		return transcode;
	}

	public void setTranscode(int transcode) {
		this.transcode = transcode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Boolean getIsImageModified() {
		return isImageModified;
	}

	public ModelBankDetails setIsImageModified(Boolean imageModified) {
		isImageModified = imageModified;
		return this;
	}

	public boolean isPendingStatus() {
		return pendingStatus;
	}

	public void setPendingStatus(boolean pendingStatus) {
		this.pendingStatus = pendingStatus;
	}
}
