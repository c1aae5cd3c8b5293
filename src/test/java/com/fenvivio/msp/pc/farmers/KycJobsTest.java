package com.fenvivio.msp.pc.farmers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.AadharAuthenticationActivity;
import com.fenvivio.msp.pc.activities.FarmerModificationActivity;
import com.fenvivio.msp.pc.activities.FarmerRegistrationActivity;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;

import org.junit.Test;

/**
 * KYC at a centre that asks for it (the stand-in's login 9999900004, centre PC002): the KYC
 * dialog's mobile OTP with the Aadhaar OTP or a fingerprint (REST stand-in), the Aadhaar
 * authentication screen, and the modification (9054) they unlock.
 */
public class KycJobsTest extends FarmerTestBase {

    /** A login at the stand-in's centre that requires Aadhaar verification. */
    static final String KYC_OPERATOR = "9999900004";

    @Test
    public void kycDialogVerifiesMobileAndAadhaarBeforeAModificationIsSent() throws Exception {
        registerAndLogin(KYC_OPERATOR);
        ModelFarmerRegistration farmer = registerFarmer(AADHAAR, "RAMESH PATIL", "9876543210", "registered successfully");
        openModification();

        // Sync asks for KYC first: the mobile OTP, then the Aadhaar OTP.
        click(R.id.layout_farmer_reg_btn_sync);
        waitUntil("the KYC dialog", () -> dialogView(R.id.btnGetOtp) != null);
        clickInDialog(R.id.btnGetOtp);
        waitUntil("the mobile OTP", () -> isVisible(dialogView(R.id.btnGetOtps)) && server.lastOtp("9876543210") != null);
        typeInDialog(R.id.edtOtp, server.lastOtp("9876543210"));
        typeInDialog(R.id.edtAadharNumber, AADHAAR);
        clickInDialog(R.id.btnGetOtps);
        waitUntil("the Aadhaar OTP", () -> !dialogView(R.id.btnGetOtps).isEnabled() && server.lastOtp("AADHAAR-0124") != null);
        typeInDialog(R.id.edtOtps, server.lastOtp("AADHAAR-0124"));
        clickInDialog(R.id.btnSubmitOtp);
        answerDialog("OTP Verified Successfully", "OK");
        // A mistyped mobile OTP is refused by the server (199); the right one completes KYC.
        String mobileOtp = server.lastOtp("9876543210");
        typeInDialog(R.id.edtOtp, mobileOtp.equals("000000") ? "111111" : "000000");
        clickInDialog(R.id.btnSubmit);
        answerDialog("Invalid OTP", "OK");
        typeInDialog(R.id.edtOtp, mobileOtp);
        clickInDialog(R.id.btnSubmit);
        answerDialog("Mobile number and Aadhaar verified", "OK");
        ModelFarmerRegistration verified = DatabaseUtils.getFarmerFromDB(app, null, null, farmer.getFarmerTacId());
        assertEquals("Y", verified.getIsAadhaarVerified());
        assertEquals("Y", verified.getIsMobileNumberVerified());

        // Now the modification goes out (9054), with its photo.
        type(R.id.layout_farmer_reg_edt_addr, "NEAR SCHOOL");
        syncModificationWithPhoto();
        assertEquals("NEAR SCHOOL", DatabaseUtils.getFarmerFromDB(app, null, null, farmer.getFarmerTacId()).getAddress());
    }

    @Test
    public void fingerprintInTheKycDialogThenTheAadhaarAuthenticationScreen() throws Exception {
        registerAndLogin(KYC_OPERATOR);
        ModelFarmerRegistration farmer = registerFarmer(AADHAAR, "RAMESH PATIL", "9876543210", "registered successfully");
        openModification();
        click(R.id.layout_farmer_reg_btn_save);
        waitUntil("the KYC dialog", () -> dialogView(R.id.btnGetOtp) != null);
        clickInDialog(R.id.btnGetOtp);
        waitUntil("the mobile OTP", () -> isVisible(dialogView(R.id.btnGetOtps))
                && server.lastOtp("9876543210") != null);
        typeInDialog(R.id.edtOtp, server.lastOtp("9876543210"));
        typeInDialog(R.id.edtAadharNumber, AADHAAR);

        // The fingerprint needs the RD service app; once installed, it answers with the PID block.
        clickInDialog(R.id.btnCaptureFingerprint);
        answerDialog("RD Service application is not installed.", "OK");
        PackageInfo rdService = new PackageInfo();
        rdService.packageName = "com.secugen.rdservice";
        rdService.applicationInfo = new ApplicationInfo();
        rdService.applicationInfo.packageName = rdService.packageName;
        shadowOf(app.getPackageManager()).installPackage(rdService);
        Intent capture = tapAnsweredOutside(dialogView(R.id.btnCaptureFingerprint), Activity.RESULT_OK,
                new Intent().putExtra("PID_DATA", "<PidData><Resp errCode=\"0\"/><Data type=\"X\">captured</Data></PidData>"));
        assertEquals("in.gov.uidai.rdservice.fp.CAPTURE", capture.getAction());
        answerDialog("FingerPrint Verified Successfully", "OK");
        clickInDialog(R.id.btnSubmit);
        answerDialog("Mobile number and Aadhaar verified", "OK");
        ModelFarmerRegistration verified = DatabaseUtils.getFarmerFromDB(app, null, null, farmer.getFarmerTacId());
        assertEquals("Y", verified.getIsMobileNumberVerified());
        assertEquals("BIO", verified.getIsAuthType());

        // A verified farmer opens the Aadhaar authentication screen instead: an OTP of five
        // digits is refused, the one the stand-in sent completes it (result 100).
        backToMenu();
        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_farmers));
        clickText("RAMESH PATIL");
        waitFor(FarmerRegistrationActivity.class);
        click(R.id.modify_farmer);
        waitFor(FarmerModificationActivity.class);
        pickSpinnerItem(R.id.layout_farmer_reg_spn_category, "General");
        click(R.id.btnAdharAuthenticationMBa);
        waitFor(AadharAuthenticationActivity.class);
        click(R.id.btnGetOtp);
        waitUntil("the Aadhaar OTP", () -> !view(R.id.btnGetOtp).isEnabled() && server.lastOtp("AADHAAR-0124") != null);
        type(R.id.edtOtp, "12345");
        click(R.id.btnSubmitOtp);
        answerDialog("Please enter valid otp", "OK");
        type(R.id.edtOtp, server.lastOtp("AADHAAR-0124"));
        click(R.id.btnSubmitOtp);
        waitFor(FarmerModificationActivity.class);
        waitUntil("the completed authentication", () -> text(R.id.tvAadharLabel1).equals("Aadhaar authentication completed."));
        assertEquals("OTP", DatabaseUtils.getFarmerFromDB(app, null, null, farmer.getFarmerTacId()).getIsAuthType());
    }

    /** From the registration's reply: past the bank screen, back to the farmer, then Modify. */
    void openModification() {
        clickDialogButton("OK");
        current().onBackPressed();
        waitFor(FarmerRegistrationActivity.class);
        click(R.id.modify_farmer);
        waitFor(FarmerModificationActivity.class);
        pickSpinnerItem(R.id.layout_farmer_reg_spn_category, "General");
    }

    /** A view of the newest showing dialog that has it, or null. */
    View dialogView(int id) {
        for (int i = shownDialogs().size() - 1; i >= 0; i--) {
            View v = shownDialogs().get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Types into a field of a showing dialog (the screen behind may have one of the same id). */
    void typeInDialog(int id, String text) {
        EditText field = (EditText) dialogView(id);
        field.requestFocus();
        field.setText(text);
        idle();
    }

    /** Taps a view of a showing dialog. */
    void clickInDialog(int id) {
        View v = dialogView(id);
        assertTrue(app.getResources().getResourceEntryName(id) + " is not on a dialog", v != null && isVisible(v));
        v.performClick();
        idle();
    }
}
