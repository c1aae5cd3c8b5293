/*
 * Holds one market to warehouse pairing, with the codes and names of both sides and their
 * distance. The accessors store and return plain text and do no checks.
 */
package com.fenvivio.msp.pc.models;

/**
 * A market and a warehouse it may dispatch to, with their distance (MarketWarehouseMap).
 */
public class ModelMarketWhMap {

    private String marketCode;
    private String marketName;
    private String warehouseCode;
    private String warehouseName;
    /**
     * The distance is text. To compare or sort distances, callers must parse it first: as text,
     * "10" sorts before "9".
     */
    private String distance;

    public String getMarketCode() {
        return marketCode;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
