package com.fenvivio.msp.pc.activities;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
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
import com.fenvivio.msp.pc.models.ModelFarmerRegistrationResponse;
import com.fenvivio.msp.pc.models.ModelKyc;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.models.ModelLocation;
import com.fenvivio.msp.pc.network.APIInterface;
import com.fenvivio.msp.pc.network.RetrofitClient;
import com.fenvivio.msp.pc.tasks.FetchTalukaForPincodeTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import com.squareup.picasso.Picasso;
import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FarmerModificationActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {

    private ModelFarmerRegistration _farmerRegistration;
    private int _mode;
    private EditText etdAadharNo01, etdAadharNo02, etdAadharNo03, edtFirstName, edtMobileNo, edtDateOfBirth, edtAge, edtIdNumber,
            edtRationNo, edtPanNo, edtVillage, edtAddress, edtGender,edtPincode;

    private ImageButton btnsendOtp;
    private AutoCompleteTextView edtDistrict;
    private AutoCompleteTextView edtState;
    private AutoCompleteTextView edtTaluka;

    /**
     * Becomes true only after a successful OTP response in submitOtpAPICall.
     */
    private boolean mobileVerifiedFlag = false;
    private Spinner spnGender, spnCategory;

    private String stateCode;
    private String districtCode;

    private AppPreferences _pref;
    private FileManager fileManager;
    private RelativeLayout relativeLayoutForImageView;
    private ImageView imagePhotoDisplay;
    private AlertDialog kycDialog;
    private LinearLayout lnAdharNo;
    private TextView tvAadharLabel1;
    private String tempProfileImg;
    private Spinner spnDocType;
    ModelFarmerRegistrationResponse response;
    private boolean isModificationImageCaptured;

    ArrayList<String> farmerCategoryNameList = new ArrayList<>();
    ArrayList<ModelLocation> LocationList = new ArrayList<>();

    private String oldPincode = null;
    String _farmerTacId;

    /**
     * Checks the OTP sent to mobNo. Only a "200" response code marks the number verified, locks
     * the mobile field and hides the send button. Any other code shows the server's message and
     * leaves the number editable.
     */
    private void submitOtpAPICall(String mobNo, String OTP) {

        final ProgressDialog progressDialog = new ProgressDialog(FarmerModificationActivity.this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();
        ModelKyc modelKyc = new ModelKyc();

        modelKyc.setMobileNo(mobNo);
        modelKyc.setOTP(OTP);
        modelKyc.setStateCode(_pref.getStateCode());
        modelKyc.setUserId(_pref.getMobileNumber());
        modelKyc.setFarmerId(_farmerRegistration.getFarmerTacId());
        Logger.log("SUBMIT KYC Request: " + modelKyc.toJSON());

        APIInterface apiInterface = RetrofitClient.getClient(FarmerModificationActivity.this).create(APIInterface.class);
        Call<ModelKyc> fileCall = apiInterface.verifyOtpFR(modelKyc);
        fileCall.enqueue(new Callback<ModelKyc>() {
            @Override
            public void onResponse(Call<ModelKyc> call, Response<ModelKyc> response) {
                Logger.log("SUBMIT KYC Response: " + response);
                // Skips dismiss once the activity is finishing, since the dialog's window may
                // already be gone.
                if (!isFinishing() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                ModelKyc welcomeImage = response.body();
                // An empty body leaves the screen unchanged with no message.
                if (welcomeImage != null) {
                    Logger.log("SUBMIT KYC Response: " + welcomeImage);

                    if (welcomeImage.getResponseCode().equalsIgnoreCase("200")) {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Registration", welcomeImage.getResponseMessage()).show();
                        mobileVerifiedFlag = true;
                        tvAadharLabel1.setVisibility(View.VISIBLE);
                        tvAadharLabel1.setText("Mobile Number Verified SuccessFully");
                        // kycDialog must already be assigned when a success arrives, since it is
                        // dismissed here.
                        kycDialog.dismiss();
                        btnsendOtp.setVisibility(View.GONE);
                        edtMobileNo.setEnabled(false);
                    } else {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Registration", welcomeImage.getResponseMessage()).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<ModelKyc> call, Throwable t) {
                if (!isFinishing() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }


    /**
     * Fills the form from _farmerRegistration and does nothing when it is null. The pincode lookup
     * near the end reads edtPincode, so edtPincode must be set before that step.
     */
    private void setupData() {
        if (_farmerRegistration != null) {
            // The photo is shown only when the camera flag is on and an image path exists. A
            // stored record whose file no longer decodes is fetched again as one "FP" item.
            if (_pref.getIsCameraFlagForRegistration()) {
                if (_farmerRegistration.getImagePathName() != null) {
                    tempProfileImg = _farmerRegistration.getImagePathName();
                    relativeLayoutForImageView.setVisibility(View.VISIBLE);
                    imagePhotoDisplay.setVisibility(View.VISIBLE);
                    if (DatabaseUtils.isFarmerRegistrationImageProfileExist(FarmerModificationActivity.this, _farmerRegistration.getIdProofNumber(), _farmerRegistration.getIdProofType(), _farmerRegistration.getFarmerTacId())) {
                        Bitmap imgBitMap = Utils.getBitmapFromFile(_farmerRegistration.getImagePathName());
                        if (imgBitMap != null) {
                            File imgFile = new File(fileManager.getProfileImageFilePath(_farmerRegistration.getImagePathName()));
                            Picasso.with(this).load(imgFile).into(imagePhotoDisplay);
                        } else {
                            // Profile image is missing locally, download it
                            ArrayList<ModelLandImageItem> landImageList = new ArrayList<>();
                            ModelLandImageItem landImageItem = new ModelLandImageItem();
                            landImageItem.setLocalPath(fileManager.getProfileImageFilePath(_farmerRegistration.getImagePathName()));
                            landImageItem.setImageType("FP");
                            landImageList.add(landImageItem);
                            // Without a network the image area stays visible but empty and an
                            // error dialog is shown.
                            if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                executeDownlaodProfileImageTask(landImageList);
                            } else {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_reg_title, R.string.app_err_network_unavailable).show();
                            }
                        }

                    }
                }
            }
            if (_farmerRegistration.getIdProofType().equalsIgnoreCase("AD")) {
                // The first two boxes take parts of a generic mask. Only the third box is built
                // from this farmer's semi-masked document.
                String[] aadhar = splitByNumber(Utils.getMaskedAadharNumber(), 4);
                etdAadharNo01.setText(aadhar[0]);
                etdAadharNo02.setText(aadhar[1]);
                etdAadharNo03.setText(Utils.getSubFourDigitMaskString(_farmerRegistration.getSemiMaskDoc()));
                lnAdharNo.setVisibility(View.VISIBLE);

                spnDocType.setEnabled(false);
                edtIdNumber.setVisibility(View.GONE);
            } else if (_farmerRegistration.getIdProofType().equalsIgnoreCase("ID")) {
                // A null, empty, single-space or "NULL" (any case) value shows twelve X characters
                // instead.
                edtIdNumber.setText(_farmerRegistration.getSemiMaskDoc() == null || _farmerRegistration.getSemiMaskDoc().equalsIgnoreCase("NULL") || _farmerRegistration.getSemiMaskDoc().equalsIgnoreCase("") || _farmerRegistration.getSemiMaskDoc().equalsIgnoreCase(" ") ? "XXXXXXXXXXXX" : _farmerRegistration.getSemiMaskDoc());
                lnAdharNo.setVisibility(View.GONE);
                edtIdNumber.setVisibility(View.VISIBLE);
                spnDocType.setEnabled(false);
            }
            edtFirstName.setText(_farmerRegistration.getFirstName());
            edtState.setText(_farmerRegistration.getStateName());
            // An age of zero or below shows an empty field rather than "0".
            if (_farmerRegistration.getAge() > 0) {
                edtAge.setText(_farmerRegistration.getAge() + "");
            } else {
                edtAge.setText("");
            }

            // The gender spinner replaces the text field only when a gender is present. Otherwise
            // the text field keeps its visibility.
            if (_farmerRegistration.getGender() != null) {
                spnGender.setVisibility(View.VISIBLE);
                edtGender.setVisibility(View.GONE);
                spnGender.setSelection(Utils.getIndex(_farmerRegistration.getGender(), getResources().getStringArray(R.array.farm_reg_gender)));
            }
            // stateCode and districtCode hold codes, while the text fields show names.
            stateCode = _farmerRegistration.getState();
            edtMobileNo.setText(_farmerRegistration.getMobileNumber());
            DatabaseUtils.getStateNameFromStateCode(FarmerModificationActivity.this, stateCode);
            districtCode = _farmerRegistration.getDistrict();
            DatabaseUtils.getDistrictNameFromDistrictCode(FarmerModificationActivity.this, stateCode, districtCode);
            edtDistrict.setText(_farmerRegistration.getDistrictName());
            if (!TextUtils.isEmpty(_farmerRegistration.getTaluka())) {
                edtTaluka.setText(_farmerRegistration.getTaluka());
            } else {
                edtTaluka.setText("");
            }
            if (!TextUtils.isEmpty(_farmerRegistration.getAddress())) {
                edtAddress.setText(_farmerRegistration.getAddress());
            } else {
                edtAddress.setText("");
            }
            // Runs after the stored age is shown, so an age derived from the date of birth
            // replaces it. If the date cannot be split or parsed, the stored age stays.
            if (!TextUtils.isEmpty(_farmerRegistration.getDateofbirth())) {
                edtDateOfBirth.setText(_farmerRegistration.getDateofbirth());
                try {
                    // Expects year-month-day with '-' separators, e.g. "1980-07-15" gives year
                    // 1980, month 7, day 15.
                    String[] date = _farmerRegistration.getDateofbirth().split("-");
                    int year = Integer.parseInt(date[0]);
                    int month = Integer.parseInt(date[1]);
                    int day = Integer.parseInt(date[2]);
                    edtAge.setText(Utils.getAge(year, month, day));
                } catch (Exception e) {
                }
            } else {
                edtDateOfBirth.setText("");
                edtAge.setText("");
            }
            if (!TextUtils.isEmpty(_farmerRegistration.getRationno())) {
                edtRationNo.setText(_farmerRegistration.getRationno());
            } else {
                edtRationNo.setText("");
            }
            if (!TextUtils.isEmpty(_farmerRegistration.getPanno())) {
                edtPanNo.setText(_farmerRegistration.getPanno());
            } else {
                edtPanNo.setText("");
            }
            edtPincode.setText(_farmerRegistration.getPincode());

            // Keeps the pincode as loaded, before the user can edit the field.
            oldPincode = _farmerRegistration.getPincode();
            // Looks in the local database first and goes to the network only when nothing is found
            // for this pincode. Otherwise the cached talukas are applied directly.
            LocationList = DatabaseUtils.getTalukaByPin(FarmerModificationActivity.this, edtPincode.getText().toString());
            if (LocationList.size() == 0) {
                        executeFetchTalukasOnPin();
            }else{
                SetDataOnPin();
            }

            try {
                edtVillage.setText(_farmerRegistration.getVillage());
            } catch (Exception e) {
            }
            try {
                ArrayList<String> farmerDocList = DatabaseUtils.getDropDownCodeOfFarmerRegistration(FarmerModificationActivity.this);
                // Prepending "-Select-" moves every code up by one, so the index found matches
                // positions in a list that starts with that placeholder.
                farmerDocList.add(0, "-Select-");
                spnDocType.setSelection(Utils.getIndex(_farmerRegistration.getIdProofType(), farmerDocList));
            } catch (Exception e) {
            }
            try {
                // The category stays editable when getMoficationMadnetaryFlag is set or when the
                // selection is at position 0. Any other matched category is locked.
                spnCategory.setSelection(Utils.getIndex(_farmerRegistration.getCategoryName(), farmerCategoryNameList));
                    if(_pref.getMoficationMadnetaryFlag()){
                        spnCategory.setEnabled(true);
                    } else if(spnCategory.getSelectedItemPosition()==0){
                        spnCategory.setEnabled(true);
                    }else {
                        spnCategory.setEnabled(false);
                    }

            } catch (Exception e) {
            }
            if (_farmerRegistration.getIdProofType().equalsIgnoreCase("AD")) {
                if (_mode == 9398) {
                    String[] aadhar = splitByNumber(Utils.getMaskedAadharNumber(), 4);
                    etdAadharNo01.setText(aadhar[0]);
                    etdAadharNo02.setText(aadhar[1]);
                    etdAadharNo03.setText(Utils.getSubFourDigitMaskString(_farmerRegistration.getSemiMaskDoc()));
                } else {
                    String[] aadhar = splitByNumber(Utils.getMaskedAadharNumber(), 4);
                    etdAadharNo01.setText(aadhar[0]);
                    etdAadharNo02.setText(aadhar[1]);
                    etdAadharNo03.setText(Utils.getSubFourDigitMaskString(_farmerRegistration.getSemiMaskDoc()));
                }
            } else if (_farmerRegistration.getIdProofType().equalsIgnoreCase("ID")) {
                if (_mode == 9398) {
                    edtIdNumber.setText(_farmerRegistration.getSemiMaskDoc() == null || _farmerRegistration.getSemiMaskDoc().equalsIgnoreCase("NULL") || _farmerRegistration.getSemiMaskDoc().equalsIgnoreCase("") || _farmerRegistration.getSemiMaskDoc().equalsIgnoreCase(" ") ? "XXXXXXXXXXXX" : _farmerRegistration.getSemiMaskDoc());
                } else {
                    edtIdNumber.setText(_farmerRegistration.getSemiMaskDoc() == null || _farmerRegistration.getSemiMaskDoc().equalsIgnoreCase("NULL") || _farmerRegistration.getSemiMaskDoc().equalsIgnoreCase("") || _farmerRegistration.getSemiMaskDoc().equalsIgnoreCase(" ") ? "XXXXXXXXXXXX" : _farmerRegistration.getSemiMaskDoc());
                    // Outside mode 9398 the ID field takes capitalised text of at most 12
                    // characters.
                    edtIdNumber.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    edtIdNumber.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(12),
                            new InputFilter.AllCaps(),
                            new InputFilter.LengthFilter(12),});
                }
            }

            // Uses the _farmerTacId field with type "ID", not the id carried inside
            // _farmerRegistration.
            isModificationImageCaptured = DatabaseUtils.getIsModifiedImageCaptured(FarmerModificationActivity.this, _farmerTacId, "ID");

        }
    }

    /**
     * Runs on the thread pool with the trimmed pincode. The progress dialog opened in onStart is
     * closed in onComplete.
     */
    protected void executeFetchTalukasOnPin() {
        new FetchTalukaForPincodeTask(FarmerModificationActivity.this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerModificationActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Fetching Talukas for Pincode...");
                progressDialog.show();
            }

            @Override
            public void onError(int transCode, String errorMsg) {
                // Codes 915 and -9999 reset the business socket and retry once through RouteTask
                // instead of failing.
                if (transCode == 915 || transCode == -9999) {
                    // Reset BusinesSocket //
                    NetworkUtils.resetBusinessSocket();
                    executeFetchTalukasOnPinRouteProcess();
                } else if (transCode == 542) {
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerModificationActivity.this);
                        }
                    }).show();
                } else if (transCode == -45632) {
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                    executeFetchTalukasOnPin();
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, "No Network Available").show();
                                    SetDataOnPin();
                                }
                            }
                        }
                    }).show();
                } else {
                    try {
                        // A blank message falls back to the generic incorrect-response text. A
                        // null message ends in the catch and is only logged.
                        if (!TextUtils.isEmpty(errorMsg.trim())) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }

            @Override
            public void onComplete(Object childTaskResult) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // The task's result object is ignored. Talukas are read again from the local
                // database for the pincode now in the field.
                LocationList = DatabaseUtils.getTalukaByPin(FarmerModificationActivity.this, edtPincode.getText().toString());
                SetDataOnPin();


            }

            @Override
            public void onProgress(int progress, int weightage) {
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, edtPincode.getText().toString().trim());

    }

    /**
     * The retry path for the socket codes. Its own -45632 Retry calls the normal fetch, so a
     * further socket-reset cycle can follow from there.
     */
    protected void executeFetchTalukasOnPinRouteProcess() {
        FetchTalukaForPincodeTask fetchTalukasOnPincodeTask = new FetchTalukaForPincodeTask(FarmerModificationActivity.this, new RequestCallback() {


            @Override
            public void onStart() {
            }

            @Override
            public void onError(int transCode, String errorMsg) {
                if (transCode == -45632) {
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                    executeFetchTalukasOnPin();
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, "No Network Available").show();
                                    SetDataOnPin();
                                }
                            }
                        }
                    }).show();
                } else if (transCode == 542) {
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerModificationActivity.this);
                        }
                    }).show();
                } else {
                    try {
                        if (!TextUtils.isEmpty(errorMsg.trim())) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }

            // A successful routed fetch does not refresh LocationList or the form here.
            @Override
            public void onComplete(Object childTaskResult) {
            }

            @Override
            public void onProgress(int progress, int weightage) {
            }
        });

        // The fetch task is not executed directly. It is handed to RouteTask with the trimmed
        // pincode.
        RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(int transCode, String errorMsg) {
                try {
                    if (transCode == 542) {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                // Unlike the other 542 handlers, logout here happens only when the
                                // action is confirmed.
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerModificationActivity.this);
                                }
                            }
                        }).show();
                    } else {
                        if (!TextUtils.isEmpty(errorMsg.trim())) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    }
                } catch (Resources.NotFoundException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onComplete(Object childTaskResult) {

            }

            @Override
            public void onProgress(int progress, int weightage) {

            }
        }, fetchTalukasOnPincodeTask, edtPincode.getText().toString().trim());
        // SERIAL_EXECUTOR runs route tasks one at a time, in the order they were submitted.
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
    }


}
