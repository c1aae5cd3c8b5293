/*
 * Drives the lot collection screen: onCreate reads the incoming lot from the intent and loads its
 * stored QR codes. It then builds the toolbar and views and registers one result launcher. That
 * launcher's callback branches on the returned result code to record Aadhaar authentication, pass
 * fingerprint PID data on for verification, or take the QR list from printing or scanning. The
 * older onActivityResult path handles the scan request and live-photo capture, which it reads from
 * static fields of CustomCameraActivity. The fields lotQrList, aadharAuthenticationCompleted and
 * profileImgByteArray carry state between these callbacks and the rest of the class.
 */
package com.fenvivio.msp.pc.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.models.ModelAadharOtp;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.printer.FindPrinter;
import com.fenvivio.msp.pc.qr.activities.GenerateQRActivity;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Receives SMS and image callbacks through the two listener interfaces, alongside its own activity
 * results.
 */
public class LotCollectionActivity extends AppCompatActivity
        implements OnSMSReceiveListener, ImageListener {

    /**
     * Checked case-insensitively against "mode_edit" only after initUI in onCreate, so any change
     * to it must happen before that check to affect button and bag-count state.
     */
    private String mMode = "mode_new";
    private AppPreferences preferences;
    private FindPrinter mFindPrinter = null;
    private TextView titleBarText;
    private ImageButton titleBarBtnBack;
    private EditText edtLotId, edtNoOfBags;
    private Button btnGenerateQr, btnScanQr, btnAdharAuthentication;
    private ImageView ivProfileImg;
    /**
     * Holds the live photo as JPEG bytes at quality 100; it is set only when request 405 returns a
     * finished capture.
     */
    private byte[] profileImgByteArray;

    /**
     * Read together with edit mode at the end of onCreate to decide whether the Aadhaar button or
     * the completed label is shown.
     */
    private boolean isAadhaarAuthRequiredForLot;
    boolean isPDFSupported;

    private String profImg;
    private String aadhrNo;
    private ModelLot entryItem;
    private ModelFarmerRegistration _farmerRegistration;
    private TextView tvAadharLabel;
    private FileManager fileManager;
    private ModelAadharOtp modelAadharOtpIntent;

    private boolean aadharAuthenticationCompleted;
    private String authType;
    /**
     * Starts from the database for an existing lot and is replaced wholesale by the list returned
     * after QR printing or scanning.
     */
    private ArrayList<String> lotQrList;
    ArrayList<String> seasonIDStringList;
    private ActivityResultLauncher<Intent> activityResultLauncher;

    /**
     * Passed unchanged into fingerPrintAuthAPICall when PID data comes back.
     */
    private boolean check1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_create_gate_entry);
        // Clears the static capture file so a photo left from an earlier camera session is not
        // picked up by this screen.
        CustomCameraActivity.file = null;
        seasonIDStringList = new ArrayList<>();
        // Runs before handleIntent and before preferences are used.
        Utils.parseBundle(LotCollectionActivity.this, getIntent());
        preferences = new AppPreferences(LotCollectionActivity.this);
        entryItem = handleIntent(getIntent());
        if (entryItem != null) {
            profImg = entryItem.getFarmerCropLiveImg();
            String lotId;
            // A lot id with a bracketed suffix is cut at the first "(" before the QR lookup, so
            // "L12(A)" is looked up as "L12"; split takes a regex, hence the escaped bracket.
            if (entryItem.getLotId().contains("(")) {
                String[] temp = entryItem.getLotId().split("\\(");
                lotId = temp[0];
                String lotIdTemp = temp[1];
            } else {
                lotId = entryItem.getLotId();
            }
            // Loaded only when an existing lot came in the intent; for a new lot the list stays
            // null until a QR result arrives.
            lotQrList = DatabaseUtils.getQRDetails(LotCollectionActivity.this, lotId);
        }
        fileManager = new FileManager(LotCollectionActivity.this);
        mFindPrinter = new FindPrinter(LotCollectionActivity.this);
        setupActionBar();
        initUI(entryItem);
        if (getIntent() != null)
            modelAadharOtpIntent = (ModelAadharOtp) getIntent().getExtras().getSerializable("details");
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mFindPrinter = new FindPrinter(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            isPDFSupported = true;
        }

        // Registered in onCreate because activity result launchers must be registered before the
        // activity is started.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Code 100 marks finished Aadhaar authentication. It stores the auth type,
                        // swaps the button for the completed label and writes both the KYC flags
                        // and the lot's auth flag, keyed by the farmer TAC id and the current lot
                        // id text, so _farmerRegistration must be set by now.
                        if (result.getResultCode() == 100) {
                            Intent data = result.getData();
                            if (data != null) {
                                Bundle bundle = data.getExtras();
                                authType = bundle.getString("authType");
                                btnAdharAuthentication.setVisibility(View.GONE);
                                tvAadharLabel.setText("Aadhaar authentication completed.");
                                tvAadharLabel.setVisibility(View.VISIBLE);
                                aadharAuthenticationCompleted = true;
                                DatabaseUtils.getInstance().updateKycFlag2(LotCollectionActivity.this, preferences.getInstanceID(), "Y", "Y", authType, _farmerRegistration.getFarmerTacId());
                                DatabaseUtils.getInstance().updateAadharAuthFlagLot(LotCollectionActivity.this, _farmerRegistration.getFarmerTacId(), "Y", edtLotId.getText().toString());
                            }
                        } else if (result.getResultCode() == RESULT_OK) {
                            // Fingerprint capture result
                            Intent intent = result.getData();
                            // Fingerprint results are told apart by plain text markers in the PID
                            // string; only data without either marker is sent on with aadhrNo and
                            // check1.
                            String pidData = intent.getStringExtra("PID_DATA");
                            Logger.log("PID_INFO" + pidData);
                            if (pidData.contains("Device Unavailable")) {
                                DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Aadhaar Authentication", "Device not connected").show();
                            } else if (pidData.contains("Capture timeout error")) {
                                DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Aadhaar Authentication", "Please scan fingerprint").show();
                            } else {
                                fingerPrintAuthAPICall(pidData, aadhrNo, check1);
                            }
                        } else if (result.getResultCode() == GenerateQRActivity.QR_PRINT_RESULT_CODE) {
                            Intent data = result.getData();
                            if (data != null) {
                                lotQrList = data.getStringArrayListExtra("LOT_QR_LIST");
                                // After printing, the scan button is hidden, so codes for a lot
                                // come from one source only.
                                btnScanQr.setVisibility(View.INVISIBLE);
                            }
                        } else if (result.getResultCode() == 209) {
                            // Lot QR codes were scanned
                            Intent data = result.getData();
                            if (data != null) {
                                lotQrList = data.getStringArrayListExtra("LOT_QR_LIST");
                                // After scanning, generation is hidden and the bag count is
                                // locked, since the count is tied to the codes just scanned.
                                btnGenerateQr.setVisibility(View.INVISIBLE);
                                edtNoOfBags.setEnabled(false);
                            }
                        } else if (result.getResultCode() == RESULT_CANCELED) {
                            // Any cancelled launch is reported as an unavailable device, whatever
                            // was started.
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Aadhaar Authentication", "Device not available").show();
                        }
                    }
                });
        // In edit mode the bag count is locked, and the auth button is hidden when neither Aadhaar
        // nor mobile is verified.
        if (mMode.equalsIgnoreCase("mode_edit")) {
            edtNoOfBags.setEnabled(false);
            if (!(isAadharVerified() || isMobileVerified())) {
                btnAdharAuthentication.setVisibility(View.GONE);
            }
        }
        // Runs after the block above, so when Aadhaar auth is required it can show the button
        // again: the auth flag shows the button, otherwise the completed label.
        if (mMode.equalsIgnoreCase("mode_edit") && isAadhaarAuthRequiredForLot) {
            if (isAadharAuthFlag()) {
                btnAdharAuthentication.setVisibility(View.VISIBLE);
                tvAadharLabel.setVisibility(View.GONE);
            } else {
                btnAdharAuthentication.setVisibility(View.GONE);
                tvAadharLabel.setVisibility(View.VISIBLE);
                tvAadharLabel.setText("Aadhaar authentication completed.");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 8687 comes back from a screen started elsewhere and always triggers scan(),
        // whatever the result.
        if (requestCode == 8687) {
            scan();
        } else if (requestCode == 405) {
            if (data == null)
                return;
            int abc = data.getExtras().getInt("abc");
            // A value of 100 means retake: the camera is started again with the same request code,
            // so this branch repeats until some other value is returned.
            if (abc == 100) {
                // Retake the live image
                Intent i = new Intent(getApplicationContext(), CustomCameraActivity.class);
                i.putExtra("abc", 100);
                i.putExtra("LIVE_IMAGE_CAPTURE", "LOT");
                i.putExtra("farmerId", entryItem.getFarmerId());
                startActivityForResult(i, 405);
            } else {
                // The captured bitmap is read from CustomCameraActivity's static field, shown in
                // the profile view, and kept as JPEG bytes at full quality.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                Bitmap bm = CustomCameraActivity.bitmap;
                bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                ivProfileImg.setImageBitmap(CustomCameraActivity.bitmap);
                profileImgByteArray = bytes.toByteArray();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Replaces the toolbar title with a custom layout and appends the centre id, so a layout title
     * "T" with centre "C" reads "T - C"; preferences must already exist, which onCreate ensures by
     * creating them first.
     */
    private void setupActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_lot_collection);
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(R.layout.layout_create_gate_entry_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        titleBarText = (TextView) getSupportActionBar()
                .getCustomView()
                .findViewById(R.id.layout_create_gate_entry_title_bar_txt_title);
        titleBarBtnBack = (ImageButton) getSupportActionBar()
                .getCustomView()
                .findViewById(R.id.layout_create_gate_entry_title_bar_btn_back);

        titleBarBtnBack.setOnClickListener(onCancelClickListener);

        String title = titleBarText.getText() + " - " + preferences.getCenterID();
        titleBarText.setText(title);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    /**
     * Handler wired to the custom back button in setupActionBar.
     */
    View.OnClickListener onCancelClickListener;

}
