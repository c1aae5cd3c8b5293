/*
 * Drives the lot collection screen, where a lot is entered, edited or viewed according to mMode.
 * Choosing a commodity rebuilds the bag type, season and variety lists, loads utilization limits
 * and decides how rate and amount are derived. Choosing a season then decides which optional rows
 * and QR controls show. The quantity and rate watchers keep the amount field in step with those
 * choices through the isRateAcceptedFromUser flag that the commodity listener sets. The save, QR
 * and send buttons validate and persist the lot, and send also routes through Aadhaar or KYC
 * checks before it syncs, uploads a profile image or sends assaying values online or by SMS.
 */
package com.fenvivio.msp.pc.activities;
import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.models.ModelAadharOtp;
import com.fenvivio.msp.pc.models.ModelEcropDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Gets SMS and image callbacks through OnSMSReceiveListener and ImageListener. All listeners below
 * are field initializers, so they exist as soon as the activity is constructed, before any view is
 * bound to them.
 */
public class LotCollectionActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {

    private Button btnGenerateQr;

    private Spinner spnDispatchFrom;
    private Spinner spnBagType;
    private Spinner spnCommodity;
    private EditText edtFarmerId;
    private EditText edtIdNo;
    private Spinner spnVariety;
    private EditText edtDailyLimit;
    private EditText edtCommLimit;
    private Spinner spn_season_id;
    private EditText edtTotalQty;
    private EditText edtRate;
    private EditText edtAmount;
    private Button btnQR;
    private Button btnViewQR;
    private Button btnViewQRData;
    /**
     * The lot being edited or viewed, or null when no lot is loaded. Many listeners branch on
     * whether it is set, and several read its status or price without a null check.
     */
    private ModelLot entryItem;
    /**
     * Screen mode. The code compares it case-insensitively against mode_new, mode_edit,
     * mode_printed and mode_view. Fields are made editable and amounts recomputed only in new and
     * edit modes.
     */
    private String mMode = "mode_new";
    /**
     * Request code used when asking the user to turn on Bluetooth before printing on versions
     * below Android 12.
     */
    private final int REQUEST_ENABLE_BLUETOOTH_SCREEN = 8687;
    private int singlePrintPosition = 0;
    private LinearLayout llQR;
    private String str_lot_collection_mar_success_msg;
    private String strYesButton;
    private String strNoButton;
    private TableRow tblRowCenterGd;
    private TableRow tableRowFarmerNoOfbag;
    /**
     * Entries shown in the dispatch-from spinner. This list holds one leading entry more than
     * centerCodeList, so an index found in centerCodeList must be shifted before it is used as a
     * spinner position.
     */
    private ArrayList<String> dispatchFromList = new ArrayList<>();
    ArrayList<String> centerCodeList = new ArrayList<>();
    /**
     * Passed as the first argument to isValid. The save button sets it to false after saving, so
     * every later validation on this screen passes false there.
     */
    private boolean isRequiredToCheckBillNo = true;
    /**
     * Second argument to isValid for save and QR. Send always passes true in its place.
     */
    boolean isScanQrflag = false;
    /**
     * Set by the commodity listener from the rate sentinel. When true, the user types the rate and
     * amounts come from calculateAmt with quantity and rate; when false, calculatePrice works from
     * the quantity alone.
     */
    private boolean isRateAcceptedFromUser;
    private Button btnAdharAuthentication;
    private String lastShortCode = null;
    private boolean isIDHashed = false;
    private AppPreferences preferences;
    private ModelFarmerRegistration _farmerRegistration;
    private boolean isAadhaarAuthRequiredForLot;
    /**
     * Launcher used by the Aadhaar button. It must be registered before the button can be clicked.
     */
    private ActivityResultLauncher<Intent> activityResultLauncher;
    private AlertDialog kycDialog;
    private boolean adharFlag = false;
    /**
     * Starts as an empty array rather than null.
     */
    private byte[] profileImgByteArray = new byte[0];
    private String profImg;
    private String rate;
    /**
     * For a new lot where Aadhaar authentication is required, send does not submit until this is
     * true. In edit mode it lets a modified lot sync directly and return.
     */
    private boolean aadharAuthenticationCompleted;
    CountDownTimer countDownTimer;

    /**
     * seasonIdList holds the season records for the current commodity. seasonIDStringList backs
     * the season spinner and is cleared and refilled rather than replaced, so it must be created
     * before the commodity listener first runs.
     */
    ArrayList<ModelEcropDetails> seasonIdList;
    ArrayList<String> seasonIDStringList;

    String oIdNo = "", maskedId = "";
    /**
     * Hashed and encrypted values copied into ModelAadharOtp when Aadhaar authentication is
     * launched. Both start empty.
     */
    private String aadharHash = "", aadharEncrypt = "";
    private String authType = "";

    private ArrayList<String> lotQrList = new ArrayList<>();




    /**
     * Every edit of the watched field hands the current kycDialog and countDownTimer to
     * Utils.setKycParameters.
     */
    TextWatcher adhaarNoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            Utils.setKycParameters(LotCollectionActivity.this, kycDialog, countDownTimer);
        }
    };


    /**
     * Adapts the ID field to the chosen document type. Position 1 changes the field to digits only
     * in every mode, while any other position changes its input type only in new and edit modes.
     */
    AdapterView.OnItemSelectedListener onDocTYpeClickListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            if (i == 1) {
                edtIdNo.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Enabling and the 12-character cap apply only in new and edit modes, so a viewed
                // lot keeps its field as it was. setFilters replaces every filter already on the
                // field.
                if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
                    edtIdNo.setEnabled(true);
                    edtIdNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                }
            } else {
                if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
                    edtIdNo.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    edtIdNo.setEnabled(true);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };


    /**
     * Saves only after isValid passes. When isRequiredtoCheckCapAndFloor reports true, the user
     * must first confirm the message built by GenerateMessageForCapAndFloor, and declining leaves
     * the lot unsaved.
     */
    View.OnClickListener onSaveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isValid(isRequiredToCheckBillNo, isScanQrflag)) {
                if (isRequiredtoCheckCapAndFloor()) {
                    String message = GenerateMessageForCapAndFloor();
                    DialogUtils.getConfirmationDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, message, strYesButton,
                            strNoButton, new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed) {
                                        performSave();
                                        // The success dialog follows performSave, so it reports a
                                        // lot that has already been saved.
                                        isRequiredToCheckBillNo = false;
                                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, str_lot_collection_mar_success_msg).show();
                                    }
                                }
                            }).show();
                } else {
                    // Without the cap and floor check, the lot saves and the success dialog shows
                    // at once.
                    performSave();
                    isRequiredToCheckBillNo = false;
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, str_lot_collection_mar_success_msg).show();
                }

            }
        }
    };

    /**
     * Lots already COMPLETED or PENDING open the QR data screen directly. Any other lot, and a
     * screen with no lot, is validated and saved first, and the QR screen gets whatever entryItem
     * holds after performSave.
     */
    View.OnClickListener onQRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (entryItem != null) {
                if (entryItem.getStatus().equalsIgnoreCase("COMPLETED") || entryItem.getStatus().equalsIgnoreCase("PENDING")) {
                    Intent intent = new Intent(LotCollectionActivity.this, AddQRCodeDataActivity.class);
                    intent.putExtra("LotData", entryItem);
                    startActivity(intent);
                } else {
                    if (isValid(isRequiredToCheckBillNo, isScanQrflag)) {
                        performSave();
                        Intent intent = new Intent(LotCollectionActivity.this, AddQRCodeDataActivity.class);
                        intent.putExtra("LotData", entryItem);
                        startActivity(intent);
                    }
                }
            } else {
                if (isValid(isRequiredToCheckBillNo, isScanQrflag)) {
                    performSave();
                    Intent intent = new Intent(LotCollectionActivity.this, AddQRCodeDataActivity.class);
                    intent.putExtra("LotData", entryItem);
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * Opens the QR data viewer keyed by lot id, season and commodity. entryItem must be set,
     * because its getters are called without a check.
     */
    View.OnClickListener onViewQRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(LotCollectionActivity.this, ViewQRDataActivity.class);
            intent.putExtra("Lot", entryItem.getLotId());
            intent.putExtra("Season", entryItem.getSeasonId());
            intent.putExtra("Commodity", entryItem.getCommodity());

            startActivity(intent);
        }
    };

    /**
     * Send chooses between showing the KYC dialog, asking for Aadhaar authentication and
     * submitting the lot. The same status-based submit sequence is repeated in each branch.
     */
    View.OnClickListener onSendClickListener = new View.OnClickListener() {


        @Override
        public void onClick(View v) {


            // In edit mode with authentication required, a verified Aadhaar or mobile number shows
            // the KYC dialog and stops there. Otherwise a modified lot syncs when authentication
            // is complete, or asks for authentication while the Aadhaar auth flag is set.
            if (mMode.equalsIgnoreCase("mode_edit")) {
                if (isAadhaarAuthRequiredForLot()) {

                    if (isAadharVerified() || isMobileVerified()) {
                        showKycDialog();
                    } else {
                        // Only the path with completed authentication returns after lotSync. Every
                        // other path here goes on to the status-based submit below, even after a
                        // lotSync.
                        if (checkIfModified()) {
                            if (aadharAuthenticationCompleted) {
                                lotSync();
                                return;
                            } else {
                                if (isAadhaarAuthRequiredForLot() && isAadharAuthFlag()) {
                                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Lot Collection", "Aadhaar Authentication Required").show();
                                    btnAdharAuthentication.setVisibility(View.VISIBLE);
                                } else {
                                    lotSync();
                                }
                            }
                        } else {
                            if (isAadhaarAuthRequiredForLot() && !isAadharAuthFlag()) {
                                lotSync();
                            }
                        }
                        if (entryItem != null) {
                            // A lot waiting for assay values sends them online when a network is
                            // available. Without a network it falls back to SMS when the state
                            // setting requires it, and otherwise shows a network error.
                            if (entryItem.getStatus().equalsIgnoreCase("ASSAYING PENDING")) {
                                if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                    executeSendAssayingValueProcess(entryItem);
                                } else if (preferences.getIsStateSMSRequired()) {
                                    excecuteSendAssayingSMS(entryItem);
                                } else {
                                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                                }
                            } else {
                                // Other statuses validate with true as the second argument. A
                                // captured camera file takes precedence over the stored profImg
                                // name, and with neither the lot syncs directly.
                                // CustomCameraActivity.file is read through the class, so it is
                                // static.
                                if (isValid(isRequiredToCheckBillNo, true)) {
                                    if (CustomCameraActivity.file != null) {
                                        UploadProfileImage(CustomCameraActivity.file.getName());
                                    } else if (!TextUtils.isEmpty(profImg)) {
                                        UploadProfileImage(profImg);
                                    } else {
                                        lotSync();
                                    }
                                }
                            }
                        } else {
                            // With no lot loaded, the same validate, then upload or sync order
                            // applies.
                            if (isValid(isRequiredToCheckBillNo, true)) {
                                if (CustomCameraActivity.file != null) {
                                    UploadProfileImage(CustomCameraActivity.file.getName());
                                } else if (!TextUtils.isEmpty(profImg)) {
                                    UploadProfileImage(profImg);
                                } else {
                                    lotSync();
                                }
                            }
                        }
                    }
                } else {
                    // Edit mode without required authentication goes straight to the status-based
                    // submit.
                    if (entryItem != null) {
                        if (entryItem.getStatus().equalsIgnoreCase("ASSAYING PENDING")) {
                            if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                executeSendAssayingValueProcess(entryItem);
                            } else if (preferences.getIsStateSMSRequired()) {
                                excecuteSendAssayingSMS(entryItem);
                            } else {
                                DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                            }
                        } else {
                            if (isValid(isRequiredToCheckBillNo, true)) {
                                if (CustomCameraActivity.file != null) {
                                    UploadProfileImage(CustomCameraActivity.file.getName());
                                } else if (!TextUtils.isEmpty(profImg)) {
                                    UploadProfileImage(profImg);
                                } else {
                                    lotSync();
                                }
                            }
                        }
                    } else {
                        if (isValid(isRequiredToCheckBillNo, true)) {
                            if (CustomCameraActivity.file != null) {
                                UploadProfileImage(CustomCameraActivity.file.getName());
                            } else if (!TextUtils.isEmpty(profImg)) {
                                UploadProfileImage(profImg);
                            } else {
                                lotSync();
                            }
                        }
                    }
                }
            } else {
                // Covers new, printed and view modes. When authentication is required, a verified
                // Aadhaar or mobile number shows the KYC dialog, and incomplete authentication
                // blocks submission and reveals the Aadhaar button. Only completed authentication
                // reaches the submit.
                if (isAadhaarAuthRequiredForLot()) {
                    if (isAadharVerified() || isMobileVerified()) {
                        showKycDialog();
                    } else {
                        if (!aadharAuthenticationCompleted) {
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this,
                                    "Lot Collection", "Aadhaar Authentication Required").show();
                            btnAdharAuthentication.setVisibility(View.VISIBLE);
                        } else {
                            if (entryItem != null) {
                                if (entryItem.getStatus().equalsIgnoreCase("ASSAYING PENDING")) {
                                    if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                        executeSendAssayingValueProcess(entryItem);
                                    } else if (preferences.getIsStateSMSRequired()) {
                                        excecuteSendAssayingSMS(entryItem);
                                    } else {
                                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                                    }
                                } else {
                                    if (isValid(isRequiredToCheckBillNo, true)) {
                                        if (CustomCameraActivity.file != null) {
                                            UploadProfileImage(CustomCameraActivity.file.getName());
                                        } else if (!TextUtils.isEmpty(profImg)) {
                                            UploadProfileImage(profImg);
                                        } else {
                                            lotSync();
                                        }
                                    }
                                }
                            } else {
                                if (isValid(isRequiredToCheckBillNo, true)) {
                                    if (CustomCameraActivity.file != null) {
                                        UploadProfileImage(CustomCameraActivity.file.getName());
                                    } else if (!TextUtils.isEmpty(profImg)) {
                                        UploadProfileImage(profImg);
                                    } else {
                                        lotSync();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Without required authentication, every non-edit mode submits by status
                    // directly.
                    if (entryItem != null) {
                        if (entryItem.getStatus().equalsIgnoreCase("ASSAYING PENDING")) {
                            if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                executeSendAssayingValueProcess(entryItem);
                            } else if (preferences.getIsStateSMSRequired()) {
                                excecuteSendAssayingSMS(entryItem);
                            } else {
                                DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                            }
                        } else {
                            if (isValid(isRequiredToCheckBillNo, true)) {
                                if (CustomCameraActivity.file != null) {
                                    UploadProfileImage(CustomCameraActivity.file.getName());
                                } else if (!TextUtils.isEmpty(profImg)) {
                                    UploadProfileImage(profImg);
                                } else {
                                    lotSync();
                                }
                            }
                        }
                    } else {
                        if (isValid(isRequiredToCheckBillNo, true)) {
                            if (CustomCameraActivity.file != null) {
                                UploadProfileImage(CustomCameraActivity.file.getName());
                            } else if (!TextUtils.isEmpty(profImg)) {
                                UploadProfileImage(profImg);
                            } else {
                                lotSync();
                            }
                        }
                    }
                }
            }
        }

    };

    /**
     * Cancel always returns RESULT_OK to the caller before finishing.
     */
    View.OnClickListener onCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setResult(RESULT_OK);
            finish();
        }
    };

    /**
     * Reset goes through showConfirmationDialog instead of acting at once.
     */
    View.OnClickListener onResetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showConfirmationDialog();
        }
    };

    /**
     * The season choice drives the controls keyed by commodity, season and center: the farmer
     * bag-count row, the center godown list and, in new and edit modes, the godown row and QR
     * section. Printed and view modes show the QR data button instead.
     */
    AdapterView.OnItemSelectedListener onSeasonIdSelectedListner = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // spnCommodity and spn_season_id must both have a selected item here, because toString
            // is called on each.
            if (DatabaseUtils.getLotFarmerNoOfBagFlag(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID())) {
                tableRowFarmerNoOfbag.setVisibility(View.VISIBLE);
            } else {
                tableRowFarmerNoOfbag.setVisibility(View.GONE);
            }

            setCenterGodownAdapter(spn_season_id.getSelectedItem().toString());

            // In edit mode the saved dispatch-from code is reselected when it is a known center,
            // and otherwise the godown row is hidden. The flag check further down can show that
            // row again, because edit mode also enters that block. Example: a code at index 2 of
            // centerCodeList selects position 3, provided dispatchFromList has at least four
            // entries.
            if (mMode.equalsIgnoreCase("mode_edit") && entryItem != null && !TextUtils.isEmpty(entryItem.getDispatchFrom())) {
                if (centerCodeList.contains(entryItem.getDispatchFrom())) {
                    // dispatch list starts with a "select" entry, so shift by one
                    int position = Utils.getIndex(entryItem.getDispatchFrom(), centerCodeList);
                    position = position + 1;
                    if (position < dispatchFromList.size()) {
                        spnDispatchFrom.setSelection(position);
                    }
                } else {
                    tblRowCenterGd.setVisibility(View.GONE);
                }

            }

            if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
                if (!TextUtils.isEmpty(spnCommodity.getSelectedItem().toString())) {
                    if (DatabaseUtils.getGdReqFlag(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID())) {
                        tblRowCenterGd.setVisibility(View.VISIBLE);
                    } else {
                        tblRowCenterGd.setVisibility(View.GONE);
                    }

                    // A QR flag of Y shows both the QR section and the generate button. Any other
                    // value hides the section but leaves the generate button's visibility as it
                    // was.
                    if (DatabaseUtils.getQRReqFlag(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID()).equalsIgnoreCase("Y")) {
                        llQR.setVisibility(View.VISIBLE);
                        btnGenerateQr.setVisibility(View.VISIBLE);
                    } else {
                        llQR.setVisibility(View.GONE);
                    }
                } else {
                    tblRowCenterGd.setVisibility(View.GONE);
                }
            } else if (mMode.equalsIgnoreCase("mode_printed") || mMode.equalsIgnoreCase("mode_view")) {
                btnQR.setVisibility(View.GONE);
                btnViewQRData.setVisibility(View.VISIBLE);
            } else {
                btnViewQR.setVisibility(View.GONE);
            }
            // Aadhaar button visibility is recomputed on every season selection.
            setAadharAuthVisibility();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * The commodity choice rebuilds everything that depends on it. Position 0 is the placeholder,
     * and choosing it resets the bag types and clears the limits instead.
     */
    AdapterView.OnItemSelectedListener onCommodityChangeListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            if (i != 0) {
                String bagTypes[] = getBagtypes();
                ArrayAdapter<String> bagTypeAdapter = new ArrayAdapter<>(LotCollectionActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, bagTypes);
                spnBagType.setAdapter(bagTypeAdapter);

                // The season list is rebuilt with -Select- at position 0, so a spinner position is
                // one more than the matching seasonIdList index. A null or empty result leaves
                // only the placeholder.
                seasonIdList = getSeasonIdList();
                seasonIDStringList.clear();
                seasonIDStringList.add("-Select-");
                if (seasonIdList != null) {
                    if (seasonIdList.size() > 0) {
                        for (ModelEcropDetails seasonId : seasonIdList) {
                            seasonIDStringList.add(seasonId.getSeason_id());
                        }
                    }
                }
                ArrayAdapter<String> seasonIdAdapter = new ArrayAdapter<String>(LotCollectionActivity.this, R.layout.layout_settings_spinner_item,
                        R.id.layout_settings_lbl_spinner_item, seasonIDStringList);
                spn_season_id.setAdapter(seasonIdAdapter);

                if (entryItem != null) {
                    // select the saved season without triggering the season listener
                    spn_season_id.setOnItemSelectedListener(null);
                    spn_season_id.setSelection(Utils.getIndex(entryItem.getSeasonId(), seasonIDStringList));
                    spn_season_id.setOnItemSelectedListener(onSeasonIdSelectedListner);
                }

                // Applies the same godown and QR visibility rule as the season listener, except
                // that here the generate button is never touched.
                if(mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
                    if (!TextUtils.isEmpty(spn_season_id.getSelectedItem().toString())) {
                        if (DatabaseUtils.getGdReqFlag(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID())) {
                            tblRowCenterGd.setVisibility(View.VISIBLE);
                        } else {
                            tblRowCenterGd.setVisibility(View.GONE);
                        }

                        if (DatabaseUtils.getQRReqFlag(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID()).equalsIgnoreCase("Y")) {
                            llQR.setVisibility(View.VISIBLE);
                        } else {
                            llQR.setVisibility(View.GONE);
                        }
                    } else {
                        tblRowCenterGd.setVisibility(View.GONE);
                    }
                } else if(mMode.equalsIgnoreCase("mode_printed") || mMode.equalsIgnoreCase("mode_view")) {
                    btnQR.setVisibility(View.GONE);
                    btnViewQRData.setVisibility(View.VISIBLE);
                } else {
                    btnViewQR.setVisibility(View.GONE);
                }


                ArrayList<String> varietyList = DatabaseUtils.getCommodityGroupVarietyList(LotCollectionActivity.this,
                        DatabaseUtils.getCommodityGroupCodeFromCommodityCode(LotCollectionActivity.this,
                                spnCommodity.getSelectedItem().toString()));

                // The placeholder is inserted at index 0, which shifts every variety one position
                // down.
                varietyList.add(0, "-Select-");
                ArrayAdapter<String> variableAdapter = new ArrayAdapter<String>(LotCollectionActivity.this, R.layout.layout_settings_spinner_item,
                        R.id.layout_settings_lbl_spinner_item, varietyList);
                spnVariety.setAdapter(variableAdapter);

                // To restore a saved variety, the list is fetched again with the same placeholder,
                // so the index found matches the adapter's positions. The saved code is converted
                // to a name first because the lookup compares names.
                if (entryItem != null && !TextUtils.isEmpty(entryItem.getVariety())) {
                    ArrayList<String> lstVariety = DatabaseUtils.getCommodityGroupVarietyList(LotCollectionActivity.this, DatabaseUtils.getCommodityGroupCodeFromCommodityCode(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString()));
                    lstVariety.add(0, "-Select-");
                    spnVariety.setSelection(Utils.getIndex(DatabaseUtils.getVarietyNameFromCode(LotCollectionActivity.this, entryItem.getVariety()), lstVariety));
                } else if (entryItem != null && TextUtils.isEmpty(entryItem.getVariety())) {
                    ArrayList<String> lstVariety = new ArrayList<>();
                    lstVariety.add(0, "-Select-");
                    lstVariety.add(1, "OTHER");
                    ArrayAdapter<String> variableAdapters = new ArrayAdapter<String>(LotCollectionActivity.this, R.layout.layout_settings_spinner_item,
                            R.id.layout_settings_lbl_spinner_item, lstVariety);
                    spnVariety.setAdapter(variableAdapters);
                    spnVariety.setSelection(1);
                }
                // With no lot loaded, entryItem.getBagType throws, and the catch falls back to the
                // bag type kept in preferences. Any failure there is ignored, and the selection
                // stays where the new adapter put it.
                try {
                    spnBagType.setSelection(Utils.getIndex(entryItem.getBagType(), bagTypes));
                } catch (Exception ex) {
                    try {
                        spnBagType.setSelection(Utils.getIndex(preferences.getBagType(), bagTypes));
                    } catch (Exception ex1) {

                    }
                }

                // Index 0 fills the daily limit and index 1 fills the commodity limit.
                String[] utilization = DatabaseUtils.GetUtilizationLimitsByCommodity(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString());
                edtDailyLimit.setText(utilization[0]);
                edtCommLimit.setText(utilization[1]);

                // Farmer utilization is fetched only when a farmer ID is entered and the lot is
                // new or still SAVED. Outside new mode, entryItem must be set because its status
                // is read.
                if (!TextUtils.isEmpty(edtFarmerId.getText().toString()) && (mMode.equalsIgnoreCase("mode_new") || entryItem.getStatus().equalsIgnoreCase("SAVED"))) {
                    fetchFarmerUtilization(edtFarmerId.getText().toString(), spnCommodity.getSelectedItem().toString());
                }
            } else {
                ArrayList<String> lstVariety = new ArrayList<>();
                lstVariety.add("--Select--");
                ArrayAdapter<String> bagTypeAdapter = new ArrayAdapter<>(LotCollectionActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, lstVariety);
                spnBagType.setAdapter(bagTypeAdapter);
                spnBagType.setSelection(0);
                edtDailyLimit.setText("");
                edtCommLimit.setText("");
            }

            // After either branch the commodity parameter UI is rebuilt. Assay parameters stay
            // read-only in view mode and for lots whose status is QUANTITY EXCEEDS.
            prepareCommodityParamUI();

            if (mMode.equalsIgnoreCase("mode_view")) {
                setAssayParamEditable(false);
            } else {
                if (entryItem != null && !TextUtils.isEmpty(entryItem.getStatus()) && entryItem.getStatus().equalsIgnoreCase("QUANTITY EXCEEDS")) {
                    setAssayParamEditable(false);
                } else {
                    setAssayParamEditable(true);
                }
            }

            // View mode reads the rate stored on the lot, while other modes read the commodity
            // rate from the database. Both use the same sentinels, so the same three outcomes
            // follow.
            try {
                if (mMode.equalsIgnoreCase("mode_view")) {

                    double rateFromDB = entryItem.getRate();
                    if (rateFromDB == -1) {
                        //user input option
                        isRateAcceptedFromUser = true;
                        edtRate.setEnabled(true);
                        edtRate.setText("");
                    } else if (rateFromDB == -2) {
                        //No Price Exists
                        isRateAcceptedFromUser = false;
                        edtRate.setEnabled(false);
                        edtRate.setText("");
                    } else {
                        //Price configured in DB
                        isRateAcceptedFromUser = false;
                        edtRate.setEnabled(false);
                        edtRate.setText("" + rateFromDB);
                    }
                } else {
                    double rateFromDB = DatabaseUtils.getCommodityRateFromDB(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString());
                    // An edited lot keeps its own saved rate when the commodity still takes user
                    // entry and has not been changed. For example, a saved rate of 2500.0 shows as
                    // 2500.0 instead of an empty field.
                    if (mMode.equalsIgnoreCase("mode_edit") && rateFromDB == -1 && entryItem.getCommodity().equalsIgnoreCase(spnCommodity.getSelectedItem().toString())) {
                        isRateAcceptedFromUser = true;
                        edtRate.setEnabled(true);
                        edtRate.setText("" + entryItem.getRate());
                    } else if (rateFromDB == -1) {
                        //user input option
                        isRateAcceptedFromUser = true;
                        edtRate.setEnabled(true);
                        edtRate.setText("");
                    } else if (rateFromDB == -2) {
                        //No Price Exists
                        isRateAcceptedFromUser = false;
                        edtRate.setEnabled(false);
                        edtRate.setText("");
                    } else {
                        //Price configured in DB
                        isRateAcceptedFromUser = false;
                        // Concatenating with an empty string shows a configured rate of 2183 as
                        // 2183.0.
                        edtRate.setText("" + rateFromDB);
                        edtRate.setEnabled(false);
                    }
                }

                // The amount follows the rate mode. User rates go through calculateAmt with
                // quantity and rate, where an empty field counts as 0. Configured rates go through
                // calculatePrice on the quantity. Printed and view modes show the stored price.
                if (isRateAcceptedFromUser) {
                    if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
                        edtAmount.setText("" + calculateAmt(TextUtils.isEmpty(edtTotalQty.getText()) ? 0.0 : Double.parseDouble(edtTotalQty.getText().toString()), !TextUtils.isEmpty(edtRate.getText()) ? Double.parseDouble(edtRate.getText().toString()) : 0.0));
                    } else {
                        edtAmount.setText("" + entryItem.getPrice());
                    }
                } else {
                    if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
                        // An empty quantity makes parseDouble throw here. The empty catch below
                        // swallows it, and the amount keeps its previous text.
                        edtAmount.setText("" + calculatePrice(Double.parseDouble(edtTotalQty.getText().toString())));
                    } else {
                        edtAmount.setText("" + entryItem.getPrice());
                    }
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };


    /**
     * The button is disabled and guarded against a double tap before anything launches. When
     * authentication is required, a farmer registration with a TAC id is needed, and a verified
     * Aadhaar or mobile number shows the KYC dialog instead of launching.
     */
    View.OnClickListener onAdharButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            btnAdharAuthentication.setEnabled(false);
            Utils.preventTwoClick(btnAdharAuthentication);
            if (isAadhaarAuthRequiredForLot()) {
                if (_farmerRegistration != null && !TextUtils.isEmpty(_farmerRegistration.getFarmerTacId())) {
                    if (isAadharVerified() || isMobileVerified()) {
                        showKycDialog();
                    } else {
                        // The request carries the hashed and encrypted values, farmer ID, season
                        // and commodity to AadharAuthenticationActivity under the details extra.
                        // The spinners must have selected items.
                        ModelAadharOtp item = new ModelAadharOtp();
                        item.setHashAdharNo(aadharHash);
                        item.setEncryptAdharNo(aadharEncrypt);
                        item.setFarmerId(edtFarmerId.getText().toString());
                        item.setSeason(spn_season_id.getSelectedItem().toString());
                        item.setCommodity(spnCommodity.getSelectedItem().toString());

                        Intent intent = new Intent(getApplicationContext(), AadharAuthenticationActivity.class);
                        intent.putExtra("details", item);
                        activityResultLauncher.launch(intent);
                    }
                } else {
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Lot Collection",
                            "Farmer ID not found").show();
                }
            } else {
                // When authentication is not required, the same request launches unconditionally.
                ModelAadharOtp item = new ModelAadharOtp();
                item.setHashAdharNo(aadharHash);
                item.setEncryptAdharNo(aadharEncrypt);
                item.setFarmerId(edtFarmerId.getText().toString());
                item.setSeason(spn_season_id.getSelectedItem().toString());
                item.setCommodity(spnCommodity.getSelectedItem().toString());

                Intent intent = new Intent(getApplicationContext(), AadharAuthenticationActivity.class);
                intent.putExtra("details", item);
                activityResultLauncher.launch(intent);
            }
        }
    };

    /**
     * Printing is allowed only in view mode. On Android 12 and later, the Bluetooth connect, scan
     * and advertise permissions are requested with request code 1. Earlier versions ask the system
     * to turn Bluetooth on.
     */
    View.OnClickListener onPrintClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Utils.preventTwoClick(view);
            if (mMode.equalsIgnoreCase("mode_view")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    String[] permission = {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE};
                    ActivityCompat.requestPermissions(LotCollectionActivity.this, permission, 1);
                } else {
                    Intent enableBlueTooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBlueTooth, REQUEST_ENABLE_BLUETOOTH_SCREEN);
                }
            } else {
                DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, "Lot is not yet submitted.").show();
            }
        }
    };

    /**
     * Recomputes the amount whenever the quantity changes. Quantity text that fails to parse, such
     * as empty or a lone '.', counts as 0.
     */
    TextWatcher qtyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isRateAcceptedFromUser) {
                double qty = 0;

                try {
                    qty = Double.parseDouble(s.toString());
                } catch (Exception e) {

                }
                // A blank rate or a rate of '.' counts as 0, so typing 10 with a blank rate passes
                // 10 and 0.0 to calculateAmt.
                edtAmount.setText("" + calculateAmt(qty, !TextUtils.isEmpty(edtRate.getText().toString().trim()) && !edtRate.getText().toString().trim().equals(".") ? Double.parseDouble(edtRate.getText().toString().trim()) : 0.0));
            } else {
                if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
                    double qty = 0;

                    try {
                        qty = Double.parseDouble(s.toString());
                    } catch (Exception e) {

                    }
                    // For configured-rate lots in new and edit modes, the price comes from the
                    // quantity alone.
                    edtAmount.setText("" + calculatePrice(qty));
                } else {
                    // Other modes show the stored price rounded half up to two places, so 1234.565
                    // shows as 1234.57. entryItem must be set here.
                    edtAmount.setText("" + entryItem.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP));
                }

            }
        }
    };

    /**
     * Recomputes the amount whenever the rate changes. A rate that fails to parse counts as 0, and
     * a blank quantity or a quantity of '.' also counts as 0.
     */
    TextWatcher rateWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            double rate = 0;

            try {
                rate = Double.parseDouble(editable.toString());
            } catch (Exception e) {

            }
            edtAmount.setText("" + calculateAmt(rate, !TextUtils.isEmpty(edtTotalQty.getText().toString().trim()) && !edtTotalQty.getText().toString().trim().equals(".") ? Double.parseDouble(edtTotalQty.getText().toString().trim()) : 0.0));

        }
    };

    /**
     * Language broadcasts carry an int extra. A value of 2 selects language 2, and any other
     * value, including a missing extra read as 0, selects language 1. The switch is posted to the
     * UI thread.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final int message = intent.getIntExtra("language", 0);
            LotCollectionActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (message == 2) {
                        setupDataLanguageSpecific(2);
                    } else {
                        setupDataLanguageSpecific(1);
                    }
                }
            });
        }
    };

    /**
     * Drops an insertion when the inserted text as a whole occurs in blockCharacterSet, as when a
     * single '#' is typed. Returning null accepts the input unchanged.
     */
    private InputFilter blockingFilter = new InputFilter() {
        String blockCharacterSet = "|;:=`~^#`'[]<>÷%";

        @Override
        public CharSequence filter(CharSequence source, int start,
                                   int end, Spanned dest, int dstart, int dend) {

            if (source != null && blockCharacterSet.contains(source + "")) {
                return "";
            }
            return null;
        }
    };
}
