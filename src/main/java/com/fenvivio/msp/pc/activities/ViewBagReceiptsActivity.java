/*
 * Shows records of type ModelDOFromPCHolder read from the local database as pages of a ViewPager,
 * with a circle indicator and a header row. onCreate registers this activity as the app's SMS
 * listener, then init builds the title bar, binds the header labels, sets English text and starts
 * GetDoFromPCListFromDBTask. The task's callback shows a progress dialog, then attaches the pages
 * or hides the pager when the list is empty, and on error 542 offers a logout. A returning
 * activity result reloads the list and restores the page saved by setPagerSelectedIndex. onDestroy
 * cancels the load, closes the dialog and unregisters the listener.
 */
package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.adapters.DOfromPCListPagerAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.models.ModelDOFromPCHolder;
import com.fenvivio.msp.pc.tasks.GetDoFromPCListFromDBTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;
import com.fenvivio.msp.pc.widgets.CirclePageIndicator;

import java.util.ArrayList;

/**
 * ViewBagReceiptsActivity.java - <b> Activity class </b> to show the bag receipts list in a pager view <br />
 *
 */
public class ViewBagReceiptsActivity extends AppCompatActivity implements OnSMSReceiveListener {

    /**
     * attachPageItems reads this value and only setPagerSelectedIndex changes it.
     */
    private int lastSelectedPagerIndex = 0;// Stores the last selected index in the view pager. Always start from zero

    private Typeface font;
    private ViewPager pager;
    private CirclePageIndicator pageIndicator;
    private TextView txtDId, txtDoQty, txtWarehouse, txtStatus, txtModifiedDate;
    private TextView txtTitleBarText;
    private AppPreferences prefs;
    /**
     * Replaced on every setPagerAdapter call, so onDestroy can cancel only the most recent load.
     */
    private GetDoFromPCListFromDBTask loadTask;
    /**
     * Created anew in each load's onStart; dismissed in onComplete or in onDestroy if still
     * showing.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_view_bags_receipts);

        // For intercepting SMS broadcasts
        UMPPCPaddyProApp.setOnSMSReceiveListener(this);

        // Must be set before init, which reads the language from it.
        prefs = new AppPreferences(ViewBagReceiptsActivity.this);
        init();
    }

    @Override
    protected void onDestroy() {
        if (loadTask != null) {
            // Passing false lets a background step that is already running continue instead of
            // interrupting its thread.
            loadTask.cancel(false);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Clears the listener only if it still points at this activity, so a registration made
        // later by another screen is not removed.
        if (UMPPCPaddyProApp.getOnSMSReceiveListener() == this)
            UMPPCPaddyProApp.setOnSMSReceiveListener(null);
        super.onDestroy();
    }

    public void init() {
        // Must run first: setupDataLanguageSpecific writes to txtTitleBarText, which is bound only
        // inside initActionBar.
        initActionBar();

        pager = (ViewPager) findViewById(R.id.layout_view_bags_from_wh_pager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.layout_view_bags_from_wh_pager_indicator);

        txtDId = (TextView) findViewById(R.id.layout_view_bags_from_wh_header_lbl_dispatch_id);
        txtDoQty = (TextView) findViewById(R.id.layout_view_bags_from_wh_header_lbl_qty);
        txtWarehouse = (TextView) findViewById(R.id.layout_view_bags_from_wh_header_lbl_warehouse);
        txtStatus = (TextView) findViewById(R.id.layout_view_bags_from_wh_header_lbl_status);
        txtModifiedDate = (TextView) findViewById(R.id.layout_view_bags_from_wh_header_lbl_mdfd_dt);

        // For language -1 or 1 this replaces the title and header texts; any other value keeps
        // "Bags Receipt List" and the layout's own header text.
        setupDataLanguageSpecific(prefs.getLanguage());
        setPagerAdapter();
    }

    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_view_bag_receipts);
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(R.layout.layout_view_bag_receipts_from_wh_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        txtTitleBarText = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.layout_view_bag_receipts_from_wh_title_bar_txt_title);
        txtTitleBarText.setText("Bags Receipt List");

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    /**
     * Called from init and from onActivityResult; each call starts a new database load and a new
     * progress dialog.
     */
    private void setPagerAdapter() {
        // Populate pager view items with database data
        loadTask = new GetDoFromPCListFromDBTask(this, new RequestCallback() {

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(ViewBagReceiptsActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Populating list...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int total, int progress) {
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onComplete(Object object) {
                // Attach items to pager view
                if (object != null) {
                    ArrayList<ModelDOFromPCHolder> listItems = (ArrayList<ModelDOFromPCHolder>) object;
                    if (listItems.size() > 0) {
                        pager.setVisibility(View.VISIBLE);
                        pageIndicator.setVisibility(View.VISIBLE);
                        attachPageItems(listItems);
                    } else {
                        pager.setVisibility(View.INVISIBLE);
                        pageIndicator.setVisibility(View.INVISIBLE);
                    }
                }

                // Runs for null, empty and non-empty results alike, so the dialog closes after
                // every completed load.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onError(int transactionCode, String errorMsg) {
                // 542: invalid device, the user is logged out
                if (transactionCode == 542) {
                    // A blank message or the literal text "null" is replaced by "", so the dialog
                    // then shows only the logout notice.
                    if (TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null"))
                        errorMsg = "";
                    DialogUtils.getSimpleDialog(ViewBagReceiptsActivity.this, R.string.app_name, (errorMsg + "\n"
                            + " LOGGING OUT OF APPLICATION..!!"), new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            // Logout happens only when the user confirms the dialog.
                            if (isActionConfirmed)
                                Utils.logoutFromApplication(ViewBagReceiptsActivity.this);
                        }
                    }).show();
                }
            }
        });
        // The thread-pool executor lets this load run in parallel with other AsyncTasks instead of
        // waiting behind them on the default serial executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
    }

    /**
     * Attach items to the pager view
     *
     * @param list
     */
    private void attachPageItems(ArrayList<ModelDOFromPCHolder> list) {
        // A new adapter is built on each reload from the fresh list, using the activity's support
        // fragment manager.
        DOfromPCListPagerAdapter adapter = new DOfromPCListPagerAdapter(getSupportFragmentManager(), list);
        pager.setAdapter(adapter);
        // The indicator is linked after the adapter is set, so it counts the new pages.
        pageIndicator.setViewPager(pager);
        // Every rebuild returns to the last saved page.
        pager.setCurrentItem(lastSelectedPagerIndex);
    }

    /**
     * Set the header labels for the selected language
     *
     * @param language
     */
    private void setupDataLanguageSpecific(int language) {
        // -1 falls through to the English case, so an unset language also gets English labels and
        // bold text.
        switch (language) {
            case -1:
            case 1:   // English
                txtTitleBarText.setText(getResources().getString(R.string.str_dispatch_from_wh_list_title_en));
                txtDId.setText(getResources().getString(R.string.str_dispatch_from_wh_list_did_en));
                txtModifiedDate.setText(getResources().getString(R.string.str_dispatch_from_wh_list_modified_date_en));
                txtWarehouse.setText(getResources().getString(R.string. str_dispatch_from_wh_list_warehouse_en));
                txtDoQty.setText(getResources().getString(R.string.str_dispatch_from_wh_list_dispatched_qty_en));
                txtStatus.setText(getResources().getString(R.string.str_dispatch_from_wh_list_status_en));
                txtTitleBarText.setTypeface(null, Typeface.BOLD);
                txtDId.setTypeface(null, Typeface.BOLD);
                txtWarehouse.setTypeface(null, Typeface.BOLD);
                txtDoQty.setTypeface(null, Typeface.BOLD);
                txtStatus.setTypeface(null, Typeface.BOLD);
                txtModifiedDate.setTypeface(null, Typeface.BOLD);
                break;
        }
    }

    @Override
    public void onMessageReceive(int transactiontCode) {
    }

    public void setPagerSelectedIndex() {
        // Must be called before a reload for the restore to work. Example: saving index 3 and then
        // a list of two pages makes ViewPager clamp the selection to the last page, index 1.
        lastSelectedPagerIndex = pager.getCurrentItem();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any request or result code, so returning from any started activity rereads
        // the database and returns the pager to the last saved page.
        setPagerAdapter();
    }

}
