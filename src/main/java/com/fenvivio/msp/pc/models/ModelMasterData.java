/*
 * Bundles a transaction code, a status and an app version with many lists of reference records,
 * such as commodities, farmers, locations, assay parameters, warehouse and mill mappings,
 * vehicles, lot settings and holidays, so they can be carried as one Serializable object. Each
 * list is set and read through its own accessor pair, and no method touches more than one field.
 * Setters keep the caller's list reference rather than copying it, and getters hand back that same
 * reference, so a change made through either side is seen by every holder of the object. A list
 * that has not been set reads as null.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelMasterData implements Serializable {

    /**
     * Fixed explicitly so serialized forms stay readable across changes that Java treats as
     * compatible, such as adding a field; changing this number makes every previously written
     * instance unreadable.
     */
    private static final long serialVersionUID = 3690288047239684863L;
    /**
     * transCode is a primitive int, so it reads as 0 rather than null until set, while status and
     * appVersion stay null.
     */
    private int transCode;
    private String status;
    private String appVersion;
    /**
     * Serializing the bundle also serializes every element of every non-null list, so each element
     * class must itself implement Serializable or writeObject fails with NotSerializableException.
     */
    private ArrayList<ModelCommodity> commoditiesList;
    private ArrayList<ModelFarmer> farmersList;
    private ArrayList<ModelState> locationStateList;
    private ArrayList<ModelLocation> locationTalukaList;
    private ArrayList<ModelDistrict> locationDistrictList;
    private ArrayList<ModelCategory> farmerCategoriesList;
    private ArrayList<ModelAssayParams> assayParamsArrayList;
    private ArrayList<ModelCA> CaList;
    private ArrayList<ModelInstumentType> instuemtType;
    private ArrayList<RejectionTypeModel> rejectType;
    private ArrayList<ModelCommodityGroup> NonMarketCommodityList;
    private ArrayList<ModelUOMConversionFactor> uomConversionFactorsList;
    private ArrayList<ModelLandDates> landDateDetails;
    private ArrayList<ModelMillWarehouseCode> modelMillWarehouseCodes;
    private ArrayList<ModelDistrictMandal> modelDistrictMandalArrayList;
    private ArrayList<ModelDispatchParam> dispatchParamList;
    private ArrayList<ModelMarketWhMap> marketWhMapList;
    /**
     * The element type is ModelGodownMillMap, and its accessors are setMarketMillMapArrayList and
     * getMarketMillMapList.
     */
    private ArrayList<ModelGodownMillMap> marketMillMapList;
    private ArrayList<ModelCenterGodownMaster> godownCenterList;

    private ArrayList<ModelUnifedCommodity> modelUnifedCommodityArrayList;
    /**
     * Uses the same ModelCommodity element type as commoditiesList but is a separate list with its
     * own accessors, so setting one does not affect the other.
     */
    private ArrayList<ModelCommodity> factorsList;

    private ArrayList<ModelEcropDetails> modelEcropDetailsArrayList;

    private ArrayList<ModelVehicleMaster> vehicleList;
    private ArrayList<ModelMCMLotDetails> modelMCMLotDetailsArrayList;

   private ArrayList<ModelDropDown> modelDropDownArrayList;

    private ArrayList<ModelGunnyBagDeposit> modelGunnyBagTypeArrayList;

    private ArrayList<ModelVariety> modelVarietyArrayList;

    private ArrayList<ModelHoliday> holidayList;

    public ArrayList<ModelVariety> getModelVarietyArrayList() {
        return modelVarietyArrayList;
    }

    /**
     * Stores the given reference as is; passing null clears the list, and the getter then returns
     * null again.
     */
    public void setModelVarietyArrayList(ArrayList<ModelVariety> modelVarietyArrayList) {
        this.modelVarietyArrayList = modelVarietyArrayList;
    }

    public void setModelGunnyBagTypeArrayList(ArrayList<ModelGunnyBagDeposit> modelGunnyBagTypeArrayList) {
        this.modelGunnyBagTypeArrayList = modelGunnyBagTypeArrayList;
    }

    public ArrayList<ModelGunnyBagDeposit> getModelGunnyBagTypeArrayList() {
        return modelGunnyBagTypeArrayList;
    }

    public ArrayList<ModelDropDown> getModelDropDownArrayList() {
        return modelDropDownArrayList;
    }

    public void setModelDropDownArrayList(ArrayList<ModelDropDown> modelDropDownArrayList) {
        this.modelDropDownArrayList = modelDropDownArrayList;
    }

    public ArrayList<ModelMCMLotDetails> getModelMCMLotDetailsArrayList() {
        return modelMCMLotDetailsArrayList;
    }

    public void setModelMCMLotDetailsArrayList(ArrayList<ModelMCMLotDetails> modelMCMLotDetailsArrayList) {
        this.modelMCMLotDetailsArrayList = modelMCMLotDetailsArrayList;
    }

    public ArrayList<ModelVehicleMaster> getVehicleList() {
        return vehicleList;
    }

    public void setVehicleList(ArrayList<ModelVehicleMaster> vehicleList) {
        this.vehicleList = vehicleList;
    }

    public ArrayList<ModelEcropDetails> getModelEcropDetailsArrayList() {
        return modelEcropDetailsArrayList;
    }

    public void setModelEcropDetailsArrayList(ArrayList<ModelEcropDetails> modelEcropDetailsArrayList) {
        this.modelEcropDetailsArrayList = modelEcropDetailsArrayList;
    }

    public ArrayList<ModelUnifedCommodity> getModelUnifedCommodityArrayList() {
        return modelUnifedCommodityArrayList;
    }

    public void setModelUnifedCommodityArrayList(ArrayList<ModelUnifedCommodity> modelUnifedCommodityArrayList) {
        this.modelUnifedCommodityArrayList = modelUnifedCommodityArrayList;
    }

    public ArrayList<ModelCommodity> getFactorsList() {
        return factorsList;
    }

    public void setFactorsList(ArrayList<ModelCommodity> factorsList) {
        this.factorsList = factorsList;
    }

    public ArrayList<ModelHoliday> getHolidayList() {
        return holidayList;
    }

    public void setHolidayList(ArrayList<ModelHoliday> holidayList) {
        this.holidayList = holidayList;
    }

    public int getTransCode() {
        return transCode;
    }

    public void setTransCode(int transCode) {
        this.transCode = transCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<ModelCommodity> getCommoditiesList() {
        return commoditiesList;
    }

    public void setCommoditiesList(ArrayList<ModelCommodity> commoditiesList) {
        this.commoditiesList = commoditiesList;
    }

    public ArrayList<ModelFarmer> getFarmersList() {
        return farmersList;
    }

    public void setFarmersList(ArrayList<ModelFarmer> farmersList) {
        this.farmersList = farmersList;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public ArrayList<ModelState> getLocationStateList() {
        return locationStateList;
    }

    /**
     * The parameter is named locationList but is stored in locationStateList, which is the field
     * getLocationStateList returns.
     */
    public void setLocationStateList(ArrayList<ModelState> locationList) {
        this.locationStateList = locationList;
    }

    public ArrayList<ModelAssayParams> getAssayParamsArrayList() {
        return assayParamsArrayList;
    }

    public void setAssayParamsArrayList(ArrayList<ModelAssayParams> assayParamsArrayList) {
        this.assayParamsArrayList = assayParamsArrayList;
    }

    public ArrayList<ModelCategory> getFarmerCategoriesList() {
        return farmerCategoriesList;
    }

    public void setFarmerCategoriesList(ArrayList<ModelCategory> farmerCategoriesList) {
        this.farmerCategoriesList = farmerCategoriesList;
    }

    public ArrayList<ModelCA> getCaList() {
        return CaList;
    }

    public void setCaList(ArrayList<ModelCA> caList) {
        // Assigns without this because the parameter caList differs in case from the field CaList,
        // so nothing is shadowed.
        CaList = caList;
    }

    public ArrayList<ModelInstumentType> getInstuemtType() {
        return instuemtType;
    }

    public void setInstuemtType(ArrayList<ModelInstumentType> instuemtType) {
        this.instuemtType = instuemtType;
    }

    public ArrayList<RejectionTypeModel> getRejectType() {
        return rejectType;
    }

    public void setRejectType(ArrayList<RejectionTypeModel> rejectType) {
        this.rejectType = rejectType;
    }

    public ArrayList<ModelDistrict> getLocationDistrictList() {
        return locationDistrictList;
    }

    public void setLocationDistrictList(ArrayList<ModelDistrict> locationDistrictList) {
        this.locationDistrictList = locationDistrictList;
    }

    public ArrayList<ModelLocation> getLocationTalukaList() {
        return locationTalukaList;
    }

    public void setLocationTalukaList(ArrayList<ModelLocation> locationTalukaList) {
        this.locationTalukaList = locationTalukaList;
    }

    public ArrayList<ModelCommodityGroup> getNonMarketCommodityList() {
        return NonMarketCommodityList;
    }

    public void setNonMarketCommodityList(ArrayList<ModelCommodityGroup> nonMarketCommodityList) {
        // Same case-differing assignment as setCaList.
        NonMarketCommodityList = nonMarketCommodityList;
    }

    public ArrayList<ModelUOMConversionFactor> getUomConversionFactorsList() {
        return uomConversionFactorsList;
    }

    /**
     * Returns this so the call can be chained with setLandDateDetails and other calls. Because the
     * return type is not void, java.beans introspection does not treat it as the setter of the
     * uomConversionFactorsList property.
     */
    public ModelMasterData setUomConversionFactorsList(ArrayList<ModelUOMConversionFactor> uomConversionFactorsList) {
        this.uomConversionFactorsList = uomConversionFactorsList;
        return this;
    }

    public ArrayList<ModelLandDates> getLandDateDetails() {
        return landDateDetails;
    }

    /**
     * Also returns this for chaining, with the same effect on bean introspection as
     * setUomConversionFactorsList.
     */
    public ModelMasterData setLandDateDetails(ArrayList<ModelLandDates> landDateDetails) {
        this.landDateDetails = landDateDetails;
        return this;
    }

    public ArrayList<ModelMillWarehouseCode> getModelMillWarehouseCodes() {
        return modelMillWarehouseCodes;
    }

    public void setModelMillWarehouseCodes(ArrayList<ModelMillWarehouseCode> modelMillWarehouseCodes) {
        this.modelMillWarehouseCodes = modelMillWarehouseCodes;
    }

    public ArrayList<ModelDistrictMandal> getModelDistrictMandalArrayList() {
        return modelDistrictMandalArrayList;
    }

    public void setModelDistrictMandalArrayList(ArrayList<ModelDistrictMandal> modelDistrictMandalArrayList) {
        this.modelDistrictMandalArrayList = modelDistrictMandalArrayList;
    }

    /**
     * The setter name ends in ArrayList while the getter is getDispatchParamList, so name-based
     * bean tools see two different properties. Code must call this exact name to fill the list
     * that getDispatchParamList reads.
     */
    public void setDispatchParamArrayList(ArrayList<ModelDispatchParam> dispatchParamList){
        this.dispatchParamList = dispatchParamList;
    }

    public ArrayList<ModelDispatchParam> getDispatchParamList() {
        return dispatchParamList;
    }

    /**
     * Same naming split as the dispatch parameters: setMarketWhMapArrayList fills the field that
     * getMarketWhMapList returns.
     */
    public void setMarketWhMapArrayList(ArrayList<ModelMarketWhMap> marketWhMapList){
        this.marketWhMapList = marketWhMapList;
    }

    public ArrayList<ModelMarketWhMap> getMarketWhMapList(){
        return marketWhMapList;
    }

    /**
     * Fills marketMillMapList, which getMarketMillMapList returns; the setter and getter names
     * differ in the same way as the two pairs above.
     */
    public void setMarketMillMapArrayList(ArrayList<ModelGodownMillMap> marketMillMapList){
        this.marketMillMapList = marketMillMapList;
    }

    public ArrayList<ModelGodownMillMap> getMarketMillMapList(){
        return this.marketMillMapList;
    }

    public ArrayList<ModelCenterGodownMaster> getGodownCenterList() {
        return godownCenterList;
    }

    /**
     * Like every other setter here, it does no null or empty check, so an empty list and null are
     * both stored as given.
     */
    public void setGodownCenterList(ArrayList<ModelCenterGodownMaster> godownCenterList) {
        this.godownCenterList = godownCenterList;
    }
}
