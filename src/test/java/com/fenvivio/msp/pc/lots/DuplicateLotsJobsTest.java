package com.fenvivio.msp.pc.lots;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.DuplicateLotEntry;
import com.fenvivio.msp.pc.activities.ViewDuplicateLotsActivity;
import com.fenvivio.msp.pc.database.DatabaseUtils;

import org.junit.Test;

/**
 * Duplicate lots (tile 6) against the stand-in server: the lots held for approval listed (1084
 * VDL, then 9031), one approved and one rejected (9032), one resubmitted from its entry screen
 * (9033).
 */
public class DuplicateLotsJobsTest extends LotTestBase {

    /** On the menu: two lots of the farmer held as duplicates on the server, and tile 6. */
    private void openDuplicateLots() throws Exception {
        registerAndLogin();
        farmerOnDevice();
        server.addFarmerLot(OPERATOR, "L9004", "PADDYC", 10, 5, FARMER_ID, "PENDING FOR APPROVAL");
        server.addFarmerLot(OPERATOR, "L9005", "PADDYC", 10, 5, FARMER_ID, "PENDING FOR APPROVAL");
        clickText(app.getString(R.string.str_menu_screen_en_lbl_duplicate_lots));
        waitFor(ViewDuplicateLotsActivity.class);
        waitUntil("the lots of 1084 VDL", () -> groupTexts().contains("L9004") && groupTexts().contains("L9005"));
    }

    /** The status of a duplicate lot as the device stores it. */
    private String deviceStatus(String lotId) {
        return DatabaseUtils.getDuplicateLotsForView(app, "PC001", lotId, "").get(0).getStatus();
    }

    /** The duplicate-lot list of the top screen. */
    private ExpandableListView list() {
        return (ExpandableListView) findAll(current().getWindow().getDecorView(), v -> v instanceof ExpandableListView).get(0);
    }

    /** The texts of the lot rows (groups) of the list. */
    private java.util.List<String> groupTexts() {
        java.util.List<String> all = new java.util.ArrayList<>();
        for (View v : findAll(current().getWindow().getDecorView(), x -> x instanceof ExpandableListView)) {
            ExpandableListAdapter adapter = ((ExpandableListView) v).getExpandableListAdapter();
            for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
                all.addAll(texts(adapter.getGroupView(g, false, null, (ExpandableListView) v)));
            }
        }
        return all;
    }

    /** The position of the lot's row in the list. */
    private int group(String lotId) {
        ExpandableListAdapter adapter = list().getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            if (texts(adapter.getGroupView(g, false, null, list())).contains(lotId)) {
                return g;
            }
        }
        throw new AssertionError("no duplicate lot " + lotId);
    }

    /** Taps a button of the lot's action row (the first child of its group). */
    private void actionButton(String lotId, int buttonId) {
        ExpandableListView list = list();
        View row = list.getExpandableListAdapter().getChildView(group(lotId), 0, false, null, list);
        row.findViewById(buttonId).performClick();
        idle();
    }

    @Test
    public void duplicateLotsAreListedApprovedAndRejected() throws Exception {
        openDuplicateLots();
        click(R.id.layout_duplicate_lots_title_bar_img_sync);
        waitUntil("the lots of 9031", () -> groupTexts().contains("L9004"));

        actionButton("L9004", R.id.layout_duplicate_lots_parent_btn_approve);
        answerDialog("Do you want to approve?", "Continue");
        okDialog("Submitted successfully.");
        actionButton("L9005", R.id.layout_duplicate_lots_parent_btn_reject);
        answerDialog("Do you want to reject?", "Continue");
        okDialog("Submitted successfully.");
        assertEquals("COLLECTED", deviceStatus("L9004"));
        assertEquals("REJECTED", deviceStatus("L9005"));

        click(R.id.layout_duplicate_lots_title_bar_img_sync);
        waitForDialog("No duplicate lots");
    }

    @Test
    public void duplicateLotIsResubmitted() throws Exception {
        openDuplicateLot("L9004");
        check("the lot shown", text(R.id.layout_duplicate_lot_entry_edt_lot_id).equals("L9004"));
        click(R.id.layout_duplicate_lot_entry_btn_approve);
        okDialog("Lot submitted successfully.");
        waitFor(ViewDuplicateLotsActivity.class);
    }

    @Test
    public void farmerImageStaysOpenWhenTheScreenTurns() throws Exception {
        openDuplicateLot("L9004");
        click(R.id.ivProfileImg);
        current().recreate();
        idle();
        DialogFragment image = (DialogFragment) ((FragmentActivity) current()).getSupportFragmentManager().findFragmentByTag("Image Fragment");
        check("the image dialog shown again", image != null && image.getDialog().isShowing());
    }

    /** Opens the duplicate lot list and the entry of the given lot. */
    private void openDuplicateLot(String lotId) throws Exception {
        openDuplicateLots();
        ExpandableListView list = list();
        int g = group(lotId);
        list.performItemClick(list.getExpandableListAdapter().getGroupView(g, false, null, list), list.getFlatListPosition(
                ExpandableListView.getPackedPositionForGroup(g)), g);
        idle();
        waitFor(DuplicateLotEntry.class);
    }
}
