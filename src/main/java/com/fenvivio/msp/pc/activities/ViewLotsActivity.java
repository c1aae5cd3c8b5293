/*
 * Shows the center's lots as pages in a ViewPager, filtered by a season spinner and a lot-status
 * spinner, and lets the user push unsynced local lots to the server. Lots are read from
 * DatabaseUtils in LoadDataTask or SelectDataTask background tasks and handed to attachPageItems,
 * which rebuilds the pager and reopens the last recorded page. When a season and status give no
 * local lots, executeFetchDataProcess downloads them through ViewDataTask, then re-queries the
 * database through refreshAdapter. Sync uses SynLotDataTask when online or an SMS task when
 * offline and SMS is enabled, and several server error codes retry through RouteTask after
 * resetting the business socket. The fields str_season_id, str_status and str_status_value are
 * shared by the fetch, retry and refresh paths, so the status spinner listener must set them
 * before any of these run.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.adapters.GateEntryPagerAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.listeners.sms.OnSMSTaskListener;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelDatePicker;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.models.ModelLotCollectionResponse;
import com.fenvivio.msp.pc.models.ModelStatus;
import com.fenvivio.msp.pc.models.ViewDataModel;
import com.fenvivio.msp.pc.tasks.DownloadMasterTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SynLotDataTask;
import com.fenvivio.msp.pc.tasks.ViewDataTask;
import com.fenvivio.msp.pc.tasks.sms.SyncLotCollectionSMSTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;
import com.fenvivio.msp.pc.widgets.CirclePageIndicator;

import java.util.ArrayList;

public class ViewLotsActivity extends AppCompatActivity implements OnSMSReceiveListener {

	/**
	 * Column header labels, filled per language in setupDataLanguageSpecific; txtTitleBarText is
	 * the custom action bar title.
	 */
	private TextView txtTitleBarText, txtHeaderLotID, txtHeaderCommodity, txtHeaderQty, txtHeaderStatus
			, txtHeaderNoOfBags, txtHeaderFarmerId;
	private ImageButton titleBarBtnBack;
	private ViewPager pager;
	private CirclePageIndicator pageIndicator;
	/**
	 * Title bar sync icon; its drawable level is set to 1 when a sync is requested, and nothing in
	 * this class sets it back.
	 */
	private ImageView imgTitleSync;
	/**
	 * Title bar search field; only submitting a query reloads the pager, using the query text as
	 * the filter.
	 */
	private SearchView imgTitleSearch;
	private AppPreferences preferences;
	private Spinner spnSeasonId;
	private Spinner spnLotStatus;
	/**
	 * Most recent result of DatabaseUtils.getLotsForView. It is written by the status listener, by
	 * onActivityResult, and by getAdapterViewData on a background thread.
	 */
	ArrayList<ModelLot> adapterlist;
	/**
	 * Season spinner entries: index 0 is always the "-Select-" placeholder, followed by the
	 * center's seasons from the database and possibly the preference season appended by
	 * setupspinner.
	 */
	ArrayList<String> seasonId;
	/**
	 * Current filters: str_status is the status display name used for local queries, and
	 * str_status_value is the code sent to the server, "AS" for "ALL Status". initUI sets the
	 * starting values.
	 */
	String str_season_id, str_status, str_status_value;
	/**
	 * Index in seasonId of the season to preselect, computed by setupspinner.
	 */
	int position;
	private ModelDatePicker modelStartDate;
	private ModelDatePicker modelEndDate;

	/**
	 * Search keyword read by refreshAdapter. No method in this class assigns it, so refreshAdapter
	 * passes an empty keyword.
	 */
	private String inputSearchText = new String();

	/**
	 * Lots currently shown in the pager, replaced after each load or select task finishes.
	 */
	private ArrayList<ModelLot> list;
	/**
	 * Page reopened after every pager rebuild; it changes only through setPagerSelectedIndex.
	 */
	private int lastSelectedPagerIndex = 0;
	/**
	 * Running tasks are tracked so onDestroy can cancel them and dismiss their dialogs; each task
	 * removes itself in onPostExecute.
	 */
	private final ArrayList<LoadDataTask> runningLoadTasks = new ArrayList<>();
	private final ArrayList<SelectDataTask> runningSelectTasks = new ArrayList<>();

	/**
	 * Reads every non-synced lot from the database before syncing. A read failure shows a dialog
	 * and returns, so executeSyncProcess is never called with a partial list.
	 */
	View.OnClickListener onSyncClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			imgTitleSync.setImageLevel(1);
			ArrayList<ModelLot> list = new ArrayList<>();
			try {
				list = DatabaseUtils.getNonSyncedLots(ViewLotsActivity.this);
			} catch (Exception e) {
				DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.str_home_en_title, "Unable to read local lots").show();
				return;
			}
			executeSyncProcess(list);
		}
	};

	View.OnClickListener onBackClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * Order matters: preferences must exist before setupActionBar and initUI read the center id
	 * and language, and initUI rewrites the title view that setupActionBar looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_gate_entry_pages);
		preferences = new AppPreferences(this);
		setupActionBar();
		initUI();
	}

	@Override
	protected void onDestroy() {
		// Clears the app-wide SMS listener only if it still points at this activity, so a listener
		// registered later by another screen stays in place.
		if (UMPPCPaddyProApp.getOnSMSReceiveListener() == this)
			UMPPCPaddyProApp.setOnSMSReceiveListener(null);
		for (LoadDataTask task : runningLoadTasks) {
			// cancel(false) lets a running doInBackground finish but stops onPostExecute from
			// running. Because onPostExecute is skipped, the progress dialog is dismissed here
			// instead.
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
		// The tasks no longer remove themselves once they are cancelled, so the lists are emptied
		// here after the loops.
		runningLoadTasks.clear();
		runningSelectTasks.clear();
		super.onDestroy();
	}

	/**
	 * Installs the toolbar with the custom title bar and wires the sync, back and search controls.
	 * The title set here is "view lots - center id"; initUI later calls setupDataLanguageSpecific,
	 * which replaces it when the language is unset, English or Marathi.
	 */
	private void setupActionBar() {
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar_home));
		getSupportActionBar().setCustomView(R.layout.layout_gate_entry_pages_title_bar);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		txtTitleBarText = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.layout_home_title_bar_txt_title);
		imgTitleSync = (ImageView) getSupportActionBar().getCustomView().findViewById(R.id.layout_home_title_bar_img_sync);
		imgTitleSearch = (SearchView) getSupportActionBar().getCustomView().findViewById(R.id.layout_home_title_bar_img_search);

		txtTitleBarText.setText(R.string.str_view_lots_en_title);

		titleBarBtnBack = (ImageButton) getSupportActionBar().getCustomView().findViewById(R.id.layout_home_title_bar_txt_title_bar_btn_back);
		imgTitleSync.setOnClickListener(onSyncClickListener);
		titleBarBtnBack.setOnClickListener(onBackClickListener);

		imgTitleSearch.setSelected(false);
		imgTitleSearch.setMaxWidth(android.R.attr.width);
		imgTitleSearch.setIconified(true);
		SearchManager searchManager =
				(SearchManager) getSystemService(Context.SEARCH_SERVICE);

		// Typing does nothing. Submitting loads lots matching the text, and returning false leaves
		// the SearchView's default submit handling in place.
		imgTitleSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String s) {

				loadDatafromDB(s);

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

				return false;
			}
		});

		// Binds the search field to this activity's searchable configuration from the
		// SearchManager.
		imgTitleSearch.setSearchableInfo(

				searchManager.getSearchableInfo(getComponentName()));
		// Plain text input with the keyboard shifted to capitals.
		imgTitleSearch.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		String convert = txtTitleBarText.getText() + " - " + preferences.getCenterID();
		txtTitleBarText.setText(convert);


		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
	}

	/**
	 * The header views must be looked up before setupDataLanguageSpecific writes their text. The
	 * starting filters are the preference season with "ALL Status"/"AS", so the season listener
	 * can preselect "ALL Status" for that season.
	 */
	private void initUI() {
		txtHeaderLotID = (TextView) findViewById(R.id.layout_gate_entry_list_header_txt_lot_id);
		txtHeaderCommodity = (TextView) findViewById(R.id.layout_gate_entry_list_header_txt_comm);
		txtHeaderNoOfBags = (TextView) findViewById(R.id.layout_gate_entry_list_header_txt_no_of_bags);
		txtHeaderStatus = (TextView) findViewById(R.id.layout_gate_entry_list_header_txt_status);
		txtHeaderFarmerId = (TextView) findViewById(R.id.layout_gate_entry_list_header_txt_farmer_id_no);
		txtHeaderQty = (TextView) findViewById(R.id.layout_gate_entry_list_header_txt_qty);
		spnSeasonId = (Spinner) findViewById(R.id.spn_view_dipatch_season_id);
		spnLotStatus = (Spinner) findViewById(R.id.spn_view_dispatch_status);

		setupDataLanguageSpecific(preferences.getLanguage());

		pager = (ViewPager) findViewById(R.id.layout_gate_entry_list_pager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.layout_gate_entry_list_pager_indicator);

		str_season_id = preferences.getSeasonId();
		str_status = "ALL Status";
		str_status_value = "AS";
		setupData();
	}

	/**
	 * Linear scan for str_season_id. The loop does not break, so with duplicate entries the last
	 * match sets position. Example: with ["-Select-","S1","S2"], "S2" gives position 2, while "S3"
	 * is absent, so the preference season is appended and position becomes 3. Called from initUI,
	 * str_season_id still equals the preference season.
	 */
	private void setupspinner() {
		boolean seasonExist = false;
		for (int k = 0; k < seasonId.size(); k++) {
			if (str_season_id.equals(seasonId.get(k))) {
				position = k;
				seasonExist = true;
			}
		}
		if (!seasonExist) {
			seasonId.add(preferences.getSeasonId());
			position = seasonId.size() - 1;
		}
	}

	/**
	 * Builds the season list, then chooses the preselected index, then copies the list into an
	 * array for the ArrayAdapter. A Spinner reports its selection after layout, so the listener
	 * attached after setSelection still receives the initial season.
	 */
	private void setupData() {
		getSeasonId();
		setupspinner();
		String[] seasonadapter = new String[seasonId.size()];
		seasonadapter = seasonId.toArray(seasonadapter);
		spnSeasonId.setAdapter(new ArrayAdapter<String>(ViewLotsActivity.this, R.layout.layout_settings_spinner_item,
				R.id.layout_settings_lbl_spinner_item, seasonadapter));
		spnSeasonId.setSelection(position);
		spnSeasonId.setOnItemSelectedListener(OnspnseasonIDclicklistner);
	}

	private void getSeasonId() {
		// Rebuilt from scratch on each call. Seasons are added in the order returned for the
		// center, duplicates included.
		seasonId = new ArrayList<>();
		ArrayList<ModelLot> seasonForMarket = DatabaseUtils.getSeasonForMarket(ViewLotsActivity.this, preferences.getCenterID());
		seasonId.add("-Select-");
		for (ModelLot lotItem : seasonForMarket) {
			seasonId.add(lotItem.getSeasonId());
		}

	}

	/**
	 * Choosing a real season shows the status spinner and rebuilds its entries: 0 is "-Select-", 1
	 * is "ALL Status", then the status names for "LOT". "ALL Status" is preselected only when the
	 * chosen season equals str_season_id; for other seasons the user must pick a status. Choosing
	 * the placeholder only hides the status spinner and leaves the pager unchanged.
	 */
	AdapterView.OnItemSelectedListener OnspnseasonIDclicklistner = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
			if (position != 0) {

				spnLotStatus.setVisibility(View.VISIBLE);
				ArrayList<String> statuslist = new ArrayList<>();
				statuslist.add(0, "-Select-");
				statuslist.add(1, "ALL Status");
				ArrayList<ModelStatus> statusForSeason = DatabaseUtils.getStatusForSeason(ViewLotsActivity.this, "LOT");
				for (ModelStatus s : statusForSeason) {
					statuslist.add(s.getStatusName());
				}
				ArrayAdapter<String> adapterstatus = new ArrayAdapter<>(ViewLotsActivity.this, R.layout.layout_settings_spinner_item,
						R.id.layout_settings_lbl_spinner_item, statuslist);

				spnLotStatus.setAdapter(adapterstatus);
				spnLotStatus.setOnItemSelectedListener(Onspnstatusclicklistner);
				if (str_season_id.equals(spnSeasonId.getSelectedItem())) {
					spnLotStatus.setSelection(1);
				}
			} else if (position == 0) {
				spnLotStatus.setVisibility(View.GONE);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {

		}
	};

	/**
	 * Copies both spinner selections into the shared filter fields first, because the fetch, retry
	 * and refresh paths read those fields rather than taking parameters.
	 */
	AdapterView.OnItemSelectedListener Onspnstatusclicklistner = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

			str_season_id = spnSeasonId.getSelectedItem().toString();
			str_status = spnLotStatus.getSelectedItem().toString();
			// The display text "ALL Status" maps to the code "AS"; any other status name is
			// resolved to its code from the database.
			if (str_status == "ALL Status") {
				str_status_value = "AS";
			} else {
				str_status_value = DatabaseUtils.getStatusValueForStatusName(ViewLotsActivity.this, spnLotStatus.getSelectedItem().toString());
			}
			// A real status queries local lots by display name. An empty result fetches from the
			// server when online, sending the status code with "VL". An empty result offline shows
			// a dialog and resets both spinners to the placeholder, which fires the listeners
			// again: the status listener clears the pager and the season listener hides the status
			// spinner.
			if (position != 0) {
				adapterlist = DatabaseUtils.getLotsForView(ViewLotsActivity.this,
						new String(), str_season_id, str_status);
				if (adapterlist.isEmpty()) {
					if (Utils.isNetworkAvailable(ViewLotsActivity.this)) {
						executeFetchDataProcess(new ModelLot(str_season_id, str_status_value, "VL"));
					} else {
						DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.app_name, "No Network Available").show();
						spnLotStatus.setSelection(0);
						spnSeasonId.setSelection(0);
					}
				} else {
					setAdapterData(adapterlist);
				}
			} else if (position == 0) {
				// The placeholder status clears the pager by attaching an empty list.
				ArrayList<ModelLot> list = new ArrayList<>();
				list.clear();
				setAdapterData(list);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {

		}
	};

	/**
	 * -1 means no language is saved and falls back to English, and any other unknown value leaves
	 * every label as it is. Each branch first sets the title from a resource and then appends " -
	 * center id", so the id appears only once, for example "title - C01".
	 */
	private void setupDataLanguageSpecific(int language) {
		if (language != -1) {
			if (language == Constants.Language.KEY_ENGLISH) {
				txtTitleBarText.setText(R.string.str_home_en_title);
				txtHeaderFarmerId.setText(R.string.str_home_en_lbl_id_number);
				txtHeaderLotID.setText(R.string.str_home_en_lbl_lot_id);
				txtHeaderCommodity.setText(R.string.str_home_en_lbl_commodity);
				txtHeaderNoOfBags.setText(R.string.str_home_en_lbl_no_of_bags);
				txtHeaderQty.setText(R.string.str_home_en_lbl_total_qty);
				txtHeaderStatus.setText(R.string.str_home_en_header_status);
				String convertcenterid = txtTitleBarText.getText() + " - " + preferences.getCenterID();
				txtTitleBarText.setText(convertcenterid);
			} else if (language == Constants.Language.KEY_MARATHI) {
				txtTitleBarText.setText(R.string.str_home_mar_title);
				txtHeaderFarmerId.setText(R.string.str_home_mar_lbl_id_number);
				txtHeaderLotID.setText(R.string.str_home_mar_lbl_lot_id);
				txtHeaderCommodity.setText(R.string.str_home_mar_lbl_commodity);
				txtHeaderNoOfBags.setText(R.string.str_home_mar_lbl_no_of_bags);
				txtHeaderQty.setText(R.string.str_home_mar_lbl_total_qty);
				txtHeaderStatus.setText(R.string.str_home_mar_header_status);
				String convertcenterid = txtTitleBarText.getText() + " - " + preferences.getCenterID();
				txtTitleBarText.setText(convertcenterid);
			}
		} else {
			txtTitleBarText.setText(R.string.str_home_en_title);
			txtHeaderFarmerId.setText(R.string.str_home_en_lbl_id_number);
			txtHeaderLotID.setText(R.string.str_home_en_lbl_lot_id);
			txtHeaderCommodity.setText(R.string.str_home_en_lbl_commodity);
			txtHeaderNoOfBags.setText(R.string.str_home_en_lbl_no_of_bags);
			txtHeaderQty.setText(R.string.str_home_en_lbl_total_qty);
			txtHeaderStatus.setText(R.string.str_home_en_header_status);
			String convertcenterid = txtTitleBarText.getText() + " - " + preferences.getCenterID();
			txtTitleBarText.setText(convertcenterid);
		}
	}

	/**
	 * Both date arguments are ignored; the method always loads lots with an empty query.
	 */
	private void setPagerAdapter(String startDate, String endDate) {
		loadDatafromDB(new String());
	}

	/**
	 * Builds a new adapter every time, then sets the remembered page. ViewPager clamps an index
	 * past the end, so index 5 with 3 lots opens page 2.
	 */
	private void attachPageItems(ArrayList<ModelLot> entryItems) {
		GateEntryPagerAdapter adapter = new GateEntryPagerAdapter(getSupportFragmentManager(), entryItems);
		pager.setAdapter(adapter);
		pageIndicator.setViewPager(pager);
		pager.setCurrentItem(lastSelectedPagerIndex);
	}

	/**
	 * Chooses one of three routes: online sends with SynLotDataTask, offline with SMS enabled uses
	 * the SMS task, otherwise a network-unavailable dialog is shown.
	 */
	private void executeSyncProcess(ArrayList<ModelLot> entryItems) {
		// A null or empty list only shows "No Local Lots To Sync". A database error in the click
		// handler is reported there and does not reach here.
		if (entryItems != null && entryItems.size() > 0) {
			if (Utils.isNetworkAvailable(ViewLotsActivity.this)) {
				SynLotDataTask task = new SynLotDataTask(new RequestCallback() {

					// Created when the callback is built, shown in onStart, and dismissed in
					// onComplete.
					private ProgressDialog progressDialog = new ProgressDialog(ViewLotsActivity.this);

					@Override
					public void onStart() {
						progressDialog.setCancelable(false);
						progressDialog.setMessage("Please wait...");
						progressDialog.show();
					}

					@Override
					public void onError(int transCode, String errorMsg) {
						// 542 logs out after the dialog closes, whatever the answer.
						// INCORRECT_RESPONSE offers Retry, which resets the socket, re-reads the
						// non-synced lots and re-enters executeSyncProcess. Other messages are
						// shown only if not blank. errorMsg must be non-null because trim is
						// called on it.
						if (transCode == 542) {
							DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {
									Utils.logoutFromApplication(ViewLotsActivity.this);
								}
							}).show();
						} else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {

							DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.str_home_en_title, errorMsg, "Retry", new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {
									if (isActionConfirmed) {
										NetworkUtils.resetBusinessSocket();
										if (Utils.isNetworkAvailable(ViewLotsActivity.this)) {
											ArrayList<ModelLot> nonSyncedLots = DatabaseUtils.getNonSyncedLots(ViewLotsActivity.this);
											executeSyncProcess(nonSyncedLots);
										} else {
											DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.str_home_en_title, "No Network Available").show();
										}
									}
								}
							}).show();
						} else if (!TextUtils.isEmpty(errorMsg.trim())) {
							DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.str_home_en_title, errorMsg).show();
						}
					}

					@Override
					public void onComplete(Object object) {

						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						// The response is cast to ModelLotCollectionResponse. Only trans code 9003
						// shows the success dialog; on OK, if a rate change is flagged, a second
						// dialog lists the lots, and its OK starts the master data download.
						if(object != null) {
							final ModelLotCollectionResponse l_object = (ModelLotCollectionResponse) object;
							if (l_object.getTransCode() == 9003){
								DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.str_home_en_title, "Submitted Successfully.",
										new AlertDialogListener() {
											@Override
											public void onConfirmed(boolean isActionConfirmed) {
												if(isActionConfirmed){
													String lotList = "";
													if (l_object.getLotsWithChangedRates() != null) {
														for(int k = 0; k < l_object.getLotsWithChangedRates().size(); k++) {
															// Each lot is prefixed with a newline, so
															// ["L1","L2"] gives "\nL1\nL2".
															lotList = lotList + "\n" + l_object.getLotsWithChangedRates().get(k);
														}
													}
													if (l_object.isRateChangeTobeHandled()) {
														DialogUtils.getSimpleDialog(ViewLotsActivity.this,
																R.string.str_home_en_title,
																"Rate Changed for Lots : \n" + lotList,
																new AlertDialogListener() {
																	@Override
																	public void onConfirmed(boolean isActionConfirmed) {
																		if (isActionConfirmed){
																			processMasterDatadownload();
																		}
																	}
																}).show();
													}
												}
											}
										}).show();
							}
						}
						// Runs for every completion, including a null response, and does not wait
						// for the dialogs above, so the pager reloads straight away with an empty
						// query.
						loadDatafromDB(new String());
					}

					@Override
					public void onProgress(int progressCode, int percentage) {

					}
				}, ViewLotsActivity.this);
				// Runs on the thread pool, so it can overlap the database load tasks.
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entryItems);
			} else if (preferences.getIsStateSMSRequired()) {
				// Only completion reloads the pager; sent and failed callbacks take no action
				// here.
				SyncLotCollectionSMSTask lotCollectionSMSTask = new SyncLotCollectionSMSTask(this, new OnSMSTaskListener() {
					@Override
					public void onSent() {
					}

					@Override
					public void onComplete() {
						loadDatafromDB(new String());
					}

					@Override
					public void onFailed(String errorMessage) {
					}
				});
				lotCollectionSMSTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entryItems);
			} else {
				DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.str_home_en_title, R.string.app_err_network_unavailable)
						.show();
			}
		} else {
			DialogUtils.getSimpleDialog(this, R.string.str_home_en_title, "No Local Lots To Sync").show();
		}
	}

	/**
	 * On every result, this activity becomes the app's SMS receive listener, with any exception
	 * ignored; onDestroy removes it again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			UMPPCPaddyProApp.setOnSMSReceiveListener(this);
		} catch (Exception e){}
		// For request code 43749 the lots are reloaded with the current filters. An empty result
		// fetches from the server when online, otherwise a dialog asks for a download.
		if (requestCode == 43749) {
			adapterlist = DatabaseUtils.getLotsForView(ViewLotsActivity.this, new String(), str_season_id, str_status);
			if (adapterlist.isEmpty()) {
				if (Utils.isNetworkAvailable(ViewLotsActivity.this)) {
					executeFetchDataProcess(new ModelLot(str_season_id, str_status_value, "VL"));
				} else {
					DialogUtils.getSimpleDialog(this, R.string.app_name, "Please Perform Download Transaction").show();
				}
			} else {
				setAdapterData(adapterlist);
			}
		}
	}

	/**
	 * Fields are joined as they are, without zero padding, so single-digit months or days stay one
	 * character.
	 */
	private String getDate(ModelDatePicker modelDate) {
		return modelDate.getYear() + "-" + modelDate.getMonth() + "-" + modelDate.getDay();
	}

	@Override
	public void onMessageReceive(int TC) {
		// Only the listed transaction codes trigger a reload. The callback may arrive off the main
		// thread, so the reload, which shows a dialog and starts an AsyncTask, is posted to the UI
		// thread; it passes a null query.
		if (TC == 9056 || TC == 9057
				|| TC == 9027
				|| TC == 938
				|| TC == 9003
				|| TC == 924) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					loadDatafromDB(null);
				}
			});
		}
	}

	/**
	 * Called from LoadDataTask.doInBackground, so it runs off the main thread; the query and false
	 * are passed to getLots.
	 */
	private ArrayList<ModelLot> getAdapterData(String query) {
		return DatabaseUtils.getInstance().getLots(ViewLotsActivity.this, query, false);
	}

	private void setAdapterData(ArrayList<ModelLot> entryItems) {
		attachPageItems(entryItems);
	}

	private void loadDatafromDB(String query) {
		LoadDataTask task = new LoadDataTask();
		// The task is registered before it is started, so onDestroy can cancel it even if it has
		// not begun. Loads run on the thread pool and can overlap, and whichever finishes last
		// sets the pager.
		runningLoadTasks.add(task);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, query);
	}


	/**
	 * Shows a non-cancelable dialog, queries the database in the background, then rebuilds the
	 * pager on the main thread and stores the result in list.
	 */
	private class LoadDataTask extends AsyncTask<String, Void, ArrayList<ModelLot>> {

		private ProgressDialog progressDialog = new ProgressDialog(ViewLotsActivity.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setMessage("Please wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected ArrayList<ModelLot> doInBackground(String... searchText) {
			// Only the first argument is used, and it may be empty or null depending on the
			// caller.
			return getAdapterData(searchText[0]);
		}

		@Override
		protected void onPostExecute(ArrayList<ModelLot> modelGateEntryItems) {
			super.onPostExecute(modelGateEntryItems);
			// The task removes itself from tracking before touching the UI.
			runningLoadTasks.remove(this);
			setAdapterData(modelGateEntryItems);
			list = modelGateEntryItems;
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	public void setPagerSelectedIndex() {
		// Records the current page so the next attachPageItems rebuild reopens it.
		lastSelectedPagerIndex = pager.getCurrentItem();
	}

	/**
	 * Downloads master data. 542 logs out. USER_NOT_LOGGED_IN or server-down resets the socket and
	 * retries once through RouteTask. INCORRECT_RESPONSE offers Retry, which calls this method
	 * again. Any other error shows its message or a default text. Completion only closes the
	 * dialog.
	 */
	private void processMasterDatadownload() {
		DownloadMasterTask masterTask = new DownloadMasterTask(ViewLotsActivity.this, new RequestCallback() {

			private ProgressDialog progressDialog;

			@Override
			public void onStart() {
				// Created in onStart rather than at construction, so onComplete null-checks it.
				progressDialog = new ProgressDialog(ViewLotsActivity.this);
				progressDialog.setMessage("Please wait...");
				progressDialog.setCancelable(false);
				progressDialog.show();
			}

			@Override
			public void onError(int errorCode, String errorMsg) {
				if (errorCode == 542) {
					DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							Utils.logoutFromApplication(ViewLotsActivity.this);
						}
					}).show();
				} else if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
					// Retry the download through the route task on a fresh business socket
					NetworkUtils.resetBusinessSocket();
					executeRouteForMasterDownload();
				} else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
					DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.str_home_en_title, errorMsg, "Retry", new AlertDialogListener() {
						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							if (isActionConfirmed) {
								NetworkUtils.resetBusinessSocket();
								if (Utils.isNetworkAvailable(ViewLotsActivity.this)) {
									processMasterDatadownload();
								} else {
									DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.str_home_en_title,
											"No Network Available").show();
								}
							}
						}
					}).show();
				} else if (!TextUtils.isEmpty(errorMsg.trim())) {
					DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.str_home_en_title, errorMsg).show();
				} else {
					DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.str_home_en_title,
							getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
				}
			}

			@Override
			public void onComplete(Object object) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

			@Override
			public void onProgress(int progressCode, int percentage) {

			}
		});
		// An empty Void array satisfies AsyncTask's varargs execute.
		masterTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}

	/**
	 * Builds a SynLotDataTask with the same completion handling as executeSyncProcess but no
	 * progress dialog, and gives it and the lots to a RouteTask. Retry from its error dialog goes
	 * back through executeSyncProcess, not through this method.
	 */
	private void executeRouteForSyncProcess(ArrayList<ModelLot> entryItems) {

		SynLotDataTask task = new SynLotDataTask(new RequestCallback() {

			@Override
			public void onStart() {


			}

			@Override
			public void onError(int transCode, String errorMsg) {
				if (transCode == 542) {
					DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							Utils.logoutFromApplication(ViewLotsActivity.this);
						}
					}).show();
				} else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {

					DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.str_home_en_title, errorMsg, "Retry", new AlertDialogListener() {
						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							if (isActionConfirmed) {
								NetworkUtils.resetBusinessSocket();
								if (Utils.isNetworkAvailable(ViewLotsActivity.this)) {
									ArrayList<ModelLot> nonSyncedLots = DatabaseUtils.getNonSyncedLots(ViewLotsActivity.this);
									executeSyncProcess(nonSyncedLots);
								} else {
									DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.str_home_en_title, "No Network Available").show();
								}
							}
						}
					}).show();
				} else if (!TextUtils.isEmpty(errorMsg.trim())) {
					DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.str_home_en_title, errorMsg).show();
				} else {
					DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.str_home_en_title,
							getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
				}
			}

			@Override
			public void onComplete(Object object) {
				if(object != null) {
					final ModelLotCollectionResponse l_object = (ModelLotCollectionResponse) object;
					if (l_object.getTransCode() == 9003){
						DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.str_home_en_title, "Submitted Successfully.",
								new AlertDialogListener() {
									@Override
									public void onConfirmed(boolean isActionConfirmed) {
										if(isActionConfirmed){
											String lotList = "";
											if (l_object.getLotsWithChangedRates() != null) {
												for(int k = 0; k < l_object.getLotsWithChangedRates().size(); k++) {
													lotList = lotList + "\n" + l_object.getLotsWithChangedRates().get(k);
												}
											}
											if (l_object.isRateChangeTobeHandled()) {
												DialogUtils.getSimpleDialog(ViewLotsActivity.this,
														R.string.str_home_en_title,
														"Rate Changed for Lots : \n" + lotList,
														new AlertDialogListener() {
															@Override
															public void onConfirmed(boolean isActionConfirmed) {
																if (isActionConfirmed){
																	processMasterDatadownload();
																}
															}
														}).show();
											}
										}
									}
								}).show();
					}
				}
				loadDatafromDB(new String());
			}

			@Override
			public void onProgress(int progressCode, int percentage) {

			}

		}, ViewLotsActivity.this);

		// The second argument is null here. Errors from the route step end in logout on a
		// confirmed 542 or a message dialog, and any exception while showing them is caught and
		// printed.
		RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {
			@Override
			public void onStart() {
			}

			@Override
			public void onError(int transCode, String errorMsg) {
				try {
					if (transCode == 542) {
						DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
							@Override
							public void onConfirmed(boolean isActionConfirmed) {
								if (isActionConfirmed) {
									Utils.logoutFromApplication(ViewLotsActivity.this);
								}
							}
						}).show();
					} else if (!TextUtils.isEmpty(errorMsg.trim())) {
						DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.str_home_en_title, errorMsg).show();
					} else {
						DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.str_home_en_title,
								getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onComplete(Object objectResponse) {

			}

			@Override
			public void onProgress(int progressCode, int percentage) {

			}
		}, task, entryItems);

		// SERIAL_EXECUTOR runs route tasks one at a time in submission order, separately from the
		// thread-pool tasks above.
		routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
	}

	/**
	 * Master download started through RouteTask after a USER_NOT_LOGGED_IN or server-down error.
	 * INVALID_VERSION closes the activity once the dialog is dismissed, 542 logs out, and
	 * INCORRECT_RESPONSE offers a Retry through processMasterDatadownload.
	 */
	private void executeRouteForMasterDownload() {
		DownloadMasterTask downloadMasterTask = new DownloadMasterTask(ViewLotsActivity.this, new RequestCallback() {

			@Override
			public void onStart() {


			}

			@Override
			public void onError(int transCode, String errorMsg) {
				if (transCode == Constants.ErrorCode.INVALID_VERSION) {
					DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.str_home_en_title, errorMsg, new AlertDialogListener() {
						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							finish();
						}
					}).show();
				} else if (transCode == 542) {
					DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							Utils.logoutFromApplication(ViewLotsActivity.this);
						}
					}).show();
				} else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
					DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.str_home_en_title, errorMsg, "Retry", new AlertDialogListener() {
						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							if (isActionConfirmed) {
								NetworkUtils.resetBusinessSocket();
								if (Utils.isNetworkAvailable(ViewLotsActivity.this)) {
									processMasterDatadownload();
								} else {
									DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.str_home_en_title, "No Network Available").show();
								}
							}
						}
					}).show();
				} else if (transCode != Constants.ErrorCode.USER_NOT_LOGGED_IN && transCode != Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
					if (!TextUtils.isEmpty(errorMsg.trim())) {
						DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.str_home_en_title, errorMsg).show();
					} else {
						DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.str_home_en_title,
								getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
					}
				}
			}

			@Override
			public void onComplete(Object objectResponse) {

			}

			@Override
			public void onProgress(int progressCode, int percentage) {

			}
		});

		RouteTask routeTask = new RouteTask(ViewLotsActivity.this, null, new RequestCallback() {
			@Override
			public void onStart() {

			}

			@Override
			public void onError(int transCode, String errorMsg) {
				try {
					if (transCode == 542) {
						DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
							@Override
							public void onConfirmed(boolean isActionConfirmed) {
								if (isActionConfirmed) {
									Utils.logoutFromApplication(ViewLotsActivity.this);
								}
							}
						}).show();
					} else if (!TextUtils.isEmpty(errorMsg.trim())) {
						DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.str_home_en_title, errorMsg).show();
					} else {
						DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.str_home_en_title,
								getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onComplete(Object objectResponse) {

			}

			@Override
			public void onProgress(int progressCode, int percentage) {

			}
		}, downloadMasterTask, new Void[0]);
		routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
	}

	/**
	 * Asks the server for the season and status in entryitem. When the response code is 1084,
	 * refreshAdapter re-queries the local database with the current filters. Retries build a fresh
	 * ModelLot from the shared fields, not from entryitem.
	 */
	public void executeFetchDataProcess(final ModelLot entryitem) {
		ViewDataTask task = new ViewDataTask(ViewLotsActivity.this, new RequestCallback() {
			ProgressDialog progressDialog;

			@Override
			public void onStart() {
				progressDialog = new ProgressDialog(ViewLotsActivity.this);
				progressDialog.setCancelable(false);
				progressDialog.setMessage("Please wait...");
				progressDialog.show();
			}

			@Override
			public void onError(int transCode, String errorMsg) {
				// These two codes reset the socket and retry through excuteFecthDataRouteProcess,
				// with no dialog shown.
				if (transCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
					// Retry the fetch through the route task on a fresh business socket
					NetworkUtils.resetBusinessSocket();
					excuteFecthDataRouteProcess(new ModelLot(str_season_id, str_status_value, "VL"));
				} else if (transCode == 542) {
					DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							if (isActionConfirmed) {
								Utils.logoutFromApplication(ViewLotsActivity.this);
							}
						}
					}).show();
				} else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
					DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.app_name, errorMsg, "Retry", new AlertDialogListener() {
						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							if (isActionConfirmed) {
								NetworkUtils.resetBusinessSocket();
								if (Utils.isNetworkAvailable(ViewLotsActivity.this)) {
									executeFetchDataProcess(new ModelLot(str_season_id, str_status_value, "VL"));
								} else {
									DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.app_name, "No Network Available").show();
								}
							}
						}
					}).show();
				} else if (transCode == 910) {
					DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.app_name,
							"No Data Found For Season Id " + str_season_id, new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {
									if (isActionConfirmed){
										ArrayList<ModelLot> list = new ArrayList<>();
										list.clear();
										setAdapterData(list);
									}
								}
							}).show();
				} else if (errorMsg != null && !TextUtils.isEmpty(errorMsg)) {
					DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.app_name, errorMsg).show();
				}
			}

			@Override
			public void onComplete(Object object) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				if (object != null) {
					ViewDataModel l_object = (ViewDataModel) object;
					if (l_object.getTransCode() == 1084) {
						refreshAdapter();
					}
				}
			}

			@Override
			public void onProgress(int progressCode, int percentage) {

			}
		});
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entryitem);
	}

	/**
	 * Route-wrapped version of the fetch. Its own callback shows no dialog and its onComplete does
	 * nothing, so a successful fetch here does not refresh the pager by itself. Retry goes back
	 * through executeFetchDataProcess.
	 */
	private void excuteFecthDataRouteProcess(ModelLot entryitem) {

		ViewDataTask viewDataTask = new ViewDataTask(ViewLotsActivity.this, new RequestCallback() {
			@Override
			public void onStart() {

			}

			@Override
			public void onError(int errorCode, String errorMsg) {
				if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
					DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.app_name, errorMsg, "Retry", new AlertDialogListener() {
						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							if (isActionConfirmed) {
								NetworkUtils.resetBusinessSocket();
								if (Utils.isNetworkAvailable(ViewLotsActivity.this)) {
									executeFetchDataProcess(new ModelLot(str_season_id, str_status_value, "VL"));
								} else {
									DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.app_name, "No Network Available").show();
								}
							}
						}
					}).show();
				} else if (errorCode == 542) {
					DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							if (isActionConfirmed) {
								Utils.logoutFromApplication(ViewLotsActivity.this);
							}
						}
					}).show();
				} else if (errorCode == 910) {
					DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.app_name,
							"No Data Found For Season Id " + str_season_id, new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {
									if (isActionConfirmed){
										ArrayList<ModelLot> list = new ArrayList<>();
										list.clear();
										setAdapterData(list);
									}
								}
							}).show();
				} else if (errorMsg != null && !TextUtils.isEmpty(errorMsg)) {
					DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.app_name, errorMsg).show();
				}
			}

			@Override
			public void onComplete(Object object) {


			}

			@Override
			public void onProgress(int progressCode, int percentage) {

			}
		});

		// 542 logs out only when confirmed. Every other error is shown as it is, even an empty
		// message, and exceptions while showing it are caught and printed.
		RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {
			@Override
			public void onStart() {
			}

			@Override
			public void onError(int errorCode, String errorMsg) {
				try {
					if (errorCode == 542) {
						DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
							@Override
							public void onConfirmed(boolean isActionConfirmed) {
								if (isActionConfirmed) {
									Utils.logoutFromApplication(ViewLotsActivity.this);
								}
							}
						}).show();
					} else {
						DialogUtils.getSimpleDialog(ViewLotsActivity.this, R.string.app_name, errorMsg).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onComplete(Object object) {

			}

			@Override
			public void onProgress(int progressCode, int percentage) {

			}
		}, viewDataTask, entryitem);
		routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
	}

	/**
	 * Uses inputSearchText when it is not empty, otherwise an empty keyword, together with the
	 * current season and status display name.
	 */
	public void refreshAdapter() {
		String searchKeyword = new String();
		if (!TextUtils.isEmpty(inputSearchText)) {
			searchKeyword = inputSearchText;
		}
		selectDatafromDB(searchKeyword, str_season_id, str_status);
	}

	/**
	 * The second parameter receives the season id and the third the status name. The task is
	 * registered before execution so onDestroy can cancel it.
	 */
	private void selectDatafromDB(String input, String query, String status) {
		SelectDataTask task = new SelectDataTask();
		runningSelectTasks.add(task);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, input, query, status);
	}

	private ArrayList<ModelLot> getAdapterViewData(String input, String query, String status) {
		// Runs on the SelectDataTask background thread and also overwrites adapterlist as a side
		// effect.
		return adapterlist = DatabaseUtils.getLotsForView(ViewLotsActivity.this, input, query, status);
	}


	/**
	 * Same lifecycle as LoadDataTask, but the query is filtered by keyword, season and status.
	 */
	private class SelectDataTask extends AsyncTask<String, Void, ArrayList<ModelLot>> {

		private ProgressDialog progressDialog = new ProgressDialog(ViewLotsActivity.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setMessage("Please wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected ArrayList<ModelLot> doInBackground(String... searchText) {
			// Expects exactly three arguments, in the order keyword, season id, status name.
			return getAdapterViewData(searchText[0], searchText[1], searchText[2]);
		}

		@Override
		protected void onPostExecute(ArrayList<ModelLot> modelGateEntryItems) {
			super.onPostExecute(modelGateEntryItems);
			// The task removes itself from tracking, then rebuilds the pager and records the shown
			// lots on the main thread.
			runningSelectTasks.remove(this);
			setAdapterData(modelGateEntryItems);
			list = modelGateEntryItems;
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}
}
