package com.fenvivio.msp.pc.models;

import com.fenvivio.msp.pc.qr.models.ModelQRCodeDetails;

/**
 * Request and reply of the QR service's check whether a scanned QR code already belongs to a lot
 * (lotQRDetails/QRExistsForLotId). It is the service's QR code model plus the kind of
 * transaction the scan is for; Gson maps the field names to the JSON keys.
 */
public class ModelScanQRApi extends ModelQRCodeDetails {

    private String transactionType;

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
}
