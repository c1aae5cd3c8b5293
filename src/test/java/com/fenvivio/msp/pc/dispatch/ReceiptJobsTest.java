/*
 * Checks the receiving end of commodity-wise dispatches: each test stocks the centre with
 * loginWithStock(false), sends dispatches with sendDispatch, then downloads transactions so their
 * receipts arrive before openReceipt looks for them. Accepting fills the received counts and four
 * assay fields; rejecting goes through a remark dialog. storedReceipt reads each outcome back from
 * the database by dispatch id rather than from the screen.
 */
package com.fenvivio.msp.pc.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.ViewBagReceiptDetailActivity;
import com.fenvivio.msp.pc.activities.ViewBagReceiptsActivity;
import com.fenvivio.msp.pc.activities.ViewInventoryActivity;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelDOFromPCHolder;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Bag receipts (tile 1): the receipts of sent dispatches come with the transaction download
 * (9022 RC); one is accepted with the bags and quantity received and its assaying (9067), another
 * rejected with a reason (9068); net inventory then shows the stock they report.
 */
public class ReceiptJobsTest extends DispatchTestBase {

    /** Opens the bag receipts (tile 1, unless they show) and the receipt of this dispatch. */
    private void openReceipt(String dispatchId) {
        // The menu tile is tapped only when the receipts list is not already showing, so the
        // second receipt can be opened right after the first one returns there.
        if (!(current() instanceof ViewBagReceiptsActivity)) {
            clickText(app.getString(R.string.str_menu_screen_en_lbl_view_bag_receipts));
        }
        waitFor(ViewBagReceiptsActivity.class);
        // The list may fill after the screen opens, so this waits for a row with the dispatch id.
        waitUntil("the receipt of " + dispatchId, () -> itemTexts().contains(dispatchId));
        clickText(dispatchId);
        waitFor(ViewBagReceiptDetailActivity.class);
    }

    private ModelDOFromPCHolder storedReceipt(String dispatchId) {
        // Scans every stored receipt for the dispatch id and fails the test if none matches.
        for (ModelDOFromPCHolder receipt : DatabaseUtils.getListDOFromPCFromDB(app)) {
            if (receipt.getDid().equals(dispatchId)) {
                return receipt;
            }
        }
        throw new AssertionError("no receipt " + dispatchId);
    }

    @Test
    public void receiptIsAcceptedAndAnotherRejected() throws Exception {
        loginWithStock(false);
        String accepted = sendDispatch("10", "10.5", "MH12AB1234");
        String rejected = sendDispatch("5", "5.5", "MH12AB5678");
        downloadTransactions();

        openReceipt(accepted);
        // The 10 quintals dispatched show as 20 bags, the same 0.5 quintal per bag as the stocked
        // lot (200 / 400).
        assertEquals("20", text(R.id.layout_bag_receipt_details_edt_dispatched_bags));
        assertEquals("10.0", text(R.id.layout_bag_receipt_details_edt_dispatched_qty));
        type(R.id.layout_bag_receipt_details_edt_actual_bags, "20");
        type(R.id.layout_bag_receipt_details_edt_actual_qty, "10");
        // Assay fields are taken as the EditTexts under the parameters layout, in layout order;
        // exactly four are expected.
        List<View> params = findAll(view(R.id.layout_bag_receipt_details_layout_params), v -> v instanceof EditText);
        assertEquals(4, params.size());
        String[] values = {"14", "1", "2", "1"};
        for (int i = 0; i < values.length; i++) {
            ((EditText) params.get(i)).setText(values[i]);
        }
        click(R.id.layout_bag_receipt_details_btn_submit);
        answerDialog("Submitted Successfully", "OK");
        waitFor(ViewBagReceiptsActivity.class);
        assertEquals("ACCEPTED", storedReceipt(accepted).getStatus());
        // Values are stored joined with "#" after each one, the last one included.
        assertEquals("14#1#2#1#", storedReceipt(accepted).getAssayParamValues());

        openReceipt(rejected);
        click(R.id.layout_bag_receipt_details_btn_reject);
        waitForDialog("OK");
        ((Spinner) dialogWith("OK").findViewById(R.id.layout_reject_receipt_spn_remark_type)).setSelection(1);
        clickDialogButton("OK");
        // A remark type alone is refused; the written remark is required too.
        answerDialog("Please enter remark", "OK");
        type(R.id.layout_reject_receipt_edt_remark, "Bags wet");
        clickDialogButton("OK");
        answerDialog("Submitted Successfully", "OK");
        waitFor(ViewBagReceiptsActivity.class);
        ModelDOFromPCHolder receipt = storedReceipt(rejected);
        assertEquals("REJECTED", receipt.getStatus());
        assertEquals("HM", receipt.getRtype());
        assertEquals("Bags wet", receipt.getRemark());

        // net inventory (tile 11) still lists PADDYC once, in its season, with the stock the
        // receipts reported
        current().onBackPressed();
        idle();
        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_inventory));
        waitFor(ViewInventoryActivity.class);
        List<String> rows = itemTexts();
        assertEquals(rows.toString(), 1, Collections.frequency(rows, "PADDYC"));
        // 190.0 equals the 200 quintals stocked less the 10 of the accepted receipt.
        assertTrue(rows.toString(), texts(listRow("PADDYC")).containsAll(Arrays.asList("KH2024", "190.0")));
    }

    @Test
    public void receivedBagsAreChecked() throws Exception {
        loginWithStock(false);
        String dispatchId = sendDispatch("10", "10.5", "MH12AB1234");
        downloadTransactions();
        openReceipt(dispatchId);
        // Zero bags is refused, and 30, above the 20 dispatched, is refused with a different
        // alert.
        type(R.id.layout_bag_receipt_details_edt_actual_bags, "0");
        click(R.id.layout_bag_receipt_details_btn_submit);
        answerDialog("Please enter a valid no. of bags.", "OK");
        type(R.id.layout_bag_receipt_details_edt_actual_bags, "30");
        click(R.id.layout_bag_receipt_details_btn_submit);
        answerDialog("Please enter a valid accepted no. of bags.", "OK");
        // nothing was sent: the receipt still waits
        assertEquals("CONFIRMED", storedReceipt(dispatchId).getStatus());
    }
}
