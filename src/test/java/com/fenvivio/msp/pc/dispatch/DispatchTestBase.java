package com.fenvivio.msp.pc.dispatch;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvivio.msp.pc.AppTestBase;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.DispatchEntryActivity;
import com.fenvivio.msp.pc.database.AppPreferences;

/**
 * What the dispatch and receipt tests share: a logged-in centre with a lot of PADDYC in stock,
 * a new dispatch entry filled as a user fills it, and reading the screen.
 */
abstract class DispatchTestBase extends AppTestBase {

    /**
     * Logs in, puts a collected lot of PADDYC (400 bags, 200 quintals) in the centre's stock and
     * downloads it (tile 20), with these bag QR codes on the lot. The market flag of the data
     * file makes dispatch lot-wise; without it, dispatch goes by commodity.
     */
    protected void loginWithStock(boolean lotwise, String... bagQrCodes) throws Exception {
        registerAndLogin();
        server.addCollectedLot(OPERATOR, "LOT0001", "PADDYC", 400, 200, bagQrCodes);
        downloadTransactions();
        new AppPreferences(app).setIsPartialDispatch(lotwise);
    }

    /** The menu's "Download Transactions" tile (9022). */
    protected void downloadTransactions() {
        clickText(app.getString(R.string.str_menu_screen_en_lbl_download_txn));
        answerDialog("Transactions downloaded successfully.", "OK");
    }

    /** Types into a suggestion field and taps the suggestion at this position, as a user does. */
    protected void pickSuggestion(AutoCompleteTextView field, String typed, int position) {
        field.requestFocus();
        field.setText(typed);
        idle();
        field.showDropDown();
        idle();
        field.setListSelection(position);
        field.performCompletion();
        idle();
    }

    /**
     * Opens a new dispatch entry (tile 15) and fills it: PADDYC to the centre's warehouse (WH01,
     * among the suggestions) in jute.
     */
    protected void newDispatch(String qty, String grossQty, String vehicle) {
        clickText(app.getString(R.string.str_menu_screen_en_lbl_dispatch_entry));
        waitFor(DispatchEntryActivity.class);
        pickSpinnerItem(R.id.layout_create_dispatch_entry_spn_del_ord_commodity, "PADDYC");
        pickSpinnerItem(R.id.layout_create_dispatch_entry_edt_del_season_Id, "KH2024");
        pickSpinnerItem(R.id.spn_dispatch_from, "Centre godown 2");
        pickSpinnerItem(R.id.layout_create_dispatch_entry_spn_del_ord_mill, "WH");
        pickSuggestion(view(R.id.layout_dispatch_entry_info_det_reg_edt_warehouse), "WH01", 0);
        pickSpinnerItem(R.id.layout_create_dispatch_entry_edt_bag_type, "JUTE");
        type(R.id.layout_create_dispatch_entry_edt_veh_qty, qty);
        type(R.id.layout_create_dispatch_entry_edt_veh_grs_qty, grossQty);
        type(R.id.layout_create_dispatch_entry_edt_veh_no, vehicle);
    }

    /** Fills, submits (9005) and closes a new dispatch entry; returns its dispatch id. */
    protected String sendDispatch(String qty, String grossQty, String vehicle) {
        newDispatch(qty, grossQty, vehicle);
        click(R.id.layout_create_dispatch_entry_btn_submit);
        answerDialog("Dispatch entry sent successfully.", "OK");
        String dispatchId = text(R.id.layout_create_dispatch_entry_edt_dispatch_id);
        click(R.id.layout_create_dispatch_entry_btn_cancel);
        return dispatchId;
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The row view of the top screen's lists that shows this text. */
    protected View listRow(String text) {
        for (View v : findAll(current().getWindow().getDecorView(), x -> x instanceof ListView)) {
            ListView list = (ListView) v;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View item = list.getAdapter().getView(i, null, list);
                if (texts(item).contains(text)) {
                    return item;
                }
            }
        }
        throw new AssertionError("no row shows " + text + ": " + itemTexts());
    }
}
