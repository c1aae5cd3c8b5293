/*
 * Aggregate container for a status, an app version, a failure status, an int code and ten lists of
 * order, lot, dispatch and rejection records. Each list is held by reference and stays null unless
 * a setter or the four-argument constructor supplies it. A partly filled instance is normal, so
 * consumers must null-check any list before reading it.
 */
package com.fenvivio.msp.pc.models;

import java.util.ArrayList;

public class ViewDataModel {
    private static final long serialVersionUID = 3690288047239684863L;
    private String status;
    private String appVersion;
    private String failureStatus;
    private int transCode;
    private ArrayList<ModelRequestOrders> requestOrdersList;
    private ArrayList<ModelLot> lotsList;
    private ArrayList<ModelDispatchTransactions> dispatchList;
    /**
     * Backs getDispatchLotList and setDispatchLotList, whose names differ from the field name.
     */
    private ArrayList<ModelDispatchLot> lotwiseDispatchList;
    private ArrayList<ModelRejectionDetails> rejectionList;
    private ArrayList<ModelLotRejectionDetails> lotrejectionList;
    /**
     * Read and written only through getRejectedLotsList and setRejectedLotsList, despite the
     * capitalized field name.
     */
    private ArrayList<ModelRejectLot> RejectedLotsList;
    private ArrayList<ModelDuplicateLot> duplicateLotList;
    private ArrayList<ModelNewLot> newLotsList;
    /**
     * Holds the same element type as lotwiseDispatchList but is a separate list with its own
     * accessors, so setting one does not affect the other.
     */
    private ArrayList<ModelDispatchLot> lotsForlotWiseDispatchList;


    /**
     * Getter and setter use a lowercase d after get and set, so callers must use these exact
     * names.
     */
    public ArrayList<ModelDuplicateLot> getduplicateLotList() {
        return duplicateLotList;
    }

    public void setduplicateLotList(ArrayList<ModelDuplicateLot> duplicateLotList) {
        this.duplicateLotList = duplicateLotList;
    }

    public ArrayList<ModelNewLot> getNewLotsList() {
        return newLotsList;
    }

    public void setNewLotsList(ArrayList<ModelNewLot> newLotsList) {
        this.newLotsList = newLotsList;
    }

    public ArrayList<ModelDispatchLot> getLotsForlotWiseDispatchList() {
        return lotsForlotWiseDispatchList;
    }

    public void setLotsForlotWiseDispatchList(ArrayList<ModelDispatchLot> lotsForlotWiseDispatchList) {
        this.lotsForlotWiseDispatchList = lotsForlotWiseDispatchList;
    }

    /**
     * Leaves every list and string null and transCode at 0.
     */
    public ViewDataModel() {
    }

    /**
     * Sets only the code and the order, lot and dispatch lists; the three status strings and the
     * other seven lists stay null.
     */
    public ViewDataModel(int transCode, ArrayList<ModelRequestOrders> requestOrdersList, ArrayList<ModelLot> lotsList, ArrayList<ModelDispatchTransactions> dispatchList) {
        this.transCode = transCode;
        this.requestOrdersList = requestOrdersList;
        this.lotsList = lotsList;
        this.dispatchList = dispatchList;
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

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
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

    public ArrayList<ModelRejectLot> getRejectedLotsList() {
        return RejectedLotsList;
    }

    /**
     * Assigns the capitalized field directly; the parameter name differs in case, so no this
     * qualifier is needed.
     */
    public void setRejectedLotsList(ArrayList<ModelRejectLot> rejectedLotsList) {
        RejectedLotsList = rejectedLotsList;
    }

    /**
     * Exposes the lotwiseDispatchList field under the DispatchLot name.
     */
    public ArrayList<ModelDispatchLot> getDispatchLotList() {
        return lotwiseDispatchList;
    }

    public void setDispatchLotList(ArrayList<ModelDispatchLot> lotwiseDispatchList) {
        this.lotwiseDispatchList = lotwiseDispatchList;
    }

}
