package com.fenvivio.msp.pc.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.UserStateDetails;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelFarmerRegistrationResponse;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.DownloadImage;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FarmerModificationActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {

    private TextView txtTitleBarText;
    private TextView tvAadharLabel1;
    private Button btnAadhaarAuthentication;
    private EditText edtFirstName;
    private EditText edtMobileNo;
    private ImageButton btnsendOtp;
    /// <summary> Image captured by camera or picked from gallery. </summary>
    private File tempImage;
    private boolean isFromScan = false;
    private AppPreferences _pref;
    private FileManager fileManager;
    private byte[] profileImgByteArray;

    /**
     * Set to true once a new image is saved and stamped onto every image item stored afterwards.
     */
    private boolean isModificationImageCaptured;
    private boolean isBasicModified;

    String _farmerTacId, _oldIdProofNo, _oldIdProofType, _adharEncyrpt;
    private String _id;
    private int _mode = 0;
    private ImageView ivProfileImg;

    /// <summary> Action bar. </summary>
    MenuItem menuItemImgages = null;
    MenuItem menuItemNew = null;
    MenuItem menuItemView = null;
    MenuItem menuItemUpload = null;

    private ModelFarmerRegistration _farmerRegistration;
    private AlertDialog alertDialog;


    private ActivityResultLauncher<Intent> activityResultLauncher;
    private boolean check1, aadharAuthenticationCompleted;
    private String authType;
    private String aadhrNo;

    ModelFarmerRegistrationResponse response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_farmer_modification);

        Utils.parseBundle(this, getIntent());

        _pref = new AppPreferences(this);
        fileManager = new FileManager(this);

        UMPPCPaddyProApp.setOnSMSReceiveListener(this);

        if (getIntent() != null) {
            // Without this extra, _farmerRegistration stays null and the image menu items are
            // hidden.
            ModelFarmerRegistrationResponse serializableExtra = (ModelFarmerRegistrationResponse) getIntent().getSerializableExtra("_farmerRegistration");
            response = serializableExtra;
            if (serializableExtra != null) {
                try {
                    _farmerRegistration = serializableExtra.getFarmerObject();
                    _farmerTacId = _farmerRegistration.getFarmerTacId();
                    _oldIdProofNo = _farmerRegistration.getIdProofNumber();
                    // _id and _oldIdProofNo both keep the ID proof number as it was when the
                    // screen opened.
                    _id = _farmerRegistration.getIdProofNumber();
                    _oldIdProofType = _farmerRegistration.getIdProofType();
                    _adharEncyrpt = _farmerRegistration.getNewAadhaarEncrypt();
                    // A profile image file already under the farmer image directory is used if it
                    // exists; otherwise the image is downloaded.
                    if (!TextUtils.isEmpty(_farmerRegistration.getProfImgPath())) {
                        String cropURL = fileManager.getFarmerImageDirectoryPath() + File.separator + _farmerRegistration.getProfImgPath();
                        File cropImgFile = new File(cropURL);
                        if (cropImgFile.exists()) {
                            Bitmap cropBmp = null;
                            try {
                                cropBmp = BitmapFactory.decodeFile(cropURL);
                                ByteArrayOutputStream blob = new ByteArrayOutputStream();
                                // Re-encoding as JPEG at quality 100 makes profileImgByteArray
                                // hold JPEG bytes, as it does after a camera capture. If the file
                                // can't be decoded, cropBmp is null, the exception is caught, and
                                // the array stays unset.
                                cropBmp.compress(Bitmap.CompressFormat.JPEG, 100, blob);
                                ivProfileImg = findViewById(R.id.ivProfileImg);
                                ivProfileImg.setImageBitmap(cropBmp);
                                profileImgByteArray = blob.toByteArray();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            downloadProfileImage();
                        }
                    } else {
                        downloadProfileImage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        initActionBar();


        initUI();

        // registerForActivityResult has to be called during onCreate, before the activity is
        // started, or the launcher throws when used.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Result code 100 carries "authType" and marks Aadhaar KYC as done for
                        // this instance; with no data intent, nothing changes.
                        if (result.getResultCode() == 100) {
                            Intent data = result.getData();
                            if (data != null) {
                                Bundle bundle = data.getExtras();
                                authType = bundle.getString("authType");
                                btnAadhaarAuthentication.setVisibility(View.GONE);
                                tvAadharLabel1.setVisibility(View.VISIBLE);
                                tvAadharLabel1.setText("Aadhaar authentication completed.");
                                DatabaseUtils.getInstance().updateKycFlag1(FarmerModificationActivity.this, _pref.getInstanceID(),
                                        "Y", "Y", authType, _farmerRegistration.getNewAadhaarHash(), _farmerRegistration.getNewAadhaarEncrypt());
                                aadharAuthenticationCompleted = true;
                                btnAadhaarAuthentication.setVisibility(View.GONE);
                            }
                        } else if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            String pidInfo = data.getStringExtra("PID_DATA");
                            Logger.log("PID_INFO" + pidInfo);
                            if (pidInfo.contains("Device Unavailable")) {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Aadhaar Authentication", "Device not connected").show();
                            } else if (pidInfo.contains("Capture timeout error")) {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Aadhaar Authentication", "Please scan fingerprint").show();
                            } else {
                                fingerPrintAuthAPICall(pidInfo, aadhrNo, check1);
                            }

                        } else if (result.getResultCode() == RESULT_CANCELED) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Aadhaar Authentication", "Device not available").show();
                        }
                    }
                });
        if (_mode == 0) {
            btnAadhaarAuthentication.setVisibility(View.GONE);
        }

        // for enabling or disabling send OTP button  and also mobile number //

        if (!isAadharVerified() && !isMobileVerified()) {
            edtMobileNo.setEnabled(true);
            btnsendOtp.setEnabled(true);
        } else {
            edtMobileNo.setEnabled(false);
            btnsendOtp.setEnabled(false);
        }

        // for enabling and disabling aadhar authentication button based on the center's Aadhaar requirement flag //
        if (DatabaseUtils.getAadhaarReqFlag(this, _pref.getCenterID())) {
            btnAadhaarAuthentication.setVisibility(View.VISIBLE);
        } else {
            btnAadhaarAuthentication.setVisibility(View.GONE);
        }

    }


    private void downloadProfileImage() {
        new DownloadImage(this, this).downloadImage(_farmerRegistration, _pref.getStateCode());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_farm_reg, menu);

        menuItemImgages = (MenuItem) menu.findItem(R.id.menu_farm_reg_capture_image);
        menuItemNew = (MenuItem) menu.findItem(R.id.menu_farm_reg_capture_img_new);
        menuItemView = (MenuItem) menu.findItem(R.id.menu_farm_reg_capture_img_view);
        menuItemUpload = (MenuItem) menu.findItem(R.id.menu_farm_reg_capture_img_upload);
        // The upload item is always hidden; the other three appear only when a farmer record was
        // loaded.
        if (_farmerRegistration != null) {
            menuItemImgages.setVisible(true);
            menuItemNew.setVisible(true);
            menuItemView.setVisible(true);
            menuItemUpload.setVisible(false);
        } else {
            menuItemImgages.setVisible(false);
            menuItemNew.setVisible(false);
            menuItemView.setVisible(false);
            menuItemUpload.setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_farm_reg_capture_img_new: {
                takeNewPhoto();
                break;
            }

            case R.id.menu_farm_reg_capture_img_view: {
                Intent farmerImgActivity = new Intent(this, ViewFarmerImages.class);
                farmerImgActivity.putExtra("_ftacid", _farmerTacId);
                // The viewer gets the farmer's TAC id and shows only images of type "ID".
                farmerImgActivity.putExtra("_imageType", "ID");
                startActivity(farmerImgActivity);
                break;
            }

            case R.id.menu_farm_reg_capture_img_upload: {
                executeUploadImageTask();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The client is initialised on every resume, and the outcome of that is ignored.
        AWSMobileClient.getInstance().initialize(this, new Callback<UserStateDetails>() {
            @Override
            public void onResult(UserStateDetails userStateDetails) {
            }

            @Override
            public void onError(Exception e) {
            }
        });
        // Dismisses a dialog left open from before the activity was paused.
        if (alertDialog != null)
            alertDialog.dismiss();
        getFlag(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 405 is matched before any result code is looked at. An "abc" extra of 100
        // relaunches the camera with the same request code, so this repeats until the camera
        // returns another value; only then is the static CustomCameraActivity.bitmap read.
        if (requestCode == 405) {
            if (data != null) {
                Bundle extras = data.getExtras();
                int code = extras.getInt("abc");
                if (code == 100) {
                    Intent intent = new Intent(getApplicationContext(), CustomCameraActivity.class);
                    intent.putExtra("abc", 100);
                    intent.putExtra("LIVE_IMAGE_CAPTURE", "REG");
                    startActivityForResult(intent, 405);
                } else {
                    ByteArrayOutputStream blob = new ByteArrayOutputStream();
                    CustomCameraActivity.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, blob);
                    ivProfileImg.setImageBitmap(CustomCameraActivity.bitmap);
                    profileImgByteArray = blob.toByteArray();

                }
            }
        } else if (resultCode == 12345) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras.containsKey("isBasicModified")) {
                    isBasicModified = extras.getBoolean("isBasicModified");
                }

            }
        } else if (resultCode == 102) {
            // Nothing to do here

        } else if (resultCode == Activity.RESULT_OK) {
            // A scan result returns the record under "_obj". It sets isFromScan and _mode 937 only
            // when a record is present.
            if (requestCode == 34347) {
                if (data != null) {
                    Bundle extras = data.getExtras();

                    Utils.parseBundle(this, data);
                    _farmerRegistration = (ModelFarmerRegistration) extras.get("_obj");
                    if (_farmerRegistration != null) {
                        isFromScan = true;
                        _mode = 937;
                        edtFirstName.requestFocus();
                    }
                }
            } else if (requestCode == 5364) {
                // This relies on tempImage already pointing at the file the camera wrote to. The
                // scaled file is saved as an "ID" image flagged as modified.
                try {

                    isModificationImageCaptured = true;
                    Utils.scaleBitmap(tempImage);

                    ModelLandImageItem imageItem = new ModelLandImageItem(_farmerTacId, null, null, null, "ID",
                            tempImage.getAbsolutePath(), Utils.getSQLiteDate(Utils.getDate()), false).setIsModified(isModificationImageCaptured);
                    DatabaseUtils.insertOrUpdateFarmerImageItem(this, imageItem);

                    DialogUtils.getSimpleDialog(this, R.string.str_menu_farmer_basic_menu_new_image, "Image saved successfully.").show();
                } catch (Exception e) {
                    Logger.log(e);
                }

            } else if (requestCode == 1564) {
                if (data != null) {
                    try {
                        isModificationImageCaptured = true;

                        Uri selectedImage = data.getData();
                        InputStream is = getContentResolver().openInputStream(selectedImage);
                        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

                        // The whole picked stream is buffered in memory in 4096-byte reads, then
                        // written to a new "ID" image file.
                        int bufferSize = 4096;
                        byte[] buffer = new byte[bufferSize];

                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            byteBuffer.write(buffer, 0, len);
                        }

                        tempImage = new File(fileManager.generateFarmerImageByType(this, "ID"));
                        FileOutputStream fileOutPutStream = new FileOutputStream(tempImage.getAbsolutePath());
                        fileOutPutStream.write(byteBuffer.toByteArray());
                        fileOutPutStream.flush();
                        fileOutPutStream.close();

                        // A scaling failure is tolerated, and the unscaled copy is still saved;
                        // any other failure shows "Image selection failed."
                        try {
                            Utils.scaleBitmap(tempImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        {
                            ModelLandImageItem imageItem = new ModelLandImageItem(_farmerTacId, null, null, null, "ID",
                                    tempImage.getAbsolutePath(), Utils.getSQLiteDate(Utils.getDate()), false).setIsModified(isModificationImageCaptured);
                            DatabaseUtils.insertOrUpdateFarmerImageItem(this, imageItem);

                            DialogUtils.getSimpleDialog(this, R.string.str_menu_farmer_basic_menu_new_image, "Image saved successfully.").show();
                        }
                    } catch (Exception e) {
                        Logger.log(e);
                        DialogUtils.getSimpleDialog(this, R.string.str_menu_farmer_basic_menu_new_image,
                                "Image selection failed.").show();
                    }
                }
            } else {
                // Any other RESULT_OK request re-reads the record by trimmed ID proof number and
                // type to refresh its sync status and TAC id; a synced record sets _mode to 9398,
                // otherwise focus moves to the first name.
                if (_farmerRegistration != null) {
                    _farmerRegistration.setSynced(Utils.convertSyncStatus(DatabaseUtils.getFarmerStatusFromDB(this,
                            _farmerRegistration.getIdProofNumber().trim(), _farmerRegistration.getIdProofType())));
                    ModelFarmerRegistration tempReg = DatabaseUtils.getFarmerFromDB(this, _farmerRegistration
                            .getIdProofNumber().trim(), _farmerRegistration.getIdProofType(), null);
                    _farmerRegistration.setFarmerTacId(tempReg.getFarmerTacId());
                    if (_farmerRegistration.isSynced())
                        _mode = 9398;
                    else edtFirstName.requestFocus();
                }
            }
        } else {
            // Same refresh as the RESULT_OK fallback above, applied to every remaining result
            // code, including a cancelled one.
            if (_farmerRegistration != null) {
                _farmerRegistration.setSynced(Utils.convertSyncStatus(DatabaseUtils.getFarmerStatusFromDB(this,
                        _farmerRegistration.getIdProofNumber().trim(), _farmerRegistration.getIdProofType())));
                ModelFarmerRegistration tempReg = DatabaseUtils.getFarmerFromDB(this, _farmerRegistration
                        .getIdProofNumber().trim(), _farmerRegistration.getIdProofType(), null);
                _farmerRegistration.setFarmerTacId(tempReg.getFarmerTacId());
                if (_farmerRegistration.isSynced())
                    _mode = 9398;
                else edtFirstName.requestFocus();
            }
        }
    }

    private void initActionBar() {
        Toolbar toolBar = findViewById(R.id.toolbar_farm_modification);

        setSupportActionBar(toolBar);

        getSupportActionBar().setCustomView(R.layout.layout_farmer_registration_title_bar);
        // setDisplayOptions replaces all display flags, so home is re-enabled on the next lines
        // after the custom title.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        txtTitleBarText = getSupportActionBar().getCustomView().findViewById(R.id.layout_farm_reg_title_bar_txt_title);
        txtTitleBarText.setText(R.string.farm_modification_title);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

}
