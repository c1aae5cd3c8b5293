/*
 * Runs the lot screens end to end through the helpers of LotTestBase. Server state is seeded with
 * server.addFarmerLot, and device state is read back through lotStatus and DatabaseUtils. Most
 * tests start with registerAndLogin and farmerOnDevice. Their lots either come from the collection
 * form filled by fillLot, or from seeded server lots opened from the view-lots list. Printing is
 * observed through PrintedJobs, which is cleared right before each print step so that all() and
 * last() see only that step's jobs. Network loss is simulated with network(false) and is switched
 * back on before anything is sent again.
 */
package com.fenvivio.msp.pc.lots;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.LotCollectionActivity;
import com.fenvivio.msp.pc.activities.MenuActivity;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.models.ModelLotRejectionDetails;
import com.fenvivio.msp.pc.qr.activities.GenerateQRActivity;

import org.junit.Test;

import standin.printer.PrintedJobs;

/**
 * Lot collection (tile 4) and view lots (tile 5) against the stand-in server: a lot collected
 * with its bag QR labels, submitted (9003) and its codes synced (REST); a lot from the server
 * (1084 VL) printed, and none of another season; a lot saved offline, edited and submitted, or
 * synced from the list; a failed assay sent as a rejection (9113); the checks of the form.
 */
public class LotJobsTest extends LotTestBase {

    @Test
    public void collectedLotIsSubmittedWithItsBagQrCodes() throws Exception {
        registerAndLogin();
        farmerOnDevice();
        openLotCollection();
        // Commodity PADDYA, 2 bags, quantity 1, then the assay: moisture 15, foreign matter 1,
        // damaged grains 2, grade Good.
        fillLot("PADDYA", "2", "1", "15", "1", "2", "Good");
        check("farmer and 9030 limits", text(R.id.layout_create_gate_entry_edt_farmerName).equals(FARMER_NAME)
                && text(R.id.layout_create_gate_entry_edt_utilization_limit).equals("250"));
        // The lot id is generated by the form, so it is read back rather than chosen.
        String lotId = text(R.id.layout_create_gate_entry_edt_lot_id);

        // Cleared so the counts below hold only the QR labels of this lot.
        PrintedJobs.clear();
        click(R.id.btnGenerateQr);
        waitFor(GenerateQRActivity.class);
        click(R.id.btnGeneratePrintQr);
        waitFor(LotCollectionActivity.class);
        // With 2 bags entered, the test expects two print jobs, the last holding a single image.
        assertEquals(2, PrintedJobs.all().size());
        assertEquals(1, PrintedJobs.last().images.size());

        click(R.id.layout_create_gate_entry_btn_submit);
        // Submitting brings two dialogs in turn: the lot's own, then the QR sync result.
        okDialog("Lot submitted successfully.");
        waitForDialog("QR Sync successfully");
        assertEquals("PENDING", lotStatus(lotId));
    }

    @Test
    public void lotsFromTheServerAreListedAndOneIsPrinted() throws Exception {
        registerAndLogin();
        farmerOnDevice();
        // Operator, lot id, commodity, 10, 5, farmer and status; the 5 is what the receipt later
        // prints as the quantity.
        server.addFarmerLot(OPERATOR, "L9001", "PADDYC", 10, 5, FARMER_ID, "COMPLETED");
        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_lots));
        // The list fills from the server asynchronously, hence the wait before the status is read.
        waitUntil("the lots of 1084 VL", () -> itemTexts().contains("L9001"));
        // The listed lot is also stored on the device, with the server's status.
        assertEquals("COMPLETED", lotStatus("L9001"));

        clickText("L9001");
        waitFor(LotCollectionActivity.class);
        PrintedJobs.clear();
        click(R.id.layout_create_gate_entry_btn_print);
        // Printing asks for the printer from a list, then for the number of copies.
        pickDialogItem(PrintedJobs.PRINTER_NAME);
        answerDialog("no. Copies", "OK");
        waitUntil("the receipt", () -> PrintedJobs.last() != null);
        // Runs of spaces are collapsed so column-padded receipt lines match the single-spaced text
        // below.
        String receipt = PrintedJobs.last().text().replaceAll(" +", " ");
        check(receipt, receipt.contains("Lot ID : L9001") && receipt.contains("Farmer TAC no. : " + FARMER_ID)
                && receipt.contains("Quantity : 5 (QTL)"));
    }

    @Test
    public void lotOfAFarmerNotOnTheDeviceIsPrinted() throws Exception {
        registerAndLogin();
        // No farmerOnDevice here: the receipt is printed for a lot whose farmer the device does
        // not hold.
        server.addFarmerLot(OPERATOR, "L9008", "PADDYC", 10, 5, FARMER_ID, "COMPLETED");
        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_lots));
        waitUntil("the lots of 1084 VL", () -> itemTexts().contains("L9008"));
        clickText("L9008");
        waitFor(LotCollectionActivity.class);
        PrintedJobs.clear();
        click(R.id.layout_create_gate_entry_btn_print);
        pickDialogItem(PrintedJobs.PRINTER_NAME);
        answerDialog("no. Copies", "OK");
        waitUntil("the receipt", () -> PrintedJobs.last() != null);
        check("the receipt", PrintedJobs.last().text().replaceAll(" +", " ").contains("Lot ID : L9008"));
    }

    @Test
    public void seasonChoiceNarrowsTheLotsFromTheServer() throws Exception {
        registerAndLogin();
        farmerOnDevice();
        server.addFarmerLot(OPERATOR, "L9007", "PADDYC", 10, 5, FARMER_ID, "COMPLETED");
        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_lots));
        waitUntil("the lots of 1084 VL", () -> itemTexts().contains("L9007"));
        // the lot is of KH2024: the server has none of RB2025
        pickSpinnerItem(R.id.spn_view_dipatch_season_id, "RB2025");
        // Status is set to all so that only the season narrows the query.
        pickSpinnerItem(R.id.spn_view_dispatch_status, "ALL Status");
        okDialog("No Data Found For Season Id RB2025");
        check("no lot of another season", !itemTexts().contains("L9007"));
    }

    @Test
    public void assayPendingLotSendsItsAssayValues() throws Exception {
        registerAndLogin();
        farmerOnDevice();
        // Seeded as ASSAYING PENDING; submitting it from the form moves the stored status to
        // PENDING.
        server.addFarmerLot(OPERATOR, "L9002", "PADDYC", 10, 5, FARMER_ID, "ASSAYING PENDING");
        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_lots));
        waitUntil("the lots of 1084 VL", () -> itemTexts().contains("L9002"));
        assertEquals("ASSAYING PENDING", lotStatus("L9002"));
        clickText("L9002");
        waitFor(LotCollectionActivity.class);
        click(R.id.layout_create_gate_entry_btn_submit);
        okDialog("Lot submitted successfully.");
        // After the submit the button is no longer shown, so the form cannot be sent twice.
        check("the form is locked after 9027", !view(R.id.layout_create_gate_entry_btn_submit).isShown());
        assertEquals("PENDING", lotStatus("L9002"));
    }

    @Test
    public void lotSavedOfflineIsEditedAndSubmitted() throws Exception {
        registerAndLogin();
        farmerOnDevice();
        openLotCollection();
        fillLot("PADDYC", "10", "5", "15", "1", "2", "Good");
        String lotId = text(R.id.layout_create_gate_entry_edt_lot_id);
        // With the network off, the submit stores the lot as SAVED and reports the network error.
        network(false);
        click(R.id.layout_create_gate_entry_btn_submit);
        okDialog(app.getString(R.string.app_err_network_unavailable));
        assertEquals("SAVED", lotStatus(lotId));

        // The network is back before the lot is reopened, so the later submit reaches the server.
        network(true);
        backToMenu();
        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_lots));
        waitUntil("the saved lot", () -> itemTexts().contains(lotId));
        clickText(lotId);
        waitFor(LotCollectionActivity.class);
        // a saved lot fetches the farmer's utilization (9030) behind a spinner first
        waitUntil("the farmer's utilization", () -> shownDialogs().isEmpty());
        // The quantity changes from 5 to 6 before sending, and the stored lot must carry the new
        // value.
        type(R.id.layout_create_gate_entry_edt_total_qty, "6");
        click(R.id.layout_create_gate_entry_btn_submit);
        okDialog("Lot submitted successfully.");
        assertEquals("PENDING", lotStatus(lotId));
        ModelLot stored = DatabaseUtils.getLotsForView(app, lotId, "", "").get(0);
        // The stored quantity is a string, parsed so that "6" and "6.0" both pass.
        assertEquals(6.0, Double.parseDouble(stored.getTotalQty()), 0.001);
    }

    @Test
    public void unsyncedLotsAreSyncedFromTheLotList() throws Exception {
        registerAndLogin();
        farmerOnDevice();
        openLotCollection();
        fillLot("PADDYC", "10", "5", "15", "1", "2", "Good");
        String lotId = text(R.id.layout_create_gate_entry_edt_lot_id);
        network(false);
        click(R.id.layout_create_gate_entry_btn_submit);
        okDialog(app.getString(R.string.app_err_network_unavailable));

        network(true);
        backToMenu();
        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_lots));
        // The wait is on the SAVED status text, not on the lot id.
        waitUntil("the saved lot", () -> itemTexts().contains("SAVED"));
        // The title-bar sync sends the saved lots; a second tap finds none left and says so.
        click(R.id.layout_home_title_bar_img_sync);
        okDialog("Submitted Successfully.");
        waitUntil("the lot shown as sent", () -> itemTexts().contains("PENDING"));
        assertEquals("PENDING", lotStatus(lotId));
        click(R.id.layout_home_title_bar_img_sync);
        waitForDialog("No Local Lots To Sync");
    }

    @Test
    public void failedAssayIsSentAsRejection() throws Exception {
        registerAndLogin();
        farmerOnDevice();
        openLotCollection();
        // Moisture "20" where the other tests use "15": this value brings the out-of-limit
        // question on submit.
        fillLot("PADDYC", "10", "5", "20", "1", "2", "Good");
        String lotId = text(R.id.layout_create_gate_entry_edt_lot_id);
        click(R.id.layout_create_gate_entry_btn_submit);
        // "Yes" accepts the rejection, and the form closes to the menu.
        answerDialog("out of limit", "Yes");
        okDialog(app.getString(R.string.str_lot_collection_en_lot_rejected_for_quality_msg));
        waitFor(MenuActivity.class);
        // An empty status means the lot is no longer among the device's lots.
        check("the lot moved to the rejections", lotStatus(lotId).isEmpty());
        boolean rejected = false;
        // |= keeps the flag once any stored rejection matches both the lot id and "PRE REJECTED".
        for (ModelLotRejectionDetails lot : DatabaseUtils.getrejectedLots(app, "")) {
            rejected |= lot.getLotID().equals(lotId) && lot.getStatus().equals("PRE REJECTED");
        }
        check("the rejection stored", rejected);
    }

    @Test
    public void lotFormRefusesMistakes() throws Exception {
        registerAndLogin();
        farmerOnDevice();
        // This seeded lot of 5 is what the daily and total use fields show after the fetch.
        server.addFarmerLot(OPERATOR, "L9006", "PADDYC", 10, 5, FARMER_ID, "COMPLETED");
        openLotCollection();
        pickSpinnerItem(R.id.spn_doc_type, "Aadhaar card");
        // A 4-digit number is refused as too short when the fetch is tapped, before any farmer
        // lookup.
        type(R.id.layout_create_gate_entry_edt_id_no, "1234");
        click(R.id.layout_create_gate_entry_img_fetch_id);
        okDialog(app.getString(R.string.str_farmer_registration_doc_number_should_not_be_less_than_8));

        // Bags left empty so that the first submit is refused for them.
        fillLot("PADDYC", "", "5", "15", "1", "2", "Good");
        // 9030 counts today's lot of the farmer against the daily and total limits
        check("the farmer's use from 9030", text(R.id.layout_create_gate_entry_edt_comm_daily_utilized).equals("5")
                && text(R.id.layout_create_gate_entry_edt_comm_total_utilized).equals("5"));
        click(R.id.layout_create_gate_entry_btn_submit);
        okDialog("Please enter no. of bags.");
        type(R.id.layout_create_gate_entry_edt_no_of_bags, "0");
        click(R.id.layout_create_gate_entry_btn_submit);
        okDialog("No. of bags cannot be zero.");
        type(R.id.layout_create_gate_entry_edt_no_of_bags, "10");
        // 12 farmer bags against 10 actual bags trips the third check; the order of the three
        // checks is the order the form applies them.
        type(R.id.layout_create_gate_entry_edt_farmer_no_of_bag, "12");
        click(R.id.layout_create_gate_entry_btn_submit);
        okDialog("Farmer Number of Bags should not be greater than actual number of bags");
        // None of the refused submits stored the lot.
        check("nothing stored", lotStatus(text(R.id.layout_create_gate_entry_edt_lot_id)).isEmpty());

        // a device whose clock is not kept from the network may not collect lots
        backToMenu();
        // Undoes the @Before setting, so the next opening of lot collection asks for the date and
        // time to be synced.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        openLotCollection();
        // Cancelling the question sends the user back to the menu instead of the form.
        answerDialog("Please sync date/time", "Cancel");
        waitFor(MenuActivity.class);
    }
}
