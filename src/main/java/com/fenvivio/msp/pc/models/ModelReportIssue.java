/*
 * Holds one record of four strings: a request's transaction code and parameters, plus an error
 * code and message. The only constructor sets all four at once, and each can be replaced later
 * through its setter. Being Serializable with a fixed serialVersionUID, instances can be written
 * and read back as long as the fields stay compatible.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

public class ModelReportIssue implements Serializable {
    private static final long serialVersionUID = 6561837562978248707L;

    private String requestTransCode;
    private String requestParams;
    private String errorCode;
    private String errorMessage;

    /**
     * No no-argument constructor exists, so every instance starts with all four values supplied,
     * though any of them may still be null.
     */
    public ModelReportIssue(String requestTransCode, String requestParams, String errorCode, String errorMessage){
        this.requestTransCode = requestTransCode;
        this.requestParams = requestParams;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getRequestTransCode() {
        return requestTransCode;
    }

    public void setRequestTransCode(String requestTransCode) {
        this.requestTransCode = requestTransCode;
    }

    public String getRequestParams() {
        return requestParams;
    }

    public void setRequestParams(String requestParams) {
        this.requestParams = requestParams;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
