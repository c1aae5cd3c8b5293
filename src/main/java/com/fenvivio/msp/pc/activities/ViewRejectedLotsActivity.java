/*
 * Shows the rejected lots of the current centre in a paged view, filtered by a season spinner, a
 * status spinner and a title-bar search. Startup runs onCreate, then setupActionBar, then initUI,
 * then setupData, which fills the season spinner. Picking a season rebuilds the status spinner,
 * and picking a status reads the local database; if that returns nothing and the network is up,
 * the lots are fetched from the server and the success callback re-reads the database. Background
 * loads are tracked in two lists so onDestroy can cancel them and close their progress dialogs.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.adapters.LotRejectionPagerAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelDatePicker;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.models.ModelLotRejectionDetails;
import com.fenvivio.msp.pc.models.ModelStatus;
import com.fenvivio.msp.pc.models.ViewDataModel;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.ViewDataTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;
import com.fenvivio.msp.pc.widgets.CirclePageIndicator;

import java.util.ArrayList;

public class ViewRejectedLotsActivity extends AppCompatActivity implements OnSMSReceiveListener {

    /**
     * Index into seasonId chosen by setupspinner; setupData uses it as the season spinner's
     * starting selection.
     */
    int position;
    private ViewPager pager = null;
    private CirclePageIndicator pageIndicator = null;
    /**
     * Page that attachPageItems reopens after every adapter swap; it changes only through
     * setPagerSelectedIndex.
     */
    private int lastSelectedPagerIndex = 0;
    /**
     * Each task is added before it starts and removes itself in onPostExecute, so these lists hold
     * the tasks still in flight when onDestroy runs.
     */
    private final ArrayList<LoadDataTask> runningLoadTasks = new ArrayList<>();
    private final ArrayList<SelectDataTask> runningSelectTasks = new ArrayList<>();
    private ImageView imgTitleSync = null;
    /**
     * Last list read by getdataforviewrejectedLots. It is written on the UI thread by the status
     * listener and onActivityResult, and on a worker thread by getAdapterViewData.
     */
    ArrayList<ModelLotRejectionDetails> adapterlist;
    private AppPreferences preferences = null;
    private Spinner spnSeasonId;
    private Spinner spnStatus;
    private SearchView imgTitleSearch = null;
    private TextView txtTitleBarText = null;
    private ImageButton titleBarBtnBack = null;
    private TextView txtHeaderFarmerId = null;
    private TextView txtHeaderLotID = null;
    private TextView txtHeaderCommodity = null;
    private TextView txtHeaderNoOfBags = null;
    private TextView txtHeaderStatus = null;
    private TextView txtHeaderQty = null;
    private String str_lot_collection_en_submit_success_msg;
    /**
     * Last result delivered to the pager by either LoadDataTask or SelectDataTask.
     */
    private ArrayList<ModelLotRejectionDetails> list;
    private ModelDatePicker modelStartDate = null;
    private ModelDatePicker modelEndDate = null;
    /**
     * Last query submitted in the search view; refreshAdapter reuses it so a refresh keeps the
     * same text filter.
     */
    private String inputSearchText = new String();
    /**
     * Season spinner entries. Index 0 is the "-Select-" placeholder, then the seasons from the
     * database, and possibly the preference season appended by setupspinner.
     */
    ArrayList<String> seasonId;
    /**
     * The current season, the status shown in the spinner, and the status code sent to the server.
     * initUI starts them at the preference season, "ALL Status" and "AS".
     */
    String str_season_id;
    String str_status;
    String str_status_value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // preferences must exist before setupActionBar reads the centre ID. setupActionBar must
        // also assign txtTitleBarText before initUI's language setup writes to it.
        setContentView(R.layout.layout_gate_entry_pages);
        preferences = new AppPreferences(this);
        setupActionBar();
        initUI();
    }

    @Override
    protected void onDestroy() {
        // Clears the app-wide SMS listener only if it still points to this activity, so a listener
        // registered by another screen is left in place.
        if (UMPPCPaddyProApp.getOnSMSReceiveListener() == this)
            UMPPCPaddyProApp.setOnSMSReceiveListener(null);
        for (LoadDataTask task : runningLoadTasks) {
            // cancel(false) lets a running doInBackground finish, but a cancelled AsyncTask skips
            // onPostExecute. The dialog therefore has to be dismissed here or it would outlive the
            // activity.
            task.cancel(false);
            if (task.progressDialog != null && task.progressDialog.isShowing()) {
                task.progressDialog.dismiss();
            }
        }
        for (SelectDataTask task : runningSelectTasks) {
            task.cancel(false);
            if (task.progressDialog != null && task.progressDialog.isShowing()) {
                task.progressDialog.dismiss();
            }
        }
        // Emptying the lists after cancelling drops the references to tasks of a destroyed
        // activity.
        runningLoadTasks.clear();
        runningSelectTasks.clear();
        super.onDestroy();
    }

    private void setupActionBar() {
        Toolbar toolBar = findViewById(R.id.toolbar_home);
        setSupportActionBar(toolBar);
        getSupportActionBar().setCustomView(R.layout.layout_gate_entry_pages_title_bar);
        getSupportActionBar().setDisplayOptions(androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        txtTitleBarText = getSupportActionBar().getCustomView().findViewById(R.id.layout_home_title_bar_txt_title);
        imgTitleSync = getSupportActionBar().getCustomView().findViewById(R.id.layout_home_title_bar_img_sync);
        // The sync icon is hidden here, although its click listener is still attached a few lines
        // below.
        imgTitleSync.setVisibility(View.GONE);
        imgTitleSearch = getSupportActionBar().getCustomView().findViewById(R.id.layout_home_title_bar_img_search);
        txtTitleBarText.setText(getResources().getString(R.string.str_view_lot_rejection_en_title));
        titleBarBtnBack = getSupportActionBar().getCustomView().findViewById(R.id.layout_home_title_bar_txt_title_bar_btn_back);
        imgTitleSync.setOnClickListener(onSyncClickListener);
        titleBarBtnBack.setOnClickListener(onBackClickListener);
        imgTitleSearch.setSelected(false);
        imgTitleSearch.setMaxWidth(android.R.attr.width);
        imgTitleSearch.setIconified(true);
        // Characters typed into the search view are auto-capitalised.
        imgTitleSearch.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        SearchManager mSearchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        imgTitleSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The query is kept for refreshAdapter and passed to LoadDataTask, which searches
                // by text alone and ignores the season and status spinners. Returning false leaves
                // the SearchView's default submit handling in place.
                inputSearchText = query;
                loadDatafromDB(query);
                return false;
            }

            //as the user types
            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        imgTitleSearch.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return false;
            }
        });
        // Links the search view to the searchable configuration of this activity's own component.
        imgTitleSearch.setSearchableInfo(mSearchManager.getSearchableInfo(getComponentName()));
        // Appends the centre ID to the title. setupDataLanguageSpecific later rewrites the title
        // for the three language values it handles.
        String titleBarText = txtTitleBarText.getText() + " - " + preferences.getCenterID();
        txtTitleBarText.setText(titleBarText);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    private void initUI() {
        txtHeaderLotID = findViewById(R.id.layout_gate_entry_list_header_txt_lot_id);
        txtHeaderCommodity = findViewById(R.id.layout_gate_entry_list_header_txt_comm);
        txtHeaderNoOfBags = findViewById(R.id.layout_gate_entry_list_header_txt_no_of_bags);
        txtHeaderStatus = findViewById(R.id.layout_gate_entry_list_header_txt_status);
        txtHeaderFarmerId = findViewById(R.id.layout_gate_entry_list_header_txt_farmer_id_no);
        txtHeaderQty = findViewById(R.id.layout_gate_entry_list_header_txt_qty);
        spnSeasonId = findViewById(R.id.spn_view_dipatch_season_id);
        spnStatus = findViewById(R.id.spn_view_dispatch_status);
        // The header TextViews must be looked up before this call, because it sets their labels.
        setupDataLanguageSpecific(preferences.getLanguage());
        pager = findViewById(R.id.layout_gate_entry_list_pager);
        pageIndicator = findViewById(R.id.layout_gate_entry_list_pager_indicator);
        str_season_id = preferences.getSeasonId();
        // These defaults match the spinner entry "ALL Status", which the status listener maps to
        // the code "AS".
        str_status = "ALL Status";
        str_status_value = "AS";
        // Runs last because setupspinner compares against str_season_id, which is assigned just
        // above.
        setupData();
    }

    private void setupData() {
        // getSeasonId builds the list before setupspinner searches it. setupspinner may append to
        // the list, so the array is copied only afterwards.
        getSeasonId();
        setupspinner();
        String text[] = new String[seasonId.size()];
        String m_data[] = seasonId.toArray(text);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, m_data);
        spnSeasonId.setAdapter(adapter);
        // The listener is attached after this selection. A spinner still reports its selection
        // once it is laid out, so the season listener runs for this starting position as well.
        spnSeasonId.setSelection(position);
        spnSeasonId.setOnItemSelectedListener(OnspnseasonIDclicklistner);
    }

    private void getSeasonId() {
        seasonId = new ArrayList<>();
        ArrayList<ModelLot> list = DatabaseUtils.getSeasonForMarket(this, preferences.getCenterID());
        // The placeholder at index 0 is what both spinner listeners treat as "nothing chosen".
        seasonId.add("-Select-");
        for (ModelLot item : list) {
            seasonId.add(item.getSeasonId());
        }
    }

    /**
     * The value -1 and KEY_ENGLISH give the same English labels, and KEY_MARATHI gives Marathi
     * labels. Any other value leaves the layout's labels and the title from setupActionBar
     * unchanged. In each branch the title ends up as the rejection title plus " - " plus the
     * centre ID.
     */
    private void setupDataLanguageSpecific(int language) {
        String titleBarText = "";
        if (language == -1) {
            //ENGLISH
            txtTitleBarText.setText(R.string.str_home_en_title);
            txtHeaderFarmerId.setText(R.string.str_home_en_lbl_id_number);
            txtHeaderLotID.setText("Lot Ref No");
            txtHeaderCommodity.setText(R.string.str_home_en_lbl_commodity);
            txtHeaderNoOfBags.setText(R.string.str_home_en_lbl_no_of_bags);
            txtHeaderQty.setText(R.string.str_home_en_lbl_total_qty);
            txtHeaderStatus.setText(R.string.str_home_en_header_status);
            titleBarText = getResources().getString(R.string.str_view_lot_rejection_en_title) + " - " + preferences.getCenterID();
            str_lot_collection_en_submit_success_msg = getResources().getString(R.string.str_lot_collection_en_submit_success_msg);
            txtTitleBarText.setText(titleBarText);
        } else if (language == Constants.Language.KEY_ENGLISH) {
            //ENGLISH
            txtTitleBarText.setText(R.string.str_home_en_title);
            txtHeaderFarmerId.setText(R.string.str_home_en_lbl_id_number);
            txtHeaderLotID.setText("Lot Ref No");
            txtHeaderCommodity.setText(R.string.str_home_en_lbl_commodity);
            txtHeaderNoOfBags.setText(R.string.str_home_en_lbl_no_of_bags);
            txtHeaderQty.setText(R.string.str_home_en_lbl_total_qty);
            txtHeaderStatus.setText(R.string.str_home_en_header_status);
            titleBarText = getResources().getString(R.string.str_view_lot_rejection_en_title) + " - " + preferences.getCenterID();
            str_lot_collection_en_submit_success_msg = getResources().getString(R.string.str_lot_collection_en_submit_success_msg);
            txtTitleBarText.setText(titleBarText);
        } else if (language == Constants.Language.KEY_MARATHI) {
            //MARATHI
            txtTitleBarText.setText(R.string.str_home_mar_title);
            txtHeaderFarmerId.setText(R.string.str_home_mar_lbl_id_number);
            txtHeaderLotID.setText(R.string.str_home_mar_lbl_lot_id);
            txtHeaderCommodity.setText(R.string.str_home_mar_lbl_commodity);
            txtHeaderNoOfBags.setText(R.string.str_home_mar_lbl_no_of_bags);
            txtHeaderQty.setText(R.string.str_home_mar_lbl_total_qty);
            txtHeaderStatus.setText(R.string.str_home_mar_header_status);
            titleBarText = getResources().getString(R.string.str_view_lot_rejection_mar_title) + " - " + preferences.getCenterID();
            // The Marathi branch loads the same English success-message string as the other two
            // branches.
            str_lot_collection_en_submit_success_msg = getResources().getString(R.string.str_lot_collection_en_submit_success_msg);
            txtTitleBarText.setText(titleBarText);
        }
    }

    /**
     * Both date arguments are ignored; it just runs the text search with an empty query.
     */
    private void setPagerAdapter(String startDate, String endDate) {
        loadDatafromDB(new String());
    }

    private void attachPageItems(ArrayList<ModelLotRejectionDetails> itemList) {
        // A new adapter is built on each call. The indicator is then rebound to it, and the saved
        // page index is restored.
        LotRejectionPagerAdapter adapter = new LotRejectionPagerAdapter(getSupportFragmentManager(), itemList);
        this.pager.setAdapter(adapter);
        this.pageIndicator.setViewPager(pager);
        this.pager.setCurrentItem(lastSelectedPagerIndex);
    }

    /**
     * Only shows a dialog and starts no upload. A non-empty list reports that the network is
     * unavailable; a null or empty list reports "No Local Lots To Sync".
     */
    private void executeSyncProcess(ArrayList<ModelLotRejectionDetails> unSyncedItemList) {
        if (unSyncedItemList != null && unSyncedItemList.size() > 0) {
            DialogUtils.getSimpleDialog(this, R.string.str_view_lot_rejection_en_title, R.string.app_err_network_unavailable).show();
        } else {
            DialogUtils.getSimpleDialog(this, R.string.str_view_lot_rejection_en_title, "No Local Lots To Sync").show();
        }
    }

    View.OnClickListener onSyncClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Switches the icon's level-list drawable to level 1.
            imgTitleSync.setImageLevel(1);
            ArrayList<ModelLotRejectionDetails> unSyncedItemList = new ArrayList<>();
            // Any exception here is swallowed and leaves the empty list, so the user sees the "No
            // Local Lots To Sync" message.
            try {
                unSyncedItemList = DatabaseUtils.getNonSyncedRejectedLots(ViewRejectedLotsActivity.this);
            } catch (Exception e) {
            }
            executeSyncProcess(unSyncedItemList);
        }
    };

    AdapterView.OnItemSelectedListener OnspnseasonIDclicklistner = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int spinnerposition, long l) {
            // Position 0 is the placeholder, and choosing it hides the status spinner.
            if (spinnerposition != 0) {
                spnStatus.setVisibility(View.VISIBLE);
                // Status entries are "-Select-" at 0, "ALL Status" at 1, then the status names
                // stored in the database under the code "RLOT".
                ArrayList<String> statusNames = new ArrayList<>();
                statusNames.add(0, "-Select-");
                statusNames.add(1, "ALL Status");
                ArrayList<ModelStatus> list = DatabaseUtils.getStatusForSeason(ViewRejectedLotsActivity.this, "RLOT");
                for (ModelStatus modelstatus : list) {
                    statusNames.add(modelstatus.getStatusName());
                }
                ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(ViewRejectedLotsActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, statusNames);
                spnStatus.setAdapter(statusAdapter);
                spnStatus.setOnItemSelectedListener(Onspnsatusclicklistner);
                // The status is preselected as "ALL Status" only when the chosen season equals
                // str_season_id, which fires the status listener and loads data. str_season_id
                // updates after every status pick, so returning to that season auto-loads again.
                if (str_season_id.equals(spnSeasonId.getSelectedItem())) {
                    spnStatus.setSelection(1);
                }
            } else if (spinnerposition == 0) {
                spnStatus.setVisibility(View.GONE);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };


    AdapterView.OnItemSelectedListener Onspnsatusclicklistner = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int spinnerposition, long l) {
            // Both spinner values are copied even when the status position is 0.
            str_season_id = spnSeasonId.getSelectedItem().toString();
            str_status = spnStatus.getSelectedItem().toString();
            // "ALL Status" maps to the code "AS". Any other name is turned into its code by a
            // database lookup.
            if (str_status == "ALL Status") {
                str_status_value = "AS";
            } else {
                str_status_value = DatabaseUtils.getStatusValueForStatusName(ViewRejectedLotsActivity.this, spnStatus.getSelectedItem().toString());
            }
            if (spinnerposition != 0) {
                // The local query filters by the status display name, while the server request
                // below uses the status code.
                adapterlist = DatabaseUtils.getdataforviewrejectedLots(ViewRejectedLotsActivity.this, new String(), str_season_id, str_status);
                if (adapterlist.isEmpty()) {
                    if (Utils.isNetworkAvailable(ViewRejectedLotsActivity.this)) {
                        // Local data is empty, so the lots are requested from the server. On
                        // success the request path re-reads the database through refreshAdapter.
                        executeFetchDataProcess(new ModelLot(str_season_id, str_status_value, "VRL"));
                    } else {
                        DialogUtils.getSimpleDialog(ViewRejectedLotsActivity.this, R.string.app_name, "No Network Available").show();
                        // Resetting the season spinner to its placeholder also hides the status
                        // spinner through the season listener.
                        spnStatus.setSelection(0);
                        spnSeasonId.setSelection(0);
                    }
                } else {
                    setAdapterData(adapterlist);
                }
            } else {
                // Picking the "-Select-" status clears the pager.
                ArrayList<ModelLotRejectionDetails> emptyList = new ArrayList<>();
                emptyList.clear();
                setAdapterData(emptyList);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Registers this activity for SMS transaction callbacks when control returns from
            // another screen. Any exception here is ignored.
            UMPPCPaddyProApp.setOnSMSReceiveListener(this);
        } catch (Exception e) {
        }
        // For request code 43749 it repeats the status listener's load: local database first, then
        // the server if the database returns nothing.
        if (requestCode == 43749) {
            adapterlist = DatabaseUtils.getdataforviewrejectedLots(this, new String(), str_season_id, str_status);
            if (adapterlist.isEmpty()) {
                if (Utils.isNetworkAvailable(this)) {
                    executeFetchDataProcess(new ModelLot(str_season_id, str_status_value, "VRL"));
                } else {
                    DialogUtils.getSimpleDialog(this, R.string.app_name, "Please Perform Download Transaction").show();
                    spnStatus.setSelection(0);
                    spnSeasonId.setSelection(0);
                }
            } else {
                setAdapterData(adapterlist);
            }
        }
    }

    /**
     * Joins the picker's year, month and day with hyphens and no zero padding, so month 3 and day
     * 7 end in "-3-7".
     */
    private String getDate(ModelDatePicker picker) {
        StringBuilder date = new StringBuilder();
        return date.append(picker.getYear()).append("-").append(picker.getMonth()).append("-").append(picker.getDay()).toString();
    }

    @Override
    public void onMessageReceive(int TC) {
        // Only the listed transaction codes cause a reload. The callback may arrive off the main
        // thread, and an AsyncTask has to be started on the main thread, hence runOnUiThread.
        if (TC == 9056 || TC == 9057 || TC == 9027 || TC == 938 || TC == 9003 || TC == 924) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Passes a null search text, whereas setPagerAdapter passes an empty string.
                    loadDatafromDB(null);
                }
            });
        }
    }

    View.OnClickListener onBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    /**
     * Runs the text search off the UI thread behind a progress dialog that cannot be cancelled.
     */
    private class LoadDataTask extends AsyncTask<String, Void, ArrayList<ModelLotRejectionDetails>> {
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ViewRejectedLotsActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected ArrayList<ModelLotRejectionDetails> doInBackground(String... params) {
            // params[0] is the search text given to loadDatafromDB.
            return getAdapterData(params[0]);
        }

        @Override
        protected void onPostExecute(ArrayList<ModelLotRejectionDetails> result) {
            super.onPostExecute(result);
            // The task leaves the tracking list before touching the views, so onDestroy does not
            // try to cancel a task that has already finished.
            runningLoadTasks.remove(this);
            setAdapterData(result);
            // Kept only as the last displayed result; nothing in the shown code reads it back.
            list = result;
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    private ArrayList<ModelLotRejectionDetails> getAdapterData(String inputSearchText) {
        return DatabaseUtils.getrejectedLots(this, inputSearchText);
    }

    /**
     * Every path that changes the pager contents goes through this method.
     */
    private void setAdapterData(ArrayList<ModelLotRejectionDetails> itemList) {
        attachPageItems(itemList);
    }

    private void loadDatafromDB(String input) {
        LoadDataTask task = new LoadDataTask();
        // The task is tracked before it starts. It runs on the thread pool, so when several loads
        // overlap, the pager shows whichever one finishes last.
        runningLoadTasks.add(task);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, input);
    }

    /**
     * Stores the current page so that the next attachPageItems call reopens the pager on it.
     */
    public void setPagerSelectedIndex() {
        this.lastSelectedPagerIndex = pager.getCurrentItem();
    }

    /**
     * Sends the season and status request through ViewDataTask. The callback shows a blocking
     * dialog in onStart and dismisses it in onComplete.
     */
    public void executeFetchDataProcess(final ModelLot modelLotSubmission) {
        ViewDataTask viewDataTask = new ViewDataTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(ViewRejectedLotsActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int percent, int type) {

            }

            @Override
            public void onComplete(Object object) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (object != null) {
                    ViewDataModel model = (ViewDataModel) object;
                    // Only a response with transaction code 1084 refreshes the pager from the
                    // database. Any other result only closes the dialog.
                    if (model != null && model.getTransCode() == 1084) {
                        refreshAdapter();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // When the user is not logged in or the server is down, the business socket is
                // reset and the request is retried through the route process. The retry uses the
                // current fields rather than the original argument.
                if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    NetworkUtils.resetBusinessSocket();
                    excuteFecthDataRouteProcess(new ModelLot(str_season_id, str_status_value, "VRL"));
                } else if (errorCode == 542) {
                    // A message that is empty or reads "null" is dropped. For example, "null"
                    // produces a dialog showing only the logout notice, and confirming it logs the
                    // user out.
                    if (!TextUtils.isEmpty(errorMsg) && !errorMsg.equalsIgnoreCase("null")) {
                        errorMsg = errorMsg;
                    } else {
                        errorMsg = "";
                    }
                    errorMsg = errorMsg + "\n LOGGING OUT OF APPLICATION..!!";
                    DialogUtils.getSimpleDialog(ViewRejectedLotsActivity.this, R.string.app_name,
                            errorMsg, new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean status) {
                                    if (status) {
                                        Utils.logoutFromApplication(ViewRejectedLotsActivity.this);
                                    }
                                }
                            }).show();
                } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    // The retry dialog resets the socket and sends the same request again if the
                    // network is available.
                    DialogUtils.getSimpleDialog(ViewRejectedLotsActivity.this, R.string.app_name, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean status) {
                            if (status) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(ViewRejectedLotsActivity.this)) {
                                    executeFetchDataProcess(new ModelLot(str_season_id, str_status_value, "VRL"));
                                } else {
                                    DialogUtils.getSimpleDialog(ViewRejectedLotsActivity.this, R.string.app_name, "No Network Available").show();
                                }
                            }
                        }
                    }).show();
                } else if (errorCode == 910) {
                    // Code 910 means no data for the season; confirming the dialog clears the
                    // pager.
                    DialogUtils.getSimpleDialog(ViewRejectedLotsActivity.this, R.string.app_name, "No Data Found For Season Id " + str_season_id, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean status) {
                            if (status) {
                                ArrayList<ModelLotRejectionDetails> emptyList = new ArrayList<>();
                                emptyList.clear();
                                setAdapterData(emptyList);
                            }
                        }
                    }).show();
                } else if (errorMsg != null && !TextUtils.isEmpty(errorMsg)) {
                    DialogUtils.getSimpleDialog(ViewRejectedLotsActivity.this, R.string.app_name, errorMsg).show();
                }
            }
        });
        viewDataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, modelLotSubmission);
    }

    /**
     * Builds a ViewDataTask whose start, progress and completion callbacks do nothing and hands
     * it, with the lot, to a RouteTask. A successful fetch on this path therefore does not refresh
     * the pager by itself.
     */
    private void excuteFecthDataRouteProcess(ModelLot ModelLotSubmission) {
        ViewDataTask viewDataTask = new ViewDataTask(this, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int percent, int type) {

            }

            @Override
            public void onComplete(Object object) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // These branches match those in executeFetchDataProcess, apart from the
                // not-logged-in and server-down case.
                if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(ViewRejectedLotsActivity.this, R.string.app_name, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean status) {
                            if (status) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(ViewRejectedLotsActivity.this)) {
                                    executeFetchDataProcess(new ModelLot(str_season_id, str_status_value, "VRL"));
                                } else {
                                    DialogUtils.getSimpleDialog(ViewRejectedLotsActivity.this, R.string.app_name, "No Network Available").show();
                                }
                            }
                        }
                    }).show();
                } else if (errorCode == 542) {
                    if (!TextUtils.isEmpty(errorMsg) && !errorMsg.equalsIgnoreCase("null")) {
                        errorMsg = errorMsg;
                    } else {
                        errorMsg = "";
                    }
                    errorMsg = errorMsg + "\n LOGGING OUT OF APPLICATION..!!";
                    DialogUtils.getSimpleDialog(ViewRejectedLotsActivity.this, R.string.app_name,
                            errorMsg, new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean status) {
                                    if (status) {
                                        Utils.logoutFromApplication(ViewRejectedLotsActivity.this);
                                    }
                                }
                            }).show();
                } else if (errorCode == 910) {
                    DialogUtils.getSimpleDialog(ViewRejectedLotsActivity.this, R.string.app_name, "No Data Found For Season Id " + str_season_id, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean status) {
                            if (status) {
                                ArrayList<ModelLotRejectionDetails> emptyList = new ArrayList<>();
                                emptyList.clear();
                                setAdapterData(emptyList);
                            }
                        }
                    }).show();
                } else if (errorMsg != null && !TextUtils.isEmpty(errorMsg)) {
                    DialogUtils.getSimpleDialog(ViewRejectedLotsActivity.this, R.string.app_name, errorMsg).show();
                }
            }
        });
        // The RouteTask has its own error handler. Code 542 shows the logout dialog; any other
        // code shows errorMsg as it is, empty or not.
        RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int percent, int type) {

            }

            @Override
            public void onComplete(Object object) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Exceptions raised while building or showing the dialogs are printed, not thrown.
                try {
                    if (errorCode == 542) {
                        if (!TextUtils.isEmpty(errorMsg) && !errorMsg.equalsIgnoreCase("null")) {
                            errorMsg = errorMsg;
                        } else {
                            errorMsg = "";
                        }
                        errorMsg = errorMsg + "\n LOGGING OUT OF APPLICATION..!!";
                        DialogUtils.getSimpleDialog(ViewRejectedLotsActivity.this, R.string.app_name,
                                errorMsg, new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean status) {
                                        if (status) {
                                            Utils.logoutFromApplication(ViewRejectedLotsActivity.this);
                                        }
                                    }
                                }).show();
                    } else {
                        DialogUtils.getSimpleDialog(ViewRejectedLotsActivity.this, R.string.app_name, errorMsg).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, viewDataTask, ModelLotSubmission);
        // SERIAL_EXECUTOR runs tasks one at a time, so this route task waits behind any earlier
        // tasks queued on it.
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    public void refreshAdapter() {
        // A null or empty search text is replaced with a new empty string before the query runs.
        String searchText = !TextUtils.isEmpty(inputSearchText) ? inputSearchText : new String();
        selectDatafromDB(searchText, str_season_id, str_status);
    }

    private void selectDatafromDB(String searchText, String seasonId, String status) {
        SelectDataTask task = new SelectDataTask();
        // Tracked like the load tasks so that onDestroy can cancel it.
        runningSelectTasks.add(task);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, searchText, seasonId, status);
    }

    /**
     * Re-reads the lots for a search text, season and status on a worker thread behind a blocking
     * dialog.
     */
    private class SelectDataTask extends AsyncTask<String, Void, ArrayList<ModelLotRejectionDetails>> {
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ViewRejectedLotsActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected ArrayList<ModelLotRejectionDetails> doInBackground(String... params) {
            // The parameters arrive in the order selectDatafromDB passes them: search text,
            // season, status.
            return getAdapterViewData(params[0], params[1], params[2]);
        }

        @Override
        protected void onPostExecute(ArrayList<ModelLotRejectionDetails> result) {
            super.onPostExecute(result);
            // The task leaves the tracking list before the result is shown.
            runningSelectTasks.remove(this);
            setAdapterData(result);
            list = result;
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    private ArrayList<ModelLotRejectionDetails> getAdapterViewData(String inputSearchText, String season, String status) {
        ArrayList<ModelLotRejectionDetails> list = DatabaseUtils.getdataforviewrejectedLots(this, inputSearchText, season, status);
        // Runs on the worker thread and overwrites the shared adapterlist field with the new
        // result.
        adapterlist = list;
        return list;
    }

    private void setupspinner() {
        // Sets position to the index of str_season_id. If the season appears more than once, the
        // last match wins.
        boolean status = false;
        for (int i = 0; i < seasonId.size(); i++) {
            if (str_season_id.equals(seasonId.get(i))) {
                position = i;
                status = true;
            }
        }
        // If the season is not in the list, the preference season is appended and selected. For
        // example, "-Select-", A, B plus a missing preference season C becomes a list of 4 entries
        // with position 3.
        if (status == false) {
            seasonId.add(preferences.getSeasonId());
            position = seasonId.size() - 1;
        }
    }


}
