package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.AutoCompleteTextView;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.exceptions.FarmerAlreadyExistsException;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.tasks.ModifyBankdetailsTask;
import com.fenvivio.msp.pc.tasks.ModifyFarmerDetailsTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;
import java.util.ArrayList;

/**
 * This screen submits a farmer's modified details and then the bank details. Each request either
 * runs directly or, after a lost connection, goes through a route task.
 */
public class FarmerBankModificationActivity extends AppCompatActivity implements OnSMSReceiveListener {

    private ModelBankDetails _bankDetails;

    private boolean isIFSCValid;

    private boolean isfinish;

    private AutoCompleteTextView edtIFSCNo;

    private String farm_reg_msg_registered_en;

    private String msgToDisplay;

    private String msgInvalidIFSCCode;

    private AppPreferences preferences;

    /**
     * This sends the modified farmer and image list directly. On success it saves locally and
     * continues to the bank-details sync if those details are unsynced.
     */
    private void excecuteModifyFarmerProcess(final ModelFarmerRegistration _farmerRegistration, final ArrayList<ModelLandImageItem> imagedetails) {
        RequestCallback requestCallback = new RequestCallback() {

            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                // The dialog cannot be cancelled, so the screen stays blocked until onComplete
                // dismisses it.
                progressDialog = new ProgressDialog(FarmerBankModificationActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }


            @Override
            public void onProgress(int progress, int fileSize) {

            }

            @Override
            public void onComplete(final Object object) {
                // The dialog is dismissed before the result is read, so it closes even when the
                // result is null or not a success.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (object != null) {
                    String[] registrationResult = (String[]) object;
                    // Only "9054" in slot 0 counts as success. Any other value ends the callback
                    // silently.
                    if (!TextUtils.isEmpty(registrationResult[0]) && Integer.parseInt(registrationResult[0]) == 9054) {
                        // The message combines the trimmed first name with the returned TAC id. It
                        // is only stored here, not shown.
                        msgToDisplay = String.format(farm_reg_msg_registered_en,
                                _farmerRegistration.getFirstName().trim(),
                                registrationResult[4]);


                        // These flags mark the record as accepted by the server and clear its
                        // pending-modification and image flags before it is written locally.
                        _farmerRegistration.setSynced(true);
                        _farmerRegistration.setIsHashed(true);
                        // The TAC id must be set before the local save and the bank-details lookup
                        // below, because that lookup is keyed on getFarmerTacId().
                        _farmerRegistration.setFarmerTacId(registrationResult[4]);
                        _farmerRegistration.setModified(false);
                        _farmerRegistration.setIsImageModified(false);
                        _farmerRegistration.setIsModifiedImageCaptured(false);

                        try {
                            DatabaseUtils.insertOrUpdateFarmerDetails(FarmerBankModificationActivity.this,
                                    _farmerRegistration,
                                    false,
                                    _farmerRegistration.getOldProofNumber(),
                                    _farmerRegistration.getIdProofType());
                            final String _idProofType = _farmerRegistration.getIdProofType();

                            // Update the farmer image status locally
                            try {
                                // A failure to update image status is only printed, so the
                                // bank-details step still runs.
                                DatabaseUtils.updateFarmerImagesStatus(FarmerBankModificationActivity.this, imagedetails);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ModelBankDetails bankDetail = DatabaseUtils.getFarmerBankDetails(FarmerBankModificationActivity.this,
                                    _farmerRegistration.getIdProofNumber().trim(),
                                    _idProofType,
                                    _farmerRegistration.getFarmerTacId());

                            // If the stored bank details are not yet synced, they are sent now
                            // when online. If they are already synced, only a success dialog is
                            // shown.
                            if (!bankDetail.isSynced()) {
                                if (Utils.isNetworkAvailable(FarmerBankModificationActivity.this)) {
                                    executeSyncBankDetailsProcess(true);
                                } else {
                                    // When the state requires SMS, the no-network dialog is not
                                    // shown and nothing else happens here.
                                    if (!preferences.getIsStateSMSRequired()) {
                                        DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this,
                                                R.string.str_farm_reg_en_lbl_modify_bank_details,
                                                R.string.app_err_network_unavailable).show();
                                    }
                                }
                            } else {
                                DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this,
                                        R.string.str_farm_reg_en_lbl_modify_bank_details,
                                        R.string.str_bank_details_submitted_success_msg).show();
                            }

                        } catch (FarmerAlreadyExistsException ex) {
                            Logger.log(ex);
                        } catch (Exception e) {
                            Logger.log(e);
                        }

                    }
                }
            }

            @Override
            public void onError(int transCode, final String errorMessage) {
                // Codes 915 and -9999 mean the connection was lost. Code -45632 offers a manual
                // retry. Code 542 forces a logout once confirmed. Any other code is handled by
                // whether the message is blank.
                if (transCode == 915 || transCode == -9999) {
                    // Connection lost: reset the socket and retry through the route task
                    NetworkUtils.resetBusinessSocket();
                    // On connection loss this restarts the whole modify through the route process.
                    // A further 915 or -9999 there starts the route process again.
                    executeFarmerSyncRouteProcess(_farmerRegistration, imagedetails);
                } else if (transCode == -45632) {
                    DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, errorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(FarmerBankModificationActivity.this)) {
                                    executeSyncProcess(_farmerRegistration);
                                } else {
                                    if (!preferences.getIsStateSMSRequired()) {
                                        DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this,
                                                R.string.str_farm_reg_en_lbl_modify_bank_details,
                                                R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                        }
                    }).show();
                } else if (transCode == 542) {
                    DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                Utils.logoutFromApplication(FarmerBankModificationActivity.this);
                            }
                        }
                    }).show();

                } else if (!TextUtils.isEmpty(errorMessage.trim())) {
                    // A non-empty error message still saves the farmer locally and moves on to the
                    // bank-details step without a dialog. It also clears isfinish.
                    performUpdateFarmer();
                    executeSyncBankDetailsProcess(false);
                    isfinish = false;
                } else {
                    performUpdateFarmer();
                    return;
                }
            }
        };

        ModifyFarmerDetailsTask modifyFarmerDetailsTask = new ModifyFarmerDetailsTask(FarmerBankModificationActivity.this, requestCallback,
                _farmerRegistration.getIdProofNumber(), _farmerRegistration.getIdProofType(), imagedetails);
        modifyFarmerDetailsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, _farmerRegistration);
    }

    /**
     * This does the same modify as excecuteModifyFarmerProcess, but launched through a RouteTask
     * after a connection loss.
     */
    protected void executeFarmerSyncRouteProcess(final ModelFarmerRegistration _farmerRegistration, final ArrayList<ModelLandImageItem> imagedetails) {
        RequestCallback requestCallback = new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress, int fileSize) {

            }

            @Override
            public void onComplete(final Object object) {
                if (object != null) {
                    String[] registrationResult = (String[]) object;
                    // Unlike the direct modify path, which reads the TAC id from index 4, this
                    // route path reads it from index 2 of the result array, both for the message
                    // and for the stored farmer.
                    if (!TextUtils.isEmpty(registrationResult[0]) && Integer.parseInt(registrationResult[0]) == 9054) {
                        msgToDisplay = String.format(farm_reg_msg_registered_en,
                                _farmerRegistration.getFirstName().trim(),
                                registrationResult[2]);

                        _farmerRegistration.setSynced(true);
                        _farmerRegistration.setIsHashed(true);
                        _farmerRegistration.setFarmerTacId(registrationResult[2]);
                        _farmerRegistration.setModified(false);
                        _farmerRegistration.setIsImageModified(false);
                        _farmerRegistration.setIsModifiedImageCaptured(false);

                        try {
                            DatabaseUtils.insertOrUpdateFarmerDetails(FarmerBankModificationActivity.this, _farmerRegistration, false,
                                    _farmerRegistration.getOldProofNumber(), _farmerRegistration.getIdProofType());
                            final String _idProofType = _farmerRegistration.getIdProofType();

                            // Update the farmer image status locally
                            try {
                                DatabaseUtils.updateFarmerImagesStatus(FarmerBankModificationActivity.this, imagedetails);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ModelBankDetails bankDetail = DatabaseUtils.getFarmerBankDetails(FarmerBankModificationActivity.this,
                                    _farmerRegistration.getIdProofNumber().trim(),
                                    _idProofType,
                                    _farmerRegistration.getFarmerTacId());
                            if (!bankDetail.isSynced()) {
                                if (Utils.isNetworkAvailable(FarmerBankModificationActivity.this)) {
                                    executeSyncBankDetailsProcess(true);
                                } else {
                                    if (!preferences.getIsStateSMSRequired()) {
                                        DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this,
                                                R.string.str_farm_reg_en_lbl_modify_bank_details,
                                                R.string.app_err_network_unavailable).show();
                                    }
                                }
                            } else {
                                // This path shows the lot-collection success message, whereas the
                                // direct path shows the bank-details one.
                                DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this,
                                        R.string.str_farm_reg_en_lbl_modify_bank_details,
                                        R.string.str_lot_collection_en_success_msg).show();
                            }
                        } catch (Exception ex) {
                        }
                    }
                }
            }

            @Override
            public void onError(int transCode, final String errorMessage) {
                if (transCode == 915 || transCode == -9999) {
                    // Connection lost: reset the socket and retry through the route task
                    NetworkUtils.resetBusinessSocket();
                    executeFarmerSyncRouteProcess(_farmerRegistration, imagedetails);
                } else if (transCode == -45632) {
                    // Here Retry goes back to the direct modify process rather than the route.
                    DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, errorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(FarmerBankModificationActivity.this)) {
                                    excecuteModifyFarmerProcess(_farmerRegistration, imagedetails);
                                } else {
                                    if (!preferences.getIsStateSMSRequired()) {
                                        DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this,
                                                R.string.str_farm_reg_en_lbl_modify_bank_details,
                                                R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                        }
                    }).show();
                } else if (transCode == 542) {
                    DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                Utils.logoutFromApplication(FarmerBankModificationActivity.this);
                            }
                        }
                    }).show();

                } else if (!TextUtils.isEmpty(errorMessage.trim())) {
                    // The bank-details step runs after the dialog closes, whatever the user
                    // chooses.
                    DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this,R.string.str_farm_reg_en_lbl_modify_bank_details,errorMessage, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            executeSyncBankDetailsProcess(false);
                        }
                    }).show();
                } else {
                    performUpdateFarmer();
                    return;
                }
            }
        };

        ModifyFarmerDetailsTask modifyFarmerDetailsTask = new ModifyFarmerDetailsTask(FarmerBankModificationActivity.this, requestCallback,
                _farmerRegistration.getIdProofNumber(), _farmerRegistration.getIdProofType(), imagedetails);


        RequestCallback routeMachineCallback = new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress, int fileSize) {

            }

            // Nothing is done when the route itself completes. Only route errors are reported from
            // this callback.
            @Override
            public void onComplete(Object object) {

            }

            @Override
            public void onError(int transCode, String errorMessage) {
                try {
                    if (transCode == 542) {
                        DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerBankModificationActivity.this);
                                }
                            }
                        }).show();

                    } else if (!TextUtils.isEmpty(errorMessage.trim())) {
                        DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, errorMessage).show();
                    } else {
                        DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        return;
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }
            }
        };

        // The route task wraps the modify task and runs on the serial executor. The direct modify
        // runs on the thread pool.
        new RouteTask(FarmerBankModificationActivity.this, null, routeMachineCallback, modifyFarmerDetailsTask, _farmerRegistration).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
    }

    private void closeActivity() {
        // The result code 4345 is returned to the caller before finishing.
        setResult(4345);
        finish();
    }

    /**
     * isFarmerRegDone is not read here. The outcome depends only on the IFSC check.
     */
    private void executeSyncBankDetailsProcess(final boolean isFarmerRegDone) {
        // The IFSC entered on screen is trimmed and checked against the local database. Only a
        // valid code lets the upload go ahead, and an invalid one stops with a message.
        isIFSCValid = DatabaseUtils.getIsIFSCvalid(this, edtIFSCNo.getText().toString().trim());
        if (isIFSCValid) {
            executeUploadImageTask();
        } else {
            DialogUtils.getSimpleDialog(this, R.string.str_farm_reg_en_lbl_modify_bank_details, msgInvalidIFSCCode).show();
        }

    }


    /**
     * This sends _bankDetails with the image list and handles the server's reply. Success ends the
     * screen, while other replies save the farmer and set isfinish.
     */
    private void continueSyncBankDetailsProcess(final boolean isFarmerRegDone, final ArrayList<ModelLandImageItem> imagedetails) {
        RequestCallback requestCallback = new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerBankModificationActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int progress, int fileSize) {

            }

            @Override
            public void onError(int transCode, String errorMessage) {
                // On connection loss the bank details are retried through the route process. This
                // carries the same isFarmerRegDone and image list.
                if (transCode == 915 || transCode == -9999) {
                    // Connection lost: reset the socket and retry through the route task
                    NetworkUtils.resetBusinessSocket();
                    executeSyncBankDetailsRouteProcess(isFarmerRegDone, imagedetails);
                } else if (transCode == -45632) {
                    DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, errorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(FarmerBankModificationActivity.this)) {
                                    // This retry goes back through the IFSC check. Unlike the
                                    // farmer paths, its no-network dialog is shown regardless of
                                    // the SMS preference.
                                    executeSyncBankDetailsProcess(true);
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this,
                                            R.string.str_farm_reg_en_lbl_modify_bank_details,
                                            R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                } else if (transCode == 542) {

                    DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                Utils.logoutFromApplication(FarmerBankModificationActivity.this);
                            }
                        }
                    }).show();

                }
            }

            @Override
            public void onComplete(Object object) {
                // The progress dialog is dismissed before any result dialog is shown. A null
                // result then shows nothing.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ModelBankDetails temp = (ModelBankDetails) object;
                if (temp != null) {
                    // Transcode 9055 means the bank details were accepted. The image status is
                    // saved and the screen finishes only after the user confirms the dialog.
                    if (temp.getTranscode() == 9055) {

                        DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this,
                                R.string.str_farm_reg_en_lbl_modify_bank_details,
                                getResources().getString(R.string.str_bank_details_submitted_success_msg), new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        try {
                                            // Image status is saved after the user dismisses the
                                            // dialog. The error dialog below does the same.
                                            DatabaseUtils.updateFarmerImagesStatus(FarmerBankModificationActivity.this, imagedetails);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        updateFarmerAndFinish();
                                    }
                                }).show();

                    } else if (temp.getTranscode() != 915 || temp.getTranscode() != -9999 || temp.getTranscode() != -45632) {
                        DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this,
                                R.string.str_farm_reg_en_lbl_modify_bank_details,
                                temp.getErrorMessage(), new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        try {
                                            DatabaseUtils.updateFarmerImagesStatus(FarmerBankModificationActivity.this, imagedetails);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // isfinish is set before performUpdateFarmer runs, whereas
                                        // the farmer modify error path clears it.
                                        isfinish = true;
                                        performUpdateFarmer();
                                    }
                                }).show();
                    }
                }


            }
        };

        ModifyBankdetailsTask modifyBankDetailsTask = new ModifyBankdetailsTask(FarmerBankModificationActivity.this, requestCallback, imagedetails);

        // The field _bankDetails is what gets sent. isFarmerRegDone only decides how a -45632
        // retry and a connection loss are routed.
        modifyBankDetailsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, _bankDetails);
    }

}
