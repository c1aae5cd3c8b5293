/*
 * Shows dispatch entries in a paged view, filtered by a season chosen from a spinner and then a
 * status from a second spinner. Picking a status reads the matching list from the local database
 * through DatabaseUtils. If that list is empty and a network is available, a ViewDataTask fetches
 * from the server, and a success code rereads the local list through SelectDataTask. Search
 * submissions and incoming messages reload through LoadDataTask instead. The current filter lives
 * in str_season_id, str_status and str_status_value, shared by the listeners and the retry
 * callbacks. In-flight local tasks are tracked so onDestroy can cancel them and close their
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
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.adapters.ViewDispatchPagerAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelDispatchEntry;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.models.ModelStatus;
import com.fenvivio.msp.pc.models.ViewDataModel;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.ViewDataTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;
import com.fenvivio.msp.pc.widgets.CirclePageIndicator;

import java.util.ArrayList;

/**
 * Registers itself as the app-wide message listener in onCreate and unregisters in onDestroy, so
 * onMessageReceive reloads the list while this screen exists.
 */
public class ViewDispatchActivity extends AppCompatActivity implements
		OnSMSReceiveListener {
	/**
	 * Created in onCreate before setupActionBar and initUI, because initUI reads the language,
	 * season id and center id from it.
	 */
	private AppPreferences preferences = null;
	private TextView txtTitleBarText, txtDispatchTo, txtVehNo, txtCommodity,
			txtROQty, txtStatus, txtDispatchedQty;
	private SearchView imgTitleSearch;
	private Spinner spnSeasonId,spnStatus;
	private ImageButton imgTitleBack;
	private ViewPager pager;
	private CirclePageIndicator pageIndicator;
	private String inputSearchText = new String();
	/**
	 * str_status holds the status display name passed to local queries, while str_status_value
	 * holds the code sent to the server inside ModelLot.
	 */
	String str_season_id,str_status,str_status_value;
	/**
	 * attachPageItems restores this page after every new adapter; it changes only through
	 * setPagerSelectedIndex.
	 */
	private int lastSelectedPagerIndex = 0;
	/**
	 * Each task is added before it is executed and removes itself in onPostExecute, so these lists
	 * hold exactly the tasks onDestroy still has to cancel.
	 */
	private final ArrayList<LoadDataTask> runningLoadTasks = new ArrayList<>();
	private final ArrayList<SelectDataTask> runningSelectTasks = new ArrayList<>();
	/**
	 * Season spinner entries; index 0 is always the "-Select-" placeholder added by getSeasonId.
	 */
	ArrayList<String> seasonId;
 /**
  * Index of the saved season inside seasonId, computed by setupspinner and used once for the
  * initial spinner selection.
  */
 int position;
 /**
  * Last list read for the current filter; it is written on the UI thread by the listeners and by
  * getAdapterViewData on a background thread.
  */
 ArrayList<ModelDispatchEntry> adapterlist;

	View.OnClickListener onBackClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setupActionBar must run before initUI, because initUI sets a click listener on
		// imgTitleBack and writes txtTitleBarText, and both views are found in the title bar.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_view_dispatch);
		UMPPCPaddyProApp.setOnSMSReceiveListener(this);
		preferences = new AppPreferences(this);
		setupActionBar();
		initUI();
	}

	@Override
	protected void onDestroy() {
		// The global listener is cleared only if it still points here, so a newer instance that
		// has already registered itself is not removed.
		if (UMPPCPaddyProApp.getOnSMSReceiveListener() == this)
			UMPPCPaddyProApp.setOnSMSReceiveListener(null);
		for (LoadDataTask task : runningLoadTasks) {
			// cancel(false) lets a running doInBackground finish but skips onPostExecute, so the
			// dialog is dismissed here instead; otherwise it would outlive the window.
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
		// Cancelled tasks never reach onPostExecute to remove themselves, so the lists are cleared
		// by hand.
		runningLoadTasks.clear();
		runningSelectTasks.clear();
		super.onDestroy();
	}

	private void setupActionBar() {
		// The toolbar becomes the action bar with a custom title layout; the title, back and
		// search views are looked up in that custom view, not in the activity layout.
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_view_dispatch);
		setSupportActionBar(toolbar);
		getSupportActionBar().setCustomView(
				R.layout.layout_dispatch_entry_title_bar);
		getSupportActionBar().setDisplayOptions(
				ActionBar.DISPLAY_SHOW_CUSTOM);

		txtTitleBarText = (TextView) getSupportActionBar().getCustomView()
				.findViewById(R.id.layout_view_dispatch_list_title_bar_txt_title);

		imgTitleBack = (ImageButton) getSupportActionBar().getCustomView()
				.findViewById(R.id.layout_view_dispatch_list_title_bar_btn_back);

		imgTitleSearch = (SearchView) getSupportActionBar().getCustomView()
				.findViewById(R.id.layout_dispatch_entry_list_title_bar_img_search);
		imgTitleSearch.setSelected(false);

		imgTitleSearch.setMaxWidth(android.R.attr.width);

		// The search view starts collapsed to its icon until the user opens it.
		imgTitleSearch.setIconified(true);

		imgTitleSearch.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		// A submitted query reloads the pager through LoadDataTask using the query as search text;
		// returning false from both callbacks keeps SearchView's default handling, and typing
		// alone does no filtering.
		imgTitleSearch
				.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

					@Override
					public boolean onQueryTextSubmit(String query) {
						loadDatafromDB(query);
						return false;
					}

					@Override
					public boolean onQueryTextChange(String newText) {
						return false;
					}
				});
		// Returning false lets SearchView clear and collapse itself as usual.
		imgTitleSearch.setOnCloseListener(new SearchView.OnCloseListener() {

			@Override
			public boolean onClose() {
				return false;
			}
		});
		imgTitleSearch.setSearchableInfo(searchManager
				.getSearchableInfo(getComponentName()));

		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(getResources()
						.getColor(R.color.app_theme_color)));
	}

	/**
	 * Looks up the header views, sets their language labels, then seeds the filter with the saved
	 * season and "ALL Status"/"AS" before filling the season spinner.
	 */
	private void initUI() {
		pager = (ViewPager) findViewById(R.id.layout_view_dispatch_pager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.layout_view_dispatch_pager_indicator);
		imgTitleBack.setOnClickListener(onBackClickListener);
		txtDispatchTo = (TextView) findViewById(R.id.layout_view_dispatch_header_txt_dispatch_to);
		txtVehNo = (TextView) findViewById(R.id.layout_view_dispatch_header_txt_veh_no);
		txtCommodity = (TextView) findViewById(R.id.layout_view_dispatch_header_txt_commodity);
		txtROQty = (TextView) findViewById(R.id.layout_view_dispatch_header_txt_do_qty);
		txtStatus = (TextView) findViewById(R.id.layout_view_dispatch_header_txt_status);
		txtDispatchedQty =  (TextView) findViewById(R.id.layout_view_dispatch_header_txt_dispatch_qty);
		
		spnSeasonId = (Spinner) findViewById(R.id.spn_view_dipatch_season_id);
		spnStatus = (Spinner) findViewById(R.id.spn_view_dispatch_status);
		spnSeasonId.setVisibility(View.VISIBLE);
		setupDataLanguageSpecific(preferences.getLanguage());
		
		str_season_id= preferences.getSeasonId();
		// These defaults match index 1 of the status spinner and the value the status listener
		// maps "ALL Status" to.
		str_status = "ALL Status";
		str_status_value = "AS";
		setupData();
	}

	/**
	 * Finds where str_season_id sits in seasonId, for example ["-Select-","S1","S2"] with "S2"
	 * gives position 2. If it is absent, the saved season is appended, so "S3" makes the list four
	 * long with position 3. The loop does not break, so with duplicates the last match wins.
	 */
	private void setupspinner(){
		boolean flag=false;
		for(int i=0;i<seasonId.size();i++){
			
			if(str_season_id.equals(seasonId.get(i))){
				position = i;
				flag=true;
			}
		}
		if(!flag){
			seasonId.add(preferences.getSeasonId());
	    	position = seasonId.size()-1;
	    }
	}
	/**
	 * getSeasonId must run before setupspinner, which searches the list it builds. The listener is
	 * attached after setSelection; it still receives the initial selection once the spinner lays
	 * out, and that fires the first status load.
	 */
	private void setupData(){
		getSeasonId();
		setupspinner();
		 String [] valueseason = new String[seasonId.size()];
	        valueseason = seasonId.toArray(valueseason);
	        
		 spnSeasonId.setAdapter(new ArrayAdapter<String>(ViewDispatchActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item,  valueseason));
		spnSeasonId.setSelection(position);
		spnSeasonId.setOnItemSelectedListener(OnspnseasonIDclicklistner);
		
	}
	/**
	 * The placeholder goes in first so that real seasons start at index 1. The rest come from the
	 * database for the saved center id, in the order returned.
	 */
	private void getSeasonId(){
		seasonId = new ArrayList<String>();
		ArrayList<ModelLot> list = DatabaseUtils.getSeasonForMarket(ViewDispatchActivity.this, preferences.getCenterID());
		
		 seasonId.add("-Select-");
		 for(ModelLot modelLot :list)
		 {
			 seasonId.add(modelLot.getSeasonId());
		 }
	}
	/**
	 * A real season rebuilds the status spinner as "-Select-", "ALL Status", then the DISPATCH
	 * statuses from the database. The placeholder hides the status spinner and empties the pager.
	 */
	AdapterView.OnItemSelectedListener OnspnseasonIDclicklistner = new AdapterView.OnItemSelectedListener() {
	
		
		@Override
		public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
			if (position != 0) {
				spnStatus.setVisibility(View.VISIBLE);
				ArrayList<String> status = new ArrayList<String>();
				status.add(0, "-Select-");
				status.add(1, "ALL Status");

				for (ModelStatus statusmod : DatabaseUtils
						.getStatusForSeason(ViewDispatchActivity.this,
								"DISPATCH")) {

					status.add(statusmod.getStatusName());
				}
				ArrayAdapter<String> adapterstatus = new ArrayAdapter<String>(
						ViewDispatchActivity.this,
						R.layout.layout_settings_spinner_item,
						R.id.layout_settings_lbl_spinner_item, status);
				// A new adapter starts at index 0, which the status listener treats as "clear the
				// pager" until a real status is chosen.
				spnStatus.setAdapter(adapterstatus);
				spnStatus.setOnItemSelectedListener(Onspnstatusclicklistner);
				// "ALL Status" is preselected only when the chosen season equals the current
				// filter season, so switching to another season leaves the status at the
				// placeholder.
				if (str_season_id.equals(spnSeasonId.getSelectedItem())) {

					spnStatus.setSelection(1);

				}

			} else {
				spnStatus.setVisibility(View.GONE);
				ArrayList<ModelDispatchEntry> list = new ArrayList<ModelDispatchEntry>();

				setAdapterData(list);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	};

	/**
	 * Copies both spinner selections into the shared filter and resolves the status code: "ALL
	 * Status" maps to "AS", and any other name is looked up in the database. A real status then
	 * loads the matching local list.
	 */
	AdapterView.OnItemSelectedListener Onspnstatusclicklistner = new AdapterView.OnItemSelectedListener() {
	

		

		@Override
		public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {
			str_season_id = spnSeasonId.getSelectedItem().toString();
			str_status = spnStatus.getSelectedItem().toString();
			if (str_status=="ALL Status") {
				str_status_value = "AS";
			} else {
				str_status_value = DatabaseUtils
						.getStatusValueForStatusName(
								ViewDispatchActivity.this, spnStatus
										.getSelectedItem().toString());
			}
			
			if (position != 0) {

				adapterlist = DatabaseUtils.getDispatchListForView(ViewDispatchActivity.this, new String(), str_season_id, str_status);
				
				// An empty local list triggers a server fetch for this season and status code when
				// online. Offline, both spinners reset to index 0, which clears the pager through
				// the listeners.
				if (adapterlist.isEmpty()) {
					if(Utils.isNetworkAvailable(ViewDispatchActivity.this)){
						ModelLot lotItem = new ModelLot(str_season_id,
			    				str_status_value,"VD");
						executeFetchDataProcess(lotItem);
					}else {
	    				DialogUtils.getSimpleDialog(ViewDispatchActivity.this, R.string.app_name, "No Network Available")
	 					.show();
	    				spnStatus.setSelection(0);
	    				spnSeasonId.setSelection(0);
	    			}
				} else {
					
			    	setAdapterData(adapterlist);
				}

			} else {
				
				// Index 0 of the status spinner is the placeholder, so the pager is given an empty
				// list.
				ArrayList<ModelDispatchEntry> list = new ArrayList<ModelDispatchEntry>();
				
				
				list.clear();
				setAdapterData(list);

			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
	};
	/**
	 * A fresh adapter is built each time and the indicator is rebound to it. ViewPager clamps the
	 * restored index to the new item count.
	 */
	private void attachPageItems(ArrayList<ModelDispatchEntry> items) {
		ViewDispatchPagerAdapter pagerAdapter = new ViewDispatchPagerAdapter(
				getSupportFragmentManager(), items);
		pager.setAdapter(pagerAdapter);
		pageIndicator.setViewPager(pager);
		pager.setCurrentItem(lastSelectedPagerIndex);
	}

	/**
	 * Any incoming message reloads with an empty search through getDispatchListFromDB, which takes
	 * no season or status, so the spinner filter is not applied.
	 */
	@Override
	public void onMessageReceive(int TC) {
		loadDatafromDB(new String());
	}
	
	/**
	 * -1 and English give the same English labels, Marathi gives Marathi ones, and any other value
	 * leaves the layout text. In the Marathi branch the second setText for txtDispatchTo is the
	 * one shown.
	 */
	private void setupDataLanguageSpecific(int languageID) {
		if (languageID == -1) {
			txtDispatchTo.setText(R.string.str_dis_entry_en_lbl_mill_name);
			txtVehNo.setText(R.string.str_dis_entry_en_lbl_vehicle_number);
			txtCommodity.setText(R.string.str_view_dis_en_lbl_comm);
			txtROQty.setText(R.string.str_view_dis_en_lbl_ro_qty);
			txtStatus.setText(R.string.str_view_dis_en_lbl_status);
			txtTitleBarText.setText(R.string.str_view_dis_en_lbl_title);
			txtDispatchedQty.setText(R.string.str_view_dis_en_lbl_dispatched_qty);
		} else if (languageID == Constants.Language.KEY_ENGLISH) {
			txtDispatchTo.setText(R.string.str_dis_entry_en_lbl_mill_name);

			txtVehNo.setText(R.string.str_dis_entry_en_lbl_vehicle_number);
			txtCommodity.setText(R.string.str_view_dis_en_lbl_comm);
			txtROQty.setText(R.string.str_view_dis_en_lbl_ro_qty);
			txtStatus.setText(R.string.str_view_dis_en_lbl_status);
			txtTitleBarText.setText(R.string.str_view_dis_en_lbl_title);
			txtDispatchedQty.setText(R.string.str_view_dis_en_lbl_dispatched_qty);

		} else if (languageID == Constants.Language.KEY_MARATHI) {
			txtDispatchTo.setText(R.string.str_dispatch_print_disptch_to_mar);

			txtVehNo.setText(R.string.str_dis_entry_en_lbl_veh_no_mar);
			txtCommodity.setText(R.string.str_view_dis_mar_lbl_comm);
			txtROQty.setText(R.string.str_view_dis_mar_lbl_ro_qty);
			txtStatus.setText(R.string.str_view_dis_mar_lbl_status);
			txtTitleBarText.setText(R.string.str_view_dis_mar_lbl_title);
			txtDispatchedQty.setText(R.string.str_view_dis_mar_lbl_dispatched_qty);
			txtDispatchTo.setText(R.string.str_view_dispatch_dispatch_to_lbl_mar);
			
			
		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For this request code the current filter is read again, with the same fetch-or-offline
		// fallback as the status listener; other request codes change nothing.
		if(requestCode == 43744){
			adapterlist = DatabaseUtils.getDispatchListForView(ViewDispatchActivity.this, new String(), str_season_id, str_status);
			
			if (adapterlist.isEmpty()) {
				if(Utils.isNetworkAvailable(ViewDispatchActivity.this)){
					ModelLot lotItem = new ModelLot(str_season_id,
		    				str_status_value,"VD");
					executeFetchDataProcess(lotItem);
				}else {
    				DialogUtils.getSimpleDialog(ViewDispatchActivity.this, R.string.app_name, "No Network Available")
 					.show();
    				spnStatus.setSelection(0);
    				spnSeasonId.setSelection(0);
    			}
			} else {
				
		    	setAdapterData(adapterlist);
			}
			
		}
		
	}
	
	

	/**
	 * Every list shown in the pager goes through here, including the empty lists used to clear it.
	 */
	private void setAdapterData(ArrayList<ModelDispatchEntry> itemList) {
		attachPageItems(itemList);
	}

	/**
	 * The task is registered before it starts so that onDestroy can cancel it at any point; the
	 * thread pool lets it run alongside other tasks.
	 */
	private void loadDatafromDB(String searchText) {
		LoadDataTask task = new LoadDataTask();
		runningLoadTasks.add(task);
		task.executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, searchText);
	}

	/**
	 * Shows a non-cancelable progress dialog while searching the local database off the UI thread,
	 * then replaces the pager contents with the result.
	 */
	private class LoadDataTask extends
			AsyncTask<String, Void, ArrayList<ModelDispatchEntry>> {
		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(ViewDispatchActivity.this);
			progressDialog.setMessage("Please wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected ArrayList<ModelDispatchEntry> doInBackground(
				String... searchTextParams) {
			// Exactly one parameter is expected: the search text.
			return getAdapterData(searchTextParams[0]);
		}

		@Override
		protected void onPostExecute(ArrayList<ModelDispatchEntry> result) {
			super.onPostExecute(result);
			// The task removes itself before touching the UI, so onDestroy never cancels a task
			// that has already finished.
			runningLoadTasks.remove(this);
			setAdapterData(result);
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
		}
	}
	
	/**
	 * Runs on the background thread inside LoadDataTask.doInBackground.
	 */
	private ArrayList<ModelDispatchEntry> getAdapterData(String searchText) {
		return DatabaseUtils.getDispatchListFromDB(
				ViewDispatchActivity.this, searchText);
	}
	/**
	 * Same flow as LoadDataTask, but it filters by search text, season and status, passed in that
	 * order.
	 */
	private class SelectDataTask extends
	AsyncTask<String, Void, ArrayList<ModelDispatchEntry>> {
private ProgressDialog progressDialog;

@Override
protected void onPreExecute() {
super.onPreExecute();
progressDialog = new ProgressDialog(ViewDispatchActivity.this);
progressDialog.setMessage("Please wait...");
progressDialog.setCancelable(false);
progressDialog.show();
}

@Override
protected ArrayList<ModelDispatchEntry> doInBackground(
		String... inputparms) {
	// Parameter order must match selectDatafromDB: search text, season id, status name.
	return getAdapterViewData(inputparms[0],inputparms[1],inputparms[2]);
}

@Override
protected void onPostExecute(ArrayList<ModelDispatchEntry> result) {
super.onPostExecute(result);
runningSelectTasks.remove(this);
setAdapterData(result);
if (progressDialog != null && progressDialog.isShowing())
	progressDialog.dismiss();
}
}

/**
 * Stores the result in the shared adapterlist field and returns that same list.
 */
private ArrayList<ModelDispatchEntry> getAdapterViewData(String searchText, String season,
		String status) {
 adapterlist = DatabaseUtils.getDispatchListForView(ViewDispatchActivity.this, searchText,
		season,status);
return adapterlist;

}


	/**
	 * Public so other code can record the visible page, which attachPageItems then restores after
	 * the next rebuild.
	 */
	public void setPagerSelectedIndex() {
		lastSelectedPagerIndex = pager.getCurrentItem();
	}
	
	/**
	 * Runs a ViewDataTask for the given season, status code and "VD", with a progress dialog shown
	 * from onStart to onComplete. Only a response whose trans code is 1084 rereads the local list
	 * through refreshAdapter. A null result or any other code leaves the pager unchanged.
	 */
	public void executeFetchDataProcess(
			final ModelLot item) {
		RequestCallback requestCallback = new RequestCallback() {
			private ProgressDialog mProgDialog;

			@Override
			public void onStart() {
			    mProgDialog = new ProgressDialog(ViewDispatchActivity.this);
			    mProgDialog.setCancelable(false);
			    mProgDialog.setMessage("Please wait...");
			    mProgDialog.show();
			}

			@Override
			public void onProgress(int progress, int max) {
			}

			@Override
			public void onComplete(Object result) {
			    if (mProgDialog != null && mProgDialog.isShowing())
			    mProgDialog.dismiss();
				if (result != null) {
					ViewDataModel response = (ViewDataModel) result;
					
					if (response
							.getTransCode() == 1084) {
				
						 refreshAdapter();
					}

				}

			}

			@Override
			public void onError(int errorCode, String errorMsg) {
				// For these two codes the socket is reset and the request goes through the route
				// lookup, rebuilt from the current filter fields rather than the original item.
				if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN
						|| errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {

					// Socket failure: reset the connection and retry through the route lookup
					NetworkUtils.resetBusinessSocket();
					excuteFecthDataRouteProcess(
							new ModelLot(str_season_id, str_status_value, "VD"));
				} else if (errorCode == 542) {
					// An empty message or the literal text "null" becomes empty, so the dialog
					// shows only the logout notice; logout runs only if the user confirms.
					String msg = (TextUtils.isEmpty(errorMsg) || errorMsg
							.equalsIgnoreCase("null")) ? "" : errorMsg;
					DialogUtils.getSimpleDialog(
							ViewDispatchActivity.this,
							R.string.app_name,
							msg + "\n LOGGING OUT OF APPLICATION..!!",
							new AlertDialogListener() {

								@Override
								public void onConfirmed(
										boolean isActionConfirmed) {
									if (isActionConfirmed) {
										Utils.logoutFromApplication(ViewDispatchActivity.this);
									}
								}
							}).show();
				} else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
					// The Retry dialog resets the socket and fetches again for the current filter,
					// or reports no network.
					DialogUtils.getSimpleDialog(
							ViewDispatchActivity.this,
							R.string.app_name,
							errorMsg, "Retry",
							new AlertDialogListener() {

								@Override
								public void onConfirmed(
										boolean isActionConfirmed) {
									if (isActionConfirmed) {
										NetworkUtils
												.resetBusinessSocket();
										if (Utils
												.isNetworkAvailable(ViewDispatchActivity.this)) {
											executeFetchDataProcess(
													new ModelLot(str_season_id, str_status_value, "VD"));
										} else
											DialogUtils
													.getSimpleDialog(
															ViewDispatchActivity.this,
															R.string.app_name,
															"No Network Available")
													.show();
									}
								}
							}).show();
				} else if (errorCode == 910) {
					// Code 910 shows the season id with no data and empties the pager once the
					// user confirms.
					DialogUtils
							.getSimpleDialog(
									ViewDispatchActivity.this,
									R.string.app_name,
									"No Data Found For Season Id "+str_season_id,
									new AlertDialogListener() {
										@Override
										public void onConfirmed(
												boolean isConfirmed) {
											if (isConfirmed) {
												
												ArrayList<ModelDispatchEntry> list = new ArrayList<ModelDispatchEntry>();
												
												
												list.clear();
												setAdapterData(list);
											
											}

										}
									}).show();
				}else {
					// Any other code shows the server message only if it is non-empty.
					if (errorMsg != null
							&& !TextUtils.isEmpty(errorMsg)) {
						DialogUtils.getSimpleDialog(
								ViewDispatchActivity.this,
								R.string.app_name, errorMsg).show();
					}
				}

			}
		};

		// ViewDataTask is used as a raw type, hence the suppressed warnings.
		@SuppressWarnings({ "unchecked", "rawtypes" })
		ViewDataTask task = new ViewDataTask(ViewDispatchActivity.this,
				requestCallback);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, item);
	}
	
	/**
	 * Builds a ViewDataTask with its own error callback and hands it, with the item, to a
	 * RouteTask that has a separate callback. Neither callback has the socket-reset branch, so
	 * errors here never loop back into this method. The route callback's onComplete is empty, so
	 * success on this path leaves the pager as it is.
	 */
	private void excuteFecthDataRouteProcess(
			ModelLot item) {
		RequestCallback requestCallbackRoute = new RequestCallback() {
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onProgress(int progress, int max) {
				
			}
			
			@Override
			public void onComplete(Object result) {
				
			}
			
			@Override
			public void onError(int errorCode, String errorMsg) { 
				
				if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
					DialogUtils.getSimpleDialog(
							ViewDispatchActivity.this,
							R.string.app_name,
							errorMsg, "Retry",
							new AlertDialogListener() {

								@Override
								public void onConfirmed(
										boolean isActionConfirmed) {
									if (isActionConfirmed) {
										NetworkUtils
												.resetBusinessSocket();
										if (Utils
												.isNetworkAvailable(ViewDispatchActivity.this)) {
											executeFetchDataProcess(
													new ModelLot(str_season_id, str_status_value, "VD"));
										} else
											DialogUtils
													.getSimpleDialog(
															ViewDispatchActivity.this,
															R.string.app_name,
															"No Network Available")
													.show();
									}
								}
							}).show();
				} else if (errorCode == 542) {
					String msg = (TextUtils.isEmpty(errorMsg) || errorMsg
							.equalsIgnoreCase("null")) ? "" : errorMsg;
					DialogUtils.getSimpleDialog(
							ViewDispatchActivity.this,
							R.string.app_name,
							msg + "\n LOGGING OUT OF APPLICATION..!!",
							new AlertDialogListener() {

								@Override
								public void onConfirmed(
										boolean isActionConfirmed) {
									if (isActionConfirmed) {
										Utils.logoutFromApplication(ViewDispatchActivity.this);
									}
								}
							}).show();
				}  else if (errorCode == 910) {
					DialogUtils
							.getSimpleDialog(
									ViewDispatchActivity.this,
									R.string.app_name,
									"No Data Found For Season Id "+str_season_id,
									new AlertDialogListener() {
										@Override
										public void onConfirmed(
												boolean isConfirmed) {
											if (isConfirmed) {
												
												ArrayList<ModelDispatchEntry> list = new ArrayList<ModelDispatchEntry>();
												
												
												list.clear();
												setAdapterData(list);
											
											}

										}
									}).show();
				}else {
					if (errorMsg != null
							&& !TextUtils.isEmpty(errorMsg)) {
						DialogUtils.getSimpleDialog(
								ViewDispatchActivity.this,
								R.string.app_name, errorMsg).show();
					}
				}

			}
		};

		@SuppressWarnings({ "unchecked", "rawtypes" })
		ViewDataTask viewDataTask = new ViewDataTask(ViewDispatchActivity.this,
				requestCallbackRoute);

		// Handles only RouteTask errors: code 542 logs out once the user confirms, and other
		// non-empty messages are shown. The try/catch keeps any exception raised while building
		// the dialog from leaving the callback.
		RequestCallback requestCallback = new RequestCallback() {

			@Override
			public void onStart() {

			}

			@Override
			public void onProgress(int progress, int max) {
			}

			@Override
			public void onComplete(Object result) {
				
			}

			@Override
			public void onError(int errorCode, String errorMsg) {
				try {
					if (errorCode == 542) {
						if (TextUtils.isEmpty(errorMsg)
								|| errorMsg.equalsIgnoreCase("null")) {
							errorMsg = "";
						}
						DialogUtils.getSimpleDialog(
								ViewDispatchActivity.this,
								R.string.app_name,
								errorMsg + "\n LOGGING OUT OF APPLICATION..!!",
								new AlertDialogListener() {

									@Override
									public void onConfirmed(
											boolean isActionConfirmed) {
										if (isActionConfirmed) {
											Utils.logoutFromApplication(ViewDispatchActivity.this);
										}
									}
								}).show();
					} else if (!TextUtils.isEmpty(errorMsg)) {
						DialogUtils.getSimpleDialog(
								ViewDispatchActivity.this,
								R.string.app_name, errorMsg).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		RouteTask task = new RouteTask(
				ViewDispatchActivity.this, null, requestCallback,
				viewDataTask, item);
		// Runs on the serial executor, one at a time with other tasks queued there.
		task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

	}
	/**
	 * Uses inputSearchText when it is non-empty, otherwise an empty key, together with the current
	 * season and status display name.
	 */
	public void refreshAdapter() {
		String searchKey = new String();
		if (!TextUtils.isEmpty(inputSearchText))
			searchKey = inputSearchText;

		selectDatafromDB(searchKey, str_season_id,str_status);
	}
	/**
	 * The task is registered before it starts, as in loadDatafromDB, and its three parameters are
	 * passed in the order SelectDataTask.doInBackground reads them.
	 */
	private void selectDatafromDB(String searchText, String searchSeasonId,
			String searchStatus) {
		SelectDataTask task = new SelectDataTask();
		runningSelectTasks.add(task);
		task.executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, searchText, searchSeasonId,
				searchStatus);

	}
}
