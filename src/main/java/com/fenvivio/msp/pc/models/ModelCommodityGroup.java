/*
 * Wraps a single commodity group code, stored in commGroupCode but exposed as
 * getCommodityGroupCode and setCommodityGroupCode; the no-argument constructor leaves the code
 * null.
 */
package com.fenvivio.msp.pc.models;

public class ModelCommodityGroup {
    private String commGroupCode;

    public ModelCommodityGroup() {
        super();
    }

    public ModelCommodityGroup(String commGroupCode) {
        super();
        this.commGroupCode = commGroupCode;
    }

    public String getCommodityGroupCode() {
        return commGroupCode;
    }

    public void setCommodityGroupCode(String commGroupCode) {
        this.commGroupCode = commGroupCode;
    }
}
