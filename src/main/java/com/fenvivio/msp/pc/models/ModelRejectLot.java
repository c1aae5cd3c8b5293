package com.fenvivio.msp.pc.models;

import java.math.BigDecimal;

/**
 * A rejected lot of a view data reply (VRL records): a lot with the remark given for its
 * rejection.
 */
public class ModelRejectLot extends ModelLot {

    private String remark;

    /**
     * The lot's values in ModelLot's order, then the rejection remark.
     */
    public ModelRejectLot(String lotId, String docType, String docNo, String commodity, int no_Bags, String bagType,
                          String totalQty, String billNo, String farmerName, String createDate, String modifiedDate,
                          double moisture, String status, String assayParamKeys, String assayParamValues, double rate,
                          BigDecimal price, String commissionAgentID, String farmerVillage, String sixRNo,
                          String remark) {
        super(lotId, docType, docNo, commodity, no_Bags, bagType, totalQty, billNo, farmerName, createDate,
                modifiedDate, moisture, status, assayParamKeys, assayParamValues, rate, price, commissionAgentID,
                farmerVillage, sixRNo);
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
