/*
 * Runs each dispatch job end to end through the screens, then checks both what the screens show
 * and what DatabaseUtils reads back from the local database. A screen that reports success without
 * storing the matching status therefore fails. Most tests start from loginWithStock(false) and a
 * dispatch built by newDispatch or sendDispatch; the QR test sets the server's QR flags before
 * login. The camera and the printer are driven from outside the app: showToCamera hands a barcode
 * straight to the scanner's processor, and printed slips are read back from PrintedJobs.
 */
package com.fenvivio.msp.pc.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.AssayingParametersActivity;
import com.fenvivio.msp.pc.activities.DispatchEntryActivity;
import com.fenvivio.msp.pc.activities.ViewDispatchActivity;
import com.fenvivio.msp.pc.activities.ViewDispatchSummaryActivity;
import com.fenvivio.msp.pc.activities.ViewROActivity;
import com.fenvivio.msp.pc.activities.ViewRORequestActivity;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelDispatchEntry;
import com.fenvivio.msp.pc.qr.activities.LotQrScanActivity;
import com.fenvivio.msp.pc.qr.activities.ViewDispatchQrDataActivity;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

import standin.printer.PrintedJobs;

/**
 * Dispatch by commodity (partial dispatch off) against the stand-in: a new entry (tile 15) saved,
 * opened again from the dispatch list (tile 16), submitted (9005) and its slip printed; the
 * assaying of a sent dispatch (9048); bag QR codes scanned onto a dispatch and its QR list (REST);
 * the dispatch summary of a date range (tile 18, 9028); a release order (tile 14, 1084 VRO) to its
 * dispatch, what was dispatched against it, and the request list (tile 13); the rules of the
 * entry and the server's refusal.
 */
public class DispatchJobsTest extends DispatchTestBase {

    @Test
    public void dispatchIsSavedEditedSubmittedAndPrinted() throws Exception {
        loginWithStock(false);
        newDispatch("24", "24.5", "MH12AB1234");
        // The destination is filled in from the centre's warehouse as code and name.
        assertEquals("WH01-Riverside Central Warehouse", text(R.id.layout_dispatch_entry_info_det_reg_edt_warehouse));
        // 50 kg jute bags
        assertEquals("48", text(R.id.layout_create_dispatch_entry_edt_no_of_bgs));
        // The source spinner starts with a "-Select-" prompt, so real godowns sit at position 1
        // and after.
        assertEquals("[-Select-, Centre godown 1, Centre godown 2]", spinnerItems(R.id.spn_dispatch_from).toString());
        click(R.id.layout_create_dispatch_entry_btn_save);
        answerDialog("Record saved successfully.", "OK");
        // One stored row in SAVED status shows that save wrote the entry locally without sending
        // it.
        List<ModelDispatchEntry> stored = DatabaseUtils.getDispatchListFromDB(app, "");
        assertEquals(1, stored.size());
        assertEquals("SAVED", stored.get(0).getStatus());
        // Cancel leaves the entry screen so the dispatch list tile can be reached from the menu.
        click(R.id.layout_create_dispatch_entry_btn_cancel);

        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_dispatches));
        waitFor(ViewDispatchActivity.class);
        waitUntil("the saved dispatch in the list", () -> itemTexts().contains("SAVED"));
        // Tapping the SAVED status opens the stored entry for editing instead of a new one.
        clickText("SAVED");
        waitFor(DispatchEntryActivity.class);
        type(R.id.layout_create_dispatch_entry_edt_veh_no, "MH12AB9999");
        click(R.id.layout_create_dispatch_entry_btn_submit);
        answerDialog("Dispatch entry sent successfully.", "OK");
        // After submit, the first stored row is CONFIRMED and carries the edited vehicle number,
        // so the edit and the send both reached the saved entry.
        ModelDispatchEntry sent = DatabaseUtils.getDispatchListFromDB(app, "").get(0);
        assertEquals("CONFIRMED", sent.getStatus());
        assertEquals("MH12AB9999", sent.getVehicleNumber());
        // The dispatch ID shown on screen matches the stored one once the dispatch is sent.
        assertEquals(sent.getDispatchId(), text(R.id.layout_create_dispatch_entry_edt_dispatch_id));
        // the stock the server reports after the dispatch
        assertEquals(176.0, DatabaseUtils.getQuantityOnSeasonIdForCommodity(app, "PADDYC", "KH2024"), 1e-9);

        // The shadowed default Bluetooth adapter is switched on before the print button is
        // pressed.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Clearing first means PrintedJobs.last() becomes non-null only when this slip prints.
        PrintedJobs.clear();
        click(R.id.layout_create_dispatch_entry_btn_print);
        // Picks the printer by its name from the list in the printer dialog.
        clickDialogItem(PrintedJobs.PRINTER_NAME);
        // the number of copies: one
        answerDialog("Cancel", "OK");
        // The test polls because the slip is not yet printed when the dialog closes.
        waitUntil("the printed slip", () -> PrintedJobs.last() != null);
        String slip = PrintedJobs.last().text();
        assertTrue(slip, slip.contains("Dispatch ID  :  " + sent.getDispatchId()));
        assertTrue(slip, slip.contains("Vehicle Number  :  MH12AB9999"));
        assertTrue(slip, slip.contains("Dispatch Status   :  CONFIRMED"));
    }

    @Test
    public void sentDispatchGetsItsAssayParameters() throws Exception {
        loginWithStock(false);
        newDispatch("10", "10.5", "MH12AB1234");
        // The dispatch is sent before assaying, since assaying a dispatch that was never sent is
        // refused (see entryRulesAndTheServersRefusal).
        click(R.id.layout_create_dispatch_entry_btn_submit);
        answerDialog("Dispatch entry sent successfully.", "OK");
        String dispatchId = text(R.id.layout_create_dispatch_entry_edt_dispatch_id);

        click(R.id.layout_create_dispatch_entry_btn_assaying);
        waitFor(AssayingParametersActivity.class);
        assertEquals(dispatchId, text(R.id.layout_create_dispatch_entry_edt_dispatch_id));
        // The parameter form is built at run time, so its fields are found by type and visibility.
        // The first three are EditTexts and the fourth is the grade spinner.
        List<View> fields = findAll(view(R.id.layout_create_dispatch_entry_layout_params_parent),
                v -> (v instanceof EditText || v instanceof Spinner) && isVisible(v));
        String[] values = {"14", "1.5", "2"};
        for (int i = 0; i < values.length; i++) {
            ((EditText) fields.get(i)).setText(values[i]);
        }
        ((Spinner) fields.get(3)).setSelection(1);
        // idle lets the spinner's selection reach its listener before save reads it.
        idle();
        click(R.id.layout_create_dispatch_entry_btn_save);
        waitForDialog("Dispatch Assaying Sent Successfully");
        // the values as sent, the grade by its key
        assertEquals("14\u00b11.5\u00b12\u00b1A\u00b1", DatabaseUtils.getAssayingParamsForDispatch(app, dispatchId));
    }

    @Test
    public void bagQrCodesAreScannedSentAndListed() throws Exception {
        // bag QR codes are used for PADDYC at this centre (scanning optional)
        server.setQrFlags("PADDYC", true, false);
        // Both bag codes loaded with the stock are 15 digits, the length the scanner accepts.
        loginWithStock(false, "100000000000001", "100000000000002");
        newDispatch("1", "1.5", "MH12AB1234");
        // Bags come to two per unit of quantity, as 24 gave 48 above, so 1 gives 2, which matches
        // the two codes to scan.
        assertEquals("2", text(R.id.layout_create_dispatch_entry_edt_no_of_bgs));
        click(R.id.btn_scan_gunny_bags);
        // Scanning locks the bag count, so the app asks for confirmation first.
        answerDialog("After scanning the QR code, you will not be able to edit the number of bags", "Yes");
        waitFor(LotQrScanActivity.class);
        // A 5-digit code fails the length check and only shows a message.
        showToCamera("12345");
        waitUntil("the format check", () -> screenTexts().contains("QR code should be 15 digit."));
        showToCamera("100000000000001");
        answerDialog("QR code 100000000000001 can be dispatched", "OK");
        showToCamera("100000000000002");
        answerDialog("QR code 100000000000002 can be dispatched", "OK");
        // After the second valid code, the scanner returns to the entry screen without a tap.
        waitFor(DispatchEntryActivity.class);
        // The bag count field is now disabled, as the warning said it would be.
        assertTrue(!view(R.id.layout_create_dispatch_entry_edt_no_of_bgs).isEnabled());

        click(R.id.layout_create_dispatch_entry_btn_submit);
        answerDialog("Dispatch entry sent successfully.", "OK");
        String dispatchId = text(R.id.layout_create_dispatch_entry_edt_dispatch_id);
        // On a sent dispatch the same button opens the dispatch's QR list instead of the scanner.
        click(R.id.btn_scan_gunny_bags);
        waitFor(ViewDispatchQrDataActivity.class);
        waitUntil("the dispatch's QR codes (REST)", () -> itemTexts().contains("100000000000002"));
        assertTrue(itemTexts().contains("100000000000001"));
        // Two QR rows are stored locally for this dispatch, one for each scanned bag.
        assertEquals(2, DatabaseUtils.getDispatchQRDetails(app, dispatchId).size());
    }

    /**
     * The host's camera: shows a QR code to the scanner screen's barcode detector, which hands it
     * to the processor the screen set.
     */
    @SuppressWarnings("unchecked")
    private void showToCamera(String code) throws Exception {
        // The screen's detector is found by field type, not by name; if several fields match, the
        // last one is used.
        Detector<Barcode> detector = null;
        for (Field f : LotQrScanActivity.class.getDeclaredFields()) {
            if (Detector.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                detector = (Detector<Barcode>) f.get(current());
            }
        }
        Detector.Processor<Barcode> processor = null;
        // The processor the screen installed sits in a private field of Detector and is found by
        // its exact type.
        for (Field f : Detector.class.getDeclaredFields()) {
            if (f.getType() == Detector.Processor.class) {
                f.setAccessible(true);
                processor = (Detector.Processor<Barcode>) f.get(detector);
            }
        }
        // The code goes into both rawValue and displayValue, so it matches whichever one the
        // screen reads.
        Barcode barcode = new Barcode();
        barcode.rawValue = code;
        barcode.displayValue = code;
        SparseArray<Barcode> seen = new SparseArray<>();
        seen.put(0, barcode);
        // One detection is passed under key 0, and the last argument marks the frame as valid.
        processor.receiveDetections(new Detector.Detections<>(seen, new Frame.Metadata(), true));
        // idle runs the main-looper work the processor queued, so the screen's reaction is visible
        // to the next step.
        idle();
    }

    @Test
    public void dispatchSummaryOfADateRange() throws Exception {
        loginWithStock(false);
        // Two sent dispatches of 10 and 5 give the row's 15.0, which is 10 + 5. The 30.0 matches
        // their bags at two per unit, 20 + 10.
        sendDispatch("10", "10.5", "MH12AB1234");
        sendDispatch("5", "5.5", "MH12AB5678");
        clickText(app.getString(R.string.str_menu_screen_en_lbl_dispatch_summary));
        waitFor(ViewDispatchSummaryActivity.class);
        click(R.id.layout_dispatch_summary_btn_fetch);
        // Fetching before any date is chosen is refused.
        answerDialog("Please select from date.", "OK");
        // today, as the date pickers open on it
        click(R.id.layout_dispatch_summary_btn_from_date);
        // Confirming the picker without changes keeps today's date.
        clickDialogButton("OK");
        click(R.id.layout_dispatch_summary_btn_to_date);
        clickDialogButton("OK");
        click(R.id.layout_dispatch_summary_btn_fetch);
        waitUntil("the summary (9028)", () -> itemTexts().contains("PADDYC"));
        // listRow finds the row by one of its texts, and texts collects every text in that row.
        List<String> row = texts(listRow("PADDYC"));
        assertTrue(row.toString(), row.contains("KH2024") && row.contains("30.0") && row.contains("15.0"));
    }

    @Test
    public void entryRulesAndTheServersRefusal() throws Exception {
        loginWithStock(false);
        // a harmless slip: the vehicle number left out
        newDispatch("10", "10.5", "");
        click(R.id.layout_create_dispatch_entry_btn_submit);
        // Submitting with no vehicle number is refused before anything is stored.
        answerDialog("Please enter vehicle number.", "OK");
        type(R.id.layout_create_dispatch_entry_edt_veh_no, "MH12AB1234");
        type(R.id.layout_create_dispatch_entry_edt_veh_grs_qty, "9");
        // A gross of 9 against a quantity of 10 is refused on save, and the stored list stays
        // empty.
        click(R.id.layout_create_dispatch_entry_btn_save);
        answerDialog("Dispatch gross quantity cannot be greater than gross quantity.", "OK");
        assertTrue(DatabaseUtils.getDispatchListFromDB(app, "").isEmpty());

        // a saved dispatch cannot be assayed before it is sent
        type(R.id.layout_create_dispatch_entry_edt_veh_grs_qty, "10.5");
        // The assaying screen still opens for an unsent entry; the refusal comes only when saving.
        click(R.id.layout_create_dispatch_entry_btn_assaying);
        waitFor(AssayingParametersActivity.class);
        List<View> fields = findAll(view(R.id.layout_create_dispatch_entry_layout_params_parent),
                v -> v instanceof EditText && isVisible(v));
        // Saving with blank fields names the first missing one, Moisture.
        click(R.id.layout_create_dispatch_entry_btn_save);
        answerDialog("Please enter Moisture value", "OK");
        for (View field : fields) {
            ((EditText) field).setText("1");
        }
        ((Spinner) findAll(view(R.id.layout_create_dispatch_entry_layout_params_parent), v -> v instanceof Spinner
                && isVisible(v)).get(0)).setSelection(1);
        // Even with every field and the grade filled in, the save is refused because the dispatch
        // was never sent.
        click(R.id.layout_create_dispatch_entry_btn_save);
        answerDialog("Please Sync the Dispatch first", "OK");
        click(R.id.layout_create_dispatch_entry_btn_cancel);
        waitFor(DispatchEntryActivity.class);

        // more than the stock: the app warns, sends, and shows the server's refusal (1114)
        type(R.id.layout_create_dispatch_entry_edt_veh_qty, "250");
        type(R.id.layout_create_dispatch_entry_edt_veh_grs_qty, "251");
        click(R.id.layout_create_dispatch_entry_btn_submit);
        // The quantity of 250 first triggers a warning against the RO quantity; after OK the app
        // sends anyway and the server's refusal follows.
        answerDialog("Dispatch quantity exceeds RO quantity.", "OK");
        answerDialog("Quantity exceeds the stock of PADDYC (200)", "OK");
        // The refused submit still leaves a stored row, which stays SAVED instead of becoming
        // CONFIRMED.
        assertEquals("SAVED", DatabaseUtils.getDispatchListFromDB(app, "").get(0).getStatus());
    }

    @Test
    public void destinationChangedToAnUnknownOneIsNotSaved() throws Exception {
        loginWithStock(false);
        newDispatch("10", "10.5", "");
        click(R.id.layout_create_dispatch_entry_btn_save);
        answerDialog("Please enter vehicle number.", "OK");
        // the destination then typed over with one the centre does not know
        type(R.id.layout_dispatch_entry_info_det_reg_edt_warehouse, "WH99");
        type(R.id.layout_create_dispatch_entry_edt_veh_no, "MH12AB1234");
        click(R.id.layout_create_dispatch_entry_btn_save);
        // The typed destination is checked against the known warehouses, so WH99 is refused and
        // nothing is stored.
        answerDialog("Please enter valid destination", "OK");
        assertTrue(DatabaseUtils.getDispatchListFromDB(app, "").isEmpty());
    }

    @Test
    public void releaseOrderLeadsToItsDispatch() throws Exception {
        loginWithStock(false);
        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_requests));
        waitFor(ViewRORequestActivity.class);
        // the request list has no source in the app: its headers and no rows
        assertTrue(screenTexts().contains("Request List - PC001"));
        assertTrue(itemTexts().isEmpty());
        click(R.id.layout_ro_title_bar_txt_title_bar_btn_back);

        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_ro_list));
        waitFor(ViewROActivity.class);
        // Waiting for CANCELLED, a status among the downloaded orders, ensures the list has been
        // filled.
        waitUntil("the release orders (1084 VRO)", () -> itemTexts().contains("CANCELLED"));
        View row = listRow("ML01 - Riverside Rice Mill");
        // The create-dispatch icon is showing on this order's row.
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_ro_list_item_img_create_dispatch).getVisibility());
        row.findViewById(R.id.layout_ro_list_item_img_create_dispatch).performClick();
        idle();
        waitFor(DispatchEntryActivity.class);
        // The entry screen opens already filled from the order: its number, quantity 500.0,
        // commodity, season, and the mill as destination.
        assertEquals("RO1001", text(R.id.layout_create_dispatch_entry_edt_ro_no));
        assertEquals("500.0", text(R.id.layout_create_dispatch_entry_edt_ro_qty));
        assertEquals("PADDYC", String.valueOf(((Spinner) view(R.id.layout_create_dispatch_entry_spn_del_ord_commodity)).getSelectedItem()));
        assertEquals("KH2024", String.valueOf(((Spinner) view(R.id.layout_create_dispatch_entry_edt_del_season_Id)).getSelectedItem()));
        assertEquals("Riverside Rice Mill", text(R.id.layout_dispatch_entry_info_det_reg_edt_warehouse));
        // Only the source godown, bag type, quantities and vehicle number are left for the user to
        // set.
        pickSpinnerItem(R.id.spn_dispatch_from, "Centre godown 2");
        pickSpinnerItem(R.id.layout_create_dispatch_entry_edt_bag_type, "JUTE");
        type(R.id.layout_create_dispatch_entry_edt_veh_qty, "100");
        type(R.id.layout_create_dispatch_entry_edt_veh_grs_qty, "101");
        type(R.id.layout_create_dispatch_entry_edt_veh_no, "MH12AB5555");
        // The distance is filled in without being typed.
        assertEquals("8.0", text(R.id.edtDistance));
        click(R.id.layout_create_dispatch_entry_btn_submit);
        answerDialog("Dispatch entry sent successfully.", "OK");
        // The vehicle number is passed as the filter here, which picks out this dispatch.
        ModelDispatchEntry sent = DatabaseUtils.getDispatchListFromDB(app, "MH12AB5555").get(0);
        assertEquals("RO1001", sent.getRoNumber());
        assertEquals("CONFIRMED", sent.getStatus());

        // the release order as downloaded next shows what was dispatched against it
        click(R.id.layout_create_dispatch_entry_btn_cancel);
        waitFor(ViewROActivity.class);
        click(R.id.layout_ro_title_bar_txt_title_bar_btn_back);
        // The order list is opened again after downloadTransactions, so it shows the order as the
        // server now reports it.
        downloadTransactions();
        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_ro_list));
        waitFor(ViewROActivity.class);
        waitUntil("the release orders", () -> itemTexts().contains("CANCELLED"));
        row = listRow("ML01 - Riverside Rice Mill");
        // The order now shows 100.000 dispatched against it and 0.000 released. Its create icon
        // stays, so it can take another dispatch.
        assertEquals("100.000", ((TextView) row.findViewById(R.id.tvDispatchQty)).getText().toString());
        assertEquals("0.000", ((TextView) row.findViewById(R.id.tvReleasedQty)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_ro_list_item_img_create_dispatch).getVisibility());
    }

    @Test
    public void dispatchListShowsTheReleaseOrderQuantity() throws Exception {
        loginWithStock(false);
        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_ro_list));
        waitFor(ViewROActivity.class);
        waitUntil("the release orders (1084 VRO)", () -> itemTexts().contains("CANCELLED"));
        listRow("ML01 - Riverside Rice Mill").findViewById(R.id.layout_ro_list_item_img_create_dispatch).performClick();
        idle();
        waitFor(DispatchEntryActivity.class);
        pickSpinnerItem(R.id.spn_dispatch_from, "Centre godown 2");
        pickSpinnerItem(R.id.layout_create_dispatch_entry_edt_bag_type, "JUTE");
        type(R.id.layout_create_dispatch_entry_edt_veh_qty, "100");
        type(R.id.layout_create_dispatch_entry_edt_veh_grs_qty, "101");
        type(R.id.layout_create_dispatch_entry_edt_veh_no, "MH12AB5555");
        click(R.id.layout_create_dispatch_entry_btn_submit);
        answerDialog("Dispatch entry sent successfully.", "OK");
        click(R.id.layout_create_dispatch_entry_btn_cancel);
        waitFor(ViewROActivity.class);
        click(R.id.layout_ro_title_bar_txt_title_bar_btn_back);

        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_dispatches));
        waitFor(ViewDispatchActivity.class);
        waitUntil("the dispatch in the list", () -> itemTexts().contains("CONFIRMED"));
        View row = listRow("CONFIRMED");
        // The dispatch list row shows the release order's quantity, 500.0, not the 100 dispatched.
        assertEquals("500.0", ((TextView) row.findViewById(R.id.layout_view_dispatch_list_item_do_qty)).getText().toString());
    }

    /** Taps the entry with this text in the list of a showing dialog (the printer choice). */
    private void clickDialogItem(String text) {
        // Each poll searches every shown dialog for a ListView whose adapter holds an item whose
        // string form equals text. It clicks that item through performItemClick with a row view
        // from getView and the position as its id. It returns true so the wait ends; if no dialog
        // lists the item, waitUntil keeps polling until its own limit.
        waitUntil("a dialog list with \"" + text + "\"", () -> {
            for (Dialog d : shownDialogs()) {
                for (View v : findAll(d.getWindow().getDecorView(), x -> x instanceof ListView)) {
                    ListView list = (ListView) v;
                    // The adapter null check skips lists that have not been filled yet.
                    for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                        if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                            return true;
                        }
                    }
                }
            }
            return false;
        });
        // idle lets the item click's handler run before the caller goes on.
        idle();
    }
}
