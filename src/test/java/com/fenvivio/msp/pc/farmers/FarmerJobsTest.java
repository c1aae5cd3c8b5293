package com.fenvivio.msp.pc.farmers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenvivio.msp.pc.AppTestBase;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.CustomCameraActivity;
import com.fenvivio.msp.pc.activities.FarmerRegistrationActivity;
import com.fenvivio.msp.pc.activities.MenuActivity;
import com.fenvivio.msp.pc.activities.PendingFarmerBankDetailsActivity;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.utils.Utils;

import org.junit.Test;

/**
 * Farmer jobs from the menu against the stand-in server: registration with a live photo and its
 * sync (9051), the 901 answer for a known ID proof, fetching a farmer (9058).
 */
public class FarmerJobsTest extends AppTestBase {

    static {
        // Retrofit answers enqueue() on the main thread only when it sees Android (Dalvik).
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** Valid Aadhaar numbers (Verhoeff check digit). */
    static final String AADHAAR = "234567890122";
    static final String AADHAAR_2 = "345678901230";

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
        waitFor(PendingFarmerBankDetailsActivity.class);
        type(R.id.layout_farmer_additional_info_bank_det_req_edt_acc_name, "RAMESH PATIL");
        type(R.id.layout_farmer_additional_info_bank_det_req_edt_acc_no, "12345678901");
        type(R.id.layout_farmer_additional_info_bank_det_req_edt_ifsc_code, "SBIN0000001");
        click(R.id.layout_farmer_additional_info_bank_ifsc_code_fetch_btn);
        waitUntil("the bank of the IFSC code", () -> "STATE BANK".equalsIgnoreCase(
                ((TextView) view(R.id.layout_farmer_additional_info_bank_det_req_edt_bank_nm)).getText().toString()));
        click(R.id.layout_farmer_additional_info_bank_det_req_btn_submit);
        answerDialog("Submitted Successfully", "OK");

        ModelBankDetails bank = DatabaseUtils.getFarmerBankDetails(app, null, null, farmer.getFarmerTacId());
        assertTrue(bank.isSynced());
        assertEquals("12345678901", bank.getAccNo());
        assertEquals("SBIN0000001", bank.getIFSCCode());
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

    /**
     * This device is wiped (a new install elsewhere): no farmers, no settings. The app starts
     * again and logs in; the server keeps what it holds.
     */
    void onAnotherDevice() throws Exception {
        closeApp();
        resetProcessState();
        app.deleteDatabase("MSPCenterAPP.db3");
        app.getSharedPreferences("UMPPCPaddyPro", 0).edit().clear().commit();
        registerAndLogin();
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
        clickText(app.getString(R.string.str_menu_screen_en_lbl_farmer_registration));
        waitFor(FarmerRegistrationActivity.class);
        click(R.id.layout_farmer_reg_btn_manual_reg);

        click(R.id.ivCam);
        waitFor(CustomCameraActivity.class);
        click(R.id.ivCam);
        waitFor(FarmerRegistrationActivity.class);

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
