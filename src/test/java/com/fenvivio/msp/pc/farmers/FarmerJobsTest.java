package com.fenvivio.msp.pc.farmers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import androidx.appcompat.widget.SearchView;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenvivio.msp.pc.AppTestBase;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.CustomCameraActivity;
import com.fenvivio.msp.pc.activities.FarmerBankModificationActivity;
import com.fenvivio.msp.pc.activities.FarmerModificationActivity;
import com.fenvivio.msp.pc.activities.FarmerRegistrationActivity;
import com.fenvivio.msp.pc.activities.ViewFarmerActivity;
import com.fenvivio.msp.pc.activities.MenuActivity;
import com.fenvivio.msp.pc.activities.PendingFarmerBankDetailsActivity;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Farmer jobs from the menu against the stand-in server: registration with a live photo and its
 * sync (9051), the 901 answer for a known ID proof, fetching a farmer (9058).
 */
public class FarmerJobsTest extends FarmerTestBase {



    @org.junit.Before
    public void debugLog() { org.robolectric.shadows.ShadowLog.stream = System.out; }

    @Test
    public void registerFarmerFromTheMenuAndSyncIt() throws Exception {
        registerAndLogin();
        ModelFarmerRegistration farmer = registerFarmer(AADHAAR, "RAMESH PATIL", "9876543210", "registered successfully");

        assertTrue(farmer.isSynced());
        assertTrue(farmer.getFarmerTacId(), farmer.getFarmerTacId().trim().length() > 0);
        assertEquals("9876543210", farmer.getMobileNumber());
        assertEquals("XXXXXXXX0122", farmer.getSemiMaskDoc());
        assertNotNull(farmer.getProfImgPath());

        // Registration goes on with the bank details: IFSC lookup (9059), then Submit (9052).
        clickDialogButton("OK");
        ModelBankDetails bank = enterBankDetails(farmer, "12345678901", "SBIN0000001");
        assertTrue(bank.isSynced());
        assertEquals("12345678901", bank.getAccNo());
        assertEquals("STATE BANK", bank.getBankName());
    }

    @Test
    public void knownIdProofIsAnswered901AndAFarmerIsFetched() throws Exception {
        registerAndLogin();
        ModelFarmerRegistration first = registerFarmer(AADHAAR, "RAMESH PATIL", "9876543210", "registered successfully");
        clickDialogButton("OK");
        backToMenu();
        ModelFarmerRegistration second = registerFarmer(AADHAAR_2, "SURESH JADHAV", "9876543211", "registered successfully");
        onAnotherDevice();

        // The same Aadhaar typed again with other details: 901 with its bank status, and the
        // farmer the server holds is stored and shown.
        registerFarmer(AADHAAR, "R PATIL", "9123456789", "NOT REGISTERED");
        ModelFarmerRegistration stored = DatabaseUtils.getFarmerFromDB(app, null, null, first.getFarmerTacId());
        assertNotNull(stored);
        assertTrue(stored.isSynced());
        assertEquals("RAMESH PATIL", stored.getFirstName());
        assertEquals("RAMESH PATIL", text(R.id.layout_farmer_reg_edt_first_nm));
        assertFalse(view(R.id.layout_farmer_reg_btn_sync).isShown());

        // Fetch by farmer id (9058): the farmer and its record are stored and shown.
        clickDialogButton("OK");
        backToMenu();
        clickText(app.getString(R.string.str_menu_screen_en_lbl_farmer_registration));
        waitFor(FarmerRegistrationActivity.class);
        click(R.id.layout_farmer_reg_btn_fetch_farmer);
        Dialog fetch = dialogWith(app.getString(R.string.str_document_no));
        ((Spinner) fetch.findViewById(R.id.spn_doc_type)).setSelection(1);
        type(R.id.docNo, second.getFarmerTacId());
        clickDialogButton(app.getString(R.string.str_fetch_farmer_dialouge_submit_btn_en));
        waitUntil("the fetched farmer", () -> "SURESH JADHAV".equals(text(R.id.layout_farmer_reg_edt_first_nm)));
        assertEquals("9876543211", DatabaseUtils.getFarmerFromDB(app, null, null, second.getFarmerTacId()).getMobileNumber());
    }

    @Test
    public void farmersAreListedSearchedAndOneIsModified() throws Exception {
        registerAndLogin();
        registerFarmer(AADHAAR, "RAMESH PATIL", "9876543210", "registered successfully");
        clickDialogButton("OK");
        backToMenu();
        ModelFarmerRegistration suresh = registerFarmer(AADHAAR_2, "SURESH JADHAV", "9876543211", "registered successfully");
        clickDialogButton("OK");
        backToMenu();

        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_farmers));
        waitFor(ViewFarmerActivity.class);
        waitUntil("both farmers", () -> itemTexts().contains("RAMESH PATIL") && itemTexts().contains("SURESH JADHAV"));
        ((SearchView) view(R.id.layout_vehicle_list_title_bar_img_search)).setQuery("SURESH", true);
        waitUntil("the search result", () -> !itemTexts().contains("RAMESH PATIL"));
        assertTrue(itemTexts().contains("SURESH JADHAV"));

        // A synced farmer opens read-only; Modify leads to the modification screen.
        clickText("SURESH JADHAV");
        waitFor(FarmerRegistrationActivity.class);
        assertFalse(view(R.id.layout_farmer_reg_edt_first_nm).isEnabled());
        click(R.id.modify_farmer);
        waitFor(FarmerModificationActivity.class);
        type(R.id.layout_farmer_reg_edt_addr, "NEAR SCHOOL");
        pickSpinnerItem(R.id.layout_farmer_reg_spn_category, "General");

        // Sync: the profile photo goes up, then the modification photo is asked for.
        click(R.id.layout_farmer_reg_btn_sync);
        answerDialog(app.getString(R.string.str_confirm_msg_modify_bank_details), "Yes");
        answerDialog("uploaded", "OK");
        answerDialog(app.getString(R.string.str_confirm_msg_modify_bank_details_capture_image), "OK");
        takeCameraPhoto();
        answerDialog("Image saved successfully.", "OK");

        click(R.id.layout_farmer_reg_btn_sync);
        answerDialog(app.getString(R.string.str_confirm_msg_modify_bank_details), "Yes");
        answerDialog("uploaded", "OK");
        waitForDialog("modified");
        ModelFarmerRegistration stored = DatabaseUtils.getFarmerFromDB(app, null, null, suresh.getFarmerTacId());
        assertEquals("NEAR SCHOOL", stored.getAddress());
        assertTrue(stored.isSynced());
    }

    @Test
    public void syncedBankDetailsAreModified() throws Exception {
        registerAndLogin();
        ModelFarmerRegistration farmer = registerFarmer(AADHAAR, "RAMESH PATIL", "9876543210", "registered successfully");
        clickDialogButton("OK");
        enterBankDetails(farmer, "12345678901", "SBIN0000001");

        // Back on the farmer, its synced bank details open for modification.
        current().onBackPressed();
        waitFor(FarmerRegistrationActivity.class);
        click(R.id.layout_create_farmer_reg_btn_capture_bank_details);
        waitFor(FarmerBankModificationActivity.class);
        assertEquals("12345678901", text(R.id.layout_modify_bank_det_req_edt_acc_no));
        type(R.id.layout_modify_bank_det_req_edt_acc_no, "99988877766");
        type(R.id.layout_modify_bank_det_req_edt_ifsc_code, "HDFC0000003");
        click(R.id.layout_modify_bank_ifsc_code_fetch_btn);
        waitUntil("the bank of the IFSC code", () -> "HARVEST BANK".equalsIgnoreCase(text(R.id.layout_modify_bank_det_req_edt_bank_nm)));

        // A modification needs a photo of the bank document first.
        click(R.id.layout_modify_bank_det_req_btn_submit);
        answerDialog(app.getString(R.string.str_confirm_msg_modify_bank_details_capture_image), "OK");
        takeCameraPhoto();
        answerDialog("Image saved successfully.", "OK");
        click(R.id.layout_modify_bank_det_req_btn_submit);
        answerDialog(app.getString(R.string.str_confirm_msg_modify_bank_details), "yes");
        answerDialog(app.getString(R.string.str_bank_details_submitted_success_msg), "OK");
        waitFor(MenuActivity.class);

        ModelBankDetails bank = DatabaseUtils.getFarmerBankDetails(app, null, null, farmer.getFarmerTacId());
        assertEquals("99988877766", bank.getAccNo());
        assertEquals("HDFC0000003", bank.getIFSCCode());
        assertTrue(bank.isSynced());
    }
}
