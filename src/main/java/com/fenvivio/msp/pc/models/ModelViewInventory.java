package com.fenvivio.msp.pc.models;

/**
 * The net stock of one commodity or bag type at the centre (ViewInventory table), as the
 * 1084 reply and the lot tasks give it.
 */
public class ModelViewInventory {

    private String instanceId;
    private String pc;
    private String commodity;
    private double qty;
    private String createdDate;
    private String modifiedDate;
    private String status;
    private String seasonId;

    /**
     * In the column order of the ViewInventory table; the season follows through setSeasonId.
     */
    public ModelViewInventory(String instanceId, String pc, String commodity, double qty, String createdDate,
                              String modifiedDate, String status) {
        this.instanceId = instanceId;
        this.pc = pc;
        this.commodity = commodity;
        this.qty = qty;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.status = status;
    }

    /**
     * Sets the season and returns this row, so a row can be built and stored in one expression.
     */
    public ModelViewInventory setSeasonId(String seasonId) {
        this.seasonId = seasonId;
        return this;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getPc() {
        return pc;
    }

    public String getCommodity() {
        return commodity;
    }

    public double getQty() {
        return qty;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getStatus() {
        return status;
    }

    public String getSeasonId() {
        return seasonId;
    }
}
