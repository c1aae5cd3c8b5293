package com.fenvivio.msp.pc.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenvivio.msp.pc.AppTestBase;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.LotwiseDispatchEntryActivity;
import com.fenvivio.msp.pc.activities.MenuActivity;
import com.fenvivio.msp.pc.database.DatabaseUtils;

import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

/**
 * Lot-wise (partial) dispatch, the centre's default: lots offered by the server (9065), the
 * destination from the state's warehouses (9049), the dispatch sent (9005 with its lots) and its
 * delivery challan PDF written and shared.
 */
public class LotwiseDispatchJobsTest extends AppTestBase {

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Types into a suggestion field and taps the suggestion at this position, as a user does. */
    private void pickSuggestion(AutoCompleteTextView field, String typed, int position) {
        field.requestFocus();
        field.setText(typed);
        idle();
        field.showDropDown();
        idle();
        field.setListSelection(position);
        field.performCompletion();
        idle();
    }

    @Test
    public void lotwiseDispatchIsSentWithItsChallan() throws Exception {
        registerAndLogin();
        server.addCollectedLot(OPERATOR, "LOT0001", "PADDYC", 400, 200);
        clickText(app.getString(R.string.str_menu_screen_en_lbl_download_txn));
        answerDialog("Transactions downloaded successfully.", "OK");
        clickText(app.getString(R.string.str_menu_screen_en_lbl_dispatch_entry));
        waitFor(LotwiseDispatchEntryActivity.class);
        waitUntil("the lots offered for dispatch", () -> dialogWith("Please wait") == null
                && !DatabaseUtils.getLotsForLotWiseDispatch(app, "PADDYC").isEmpty());

        pickSpinnerItem(R.id.layout_create_dispatch_entry_spn_del_ord_commodity, "PADDYC");
        pickSpinnerItem(R.id.layout_create_dispatch_entry_edt_del_season_Id, "KH2024");
        pickSpinnerItem(R.id.layout_create_dispatch_entry_spn_del_ord_mill, "WH");
        click(R.id.layout_dispatch_entry_info_det_reg_btn_tal_fetch_warehouse);
        waitUntil("the state's warehouses", () -> dialogWith("Please wait") == null);
        pickSuggestion(view(R.id.layout_dispatch_entry_info_det_reg_edt_warehouse), "Hill", 0);
        assertEquals("Hillview Warehouse", text(R.id.layout_dispatch_entry_info_det_reg_edt_warehouse));
        pickSpinnerItem(R.id.layout_create_dispatch_entry_edt_bag_type, "JUTE");

        click(R.id.addDispatchRow);
        waitForDialog("Save");
        pickSuggestion((AutoCompleteTextView) dialogWith("Save").findViewById(R.id.auto_lotId), "LOT", 0);
        ((Spinner) dialogWith("Save").findViewById(R.id.spn_pack_type)).setSelection(1);
        type(R.id.edt_bags_to_be_dispatch, "40");
        clickDialogButton("Save");
        assertEquals("40", text(R.id.layout_create_dispatch_entry_edt_no_of_bgs));
        assertEquals("20.0", text(R.id.layout_create_dispatch_entry_edt_veh_qty));

        type(R.id.layout_create_dispatch_entry_edt_veh_no, "MH12AB1234");
        type(R.id.layout_create_dispatch_entry_edt_veh_grs_qty, "21");
        click(R.id.layout_create_dispatch_entry_btn_submit);
        answerDialog("Dispatch entry sent successfully.", "OK");
        String dispatchId = text(R.id.layout_create_dispatch_entry_edt_dispatch_id);
        assertEquals("CONFIRMED", DatabaseUtils.getDispatchDetailsFromDB(app, dispatchId).getStatus());

        String message = waitForDialog("File generated successfully on path ");
        File pdf = new File(message.substring(message.indexOf(" on path ") + 9).split(" \\| ")[0]);
        assertTrue(pdf + " written", pdf.isFile());
        byte[] head = new byte[5];
        try (FileInputStream in = new FileInputStream(pdf)) {
            in.read(head);
        }
        assertEquals("%PDF-", new String(head, StandardCharsets.US_ASCII));
        assertTrue(pdf.getName().startsWith(dispatchId));

        clickDialogButton("Share");
        Intent share = outsideIntents().get(outsideIntents().size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.fenvivio.msp.pc.provider", stream.getAuthority());
        assertTrue(stream.toString(), stream.getPath().endsWith(pdf.getName()));
        waitFor(MenuActivity.class);
    }
}
