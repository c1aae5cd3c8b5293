/*
 * Holds twenty-two string fields with one getter and setter each, ranging from response code and
 * message and user and session ids to counts, quantities, names and amounts. Nothing is computed
 * here: every figure, including totals and budget amounts, is kept as the text it was given. Only
 * the default constructor exists, so every field starts null, and the class does not implement
 * Serializable.
 */
package com.fenvivio.msp.pc.models;

public class ModelSummaryReportResponse {

    /**
     * All twenty-two fields are declared in one statement with package access, so other classes in
     * this package can read and write them directly without going through the accessors.
     */
    String responseCode, responseMsg, userId, sessionId, totalFarmerRegistered, farmerBenefitted, scheduledFarmer, procurementQty, totalBags,
            payementCreditedfarm, dispatchQty, dispatchBag, procurementLimit, marketCode, marketdescription, stateAgencyName,
            districtAgencyName,marketDistrictName, societyName, totalInvpQty, utilizedBudget, totalPaymentAmount;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * userId and sessionId sit in the same object as the report figures, so one instance carries
     * both the identifiers and the values.
     */
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getTotalFarmerRegistered() {
        return totalFarmerRegistered;
    }

    public void setTotalFarmerRegistered(String totalFarmerRegistered) {
        this.totalFarmerRegistered = totalFarmerRegistered;
    }

    public String getFarmerBenefitted() {
        return farmerBenefitted;
    }

    public void setFarmerBenefitted(String farmerBenefitted) {
        this.farmerBenefitted = farmerBenefitted;
    }

    public String getScheduledFarmer() {
        return scheduledFarmer;
    }

    public void setScheduledFarmer(String scheduledFarmer) {
        this.scheduledFarmer = scheduledFarmer;
    }

    /**
     * Quantities such as this one, totalBags and dispatchQty are plain text, so comparing or
     * summing them means the caller must parse them, and a null or non-numeric value fails at that
     * point rather than here.
     */
    public String getProcurementQty() {
        return procurementQty;
    }

    public void setProcurementQty(String procurementQty) {
        this.procurementQty = procurementQty;
    }

    public String getTotalBags() {
        return totalBags;
    }

    public void setTotalBags(String totalBags) {
        this.totalBags = totalBags;
    }

    /**
     * Accessor names follow the field spelling exactly, so bean-style tools see this property as
     * payementCreditedfarm, and renaming either the field or the methods changes the property name
     * those tools produce.
     */
    public String getPayementCreditedfarm() {
        return payementCreditedfarm;
    }

    public void setPayementCreditedfarm(String payementCreditedfarm) {
        this.payementCreditedfarm = payementCreditedfarm;
    }

    public String getDispatchQty() {
        return dispatchQty;
    }

    public void setDispatchQty(String dispatchQty) {
        this.dispatchQty = dispatchQty;
    }

    public String getDispatchBag() {
        return dispatchBag;
    }

    public void setDispatchBag(String dispatchBag) {
        this.dispatchBag = dispatchBag;
    }

    public String getProcurementLimit() {
        return procurementLimit;
    }

    public void setProcurementLimit(String procurementLimit) {
        this.procurementLimit = procurementLimit;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    /**
     * The same spelling rule applies here: the lowercase d gives the property name
     * marketdescription.
     */
    public String getMarketdescription() {
        return marketdescription;
    }

    public void setMarketdescription(String marketdescription) {
        this.marketdescription = marketdescription;
    }

    public String getStateAgencyName() {
        return stateAgencyName;
    }

    public void setStateAgencyName(String stateAgencyName) {
        this.stateAgencyName = stateAgencyName;
    }

    public String getDistrictAgencyName() {
        return districtAgencyName;
    }

    public void setDistrictAgencyName(String districtAgencyName) {
        this.districtAgencyName = districtAgencyName;
    }

    public String getMarketDistrictName() {
        return marketDistrictName;
    }

    public void setMarketDistrictName(String marketDistrictName) {
        this.marketDistrictName = marketDistrictName;
    }

    public String getSocietyName() {
        return societyName;
    }

    public void setSocietyName(String societyName) {
        this.societyName = societyName;
    }

    public String getTotalInvpQty() {
        return totalInvpQty;
    }

    public void setTotalInvpQty(String totalInvpQty) {
        this.totalInvpQty = totalInvpQty;
    }

    public String getUtilizedBudget() {
        return utilizedBudget;
    }

    public void setUtilizedBudget(String utilizedBudget) {
        this.utilizedBudget = utilizedBudget;
    }

    /**
     * Amounts such as this one and utilizedBudget are strings too, so this class does no rounding
     * or currency formatting.
     */
    public String getTotalPaymentAmount() {
        return totalPaymentAmount;
    }

    public void setTotalPaymentAmount(String totalPaymentAmount) {
        this.totalPaymentAmount = totalPaymentAmount;
    }
}
