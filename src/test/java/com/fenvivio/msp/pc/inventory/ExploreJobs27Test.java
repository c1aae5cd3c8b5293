package com.fenvivio.msp.pc.inventory;

import com.fenvivio.msp.pc.AppTestBase;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.MenuActivity;

import org.junit.Test;

public class ExploreJobs27Test extends AppTestBase {

    private void visit(int label) {
        try {
            clickText(app.getString(label));
            for (int i = 0; i < 100; i++) { idle(); Thread.sleep(20); }
            System.out.println("EXPLORE " + app.getString(label) + " -> " + screenTexts());
        } catch (Throwable t) {
            System.out.println("EXPLORE " + app.getString(label) + " FAILED " + t);
            t.printStackTrace(System.out);
        }
        while (!(current() instanceof MenuActivity)) {
            current().finish();
            idle();
        }
    }

    @Test
    public void explore() throws Exception {
        registerAndLogin();
        visit(R.string.str_menu_screen_en_lbl_gunny_bag_deposit);
        visit(R.string.str_menu_screen_en_lbl_view_inventory);
        visit(R.string.str_menu_screen_en_lbl_daily_summary);
        visit(R.string.str_menu_screen_en_lbl_summary_report);
        visit(R.string.str_menu_screen_en_lbl_center_report);
        visit(R.string.str_menu_screen_en_lbl_bulk_qr_code_generator);
        visit(R.string.str_menu_screen_en_lbl_qr_code_scanner);
        visit(R.string.str_menu_screen_en_lbl_scanned_gunny_bag_inventory);
    }
}
