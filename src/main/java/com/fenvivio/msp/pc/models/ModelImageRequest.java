package com.fenvivio.msp.pc.models;

/**
 * The JSON payload part of an image upload. Gson writes the field names as the JSON keys.
 */
public class ModelImageRequest {

    private String uniqueId;
    private String stateCode;
    private String marketCode;
    private String fileName;

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
