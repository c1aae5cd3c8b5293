/*
 * Drives the yield-limit screens as a user would and checks each outcome in two places: the rows
 * the device stores, read through DatabaseUtils by the farmer's TAC, and the record the server
 * holds. Every test registers and logs in, opens a registered farmer's hub, and keeps the TAC it
 * returns as the key for every later lookup, then opens the limit list. changePaddyLimit is shared
 * by two tests. It needs the limit list on top with a PADDY row, and it returns once the success
 * dialog is dismissed.
 */
package com.fenvivio.msp.pc.land;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.FarmerAddLandOrLimitDetailsActivity;
import com.fenvivio.msp.pc.activities.FarmerLandLimitActivity;
import com.fenvivio.msp.pc.activities.FarmerLandYieldDetailsInputActivity;
import com.fenvivio.msp.pc.activities.FarmerLandYieldDetailsModificationAvtivity;
import com.fenvivio.msp.pc.activities.FarmerModificationActivity;
import com.fenvivio.msp.pc.activities.FarmerRegistrationActivity;
import com.fenvivio.msp.pc.activities.PendingLandYieldList;
import com.fenvivio.msp.pc.activities.ViewLandYieldLimitActivity;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelFarmerLandYieldLimit;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;

import org.junit.Test;

import java.util.List;

/**
 * Yield limits from the land-or-limit hub: one added with its certificate photo (9060), changed
 * (9061) and deleted (9062); one held for approval (896) seen among the pending yields; the
 * form's checks.
 */
public class YieldJobsTest extends LandTestBase {

    /**
     * Save button of the add form only; the modify form has a save button of its own, used in
     * changePaddyLimit.
     */
    private static final int SAVE = R.id.layout_farmer_additional_info_land_yield_input_btn_save;
    /**
     * List view of the limit screen; clickInRow finds a row in it by its text, here always
     * "PADDY".
     */
    private static final int LIST = R.id.layout_farmer_additional_info_land_limit_det_list_view;

    @Test
    public void yieldLimitIsAddedWithItsCertificatePhoto() throws Exception {
        registerAndLogin();
        String tac = registeredFarmerHub("DINESH SHINDE", "VOTER2001");
        openLimits();
        addLimit("25");
        List<ModelFarmerLandYieldLimit> stored = storedLimits(tac);
        // Exactly one stored row, so get(0) below is the limit just added.
        assertEquals(1, stored.size());
        // The row must be marked synced as well as stored, which ties the local row to the server
        // check below.
        assertTrue(stored.get(0).isSynced());
        assertEquals("KH2024", stored.get(0).getSeasonId());
        // itemTexts() is read twice: once as the failure message, once for the check. The typed
        // "25" is shown as "25.0".
        assertTrue(itemTexts().toString(), itemTexts().containsAll(List.of("PADDY", "25.0", "COMPLETED")));
        // The server answers an array per farmer and commodity: index 2 holds the limit and index
        // 3 the photo file name. It answers null once the limit is gone.
        String[] onServer = server.yieldLimit(tac, "PADDY");
        // Parsed as a double with a 0.001 tolerance, so "25" and "25.0" both pass.
        assertEquals(25, Double.parseDouble(onServer[2]), 0.001);
        assertTrue(onServer[3], onServer[3].endsWith(".jpg"));
    }

    @Test
    public void yieldLimitIsChangedThenDeleted() throws Exception {
        registerAndLogin();
        String tac = registeredFarmerHub("VIJAY KALE", "VOTER2002");
        openLimits();
        addLimit("25");

        changePaddyLimit("40");
        // The modification screen closes back to the limit list; waiting for it keeps the database
        // read below from racing the save.
        waitFor(FarmerLandLimitActivity.class);
        assertEquals(40, storedLimits(tac).get(0).getYieldLimit(), 0.001);
        assertEquals(40, Double.parseDouble(server.yieldLimit(tac, "PADDY")[2]), 0.001);

        clickInRow(LIST, "PADDY", R.id.layout_farmer_additional_info_land_limit_details_list_item_btn_delete);
        // Two dialogs come in this order: the delete confirmation, then the deleted message.
        answerDialog("Are your sure want to delete this record.", "Delete");
        // The app keeps the row with the limit the server answers, nothing.
        answerDialog(app.getString(R.string.str_yeild_details_deleted), "OK");
        // get(0) still works after the delete because the row stays; only its limit reads 0.
        assertEquals(0, storedLimits(tac).get(0).getYieldLimit(), 0.001);
        assertTrue(itemTexts().toString(), itemTexts().contains("0.0"));
        assertNull(server.yieldLimit(tac, "PADDY"));
    }

    @Test
    public void unsentFarmerChangeGoesOutBeforeTheChangedLimit() throws Exception {
        registerAndLogin();
        String tac = registeredFarmerHub("SANJAY MORE", "VOTER2004");
        openLimits();
        addLimit("25");
        // Two back presses, each awaited before the next, step from the limit list through the
        // land-or-limit hub to the registration screen.
        current().onBackPressed();
        waitFor(FarmerAddLandOrLimitDetailsActivity.class);
        current().onBackPressed();
        waitFor(FarmerRegistrationActivity.class);

        // A new address with its photo, saved but not sent on the way to the farmer's limits.
        click(R.id.modify_farmer);
        waitFor(FarmerModificationActivity.class);
        type(R.id.layout_farmer_reg_edt_addr, "NEAR SCHOOL");
        click(R.id.layout_create_farmer_reg_btn_capture_bank_details);
        // The bank-details capture asks for confirmation, then offers a list whose "Open Camera"
        // entry starts the photo.
        answerDialog(app.getString(R.string.str_confirm_msg_modify_bank_details_capture_image), "OK");
        clickDialogItem("Open Camera");
        takePhoto();
        answerDialog("Image saved successfully.", "OK");
        // Reopening the hub and the limits without submitting leaves the address change stored but
        // not yet sent.
        openHub();
        openLimits();

        // The changed limit: the farmer goes out first (9054), then the limit (9061).
        changePaddyLimit("40");
        // Looked up by TAC alone, with the two other filters null.
        ModelFarmerRegistration farmer = DatabaseUtils.getFarmerFromDB(app, null, null, tac);
        assertNotNull(farmer);
        // Synced, with the new address, shows the farmer change went out by the time the limit
        // change finished.
        assertTrue(farmer.isSynced());
        assertEquals("NEAR SCHOOL", farmer.getAddress());
        assertEquals(40, storedLimits(tac).get(0).getYieldLimit(), 0.001);
    }

    @Test
    public void limitHeldForApprovalIsAmongThePendingYields() throws Exception {
        registerAndLogin();
        String tac = registeredFarmerHub("ANIL GAIKWAD", "VOTER2003");
        openLimits();
        // The pending-yields button stays hidden while the farmer has nothing pending.
        assertEquals(View.GONE, view(R.id.btn_view_pending_yeild_details).getVisibility());
        click(R.id.layout_farmer_additional_info_land_limit_det_req_btn_add);
        waitFor(FarmerLandYieldDetailsInputActivity.class);
        // The empty form is refused first for the commodity, then, once one is picked, for the
        // yield.
        click(SAVE);
        answerDialog(app.getString(R.string.str_farmer_land_details_en_err_comm), "OK");
        pickSpinnerItem(R.id.layout_farmer_additional_info_land_yield_req_spn_commodity, "PADDY");
        click(SAVE);
        answerDialog(app.getString(R.string.str_farmer_land_details_en_err_yield), "OK");
        // A harmless slip: a limit of nothing.
        type(R.id.layout_farmer_additional_info_land_det_req_edt_yield_limit, "0");
        click(SAVE);
        // "0" gets a message of its own, and after three refused saves nothing is stored.
        answerDialog("Please enter valid Yield Limit.", "OK");
        assertTrue(storedLimits(tac).isEmpty());

        // Above 100 quintals the stand-in holds the limit for approval (896).
        type(R.id.layout_farmer_additional_info_land_det_req_edt_yield_limit, "150");
        click(SAVE);
        // A valid limit makes the first save ask for a certificate photo; the second save sends
        // it.
        answerDialog(app.getString(R.string.str_confirm_msg_capture_image), "OK");
        photographCertificate("Capture Certificate Image");
        click(SAVE);
        // Sending ends asynchronously, so the test waits for the pending list to fill before
        // leaving the form.
        waitUntil("the limit held", () -> !DatabaseUtils.getPendingFarmerYeildDetails(app, tac).isEmpty());
        click(R.id.layout_farmer_additional_info_land_det_input_btn_cancel);
        waitFor(FarmerLandLimitActivity.class);

        click(R.id.btn_view_pending_yeild_details);
        waitFor(PendingLandYieldList.class);
        clickText("PADDY");
        waitFor(ViewLandYieldLimitActivity.class);
        // The pending entry opens read-only, with the limit shown as "150.0" and its season.
        assertEquals("150.0", text(R.id.layout_farmer_additional_info_land_det_req_edt_yield_limit_view));
        assertEquals("KH2024", text(R.id.layout_farmer_additional_info_land_yield_req_edt_season_id_view));
    }

    private List<ModelFarmerLandYieldLimit> storedLimits(String tac) {
        // Only the TAC filters the stored limits; the two other filters are null.
        return DatabaseUtils.getFarmerYeildDetails(app, null, null, tac);
    }

    /** Edits the PADDY limit to the given one and sends it with a certificate photo of its own. */
    private void changePaddyLimit(String limit) throws Exception {
        // The edit button sits in the PADDY row of the limit list.
        clickInRow(LIST, "PADDY", R.id.layout_farmer_additional_info_land_limit_details_list_item_btn_edit);
        waitFor(FarmerLandYieldDetailsModificationAvtivity.class);
        type(R.id.layout_farmer_additional_info_land_det_req_edt_yield_limit_modify, limit);
        int save = R.id.layout_farmer_additional_info_land_yield_input_btn_save_modify;
        // The first save asks for the certificate photo; the second sends the limit with it.
        click(save);
        answerDialog(app.getString(R.string.str_confirm_msg_capture_image), "OK");
        photographCertificate("Capture Certificate");
        click(save);
        // Returns after the success dialog; callers wait for the limit list themselves.
        answerDialog(app.getString(R.string.str_farmer_yeild_details_en_msg_data_sent_success), "OK");
    }
}
