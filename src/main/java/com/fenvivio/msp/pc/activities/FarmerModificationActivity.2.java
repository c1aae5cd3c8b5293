package com.fenvivio.msp.pc.activities;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.DistrictAutoSuggestAdapter;
import com.fenvivio.msp.pc.adapters.TalukaAutoSuggestAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.models.ModelAadharOtp;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLocation;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Screen for editing a saved farmer registration. A changed mobile number must pass OTP
 * verification before any save, sync or move to bank or land details. The ID proof type and number
 * stay locked once a record is loaded. This class also receives SMS and image callbacks through
 * OnSMSReceiveListener and ImageListener.
 */
public class FarmerModificationActivity extends AppCompatActivity
        implements OnSMSReceiveListener, ImageListener {

    private Button btnAadhaarAuthentication;
    private LinearLayout lnAdharNo;
    private EditText etdAadharNo01, etdAadharNo02, etdAadharNo03;
    private Spinner spnDocType;
    private EditText edtDateOfBirth, edtAge, edtIdNumber;
    private AppPreferences _pref;
    private EditText edtMobileNo;
    private ImageButton btnsendOtp;
    private boolean mobileVerifiedFlag = false;

    private EditText edtPincode;
    private AutoCompleteTextView edtState;
    private AutoCompleteTextView edtDistrict;
    private AutoCompleteTextView edtTaluka;
    private String _id;
    private ModelFarmerRegistration _farmerRegistration;

    ArrayList<ModelLocation> LocationList = new ArrayList<>();
    /**
     * Last pincode for which a location lookup was started. While it is null, the first blur or
     * fetch always looks up.
     */
    private String oldPincode = null;

    private final int PICK_IMAGE = 1564;    //  Pick Image Resultcode
    private final int REQUEST_CAPTURE_IMAGE = 5364;
    private boolean isModificationImageCaptured = false;
    private AlertDialog alertDialog = null;
    private AlertDialog kycDialog;

    String _oldIdProofType = null;
    String _adharEncyrpt = null;
    String _oldIdProofNo = null;
    String _farmerTacId = null;
    /**
     * Starts empty rather than null, so it can be read before any image is taken.
     */
    private byte[] profileImgByteArray = new byte[0];

    private String aadharHash = "";
    private String aadharEncrypt = "";
    private String authType = "";

    private boolean adharFlag = false;
    private String blockCharacterSet = "|;:=`~^#`'[]<>÷%";
    private boolean isImageModified = false;
    private boolean aadharAuthenticationCompleted;
    private ActivityResultLauncher<Intent> activityResultLauncher;

    CountDownTimer countDownTimer;
    String str_farmer_registration_en_alrt_saved_successfully;
    String str_farmer_registration_mar_lbl_err_pincode_length;

    private InputFilter blockingFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {
            // A single typed character is dropped when it appears in blockCharacterSet. A longer
            // paste is dropped only if it occurs word for word as a run inside that set; any other
            // paste passes unchanged. Returning null keeps the input as typed.
            if (source != null && blockCharacterSet.contains(("" + source))) {
                return "";
            }
            return null;
        }
    };


    //region TextWatcher
    TextWatcher mobNoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The OTP button shows whenever the typed number differs from the saved one. Typing
            // the saved number back hides it again.
            if (!edtMobileNo.getText().toString().equals(_farmerRegistration.getMobileNumber())) {
                btnsendOtp.setVisibility(View.VISIBLE);
            } else {
                btnsendOtp.setVisibility(View.GONE);
            }
        }
    };
    //endregion

    // TextWatcher for aadhaar
    TextWatcher adhaarNoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Every edit to an Aadhaar part refreshes the KYC state through Utils, using the
            // current dialog and timer.
            Utils.setKycParameters(FarmerModificationActivity.this, kycDialog, countDownTimer);
        }
    };

    //region Events
    View.OnClickListener onDOBClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Calendar cal = Calendar.getInstance(TimeZone.getDefault());
            DatePickerDialog dialog = new DatePickerDialog(FarmerModificationActivity.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    String sDay = String.valueOf(dayOfMonth);
                    // Day and month are zero-padded so the text always has the YYYY-MM-DD form.
                    // DatePicker months start at 0, so picking 5 March 2001 gives monthOfYear 2
                    // and the text "2001-03-05".
                    if (dayOfMonth < 10) sDay = "0" + sDay;

                    //If month is less than 10 add 0 at the begin to have  2 digit
                    String sMonth = String.valueOf(monthOfYear + 1);
                    if ((monthOfYear + 1) < 10) sMonth = "0" + sMonth;

                    // YYYY-MM-DD
                    edtDateOfBirth.setText(year + "-" + sMonth + "-" + sDay);

                    // getAge receives the 1-based month, the same value written into the text.
                    edtAge.setText(Utils.getAge(year, monthOfYear + 1, dayOfMonth));
                }
            }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH));

            DatePicker datepicker = dialog.getDatePicker();
            try {
                // The limit is now plus one second, so today can still be picked but no future
                // date can.
                datepicker.setMaxDate(System.currentTimeMillis() + 1000);
            } catch (Exception e) {
                datepicker.setMaxDate(System.currentTimeMillis() + 1000);
            }

            dialog.show();

        }
    };

    /**
     * Opens the bank details screen, but only after validation, OTP verification of a changed
     * mobile number, a captured modification photo and a successful local save.
     */
    View.OnClickListener onBankDetailsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isValid()) {
                if (checkIfMobileNumberModified()) {
                    if (mobileVerifiedFlag == true) {
                        // Without a captured photo the dialog only starts the camera. The user
                        // must tap again after capturing to continue.
                        if (!isModificationImageCaptured) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                    R.string.farm_modification_title
                                    , getResources().getString(R.string.str_confirm_msg_modify_bank_details_capture_image),
                                    new AlertDialogListener() {
                                        @Override
                                        public void onConfirmed(boolean isActionConfirmed) {
                                            takeNewPhoto();
                                        }
                                    }).show();
                        } else {
                            // Both flags come from the same check and are always opposite, so
                            // exactly one is true. The next screen opens only when performSave
                            // returns true.
                            if (performSave(!checkIfModified(), checkIfModified())) {

                                // When bank details already exist, the extras include the stored
                                // proof type and the encrypted ID proof number. The result comes
                                // back under request code 1234.
                                if (DatabaseUtils.getFarmerBankDetails(FarmerModificationActivity.this,
                                        _oldIdProofNo, _oldIdProofType, _farmerTacId) != null) {

                                    _farmerRegistration.getNewAadhaarEncrypt();
                                    Intent intent = new Intent(FarmerModificationActivity.this, FarmerBankDetailsActivity.class);
                                    intent.putExtra("_obj", DatabaseUtils.getFarmerBankDetails(FarmerModificationActivity.this,
                                            _oldIdProofNo, _oldIdProofType, _farmerTacId));
                                    intent.putExtra("_fipn", _oldIdProofNo);
                                    intent.putExtra("_fipt", _oldIdProofType);
                                    intent.putExtra("_fmob", _farmerRegistration.getMobileNumber());
                                    intent.putExtra("_ftacid", _farmerTacId);
                                    intent.putExtra("_idProofEncryptNo", _adharEncyrpt);

                                    startActivityForResult(intent, 1234);

                                } else {
                                    Intent intent = new Intent(FarmerModificationActivity.this, FarmerBankDetailsActivity.class);
                                    intent.putExtra("_obj", DatabaseUtils.getFarmerBankDetails(FarmerModificationActivity.this,
                                            _oldIdProofNo, _oldIdProofNo, _farmerTacId));
                                    intent.putExtra("_fipn", _oldIdProofNo);
                                    intent.putExtra("_fipt", _oldIdProofNo);
                                    intent.putExtra("_fmob", _farmerRegistration.getMobileNumber());
                                    intent.putExtra("_ftacid", _farmerTacId);

                                    startActivityForResult(intent, 1234);
                                }

                            }
                        }
                    } else {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Modification",
                                "Please Verify Your Mobile Number").show();
                    }

                } else {
                    // With the mobile number unchanged, the photo is still required, but no OTP
                    // check is made.
                    if (!isModificationImageCaptured) {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                R.string.farm_modification_title
                                , getResources().getString(R.string.str_confirm_msg_modify_bank_details_capture_image),
                                new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        takeNewPhoto();
                                    }
                                }).show();
                    } else {
                        if (performSave(!checkIfModified(), checkIfModified())) {

                            if (DatabaseUtils.getFarmerBankDetails(FarmerModificationActivity.this,
                                    _oldIdProofNo, _oldIdProofType, _farmerTacId) != null) {

                                Intent intent = new Intent(FarmerModificationActivity.this, FarmerBankDetailsActivity.class);
                                intent.putExtra("_obj", DatabaseUtils.getFarmerBankDetails(FarmerModificationActivity.this,
                                        _oldIdProofNo, _oldIdProofType, _farmerTacId));
                                intent.putExtra("_fipn", _oldIdProofNo);
                                intent.putExtra("_fipt", _oldIdProofType);
                                intent.putExtra("_fmob", _farmerRegistration.getMobileNumber());
                                intent.putExtra("_ftacid", _farmerTacId);
                                intent.putExtra("_idProofEncryptNo", _adharEncyrpt);

                                startActivityForResult(intent, 1234);

                            } else {
                                Intent intent = new Intent(FarmerModificationActivity.this, FarmerBankDetailsActivity.class);
                                intent.putExtra("_obj", DatabaseUtils.getFarmerBankDetails(FarmerModificationActivity.this,
                                        _oldIdProofNo, _oldIdProofNo, _farmerTacId));
                                intent.putExtra("_fipn", _oldIdProofNo);
                                intent.putExtra("_fipt", _oldIdProofNo);
                                intent.putExtra("_fmob", _farmerRegistration.getMobileNumber());
                                intent.putExtra("_ftacid", _farmerTacId);

                                startActivityForResult(intent, 1234);
                            }

                        }
                    }
                }

            }

        }
    };


    /**
     * Opens the land details screen after validation and a successful local save. A changed mobile
     * number must be verified and a photo captured first.
     */
    View.OnClickListener onLandDetailsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (isValid()) {

                if (checkIfMobileNumberModified()) {
                    if (mobileVerifiedFlag == true) {
                        if (!isModificationImageCaptured) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                    R.string.farm_modification_title
                                    , getResources().getString(R.string.str_confirm_msg_modify_bank_details_capture_image),
                                    new AlertDialogListener() {
                                        @Override
                                        public void onConfirmed(boolean isActionConfirmed) {
                                            takeNewPhoto();
                                        }
                                    }).show();
                        } else {
                            if (performSave(!checkIfModified(), checkIfModified())) {

                                String sStateName = edtState.getText().toString().trim();
                                String sDistrictName = edtDistrict.getText().toString().trim();

                                // The preference chooses between the land-or-limit screen and the
                                // plain land screen. Both receive the same extras and return under
                                // request code 5612.
                                if (_pref.getIsLandLimitRequired()) {
                                    Intent farmerLandDetails = new Intent(FarmerModificationActivity.this, FarmerAddLandOrLimitDetailsActivity.class);
                                    farmerLandDetails.putExtra("_obj", DatabaseUtils.getFarmerLandDetails(FarmerModificationActivity.this,
                                            _oldIdProofNo, _oldIdProofType, _farmerTacId));
                                    farmerLandDetails.putExtra("_fipn", _oldIdProofNo);
                                    farmerLandDetails.putExtra("_id", _id);
                                    farmerLandDetails.putExtra("_fipt", _oldIdProofType);
                                    farmerLandDetails.putExtra("_state", sStateName);
                                    farmerLandDetails.putExtra("_district", sDistrictName);
                                    farmerLandDetails.putExtra("_ftacid", _farmerTacId);
                                    startActivityForResult(farmerLandDetails, 5612);
                                } else {
                                    Intent farmerLandDetails = new Intent(FarmerModificationActivity.this, FarmerLandDetailsActivity.class);
                                    farmerLandDetails.putExtra("_obj", DatabaseUtils.getFarmerLandDetails(FarmerModificationActivity.this,
                                            _oldIdProofNo, _oldIdProofType, _farmerTacId));
                                    farmerLandDetails.putExtra("_fipn", _oldIdProofNo);
                                    farmerLandDetails.putExtra("_id", _id);
                                    farmerLandDetails.putExtra("_fipt", _oldIdProofType);
                                    farmerLandDetails.putExtra("_state", sStateName);
                                    farmerLandDetails.putExtra("_district", sDistrictName);
                                    farmerLandDetails.putExtra("_ftacid", _farmerTacId);
                                    startActivityForResult(farmerLandDetails, 5612);
                                }
                            }
                        }
                    } else {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Modification",
                                "Please Verify Your Mobile Number").show();
                    }

                } else {
                    // With the mobile number unchanged, the land screen opens without asking for a
                    // photo, unlike the bank details flow.
                    if (performSave(!checkIfModified(), checkIfModified())) {

                        String sStateName = edtState.getText().toString().trim();
                        String sDistrictName = edtDistrict.getText().toString().trim();

                        if (_pref.getIsLandLimitRequired()) {
                            final Intent farmerLandDetails = new Intent(FarmerModificationActivity.this, FarmerAddLandOrLimitDetailsActivity.class);
                            farmerLandDetails.putExtra("_obj", DatabaseUtils.getFarmerLandDetails(FarmerModificationActivity.this,
                                    _oldIdProofNo, _oldIdProofType, _farmerTacId));
                            farmerLandDetails.putExtra("_fipn", _oldIdProofNo);
                            farmerLandDetails.putExtra("_id", _id);
                            farmerLandDetails.putExtra("_fipt", _oldIdProofType);
                            farmerLandDetails.putExtra("_state", sStateName);
                            farmerLandDetails.putExtra("_district", sDistrictName);
                            farmerLandDetails.putExtra("_ftacid", _farmerTacId);
                            startActivityForResult(farmerLandDetails, 5612);
                        } else {
                            final Intent farmerLandDetails = new Intent(FarmerModificationActivity.this, FarmerLandDetailsActivity.class);
                            farmerLandDetails.putExtra("_obj", DatabaseUtils.getFarmerLandDetails(FarmerModificationActivity.this,
                                    _oldIdProofNo, _oldIdProofType, _farmerTacId));
                            farmerLandDetails.putExtra("_fipn", _oldIdProofNo);
                            farmerLandDetails.putExtra("_id", _id);
                            farmerLandDetails.putExtra("_fipt", _oldIdProofType);
                            farmerLandDetails.putExtra("_state", sStateName);
                            farmerLandDetails.putExtra("_district", sDistrictName);
                            farmerLandDetails.putExtra("_ftacid", _farmerTacId);
                            startActivityForResult(farmerLandDetails, 5612);
                        }
                    }
                }
            }
        }
    };


    View.OnClickListener onAadharClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Called before any branching, so it covers both the KYC dialog path and the
            // authentication screen path.
            Utils.preventTwoClick(btnAadhaarAuthentication);
            // Once Aadhaar or the mobile number counts as verified, the KYC dialog is shown
            // instead. The save and sync buttons apply the same rule.
            if (isAadharVerified() || isMobileVerified()) {
                showKycDialog();
            } else {
                if (isValid()) {
                    final ModelAadharOtp modelAadharOtp = new ModelAadharOtp();
                    // Only the hashed and encrypted Aadhaar forms are handed over, never the split
                    // plain fields. The outcome arrives through activityResultLauncher.
                    modelAadharOtp.setHashAdharNo(_farmerRegistration.getNewAadhaarHash());
                    modelAadharOtp.setEncryptAdharNo(_farmerRegistration.getNewAadhaarEncrypt());
                    Intent intent = new Intent(getApplicationContext(), AadharAuthenticationActivity.class);
                    intent.putExtra("details", modelAadharOtp);
                    activityResultLauncher.launch(intent);
                }
            }
        }
    };

    View.OnFocusChangeListener onPincodeFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                edtPincode.setError(null);

                // A lookup runs only when the pincode box is empty, no lookup has been done yet,
                // or the trimmed text differs from oldPincode (compared ignoring case). Leaving
                // the field on the same pincode again keeps the chosen state, district and taluka.
                if (TextUtils.isEmpty(edtPincode.getText().toString()) ||
                        TextUtils.isEmpty(oldPincode) ||
                        !edtPincode.getText().toString().trim().equalsIgnoreCase(oldPincode)) {
                    if (!TextUtils.isEmpty(edtPincode.getText().toString()) && edtPincode.getText().toString().trim().length() == 6) {
                        // Names are cleared before the lookup so that names from a previous
                        // pincode cannot sit next to the new one.
                        edtState.setText("");
                        edtDistrict.setText("");
                        edtTaluka.setText("");
                        LocationList = DatabaseUtils.getTalukaByPin(FarmerModificationActivity.this,
                                edtPincode.getText().toString());

                        // Local data is used first, and the network fetch is tried only when the
                        // local table has nothing for this pincode. Offline, SetDataOnPin still
                        // runs with whatever the local lookup returned.
                        if (LocationList != null && LocationList.size() != 0) {

                            SetDataOnPin();

                        } else {
                            //region executeFetchTalukaApiCall
                            if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                executeFetchTalukasOnPin();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                        R.string.farm_modification_title,
                                        "No Network Available").show();
                                SetDataOnPin();
                            }
                            //endregion executeFetchTalukaApiCall
                        }

                        // oldPincode is stored untrimmed and updated even while a network fetch is
                        // still running. A later blur with the same text therefore does not
                        // trigger a second lookup.
                        oldPincode = edtPincode.getText().toString();

                    } else if (!TextUtils.isEmpty(edtPincode.getText().toString()) && edtPincode.getText().toString().trim().length() < 6) {
                        edtPincode.setError(str_farmer_registration_mar_lbl_err_pincode_length);
                        return;
                    }

                }
            }

        }
    };

    View.OnFocusChangeListener onStateFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                edtDistrict.setEnabled(true);
                edtTaluka.setEnabled(true);

                // District suggestions are rebuilt only when the state name resolves to a state
                // code. An unknown name drops both the district and taluka adapters.
                if (!TextUtils.isEmpty(edtState.getText())
                        && !TextUtils.isEmpty(DatabaseUtils.getStateCodeFromName(FarmerModificationActivity.this,
                        edtState.getText().toString().trim()))) {
                    // size() is called with no null check, so getDistrictByPinAndState must return
                    // a list, possibly empty.
                    ArrayList<ModelLocation> DistrictListByPin = DatabaseUtils.getDistrictByPinAndState(FarmerModificationActivity.this, edtPincode.getText().toString().trim(), edtState.getText().toString().trim());
                    // Exactly one district is filled in directly. The focus listener is detached
                    // while the adapter is swapped, then put back before displayTaluka() runs. The
                    // return skips the listener assignment below.
                    if (DistrictListByPin.size() == 1) {

                        edtDistrict.setText(DistrictListByPin.get(0).getDistrict());
                        edtDistrict.setAdapter(null);
                        edtDistrict.setOnFocusChangeListener(null);
                        DistrictAutoSuggestAdapter adapter = new DistrictAutoSuggestAdapter(FarmerModificationActivity.this,
                                DistrictListByPin, null);

                        adapter.notifyDataSetChanged();
                        edtDistrict.setAdapter(adapter);
                        edtDistrict.setThreshold(1);
                        edtDistrict.setEnabled(true);
                        edtDistrict.setOnFocusChangeListener(onDistrictFocusChangeListener);
                        displayTaluka();
                        return;
                    }
                    // If the state is not mapped to pincode then all district of that state will be displayed if pincode is wrong
                    else if (DistrictListByPin.size() == 0) {
                        // Here the state name is passed to the adapter. In the one- and
                        // many-district branches it gets null.
                        DistrictAutoSuggestAdapter adapter = new DistrictAutoSuggestAdapter(FarmerModificationActivity.this,
                                DistrictListByPin, edtState.getText().toString());
                        adapter.notifyDataSetChanged();
                        edtDistrict.setAdapter(adapter);
                        edtDistrict.setThreshold(1);
                        edtDistrict.setEnabled(true);
                    } else {
                        DistrictAutoSuggestAdapter adapter = new DistrictAutoSuggestAdapter(FarmerModificationActivity.this,
                                DistrictListByPin, null);
                        adapter.notifyDataSetChanged();
                        edtDistrict.setAdapter(adapter);
                        edtDistrict.setThreshold(1);
                        edtDistrict.setEnabled(true);
                    }
                    edtDistrict.setOnFocusChangeListener(onDistrictFocusChangeListener);

                } else {
                    edtDistrict.setAdapter(null);
                    edtTaluka.setAdapter(null);
                }
            }

        }
    };

    View.OnFocusChangeListener onDistrictFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                edtTaluka.setEnabled(true);
                // Taluka suggestions are rebuilt only when the state and district names resolve to
                // a district code. An unknown but non-empty district leaves the current taluka
                // adapter in place.
                if (!TextUtils.isEmpty(edtDistrict.getText().toString())
                        && !TextUtils.isEmpty(DatabaseUtils.getDistrictCodeByStateAndDistrictName(FarmerModificationActivity.this,
                        edtState.getText().toString().trim(), edtDistrict.getText().toString().trim()))) {
                    ArrayList<ModelLocation> TalukaListByPin = DatabaseUtils.getTalukaByPinStateAndDistrict(FarmerModificationActivity.this
                            , edtPincode.getText().toString().trim(), edtState.getText().toString().trim(), edtDistrict.getText().toString().trim());
                    if (TalukaListByPin != null && TalukaListByPin.size() >= 0) {
                        // A single taluka is filled in directly. Zero results hand the state and
                        // district names to the adapter, and more than one hands it the list
                        // alone.
                        if (TalukaListByPin.size() == 1) {
                            edtTaluka.setText(TalukaListByPin.get(0).getTalukaName());
                            TalukaAutoSuggestAdapter adapter = new TalukaAutoSuggestAdapter(FarmerModificationActivity.this,
                                    TalukaListByPin, null, null);
                            adapter.notifyDataSetChanged();
                            edtTaluka.setAdapter(adapter);
                            edtTaluka.setThreshold(1);
                            edtTaluka.setEnabled(true);
                        }
                        // If the District is not mapped to pincode then all taluka of that District will be displayed if pincode is wrong
                        else if (TalukaListByPin.size() == 0) {
                            TalukaAutoSuggestAdapter adapter = new TalukaAutoSuggestAdapter(FarmerModificationActivity.this,
                                    TalukaListByPin, edtState.getText().toString().trim(), edtDistrict.getText().toString());
                            adapter.notifyDataSetChanged();
                            edtTaluka.setAdapter(adapter);
                            edtTaluka.setThreshold(1);
                            edtTaluka.setEnabled(true);
                        } else {
                            TalukaAutoSuggestAdapter adapter = new TalukaAutoSuggestAdapter(FarmerModificationActivity.this,
                                    TalukaListByPin, null, null);
                            adapter.notifyDataSetChanged();
                            edtTaluka.setAdapter(adapter);
                            edtTaluka.setThreshold(1);
                            edtTaluka.setEnabled(true);
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(edtDistrict.getText().toString())) {
                        edtTaluka.setAdapter(null);
                    }
                }
            }
        }
    };

    View.OnFocusChangeListener onTalukaFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                // A network taluka fetch is tried only when the state and district resolve to
                // codes, the typed taluka has no code, and isfetchTalukaNeeded agrees. Offline,
                // nothing happens and no message is shown.
                if (!TextUtils.isEmpty(edtState.getText().toString())
                        && !TextUtils.isEmpty(edtDistrict.getText().toString())
                        && !TextUtils.isEmpty(edtTaluka.getText().toString())
                        && !TextUtils.isEmpty(DatabaseUtils.getStateCodeFromName(FarmerModificationActivity.this,
                        edtState.getText().toString().trim()))
                        && !TextUtils.isEmpty(DatabaseUtils.getDistrictCodeByStateAndDistrictName(FarmerModificationActivity.this,
                        edtState.getText().toString().trim(), edtDistrict.getText().toString().trim()))) {
                    if (TextUtils.isEmpty(DatabaseUtils.getTalukaCode(FarmerModificationActivity.this,
                            edtState.getText().toString().trim(), edtDistrict.getText().toString().trim(), edtTaluka.getText().toString().trim()))) {
                        if (DatabaseUtils.isfetchTalukaNeeded(FarmerModificationActivity.this, edtState.getText().toString().trim()
                                , edtDistrict.getText().toString().trim())) {
                            //region fetchTaluka
                            if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                executeFetchTaluka();
                            }
                            //endregion
                        }

                    }

                }

            }
        }
    };

    //endregion

    View.OnClickListener onFetchDistrictClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isStateValid()) {
                if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                    executeFetchDistrict();
                } else {
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                            R.string.farm_modification_title,
                            R.string.app_err_network_unavailable).show();
                }

            }
        }
    };


    View.OnClickListener onFetchTalukaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isStateValid() && isDistrictValid()) {
                if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                    executeFetchTaluka();
                } else {
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                            R.string.farm_modification_title,
                            R.string.app_err_network_unavailable).show();
                }
            }

        }
    };

    AdapterView.OnItemSelectedListener onDocTYpeClickListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // Position 1 shows the three-part Aadhaar entry and hides the single ID field. Every
            // other position does the reverse.
            if (position == 1) {
                lnAdharNo.setVisibility(View.VISIBLE);
                edtIdNumber.setVisibility(View.GONE);

                // Once a record is loaded, every isManual/isSynced combination disables the three
                // Aadhaar fields. They are enabled, and cleared at the check below, only when
                // _farmerRegistration is null.
                if (_farmerRegistration != null) {

                    if (_farmerRegistration.isManual() && _farmerRegistration.isSynced()) {
                        etdAadharNo01.setEnabled(false);
                        etdAadharNo02.setEnabled(false);
                        etdAadharNo03.setEnabled(false);
                    } else if (!_farmerRegistration.isManual() && _farmerRegistration.isSynced()) {
                        etdAadharNo01.setEnabled(false);
                        etdAadharNo02.setEnabled(false);
                        etdAadharNo03.setEnabled(false);
                    } else {
                        etdAadharNo01.setEnabled(false);
                        etdAadharNo02.setEnabled(false);
                        etdAadharNo03.setEnabled(false);
                    }

                } else {
                    etdAadharNo01.setEnabled(true);
                    etdAadharNo02.setEnabled(true);
                    etdAadharNo03.setEnabled(true);
                }

                // The document type spinner locks after the first selection, including the one
                // made when the record is shown. The proof type cannot be switched on this screen.
                spnDocType.setEnabled(false);

                if (etdAadharNo01.isEnabled()) {
                    etdAadharNo01.setText("");
                    etdAadharNo02.setText("");
                    etdAadharNo03.setText("");
                    etdAadharNo01.requestFocus();
                }

            } else {
                lnAdharNo.setVisibility(View.GONE);
                edtIdNumber.setVisibility(View.VISIBLE);
                // As with Aadhaar, a loaded record always leaves edtIdNumber disabled, so its text
                // is cleared only when no record exists.
                if (_farmerRegistration != null) {

                    if (_farmerRegistration.isManual() && _farmerRegistration.isSynced()) {
                        edtIdNumber.setEnabled(false);
                    } else if (!_farmerRegistration.isManual() && _farmerRegistration.isSynced()) {
                        edtIdNumber.setEnabled(false);
                    } else {
                        edtIdNumber.setEnabled(false);
                    }

                } else {
                    edtIdNumber.setEnabled(true);
                }

                if (edtIdNumber.isEnabled()) {
                    edtIdNumber.setText("");
                }

                spnDocType.setEnabled(false);

            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    View.OnClickListener onFetchPincodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            edtPincode.setError(null);

            // Unlike the focus handler, this button calls the network whenever it is online, even
            // for an unchanged pincode. Names are cleared only when the pincode differs from
            // oldPincode.
            if (!TextUtils.isEmpty(edtPincode.getText().toString()) && edtPincode.getText().toString().trim().length() == 6) {
                if (TextUtils.isEmpty(oldPincode) ||
                        !edtPincode.getText().toString().trim().equalsIgnoreCase(oldPincode)) {
                    edtState.setText("");
                    edtDistrict.setText("");
                    edtTaluka.setText("");
                }

                if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                    executeFetchTalukasOnPin();
                } else {
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                            R.string.farm_modification_title,
                            "No Network Available").show();
                    SetDataOnPin();
                }
                oldPincode = edtPincode.getText().toString();

            } else if (!TextUtils.isEmpty(edtPincode.getText().toString()) && edtPincode.getText().toString().trim().length() < 6) {

                // Same length rule as the focus handler, but with a fixed English text rather than
                // str_farmer_registration_mar_lbl_err_pincode_length.
                edtPincode.setError("Pincode should be of 6 characters");

            }

        }
    };
    /**
     * Requires exactly 10 characters before asking for an OTP. The check is on length only, not on
     * the digits.
     */
    View.OnClickListener OnSendOtpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!TextUtils.isEmpty(edtMobileNo.getText().toString())
                    && edtMobileNo.getText().length() == 10) {
                getOtpAPICall1(edtMobileNo.getText().toString(), true);
            } else {
                DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                        R.string.lbl_quick_farmer_registration,
                        R.string.str_valid_mob_no).show();
            }
        }
    };

    AdapterView.OnItemClickListener OnStateSelectListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            edtDistrict.setText("");
            edtTaluka.setText("");
            ArrayList<ModelLocation> DistrictListByPin = DatabaseUtils.getDistrictByPinAndState(FarmerModificationActivity.this, edtPincode.getText().toString().trim(), edtState.getText().toString().trim());
            // Choosing a state clears the district and taluka first. Exactly one district for this
            // pincode and state is filled in, with its adapter and focus listener removed. No
            // districts leaves the district empty.
            if (DistrictListByPin.size() > 0) {
                if (DistrictListByPin.size() == 1) {
                    edtDistrict.setText(DistrictListByPin.get(0).getDistrict());
                    edtDistrict.setAdapter(null);
                    edtDistrict.setOnFocusChangeListener(null);
                } else {
                    // With several districts the state name is passed to the adapter, unlike the
                    // focus handler's many-district branch.
                    DistrictAutoSuggestAdapter adapter = new DistrictAutoSuggestAdapter(FarmerModificationActivity.this,
                            DistrictListByPin, edtState.getText().toString().trim());
                    adapter.notifyDataSetChanged();
                    edtDistrict.setAdapter(adapter);
                    edtDistrict.setThreshold(1);
                    edtDistrict.setEnabled(true);
                    edtDistrict.setOnItemClickListener(OnDistrictSelectListener);
                    edtDistrict.setOnFocusChangeListener(onDistrictFocusChangeListener);
                }
            }
        }
    };

    AdapterView.OnItemClickListener OnDistrictSelectListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            edtTaluka.setText("");
            // Taluka suggestions come from LocationList, the pincode lookup result, narrowed by
            // the chosen state and district names.
            TalukaAutoSuggestAdapter adapter = new TalukaAutoSuggestAdapter(FarmerModificationActivity.this,
                    LocationList, edtState.getText().toString(), edtDistrict.getText().toString());
            adapter.notifyDataSetChanged();
            edtTaluka.setAdapter(adapter);
            edtTaluka.setThreshold(1);
            edtTaluka.setEnabled(true);
        }
    };

    AdapterView.OnItemClickListener OnTalukaSelectListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    };


    View.OnClickListener onBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            closeActivity();
        }
    };


    /**
     * Saves locally. A changed mobile number must be verified. When the centre requires Aadhaar
     * and isAadharAuthFlag() holds, the save waits until aadharAuthenticationCompleted is set and
     * the authentication button is shown meanwhile.
     */
    View.OnClickListener onSaveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isAadharVerified() || isMobileVerified()) {
                showKycDialog();
            } else {
                if (isValid()) {
                    try {

                        // The Aadhaar requirement is read per centre, using the centre ID from
                        // preferences.
                        boolean isAadhaarReqFlag = DatabaseUtils.getAadhaarReqFlag(FarmerModificationActivity.this,
                                _pref.getCenterID());

                        if (checkIfModified() && checkIfMobileNumberModified()) {
                            if (mobileVerifiedFlag == true) {
                                if (isAadhaarReqFlag) {
                                    if (isAadharAuthFlag()) {
                                        if (!aadharAuthenticationCompleted)
                                            btnAadhaarAuthentication.setVisibility(View.VISIBLE);
                                        if (aadharAuthenticationCompleted) {
                                            if (performSave(false, true)) {
                                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                        R.string.farm_modification_title,
                                                        str_farmer_registration_en_alrt_saved_successfully).show();
                                            }
                                        } else {
                                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Modification",
                                                    "Aadhaar Authentication Required").show();
                                        }
                                    } else if (!isAadharVerified() && !isMobileVerified()) {
                                        if (performSave(false, true)) {
                                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                    R.string.farm_modification_title,
                                                    str_farmer_registration_en_alrt_saved_successfully).show();
                                        }
                                    }

                                } else {
                                    if (performSave(false, true)) {
                                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                R.string.farm_modification_title,
                                                str_farmer_registration_en_alrt_saved_successfully).show();
                                    }
                                }
                            } else {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Modification",
                                        "Please Verify Your Mobile Number").show();
                            }

                        } else if (isValid()) {

                            if (!(checkIfMobileNumberModified())) {
                                if ((checkIfModified())) {
                                    if (isAadhaarReqFlag) {
                                        if (isAadharAuthFlag()) {
                                            if (!aadharAuthenticationCompleted)
                                                btnAadhaarAuthentication.setVisibility(View.VISIBLE);
                                            if (aadharAuthenticationCompleted) {

                                                if (performSave(false, true)) {
                                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                            R.string.farm_modification_title,
                                                            str_farmer_registration_en_alrt_saved_successfully).show();
                                                }

                                            } else {
                                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Modification",
                                                        "Aadhaar Authentication Required").show();
                                                btnAadhaarAuthentication.setVisibility(View.VISIBLE);
                                            }
                                        } else if (!isAadharVerified() && !isMobileVerified()) {
                                            if (performSave(false, true)) {
                                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                        R.string.farm_modification_title,
                                                        str_farmer_registration_en_alrt_saved_successfully).show();
                                            }
                                        }

                                    } else {
                                        if (performSave(false, true)) {
                                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                    R.string.farm_modification_title,
                                                    str_farmer_registration_en_alrt_saved_successfully).show();
                                        }
                                    }

                                } else {
                                    // With nothing modified, a save still runs unless
                                    // isAadharAuthFlag() holds; in that case the user is told
                                    // nothing changed.
                                    if (isAadharAuthFlag()) {
                                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                R.string.farm_modification_title,
                                                "No modification has been done.").show();
                                    } else {
                                        if (performSave(false, true)) {
                                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                    R.string.farm_modification_title,
                                                    str_farmer_registration_en_alrt_saved_successfully).show();
                                        }
                                    }
                                }
                            } else {
                                if (isValid()) {
                                    if (mobileVerifiedFlag == true) {
                                        if (isAadhaarReqFlag) {
                                            if (isAadharAuthFlag()) {
                                                if (!aadharAuthenticationCompleted)
                                                    btnAadhaarAuthentication.setVisibility(View.VISIBLE);
                                                if (aadharAuthenticationCompleted) {
                                                    if (performSave(false, true)) {
                                                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                                R.string.farm_modification_title,
                                                                str_farmer_registration_en_alrt_saved_successfully).show();
                                                    }
                                                } else {
                                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Modification",
                                                            "Aadhaar Authentication Required").show();
                                                }
                                            } else if (!isAadharVerified() && !isMobileVerified()) {
                                                if (performSave(false, true)) {
                                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                            R.string.farm_modification_title,
                                                            str_farmer_registration_en_alrt_saved_successfully).show();
                                                }
                                            }
                                        } else {
                                            if (performSave(false, true)) {
                                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                        R.string.farm_modification_title,
                                                        str_farmer_registration_en_alrt_saved_successfully).show();
                                            }
                                        }
                                    } else {
                                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Modification",
                                                "Please Verify Your Mobile Number").show();
                                    }

                                }
                            }
                        }
                        // End check for changed details
                    }
                    catch (Exception e) {
                        // Any exception during the save decision is shown to the user as its
                        // toString() text instead of ending the screen.
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                R.string.farm_modification_title, e.toString()).show();
                    }
                }

            }
        }

    };


    boolean isValuesChanged = false;

    /**
     * Sync runs directly for a changed and verified mobile number, for any modification, or for a
     * record not yet synced. An unchanged synced record is refused when isAadharAuthFlag() holds.
     * Otherwise it is saved and the user is asked to confirm.
     */
    View.OnClickListener onSyncClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isAadharVerified() || isMobileVerified()) {
                showKycDialog();
            } else {
                // Check for changed details
                if (isValid()) {

                    if ((checkIfMobileNumberModified())) {
                        if (mobileVerifiedFlag == true) {
                            syncProcess();
                        } else {
                            // isValuesChanged records whether the last sync attempt found
                            // something to send, and is passed to performSave below.
                            isValuesChanged = false;
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                    R.string.farm_modification_title,
                                    "Please Verify Your Mobile Number").show();
                        }
                    } else {
                        if ((checkIfModified())) {
                            syncProcess();
                        } else if (!_farmerRegistration.isSynced()) {
                            syncProcess();
                        } else {
                            if (isAadharAuthFlag()) {
                                isValuesChanged = false;
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                        R.string.farm_modification_title,
                                        "No modification has been done.").show();
                            } else {
                                isValuesChanged = true;
                                if (performSave(false, isValuesChanged)) {

                                    DialogUtils.getConfirmationDialog(FarmerModificationActivity.this, R.string.farm_modification_title
                                            , getResources().getString(R.string.str_confirm_msg_modify_bank_details), "Yes", "No", new AlertDialogListener() {
                                        @Override
                                        public void onConfirmed(boolean isActionConfirmed) {
                                            // On confirmation the form is validated and saved
                                            // again before uploading. A captured image is uploaded
                                            // first when CustomCameraActivity.file exists; without
                                            // one the modification call is made directly.
                                            if (isActionConfirmed) {
                                                if (isValid()) {
                                                    if (performSave(false, true)) {
                                                        if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                                            if (CustomCameraActivity.file != null && CustomCameraActivity.file.exists()) {
                                                                UploadProfileImage();
                                                            } else {
                                                                executeFarmerModification();
                                                            }
                                                        } else {
                                                            // Offline, the network error is shown only when the
                                                            // state does not require SMS. Otherwise nothing is
                                                            // shown here.
                                                            if (!_pref.getIsStateSMSRequired())
                                                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                                        R.string.farm_modification_title, R.string.app_err_network_unavailable).show();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }).show();


                                }

                            }

                        }
                    }
                }
            }
        }
    };


    // Language 2 selects the Marathi setup, anything else the English one
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0 and falls through to setup 1.
            final int message = intent.getIntExtra("language", 0);
            // The setup is posted with runOnUiThread so the views are updated on the UI thread
            // whichever thread delivered the broadcast.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (message == 2)
                        setupDataLanguageSpecific(2);
                    else
                        setupDataLanguageSpecific(1);
                }
            });
        }
    };


}
