/*
 * Holds a commodity group code, a variety code and a variety type as strings, built either all at
 * once or empty and then filled through setters.
 */
package com.fenvivio.msp.pc.models;

public class ModelVariety {

    private String commodityGroupCode;
    private String varietyCode;
    private String varietyType;

    /**
     * Arguments come in the order group code, type, code, which differs from the field order.
     * Because both are strings, passing the code before the type silently swaps the two values.
     */
    public ModelVariety(String commodityGroupCode, String varietyType, String varietyCode){
        this.commodityGroupCode = commodityGroupCode;
        this.varietyCode = varietyCode;
        this.varietyType = varietyType;
    }

    public ModelVariety(){

    }

    public String getCommodityGroupCode() {
        return commodityGroupCode;
    }

    public void setCommodityGroupCode(String commodityGroupCode) {
        this.commodityGroupCode = commodityGroupCode;
    }

    public String getvarietyType() {
        return varietyType;
    }

    public void setvarietyType(String varietytype) {
        this.varietyType = varietytype;
    }

    public String getVarietyCode() {
        return varietyCode;
    }

    public void setVarietyCode(String varietyCode) {
        this.varietyCode = varietyCode;
    }

}
