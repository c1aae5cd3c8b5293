/*
 * Drives a farmer's registration through one screen whose mode field decides what handleUI shows
 * and enables. onCreate builds the lists and listeners in initUI, then either opens the stored
 * farmer passed in through showFarmer or waits in the choice mode. Save, Sync, bank details and
 * land details all run isValid and then performSave first, because each later step reads
 * _farmerRegistration and the hashed ID proof key that performSave leaves in _oldIdProofNo and
 * _oldIdProofType. Every server request goes through a TaskCallback, and its TaskStarter lets that
 * callback run the same request once more through RouteTask. Replies from other screens, from SMS
 * or from the server update the database, and the farmer on screen is then read back from it and
 * shown again through showFarmer.
 */
package com.fenvivio.msp.pc.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.adapters.DistrictAutoSuggestAdapter;
import com.fenvivio.msp.pc.adapters.StateAutoSuggestAdapter;
import com.fenvivio.msp.pc.adapters.TalukaAutoSuggestAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.databinding.LayoutFarmerRegistrationBinding;
import com.fenvivio.msp.pc.databinding.LayoutFarmerRegistrationTitleBarBinding;
import com.fenvivio.msp.pc.exceptions.FarmerAlreadyExistsException;
import com.fenvivio.msp.pc.filters.AlphaNumericInputFilter;
import com.fenvivio.msp.pc.fragments.ImageDialogFragment;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.listeners.sms.OnSMSTaskListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelCategory;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelFarmerRegistrationResponse;
import com.fenvivio.msp.pc.models.ModelImageResponse;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.models.ModelLocation;
import com.fenvivio.msp.pc.security.AdharAuthentication;
import com.fenvivio.msp.pc.tasks.FetchFarmerTask;
import com.fenvivio.msp.pc.tasks.FetchTalukaForPincodeTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SendImageFileDetailsTask;
import com.fenvivio.msp.pc.tasks.SyncFarmRegDataTask;
import com.fenvivio.msp.pc.tasks.UploadImagesTask;
import com.fenvivio.msp.pc.tasks.sms.FarmerRegistrationSMSTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.UploadImage;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Registers a farmer, or shows a stored one. Opened without a farmer, it offers a choice: fetch a
 * farmer the server already knows (the fetch dialog, then FetchFarmerTask 9058) or enter one by
 * hand. A new farmer's ID proof number is never stored as typed: it is kept hashed (the key of
 * every farmer table), encrypted (sent to the server) and semi-masked (shown). Save writes the
 * farmer to FarmerRegistration; Sync sends it (SyncFarmRegDataTask 9051, or by SMS when offline
 * and the state asks for SMS). Bank and land details follow on their own screens. A synced farmer
 * is read-only here; changes go through FarmerModificationActivity.
 */
public class FarmerRegistrationActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {

    /**
     * Request codes that onActivityResult compares to tell the returning screens apart. Only the
     * live camera result is read without checking RESULT_OK.
     */
    private static final int REQ_LIVE_IMAGE = 405;
    private static final int REQ_DOCUMENT_PHOTO = 5364;
    private static final int REQ_PICK_IMAGE = 1564;
    private static final int REQ_BANK_DETAILS = 1234;
    private static final int REQ_LAND_DETAILS = 5612;

    private LayoutFarmerRegistrationBinding binding;
    /**
     * Settings read across the screen: state code, centre id, instance id for categories, and the
     * flags for the photo, SMS, land limit, category, age fields and image count.
     */
    private AppPreferences _pref;
    /**
     * Gives the farmer image directory, and the names of new "ID" image files from
     * generateFarmerImageByType.
     */
    private FileManager fileManager;

    /** The stored farmer on screen; null while a new one is being entered. */
    private ModelFarmerRegistration _farmerRegistration;

    /**
     * Constants.ScreenMode: NEW (choice between fetch and manual entry), MANUAL (a new farmer
     * typed in), EDIT (stored, not yet synced) or VIEW_ONLY (synced).
     */
    private int _mode = Constants.ScreenMode.NEW;

    /** Hashed ID proof number and type the stored row is keyed by. */
    private String _oldIdProofNo;
    /**
     * Both stay null for a new farmer until its first save. After that they always hold the hashed
     * values, and every bank, land, image and sync lookup passes them on.
     */
    private String _oldIdProofType;

    /** Pincode of the last location lookup, so leaving the field unchanged looks up nothing. */
    private String oldPincode;

    /** Document type codes in spinner order, "-Select-" first. */
    private ArrayList<String> docTypeCodes;
    /**
     * Category names in spinner order with "-Select-" at 0; performSave turns the selected name
     * back into a code.
     */
    private final ArrayList<String> categoryNames = new ArrayList<>();

    /** JPEG bytes of the live profile photo, empty until one is taken or found. */
    private byte[] profileImgByteArray = new byte[0];

    /** True once the live camera returned a photo on this screen (CustomCameraActivity.file). */
    private boolean isProfilePhotoTaken = false;

    /** File the document camera writes to. */
    private File tempImage;

    /**
     * Characters the blocking filter refuses in the name, village and address fields.
     */
    private final String blockCharacterSet = "|;:=`~^#`'[]<>÷%";

    /** Drops a typed character that the packet format reserves. */
    private final InputFilter blockingFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // contains() tests the whole inserted text as one substring. A single typed '#' is
            // found and replaced by "", while a null source is let through.
            if (source != null && blockCharacterSet.contains(("" + source))) {
                return "";
            }
            // Returning null tells the framework to keep the inserted text unchanged.
            return null;
        }
    };

    /** Starts one of this screen's server requests, directly or through RouteTask. */
    private interface TaskStarter {
        /**
         * TaskCallback calls start(true) after a session error and start(false) from the Retry
         * dialog. Each implementation re-runs its execute method with the same arguments.
         */
        void start(boolean viaRoute);
    }

    /**
     * Callback of the server tasks started here, with the error handling the farmer screens share:
     * 915 and -9999 reset the session and run the request once more through RouteTask, 542 logs
     * out, -45632 offers Retry, anything else is shown. onDone gets the result after the progress
     * dialog closes.
     */
    private abstract class TaskCallback implements RequestCallback {
        private final String mProgressMessage;
        /**
         * True once the request has gone through RouteTask. The session-error branch is then
         * skipped, so a second session error is shown instead of looping.
         */
        private final boolean mViaRoute;
        /**
         * Null when the request has no retry. The route wrapper and the image upload pass null, so
         * their errors are only shown.
         */
        private final TaskStarter mStarter;
        /**
         * Created in onStart. A callback whose onStart does nothing leaves it null, and
         * dismissProgress then has nothing to close.
         */
        private ProgressDialog mProgressDialog;

        TaskCallback(String progressMessage, boolean viaRoute, TaskStarter starter) {
            mProgressMessage = progressMessage;
            mViaRoute = viaRoute;
            mStarter = starter;
        }

        abstract void onDone(Object result);

        @Override
        public void onStart() {
            // Not cancelable, so the user cannot act on the form while a request is running.
            mProgressDialog = new ProgressDialog(FarmerRegistrationActivity.this);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage(mProgressMessage);
            mProgressDialog.show();
        }

        @Override
        public void onProgress(int current, int total) {
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            // Closed first, so any dialog that follows is not left beneath the progress dialog.
            dismissProgress();
            // For example, a direct sync that fails with a session error resets the socket and
            // runs once through RouteTask with mViaRoute true. If that attempt fails the same way,
            // this branch no longer matches and the message is shown by the last branch.
            if ((errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) && !mViaRoute && mStarter != null) {
                NetworkUtils.resetBusinessSocket();
                mStarter.start(true);
            } else if (errorCode == 542) {
                // Logout happens only when the user confirms the dialog. Dismissing it leaves the
                // screen as it is.
                DialogUtils.getSimpleDialog(FarmerRegistrationActivity.this, R.string.app_name,
                        errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed)
                                    Utils.logoutFromApplication(FarmerRegistrationActivity.this);
                            }
                        }).show();
            } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE && mStarter != null) {
                // Retry resets the socket, checks the network and restarts the request directly. A
                // session error on that retry can therefore still go through the route once.
                DialogUtils.getSimpleDialog(FarmerRegistrationActivity.this, R.string.farm_reg_title, errorMsg,
                        "Retry", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    NetworkUtils.resetBusinessSocket();
                                    if (Utils.isNetworkAvailable(FarmerRegistrationActivity.this))
                                        mStarter.start(false);
                                    else
                                        showMessage(getString(R.string.app_err_network_unavailable));
                                }
                            }
                        }).show();
            } else if (errorCode != Constants.ErrorCode.FARMER_ALREADY_REGISTERED) {
                // 901 (farmer already registered) is answered in the sync's onDone.
                showMessage(TextUtils.isEmpty(errorMsg) || TextUtils.isEmpty(errorMsg.trim())
                        ? getString(R.string.app_err_incorrect_response_from_server) : errorMsg);
            }
        }

        @Override
        public void onComplete(Object result) {
            // The dialog is closed before onDone, so the dialogs opened by onDone show on top.
            dismissProgress();
            onDone(result);
        }

        private void dismissProgress() {
            // The null and isShowing checks make a second call, or a call before onStart, do
            // nothing.
            if (mProgressDialog != null && mProgressDialog.isShowing())
                mProgressDialog.dismiss();
        }
    }

    /**
     * Runs a task through RouteTask, which first re-establishes the session; route errors are
     * shown as the task's own would be.
     */
    private void executeThroughRoute(AsyncTask task, Object param) {
        // The wrapper's callback has viaRoute true and no starter, so a failure of the route step
        // itself is only reported. Its onStart and onDone do nothing because the wrapped task
        // carries its own callback. SERIAL_EXECUTOR runs these route tasks one after another.
        new RouteTask(this, null, new TaskCallback("", true, null) {
            @Override
            public void onStart() {
            }

            @Override
            void onDone(Object result) {
            }
        }, task, param).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initActionBar and initUI, which read its views.
        binding = LayoutFarmerRegistrationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        _pref = new AppPreferences(this);
        fileManager = new FileManager(this);
        // Registered app-wide, so onMessageReceive gets SMS replies while this screen is alive.
        UMPPCPaddyProApp.setOnSMSReceiveListener(this);

        initActionBar();
        // initUI runs before showFarmer because setupData selects entries in the spinners and in
        // docTypeCodes, which initUI builds.
        initUI();

        // A farmer passed in opens in EDIT or VIEW_ONLY mode. Without one, the screen stays in NEW
        // mode and shows the choice between fetch and manual entry.
        ModelFarmerRegistration farmer = (ModelFarmerRegistration) getIntent().getSerializableExtra("_obj");
        if (farmer != null)
            showFarmer(farmer);
        else
            handleUI();
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared only while it is still this activity, so a newer screen that
        // registered itself keeps receiving replies.
        if (UMPPCPaddyProApp.getOnSMSReceiveListener() == this)
            UMPPCPaddyProApp.setOnSMSReceiveListener(null);
        super.onDestroy();
    }

    private void initActionBar() {
        setSupportActionBar(binding.toolbarFarmReg);
        // The custom title bar replaces the standard title, because the display options keep only
        // the custom view.
        getSupportActionBar().setCustomView(R.layout.layout_farmer_registration_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        LayoutFarmerRegistrationTitleBarBinding titleBar =
                LayoutFarmerRegistrationTitleBarBinding.bind(getSupportActionBar().getCustomView());
        titleBar.layoutFarmRegTitleBarTxtTitle.setText(R.string.farm_reg_title);
        // No screen of pending farmer details exists to open from here.
        titleBar.layoutFarmRegTitleBarPendingDetailsFarmer.setVisibility(View.GONE);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    /** Spinners, filters, mandatory marks and listeners; the same for every mode. */
    private void initUI() {
        // Names are kept upper case and at most 35 characters long. The village is capped at 20,
        // and the address has no length cap.
        binding.layoutFarmerRegEdtFirstNm.setFilters(new InputFilter[]{blockingFilter, new InputFilter.AllCaps(), new InputFilter.LengthFilter(35)});
        binding.layoutFarmerRegEdtVtc.setFilters(new InputFilter[]{blockingFilter, new InputFilter.AllCaps(), new InputFilter.LengthFilter(20)});
        binding.layoutFarmerRegEdtAddr.setFilters(new InputFilter[]{blockingFilter, new InputFilter.AllCaps()});
        // The taluka gets upper case and a limit of 25 characters, but not the blocking filter.
        binding.layoutFarmerRegEdtTal.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
        // ID proof numbers outside Aadhaar are letters and digits only, upper case, up to 12
        // characters.
        binding.layoutFarmerRegEdtIdProofNo.setFilters(new InputFilter[]{new AlphaNumericInputFilter(),
                new InputFilter.AllCaps(), new InputFilter.LengthFilter(12)});

        binding.layoutFarmerRegSpnGender.setAdapter(new ArrayAdapter<String>(this, R.layout.layout_settings_spinner_item,
                R.id.layout_settings_lbl_spinner_item, getResources().getStringArray(R.array.farm_reg_gender)));

        // "-Select-" takes position 0 in both lists, so position n is entry n - 1 of the table.
        docTypeCodes = DatabaseUtils.getDropDownCodeOfFarmerRegistration(this);
        docTypeCodes.add(0, "-Select-");
        ArrayList<String> docTypeNames = DatabaseUtils.getDropDownNameOfFarmerRegistration(this);
        docTypeNames.add(0, "-Select-");
        binding.spnDocType.setAdapter(new ArrayAdapter<String>(this, R.layout.layout_settings_spinner_item,
                R.id.layout_settings_lbl_spinner_item, docTypeNames));
        binding.spnDocType.setOnItemSelectedListener(onDocTypeSelectedListener);

        // Categories of this instance only. "-Select-" is inserted after the loop, so it always
        // sits at position 0.
        for (ModelCategory category : DatabaseUtils.getFarmerCategory(this, _pref.getInstanceID()))
            categoryNames.add(category.getCategoryName());
        categoryNames.add(0, "-Select-");
        binding.layoutFarmerRegSpnCategory.setAdapter(new ArrayAdapter<String>(this, R.layout.layout_settings_spinner_item,
                R.id.layout_settings_lbl_spinner_item, categoryNames));
        // With only "-Select-" in the list, the spinner and its label are hidden. isValid checks
        // that visibility, so the category is then never demanded.
        int categoryVisibility = categoryNames.size() > 1 ? View.VISIBLE : View.GONE;
        binding.layoutFarmerRegSpnCategory.setVisibility(categoryVisibility);
        binding.layoutFarmerRegTxtCategory.setVisibility(categoryVisibility);

        Utils.setFieldMandatory(binding.layoutFarmerRegTxtFirstNm);
        Utils.setFieldMandatory(binding.layoutFarmerRegTxtMobNo);
        Utils.setFieldMandatory(binding.layoutFarmerRegTxtGender);
        Utils.setFieldMandatory(binding.layoutFarmerRegTxtIdProofNoType);
        Utils.setFieldMandatory(binding.layoutFarmerRegTxtIdProofNo);
        Utils.setFieldMandatory(binding.layoutFarmerRegTxtPincode);
        Utils.setFieldMandatory(binding.layoutFarmerRegTxtState);
        Utils.setFieldMandatory(binding.layoutFarmerRegTxtDist);
        Utils.setFieldMandatory(binding.layoutFarmerRegTxtTal);
        Utils.setFieldMandatory(binding.layoutFarmerRegTxtVtc);
        Utils.setFieldMandatory(binding.layoutFarmerRegTxtAddr);
        // This only marks the label; isValid enforces the choice under the same flag.
        if (_pref.getCategoryMadnetaryFlag())
            Utils.setFieldMandatory(binding.layoutFarmerRegTxtCategory);

        // As the sibling screens do: without the flag, no date of birth, PAN or ration number.
        if (!_pref.getFarmerAgeVisibilityFlag()) {
            binding.tblDateOfBirth.setVisibility(View.GONE);
            binding.tblPanNo.setVisibility(View.GONE);
            binding.tblRationNo.setVisibility(View.GONE);
        }

        // Views of flows this screen does not have: QR scan of a farmer card, mobile OTP, and the
        // district and taluka downloads (the pincode lookup fetches the locations instead).
        binding.layoutFarmerRegBtnScanQr.setVisibility(View.GONE);
        binding.layoutFarmerRegBtnOtpSendOtp.setVisibility(View.GONE);
        binding.layoutFarmerRegBtnDistFetchDist.setVisibility(View.GONE);
        binding.layoutFarmerRegBtnTalFetchTaluka.setVisibility(View.GONE);
        // Hidden by default; setupData shows it only for a stored gender the spinner cannot
        // select.
        binding.layoutFarmerRegEdtGender.setVisibility(View.GONE);
        binding.farmerImgInsert.setVisibility(View.GONE);
        binding.relativeLayoutForImageFarmerRegistration.setVisibility(View.GONE);
        binding.tvAadharLabel1.setVisibility(View.GONE);

        binding.layoutFarmerRegBtnFetchFarmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog calls fetchFarmer on this activity with what the user entered.
                DialogUtils.getFetchFarmerDetailsDialog(FarmerRegistrationActivity.this).show();
            }
        });
        binding.layoutFarmerRegBtnManualReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode changes before handleUI so the form opens editable with the ID proof
                // enabled. The state is then prefilled from the settings' state code.
                _mode = Constants.ScreenMode.MANUAL;
                handleUI();
                binding.layoutFarmerRegEdtState.setText(DatabaseUtils.getStateNameFromStateCode(
                        FarmerRegistrationActivity.this, _pref.getStateCode()));
                binding.layoutFarmerRegEdtFirstNm.requestFocus();
            }
        });
        binding.layoutFarmerRegBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        binding.layoutFarmerRegBtnSave.setOnClickListener(onSaveClickListener);
        binding.layoutFarmerRegBtnSync.setOnClickListener(onSyncClickListener);
        binding.layoutCreateFarmerRegBtnCaptureBankDetails.setOnClickListener(onBankDetailsClickListener);
        binding.layoutCreateFarmerRegBtnCaptureLandDetails.setOnClickListener(onLandDetailsClickListener);
        binding.layoutFarmerRegBtnDob.setOnClickListener(onDOBClickListener);
        // Hands a synced farmer to the modification screen and closes this one. Closing reports
        // 4345 as every exit does.
        binding.modifyFarmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The modification screen takes the farmer wrapped in a response object.
                ModelFarmerRegistrationResponse response = new ModelFarmerRegistrationResponse();
                response.setFarmerObject(_farmerRegistration);
                Intent intent = new Intent(FarmerRegistrationActivity.this, FarmerModificationActivity.class);
                intent.putExtra("_farmerRegistration", response);
                startActivity(intent);
                closeActivity();
            }
        });
        binding.ivCam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), CustomCameraActivity.class);
                // "REG" marks the capture as a registration photo. The picture comes back in
                // onActivityResult through CustomCameraActivity's static fields.
                intent.putExtra("LIVE_IMAGE_CAPTURE", "REG");
                startActivityForResult(intent, REQ_LIVE_IMAGE);
            }
        });
        binding.ivProfileImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any photo this passes an empty array.
                new ImageDialogFragment(profileImgByteArray).show(getSupportFragmentManager(), "Image Fragment");
            }
        });

        binding.layoutFarmerRegBtnPincodeFetchPincode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button forces a lookup even when the pincode has not changed, and online it
                // always downloads again.
                lookupPincode(true);
            }
        });
        binding.layoutFarmerRegEdtPincode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the field looks up only a changed pincode, so tabbing through does not
                // wipe the location fields.
                if (!hasFocus)
                    lookupPincode(false);
            }
        });
        binding.layoutFarmerRegEdtState.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A state typed by hand refreshes the district suggestions when focus leaves the
                // field.
                if (!hasFocus)
                    showDistrictsForPin();
            }
        });
        binding.layoutFarmerRegEdtState.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // District and taluka belonged to the previous state, so they are cleared before
                // the new lists are built.
                binding.layoutFarmerRegEdtDist.setText("");
                binding.layoutFarmerRegEdtTal.setText("");
                showDistrictsForPin();
            }
        });
        binding.layoutFarmerRegEdtDist.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A district typed by hand refreshes the taluka suggestions when focus leaves the
                // field.
                if (!hasFocus)
                    showTalukasForPin();
            }
        });
        binding.layoutFarmerRegEdtDist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                binding.layoutFarmerRegEdtTal.setText("");
                showTalukasForPin();
            }
        });
    }

    /** Loads a stored farmer: synced ones read-only, unsynced ones editable but for the ID proof. */
    private void showFarmer(ModelFarmerRegistration farmer) {
        // The farmer and its keys are set before handleUI, which shows bank and land details only
        // when _farmerRegistration is not null.
        _farmerRegistration = farmer;
        _oldIdProofNo = farmer.getIdProofNumber();
        _oldIdProofType = farmer.getIdProofType();
        // A synced farmer is read-only. An unsynced one stays editable except for its ID proof.
        _mode = farmer.isSynced() ? Constants.ScreenMode.VIEW_ONLY : Constants.ScreenMode.EDIT;
        handleUI();
        setupData();
    }

    /** Shows and enables the views the current mode uses. */
    private void handleUI() {
        boolean choosing = _mode == Constants.ScreenMode.NEW;
        boolean editable = _mode == Constants.ScreenMode.MANUAL || _mode == Constants.ScreenMode.EDIT;
        boolean stored = _farmerRegistration != null;

        // In NEW mode only the fetch and manual buttons show; the form stays hidden.
        binding.layoutFarmerRegFormLayout.setVisibility(choosing ? View.GONE : View.VISIBLE);
        binding.layoutFarmerRegBtnFetchFarmer.setVisibility(choosing ? View.VISIBLE : View.GONE);
        binding.layoutFarmerRegBtnManualReg.setVisibility(choosing ? View.VISIBLE : View.GONE);
        binding.layoutFarmerRegBtnSave.setVisibility(editable ? View.VISIBLE : View.GONE);
        binding.layoutFarmerRegBtnSync.setVisibility(editable ? View.VISIBLE : View.GONE);
        binding.layoutFarmerRegBtnPincodeFetchPincode.setVisibility(editable ? View.VISIBLE : View.GONE);
        binding.ivCam.setVisibility(editable ? View.VISIBLE : View.GONE);
        // Modify appears only for a synced farmer, whose fields are all disabled here.
        binding.modifyFarmer.setVisibility(_mode == Constants.ScreenMode.VIEW_ONLY ? View.VISIBLE : View.GONE);
        // Bank details are not taken where payments go to the Aadhaar-linked account.
        binding.layoutCreateFarmerRegBtnCaptureBankDetails.setVisibility(
                stored && !DatabaseUtils.getAdharPaymentFlag(this) ? View.VISIBLE : View.GONE);
        // Land details need the stored keys, so the button waits until the farmer is saved.
        binding.layoutCreateFarmerRegBtnCaptureLandDetails.setVisibility(stored ? View.VISIBLE : View.GONE);

        View[] fields = {binding.layoutFarmerRegEdtFirstNm, binding.layoutFarmerRegEdtMobNo, binding.layoutFarmerRegSpnGender,
                binding.layoutFarmerRegEdtPincode, binding.layoutFarmerRegEdtState, binding.layoutFarmerRegEdtDist,
                binding.layoutFarmerRegEdtTal, binding.layoutFarmerRegEdtVtc, binding.layoutFarmerRegEdtAddr,
                binding.layoutFarmerRegSpnCategory, binding.layoutFarmerRegEdtRation, binding.layoutFarmerRegEdtPanNo,
                binding.layoutFarmerRegEdtDob, binding.layoutFarmerRegBtnDob};
        for (View field : fields)
            field.setEnabled(editable);
        // The date of birth cannot be typed; it changes only through the date button, which is
        // disabled with the other fields.
        binding.layoutFarmerRegEdtDob.setFocusable(false);
        // Age follows the date of birth, and the ID proof is fixed once the farmer is stored.
        binding.layoutFarmerRegEdtAge.setEnabled(false);
        // The hashed number is the row key and the form shows only a masked value. For that reason
        // the proof can be entered only for a farmer not yet stored.
        boolean newIdProof = _mode == Constants.ScreenMode.MANUAL;
        binding.spnDocType.setEnabled(newIdProof);
        binding.layoutFarmerRegEdtIdProofNo.setEnabled(newIdProof);
        binding.layoutAadharCard01.setEnabled(newIdProof);
        binding.layoutAadharCard02.setEnabled(newIdProof);
        binding.layoutAadharCard03.setEnabled(newIdProof);
        // The menu depends on _farmerRegistration and its sync flag, so it is rebuilt whenever the
        // mode changes.
        invalidateOptionsMenu();
    }

    /** Fills the form from the stored farmer, ID proof masked. */
    private void setupData() {
        ModelFarmerRegistration farmer = _farmerRegistration;
        // Selecting the type also runs the spinner listener, but outside MANUAL it clears nothing,
        // so the masked values set below remain.
        binding.spnDocType.setSelection(Utils.getIndex(farmer.getIdProofType(), docTypeCodes));
        showIdProofFields("AD".equalsIgnoreCase(farmer.getIdProofType()));
        if ("AD".equalsIgnoreCase(farmer.getIdProofType())) {
            // Only the last four digits are ever shown.
            binding.layoutAadharCard01.setText("XXXX");
            binding.layoutAadharCard02.setText("XXXX");
            binding.layoutAadharCard03.setText(Utils.getSubFourDigitMaskString(farmer.getSemiMaskDoc()));
        } else {
            String semiMasked = farmer.getSemiMaskDoc();
            // A semi-masked value that is empty, blank or the text "NULL" is replaced by the
            // generic mask from Utils.
            binding.layoutFarmerRegEdtIdProofNo.setText(TextUtils.isEmpty(semiMasked) || semiMasked.trim().isEmpty()
                    || semiMasked.equalsIgnoreCase("NULL") ? Utils.getMaskedAadharNumber() : semiMasked);
        }

        binding.layoutFarmerRegEdtFirstNm.setText(farmer.getFirstName());
        binding.layoutFarmerRegEdtMobNo.setText(farmer.getMobileNumber());
        String[] genders = getResources().getStringArray(R.array.farm_reg_gender);
        // Position 0 is "-Select-", so only an index above 0 counts as a match.
        int genderIndex = Utils.getIndex(farmer.getGender(), genders);
        binding.layoutFarmerRegSpnGender.setSelection(genderIndex);
        // A gender the list does not hold (e.g. one letter from the server) is shown as text.
        boolean genderListed = genderIndex > 0 || TextUtils.isEmpty(farmer.getGender());
        binding.layoutFarmerRegSpnGender.setVisibility(genderListed ? View.VISIBLE : View.GONE);
        binding.layoutFarmerRegEdtGender.setVisibility(genderListed ? View.GONE : View.VISIBLE);
        binding.layoutFarmerRegEdtGender.setText(farmer.getGender());
        binding.layoutFarmerRegEdtGender.setEnabled(false);

        binding.layoutFarmerRegEdtDob.setText(farmer.getDateofbirth());
        // performSave stores -1 for an empty age, so zero or less shows as blank.
        binding.layoutFarmerRegEdtAge.setText(farmer.getAge() > 0 ? String.valueOf(farmer.getAge()) : "");
        binding.layoutFarmerRegEdtRation.setText(farmer.getRationno());
        binding.layoutFarmerRegEdtPanNo.setText(farmer.getPanno());

        binding.layoutFarmerRegEdtPincode.setText(farmer.getPincode());
        // Remembered so that leaving the pincode field unchanged does not trigger a lookup that
        // would clear the location fields.
        oldPincode = farmer.getPincode();
        // Names come from the record when present; otherwise the stored codes are turned into
        // names through the local tables.
        String stateName = !TextUtils.isEmpty(farmer.getStateName()) ? farmer.getStateName()
                : DatabaseUtils.getStateNameFromStateCode(this, farmer.getState());
        String districtName = !TextUtils.isEmpty(farmer.getDistrictName()) ? farmer.getDistrictName()
                : DatabaseUtils.getDistrictNameFromDistrictCode(this, farmer.getState(), farmer.getDistrict());
        setTextWithoutSuggestions(binding.layoutFarmerRegEdtState, stateName);
        setTextWithoutSuggestions(binding.layoutFarmerRegEdtDist, districtName);
        setTextWithoutSuggestions(binding.layoutFarmerRegEdtTal, farmer.getTaluka());
        binding.layoutFarmerRegEdtVtc.setText(farmer.getVillage());
        binding.layoutFarmerRegEdtAddr.setText(farmer.getAddress());
        binding.layoutFarmerRegSpnCategory.setSelection(Utils.getIndex(farmer.getCategoryName(), categoryNames));

        // The live profile photo, if its file is still on the device.
        if (!TextUtils.isEmpty(farmer.getProfImgPath())) {
            // Only the file name is stored, so the path is joined to the farmer image directory.
            File photo = new File(fileManager.getFarmerImageDirectoryPath() + File.separator + farmer.getProfImgPath());
            Bitmap bitmap = photo.exists() ? BitmapFactory.decodeFile(photo.getAbsolutePath()) : null;
            if (bitmap != null) {
                ByteArrayOutputStream blob = new ByteArrayOutputStream();
                // Re-encoded as JPEG at quality 100 into profileImgByteArray, which the enlarge
                // dialog on the profile image shows.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, blob);
                profileImgByteArray = blob.toByteArray();
                binding.ivProfileImg.setImageBitmap(bitmap);
            }
        }
    }

    /** Sets an auto-complete field's text without opening its suggestion list. */
    private void setTextWithoutSuggestions(android.widget.AutoCompleteTextView view, String text) {
        view.setText(text, false);
    }

    /** Aadhaar goes into three boxes of four digits, every other proof into one field. */
    private void showIdProofFields(boolean isAadhaar) {
        binding.lnAadharNumber.setVisibility(isAadhaar ? View.VISIBLE : View.GONE);
        binding.layoutFarmerRegEdtIdProofNo.setVisibility(isAadhaar ? View.GONE : View.VISIBLE);
    }

    /** Code of the chosen document type ("AD", "ID", ...); null while none is chosen. */
    private String getSelectedIdType() {
        int position = binding.spnDocType.getSelectedItemPosition();
        // Position 0 ("-Select-") and any position past the code list give null, which isValid
        // reports as a missing type.
        return position > 0 && position < docTypeCodes.size() ? docTypeCodes.get(position) : null;
    }

    AdapterView.OnItemSelectedListener onDocTypeSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            showIdProofFields("AD".equalsIgnoreCase(getSelectedIdType()));
            // A new choice clears what was typed for the previous one.
            if (_mode == Constants.ScreenMode.MANUAL) {
                binding.layoutAadharCard01.setText("");
                binding.layoutAadharCard02.setText("");
                binding.layoutAadharCard03.setText("");
                binding.layoutFarmerRegEdtIdProofNo.setText("");
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    View.OnClickListener onDOBClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The picker opens at today's date.
            Calendar cal = Calendar.getInstance();
            DatePickerDialog dialog = new DatePickerDialog(FarmerRegistrationActivity.this, R.style.DialogTheme,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // YYYY-MM-DD, month and day zero-padded; DatePicker months start at 0.
                            binding.layoutFarmerRegEdtDob.setText(String.format(java.util.Locale.US, "%d-%02d-%02d",
                                    year, monthOfYear + 1, dayOfMonth));
                            // Utils.getAge fills the disabled age field, and performSave stores it
                            // as a number.
                            binding.layoutFarmerRegEdtAge.setText(Utils.getAge(year, monthOfYear + 1, dayOfMonth));
                        }
                    }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            // Today may be picked, no later day.
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
            dialog.show();
        }
    };

    // ---------------------------------------------------------------------------------------
    // Location: state, district and taluka from the pincode (LocationMaster).
    // ---------------------------------------------------------------------------------------

    /**
     * Looks the pincode up locally; when nothing is stored for it and the device is online, the
     * talukas are downloaded first (FetchTalukaForPincodeTask). A pincode left unchanged is
     * looked up again only from the fetch button.
     */
    private void lookupPincode(boolean fromButton) {
        String pincode = binding.layoutFarmerRegEdtPincode.getText().toString().trim();
        // For example, an unchanged pincode is skipped when focus leaves the field. From the
        // button, the same pincode is looked up again.
        if (pincode.isEmpty() || (!fromButton && pincode.equals(oldPincode)))
            return;
        // A pincode such as "5600" only gets an error on the field; the locations stay as they
        // are.
        if (pincode.length() != 6) {
            binding.layoutFarmerRegEdtPincode.setError(getString(R.string.str_farmer_registration_en_lbl_err_incorrect_pincode_len));
            return;
        }
        binding.layoutFarmerRegEdtPincode.setError(null);
        // A new pincode clears the state, district and taluka of the old one before anything is
        // filled in.
        if (!pincode.equals(oldPincode)) {
            setTextWithoutSuggestions(binding.layoutFarmerRegEdtState, "");
            setTextWithoutSuggestions(binding.layoutFarmerRegEdtDist, "");
            setTextWithoutSuggestions(binding.layoutFarmerRegEdtTal, "");
        }
        // Stored before the lookup, so a later focus change does not start it again.
        oldPincode = pincode;
        // The server is asked when nothing is stored for the pincode, or whenever the button was
        // pressed. Offline, the button shows the network error, and the local data is still shown
        // below.
        if (DatabaseUtils.getTalukaByPin(this, pincode).isEmpty() || fromButton) {
            if (Utils.isNetworkAvailable(this)) {
                executeFetchTalukasOnPin(pincode, false);
                return;
            }
            if (fromButton)
                showMessage(getString(R.string.app_err_network_unavailable));
        }
        showLocationsForPin();
    }

    private void executeFetchTalukasOnPin(final String pincode, boolean viaRoute) {
        TaskStarter starter = new TaskStarter() {
            @Override
            public void start(boolean route) {
                // A retry fetches for the same pincode that was first asked for.
                executeFetchTalukasOnPin(pincode, route);
            }
        };
        FetchTalukaForPincodeTask task = new FetchTalukaForPincodeTask(this,
                new TaskCallback("Fetching Talukas for Pincode...", viaRoute, starter) {
                    @Override
                    void onDone(Object result) {
                        // The task stores what it fetched; the lists are read back from there.
                        showLocationsForPin();
                    }
                });
        // Through the route, the pincode travels as RouteTask's parameter; directly, it is the
        // task's own parameter.
        if (viaRoute)
            executeThroughRoute(task, pincode);
        else
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pincode);
    }

    /** State suggestions for the pincode; a single state is filled in, then its districts. */
    private void showLocationsForPin() {
        String pincode = binding.layoutFarmerRegEdtPincode.getText().toString().trim();
        ArrayList<ModelLocation> states = DatabaseUtils.getStateByPin(this, pincode);
        binding.layoutFarmerRegEdtState.setAdapter(null);
        // For example, a pincode stored under two states fills in neither and offers both. With
        // one state, it is filled in and its districts follow.
        if (states.size() == 1)
            setTextWithoutSuggestions(binding.layoutFarmerRegEdtState, states.get(0).getState());
        // With no state known for the pincode, every state is offered.
        binding.layoutFarmerRegEdtState.setAdapter(new StateAutoSuggestAdapter(this, states.isEmpty() ? null : states));
        // Suggestions start from the first character typed.
        binding.layoutFarmerRegEdtState.setThreshold(1);
        showDistrictsForPin();
    }

    /** District suggestions for the pincode and state; all of the state's when none match. */
    private void showDistrictsForPin() {
        String pincode = binding.layoutFarmerRegEdtPincode.getText().toString().trim();
        String state = binding.layoutFarmerRegEdtState.getText().toString().trim();
        // A state name that has no code in the table builds no district list, so a misspelt state
        // leaves the district field without suggestions.
        if (TextUtils.isEmpty(DatabaseUtils.getStateCodeFromName(this, state)))
            return;
        ArrayList<ModelLocation> districts = DatabaseUtils.getDistrictByPinAndState(this, pincode, state);
        binding.layoutFarmerRegEdtDist.setAdapter(null);
        // A single district for the pincode and state is filled in; several are offered as
        // suggestions.
        if (districts.size() == 1)
            setTextWithoutSuggestions(binding.layoutFarmerRegEdtDist, districts.get(0).getDistrict());
        binding.layoutFarmerRegEdtDist.setAdapter(new DistrictAutoSuggestAdapter(this, districts, districts.isEmpty() ? state : null));
        binding.layoutFarmerRegEdtDist.setThreshold(1);
        showTalukasForPin();
    }

    /** Taluka suggestions for the pincode, state and district; all of the district's when none match. */
    private void showTalukasForPin() {
        String pincode = binding.layoutFarmerRegEdtPincode.getText().toString().trim();
        String state = binding.layoutFarmerRegEdtState.getText().toString().trim();
        String district = binding.layoutFarmerRegEdtDist.getText().toString().trim();
        // A district unknown for the state builds no taluka list.
        if (TextUtils.isEmpty(DatabaseUtils.getDistrictCodeByStateAndDistrictName(this, state, district)))
            return;
        ArrayList<ModelLocation> talukas = DatabaseUtils.getTalukaByPinStateAndDistrict(this, pincode, state, district);
        binding.layoutFarmerRegEdtTal.setAdapter(null);
        // A single taluka is filled in; several are offered as suggestions.
        if (talukas.size() == 1)
            setTextWithoutSuggestions(binding.layoutFarmerRegEdtTal, talukas.get(0).getTalukaName());
        binding.layoutFarmerRegEdtTal.setAdapter(new TalukaAutoSuggestAdapter(this, talukas,
                talukas.isEmpty() ? state : null, talukas.isEmpty() ? district : null));
        binding.layoutFarmerRegEdtTal.setThreshold(1);
    }

    // ---------------------------------------------------------------------------------------
    // Validation and local save
    // ---------------------------------------------------------------------------------------

    /** The ID proof number as typed: the three Aadhaar boxes joined, or the single field. */
    private String getTypedIdProofNumber() {
        // Each Aadhaar box holds four digits, and the joined text is checked against
        // Constants.DOC_TYPE_MAX_CHARS.AADHAR_ID in isValid.
        if ("AD".equalsIgnoreCase(getSelectedIdType()))
            return binding.layoutAadharCard01.getText().toString().trim() + binding.layoutAadharCard02.getText().toString().trim()
                    + binding.layoutAadharCard03.getText().toString().trim();
        return binding.layoutFarmerRegEdtIdProofNo.getText().toString().trim();
    }

    /**
     * Trimmed, so a field holding only spaces counts as empty.
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /** Shows the first rule the form breaks and returns false; true when it breaks none. */
    private boolean isValid() {
        // The chain stops at the first broken rule. For example, an empty name and a short pincode
        // show only the name error.
        String error = null;
        String state = text(binding.layoutFarmerRegEdtState);
        String pan = text(binding.layoutFarmerRegEdtPanNo);
        // The live photo is demanded only for a farmer being entered by hand, and only when the
        // setting is "Y".
        if (_mode == Constants.ScreenMode.MANUAL && _pref.getImageCaptureReg().equalsIgnoreCase("Y") && profileImgByteArray.length == 0) {
            error = "Please capture profile image for registration.";
        } else if (TextUtils.isEmpty(text(binding.layoutFarmerRegEdtFirstNm))) {
            error = getString(R.string.str_farmer_registration_en_lbl_err_first_nm);
        } else if (TextUtils.isEmpty(text(binding.layoutFarmerRegEdtMobNo))) {
            error = getString(R.string.str_farmer_registration_en_lbl_err_mob_no);
        } else if (text(binding.layoutFarmerRegEdtMobNo).length() != 10) {
            error = getString(R.string.str_farmer_registration_en_lbl_err_incorrect_mob_len);
        } else if (binding.layoutFarmerRegSpnGender.getVisibility() == View.VISIBLE && binding.layoutFarmerRegSpnGender.getSelectedItemPosition() == 0) {
            error = "Please Select Gender";
        } else if (!pan.isEmpty() && !Utils.isValidPan(pan)) {
            error = "Please enter valid PAN No";
        } else if (_mode == Constants.ScreenMode.MANUAL && getSelectedIdType() == null) {
            error = getString(R.string.str_farmer_registration_en_lbl_err_id_proof_type);
        } else if (_mode == Constants.ScreenMode.MANUAL && "AD".equalsIgnoreCase(getSelectedIdType())
                && getTypedIdProofNumber().length() != Constants.DOC_TYPE_MAX_CHARS.AADHAR_ID) {
            error = getString(R.string.str_farmer_registration_en_lbl_err_incorrect_aadhar_len);
        } else if (_mode == Constants.ScreenMode.MANUAL && "AD".equalsIgnoreCase(getSelectedIdType())
                && !AdharAuthentication.authenticateAadharNumber(getTypedIdProofNumber())) {
            error = getString(R.string.str_farmer_registration_en_lbl_err_invalid_aadhar);
        } else if (_mode == Constants.ScreenMode.MANUAL && getTypedIdProofNumber().length() < 4) {
            // The semi-masked form keeps the last four characters, so fewer cannot be stored.
            error = getString(R.string.str_farmer_registration_en_lbl_err_id_no);
        } else if (text(binding.layoutFarmerRegEdtPincode).length() != 6) {
            error = getString(R.string.str_farmer_registration_en_lbl_err_incorrect_pincode_len);
        } else if (state.isEmpty()) {
            error = getString(R.string.str_farmer_registration_en_lbl_err_state);
        } else if (TextUtils.isEmpty(DatabaseUtils.getStateCodeFromName(this, state))) {
            error = getString(R.string.str_farmer_registration_en_lbl_err_incorrect_state);
        } else if (text(binding.layoutFarmerRegEdtDist).isEmpty()) {
            error = getString(R.string.str_farmer_registration_en_lbl_err_dist);
        } else if (TextUtils.isEmpty(DatabaseUtils.getDistrictCodeByStateAndDistrictName(this, state, text(binding.layoutFarmerRegEdtDist)))) {
            error = getString(R.string.str_farmer_registration_en_lbl_err_incorrect_dist);
        } else if (text(binding.layoutFarmerRegEdtTal).isEmpty()) {
            error = getString(R.string.str_farmer_registration_en_lbl_err_taluka);
        } else if (text(binding.layoutFarmerRegEdtVtc).isEmpty()) {
            error = getString(R.string.str_farmer_registration_en_lbl_err_vil);
        } else if (text(binding.layoutFarmerRegEdtAddr).isEmpty()) {
            error = getString(R.string.str_farmer_registration_en_lbl_err_address);
        } else if (_pref.getCategoryMadnetaryFlag() && binding.layoutFarmerRegSpnCategory.getVisibility() == View.VISIBLE
                && binding.layoutFarmerRegSpnCategory.getSelectedItemPosition() == 0) {
            error = getString(R.string.str_farmer_registration_en_lbl_err_caste_select);
        }
        if (error != null)
            showMessage(error);
        return error == null;
    }

    /**
     * Writes the form to FarmerRegistration. A new farmer gets its ID proof number hashed,
     * encrypted and semi-masked here; one already stored under the same proof is refused.
     * Returns false when nothing was written.
     */
    private boolean performSave() {
        // A stored farmer is changed in place, so the object on screen always matches what was
        // written.
        boolean isNew = _farmerRegistration == null;
        ModelFarmerRegistration farmer = isNew ? new ModelFarmerRegistration() : _farmerRegistration;
        try {
            if (isNew) {
                // The typed number is used only here. The model keeps its hash as the key, an
                // encrypted copy and the semi-masked form.
                String idProofNumber = getTypedIdProofNumber();
                farmer.setIdProofType(getSelectedIdType())
                        .setIdProofNumber(Utils.getHashedText(this, idProofNumber))
                        .setEncryptedDocNo(Utils.getEncryptedText(this, idProofNumber))
                        .setIsHashed(true)
                        .setManual(true)
                        .setCreationMode(Constants.CreationMode.MANNUAL)
                        .setMarket(_pref.getCenterID())
                        .setCreatedDate(Utils.getSQLiteDate(Utils.getDate()));
                farmer.setSemiMaskDoc(Utils.generateSemiMaskedNumber(idProofNumber));
            }
            String stateName = text(binding.layoutFarmerRegEdtState);
            String districtName = text(binding.layoutFarmerRegEdtDist);
            String stateCode = DatabaseUtils.getStateCodeFromName(this, stateName);
            String age = text(binding.layoutFarmerRegEdtAge);
            farmer.setFirstName(text(binding.layoutFarmerRegEdtFirstNm))
                    .setMobileNumber(text(binding.layoutFarmerRegEdtMobNo))
                    .setAge(!age.isEmpty() ? Integer.parseInt(age) : -1)
                    .setPincode(text(binding.layoutFarmerRegEdtPincode))
                    .setState(stateCode)
                    .setDistrict(DatabaseUtils.getDistrictCodeByStateAndDistrictName(this, stateName, districtName))
                    .setTaluka(text(binding.layoutFarmerRegEdtTal))
                    .setVillage(text(binding.layoutFarmerRegEdtVtc))
                    .setAddress(text(binding.layoutFarmerRegEdtAddr))
                    .setSynced(false)
                    .setModifiedDate(Utils.getSQLiteDate(Utils.getDate()));
            // Written only from a visible spinner, so a stored gender shown as text is kept
            // unchanged.
            if (binding.layoutFarmerRegSpnGender.getVisibility() == View.VISIBLE)
                farmer.setGender(binding.layoutFarmerRegSpnGender.getSelectedItem().toString());
            farmer.setStateName(stateName);
            farmer.setDistrictName(districtName);
            farmer.setDateofbirth(text(binding.layoutFarmerRegEdtDob));
            farmer.setRationno(text(binding.layoutFarmerRegEdtRation));
            farmer.setPanno(text(binding.layoutFarmerRegEdtPanNo));
            // With "-Select-" chosen, the category already on the record is left unchanged.
            ModelCategory category = binding.layoutFarmerRegSpnCategory.getSelectedItemPosition() > 0
                    ? DatabaseUtils.getFarmerCategoryCode(this, _pref.getInstanceID(),
                    binding.layoutFarmerRegSpnCategory.getSelectedItem().toString()) : null;
            if (category != null)
                farmer.setCategoryCode(category.getCategoryCode()).setCategoryName(category.getCategoryName());
            // The live photo taken on this screen names the profile image.
            if (isProfilePhotoTaken && CustomCameraActivity.file != null)
                farmer.setProfImgPath(CustomCameraActivity.file.getName());

            // The old keys find the row to update. The new keys are remembered after it, so the
            // first save of a new farmer switches every later lookup to its hashed proof.
            DatabaseUtils.insertOrUpdateFarmerDetails(this, farmer, isNew, _oldIdProofNo, _oldIdProofType);
            _farmerRegistration = farmer;
            _oldIdProofNo = farmer.getIdProofNumber();
            _oldIdProofType = farmer.getIdProofType();
            // After the first save, the form locks the ID proof and shows the bank and land
            // buttons.
            if (_mode != Constants.ScreenMode.EDIT) {
                _mode = Constants.ScreenMode.EDIT;
                handleUI();
            }
            return true;
        } catch (FarmerAlreadyExistsException e) {
            Logger.log(e);
            showMessage(getString(R.string.farm_reg_err_already_registered_en));
        } catch (Exception e) {
            Logger.log(e);
            showMessage(e.toString());
        }
        return false;
    }

    View.OnClickListener onSaveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isValid() && performSave())
                showMessage(getString(R.string.str_farmer_registration_en_alrt_saved_successfully));
        }
    };

    /**
     * Saves, then sends the farmer: online, the live photo goes first when one was taken (the sync
     * follows in onSuccess); offline, by SMS when the state asks for SMS.
     */
    View.OnClickListener onSyncClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sync always saves first, so the server gets what is on screen and
            // _farmerRegistration is set.
            if (!isValid() || !performSave())
                return;
            if (Utils.isNetworkAvailable(FarmerRegistrationActivity.this)) {
                // The photo path is set only by a save after a live capture. When its file exists,
                // it is uploaded first; onSuccess then starts the sync and onFailure shows the
                // message without syncing.
                File photo = TextUtils.isEmpty(_farmerRegistration.getProfImgPath()) ? null
                        : new File(fileManager.getFarmerImageDirectoryPath() + File.separator + _farmerRegistration.getProfImgPath());
                if (photo != null && photo.exists()) {
                    UploadImage uploadImage = new UploadImage(_farmerRegistration);
                    uploadImage.setListener(FarmerRegistrationActivity.this);
                    uploadImage.uploadImage(FarmerRegistrationActivity.this, photo, false);
                } else {
                    executeSyncProcess(false);
                }
            } else if (_pref.getIsStateSMSRequired()) {
                executeSMSSyncProcess();
            } else {
                showMessage(getString(R.string.app_err_network_unavailable));
            }
        }
    };

    // ---------------------------------------------------------------------------------------
    // Server: registration (9051), SMS registration, fetch (9058)
    // ---------------------------------------------------------------------------------------

    /**
     * Sends the farmer (9051). The task stores the reply: on 9051 the farmer is synced under the
     * TAC id in [4]; on 901 it was registered already and [1] holds that farmer's TAC id, whose
     * stored record is then shown.
     */
    private void executeSyncProcess(boolean viaRoute) {
        // Captured, so onDone updates the object that was sent.
        final ModelFarmerRegistration farmer = _farmerRegistration;
        SyncFarmRegDataTask task = new SyncFarmRegDataTask(this, new TaskCallback("Please wait...", viaRoute, new TaskStarter() {
            @Override
            public void start(boolean route) {
                executeSyncProcess(route);
            }
        }) {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // super.onError shows nothing for 901. This override shows the server's text for
                // it when there is any.
                super.onError(errorCode, errorMsg);
                if (errorCode == Constants.ErrorCode.FARMER_ALREADY_REGISTERED && !TextUtils.isEmpty(errorMsg))
                    showMessage(errorMsg);
            }

            @Override
            void onDone(Object result) {
                String[] results = (String[]) result;
                // A missing reply or an empty code leaves the screen unchanged.
                if (results == null || TextUtils.isEmpty(results[0]))
                    return;
                int code = Integer.parseInt(results[0]);
                if (code == 9051) {
                    farmer.setSynced(true);
                    farmer.setIsHashed(true);
                    // The record is saved under the old keys with its new TAC id. showFarmer then
                    // opens it read-only, because it is now synced.
                    farmer.setFarmerTacId(results[4]);
                    try {
                        DatabaseUtils.insertOrUpdateFarmerDetails(FarmerRegistrationActivity.this, farmer, false,
                                _oldIdProofNo, _oldIdProofType);
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                    showFarmer(farmer);
                    String message = String.format(getString(R.string.farm_reg_msg_registered_en), farmer.getFirstName(), results[4]);
                    // Registration goes on with the farmer's bank details.
                    DialogUtils.getSimpleDialog(FarmerRegistrationActivity.this, R.string.farm_reg_title, message,
                            new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    // The bank screen follows only when its button is shown, so
                                    // not where payments go to the Aadhaar-linked account.
                                    if (binding.layoutCreateFarmerRegBtnCaptureBankDetails.getVisibility() == View.VISIBLE)
                                        openBankDetails();
                                }
                            }).show();
                } else if (code == Constants.ErrorCode.FARMER_ALREADY_REGISTERED) {
                    // The farmer is looked up by TAC id alone, with no ID proof.
                    ModelFarmerRegistration registered = DatabaseUtils.getFarmerFromDB(FarmerRegistrationActivity.this,
                            null, null, results[1]);
                    if (registered != null)
                        showFarmer(registered);
                }
            }
        }, _oldIdProofNo, _oldIdProofType);
        if (viaRoute)
            executeThroughRoute(task, farmer);
        else
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, farmer);
    }

    /** Sends the farmer by SMS; the reply SMS arrives in onMessageReceive. */
    private void executeSMSSyncProcess() {
        new FarmerRegistrationSMSTask(this, new OnSMSTaskListener() {
            @Override
            public void onSent() {
                // Only sending is confirmed here; the result arrives by reply SMS.
                showMessage("Farmer Registration Sent Successfully");
            }

            @Override
            public void onFailed(String errorMessage) {
                showMessage(errorMessage);
            }

            @Override
            public void onComplete() {
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, _farmerRegistration);
    }

    /**
     * Called by the fetch dialog with a hashed document number and its type ("AD", "ID", "KD"),
     * or a farmer id and " ". The task stores the farmer with its bank, land and yield records;
     * the stored farmer is then shown.
     */
    public void fetchFarmer(String docOrFarmerId, String type) {
        // Offline, only the error is shown and the screen stays in its current mode.
        if (Utils.isNetworkAvailable(this))
            executeFetchFarmer(docOrFarmerId, type, false);
        else
            showMessage(getString(R.string.app_err_network_unavailable));
    }

    private void executeFetchFarmer(final String docNo, final String type, boolean viaRoute) {
        // The document and type travel in the constructor, so the execute parameter carries
        // nothing of its own.
        FetchFarmerTask task = new FetchFarmerTask(this, docNo, type, new TaskCallback("Fetching farmer details...", viaRoute,
                new TaskStarter() {
                    @Override
                    public void start(boolean route) {
                        executeFetchFarmer(docNo, type, route);
                    }
                }) {
            @Override
            void onDone(Object result) {
                ModelFarmerRegistrationResponse response = (ModelFarmerRegistrationResponse) result;
                // Any reply other than 9058 with a farmer leaves the screen unchanged.
                if (response == null || response.getTransCode() != 9058 || response.getFarmerObject() == null)
                    return;
                ModelFarmerRegistration fetched = response.getFarmerObject();
                // The copy the task stored is shown when it is found. The fetched object is used
                // only when the lookup finds nothing.
                ModelFarmerRegistration stored = DatabaseUtils.getFarmerFromDB(FarmerRegistrationActivity.this,
                        fetched.getIdProofNumber(), fetched.getIdProofType(), fetched.getFarmerTacId());
                showFarmer(stored != null ? stored : fetched);
            }
        });
        if (viaRoute)
            executeThroughRoute(task, null);
        else
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    /** A reply SMS to the registration (9051) shows the farmer as the database now has it. */
    @Override
    public void onMessageReceive(int transCode) {
        // Only registration replies matter, and only while a farmer is on screen.
        if (transCode == 9051 && _farmerRegistration != null)
            refreshFarmer();
    }

    /** Re-reads the farmer on screen, which another screen or a reply may have synced. */
    private void refreshFarmer() {
        ModelFarmerRegistration stored = DatabaseUtils.getFarmerFromDB(this, _oldIdProofNo, _oldIdProofType,
                _farmerRegistration.getFarmerTacId());
        // When the TAC id on screen finds nothing, the farmer is looked up again by ID proof
        // alone.
        if (stored == null && !TextUtils.isEmpty(_farmerRegistration.getFarmerTacId()))
            stored = DatabaseUtils.getFarmerFromDB(this, _oldIdProofNo, _oldIdProofType, null);
        if (stored != null)
            showFarmer(stored);
    }

    /** The live photo reached the server; the registration follows. */
    @Override
    public void onSuccess(ModelImageResponse imageResponse) {
        // The sync starts only after the photo upload succeeds, and always as a direct request.
        executeSyncProcess(false);
    }

    @Override
    public void onFailure(ModelImageResponse imageResponse) {
        showMessage(imageResponse.getResponseMsg());
    }

    @Override
    public void imageDownloadSuccess(ModelImageResponse imageResponse) {
    }

    @Override
    public void imageDownloadFailure() {
    }

    // ---------------------------------------------------------------------------------------
    // Bank and land details
    // ---------------------------------------------------------------------------------------

    /** An editable farmer is saved before its bank or land details are opened. */
    private boolean saveBeforeLeaving() {
        // The buttons appear only for a stored farmer, so the mode here is EDIT or VIEW_ONLY. A
        // read-only farmer leaves without a save.
        if (_mode != Constants.ScreenMode.EDIT)
            return true;
        return isValid() && performSave();
    }

    View.OnClickListener onBankDetailsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (saveBeforeLeaving())
                openBankDetails();
        }
    };

    /**
     * Opens the bank screen with the extras FarmerModificationActivity passes: new or unsynced
     * details are entered and sent (9052) on PendingFarmerBankDetailsActivity, synced ones are
     * modified (9055) on FarmerBankModificationActivity.
     */
    private void openBankDetails() {
        String farmerId = _farmerRegistration.getFarmerTacId();
        ModelBankDetails bankDetails = DatabaseUtils.getFarmerBankDetails(this, _oldIdProofNo, _oldIdProofType, farmerId);
        // Missing details (null) or unsynced ones open the entry screen; only synced details open
        // the modification screen.
        Intent intent = new Intent(this, bankDetails != null && bankDetails.isSynced()
                ? FarmerBankModificationActivity.class : PendingFarmerBankDetailsActivity.class);
        intent.putExtra("_obj", bankDetails);
        intent.putExtra("_fipn", _oldIdProofNo);
        intent.putExtra("_fipt", _oldIdProofType);
        intent.putExtra("_fmob", _farmerRegistration.getMobileNumber());
        intent.putExtra("_ftacid", farmerId);
        intent.putExtra("_idProofEncryptNo", _farmerRegistration.getEncryptedDocNo());
        startActivityForResult(intent, REQ_BANK_DETAILS);
    }

    /** Land limits, when the centre needs them, go through the land-or-limit hub. */
    View.OnClickListener onLandDetailsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!saveBeforeLeaving())
                return;
            String farmerId = _farmerRegistration.getFarmerTacId();
            Intent intent = new Intent(FarmerRegistrationActivity.this, _pref.getIsLandLimitRequired()
                    ? FarmerAddLandOrLimitDetailsActivity.class : FarmerLandDetailsActivity.class);
            intent.putExtra("_obj", DatabaseUtils.getFarmerLandDetails(FarmerRegistrationActivity.this,
                    _oldIdProofNo, _oldIdProofType, farmerId));
            intent.putExtra("_fipn", _oldIdProofNo);
            // Both extras carry the same hashed proof number.
            intent.putExtra("_id", _oldIdProofNo);
            intent.putExtra("_fipt", _oldIdProofType);
            // Names as shown in the form, not codes.
            intent.putExtra("_state", text(binding.layoutFarmerRegEdtState));
            intent.putExtra("_district", text(binding.layoutFarmerRegEdtDist));
            intent.putExtra("_ftacid", farmerId);
            startActivityForResult(intent, REQ_LAND_DETAILS);
        }
    };

    // ---------------------------------------------------------------------------------------
    // Photos: the live profile photo, and ID document photos from the options menu
    // ---------------------------------------------------------------------------------------

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_farm_reg, menu);
        MenuItem menuItemImages = menu.findItem(R.id.menu_farm_reg_capture_image);
        MenuItem menuItemUpload = menu.findItem(R.id.menu_farm_reg_capture_img_upload);
        // Document photos belong to a stored farmer; they can be uploaded once it has a TAC id.
        menuItemImages.setVisible(_farmerRegistration != null);
        // The upload item needs the sync flag as well, because unsynced images are selected by TAC
        // id.
        menuItemUpload.setVisible(_farmerRegistration != null && _farmerRegistration.isSynced());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_farm_reg_capture_img_new) {
            takeNewPhoto();
        } else if (id == R.id.menu_farm_reg_capture_img_view) {
            Intent intent = new Intent(this, ViewFarmerImages.class);
            // Shows the farmer's "ID" images by TAC id.
            intent.putExtra("_ftacid", _farmerRegistration.getFarmerTacId());
            intent.putExtra("_imageType", "ID");
            startActivity(intent);
        } else if (id == R.id.menu_farm_reg_capture_img_upload) {
            executeUploadImageTask();
        }
        return super.onOptionsItemSelected(item);
    }

    /** Gallery or camera, up to the number of farmer images the settings allow. */
    private void takeNewPhoto() {
        // Stored "ID" images count towards the limit, whether they are synced or not.
        if (DatabaseUtils.getCountImageCaptured(this, _oldIdProofNo, _oldIdProofType, "ID",
                _farmerRegistration.getFarmerTacId()) >= _pref.getFarmerDetailsImageCount()) {
            showMessage("Maximum Image Limit reached.");
            return;
        }
        String[] options = {"Open Gallery", "Open Camera"};
        new AlertDialog.Builder(this).setTitle("Select Option").setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQ_PICK_IMAGE);
                } else if (Utils.checkPermission(FarmerRegistrationActivity.this)) {
                    takeFarmerDocumentPhoto();
                } else {
                    Utils.requestPermission(FarmerRegistrationActivity.this, 200);
                }
            }
        }).create().show();
    }

    private void takeFarmerDocumentPhoto() {
        tempImage = new File(fileManager.generateFarmerImageByType(this, "ID"));
        // Above API 23 a FileProvider content URI is used, since a file URI handed to another app
        // throws FileUriExposedException from API 24.
        Uri imageUri = Build.VERSION.SDK_INT > 23
                ? FileProvider.getUriForFile(this, "com.fenvivio.msp.pc.provider", tempImage) : Uri.fromFile(tempImage);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The camera writes the full picture into tempImage, and the result intent's data is not
        // read.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, REQ_DOCUMENT_PHOTO);
    }

    /**
     * Records tempImage as an "ID" image of the farmer, under its ID proof as well, so the sync
     * can attach the TAC id later.
     */
    private void saveDocumentImage() throws Exception {
        // The file is scaled in place before it is recorded.
        Utils.scaleBitmap(tempImage);
        // An unsynced farmer has no TAC id yet, which is why the ID proof keys are stored with the
        // image.
        ModelLandImageItem imageItem = new ModelLandImageItem(_farmerRegistration.getFarmerTacId(), null, null, null, "ID",
                tempImage.getAbsolutePath(), Utils.getSQLiteDate(Utils.getDate()), false);
        imageItem.setIdProofNo(_oldIdProofNo);
        imageItem.setIdProofType(_oldIdProofType);
        DatabaseUtils.insertOrUpdateFarmerImageItem(this, imageItem);
        DialogUtils.getSimpleDialog(this, R.string.str_menu_farmer_basic_menu_new_image, "Image saved successfully.").show();
    }

    /** Uploads the farmer's unsynced ID images (S3), then sends their details (9050). */
    private void executeUploadImageTask() {
        ArrayList<ModelLandImageItem> images = DatabaseUtils.getFarmerUnsyncedImagesByType(this,
                _farmerRegistration.getFarmerTacId(), "ID");
        if (images == null || images.isEmpty()) {
            showMessage("No images to upload.");
            return;
        }
        // Route flag set and no starter, so a session error during the upload is only reported.
        new UploadImagesTask(this, new TaskCallback("Please wait...", true, null) {
            @Override
            @SuppressWarnings("unchecked")
            void onDone(Object result) {
                // Only the images that reached storage have their details sent next.
                ArrayList<ModelLandImageItem> uploaded = (ArrayList<ModelLandImageItem>) result;
                if (uploaded != null && !uploaded.isEmpty())
                    executeSendImageDetails(uploaded, false);
                else
                    showMessage("Image failed to Upload. Please try again.");
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, images);
    }

    private void executeSendImageDetails(final ArrayList<ModelLandImageItem> images, boolean viaRoute) {
        SendImageFileDetailsTask task = new SendImageFileDetailsTask(this, new TaskCallback("Please wait...", viaRoute,
                new TaskStarter() {
                    @Override
                    public void start(boolean route) {
                        executeSendImageDetails(images, route);
                    }
                }) {
            @Override
            @SuppressWarnings("unchecked")
            void onDone(Object result) {
                // [0] the images the server took, [1] those it refused.
                ArrayList<HashMap<String, ModelLandImageItem>> lists = (ArrayList<HashMap<String, ModelLandImageItem>>) result;
                // Anything other than the two maps is ignored without a message.
                if (lists == null || lists.size() < 2)
                    return;
                StringBuilder message = new StringBuilder();
                if (lists.get(0) != null && !lists.get(0).isEmpty()) {
                    // The accepted images are marked in the database, and their keys are listed in
                    // the message.
                    DatabaseUtils.updateFarmerImageItemOnServerSuccess(FarmerRegistrationActivity.this,
                            new ArrayList<>(lists.get(0).values()));
                    message.append("Following Image Details are submitted successfully: ");
                    for (String key : lists.get(0).keySet())
                        message.append('\n').append(key);
                }
                if (lists.get(1) != null && !lists.get(1).isEmpty()) {
                    // Each refused image is listed with the status the server gave it.
                    message.append(message.length() > 0 ? "\n\n" : "").append("Following Image Details are not submitted : ");
                    for (String key : lists.get(1).keySet())
                        message.append('\n').append(key).append(": ").append(lists.get(1).get(key).getStatus());
                }
                if (message.length() > 0)
                    showMessage(message.toString());
            }
        });
        if (viaRoute)
            executeThroughRoute(task, images);
        else
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, images);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_LIVE_IMAGE) {
            if (data == null || data.getExtras() == null)
                return;
            if (data.getExtras().getInt("abc") == 100) {
                // The camera asks to be opened again.
                Intent intent = new Intent(getApplicationContext(), CustomCameraActivity.class);
                intent.putExtra("abc", 100);
                intent.putExtra("LIVE_IMAGE_CAPTURE", "REG");
                startActivityForResult(intent, REQ_LIVE_IMAGE);
            } else if (CustomCameraActivity.bitmap != null) {
                ByteArrayOutputStream blob = new ByteArrayOutputStream();
                CustomCameraActivity.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, blob);
                binding.ivProfileImg.setImageBitmap(CustomCameraActivity.bitmap);
                profileImgByteArray = blob.toByteArray();
                isProfilePhotoTaken = true;
            }
        } else if (requestCode == REQ_DOCUMENT_PHOTO && resultCode == RESULT_OK) {
            try {
                saveDocumentImage();
            } catch (Exception e) {
                Logger.log(e);
            }
        } else if (requestCode == REQ_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // The picked picture is copied into a new "ID" image file.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // The picked content is copied in 4096-byte chunks into a newly named "ID" file,
                // which is then recorded like a camera photo.
                tempImage = new File(fileManager.generateFarmerImageByType(this, "ID"));
                FileOutputStream out = new FileOutputStream(tempImage);
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1)
                    out.write(buffer, 0, len);
                out.close();
                in.close();
                saveDocumentImage();
            } catch (Exception e) {
                Logger.log(e);
                DialogUtils.getSimpleDialog(this, R.string.str_menu_farmer_basic_menu_new_image, "Image selection failed.").show();
            }
        } else if ((requestCode == REQ_BANK_DETAILS || requestCode == REQ_LAND_DETAILS) && _farmerRegistration != null) {
            // Those screens may have synced the farmer on the way.
            refreshFarmer();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through closeActivity, so the result code is set on this exit too.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Every exit reports 4345, on which the farmer list reloads. */
    private void closeActivity() {
        setResult(4345);
        finish();
    }

    private void showMessage(String message) {
        // Every message on this screen is a simple dialog under the registration title.
        DialogUtils.getSimpleDialog(this, R.string.farm_reg_title, message).show();
    }
}
