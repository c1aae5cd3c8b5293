package com.fenvivio.msp.pc.land;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.FarmerAddLandOrLimitDetailsActivity;
import com.fenvivio.msp.pc.activities.FarmerLandDetailsActivity;
import com.fenvivio.msp.pc.activities.FarmerLandInputDetailsActivity;
import com.fenvivio.msp.pc.activities.FarmerLandModifyDetailsActivity;
import com.fenvivio.msp.pc.activities.FarmerRegistrationActivity;
import com.fenvivio.msp.pc.activities.MenuActivity;
import com.fenvivio.msp.pc.activities.PendingFarmerLandDetailsActivity;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandDetails;

import org.junit.Test;

/**
 * The land list of a farmer, reached from the registration tile through the land-or-limit hub:
 * the farmer and a land typed in by hand submitted from it (9051, 9053), a synced land modified
 * (9056) and deleted (9057), land held for approval and pending land (896, 9053, 9057), the
 * farmer's caste category asked before a land where the centre needs it (9063), the form's checks.
 */
public class LandJobsTest extends LandTestBase {

    @Test
    public void farmerAndLandTypedInAreSubmittedFromTheLandList() throws Exception {
        registerAndLogin();
        enterFarmer("RAMESH PATIL", "VOTER1001");
        openHub();
        openLandList();
        // No land before the farmer is registered on the server.
        click(R.id.layout_farmer_additional_info_land_det_req_btn_add);
        answerDialog("Kindly register the farmer first", "OK");

        // Submit registers the farmer first (9051); with no land to send the list closes.
        click(R.id.layout_farmer_additional_info_land_det_req_btn_submit);
        answerDialog(app.getString(R.string.str_farmer_land_details_en_msg_data_no_record_to_sync), "OK");
        waitFor(FarmerAddLandOrLimitDetailsActivity.class);
        ModelFarmerRegistration farmer = storedFarmer("RAMESH PATIL");
        assertTrue(farmer.isSynced());
        assertTrue(farmer.getFarmerTacId(), farmer.getFarmerTacId().startsWith("FTAC27"));

        // Back on the registration screen, which now shows the farmer synced.
        click(R.id.layout_farmer_additional_info_land_det_req_btn_cancel);
        waitFor(FarmerRegistrationActivity.class);
        openHub();
        openLandList();
        addLand("555", "2.5", "Owner");
        ModelLandDetails land = storedLand("RAMESH PATIL", "555");
        assertNotNull(land);
        assertFalse(land.isSynced());
        assertEquals(2.5, land.getArea(), 0.0001);
        assertEquals("2701", land.getDistrict());
        assertEquals("270101", land.getTaluka());
        assertEquals("KH2024", land.getSeasonId());
        assertTrue(itemTexts().toString(), itemTexts().contains("SAVED"));

        click(R.id.layout_farmer_additional_info_land_det_req_btn_submit);
        assertTrue(waitForDialog("submitted successfully").contains("555 - PADDY"));
        assertTrue(storedLand("RAMESH PATIL", "555").isSynced());
        assertTrue(itemTexts().toString(), itemTexts().contains("COMPLETED"));
        assertEquals("2.5", server.lands(farmer.getFarmerTacId()).get(0).get("LARCE"));
        clickDialogButton("OK");
        waitFor(MenuActivity.class);
    }

    @Test
    public void farmerWithALivePhotoIsRegisteredOnceThePhotoIsUp() throws Exception {
        registerAndLogin();
        enterFarmer("GANESH MORE", "VOTER1009", true);
        assertNotNull(storedFarmer("GANESH MORE").getProfImgPath());
        openHub();
        openLandList();
        // Submit sends the live photo first; once its notice is read, the farmer is registered (9051).
        click(R.id.layout_farmer_additional_info_land_det_req_btn_submit);
        answerDialog("1 file(s) uploaded", "OK");
        answerDialog(app.getString(R.string.str_farmer_land_details_en_msg_data_no_record_to_sync), "OK");
        ModelFarmerRegistration farmer = storedFarmer("GANESH MORE");
        assertTrue(farmer.isSynced());
        assertTrue(farmer.getFarmerTacId(), farmer.getFarmerTacId().startsWith("FTAC27"));
    }

    @Test
    public void syncedLandIsModifiedThenDeleted() throws Exception {
        registerAndLogin();
        String tac = registeredFarmerLandList("SURESH JADHAV", "VOTER1002");
        addLand("601", "1.5", "Owner");
        click(R.id.layout_farmer_additional_info_land_det_req_btn_submit);
        answerDialog("submitted successfully", "OK");
        openFarmerLandList("SURESH JADHAV");

        // Edit of a synced land opens the modify screen, where only the area etc. may change.
        clickInRow(R.id.layout_farmer_additional_info_land_det_list_view, "601",
                R.id.layout_farmer_additional_info_land_details_list_item_btn_edit);
        waitFor(FarmerLandModifyDetailsActivity.class);
        assertFalse(view(R.id.layout_farmer_modify_additional_info_land_mofify_det_req_edt_surv_no).isEnabled());
        type(R.id.layout_farmer_modify_additional_info_land_mofify_det_req_edt_land, "3.75");
        click(R.id.layout_farmer_modify_additional_info_land_mofify_det_input_btn_save);
        answerDialog(app.getString(R.string.str_farmer_land_details_en_msg_data_modify_success), "OK");
        waitFor(FarmerLandDetailsActivity.class);
        ModelLandDetails land = storedLand("SURESH JADHAV", "601");
        assertEquals(3.75, land.getArea(), 0.0001);
        assertTrue(land.isSynced());
        assertFalse(land.getIsSyncedAndModified());
        assertEquals("3.75", server.lands(tac).get(0).get("LARCE"));

        // Delete of a synced land asks the server (9057).
        clickInRow(R.id.layout_farmer_additional_info_land_det_list_view, "601",
                R.id.layout_farmer_additional_info_land_details_list_item_btn_delete);
        answerDialog("Are your sure want to delete this record.", "Delete");
        waitUntil("the land deleted", () -> storedLand("SURESH JADHAV", "601") == null);
        assertTrue(server.lands(tac).isEmpty());
    }

    @Test
    public void pendingLandIsSyncedOrDeleted() throws Exception {
        registerAndLogin();
        String tac = registeredFarmerLandList("GANESH MORE", "VOTER1003");
        assertEquals(View.GONE, view(R.id.btn_modify_Land).getVisibility());
        // The stand-in holds an encroached land for approval (896).
        addLand("701", "1.0", "Encroached");
        click(R.id.layout_farmer_additional_info_land_det_req_btn_submit);
        assertTrue(waitForDialog("sent for approval").contains("701 - PADDY"));
        clickDialogButton("OK");
        assertEquals(1, DatabaseUtils.getpendingLandDetails(app, tac).size());

        // The list shows its pending button when opened again.
        openFarmerLandList("GANESH MORE");
        click(R.id.btn_modify_Land);
        waitFor(PendingFarmerLandDetailsActivity.class);
        assertTrue(itemTexts().toString(), itemTexts().contains("701"));
        // Its rows have no Edit (the land list's own); tapping a row opens the land.
        assertEquals(View.INVISIBLE, row(R.id.layout_farmer_additional_info_land_det_list_view, "701")
                .findViewById(R.id.layout_farmer_additional_info_land_details_list_item_btn_edit).getVisibility());
        clickText("701");
        waitUntil("the land opened", () -> !(current() instanceof PendingFarmerLandDetailsActivity));
        assertEquals("701", text(R.id.layout_farmer_additional_info_land_det_req_edt_surv_no));
        current().onBackPressed();
        waitFor(PendingFarmerLandDetailsActivity.class);

        // A land added by hand here waits in the pending table until submitted (9053).
        addLand("702", "0.5", "Owner");
        click(R.id.layout_farmer_additional_info_land_det_req_btn_submit);
        assertTrue(waitForDialog("submitted successfully").contains("702 - PADDY"));
        clickDialogButton("OK");
        assertEquals(2, server.lands(tac).size());

        // The held land is withdrawn on the server (9057).
        clickInRow(R.id.layout_farmer_additional_info_land_det_list_view, "701",
                R.id.layout_farmer_additional_info_land_details_list_item_btn_delete);
        answerDialog("Are your sure want to delete this record.", "Delete");
        answerDialog(app.getString(R.string.str_land_details_deleted), "OK");
        assertEquals(1, server.lands(tac).size());
        assertEquals("702", server.lands(tac).get(0).get("LSURVEYNO"));
        // Gone from the list and the device.
        assertFalse(itemTexts().toString(), itemTexts().contains("701"));
        assertNull(storedLand("GANESH MORE", "701"));
        assertTrue(DatabaseUtils.getpendingLandDetails(app, tac).stream().noneMatch(land -> "701".equals(land.getSurveyNo())));
    }

    @Test
    public void landFormRefusesWhatItCannotStore() throws Exception {
        registerAndLogin();
        registeredFarmerLandList("MAHESH PAWAR", "VOTER1004");
        addLand("801", "2", "Owner");

        click(R.id.layout_farmer_additional_info_land_det_req_btn_add);
        typeLand("", "1", "Owner");
        click(R.id.layout_farmer_additional_info_land_det_input_btn_save);
        answerDialog(app.getString(R.string.str_farmer_land_details_en_err_surv_no), "OK");
        // A harmless slip: an area of nothing.
        type(R.id.layout_farmer_additional_info_land_det_req_edt_surv_no, "802");
        type(R.id.layout_farmer_additional_info_land_det_req_edt_land, "0");
        click(R.id.layout_farmer_additional_info_land_det_input_btn_save);
        answerDialog("Please enter valid area.", "OK");
        type(R.id.layout_farmer_additional_info_land_det_req_edt_land, "1");
        type(R.id.layout_farmer_additional_info_land_det_reg_edt_tal, "Nowhere");
        click(R.id.layout_farmer_additional_info_land_det_input_btn_save);
        answerDialog(app.getString(R.string.str_farmer_registration_en_lbl_err_incorrect_taluka), "OK");
        type(R.id.layout_farmer_additional_info_land_det_reg_edt_tal, TALUKA);
        // A rented land needs its owner.
        pickSpinnerItem(R.id.layout_farmer_additional_info_land_det_req_spn_lan_type, "Rental");
        click(R.id.layout_farmer_additional_info_land_det_input_btn_save);
        answerDialog(app.getString(R.string.str_farmer_land_details_en_err_own_name), "OK");
        pickSpinnerItem(R.id.layout_farmer_additional_info_land_det_req_spn_lan_type, "Owner");
        // The same survey number and commodity twice in one taluka.
        type(R.id.layout_farmer_additional_info_land_det_req_edt_surv_no, "801");
        click(R.id.layout_farmer_additional_info_land_det_input_btn_save);
        answerDialog("Commodity and Survey Number already exists", "OK");
        assertEquals(1, storedLands("MAHESH PAWAR").size());
        assertTrue(current() instanceof FarmerLandInputDetailsActivity);
    }

    @Test
    public void landAsksTheFarmersCategoryFirstWhereTheCentreNeedsIt() throws Exception {
        registerAndLogin();
        String tac = registeredFarmerLandList("ANIL GAIKWAD", "VOTER1005");
        // As the master data of a centre that makes the caste category mandatory sets it.
        new AppPreferences(app).setCategoryMadnetaryFlag(true);
        click(R.id.layout_farmer_additional_info_land_det_req_btn_add);
        typeLand("901", "1.25", "Owner");
        click(R.id.layout_farmer_additional_info_land_det_input_btn_save);
        waitUntil("the category dialog", () -> categoryDialog() != null);
        categoryDialog().findViewById(R.id.btn_submit).performClick();
        answerDialog("Please select Category", "OK");
        chooseCategory("Scheduled Caste");

        // The category goes to the server (9063), then the land is stored.
        answerDialog(app.getString(R.string.str_farmer_land_details_en_msg_data_save_success), "OK");
        waitFor(FarmerLandDetailsActivity.class);
        assertEquals("SC", storedFarmer("ANIL GAIKWAD").getCategoryCode());
        assertNotNull(storedLand("ANIL GAIKWAD", "901"));
        assertTrue(server.lands(tac).isEmpty());
    }
}
