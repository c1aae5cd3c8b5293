package com.fenvivio.msp.pc.activities;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.tasks.SyncFarmLandDetailsTask;
import com.fenvivio.msp.pc.tasks.UploadImagesTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Screen that syncs a farmer's land details and document images, then reports each survey number's
 * outcome in one dialog.
 */
public class FarmerLandDetailsActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {

    //Object
    private AppPreferences preferences;

    /**
     * These three fields pick out the farmer in DatabaseUtils lookups. The ID proof number is
     * always trimmed before use.
     */
    private String _farmerId;
    private String _idProofNumber;
    private String _idProofType;
    private int _mode;
    /**
     * Starts empty. It is prepended to the result text only when farmer registration ran in the
     * same pass.
     */
    private String msgToDisplay = "";
    private String str_farmer_all_land_record_sent;

    /**
     * Uploads the farmer's unsynced "ID" images. It goes on to excecuteModifyFarmerProcess only if
     * every returned item reports isSynced(). Otherwise it shows an upload failure dialog.
     */
    private void executeFarmerDocumenUploadImageTask(final ModelFarmerRegistration farmerRegistrationModel) {
        new UploadImagesTask(this, new RequestCallback() {

            // Each upload gets its own dialog, so concurrent callbacks never share one.
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                // The dialog is non-cancelable, so the user can't leave mid-upload. The max of 100
                // is only a starting value; onProgress replaces it with the task's own max.
                progressDialog = new ProgressDialog(FarmerLandDetailsActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();
            }

            @Override
            public void onProgress(int currentProgress, int maxprogress) {
                // A failure while updating progress is logged and swallowed, so it never
                // interrupts the upload.
                try {
                    progressDialog.setMax(maxprogress);
                    progressDialog.setProgress(currentProgress);
                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onError(int errorCode, final String errorMsg) {

                // Only 542 is handled here, and it ends the session once the dialog is confirmed.
                // Any other code shows nothing from this callback.
                if (errorCode == 542) {
                    // An empty message or the literal text "null" becomes "", so only the logout
                    // notice shows.
                    String message = TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null") ?
                            "" : errorMsg;
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name,
                            message + "\n LOGGING OUT OF APPLICATION..!!",
                            new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                                }
                            }).show();
                }
            }

            @Override
            public void onComplete(final Object response) {
                // Dismissal is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                });
                if (response != null) {
                    // The response must be an ArrayList of ModelLandImageItem. Any other type
                    // throws ClassCastException here.
                    ArrayList<ModelLandImageItem> imageItems = (ArrayList<ModelLandImageItem>) response;
                    //check all images for sync.
                    boolean isSynced = true;
                    // A null or empty list leaves isSynced true, so the modify process still runs.
                    if (imageItems != null && imageItems.size() > 0) {
                        for (ModelLandImageItem item : imageItems) {
                            if (!item.isSynced()) {
                                isSynced = false;
                            }
                        }
                    }

                    if (isSynced) {

                        excecuteModifyFarmerProcess(farmerRegistrationModel, imageItems);

                    } else {
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
                                R.string.str_farmer_land_details_en_title, "Image failed to Upload. Please try again.").show();
                    }
                }

            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, DatabaseUtils.getFarmerUnsyncedImagesByType(this, farmerRegistrationModel.getFarmerTacId(), "ID"));
    }

    /**
     * Sends land details for sync. A null or empty list skips the network and reports that all
     * land records were sent.
     */
    private void executeSyncLandDetailsProcess(final boolean isFarmRegDone, final ArrayList<ModelLandDetails> farmLandDetailsMoModelArrayList) {
        if (farmLandDetailsMoModelArrayList != null && farmLandDetailsMoModelArrayList.size() > 0) {
            new SyncFarmLandDetailsTask(this, new RequestCallback() {

                // Plain spinner dialog. onProgress below does nothing, so no percentage is shown.
                private ProgressDialog progressDialog;

                @Override
                public void onStart() {
                    progressDialog = new ProgressDialog(FarmerLandDetailsActivity.this);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.show();
                }

                @Override
                public void onProgress(int currentProgress, int maxprogress) {

                }

                @Override
                public void onError(int errorCode, final String errorMsg) {
                    // Connection errors: reset the socket and send again
                    if (errorCode == 915 ||
                            errorCode == -9999) {
                        // On connection errors (915, -9999) the socket is reset and the same list
                        // is sent again through the route process. Nothing here counts attempts,
                        // so each repeated connection error triggers another send.
                        NetworkUtils.resetBusinessSocket();
                        executeSyncLandDetailsRouteProcess(isFarmRegDone, farmLandDetailsMoModelArrayList);
                    } else if (errorCode == 542) {
                        // Same normalisation as the image upload: an empty message or "null" gives
                        // an empty prefix.
                        String message = TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null") ?
                                "" : errorMsg;
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name,
                                message + "\n LOGGING OUT OF APPLICATION..!!",
                                new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                                    }
                                }).show();
                    } else {
                        try {
                            // A null errorMsg throws on trim(). It is caught below and only
                            // logged, so no dialog appears.
                            if (!TextUtils.isEmpty(errorMsg.trim())) {
                                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
                                        R.string.str_farmer_land_details_en_title,
                                        errorMsg).show();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
                                        R.string.str_farmer_land_details_en_title,
                                        getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                            }
                        } catch (Exception ex) {
                            Logger.log(ex);
                        }
                    }
                }

                @Override
                public void onComplete(Object response) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // The response holds four maps keyed by survey number: 0 is success, 1 is
                    // failure, 2 is retry and 3 is approval. Index 3 is read with no guard, so the
                    // list must hold all four.
                    ArrayList<HashMap<String, ModelLandDetails>> modelLandDetailsArrayList = (ArrayList<HashMap<String, ModelLandDetails>>) response;
                    if (modelLandDetailsArrayList != null) {
                        HashMap<String, ModelLandDetails> modelLandDetailsHashMap;
                        HashMap<String, ModelLandDetails> modelLandDetailsHashMapRetry = new HashMap<>();
                        final ArrayList<ModelLandDetails> modelLandDetailsArrayListForRetry = new ArrayList<>();
                        //Success case
                        HashMap<String, ModelLandDetails> modelLandDetailsHashMapSuccess = modelLandDetailsArrayList.get(0);
                        //Failure case
                        HashMap<String, ModelLandDetails> modelLandDetailsHashMapFailure = modelLandDetailsArrayList.get(1);


                       // If this read fails, the empty map created above is kept, and the retry
                       // leg is skipped.
                       try {
                            modelLandDetailsHashMapRetry = modelLandDetailsArrayList.get(2);

                        } catch (Exception ex) {

                        }



                        //Approve case
                        HashMap<String, ModelLandDetails> modelLandDetailsHashMapApprove = modelLandDetailsArrayList.get(3);

                        //Success leg
                        final StringBuilder message = new StringBuilder();
                        // This appends a newline even when msgToDisplay is empty. The text is then
                        // non-empty, so a dialog is always shown after registration.
                        if (isFarmRegDone) {
                            message.append(msgToDisplay).append('\n');
                        }

                        // Only one season id is kept: the one from the last key in the map's
                        // iteration order. HashMap doesn't define that order, so when lots differ
                        // in season, every image below is stamped with whichever season came last.
                        String seasoneid = "";

                        if (modelLandDetailsHashMapSuccess != null && modelLandDetailsHashMapSuccess.size() > 0) {
                            message.append("Land Details of the following survey numbers are submitted successfully: ");
                            for (String key : modelLandDetailsHashMapSuccess.keySet()) {
                                message.append('\n').append("").append(key);
                                seasoneid = modelLandDetailsHashMapSuccess.get(key).getSeasonId();
                            }
                            // The farmer is re-read from the database in each leg that uploads
                            // images.
                            final ModelFarmerRegistration farmerRegistrationModel = DatabaseUtils.getFarmerFromDB(FarmerLandDetailsActivity.this, _idProofNumber.trim(), _idProofType, _farmerId);

                             /*when the document upload approval flag is U or Y,
                             * upload the unsynced images of type M and C
                             * */
                            if (preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("U") ||
                                    preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("Y")) {

                                // Uploads run only when the approval flag is "U" or "Y"
                                // (case-insensitive). M and C images are counted separately, and
                                // each type with a non-zero count is fetched, stamped and sent in
                                // its own task.
                                int imageCountDocumnetUploadFlagforM = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this,
                                        farmerRegistrationModel.getIdProofNumber(), farmerRegistrationModel.getIdProofType(), "M", farmerRegistrationModel.getFarmerTacId());

                                int imageCountDocumnetUploadFlagforC = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this,
                                        farmerRegistrationModel.getIdProofNumber(), farmerRegistrationModel.getIdProofType(), "C", farmerRegistrationModel.getFarmerTacId());
                                if (imageCountDocumnetUploadFlagforM > 0 || imageCountDocumnetUploadFlagforC > 0) {
                                    if (imageCountDocumnetUploadFlagforM > 0) {
                                        ArrayList<ModelLandImageItem> imageItems = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, farmerRegistrationModel.getFarmerTacId(), "M");
                                        for (ModelLandImageItem item : imageItems) {
                                            item.setSeasonId(seasoneid);
                                        }
                                        executeUploadImageTask(imageItems);
                                    }

                                    if (imageCountDocumnetUploadFlagforC > 0) {
                                        ArrayList<ModelLandImageItem> imageItems = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, farmerRegistrationModel.getFarmerTacId(), "C");
                                        for (ModelLandImageItem item : imageItems) {
                                            item.setSeasonId(seasoneid);
                                        }
                                        executeUploadImageTask(imageItems);
                                    }


                                }

                            }


                        }

                        //Approve leg
                        String approvedSeasoneId = "";
                        // Declared outside the block, so both counts are 0 whenever the approval
                        // flag check fails.
                        int imageCountDocumnetUploadFlagforM = 0;
                        int imageCountDocumnetUploadFlagforC = 0;
                        modelLandDetailsHashMap = modelLandDetailsHashMapApprove;
                        if (modelLandDetailsHashMap != null && modelLandDetailsHashMap.size() > 0) {
                            // A blank line separates sections only when earlier text exists. For
                            // example, success text followed by approval text reads "...\n\nLand
                            // Details ... sent for approval: ...".
                            if (!(message.toString() == null || message.toString().isEmpty())) {
                                message.append('\n').append('\n');
                            }
                            message.append("Land Details of the following survey numbers are sent for approval: ");
                            for (String key : modelLandDetailsHashMap.keySet()) {
                                message.append('\n').append("").append(key);
                                approvedSeasoneId = modelLandDetailsHashMap.get(key).getSeasonId();
                            }
                            // The approval leg uploads with approvedSeasoneId. This is the last
                            // key's season in the approval map, independent of the success leg.
                            final ModelFarmerRegistration farmerRegistrationModel = DatabaseUtils.getFarmerFromDB(FarmerLandDetailsActivity.this, _idProofNumber.trim(), _idProofType, _farmerId);

                             /*when the document upload approval flag is U or Y,
                             * upload the unsynced images of type M and C
                             * */
                            if (preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("U") ||
                                    preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("Y")) {

                                 imageCountDocumnetUploadFlagforM = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this,
                                        farmerRegistrationModel.getIdProofNumber(), farmerRegistrationModel.getIdProofType(), "M", farmerRegistrationModel.getFarmerTacId());

                                 imageCountDocumnetUploadFlagforC = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this,
                                        farmerRegistrationModel.getIdProofNumber(), farmerRegistrationModel.getIdProofType(), "C", farmerRegistrationModel.getFarmerTacId());

                                ArrayList<ModelLandImageItem> uploadingimageItemsM = new ArrayList<ModelLandImageItem>();

                                if (imageCountDocumnetUploadFlagforM > 0 || imageCountDocumnetUploadFlagforC > 0) {
                                    if (imageCountDocumnetUploadFlagforM > 0) {
                                        ArrayList<ModelLandImageItem> imageItems = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, farmerRegistrationModel.getFarmerTacId(), "M");
                                        for (ModelLandImageItem item : imageItems) {
                                            item.setSeasonId(approvedSeasoneId);
                                        }
                                        executeUploadImageTask(imageItems);
                                    }
                                    if (imageCountDocumnetUploadFlagforC > 0) {
                                        ArrayList<ModelLandImageItem> imageItems = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, farmerRegistrationModel.getFarmerTacId(), "C");
                                        for (ModelLandImageItem item : imageItems) {
                                            item.setSeasonId(approvedSeasoneId);
                                        }
                                        executeUploadImageTask(imageItems);
                                    }

                                }

                            }
                        }

                        //Failure leg
                        modelLandDetailsHashMap = modelLandDetailsHashMapFailure;
                        if (modelLandDetailsHashMap != null && modelLandDetailsHashMap.size() > 0) {
                            if (!(message.toString() == null || message.toString().isEmpty())) {
                                message.append('\n').append('\n');
                            }
                            // Each failed survey number is listed with the error message the
                            // server returned for it.
                            message.append("Land Details of the following survey numbers are not submitted : ");
                            for (String key : modelLandDetailsHashMap.keySet()) {
                                ModelLandDetails modelLandDetails = modelLandDetailsHashMap.get(key);
                                message.append('\n').append(key + ": " + modelLandDetails.getErrorMessage());
                            }
                        }

                        //Retry leg
                        int imageCountDocumnetUploadFlagforM1 = 0;
                        int imageCountDocumnetUploadFlagforC1 = 0;
                        modelLandDetailsHashMap = modelLandDetailsHashMapRetry;
                        // Lots in the retry map are collected for a possible resend and also
                        // trigger image uploads. seasoneid is overwritten here with the last retry
                        // lot's season.
                        if (modelLandDetailsHashMapRetry != null && modelLandDetailsHashMapRetry.size() > 0) {

                            modelLandDetailsArrayListForRetry.clear();

                            message.append("The following lots need to be resent due to incorrect response." +
                                    " Do you want to retry?");
                            for (String key : modelLandDetailsHashMapRetry.keySet()) {
                                ModelLandDetails modelLandDetails = modelLandDetailsHashMapRetry.get(key);


                                message.append('\n').append("" + key);
                                modelLandDetailsArrayListForRetry.add(modelLandDetails);
                                // This overwrites the value set in the success leg, so retry
                                // images carry a retry lot's season.
                                seasoneid = modelLandDetailsHashMapRetry.get(key).getSeasonId();
                            }

                            final ModelFarmerRegistration farmerRegistrationModel = DatabaseUtils.getFarmerFromDB(FarmerLandDetailsActivity.this, _idProofNumber.trim(), _idProofType, _farmerId);

                             /*when the document upload approval flag is U or Y,
                             * upload the unsynced images of type M and C
                             * */
                            if (preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("U") ||
                                    preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("Y")) {

                                imageCountDocumnetUploadFlagforM1 = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this,
                                        farmerRegistrationModel.getIdProofNumber(), farmerRegistrationModel.getIdProofType(), "M", farmerRegistrationModel.getFarmerTacId());
                                imageCountDocumnetUploadFlagforC1 = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this,
                                        farmerRegistrationModel.getIdProofNumber(), farmerRegistrationModel.getIdProofType(), "C", farmerRegistrationModel.getFarmerTacId());
                                ArrayList<ModelLandImageItem> uploadingimageItemsMR = new ArrayList<ModelLandImageItem>();
                                if (imageCountDocumnetUploadFlagforM1 > 0 || imageCountDocumnetUploadFlagforC1 > 0) {
                                    if (imageCountDocumnetUploadFlagforM1 > 0) {
                                        ArrayList<ModelLandImageItem> imageItems = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, farmerRegistrationModel.getFarmerTacId(), "M");
                                        for (ModelLandImageItem item : imageItems) {
                                            item.setSeasonId(seasoneid);
                                        }
                                        executeUploadImageTask(imageItems);
                                    }
                                    if (imageCountDocumnetUploadFlagforC1 > 0) {
                                        ArrayList<ModelLandImageItem> imageItems = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, farmerRegistrationModel.getFarmerTacId(), "C");
                                        for (ModelLandImageItem item : imageItems) {
                                            item.setSeasonId(seasoneid);
                                        }
                                        executeUploadImageTask(imageItems);
                                    }

                                }
                            }
                        }

                        // One dialog reports all legs. It offers "Retry" only when the retry map
                        // is non-empty.
                        if (!message.toString().isEmpty()) {
                            //Retry case: offer to resend the lots that got an incorrect response
                            if (modelLandDetailsHashMapRetry != null && modelLandDetailsHashMapRetry.size() > 0) {
                                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
                                        R.string.str_farmer_land_details_en_title, message.toString(),
                                        "Retry", new AlertDialogListener() {
                                            @Override
                                            public void onConfirmed(boolean isActionConfirmed) {
                                                if (isActionConfirmed) {
                                                    // The socket is reset before any resend. Online,
                                                    // each lot is reloaded from the database and the
                                                    // whole flow runs again through
                                                    // executeSyncLandDetailsProcess. Offline, the SMS
                                                    // path is used if the state requires it; otherwise a
                                                    // network error is shown.
                                                    NetworkUtils.resetBusinessSocket();
                                                    if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {

                                                        ArrayList<ModelLandDetails> newlandListForSync = new ArrayList<>();
                                                        for (ModelLandDetails model : modelLandDetailsArrayListForRetry) {
                                                            // Lots are reloaded rather than reused, so the
                                                            // resend carries the current stored values.
                                                            ModelLandDetails landDetail = DatabaseUtils.getFarmerLandDetailsForRetry(FarmerLandDetailsActivity.this, model, _farmerId);
                                                            newlandListForSync.add(landDetail);
                                                        }
                                                        executeSyncLandDetailsProcess(isFarmRegDone, newlandListForSync);
                                                    } else {
                                                        if (preferences.getIsStateSMSRequired()) {
                                                            executeSMSSyncLandDetailsProcess();
                                                        } else {
                                                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
                                                                    R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
                                                        }
                                                    }
                                                }
                                            }
                                        }).show();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
                                        R.string.str_farmer_land_details_en_title, message.toString(),
                                        new AlertDialogListener() {
                                            @Override
                                            public void onConfirmed(boolean isActionConfirmed) {
                                                if (isActionConfirmed) {

                                                    // The user leaves for MenuActivity only when
                                                    // getImageCountDocumnetUploadFlag1 returns 0.
                                                    // Otherwise the dialog closes and this screen stays
                                                    // open.
                                                    if (DatabaseUtils.getImageCountDocumnetUploadFlag1(FarmerLandDetailsActivity.this, _idProofNumber.trim(), _idProofType, _farmerId) == 0) {

                                                        Intent menuActivityIntent = new Intent(FarmerLandDetailsActivity.this, MenuActivity.class);
                                                        FarmerLandDetailsActivity.this.startActivity(menuActivityIntent);
                                                        FarmerLandDetailsActivity.this.finish();

                                                    }
                                                }
                                            }
                                        }).show();
                            }
                        }

                        // This runs for every non-null response, whatever legs ran. It runs right
                        // after the dialog is shown, not after it is dismissed.
                        _mode = 9398;
                        refreshAdapter();

                    }

                }

            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, farmLandDetailsMoModelArrayList);

        } else {

            DialogUtils.getSimpleDialog(this,
                    R.string.str_farmer_land_details_en_title, str_farmer_all_land_record_sent, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            // Result 5123 with no data is set, and the screen closes on any dialog
                            // response, because isActionConfirmed is not checked.
                            setResult(5123, null);
                            finish();
                        }
                    }).show();
        }
    }

}
