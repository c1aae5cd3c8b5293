/*
 * Carries one response of image data: four status or result strings and four separate lists of
 * ModelImageDataBean entries, split into basic and bank lists and into their normal and unverified
 * variants. Callers fill it through the setters and read it back through the getters, and no field
 * is checked or derived from another.
 */
package com.fenvivio.msp.pc.models;

import java.util.ArrayList;

public class ModelImageDataListBean {
    private String stateCode;
    private String marketCode;
    private String responseCode;
    private String responseMsg;
    /**
     * Each list stays null until its setter runs, so readers must handle null as well as an empty
     * list.
     */
    private ArrayList<ModelImageDataBean> basicList;
    private ArrayList<ModelImageDataBean> bankList;
    private ArrayList<ModelImageDataBean> basicListUnverified;
    private ArrayList<ModelImageDataBean> bankListUnverified;



    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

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

    /**
     * Returns the stored list itself, so adding to or removing from the result changes what this
     * bean holds.
     */
    public ArrayList<ModelImageDataBean> getBasicList() {
        return basicList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes made by the caller
     * show through here.
     */
    public void setBasicList(ArrayList<ModelImageDataBean> basicList) {
        this.basicList = basicList;
    }

    public ArrayList<ModelImageDataBean> getBankList() {
        return bankList;
    }

    public void setBankList(ArrayList<ModelImageDataBean> bankList) {
        this.bankList = bankList;
    }

    public ArrayList<ModelImageDataBean> getBasicListUnverified() {
        return basicListUnverified;
    }

    public void setBasicListUnverified(ArrayList<ModelImageDataBean> basicListUnverified) {
        this.basicListUnverified = basicListUnverified;
    }

    public ArrayList<ModelImageDataBean> getBankListUnverified() {
        return bankListUnverified;
    }

    public void setBankListUnverified(ArrayList<ModelImageDataBean> bankListUnverified) {
        this.bankListUnverified = bankListUnverified;
    }
}
