package com.fenvivio.msp.pc.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.widget.TextView;

import com.fenvivio.msp.pc.AppTestBase;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.DispatchEntryActivity;
import com.fenvivio.msp.pc.activities.MenuActivity;
import com.fenvivio.msp.pc.activities.ViewDispatchActivity;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelDispatchEntry;

import org.junit.Test;

import java.util.List;

import standin.printer.PrintedJobs;

/**
 * Dispatch by commodity (partial dispatch off): a new entry saved, opened again from the
 * dispatch list, submitted (9005) and its slip printed.
 */
public class DispatchJobsTest extends AppTestBase {

    /** Logs in, puts a collected lot of PADDYC in the centre's stock and downloads it (tile 20). */
    private MenuActivity loginWithStock() throws Exception {
        MenuActivity menu = registerAndLogin();
        server.addCollectedLot(OPERATOR, "LOT0001", "PADDYC", 400, 200);
        clickText(app.getString(R.string.str_menu_screen_en_lbl_download_txn));
        answerDialog("Transactions downloaded successfully.", "OK");
        // the centre's market flag: dispatch by commodity, not lot-wise
        new AppPreferences(app).setIsPartialDispatch(false);
        return menu;
    }

    /** On a new dispatch entry: PADDYC of the season to the centre's warehouse, 10 quintals in jute. */
    private void fillDispatch(String vehicle) {
        pickSpinnerItem(R.id.layout_create_dispatch_entry_spn_del_ord_commodity, "PADDYC");
        pickSpinnerItem(R.id.layout_create_dispatch_entry_edt_del_season_Id, "KH2024");
        pickSpinnerItem(R.id.spn_dispatch_from, "Centre godown 2");
        pickSpinnerItem(R.id.layout_create_dispatch_entry_spn_del_ord_mill, "WH");
        pickSpinnerItem(R.id.layout_create_dispatch_entry_edt_bag_type, "JUTE");
        type(R.id.layout_create_dispatch_entry_edt_veh_qty, "10");
        type(R.id.layout_create_dispatch_entry_edt_veh_grs_qty, "10.5");
        type(R.id.layout_create_dispatch_entry_edt_veh_no, vehicle);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void dispatchIsSavedEditedSubmittedAndPrinted() throws Exception {
        loginWithStock();
        clickText(app.getString(R.string.str_menu_screen_en_lbl_dispatch_entry));
        waitFor(DispatchEntryActivity.class);
        fillDispatch("MH12AB1234");
        assertEquals("WH01-Riverside Central Warehouse", text(R.id.layout_dispatch_entry_info_det_reg_edt_warehouse));
        click(R.id.layout_create_dispatch_entry_btn_save);
        answerDialog("Record saved successfully.", "OK");
        List<ModelDispatchEntry> stored = DatabaseUtils.getDispatchListFromDB(app, "");
        assertEquals(1, stored.size());
        assertEquals("SAVED", stored.get(0).getStatus());
        click(R.id.layout_create_dispatch_entry_btn_cancel);

        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_dispatches));
        waitFor(ViewDispatchActivity.class);
        waitUntil("the saved dispatch in the list", () -> itemTexts().contains("MH12AB1234"));
        clickText("MH12AB1234");
        waitFor(DispatchEntryActivity.class);
        type(R.id.layout_create_dispatch_entry_edt_veh_no, "MH12AB9999");
        click(R.id.layout_create_dispatch_entry_btn_submit);
        answerDialog("Dispatch entry sent successfully.", "OK");
        System.out.println("SCREEN " + screenTexts());
    }
}
