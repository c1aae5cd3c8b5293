/*
 * Drives the farmer scheduling screen through the UI helpers of LandTestBase and checks the app's
 * database afterwards. The first test registers one farmer with a PADDY yield limit, goes back to
 * the menu, searches PADDY of season KH2024 and checks that Generate moves the pending count of 1
 * to the scheduled count. It also checks that the stored schedule carries the farmer's TAC id and
 * that the view screen lists it. The second test, with no farmer at all, meets each refusal in
 * turn: commodity, season, an empty per-day field, zero, then an empty queue.
 */
package com.fenvivio.msp.pc.land;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.FarmerSchedulingActivity;
import com.fenvivio.msp.pc.activities.ViewSchedulingActivity;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelFarmerScheduling;

import org.junit.Test;

import java.util.List;

/**
 * Farmer scheduling (tile 26): the counts of a commodity and season (1086), a schedule generated
 * for the farmers with a yield limit (1085) and viewed; the choices it refuses.
 */
public class SchedulingJobsTest extends LandTestBase {

    /**
     * Ids used more than once in both tests, named once here.
     */
    private static final int SEARCH = R.id.btn_search;
    private static final int GENERATE = R.id.layout_farmer_scheduling_btn_generate_scheduling;
    private static final int PER_DAY = R.id.layout_farmer_scheduling_edt_no_of_farmer_per_day;

    @Test
    public void farmerWithAYieldLimitIsScheduledAndViewed() throws Exception {
        registerAndLogin();
        // The TAC id returned here is what the generated schedule must hold.
        String tac = registeredFarmerHub("SUNIL BORSE", "VOTER3001");
        openLimits();
        // Sending the limit is what makes this farmer pending for scheduling.
        addLimit("30");
        // openScheduling starts from a menu tile, so the menu must be on top.
        backToMenu();

        openScheduling();
        click(SEARCH);
        // Generate shows only after the counts arrive, so its visibility marks the search as done.
        waitUntil("the counts", () -> isVisible(view(GENERATE)));
        assertEquals("1", text(R.id.layout_farmer_scheduling_row_edt_farmer_pending_for_scheduling));
        assertEquals("0", text(R.id.layout_farmer_scheduling_row_edt_total_farmer_scheduled));
        assertEquals(View.GONE, view(R.id.layout_farmer_scheduling_btn_view_farmer_scheduling).getVisibility());

        // Five a day is more than the single pending farmer, so one run schedules everyone:
        // pending goes 1 to 0, scheduled 0 to 1.
        type(PER_DAY, "5");
        click(GENERATE);
        answerDialog("Schedule Generation Successful", "OK");
        waitUntil("the counts again", () -> "1".equals(text(R.id.layout_farmer_scheduling_row_edt_total_farmer_scheduled)));
        assertEquals("0", text(R.id.layout_farmer_scheduling_row_edt_farmer_pending_for_scheduling));
        List<ModelFarmerScheduling> stored = DatabaseUtils.getSchedulingDetails(app, "PADDY", "KH2024");
        assertEquals(1, stored.size());
        assertEquals(tac, stored.get(0).getFarmerTacId());

        click(R.id.layout_farmer_scheduling_btn_view_farmer_scheduling);
        waitFor(ViewSchedulingActivity.class);
        assertTrue(itemTexts().toString(), itemTexts().contains(tac));
        assertTrue(itemTexts().toString(), itemTexts().contains("SUNIL BORSE"));
    }

    @Test
    public void schedulingRefusesMissingChoicesAndAnEmptyQueue() throws Exception {
        registerAndLogin();
        openScheduling();
        // Clearing the commodity makes its check fire before the season's.
        pickSpinnerItem(R.id.layout_farmer_scheduling_spn_comm, "-Select-");
        click(SEARCH);
        answerDialog(app.getString(R.string.str_ro_req_en_req_err_comm_code), "OK");
        pickSpinnerItem(R.id.layout_farmer_scheduling_spn_comm, "PADDY");
        click(SEARCH);
        answerDialog(app.getString(R.string.str_ro_req_en_req_err_season), "OK");
        pickSpinnerItem(R.id.layout_farmer_scheduling_spn_season_id, "KH2024");
        click(SEARCH);
        waitUntil("the counts", () -> isVisible(view(GENERATE)));
        assertEquals("0", text(R.id.layout_farmer_scheduling_row_edt_farmer_pending_for_scheduling));

        // The per-day field is still empty, so the empty check fires before the zero check.
        click(GENERATE);
        answerDialog(app.getString(R.string.str_ro_req_en_req_err_no_of_farmers_per_day_empty), "OK");
        // A harmless slip: no farmers a day.
        type(PER_DAY, "0");
        click(GENERATE);
        answerDialog(app.getString(R.string.str_ro_req_en_req_err_no_of_farmers_per_day), "OK");
        type(PER_DAY, "5");
        click(GENERATE);
        // With every field valid, only the empty queue is left to refuse, and no schedule may be
        // stored.
        answerDialog(app.getString(R.string.str_ro_req_en_req_err_no_farmer_pending_for_scheduling), "OK");
        assertTrue(DatabaseUtils.getSchedulingDetails(app, "PADDY", "KH2024").isEmpty());
    }

    /** From the menu: the scheduling tile, PADDY of season KH2024 chosen. */
    private void openScheduling() {
        clickText(app.getString(R.string.str_actual_menu_farmer_scheduling_en));
        waitFor(FarmerSchedulingActivity.class);
        pickSpinnerItem(R.id.layout_farmer_scheduling_spn_comm, "PADDY");
        pickSpinnerItem(R.id.layout_farmer_scheduling_spn_season_id, "KH2024");
    }
}
