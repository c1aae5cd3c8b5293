package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelDistrictMandal;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelImageResponse;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.tasks.FetchTalukaTask;
import com.fenvivio.msp.pc.tasks.FetchVillageTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SendImageFileDetailsTask;
import com.fenvivio.msp.pc.tasks.UploadImagesTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.UploadImage;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FarmerLandDetailsActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {

    private ArrayList<ModelLandDetails> _landDetails;
    private AppPreferences preferences;


    /**
     * The server reply is reported in one dialog, grouped as submitted, not submitted and to be
     * resent.
     */
    private void executeSendImageDetailsRouteProcess(final ArrayList<ModelLandImageItem> items) {
        SendImageFileDetailsTask sendImageFileDetailsTask = new SendImageFileDetailsTask(this, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object obj) {
                ArrayList list_bank_response = (ArrayList) obj;
                if (list_bank_response == null) {
                    return;
                }
                HashMap<String, ModelImageResponse> hashMap_location_array = new HashMap<>();
                HashMap<String, ModelLandImageItem> hashMap_item_array = new HashMap<>();
                HashMap<String, ModelLandImageItem> tempMap = new HashMap<>();
                ArrayList<ModelLandImageItem> retryList = new ArrayList<>();
                ArrayList<ModelLandImageItem> modelLandImageItems_Arr = new ArrayList<>();
                // The response list holds successful items at index 0 and failed items at index 1,
                // each keyed by the name shown to the user. These two reads assume at least two
                // entries.
                HashMap<String, ModelLandImageItem> syncedItems = (HashMap<String, ModelLandImageItem>) list_bank_response.get(0);
                HashMap<String, ModelLandImageItem> failedItems = (HashMap<String, ModelLandImageItem>) list_bank_response.get(1);
                try {
                    // Index 2 holds items to resend and may be absent. A short list lands in the
                    // catch, and tempMap stays the empty map from above, so no retry prompt
                    // appears.
                    tempMap = (HashMap<String, ModelLandImageItem>) list_bank_response.get(2);
                } catch (Exception ex) {

                }
                StringBuilder stringBuilder = new StringBuilder();

                if (syncedItems != null && syncedItems.size() > 0) {
                    stringBuilder.append("Image Details of the following types are submitted successfully: ");
                    for (String cropName : syncedItems.keySet()) {
                        stringBuilder.append('\n');
                        stringBuilder.append(cropName + "");
                        modelLandImageItems_Arr.add(syncedItems.get(cropName));
                    }
                    // Local records are marked as sent only for items the server accepted. Failed
                    // items keep their previous local state.
                    if (modelLandImageItems_Arr.size() > 0)
                        DatabaseUtils.updateFarmerImageItemOnServerSuccess(FarmerLandDetailsActivity.this, modelLandImageItems_Arr);
                }

                if (failedItems != null && failedItems.size() > 0) {
                    // A blank line separates the failure section only when a success section
                    // already exists above it.
                    if (stringBuilder.toString() != null && !stringBuilder.toString().isEmpty()) {
                        stringBuilder.append('\n');
                        stringBuilder.append('\n');
                    }
                    stringBuilder.append("Image Details of the following types are not submitted : ");
                    for (String cropName : failedItems.keySet()) {
                        ModelLandImageItem modelLandImageItems = failedItems.get(cropName);
                        stringBuilder.append('\n');
                        // Each failed entry shows its name together with the status carried by the
                        // item.
                        stringBuilder.append(cropName+ ": " + modelLandImageItems.getStatus());
                    }
                }
                if (tempMap != null && tempMap.size() > 0) {
                    retryList.clear();
                    stringBuilder.append("The following Image details need to be resent due to incorrect response. Do you want to retry?");
                    for (String cropName : tempMap.keySet()) {
                        ModelLandImageItem packageRequestModel = tempMap.get(cropName);
                        stringBuilder.append('\n');
                        stringBuilder.append(cropName + "");
                        retryList.add(packageRequestModel);
                    }
                }

                if (!stringBuilder.toString().isEmpty()) {
                    // The Retry dialog appears only when some items must be resent. Otherwise the
                    // summary is shown once with a single button.
                    if (tempMap != null && tempMap.size() > 0) {
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, stringBuilder.toString(), "Retry", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {

                                    // The business socket is reset before the network check, so
                                    // the resend starts on a new connection. Only the items from
                                    // index 2 are resent.
                                    NetworkUtils.resetBusinessSocket();
                                    if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {

                                        executeSendImageDetails(retryList);
                                    } else {
                                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                        }).show();

                    } else {
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, stringBuilder.toString()).show();
                    }

                }

            }

            @Override
            public void onError(int errCode, String error) {
                try {
                    if (errCode == 542) {
                        String alertMsg = "";
                        // The literal text "null" is treated like an empty message, so the logout
                        // dialog shows only the fixed logout line.
                        if (TextUtils.isEmpty(error) || error.equalsIgnoreCase("null")) {
                            alertMsg = "";
                        } else {
                            alertMsg = error;
                        }
                        final String alertMsgTemp = alertMsg;
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name, alertMsgTemp + "\n" +
                                        " LOGGING OUT OF APPLICATION..!!"
                                , new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        // This logs out on any dismissal, whether or not the
                                        // action was confirmed. The routing callback below logs
                                        // out only on confirmation.
                                        Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                                    }
                                }).show();
                    } else if (!TextUtils.isEmpty(error.trim())) {
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, error).show();
                    } else {
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, FarmerLandDetailsActivity.this.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }

            }

            @Override
            public void onProgress(int current, int total) {

            }
        });

        // The image-details task is handed to RouteTask, which runs it. Results come back through
        // sendImageFileDetailsTask's callback, and this callback only reacts to errors.
        new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object obj) {

            }

            @Override
            public void onError(int errCode, String error) {
                try {
                    if (errCode == 542) {
                        String alertMsg = "";
                        if (TextUtils.isEmpty(error) || error.equalsIgnoreCase("null")) {
                            alertMsg = "";
                        } else {
                            alertMsg = error;
                        }
                        final String alertMsgTemp = alertMsg;
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name, alertMsgTemp + "\n" +
                                        " LOGGING OUT OF APPLICATION..!!"
                                , new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        if (isActionConfirmed) {
                                            Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                                        }

                                    }
                                }).show();
                    } else if (!TextUtils.isEmpty(error.trim())) {
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, error).show();
                    } else {
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, FarmerLandDetailsActivity.this.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }
            }

            @Override
            public void onProgress(int current, int total) {

            }
        }, sendImageFileDetailsTask, items).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


    }


    // Execute fetch village async task method
    public static void executeFetchVillage(final Spinner spn_village, final ArrayAdapter<String> adaptervillage, final ArrayList<String> villageList,
                                           final Context context, final String districtname, final String mandalname) {
        String districtCode, talukCode;
        ArrayList<String> params = new ArrayList<String>();
        districtCode = DatabaseUtils.getDistrictCodeFromName(context, districtname);
        talukCode = DatabaseUtils.getTalukaCodeFromName(context, mandalname, districtname);
        // FetchVillageTask reads its params by position: district code at 0, taluka code at 1.
        // Both codes are looked up from display names, so the names must match stored entries.
        params.add(0, districtCode);
        params.add(1, talukCode);

        new FetchVillageTask(context, new RequestCallback() {

            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(context);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object transResponse) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                ArrayList<ModelDistrictMandal> modelVillageList = (ArrayList<ModelDistrictMandal>) transResponse;
                villageList.clear();
                // The list is cleared and given the "-Select-" placeholder at index 0 even when no
                // villages come back. The spinner therefore always has at least one row.
                villageList.add(0, "-Select-");
                if (modelVillageList != null && modelVillageList.size() > 0) {
                    for (ModelDistrictMandal districtModel : modelVillageList) {
                        villageList.add(districtModel.getVillagename());
                        // The adapter is notified once per added village. It is not notified at
                        // all when the result is null or empty.
                        adaptervillage.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(int errCode, String error) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Network failures are retried through the routing process
                if (errCode == 915 || errCode == -9999) {
                    NetworkUtils.resetBusinessSocket();
                    executeFetchVillageRouteProcess(spn_village, adaptervillage, villageList, context, districtname, mandalname, params);
                } else if (errCode == -45632) {
                    DialogUtils.getSimpleDialog(context, R.string.farm_reg_title, error,
                            "Retry", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed) {
                                        NetworkUtils.resetBusinessSocket();
                                        if (Utils.isNetworkAvailable(context)) {
                                            executeFetchVillage(spn_village, adaptervillage, villageList, context, districtname, mandalname);
                                        } else {
                                            DialogUtils.getSimpleDialog(context, R.string.farm_reg_title, R.string.app_err_network_unavailable).show();
                                        }
                                    }
                                }
                            }).show();

                } else {
                    try {
                        if (!TextUtils.isEmpty(error.trim())) {
                            DialogUtils.getSimpleDialog(context, R.string.farm_reg_title, error).show();
                        } else {
                            DialogUtils.getSimpleDialog(context, R.string.farm_reg_title, context.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }

            @Override
            public void onProgress(int current, int total) {

            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }


    /**
     * This is the fallback for village fetch network failures. It runs FetchTalukaTask through
     * RouteTask with the same district and taluka codes. Its completion is ignored, so a
     * successful route does not refill the village list itself.
     */
    protected static void executeFetchVillageRouteProcess(final Spinner spn_village, final ArrayAdapter<String> adaptervillage, final ArrayList<String> villageList,
                                                          final Context context, final String districtname, final String mandalname, ArrayList<String> params) {
        FetchTalukaTask fetchTalukaTask = new FetchTalukaTask(context, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object obj) {

            }

            @Override
            public void onError(int errCode, String error) {
                if (errCode == -45632) {
                    DialogUtils.getSimpleDialog(context, R.string.farm_reg_title, error,
                            "Retry", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed) {
                                        NetworkUtils.resetBusinessSocket();
                                        if (Utils.isNetworkAvailable(context)) {
                                            // Retrying goes back to executeFetchVillage rather
                                            // than calling this method again. A failed route
                                            // therefore does not loop on its own.
                                            executeFetchVillage(spn_village, adaptervillage, villageList, context, districtname, mandalname);
                                        } else {
                                            DialogUtils.getSimpleDialog(context, R.string.farm_reg_title, R.string.app_err_network_unavailable).show();
                                        }
                                    }
                                }
                            }).show();

                } else {
                    try {
                        if (!TextUtils.isEmpty(error.trim())) {
                            DialogUtils.getSimpleDialog(context, R.string.farm_reg_title, error).show();
                        } else {
                            DialogUtils.getSimpleDialog(context, R.string.farm_reg_title, context.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }

            @Override
            public void onProgress(int current, int total) {

            }
        });


        new RouteTask(context, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object obj) {

            }

            @Override
            public void onError(int errCode, String error) {
                try {
                    if (errCode == 542) {
                        String alertMsg = "";
                        if (TextUtils.isEmpty(error) || error.equalsIgnoreCase("null")) {
                            alertMsg = "";
                        } else {
                            alertMsg = error;
                        }
                        final String alertMsgTemp = alertMsg;
                        DialogUtils.getSimpleDialog(context, R.string.app_name, alertMsgTemp + "\n" +
                                        " LOGGING OUT OF APPLICATION..!!"
                                , new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        if (isActionConfirmed) {
                                            Utils.logoutFromApplication(context);
                                        }
                                    }
                                }).show();
                    } else if (!TextUtils.isEmpty(error.trim())) {
                        DialogUtils.getSimpleDialog(context, R.string.farm_reg_title, error).show();
                    } else {
                        DialogUtils.getSimpleDialog(context, R.string.farm_reg_title, context.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }
            }

            @Override
            public void onProgress(int current, int total) {

            }
        }, fetchTalukaTask, params).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);


    }


    /**
     * The horizontal progress dialog blocks the user until the upload ends.
     */
    private void executeUploadProfileImageTask(ArrayList<ModelLandImageItem> modelLandImageItems, final ModelFarmerRegistration farmerRegistration, ModelBankDetails bankDetails) {
        new UploadImagesTask(this, new RequestCallback() {

            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerLandDetailsActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                // The maximum of 100 applies only until the first progress callback. After that,
                // onProgress replaces it with the total byte count.
                progressDialog.setMax(100);
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();
            }

            @Override
            public void onComplete(Object obj) {
                // Dismissal is posted to the UI thread. The result checks below run on whichever
                // thread delivered onComplete.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
                if (obj != null) {
                    ArrayList<ModelLandImageItem> result_items = (ArrayList<ModelLandImageItem>) obj;

                    if (result_items != null && result_items.size() > 0) {
                        // Only the first returned item's synced flag decides whether
                        // executeSyncProcess runs. An empty or null result never starts the sync.
                        if (result_items.get(0).isSynced()) {
                            executeSyncProcess(farmerRegistration, bankDetails);
                        }
                    }
                }
            }

            @Override
            public void onProgress(int currentBytes, int totalBytes) {
                // If progress arrives before onStart has created the dialog, the null dialog
                // throws. The exception is logged and the upload continues.
                try {
                    progressDialog.setMax(totalBytes);
                    progressDialog.setProgress(currentBytes);
                } catch (Exception ex) {
                    Logger.log(ex);
                }
            }

            // On error the dialog is only dismissed. No message is shown and the sync does not
            // start.
            @Override
            public void onError(int errCode, String error) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, modelLandImageItems);

    }


    private void UploadProfileImage(ModelFarmerRegistration _farmerRegistration) {
        FileManager fileManager = new FileManager(this);
        UploadImage uploadImage = new UploadImage(_farmerRegistration);
        // The file is the farmer image directory joined with the stored profile file name.
        uploadImage.uploadImage(this, new File(fileManager.getFarmerImageDirectoryPath() + File.separator + _farmerRegistration.getProfImgPath()), false);
        uploadImage.setListener(this);
    }

    private void uploadLandImages(ArrayList<ModelLandDetails> mDetails) {
        FileManager fileManager = new FileManager(this);
        ArrayList<File> files = new ArrayList<>();

        for (int i = 0; i < mDetails.size(); i++) {
            // Only land entries with a live crop image name contribute a file. Entries without one
            // are skipped.
            if (mDetails.get(i).getFarmerCropLiveImg() != null) {
                files.add(new File(fileManager.getFarmerImageDirectoryPath() + File.separator + mDetails.get(i).getFarmerCropLiveImg()));
            }
        }
        if (files.size() > 0) {
            UploadImage uploadImage = new UploadImage();
            uploadImage.setListener(this);
            // All collected files go up in one call, tagged with the state code from preferences.
            uploadImage.uploadMultipleImages(this, files, preferences.getStateCode());
        } else {
            // With no images to upload, land details sync at once. This uses the _landDetails
            // field, not the list passed in.
            syncLandDetails(_landDetails);
        }
    }

    @Override
    public void imageDownloadSuccess(ModelImageResponse _response) {

    }

    @Override
    public void onSuccess(ModelImageResponse _response) {
        // Land details sync after the upload response dialog is dismissed, whether or not the
        // action was confirmed.
        DialogUtils.getSimpleDialog(this, R.string.app_name, _response.getResponseMsg(), new AlertDialogListener() {
        @Override
        public void onConfirmed(boolean isActionConfirmed) {
          syncLandDetails(_landDetails);
        }
    }).show();
}

    /**
     * An upload failure triggers nothing, so land details are not synced on this path.
     */
    @Override
    public void onFailure(ModelImageResponse _response) {

    }

    @Override
    public void imageDownloadFailure() {

    }
}
