package com.fenvivio.msp.pc.models;

/**
 * A farmer of the FarmerMaster table, as the FR records of the farmer master download
 * and a synced registration give it. The document number is what the ID-number suggestions
 * show.
 */
public class ModelFarmer {

    private String farmerId;
    private String name;
    private String mobileNo;
    private String idType;
    private String idNumber;
    private String status;
    private String district;
    private String taluka;
    private String village;

    public ModelFarmer(String farmerId, String name, String mobileNo, String idType, String idNumber,
                       String status, String district, String taluka, String village) {
        this.farmerId = farmerId;
        this.name = name;
        this.mobileNo = mobileNo;
        this.idType = idType;
        this.idNumber = idNumber;
        this.status = status;
        this.district = district;
        this.taluka = taluka;
        this.village = village;
    }

    public String getFarmerId() {
        return farmerId;
    }

    public String getName() {
        return name;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getIdType() {
        return idType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getDistrict() {
        return district;
    }

    public String getTaluka() {
        return taluka;
    }

    public String getVillage() {
        return village;
    }
}
