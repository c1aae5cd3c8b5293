/*
 * Shows a list of per-commodity bag counts (available, used and damaged), loaded in the background
 * by FetchBagTrackerListTask. onCreate binds the title bar and header labels and then starts a
 * load, and the sync button runs the same load again. The task's callback opens a progress dialog
 * on start and fills the ListView on completion; for error code 542 it shows a dialog that calls
 * Utils.logoutFromApplication. onDestroy cancels the current task and dismisses its dialog.
 */
package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.BagTrackerListAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.models.ModelBagTracker;
import com.fenvivio.msp.pc.tasks.FetchBagTrackerListTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

/**
 *
 * BAG TRACKER SHOWING BAG LIST
 * USED , DAMAGED BAGS AND AVAILABLE BAGS WITH REMAINING BAGS
 *
 * */
public class BagTrackerActivity extends AppCompatActivity {
    private TextView titleBarText;
    private ImageButton titleBarBtnBack;
    private ImageView titleBarBtnSync;

    /**
     * TABLE HEADER
     */
    private TextView txtHeaderCommodity;
    private TextView txtHeaderAvailableBags;
    private TextView txtHeaderUsedBags;
    private TextView txtHeaderDamagedBags;

    /**
     * BAG LIST ADAPTER VIEW
     */
    private ListView listBagList;
    private AppPreferences preferences;
    /**
     * Holds only the most recent load, because each sync press replaces it; onDestroy cancels just
     * that task.
     */
    private FetchBagTrackerListTask loadTask;
    /**
     * A new dialog is created by each load's onStart; the field keeps the latest one so that
     * onComplete and onDestroy can dismiss it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bag_tracker);
        // Preferences are created before initUI, which reads the saved language from them.
        preferences = new AppPreferences(this);
        // Must run before initUI, because setupDataLanguageSpecific and attachListener use the
        // title text and the back and sync buttons bound here.
        setupActionBar();
        initUI();
        setBagListAdapter();
    }

    @Override
    protected void onDestroy() {
        if (loadTask != null) {
            // cancel(false) marks the task cancelled without interrupting its thread, so a
            // background step that is already running continues to its end.
            loadTask.cancel(false);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * SETUP ACTION BAR TITLE
     * BIND ACTIONBAR VIEWS
     */
    private void setupActionBar() {
        Toolbar toolBar = findViewById(R.id.toolbar_bag_tracker);
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(R.layout.layout_bag_tracker_title_bar);
        actionBar.setDisplayOptions(0x10);
        View inflatedView = actionBar.getCustomView();
        titleBarText = inflatedView.findViewById(R.id.layout_bag_tracker_title_bar_txt_title);
        titleBarBtnBack = inflatedView.findViewById(R.id.layout_bag_tracker_title_bar_btn_back);
        titleBarBtnSync = inflatedView.findViewById(R.id.layout_bag_tracker_title_bar_btn_sync);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    /**
     * SETUP UI
     * Header Texts
     */
    private void initUI() {
        txtHeaderCommodity = findViewById(R.id.layout_bag_tracker_txt_commodity);
        txtHeaderAvailableBags = findViewById(R.id.layout_bag_tracker_txt_available_bags);
        txtHeaderUsedBags = findViewById(R.id.layout_bag_tracker_txt_used_bags);
        txtHeaderDamagedBags = findViewById(R.id.layout_bag_tracker_txt_damaged_bags);
        listBagList = findViewById(R.id.layout_bag_tracker_list_view);
        setupDataLanguageSpecific(preferences.getLanguage());
        attachListener();
    }

    /**
     * UPDATE UI LABEL ON SELECTED LANGUAGE
     * English : 1 , Marathi : 2
     * @param language Language ID Selected
     */
    private void setupDataLanguageSpecific(int language) {

        // A value of -1 means no language is saved and falls back to English. Any other value that
        // matches neither English nor Marathi leaves the labels defined in the layout unchanged.
        if (language != -1) {

            if (language == Constants.Language.KEY_ENGLISH) {
                titleBarText.setText(R.string.str_bag_tracker_en_title);
                txtHeaderCommodity.setText(R.string.str_bag_tracker_en_commodity);
                txtHeaderAvailableBags.setText(R.string.str_bag_tracker_en_available_bags);
                txtHeaderUsedBags.setText(R.string.str_bag_tracker_en_used_bags);
                txtHeaderDamagedBags.setText(R.string.str_bag_tracker_en_damaged_bags);
            } else if (language == Constants.Language.KEY_MARATHI) {
                titleBarText.setText(R.string.str_bag_tracker_mar_title);
                txtHeaderCommodity.setText(R.string.str_bag_tracker_mar_commodity);
                txtHeaderAvailableBags.setText(R.string.str_bag_tracker_mar_available_bags);
                txtHeaderUsedBags.setText(R.string.str_bag_tracker_mar_used_bags);
                txtHeaderDamagedBags.setText(R.string.str_bag_tracker_mar_damaged_bags);
            }

        } else {
            titleBarText.setText(R.string.str_bag_tracker_en_title);
            txtHeaderCommodity.setText(R.string.str_bag_tracker_en_commodity);
            txtHeaderAvailableBags.setText(R.string.str_bag_tracker_en_available_bags);
            txtHeaderUsedBags.setText(R.string.str_bag_tracker_en_used_bags);
            txtHeaderDamagedBags.setText(R.string.str_bag_tracker_en_damaged_bags);
        }
    }

    /**
     * ATTACHING ALL LISTENERS TO VIEWS FOR ACTIONS
     */
    private void attachListener() {
        listBagList.setOnItemClickListener(onCommodityItemClickListener);
        titleBarBtnBack.setOnClickListener(onBackClickListener);
        titleBarBtnSync.setOnClickListener(onSyncClickListener);
    }

    /**
     * ON BACK CLICK CALLBACK
     * Closes the current activity
     */
    View.OnClickListener onBackClickListener = view -> finish();

    /**
     * RELOADS BAG TRACKER LIST
     * TO UPDATE LATEST STATUS
     */
    View.OnClickListener onSyncClickListener = view -> setBagListAdapter();

    /**
     * FETCH BAG TRACKER LIST AND SHOW IT IN THE LIST VIEW
     */
    private void setBagListAdapter() {
        loadTask = new FetchBagTrackerListTask(this, new RequestCallback() {
            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(BagTrackerActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Populating list...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int max, int step) {

            }

            /**
             * ON COMPLETE GETTING LIST DATA
             * IF LIST WITH ITEM
             *      SHOW BAG LIST
             * ELSE
             *      HIDE BAG LIST
             * @param object fetched bag list
             */
            @Override
            public void onComplete(Object object) {
                if (object != null) {
                    ArrayList<ModelBagTracker> bagList = (ArrayList<ModelBagTracker>) object;

                    // An empty list hides the ListView with INVISIBLE, which keeps its layout
                    // space and leaves any adapter from an earlier load attached. A null result
                    // changes nothing in the list, but the dialog below is still dismissed.
                    if (bagList.size() > 0) {
                        listBagList.setVisibility(View.VISIBLE);
                        attachAdapter(bagList);
                    } else {
                        listBagList.setVisibility(View.INVISIBLE);
                    }
                }

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            /**
             * TO HANDLE ERRORS
             * @param transcode error code
             * @param errorMsg API message
             */
            @Override
            public void onError(int transcode, String errorMsg) {
                // Only transcode 542 is acted on: its dialog adds a logout notice to the server
                // message, and confirming it calls Utils.logoutFromApplication. Other error codes
                // show nothing.
                if (transcode == 542) {
                    DialogUtils.getSimpleDialog(
                            BagTrackerActivity.this, R.string.app_name,
                            errorMsg + "\n LOGGING OUT OF APPLICATION..!!",
                            new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    Utils.logoutFromApplication(BagTrackerActivity.this);
                                }
                            }
                    ).show();
                }
            }
        });
        // Runs on THREAD_POOL_EXECUTOR rather than AsyncTask's default serial executor, so the
        // load does not wait behind other AsyncTasks queued on the serial one.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[]{new Void[0]});
    }

    /**
     * ATTACHING ADAPTER TO LIST VIEW TO SHOW LIST DATA
     * @param bagList list of bags to show
     */
    protected void attachAdapter(ArrayList<ModelBagTracker> bagList) {
        // A new adapter is built for every load instead of updating the previous one.
        BagTrackerListAdapter adapter = new BagTrackerListAdapter(bagList, BagTrackerActivity.this);
        listBagList.setAdapter(adapter);
    }

    /**
     * ON COMMODITY ITEM CLICK CALLBACK
     */
    AdapterView.OnItemClickListener onCommodityItemClickListener = (parent, view, position, id) -> {

    };
}
