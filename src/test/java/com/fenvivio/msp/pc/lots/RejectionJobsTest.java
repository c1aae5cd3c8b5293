/*
 * Checks lot rejection entered on the device and rejected lots fetched from the server, both read
 * back through DatabaseUtils.getrejectedLots. storedRejection finds a rejection by lot id and
 * fails the test if none matches. The first test fills the rejection form, fetches the farmer by
 * Aadhaar, takes a photo through the app's camera screen and expects the stored rejection to carry
 * that photo's file name. The second puts a rejected lot on the server only and expects the
 * rejected-lots screen to store it and to open it with no submit button.
 */
package com.fenvivio.msp.pc.lots;

import static org.junit.Assert.assertEquals;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.CustomCameraActivity;
import com.fenvivio.msp.pc.activities.LotRejectionActivity;
import com.fenvivio.msp.pc.activities.MenuActivity;
import com.fenvivio.msp.pc.activities.ViewRejectedLotsActivity;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelLotRejectionDetails;

import org.junit.Test;

/**
 * Lot rejection (tile 7, 9113) with a photo of the lot, and the rejected lots of the centre
 * (tile 8, 1084 VRL), against the stand-in server.
 */
public class RejectionJobsTest extends LotTestBase {

    /** The stored rejection of this lot. */
    private ModelLotRejectionDetails storedRejection(String lotId) {
        // Returns the first stored rejection whose lot id matches (empty string as the second
        // argument), and throws instead of returning null.
        for (ModelLotRejectionDetails lot : DatabaseUtils.getrejectedLots(app, "")) {
            if (lotId.equals(lot.getLotID())) {
                return lot;
            }
        }
        throw new AssertionError("no rejected lot " + lotId);
    }

    @Test
    public void lotIsRejectedWithAPhoto() throws Exception {
        registerAndLogin();
        farmerOnDevice();
        clickText(app.getString(R.string.str_menu_screen_en_lbl_lot_rejection));
        waitFor(LotRejectionActivity.class);
        // The form pre-fills the lot id; it is read now because it is the only key for finding the
        // stored rejection.
        String lotId = text(R.id.layout_lot_rejection_edt_lot_id);
        pickSpinnerItem(R.id.spn_doc_type, "Aadhaar card");
        type(R.id.layout_lot_rejection_edt_id_no, AADHAAR);
        // Tapping the fetch icon looks the farmer up by the typed Aadhaar and fills the farmer
        // name.
        click(R.id.layout_create_gate_entry_img_fetch_id);
        check("the farmer found", text(R.id.layout_lot_rejection_edt_farmerName).equals(FARMER_NAME));
        pickSpinnerItem(R.id.layout_lot_rejection_spn_comm, "PADDYC");
        pickSpinnerItem(R.id.layout_lot_rejection_spn_bag_type, "JUTE");
        type(R.id.layout_lot_rejection_edt_no_of_bags, "10");
        type(R.id.layout_lot_rejection_edt_total_qty, "5");
        type(R.id.layout_lot_rejection_edt_rejection_remark, "Wet paddy");
        assay(R.id.layout_assaying_params_parent, "21", "1", "2", "Good");

        // ivCam opens the camera screen, where a control with the same id takes the picture and
        // returns to the rejection form.
        click(R.id.ivCam);
        waitFor(CustomCameraActivity.class);
        click(R.id.ivCam);
        waitFor(LotRejectionActivity.class);
        // CustomCameraActivity.file names the photo just taken; the stored rejection's image path
        // must equal that name.
        String photo = CustomCameraActivity.file.getName();

        click(R.id.layout_lot_rejection_btn_submit);
        okDialog("Lot submitted successfully.");
        waitFor(MenuActivity.class);
        ModelLotRejectionDetails stored = storedRejection(lotId);
        assertEquals(FARMER_ID, stored.getFarmerId());
        assertEquals(photo, stored.getProfImgPath());
    }

    @Test
    public void rejectedLotsComeFromTheServer() throws Exception {
        registerAndLogin();
        farmerOnDevice();
        // The lot exists only on the server, so L9003 can reach the device only through the
        // rejected-lots screen's fetch.
        server.addFarmerLot(OPERATOR, "L9003", "PADDYC", 10, 5, FARMER_ID, "REJECTED");
        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_rejected_lots));
        waitFor(ViewRejectedLotsActivity.class);
        waitUntil("the lots of 1084 VRL", () -> itemTexts().contains("L9003"));
        assertEquals(FARMER_ID, storedRejection("L9003").getFarmerId());
        clickText("L9003");
        waitFor(LotRejectionActivity.class);
        // The opened lot is shown for viewing: its id is filled and the submit button is not
        // shown.
        check("the rejected lot shown", text(R.id.layout_lot_rejection_edt_lot_id).equals("L9003")
                && !view(R.id.layout_lot_rejection_btn_submit).isShown());
    }
}
