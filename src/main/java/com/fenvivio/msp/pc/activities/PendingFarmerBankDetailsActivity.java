/*
 * Lets a user enter, save and submit a farmer's bank account details, and, once those details are
 * synced, attach "BD" images to the farmer. handleIntent picks the starting _mode from the "_obj"
 * extra, setupData fills the fields, and handleUI enables or disables the form and the image menu
 * according to _mode. A save writes _bankDetails to the local database and recomputes isIFSCValid,
 * which gates every server submission of the bank details. Submit first syncs the farmer
 * registration when it is not yet synced, copying the returned farmer TAC id into _bankDetails and
 * formatting msgToDisplay before the bank details are sent. Each server call has a direct form and
 * a RouteTask-based form that runs after a USER_NOT_LOGGED_IN or server-down error, and SMS tasks
 * are used when no network is present. SMS replies arrive in onMessageReceive, which switches the
 * screen to read-only on the same result code that marks server success.
 */
package com.fenvivio.msp.pc.activities;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.UserStateDetails;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.listeners.sms.OnSMSTaskListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelIFSCData;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.tasks.FetchIFSCDataTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SendImageFileDetailsTask;
import com.fenvivio.msp.pc.tasks.SyncFarmBankDetailsTask;
import com.fenvivio.msp.pc.tasks.SyncFarmRegDataTask;
import com.fenvivio.msp.pc.tasks.UploadImagesTask;
import com.fenvivio.msp.pc.tasks.sms.FarmerBankDetailsSMSTask;
import com.fenvivio.msp.pc.tasks.sms.FarmerRegistrationSMSTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The activity registers itself as the app-wide SMS listener in onCreate, so onMessageReceive is
 * how an SMS submission moves the screen to read-only.
 */
public class PendingFarmerBankDetailsActivity extends AppCompatActivity implements OnSMSReceiveListener
{
    private TextView titleTextView;
    private TextView lblAccName;
    private TextView lblAccNo;
    private TextView lblBankName;
    private TextView lblBranch;
    private TextView lblIFSCNo;
    private EditText edtAccName;
    private EditText edtAccNo;

    private EditText edtBankName;
    private EditText edtBranch;
    private AutoCompleteTextView edtIFSCNo;
    private ImageButton btnCancel;
    private ImageButton btnSave;
    private ImageButton btnSubmit;
    private LinearLayout layout_req_btn;
    private ImageButton btnEditBankDetails;
    /**
     * The record being shown or edited. It is null for a new screen until the first save builds it
     * in performSave. Sync, upload and image code all read it, which is why submit saves before it
     * sends anything.
     */
    private ModelBankDetails _bankDetails;
    /**
     * These four values are copied from the launching Intent. Submit, photo capture and the edit
     * button all call trim() on _idProofNumber, so those paths need the "_fipn" extra to be
     * present.
     */
    private String _idProofNumber;
    private String _idProofType;
    private String _mobileNumber;
    private String _farmerId;
    /**
     * A format string that receives the farmer's first name and the returned farmer TAC id, in
     * that argument order, once the registration sync succeeds. The formatted result is stored in
     * msgToDisplay.
     */
    private String farm_reg_msg_registered_en = null;
    /**
     * Screen mode. handleUI makes the form read-only only for Constants.ScreenMode.VIEW_ONLY and
     * editable for any other value. performSave moves NEW to EDIT, and a confirmed success dialog
     * or an SMS reply moves the mode to VIEW_ONLY.
     */
    private int _mode;

    /**
     * Set only when the registration sync succeeds. When the bank sync that follows succeeds with
     * isFarmerRegDone true, this text is shown in place of "Submitted Successfully".
     */
    private String msgToDisplay = null;
    /**
     * performSave recomputes this from the local IFSC table and stores it with the record.
     * executeSyncBankDetailsProcess refuses to send while it is false, and a Retry reuses the
     * value from the last save.
     */
    private boolean isIFSCValid = false;

    /**
     * These message texts are filled by setupDataLanguageSpecific for the chosen language. They
     * stay null if the language value matches none of its cases.
     */
    private String str_farmer_bank_details_en_err_acc_nm;
    private String str_farmer_bank_details_en_err_acc_no;
    private String str_farmer_bank_details_en_err_length_acc_no;
    private String str_farmer_bank_details_en_err_bank;
    private String str_farmer_bank_details_en_err_ifsc_code;
    private String str_farmer_bank_details_en_err_inv_acc_ifsc_code;
    private String str_farmer_bank_details_en_msg_data_sent_success;
    private String str_farmer_bank_details_en_msg_data_save_success;
    private String str_bank_details;

    private AppPreferences preferences;
    private ImageButton btnFetchIFSCData;
    /**
     * executeSyncBankDetailsProcess shows this text when the last save found the IFSC code missing
     * from the local table.
     */
    private String msgInvalidIFSCCode;

    /**
     * The same request code is used when asking for the camera permission and when matching the
     * answer in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * onActivityResult uses this code and REQUEST_CAPTURE_IMAGE to tell a gallery pick from a
     * camera capture. Results with any other request code are ignored.
     */
    private final int PICK_IMAGE = 1564;
    private FileManager fileManager;
    private final int REQUEST_CAPTURE_IMAGE = 5363;
    /**
     * The file the camera writes to, or that a picked image is copied into. It is assigned before
     * the camera intent is fired and read again in onActivityResult, so nothing may replace it in
     * between.
     */
    private File tempImage;

    /**
     * These menu items are null until onCreateOptionsMenu has inflated the menu, which is why
     * handleUI wraps its setVisible calls in try blocks.
     */
    MenuItem menuItemImgages = null, menuItemNew = null, menuItemView = null, menuItemUpload = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_farmer_additional_info_bank_details);

        Utils.parseBundle(PendingFarmerBankDetailsActivity.this, getIntent());

        preferences = new AppPreferences(this);
        fileManager = new FileManager(this);

        // Registers this screen for SMS replies. onDestroy removes the registration only if this
        // screen is still the registered listener.
        UMPPCPaddyProApp.setOnSMSReceiveListener(this);

        // handleIntent must run before setupData, which reads _bankDetails and _mode. init must
        // run before setupActionBar, because init loads str_bank_details, which becomes the title
        // text.
        handleIntent(getIntent());

        init();

        setupActionBar();

        // Fills the fields from _bankDetails, then applies the current mode through handleUI.
        setupData();
    }
    @Override
    protected void onResume()
    {
        super.onResume();

        // The client is initialized again on every resume. Both callbacks are empty, so neither
        // the result nor an error is acted on here.
        AWSMobileClient.getInstance().initialize(this, new Callback<UserStateDetails>()
        {
            @Override
            public void onResult(UserStateDetails result)
            {

            }

            @Override
            public void onError(Exception e)
            {

            }
        });
    }

    @Override
    protected void onDestroy()
    {
        // Clearing only when the registered listener is still this instance leaves a newer
        // screen's registration in place if this screen is destroyed later.
        if (UMPPCPaddyProApp.getOnSMSReceiveListener() == this)
            UMPPCPaddyProApp.setOnSMSReceiveListener(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture or pick arrives with another result code and is ignored, so no image
        // record is created.
        if (resultCode == Activity.RESULT_OK)
        {
            // The camera has already written to tempImage through the EXTRA_OUTPUT URI set in
            // takeFarmerDocumentPhoto, so only scaling and recording remain.
            if (requestCode == REQUEST_CAPTURE_IMAGE)
            {
                // Any failure while scaling, building the item or inserting it lands in the catch
                // below, which only logs. Unlike the gallery path, no record is saved and no
                // failure dialog is shown.
                try
                {
                    // Scale down bitmap
                    Utils.scaleBitmap(tempImage);

                    // Prepare image item
                    ModelLandImageItem imageResult = new ModelLandImageItem(_bankDetails.getFarmerId(),
                            null,
                            null,
                            null,
                            "BD",
                            tempImage.getAbsolutePath(), Utils.getSQLiteDate(Utils.getDate()),false).setIsModified(false);

                    // Insert into database
                    DatabaseUtils.insertOrUpdateFarmerImageItem(PendingFarmerBankDetailsActivity.this, imageResult);

                    /* Display a message */
                    DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_menu_farmer_basic_menu_new_image, "Image saved successfully.").show();

                } catch (Exception exc)
                {
                    Logger.log(exc);
                }

            } else if (requestCode == PICK_IMAGE)
            {

                // The picked content is copied into a new "BD" file path from FileManager, and the
                // stored record holds that file's path, not the content URI.
                try
                {
                    // Any exception from here on, including a null data Intent or a URI that
                    // cannot be opened, ends in the catch at the bottom, which logs it and shows
                    // "Image selection failed."
                    Uri returnUri = data.getData();

                    InputStream inputStream = getContentResolver().openInputStream(returnUri);

                    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

                    // The stream is read in 4096-byte chunks into memory. A 10000-byte image is
                    // read as 4096, 4096 and 1808 bytes; the next read returns -1 and ends the
                    // loop.
                    byte[] buffer = new byte[4096];

                    int size = 0;

                    try
                    {
                        while ((size = inputStream.read(buffer)) != -1)
                        {
                            byteStream.write(buffer, 0, size);
                        }
                    } finally
                    {
                        // Closing in finally releases the content stream even when a read throws
                        // partway through.
                        inputStream.close();
                    }

                    tempImage = new File(fileManager.generateFarmerImageByType(PendingFarmerBankDetailsActivity.this, "BD"));

                    // The whole in-memory image is written in one call and flushed; the finally
                    // block closes the stream even if the write fails.
                    FileOutputStream fileOutputStream = new FileOutputStream(tempImage.getAbsolutePath());

                    try
                    {
                        fileOutputStream.write(byteStream.toByteArray());

                        fileOutputStream.flush();
                    } finally
                    {
                        fileOutputStream.close();
                    }

                    // Here a scaling failure is only printed. The image is still recorded, at its
                    // unscaled size, and the success dialog is shown.
                    try
                    {
                        // Scale down bitmap
                        Utils.scaleBitmap(tempImage);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // Prepare image item
                    ModelLandImageItem imageResult = new ModelLandImageItem(
                            _bankDetails.getFarmerId(),
                            null,
                            null,
                            null,
                            "BD",
                            tempImage.getAbsolutePath(), Utils.getSQLiteDate(Utils.getDate()),false).setIsModified(false);

                    // Insert into database
                    DatabaseUtils.insertOrUpdateFarmerImageItem(PendingFarmerBankDetailsActivity.this, imageResult);

                    /* Display a message */
                    DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_menu_farmer_basic_menu_new_image, "Image saved successfully.").show();

                } catch (Exception exc)
                {
                    // Gallery failures are both logged and reported to the user, while camera
                    // failures are only logged.
                    Logger.log(exc);

                    DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_menu_farmer_basic_menu_new_image, "Image selection failed.").show();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_farm_bank_reg, menu);

        // Initialize menu items
        menuItemImgages = menu.findItem(R.id.menu_farm_bank_reg_capture_image);
        menuItemNew = menu.findItem(R.id.menu_farm_bank_reg_capture_img_new);
        menuItemView = menu.findItem(R.id.menu_farm_bank_reg_capture_img_view);
        menuItemUpload = menu.findItem(R.id.menu_farm_bank_reg_capture_img_upload);

        // The image items are shown only in mode 9398, matching what handleUI sets.
        boolean showImageItems = _mode == Constants.ScreenMode.VIEW_ONLY;
        // handleUI first runs from onCreate, before these items exist, so the same visibility rule
        // is applied again here once they have been found.
        menuItemImgages.setVisible(showImageItems);
        menuItemNew.setVisible(showImageItems);
        menuItemView.setVisible(showImageItems);
        menuItemUpload.setVisible(showImageItems);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every branch falls through to the superclass call, so the method returns the superclass
        // result even for items handled here.
        switch (item.getItemId())
        {
            case R.id.menu_farm_bank_reg_capture_img_new:

                // takeNewPhoto allows capture only for a synced farmer that is still under the
                // per-type image limit.
                takeNewPhoto();

                break;

            case R.id.menu_farm_bank_reg_capture_img_upload:

                // Uploads every unsynced "BD" image of this farmer, then sends the details of the
                // uploaded images.
                executeUploadImageTask();

                break;

            case R.id.menu_farm_bank_reg_capture_img_view:

                Intent intent = new Intent(PendingFarmerBankDetailsActivity.this, ViewFarmerImages.class);

                // The viewer receives the farmer id from _bankDetails and the "BD" type under
                // these keys. _bankDetails is read directly, so it must be set whenever this item
                // can be chosen.
                intent.putExtra("_ftacid", _bankDetails.getFarmerId());
                intent.putExtra("_imageType", "BD");

                startActivity(intent);

                break;

            default:
        }
        return super.onOptionsItemSelected(item);
    }

    private void init()
    {
        // Each view is looked up once here, and every later method assumes these fields are
        // non-null.
        lblAccName = (TextView) findViewById(R.id.layout_farmer_additional_info_bank_det_req_lbl_acc_name);
        lblAccNo = (TextView) findViewById(R.id.layout_farmer_additional_info_bank_det_req_lbl_acc_no);
        lblIFSCNo = (TextView) findViewById(R.id.layout_farmer_additional_info_bank_det_req_lbl_ifsc_code);
        lblBankName = (TextView) findViewById(R.id.layout_farmer_additional_info_bank_det_req_lbl_req_bank_nm);
        lblBranch = (TextView) findViewById(R.id.layout_farmer_additional_info_bank_det_req_lbl_branch);
        edtAccName = (EditText) findViewById(R.id.layout_farmer_additional_info_bank_det_req_edt_acc_name);
        edtAccNo = (EditText) findViewById(R.id.layout_farmer_additional_info_bank_det_req_edt_acc_no);
        edtIFSCNo = (AutoCompleteTextView) findViewById(R.id.layout_farmer_additional_info_bank_det_req_edt_ifsc_code);
        edtBankName = (EditText) findViewById(R.id.layout_farmer_additional_info_bank_det_req_edt_bank_nm);
        edtBranch = (EditText) findViewById(R.id.layout_farmer_additional_info_bank_det_req_edt_branch);
        btnCancel = (ImageButton) findViewById(R.id.layout_farmer_additional_info_bank_det_req_btn_cancel);
        btnSave = (ImageButton) findViewById(R.id.layout_farmer_additional_info_bank_det_req_btn_save);
        btnSubmit = (ImageButton) findViewById(R.id.layout_farmer_additional_info_bank_det_req_btn_submit);
        layout_req_btn = (LinearLayout) findViewById(R.id.layout_farmer_additional_info_bank_det_req_bottom_layout);
        // The bottom layout starts hidden; nothing in this class shows it again.
        layout_req_btn.setVisibility(View.GONE);
        btnEditBankDetails = (ImageButton) findViewById(R.id.layout_farmer_additional_info_bank_det_req_btn_edit);
        btnFetchIFSCData = (ImageButton) findViewById(R.id.layout_farmer_additional_info_bank_ifsc_code_fetch_btn);

        btnEditBankDetails.setVisibility(View.GONE);
        btnFetchIFSCData.setClickable(false);

        /* Adding items to auto complete text view of IFSC Code */
        ArrayList<String> list = DatabaseUtils.getIFSCCodes(PendingFarmerBankDetailsActivity.this);

        ArrayAdapter mainAdditionalRegistrationInfoLandIrrigationInfoIrrigationTypeOtherDropDownAdapter = new ArrayAdapter(PendingFarmerBankDetailsActivity.this, android.R.layout.select_dialog_item, list);

        // With a threshold of 1, the drop-down opens after the first typed character.
        edtIFSCNo.setThreshold(1);

        edtIFSCNo.setAdapter(mainAdditionalRegistrationInfoLandIrrigationInfoIrrigationTypeOtherDropDownAdapter);

        // Choosing a suggestion replaces the text, which first fires the text watcher that clears
        // bank and branch. Then bank and branch are refilled from the local IFSC table for the
        // chosen code.
        edtIFSCNo.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                setdataForSelectedIFSC();
            }
        });

        attachListener();

        // Loads labels and message strings for the stored language. This must come before
        // setupActionBar, which reads str_bank_details.
        setupDataLanguageSpecific(preferences.getLanguage());

        // All five labels are marked as required, but isValid checks only account name, account
        // number, IFSC code and bank name, not the branch.
        Utils.setFieldMandatory(lblAccName);
        Utils.setFieldMandatory(lblAccNo);
        Utils.setFieldMandatory(lblIFSCNo);
        Utils.setFieldMandatory(lblBankName);
        Utils.setFieldMandatory(lblBranch);
    }

    /**
     * Save and submit start hidden. handleUI later makes them visible in an editable mode and
     * keeps them invisible in read-only mode.
     */
    private void attachListener()
    {
        btnCancel.setOnClickListener(onCancelClickListener);
        btnSave.setOnClickListener(onSaveClickListener);
        btnSubmit.setOnClickListener(onSubmitClickListener);
        btnSave.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
        btnFetchIFSCData.setOnClickListener(onFetchIFSCListener);

        // Any change to the IFSC text clears bank and branch and makes both editable again,
        // whether it comes from setupData, a chosen suggestion or typing. Bank and branch filled
        // from a lookup therefore never stay next to a different code.
        edtIFSCNo.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                edtBankName.setText("");
                edtBranch.setText("");
                edtBranch.setEnabled(true);
                edtBankName.setEnabled(true);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
        // init hides the edit button, so this listener runs only if something else makes the
        // button visible.
        btnEditBankDetails.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(PendingFarmerBankDetailsActivity.this, FarmerBankModificationActivity.class);
                // The record is reloaded from the database instead of passing _bankDetails, so the
                // modification screen sees the last saved values. The result comes back under
                // REQ_CODE_FARMER_BANK_DETAILS_ACTIVITY.
                intent.putExtra("_obj", DatabaseUtils.getFarmerBankDetails(PendingFarmerBankDetailsActivity.this, _idProofNumber.trim(), _idProofType, _farmerId));
                intent.putExtra("_fipn", _idProofNumber);
                intent.putExtra("_fipt", _idProofType);
                intent.putExtra("_fmob", _mobileNumber);
                intent.putExtra("_ftacid", _farmerId);
                startActivityForResult(intent, Constants.IntentKeys.REQ_CODE_FARMER_BANK_DETAILS_ACTIVITY);
            }
        });
    }

    /**
     * With extras the mode follows "_obj" as on the modification screen: none gives 93847 (new
     * details), synced details 9398 (read-only), unsynced ones 937. Without extras _mode stays 0,
     * which handleUI treats as editable. "_obj" must hold a ModelBankDetails or the cast throws.
     */
    private void handleIntent(Intent intent)
    {
        Bundle bundle = intent.getExtras();

        if (bundle != null)
        {
            // Bundle.get returns null for a missing key, and casting null to String succeeds, so a
            // missing ID proof, mobile or farmer id extra leaves that field null.
            _bankDetails = (ModelBankDetails) bundle.get("_obj");
            _idProofNumber = (String) bundle.get("_fipn");
            _idProofType = (String) bundle.get("_fipt");
            _mobileNumber = (String) bundle.get("_fmob");
            _farmerId = (String) bundle.get("_ftacid");

            // Read-only mode once synced
            _mode = _bankDetails == null ? Constants.ScreenMode.NEW : _bankDetails.isSynced() ? Constants.ScreenMode.VIEW_ONLY : Constants.ScreenMode.EDIT;
        }
    }

    private void setupData()
    {
        // For a new record the fields keep their layout defaults; only handleUI runs.
        if (_bankDetails != null)
        {
            edtAccName.setText(_bankDetails.getAccName());
            edtAccNo.setText(_bankDetails.getAccNo());
            // The IFSC code is set before bank name and branch because setting it fires the
            // watcher that clears those two fields. In the reverse order, the stored bank name and
            // branch would be blanked.
            edtIFSCNo.setText(_bankDetails.getIFSCCode());
            edtBankName.setText(_bankDetails.getBankName());
            edtBranch.setText(_bankDetails.getBranchCode());
        }
        // handleUI installs the input filters after the fields are filled, so loaded values are
        // neither uppercased nor truncated; only later edits pass through the filters.
        handleUI();
    }

    private void handleUI()
    {
        // Read-only mode disables every input, the save and submit buttons and the IFSC fetch
        // button, so nothing on the form can start a save or a server call.
        if (_mode == Constants.ScreenMode.VIEW_ONLY)
        {
            edtAccName.setEnabled(false);
            edtAccNo.setEnabled(false);
            edtIFSCNo.setEnabled(false);
            edtBankName.setEnabled(false);
            edtBranch.setEnabled(false);
            btnSave.setEnabled(false);
            btnSubmit.setEnabled(false);
            btnFetchIFSCData.setEnabled(false);
            // INVISIBLE keeps the buttons' layout space, unlike the GONE that attachListener uses
            // at start.
            btnSave.setVisibility(View.INVISIBLE);
            btnSubmit.setVisibility(View.INVISIBLE);

            // When this runs from onCreate, before the menu exists, the items are still null. The
            // resulting NullPointerException is swallowed here, and onCreateOptionsMenu applies
            // the same visibility later.
            try
            {
                menuItemImgages.setVisible(true);
                menuItemNew.setVisible(true);
                menuItemView.setVisible(true);
                menuItemUpload.setVisible(true);
            } catch (Exception e)
            {

            }

        } else
        {
            // Allow editing
            edtAccName.setEnabled(true);
            // setFilters replaces any earlier filters. AllCaps uppercases typed letters, and
            // LengthFilter stops input at 49 characters.
            edtAccName.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(49)});

            edtAccNo.setEnabled(true);
            // At most 16 characters can be entered. isValid also requires at least 10, so
            // 123456789 is rejected and 1234567890 is accepted.
            edtAccNo.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(16)});

            edtIFSCNo.setEnabled(true);
            // The cap of 11 equals the exact length that isIFSCInputValid and isValid require, so
            // only codes that are too short can fail that length check.
            edtIFSCNo.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(11)});

            edtBankName.setEnabled(true);
            // Bank names are cut at 50 characters and uppercased as they are typed.
            edtBankName.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(50)});

            edtBranch.setEnabled(true);
            // The branch field accepts at most 6 characters, and the letters are uppercased.
            edtBranch.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(6)});

            btnSave.setEnabled(true);

            btnSubmit.setEnabled(true);

            // The fetch button is enabled in every editable mode, including the mode 0 that
            // applies when the screen is opened without extras.
            btnFetchIFSCData.setEnabled(true);
            btnSave.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.VISIBLE);

            try
            {
                // Image actions are hidden while the record is editable, so capture and upload are
                // reachable only after the screen has turned read-only.
                menuItemImgages.setVisible(false);
                menuItemNew.setVisible(false);
                menuItemView.setVisible(false);
                menuItemUpload.setVisible(false);
            } catch (Exception e)
            {

            }
        }
    }

    /**
     * Runs only before an IFSC fetch. A code that is empty after trimming shows the missing-code
     * message, and any trimmed length other than 11 shows the invalid-code message. For example, a
     * 10-character code is rejected before any request is made.
     */
    private boolean isIFSCInputValid()
    {
        boolean isValidInput = false;

        if (TextUtils.isEmpty(edtIFSCNo.getText().toString().trim()))
        {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_bank_details_en_title, str_farmer_bank_details_en_err_ifsc_code).show();
        } else if (edtIFSCNo.getText().toString().trim().length() != 11)
        {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_bank_details_en_title, str_farmer_bank_details_en_err_inv_acc_ifsc_code).show();
        } else
        {
            isValidInput = true;
        }
        return isValidInput;
    }

    /**
     * The checks stop at the first failure, so at most one dialog is shown. The order is: account
     * name, account number, number shorter than 10, IFSC empty, IFSC length not 11, bank name. All
     * but the bank-name check trim the text first.
     */
    private boolean isValid()
    {
        boolean isValidInput = false;

        if (TextUtils.isEmpty(edtAccName.getText().toString().trim()))
        {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_bank_details_en_title, str_farmer_bank_details_en_err_acc_nm).show();
        } else if (TextUtils.isEmpty(edtAccNo.getText().toString().trim()))
        {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_bank_details_en_title, str_farmer_bank_details_en_err_acc_no).show();
        } else if (edtAccNo.getText().toString().trim().length() < 10)
        {
            // Length is measured after trimming: " 123456789 " counts as 9 characters and gets the
            // length message.
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_bank_details_en_title, str_farmer_bank_details_en_err_length_acc_no).show();
        } else if (TextUtils.isEmpty(edtIFSCNo.getText().toString().trim()))
        {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_bank_details_en_title, str_farmer_bank_details_en_err_ifsc_code).show();
        } else if (edtIFSCNo.getText().toString().trim().length() != 11)
        {
            // Any trimmed length other than 11 fails here, so "ABC" and a 10-character code both
            // get the invalid-code message.
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_bank_details_en_title, str_farmer_bank_details_en_err_inv_acc_ifsc_code).show();
        } else if (TextUtils.isEmpty(edtBankName.getText().toString()))
        {
            // Without trimming, a bank name of a single space passes. That single space is exactly
            // what setdataForSelectedIFSC writes when the local table has no bank name.
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_bank_details_en_title, str_farmer_bank_details_en_err_bank).show();
        } else
        {
            isValidInput = true;
        }
        return isValidInput;
    }

    /**
     * Builds a new ModelBankDetails from the current field text, stores it in _bankDetails and
     * writes it to the database. The callers in this class ignore the return value and read
     * _bankDetails instead.
     */
    private ModelBankDetails performSave()
    {
        ModelBankDetails obj = null;
        // The flag records whether the trimmed code exists in the local IFSC table at save time.
        // It goes into the record and into the field that gates submission.
        isIFSCValid = DatabaseUtils.getIsIFSCvalid(PendingFarmerBankDetailsActivity.this, edtIFSCNo.getText().toString().trim());
        if (_mode == Constants.ScreenMode.NEW)
        {
            // A new record takes the ID proof and farmer id from the extras and today's date. It
            // starts unsynced, with the hashed flag set.
            try
            {
                obj = new ModelBankDetails(edtAccName.getText().toString(),
                        edtIFSCNo.getText().toString(),
                        edtBankName.getText().toString(),
                        edtBranch.getText().toString(),
                        edtAccNo.getText().toString(),
                        _idProofNumber, false, _idProofType)
                        .setIsHashed(true).setFarmerId(_farmerId).setCreatedDate(Utils.getSQLiteDate(Utils.getDate()))
                        .setIsIFSCValid(isIFSCValid);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            // If the constructor chain threw, obj and _bankDetails are null at this point and the
            // failure has only been printed.
            _bankDetails = obj;
        } else
        {
            // An edit keeps the ID proof number and type, synced flag, hashed flag, farmer id and
            // created date of the previous record, and replaces only the five field values and the
            // IFSC flag. Field text is stored untrimmed.
            obj = new ModelBankDetails(
                    edtAccName.getText().toString()
                    , edtIFSCNo.getText().toString()
                    , edtBankName.getText().toString()
                    , edtBranch.getText().toString()
                    , edtAccNo.getText().toString()
                    , _bankDetails.getIDProofNo()
                    , _bankDetails.isSynced(),
                    _bankDetails.getIDProofType())
                    .setIsHashed(_bankDetails.getIsHashed())
                    .setFarmerId(_bankDetails.getFarmerId())
                    .setCreatedDate(_bankDetails.getCreatedDate()).setIsIFSCValid(isIFSCValid);
            _bankDetails = obj;
        }
        try
        {
            DatabaseUtils.insertOrUpdateFarmerBankDetails(PendingFarmerBankDetailsActivity.this, obj);
            // The mode becomes EDIT only after the write succeeds, so a second save takes the edit
            // branch and keeps the original created date. If the write throws ParseException, the
            // mode stays as it was.
            _mode = Constants.ScreenMode.EDIT;
        } catch (ParseException e)
        {
            Logger.log(e);
        }
        return obj;
    }

    private void executeSyncBankDetailsProcess(final boolean isFarmerRegDone)
    {
        // The check uses the flag from the last performSave, not the current field text. A Retry
        // after the code was edited but not saved still uses the old result.
        if (isIFSCValid)
        {
            continueSyncBankDetailsProcess(isFarmerRegDone);
        } else
        {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_bank_details_en_title, msgInvalidIFSCCode).show();
        }
    }

    /**
     * Sends _bankDetails directly and shows a non-cancelable progress dialog until onComplete
     * dismisses it. isFarmerRegDone only chooses which success text is shown.
     */
    private void continueSyncBankDetailsProcess(final boolean isFarmerRegDone)
    {
        // The mobile number is passed to the task's constructor, and _bankDetails is its only
        // execute argument.
        SyncFarmBankDetailsTask task = new SyncFarmBankDetailsTask(PendingFarmerBankDetailsActivity.this, _mobileNumber, new RequestCallback()
        {
            private ProgressDialog progressDialog;

            @Override
            public void onStart()
            {
                progressDialog = new ProgressDialog(PendingFarmerBankDetailsActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal)
            {

            }

            @Override
            public void onComplete(Object output)
            {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                // The output is read as a String array whose first element is a numeric code. Only
                // 9052 leads to a success dialog; any other value leaves the screen editable and
                // shows nothing.
                String arr[] = (String[]) output;

                if (arr != null)
                    if (Integer.parseInt(arr[0]) == 9052)
                    {
                        // After a registration sync, msgToDisplay holds the registered-farmer text
                        // with name and TAC id. For a farmer who was already synced, the fixed
                        // "Submitted Successfully" text is used.
                        if (isFarmerRegDone)
                        {
                            DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title,
                                    msgToDisplay, new AlertDialogListener()
                                    {
                                        @Override
                                        public void onConfirmed(boolean value)
                                        {
                                            // Read-only mode is set only when the dialog is
                                            // confirmed, so the form stays editable while the
                                            // dialog is open.
                                            _mode = Constants.ScreenMode.VIEW_ONLY;
                                            handleUI();
                                        }
                                    }).show();
                        } else
                        {
                            DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title,
                                    "Submitted Successfully", new AlertDialogListener()
                                    {
                                        @Override
                                        public void onConfirmed(boolean value)
                                        {
                                            _mode = Constants.ScreenMode.VIEW_ONLY;
                                            handleUI();
                                        }
                                    }).show();
                        }
                    }
            }

            @Override
            public void onError(int errorCode, String errMsg)
            {
                // For these two codes, the business socket is reset and the same request is sent
                // again through the route variant, without showing any dialog.
                if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN)
                {
                    NetworkUtils.resetBusinessSocket();

                    executeSyncBankDetailsRouteProcess(isFarmerRegDone);
                } else if (errorCode == 542)
                {
                    // Code 542 shows the server message with a logout notice, and logout happens
                    // only when the dialog reports true.
                    DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.app_name,
                            errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener()
                            {
                                @Override
                                public void onConfirmed(boolean value)
                                {
                                    if (value)
                                    {
                                        Utils.logoutFromApplication(PendingFarmerBankDetailsActivity.this);
                                    }
                                }
                            }).show();
                } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE)
                {

                    // The retry keeps isFarmerRegDone, so a successful retry shows the same text
                    // as the first attempt would.
                    DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errMsg, "Retry", new AlertDialogListener()
                    {
                        @Override
                        public void onConfirmed(boolean value)
                        {
                            if (value)
                            {
                                NetworkUtils.resetBusinessSocket();

                                // Retry checks connectivity again. Online, the request goes back
                                // through the IFSC gate. Offline, SMS is used if the state setting
                                // requires it; otherwise a network error is shown.
                                if (Utils.isNetworkAvailable(PendingFarmerBankDetailsActivity.this))
                                {
                                    executeSyncBankDetailsProcess(isFarmerRegDone);
                                } else if (preferences.getIsStateSMSRequired())
                                {
                                    executeSMSSyncBankDetailsProcess();
                                } else
                                {
                                    DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                } else
                {
                    try
                    {

                        // Blank or whitespace-only server messages are replaced with the generic
                        // incorrect-response text. A null errMsg throws on trim() and is only
                        // logged.
                        if (!TextUtils.isEmpty(errMsg.trim()))
                        {
                            DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errMsg).show();
                        } else
                        {
                            DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }

                    } catch (Exception e)
                    {
                        Logger.log(e);
                    }
                }
            }
        });

        // Bank-details sync runs on the thread pool, so it is not queued behind serial-executor
        // tasks.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, _bankDetails);

    }

    /**
     * Sends the same request as continueSyncBankDetailsProcess, but without a progress dialog. Its
     * onError has no branch for USER_NOT_LOGGED_IN or server-down, so a second such failure ends
     * in a message instead of routing again.
     */
    protected void executeSyncBankDetailsRouteProcess(final boolean isFarmerRegDone)
    {
        final SyncFarmBankDetailsTask task = new SyncFarmBankDetailsTask(PendingFarmerBankDetailsActivity.this, _mobileNumber, new RequestCallback()
        {
            @Override
            public void onStart()
            {
                /* No need to show progress dialog box here */
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal)
            {

            }

            @Override
            public void onComplete(Object output)
            {
                // The success check matches the direct sync: only 9052 shows the success dialog,
                // and both texts lead to read-only mode when confirmed.
                String arr[] = (String[]) output;

                if (arr != null)
                    if (Integer.parseInt(arr[0]) == 9052)
                    {
                        if (isFarmerRegDone)
                        {
                            DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title,
                                    msgToDisplay, new AlertDialogListener()
                                    {
                                        @Override
                                        public void onConfirmed(boolean value)
                                        {
                                            _mode = Constants.ScreenMode.VIEW_ONLY;
                                            handleUI();
                                        }
                                    }).show();
                        } else
                        {
                            DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title,
                                    "Submitted Successfully", new AlertDialogListener()
                                    {
                                        @Override
                                        public void onConfirmed(boolean value)
                                        {
                                            _mode = Constants.ScreenMode.VIEW_ONLY;
                                            handleUI();
                                        }
                                    }).show();
                        }
                    }
            }

            @Override
            public void onError(int errorCode, String errMsg)
            {
                if (errorCode == 542)
                {
                    DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.app_name,
                            errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener()
                            {
                                @Override
                                public void onConfirmed(boolean value)
                                {
                                    if (value)
                                    {
                                        Utils.logoutFromApplication(PendingFarmerBankDetailsActivity.this);
                                    }
                                }
                            }).show();
                } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE)
                {

                    // Retry here goes back to the direct form through
                    // executeSyncBankDetailsProcess, progress dialog included.
                    DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errMsg, "Retry", new AlertDialogListener()
                    {
                        @Override
                        public void onConfirmed(boolean value)
                        {
                            if (value)
                            {
                                NetworkUtils.resetBusinessSocket();

                                if (Utils.isNetworkAvailable(PendingFarmerBankDetailsActivity.this))
                                {
                                    executeSyncBankDetailsProcess(isFarmerRegDone);
                                } else if (preferences.getIsStateSMSRequired())
                                {
                                    executeSMSSyncBankDetailsProcess();
                                } else
                                {
                                    DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                } else
                {
                    try
                    {

                        if (!TextUtils.isEmpty(errMsg.trim()))
                        {
                            DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errMsg).show();
                        } else
                        {
                            DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }

                    } catch (Exception e)
                    {
                        Logger.log(e);
                    }
                }
            }
        });

        // The prepared task is not executed here. It is passed to RouteTask together with
        // _bankDetails, and this callback reports only RouteTask's own errors.
        RouteTask routeTask = new RouteTask(this, null, new RequestCallback()
        {

            @Override
            public void onStart()
            {
                /* No need to show progress dialog box here */
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal)
            {

            }

            @Override
            public void onComplete(Object output)
            {

            }

            @Override
            public void onError(int errorCode, String errMsg)
            {
                try
                {
                    if (errorCode == 542)
                    {
                        DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.app_name, errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener()
                        {

                            @Override
                            public void onConfirmed(boolean value)
                            {
                                if (value)
                                    Utils.logoutFromApplication(PendingFarmerBankDetailsActivity.this);
                            }
                        }).show();
                    } else if (!TextUtils.isEmpty(errMsg.trim()))
                    {
                        DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errMsg).show();
                    } else
                    {
                        DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    }
                } catch (Exception e)
                {
                    Logger.log(e);
                }
            }
        }, task, _bankDetails);

        // SERIAL_EXECUTOR is shared across the process, so the route request waits for any serial
        // task already running.
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Sends _bankDetails by SMS. onSent only confirms that the message was sent; the screen turns
     * read-only later, when onMessageReceive gets 9052.
     */
    private void executeSMSSyncBankDetailsProcess()
    {
        FarmerBankDetailsSMSTask task = new FarmerBankDetailsSMSTask(PendingFarmerBankDetailsActivity.this, _mobileNumber, new OnSMSTaskListener()
        {
            @Override
            public void onSent()
            {
                DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, str_farmer_bank_details_en_msg_data_sent_success).show();
            }

            @Override
            public void onFailed(String message)
            {
                DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, message).show();
            }

            @Override
            public void onComplete()
            {

            }
        });

        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, _bankDetails);
    }

    /**
     * Registration sync. On success it chains straight into the bank-details sync with
     * isFarmerRegDone true, so one submit can make two server calls.
     */
    private void executeSyncProcess(final ModelFarmerRegistration _farmerRegistration)
    {
        SyncFarmRegDataTask task = new SyncFarmRegDataTask(PendingFarmerBankDetailsActivity.this, new RequestCallback()
        {
            private ProgressDialog progressDialog;

            @Override
            public void onStart()
            {
                progressDialog = new ProgressDialog(PendingFarmerBankDetailsActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal)
            {

            }

            @Override
            public void onComplete(Object output)
            {

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                // A null output ends the callback after the dialog closes, with no message.
                if (output != null)
                {
                    String arr[] = (String[]) output;

                    // Only a non-empty first element that equals 9051 counts as success. Element 4
                    // of the response is then taken as the farmer TAC id.
                    if (!TextUtils.isEmpty(arr[0]))
                        if (Integer.parseInt(arr[0]) == 9051)
                        {
                            // The registration is marked synced and hashed in memory before it is
                            // written back below.
                            _farmerRegistration.setSynced(true);

                            // Set the hashed marking
                            _farmerRegistration.setIsHashed(true);

                            _farmerRegistration.setFarmerTacId(arr[4]);

                            // Copying the TAC id into _bankDetails means the bank-details request
                            // that follows carries the id the server has just assigned.
                            _bankDetails.setFarmerId(arr[4]);

                            // The template receives the first name first and the TAC id second.
                            // The text is shown only after the bank sync succeeds.
                            msgToDisplay = String.format(farm_reg_msg_registered_en, _farmerRegistration.getFirstName(), arr[4]);

                            try
                            {
                                // The registration is saved before the bank sync starts. An
                                // exception from this save, or from starting the next step, is
                                // swallowed with no message.
                                DatabaseUtils.insertOrUpdateFarmerDetails(PendingFarmerBankDetailsActivity.this, _farmerRegistration, false, _idProofNumber, _idProofType);

                                // Offline handling matches the submit button: SMS for the bank
                                // details if the state setting requires it, otherwise a network
                                // error.
                                if (Utils.isNetworkAvailable(PendingFarmerBankDetailsActivity.this))
                                {
                                    executeSyncBankDetailsProcess(true);
                                } else if (preferences.getIsStateSMSRequired())
                                {
                                    executeSMSSyncBankDetailsProcess();
                                } else
                                {
                                    DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, R.string.app_err_network_unavailable).show();
                                }
                            } catch (Exception e)
                            {

                            }
                        }
                }
            }

            @Override
            public void onError(int errorCode, String errMsg)
            {
                // The same reset and route fallback as the bank sync, here resending the
                // registration with the same model.
                if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN)
                {
                    NetworkUtils.resetBusinessSocket();

                    executeSyncRouteProcess(_farmerRegistration);
                } else if (errorCode == 542)
                {
                    DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.app_name,
                            errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener()
                            {
                                @Override
                                public void onConfirmed(boolean value)
                                {
                                    if (value)
                                    {
                                        Utils.logoutFromApplication(PendingFarmerBankDetailsActivity.this);
                                    }
                                }
                            }).show();
                } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE)
                {

                    DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errMsg, "Retry", new AlertDialogListener()
                    {
                        @Override
                        public void onConfirmed(boolean value)
                        {
                            if (value)
                            {
                                NetworkUtils.resetBusinessSocket();

                                if (Utils.isNetworkAvailable(PendingFarmerBankDetailsActivity.this))
                                {
                                    // Retry resends the registration, not the bank details. On
                                    // success it chains into the bank sync again.
                                    executeSyncProcess(_farmerRegistration);
                                } else if (preferences.getIsStateSMSRequired())
                                {
                                    // The offline retry sends the registration by SMS, and nothing
                                    // is chained after it.
                                    executeSMSSyncProcess(_farmerRegistration);
                                } else
                                {
                                    DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                } else
                {
                    try
                    {

                        if (!TextUtils.isEmpty(errMsg.trim()))
                        {
                            DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errMsg).show();
                        } else
                        {
                            DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }

                    } catch (Exception e)
                    {
                        Logger.log(e);
                    }
                }
            }
        }, _idProofNumber, _idProofType);

        // Registration sync also runs on the thread pool. Its ID proof values were given to the
        // constructor, and the model is the only execute argument.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, _farmerRegistration);

    }

    /**
     * param must be a ModelFarmerRegistration; it is cast on success and on retry.
     */
    protected void executeSyncRouteProcess(final Object param)
    {
        final SyncFarmRegDataTask task = new SyncFarmRegDataTask(PendingFarmerBankDetailsActivity.this, new RequestCallback()
        {
            @Override
            public void onStart()
            {
                /* No need to show progress dialog box here */
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal)
            {

            }

            @Override
            public void onComplete(Object output)
            {
                if (output != null)
                {
                    String arr[] = (String[]) output;

                    // Success handling matches executeSyncProcess, including the chained
                    // bank-details sync with isFarmerRegDone true.
                    if (!TextUtils.isEmpty(arr[0]))
                        if (Integer.parseInt(arr[0]) == 9051)
                        {
                            ((ModelFarmerRegistration) param).setSynced(true);

                            // Set the hashed marking
                            ((ModelFarmerRegistration) param).setIsHashed(true);

                            ((ModelFarmerRegistration) param).setFarmerTacId(arr[4]);

                            _bankDetails.setFarmerId(arr[4]);

                            msgToDisplay = String.format(farm_reg_msg_registered_en, ((ModelFarmerRegistration) param).getFirstName(), arr[4]);

                            try
                            {
                                DatabaseUtils.insertOrUpdateFarmerDetails(PendingFarmerBankDetailsActivity.this, (ModelFarmerRegistration) param, false, _idProofNumber, _idProofType);

                                if (Utils.isNetworkAvailable(PendingFarmerBankDetailsActivity.this))
                                {
                                    executeSyncBankDetailsProcess(true);
                                } else if (preferences.getIsStateSMSRequired())
                                {
                                    executeSMSSyncBankDetailsProcess();
                                } else
                                {
                                    DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, R.string.app_err_network_unavailable).show();
                                }
                            } catch (Exception e)
                            {

                            }
                        }
                }
            }

            @Override
            public void onError(int errorCode, String errMsg)
            {
                // As in the other route variants, USER_NOT_LOGGED_IN and server-down fall to the
                // generic message branch and do not route again.
                if (errorCode == 542)
                {
                    DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.app_name,
                            errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener()
                            {
                                @Override
                                public void onConfirmed(boolean value)
                                {
                                    if (value)
                                    {
                                        Utils.logoutFromApplication(PendingFarmerBankDetailsActivity.this);
                                    }
                                }
                            }).show();
                } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE)
                {

                    DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errMsg, "Retry", new AlertDialogListener()
                    {
                        @Override
                        public void onConfirmed(boolean value)
                        {
                            if (value)
                            {
                                NetworkUtils.resetBusinessSocket();

                                if (Utils.isNetworkAvailable(PendingFarmerBankDetailsActivity.this))
                                {
                                    executeSyncProcess((ModelFarmerRegistration) param);
                                } else if (preferences.getIsStateSMSRequired())
                                {
                                    executeSMSSyncProcess((ModelFarmerRegistration) param);
                                } else
                                {
                                    DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                } else
                {
                    try
                    {

                        if (!TextUtils.isEmpty(errMsg.trim()))
                        {
                            DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errMsg).show();
                        } else
                        {
                            DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }

                    } catch (Exception e)
                    {
                        Logger.log(e);
                    }
                }
            }
        }, _idProofNumber, _idProofType);

        // The registration task and its model are handed to RouteTask, which is queued on the
        // serial executor.
        RouteTask routeTask = new RouteTask(this, null, new RequestCallback()
        {
            @Override
            public void onStart()
            {
                /* No need to show progress dialog box here */
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal)
            {

            }

            @Override
            public void onComplete(Object output)
            {

            }

            @Override
            public void onError(int errorCode, String errMsg)
            {
                try
                {
                    if (errorCode == 542)
                    {
                        DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.app_name, errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener()
                        {
                            @Override
                            public void onConfirmed(boolean value)
                            {
                                if (value)
                                    Utils.logoutFromApplication(PendingFarmerBankDetailsActivity.this);
                            }
                        }).show();
                    } else if (!TextUtils.isEmpty(errMsg.trim()))
                    {
                        DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errMsg).show();
                    } else
                    {
                        DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    }

                } catch (Exception e)
                {
                    Logger.log(e);
                }
            }
        }, task, param);

        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Registration by SMS. onSent only reports that the message was sent; the bank details are not
     * sent on this path.
     */
    private void executeSMSSyncProcess(final ModelFarmerRegistration _farmerRegistration)
    {
        FarmerRegistrationSMSTask task = new FarmerRegistrationSMSTask(PendingFarmerBankDetailsActivity.this, new OnSMSTaskListener()
        {
            @Override
            public void onSent()
            {
                DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, "Farmer Registration Sent Successfully").show();
            }

            @Override
            public void onFailed(String message)
            {
                DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, message).show();
            }

            @Override
            public void onComplete()
            {

            }
        });

        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, _farmerRegistration);
    }

    //on receiving response from SMS
    @Override
    public void onMessageReceive(int resultCode)
    {
        // Only result code 9052 has an effect; every other code is ignored. The same code marks
        // bank-details success in the server callbacks.
        if (resultCode == 9052)
        {
            _mode = Constants.ScreenMode.VIEW_ONLY;
            handleUI();
        }
    }

    private void setupDataLanguageSpecific(int language)
    {
        // -1 and 1 load the same English resources, so both values give identical screens.
        if (language == -1)
        {
            lblAccName.setText(R.string.str_farmer_bank_details_en_lbl_acc_nm);
            lblAccNo.setText(R.string.str_farmer_bank_details_en_lbl_acc_no);
            lblBankName.setText(R.string.str_farmer_bank_details_en_lbl_bank);
            lblBranch.setText(R.string.str_farmer_bank_details_en_lbl_branch);
            lblIFSCNo.setText(R.string.str_farmer_bank_details_en_lbl_ifsc_code);
            str_farmer_bank_details_en_err_acc_nm = getResources().getString(R.string.str_farmer_bank_details_en_err_acc_nm);
            str_farmer_bank_details_en_err_acc_no = getResources().getString(R.string.str_farmer_bank_details_en_err_acc_no);
            str_farmer_bank_details_en_err_length_acc_no = getResources().getString(R.string.str_farmer_bank_details_en_err_length_acc_no);
            str_farmer_bank_details_en_err_bank = getResources().getString(R.string.str_farmer_bank_details_en_err_bank);
            str_farmer_bank_details_en_err_ifsc_code = getResources().getString(R.string.str_farmer_bank_details_en_err_acc_ifsc_code);
            str_farmer_bank_details_en_err_inv_acc_ifsc_code = getResources().getString(R.string.str_farmer_bank_details_en_err_invalid_acc_ifsc_code);
            str_farmer_bank_details_en_msg_data_sent_success = getResources().getString(R.string.str_farmer_bank_details_en_msg_data_sent_success);
            str_farmer_bank_details_en_msg_data_save_success = getResources().getString(R.string.str_farmer_bank_details_en_msg_data_save_success);
            farm_reg_msg_registered_en = getResources().getString(R.string.farm_reg_msg_registered_en);
            str_bank_details = getResources().getString(R.string.str_farm_reg_en_lbl_capture_bank_details);
            msgInvalidIFSCCode = getResources().getString(R.string.str_farmer_bank_details_en_msg_invalid_ifsc_code);
        } else
        {
            switch (language)
            {
                case 1:
                    lblAccName.setText(R.string.str_farmer_bank_details_en_lbl_acc_nm);
                    lblAccNo.setText(R.string.str_farmer_bank_details_en_lbl_acc_no);
                    lblBankName.setText(R.string.str_farmer_bank_details_en_lbl_bank);
                    lblBranch.setText(R.string.str_farmer_bank_details_en_lbl_branch);
                    lblIFSCNo.setText(R.string.str_farmer_bank_details_en_lbl_ifsc_code);
                    str_farmer_bank_details_en_err_acc_nm = getResources().getString(R.string.str_farmer_bank_details_en_err_acc_nm);
                    str_farmer_bank_details_en_err_acc_no = getResources().getString(R.string.str_farmer_bank_details_en_err_acc_no);
                    str_farmer_bank_details_en_err_length_acc_no = getResources().getString(R.string.str_farmer_bank_details_en_err_length_acc_no);
                    str_farmer_bank_details_en_err_bank = getResources().getString(R.string.str_farmer_bank_details_en_err_bank);
                    str_farmer_bank_details_en_err_ifsc_code = getResources().getString(R.string.str_farmer_bank_details_en_err_acc_ifsc_code);
                    str_farmer_bank_details_en_err_inv_acc_ifsc_code = getResources().getString(R.string.str_farmer_bank_details_en_err_invalid_acc_ifsc_code);
                    str_farmer_bank_details_en_msg_data_sent_success = getResources().getString(R.string.str_farmer_bank_details_en_msg_data_sent_success);
                    str_farmer_bank_details_en_msg_data_save_success = getResources().getString(R.string.str_farmer_bank_details_en_msg_data_save_success);
                    farm_reg_msg_registered_en = getResources().getString(R.string.farm_reg_msg_registered_en);
                    str_bank_details = getResources().getString(R.string.str_farm_reg_en_lbl_capture_bank_details);
                    msgInvalidIFSCCode = getResources().getString(R.string.str_farmer_bank_details_en_msg_invalid_ifsc_code);
                    break;
                // Case 2 loads the _mar_ resources. Any value other than -1, 1 and 2 matches no
                // case, leaving the labels as inflated and every message field null.
                case 2:
                    lblAccName.setText(R.string.str_farmer_bank_details_mar_lbl_acc_nm);
                    lblAccNo.setText(R.string.str_farmer_bank_details_mar_lbl_acc_no);
                    lblBankName.setText(R.string.str_farmer_bank_details_mar_lbl_bank);
                    lblBranch.setText(R.string.str_farmer_bank_details_mar_lbl_branch);
                    lblIFSCNo.setText(R.string.str_farmer_bank_details_mar_lbl_ifsc_code);
                    str_farmer_bank_details_en_err_acc_nm = getResources().getString(R.string.str_farmer_bank_details_mar_err_acc_nm);
                    str_farmer_bank_details_en_err_acc_no = getResources().getString(R.string.str_farmer_bank_details_mar_err_acc_no);
                    str_farmer_bank_details_en_err_length_acc_no = getResources().getString(R.string.str_farmer_bank_details_en_err_length_acc_no);
                    str_farmer_bank_details_en_err_bank = getResources().getString(R.string.str_farmer_bank_details_mar_err_bank);
                    str_farmer_bank_details_en_err_ifsc_code = getResources().getString(R.string.str_farmer_bank_details_mar_err_acc_ifsc_code);
                    str_farmer_bank_details_en_err_inv_acc_ifsc_code = getResources().getString(R.string.str_farmer_bank_details_mar_err_invalid_acc_ifsc_code);
                    str_farmer_bank_details_en_msg_data_sent_success = getResources().getString(R.string.str_farmer_bank_details_mar_msg_data_sent_success);
                    str_farmer_bank_details_en_msg_data_save_success = getResources().getString(R.string.str_farmer_bank_details_mar_msg_data_save_success);
                    farm_reg_msg_registered_en = getResources().getString(R.string.farm_reg_msg_registered_mar);
                    str_bank_details = getResources().getString(R.string.str_farm_reg_mar_lbl_capture_bank_details);
                    msgInvalidIFSCCode = getResources().getString(R.string.str_farmer_bank_details_mar_msg_invalid_ifsc_code);
                    break;
            }
        }

    }

    /***************************************************************************************************************
     * <p>
     * Following methods to handle actions/feature on screen.
     *
     **************************************************************************************************************/

    View.OnClickListener onCancelClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            /**
             * Default action for tye back button
             */
            setResult(12345, null);
            finish();
        }
    };

    View.OnClickListener onSaveClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Save validates and then writes. The saved message appears once performSave returns,
            // and performSave only logs a database ParseException.
            if (isValid())
            {
                performSave();
                DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, str_farmer_bank_details_en_msg_data_save_success).show();
            }
        }
    };

    View.OnClickListener onSubmitClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (isValid())
            {
                // Submit always saves first, so the stored record and isIFSCValid match the fields
                // before anything is sent.
                performSave();

                // The farmer registration is read from the database by ID proof and farmer id. If
                // none is found, nothing is sent.
                ModelFarmerRegistration _farmerRegistration = DatabaseUtils.getFarmerFromDB(PendingFarmerBankDetailsActivity.this
                        , _idProofNumber.trim()
                        , _idProofType, _farmerId);

                if (_farmerRegistration != null)
                {
                    // An unsynced farmer is registered first, and the bank details are sent only
                    // from that sync's success handler.
                    if (!_farmerRegistration.isSynced())
                    {
                        if (Utils.isNetworkAvailable(PendingFarmerBankDetailsActivity.this))
                        {
                            // Execute the sync task here
                            executeSyncProcess(_farmerRegistration);
                        } else if (preferences.getIsStateSMSRequired())
                        {
                            executeSMSSyncProcess(_farmerRegistration);
                        } else
                        {
                            DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, R.string.app_err_network_unavailable).show();
                        }
                    } else
                    {
                        // For an already synced farmer, the bank details go out directly with
                        // isFarmerRegDone false. Offline, SMS is used without checking the state
                        // SMS setting, unlike the unsynced branch above.
                        if (Utils.isNetworkAvailable(PendingFarmerBankDetailsActivity.this))
                        {
                            executeSyncBankDetailsProcess(false);
                        } else
                        {
                            executeSMSSyncBankDetailsProcess();
                        }
                    }
                } else
                {
                    DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, "Farmer registration record not saved.").show();
                }
            }
        }
    };

    @Override
    public void onBackPressed()
    {
        /**
         * Default action for tye back button
         */
        setResult(12345, null);
        finish();
    }

    /**
     * Needs str_bank_details from setupDataLanguageSpecific, so init must have run first.
     */
    private void setupActionBar()
    {
        // Set toolbar
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_farm_bank_details));

        // Set layout for actionbar title
        getSupportActionBar().setCustomView(R.layout.layout_settings_title_bar);

        // setDisplayOptions with only DISPLAY_SHOW_CUSTOM clears the other display flags, so the
        // default title is hidden and only the custom view shows. The home flag is added back
        // separately below.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        View actionBarView = getSupportActionBar().getCustomView();

        //Set the title of the Action Bar
        titleTextView = (TextView) actionBarView.findViewById(R.id.layout_settings_title_bar_txt_title);
        titleTextView.setText(str_bank_details);

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //Change the color of Action Bar
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    View.OnClickListener onFetchIFSCListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The code must pass the emptiness and 11-character check, and the device must be
            // online. This lookup has no SMS alternative.
            if (isIFSCInputValid())
            {
                if (Utils.isNetworkAvailable(PendingFarmerBankDetailsActivity.this))
                {
                    performFetchIFSCDetails();
                } else
                {
                    DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, R.string.app_err_network_unavailable).show();
                }
            }
        }
    };

    /**
     * Fetches bank and branch data for the typed IFSC code from the server and shows a
     * non-cancelable progress dialog until onComplete.
     */
    private void performFetchIFSCDetails()
    {
        FetchIFSCDataTask task = new FetchIFSCDataTask(PendingFarmerBankDetailsActivity.this, new RequestCallback()
        {
            private ProgressDialog progressDialog = null;

            @Override
            public void onStart()
            {
                progressDialog = new ProgressDialog(PendingFarmerBankDetailsActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Fetching IFSC details...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal)
            {

            }

            @Override
            public void onComplete(Object output)
            {

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                if (output != null)
                {
                    // The output is read as a list of ModelIFSCData. Only the first element's
                    // transcode is checked: 9059 stores the whole list and refills bank and
                    // branch, and any other code changes nothing.
                    ArrayList<ModelIFSCData> arrayList = (ArrayList<ModelIFSCData>) output;

                    if (!TextUtils.isEmpty(arrayList.get(0).getTranscode() + ""))
                        if (arrayList.get(0).getTranscode() == 9059)
                        {
                            // Storing first lets setdataForSelectedIFSC find the code through the
                            // same local lookup that chosen suggestions use.
                            DatabaseUtils.insertOrUpdateBankIFSCDetails(PendingFarmerBankDetailsActivity.this, arrayList);
                            setdataForSelectedIFSC();
                        }
                }


            }

            @Override
            public void onError(int errorCode, String errMsg)
            {
                // The same reset and route fallback as the sync calls, here repeating the IFSC
                // lookup.
                if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN)
                {
                    NetworkUtils.resetBusinessSocket();

                    executeRouteProcessForFetchIFSCData();
                } else if (errorCode == 542)
                {
                    DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.app_name,
                            errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener()
                            {
                                @Override
                                public void onConfirmed(boolean value)
                                {
                                    if (value)
                                    {
                                        Utils.logoutFromApplication(PendingFarmerBankDetailsActivity.this);
                                    }
                                }
                            }).show();
                } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE)
                {

                    DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errMsg, "Retry", new AlertDialogListener()
                    {
                        @Override
                        public void onConfirmed(boolean value)
                        {
                            if (value)
                            {
                                NetworkUtils.resetBusinessSocket();

                                // Retry repeats the direct lookup without checking connectivity
                                // first.
                                performFetchIFSCDetails();

                            }
                        }
                    }).show();
                } else if (!TextUtils.isEmpty(errMsg))
                {
                    // Other errors with an empty message show nothing at all.
                    DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errMsg).show();
                }

            }
        });

        // The IFSC text is sent as typed, without the trimming that isIFSCInputValid applied.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, edtIFSCNo.getText().toString());
    }

    /**
     * Same lookup as performFetchIFSCDetails, without a progress dialog, handed to RouteTask after
     * a login or server-down error.
     */
    private void executeRouteProcessForFetchIFSCData()
    {
        final FetchIFSCDataTask task = new FetchIFSCDataTask(PendingFarmerBankDetailsActivity.this, new RequestCallback()
        {

            @Override
            public void onStart()
            {
                /* do nothing */
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal)
            {

            }

            @Override
            public void onComplete(Object output)
            {
                if (output != null)
                {
                    ArrayList<ModelIFSCData> arrayList = (ArrayList<ModelIFSCData>) output;

                    if (!TextUtils.isEmpty(arrayList.get(0).getTranscode() + ""))
                        if (arrayList.get(0).getTranscode() == 9059)
                        {
                            DatabaseUtils.insertOrUpdateBankIFSCDetails(PendingFarmerBankDetailsActivity.this, arrayList);
                            setdataForSelectedIFSC();

                        }
                }
            }

            @Override
            public void onError(int errorCode, String errMsg)
            {
                // USER_NOT_LOGGED_IN and server-down are ignored here, so a second such failure
                // ends the lookup quietly.
                if (errorCode != Constants.ErrorCode.USER_NOT_LOGGED_IN && errorCode != Constants.TransCodes.TC_ERROR_SERVER_DOWN)
                {
                    if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE)
                    {

                        DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errMsg, "Retry", new AlertDialogListener()
                        {
                            @Override
                            public void onConfirmed(boolean value)
                            {
                                if (value)
                                {
                                    NetworkUtils.resetBusinessSocket();

                                    performFetchIFSCDetails();
                                }
                            }
                        }).show();
                    } else if (!TextUtils.isEmpty(errMsg))
                    {
                        DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errMsg).show();
                    }
                }
            }
        });

        // The prepared task and the current IFSC text are handed to RouteTask on the serial
        // executor.
        RouteTask routeTask = new RouteTask(this, null, new RequestCallback()
        {
            @Override
            public void onStart()
            {
                /* No need to show progress dialog box here */
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal)
            {

            }

            @Override
            public void onComplete(Object output)
            {

            }

            @Override
            public void onError(int errorCode, String errMsg)
            {
                try
                {
                    if (errorCode == 542)
                    {
                        DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.app_name, errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener()
                        {

                            @Override
                            public void onConfirmed(boolean value)
                            {
                                if (value)
                                    Utils.logoutFromApplication(PendingFarmerBankDetailsActivity.this);
                            }
                        }).show();
                    } else if (!TextUtils.isEmpty(errMsg.trim()))
                    {
                        DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errMsg).show();
                    } else
                    {
                        DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }, task, edtIFSCNo.getText().toString());

        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Set data for selected IFSC
     */
    private void setdataForSelectedIFSC()
    {
        ModelIFSCData ifscData;
        // Nothing happens for an empty code or for a code missing from the local table; bank and
        // branch keep whatever the watcher left, normally empty.
        if (!TextUtils.isEmpty(edtIFSCNo.getText().toString()))
        {
            ifscData = DatabaseUtils.getIFSCData(PendingFarmerBankDetailsActivity.this, edtIFSCNo.getText().toString());

            if (ifscData != null)
            {
                // An empty stored bank name or branch is written as a single space instead of left
                // blank, so the field shows as filled.
                edtBankName.setText(!(TextUtils.isEmpty(ifscData.getBankName()))
                        ? ifscData.getBankName()
                        : " ");

                edtBranch.setText(!(TextUtils.isEmpty(ifscData.getBranchCode()))
                        ? ifscData.getBranchCode()
                        : " ");

                // Both fields are locked once filled from the table, and the IFSC watcher unlocks
                // them on the next change to the code.
                edtBankName.setEnabled(false);
                edtBranch.setEnabled(false);
            }
        }
    }

    /**
     * Take new image of by type
     */
    private void takeNewPhoto()
    {
        /**
         * If farmer synced then only allow to capture image else display dialog
         */

        ModelFarmerRegistration _farmerRegistration = DatabaseUtils.getFarmerFromDB(PendingFarmerBankDetailsActivity.this
                , _idProofNumber.trim()
                , _idProofType, _farmerId);

        // A missing registration and an unsynced one give the same message, and no chooser opens.
        if (_farmerRegistration != null)
        {
            if (_farmerRegistration.isSynced())
            {
                /* Check if image count is less then max. allowed count */
                int imageCount = DatabaseUtils.getImageCountByType(PendingFarmerBankDetailsActivity.this, "BD", _farmerRegistration.getFarmerTacId(), false);

                // With a limit of 3 from preferences, counts of 0, 1 or 2 open the chooser and a
                // count of 3 shows the limit message.
                if (imageCount < preferences.getFarmerDetailsImageCount())
                {
                    // The labels' order gives the indexes checked in onClick below: 0 for gallery,
                    // 1 for camera.
                    final CharSequence[] items = {"Open Gallery", "Open Camera"};

                    AlertDialog.Builder builder = new AlertDialog.Builder(PendingFarmerBankDetailsActivity.this);

                    builder.setTitle("Select Option");

                    ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_1, android.R.id.text1, items);

                    builder.setAdapter(adapter, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // which is the tapped row's index in the items array.
                            if (which == 0)
                            {
                                /* Open Gallary Activity */
                                openGallary();
                            } else if (which == 1)
                            {
                                /* Open the camera and initiate capture */
                                if (Utils.checkPermission(PendingFarmerBankDetailsActivity.this))
                                {
                                    takeFarmerDocumentPhoto();
                                } else
                                {
                                    // The permission answer arrives in onRequestPermissionsResult,
                                    // which starts the capture if the first permission was
                                    // granted.
                                    Utils.requestPermission(PendingFarmerBankDetailsActivity.this, PERMISSION_REQUEST_CODE);
                                }
                            }
                        }
                    });

                    AlertDialog alertDialog = builder.create();

                    alertDialog.show();

                } else
                {
                    DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.farm_reg_title, "Maximum Image Limit reached.").show();
                }

            } else
            {
                DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.farm_reg_title, "Farmer not synced. Please submit farmer record.").show();
            }
        } else
        {
            DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.farm_reg_title, "Farmer not synced. Please submit farmer record.").show();
        }
    }

    /**
     * Fire intent to open gallery
     */
    private void openGallary()
    {
        // Uses ACTION_GET_CONTENT for any image type behind a chooser, and the picked URI comes
        // back to onActivityResult under PICK_IMAGE. Unlike the camera path, this path does not
        // check that the bank details are synced.
        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(i, "Select Picture"), PICK_IMAGE);
    }

    /**
     * Take photo of farmer documents
     */
    private void takeFarmerDocumentPhoto()
    {
        // Camera capture also needs a non-empty farmer id extra and a synced bank record, beyond
        // the checks in takeNewPhoto.
        if (!TextUtils.isEmpty(_farmerId))
        {
            if ((_bankDetails != null) && _bankDetails.isSynced())
            {
                // The new path becomes tempImage before the intent is fired, so onActivityResult
                // can find the file the camera wrote.
                tempImage = new File(fileManager.generateFarmerImageByType(PendingFarmerBankDetailsActivity.this,
                        "BD"));

                if (tempImage != null)
                {
                    Uri outputImageUri;

                    if (Build.VERSION.SDK_INT > 23)
                    {
                        outputImageUri = FileProvider.getUriForFile(PendingFarmerBankDetailsActivity.this, "com.fenvivio.msp.pc.provider", tempImage);
                    } else
                    {
                        outputImageUri = Uri.fromFile(tempImage);
                    }

                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    // EXTRA_OUTPUT makes the camera app write the full image to this URI instead
                    // of returning a thumbnail.
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputImageUri);

                    startActivityForResult(cameraIntent, REQUEST_CAPTURE_IMAGE);

                } else
                {
                    /* Display message on sdcard not found */
                    DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, "SD card not found.").show();
                }
            } else
            {
                DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, "Farmer bank details not synced. Please submit farmer bank record.").show();
            }
        } else
        {
            DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, "Farmer not synced. Please submit farmer record.").show();
        }
    }

    /**
     * Upload the unsynced bank detail images
     */
    private void executeUploadImageTask()
    {
        // Uploads the image files with a horizontal progress bar, then passes the uploaded items
        // to executeSendImageDetails.
        UploadImagesTask task = new UploadImagesTask(PendingFarmerBankDetailsActivity.this, new RequestCallback()
        {
            private ProgressDialog progressDialog;

            @Override
            public void onStart()
            {
                progressDialog = new ProgressDialog(PendingFarmerBankDetailsActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal)
            {
                try
                {
                    // The maximum is reset on every report, so the bar tracks bytes: 512000 of
                    // 1024000 shows half full.
                    progressDialog.setMax(bytesTotal);

                    progressDialog.setProgress(bytesCurrent);
                } catch (Exception e)
                {
                    Logger.log(e);
                }
            }

            @Override
            public void onComplete(Object output)
            {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                if (output != null)
                {
                    ArrayList<ModelLandImageItem> list = (ArrayList<ModelLandImageItem>) output;

                    // Only a non-empty list moves on to sending details; a null or empty result
                    // ends after the dialog closes.
                    if (list != null && list.size() > 0)
                    {
                        executeSendImageDetails(list);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errMsg)
            {

            }
        });

        // The unsynced "BD" images are read from the database when the task starts, using
        // _bankDetails' farmer id, so _bankDetails must be set.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, DatabaseUtils.getFarmerUnsyncedImagesByType(PendingFarmerBankDetailsActivity.this
                , _bankDetails.getFarmerId()
                , "BD"));

    }

    /**
     * Send farmer image details
     */
    private void executeSendImageDetails(final ArrayList<ModelLandImageItem> list)
    {
        /* Create a send image details task */
        SendImageFileDetailsTask task = new SendImageFileDetailsTask(PendingFarmerBankDetailsActivity.this, new RequestCallback()
        {
            private ProgressDialog progressDialog;

            @Override
            public void onStart()
            {
                progressDialog = new ProgressDialog(PendingFarmerBankDetailsActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal)
            {

            }

            @Override
            public void onComplete(Object output)
            {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                if (output != null)
                {
                    // The result is read as a list of maps keyed by String: index 0 holds
                    // successes, index 1 failures, and an optional index 2 items to resend.
                    ArrayList<HashMap<String, ModelLandImageItem>> result = (ArrayList<HashMap<String, ModelLandImageItem>>) output;

                    HashMap<String, ModelLandImageItem> successMap = new HashMap<>();
                    HashMap<String, ModelLandImageItem> failedMap = new HashMap<>();
                    HashMap<String, ModelLandImageItem> retryMap = new HashMap<>();
                    ArrayList<ModelLandImageItem> failedList = new ArrayList<>();

                    successMap = result.get(0);
                    failedMap = result.get(1);
                    try
                    {
                        // A result with only two maps throws here, the exception is swallowed, and
                        // retryMap keeps its empty default.
                        retryMap = result.get(2);
                    } catch (Exception ex)
                    {

                    }

                    // The message is built section by section. If every map is empty, it stays
                    // empty and no dialog is shown.
                    StringBuilder strMsg = new StringBuilder();

                    if (successMap != null)
                    {
                        if (successMap.size() > 0)
                        {
                            strMsg.append("Following Image Details are submitted successfully: ");

                            for (String key : successMap.keySet())
                            {
                                strMsg.append('\n');
                                strMsg.append(key + "");
                            }
                        }
                    }
                    if (failedMap != null)
                    {
                        if (failedMap.size() > 0)
                        {
                            // A blank line separates the failure section only when a success
                            // section already exists.
                            if (strMsg.toString() != null && !strMsg.toString().isEmpty())
                            {
                                strMsg.append('\n');
                                strMsg.append('\n');
                            }

                            strMsg.append("Following Image Details are not submitted : ");

                            for (String key : failedMap.keySet())
                            {
                                ModelLandImageItem farmRegImageArrayList = failedMap.get(key);
                                strMsg.append('\n');
                                strMsg.append(key + ": " + farmRegImageArrayList.getStatus());
                            }
                        }
                    }
                    if (retryMap != null)
                    {
                        if (retryMap.size() > 0)
                        {
                            // Only the items in the retry map are collected, so a Retry resends
                            // just those and not the ones that succeeded or failed outright.
                            failedList.clear();
                            strMsg.append("The following Image details need to be resent due to incorrect response. Do you want to retry?");

                            for (String key : retryMap.keySet())
                            {
                                ModelLandImageItem farmRegImageArrayList = retryMap.get(key);
                                strMsg.append('\n');
                                strMsg.append(key + "");
                                failedList.add(farmRegImageArrayList);
                            }
                        }
                    }
                    // Without retry items, a plain dialog shows the summary. Otherwise the dialog
                    // offers Retry. For example, one success and one retry item give both sections
                    // plus a Retry button.
                    if (strMsg != null)
                        if (!strMsg.toString().isEmpty())
                            if (retryMap == null || retryMap.size() == 0)
                                DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title,
                                        strMsg.toString()).show();
                            else
                                DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title,
                                        strMsg.toString(), "Retry", new AlertDialogListener()
                                        {
                                            @Override
                                            public void onConfirmed(boolean value)
                                            {
                                                if (value)
                                                {
                                                    NetworkUtils.resetBusinessSocket();

                                                    if (Utils.isNetworkAvailable(PendingFarmerBankDetailsActivity.this))
                                                    {
                                                        // A Retry goes through the direct form again, so a
                                                        // USER_NOT_LOGGED_IN or server-down error can still
                                                        // fall back to the route variant.
                                                        executeSendImageDetails(failedList);
                                                    } else
                                                    {
                                                        DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, R.string.app_err_network_unavailable).show();
                                                    }

                                                }
                                            }
                                        }).show();
                }
            }

            @Override
            public void onError(int errorCode, String errMsg)
            {
                /* If socket error then reset the businness socket */
                if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN)
                {
                    NetworkUtils.resetBusinessSocket();

                    // The same list is resent through the route variant after the socket reset.
                    executeSendImageDetailsRouteProcess(list);
                } else if (errorCode == 542)
                {
                    DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.app_name,
                            errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener()
                            {
                                @Override
                                public void onConfirmed(boolean value)
                                {
                                    if (value)
                                        Utils.logoutFromApplication(PendingFarmerBankDetailsActivity.this);
                                }
                            }).show();
                } else
                {
                    try
                    {

                        if (!TextUtils.isEmpty(errMsg.trim()))
                        {
                            DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errMsg).show();
                        } else
                        {
                            DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }

                    } catch (Exception e)
                    {
                        Logger.log(e);
                    }
                }
            }
        });

        /* Execute task on serial executor */
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, list);
    }

    /**
     * Sends the same details as executeSendImageDetails, without progress dialogs, and hands them
     * to RouteTask. Its section headings use different wording from the direct form.
     */
    private void executeSendImageDetailsRouteProcess(ArrayList<ModelLandImageItem> list)
    {
        final SendImageFileDetailsTask task = new SendImageFileDetailsTask(PendingFarmerBankDetailsActivity.this, new RequestCallback()
        {
            @Override
            public void onStart()
            {
                /* Do nothing */
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal)
            {
            }

            @Override
            public void onComplete(Object output)
            {
                if (output != null)
                {
                    ArrayList<HashMap<String, ModelLandImageItem>> result = (ArrayList<HashMap<String, ModelLandImageItem>>) output;

                    HashMap<String, ModelLandImageItem> successMap = new HashMap<>();
                    HashMap<String, ModelLandImageItem> failedMap = new HashMap<>();
                    HashMap<String, ModelLandImageItem> retryMap = new HashMap<>();
                    ArrayList<ModelLandImageItem> failedList = new ArrayList<>();

                    successMap = result.get(0);
                    failedMap = result.get(1);
                    try
                    {
                        retryMap = result.get(2);
                    } catch (Exception ex)
                    {

                    }

                    StringBuilder strMsg = new StringBuilder();

                    if (successMap != null)
                    {
                        if (successMap.size() > 0)
                        {
                            strMsg.append("Image Details of the following types are submitted successfully: ");

                            for (String key : successMap.keySet())
                            {
                                strMsg.append('\n');
                                strMsg.append(key + "");
                            }
                        }
                    }
                    if (failedMap != null)
                    {
                        if (failedMap.size() > 0)
                        {
                            if (strMsg.toString() != null && !strMsg.toString().isEmpty())
                            {
                                strMsg.append('\n');
                                strMsg.append('\n');
                            }

                            strMsg.append("Image Details of the following types are not submitted : ");

                            for (String key : failedMap.keySet())
                            {
                                ModelLandImageItem farmRegImageArrayList = failedMap.get(key);
                                strMsg.append('\n');
                                strMsg.append(key + ": " + farmRegImageArrayList.getStatus());
                            }
                        }
                    }
                    if (retryMap != null)
                    {
                        if (retryMap.size() > 0)
                        {
                            failedList.clear();
                            strMsg.append("The following Image details need to be resent due to incorrect response. Do you want to retry?");

                            for (String key : retryMap.keySet())
                            {
                                ModelLandImageItem farmRegImageArrayList = retryMap.get(key);
                                strMsg.append('\n');
                                strMsg.append(key + "");
                                failedList.add(farmRegImageArrayList);
                            }
                        }
                    }
                    if (strMsg != null)
                        if (!strMsg.toString().isEmpty())
                            if (retryMap == null || retryMap.size() == 0)
                                DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title,
                                        strMsg.toString()).show();
                            else
                                DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title,
                                        strMsg.toString(), "Retry", new AlertDialogListener()
                                        {
                                            @Override
                                            public void onConfirmed(boolean value)
                                            {
                                                if (value)
                                                {
                                                    NetworkUtils.resetBusinessSocket();

                                                    if (Utils.isNetworkAvailable(PendingFarmerBankDetailsActivity.this))
                                                    {
                                                        executeSendImageDetails(failedList);
                                                    } else
                                                    {
                                                        DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, R.string.app_err_network_unavailable).show();
                                                    }

                                                }
                                            }
                                        }).show();
                }
            }

            @Override
            public void onError(int errorCode, String errMsg)
            {
                // This variant has no branch for USER_NOT_LOGGED_IN or server-down, so such errors
                // end in a message instead of another route.
                if (errorCode == 542)
                {
                    DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.app_name,
                            errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener()
                            {
                                @Override
                                public void onConfirmed(boolean value)
                                {
                                    if (value)
                                        Utils.logoutFromApplication(PendingFarmerBankDetailsActivity.this);
                                }
                            }).show();
                } else
                {
                    try
                    {

                        if (!TextUtils.isEmpty(errMsg.trim()))
                        {
                            DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errMsg).show();
                        } else
                        {
                            DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }

                    } catch (Exception e)
                    {
                        Logger.log(e);
                    }
                }
            }
        });

        // The prepared task and the image list go to RouteTask, which reports only its own errors
        // through this callback.
        final RouteTask routeTask = new RouteTask(PendingFarmerBankDetailsActivity.this, null, new RequestCallback()
        {
            @Override
            public void onStart()
            {
                /* Do nothing */
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal)
            {
            }

            @Override
            public void onComplete(Object output)
            {

            }

            @Override
            public void onError(int errorCode, String errMsg)
            {
                try
                {
                    if (errorCode == 542)
                    {
                        DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.app_name, errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener()
                        {

                            @Override
                            public void onConfirmed(boolean value)
                            {
                                if (value)
                                    Utils.logoutFromApplication(PendingFarmerBankDetailsActivity.this);
                            }
                        }).show();
                    } else if (!TextUtils.isEmpty(errMsg.trim()))
                    {
                        DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errMsg).show();
                    } else
                    {
                        DialogUtils.getSimpleDialog(PendingFarmerBankDetailsActivity.this, R.string.str_farmer_bank_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    }
                } catch (Exception e)
                {
                    Logger.log(e);
                }
            }
        }, task, list);

        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Answers to other request codes are ignored here.
        if (requestCode == PERMISSION_REQUEST_CODE)
        {
            // Only the first result is checked. Once the camera permission is granted, capture
            // starts at once without reopening the chooser.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                takeFarmerDocumentPhoto();

            } else
            {
                // Prompt the dialog box
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    // The explanation dialog appears only while the camera permission is still
                    // denied. Its OK button asks again with the same request code, so the cycle
                    // can repeat until the permission is granted or the dialog is dismissed.
                    if (ContextCompat.checkSelfPermission(PendingFarmerBankDetailsActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                    {
                        Utils.showMessageOKCancel(PendingFarmerBankDetailsActivity.this, "You need to allow access permissions",
                                new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                        {
                                            Utils.requestPermission(PendingFarmerBankDetailsActivity.this, PERMISSION_REQUEST_CODE);
                                        }
                                    }
                                });
                    }
                }
            }
        }
    }
}
