/*
 * Plain holder of text fields for one scanned QR entry (code, lot, commodity, quantity, farmer,
 * scan time, bag type), with no logic beyond getters and setters.
 */
package com.fenvivio.msp.pc.qr.models;

import java.io.Serializable;

public class ViewDispatchQRDataModel implements Serializable {

    /**
     * Every field is a String, including quantity and scan time, so there is no number or date
     * validation. Strings are Serializable, which lets the whole object go through Java
     * serialization.
     */
    String qrCode,lotId,commodity, lotQty, farmerId, bagScannedOn,lotRefNo,bagType;

    public String getBagType() {
        return bagType;
    }

    public void setBagType(String bagType) {
        this.bagType = bagType;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getLotId() {
        return lotId;
    }

    public void setLotId(String lotId) {
        this.lotId = lotId;
    }

    public String getLotRefNo() {
        return lotRefNo;
    }

    public void setLotRefNo(String lotRefNo) {
        this.lotRefNo = lotRefNo;
    }

    public String getCommodity() {
        return commodity;
    }

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }

    public String getLotQty() {
        return lotQty;
    }

    public void setLotQty(String lotQty) {
        this.lotQty = lotQty;
    }

    public String getFarmerId() {
        return farmerId;
    }

    public void setFarmerId(String farmerId) {
        this.farmerId = farmerId;
    }

    public String getBagScannedOn() {
        return bagScannedOn;
    }

    public void setBagScannedOn(String bagScannedOn) {
        this.bagScannedOn = bagScannedOn;
    }
}
