package com.fenvivio.msp.pc.lots;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.fenvivio.msp.pc.AppTestBase;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.LotCollectionActivity;
import com.fenvivio.msp.pc.activities.MenuActivity;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.utils.Utils;

import org.junit.Before;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Helpers of the lot job tests: a registered farmer on the device, the lot collection form filled
 * in as a user fills it, the assay rows, list dialogs, the network switched off and on, and the
 * way back to the menu.
 */
public abstract class LotTestBase extends AppTestBase {

    static {
        // Retrofit answers enqueue() on the main thread only when it sees Android (Dalvik).
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** The Aadhaar number and farmer id of the farmer registered on the device. */
    protected static final String AADHAAR = "123456789012";
    protected static final String FARMER_ID = "27F0001";
    protected static final String FARMER_NAME = "Ramesh Patil";

    /**
     * The device keeps its clock from the network, as lot screens ask, and has Bluetooth on for
     * the receipt printer.
     */
    @Before
    public void deviceSettings() {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /**
     * A farmer registered and synced earlier on this device, as the registration screen stores
     * one: the Aadhaar number hashed, the farmer id the server gave.
     */
    protected void farmerOnDevice() throws Exception {
        ModelFarmerRegistration farmer = new ModelFarmerRegistration();
        farmer.setFirstName(FARMER_NAME).setMobileNumber("9876543210").setIdProofType("AD")
                .setIdProofNumber(Utils.getHashedText(app, AADHAAR)).setFarmerTacId(FARMER_ID).setSynced(true)
                .setState("27").setDistrict("2701").setTaluka("270101").setVillage("27010101")
                .setIsHashed(true).setIsImageModified(false).setIsModifiedImageCaptured(false);
        farmer.setSemiMaskDoc(Utils.generateSemiMaskedNumber(AADHAAR));
        DatabaseUtils.insertOrUpdateFarmerDetails(app, farmer, true);
    }

    /** The stored status of a lot, "" when the device holds no such lot. */
    protected String lotStatus(String lotId) {
        String status = DatabaseUtils.getLotStatus(app, lotId);
        return status == null ? "" : status;
    }

    /** Opens the lot collection tile from the menu. */
    protected LotCollectionActivity openLotCollection() {
        clickText(app.getString(R.string.str_actual_menu_lot_collection_en));
        return waitFor(LotCollectionActivity.class);
    }

    /**
     * On a new lot: the commodity, its season, the farmer's Aadhaar fetched (farmer check and
     * 9030), then bags, quantity and the assay values (Moisture, Foreign matter, Damaged grains,
     * Grade).
     */
    protected void fillLot(String commodity, String bags, String qty, String... assay) {
        pickSpinnerItem(R.id.layout_create_gate_entry_spn_comm, commodity);
        pickSpinnerItem(R.id.spn_season_id, "KH2024");
        pickSpinnerItem(R.id.spn_doc_type, "Aadhaar card");
        type(R.id.layout_create_gate_entry_edt_id_no, AADHAAR);
        waitUntil("the fetch button", () -> view(R.id.layout_create_gate_entry_img_fetch_id).isEnabled());
        click(R.id.layout_create_gate_entry_img_fetch_id);
        waitUntil("the farmer's limits (9030)", () -> !text(R.id.layout_create_gate_entry_edt_utilization_limit).isEmpty());
        type(R.id.layout_create_gate_entry_edt_no_of_bags, bags);
        type(R.id.layout_create_gate_entry_edt_total_qty, qty);
        assay(assay);
    }

    /** Types or picks the lot collection's assay values, row by row, in the order shown. */
    protected void assay(String... values) {
        assay(R.id.layout_create_gate_entry_layout_params_parent, values);
    }

    /** Types or picks the assay values in the rows under this parent. */
    protected void assay(int parent, String... values) {
        ViewGroup rows = view(parent);
        for (int i = 0; i < values.length; i++) {
            View row = rows.getChildAt(i);
            Spinner spinner = row.findViewById(R.id.layout_lot_assaying_params_layout_item_spn_param_val);
            if (spinner.getVisibility() == View.VISIBLE) {
                for (int j = 0; j < spinner.getCount(); j++) {
                    if (values[i].equals(String.valueOf(spinner.getItemAtPosition(j)))) {
                        spinner.setSelection(j);
                    }
                }
            } else {
                ((EditText) row.findViewById(R.id.layout_lot_assaying_params_layout_item_edt_param_val)).setText(values[i]);
            }
            idle();
        }
    }

    /** The text of a TextView of the top screen. */
    protected String text(int id) {
        return ((android.widget.TextView) view(id)).getText().toString();
    }

    /** Taps the entry with this text in the list of the newest dialog showing it. */
    protected void pickDialogItem(String text) {
        waitForDialog(text);
        ListView list = (ListView) findAll(dialogWith(text).getWindow().getDecorView(), v -> v instanceof ListView).get(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("the dialog list has no " + text);
    }

    /** Switches the device's network off (false) or back on (true). */
    protected void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Goes back to the menu, closing the screens above it. */
    protected void backToMenu() {
        while (!(current() instanceof MenuActivity)) {
            current().finish();
            idle();
        }
    }

    /** Waits for a dialog with this text and taps its OK. */
    protected String okDialog(String text) {
        String all = waitForDialog(text);
        answerDialog(text, "OK");
        return all;
    }

    /** Fails unless the condition holds, with the screen's texts. */
    protected void check(String what, boolean condition) {
        assertTrue(what + "; screen: " + screenTexts(), condition);
    }
}
