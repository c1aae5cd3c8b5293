package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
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
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.tasks.ModifyBankdetailsTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SendImageFileDetailsTask;
import com.fenvivio.msp.pc.tasks.UploadImagesTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Screen for modifying a registered farmer: bank details, land details and the farmer's ID images,
 * each sent by its own background task.
 */
public class FarmerModificationActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {
    /**
     * Keys every image query and count for this farmer.
     */
    String _farmerTacId;
    private ModelFarmerRegistration _farmerRegistration;
    private AppPreferences _pref;
    private FileManager fileManager;

    /**
     * Stays null unless set elsewhere; it is the text of the success dialog after the bank and
     * land steps.
     */
    private String msgToDisplay = null;

    /**
     * Held in a field rather than a local so the capture target outlives this method.
     */
    private File tempImage;

    /**
     * Sends the bank details first; land details follow only on success. The thread pool executor
     * lets this run alongside other tasks.
     */
    protected void executeModifyBankDetails(final ModelBankDetails bankDetail, final ArrayList<ModelLandDetails> landDetails, final ArrayList<ModelLandImageItem> imagedetails) {

        new ModifyBankdetailsTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerModificationActivity.this);
                showDialog(progressDialog);
            }

            @Override
            public void onComplete(Object object) {
                dismissDialog(progressDialog);

                ModelBankDetails model = (ModelBankDetails) object;
                // Only transcode 9055 counts as success; a null model or any other code ends the
                // chain here with no dialog at all.
                if (model != null && model.getTranscode() == 9055) {
                    // Land details go next when present, and the success message waits for them;
                    // without land details the message shows right away.
                    if (landDetails != null) {
                        executeSyncLandDetailsProcess(landDetails);
                    } else {
                        showModificationSuccessMsg(msgToDisplay);
                    }
                }
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {

            }

            @Override
            public void onError(int transactionCode, final String errorMessage) {
                switch (transactionCode) {
                    // gateway unavailable: reset the socket and go through the route process
                    case 915:
                    case -9999:
                        NetworkUtils.resetBusinessSocket();
                        // The same three arguments go to the route process so the whole chain can
                        // go on after routing.
                        executeModifyBankDetailsRouteProcess(bankDetail, landDetails, imagedetails);
                        break;
                    case -45632:
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                R.string.farm_modification_title, errorMessage, "Retry", new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        if (isActionConfirmed) {
                                            NetworkUtils.resetBusinessSocket();
                                            if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                                // The retry starts the whole chain again with the
                                                // same bank, land and image data.
                                                executeModifyBankDetails(bankDetail, landDetails, imagedetails);
                                            } else {
                                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title,
                                                        R.string.app_err_network_unavailable).show();
                                            }
                                        }
                                    }
                                }).show();
                        break;
                    default:
                        try {
                            // A null errorMessage makes trim() throw, and the catch then logs it,
                            // so the user sees no dialog in that case.
                            if (!TextUtils.isEmpty(errorMessage.trim())) {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMessage).show();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title,
                                        getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                            }
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                        break;
                }
            }
        }, imagedetails).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bankDetail);
    }

    /**
     * The parameter hides the field of the same name. performUpdateFarmer runs on every dismissal,
     * whatever isActionConfirmed is.
     */
    protected void showModificationSuccessMsg(String msgToDisplay) {
        DialogUtils.getSimpleDialog(
                FarmerModificationActivity.this, R.string.farm_modification_title, msgToDisplay,
                new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                        performUpdateFarmer();
                    }
                }).show();
    }

    /**
     * Safe to call with null or an already closed dialog.
     */
    protected void dismissDialog(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Not cancelable, so the user cannot leave the wait while the request is running.
     */
    protected void showDialog(ProgressDialog progressDialog) {
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    /**
     * Offers gallery or camera only for a known farmer whose ID image count is still under the
     * limit from preferences.
     */
    private void takeNewPhoto() {
        if (_farmerRegistration != null) {
            if (DatabaseUtils.getImageCountByType(FarmerModificationActivity.this, "ID", _farmerTacId, true) < _pref.getFarmerDetailsImageCount()) {
                String[] filetypes = {"Open Gallery", "Open Camera"};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select Option");
                builder.setAdapter(new ArrayAdapter<>(
                        FarmerModificationActivity.this,
                        android.R.layout.simple_list_item_1,
                        android.R.id.text1,
                        filetypes), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int pos) {
                        // Positions follow the order of filetypes: 0 is the gallery, 1 the camera.
                        if (pos == 0) {
                            openGallary();
                        } else if (pos == 1) {
                            if (Utils.checkPermission(FarmerModificationActivity.this)) {
                                takeFarmerDocumentPhoto();
                            } else {
                                // Without camera permission this click only asks for it with
                                // request code 200; no photo is taken now.
                                Utils.requestPermission(FarmerModificationActivity.this, 200);
                            }
                        }
                    }
                });
                builder.create().show();
            } else {
                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_reg_title, "Maximum Image Limit reached.").show();
            }
        } else {
            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, "Farmer not synced. Please submit farmer record.").show();
        }
    }

    private void openGallary() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The picked image comes back to onActivityResult tagged with request code 1564.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1564);
    }

    private void takeFarmerDocumentPhoto() {
        if (_farmerRegistration != null) {
            tempImage = new File(fileManager.generateFarmerImageByType(FarmerModificationActivity.this, "ID"));
            if (tempImage != null) {
                Uri imageUri = null;
                if (Build.VERSION.SDK_INT > 23) {
                    imageUri = FileProvider.getUriForFile(FarmerModificationActivity.this, "com.fenvivio.msp.pc.provider", tempImage);
                } else {
                    imageUri = Uri.fromFile(tempImage);
                }
                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera app needs access to the content Uri to write to the target file.
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // The captured photo is written to tempImage and the result comes back with
                // request code 5364.
                startActivityForResult(i, 5364);
            } else {
                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, "SD card not found.").show();
            }
        } else {
            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, "Farmer not synced. Please submit farmer record.").show();
        }
    }

    /**
     * Uploads the farmer's unsynced ID images with a horizontal progress bar, then sends their
     * details once all are synced.
     */
    private void executeUploadImageTask() {
        new UploadImagesTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerModificationActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();
            }

            @Override
            public void onComplete(Object object) {
                // The dismissal is posted to the UI thread; if this already runs there,
                // runOnUiThread executes it at once.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                });
                if (object != null) {
                    ArrayList<ModelLandImageItem> list = (ArrayList<ModelLandImageItem>) object;
                    // Details are sent only when every uploaded image is synced; one unsynced
                    // image blocks the whole batch.
                    if (list != null && list.size() > 0) {
                        boolean status = true;
                        for (ModelLandImageItem modelImage : list) {
                            if (!modelImage.isSynced())
                                status = false;
                        }
                        if (status)
                            executeSyncProcess(list);
                        else
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title,
                                    "Image failed to Upload. Please try again.").show();
                    } else {
                        // An empty result still falls back to images pending in the database, so
                        // details can be sent for images uploaded earlier.
                        ArrayList<ModelLandImageItem> pendingList = DatabaseUtils.getPendingFarmerImagesByType(FarmerModificationActivity.this, _farmerTacId, "ID");

                        if (pendingList != null && pendingList.size() > 0) {
                            executeSyncProcess(pendingList);
                        } else {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title,
                                    "Please capture New Farmer modification Image and try again.").show();
                        }
                    }
                }
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {
                try {
                    // The real total is known only once bytes flow, so the max of 100 set in
                    // onStart is replaced on every progress call.
                    progressDialog.setMax(bytesTotal);
                    progressDialog.setProgress(bytesCurrent);
                } catch (Exception ex) {
                    Logger.log(ex);
                }
            }

            @Override
            public void onError(int transactionCode, String errorMessage) {
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                new ArrayList[]{DatabaseUtils.getFarmerUnsyncedImagesByType(this, _farmerTacId, "ID")});
    }

    /**
     * Sends details for the given images and reports which were submitted, which failed and which
     * must be resent.
     */
    private void executeSendImageDetails(final ArrayList<ModelLandImageItem> imageItems) {
        new SendImageFileDetailsTask(this, new RequestCallback() {
            private ProgressDialog progress = null;

            @Override
            public void onStart() {
                progress = new ProgressDialog(FarmerModificationActivity.this);
                progress.setCancelable(false);
                progress.setMessage("Please wait...");
                progress.show();
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {

            }

            @Override
            public void onComplete(Object object) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                if (object != null) {
                    // The result is a list of maps: submitted, failed and, when present, items to
                    // resend.
                    ArrayList list = (ArrayList) object;
                    if (list != null) {
                        HashMap<String, ModelLandImageItem> allSuccess = new HashMap<>();
                        HashMap<String, ModelLandImageItem> failed = new HashMap<>();
                        HashMap<String, ModelLandImageItem> retryItems = new HashMap<>();
                        ArrayList<ModelLandImageItem> resent = new ArrayList<>();

                        // Index 0 holds the submitted items and index 1 the failed ones, keyed by
                        // the text shown to the user; anything that is not a HashMap fails the
                        // cast here.
                        allSuccess = (HashMap<String, ModelLandImageItem>) list.get(0);
                        failed = (HashMap<String, ModelLandImageItem>) list.get(1);

                        // the retry map is optional in the result
                        try {
                            retryItems = (HashMap<String, ModelLandImageItem>) list.get(2);
                        } catch (Exception ex) {

                        }
                        StringBuilder builder = new StringBuilder();
                        if (allSuccess != null && allSuccess.size() > 0) {
                            builder.append("Following Image Details are submitted successfully: ");
                            for (String key : allSuccess.keySet()) {
                                builder.append('\n');
                                builder.append(key + "");
                            }
                        }

                        if (failed != null && failed.size() > 0) {
                            // The blank line separates the two sections only when a success
                            // section came first.
                            if (builder.toString() != null && !builder.toString().isEmpty()) {
                                builder.append('\n');
                                builder.append('\n');
                            }
                            builder.append("Following Image Details are not submitted : ");
                            for (String key : failed.keySet()) {
                                ModelLandImageItem model = failed.get(key);
                                builder.append('\n');
                                builder.append(key + ": " + model.getStatus());
                            }
                        }

                        if (retryItems != null && retryItems.size() > 0) {
                            resent.clear();
                            builder.append("The following Image details need to be resent due to incorrect response. Do you want to retry?");
                            for (String key : retryItems.keySet()) {
                                ModelLandImageItem model = retryItems.get(key);
                                builder.append('\n');
                                builder.append(key + "");
                                resent.add(model);
                            }
                        }
                        if (!builder.toString().isEmpty()) {
                            // Retry is offered only when some items need resending, and it sends
                            // just those items, not the whole original list.
                            if (retryItems != null && retryItems.size() > 0) {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.str_farmer_registration_en_title, builder.toString(), "Retry",
                                        new AlertDialogListener() {
                                            @Override
                                            public void onConfirmed(boolean isActionConfirmed) {
                                                if (isActionConfirmed) {
                                                    NetworkUtils.resetBusinessSocket();
                                                    if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                                        executeSendImageDetails(resent);
                                                    } else {
                                                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.str_farmer_registration_en_title,
                                                                R.string.app_err_network_unavailable).show();
                                                    }
                                                }
                                            }
                                        }).show();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.str_farmer_registration_en_title, builder.toString()).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int transactionCode, String errorMessage) {
                switch (transactionCode) {
                    // gateway unavailable: reset the socket and go through the route process
                    case 915:
                    case -9999:
                        NetworkUtils.resetBusinessSocket();
                        executeSendImageDetailsRouteProcess(imageItems);
                        break;
                    case 542:
                        // The logout runs on any dismissal of this dialog, since isActionConfirmed
                        // is ignored, while the routing error handler below logs out only on
                        // confirm.
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                Utils.logoutFromApplication(FarmerModificationActivity.this);
                            }
                        }).show();
                        break;
                    default:
                        try {
                            if (!TextUtils.isEmpty(errorMessage.trim())) {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.str_farmer_registration_en_title, errorMessage).show();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.str_farmer_registration_en_title,
                                        getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                            }
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                        break;
                }
            }
        }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, imageItems);
    }

    /**
     * Same as executeSendImageDetails, but the send runs through RouteTask after the socket reset,
     * without a progress dialog.
     */
    private void executeSendImageDetailsRouteProcess(final ArrayList<ModelLandImageItem> imageItems) {
        SendImageFileDetailsTask sendImageFileDetailsTask = new SendImageFileDetailsTask(this, new RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {

            }

            @Override
            public void onComplete(Object object) {
                if (object != null) {
                    ArrayList list = (ArrayList) object;
                    if (list != null) {
                        HashMap<String, ModelLandImageItem> allSuccess = new HashMap<>();
                        HashMap<String, ModelLandImageItem> failed = new HashMap<>();
                        HashMap<String, ModelLandImageItem> retryItems = new HashMap<>();
                        ArrayList<ModelLandImageItem> resent = new ArrayList<>();

                        allSuccess = (HashMap<String, ModelLandImageItem>) list.get(0);
                        failed = (HashMap<String, ModelLandImageItem>) list.get(1);

                        // the retry map is optional in the result
                        try {
                            retryItems = (HashMap<String, ModelLandImageItem>) list.get(2);
                        } catch (Exception ex) {

                        }
                        StringBuilder builder = new StringBuilder();
                        if (allSuccess != null && allSuccess.size() > 0) {
                            builder.append("Image Details of the following types are submitted successfully: ");
                            for (String key : allSuccess.keySet()) {
                                builder.append('\n');
                                builder.append(key + "");
                            }
                        }

                        if (failed != null && failed.size() > 0) {
                            if (builder.toString() != null && !builder.toString().isEmpty()) {
                                builder.append('\n');
                                builder.append('\n');
                            }
                            builder.append("Image Details of the following types are not submitted : ");
                            for (String key : failed.keySet()) {
                                ModelLandImageItem model = failed.get(key);
                                builder.append('\n');
                                builder.append(key + ": " + model.getStatus());
                            }
                        }

                        if (retryItems != null && retryItems.size() > 0) {
                            resent.clear();
                            builder.append("The following Image details need to be resent due to incorrect response. Do you want to retry?");
                            for (String key : retryItems.keySet()) {
                                ModelLandImageItem model = retryItems.get(key);
                                builder.append('\n');
                                builder.append(key + "");
                                resent.add(model);
                            }
                        }
                        if (!builder.toString().isEmpty()) {
                            if (retryItems != null && retryItems.size() > 0) {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.str_farmer_registration_en_title, builder.toString(), "Retry",
                                        new AlertDialogListener() {
                                            @Override
                                            public void onConfirmed(boolean isActionConfirmed) {
                                                if (isActionConfirmed) {
                                                    NetworkUtils.resetBusinessSocket();
                                                    if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                                        // A retry from the routing path goes through the
                                                        // normal send, so it gets its own progress dialog
                                                        // and its own 915 handling.
                                                        executeSendImageDetails(resent);
                                                    } else {
                                                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.str_farmer_registration_en_title,
                                                                R.string.app_err_network_unavailable).show();
                                                    }
                                                }
                                            }
                                        }).show();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.str_farmer_registration_en_title, builder.toString()).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int transactionCode, String errorMessage) {
                // Only 542 is singled out here, so 915 and -9999 fall to the general message and
                // this path never routes again.
                if (transactionCode == 542) {
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerModificationActivity.this);
                        }
                    }).show();
                } else {
                    try {
                        if (!TextUtils.isEmpty(errorMessage.trim()))
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.str_farmer_registration_en_title, errorMessage).show();
                        else
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.str_farmer_registration_en_title,
                                    getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }
            }
        });

        new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {

            }

            @Override
            public void onComplete(Object object) {

            }

            @Override
            public void onError(int transactionCode, final String errormessage) {
                try {
                    if (transactionCode == 542) {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errormessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerModificationActivity.this);
                                }
                            }
                        }).show();
                    } else {
                        if (!TextUtils.isEmpty(errormessage.trim()))
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errormessage).show();
                        else
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title,
                                    getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    }
                } catch (Exception e) {
                    Logger.log(e);
                }
            }
        }, sendImageFileDetailsTask, imageItems).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
    }
}
