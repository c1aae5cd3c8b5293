/*
 * Wraps the response of the lot-wise QR fetch: a response code and message plus a list of per-QR
 * details in the nested class. Gson fills it by field name, which is why the JSON keys follow the
 * private field names rather than the accessor names.
 */
package com.fenvivio.msp.pc.qr.models;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class ViewLotQRModel implements Serializable {

    private String responseCode;
    private String responseMessage;

    /**
     * The JSON key is lotWiseQRDataList, even though the accessors are named getLotQRList and
     * setLotQRList. Renaming this field would leave the list null after parsing.
     */
    private ArrayList<ViewLotQRDetails> lotWiseQRDataList;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public ArrayList<ViewLotQRDetails> getLotQRList() {
        return lotWiseQRDataList;
    }

    public void setLotQRList(ArrayList<ViewLotQRDetails> lotQRList    ) {
        this.lotWiseQRDataList = lotQRList;
    }
    // method to return the JSON string
    public String toJSON() {
        // A fresh Gson serializes this wrapper together with every nested detail entry.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
    /**
     * The nested class is static and Serializable because the outer class's list elements must
     * also be serializable. Otherwise Java serialization of the wrapper would throw
     * NotSerializableException.
     */
    public static class ViewLotQRDetails implements Serializable{

        /**
         * The QR value arrives under the key lotQRCode but is exposed through getQrCode and
         * setQrCode. Quantity and scan time are kept as text.
         */
        private String lotQRCode,lotId,commodity,farmerId,qty,bagScannedOn,bagType;

        public String getBagType() {
            return bagType;
        }

        public void setBagType(String bagType) {
            this.bagType = bagType;
        }

        public String getQrCode() {
            return lotQRCode;
        }

        public void setQrCode(String qrCode) {
            this.lotQRCode = qrCode;
        }

        public String getLotId() {
            return lotId;
        }

        public void setLotId(String lotId) {
            this.lotId = lotId;
        }

        public String getCommodity() {
            return commodity;
        }

        public void setCommodity(String commodity) {
            this.commodity = commodity;
        }

        public String getFarmerId() {
            return farmerId;
        }

        public void setFarmerId(String farmerId) {
            this.farmerId = farmerId;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getBagScannedOn() {
            return bagScannedOn;
        }

        public void setBagScannedOn(String bagScannedOn) {
            this.bagScannedOn = bagScannedOn;
        }
    }

}
