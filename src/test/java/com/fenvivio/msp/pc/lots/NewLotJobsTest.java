/*
 * Drives the app's new-lot screens end to end through the UI helpers of LotTestBase, then checks
 * what the local database and the captured print jobs hold. fillNewLot opens the entry form from
 * the menu, fills it and returns the lot reference the form already shows. enterNewLot also
 * submits that form, and storedLot finds the submitted lot by that reference among the stored new
 * lots. newLotToWeigh runs entry, assaying and approval in that order and leaves the weighment
 * screen open for the two weighment tests. The remaining tests check that entry is refused for a
 * wrong role, for exhausted lot references and for form mistakes.
 */
package com.fenvivio.msp.pc.lots;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.LotAssayingActivity;
import com.fenvivio.msp.pc.activities.LotAssayingApprovalActivity;
import com.fenvivio.msp.pc.activities.MenuActivity;
import com.fenvivio.msp.pc.activities.NewLotCollectionActivity;
import com.fenvivio.msp.pc.activities.ViewNewLotListActivity;
import com.fenvivio.msp.pc.activities.WeighmentActivity;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelNewLot;
import com.fenvivio.msp.pc.utils.Utils;

import org.junit.Test;

import java.util.List;

import standin.printer.PrintedJobs;

/**
 * The new-lot flow against the stand-in server: entry (tile 9, 9074) with its receipt printed,
 * then from the new-lot list (tile 10) assaying (9075), approval (9076) and weighment (9077); the
 * role and form checks of the entry.
 */
public class NewLotJobsTest extends LotTestBase {

    /** On the menu: tile 9, the farmer's Aadhaar, PADDYA of the season by truck, 10 bags, Submit (9074). */
    private String enterNewLot() {
        // The reference comes back from fillNewLot, read before submit, so callers can look the
        // lot up afterwards.
        String ref = fillNewLot();
        click(R.id.btn_submit);
        // The dialog text is matched exactly as the app shows it, spelling included, so a reworded
        // message fails here.
        okDialog("Lot Collection submited sucessfully");
        return ref;
    }

    /** On the menu: tile 9, the farmer's Aadhaar, PADDYA of the season by truck, 10 bags. */
    private String fillNewLot() {
        clickText(app.getString(R.string.str_menu_screen_en_lbl_new_lot_collection));
        waitFor(NewLotCollectionActivity.class);
        // Read before any typing: the form pre-fills the reference, and it is the only key the
        // tests use to find the stored lot.
        String ref = text(R.id.edt_lot_ref_no);
        type(R.id.edt_adhar, AADHAAR);
        pickSpinnerItem(R.id.spn_commodity, "PADDYA");
        pickSpinnerItem(R.id.spn_season_id, "KH2024");
        pickSpinnerItem(R.id.spn_vehicle_type, "Truck");
        type(R.id.edt_vehicle_no, "MH12AB1234");
        type(R.id.edt_nob, "10");
        // Typing the Aadhaar fills the farmer name from the farmer that farmerOnDevice stored, and
        // 10 bags give a gross quantity of 5.0, a bag factor of 0.5; parsing as a double lets both
        // "5" and "5.0" pass.
        check("farmer and quantity from the bag factor", text(R.id.edt_farmer_name).equals(FARMER_NAME)
                && Double.parseDouble(text(R.id.edt_gross_quantity)) == 5.0);
        return ref;
    }

    /** The stored new lot with this reference. */
    private ModelNewLot storedLot(String ref) {
        // Walks every stored new lot (with an empty string as the second argument) and returns the
        // first whose reference matches.
        for (ModelNewLot lot : DatabaseUtils.getAllNewLots(app, "")) {
            if (ref.equals(lot.getLotReferenceNumber())) {
                return lot;
            }
        }
        // Throwing instead of returning null makes a missing lot fail the test at the lookup
        // rather than later with a NullPointerException.
        throw new AssertionError("no new lot " + ref);
    }

    /** Taps the button with this label on the first row of the new-lot list that shows one. */
    private void clickRowButton(String label) {
        // The wait comes first so the search below does not run against a list whose rows have not
        // appeared yet.
        waitUntil("a row with " + label, () -> itemTexts().contains(label));
        // Every AdapterView in the window is searched, and each row is built afresh with
        // getView(i, null, list), so rows that are not on screen are searched too.
        for (View v : findAll(current().getWindow().getDecorView(), x -> x instanceof AdapterView)) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                List<View> buttons = findAll(list.getAdapter().getView(i, null, list),
                        x -> x instanceof Button && label.equals(((Button) x).getText().toString()));
                if (!buttons.isEmpty()) {
                    // Only the first matching button is clicked, and idle() follows so the
                    // caller's waitFor sees the screen it opens; if no row has the label the
                    // method returns quietly and that waitFor fails instead.
                    buttons.get(0).performClick();
                    idle();
                    return;
                }
            }
        }
    }

    @Test
    public void newLotIsEnteredAndItsReceiptPrinted() throws Exception {
        registerAndLogin();
        farmerOnDevice();
        String ref = enterNewLot();
        // A freshly submitted lot is stored as PENDING with the farmer id resolved from the typed
        // Aadhaar.
        ModelNewLot lot = storedLot(ref);
        assertEquals("PENDING", lot.getLotStatus());
        assertEquals(FARMER_ID, lot.getFarmerId());

        // Clearing earlier jobs means PrintedJobs.last() can only be the receipt printed below.
        PrintedJobs.clear();
        click(R.id.layout_create_gate_entry_btn_print);
        // Printing asks for a printer from a list, then for a number of copies, which is confirmed
        // with OK.
        pickDialogItem(PrintedJobs.PRINTER_NAME);
        answerDialog("no. Copies", "OK");
        waitUntil("the receipt", () -> PrintedJobs.last() != null);
        // Runs of spaces are collapsed to one, so the "Label : value" checks below match however
        // many spaces the receipt puts between label and value.
        String receipt = PrintedJobs.last().text().replaceAll(" +", " ");
        check(receipt, receipt.contains(ref) && receipt.contains(FARMER_ID));
        check("the farmer's village on the receipt: " + receipt, receipt.contains("27010101"));
        check("the farmer's name, bag type and quantity on the receipt: " + receipt, receipt.contains(FARMER_NAME)
                && receipt.contains("Bag Type : JUTE") && receipt.contains("Quantity : 5.0"));
    }

    @Test
    public void savedNewLotIsSubmittedWithTheFarmersAadhaarHash() throws Exception {
        registerAndLogin();
        farmerOnDevice();
        // The form is saved first and then submitted, so this covers the save-then-submit path
        // rather than a direct submit.
        String ref = fillNewLot();
        click(R.id.btn_save);
        okDialog("Lot Collection saved sucessfully");
        click(R.id.btn_submit);
        okDialog("Lot Collection submited sucessfully");
        // The stored document number must equal Utils.getHashedText of the Aadhaar, not the raw
        // twelve-digit text.
        assertEquals(Utils.getHashedText(app, AADHAAR), storedLot(ref).getDocNumber());
    }

    /** A new lot entered, assayed (9075) and approved (9076), then opened for weighment; its reference. */
    private String newLotToWeigh() throws Exception {
        registerAndLogin();
        farmerOnDevice();
        String ref = enterNewLot();
        // backToMenu leaves the entry screen so the new-lot list tile can be tapped.
        backToMenu();
        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_new_lots));
        waitFor(ViewNewLotListActivity.class);

        clickRowButton("Assaying");
        waitFor(LotAssayingActivity.class);
        // The assaying parameters are child rows of one parent layout in a fixed order: rows 0 to
        // 2 take the typed values 15, 1 and 2, and row 3 holds a spinner set to its second entry
        // (index 1).
        ViewGroup rows = view(R.id.layout_create_dispatch_entry_layout_params_parent);
        String[] values = {"15", "1", "2"};
        for (int i = 0; i < values.length; i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.layout_dispatch_assaying_params_layout_item_edt_param_val)).setText(values[i]);
        }
        ((Spinner) rows.getChildAt(3).findViewById(R.id.layout_dispatch_assaying_params_layout_item_spn_param_val)).setSelection(1);
        type(R.id.layout_create_lot_assaying_remark, "Good lot");
        click(R.id.layout_create_dispatch_entry_btn_save);
        // With these values assaying ends in an APPROVED dialog and returns to the list, after
        // which the stored assaying status is A.
        okDialog("APPROVED");
        waitFor(ViewNewLotListActivity.class);
        assertEquals("A", storedLot(ref).getLotAssayingStatus());

        // The Approval action is looked up only after assaying has returned to the list.
        clickRowButton("Approval");
        waitFor(LotAssayingApprovalActivity.class);
        type(R.id.layout_create_lot_assaying_remark, "Approved");
        click(R.id.layout_create_dispatch_entry_btn_save);
        okDialog("APPROVED");
        waitFor(ViewNewLotListActivity.class);

        // The weighment screen is left open; both weighment tests go on from here.
        clickRowButton("Weighment");
        waitFor(WeighmentActivity.class);
        return ref;
    }

    @Test
    public void newLotIsAssayedApprovedAndWeighed() throws Exception {
        String ref = newLotToWeigh();
        // Actual bags 10, actual quantity 5.2 and manual bill B101 are enough to submit the
        // weighment.
        type(R.id.edt_actual_nob, "10");
        type(R.id.edt_actual_quantity, "5.2");
        type(R.id.edt_manual_bill, "B101");
        click(R.id.btn_submit);
        okDialog("Lot Weighment done succesfully");
        waitFor(ViewNewLotListActivity.class);
        // The list row shows Completed and the stored weighing status becomes A once weighment is
        // submitted.
        waitUntil("the lot completed", () -> itemTexts().contains("Completed"));
        assertEquals("A", storedLot(ref).getLotWeighingStatus());
    }

    @Test
    public void weighmentAsksForTheFarmersBags() throws Exception {
        newLotToWeigh();
        // This weighment screen shows the farmer-bags row.
        check("the farmer-bags row", view(R.id.layout_weighment_farmer_no_of_bag_row).getVisibility() == View.VISIBLE);
        type(R.id.edt_actual_nob, "10");
        type(R.id.edt_actual_quantity, "5.2");
        type(R.id.edt_manual_bill, "B101");
        // Every other field is filled and only the farmer-bags field is emptied, so the error can
        // come only from that field.
        type(R.id.layout_create_gate_entry_edt_farmer_no_of_bag, "");
        click(R.id.btn_submit);
        okDialog("Please Enter Farmer Gunny Bag in Numbers");
        // The error dialog leaves the user on the weighment screen.
        check("still weighing", current() instanceof WeighmentActivity);
    }

    @Test
    public void newLotEntryIsRefusedToOtherRoles() throws Exception {
        // Logging in as ASSAYER makes the new-lot tile answer with a role error and never open the
        // form.
        registerAndLogin(ASSAYER);
        clickText(app.getString(R.string.str_menu_screen_en_lbl_new_lot_collection));
        okDialog("Role is incorrect!!!");
        check("no entry screen", current() instanceof MenuActivity);
    }

    @Test
    public void newLotEntryIsClosedWhenNoLotReferenceIsLeft() throws Exception {
        registerAndLogin();
        // With the last short lot code set to ZZZZ the tile reports that no more lot ids can be
        // made and stays on the menu.
        new AppPreferences(app).setLastLotShortCodeLotRef("ZZZZ");
        clickText(app.getString(R.string.str_menu_screen_en_lbl_new_lot_collection));
        okDialog("No more LOT IDs can be created");
        check("no entry screen", current() instanceof MenuActivity);
    }

    @Test
    public void newLotFormRefusesMistakes() throws Exception {
        registerAndLogin();
        farmerOnDevice();
        clickText(app.getString(R.string.str_menu_screen_en_lbl_new_lot_collection));
        waitFor(NewLotCollectionActivity.class);
        // An eleven-digit number is reported for its length ahead of the commodity and season that
        // are still unselected.
        type(R.id.edt_adhar, "12345678901");
        type(R.id.edt_vehicle_no, "MH12AB1234");
        click(R.id.btn_submit);
        okDialog(app.getString(R.string.str_farmer_registration_en_lbl_err_incorrect_aadhar_len));

        type(R.id.edt_adhar, AADHAAR);
        type(R.id.edt_nob, "10");
        pickSpinnerItem(R.id.spn_commodity, "PADDYC");
        pickSpinnerItem(R.id.spn_season_id, "KH2024");
        click(R.id.btn_submit);
        // PADDYC is not collected through the new-lot flow at this centre (MCMLOT lot workflow N)
        okDialog("Access denied");
        // With commodity and season now valid, the unselected vehicle type is the next error
        // reported.
        pickSpinnerItem(R.id.spn_commodity, "PADDYA");
        pickSpinnerItem(R.id.spn_season_id, "KH2024");
        click(R.id.btn_submit);
        okDialog("Please Select Vehicle Type");
        // None of the three refused submits may leave a stored lot.
        check("nothing stored", DatabaseUtils.getAllNewLots(app, "").isEmpty());
    }
}
