package com.fenvivio.msp.pc.land;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvivio.msp.pc.AppTestBase;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.FarmerAddLandOrLimitDetailsActivity;
import com.fenvivio.msp.pc.activities.FarmerLandDetailsActivity;
import com.fenvivio.msp.pc.activities.FarmerLandInputDetailsActivity;
import com.fenvivio.msp.pc.activities.FarmerRegistrationActivity;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the land, yield-limit and fetch job tests: a farmer typed in on the registration
 * tile (saved, or saved and sent with 9051), the land-or-limit hub and the land list it opens,
 * a land typed in by hand, and the buttons of one row of a land list.
 */
public abstract class LandTestBase extends AppTestBase {

    /** The district and taluka of pincode 411001 in the stand-in's data file. */
    protected static final String DISTRICT = "Riverside";
    protected static final String TALUKA = "Riverside North";

    /**
     * From the menu: tile 2, manual entry, the farmer's details typed in (Voter ID proof, pincode
     * 411001 looked up on the server), Save. Ends on the registration screen, the farmer stored
     * but not yet sent.
     */
    protected FarmerRegistrationActivity enterFarmer(String name, String voterId) {
        clickText(app.getString(R.string.str_menu_screen_en_lbl_farmer_registration));
        waitFor(FarmerRegistrationActivity.class);
        click(R.id.layout_farmer_reg_btn_manual_reg);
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
     * list; back through the registration screen (now showing the farmer synced) and the hub to
     * the land list again. Returns the farmer's TAC id.
     */
    protected String registeredFarmerLandList(String name, String voterId) {
        enterFarmer(name, voterId);
        openHub();
        openLandList();
        click(R.id.layout_farmer_additional_info_land_det_req_btn_submit);
        answerDialog(app.getString(R.string.str_farmer_land_details_en_msg_data_no_record_to_sync), "OK");
        waitFor(FarmerAddLandOrLimitDetailsActivity.class);
        click(R.id.layout_farmer_additional_info_land_det_req_btn_cancel);
        waitFor(FarmerRegistrationActivity.class);
        openHub();
        openLandList();
        return storedFarmer(name).getFarmerTacId();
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
        ListView list = view(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            List<String> texts = texts(row);
            rows.add(texts.toString());
            if (texts.contains(rowText)) {
                View button = row.findViewById(buttonId);
                assertTrue(app.getResources().getResourceEntryName(buttonId) + " hidden on row " + texts,
                        button.getVisibility() == View.VISIBLE);
                button.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + rowText + ": " + rows);
    }
}
