/*
 * Serializable holder for a commodity and its parameter string. Type and range strings can be
 * added afterwards through setters.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

public class ModelAssayParams implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = 7846975083113457172L;
    private String commodity;
    private String params;
    private String paramsTypes;
    private String paramsRange;

    /**
     * Leaves paramsTypes and paramsRange null until their setters are called.
     */
    public ModelAssayParams(String commodity, String params) {
        this.commodity = commodity;
        this.params = params;
    }

    public String getCommodity() {
        return commodity;
    }

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getParamsTypes() {
        return paramsTypes;
    }

    public void setParamsTypes(String paramsTypes) {
        this.paramsTypes = paramsTypes;
    }

    public String getParamsRange() {
        return paramsRange;
    }

    public void setParamsRange(String paramsRange) {
        this.paramsRange = paramsRange;
    }

}
