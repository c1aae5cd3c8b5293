/*
 * Shows the RO delivery-order holders for a chosen season and status as pages in a ViewPager. On
 * create it builds the title bar and labels, then fills a season spinner from the local database.
 * Picking a season fills a status spinner, and picking a status reads matching rows from the local
 * database. When that read is empty and the network is up, ViewDataTask fetches the rows from the
 * server, and a completion with trans code 1084 re-reads the database in a SelectDataTask. The
 * filter fields str_season_id, str_status and str_status_value are shared by every listener and
 * retry callback, so retries always use the latest spinner choice. Running SelectDataTasks are
 * tracked so onDestroy can cancel them and close their dialogs.
 */
package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.adapters.ROListPagerAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelDeliveryOrderHolder;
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
 * The app calls onMessageReceive on SMS arrival once onCreate registers this instance; onDestroy
 * clears the registration only if this instance still holds it.
 */
public class ViewROActivity extends AppCompatActivity implements OnSMSReceiveListener {
	private ImageButton titleBarBtnBack;
	private TextView txtTitleBarText,txtHeaderCommodity,txtHeaderReqQty,txtHeaderStatus,
	txtDispatchTo,txtTotalQtySaved,txtTotalDispatchedQty;
	private Spinner spnSeasonId,spnStatus;
	private String inputSearchText = new String();
	private AppPreferences preferences;
	/**
	 * list holds the unfiltered rows loaded after an SMS; adapterlist holds the last season/status
	 * query result and is overwritten by the listeners, onActivityResult and, on a background
	 * thread, getAdapterViewData.
	 */
	ArrayList<ModelDeliveryOrderHolder> list;
	ArrayList<ModelDeliveryOrderHolder> adapterlist;
	/**
	 * Season spinner entries: index 0 is the "-Select-" placeholder, then the seasons read for the
	 * center, plus the saved season if the database did not return it.
	 */
	ArrayList<String> seasonId;

	/**
	 * Current filter: season id and status name as shown in the spinners, and the status code sent
	 * to the server ("AS" pairs with "ALL Status").
	 */
	String str_season_id;
	String str_status;
	String str_status_value;
	private ViewPager pager;
	private CirclePageIndicator pageIndicator;
	/**
	 * SelectDataTasks started but not yet posted; each task removes itself in onPostExecute.
	 */
	private final ArrayList<SelectDataTask> runningTasks = new ArrayList<>();

	/**
	 * Index into seasonId computed by setupspinner and used for the initial season selection.
	 */
	int position;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_ro_pages);
		preferences = new AppPreferences(this);
		//register listener for SMS receive
		UMPPCPaddyProApp.setOnSMSReceiveListener(this);
		// Language changes arrive as local broadcasts; the receiver is unregistered in onDestroy.
		LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,new IntentFilter("LANGUAGE_CHANGED"));
		// setupActionBar must run before initUI, because setupDataLanguageSpecific writes
		// txtTitleBarText, which only setupActionBar looks up.
		setupActionBar();
		initUI();
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
		if (UMPPCPaddyProApp.getOnSMSReceiveListener() == this)
			UMPPCPaddyProApp.setOnSMSReceiveListener(null);
		// cancel(false) lets doInBackground finish but skips onPostExecute, which is where the
		// dialog is normally dismissed, so it is dismissed here instead.
		for (SelectDataTask task : runningTasks) {
			task.cancel(false);
			if (task.progressDialog != null && task.progressDialog.isShowing()) {
				task.progressDialog.dismiss();
			}
		}
		runningTasks.clear();
		super.onDestroy();
	}

	/**
	 * this method is used to setup action bar
	 */
	private void setupActionBar(){
		Toolbar toobar = (Toolbar) findViewById(R.id.toolbar_view_ro);
		setSupportActionBar(toobar);
		// The custom layout replaces the default title, and the display options show only that
		// custom view.
		getSupportActionBar().setCustomView(R.layout.layout_ro_pages_title_bar);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		//customizing title bar
		txtTitleBarText = (TextView)getSupportActionBar().getCustomView().findViewById(R.id.layout_ro_title_bar_txt_title);
		txtTitleBarText.setText(R.string.str_ro_list_en_header_title);
		//customizing titlebar back button
		titleBarBtnBack = (ImageButton)getSupportActionBar().getCustomView().findViewById(R.id.layout_ro_title_bar_txt_title_bar_btn_back);
		titleBarBtnBack.setOnClickListener(onBackClickListener);
		txtTitleBarText.setText(txtTitleBarText.getText().toString());
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
	}
	/**
	 * this method will initialize UI components
	 */
	private void initUI(){
		txtHeaderCommodity = (TextView)findViewById(R.id.layout_ro_list_header_txt_commodity);
		txtHeaderReqQty    = (TextView)findViewById(R.id.layout_ro_list_header_txt_qty);
		txtHeaderStatus    = (TextView)findViewById(R.id.layout_ro_list_header_txt_status);
		pager              = (ViewPager)findViewById(R.id.layout_ro_list_pager);
		pageIndicator      = (CirclePageIndicator)findViewById(R.id.layout_ro_list_pager_indicator);
		txtDispatchTo = (TextView)findViewById(R.id.layout_ro_list_header_txt_dispatch_to);
		txtTotalQtySaved       = (TextView)findViewById(R.id.layout_ro_list_header_saved_qty);
		txtTotalDispatchedQty       = (TextView)findViewById(R.id.layout_ro_list_header_dispatched_qty);
		spnSeasonId = (Spinner)findViewById(R.id.spn_view_dipatch_season_id);
		spnStatus = (Spinner)findViewById(R.id.spn_view_dispatch_status);
		//customizing text label based on
		//the current language
		setupDataLanguageSpecific(preferences.getLanguage());
        // Initial filter: the saved season with all statuses, whose code is "AS".
        str_season_id = preferences.getSeasonId();
        str_status = "ALL Status";
        str_status_value="AS";
        setupData();
	}
	private void setupData(){
		getSeasonId();
		setupspinner();
		// The list is copied into an array because the ArrayAdapter constructor used here takes
		// String[].
		String[] seasonIdArray = new String[seasonId.size()];
		seasonIdArray = seasonId.toArray(seasonIdArray);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.layout_settings_spinner_item,R.id.layout_settings_lbl_spinner_item, seasonIdArray);
		spnSeasonId.setAdapter(adapter);
		// The listener is attached after the selection; the spinner still reports its selection
		// once laid out, which fills the status spinner for the saved season.
		spnSeasonId.setSelection(position);
		spnSeasonId.setOnItemSelectedListener(OnspnseasonIDclicklistner);
	}
	private void getSeasonId() {
		seasonId = new ArrayList<String>();
		// Seasons are read for the center id stored in preferences.
		ArrayList<ModelLot> select = DatabaseUtils.getSeasonForMarket(this,preferences.getCenterID());//get Season ID from Database
		seasonId.add("-Select-");
		for (ModelLot item : select) {
			seasonId.add(item.getSeasonId());
		}
	}
	/**
	 * Finds the saved season in the list; with duplicates the last match wins. If absent it is
	 * appended, e.g. ["-Select-","S1","S2"] with saved "S3" becomes four entries and position 3.
	 */
	private void setupspinner(){
		boolean inSpinner=false;
		for(int i=0; i<seasonId.size(); i++){
			if(str_season_id.equals(seasonId.get(i))){               //do this for selecting position of current seasonId
				position=i;
				inSpinner=true;
			}
		}
		if (!inSpinner){
			seasonId.add(preferences.getSeasonId());
			position=seasonId.size()-1;
		}
	}
	AdapterView.OnItemSelectedListener OnspnseasonIDclicklistner = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
			// A real season rebuilds the status spinner as "-Select-" at 0, "ALL Status" at 1,
			// then the status names the database returns for "RO".
			if (i != 0) {
				spnStatus.setVisibility(View.VISIBLE);
				ArrayList<String> statustype = new ArrayList<String>();
				statustype.add(0, "-Select-");
				statustype.add(1, "ALL Status");
				ArrayList<ModelStatus> statustypeselect = DatabaseUtils.getStatusForSeason(ViewROActivity.this, "RO");
				for (ModelStatus item : statustypeselect) {
					statustype.add(item.getStatusName());
				}
				ArrayAdapter<String> status = new ArrayAdapter<String>(ViewROActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, statustype);
				spnStatus.setAdapter(status);
				// Each rebuild sets a fresh adapter, so the status selection starts over for every
				// season pick.
				spnStatus.setOnItemSelectedListener(Onspnstatusclicklistner);
				// Only for the season already in the filter is "ALL Status" preselected, which
				// triggers the status listener and loads the list; other seasons wait at the
				// placeholder until the user picks a status.
				if (str_season_id.equals(spnSeasonId.getSelectedItem())) {                //to set current status value
					spnStatus.setSelection(1);
				}
				return;
			}
			// Choosing the placeholder season only hides the status spinner; the pages already
			// shown stay.
			if (i == 0){
				spnStatus.setVisibility(View.GONE);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};
	AdapterView.OnItemSelectedListener Onspnstatusclicklistner = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
			// Both spinners are read into the filter fields so later retries, reloads and
			// onActivityResult use the same choice.
			str_season_id = spnSeasonId.getSelectedItem().toString();
			str_status = spnStatus.getSelectedItem().toString();
			if (str_status=="ALL Status"){
				str_status_value="AS";}
			else{
				// The database maps the status name to the code sent in server requests.
				str_status_value = DatabaseUtils.getStatusValueForStatusName(ViewROActivity.this, spnStatus.getSelectedItem().toString());}
			// Status index 0 is the placeholder, which clears the pager with an empty list.
			if (i != 0) {
				// The local database is tried first, queried by status name; the server is asked
				// only when no rows come back.
				adapterlist = DatabaseUtils.getROListforView(ViewROActivity.this ,str_season_id, str_status);
				if (adapterlist.isEmpty()) {
					if (Utils.isNetworkAvailable(ViewROActivity.this)) {
						executeFetchDataProcess(new ModelLot(str_season_id, str_status_value, "VRO"));
					} else {
						DialogUtils.getSimpleDialog(ViewROActivity.this, R.string.app_name, "No Network Available").show();
						// Both spinners go back to the placeholder; season index 0 also hides the
						// status spinner.
						spnStatus.setSelection(0); //to set to select to before network calling
						spnSeasonId.setSelection(0);//to set to select to before network calling
					}
				}
				else {
					setAdapterData(adapterlist);
				}
			} else{
				ArrayList<ModelDeliveryOrderHolder> adapterlist = new ArrayList<ModelDeliveryOrderHolder>();
				adapterlist.clear();
				setAdapterData(adapterlist);}

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};
	/**
	 * this method will display the specific language(EN,Mar)
	 * @param language
	 */
	private void setupDataLanguageSpecific(int language){
		switch(language){
		case 1:
			//customizing txt label
			//customizing title bar text from string resources
			txtTitleBarText.setText(R.string.str_ro_list_en_header_title);
			txtHeaderCommodity.setText(R.string.str_ro_list_en_comm);
			txtHeaderStatus.setText(R.string.str_ro_list_en_status);
			txtHeaderReqQty.setText(R.string.str_ro_list_en_ro_qty);
			txtTitleBarText.setText(txtTitleBarText.getText().toString());
			break;
		case 2:
			//customizing text label
			//customizing title bar text from string resources
			txtTitleBarText.setText(R.string.str_ro_list_mar_header_title);
			txtHeaderCommodity.setText(R.string.str_ro_list_mar_comm);
			txtHeaderStatus.setText(R.string.str_ro_list_mar_status);
			txtHeaderReqQty.setText(R.string.str_ro_list_mar_ro_qty);
			txtDispatchTo.setText(R.string.str_view_ro_lbl_dispatch_to_mar);
			txtTotalQtySaved.setText(R.string.str_view_ro_lbl_total_saved_qty_mar);
			txtTotalDispatchedQty.setText(R.string.str_view_ro_lbl_total_dispatched_qty_mar);
			txtTitleBarText.setText(txtTitleBarText.getText().toString());
			break;
		case -1:
			//customizing txt label
			//customizing title bar text from string resources
			txtTitleBarText.setText(R.string.str_ro_list_en_header_title);
			txtHeaderCommodity.setText(R.string.str_ro_list_en_comm);
			txtHeaderStatus.setText(R.string.str_ro_list_en_status);
			txtHeaderReqQty.setText(R.string.str_ro_list_en_ro_qty);
			txtTitleBarText.setText(txtTitleBarText.getText().toString());
			break;
		}
	}

	/**
	 * on back click listener
	 */
	View.OnClickListener onBackClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	/**
	 * this method will set the page items to page adapter
	 */
	private void attachPageItems(ArrayList<ModelDeliveryOrderHolder> list){
		// A new adapter is built for every list, the indicator is rebound to it and the pager
		// returns to the first page.
		ROListPagerAdapter pagerAdapter = new ROListPagerAdapter(getSupportFragmentManager(), list);
		pager.setAdapter(pagerAdapter);
		pageIndicator.setViewPager(pager);
		pager.setCurrentItem(0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with request code 4039, whatever its result code, repeats the status listener's
		// load for the current filter: database first, then the server if empty.
		if (requestCode == 4039) {
			adapterlist = DatabaseUtils.getROListforView(ViewROActivity.this ,str_season_id, str_status);
			if (adapterlist.isEmpty()) {
				if (Utils.isNetworkAvailable(ViewROActivity.this)) {
					executeFetchDataProcess(new ModelLot(str_season_id, str_status_value, "VRO"));
				} else {
					DialogUtils.getSimpleDialog(ViewROActivity.this, R.string.app_name, "No Network Available").show();
					spnStatus.setSelection(0); //to set to select to before network calling
					spnSeasonId.setSelection(0); //to set to select to before network calling
				}
			} else {
				setAdapterData(adapterlist);
			}
		}
	}
	@Override
	public void onMessageReceive(int TC) {
		// The SMS trans code is not used; the pager is refilled with all RO rows from the
		// database, ignoring the spinner filter.
		list = DatabaseUtils.getROListfromDB(this);
		attachPageItems(list);
	}
	/*
	 * this method will fetch the data from server
	 */
	public void executeFetchDataProcess( final ModelLot entryitem)
	{
		// The task runs on the thread pool with entryitem; the dialog opened in onStart is
		// dismissed only in onComplete.
		new ViewDataTask(ViewROActivity.this, new RequestCallback() {
			private ProgressDialog progressDialog;

			@Override
			public void onStart() {
				progressDialog = new ProgressDialog(ViewROActivity.this);
				progressDialog.setCancelable(false);
				progressDialog.setMessage("Please wait...");
				progressDialog.show();
			}

			@Override
			public void onProgress(int userCount, int percentage) {
			}

			@Override
			public void onError(int statusCode, String errorMessage) {
				// Not logged in or server down: the business socket is reset and the same filter
				// is retried through RouteTask.
				if (statusCode ==Constants.ErrorCode.USER_NOT_LOGGED_IN  ||statusCode ==Constants.TransCodes.TC_ERROR_SERVER_DOWN){
					NetworkUtils.resetBusinessSocket();
					excuteFecthDataRouteProcess(new ModelLot(str_season_id,str_status_value,"VRO"));
				}
				else if (statusCode == 542) {
					// Handles Logout from application
					DialogUtils.getSimpleDialog(ViewROActivity.this,
							R.string.app_name, errorMessage
									+ "\n LOGGING OUT OF APPLICATION..!!",
							new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {
									if (isActionConfirmed) {
										Utils.logoutFromApplication(ViewROActivity.this);
									}
								}
							}).show();

				}
				else if (statusCode==Constants.ErrorCode.INCORRECT_RESPONSE){
					DialogUtils.getSimpleDialog(ViewROActivity.this,R.string.app_name,errorMessage,"Retry", new AlertDialogListener() {
						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							if (isActionConfirmed){
								NetworkUtils.resetBusinessSocket();
								if(Utils.isNetworkAvailable((ViewROActivity.this))){
									executeFetchDataProcess(new ModelLot(str_season_id,str_status_value,"VRO"));
								}else{
									DialogUtils.getSimpleDialog(ViewROActivity.this,R.string.app_name,"No Network Available").show();}
							}
						}
					}).show();
				}
				else if(statusCode == 910){
					//no dispatch data for the seasonId
					DialogUtils.getSimpleDialog(ViewROActivity.this,
							R.string.app_name,"No Data Found For Season Id "+str_season_id,
							new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {
									if(isActionConfirmed){
										ArrayList<ModelDeliveryOrderHolder> adapterlist = new ArrayList<ModelDeliveryOrderHolder>();
										adapterlist.clear();
										setAdapterData(adapterlist);

									}
								}
							}).show();
				}
				else if (errorMessage != null&& !TextUtils.isEmpty(errorMessage)) {
					DialogUtils
							.getSimpleDialog(ViewROActivity.this,
									R.string.app_name, errorMessage).show();
				}
			}

			@Override
			public void onComplete(Object object) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// Only trans code 1084 reloads the pages from the database in the background; a
				// null object or other code just closes the dialog.
				if (object != null) {
					ViewDataModel viewDataModel =(ViewDataModel)object;
					if (viewDataModel.getTransCode() == 1084){
						selectDatafromDB(str_season_id,str_status);
					}
				}

			}

		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entryitem);
	}

	/**
	 * The callback here shows no progress dialog and does nothing on completion; its error
	 * handling matches executeFetchDataProcess minus the socket-reset branch.
	 */
	private void excuteFecthDataRouteProcess(ModelLot Lotitem){
		RequestCallback viewDataRequestCallback = new RequestCallback() {
			@Override
			public void onStart() {

			}

			@Override
			public void onProgress(int userCount, int percentage) {

			}

			@Override
			public void onError(int statusCode, String errorMessage) {
				if (statusCode ==Constants.ErrorCode.INCORRECT_RESPONSE){
					DialogUtils.getSimpleDialog(ViewROActivity.this,R.string.app_name,errorMessage,"Retry", new AlertDialogListener() {
						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							if (isActionConfirmed){
								NetworkUtils.resetBusinessSocket();
								if(Utils.isNetworkAvailable((ViewROActivity.this))){
									executeFetchDataProcess(new ModelLot(str_season_id,str_status_value,"VRO"));
								}else{
									DialogUtils.getSimpleDialog(ViewROActivity.this,R.string.app_name,"No Network Available").show();}
							}
						}
					}).show();
				}
				else if (statusCode == 542) {
					// Handles Logout from application
					DialogUtils.getSimpleDialog(ViewROActivity.this,
							R.string.app_name, errorMessage
									+ "\n LOGGING OUT OF APPLICATION..!!",
							new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {
									if (isActionConfirmed) {
										Utils.logoutFromApplication(ViewROActivity.this);
									}
								}
							}).show();
				} else if(statusCode == 910){
					//no dispatch data for the seasonId
					DialogUtils.getSimpleDialog(ViewROActivity.this,
							R.string.app_name,"No Data Found For Season Id "+str_season_id,
							new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {
									if(isActionConfirmed){
										ArrayList<ModelDeliveryOrderHolder> adapterlist = new ArrayList<ModelDeliveryOrderHolder>();
										adapterlist.clear();
										setAdapterData(adapterlist);

									}
								}
							}).show();
				}
				else if (errorMessage != null&& !TextUtils.isEmpty(errorMessage)) {
					DialogUtils
							.getSimpleDialog(ViewROActivity.this,
									R.string.app_name, errorMessage).show();
				}
			}

			@Override
			public void onComplete(Object object) {

			}
		};
		// The view-data task is built but not run here; it is handed to RouteTask with the lot
		// item, and RouteTask runs on the serial executor with no parameters.
		ViewDataTask viewDataTask = new ViewDataTask(ViewROActivity.this, viewDataRequestCallback);
		RouteTask routeTask = new RouteTask(ViewROActivity.this, null, new RequestCallback() {
			@Override
			public void onStart() {
			}

			@Override
			public void onProgress(int userCount, int percentage) {
			}

			@Override
			public void onError(int statusCode, String errorMessage) {
				try {
					// The plain message dialog below is shown for every code, including 542, and
					// any exception while showing dialogs is printed and swallowed.
					if (statusCode == 542) {
						// Handles Logout from application
						DialogUtils.getSimpleDialog(ViewROActivity.this,
								R.string.app_name, errorMessage
										+ "\n LOGGING OUT OF APPLICATION..!!",
								new AlertDialogListener() {
									@Override
									public void onConfirmed(boolean isActionConfirmed) {
										if (isActionConfirmed) {
											Utils.logoutFromApplication(ViewROActivity.this);
										}
									}
								}).show();
					}
					DialogUtils.getSimpleDialog(ViewROActivity.this,
							R.string.app_name, errorMessage).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onComplete(Object object) {
			}
		} , viewDataTask, Lotitem);
		routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);	}

	/**
	 * this method executes task to fetch data from db
	 * @param seasonId
	 */
	private void selectDatafromDB(String seasonId,String str_status){
		SelectDataTask task = new SelectDataTask();
		runningTasks.add(task);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, seasonId ,str_status);
	}
	/**
	 * this method sets data to adapter listview
	 * @param RO
	 */
	private void setAdapterData( ArrayList<ModelDeliveryOrderHolder> RO){
		ArrayList<ModelDeliveryOrderHolder> list1  = RO;
		attachPageItems(list1);
	}

	/**
	 * this method calls a database method in background
	 * @param str_season_id
	 * @param str_status
	 * @return
	 */
	private ArrayList<ModelDeliveryOrderHolder> getAdapterViewData(String str_season_id, String str_status){
		return adapterlist = DatabaseUtils.getROListforView(ViewROActivity.this ,str_season_id, str_status);
	}
	/**
	 * This inner class is used to load data in the background
	 * Showing Progress dialog while retrieving data from local db.
	 */
	private class SelectDataTask  extends AsyncTask<String, Void, ArrayList<ModelDeliveryOrderHolder>>{
		private ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(ViewROActivity.this);
			progressDialog.setMessage("Please wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected ArrayList<ModelDeliveryOrderHolder> doInBackground(String... params) {
			return getAdapterViewData(params[0],params[1]);
		}

		@Override
		protected void onPostExecute(ArrayList<ModelDeliveryOrderHolder> list) {
			super.onPostExecute(list);
			// The task drops itself from runningTasks before touching the UI, so onDestroy won't
			// cancel a finished task.
			runningTasks.remove(this);
			setAdapterData(list);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	// message handler for LANGUAGE CHANGE BROADCAST_RECEIVER
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Updating UI as per the language preference
			final int language = intent.getIntExtra("language", 0);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					switch (language) {
						case 2:
							setupDataLanguageSpecific(2);
							break;
						case 1:
							setupDataLanguageSpecific(1);
							break;
					}
				}
			});
		}
	};


}
