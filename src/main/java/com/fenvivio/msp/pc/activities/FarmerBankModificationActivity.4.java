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
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.tasks.ModifyBankdetailsTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SyncFarmRegDataTask;
import com.fenvivio.msp.pc.tasks.sms.FarmerBankDetailsSMSTask;
import com.fenvivio.msp.pc.tasks.sms.FarmerRegistrationSMSTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;
import java.util.ArrayList;

/**
 * Syncs farmer registration and bank details online, with SMS fallbacks. SMS replies arrive
 * through onMessageReceive.
 */
public class FarmerBankModificationActivity extends AppCompatActivity implements OnSMSReceiveListener{

    /**
     * Shared by all sync paths; the 9051 handlers write the new farmer id into it.
     */
    private ModelBankDetails _bankDetails;
    private int _mode;
    private AppPreferences preferences;
    private String msgToDisplay;
    private String _idProofNumber, _idProofType, _farmerId;
    private String _mobileNumber;

    private String farm_reg_msg_registered_en;
    /**
     * Sends _bankDetails by SMS to _mobileNumber. Success and failure each show one dialog, and
     * onComplete does nothing.
     */
    private void executeSMSSyncBankDetailsProcess() {
        new FarmerBankDetailsSMSTask(this, _mobileNumber, new OnSMSTaskListener() {
            @Override
            public void onSent() {
                DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, str_farmer_bank_details_en_msg_data_sent_success).show();
            }

            @Override
            public void onFailed(String errorMessage) {
                DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, errorMessage).show();
            }

            @Override
            public void onComplete() {

            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, _bankDetails);
    }
    private String str_farmer_bank_details_en_msg_data_sent_success;
    /**
     * Sends the registration by SMS. It is called only from the Retry paths, when offline and the
     * state requires SMS.
     */
    private void executeSMSSyncProcess(final ModelFarmerRegistration _farmerRegistration) {

        new FarmerRegistrationSMSTask(this, new OnSMSTaskListener() {
            @Override
            public void onSent() {

                DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, "Farmer Registration Sent Successfully").show();

            }

             @Override
             public void onFailed(String errorMessage) {
                 DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, errorMessage).show();
             }

            @Override
            public void onComplete() {

            }

        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, _farmerRegistration);

    }



    /**
     * Used after a 915 or -9999 from executeSyncProcess. param must be a ModelFarmerRegistration,
     * since every callback casts it. On 9051 the bank details are synced without first checking
     * whether they are already synced.
     */
    protected void executeSyncRouteProcess(final Object param) {

        final SyncFarmRegDataTask task = new SyncFarmRegDataTask(this, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(Object object) {
                if (object != null) {


                    // When results[0] is 9051, results must hold at least five entries. results[0]
                    // must be numeric text or parseInt throws.
                    String[] results = (String[]) object;

                    // 9051: farmer registered, results[4] holds the new farmer id
                    if (!(TextUtils.isEmpty(results[0])) && (Integer.parseInt(results[0]) == 9051)) {
                        ((ModelFarmerRegistration) param).setSynced(true);
                        ((ModelFarmerRegistration) param).setIsHashed(true);
                        ((ModelFarmerRegistration) param).setFarmerTacId(results[4]);
                        // Copies the server-assigned farmer id into _bankDetails before any bank
                        // details sync, since the bank details route hands this same object to
                        // RouteTask.
                        _bankDetails.setFarmerId(results[4]);
                        // farm_reg_msg_registered_en takes the first name, then the farmer id. A
                        // template "%s: %s" with name "A" and id "123" gives "A: 123".
                        msgToDisplay = String.format(farm_reg_msg_registered_en, ((ModelFarmerRegistration) param).getFirstName(), results[4]);
                        // Any exception from the save, the network check or the dialog lands in
                        // the empty catch, so the bank sync is skipped and no message appears.
                        try {
                            DatabaseUtils.insertOrUpdateFarmerDetails(FarmerBankModificationActivity.this, (ModelFarmerRegistration) param, false, _idProofNumber, _idProofType);

                            // Online, the bank details sync follows at once. Offline with state
                            // SMS required, nothing happens on this path; offline without it, only
                            // the network error is shown.
                            if (Utils.isNetworkAvailable(FarmerBankModificationActivity.this)) {

                                executeSyncBankDetailsProcess(true);

                            } else if (!preferences.getIsStateSMSRequired()) {
                                DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, R.string.app_err_network_unavailable).show();
                            }



                        } catch (Exception e) {

                        }
                    }
                }

            }

            @Override
            public void onError(int transCode, String errorMsg) {
                // -45632 offers Retry. Confirming resets the business socket and reruns the direct
                // executeSyncProcess. Offline, registration goes by SMS when the state requires
                // it; otherwise the network error is shown.
                if (transCode == -45632) {
                    DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(FarmerBankModificationActivity.this)) {
                                    executeSyncProcess((ModelFarmerRegistration) param);
                                } else {
                                    if (preferences.getIsStateSMSRequired()) {
                                        executeSMSSyncProcess((ModelFarmerRegistration) param);
                                    } else {
                                        DialogUtils.getSimpleDialog(
                                                FarmerBankModificationActivity.this,
                                                R.string.str_farm_reg_en_lbl_modify_bank_details,
                                                R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                        }
                    }).show();
                } else if (transCode == 542) {
                    // 542 logs out only after the user confirms; dismissing without confirming
                    // does nothing.
                    DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.app_name,
                            errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed) {
                                        Utils.logoutFromApplication(FarmerBankModificationActivity.this);
                                    }

                                }
                            }).show();
                } else {
                    try {
                        // A null errorMsg throws on trim() inside this try, so it is only logged
                        // and no dialog appears.
                        if (!TextUtils.isEmpty(errorMsg.trim())) {
                            DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, errorMsg).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }
            }

            @Override
            public void onProgress(int progress, int what) {

            }
        }, _idProofNumber, _idProofType);

        // The sync task is not executed here; it and param are handed to RouteTask, and this
        // callback only reports route errors. Route errors get no Retry, but 542 still logs out on
        // confirm.
        RouteTask routeTask = new RouteTask(FarmerBankModificationActivity.this, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object object) {

            }

            @Override
            public void onError(int transCode, String errorMsg) {
                try {
                    if (transCode == 542) {
                        DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.app_name,
                                errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        if (isActionConfirmed) {
                                            Utils.logoutFromApplication(FarmerBankModificationActivity.this);
                                        }

                                    }
                                }).show();
                    } else if (!TextUtils.isEmpty(errorMsg.trim())) {
                        DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, errorMsg).show();
                    } else {
                        DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, FarmerBankModificationActivity.this.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    }
                } catch (Exception e) {
                    Logger.log(e);
                }

            }

            @Override
            public void onProgress(int progress, int what) {

            }
        }, task, param);
        // SERIAL_EXECUTOR queues this behind any other AsyncTask on the serial executor in the
        // process, so route tasks run one at a time in submission order.
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }





    /**
     * Direct registration sync with a blocking progress dialog. 915 and -9999 fall back to the
     * routed sync.
     */
    private void executeSyncProcess(final ModelFarmerRegistration _farmerRegistration) {
        final SyncFarmRegDataTask task = new SyncFarmRegDataTask(FarmerBankModificationActivity.this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                // Non-cancelable, so the screen stays blocked until onComplete dismisses it.
                progressDialog = new ProgressDialog(
                        FarmerBankModificationActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }


            @Override
            public void onComplete(Object object) {

                // Dismissed before the result is checked, so it also closes on a null or
                // unrecognised result.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (object != null) {

                    String[] results = (String[]) object;

                    // 9051: farmer registered, results[4] holds the new farmer id
                    if (!(TextUtils.isEmpty(results[0])) && (Integer.parseInt(results[0]) == 9051)) {
                        _farmerRegistration.setSynced(true);
                        _farmerRegistration.setIsHashed(true);
                        _farmerRegistration.setFarmerTacId(results[4]);
                        _bankDetails.setFarmerId(results[4]);
                        msgToDisplay = String.format(farm_reg_msg_registered_en, _farmerRegistration.getFirstName(), results[4]);
                        try {
                            DatabaseUtils.insertOrUpdateFarmerDetails(FarmerBankModificationActivity.this, _farmerRegistration, false, _idProofNumber, _idProofType);

                            // isSynced() true means the stored bank details were already synced,
                            // so only the success message is shown. The lookup uses the _farmerId
                            // field, not the id just returned in results[4]. A null record throws
                            // into the catch below.
                            boolean isBankDetailsAvailable = DatabaseUtils.getFarmerBankDetails(FarmerBankModificationActivity.this, _idProofNumber, _idProofType, _farmerId).isSynced();
                            if (!isBankDetailsAvailable) {
                                if (Utils.isNetworkAvailable(FarmerBankModificationActivity.this)) {
                                    executeSyncBankDetailsProcess(true);

                                } else if (!preferences.getIsStateSMSRequired()) {
                                    DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, R.string.app_err_network_unavailable).show();
                                }
                            } else {
                                DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, R.string.str_lot_collection_en_success_msg).show();

                            }


                        } catch (Exception e) {

                        }
                    }


                }
            }

            @Override
            public void onError(int transCode, String errorMsg) {
                // These codes go through executeSyncRouteProcess, whose onError has no branch for
                // them, so a second 915 or -9999 shows the error text there instead of routing
                // again.
                if (transCode == 915 || transCode == -9999) {
                    // session needs to be re-established: reset the socket and route the sync again
                    NetworkUtils.resetBusinessSocket();
                    executeSyncRouteProcess(_farmerRegistration);
                } else if (transCode == -45632) {
                    DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(FarmerBankModificationActivity.this)) {
                                    executeSyncProcess(_farmerRegistration);
                                } else {
                                    if (preferences.getIsStateSMSRequired()) {
                                        executeSMSSyncProcess(_farmerRegistration);
                                    } else {
                                        DialogUtils.getSimpleDialog(
                                                FarmerBankModificationActivity.this,
                                                R.string.str_farm_reg_en_lbl_modify_bank_details,
                                                R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                        }
                    }).show();
                } else if (transCode == 542) {
                    DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.app_name,
                            errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed) {
                                        Utils.logoutFromApplication(FarmerBankModificationActivity.this);
                                    }

                                }
                            }).show();
                } else {
                    try {
                        if (!TextUtils.isEmpty(errorMsg.trim())) {
                            DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, errorMsg).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }
            }

            @Override
            public void onProgress(int progress, int what) {

            }
        }, _idProofNumber, _idProofType);

        // THREAD_POOL_EXECUTOR runs the direct sync in parallel instead of queuing it behind
        // serial route tasks.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, _farmerRegistration);
    }




    /**
     * Only TC 9052 is acted on: _mode becomes 9398 and handleUI runs. Other codes are ignored.
     */
    @Override
    public void onMessageReceive(int TC) {
        if (TC == 9052) {
            _mode = 9398;
            handleUI();
        }
    }

    /**
     * Submits _bankDetails with images through RouteTask. Images are marked in the database after
     * the result dialog, on success or failure.
     */
    protected void executeSyncBankDetailsRouteProcess(final boolean isFarmerRegDone, final ArrayList<ModelLandImageItem> images) {
        final ModifyBankdetailsTask task = new ModifyBankdetailsTask(this, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(Object object) {
                // A null result is ignored with no dialog.
                ModelBankDetails modelBankDetails = (ModelBankDetails) object;

                if (modelBankDetails != null) {
                    if(modelBankDetails.getTranscode() == 9055) {
                        DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, getResources().getString(R.string.str_bank_details_submitted_success_msg), new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                try {
                                    DatabaseUtils.updateFarmerImagesStatus(FarmerBankModificationActivity.this, images);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                updateFarmerAndFinish();
                            }
                        }).show();
                    } else if (modelBankDetails.getTranscode() != 915 && modelBankDetails.getTranscode() != -9999 && modelBankDetails.getTranscode() != -45632) {
                            // Any code other than 9055, 915, -9999 and -45632 shows the server
                            // message, and those three show nothing here. In this branch and the
                            // 9055 one, images are marked through updateFarmerImagesStatus from
                            // onConfirmed, whatever isActionConfirmed is.
                            DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, modelBankDetails.getErrorMessage(), new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                try {
                                    DatabaseUtils.updateFarmerImagesStatus(FarmerBankModificationActivity.this, images);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                performUpdateFarmer();
                            }
                        }).show();

                    }
                }
            }

            @Override
            public void onError(int transCode, String errorMsg) {
                // Retry resets the socket and runs executeSyncBankDetailsProcess(true) again.
                // Offline with state SMS required, it does nothing. Codes other than -45632 and
                // 542 show no dialog here.
                if (transCode == -45632) {
                    DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(FarmerBankModificationActivity.this)) {
                                    executeSyncBankDetailsProcess(true);
                                } else  {
                                    if (!preferences.getIsStateSMSRequired()) {
                                        DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                        }
                    }).show();
                } else if (transCode == 542) {
                    DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.app_name,
                            errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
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
            public void onProgress(int progress, int what) {

            }
        }, images);

        // Receives the _bankDetails field as it is at call time, including any farmer id written
        // by a 9051 handler.
        RouteTask routeTask = new RouteTask(FarmerBankModificationActivity.this, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object object) {

            }

            @Override
            public void onError(int transCode, String errorMsg) {
                try {
                    if (transCode == 542) {
                        DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.app_name,
                                errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        if (isActionConfirmed) {
                                            Utils.logoutFromApplication(FarmerBankModificationActivity.this);
                                        }

                                    }
                                }).show();
                    } else if (!TextUtils.isEmpty(errorMsg.trim())) {
                        DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, errorMsg).show();
                    } else {
                        DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, FarmerBankModificationActivity.this.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    }
                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onProgress(int progress, int what) {

            }
        }, task, _bankDetails);

        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }
}
