/*
 * Uploads image files as multipart requests through Retrofit while a non-cancelable progress
 * dialog shows the send progress, then hands the server's reply to an ImageListener. uploadImage
 * sends one file plus JSON metadata (state code, market code, file name, unique id) to a lot or
 * registration endpoint. uploadMultipleImages sends several files under one part name plus state
 * and market codes. Both queue the call asynchronously: code "200" goes to onSuccess, any other
 * code to onFailure, and a transport failure shows a dialog with the error message. The context
 * must be an Activity, and setListener should be called before the reply arrives.
 */
package com.fenvivio.msp.pc.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelImageRequest;
import com.fenvivio.msp.pc.models.ModelImageResponse;
import com.fenvivio.msp.pc.network.APIClient;
import com.fenvivio.msp.pc.network.APIInterface;
import com.fenvivio.msp.pc.network.ProgressRequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("unused")
public class UploadImage {

    /**
     * Created in uploadImage from the given context; it supplies the state code and centre ID sent
     * as metadata.
     */
    private AppPreferences appPreferences;
    private ModelFarmerRegistration _farmerRegistration;
    /**
     * Read only inside the response callbacks; if it was never set, the resulting exception is
     * caught there and logged, and no listener method runs.
     */
    private ImageListener listener;

    public UploadImage(ModelFarmerRegistration _farmerRegistration) {
        this._farmerRegistration = _farmerRegistration;
    }

    public UploadImage() {
    }

    /**
     * Shows the dialog, builds the file part and the JSON metadata part, picks the endpoint from
     * isFromLot and enqueues the call; the result arrives later through listener, not as a return
     * value.
     */
    public void uploadImage(Context context, File file, boolean isFromLot) {
        appPreferences = new AppPreferences(context);

        try {

            // Not cancelable, so the user cannot close it mid-upload; only the response or failure
            // callback dismisses it.
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(R.string.str_loading));
            progressDialog.setCancelable(false);
            progressDialog.show();

            Logger.log("Farmer Registration Profile Image Upload Request");

            APIInterface apiService = APIClient.getClient(context, true).create(APIInterface.class);

            // Wraps the file so writing it reports progress; each callback overwrites the dialog
            // text, so the loading message becomes "0%", then for example "45%", then a final
            // success or failure text.
            ProgressRequestBody percentageRequestFile = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
                @Override
                public void onProgressUpdate(int percentage) {
                    progressDialog.setMessage(percentage + "%");
                }

                @Override
                public void onError() {
                    progressDialog.setMessage("Uploaded Failed!");
                }

                @Override
                public void onFinish() {
                    progressDialog.setMessage("Uploaded Successfully");
                }

                @Override
                public void uploadStart() {
                    progressDialog.setMessage("0%");
                }
            });
            // The file is sent under the form field name "file" with its own name as the filename.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), percentageRequestFile);

            ModelImageRequest imageRequest = new ModelImageRequest();
            imageRequest.setStateCode(appPreferences.getStateCode());
            imageRequest.setFileName(file.getName());
            imageRequest.setMarketCode(appPreferences.getCenterID());
            // The unique id is a device identifier with the current time in milliseconds appended:
            // Android ID on Android Q and later, IMEI before it; for example id "abc" at time 1234
            // gives "abc1234".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imageRequest.setUniqueId(UMPPCPaddyProApp.getAndroidId(context) + System.currentTimeMillis());
            } else {
                imageRequest.setUniqueId(UMPPCPaddyProApp.getIMEI(context) + System.currentTimeMillis());
            }

            Gson gson = new Gson();
            String farmerRegistrationImageUpload = gson.toJson(imageRequest);

            Logger.log("Farmer Registration Profile Image Upload Request: " + farmerRegistrationImageUpload);

            // The metadata goes as a second multipart part containing the Gson JSON string, typed
            // as form data.
            RequestBody obj = RequestBody.create(MultipartBody.FORM, farmerRegistrationImageUpload);

            Call<ModelImageResponse> call;
            // Both endpoints receive the same file part and metadata; only the target differs.
            if (isFromLot) {
                call = apiService.postLotProfileImage(body, obj);
            } else {
                call = apiService.postRegistrationProfileImage(body, obj);
            }
            // enqueue returns at once; Retrofit on Android delivers these callbacks on the main
            // thread, so the dialog can be touched from them.
            call.enqueue(new Callback<ModelImageResponse>() {
                @Override
                public void onResponse(Call<ModelImageResponse> call, Response<ModelImageResponse> response) {

                    // Casting requires the context to be an Activity; the dialog is not dismissed
                    // once that activity is finishing.
                    if (!((Activity) context).isFinishing()) {
                        progressDialog.dismiss();
                    }

                    // Retrofit gives a null body for non-2xx HTTP replies, in which case only the
                    // dialog is dismissed and the listener hears nothing.
                    ModelImageResponse responseModel = response.body();
                    if (responseModel != null) {
                        Logger.log("Farmer Registration Profile Image Upload response: " + responseModel.toJSON());
                        try {
                            // The server's code is compared as the string "200"; a null code
                            // throws, the catch below logs it, and neither listener method runs.
                            if (responseModel.getResponseCode().equals("200")) {
                                listener.onSuccess(responseModel);
                            } else {
                                listener.onFailure(responseModel);
                            }
                        } catch (Exception ex) {
                            Logger.log(ex.toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ModelImageResponse> call, Throwable t) {
                    Logger.log("Farmer Registration Profile Image Upload in failure:");
                    if (!((Activity) context).isFinishing()) {
                        progressDialog.dismiss();
                    }
                    call.cancel();

                    try {
                        // Shows the throwable's message under the app name; any exception while
                        // building or showing this dialog is printed and dropped.
                        DialogUtils.getSimpleDialog(context, context.getString(R.string.app_name), t.getMessage()).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            Logger.log(e.toString());
        }

    }

    /**
     * Unlike uploadImage, the parts are built outside the try, so an exception in the loop reaches
     * the caller with the dialog already showing.
     */
    public void uploadMultipleImages(Context context, ArrayList<File> files, String stateCode) {

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.str_uploading_images));
        progressDialog.setCancelable(false);
        progressDialog.show();

        @SuppressWarnings("unused")
        final MediaType MEDIA_TYPE_IMAGE = MediaType.parse("");
        // One part per file; an empty list yields a request with no file parts, only the metadata.
        MultipartBody.Part[] surveyImagesParts = new MultipartBody.Part[files.size()];

        for (int index = 0; index < files.size(); index++) {

            File file = new File(files.get(index).getPath());

            // Every file's body reports into the same dialog, so the percentage shown belongs to
            // whichever file is being written at that moment.
            ProgressRequestBody requestBody = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
                @Override
                public void onProgressUpdate(int percentage) {
                    progressDialog.setMessage(percentage + "%");
                }

                @Override
                public void onError() {
                    progressDialog.setMessage("Uploaded Failed!");
                }

                @Override
                public void onFinish() {
                    progressDialog.setMessage("Uploaded Successfully");
                }

                @Override
                public void uploadStart() {
                    progressDialog.setMessage("0%");
                }
            });

            // Every part uses the same form name "files", so the server receives the images as one
            // repeated field; the format call has no arguments and returns "files" unchanged.
            String fileName = String.format(Locale.ENGLISH, "files");
            surveyImagesParts[index] = MultipartBody.Part.createFormData(fileName, file.getName(), requestBody);
        }


        try {
            AppPreferences appPreferences = new AppPreferences(context);
            ModelImageRequest imageRequest = new ModelImageRequest();
            // The state code comes from the caller, not from preferences; file name and unique id
            // are left unset for this request.
            imageRequest.setStateCode(stateCode);
            imageRequest.setMarketCode(appPreferences.getCenterID());

            Gson gson = new Gson();
            String jsonRequest = gson.toJson(imageRequest);
            Logger.log("Farmer Registration Profile Image Upload uploadMultipleImages Land request: " + jsonRequest);

            RequestBody _farmerLand = RequestBody.create(MultipartBody.FORM, jsonRequest);

            APIInterface service = APIClient.getClient(context, true).create(APIInterface.class);
            Call<ModelImageResponse> call = service.uploadMultipleImages(surveyImagesParts, _farmerLand);
            call.enqueue(new Callback<ModelImageResponse>() {
                @Override
                public void onResponse(Call<ModelImageResponse> call, Response<ModelImageResponse> response) {

                    if (!((Activity) context).isFinishing()) {
                        progressDialog.dismiss();
                    }

                    ModelImageResponse responseModel = response.body();
                    if (responseModel != null) {
                        Logger.log("Farmer Registration Profile Image Upload uploadMultipleImages Land response: " + responseModel.toJSON());
                        try {
                            if (responseModel.getResponseCode().equals("200")) {
                                listener.onSuccess(responseModel);
                            } else {
                                listener.onFailure(responseModel);
                            }
                        } catch (Exception ex) {
                            Logger.log(ex.toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ModelImageResponse> call, Throwable t) {
                    Logger.log("Farmer Registration Profile Image Upload uploadMultipleImages Land in failure:");

                    if (!((Activity) context).isFinishing()) {
                        progressDialog.dismiss();
                    }

                    call.cancel();
                    try {
                        DialogUtils.getSimpleDialog(context, context.getString(R.string.app_name), t.getMessage()).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            Logger.log(e.toString());
        }
    }


    /**
     * Must be called before a reply arrives, because the callbacks read this field at that time.
     */
    public void setListener(ImageListener listener) {
        this.listener = listener;
    }
}
