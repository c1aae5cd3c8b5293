package com.fenvivio.msp.pc.lots;

import com.fenvivio.msp.pc.AppTestBase;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.LotCollectionActivity;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.utils.Utils;

import org.junit.Test;

public class LotJobsTest extends AppTestBase {

    static final String AADHAAR = "123456789012";

    void farmer() throws Exception {
        ModelFarmerRegistration f = new ModelFarmerRegistration();
        f.setFirstName("Ramesh Patil").setMobileNumber("9876543210").setIdProofType("AD")
                .setIdProofNumber(Utils.getHashedText(app, AADHAAR)).setFarmerTacId("27F0001").setSynced(true)
                .setState("27").setDistrict("2701").setTaluka("270101").setVillage("27010101").setIsHashed(true).setIsImageModified(false).setIsModifiedImageCaptured(false);
        DatabaseUtils.insertOrUpdateFarmerDetails(app, f, true);
    }

    void pickDialogItem(String text) {
        waitForDialog(text);
        android.widget.ListView list = (android.widget.ListView) findAll(dialogWith(text).getWindow().getDecorView(),
                v -> v instanceof android.widget.ListView).get(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    void assay(String... values) {
        android.view.ViewGroup rows = view(R.id.layout_create_gate_entry_layout_params_parent);
        for (int i = 0; i < values.length; i++) {
            android.view.View row = rows.getChildAt(i);
            android.widget.Spinner spn = row.findViewById(R.id.layout_lot_assaying_params_layout_item_spn_param_val);
            if (spn.getVisibility() == android.view.View.VISIBLE) {
                for (int j = 0; j < spn.getCount(); j++)
                    if (values[i].equals(String.valueOf(spn.getItemAtPosition(j)))) spn.setSelection(j);
            } else {
                ((android.widget.EditText) row.findViewById(R.id.layout_lot_assaying_params_layout_item_edt_param_val)).setText(values[i]);
            }
            idle();
        }
    }

    @Test
    public void explore() throws Exception {
        android.provider.Settings.Global.putInt(app.getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 1);
        registerAndLogin();
        farmer();
        clickText(app.getString(R.string.str_actual_menu_lot_collection_en));
        waitFor(LotCollectionActivity.class);
        System.out.println("SCREEN1 " + screenTexts());
        pickSpinnerItem(R.id.spn_doc_type, "Aadhaar");
        type(R.id.layout_create_gate_entry_edt_id_no, AADHAAR);
        System.out.println("SEASONS " + spinnerItems(R.id.spn_season_id));
        System.out.println("COMM " + spinnerItems(R.id.layout_create_gate_entry_spn_comm));
        pickSpinnerItem(R.id.spn_season_id, spinnerItems(R.id.spn_season_id).get(1));
        click(R.id.layout_create_gate_entry_img_fetch_id);
        for (int i = 0; i < 50; i++) idle();
        System.out.println("SCREEN2 " + screenTexts());
        type(R.id.layout_create_gate_entry_edt_no_of_bags, "10");
        type(R.id.layout_create_gate_entry_edt_total_qty, "5");
        assay("15", "1", "2", "Good");
        click(R.id.layout_create_gate_entry_btn_submit);
        for (int i = 0; i < 100; i++) { idle(); Thread.sleep(20); }
        System.out.println("SCREEN3 " + screenTexts());
        clickDialogButton("OK");
        System.out.println("SCREEN4 " + screenTexts());
        click(R.id.layout_create_gate_entry_title_bar_btn_back);
        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_lots));
        for (int i = 0; i < 100; i++) { idle(); Thread.sleep(20); }
        System.out.println("SCREEN5 " + screenTexts() + itemTexts());
        clickText("PENDING");
        for (int i = 0; i < 50; i++) { idle(); Thread.sleep(20); }
        System.out.println("SCREEN6 " + screenTexts());
        click(R.id.layout_create_gate_entry_btn_print);
        for (int i = 0; i < 100; i++) { idle(); Thread.sleep(20); }
        System.out.println("SCREEN7 " + screenTexts() + outsideIntents());
        standin.printer.PrintedJobs.clear();
        pickDialogItem("STAND-IN PRINTER");
        for (int i = 0; i < 50; i++) { idle(); Thread.sleep(20); }
        System.out.println("SCREEN8 " + screenTexts());
        clickDialogButton("OK");
        for (int i = 0; i < 100; i++) { idle(); Thread.sleep(20); }
        System.out.println("SCREEN9 " + screenTexts());
        System.out.println("PRINTED " + standin.printer.PrintedJobs.all().size() + " " + (standin.printer.PrintedJobs.last() == null ? "" : standin.printer.PrintedJobs.last().text()));
    }
}
