/*
 * Shows registered farmers as swipeable pages and lets the user search them, add one, or go back.
 * Every reload goes through setFarmerListAdapter, which starts a LoadDataTask. The task shows a
 * blocking progress dialog, queries the database on a pool thread, then rebuilds the pager adapter
 * on the UI thread. Pending tasks are tracked in runningTasks so onDestroy can cancel them and
 * close their dialogs. vehicleList holds the latest query result, so a page position can be mapped
 * back to a farmer. lastSelectedPagerIndex is saved before opening registration, so a later reload
 * returns to the same page.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.ViewFarmerPagerAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.widgets.CirclePageIndicator;
import com.fenvivio.msp.pc.utils.Constants;

import java.io.Serializable;
import java.util.ArrayList;

public class ViewFarmerActivity extends AppCompatActivity {

    private TextView                txtFirstName,txtMobileNo,txtRegistrationNo,txtstatus,txtTitleBarText;
    private ImageView               imgTitleAdd;
    private SearchView                 imgTitleSearch;
    private ViewPager               pager;
    private CirclePageIndicator     pageIndicator;
    /**
     * Latest query result, written on the background thread by getAdapterData. Positions in this
     * list match the pages of the adapter built from it.
     */
    private ArrayList<ModelFarmerRegistration> vehicleList = null;
    private AppPreferences          preferences = null;
    /**
     * Page to restore after each reload. It is only updated by setPagerSelectedIndex, so plain
     * searches reuse the last saved value.
     */
    private int                     lastSelectedPagerIndex = 0;
    /**
     * Tasks started but not yet delivered. Searching again before one finishes adds another, so
     * several tasks can be pending at once.
     */
    private final ArrayList<LoadDataTask> runningTasks = new ArrayList<>();
    ImageButton btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_view_farmers);

        // Preferences must exist before initUI, which reads the language from them.
        preferences = new AppPreferences(this);
        // The title bar must be set up before initUI, because setupDataLanguageSpecific writes
        // into txtTitleBarText and the reload reads the SearchView query.
        initActionBar();
        initUI();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The current query is reused so that returning from another screen keeps the user's
        // filter applied.
        if (requestCode == Constants.RequestCode.FARMER_REGISTRATION_ACTIVITY_REQ) {
            // Repopulate farmer Pager with latest data after adding new farmer
            setFarmerListAdapter(imgTitleSearch.getQuery().toString());

        }else {
            setFarmerListAdapter(imgTitleSearch.getQuery().toString());
        }
    }


    private void initActionBar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_view_farmers);
        setSupportActionBar(toolbar);

        // The custom layout replaces the default title. Its views are looked up through
        // getCustomView, not through the activity layout.
        getSupportActionBar().setCustomView(R.layout.layout_view_farmers_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        txtTitleBarText = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.layout_vehicle_list_title_bar_txt_title);
        imgTitleAdd     = (ImageView) getSupportActionBar().getCustomView().findViewById(R.id.layout_vehicle_list_title_bar_img_add);
        imgTitleSearch = (SearchView) getSupportActionBar().getCustomView().findViewById(R.id.layout_vehicle_list_title_bar_img_search);
        btnBack  =  (ImageButton)getSupportActionBar().getCustomView().findViewById((R.id.layout_button_back));
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imgTitleAdd.setOnClickListener(onAddClickListener);
        imgTitleSearch.setSelected(false);

        imgTitleSearch.setMaxWidth(android.R.attr.width);
        imgTitleSearch.setIconified(true);
        // Typed search text is shown in capitals.
        imgTitleSearch.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        imgTitleSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String newText) {
                setFarmerListAdapter(newText);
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
                // Closing the search view reloads all farmers with an empty query.
                setFarmerListAdapter(String.valueOf(""));
                return false;
            }
        });

        // Attaches the searchable configuration that the system holds for this activity.
        imgTitleSearch.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }


    private void initUI() {


        txtFirstName    = (TextView) findViewById(R.id.layout_view_farmer_header_txt_first_name);
        txtMobileNo     = (TextView) findViewById(R.id.layout_view_farmer_header_txt_mobile_no);
        txtRegistrationNo =(TextView)findViewById(R.id.layout_view_farmer_header_txt_tac_id);
        txtstatus =(TextView) findViewById(R.id.layout_view_farmer_header_txt_status);
        pager           = (ViewPager) findViewById(R.id.layout_view_farmer_pager);
        pageIndicator   = (CirclePageIndicator) findViewById(R.id.layout_view_farmer_pager_indicator);

        // Labels are set before the first load.
        setupDataLanguageSpecific(preferences.getLanguage());
        setFarmerListAdapter(String.valueOf(""));
    }

    View.OnClickListener onAddClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Records the visible page before leaving, so the reload in onActivityResult lands on
            // the same farmer.
            setPagerSelectedIndex();
            Intent intent = new Intent(ViewFarmerActivity.this,FarmerRegistrationActivity.class);
            startActivityForResult(intent, Constants.RequestCode.FARMER_REGISTRATION_ACTIVITY_REQ);
        }
    };

    /**
     * Opens the chosen farmer in the registration screen as a Serializable extra under "_obj",
     * then closes this screen. The position is valid only while vehicleList is the list the pager
     * shows.
     */
    AdapterView.OnItemClickListener onFarmerSelectedListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            Intent intent = new Intent(ViewFarmerActivity.this, FarmerRegistrationActivity.class);
            intent.putExtra("_obj", (Serializable) vehicleList.get(position));
            startActivity(intent);
            finish();
        }
    };


    private void setAdapterData(ArrayList<ModelFarmerRegistration> _dataList) {

        ViewFarmerPagerAdapter pagerAdapter = new ViewFarmerPagerAdapter(getSupportFragmentManager(), _dataList );
        pager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(pager);
        // ViewPager clamps the index to the page count. A saved index of 5 with only 3 results
        // therefore shows the last page.
        pager.setCurrentItem(lastSelectedPagerIndex);
    }

    private ArrayList<ModelFarmerRegistration> getAdapterData(String actionSearch) {

        // Runs off the UI thread. The third argument is passed as false to the database query.
        vehicleList = DatabaseUtils.getInstance().getAllFarmers(this, actionSearch, false);
        return  vehicleList;
    }

    private void loadDatafromDB(String actionSearch) {

        LoadDataTask task = new LoadDataTask();
        runningTasks.add(task);
        // THREAD_POOL_EXECUTOR lets overlapping searches run in parallel rather than queueing
        // behind each other. Whichever task finishes last sets the pager.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, actionSearch);
    }

    /**
     * Asynchronous Task for fetching the farmer list from the database
     *
     */
    private class LoadDataTask extends AsyncTask< String, Void, ArrayList<ModelFarmerRegistration>> {

        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(ViewFarmerActivity.this);
            progressDialog.setMessage("Please wait...");
            // Not cancelable, so the user cannot interact with the pager while data loads.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected ArrayList<ModelFarmerRegistration>  doInBackground(String... params) {
            return getAdapterData(params[0]);
        }

        @Override
        protected void onPostExecute(ArrayList<ModelFarmerRegistration> _dataList) {
            super.onPostExecute(_dataList);
            // Removes the task before touching the UI, so onDestroy no longer tries to dismiss
            // this task's dialog.
            runningTasks.remove(this);
            setAdapterData(_dataList);
            // Close progressDialog
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    private void setFarmerListAdapter(String actionSearch) {

        loadDatafromDB(actionSearch);
    }

    /**
     * Language 1 and -1 (unset) give the same English labels. Language 2 also sets the
     * registration-number and status headers. Any other value leaves the texts from the layout.
     */
    private void  setupDataLanguageSpecific(int _language)
    {
        if (_language != -1)
        {
            if (_language == 1)
            {
                txtTitleBarText.setText(R.string.view_farmer_title);
                txtFirstName.setText(R.string.str_farmer_registration_en_lbl_first_name);
                txtMobileNo.setText(R.string.str_farmer_registration_en_lbl_mobile_no);
            }
            else if (_language == 2)
            {
                txtTitleBarText.setText(R.string.view_farmer_mar_title);
                txtFirstName.setText(R.string.str_farmer_registration_mar_lbl_first_name);
                txtRegistrationNo.setText(R.string.view_farmer_header_lbl_reg_id_mar);
                txtstatus.setText(R.string.str_view_farmer_header_mar_lbl_status);
                txtMobileNo.setText(R.string.str_farmer_registration_mar_lbl_mobile_no);
            }
        }
        else
        {
            txtTitleBarText.setText(R.string.view_farmer_title);
            txtFirstName.setText(R.string.str_farmer_registration_en_lbl_first_name);
            txtMobileNo.setText(R.string.str_farmer_registration_en_lbl_mobile_no);
        }
    }

    @Override
    protected void onDestroy() {
        for (LoadDataTask task : runningTasks) {
            // With false, a running query is not interrupted, but AsyncTask then skips
            // onPostExecute. The pager is not rebuilt on a destroyed activity.
            task.cancel(false);
            // Dialogs of cancelled tasks are dismissed here, because their onPostExecute will not
            // run to do it.
            if (task.progressDialog != null && task.progressDialog.isShowing()) {
                task.progressDialog.dismiss();
            }
        }
        runningTasks.clear();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }


    public void setPagerSelectedIndex() {
        lastSelectedPagerIndex = pager.getCurrentItem();
    }

}
