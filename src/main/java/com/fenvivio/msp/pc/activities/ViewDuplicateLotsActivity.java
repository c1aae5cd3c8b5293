/*
 * Shows the duplicate lots for the center ID stored in preferences, one season at a time, as pages
 * of a ViewPager; it reads them from the local database and fetches them from the server when
 * needed. Choosing a season in the spinner reads stored lots first. When there are none, it runs a
 * ViewDataTask, and a completion with transaction code 1084 makes SelectDataTask reload the pager.
 * The sync button runs a FetchDuplicateLotsTask, which rewrites the stored lots before
 * LoadDuplicateLotsDataTask reloads them. On a login or server-down error, both server paths reset
 * the business socket and retry through a RouteTask. Season, search text and pager position are
 * fields shared by these callbacks, and each database task is tracked so onDestroy can cancel it
 * and close its progress dialog.
 */
package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.fenvivio.msp.pc.adapters.DuplicateLotsPagerAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelDuplicateLot;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.models.ViewDataModel;
import com.fenvivio.msp.pc.tasks.FetchDuplicateLotsTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.ViewDataTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;
import com.fenvivio.msp.pc.widgets.CirclePageIndicator;

import java.util.ArrayList;

//Activity to display the Duplicate lots Details
public class ViewDuplicateLotsActivity extends AppCompatActivity implements OnSMSReceiveListener {

	/**
	 * Gets a new DuplicateLotsPagerAdapter each time attachPageItems runs, so every reload
	 * rebuilds all pages.
	 */
	private ViewPager pager;
	private CirclePageIndicator pageIndicator;
	/**
	 * The page restored after each adapter rebuild; only setPagerSelectedIndex changes it, so
	 * without that call a rebuilt pager opens on page 0.
	 */
	private int lastSelectedPagerIndex = 0;
	/**
	 * A task is added just before it starts and removed in its onPostExecute, so this list holds
	 * the database loads still in flight for onDestroy to cancel.
	 */
	private final ArrayList<LoadDuplicateLotsDataTask> runningLoadTasks = new ArrayList<>();
	/**
	 * Same bookkeeping as runningLoadTasks, for the season reloads started by selectDatafromDB.
	 */
	private final ArrayList<SelectDataTask> runningSelectTasks = new ArrayList<>();

	private TextView txtHeaderLotRefNo;
	private TextView txtHeaderCommodity;
	private TextView txtHeaderDate;
	private TextView txtHeaderStatus;
	private TextView txtHeaderFarmerName;
	private TextView txtHeaderFarmerId;
	private TextView txtTitleBarText;
	private ImageView imgTitleSync;
	private SearchView imgTitleSearch;
	private ImageButton titleBarBtnBack;
	private Spinner spnSeasonId;
	/**
	 * The last text submitted in the search view; refreshAdapterForViewData reuses it, while
	 * refreshAdapter ignores it and loads with an empty search.
	 */
	private String inputSearchText = new String();
	private AppPreferences preferences;
	/**
	 * Spinner entries: index 0 is the "-Select-" placeholder, then the seasons stored for the
	 * center, then the saved season if it was not among them.
	 */
	ArrayList<String> seasonId;
	/**
	 * The last list read for a season; written by the spinner listener, onActivityResult and
	 * getAdapterViewData.
	 */
	ArrayList<ModelDuplicateLot> adapterlist;
	private ArrayList<ModelDuplicateLot> list;
	/**
	 * Seeded from preferences, then overwritten by each spinner selection; it feeds the database
	 * queries, the server requests and the "No Data Found" messages.
	 */
	String str_season_id;
	/**
	 * The spinner index to preselect, computed by setupspinner; the listener's own parameter of
	 * the same name hides it inside onItemSelected.
	 */
	int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_duplicate_lots);

		preferences = new AppPreferences(this);

		// The action bar goes first because initUI, through setupDataLanguageSpecific, writes
		// txtTitleBarText, which is found in the action bar's custom view and would still be null
		// otherwise.
		this.setupActionBar();
		this.initUI();
	}

	@Override
	protected void onDestroy() {
		// cancel(false) lets a running doInBackground finish, but AsyncTask then skips
		// onPostExecute, so the dialog that onPostExecute would close is dismissed here instead.
		for (LoadDuplicateLotsDataTask task : runningLoadTasks) {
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
		runningLoadTasks.clear();
		runningSelectTasks.clear();
		super.onDestroy();
	}

	private void initUI() {

		txtHeaderLotRefNo = (TextView) this.findViewById(R.id.Layout_duplicate_lots_header_lot_ref_no);
		txtHeaderCommodity = (TextView) this.findViewById(R.id.Layout_duplicate_lots_header_commodity);
		txtHeaderDate = (TextView) this.findViewById(R.id.Layout_duplicate_lots_header_date);
		txtHeaderStatus = (TextView) this.findViewById(R.id.Layout_duplicate_lots_header_status);
		txtHeaderFarmerName = (TextView) this.findViewById(R.id.Layout_duplicate_lots_header_fr_name);
		txtHeaderFarmerId = (TextView) this.findViewById(R.id.Layout_duplicate_lots_header_fr_id);

		spnSeasonId = (Spinner) findViewById(R.id.spn_duplicate_lots_season_id);

		this.pager = (ViewPager) this.findViewById(R.id.layout_duplicate_lots_pager);
		this.pageIndicator = (CirclePageIndicator) this.findViewById(R.id.layout_duplicate_lots_pager_indicator);

		// Replaces the title text set in setupActionBar and appends the center ID again, so the
		// suffix appears once; header labels follow the saved language.
		this.setupDataLanguageSpecific(preferences.getLanguage());
		// Must be read before setupData, because setupspinner compares the spinner entries against
		// this value.
		str_season_id = preferences.getSeasonId();

		this.setupData();
	}

	private void setupData() {
		// The order matters: the list must exist before setupspinner searches it, and position
		// must be computed before setSelection uses it.
		getSeasonId();
		setupspinner();
		String[] seasonIds = new String[seasonId.size()];
		seasonIds = seasonId.toArray(seasonIds);
		ArrayAdapter<String> seasonidAdapter = new ArrayAdapter<String>(this,
				R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, seasonIds);
		spnSeasonId.setAdapter(seasonidAdapter);
		spnSeasonId.setSelection(position);
		// The listener is attached only after the preselection is made.
		spnSeasonId.setOnItemSelectedListener(OnspnseasonIDclicklistner);

	}

	private void setupspinner() {
		boolean isSameSeasonExists = false;
		// Finds the saved season among the entries; the loop does not stop early, so with
		// duplicate entries the last match wins. With entries ["-Select-", "S1", "S2"] and a saved
		// "S2", position becomes 2.
		for (int i = 0; i < seasonId.size(); i++) {
			if (str_season_id.equals(seasonId.get(i))) {
				position = i;
				isSameSeasonExists = true;
			}

		}
		// With no match, the saved season is appended and selected: with ["-Select-", "S1"] and a
		// saved "S3", the list becomes ["-Select-", "S1", "S3"] and position becomes 2.
		if (isSameSeasonExists == false) {
			seasonId.add(preferences.getSeasonId());
			position = (seasonId.size()) - 1;
		}

	}

	AdapterView.OnItemSelectedListener OnspnseasonIDclicklistner = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// The selected text becomes the current season even for the placeholder, so later
			// reads of str_season_id see "-Select-" after index 0 is chosen.
			str_season_id = spnSeasonId.getSelectedItem().toString();
			// Local rows win: the server is asked only when the database has no duplicate lots for
			// this center and season. The empty search text returns every lot of the season.
			if (position != 0) { // position = 0 is -Select-, no action
									// should be taken
				adapterlist = DatabaseUtils.getDuplicateLotsForView(ViewDuplicateLotsActivity.this,
						preferences.getCenterID(), new String(), str_season_id);
				if (adapterlist.isEmpty()) {

					if (Utils.isNetworkAvailable(ViewDuplicateLotsActivity.this)) {
						// The request item carries the selected season; executeFetchDataProcess
						// later reloads the pager through SelectDataTask.
						executeFetchDataProcess(new ModelLot(str_season_id, "VDL"));
					} else {
						DialogUtils.getSimpleDialog(ViewDuplicateLotsActivity.this, R.string.app_name, "No Network Available").show();
						// Going back to the placeholder keeps the screen consistent with the
						// failed fetch, and index 0 is ignored by the check above, so no new
						// attempt starts.
						spnSeasonId.setSelection(0);
					}

				} else {
					setAdapterData(adapterlist);
				}

			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	/**
	 * Rebuilds the list from scratch, with the placeholder first so that index 0 always means "no
	 * season" in the listener.
	 */
	private void getSeasonId() {
		seasonId = new ArrayList<String>();
		ArrayList<ModelLot> seasonIDArray = DatabaseUtils.getSeasonForMarket(this, preferences.getCenterID());
		seasonId.add("-Select-");
		for (ModelLot item : seasonIDArray) {
			seasonId.add(item.getSeasonId());
		}

	}

	private void setupActionBar() {

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_view_duplicate_lots);
		setSupportActionBar(toolbar);

		// The custom title bar layout must be set before the lookups below, which search inside
		// getCustomView().
		getSupportActionBar().setCustomView(R.layout.layout_duplicate_lots_pages_title_bar);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		txtTitleBarText = (TextView) getSupportActionBar().getCustomView()
				.findViewById(R.id.layout_duplicate_lots_title_bar_txt_title);
		imgTitleSync = (ImageView) getSupportActionBar().getCustomView()
				.findViewById(R.id.layout_duplicate_lots_title_bar_img_sync);
		imgTitleSearch = (SearchView) getSupportActionBar().getCustomView()
				.findViewById(R.id.layout_duplicate_lots_title_bar_img_search);

		// This English title is provisional; setupDataLanguageSpecific, called later from initUI,
		// may replace it.
		txtTitleBarText.setText(R.string.str_view_duplicate_lots_en_title);

		titleBarBtnBack = (ImageButton) getSupportActionBar().getCustomView()
				.findViewById(R.id.layout_duplicate_lots_title_bar_txt_title_bar_btn_back);

		imgTitleSync.setOnClickListener(onSyncClickListener);
		titleBarBtnBack.setOnClickListener(onBackClickListener);

		// The search view starts collapsed to its icon; typing only changes the query, and
		// filtering happens on submit.
		imgTitleSearch.setSelected(false);
		imgTitleSearch.setMaxWidth(android.R.attr.width);
		imgTitleSearch.setIconified(true);
		imgTitleSearch.setInputType(4097);
		// Setup search manager.
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

		imgTitleSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String s) {
				// Saves the query so a later season reload through refreshAdapterForViewData keeps
				// the same filter, then reloads the pages from the database with it. Returning
				// false lets SearchView also perform its default submit action.
				inputSearchText = s;
				loadDatafromDB(s);
				return false;
			}

			@Override
			public boolean onQueryTextChange(String s) {
				// Returning false leaves text changes to the SearchView; no filtering is done
				// while typing.
				return false;
			}
		});

		imgTitleSearch.setOnCloseListener(new SearchView.OnCloseListener() {
			@Override
			public boolean onClose() {
				return false;
			}
		});

		// Links the view to this activity's searchable configuration through the platform
		// SearchManager.
		imgTitleSearch.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

		// Suffixes the title with the center ID, for example "title - C01" when the center ID is
		// C01.
		CharSequence titleText = txtTitleBarText.getText() + " - " + preferences.getCenterID();
		txtTitleBarText.setText(titleText);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));

	}

	///setup the adapter Data
	private void setAdapterData(ArrayList<ModelDuplicateLot> datalist) {
		attachPageItems(datalist);
	}

	private void attachPageItems(ArrayList<ModelDuplicateLot> vdmlist) {
		// A fresh adapter replaces the old one rather than updating it; the indicator is re-bound
		// to the pager, and the saved page is restored, which ViewPager clamps to the last page
		// when the new list is shorter.
		DuplicateLotsPagerAdapter adapter = new DuplicateLotsPagerAdapter(this.getSupportFragmentManager(), vdmlist);
		pager.setAdapter(adapter);
		pageIndicator.setViewPager(pager);
		pager.setCurrentItem(lastSelectedPagerIndex);
	}

	// Task to Fetch The Duplicate Lots From the Server
	protected void executeFetchDuplicateLotsProcess() {
		// Direct sync of the duplicate lots: shows a blocking dialog in onStart and closes it in
		// onComplete, then reloads the pages from the database.
		FetchDuplicateLotsTask fetchTask = new FetchDuplicateLotsTask(new RequestCallback() {
			ProgressDialog progressDialog = new ProgressDialog(ViewDuplicateLotsActivity.this);

			public void onStart() {
				progressDialog.setCancelable(false);
				progressDialog.setMessage("Please wait...");
				progressDialog.show();
			}

			public void onProgress(int step, int totalSteps) {
			}

			public void onError(int errCode, String errMessage) {
				// For code 920 the dialog closes this screen through handleInvalidVersionProcess,
				// whichever button is pressed.
				if (920 == errCode) {
					DialogUtils.getSimpleDialog(ViewDuplicateLotsActivity.this,
							R.string.str_view_duplicate_lots_en_title, errMessage, new AlertDialogListener() {
								public void onConfirmed(boolean isActionConfirmed) {
									handleInvalidVersionProcess();
								}
							}).show();
				} else if (errCode == 542) {

					// For code 542 the app logs out once the dialog is acknowledged, whatever
					// isActionConfirmed is.
					DialogUtils.getSimpleDialog(ViewDuplicateLotsActivity.this, R.string.app_name,
							errMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {

									Utils.logoutFromApplication(ViewDuplicateLotsActivity.this);

								}
							}).show();
				}
				else if (Constants.ErrorCode.USER_NOT_LOGGED_IN == errCode
						|| Constants.TransCodes.TC_ERROR_SERVER_DOWN == errCode) {
					// After a login or server-down error, the socket is reset and the same fetch
					// is attempted again, this time behind a RouteTask.
					NetworkUtils.resetBusinessSocket();
					executeRouteForFetchDuplicateLotsProcess(new Void[0]);

				}else if (Constants.ErrorCode.INCORRECT_RESPONSE == errCode) {
					// "Retry" restarts this whole direct fetch, after a socket reset, and only if
					// the network is available; otherwise a network message is shown.
					DialogUtils.getSimpleDialog(ViewDuplicateLotsActivity.this,
							R.string.str_view_duplicate_lots_en_title, errMessage, "Retry",
							new AlertDialogListener() {
								public void onConfirmed(boolean isActionConfirmed) {
									if(isActionConfirmed) {
										NetworkUtils.resetBusinessSocket();
										if(Utils.isNetworkAvailable(ViewDuplicateLotsActivity.this)){
											executeFetchDuplicateLotsProcess();
										}else{
											DialogUtils.getSimpleDialog(ViewDuplicateLotsActivity.this, R.string.str_view_duplicate_lots_en_title,
													R.string.app_err_network_unavailable).show();
										}

									}
								}
							}).show();

			}
			else {

					DialogUtils.getSimpleDialog(ViewDuplicateLotsActivity.this,
							R.string.str_view_duplicate_lots_en_title, errMessage).show();
				}
			}

			public void onComplete(Object object) {

				// The first element's transaction code decides what happens: 9031 replaces the
				// stored lots with the received list (delete, then insert), and 401 only clears
				// them. Each step has its own try, so a failed delete still lets the insert run;
				// any other code leaves the database untouched.
				if (object != null) {
					ArrayList<ModelDuplicateLot> list = (ArrayList<ModelDuplicateLot>) object;
					if (list.get(0).getTransCode() == 9031) {
						try {
							DatabaseUtils.DeleteDuplicateLots(ViewDuplicateLotsActivity.this);
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							DatabaseUtils.insertOrUpdateDuplicateLots(ViewDuplicateLotsActivity.this, list);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (list.get(0).getTransCode() == 401) {
						try {
							DatabaseUtils.DeleteDuplicateLots(ViewDuplicateLotsActivity.this);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
				// Closed before refreshAdapter, which opens its own progress dialog.
				if (progressDialog != null) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
				// Runs even when object is null, so the pages are reread from whatever the
				// database holds.
				refreshAdapter();

			}
		}, this);
		fetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");

	}

	// To Refresh the Adapter, reloading all lots without a search filter
	public void refreshAdapter() {
		// An empty search text loads every stored lot of the selected season; inputSearchText
		// itself is left unchanged.
		String searchQuery = new String();

		loadDatafromDB(searchQuery);
	}

	
	///Task to fetch the duplicate lots again through a route task
	protected void executeRouteForFetchDuplicateLotsProcess(Object param) {
		// Builds the fetch here but does not run it directly; it is handed to the RouteTask below
		// together with param. This callback shows no progress dialog.
		FetchDuplicateLotsTask fetchTask = new FetchDuplicateLotsTask(new RequestCallback() {

			public void onStart() {
			}

			public void onProgress(int step, int totalSteps) {
			}

			public void onError(int errCode, String errMessage) {
				// Unlike the direct fetch, code 920 here only shows the message and does not close
				// the screen.
				if (920 == errCode) {
					DialogUtils.getSimpleDialog(ViewDuplicateLotsActivity.this,
							R.string.str_view_duplicate_lots_en_title, errMessage, new AlertDialogListener() {
								public void onConfirmed(boolean isActionConfirmed) {
								}
							}).show();
				} else if (errCode == 542) {

					DialogUtils.getSimpleDialog(ViewDuplicateLotsActivity.this, R.string.app_name,
							errMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {

									Utils.logoutFromApplication(ViewDuplicateLotsActivity.this);

								}
							}).show();
				} else if (errCode == Constants.ErrorCode.INCORRECT_RESPONSE) {

					DialogUtils.getSimpleDialog(ViewDuplicateLotsActivity.this,
							R.string.str_view_duplicate_lots_en_title, errMessage, "Retry",
							new AlertDialogListener() {
								public void onConfirmed(boolean isActionConfirmed) {
									if(isActionConfirmed) {
										NetworkUtils.resetBusinessSocket();
										if(Utils.isNetworkAvailable(ViewDuplicateLotsActivity.this)){
											// Retry goes back to the direct fetch, not to another
											// routed one.
											executeFetchDuplicateLotsProcess();
										}else{
											DialogUtils.getSimpleDialog(ViewDuplicateLotsActivity.this, R.string.str_view_duplicate_lots_en_title,
													R.string.app_err_network_unavailable).show();
										}

									}
								}
							}).show();

				} else {

					DialogUtils.getSimpleDialog(ViewDuplicateLotsActivity.this,
							R.string.str_view_duplicate_lots_en_title, errMessage).show();
				}
			}

			public void onComplete(Object object) {
				
				if (object != null) {
					ArrayList<ModelDuplicateLot> list = (ArrayList<ModelDuplicateLot>) object;
					// Only code 9031 rewrites the stored lots here; there is no 401 branch, so
					// other codes leave them as they are.
					if (list.get(0).getTransCode() == 9031) {
						try {
							DatabaseUtils.DeleteDuplicateLots(ViewDuplicateLotsActivity.this);
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							DatabaseUtils.insertOrUpdateDuplicateLots(ViewDuplicateLotsActivity.this, list);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				refreshAdapter();
			}
		}, this);

		// Receives the prepared fetchTask and param; its own errors are shown here, and a 542 logs
		// out only when the dialog is confirmed.
		RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {

			public void onStart() {
			}

			public void onProgress(int step, int totalSteps) {
			}

			public void onError(int errCode, String errMessage) {
				try {
					if (errCode == 542) {

						DialogUtils.getSimpleDialog(ViewDuplicateLotsActivity.this, R.string.app_name,
								errMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
									@Override
									public void onConfirmed(boolean isActionConfirmed) {
										if (isActionConfirmed) {
											Utils.logoutFromApplication(ViewDuplicateLotsActivity.this);
										}
									}
								}).show();
					} else {

						DialogUtils.getSimpleDialog(ViewDuplicateLotsActivity.this,
								R.string.str_view_duplicate_lots_en_title, errMessage).show();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			public void onComplete(Object object) {
			}
		}, fetchTask, param);

		// SERIAL_EXECUTOR queues this task behind other serial AsyncTasks, unlike the thread pool
		// used by the other tasks in this class.
		routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);

	}

	private void loadDatafromDB(String searchQuery) {
		LoadDuplicateLotsDataTask task = new LoadDuplicateLotsDataTask();
		// Registered before it starts, so onDestroy can cancel it even while it is still queued.
		runningLoadTasks.add(task);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, searchQuery);
	}

	private ArrayList<ModelDuplicateLot> getAdapterData(String searchKey) {
		// Reads the spinner's current season at query time, so a season change made before this
		// runs is what gets loaded.
		str_season_id = spnSeasonId.getSelectedItem().toString();
		ArrayList<ModelDuplicateLot> templist = DatabaseUtils.getDuplicateLotsForView(this,
				preferences.getCenterID(), searchKey, str_season_id);
		ArrayList<ModelDuplicateLot> list = new ArrayList<ModelDuplicateLot>();
		// Its return value is not used; the reversal below works on templist as it stands after
		// this call.
		Utils.getSortedDatesForDuplicateLots(templist);
		if (templist.size() > 0) {
			// reverse the order of the lots
			int dupindex = 0;
			// Copies templist in reverse order: [A, B, C] becomes [C, B, A]. An empty templist
			// gives an empty list.
			for (int i = templist.size() - 1; i >= 0; i--) {
				list.add(dupindex, templist.get(i));
				dupindex++;
			}
		}

		return list;
	}

	private class LoadDuplicateLotsDataTask extends AsyncTask<String, Void, ArrayList<ModelDuplicateLot>> {
		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A non-cancelable dialog blocks the screen while the database is read in the
			// background.
			progressDialog = new ProgressDialog(ViewDuplicateLotsActivity.this);
			progressDialog.setMessage("Please wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected ArrayList<ModelDuplicateLot> doInBackground(String... params) {
			return getAdapterData(params[0]);
		}

		@Override
		protected void onPostExecute(ArrayList<ModelDuplicateLot> result) {
			super.onPostExecute(result);
			// Removed before the UI update, so onDestroy does not cancel a task that has already
			// finished.
			runningLoadTasks.remove(this);
			setAdapterData(result);
			list = result;

			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

		}
	}

	/*Task to Load the Selected Data from DB
	*
	* */
	private class SelectDataTask extends AsyncTask<String, Void, ArrayList<ModelDuplicateLot>> {
		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(ViewDuplicateLotsActivity.this);
			progressDialog.setMessage("Please wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected ArrayList<ModelDuplicateLot> doInBackground(String... params) {
			// Parameters come from selectDatafromDB in order: search text first, then season.
			return getAdapterViewData(params[0], params[1]);
		}

		@Override
		protected void onPostExecute(ArrayList<ModelDuplicateLot> result) {
			super.onPostExecute(result);
			runningSelectTasks.remove(this);
			// An empty result keeps the current pages until the user confirms the "No Data Found"
			// dialog; confirming clears the pager with an empty adapter.
			if (result.size() > 0) {
				setAdapterData(result);
			} else {

				DialogUtils.getSimpleDialog(ViewDuplicateLotsActivity.this, R.string.app_name,
						"No Data Found For Season Id " + str_season_id, new AlertDialogListener() {
							@Override
							public void onConfirmed(boolean isActionConfirmed) {
								if (isActionConfirmed) {
									ArrayList<ModelDuplicateLot> list = new ArrayList<>();
									list.clear();
									setAdapterData(list);
								}
							}
						}).show();
			}

			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

		}
	}

	
	//Event to refresh the adapter if user changes the season
	public void refreshAdapterForViewData() {

		String searchQuery = new String();

		// Reuses the last submitted search text, or an empty one if none was submitted, together
		// with the current season.
		if (!TextUtils.isEmpty(inputSearchText)) {
			searchQuery = inputSearchText;
		} else {
			searchQuery = "";
		}

		selectDatafromDB(searchQuery, str_season_id);
	}

	private void selectDatafromDB(String inputSearchText, String searchKey) {
		SelectDataTask task = new SelectDataTask();
		// Tracked like the load tasks, so onDestroy can cancel it and dismiss its dialog.
		runningSelectTasks.add(task);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inputSearchText, searchKey);

	}

	private ArrayList<ModelDuplicateLot> getAdapterViewData(String searchKey, String searchQuery) {
		// Stores the result in adapterlist as well as returning it, so the field reflects the
		// latest season reload.
		adapterlist = DatabaseUtils.getDuplicateLotsForView(this, preferences.getCenterID(), searchKey, searchQuery);

		return adapterlist;
	}
	
	//Back button listener
	View.OnClickListener onBackClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();

		}
	};
	
	///Sync Button Listener

	View.OnClickListener onSyncClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// A sync starts only when a network is available; otherwise only a message is shown
			// and nothing is fetched.
			if (Utils.isNetworkAvailable(ViewDuplicateLotsActivity.this)) {
				executeFetchDuplicateLotsProcess();
			} else {
				DialogUtils
						.getSimpleDialog(ViewDuplicateLotsActivity.this, R.string.str_view_duplicate_lots_en_title,
								R.string.app_err_network_unavailable)
						.show();

			}

		}
	};

	public void setPagerSelectedIndex() {
		// The only place in this class that updates lastSelectedPagerIndex.
		this.lastSelectedPagerIndex = this.pager.getCurrentItem();
	}

	private void setupDataLanguageSpecific(int language) {

		// -1 is treated like English. A value that is neither English nor Marathi leaves the
		// layout's header texts and the title from setupActionBar unchanged.
		if (language == -1) {
			txtTitleBarText.setText(R.string.str_view_duplicate_lots_en_title);
			txtHeaderFarmerName.setText(R.string.str_duplicate_lots_farmer_name_en);
			txtHeaderFarmerId.setText(R.string.str_duplicate_lots_farmer_id_en);
			txtHeaderLotRefNo.setText(R.string.str_duplicate_lots_lot_ref_no_en);
			txtHeaderCommodity.setText(R.string.str_duplicate_lots_commodity_en);
			txtHeaderDate.setText(R.string.str_duplicate_lots_date_en);
			txtHeaderStatus.setText(R.string.str_duplicate_lots_status_en);

			// The title was just reset to the plain string, so the center ID is appended again.
			CharSequence titleText = txtTitleBarText.getText() + " - " + preferences.getCenterID();
			txtTitleBarText.setText(titleText);
		} else {

			if (language == Constants.Language.KEY_ENGLISH) {
				txtTitleBarText.setText(R.string.str_view_duplicate_lots_en_title);
				txtHeaderFarmerName.setText(R.string.str_duplicate_lots_farmer_name_en);
				txtHeaderFarmerId.setText(R.string.str_duplicate_lots_farmer_id_en);
				txtHeaderLotRefNo.setText(R.string.str_duplicate_lots_lot_ref_no_en);
				txtHeaderCommodity.setText(R.string.str_duplicate_lots_commodity_en);
				txtHeaderDate.setText(R.string.str_duplicate_lots_date_en);
				txtHeaderStatus.setText(R.string.str_duplicate_lots_status_en);

				CharSequence titleText = txtTitleBarText.getText() + " - " + preferences.getCenterID();
				txtTitleBarText.setText(titleText);
			} else if (language == Constants.Language.KEY_MARATHI) {

				txtTitleBarText.setText(R.string.duplicate_lots_tile_mar);
				txtHeaderFarmerName.setText(R.string.duplicate_lots_farmer_name_mar);
				txtHeaderFarmerId.setText(R.string.duplicate_lots_farmer_id_mar);
				txtHeaderLotRefNo.setText(R.string.duplicate_lots_lot_ref_no_mar);
				txtHeaderCommodity.setText(R.string.duplicate_lots_commodity_mar);
				txtHeaderDate.setText(R.string.duplicate_lots_date_mar);
				txtHeaderStatus.setText(R.string.duplicate_lots_status_mar);

				CharSequence titleText = txtTitleBarText.getText() + " - " + preferences.getCenterID();
				txtTitleBarText.setText(titleText);
			}
		}
	}

	private void handleInvalidVersionProcess() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Runs whatever the request or result code: it repeats the spinner listener's logic for
		// the current season, without the placeholder check.
		adapterlist = DatabaseUtils.getDuplicateLotsForView(ViewDuplicateLotsActivity.this, preferences.getCenterID(),
				new String(), str_season_id);
		if (adapterlist.isEmpty()) {
			if (Utils.isNetworkAvailable(ViewDuplicateLotsActivity.this)) {
				executeFetchDataProcess(new ModelLot(str_season_id, "VDL"));
			} else {
				DialogUtils.getSimpleDialog(ViewDuplicateLotsActivity.this, R.string.app_name, "No Network Available").show();
				// Selecting the placeholder makes the spinner listener skip any further action.
				spnSeasonId.setSelection(0);
			}

		} else {

			setAdapterData(adapterlist);
		}

	}

	///Task to Fetch the Data Again
	public void executeFetchDataProcess(final ModelLot entryitem) {
		// Season fetch from the server: the progress dialog is created in onStart and closed in
		// onComplete. The task runs on the thread pool with entryitem.
		ViewDataTask viewdatatask = new ViewDataTask(this, new RequestCallback() {
			ProgressDialog progressDialog;

			@Override
			public void onStart() {
				progressDialog = new ProgressDialog(ViewDuplicateLotsActivity.this);
				progressDialog.setCancelable(false);
				progressDialog.setMessage("Please wait...");
				progressDialog.show();

			}

			@Override
			public void onProgress(int step, int totalSteps) {

			}

			@Override
			public void onError(int errCode, String errMessage) {
				if (errCode == Constants.ErrorCode.USER_NOT_LOGGED_IN
						|| Constants.TransCodes.TC_ERROR_SERVER_DOWN == errCode) {
					NetworkUtils.resetBusinessSocket();
					// The routed retry builds its request from the current str_season_id rather
					// than from entryitem.
					excuteFecthDataRouteProcess(new ModelLot(str_season_id, "VDL"));

				} else if (errCode == 542) {

					DialogUtils.getSimpleDialog(ViewDuplicateLotsActivity.this, R.string.app_name,
							errMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {
									if (isActionConfirmed) {
										Utils.logoutFromApplication(ViewDuplicateLotsActivity.this);
									}
								}
							}).show();

				}

				else if (Constants.ErrorCode.INCORRECT_RESPONSE == errCode) {
					// "Retry" restarts this direct season fetch after a socket reset, and only if
					// the network is available.
					DialogUtils.getSimpleDialog(ViewDuplicateLotsActivity.this, R.string.app_name, errMessage, "Retry",
							new AlertDialogListener() {
								public void onConfirmed(boolean isActionConfirmed) {
									if(isActionConfirmed) {
										NetworkUtils.resetBusinessSocket();
										if(Utils.isNetworkAvailable(ViewDuplicateLotsActivity.this)){
											executeFetchDataProcess(new ModelLot(str_season_id, "VDL"));
										}else{
											DialogUtils.getSimpleDialog(ViewDuplicateLotsActivity.this, R.string.app_name,
													"No Network Available").show();
										}

									}
								}
							}).show();
				}
				else if (errCode == 910) {

					// Code 910 means nothing came back for the season; confirming the dialog
					// empties the pager.
					DialogUtils.getSimpleDialog(ViewDuplicateLotsActivity.this, R.string.app_name,
							"No Data Found For Season Id " + str_season_id, new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {
									if (isActionConfirmed) {
										ArrayList<ModelDuplicateLot> list = new ArrayList<>();
										list.clear();
										setAdapterData(list);
									}
								}
							}).show();

				} else {
					// A null or empty message produces no dialog at all.
					if (errMessage != null && !TextUtils.isEmpty(errMessage)) {
						DialogUtils.getSimpleDialog(ViewDuplicateLotsActivity.this, R.string.app_name, errMessage)
								.show();
					}
				}
			}

			@Override
			public void onComplete(Object object) {
				if (progressDialog != null) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
				// Only transaction code 1084 triggers a reload from the database through
				// SelectDataTask; any other result leaves the pages as they were.
				if (object != null && ((ViewDataModel) object).getTransCode() == 1084) {
					refreshAdapterForViewData();
				}
			}
		});
		viewdatatask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entryitem);



	}

	private void excuteFecthDataRouteProcess(final ModelLot Lotitem) {

		// Routed variant of the season fetch, with no progress dialog. It handles no login or
		// server-down code, so this path cannot start another route.
		final ViewDataTask fetchTask = new ViewDataTask(this, new RequestCallback() {

			@Override
			public void onStart() {

			}

			@Override
			public void onProgress(int step, int totalSteps) {

			}

			@Override
			public void onError(int errCode, String errMessage) {
				if (errCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
					DialogUtils.getSimpleDialog(ViewDuplicateLotsActivity.this, R.string.app_name, errMessage, "Retry",
							new AlertDialogListener() {
								public void onConfirmed(boolean isActionConfirmed) {
									if(isActionConfirmed) {
										NetworkUtils.resetBusinessSocket();
										if(Utils.isNetworkAvailable(ViewDuplicateLotsActivity.this)){
											// Retry returns to the direct season fetch.
											executeFetchDataProcess(new ModelLot(str_season_id, "VDL"));
										}else{
											DialogUtils.getSimpleDialog(ViewDuplicateLotsActivity.this, R.string.app_name,
													"No Network Available").show();
										}

									}
								}
							}).show();

				} else if (errCode == 542) {

					DialogUtils.getSimpleDialog(ViewDuplicateLotsActivity.this, R.string.app_name,
							errMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {
									if (isActionConfirmed) {
										Utils.logoutFromApplication(ViewDuplicateLotsActivity.this);
									}
								}
							}).show();

				}

				else if (errCode == 910) {
					DialogUtils.getSimpleDialog(ViewDuplicateLotsActivity.this, R.string.app_name,
							"No Data Found For Season Id " + str_season_id, new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {
									if (isActionConfirmed) {
										ArrayList<ModelDuplicateLot> list = new ArrayList<>();
										list.clear();
										setAdapterData(list);
									}
								}
							}).show();

				} else {
					if (errMessage != null && !TextUtils.isEmpty(errMessage)) {
						DialogUtils.getSimpleDialog(ViewDuplicateLotsActivity.this, R.string.app_name, errMessage)
								.show();
					}
				}
			}

			@Override
			public void onComplete(Object object) {
				// Same rule as the direct fetch: only code 1084 reloads the pages.
				if (object != null && ((ViewDataModel) object).getTransCode() == 1084) {
					refreshAdapterForViewData();
				}
			}
		});

		// Receives fetchTask and the lot item. A 542 logs out only on confirmation; any other
		// error just shows its message under the app name title.
		RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {

			@Override
			public void onStart() {

			}

			@Override
			public void onProgress(int step, int totalSteps) {

			}

			@Override
			public void onError(int errCode, String errMessage) {
				try {
					if (errCode == 542) {

						DialogUtils.getSimpleDialog(ViewDuplicateLotsActivity.this, R.string.app_name,
								errMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
									@Override
									public void onConfirmed(boolean isActionConfirmed) {
										if (isActionConfirmed) {
											Utils.logoutFromApplication(ViewDuplicateLotsActivity.this);
										}
									}
								}).show();

					} else {

						DialogUtils.getSimpleDialog(ViewDuplicateLotsActivity.this, R.string.app_name, errMessage).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onComplete(Object object) {

			}
		}, fetchTask, Lotitem);
		// Queued on SERIAL_EXECUTOR like the duplicate-lots route.
		routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);

	}

	/**
	 * Required by OnSMSReceiveListener; its body is empty, so received codes do not affect this
	 * screen.
	 */
	@Override
	public void onMessageReceive(int TC) {

	}

}
