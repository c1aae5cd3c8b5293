/*
 * Shows lotwise dispatch entries as swipeable pages in a ViewPager with a circle indicator, under
 * a header whose labels follow the saved language. Every load goes through loadDatafromDB, which
 * starts a background task that queries the database and then rebuilds the pager adapter. Loads
 * are started by first setup, a submitted search query, an incoming SMS through the app-wide
 * listener, and a returning result with request code 43744. Started tasks are kept in runningTasks
 * so that onDestroy can cancel them and close their progress dialogs.
 */
package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.adapters.ViewLotwiseDispatchPagerAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.models.ModelLotwiseDispatchEntry;
import com.fenvivio.msp.pc.widgets.CirclePageIndicator;

import java.util.ArrayList;

public class ViewLotwiseDispatchActivity extends AppCompatActivity implements OnSMSReceiveListener {

    private AppPreferences preferences = null;
    private TextView txtDispatchTo;
    private TextView txtVehNo;
    private TextView txtCommodity;
    private TextView txtROQty;
    private TextView txtStatus;
    private TextView txtDispatchedQty;
    private ViewPager pager;
    private CirclePageIndicator pageIndicator;
    /**
     * Page to reopen after each reload; only setPagerSelectedIndex changes it, so it stays 0
     * unless that public method is called.
     */
    private int lastSelectedPagerIndex = 0;
    /**
     * Tasks that have started but not yet delivered results. It is touched only on the main
     * thread: when a task is started, in onPostExecute and in onDestroy.
     */
    private final ArrayList<LoadDataTask> runningTasks = new ArrayList<>();

    private TextView txtTitleBarText;
    private ImageButton imgTitleBack;
    private SearchView imgTitleSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_view_dispatch);
        // Makes this activity the app-wide SMS listener, replacing any earlier one, so each
        // incoming message reloads the list.
        UMPPCPaddyProApp.setOnSMSReceiveListener(this);
        preferences = new AppPreferences(this);
        // Must run before initUI, because initUI sets the back listener and title text on views
        // looked up here.
        setupActionBar();
        initUI();
    }

    @Override
    protected void onDestroy() {
        // Unregisters only if this activity is still the registered listener, so a listener set
        // later by another screen is left in place.
        if (UMPPCPaddyProApp.getOnSMSReceiveListener() == this)
            UMPPCPaddyProApp.setOnSMSReceiveListener(null);
        for (LoadDataTask task : runningTasks) {
            // cancel(false) does not interrupt a running query, but onPostExecute is then skipped,
            // so the dialog has to be dismissed here or its window would outlive the activity.
            task.cancel(false);
            if (task.progressDialog != null && task.progressDialog.isShowing()) {
                task.progressDialog.dismiss();
            }
        }
        runningTasks.clear();
        super.onDestroy();
    }

    private void setupActionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_view_dispatch));
        getSupportActionBar().setCustomView(R.layout.layout_dispatch_entry_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        txtTitleBarText = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.layout_view_dispatch_list_title_bar_txt_title);
        imgTitleBack = (ImageButton) getSupportActionBar().getCustomView().findViewById(R.id.layout_view_dispatch_list_title_bar_btn_back);
        imgTitleSearch = (SearchView) getSupportActionBar().getCustomView().findViewById(R.id.layout_dispatch_entry_list_title_bar_img_search);
        imgTitleSearch.setSelected(false);
        imgTitleSearch.setMaxWidth(android.R.attr.width);
        imgTitleSearch.setIconified(true);
        imgTitleSearch.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        imgTitleSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Only a submitted query reloads the list; onQueryTextChange returns false without
                // filtering as the user types.
                loadDatafromDB(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        imgTitleSearch.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search does not reload, so a filtered list stays on screen until the
                // next search, SMS or result-triggered reload.
                return false;
            }
        });
        imgTitleSearch.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    private void initUI() {
        pager = (ViewPager) findViewById(R.id.layout_view_dispatch_pager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.layout_view_dispatch_pager_indicator);
        imgTitleBack.setOnClickListener(onBackClickListener);
        txtDispatchTo = (TextView) findViewById(R.id.layout_view_dispatch_header_txt_dispatch_to);
        txtVehNo = (TextView) findViewById(R.id.layout_view_dispatch_header_txt_veh_no);
        txtCommodity = (TextView) findViewById(R.id.layout_view_dispatch_header_txt_commodity);
        txtROQty = (TextView) findViewById(R.id.layout_view_dispatch_header_txt_do_qty);
        txtStatus = (TextView) findViewById(R.id.layout_view_dispatch_header_txt_status);
        txtDispatchedQty = (TextView) findViewById(R.id.layout_view_dispatch_header_txt_dispatch_qty);
        setupDataLanguageSpecific(preferences.getLanguage());
        // The first load passes an empty search string, the same value an SMS arrival passes.
        loadDatafromDB(new String());
    }

    /**
     * Creates pager adapter and attach to the {@link ViewPager}.
     *
     * @param lotwiseDispatchesList paged data set.
     */
    private void attachPageItems(ArrayList<ModelLotwiseDispatchEntry> lotwiseDispatchesList) {
        // A new adapter is built on every load and replaces the old one. The indicator is rebound
        // so that its dot count matches the new page count.
        ViewLotwiseDispatchPagerAdapter adapter = new ViewLotwiseDispatchPagerAdapter(getSupportFragmentManager(), lotwiseDispatchesList);
        pager.setAdapter(adapter);
        pageIndicator.setViewPager(pager);
        // ViewPager clamps the index to the new range. For example, a saved index of 5 with three
        // entries opens page 2.
        pager.setCurrentItem(lastSelectedPagerIndex);
    }

    @Override
    public void onMessageReceive(int length) {
        // The message length is ignored; any SMS reloads with an empty search, and each arrival
        // opens its own task and progress dialog.
        loadDatafromDB(new String());
    }

    private void setupDataLanguageSpecific(int language) {
        // -1 and 1 set the same English labels. Any other value leaves the texts from the layout
        // unchanged.
        switch (language) {
            case -1://none
                txtDispatchTo.setText(R.string.str_dis_entry_en_lbl_mill_name);
                txtVehNo.setText(R.string.str_dis_entry_en_lbl_vehicle_number);
                txtCommodity.setText(R.string.str_view_dis_en_lbl_comm);
                txtROQty.setText(R.string.str_view_dis_en_lbl_ro_qty);
                txtStatus.setText(R.string.str_view_dis_en_lbl_status);
                txtTitleBarText.setText(R.string.str_view_dis_en_lbl_title);
                txtDispatchedQty.setText(R.string.str_view_dis_en_lbl_dispatched_qty);
                break;
            case 1://english
                txtDispatchTo.setText(R.string.str_dis_entry_en_lbl_mill_name);
                txtVehNo.setText(R.string.str_dis_entry_en_lbl_vehicle_number);
                txtCommodity.setText(R.string.str_view_dis_en_lbl_comm);
                txtROQty.setText(R.string.str_view_dis_en_lbl_ro_qty);
                txtStatus.setText(R.string.str_view_dis_en_lbl_status);
                txtTitleBarText.setText(R.string.str_view_dis_en_lbl_title);
                txtDispatchedQty.setText(R.string.str_view_dis_en_lbl_dispatched_qty);
                break;
            case 2://marathi
                txtDispatchTo.setText(R.string.str_dispatch_print_disptch_to_mar);
                txtVehNo.setText(R.string.str_dis_entry_en_lbl_veh_no_mar);
                txtCommodity.setText(R.string.str_view_dis_mar_lbl_comm);
                txtROQty.setText(R.string.str_view_dis_mar_lbl_ro_qty);
                txtStatus.setText(R.string.str_view_dis_mar_lbl_status);
                txtTitleBarText.setText(R.string.str_view_dis_mar_lbl_title);
                txtDispatchedQty.setText(R.string.str_view_dis_mar_lbl_dispatched_qty);
                break;
        }
    }

    /* On Activity result */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 43744 reruns initUI, which relabels the header from the current language
        // and reloads the list with an empty search.
        if (requestCode == 43744) {
            initUI();
        }
    }

    /* Sets data to the Pager adapter */
    private void setAdapterData(ArrayList<ModelLotwiseDispatchEntry> mItems) {
        attachPageItems(mItems);
    }

    /* Loads dispatch entries from the database in background task */
    private void loadDatafromDB(String searchText) {
        // A new task is made for every load because an AsyncTask runs only once. On the thread
        // pool, loads can overlap and finish in any order, so the last one to finish sets the
        // pages.
        LoadDataTask task = new LoadDataTask();
        runningTasks.add(task);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, searchText);
    }

    private ArrayList<ModelLotwiseDispatchEntry> getAdapterData(String searchText) {
        return DatabaseUtils.getLotwiseDispatchListFromDB(this, searchText);
    }

    /* OnBackClickListener */
    View.OnClickListener onBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private class LoadDataTask extends AsyncTask<String, Void, ArrayList<ModelLotwiseDispatchEntry>> {

        /**
         * Created on the main thread in onPreExecute. It cannot be cancelled by the user, so the
         * screen is blocked until onPostExecute or onDestroy dismisses it.
         */
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ViewLotwiseDispatchActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected ArrayList<ModelLotwiseDispatchEntry> doInBackground(String... params) {
            // Runs on a worker thread; params[0] is the search text given by loadDatafromDB.
            return getAdapterData(params[0]);
        }

        @Override
        protected void onPostExecute(ArrayList<ModelLotwiseDispatchEntry> modelLotwiseDispatchEntrieses) {
            super.onPostExecute(modelLotwiseDispatchEntrieses);
            // Removed before the adapter is rebuilt, so onDestroy only handles tasks that are
            // still pending.
            runningTasks.remove(this);
            setAdapterData(modelLotwiseDispatchEntrieses);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public void setPagerSelectedIndex() {
        // Records the current page so that the next reload's attachPageItems reopens it.
        lastSelectedPagerIndex = pager.getCurrentItem();
    }

}
