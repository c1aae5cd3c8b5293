package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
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
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.tasks.FetchDistrictTask;
import com.fenvivio.msp.pc.tasks.FetchTalukaTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.UploadImage;
import com.fenvivio.msp.pc.utils.Utils;
import java.io.File;
import java.util.ArrayList;

/**
 * Screen for modifying a registered farmer: it looks up districts and talukas for the chosen
 * state, validates the state and district fields, and runs the save, confirm and submit sequence,
 * which may first capture or upload a photo.
 */
public class FarmerModificationActivity extends AppCompatActivity  implements OnSMSReceiveListener, ImageListener {

    private ModelFarmerRegistration _farmerRegistration;
    private AppPreferences _pref;
    private FileManager fileManager;
    private AutoCompleteTextView edtState;
    private AutoCompleteTextView edtDistrict;
    private Button btnAadhaarAuthentication;

    /**
     * Dialog texts used by isStateValid and isDistrictValid. The first of each pair is for an
     * empty field, the second for a name with no matching code.
     */
    String str_farmer_registration_mar_lbl_err_state;
    String str_farmer_registration_mar_lbl_err_select_state;
    String str_farmer_registration_mar_lbl_err_dist;
    String str_farmer_registration_mar_lbl_err_select_dist;

    /**
     * Set to true on every path that goes on to performSave in syncProcess, and to false when
     * Aadhaar authentication is still pending.
     */
    boolean isValuesChanged;

    /**
     * Gates executeFarmerModification. While false, the submit path asks for a new photo instead
     * of uploading.
     */
    private boolean isModificationImageCaptured;
    /**
     * When the center requires Aadhaar and isAadharAuthFlag() is true, nothing is saved or
     * submitted until this is true.
     */
    private boolean aadharAuthenticationCompleted;

    /**
     * Fetches talukas for the selected state and district. On error codes 915 or -9999 it retries
     * once through RouteTask. Other codes end in a dialog, or in logout for 542.
     */
    protected void executeFetchTaluka() {
        final ArrayList<String> params = new ArrayList<>();

        // The state code is looked up from the trimmed state name. Call isStateValid first,
        // because it rejects a name whose code lookup comes back empty.
        String stateCode = DatabaseUtils.getStateCodeFromName(FarmerModificationActivity.this, edtState.getText().toString().trim());

        // The district lookup uses the state code just resolved, not the state name.
        // isDistrictValid uses a name-based lookup instead.
        String districtCode = DatabaseUtils.getDistrictCodeFromStateCodeAndDistrictName(FarmerModificationActivity.this, stateCode, edtDistrict.getText().toString().trim());

        // The task reads its arguments by position: index 0 is the state code and index 1 is the
        // district code.
        params.add(0, stateCode);
        params.add(1, districtCode);

        FetchTalukaTask fetchTalukaTask = new FetchTalukaTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                // Not cancelable, so the user cannot act on the form while talukas load. Only
                // onComplete dismisses it.
                progressDialog = new ProgressDialog(FarmerModificationActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int progress, int max) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // These two codes reset the business socket and take one routed retry.
                // executeFetchTalukaRouteProcess has no branch for them, so a second failure with
                // the same code falls to its generic dialog and cannot loop.
                if (errorCode == 915 || errorCode == -9999) {
                    NetworkUtils.resetBusinessSocket();
                    // The same params list is reused, so the retry sends the same state and
                    // district codes as the first attempt.
                    executeFetchTalukaRouteProcess(params);
                } else if (errorCode == -45632) {
                    DialogUtils
                            .getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMessage, "Retry", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed) {
                                        NetworkUtils.resetBusinessSocket();
                                        if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                            executeFetchTaluka();
                                        } else {
                                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                    R.string.farm_modification_title,
                                                    R.string.app_err_network_unavailable).show();
                                        }
                                    }
                                }
                            }).show();
                } else if (errorCode == 542) {
                    // The session ends on any dismissal of this dialog, because isActionConfirmed
                    // is not checked here. The RouteTask callback below logs out only on
                    // confirmation.
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name,
                            errorMessage + "\n LOGGING OUT OF APPLICATION..!!",
                            new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerModificationActivity.this);
                                }
                            }).show();
                } else {
                    // If errorMessage is null, trim() throws inside this try. The exception is
                    // only logged and no dialog is shown.
                    try {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                    R.string.farm_modification_title,
                                    errorMessage).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                    R.string.farm_modification_title,
                                    getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }
            }

            @Override
            public void onComplete(Object results) {
                // Guarded because onComplete may run after the dialog is already gone. Without the
                // isShowing check, dismiss could act on a dialog no longer attached.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

        // The thread pool lets this fetch run in parallel with other AsyncTasks rather than wait
        // in the app-wide serial queue.
        fetchTalukaTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);

    }

    /**
     * Fallback for the taluka fetch. A fresh FetchTalukaTask is built but not started here; it is
     * handed to RouteTask together with the original params. None of these callbacks shows a
     * progress dialog.
     */
    protected void executeFetchTalukaRouteProcess(final ArrayList<String> params) {
        FetchTalukaTask fetchTalukaTask = new FetchTalukaTask(this,
                new RequestCallback() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int progress, int max) {

                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {

                        // A "Retry" here calls executeFetchTaluka, not this method, so the next
                        // attempt starts from the direct fetch with its own progress dialog.
                        if (errorCode == -45632) {
                            DialogUtils
                                    .getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMessage, "Retry", new AlertDialogListener() {
                                        @Override
                                        public void onConfirmed(boolean isActionConfirmed) {
                                            if (isActionConfirmed) {
                                                NetworkUtils.resetBusinessSocket();
                                                if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                                    executeFetchTaluka();
                                                } else {
                                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                            R.string.farm_modification_title,
                                                            R.string.app_err_network_unavailable).show();
                                                }
                                            }
                                        }
                                    }).show();
                        } else if (errorCode == 542) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name,
                                    errorMessage + "\n LOGGING OUT OF APPLICATION..!!",
                                    new AlertDialogListener() {
                                        @Override
                                        public void onConfirmed(boolean isActionConfirmed) {
                                            Utils.logoutFromApplication(FarmerModificationActivity.this);
                                        }
                                    }).show();
                        } else {
                            try {
                                if (!TextUtils.isEmpty(errorMessage.trim())) {
                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                            R.string.farm_modification_title,
                                            errorMessage).show();
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                            R.string.farm_modification_title,
                                            getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                                }
                            } catch (Exception e) {
                                Logger.log(e);
                            }
                        }
                    }

                    @Override
                    public void onComplete(Object results) {

                    }
                });

        // RouteTask gets no second argument and only reports its own errors. For code 542 it logs
        // out only if the user confirms; every other code shows a dialog.
        RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress, int max) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                try {

                    if (errorCode == 542) {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name,
                                errorMessage + "\n LOGGING OUT OF APPLICATION..!!",
                                new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        if (isActionConfirmed) {
                                            Utils.logoutFromApplication(FarmerModificationActivity.this);
                                        }
                                    }
                                }).show();
                    } else {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                    R.string.farm_modification_title,
                                    errorMessage).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                    R.string.farm_modification_title,
                                    getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    }
                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onComplete(Object results) {

            }

        }, fetchTalukaTask, params);

        // SERIAL_EXECUTOR is shared by all AsyncTasks in the process, so routed retries queue
        // behind any other serial task rather than run together.
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Fetches districts for the selected state. It follows the same error routing as
     * executeFetchTaluka, with executeFetchDistrictRouteProcess as the one-time fallback for 915
     * and -9999.
     */
    protected void executeFetchDistrict() {
        final ArrayList<String> params = new ArrayList<>();

        // Unlike the taluka fetch, index 0 holds the trimmed state name as typed, not a state
        // code.
        params.add(0, edtState.getText().toString().trim()); // state
        // Index 1 is filled with an empty value so the task always receives two positional
        // arguments.
        params.add(1, "");

        FetchDistrictTask fetchDistrictTask = new FetchDistrictTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerModificationActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int progress, int max) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (errorCode == 915 || errorCode == -9999) {
                    NetworkUtils.resetBusinessSocket();
                    executeFetchDistrictRouteProcess(params);
                } else if (errorCode == 542) {
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name,
                            errorMessage + "\n LOGGING OUT OF APPLICATION..!!",
                            new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerModificationActivity.this);
                                }
                            }).show();
                } else if (errorCode == -45632) {
                    // "Retry" resets the socket and reruns executeFetchDistrict from the start,
                    // only if the network is available.
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                    executeFetchDistrict();
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                            R.string.farm_modification_title,
                                            R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                } else {
                    try {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                    R.string.farm_modification_title,
                                    errorMessage).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                    R.string.farm_modification_title,
                                    getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }
            }

            @Override
            public void onComplete(Object results) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

        fetchDistrictTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /**
     * Routed fallback for the district fetch, with the same shape as
     * executeFetchTalukaRouteProcess. The FetchDistrictTask is passed to RouteTask with the
     * original params and is not started here.
     */
    protected void executeFetchDistrictRouteProcess(final ArrayList<String> params) {
        FetchDistrictTask fetchDistrictTask = new FetchDistrictTask(this,
                new RequestCallback() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int progress, int max) {
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (errorCode == -45632) {
                            DialogUtils
                                    .getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMessage, "Retry", new AlertDialogListener() {
                                        @Override
                                        public void onConfirmed(boolean isActionConfirmed) {
                                            if (isActionConfirmed) {
                                                NetworkUtils.resetBusinessSocket();
                                                if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                                    executeFetchDistrict();
                                                } else {
                                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                            R.string.farm_modification_title,
                                                            R.string.app_err_network_unavailable).show();
                                                }
                                            }
                                        }
                                    }).show();
                        } else if (errorCode == 542) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name,
                                    errorMessage + "\n LOGGING OUT OF APPLICATION..!!",
                                    new AlertDialogListener() {
                                        @Override
                                        public void onConfirmed(boolean isActionConfirmed) {
                                            Utils.logoutFromApplication(FarmerModificationActivity.this);
                                        }
                                    }).show();
                        } else {
                            try {
                                if (!TextUtils.isEmpty(errorMessage.trim())) {
                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                            R.string.farm_modification_title,
                                            errorMessage).show();
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                            R.string.farm_modification_title,
                                            getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                                }
                            } catch (Exception e) {
                                Logger.log(e);
                            }
                        }
                    }

                    @Override
                    public void onComplete(Object results) {

                    }
                });

        RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress, int max) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                try {

                    if (errorCode == 542) {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name,
                                errorMessage + "\n LOGGING OUT OF APPLICATION..!!",
                                new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        if (isActionConfirmed) {
                                            Utils.logoutFromApplication(FarmerModificationActivity.this);
                                        }
                                    }
                                }).show();
                    } else {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                    R.string.farm_modification_title,
                                    errorMessage).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                    R.string.farm_modification_title,
                                    getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    }
                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onComplete(Object results) {

            }

        }, fetchDistrictTask, params);

        // Queued on the process-wide serial executor, like the taluka route task.
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Returns true only when the trimmed state text is non-empty and resolves to a non-empty state
     * code. Otherwise it shows exactly one dialog and returns false.
     */
    protected boolean isStateValid() {
        boolean is_valid = false;

        if (TextUtils.isEmpty(edtState.getText().toString().trim())) {
            DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,
                    str_farmer_registration_mar_lbl_err_state).show();

        } else if (TextUtils.isEmpty(DatabaseUtils.getStateCodeFromName(this, edtState.getText().toString().trim()))) {
            DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,
                    str_farmer_registration_mar_lbl_err_select_state).show();

        } else {
            is_valid = true;
        }
        return is_valid;
    }

    /**
     * Returns true only when the trimmed district text resolves to a non-empty code for the
     * current state name. Otherwise it shows one dialog and returns false.
     */
    protected boolean isDistrictValid() {
        boolean is_valid = false;

        // Empty text and an unknown name get different messages. The lookup pairs the trimmed
        // state name with the district name, so an invalid state also makes every district fail
        // here.
        if (TextUtils.isEmpty(edtDistrict.getText().toString().trim())) {
            DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,
                    str_farmer_registration_mar_lbl_err_dist).show();

        } else if (TextUtils.isEmpty(DatabaseUtils.getDistrictCodeByStateAndDistrictName(this, edtState.getText().toString().trim(), edtDistrict.getText().toString().trim()))) {
            DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,
                    str_farmer_registration_mar_lbl_err_select_dist).show();

        } else {
            is_valid = true;
        }
        return is_valid;
    }

    /**
     * Entry point for submitting the modification. It has three branches: Aadhaar required by the
     * center and isAadharAuthFlag() true; required but flag false; not required. Only the first
     * branch can block on authentication.
     */
    private void syncProcess() {
        if (DatabaseUtils.getAadhaarReqFlag(this, _pref.getCenterID())) {

            if (isAadharAuthFlag()) {

                // The authentication button is shown only while authentication is incomplete. It
                // is never hidden here once authentication completes.
                if (!aadharAuthenticationCompleted) {
                    btnAadhaarAuthentication.setVisibility(View.VISIBLE);
                }

                if (aadharAuthenticationCompleted) {
                    isValuesChanged = true;
                    // A first save runs before the confirmation dialog. If it fails, no dialog
                    // appears and nothing is sent.
                    if (performSave(false, true)) {

                        DialogUtils.getConfirmationDialog(this,
                                R.string.farm_modification_title,
                                getResources().getString(R.string.str_confirm_msg_modify_bank_details),
                                "Yes", "No", new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        if (isActionConfirmed) {
                                            // Validation and save run again after the user
                                            // confirms. The request goes out only if both pass at
                                            // that moment.
                                            if (isValid() && performSave(false, true)) {
                                                if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {

                                                    // CustomCameraActivity.file is static, so this
                                                    // checks whatever file the camera screen last set.
                                                    // If that file exists, the profile image upload
                                                    // replaces the direct call to
                                                    // executeFarmerModification.
                                                    if (CustomCameraActivity.file != null && CustomCameraActivity.file.exists()) {
                                                        UploadProfileImage();
                                                    } else {
                                                        executeFarmerModification();
                                                    }

                                                } else {
                                                    // When the state requires SMS, the offline case
                                                    // shows no dialog here.
                                                    if (!_pref.getIsStateSMSRequired()) {
                                                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                                R.string.farm_modification_title,
                                                                R.string.app_err_network_unavailable).show();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }).show();
                    }
                } else {
                    // The user is told authentication is required, and the flag is cleared so this
                    // attempt does not count as a change.
                    isValuesChanged = false;
                    DialogUtils
                            .getSimpleDialog(this,
                                    "Farmer Modification",
                                    "Aadhaar Authentication Required")
                            .show();
                }


            } else {
                // Aadhaar is required for the center but isAadharAuthFlag() is false. This follows
                // the same save, confirm and submit sequence as the branch below, without any
                // authentication check.
                isValuesChanged = true;
                if (performSave(false, true)) {

                    DialogUtils.getConfirmationDialog(this,
                            R.string.farm_modification_title,
                            getResources().getString(R.string.str_confirm_msg_modify_bank_details),
                            "Yes", "No", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed) {
                                        if (isValid() && performSave(false, true)) {
                                            if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                                if (CustomCameraActivity.file != null && CustomCameraActivity.file.exists()) {
                                                    UploadProfileImage();
                                                } else {
                                                    executeFarmerModification();
                                                }

                                            } else {
                                                if (!_pref.getIsStateSMSRequired()) {
                                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                            R.string.farm_modification_title,
                                                            R.string.app_err_network_unavailable).show();
                                                }
                                            }
                                        }
                                    }
                                }
                            }).show();
                }
            }
        } else {
            // The center does not require Aadhaar. Same save, confirm, re-validate and submit
            // sequence as above.
            isValuesChanged = true;
            if (performSave(false, true)) {

                DialogUtils.getConfirmationDialog(this,
                        R.string.farm_modification_title,
                        getResources().getString(R.string.str_confirm_msg_modify_bank_details),
                        "Yes", "No", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    if (isValid() && performSave(false, true)) {
                                        if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                            if (CustomCameraActivity.file != null && CustomCameraActivity.file.exists()) {
                                                UploadProfileImage();
                                            } else {
                                                executeFarmerModification();
                                            }

                                        } else {
                                            if (!_pref.getIsStateSMSRequired()) {
                                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                        R.string.farm_modification_title,
                                                        R.string.app_err_network_unavailable).show();
                                            }
                                        }
                                    }
                                }
                            }
                        }).show();
            }
        }
    }

    private void UploadProfileImage() {
        UploadImage uploadImage = new UploadImage(_farmerRegistration);
        // The uploaded file is resolved as the model's profile image path under the farmer image
        // directory. Passing false is the third argument of UploadImage.uploadImage.
        uploadImage.uploadImage(FarmerModificationActivity.this, new File(fileManager.getFarmerImageDirectoryPath() + File.separator + _farmerRegistration.getProfImgPath()), false);
        uploadImage.setListener(this);
    }


    /**
     * Sends the modification only after a modification photo has been captured. Otherwise the user
     * is sent to take one first.
     */
    private void executeFarmerModification() {

        if (isModificationImageCaptured) {
            executeUploadImageTask();
        } else {

            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                    R.string.farm_modification_title,
                    getResources().getString(R.string.str_confirm_msg_modify_bank_details_capture_image),new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            // Called whenever this dialog reports back, whatever isActionConfirmed
                            // is, so acknowledging the message always opens the photo capture.
                            takeNewPhoto();
                        }
                    }).show();

        }

    }



}
