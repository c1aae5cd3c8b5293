/*
 * Drives the gunny bag, bag tracker, inventory, daily summary and report screens from their menu
 * tiles, then checks what the server object received, what the screens show and what the local
 * database holds. Each test logs in through registerAndLogin; several first seed one collected lot
 * (40 bags, 20.5 quantity) with server.addCollectedLot so that syncs and reports have figures. The
 * helpers openTile, deposit and waitForBagRow build on inherited LotTestBase helpers. Every wait
 * polls until the screen or the server reaches the expected state.
 */
package com.fenvivio.msp.pc.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.BagTrackerActivity;
import com.fenvivio.msp.pc.activities.CenterReportActivity;
import com.fenvivio.msp.pc.activities.DailyInventorySummaryActivity;
import com.fenvivio.msp.pc.activities.GunnyBagDepositActivity;
import com.fenvivio.msp.pc.activities.LotwiseDispatchEntryActivity;
import com.fenvivio.msp.pc.activities.MenuActivity;
import com.fenvivio.msp.pc.activities.SummaryReportActivity;
import com.fenvivio.msp.pc.activities.ViewInventoryActivity;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.lots.LotTestBase;
import com.fenvivio.msp.pc.models.ModelViewInventory;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Gunny bag, inventory and report jobs against the stand-in server: gunny bag deposit (1087), the
 * bag tracker, net inventory (9006) and ready to load, daily summary (9021), summary report (REST)
 * and the centre report (9073).
 */
public class InventoryJobsTest extends LotTestBase {

    /** Opens a menu tile and waits for its screen. */
    private <T extends android.app.Activity> T openTile(int label, Class<T> screen) {
        // The tile is found by its visible text, so the label resource must match what the menu
        // shows.
        clickText(app.getString(label));
        // The activity comes back typed as T so a caller can keep it, as
        // netInventoryAndReadyToLoad does to finish the screen later.
        return waitFor(screen);
    }

    @Test
    public void depositGunnyBags() throws Exception {
        registerAndLogin();
        openTile(R.string.str_menu_screen_en_lbl_gunny_bag_deposit, GunnyBagDepositActivity.class);
        pickSpinnerItem(R.id.layout_gunny_bag_deposit_spn_bag_type, "New gunny bags");
        pickSpinnerItem(R.id.layout_gunny_bag_deposit_spn_pack_type, "JUTE");
        pickSpinnerItem(R.id.layout_gunny_bag_deposit_spn_var, "Common");
        pickSpinnerItem(R.id.layout_gunny_bag_deposit_spn_season_id, "KH2024");
        type(R.id.layout_gunny_bag_deposit_edt_no_of_bags, "250");
        click(R.id.layout_gunny_bag_deposit_btn_submit);
        answerDialog("Gunny Bags Deposited Successfully", "OK");

        // The server keeps each deposit as a map of short keys. The picked labels reach it as
        // codes: "New gunny bags" becomes NEW and "Common" becomes V01.
        List<Map<String, String>> deposits = server.gunnyDeposits();
        assertEquals(1, deposits.size());
        assertEquals("NEW", deposits.get(0).get("BT"));
        assertEquals("V01", deposits.get(0).get("VRTC"));
        assertEquals("250", deposits.get(0).get("NOB"));
        assertEquals("KH2024", deposits.get(0).get("SNID"));
        // the form is cleared for the next deposit
        assertEquals("", text(R.id.layout_gunny_bag_deposit_edt_no_of_bags));
        // After a successful deposit the bag type spinner is back at position 0, its prompt row.
        assertEquals(0, this.<Spinner>view(R.id.layout_gunny_bag_deposit_spn_bag_type).getSelectedItemPosition());
    }

    @Test
    public void depositRefusesMissingOrZeroBags() throws Exception {
        // Validation runs in order: bag type first, then a missing count, then a zero count. Each
        // refusal stops the submit before anything is sent.
        registerAndLogin();
        openTile(R.string.str_menu_screen_en_lbl_gunny_bag_deposit, GunnyBagDepositActivity.class);
        click(R.id.layout_gunny_bag_deposit_btn_submit);
        answerDialog("Please enter bag type.", "OK");
        pickSpinnerItem(R.id.layout_gunny_bag_deposit_spn_bag_type, "New gunny bags");
        pickSpinnerItem(R.id.layout_gunny_bag_deposit_spn_pack_type, "JUTE");
        pickSpinnerItem(R.id.layout_gunny_bag_deposit_spn_var, "Common");
        pickSpinnerItem(R.id.layout_gunny_bag_deposit_spn_season_id, "KH2024");
        click(R.id.layout_gunny_bag_deposit_btn_submit);
        answerDialog("Please enter a valid no. of bags.", "OK");
        // the count field takes digits only
        assertEquals(InputType.TYPE_CLASS_NUMBER,
                this.<EditText>view(R.id.layout_gunny_bag_deposit_edt_no_of_bags).getInputType() & InputType.TYPE_MASK_CLASS);
        // "0" passes the numeric-only field but is refused by the zero check.
        type(R.id.layout_gunny_bag_deposit_edt_no_of_bags, "0");
        click(R.id.layout_gunny_bag_deposit_btn_submit);
        answerDialog("No. of bags cannot be zero.", "OK");
        // None of the three refused submits reached the server.
        assertTrue(server.gunnyDeposits().isEmpty());
    }

    /** Deposits gunny bags of a kind ("New gunny bags" / "Used gunny bags") and bag type. */
    private void deposit(String kind, String bagType, String bags) {
        openTile(R.string.str_menu_screen_en_lbl_gunny_bag_deposit, GunnyBagDepositActivity.class);
        pickSpinnerItem(R.id.layout_gunny_bag_deposit_spn_bag_type, kind);
        pickSpinnerItem(R.id.layout_gunny_bag_deposit_spn_pack_type, bagType);
        pickSpinnerItem(R.id.layout_gunny_bag_deposit_spn_var, "Common");
        pickSpinnerItem(R.id.layout_gunny_bag_deposit_spn_season_id, "KH2024");
        type(R.id.layout_gunny_bag_deposit_edt_no_of_bags, bags);
        click(R.id.layout_gunny_bag_deposit_btn_submit);
        answerDialog("Gunny Bags Deposited Successfully", "OK");
        // Returning to the menu here lets the next deposit or tile click start from the menu.
        backToMenu();
    }

    /** Waits for a bag tracker row: available, bag type, damaged and used, as the row shows them. */
    private void waitForBagRow(String... row) {
        // indexOfSubList matches only when the four texts appear next to each other and in this
        // order in itemTexts. For example, ("100", "PP", "0", "0") does not match if "100" belongs
        // to another row. waitUntil retries until the tracker has loaded.
        waitUntil("bag tracker row " + Arrays.toString(row), () -> Collections.indexOfSubList(itemTexts(), Arrays.asList(row)) >= 0);
    }

    @Test
    public void bagTrackerCountsTheBagsOfCollectedLots() throws Exception {
        registerAndLogin();
        // deposits and a download give every bag type with stock a row, before any lot uses it
        deposit("New gunny bags", "JUTE", "140");
        // The PP row checked below shows 100 available: these 65 used bags plus the 35 new bags
        // deposited next.
        deposit("Used gunny bags", "PP", "65");
        deposit("New gunny bags", "PP", "35");
        clickText(app.getString(R.string.str_menu_screen_en_lbl_download_txn));
        answerDialog("Transactions downloaded successfully.", "OK");
        openTile(R.string.str_menu_screen_en_lbl_view_bag_inventory, BagTrackerActivity.class);
        waitForBagRow("140", "JUTE", "0", "0");
        waitForBagRow("100", "PP", "0", "0");
        assertFalse(itemTexts().contains("PADDYC")); // the commodity's own stock row is no bag type

        // a lot collected in JUTE counts its bags as used; 9003 answers the stock with them
        backToMenu();
        farmerOnDevice();
        openLotCollection();
        fillLot("PADDYC", "10", "5", "15", "1", "2", "Good");
        // The lot form preselects JUTE, the bag type this lot's bags are counted against.
        assertEquals("JUTE", String.valueOf(this.<Spinner>view(R.id.layout_create_gate_entry_spn_bag_type).getSelectedItem()));
        click(R.id.layout_create_gate_entry_btn_submit);
        okDialog("Lot submitted successfully.");
        backToMenu();
        openTile(R.string.str_menu_screen_en_lbl_view_bag_inventory, BagTrackerActivity.class);
        // After the lot, the server's stock moves JUTE from 140 available to 150 with 10 used. The
        // PP row stays the same.
        waitForBagRow("150", "JUTE", "0", "10");
        waitForBagRow("100", "PP", "0", "0");
    }

    @Test
    public void netInventoryAndReadyToLoad() throws Exception {
        // The seeded lot belongs to OPERATOR, the login registerAndLogin uses by default, so the
        // sync below returns it.
        server.addCollectedLot(OPERATOR, "L0001", "PADDYC", 40, 20.5);
        registerAndLogin();
        ViewInventoryActivity inventory = openTile(R.string.str_menu_screen_en_lbl_view_inventory, ViewInventoryActivity.class);
        // Before a sync the inventory list is empty; rows arrive only from 9006.
        assertTrue(itemTexts().isEmpty());
        click(R.id.layout_view_iventory_title_bar_btn_sync);
        waitUntil("the inventory rows", () -> itemTexts().contains("PADDYC"));
        List<String> rows = itemTexts();
        assertTrue(rows.toString(), rows.contains("20.5") && rows.contains("PADDYA") && rows.contains("KH2024"));
        boolean stored = false;
        // The flag is ORed over all stored rows, so it is true if any row is PADDYC with 20.5. The
        // exact double comparison holds because 20.5 is exactly representable.
        for (ModelViewInventory row : DatabaseUtils.getAllViewInventoryCommodities(app)) {
            stored |= row.getCommodity().equals("PADDYC") && row.getQty() == 20.5;
        }
        assertTrue(stored);
        // the master data asks for a release order first, so nothing is loaded from here
        assertEquals(View.INVISIBLE, view(R.id.layout_view_inventory_btn_submit).getVisibility());

        // a centre loading without release orders (partial dispatch on) goes to lot-wise dispatch
        new AppPreferences(app).setIsRORequired(false);
        // The old screen is finished and a new one opened, so the changed preference applies to a
        // freshly started inventory screen.
        inventory.finish();
        idle();
        openTile(R.string.str_menu_screen_en_lbl_view_inventory, ViewInventoryActivity.class);
        click(R.id.layout_view_inventory_btn_submit);
        waitFor(LotwiseDispatchEntryActivity.class);
    }

    @Test
    public void dailySummaryIsSentAndAnswered() throws Exception {
        server.addCollectedLot(OPERATOR, "L0001", "PADDYC", 40, 20.5);
        registerAndLogin();
        openTile(R.string.str_menu_screen_en_lbl_daily_summary, DailyInventorySummaryActivity.class);
        click(R.id.layout_update_inventory_btn_save);
        // Saving without a date is refused before the other fields are checked.
        answerDialog("Please select date.", "OK");
        click(R.id.layout_update_inventory_btn_date);
        // Confirms the date picker with its default date.
        clickDialogButton("OK");
        pickSpinnerItem(R.id.layout_update_inventory_spn_comm, "PADDYC");
        type(R.id.layout_update_inventory_edt_no_of_lots, "1");
        type(R.id.layout_update_inventory_edt_total_no_bags, "40");
        type(R.id.layout_update_inventory_edt_tottal_lot_qty, "20.5");
        type(R.id.layout_update_inventory_edt_total_no_farmers, "1");
        click(R.id.layout_update_inventory_btn_save);
        // The server compares the typed figures (1 lot, 40 bags, 20.5) with the seeded lot and
        // answers that they match. The screen then returns to the menu.
        answerDialog("Summary matches: 1 lots, 20.5 qtl", "OK");
        waitFor(MenuActivity.class);
    }

    @Test
    public void summaryReportShowsTheCentreFigures() throws Exception {
        server.addCollectedLot(OPERATOR, "L0001", "PADDYC", 40, 20.5);
        registerAndLogin();
        openTile(R.string.str_menu_screen_en_lbl_summary_report, SummaryReportActivity.class);
        // The figures come from the REST reply, so the test waits for the quantity first. The bag
        // count is then checked directly.
        waitUntil("the report figures", () -> "20.5".equals(text(R.id.tvProcQty)));
        assertEquals("40", text(R.id.tvBagCount));
    }

    @Test
    public void summaryReportOfACentreWithoutSeasonsStaysOpen() throws Exception {
        // the other centre's login (PC002): no e-crop season is set for its commodity group
        registerAndLogin("9999900004");
        openTile(R.string.str_menu_screen_en_lbl_summary_report, SummaryReportActivity.class);
        // The season load is let to settle first. Then the test checks that an empty season list
        // leaves the screen open.
        idle();
        assertTrue(spinnerItems(R.id.spn_view_dipatch_season_id).isEmpty());
        assertTrue(current() instanceof SummaryReportActivity);
    }

    @Test
    public void centreReportNeedsCommodityAndSeason() throws Exception {
        server.addCollectedLot(OPERATOR, "L0001", "PADDYC", 40, 20.5);
        registerAndLogin();
        openTile(R.string.str_menu_screen_en_lbl_center_report, CenterReportActivity.class);
        // Search checks the commodity before the season and reports only the first field that is
        // missing.
        click(R.id.btn_search);
        answerDialog("Please Select Commodity", "OK");
        pickSpinnerItem(R.id.spinner_commodity, "PADDYC");
        click(R.id.btn_search);
        answerDialog("Please select Season Id", "OK");
        pickSpinnerItem(R.id.spinner_season_id, "KH2024");
        click(R.id.btn_search);
        // The report layout only becomes visible once both are chosen and the 9073 reply has
        // arrived.
        waitUntil("the report", () -> view(R.id.layout_report).getVisibility() == View.VISIBLE);
        assertEquals("1", text(R.id.txt_no_of_lots_entered));
        assertEquals("20.5", text(R.id.txt_total_proc_quant));
    }
}
