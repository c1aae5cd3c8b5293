/*
 * Shows locally stored lots as swipeable pages with a dot indicator, filtered by the query typed
 * in the toolbar SearchView. Every reload (on create, on resume, on search submit and on returning
 * from another activity) starts a LoadLotDataTask. The task shows a blocking progress dialog,
 * queries DatabaseUtils.getAllNewLots off the main thread, and then builds a fresh pager adapter
 * on the main thread. After each reload the pager returns to the page recorded by
 * setPagerSelectedIndex. Unfinished tasks are tracked so onDestroy can cancel them and close their
 * dialogs.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.ViewNewLotPagerAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelNewLot;
import com.fenvivio.msp.pc.widgets.CirclePageIndicator;

import java.util.ArrayList;

public class ViewNewLotListActivity extends AppCompatActivity {

    private TextView txtTitleBarText;
    private ImageView imgTitleAdd;
    private SearchView imgTitleSearch;

    private ViewPager pager;
    private CirclePageIndicator pageIndicator;

    ImageButton btnBack;
    ArrayList<ModelNewLot> lotList;
    AppPreferences preferences;

    /**
     * Page to return to after each reload; it changes only when setPagerSelectedIndex is called.
     */
    private int lastSelectedPagerIndex = 0;
    /**
     * Tasks started but not yet finished: added in loadDatafromDB and removed in onPostExecute,
     * both on the main thread, so the list needs no locking.
     */
    private final ArrayList<LoadLotDataTask> runningTasks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_new_lot_list);

        preferences = new AppPreferences(this);
        // initActionBar assigns imgTitleSearch, which onResume and onActivityResult read, so it
        // has to run in onCreate before those callbacks.
        initActionBar();
        initUI();
    }

    @Override
    protected void onDestroy() {
        for (LoadLotDataTask task : runningTasks) {
            // With cancel(false) doInBackground still finishes, but AsyncTask then calls
            // onCancelled instead of onPostExecute, so the task would never dismiss its own
            // dialog; it is dismissed here instead so no dialog window outlives the activity.
            task.cancel(false);
            if (task.progressDialog != null && task.progressDialog.isShowing()) {
                task.progressDialog.dismiss();
            }
        }
        runningTasks.clear();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming reloads the list with the query now in the search view, so the current filter is
        // kept.
        setLotListAdapter(imgTitleSearch.getQuery().toString());
    }

    private void initUI() {
        pager = (ViewPager) findViewById(R.id.layout_view_new_lot_pager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.layout_view_new_lot_list_pager_indicator);
        setLotListAdapter(new String());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches reload with the current search text, so any returning request refreshes
        // the list with the filter kept.
        if(requestCode == 4345)
            setLotListAdapter(imgTitleSearch.getQuery().toString());
        else
            setLotListAdapter(imgTitleSearch.getQuery().toString());
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_view_lots_new);
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(R.layout.layout_view_farmers_title_bar);
        // DISPLAY_SHOW_CUSTOM alone turns off the default title, so only the inflated title bar
        // layout is shown.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        txtTitleBarText = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.layout_vehicle_list_title_bar_txt_title);
        imgTitleAdd = (ImageView) getSupportActionBar().getCustomView().findViewById(R.id.layout_vehicle_list_title_bar_img_add);
        imgTitleSearch = (SearchView) getSupportActionBar().getCustomView().findViewById(R.id.layout_vehicle_list_title_bar_img_search);

        btnBack = (ImageButton) getSupportActionBar().getCustomView().findViewById(R.id.layout_button_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        txtTitleBarText.setText("View Advanced Lots");
        imgTitleAdd.setVisibility(View.GONE);
        imgTitleSearch.setSelected(false);
        imgTitleSearch.setMaxWidth(android.R.attr.width);
        imgTitleSearch.setIconified(true);
        // Typed letters are capitalised as the user enters them.
        imgTitleSearch.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        imgTitleSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String keyword) {
                setLotListAdapter(keyword);
                // Returning false tells the SearchView the event was not consumed, so it also runs
                // its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Typing alone does not filter; the list changes only on submit.
                return false;
            }
        });

        imgTitleSearch.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return false;
            }
        });

        imgTitleSearch.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    private void setLotListAdapter(String searchText) {
        loadDatafromDB(searchText);
    }

    /**
     * One list load: the dialog appears before the query, and the result replaces the pager
     * adapter on the main thread.
     */
    private class LoadLotDataTask extends AsyncTask<String, Void, ArrayList<ModelNewLot>> {
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ViewNewLotListActivity.this);
            progressDialog.setMessage("Please wait...");
            // A non-cancelable dialog keeps the user from using the screen until the load
            // finishes.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected ArrayList<ModelNewLot> doInBackground(String... strings) {
            // loadDatafromDB always passes exactly one query string, so index 0 is the search
            // text.
            return getAdapterData(strings[0]);
        }

        @Override
        protected void onPostExecute(ArrayList<ModelNewLot> modelNewLots) {
            super.onPostExecute(modelNewLots);
            // The finished task leaves runningTasks before the UI is updated, so onDestroy will
            // not touch it again.
            runningTasks.remove(this);
            setAdapterData(modelNewLots);
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    private void loadDatafromDB(String query) {
        LoadLotDataTask task = new LoadLotDataTask();
        runningTasks.add(task);
        // The thread pool executor lets several loads run at once, each with its own dialog; each
        // one installs its result as it finishes, so the load that finishes last decides what is
        // shown.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, query);
    }

    private ArrayList<ModelNewLot> getAdapterData(String searchKey) {
        // Runs on the background thread and also stores the result in lotList.
        lotList = DatabaseUtils.getAllNewLots(ViewNewLotListActivity.this, searchKey);
        return lotList;
    }

    private void setAdapterData(ArrayList<ModelNewLot> modelNewLots) {
        // A new adapter is built on every load rather than updating the old one.
        ViewNewLotPagerAdapter adapter = new ViewNewLotPagerAdapter(getSupportFragmentManager(), modelNewLots);
        pager.setAdapter(adapter);
        pageIndicator.setViewPager(pager);
        // Restores the remembered page; ViewPager clamps an index past the new page count to the
        // last page.
        pager.setCurrentItem(lastSelectedPagerIndex);
    }

    /**
     * Records the page now shown so the next reload (for example after a search or resume) returns
     * to it.
     */
    public void setPagerSelectedIndex() {
        lastSelectedPagerIndex = pager.getCurrentItem();
    }
}
