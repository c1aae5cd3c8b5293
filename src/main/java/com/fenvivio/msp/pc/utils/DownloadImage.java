/*
 * Fetches an image record from the server for a farmer registration, a crop or a lot, each through
 * the same downloadImage API call with the request tagged REG, CROP or LOT. Each method shows a
 * non-cancellable progress dialog, fills a ModelImageResponse as the request and enqueues it with
 * Retrofit. The callback dismisses the dialog unless the activity is finishing. Only a non-null
 * body whose response code is "200" reaches the listener, through imageDownloadSuccess; every
 * other outcome is only logged.
 */
package com.fenvivio.msp.pc.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelImageResponse;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.network.APIClient;
import com.fenvivio.msp.pc.network.APIInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadImage {

    Context mContext;
    /**
     * Only imageDownloadSuccess is called on it from this class.
     */
    private final ImageListener listener;

    /**
     * The callbacks cast the context to Activity, so a context that is not an Activity throws
     * ClassCastException when a response or failure arrives.
     */
    public DownloadImage(Context context,ImageListener listener) {
        this.mContext = context;
        this.listener = listener;
    }

    public void downloadImage(ModelFarmerRegistration _farmerRegistration, String stateCode) {

        // Shown before the request and dismissed only in the callbacks, so it covers the whole
        // round trip.
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage(mContext.getString(R.string.str_downloading));
        progressDialog.setCancelable(false);
        progressDialog.show();


        Logger.log("Download image");
        APIInterface apii =  APIClient.getClient(mContext, true).create(APIInterface.class);
        final ModelImageResponse imageResponse = new ModelImageResponse();
        imageResponse.setFarmerId(_farmerRegistration.getFarmerTacId());
        imageResponse.setStateCode(stateCode);
        imageResponse.setType("REG");
        Logger.log("Download image request  " + imageResponse.toJSON());
        Call<ModelImageResponse> call = apii.downloadImage(imageResponse);

        call.enqueue(new Callback<ModelImageResponse>() {
            @Override
            public void onResponse(Call<ModelImageResponse> call, Response<ModelImageResponse> response) {
                // Retrofit gives a null body for a non-2xx HTTP response, which skips the
                // listener.
                final ModelImageResponse respose = response.body();
                // The dialog is closed before the body is inspected, so it goes away even when the
                // listener is not called.
                if (!((Activity) mContext).isFinishing())
                    progressDialog.dismiss();

                if (respose != null) {
                    try {
                        Logger.log("Download image response  " + respose.toJSON());
                        // A null response code throws here and is caught below, so it is only
                        // logged, like any other code that is not "200".
                        if (respose.getResponseCode().equals("200")) {
                            listener.imageDownloadSuccess(respose);
                        }
                    } catch (Exception e) {
                        Logger.log(e.toString());
                    }
                }

            }
            @Override
            public void onFailure(Call<ModelImageResponse> call, Throwable t) {
                Logger.log("Download image response onFailure");
                if (!((Activity) mContext).isFinishing())
                    progressDialog.dismiss();
                // The failure is only logged; no listener method runs.
                call.cancel();
            }
        });
    }

    public void downloadCropImage(ModelLandDetails _cropDetails, String stateCode,String centerCode) {

        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage(mContext.getString(R.string.str_downloading));
        progressDialog.setCancelable(false);
        progressDialog.show();

        Logger.log("Download image downloadCropImage");
        APIInterface apii =  APIClient.getClient(mContext, true).create(APIInterface.class);
        final ModelImageResponse imageResponse = new ModelImageResponse();
        imageResponse.setStateCode(stateCode);
        // Crop requests carry the district, taluka, commodity, season, farmer and survey number
        // from the land details, plus centerCode as the market code.
        imageResponse.setDistrictCode(_cropDetails.getDistrict());
        imageResponse.setTalukaCode(_cropDetails.getTaluka());
        imageResponse.setCommodity(_cropDetails.getCommodity());
        imageResponse.setSeasonId(_cropDetails.getSeasonId());
        imageResponse.setFarmerId(_cropDetails.getFarmerId());
        imageResponse.setSurveyNo(_cropDetails.getSurveyNo());
        imageResponse.setMarketCode(centerCode);
        imageResponse.setType("CROP");
        Logger.log("Download image downloadCropImage request " + imageResponse.toJSON());
        Call<ModelImageResponse> call = apii.downloadImage(imageResponse);

        call.enqueue(new Callback<ModelImageResponse>() {
            @Override
            public void onResponse(Call<ModelImageResponse> call, Response<ModelImageResponse> response) {
                final ModelImageResponse respose = response.body();
                if (!((Activity) mContext).isFinishing())
                    progressDialog.dismiss();

                if (respose != null) {
                    try {
                        Logger.log("Download image downloadCropImage response " + respose.toJSON());
                        if (respose.getResponseCode().equals("200")) {
                            listener.imageDownloadSuccess(respose);
                        }
                    } catch (Exception e) {
                        Logger.log(e.toString());
                    }
                }

            }
            @Override
            public void onFailure(Call<ModelImageResponse> call, Throwable t) {
                Logger.log("Download image downloadCropImage onFailure ");
                if (!((Activity) mContext).isFinishing())
                    progressDialog.dismiss();
                call.cancel();
            }
        });
    }

    public void downloadLotImage(Context context,ModelLot modelLot) {
        // Preferences come from the context argument, while the dialog and the client use the
        // constructor's context.
        AppPreferences preferences =new AppPreferences(context);
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage(mContext.getString(R.string.str_downloading));
        progressDialog.setCancelable(false);
        progressDialog.show();

        Logger.log("Download image downloadLotImage ");
        APIInterface apii =  APIClient.getClient(mContext, true).create(APIInterface.class);
        final ModelImageResponse imageResponse = new ModelImageResponse();
        String lotId = modelLot.getLotId();
        if (lotId != null) {
            try {
                // Drops everything from the first "(" on, so "L12(3)" is sent as "L12"; a null lot
                // ID leaves the field unset in the request.
                if (lotId.contains("(")) {
                    imageResponse.setLotId(lotId.split("\\(")[0]);
                } else {
                    imageResponse.setLotId(modelLot.getLotId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Unlike the crop request, state and market come from stored preferences rather than from
        // the caller.
        imageResponse.setStateCode(preferences.getStateCode());
        imageResponse.setMarketCode(preferences.getCenterID());
        imageResponse.setCommodity(modelLot.getCommodity());
        imageResponse.setSeasonId(modelLot.getSeasonId());
        imageResponse.setFarmerId(modelLot.getFarmerId());
        imageResponse.setType("LOT");

        Logger.log("Download image downloadLotImage request " + imageResponse.toJSON());
        Call<ModelImageResponse> call = apii.downloadImage(imageResponse);

        call.enqueue(new Callback<ModelImageResponse>() {
            @Override
            public void onResponse(Call<ModelImageResponse> call, Response<ModelImageResponse> response) {
                final ModelImageResponse respose = response.body();
                if (!((Activity) mContext).isFinishing())
                    progressDialog.dismiss();

                if (respose != null) {
                    Logger.log("Download image downloadLotImage response " + respose.toJSON());
                    try {
                        if (respose.getResponseCode().equals("200")) {
                            listener.imageDownloadSuccess(respose);
                        }
                    } catch (Exception e) {
                        Logger.log(e.toString());
                    }
                }

            }
            @Override
            public void onFailure(Call<ModelImageResponse> call, Throwable t) {
                Logger.log("Download image downloadLotImage response");
                if (!((Activity) mContext).isFinishing())
                    progressDialog.dismiss();
                call.cancel();
            }
        });
    }
}
