/*
 * Declares the Retrofit endpoints for lot QR, dispatch QR and inventory data. Each method sends
 * its argument as a JSON POST body and returns a Call, which the caller then executes or enqueues.
 * Paths are resolved against the client's base URL.
 */
package com.fenvivio.msp.pc.qr.network;

import com.fenvivio.msp.pc.models.ModelScanQRApi;
import com.fenvivio.msp.pc.qr.models.InventoryRequest;
import com.fenvivio.msp.pc.qr.models.LotQRModel;
import com.fenvivio.msp.pc.qr.models.ModelDispatchedGunnyBags;
import com.fenvivio.msp.pc.qr.models.ModelNoOfGunnyBags;
import com.fenvivio.msp.pc.qr.models.ModelQRCodeDetails;
import com.fenvivio.msp.pc.qr.models.ModelScannedGunnyBags;
import com.fenvivio.msp.pc.qr.models.ViewLotQRModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface QRAPIInterface {

    @POST("lotQRDetails/lotWiseQRGenerated")
    Call<LotQRModel> sendQRData(@Body LotQRModel model);

    @POST("lotQRDetails/fetchLotWiseQRDetails")
    Call<ViewLotQRModel> fetchLotQRCodeDetails(@Body LotQRModel model);

    @POST("lotQRDetails/fetchQRCodeWiseLotDetails")
    Call<ModelQRCodeDetails> getQRCodeDetails(@Body ModelQRCodeDetails model);
    /**
     * This path is shared with getDispatchQRCodeList below. The two methods differ only in the
     * body type they send.
     */
    @POST("dispatchQRDetails/fetchdispatchWiseQRDetails")
    Call<ModelQRCodeDetails> getDispatchQRCodeDetails(@Body ModelQRCodeDetails model);

    @POST("dispatchQRDetails/fetchdispatchWiseQRDetails")
    Call<ModelQRCodeDetails> getDispatchQRCodeList(@Body LotQRModel model);

    /**
     * The inventory paths start with '/', so Retrofit resolves them from the host root and drops
     * any path segment in the base URL. The lot and dispatch paths are relative and keep that
     * segment.
     */
    @POST("/inventoryApi/getInventorySummaryDetails")
    Call<ModelScannedGunnyBags> getScannedGunnyBagsInventoryData(@Body ModelScannedGunnyBags model);
    @POST("/inventoryApi/getCommodityWiseDispatchQRDetails")
    Call<ModelDispatchedGunnyBags> getCommodityWiseDispatchQRDetails(@Body ModelDispatchedGunnyBags model);
    @POST("/inventoryApi/getMarketCommodityWiseQRList")
    Call<ModelNoOfGunnyBags> getMarketCommodityWiseQRList(@Body InventoryRequest inventoryRequest);
    @POST("dispatchQRDetails/dispatchWiseQRGenerated")
    Call<LotQRModel> syncDispatchQRCodeDetails(@Body LotQRModel model);
    /**
     * The request and response model for this call come from the general models package, not the
     * qr models package.
     */
    @POST("lotQRDetails/QRExistsForLotId")
    Call<ModelScanQRApi> qrScanApi(@Body ModelScanQRApi model);
}
