/*
 * Packs a transaction code, a status, an app version, a failure status and many ArrayList fields
 * of other model types into one Serializable container with getters and setters. The
 * seven-argument constructor fills the code and six lists and starts the inventory list empty. The
 * no-argument constructor leaves every list null, so readers must check each list before
 * iterating. Setters store the caller's list object and getters return it directly, so a change
 * made through either reference shows up on the other side. Serializing an instance succeeds only
 * if every element in its lists is serializable as well.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelTransactionsMasterData implements Serializable {
    private static final long serialVersionUID = 3690288047239684863L;

    /**
     * An int, so an unset code reads as 0 rather than null.
     */
    private int transCode;
    /**
     * status and failureStatus are separate strings with their own setters, and nothing here keeps
     * them consistent with each other or with transCode.
     */
    private String status, appVersion;
    private ArrayList<ModelRequestOrders> requestOrdersList;
    private ArrayList<ModelLot> lotsList;
    private ArrayList<ModelDispatchTransactions> dispatchList;
    private ArrayList<ModelFarmerRegistration> farmersRegList;
    private ArrayList<ModelBankDetails> farmersBankList;
    private ArrayList<ModelLandDetails> farmersLandList;
    private ArrayList<ModelViewInventory> inventoriesList;
    private ArrayList<ModelDOFromPCHolder> receiptList;
    private ArrayList<ModelRejectionDetails> rejectionList;

    private ArrayList<ModelLotRejectionDetails> lotrejectionList;
    /**
     * This field and modelLotwiseDispatchSummariesList have package access, so classes in the same
     * package can reach them without the accessors.
     */
    ArrayList<ModelAssayingRejectionDetails> dispatchAssayingRejectionList;
    private ArrayList<ModelDispatchAssaying> dispAssayList;

    /**
     * Reached through getRejectedLotsList and setRejectedLotsList; the setter assigns it without
     * this. because the parameter name starts with a lowercase letter.
     */
    private ArrayList<ModelRejectLot> RejectedLotsList;

    private String failureStatus;
    /**
     * The pending lists use the same element types as farmersRegList, farmersBankList and
     * farmersLandList, so an element's type alone does not tell which list it came from.
     */
    private ArrayList<ModelFarmerRegistration> farmerPendingList;
    private ArrayList<ModelBankDetails> bankPendingList;
    private ArrayList<ModelLandDetails> landPendingList;

    /**
     * Exposed only through getDispatchLotList and setDispatchLotList, whose names differ from this
     * field's. lotsForlotWiseDispatchList below is a separate list of the same element type with
     * its own accessors.
     */
    private ArrayList<ModelDispatchLot> lotwiseDispatchList;
    ArrayList<ModelLotwiseDispatchSummary> modelLotwiseDispatchSummariesList;

    private ArrayList<ModelDispatchLot> lotsForlotWiseDispatchList;

    /**
     * landYieldList and landYieldPendingList share an element type but are independent references,
     * so moving an entry from one to the other is up to the caller.
     */
    private ArrayList<ModelFarmerLandYieldLimit> landYieldList;
    private ArrayList<ModelFarmerLandYieldLimit> landYieldPendingList;

    private ArrayList<ModelNewLot> newLotsList;

    public ArrayList<ModelNewLot> getNewLotsList() {
        return newLotsList;
    }

    public void setNewLotsList(ArrayList<ModelNewLot> newLotsList) {
        this.newLotsList = newLotsList;
    }

    public ArrayList<ModelLotwiseDispatchSummary> getModelLotwiseDispatchSummariesList() {
        return modelLotwiseDispatchSummariesList;
    }

    public void setModelLotwiseDispatchSummariesList(ArrayList<ModelLotwiseDispatchSummary> modelLotwiseDispatchSummariesList) {
        this.modelLotwiseDispatchSummariesList = modelLotwiseDispatchSummariesList;
    }

    public ArrayList<ModelDispatchLot> getLotsForlotWiseDispatchList() {
        return lotsForlotWiseDispatchList;
    }

    public void setLotsForlotWiseDispatchList(ArrayList<ModelDispatchLot> lotsForlotWiseDispatchList) {
        this.lotsForlotWiseDispatchList = lotsForlotWiseDispatchList;
    }

    public ArrayList<ModelFarmerLandYieldLimit> getLandYieldList() {
        return landYieldList;
    }

    public void setLandYieldList(ArrayList<ModelFarmerLandYieldLimit> landYieldList) {
        this.landYieldList = landYieldList;
    }

    public ArrayList<ModelFarmerLandYieldLimit> getLandYieldPendingList() {
        return landYieldPendingList;
    }

    public void setLandYieldPendingList(ArrayList<ModelFarmerLandYieldLimit> landYieldPendingList) {
        this.landYieldPendingList = landYieldPendingList;
    }

    /**
     * Leaves transCode at 0 and every reference field null, including inventoriesList, which the
     * other constructor initialises.
     */
    public ModelTransactionsMasterData() {

    }

    /**
     * Stores the six lists as given, without copying them, and creates a new empty
     * inventoriesList. For an instance built this way, getInventoriesList returns null only if
     * setInventoriesList is later called with null. All other lists and strings stay null.
     */
    public ModelTransactionsMasterData(int transCode, ArrayList<ModelRequestOrders> requestOrdersList, ArrayList<ModelLot> lotsList,
                                       ArrayList<ModelDispatchTransactions> dispatchList, ArrayList<ModelFarmerRegistration> farmersRegList,
                                       ArrayList<ModelBankDetails> farmersBankList, ArrayList<ModelLandDetails> farmersLandList) {

        this.transCode = transCode;
        this.requestOrdersList = requestOrdersList;
        this.lotsList = lotsList;
        this.dispatchList = dispatchList;
        this.farmersRegList = farmersRegList;
        this.farmersBankList = farmersBankList;
        this.farmersLandList = farmersLandList;
        this.inventoriesList = new ArrayList<>();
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

    /**
     * appVersion is only stored and returned; nothing here compares or validates it.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
    public String getAppVersion() {
        return appVersion;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFailureStatus() {
        return failureStatus;
    }

    public void setFailureStatus(String failureStatus) {
        this.failureStatus = failureStatus;
    }

    public ArrayList<ModelRequestOrders> getRequestOrdersList() {
        return requestOrdersList;
    }

    public void setRequestOrdersList(ArrayList<ModelRequestOrders> requestOrdersList) {
        this.requestOrdersList = requestOrdersList;
    }

    public ArrayList<ModelLot> getLotsList() {
        return lotsList;
    }

    public void setLotsList(ArrayList<ModelLot> lotsList) {
        this.lotsList = lotsList;
    }

    public ArrayList<ModelDispatchTransactions> getDispatchList() {
        return dispatchList;
    }

    public void setDispatchList(ArrayList<ModelDispatchTransactions> dispatchList) {
        this.dispatchList = dispatchList;
    }

    public ArrayList<ModelFarmerRegistration> getFarmersRegList() {
        return farmersRegList;
    }

    public void setFarmersRegList(ArrayList<ModelFarmerRegistration> farmersRegList) {
        this.farmersRegList = farmersRegList;
    }

    public ArrayList<ModelBankDetails> getFarmersBankList() {
        return farmersBankList;
    }

    public void setFarmersBankList(ArrayList<ModelBankDetails> farmersBankList) {
        this.farmersBankList = farmersBankList;
    }

    public ArrayList<ModelLandDetails> getFarmersLandList() {
        return farmersLandList;
    }

    public void setFarmersLandList(ArrayList<ModelLandDetails> farmersLandList) {
        this.farmersLandList = farmersLandList;
    }

    public ArrayList<ModelViewInventory> getInventoriesList() {
        return inventoriesList;
    }

    public void setInventoriesList(ArrayList<ModelViewInventory> inventoriesList) {
        this.inventoriesList = inventoriesList;
    }

    public ArrayList<ModelDOFromPCHolder> getReceiptList() {
        return receiptList;
    }

    public void setReceiptList(ArrayList<ModelDOFromPCHolder> receiptList) {
        this.receiptList = receiptList;
    }

    public ArrayList<ModelRejectionDetails> getRejectionList() {
        return rejectionList;
    }

    public void setRejectionList(ArrayList<ModelRejectionDetails> rejectionList) {
        this.rejectionList = rejectionList;
    }

    public ArrayList<ModelLotRejectionDetails> getLotrejectionList() {
        return lotrejectionList;
    }

    public void setLotrejectionList(ArrayList<ModelLotRejectionDetails> lotrejectionList) {
        this.lotrejectionList = lotrejectionList;
    }

    public ArrayList<ModelAssayingRejectionDetails> getDispatchAssayingRejectionList() {
        return dispatchAssayingRejectionList;
    }

    public void setDispatchAssayingRejectionList(ArrayList<ModelAssayingRejectionDetails> dispatchAssayingRejectionList) {
        this.dispatchAssayingRejectionList = dispatchAssayingRejectionList;
    }

    /**
     * Reads dispAssayList. The accessors use the longer name DispatchAssayList while the field
     * name is shortened, so search for dispAssayList when tracing where it is written.
     */
    public ArrayList<ModelDispatchAssaying> getDispatchAssayList() {
        return dispAssayList;
    }

    public void setDispatchAssayList(ArrayList<ModelDispatchAssaying> dispAssayList) {
        this.dispAssayList = dispAssayList;
    }

    public ArrayList<ModelRejectLot> getRejectedLotsList() {
        return RejectedLotsList;
    }

    public void setRejectedLotsList(ArrayList<ModelRejectLot> rejectedLotsList) {
        RejectedLotsList = rejectedLotsList;
    }

    public ArrayList<ModelFarmerRegistration> getFarmerPendingList() {
        return farmerPendingList;
    }

    public void setFarmerPendingList(ArrayList<ModelFarmerRegistration> farmerPendingList) {
        this.farmerPendingList = farmerPendingList;
    }

    public ArrayList<ModelBankDetails> getBankPendingList() {
        return bankPendingList;
    }

    public void setBankPendingList(ArrayList<ModelBankDetails> bankPendingList) {
        this.bankPendingList = bankPendingList;
    }

    public ArrayList<ModelLandDetails> getLandPendingList() {
        return landPendingList;
    }

    public void setLandPendingList(ArrayList<ModelLandDetails> landPendingList) {
        this.landPendingList = landPendingList;
    }

    public ArrayList<ModelDispatchLot> getDispatchLotList() {
        return lotwiseDispatchList;
    }

    /**
     * The parameter is named lotsForlotWiseDispatchList, but the value goes to lotwiseDispatchList
     * and not to the field with that name; setLotsForlotWiseDispatchList is the method that
     * changes that field.
     */
    public void setDispatchLotList(ArrayList<ModelDispatchLot> lotsForlotWiseDispatchList) {
        this.lotwiseDispatchList = lotsForlotWiseDispatchList;
    }
}
