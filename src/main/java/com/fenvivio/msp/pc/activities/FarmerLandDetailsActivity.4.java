package com.fenvivio.msp.pc.activities;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.listeners.sms.OnSMSTaskListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SyncFarmBankDetailsTask;
import com.fenvivio.msp.pc.tasks.sms.FarmerBankDetailsSMSTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * Screen that pushes a farmer's bank and land details to the server, falling back to SMS when
 * there is no network and the state preference requires SMS.
 */
public class FarmerLandDetailsActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {
    private String _farmerId;
    private String _idProofNumber;
    private String _idProofType;
    private ArrayList<ModelLandDetails> _landDetails;
    private AppPreferences preferences;

    /**
     * Sends bank details on the thread pool, then moves on to land details. Codes 915 and -9999 go
     * through a route lookup, -45632 offers a retry, 542 forces logout, and any other code still
     * goes on to the land sync.
     */
    private void executeSyncBankDetailsProcess(ModelBankDetails bankDetails, final ModelFarmerRegistration modelFarmerRegistration) {
        SyncFarmBankDetailsTask syncFarmBankDetailsTask = new SyncFarmBankDetailsTask(FarmerLandDetailsActivity.this, modelFarmerRegistration.getMobileNumber(), new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerLandDetailsActivity.this);
                // Not cancelable, so the user cannot dismiss the wait dialog while the request is
                // running.
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int current, int total) {

            }

            @Override
            public void onError(int errorCode, String errorDescription) {
                // Business/network failure codes: reset the socket and retry through a fresh route lookup
                if (errorCode == 915 || errorCode == -9999) {
                    NetworkUtils.resetBusinessSocket();
                    // The route method takes the registration first and the bank details second,
                    // the reverse of this method.
                    executeSyncBankDetailsRouteProcess(modelFarmerRegistration, bankDetails);
                } else if (errorCode == -45632) {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errorDescription, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                // On retry the network is checked again, and the SMS path is used
                                // only if it is still down.
                                if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                                    executeSyncBankDetailsProcess(bankDetails, modelFarmerRegistration);
                                } else if (preferences.getIsStateSMSRequired()) {
                                    executeSMSSyncBankDetailsProcess(bankDetails, modelFarmerRegistration);
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                } else if (errorCode == 542) {
                    // A literal "null" description is treated as empty so the dialog does not show
                    // the word.
                    String errorMsg = TextUtils.isEmpty(errorDescription) || errorDescription.equalsIgnoreCase("null") ? "" : errorDescription;
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            // Logs out whichever button closes the dialog; the confirmation flag
                            // is ignored.
                            Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                        }
                    }).show();
                } else {
                    // A bank failure does not block land data. This filter is looser than the one
                    // in onComplete: it drops only entries already synced and modified.
                    if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                        ArrayList<ModelLandDetails> landList = new ArrayList<>();
                        for (ModelLandDetails modelLandDetails : _landDetails) {
                            // Every entry in the shared list is stamped with the farmer id,
                            // including those not selected for upload.
                            modelLandDetails.setFarmerId(_farmerId);
                            if (!modelLandDetails.getIsSyncedAndModified()) {
                                landList.add(modelLandDetails);
                            }
                        }
                        executeSyncLandDetailsProcess(true, landList);
                    } else {
                        if (preferences.getIsStateSMSRequired()) {
                            executeSMSSyncLandDetailsProcess();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
                        }
                    }
                }
            }

            @Override
            public void onComplete(Object o) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                    ArrayList<ModelLandDetails> landList = new ArrayList<>();
                    for (ModelLandDetails modelLandDetails : _landDetails) {
                        modelLandDetails.setFarmerId(_farmerId);
                        // Only entries that are modified, not yet synced, and not flagged
                        // synced-and-modified are sent after a successful bank sync.
                        if (!modelLandDetails.getIsSyncedAndModified() && modelLandDetails.isModified() && !modelLandDetails.isSynced()) {
                            landList.add(modelLandDetails);
                        }
                    }
                    // With crop image capture set to "Y", the images are uploaded rather than
                    // calling the land sync directly, and an empty list does nothing. Otherwise
                    // the land sync runs even with an empty list.
                    if (preferences.getImageCaptureCrop().equalsIgnoreCase("Y")) {
                        if (landList.size() > 0) {
                            uploadLandImages(landList);
                        }
                    } else {
                        executeSyncLandDetailsProcess(true, landList);
                    }
                } else {
                    if (preferences.getIsStateSMSRequired()) {
                        executeSMSSyncLandDetailsProcess();
                    } else {
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
                    }
                }
            }
        });
        // Runs on the thread pool so it is not queued behind other AsyncTasks on the default
        // serial executor.
        syncFarmBankDetailsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bankDetails);
    }

    /**
     * Builds a bank sync task without starting it and hands it, with the bank details, to
     * RouteTask. That task's callback shows no progress dialog and ignores completion. Codes other
     * than -45632 and 542 produce no message.
     */
    protected void executeSyncBankDetailsRouteProcess(final ModelFarmerRegistration modelFarmerRegistration, final ModelBankDetails bankDetails) {
        SyncFarmBankDetailsTask syncFarmBankDetailsTask = new SyncFarmBankDetailsTask(FarmerLandDetailsActivity.this, modelFarmerRegistration.getMobileNumber(), new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int current, int total) {

            }

            @Override
            public void onError(int errorCode, String errorDescription) {
                if (errorCode == -45632) {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errorDescription, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                                    executeSyncBankDetailsProcess(bankDetails, modelFarmerRegistration);
                                } else if (preferences.getIsStateSMSRequired()) {
                                    executeSMSSyncBankDetailsProcess(bankDetails, modelFarmerRegistration);
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                } else if (errorCode == 542) {
                    String errorMsg = TextUtils.isEmpty(errorDescription) || errorDescription.equalsIgnoreCase("null") ? "" : errorDescription;
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                        }
                    }).show();
                }
            }

            @Override
            public void onComplete(Object o) {

            }
        });

        // Route lookups run on the serial executor, so concurrent calls queue one after another.
        new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int current, int total) {

            }

            @Override
            public void onError(int errorCode, String errorDescription) {
                try {
                    // Unlike the bank sync handlers, logout here happens only when the dialog is
                    // confirmed.
                    if (errorCode == 542) {
                        String errorMsg = TextUtils.isEmpty(errorDescription) || errorDescription.equalsIgnoreCase("null") ? "" : errorDescription;
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                                }
                            }
                        }).show();
                    } else if (!TextUtils.isEmpty(errorDescription.trim())) {
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errorDescription).show();
                    } else {
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    }
                } catch (Exception e) {
                    // Any exception while building the dialog is only logged, and the user sees
                    // nothing.
                    Logger.log(e);
                }
            }

            @Override
            public void onComplete(Object o) {

            }
        }, syncFarmBankDetailsTask, bankDetails).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * SMS fallback for bank details. The success dialog reports only that the SMS was sent.
     */
    private void executeSMSSyncBankDetailsProcess(final ModelBankDetails bankDetails, final ModelFarmerRegistration modelFarmerRegistration) {
        FarmerBankDetailsSMSTask farmerBankDetailsSMSTask = new FarmerBankDetailsSMSTask(FarmerLandDetailsActivity.this, modelFarmerRegistration.getMobileNumber(), new OnSMSTaskListener() {
            @Override
            public void onSent() {
                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, R.string.str_farmer_bank_details_en_msg_data_sent_success).show();
            }

            @Override
            public void onFailed(String errorMessage) {
                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errorMessage).show();
            }

            @Override
            public void onComplete() {

            }
        });
        farmerBankDetailsSMSTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bankDetails);
    }

    /**
     * An empty TAC id means the farmer is not yet registered on the server, so the full
     * registration path runs. A TAC id with pending changes needs an "ID" image captured before
     * upload. A TAC id with no changes does nothing.
     */
    private void checkSyncOrModifyfarmer(ModelFarmerRegistration modelFarmerRegistration) {
        FileManager fileManager = new FileManager(FarmerLandDetailsActivity.this);
        if (TextUtils.isEmpty(modelFarmerRegistration.getFarmerTacId())) {
            if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                // Reloads the farmer from the database by trimmed id proof number, type and farmer
                // id, instead of using the passed model.
                ModelFarmerRegistration _farmerRegistration = DatabaseUtils.getFarmerFromDB(this, _idProofNumber.trim(),
                        _idProofType, _farmerId);
                // With "Y", a profile image path is required. If the path is set but the file is
                // missing, nothing happens, with no message and no sync.
                if (preferences.getImageCaptureReg().equalsIgnoreCase("Y")) {
                    if (_farmerRegistration.getProfImgPath() != null) {
                        File imageFile = new File(fileManager.getFarmerImageDirectoryPath() + File.separator + _farmerRegistration.getProfImgPath());
                        if (imageFile.exists()) {
                            UploadProfileImage(_farmerRegistration);
                        }
                    } else {
                        DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, "Please capture profile image for registration.").show();
                    }
                } else if (preferences.getImageCaptureReg().equalsIgnoreCase("N") && _farmerRegistration.getProfImgPath() != null) {
                    File imageFile = new File(fileManager.getFarmerImageDirectoryPath() + File.separator + _farmerRegistration.getProfImgPath());
                    if (imageFile.exists()) {
                        UploadProfileImage(_farmerRegistration);
                    }
                } else {
                    syncRegistraionDetails(_farmerRegistration);
                }
            } else {
                DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
            }
        } else if (modelFarmerRegistration.isModified()) {
            if (DatabaseUtils.getIsModifiedImageCaptured(FarmerLandDetailsActivity.this,
                    modelFarmerRegistration.getFarmerTacId(), "ID")) {
                if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                    executeFarmerDocumenUploadImageTask(modelFarmerRegistration);
                } else {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
                }
            } else {
                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.err_farm_Modification_image_not_captured).show();
            }
        }
    }


    /**
     * Checks captured document images before syncing. Counts cover the types "ID", "BD", "C" and
     * "FP", and the approval flag decides which ones are required.
     */
    private void syncRegistraionDetails(ModelFarmerRegistration _farmerRegistration) {
        ModelBankDetails modelBankDetails = DatabaseUtils.getFarmerBankDetails(this, _farmerRegistration.getIdProofNumber(), _farmerRegistration.getIdProofType(), _farmerRegistration.getFarmerTacId());
        int IDImgcount = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(this, _farmerRegistration.getIdProofNumber(),
                _farmerRegistration.getIdProofType(), "ID", _farmerRegistration.getFarmerTacId());
        int BAcKImgcount = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(this, _farmerRegistration.getIdProofNumber(),
                _farmerRegistration.getIdProofType(), "BD", _farmerRegistration.getFarmerTacId());
        int CertImgcount = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(this, _farmerRegistration.getIdProofNumber(),
                _farmerRegistration.getIdProofType(), "C", _farmerRegistration.getFarmerTacId());
        int profCount = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(this, _farmerRegistration.getIdProofNumber(),
                _farmerRegistration.getIdProofType(), "FP", _farmerRegistration.getFarmerTacId());
        // isLand stays false when there are no land details, which hides the certificate prompt in
        // the "U" branch.
        boolean isLand = false;
        if (_landDetails != null) {
            isLand = Utils.getIsImageExist1(this, _landDetails, _farmerRegistration.getIdProofNumber(), _farmerRegistration.getIdProofType(), _farmerRegistration.getFarmerTacId());
        }
        // "U" requires ID, BD and C images when bank details exist, and ID and C images when they
        // do not.
        if (preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("U")) {

            if (modelBankDetails != null) {
                if (IDImgcount != 0 && BAcKImgcount != 0 && CertImgcount != 0) {
                    if (IDImgcount > 0 && BAcKImgcount > 0 && CertImgcount > 0) {
                        if (IDImgcount > 0) {
                            // When registration needs the camera, FP images exist and the farmer
                            // is not synced, the profile image is uploaded instead of calling
                            // executeSyncProcess here. An empty image list does nothing.
                            if (preferences.getIsCameraFlagForRegistration() && profCount > 0 && !_farmerRegistration.isSynced()) {
                                ArrayList<ModelLandImageItem> modelLandImageList = DatabaseUtils.getProfileImage(this, _farmerRegistration.getIdProofNumber(),
                                        _farmerRegistration.getIdProofType(), "FP", _farmerRegistration.getFarmerTacId());
                                if (modelLandImageList != null && modelLandImageList.size() > 0) {
                                    executeUploadProfileImageTask(modelLandImageList, _farmerRegistration, modelBankDetails);
                                }
                            } else {

                                executeSyncProcess(_farmerRegistration, modelBankDetails);
                            }
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, "MH MSP-Center Center", "Please Capture Images of Farmer").show();
                        }
                    }
                } else if (IDImgcount == 0) {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, "MH MSP-Center Center", "Please Capture Images of Farmer").show();
                } else if (BAcKImgcount == 0) {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, "MH MSP-Center Center", "Please Capture Images of Bank").show();
                } else if (CertImgcount == 0 && isLand) {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, "MH MSP-Center Center", "Please Capture Images of Crop Certificate").show();
                }

            } else {
                // Bank details are null here, so the bank image count is not checked.
                if (IDImgcount > 0 && CertImgcount > 0) {
                    if (preferences.getIsCameraFlagForRegistration() && profCount > 0 && !_farmerRegistration.isSynced()) {
                        ArrayList<ModelLandImageItem> modelLandImageList = DatabaseUtils.getProfileImage(this, _farmerRegistration.getIdProofNumber(),
                                _farmerRegistration.getIdProofType(), "FP", _farmerRegistration.getFarmerTacId());
                        if (modelLandImageList != null && modelLandImageList.size() > 0) {
                            executeUploadProfileImageTask(modelLandImageList, _farmerRegistration, modelBankDetails);
                        }
                    } else {
                        executeSyncProcess(_farmerRegistration, modelBankDetails);
                    }
                } else if (IDImgcount == 0) {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, "MH MSP-Center Center", "Please Capture Images of Farmer").show();
                } else if (CertImgcount == 0 && isLand) {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, "MH MSP-Center Center", "Please Capture Images of Land Certificate").show();
                }
            }
        } else if (preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("Y")) {

            if (modelBankDetails != null) {
                if (CertImgcount != 0) {
                    if (preferences.getIsCameraFlagForRegistration() && profCount > 0 && !_farmerRegistration.isSynced()) {
                        ArrayList<ModelLandImageItem> modelLandImageList = DatabaseUtils.getProfileImage(this, _farmerRegistration.getIdProofNumber(),
                                _farmerRegistration.getIdProofType(), "FP", _farmerRegistration.getFarmerTacId());
                        if (modelLandImageList != null && modelLandImageList.size() > 0) {
                            executeUploadProfileImageTask(modelLandImageList, _farmerRegistration, modelBankDetails);
                        }
                    } else {
                        executeSyncProcess(_farmerRegistration, modelBankDetails);
                    }
                } else if (CertImgcount == 0 && isLand) {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, "MH MSP-Center Center", "Please Capture Images of Crop Certificate").show();
                }
            } else {
                if (CertImgcount > 0) {
                    if (preferences.getIsCameraFlagForRegistration() && profCount > 0 && !_farmerRegistration.isSynced()) {
                        ArrayList<ModelLandImageItem> modelLandImageList = DatabaseUtils.getProfileImage(this, _farmerRegistration.getIdProofNumber(),
                                _farmerRegistration.getIdProofType(), "FP", _farmerRegistration.getFarmerTacId());
                        if (modelLandImageList != null && modelLandImageList.size() > 0) {
                            executeUploadProfileImageTask(modelLandImageList, _farmerRegistration, modelBankDetails);
                        }
                    } else {
                        executeSyncProcess(_farmerRegistration, modelBankDetails);
                    }
                } else if (CertImgcount == 0) {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, "MH MSP-Center Center", "Please Capture Images of Land Certificate").show();
                }
            }
        } else {
            // Any other flag value skips the document image checks entirely.
            if (preferences.getIsCameraFlagForRegistration() && profCount > 0 && !_farmerRegistration.isSynced()) {
                ArrayList<ModelLandImageItem> modelLandImageList = DatabaseUtils.getProfileImage(this, _farmerRegistration.getIdProofNumber(),
                        _farmerRegistration.getIdProofType(), "FP", _farmerRegistration.getFarmerTacId());
                if (modelLandImageList != null && modelLandImageList.size() > 0) {
                    executeUploadProfileImageTask(modelLandImageList, _farmerRegistration, modelBankDetails);
                }
            } else {
                executeSyncProcess(_farmerRegistration, modelBankDetails);
            }

        }
    }
}
