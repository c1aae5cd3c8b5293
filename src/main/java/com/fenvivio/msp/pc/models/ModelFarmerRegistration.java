/*
 * Mutable record of one farmer's registration details, flags and identifiers. It is filled either
 * through the 17-argument constructor or through setters, and most setters return this so calls
 * can be chained. No method checks or converts input, so each getter returns exactly what was last
 * stored; the one exception is getIsHashed, which turns an unset value into false. The object can
 * leave as Java serialized data, as a Gson JSON string from toJSON, or as the partial text of
 * toString.
 */
package com.fenvivio.msp.pc.models;

import com.google.gson.Gson;

import java.io.Serializable;

public class ModelFarmerRegistration implements Serializable
{
	/**
	 * Fixed version id for Java serialization; changing it makes earlier serialized instances fail
	 * to deserialize with InvalidClassException.
	 */
	private static final long	serialVersionUID	= -5599668998791180952L;
	private String				firstName;
	private String				fatherName;
	private String				market;
	private String				mobileNumber;
	/**
	 * Starts at -1 instead of Java's default 0, so an object built with the no-argument
	 * constructor and never given setAge reports -1; the long constructor overwrites it with
	 * whatever age it is passed.
	 */
	private int					age					= -1;
	private String				gender;
	private String				idProofNumber;
	private String				state;
	private String				district;
	private String				taluka;
	private String				village;
	private String				pincode;
	/**
	 * Capitalized field name: Gson writes JSON keys from field names, so toJSON emits this as
	 * "Address", and renaming the field changes that key. setAddress needs no this. prefix because
	 * its parameter is the lowercase address.
	 */
	private String				Address;
	private boolean				isSynced;
	private String				idProofType;
	private boolean				isManual;
	private String				modifiedDate;
	private String				categoryCode;
	private String				categoryName;
	/**
	 * Plain double that reads 0.0 until setTotalLand is called; it is one of the fields toString
	 * prints.
	 */
	private double				totalLand;
	private String				errorMsg;
	/**
	 * Capitalized like Address, so toJSON writes the key "FarmerTacId"; setFarmerTacId assigns it
	 * without this. because the parameter starts lowercase.
	 */
	private String				FarmerTacId;
	private String				encryptedDocNo;
	/**
	 * Boxed, so it stays null until setIsHashed runs. getIsHashed returns false while it is
	 * null.
	 */
	private Boolean				isHashed;
	/**
	 * Filled by setOldProofNumber and read by getOldProofNumber, whose names differ from the
	 * field; toJSON still uses the field name oldIdProofNumber as the key.
	 */
	private String				oldIdProofNumber;
	private String				createdDate;
	private String				creationMode;
	private boolean				isModified;
	private boolean				isImageModified;
	private boolean				isModifiedImageCaptured;
	private boolean				pendingStatus;
	private boolean				bankStatus;
	private String				profImgPath;
	private String				panno;
	private String				rationno;
	private String				userId;
	private String				stateCode;
	private String				stateName;
	private String				districtName;
	private String				semiMaskDoc;
	private String				imagePathName;
	private boolean				isCompleteRegDone;
	private String				authType;
	private String				dateofbirth;
	/**
	 * This field and the verification and auth markers after it are Strings, not booleans, so they
	 * keep any text given, including null, and nothing in this class interprets them.
	 */
	private String				isKYCVerified;
	private String				isAuthType;
	private String				isAuthFlag;
	private String							isAadhaarVerified;
	private String							isMobileNumberVerified;
	private String							newAadhaarEncrypt;
	private String							newAadhaarHash;
	/**
	 * Leaves every field at its default: null references, false flags, 0.0 for totalLand, and -1
	 * for age.
	 */
	public ModelFarmerRegistration()
	{
		
	}
	
	/**
	 * Sets 17 of the fields in one call, with address going into the capitalized Address field;
	 * every other field, such as fatherName, modifiedDate, totalLand and FarmerTacId, keeps its
	 * default.
	 */
	public ModelFarmerRegistration(String firstName, String market, String mobileNumber, int age, String gender, String idProofNumber, String state, String district, String taluka,
			String village, String pincode, String address, boolean isSynced, String idProofType, boolean isManual, String categoryCode, String categoryName)
	{
		super();
		this.firstName = firstName;
		this.market = market;
		this.mobileNumber = mobileNumber;
		this.age = age;
		this.gender = gender;
		this.idProofNumber = idProofNumber;
		this.state = state;
		this.district = district;
		this.taluka = taluka;
		this.village = village;
		this.pincode = pincode;
		this.Address = address;
		this.isSynced = isSynced;
		this.idProofType = idProofType;
		this.isManual = isManual;
		this.categoryCode = categoryCode;
		this.categoryName = categoryName;
	}
	
	public String getIsAuthFlag()
	{
		return isAuthFlag;
	}

	public void setIsAuthFlag(String isAuthFlag)
	{
		this.isAuthFlag = isAuthFlag;
	}

	public String getIsAuthType()
	{
		return isAuthType;
	}

	public void setIsAuthType(String isAuthType)
	{
		this.isAuthType = isAuthType;
	}

	public String getIsKYCVerified()
	{
		return isKYCVerified;
	}

	public void setIsKYCVerified(String isKYCVerified)
	{
		this.isKYCVerified = isKYCVerified;
	}

	public String getAuthType()
	{
		return authType;
	}



	public void setAuthType(String authType)
	{
		this.authType = authType;
	}



	public String getStateCode()
	{
		return stateCode;
	}



	public void setStateCode(String stateCode)
	{
		this.stateCode = stateCode;
	}



	public String getProfImgPath()
	{
		return profImgPath;
	}

	public void setProfImgPath(String profImgPath)
	{
		this.profImgPath = profImgPath;
	}

	/**
	 * Named after its field, so the getter is isCompleteRegDone() and the setter is
	 * setCompleteRegDone; isSynced/setSynced and isManual/setManual follow the same pattern.
	 */
	public boolean isCompleteRegDone()
	{
		return isCompleteRegDone;
	}

	public void setCompleteRegDone(boolean isCompleteRegDone)
	{
		this.isCompleteRegDone = isCompleteRegDone;
	}

	public String getImagePathName()
	{
		return imagePathName;
	}

	public void setImagePathName(String imagePathName)
	{
		this.imagePathName = imagePathName;
	}

	public String getSemiMaskDoc()
	{
		return semiMaskDoc;
	}

	public void setSemiMaskDoc(String semiMaskDoc)
	{
		this.semiMaskDoc = semiMaskDoc;
	}

	public String getDateofbirth()
	{
		return dateofbirth;
	}

	public void setDateofbirth(String dateofbirth)
	{
		this.dateofbirth = dateofbirth;
	}

	public String getRationno()
	{
		return rationno;
	}



	public void setRationno(String rationno)
	{
		this.rationno = rationno;
	}



	public String getPanno()
	{
		return panno;
	}

	public void setPanno(String panno)
	{
		this.panno = panno;
	}

	public String getFirstName()
	{
		return firstName;
	}

	
	public String getStateName()
	{
		return stateName;
	}



	public void setStateName(String stateName)
	{
		this.stateName = stateName;
	}



	public String getDistrictName()
	{
		return districtName;
	}



	public void setDistrictName(String districtName)
	{
		this.districtName = districtName;
	}



	/**
	 * Unlike the void setters above, this setter and most setters below return this, so calls can
	 * be chained; for example, new
	 * ModelFarmerRegistration().setFirstName(n).setAge(40).setSynced(false) builds one object in a
	 * single expression.
	 */
	public ModelFarmerRegistration setFirstName(String firstName)
	{
		this.firstName = firstName;
		return this;
	}
	
	public String getFatherName()
	{
		return fatherName;
	}
	
	public ModelFarmerRegistration setFatherName(String fatherName)
	{
		this.fatherName = fatherName;
		return this;
	}
	
	public String getMarket()
	{
		return market;
	}
	
	public ModelFarmerRegistration setMarket(String market)
	{
		this.market = market;
		return this;
	}
	
	public String getMobileNumber()
	{
		return mobileNumber;
	}
	
	public ModelFarmerRegistration setMobileNumber(String mobileNumber)
	{
		this.mobileNumber = mobileNumber;
		return this;
	}
	
	public int getAge()
	{
		return age;
	}
	
	public ModelFarmerRegistration setAge(int age)
	{
		this.age = age;
		return this;
	}
	
	public String getGender()
	{
		return gender;
	}
	
	public ModelFarmerRegistration setGender(String gender)
	{
		this.gender = gender;
		return this;
	}
	
	public String getIdProofNumber()
	{
		return idProofNumber;
	}
	
	public ModelFarmerRegistration setIdProofNumber(String idProofNumber)
	{
		this.idProofNumber = idProofNumber;
		return this;
	}
	
	public String getState()
	{
		return state;
	}
	
	public ModelFarmerRegistration setState(String state)
	{
		this.state = state;
		return this;
	}
	
	public String getDistrict()
	{
		return district;
	}
	
	public ModelFarmerRegistration setDistrict(String district)
	{
		this.district = district;
		return this;
	}
	
	public String getTaluka()
	{
		return taluka;
	}
	
	public ModelFarmerRegistration setTaluka(String taluka)
	{
		this.taluka = taluka;
		return this;
	}
	
	public String getVillage()
	{
		return village;
	}
	
	public ModelFarmerRegistration setVillage(String village)
	{
		this.village = village;
		return this;
	}
	
	public String getPincode()
	{
		return pincode;
	}
	
	public ModelFarmerRegistration setPincode(String pincode)
	{
		this.pincode = pincode;
		return this;
	}
	
	public String getAddress()
	{
		return Address;
	}
	
	public ModelFarmerRegistration setAddress(String address)
	{
		Address = address;
		return this;
	}
	
	public boolean isSynced()
	{
		return isSynced;
	}
	
	public ModelFarmerRegistration setSynced(boolean isSynced)
	{
		this.isSynced = isSynced;
		return this;
	}
	
	public String getIdProofType()
	{
		return idProofType;
	}
	
	public ModelFarmerRegistration setIdProofType(String idProofType)
	{
		this.idProofType = idProofType;
		return this;
	}
	
	public boolean isManual()
	{
		return isManual;
	}
	
	public ModelFarmerRegistration setManual(boolean isManual)
	{
		this.isManual = isManual;
		return this;
	}
	
	public String getModifiedDate()
	{
		return modifiedDate;
	}
	
	public ModelFarmerRegistration setModifiedDate(String modifiedDate)
	{
		this.modifiedDate = modifiedDate;
		return this;
	}
	
	public String getCategoryCode()
	{
		return categoryCode;
	}
	
	public ModelFarmerRegistration setCategoryCode(String categoryCode)
	{
		this.categoryCode = categoryCode;
		return this;
	}
	
	public String getCategoryName()
	{
		return categoryName;
	}
	
	public ModelFarmerRegistration setCategoryName(String categoryName)
	{
		this.categoryName = categoryName;
		return this;
	}

	public String getErrorMsg()
	{
		return errorMsg;
	}

	public ModelFarmerRegistration setErrorMsg(String errorMsg)
	{
		this.errorMsg = errorMsg;
		return this;
	}

	public String getFarmerTacId()
	{
		return FarmerTacId;
	}

	public ModelFarmerRegistration setFarmerTacId(String farmerTacId)
	{
		FarmerTacId = farmerTacId;
		return this;
	}

	public double getTotalLand()
	{
		return totalLand;
	}

	public ModelFarmerRegistration setTotalLand(double totalLand)
	{
		this.totalLand = totalLand;
		return this;
	}

	@Override
	public String toString()
	{
		// Prints only the fields declared from firstName through FarmerTacId. encryptedDocNo,
		// isHashed, createdDate, the image and status flags, and the identity and verification
		// fields declared later are all left out, so toJSON is the way to see the whole state.
		return "ModelFarmerRegistration [firstName=" + firstName + ", fatherName=" + fatherName + ", market=" + market + ", mobileNumber=" + mobileNumber + ", age=" + age + ", gender=" + gender + ", idProofNumber=" + idProofNumber + ", state=" + state + ", district=" + district + ", taluka=" + taluka + ", village=" + village + ", pincode="
				+ pincode + ", Address=" + Address + ", isSynced=" + isSynced + ", idProofType=" + idProofType + ", isManual=" + isManual + ", modifiedDate=" + modifiedDate  + ", categoryCode=" + categoryCode + ", categoryName=" + categoryName +", totalLand=" +totalLand + ", errorMsg=" + errorMsg
				+ ", FarmerTacId=" + FarmerTacId + "]";
	}
	
	public String getEncryptedDocNo()
	{
		return encryptedDocNo;
	}

	public ModelFarmerRegistration setEncryptedDocNo(String encryptedDocNo)
	{
		this.encryptedDocNo = encryptedDocNo;
		return this;
	}

	/**
	 * Returns isHashed, or false if it has not been set.
	 */
	public boolean getIsHashed()
	{
		return isHashed != null && isHashed;
	}

	public ModelFarmerRegistration setIsHashed(boolean isHashed)
	{
		// Autoboxes the primitive argument, so once this runs the field is never null again, and
		// no method in this class returns it to the unset state.
		this.isHashed = isHashed;
		return this;
	}

	public String getOldProofNumber()
	{
		return oldIdProofNumber;
	}
	
	public ModelFarmerRegistration setOldProofNumber(String unMaskedIdProofNumber)
	{
		this.oldIdProofNumber = unMaskedIdProofNumber;
		return this;
	}
	
	public String getCreatedDate()
	{
		return createdDate;
	}
	
	public ModelFarmerRegistration setCreatedDate(String createdDate)
	{
		this.createdDate = createdDate;
		return this;
	}
	
	public String getCreationMode()
	{
		return creationMode;
	}
	
	public ModelFarmerRegistration setCreationMode(String creationMode)
	{
		this.creationMode = creationMode;
		return this;
	}
	public boolean isModified()
	{
		return isModified;
	}

	/**
	 * Returns void, unlike its neighbours, so it cannot be chained; the same is true of
	 * setPendingStatus, setBankStatus and every setter from setAadharVerified to the end of the
	 * class.
	 */
	public void setModified(boolean isModified)
	{
		this.isModified = isModified;
	}
	
	public boolean getIsImageModified()
	{
		return isImageModified;
	}
	
	public ModelFarmerRegistration setIsImageModified(boolean isImageModified)
	{
		this.isImageModified = isImageModified;
		return this;
	}
	
	public boolean getIsModifiedImageCaptured()
	{
		return isModifiedImageCaptured;
	}
	
	public ModelFarmerRegistration setIsModifiedImageCaptured(boolean isModifiedImageCaptured)
	{
		this.isModifiedImageCaptured = isModifiedImageCaptured;
		return this;
	}
	
	public boolean isPendingStatus()
	{
		return pendingStatus;
	}

	public void setPendingStatus(boolean pendingStatus)
	{
		this.pendingStatus = pendingStatus;
	}
	
	public boolean isBankStatus()
	{
		return bankStatus;
	}

	public void setBankStatus(boolean bankStatus)
	{
		this.bankStatus = bankStatus;
	}
	public String toJSON()
	{
		// Builds a new Gson on each call and serializes every instance field under its declared
		// name, skipping the static serialVersionUID. Gson's default settings drop null fields, so
		// an unset isHashed or any unset String is absent from the output rather than written as
		// null. Primitive fields such as age at -1 or bankStatus at false always appear.
		return new Gson().toJson(this);
	}
	
	/**
	 * The setter is spelled setAadharVerified, while the field and getter use isAadhaarVerified,
	 * so callers must use these exact names.
	 */
	public void setAadharVerified(String isAadhaarVerified)
	{
		this.isAadhaarVerified = isAadhaarVerified;
	}
	
	public void setMobileNumberVerified(String isMobileNumberVerified)
	{
		this.isMobileNumberVerified = isMobileNumberVerified;
	}
	
	public String getIsAadhaarVerified()
	{
		return isAadhaarVerified;
	}
	
	public String getIsMobileNumberVerified()
	{
		return isMobileNumberVerified;
	}

	public String getUserId()
	{
		return userId;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}
	public String getNewAadhaarEncrypt()
	{
		return newAadhaarEncrypt;
	}

	public void setNewAadhaarEncrypt(String newAadhaarEncrypt)
	{
		this.newAadhaarEncrypt = newAadhaarEncrypt;
	}

	public String getNewAadhaarHash()
	{
		return newAadhaarHash;
	}

	public void setNewAadhaarHash(String newAadhaarHash)
	{
		this.newAadhaarHash = newAadhaarHash;
	}
}
