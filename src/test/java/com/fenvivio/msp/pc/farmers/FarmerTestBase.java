package com.fenvivio.msp.pc.farmers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.fenvivio.msp.pc.AppTestBase;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.CustomCameraActivity;
import com.fenvivio.msp.pc.activities.FarmerRegistrationActivity;
import com.fenvivio.msp.pc.activities.MenuActivity;
import com.fenvivio.msp.pc.activities.PendingFarmerBankDetailsActivity;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.utils.Utils;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Helpers of the farmer job tests: a farmer registered from the menu tile with a live photo, the
 * bank details that follow, the device's camera app answering a photo request, a fresh install
 * on another device, and the way back to the menu.
 */
public abstract class FarmerTestBase extends AppTestBase {

    /** Valid Aadhaar numbers (Verhoeff check digit). */
    static final String AADHAAR = "234567890124";
    static final String AADHAAR_2 = "345678901238";

    /** The device keeps automatic date and time on, as the farmer screens ask. */
    @Before
    public void setUpDevice() throws Exception {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
    }

    /**
     * On the bank details screen that follows a registration: account, IFSC looked up (9059),
     * Submit (9052). Returns the stored bank details.
     */
    ModelBankDetails enterBankDetails(ModelFarmerRegistration farmer, String account, String ifsc) {
        waitFor(PendingFarmerBankDetailsActivity.class);
        type(R.id.layout_farmer_additional_info_bank_det_req_edt_acc_name, farmer.getFirstName());
        type(R.id.layout_farmer_additional_info_bank_det_req_edt_acc_no, account);
        type(R.id.layout_farmer_additional_info_bank_det_req_edt_ifsc_code, ifsc);
        click(R.id.layout_farmer_additional_info_bank_ifsc_code_fetch_btn);
        waitUntil("the bank of the IFSC code", () -> !text(R.id.layout_farmer_additional_info_bank_det_req_edt_bank_nm).isEmpty());
        click(R.id.layout_farmer_additional_info_bank_det_req_btn_submit);
        answerDialog("Submitted Successfully", "OK");
        return DatabaseUtils.getFarmerBankDetails(app, null, null, farmer.getFarmerTacId());
    }

    /**
     * The photo dialog's "Open Camera": the device's camera app writes a picture to the file the
     * app names (EXTRA_OUTPUT) and returns OK, as a user taking a photo does.
     */
    void takeCameraPhoto() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        waitForDialog("Open Camera");
        ListView options = ((AlertDialog) dialogWith("Open Camera")).getListView();
        for (int i = 0; i < options.getCount(); i++) {
            if ("Open Camera".equals(String.valueOf(options.getItemAtPosition(i)))) {
                options.performItemClick(options.getAdapter().getView(i, null, options), i, i);
            }
        }
        Activity requester = current();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The file behind the app's FileProvider URI (res/xml paths: external_files, files).
        List<String> path = ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPathSegments();
        File root = "external_files".equals(path.get(0)) ? Environment.getExternalStorageDirectory() : app.getFilesDir();
        try (OutputStream out = new FileOutputStream(new File(root, String.join("/", path.subList(1, path.size()))))) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(requester).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        idle();
    }

    /**
     * Taps a view and answers the outside app it starts for a result (an RD service, a camera)
     * with this result, as that app does. Returns the intent the app sent.
     */
    Intent tapAnsweredOutside(View tapped, int resultCode, Intent data) {
        Activity requester = current();
        tapped.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult asked = shadowOf(app).getNextStartedActivityForResult();
        assertNotNull("the tap started no activity", asked);
        shadowOf(requester).receiveResult(asked.intent, resultCode, data);
        idle();
        return asked.intent;
    }

    /**
     * Sync on the modification screen: confirm, take the modification photo the app asks for, then
     * sync again and confirm until the server's "modified" reply shows.
     */
    void syncModificationWithPhoto() throws Exception {
        click(R.id.layout_farmer_reg_btn_sync);
        answerDialog(app.getString(R.string.str_confirm_msg_modify_bank_details), "Yes");
        answerDialog(app.getString(R.string.str_confirm_msg_modify_bank_details_capture_image), "OK");
        takeCameraPhoto();
        answerDialog("Image saved successfully.", "OK");
        click(R.id.layout_farmer_reg_btn_sync);
        answerDialog(app.getString(R.string.str_confirm_msg_modify_bank_details), "Yes");
        waitForDialog("modified");
    }

    /**
     * This device is wiped (a new install elsewhere): no farmers, photos or settings. The app starts
     * again and logs in; the server keeps what it holds.
     */
    void onAnotherDevice() throws Exception {
        closeApp();
        resetProcessState();
        deleteAll(new File(new FileManager(app).getAppParentDirectoryPath()));
        app.deleteDatabase("MSPCenterAPP.db3");
        app.getSharedPreferences("UMPPCPaddyPro", 0).edit().clear().commit();
        registerAndLogin();
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            deleteAll(children[i]);
        }
        file.delete();
    }

    /** From the menu: tile 2, Fetch Farmer, by farmer id (9058). Ends on the registration screen. */
    void fetchFarmer(String farmerId) {
        clickText(app.getString(R.string.str_menu_screen_en_lbl_farmer_registration));
        waitFor(FarmerRegistrationActivity.class);
        click(R.id.layout_farmer_reg_btn_fetch_farmer);
        ((Spinner) dialogWith(app.getString(R.string.str_document_no)).findViewById(R.id.spn_doc_type)).setSelection(1);
        type(R.id.docNo, farmerId);
        clickDialogButton(app.getString(R.string.str_fetch_farmer_dialouge_submit_btn_en));
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Back, screen by screen, to the menu. */
    void backToMenu() {
        while (!(current() instanceof MenuActivity)) {
            Activity screen = current();
            screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            if (!screen.isFinishing()) {
                screen.onBackPressed();
            }
            idle();
        }
    }

    /**
     * From the menu: tile 2, manual registration, a live photo, the form typed as a user types
     * it, then Sync; waits for the reply's dialog. Returns the stored farmer.
     */
    ModelFarmerRegistration registerFarmer(String aadhaar, String name, String mobile, String reply) {
        return registerFarmer(aadhaar, name, mobile, reply, true);
    }

    /** {@link #registerFarmer(String, String, String, String)}, the live photo only if asked for. */
    ModelFarmerRegistration registerFarmer(String aadhaar, String name, String mobile, String reply, boolean livePhoto) {
        clickText(app.getString(R.string.str_menu_screen_en_lbl_farmer_registration));
        waitFor(FarmerRegistrationActivity.class);
        click(R.id.layout_farmer_reg_btn_manual_reg);

        if (livePhoto) {
            click(R.id.ivCam);
            waitFor(CustomCameraActivity.class);
            click(R.id.ivCam);
            waitFor(FarmerRegistrationActivity.class);
        }

        pickSpinnerItem(R.id.spn_doc_type, "Aadhaar card");
        type(R.id.layout_aadhar_card_01, aadhaar.substring(0, 4));
        type(R.id.layout_aadhar_card_02, aadhaar.substring(4, 8));
        type(R.id.layout_aadhar_card_03, aadhaar.substring(8));
        type(R.id.layout_farmer_reg_edt_first_nm, name);
        type(R.id.layout_farmer_reg_edt_mob_no, mobile);
        pickSpinnerItem(R.id.layout_farmer_reg_spn_gender, "Male");
        type(R.id.layout_farmer_reg_edt_pincode, "411001");
        click(R.id.layout_farmer_reg_btn_pincode_fetch_pincode);
        waitUntil("the taluka of the pincode", () -> "RIVERSIDE NORTH".equalsIgnoreCase(
                ((TextView) view(R.id.layout_farmer_reg_edt_tal)).getText().toString()));
        type(R.id.layout_farmer_reg_edt_vtc, "AMBEWADI");
        type(R.id.layout_farmer_reg_edt_addr, "NEAR TEMPLE");
        click(R.id.layout_farmer_reg_btn_sync);
        waitForDialog(reply);
        String hash = Utils.getHashedText(app, aadhaar);
        return DatabaseUtils.getFarmerFromDB(app, hash, "AD", null);
    }
}
