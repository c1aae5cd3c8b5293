package com.fenvivio.msp.pc.models;

import com.google.gson.Gson;

/**
 * Request and reply of the image calls: the keys of the image to view, and the reply
 * with the file name and the image as Base64 text. Gson maps the field names to the JSON
 * keys, as in ModelImageDataListBean.
 */
public class ModelImageResponse {

    private String farmerId;
    private String stateCode;
    private String marketCode;
    private String type;
    private String districtCode;
    private String talukaCode;
    private String commodity;
    private String seasonId;
    private String surveyNo;
    private String lotId;
    private String fileName;
    private String image;
    private String responseCode;
    private String responseMsg;

    public void setFarmerId(String farmerId) {
        this.farmerId = farmerId;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setTalukaCode(String talukaCode) {
        this.talukaCode = talukaCode;
    }

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public void setSurveyNo(String surveyNo) {
        this.surveyNo = surveyNo;
    }

    public void setLotId(String lotId) {
        this.lotId = lotId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getImage() {
        return image;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    /**
     * The request or reply as JSON, for the log.
     */
    public String toJSON() {
        return new Gson().toJson(this);
    }
}
