/*
 * Holds one row that ties a market and its APMC details, a user id, a mill code and name, and a
 * warehouse code, name, location and district, plus a dispatch target string, all as private
 * String properties behind getters and setters. ModelMasterData carries a list of these rows in
 * modelMillWarehouseCodes.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, Java serialization computes one from the class's structure,
 * so changing a field or a method signature makes instances serialized before the change
 * unreadable.
 */
public class ModelMillWarehouseCode implements Serializable {

    private String user_id;

    /**
     * Both market and APMC fields are stored, but the class never links or compares them, so
     * keeping them consistent is left to whoever fills the row.
     */
    private String market;
    private String mill_code;
    private String warehouse_code;
    private String warehouseName;

    private String apmc;
    private String apmcLocation;
    private String apmcDistrictCode;
    /**
     * District is kept both as a code and as a name on the APMC side and on the warehouse side.
     * Each value is set on its own, so a code and its name can disagree if only one of them is
     * updated.
     */
    private String warehouseDistrictCode;
    private String apmcDistrictName;
    private String warehouseLocation;
    private String warehouseDistrictName;
    private String millName;

    /**
     * A free-form String; nothing here limits it to particular values, so callers that compare it
     * must agree on the exact text and case.
     */
    private String dispatchToMillOrWarehouse;

    public String getDispatchToMillOrWarehouse() {
        return dispatchToMillOrWarehouse;
    }

    public void setDispatchToMillOrWarehouse(String dispatchToMillOrWarehouse) {
        this.dispatchToMillOrWarehouse = dispatchToMillOrWarehouse;
    }

    public String getMillName() {
        return millName;
    }

    public void setMillName(String millName) {
        this.millName = millName;
    }

    public String getWarehouseDistrictName() {
        return warehouseDistrictName;
    }

    public void setWarehouseDistrictName(String warehouseDistrictName) {
        this.warehouseDistrictName = warehouseDistrictName;
    }

    public String getWarehouseLocation() {
        return warehouseLocation;
    }

    public void setWarehouseLocation(String warehouseLocation) {
        this.warehouseLocation = warehouseLocation;
    }

    public String getWarehouseDistrictCode() {
        return warehouseDistrictCode;
    }

    public void setWarehouseDistrictCode(String warehouseDistrictCode) {
        this.warehouseDistrictCode = warehouseDistrictCode;
    }

    public String getApmc() {
        return apmc;
    }

    public void setApmc(String apmc) {
        this.apmc = apmc;
    }

    public String getApmcLocation() {
        return apmcLocation;
    }

    public void setApmcLocation(String apmcLocation) {
        this.apmcLocation = apmcLocation;
    }

    public String getApmcDistrictCode() {
        return apmcDistrictCode;
    }

    public void setApmcDistrictCode(String apmcDistrictCode) {
        this.apmcDistrictCode = apmcDistrictCode;
    }

    public String getApmcDistrictName() {
        return apmcDistrictName;
    }

    public void setApmcDistrictName(String apmcDistrictName) {
        this.apmcDistrictName = apmcDistrictName;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getMill_code() {
        return mill_code;
    }

    public void setMill_code(String mill_code) {
        this.mill_code = mill_code;
    }

    public String getWarehouse_code() {
        return warehouse_code;
    }

    public void setWarehouse_code(String warehouse_code) {
        this.warehouse_code = warehouse_code;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }
}
