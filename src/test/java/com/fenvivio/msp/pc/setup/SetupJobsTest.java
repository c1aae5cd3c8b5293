/*
 * Each test starts from a registered, logged-in menu (registerAndLogin) or drives a task or
 * connection manager directly, then checks preferences, database rows, screens or outgoing
 * intents. The downloads are proved by emptying a table first, so only the download can refill it.
 * Failure is set up by swapping the ConnectivityManager's active network for a disconnected one,
 * or by stopping the server. The connection managers report through a ConnectionListener that
 * feeds a queue, which the test polls with a timeout. The support tests find row buttons through
 * clickRowButton and check the last intent sent outside the app.
 */
package com.fenvivio.msp.pc.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvivio.msp.pc.AppTestBase;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.MenuActivity;
import com.fenvivio.msp.pc.activities.SettingsActivity;
import com.fenvivio.msp.pc.activities.SupportActivity;
import com.fenvivio.msp.pc.activities.ViewInventoryActivity;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseOpenHelper;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.network.SecondaryRouteConnectionManager;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.tasks.DownloadMasterFarmerTask;
import com.fenvivio.msp.pc.tasks.SyncFarmRegDataTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.server.StandInServer;

/**
 * The setup jobs of the menu: settings (tile 22), the master and transaction downloads (19, 20)
 * with the lists they fill, exit (24) and support (23). Logout (25) is StartChainTest's.
 */
public class SetupJobsTest extends AppTestBase {

    /**
     * Package of the quick-support helper app: the Install row's store intent must carry it as its
     * id query parameter, and the installed case registers a launcher activity under it.
     */
    private static final String QUICK_SUPPORT = "com.teamviewer.quicksupport.market";

    @Test
    public void settingsFromTheMenuAreSavedAndApplied() throws Exception {
        // The menu instance is kept so that, after saving, the test can check that the same menu
        // came back rather than a new one.
        MenuActivity menu = registerAndLogin();
        ViewPager pager = view(R.id.layout_menu_grid_pager);
        // The tile adapter before the save; a language change must replace it, which is checked by
        // identity below.
        Object tiles = pager.getAdapter();
        clickText(app.getString(R.string.str_menu_screen_en_lbl_settings));
        waitFor(SettingsActivity.class);
        // Picking Marathi is expected to be stored as language 2.
        pickSpinnerItem(R.id.layout_settings_spn_lang, "मराठी");
        pickSpinnerItem(R.id.layout_settings_spn_comm, "PADDYA");
        pickSpinnerItem(R.id.layout_settings_spn_bag_type, "PP");
        pickSpinnerItem(R.id.layout_settings_spn_sms_sep, "#");
        // The spinner label "120 seconds" must be stored as 120000 ms, in the preferences and in
        // the static Constants.TIME_OUT, so requests made after the save use it.
        pickSpinnerItem(R.id.layout_settings_edt_time_out, "120 seconds");
        click(R.id.layout_settings_btn_save);
        answerDialog("Settings saved successfully.", "OK");
        // Identity, not type: saving finishes the settings screen and returns to the menu already
        // open.
        assertTrue(waitFor(MenuActivity.class) == menu);

        AppPreferences prefs = new AppPreferences(app);
        assertEquals(2, prefs.getLanguage());
        assertEquals("PADDYA", prefs.getCommodity());
        assertEquals("PP", prefs.getBagType());
        assertEquals("#", prefs.getSMSSeperator());
        assertEquals(120000, prefs.getTimeOut());
        assertEquals(120000, Constants.TIME_OUT);
        // LANGUAGE_CHANGED reached the menu, which built its tiles afresh
        assertNotSame(tiles, pager.getAdapter());

        clickText(app.getString(R.string.str_menu_screen_en_lbl_settings));
        waitFor(SettingsActivity.class);
        // On reopening, the label is in the Marathi string and the spinners preselect the saved
        // commodity and timeout, so the values are both saved and read back.
        assertEquals(app.getString(R.string.str_settings_mar_lbl_language),
                ((TextView) view(R.id.layout_settings_txt_lbl_lang)).getText().toString());
        assertEquals("PADDYA", ((Spinner) view(R.id.layout_settings_spn_comm)).getSelectedItem());
        assertEquals("120 seconds", ((Spinner) view(R.id.layout_settings_edt_time_out)).getSelectedItem());
    }

    @Test
    public void settingsWithoutACommodityAreRefused() throws Exception {
        registerAndLogin();
        clickText(app.getString(R.string.str_menu_screen_en_lbl_settings));
        waitFor(SettingsActivity.class);
        // The placeholder entry counts as no commodity.
        pickSpinnerItem(R.id.layout_settings_spn_comm, "--Select--");
        pickSpinnerItem(R.id.layout_settings_edt_time_out, "300 seconds");
        click(R.id.layout_settings_btn_save);
        answerDialog(app.getString(R.string.str_settings_en_msg_select_comm), "OK");
        assertTrue(current() instanceof SettingsActivity);
        // The timeout is still the earlier 60000, not the 300000 picked, so a refused save writes
        // nothing at all.
        assertEquals(60000, new AppPreferences(app).getTimeOut());
    }

    @Test
    public void downloadsFromTheMenuFillTheLists() throws Exception {
        registerAndLogin();
        // a centre whose commodity list was lost gets it back from tile 19
        DatabaseOpenHelper.getInstance(app).delete("CommodityMaster", null, null);
        // Tile 19 must answer with its success dialog before the settings screen is opened to read
        // the refilled list.
        clickText(app.getString(R.string.str_menu_screen_en_lbl_download_master));
        answerDialog("Master data downloaded successfully.", "OK");
        clickText(app.getString(R.string.str_menu_screen_en_lbl_settings));
        waitFor(SettingsActivity.class);
        List<String> commodities = spinnerItems(R.id.layout_settings_spn_comm);
        assertTrue(commodities.toString(), commodities.contains("PADDYC") && commodities.contains("PADDYA"));
        click(R.id.layout_settings_btn_cancel);
        waitFor(MenuActivity.class);

        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_inventory));
        waitFor(ViewInventoryActivity.class);
        // The inventory is empty before the transaction download, so any stock seen afterwards
        // comes from tile 20.
        assertTrue(itemTexts().toString(), itemTexts().isEmpty());
        click(R.id.layout_view_inventory_btn_cancel);
        waitFor(MenuActivity.class);
        clickText(app.getString(R.string.str_menu_screen_en_lbl_download_txn));
        answerDialog("Transactions downloaded successfully.", "OK");
        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_inventory));
        waitFor(ViewInventoryActivity.class);
        List<String> stock = itemTexts();
        assertTrue(stock.toString(), stock.contains("PADDYC") && stock.contains("PADDYA"));
    }

    @Test
    public void downloadsWithoutNetworkOrServerShowWhy() throws Exception {
        registerAndLogin();
        // The network seen before is kept so it can be put back for the second half of the test.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A disconnected Wi-Fi network as the active one makes the app's network check fail before
        // any request is sent.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        clickText(app.getString(R.string.str_menu_screen_en_lbl_download_master));
        // The network-unavailable dialog must come up in place of the download's result.
        answerDialog(app.getString(R.string.app_err_network_unavailable), "OK");

        // Network restored, so the next failure can only come from the server.
        shadowOf(cm).setActiveNetworkInfo(online);
        // the server goes away: the closed connection gives no reply to decode
        StandInServer.stop();
        clickText(app.getString(R.string.str_menu_screen_en_lbl_download_txn));
        // Waits rather than answering at once, because the reply is handled off the main thread;
        // the success dialog must then be absent.
        waitForDialog("Incorrect Response. Please try again.");
        assertTrue(dialogWith("Transactions downloaded successfully.") == null);
    }

    @Test
    public void theFarmerMasterDownloadStoresTheFarmers() throws Exception {
        registerAndLogin();
        // A farmer identified by number 123456789012; the date of birth is set separately through
        // its setter.
        ModelFarmerRegistration farmer = new ModelFarmerRegistration("Ramesh", null, "9876543210", 40, "M",
                "123456789012", null, null, null, null, null, null, false, "AD", false, null, null);
        farmer.setDateofbirth("01-01-1980");
        // The registration sends the farmer to the server first, so the server has this farmer to
        // list in the download.
        new SyncFarmRegDataTask(app, null, null, null)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, farmer).get(30, TimeUnit.SECONDS);
        // the registration lists the farmer itself; only the download may bring it back
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(app);
        db.delete("FarmerMaster", null, null);
        new DownloadMasterFarmerTask(app, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get(30, TimeUnit.SECONDS);
        // The farmer is looked up by its ID number, the one field the test chose to be unique.
        try (Cursor rows = db.rawQuery("SELECT Name FROM FarmerMaster WHERE IdNumber = '123456789012'", null)) {
            assertTrue(rows.moveToFirst());
            assertEquals("Ramesh", rows.getString(0));
        }
    }

    @Test
    public void anEmptyRequestReportsTheLinkOfItsOwnRoute() throws Exception {
        // The UAT route is pointed at the test server's secondary-route port, so
        // SecondaryRouteConnectionManager connects there.
        AppPreferences prefs = new AppPreferences(app);
        prefs.setIsUATConnected(true);
        prefs.setManualUatSecondaryServerIP(server.host());
        prefs.setManualUatSecondaryServerPort(server.secondaryRoutePort());
        // the primary link is down, the secondary one up
        NetworkUtils.resetPrimarySocket();
        BlockingQueue<String> replies = new LinkedBlockingQueue<>();
        // Each outcome is put on the queue as text, so a socket error shows up as "socket error"
        // in the failed assertion instead of a timeout.
        ConnectionListener listener = new ConnectionListener() {
            @Override
            public void onReceivePacket(int total, int current) {
            }

            @Override
            public void notifyReadCompleted(String response) {
                replies.add(response);
            }

            @Override
            public void notifySocketError(boolean isConnectionError) {
                replies.add("socket error");
            }
        };
        // An empty request still gets a reply from the connection's own route: "Connected".
        new SecondaryRouteConnectionManager(app, listener).modifiedHandleRequest(new byte[0]);
        // poll returns null after 10 seconds, so a missing reply fails the assertion instead of
        // hanging the test.
        assertEquals("Connected", replies.poll(10, TimeUnit.SECONDS));
        // and the business manager reports its own link
        prefs.setBusinessServerIP(server.host());
        prefs.setBusinessServerPort(server.businessPort());
        new ConnectionManager(app, listener).modifiedHandleRequest(new byte[0]);
        assertEquals("Connected", replies.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void exitClosesTheMenu() throws Exception {
        registerAndLogin();
        clickText(app.getString(R.string.str_menu_screen_en_lbl_exit));
        // Exit finishes every activity, yet the configuration flag stays set, so configuration is
        // not asked for again.
        assertTrue(activities().toString(), activities().isEmpty());
        assertTrue(new AppPreferences(app).getIsConfigDone());
    }

    @Test
    public void supportListsQuickSupportAndWhatsNew() throws Exception {
        registerAndLogin();
        clickText(app.getString(R.string.str_menu_screen_en_lbl_support));
        waitFor(SupportActivity.class);
        List<String> rows = itemTexts();
        assertTrue(rows.toString(), rows.contains("Quick Support - Team Viewer") && rows.contains("Not Installed"));
        assertTrue(rows.toString(), rows.contains("What's New (version " + Utils.getAppVersion(app) + ")"));

        // The store intent is the last one sent outside the app; its id parameter names the
        // helper's package.
        clickRowButton("Install");
        Intent store = outsideIntents().get(outsideIntents().size() - 1);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(QUICK_SUPPORT, store.getData().getQueryParameter("id"));

        // The read-more button of the What's New row opens the feature dialog.
        clickRowButton(app.getString(R.string.app_feature_msg_read_more));
        waitForDialog("Features implemented in this version");
    }

    @Test
    public void supportOpensAnInstalledQuickSupport() throws Exception {
        // A launcher activity is registered under the helper's package before login, so the
        // support screen finds it installed and offers Open.
        ComponentName helper = new ComponentName(QUICK_SUPPORT, QUICK_SUPPORT + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(helper);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(helper, launcher);
        registerAndLogin();
        clickText(app.getString(R.string.str_menu_screen_en_lbl_support));
        waitFor(SupportActivity.class);
        assertTrue(itemTexts().toString(), itemTexts().contains("Installed"));
        clickRowButton("Open");
        Intent opened = outsideIntents().get(outsideIntents().size() - 1);
        // Open must start the helper's launcher component itself.
        assertEquals(helper, opened.getComponent());
    }

    /**
     * Taps the button with this label in a row of the support list, as the list shows the row
     * (the rows themselves take no taps).
     */
    private void clickRowButton(String label) {
        // Rows are built afresh with getView(i, null, list) because list rows are not laid out in
        // the test; the click on the built button still reaches the adapter's listener.
        ExpandableListView list = view(R.id.layout_support_expandable_list);
        ListAdapter rows = list.getAdapter();
        // The first button whose label matches is clicked, the main looper is idled so its effects
        // run, and the search stops there.
        for (int i = 0; i < rows.getCount(); i++) {
            for (View v : findAll(rows.getView(i, null, list), x -> x instanceof Button
                    && label.equals(((Button) x).getText().toString()))) {
                v.performClick();
                idle();
                return;
            }
        }
        // No matching button in any row: the failure lists the row texts to show what was on
        // screen.
        throw new AssertionError("no row button " + label + ": " + itemTexts());
    }
}
