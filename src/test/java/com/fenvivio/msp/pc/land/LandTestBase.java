package com.fenvivio.msp.pc.land;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.fenvivio.msp.pc.AppTestBase;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.CustomCameraActivity;
import com.fenvivio.msp.pc.activities.FarmerAddLandOrLimitDetailsActivity;
import com.fenvivio.msp.pc.activities.FarmerLandDetailsActivity;
import com.fenvivio.msp.pc.activities.FarmerLandInputDetailsActivity;
import com.fenvivio.msp.pc.activities.FarmerLandLimitActivity;
import com.fenvivio.msp.pc.activities.FarmerLandYieldDetailsInputActivity;
import com.fenvivio.msp.pc.activities.FarmerRegistrationActivity;
import com.fenvivio.msp.pc.activities.MenuActivity;
import com.fenvivio.msp.pc.activities.ViewFarmerActivity;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandDetails;

import org.junit.Before;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the land, yield-limit, fetch and scheduling job tests: a farmer typed in on the
 * registration tile and sent from its land list (9051), the land-or-limit hub and the lists it
 * opens, a land and a yield limit typed in, the buttons of a list row or a choice dialog, and the
 * camera app's part (a photo written where the app asked).
 */
public abstract class LandTestBase extends AppTestBase {

    /** The district and taluka of pincode 411001 in the stand-in's data file. */
    protected static final String DISTRICT = "Riverside";
    protected static final String TALUKA = "Riverside North";

    /** The device's part: automatic date and time stay on, as the land screens ask. */
    @Before
    public void setUpDevice() throws Exception {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
    }

    /**
     * From the menu: tile 2, manual entry, the farmer's details typed in (Voter ID proof, pincode
     * 411001 looked up on the server), Save. Ends on the registration screen, the farmer stored
     * but not yet sent.
     */
    protected FarmerRegistrationActivity enterFarmer(String name, String voterId) {
        return enterFarmer(name, voterId, false);
    }

    /** {@link #enterFarmer(String, String)}, with the farmer's live photo taken first if asked. */
    protected FarmerRegistrationActivity enterFarmer(String name, String voterId, boolean livePhoto) {
        clickText(app.getString(R.string.str_menu_screen_en_lbl_farmer_registration));
        waitFor(FarmerRegistrationActivity.class);
        click(R.id.layout_farmer_reg_btn_manual_reg);
        if (livePhoto) {
            click(R.id.ivCam);
            waitFor(CustomCameraActivity.class);
            click(R.id.ivCam);
            waitFor(FarmerRegistrationActivity.class);
        }
        type(R.id.layout_farmer_reg_edt_first_nm, name);
        type(R.id.layout_farmer_reg_edt_mob_no, "9876500001");
        pickSpinnerItem(R.id.layout_farmer_reg_spn_gender, "Male");
        pickSpinnerItem(R.id.spn_doc_type, "Voter ID");
        type(R.id.layout_farmer_reg_edt_id_proof_no, voterId);
        type(R.id.layout_farmer_reg_edt_pincode, "411001");
        click(R.id.layout_farmer_reg_btn_pincode_fetch_pincode);
        waitUntil("the taluka of the pincode", () -> TALUKA.equalsIgnoreCase(text(R.id.layout_farmer_reg_edt_tal)));
        type(R.id.layout_farmer_reg_edt_vtc, "AMBEWADI");
        type(R.id.layout_farmer_reg_edt_addr, "MAIN ROAD");
        click(R.id.layout_farmer_reg_btn_save);
        answerDialog(app.getString(R.string.str_farmer_registration_en_alrt_saved_successfully), "OK");
        return waitFor(FarmerRegistrationActivity.class);
    }

    /**
     * A farmer typed in and saved, then sent from its land list's Submit (9051), which closes the
     * list; back on the registration screen (now showing the farmer synced) and on to the hub.
     * Returns the farmer's TAC id.
     */
    protected String registeredFarmerHub(String name, String voterId) {
        enterFarmer(name, voterId);
        openHub();
        openLandList();
        click(R.id.layout_farmer_additional_info_land_det_req_btn_submit);
        answerDialog(app.getString(R.string.str_farmer_land_details_en_msg_data_no_record_to_sync), "OK");
        waitFor(FarmerAddLandOrLimitDetailsActivity.class);
        click(R.id.layout_farmer_additional_info_land_det_req_btn_cancel);
        waitFor(FarmerRegistrationActivity.class);
        openHub();
        return storedFarmer(name).getFarmerTacId();
    }

    /** {@link #registeredFarmerHub}, then the land list. */
    protected String registeredFarmerLandList(String name, String voterId) {
        String tac = registeredFarmerHub(name, voterId);
        openLandList();
        return tac;
    }

    /**
     * From the menu: View Farmers (tile 3), the farmer's row, which opens its registration screen,
     * then the hub and the land list.
     */
    protected FarmerLandDetailsActivity openFarmerLandList(String name) {
        waitFor(MenuActivity.class);
        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_farmers));
        waitFor(ViewFarmerActivity.class);
        clickText(name);
        waitFor(FarmerRegistrationActivity.class);
        openHub();
        return openLandList();
    }

    /** From the registration screen: land details, which the land-limit flag sends to the hub. */
    protected FarmerAddLandOrLimitDetailsActivity openHub() {
        click(R.id.layout_create_farmer_reg_btn_capture_land_details);
        return waitFor(FarmerAddLandOrLimitDetailsActivity.class);
    }

    /** From the hub: the farmer's land list. */
    protected FarmerLandDetailsActivity openLandList() {
        click(R.id.layout_farmer_additional_info_land_det_req_btn_add);
        return waitFor(FarmerLandDetailsActivity.class);
    }

    /**
     * On the land input screen of a new record: survey and khata number, PADDY of season KH2024,
     * the taluka (the district comes from the farmer), the area and the land type, forest land
     * left at "No". Save is not tapped.
     */
    protected void typeLand(String survey, String area, String landType) {
        waitFor(FarmerLandInputDetailsActivity.class);
        type(R.id.layout_farmer_additional_info_land_det_req_edt_surv_no, survey);
        type(R.id.layout_farmer_additional_info_land_det_req_edt_khata_no, "K" + survey);
        pickSpinnerItem(R.id.layout_farmer_additional_info_land_det_req_spn_commodity, "PADDY");
        pickSpinnerItem(R.id.spn_SeasonId, "KH2024");
        type(R.id.layout_farmer_additional_info_land_det_reg_edt_tal, TALUKA);
        type(R.id.layout_farmer_additional_info_land_det_req_edt_land, area);
        pickSpinnerItem(R.id.layout_farmer_additional_info_land_det_req_spn_lan_type, landType);
    }

    /** On the land list: Add, a land typed in, Save and its message; back on the list. */
    protected void addLand(String survey, String area, String landType) {
        click(R.id.layout_farmer_additional_info_land_det_req_btn_add);
        typeLand(survey, area, landType);
        click(R.id.layout_farmer_additional_info_land_det_input_btn_save);
        answerDialog(app.getString(R.string.str_farmer_land_details_en_msg_data_save_success), "OK");
        waitUntil("the land list", () -> !(current() instanceof FarmerLandInputDetailsActivity));
    }

    /** From the hub: the yield-limit list. */
    protected void openLimits() {
        click(R.id.layout_farmer_additional_info_land_limit_req_btn_add);
        waitFor(FarmerLandLimitActivity.class);
    }

    /**
     * On the limit list: Add, PADDY and the limit typed in, Save (stored, then asked for the
     * certificate), the photo, Save again: the photo is uploaded and the limit sent (9060).
     */
    protected void addLimit(String limit) throws Exception {
        click(R.id.layout_farmer_additional_info_land_limit_det_req_btn_add);
        waitFor(FarmerLandYieldDetailsInputActivity.class);
        pickSpinnerItem(R.id.layout_farmer_additional_info_land_yield_req_spn_commodity, "PADDY");
        type(R.id.layout_farmer_additional_info_land_det_req_edt_yield_limit, limit);
        click(R.id.layout_farmer_additional_info_land_yield_input_btn_save);
        answerDialog(app.getString(R.string.str_confirm_msg_capture_image), "OK");
        photographCertificate("Capture Certificate Image");
        click(R.id.layout_farmer_additional_info_land_yield_input_btn_save);
        answerDialog(app.getString(R.string.str_farmer_yeild_details_en_msg_data_sent_success), "OK");
        waitFor(FarmerLandLimitActivity.class);
    }

    /** The image-type and source choices, then the camera's photo and the app's notice. */
    protected void photographCertificate(String imageType) throws Exception {
        clickDialogItem(imageType);
        clickDialogItem("Open Camera");
        takePhoto();
        answerDialog("Image saved successfully.", "OK");
    }

    /** Back, as the user presses it, until the menu shows. */
    protected void backToMenu() {
        while (!(current() instanceof MenuActivity)) {
            current().onBackPressed();
            idle();
        }
    }

    /** The text of a TextView of the top screen. */
    protected String text(int id) {
        return ((TextView) view(id)).getText().toString().trim();
    }

    /** The farmer stored under this first name (the newest one). */
    protected ModelFarmerRegistration storedFarmer(String name) {
        for (ModelFarmerRegistration f : DatabaseUtils.getAllFarmers(app, name, false)) {
            if (name.equals(f.getFirstName())) {
                return f;
            }
        }
        throw new AssertionError("no farmer " + name + " stored");
    }

    /** The land records stored for the farmer of this first name. */
    protected List<ModelLandDetails> storedLands(String name) {
        ModelFarmerRegistration f = storedFarmer(name);
        return DatabaseUtils.getFarmerLandDetails(app, f.getIdProofNumber(), f.getIdProofType(), f.getFarmerTacId());
    }

    /** The stored land of this survey number, or null. */
    protected ModelLandDetails storedLand(String name, String survey) {
        for (ModelLandDetails land : storedLands(name)) {
            if (survey.equals(land.getSurveyNo())) {
                return land;
            }
        }
        return null;
    }

    /**
     * Taps a button (edit or delete) of the row of the top screen's list that shows this text, as
     * the row's adapter binds it.
     */
    protected void clickInRow(int listId, String rowText, int buttonId) {
        View button = row(listId, rowText).findViewById(buttonId);
        assertTrue(app.getResources().getResourceEntryName(buttonId) + " hidden on row " + rowText,
                button.getVisibility() == View.VISIBLE);
        button.performClick();
        idle();
    }

    /** The row of the top screen's list that shows this text, as the row's adapter binds it. */
    protected View row(int listId, String rowText) {
        ListView list = view(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(rowText)) {
                return row;
            }
            rows.add(texts(row).toString());
        }
        throw new AssertionError("no row shows " + rowText + ": " + rows);
    }

    /**
     * In the category dialog of DialogUtils.dialogCategory, where the centre needs the farmer's
     * caste category: this category chosen and submitted.
     */
    protected void chooseCategory(String category) {
        waitUntil("the category dialog", () -> categoryDialog() != null);
        Spinner spinner = categoryDialog().findViewById(R.id.farmer_reg_spn_category);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (category.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        categoryDialog().findViewById(R.id.btn_submit).performClick();
        idle();
    }

    /** The showing category dialog, or null. */
    protected Dialog categoryDialog() {
        for (Dialog d : shownDialogs()) {
            if (d.findViewById(R.id.farmer_reg_spn_category) != null) {
                return d;
            }
        }
        return null;
    }

    /** Taps the entry with this text in the list of a showing dialog (a choice list). */
    protected void clickDialogItem(String text) {
        waitUntil("a dialog item \"" + text + "\"", () -> dialogList(text) != null);
        ListView list = dialogList(text);
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(p)))) {
                list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
                idle();
                return;
            }
        }
    }

    /** The list of a showing dialog that holds this entry, or null. */
    private ListView dialogList(String text) {
        for (Dialog d : shownDialogs()) {
            for (View v : findAll(d.getWindow().getDecorView(), x -> x instanceof ListView)) {
                ListView list = (ListView) v;
                for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getCount(); p++) {
                    if (text.equals(String.valueOf(list.getAdapter().getItem(p)))) {
                        return list;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The camera app, once the app asks it for a photo: a picture written to the file the app
     * named (EXTRA_OUTPUT) and RESULT_OK returned to the screen on top.
     */
    protected void takePhoto() throws Exception {
        waitUntil("the camera", () -> mPhotos < cameraIntents().size());
        Intent camera = cameraIntents().get(mPhotos++);
        // The app's FileProvider names its files folder "files": content://<authority>/files/<path>.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        List<String> segments = output.getPathSegments();
        assertTrue(output.toString(), "files".equals(segments.get(0)));
        File file = new File(app.getFilesDir(), String.join(File.separator, segments.subList(1, segments.size())));
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap picture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.GREEN);
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(current()).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
    }

    /** The camera requests answered so far. */
    private int mPhotos;

    /** The camera requests the app made, in order. */
    private List<Intent> cameraIntents() {
        List<Intent> camera = new ArrayList<>();
        for (Intent intent : outsideIntents()) {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
                camera.add(intent);
            }
        }
        return camera;
    }
}
