/*
 * Drives the lot-wise dispatch screens through the helpers of DispatchTestBase; each test starts
 * from loginWithStock(true), so the downloaded LOT0001 is the lot being dispatched.
 * newLotwiseDispatch fills the header, addLot adds one lot through its dialog, and
 * sendLotwiseDispatch chains the two and then submits. The tests then check the result in the
 * database, the written PDF, the outgoing share intent or the list and summary screens. Order
 * matters: the lots must be stored before the header is filled, and destinations are suggested
 * only after the fetch button and its wait.
 */
package com.fenvivio.msp.pc.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.LotwiseDispatchEntryActivity;
import com.fenvivio.msp.pc.activities.MenuActivity;
import com.fenvivio.msp.pc.activities.ViewLotwiseDispatchActivity;
import com.fenvivio.msp.pc.activities.ViewLotwiseDispatchSummaryActivity;
import com.fenvivio.msp.pc.activities.ViewROActivity;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Lot-wise (partial) dispatch, the data file's default: the lots the server offers (9065), the
 * destination among the state's warehouses or mills (9049), the dispatch sent (9005 with its lots)
 * and its delivery challan PDF written (naming where it goes) and shared; the lot-wise dispatch
 * list and summary; the lot rules.
 */
public class LotwiseDispatchJobsTest extends DispatchTestBase {

    /**
     * Opens a new lot-wise dispatch (tile 15) once the lots for dispatch are in, and fills its
     * header: PADDYC of the season to a Hillview warehouse (WH) or mill (ML), fetched from the
     * server, in jute.
     */
    private void newLotwiseDispatch(String dispatchTo, String destination) {
        clickText(app.getString(R.string.str_menu_screen_en_lbl_dispatch_entry));
        waitFor(LotwiseDispatchEntryActivity.class);
        // Waits both for the progress dialog to close and for the lots to reach the local
        // database. The database check keeps the wait from passing before anything is stored, and
        // the lot dialog later needs a stored lot to suggest.
        waitUntil("the lots offered for dispatch (9065)", () -> dialogWith("Please wait") == null
                && !DatabaseUtils.getLotsForLotWiseDispatch(app, "PADDYC").isEmpty());
        pickSpinnerItem(R.id.layout_create_dispatch_entry_spn_del_ord_commodity, "PADDYC");
        pickSpinnerItem(R.id.layout_create_dispatch_entry_edt_del_season_Id, "KH2024");
        // Picked before the fetch; changing it afterwards clears the chosen destination, as
        // destinationOfAnotherDispatchTypeIsNotSent checks.
        pickSpinnerItem(R.id.layout_create_dispatch_entry_spn_del_ord_mill, dispatchTo);
        click(R.id.layout_dispatch_entry_info_det_reg_btn_tal_fetch_warehouse);
        waitUntil("the state's warehouses or mills (9049)", () -> dialogWith("Please wait") == null);
        // Takes the first suggestion for "Hill"; the assert below proves it is the destination
        // expected for the chosen type.
        pickSuggestion(view(R.id.layout_dispatch_entry_info_det_reg_edt_warehouse), "Hill", 0);
        assertEquals(destination, text(R.id.layout_dispatch_entry_info_det_reg_edt_warehouse));
        pickSpinnerItem(R.id.layout_create_dispatch_entry_edt_bag_type, "JUTE");
    }

    /** Adds a lot in the lot dialog: the offered lot, jute, this many bags; the dialog stays if refused. */
    private void addLot(String bags) {
        click(R.id.addDispatchRow);
        waitForDialog("Save");
        Dialog lotDialog = dialogWith("Save");
        // Picking from the suggestions, not typing, is what fills the lot's available quantity;
        // lotRulesOfTheDispatch shows that a typed lot id is refused.
        pickSuggestion(lotDialog.findViewById(R.id.auto_lotId), "LOT", 0);
        ((Spinner) lotDialog.findViewById(R.id.spn_pack_type)).setSelection(1);
        type(R.id.edt_bags_to_be_dispatch, bags);
        // Tests that expect a refusal answer the alert and then press Cancel themselves.
        clickDialogButton("Save");
    }

    /** Sends a dispatch of 40 bags (20 quintals) of the lot; ends on the challan's dialog. */
    private String sendLotwiseDispatch(String dispatchTo, String destination) {
        newLotwiseDispatch(dispatchTo, destination);
        addLot("40");
        // The header totals follow from the lot: 40 bags of a lot holding 400 bags in 200 quintals
        // match 40 × 200 / 400 = 20.0 quintals.
        assertEquals("40", text(R.id.layout_create_dispatch_entry_edt_no_of_bgs));
        assertEquals("20.0", text(R.id.layout_create_dispatch_entry_edt_veh_qty));
        type(R.id.layout_create_dispatch_entry_edt_veh_no, "MH12AB1234");
        // The gross weight, 21, sits just above the 20 quintals net.
        type(R.id.layout_create_dispatch_entry_edt_veh_grs_qty, "21");
        click(R.id.layout_create_dispatch_entry_btn_submit);
        answerDialog("Dispatch entry sent successfully.", "OK");
        // Read after the success alert is answered, while the entry stays open under the challan
        // dialog; callers must close that dialog or use it.
        return text(R.id.layout_create_dispatch_entry_edt_dispatch_id);
    }

    @Test
    public void lotwiseDispatchIsSentWithItsChallan() throws Exception {
        loginWithStock(true);
        String dispatchId = sendLotwiseDispatch("ML", "Hillview Rice Mill");
        // The stored dispatch is already CONFIRMED right after sending.
        assertEquals("CONFIRMED", DatabaseUtils.getDispatchDetailsFromDB(app, dispatchId).getStatus());

        String message = waitForDialog("File generated successfully on path ");
        // The path runs from just after " on path " (9 characters) up to an optional " | " suffix;
        // for example "...on path /x/D1.pdf | ..." gives /x/D1.pdf.
        File pdf = new File(message.substring(message.indexOf(" on path ") + 9).split(" \\| ")[0]);
        assertTrue(pdf + " written", pdf.isFile());
        // The file name begins with the dispatch id, and its first five bytes must be the PDF
        // header, so an empty or text file fails.
        assertTrue(pdf.getName().startsWith(dispatchId));
        byte[] head = new byte[5];
        try (FileInputStream in = new FileInputStream(pdf)) {
            assertEquals(5, in.read(head));
        }
        assertEquals("%PDF-", new String(head, StandardCharsets.US_ASCII));
        // From: the centre's AMC and district; To: the mill's location and district
        String challan = PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getPath()), 1);
        assertTrue(challan, challan.contains("AMC Riverside APMC") && challan.contains("District. Riverside"));
        assertTrue(challan, challan.contains("Hillview Location,") && challan.contains("Hillview District"));

        clickDialogButton("Share");
        // The last intent sent outside the app carries the real share intent in EXTRA_INTENT, as a
        // chooser does.
        Intent share = outsideIntents().get(outsideIntents().size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The PDF is shared through the app's content provider, and the URI path ends with the
        // same file name.
        assertEquals("com.fenvivio.msp.pc.provider", stream.getAuthority());
        assertTrue(stream.toString(), stream.getPath().endsWith(pdf.getName()));
        // After sharing, the app returns to the menu.
        waitFor(MenuActivity.class);
    }

    @Test
    public void lotwiseDispatchesAreListedAndSummed() throws Exception {
        loginWithStock(true);
        sendLotwiseDispatch("WH", "Hillview Warehouse");
        // Close dismisses the challan dialog, and cancel leaves the entry screen.
        clickDialogButton("Close");
        click(R.id.layout_create_dispatch_entry_btn_cancel);

        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_dispatches));
        waitFor(ViewLotwiseDispatchActivity.class);
        waitUntil("the dispatch in the list", () -> itemTexts().contains("CONFIRMED"));
        // Opening the confirmed dispatch shows the entry screen read-only: its lot is listed and
        // submit is hidden.
        clickText("CONFIRMED");
        waitFor(LotwiseDispatchEntryActivity.class);
        assertTrue(itemTexts().contains("LOT0001"));
        assertEquals(android.view.View.GONE, view(R.id.layout_create_dispatch_entry_btn_submit).getVisibility());
        click(R.id.layout_create_dispatch_entry_btn_cancel);
        click(R.id.layout_view_dispatch_list_title_bar_btn_back);

        // the lots' dispatch totals come with the transaction download (9022 LDS)
        downloadTransactions();
        clickText(app.getString(R.string.str_menu_screen_en_lbl_dispatch_summary));
        waitFor(ViewLotwiseDispatchSummaryActivity.class);
        // Each date picker is confirmed as it opens, so the range is whatever the pickers preset.
        click(R.id.layout_dispatch_summary_btn_from_date);
        clickDialogButton("OK");
        click(R.id.layout_dispatch_summary_btn_to_date);
        clickDialogButton("OK");
        click(R.id.layout_dispatch_summary_btn_fetch);
        // The PADDYC row must show the season, the 40 bags and the 20 quintals sent earlier.
        List<String> row = texts(listRow("PADDYC"));
        assertTrue(row.toString(), row.contains("KH2024") && row.contains("40") && row.contains("20"));
    }

    @Test
    public void lotwiseDispatchListShowsTheReleaseOrderQuantity() throws Exception {
        loginWithStock(true);
        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_ro_list));
        waitFor(ViewROActivity.class);
        // Release orders include a cancelled one, so seeing CANCELLED means the list has loaded.
        waitUntil("the release orders (1084 VRO)", () -> itemTexts().contains("CANCELLED"));
        // Dispatch is started from the mill's release order; afterwards the test picks only the
        // bag type, the rest coming from the order.
        listRow("ML01 - Riverside Rice Mill").findViewById(R.id.layout_ro_list_item_img_create_dispatch).performClick();
        idle();
        waitFor(LotwiseDispatchEntryActivity.class);
        waitUntil("the lots offered for dispatch (9065)", () -> dialogWith("Please wait") == null
                && !DatabaseUtils.getLotsForLotWiseDispatch(app, "PADDYC").isEmpty());
        pickSpinnerItem(R.id.layout_create_dispatch_entry_edt_bag_type, "JUTE");
        addLot("40");
        type(R.id.layout_create_dispatch_entry_edt_veh_no, "MH12AB1234");
        type(R.id.layout_create_dispatch_entry_edt_veh_grs_qty, "21");
        click(R.id.layout_create_dispatch_entry_btn_submit);
        answerDialog("Dispatch entry sent successfully.", "OK");
        clickDialogButton("Close");
        click(R.id.layout_create_dispatch_entry_btn_cancel);
        waitFor(ViewROActivity.class);
        click(R.id.layout_ro_title_bar_txt_title_bar_btn_back);

        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_dispatches));
        waitFor(ViewLotwiseDispatchActivity.class);
        waitUntil("the dispatch in the list", () -> itemTexts().contains("CONFIRMED"));
        TextView doQty = listRow("CONFIRMED").findViewById(R.id.layout_view_dispatch_list_item_do_qty);
        // The row shows the release order's quantity, 500.0, not the 20 quintals dispatched.
        assertEquals("500.0", doQty.getText().toString());
    }

    @Test
    public void destinationOfAnotherDispatchTypeIsNotSent() throws Exception {
        loginWithStock(true);
        newLotwiseDispatch("WH", "Hillview Warehouse");
        addLot("40");
        type(R.id.layout_create_dispatch_entry_edt_veh_no, "MH12AB1234");
        type(R.id.layout_create_dispatch_entry_edt_veh_grs_qty, "21");
        // the user turns to a mill: the warehouse chosen before is no mill
        pickSpinnerItem(R.id.layout_create_dispatch_entry_spn_del_ord_mill, "ML");
        // Switching to ML clears the warehouse field, so the submit below must be refused.
        assertEquals("", text(R.id.layout_dispatch_entry_info_det_reg_edt_warehouse));
        click(R.id.layout_create_dispatch_entry_btn_submit);
        answerDialog("Please enter valid destination", "OK");
        // No dispatch reached the database.
        assertTrue(DatabaseUtils.getDispatchListFromDB(app, "").isEmpty());
    }

    @Test
    public void lotRulesOfTheDispatch() throws Exception {
        loginWithStock(true);
        newLotwiseDispatch("WH", "Hillview Warehouse");
        type(R.id.layout_create_dispatch_entry_edt_veh_no, "MH12AB1234");
        click(R.id.layout_create_dispatch_entry_btn_submit);
        // Submitting without any lot is refused.
        answerDialog("Please add lots to be dispatched.", "OK");

        // the lot typed, not picked: its available quantity is not filled in
        click(R.id.addDispatchRow);
        waitForDialog("Save");
        type(R.id.auto_lotId, "LOT0001");
        ((Spinner) dialogWith("Save").findViewById(R.id.spn_pack_type)).setSelection(1);
        type(R.id.edt_bags_to_be_dispatch, "40");
        clickDialogButton("Save");
        answerDialog("Please select Lot no", "OK");
        // Cancel closes the refused dialog, so the next addLot opens a fresh one.
        clickDialogButton("Cancel");

        // more bags than the lot holds (500 bags are 250 quintals, 200 are left)
        addLot("500");
        answerDialog("Dispatch quantity should be less thanavailable lot quantity", "OK");
        clickDialogButton("Cancel");
        // 40 bags are accepted first; a second lot with the same id and pack type is refused even
        // though 10 more bags (50 bags, 25 quintals) would still fit in the 200 quintals.
        addLot("40");
        // the same lot in the same bags once more
        addLot("10");
        answerDialog("Lots with same lot Id and Pack Type not allowed", "OK");
        clickDialogButton("Cancel");
        // The refusal leaves the first lot's 40 bags as the total, and nothing is sent.
        assertEquals("40", text(R.id.layout_create_dispatch_entry_edt_no_of_bgs));
        assertTrue(DatabaseUtils.getDispatchListFromDB(app, "").isEmpty());
    }
}
