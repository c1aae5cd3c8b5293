package com.fenvivio.msp.pc.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.filters.AlphaNumericInputFilter;
import com.fenvivio.msp.pc.fragments.ImageDialogFragment;
import com.fenvivio.msp.pc.listeners.KYCFRDialogListener;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelFarmerRegistrationResponse;
import com.fenvivio.msp.pc.models.ModelKycOtp;
import com.fenvivio.msp.pc.network.APIInterface;
import com.fenvivio.msp.pc.network.RetrofitClient;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FarmerModificationActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {
    private ImageButton btnfetchPincode;
    private ImageButton btnfetchDistrict;
    private ImageButton btnfetchTaluka;
    private ImageButton btnsendOtp;
    private RelativeLayout relativeLayoutForImageView;
    private ImageView imagePhotoDisplay;
    private Button btnLandDetails;
    private Button btnBankDetails;
    private Button btnAadhaarAuthentication;
    private TableRow tableRowVTC;
    private TableRow tableRowIdNo;
    private TextView tvAadharLabel1;
    private LinearLayout lnAdharNo;
    private TableRow tableRowIdType;
    private ScrollView layoutFarmerdetails;
    private EditText etdAadharNo01;
    private EditText etdAadharNo02;
    private EditText etdAadharNo03;
    private EditText edtGender;
    private EditText edtIdNumber;
    private EditText edtMobileNo;
    private EditText edtDateOfBirth;
    private EditText edtAge;
    private EditText edtFirstName;
    private Button btnSave;
    private AutoCompleteTextView edtState;
    private AutoCompleteTextView edtDistrict;
    private AutoCompleteTextView edtTaluka;
    private EditText edtRationNo;
    private EditText edtPanNo;
    private TableRow tblRationNo;
    private TableRow tblPanNo;
    private EditText edtVillage;
    private EditText edtPincode;
    private Spinner spnDocType;
    private EditText edtAddress;
    private Spinner spnGender;
    private Button btnSync;
    private Button btnBack;
    private RelativeLayout rlProfile;
    private ImageView ivCam;
    private ImageView ivProfileImg;
    private TableRow tblDOB;
    private TextView txtAge;
    private TextView txtIdType;
    private TextView txtDateOfBirth;
    private TextView txtGender;
    private TextView txtIdNumber;
    private TextView txtMobileNo;
    private TextView txtFirstName;
    private TextView txtState;
    private TextView txtDistrict;
    private TextView txtTaluka;
    private TextView txtVillage;
    private TextView txtAddress;
    private TextView txtPincode;
    private TextView txtRationNo;
    private TextView txtPanNo;
    private ImageButton imgDateOfBirth;
    private AlertDialog kycDialog;
    private Spinner spnCategory;
    private TextView txtCategory;
    private AppPreferences _pref;
    private ModelFarmerRegistration _farmerRegistration;
    ArrayList<String> farmerCategoryNameList = new ArrayList<>();

    private byte[] profileImgByteArray;

    ModelFarmerRegistrationResponse response;

    private InputFilter blockingFilter;

    TextWatcher mobNoWatcher;
    View.OnClickListener onDOBClickListener;
    View.OnClickListener onBankDetailsClickListener;
    View.OnClickListener onLandDetailsClickListener;
    View.OnClickListener onAadharClickListener;
    View.OnClickListener onFetchDistrictClickListener;
    View.OnClickListener onFetchTalukaClickListener;
    AdapterView.OnItemSelectedListener onDocTYpeClickListener;
    View.OnClickListener onFetchPincodeClickListener;
    View.OnClickListener OnSendOtpClickListener;
    View.OnClickListener onBackClickListener;
    View.OnClickListener onSaveClickListener;
    View.OnClickListener onSyncClickListener;
    private BroadcastReceiver mMessageReceiver;

    private void initUI() {
        ivCam = findViewById(R.id.ivCam);
        ivProfileImg = findViewById(R.id.ivProfileImg);
        rlProfile = findViewById(R.id.rlProfile);
        rlProfile.setVisibility(View.VISIBLE);

        imagePhotoDisplay = findViewById(R.id.farmer_img_reg);
        relativeLayoutForImageView = findViewById(R.id.relative_layout_for_image_farmer_registration);


        btnBack = findViewById(R.id.layout_farmer_reg_btn_back);
        btnSave = findViewById(R.id.layout_farmer_reg_btn_save);
        btnSync = findViewById(R.id.layout_farmer_reg_btn_sync);
        tblDOB = findViewById(R.id.tablerow_dob);
        tblPanNo = findViewById(R.id.tbl_pan_no);
        tblRationNo = findViewById(R.id.tbl_ration_no);

        layoutFarmerdetails = findViewById(R.id.layout_farmer_reg_form_layout);


        tableRowVTC = findViewById(R.id.layout_farmer_reg_row_vtc);
        tableRowIdType = findViewById(R.id.layout_farmer_reg_row_id_type);
        tableRowIdNo = findViewById(R.id.layout_farmer_reg_row_id_no);


        edtFirstName = findViewById(R.id.layout_farmer_reg_edt_first_nm);
        edtFirstName.setFilters(new InputFilter[]{blockingFilter});
        edtAge = findViewById(R.id.layout_farmer_reg_edt_age);
        edtDateOfBirth = findViewById(R.id.layout_farmer_reg_edt_dob);
        edtRationNo = findViewById(R.id.layout_farmer_reg_edt_ration);
        edtPanNo = findViewById(R.id.layout_farmer_reg_edt_pan_no);
        edtMobileNo = findViewById(R.id.layout_farmer_reg_edt_mob_no);
        btnAadhaarAuthentication = (Button) findViewById(R.id.btnAdharAuthenticationMBa);
        edtGender = findViewById(R.id.layout_farmer_reg_edt_gender);
        spnGender = findViewById(R.id.layout_farmer_reg_spn_gender);

        edtIdNumber = findViewById(R.id.layout_farmer_reg_edt_id_proof_no);

        // Alphanumeric, upper case and at most 12 characters, ahead of the existing filters
        List<InputFilter> filterss = new ArrayList<>(Arrays.asList(edtIdNumber.getFilters()));

        filterss.add(0, new AlphaNumericInputFilter());
        filterss.add(1, new InputFilter.AllCaps());
        filterss.add(2, new InputFilter.LengthFilter(12));

        InputFilter[] newFilters = new InputFilter[filterss.size()];
        // The array is sized to the list, so toArray fills it and returns that same array.
        newFilters = filterss.toArray(newFilters);

        edtIdNumber.setFilters(newFilters);
        lnAdharNo = findViewById(R.id.lnAadharNumber);
        etdAadharNo01 = findViewById(R.id.layout_aadhar_card_01);
        etdAadharNo02 = findViewById(R.id.layout_aadhar_card_02);
        etdAadharNo03 = findViewById(R.id.layout_aadhar_card_03);

        edtState = findViewById(R.id.layout_farmer_reg_edt_state);
        edtDistrict = findViewById(R.id.layout_farmer_reg_edt_dist);
        edtTaluka = findViewById(R.id.layout_farmer_reg_edt_tal);
        edtVillage = findViewById(R.id.layout_farmer_reg_edt_vtc);
        edtVillage.setFilters(new InputFilter[]{blockingFilter});
        edtAddress = findViewById(R.id.layout_farmer_reg_edt_addr);
        edtAddress.setFilters(new InputFilter[]{blockingFilter});
        edtPincode = findViewById(R.id.layout_farmer_reg_edt_pincode);

        btnBankDetails = findViewById(R.id.layout_create_farmer_reg_btn_capture_bank_details);
        btnLandDetails = findViewById(R.id.layout_create_farmer_reg_btn_capture_land_details);
        spnDocType = findViewById(R.id.spn_doc_type);

        txtFirstName = findViewById(R.id.layout_farmer_reg_txt_first_nm);
        txtAge = findViewById(R.id.layout_farmer_reg_txt_age);
        txtMobileNo = findViewById(R.id.layout_farmer_reg_txt_mob_no);
        txtGender = findViewById(R.id.layout_farmer_reg_txt_gender);
        txtIdType = findViewById(R.id.layout_farmer_reg_txt_id_proof_no_type);
        txtIdNumber = findViewById(R.id.layout_farmer_reg_txt_id_proof_no);
        txtState = findViewById(R.id.layout_farmer_reg_txt_state);
        txtDistrict = findViewById(R.id.layout_farmer_reg_txt_dist);
        txtTaluka = findViewById(R.id.layout_farmer_reg_txt_tal);
        txtVillage = findViewById(R.id.layout_farmer_reg_txt_vtc);
        txtAddress = findViewById(R.id.layout_farmer_reg_txt_addr);
        txtPincode = findViewById(R.id.layout_farmer_reg_txt_pincode);
        txtDateOfBirth = findViewById(R.id.layout_purging_lbl_from_date);
        txtRationNo = findViewById(R.id.layout_farmer_reg_txt_ration);
        txtPanNo = findViewById(R.id.layout_farmer_reg_txt_pan_no);
        tvAadharLabel1 = findViewById(R.id.tvAadharLabel1);
        imgDateOfBirth = findViewById(R.id.layout_farmer_reg_btn_dob);
        imgDateOfBirth.setOnClickListener(onDOBClickListener);


        spnCategory = (Spinner) findViewById(R.id.layout_farmer_reg_spn_category);
        txtCategory = (TextView) findViewById(R.id.layout_farmer_reg_txt_category);


        setupDataLanguageSpecific(_pref.getLanguage());
        Utils.setFieldMandatory(txtFirstName);
        Utils.setFieldMandatory(txtAddress);
        Utils.setFieldMandatory(txtAge);
        Utils.setFieldMandatory(txtDistrict);
        Utils.setFieldMandatory(txtGender);
        Utils.setFieldMandatory(txtIdNumber);
        Utils.setFieldMandatory(txtIdType);
        Utils.setFieldMandatory(txtPincode);
        Utils.setFieldMandatory(txtMobileNo);
        Utils.setFieldMandatory(txtState);
        Utils.setFieldMandatory(txtTaluka);
        Utils.setFieldMandatory(txtVillage);
        Utils.setFieldMandatory(txtDateOfBirth);
        Utils.setFieldMandatory(txtCategory);


        btnSave.setOnClickListener(onSaveClickListener);
        btnBack.setOnClickListener(onBackClickListener);
        btnSync.setOnClickListener(onSyncClickListener);
        btnBankDetails.setOnClickListener(onBankDetailsClickListener);
        btnLandDetails.setOnClickListener(onLandDetailsClickListener);
        btnAadhaarAuthentication.setOnClickListener(onAadharClickListener);
        btnfetchDistrict = (ImageButton) findViewById(R.id.layout_farmer_reg_btn_dist_fetch_dist);
        btnfetchTaluka = (ImageButton) findViewById(R.id.layout_farmer_reg_btn_tal_fetch_taluka);
        btnfetchPincode = (ImageButton) findViewById(R.id.layout_farmer_reg_btn_pincode_fetch_pincode);
        btnsendOtp = (ImageButton) findViewById(R.id.layout_farmer_reg_btn_otp_send_otp);
        btnfetchDistrict.setOnClickListener(onFetchDistrictClickListener);
        btnfetchTaluka.setOnClickListener(onFetchTalukaClickListener);
        btnfetchPincode.setOnClickListener(onFetchPincodeClickListener);
        btnsendOtp.setOnClickListener(OnSendOtpClickListener);
        edtState.setText(DatabaseUtils.getStateNameFromStateCode(FarmerModificationActivity.this, _pref.getStateCode()));
        // Only local broadcasts with the action "action_settings" reach mMessageReceiver. Each
        // call to initUI registers it again.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("action_settings"));

        loadFarmerCategory();
        // The adapter is built after loadFarmerCategory, so the spinner shows the list as it
        // stands once loading is done.
        ArrayAdapter<String> dataAdapterForCategory = new ArrayAdapter<String>(FarmerModificationActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, farmerCategoryNameList);
        spnCategory.setAdapter(dataAdapterForCategory);

        ArrayList<String> idNumberlist = DatabaseUtils.getDropDownNameOfFarmerRegistration(FarmerModificationActivity.this);
        // "-Select-" takes position 0, so each database entry sits one position higher in the
        // spinner than in the returned list. Position 0 means no document type has been chosen.
        idNumberlist.add(0, "-Select-");
        ArrayAdapter<String> docTypeAdapter = new ArrayAdapter<String>(FarmerModificationActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, idNumberlist);
        spnDocType.setAdapter(docTypeAdapter);
        spnDocType.setOnItemSelectedListener(onDocTYpeClickListener);

        setupData();
        // This runs after setupData, so the flag hides the date of birth, PAN and ration rows even
        // if setupData filled them.
        performFlagBasisForAllApps();
        ivCam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(FarmerModificationActivity.this.getApplicationContext(), CustomCameraActivity.class);
                i.putExtra("LIVE_IMAGE_CAPTURE", "REG");
                // The captured image comes back through onActivityResult under request code 405.
                startActivityForResult(i, 405);

            }
        });
        ivProfileImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows whatever profileImgByteArray holds when the image is tapped,
                // not when initUI ran.
                ImageDialogFragment imageDialogFragment = new ImageDialogFragment(profileImgByteArray);
                imageDialogFragment.show(getSupportFragmentManager(), "Image Fragment");
            }
        });
        // The watcher is attached last, so text placed in the mobile field before this line does
        // not reach mobNoWatcher.
        edtMobileNo.addTextChangedListener(mobNoWatcher);
    }

    /**
     * This assigns a new AppPreferences to _pref on every call. When the flag is false, the DOB,
     * PAN and ration rows are hidden. When it is true, nothing is changed, so rows hidden earlier
     * stay hidden.
     */
    public void performFlagBasisForAllApps() {
        _pref = new AppPreferences(this);

        if (!_pref.getFarmerAgeVisibilityFlag()) {
            tblDOB.setVisibility(View.GONE);
            tblPanNo.setVisibility(View.GONE);
            tblRationNo.setVisibility(View.GONE);
        }


    }

    /**
     * Two numbers are involved. mobNo goes into the request and the "sent to +91-" label, while
     * mobNos is read from edtMobileNo when the call starts and is shown in the dialog's number
     * field. The two can differ when a resend passes a number edited inside the dialog. checkibotp
     * true opens a new KYC dialog; false updates the dialog opened by an earlier successful
     * request.
     */
    private void getOtpAPICall1(final String mobNo, boolean checkibotp) {
        final String mobNos = edtMobileNo.getText().toString();
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        // The progress dialog cannot be cancelled, so the user stays blocked until onResponse or
        // onFailure dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        ModelKycOtp kycOtp = new ModelKycOtp();
        kycOtp.setMobileNo(mobNo);
        // _farmerRegistration must be loaded before an OTP is requested, because its farmer id
        // goes into the request.
        kycOtp.setFarmerId(_farmerRegistration.getFarmerTacId());
        kycOtp.setStateCode(_pref.getStateCode());
        kycOtp.setUserId(_pref.getMobileNumber());
        Logger.log("KYC OTP Request: " + kycOtp.toJSON());

        RetrofitClient.getClient(this)
                .create(APIInterface.class)
                .getOtp(kycOtp)
                .enqueue(new retrofit2.Callback<ModelKycOtp>() {
                    @Override
                    public void onResponse(Call<ModelKycOtp> call, Response<ModelKycOtp> response) {
                        Logger.log("KYC OTP Response: " + response);
                        // Without braces this check covers only the dismiss, so the response is
                        // still processed while the activity is finishing.
                        if (!isFinishing())
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        ModelKycOtp kycOtp = response.body();

                        // Success is only a body whose response code is the text "200", compared
                        // ignoring case. The HTTP status is not checked.
                        if (kycOtp != null && kycOtp.getResponseCode() != null && kycOtp.getResponseCode().equalsIgnoreCase("200")) {

                            Logger.log("KYC OTP Response: " + kycOtp);

                            // First request opens the KYC dialog; a resend reuses the one already shown
                            if (checkibotp) {
                                showKycDialog1();
                                kycDialog.findViewById(R.id.tblRowOtp).setVisibility(View.VISIBLE);

                                EditText edtMobNo = kycDialog.findViewById(R.id.edtMobNo);
                                edtMobNo.setText(mobNos);
                                kycDialog.findViewById(R.id.tvMobNo).setVisibility(View.VISIBLE);
                                kycDialog.findViewById(R.id.edtMobNo).setVisibility(View.VISIBLE);
                                kycDialog.findViewById(R.id.tvOTPExpire).setVisibility(View.VISIBLE);
                                ((TextView) kycDialog.findViewById(R.id.tvLabel))
                                        .setText("A One time password has been sent to +91-" + mobNo);
                                startCountDowntimer((TextView) kycDialog.findViewById(R.id.tvOTPExpire),
                                        (TextView) kycDialog.findViewById(R.id.tvResendOtp)
                                );


                            } else {
                                // This branch relies on kycDialog from an earlier successful
                                // request, because no dialog is created here.
                                kycDialog.findViewById(R.id.tblRowOtp).setVisibility(View.VISIBLE);

                                EditText edtMobNo = kycDialog.findViewById(R.id.edtMobNo);
                                edtMobNo.setText(mobNos);
                                kycDialog.findViewById(R.id.tvMobNo).setVisibility(View.VISIBLE);
                                kycDialog.findViewById(R.id.edtMobNo).setVisibility(View.VISIBLE);
                                kycDialog.findViewById(R.id.tvOTPExpire).setVisibility(View.VISIBLE);
                                ((TextView) kycDialog.findViewById(R.id.tvLabel))
                                        .setText("A One time password has been sent to +91-" + mobNo);
                                startCountDowntimer((TextView) kycDialog.findViewById(R.id.tvOTPExpire),
                                        (TextView) kycDialog.findViewById(R.id.tvResendOtp)
                                );

                            }


                        } else {
                            // A failure with no body, and a network failure in onFailure, only
                            // close the progress dialog. No message is shown.
                            if (kycOtp != null) {
                                Logger.log("KYC OTP Response: " + kycOtp);
                                Dialog dialog = DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Registration", kycOtp.getResponseMessage());
                                dialog.show();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ModelKycOtp> call, Throwable t) {
                        if (!isFinishing())
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                    }
                });

    }

    /**
     * Each call assigns a new dialog to kycDialog, and later resends update that latest dialog.
     * Submitting an OTP goes to submitOtpAPICall. Requesting one goes back to getOtpAPICall1, with
     * the checkibotp value the dialog passes.
     */
    private void showKycDialog1() {
        kycDialog = DialogUtils.showKycDialog1(this, edtMobileNo.getText().toString(), new KYCFRDialogListener() {
            @Override
            public void onSubmitOtp(String mobileNo, String otp) {
                submitOtpAPICall(mobileNo, otp);
            }

            @Override
            public void onGetOtp(String mobileNo, boolean checkibotp) {
                getOtpAPICall1(mobileNo, checkibotp);
            }
        });
        kycDialog.show();
    }

}
