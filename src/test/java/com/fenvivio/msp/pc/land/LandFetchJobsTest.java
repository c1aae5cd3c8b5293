package com.fenvivio.msp.pc.land;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.FarmerLandDetailsActivity;
import com.fenvivio.msp.pc.activities.FarmerLandIFetchDetailsActivity;
import com.fenvivio.msp.pc.activities.LandDetailMspActivity;
import com.fenvivio.msp.pc.activities.MspLandFetchActivity;
import com.fenvivio.msp.pc.activities.ViewFarmerImages;
import com.fenvivio.msp.pc.activities.ViewMultipleLandRecordsMsp;
import com.fenvivio.msp.pc.activities.ViewPinListForMsp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLandImageItem;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

/**
 * Land fetched from the land records: the MSP chain from the land list (districts, talukas,
 * villages and pins: 9078-9081; the record: 9064) to a stored fetched land, and with more than
 * one record the choice among them; a fetched land opened from the list with its crop
 * certificate and measurement photos.
 */
public class LandFetchJobsTest extends LandTestBase {

    @Test
    public void landIsFetchedBySurveyNumberThroughTheMspChain() throws Exception {
        registerAndLogin();
        String tac = registeredFarmerLandList("RAMESH PATIL", "VOTER4001");
        fetchBySurvey("101");

        // One record (9064): the form shows it, the owner is chosen and the area typed.
        waitFor(LandDetailMspActivity.class);
        answerDialog("Land Details Fetched SuccessFully!!", "OK");
        assertEquals("101", text(R.id.layout_farmer_additional_info_land_det_req_edt_surv_no));
        assertFalse(view(R.id.layout_farmer_additional_info_land_det_req_edt_surv_no).isEnabled());
        saveFetchedLand("Ramesh Patil", "1.5");
        waitFor(FarmerLandDetailsActivity.class);
        ModelLandDetails land = storedLand("RAMESH PATIL", "101");
        assertNotNull(land);
        assertFalse(land.isNormalLand());
        assertEquals(1.5, land.getArea(), 0.0001);
        assertEquals("27010101", land.getVillageCode());
        assertEquals("RB2025", land.getSeasonId());

        click(R.id.layout_farmer_additional_info_land_det_req_btn_submit);
        assertTrue(waitForDialog("submitted successfully").contains("101 - PADDY"));
        assertEquals("101", server.lands(tac).get(0).get("LSURVEYNO"));

        // The next fetch answers the new record and the farmer's land on record: one is chosen.
        clickDialogButton("OK");
        openFarmerLandList("RAMESH PATIL");
        fetchBySurvey("102");
        waitFor(ViewMultipleLandRecordsMsp.class);
        List<String> rows = itemTexts();
        assertTrue(rows.toString(), rows.contains("102") && rows.contains("101"));
        clickRow(R.id.listview_land_details, "102");
        waitFor(LandDetailMspActivity.class);
        assertEquals("102", text(R.id.layout_farmer_additional_info_land_det_req_edt_surv_no));
        saveFetchedLand("Suresh Jadhav", "1.0");
        waitFor(FarmerLandDetailsActivity.class);
        assertNotNull(storedLand("RAMESH PATIL", "102"));
    }

    /** Native graphics: the image grid decodes its pictures through content URIs. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fetchedLandShowsItsRecordAndTakesCropPhotos() throws Exception {
        registerAndLogin();
        String tac = registeredFarmerLandList("SURESH JADHAV", "VOTER4002");
        fetchBySurvey("102");
        answerDialog("Land Details Fetched SuccessFully!!", "OK");
        saveFetchedLand("Suresh Jadhav", "1.75");
        waitFor(FarmerLandDetailsActivity.class);
        click(R.id.layout_farmer_additional_info_land_det_req_btn_submit);
        answerDialog("submitted successfully", "OK");

        // The fetched record opens read-only: survey, crop and area as stored.
        openFarmerLandList("SURESH JADHAV");
        clickText("102");
        waitFor(FarmerLandIFetchDetailsActivity.class);
        assertEquals("102", text(R.id.layout_farmer_additional_info_land_det_req_edt_surv_no));
        assertEquals("1.7500", text(R.id.layout_farmer_additional_info_land_det_req_edt_land));
        assertFalse(view(R.id.layout_farmer_additional_info_land_det_req_edt_land).isEnabled());
        assertEquals(List.of("-Select-", "PADDY"), spinnerItems(R.id.layout_farmer_additional_info_land_det_req_spn_commodity));

        // A crop certificate photo from the menu, shown among the land's images; a crop
        // measurement photo, which carries the device's GPS fix; both uploaded (S3) and reported
        // (9050).
        clickOptionsMenu(R.id.menu_farm_land_reg_capture_img_upload);
        answerDialog("No images to sync", "OK");
        clickOptionsMenu(R.id.menu_farm_land_reg_capture_img_new_certificate);
        clickDialogItem("Open Camera");
        takePhoto();
        answerDialog("Image saved successfully.", "OK");
        List<ModelLandImageItem> photos = DatabaseUtils.getFarmerUnsyncedImagesByType(app, tac, "C");
        assertEquals(1, photos.size());
        assertEquals("102", photos.get(0).getSurvayNumber());
        clickOptionsMenu(R.id.menu_farm_land_reg_capture_img_view);
        waitFor(ViewFarmerImages.class);
        GridView grid = view(R.id.layout_farmer_images_grid_view_gv);
        assertEquals(1, grid.getAdapter().getCount());
        current().onBackPressed();
        waitFor(FarmerLandIFetchDetailsActivity.class);
        // The device gets a GPS fix, which reaches the screen through the fused location client.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        clickOptionsMenu(R.id.menu_farm_land_reg_capture_img_new_crop);
        clickDialogItem("Open Camera");
        takePhoto();
        answerDialog("Image saved successfully.", "OK");
        List<ModelLandImageItem> measurements = DatabaseUtils.getFarmerUnsyncedImagesByType(app, tac, "M");
        assertEquals(1, measurements.size());
        float[] latLong = new float[2];
        assertTrue(new ExifInterface(measurements.get(0).getLocalPath()).getLatLong(latLong));
        assertEquals(18.52, latLong[0], 0.001);
        assertEquals(73.85, latLong[1], 0.001);
        clickOptionsMenu(R.id.menu_farm_land_reg_capture_img_upload);
        waitUntil("the photos uploaded", () -> DatabaseUtils.getFarmerUnsyncedImagesByType(app, tac, "C").isEmpty()
                && DatabaseUtils.getFarmerUnsyncedImagesByType(app, tac, "M").isEmpty());
    }

    @Test
    public void categoryAskedOnAFetchedLandIsStoredWithTheFarmer() throws Exception {
        registerAndLogin();
        registeredFarmerLandList("VIJAY SHINDE", "VOTER4003");
        fetchBySurvey("101");
        answerDialog("Land Details Fetched SuccessFully!!", "OK");
        saveFetchedLand("Ramesh Patil", "1.25");
        waitFor(FarmerLandDetailsActivity.class);

        // As the master data of a centre that makes the caste category mandatory sets it: saving
        // the fetched land asks the category first and sends it (9063).
        new AppPreferences(app).setCategoryMadnetaryFlag(true);
        clickText("101");
        waitFor(FarmerLandIFetchDetailsActivity.class);
        click(R.id.layout_farmer_additional_info_land_det_input_btn_save);
        chooseCategory("Scheduled Caste");
        answerDialog("Cast category added sucessfully", "OK");
        answerDialog(app.getString(R.string.str_farmer_land_details_en_msg_data_save_success), "OK");
        waitFor(FarmerLandDetailsActivity.class);
        ModelFarmerRegistration farmer = storedFarmer("VIJAY SHINDE");
        assertEquals("SC", farmer.getCategoryCode());
        assertTrue(farmer.isSynced());
        assertEquals("9876500001", farmer.getMobileNumber());
        assertEquals("AMBEWADI", farmer.getVillage());
        assertNotNull(storedLand("VIJAY SHINDE", "101"));
    }

    /**
     * On the land list: Fetch, then PADDY of the e-crop season RB2025, district, taluka and
     * village from the server's lists (9078-9080), a search by survey number (9081; refused while
     * the number is empty) and the first pin proceeded with.
     */
    private void fetchBySurvey(String survey) {
        click(R.id.layout_farmer_additional_info_land_det_req_btn_fetch);
        waitFor(MspLandFetchActivity.class);
        pickSpinnerItem(R.id.spinner_commodity, "PADDY");
        pickSpinnerItem(R.id.spinner_season_id, "RB2025");
        waitUntil("the districts", () -> spinnerItems(R.id.spn_district).contains(DISTRICT) && shownDialogs().isEmpty());
        pickSpinnerItem(R.id.spn_district, DISTRICT);
        // the server's talukas (the progress dialog that holds the screen gone), whose codes the
        // village request takes
        waitUntil("the talukas", () -> spinnerItems(R.id.spn_mandal).contains(TALUKA) && shownDialogs().isEmpty());
        pickSpinnerItem(R.id.spn_mandal, TALUKA);
        waitUntil("the villages", () -> spinnerItems(R.id.spn_village).contains("Ambewadi"));
        pickSpinnerItem(R.id.spn_village, "Ambewadi");
        pickSpinnerItem(R.id.spn_operation, "Survey number");
        click(R.id.btn_submit);
        answerDialog("Please Enter Survey Number", "OK");
        type(R.id.edt_survey_no, survey);
        // Submit ignores a second tap within a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(R.id.btn_submit);
        waitFor(ViewPinListForMsp.class);
        waitUntil("the pins", () -> !findAll(current().getWindow().getDecorView(),
                v -> v.getId() == R.id.btn_proceed_folded).isEmpty());
        findAll(current().getWindow().getDecorView(), v -> v.getId() == R.id.btn_proceed_folded).get(0).performClick();
        idle();
        answerDialog("Do you want to Continue with this Pin Survey Number", "YES");
    }

    /** On the fetched record: owner, land type Owner, the area, Save and its confirmation. */
    private void saveFetchedLand(String owner, String area) {
        pickSpinnerItem(R.id.layout_farmer_additional_info_land_det_req_spn_owner, owner);
        pickSpinnerItem(R.id.layout_farmer_additional_info_land_det_req_spn_lan_type, "Owner");
        type(R.id.layout_farmer_additional_info_land_det_req_edt_land, area);
        click(R.id.layout_farmer_additional_info_land_det_input_btn_save);
        answerDialog("Do you want to continue with this details?", "YES");
    }

    /** Taps the row of a list whose adapter row shows this text (rows with their own click). */
    private void clickRow(int listId, String rowText) {
        ListView list = view(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(rowText)) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + rowText);
    }
}
