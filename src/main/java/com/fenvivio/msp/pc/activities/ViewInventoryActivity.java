/*
 * Shows the locally stored view-inventory commodities in a list and lets the user refresh them
 * from the server or go on to dispatch entry. onCreate builds the custom title bar, binds views
 * and listeners, then fills the list from DatabaseUtils. The list is rebuilt the same way after a
 * sync completes and whenever a started activity returns. A sync runs DownloadInventoryTask on the
 * thread pool. If the sync reports a not-logged-in or server-down error, the business socket is
 * reset and a fresh download task is handed to RouteTask on the serial executor. The ready-to-load
 * button's visibility depends on the RO-required preference and on whether any commodities are
 * listed.
 */
package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.fenvivio.msp.pc.adapters.ViewInventoryListAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSTaskListener;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelDeliveryOrderHolder;
import com.fenvivio.msp.pc.models.ModelInventory;
import com.fenvivio.msp.pc.models.ModelViewInventory;
import com.fenvivio.msp.pc.tasks.DownloadInventoryTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.sms.ReadyToLoadSMSTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

public class ViewInventoryActivity extends AppCompatActivity {

	private TextView titleBarText, txtHeaderCommodity, txtHeaderSeason, txtHeaderQty;
	private ImageView titleBarBtnBack, titleBarBtnSync;
	private ListView listCommodities;
	private ImageButton btnCancel, btnReadyToLoad;

	/**
	 * Source of the language, RO-required and partial-dispatch flags; created in onCreate before
	 * init and the adapter setup, which both read it.
	 */
	private AppPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_view_inventory);
		preferences = new AppPreferences(ViewInventoryActivity.this);
		// setupActionBar must run before init, because init's language setup writes to
		// titleBarText, which is found only in the custom title bar view.
		setupActionBar();
		init();
		setCommodityListAdapter();
	}

	private void setupActionBar() {
		Toolbar toolbar = findViewById(R.id.toolbar_view_inventory);
		setSupportActionBar(toolbar);
		// The back and sync buttons and the title text are looked up in this custom title bar
		// view, not in the activity layout.
		getSupportActionBar().setCustomView(R.layout.layout_view_inventory_title_bar);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		titleBarText = getSupportActionBar().getCustomView().findViewById(R.id.layout_view_iventory_title_bar_txt_title);
		titleBarBtnBack = getSupportActionBar().getCustomView().findViewById(R.id.layout_view_iventory_title_bar_btn_back);
		titleBarBtnSync = getSupportActionBar().getCustomView().findViewById(R.id.layout_view_iventory_title_bar_btn_sync);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
	}

	private void init() {
		txtHeaderCommodity = findViewById(R.id.layout_view_inventory_txt_commodity);
		txtHeaderSeason = findViewById(R.id.layout_view_inventory_txt_season);
		txtHeaderQty = findViewById(R.id.layout_view_inventory_txt_qty);

		listCommodities = findViewById(R.id.layout_view_inventory_list_view);
		btnCancel = findViewById(R.id.layout_view_inventory_btn_cancel);
		btnReadyToLoad = findViewById(R.id.layout_view_inventory_btn_submit);
		btnReadyToLoad.setVisibility(View.VISIBLE);

		setupDataLanguageSpecific(preferences.getLanguage());
		attachListener();

		// The visibility set just above is overridden at once by the RO-required preference:
		// hidden when it is true, shown otherwise. setCommodityListAdapter then recomputes it and
		// hides the button again if the list is empty.
		if (preferences.getIsRORequired()) {
			btnReadyToLoad.setVisibility(View.INVISIBLE);
		} else {
			btnReadyToLoad.setVisibility(View.VISIBLE);
		}
	}

	private void attachListener() {
		listCommodities.setOnItemClickListener(onCommodityItemClickListener);
		btnCancel.setOnClickListener(onCancelClickListener);
		btnReadyToLoad.setOnClickListener(onSubmitClickListener);

		titleBarBtnBack.setOnClickListener(onBackClickListener);
		titleBarBtnSync.setOnClickListener(onSyncClickListener);
	}

	private void setupDataLanguageSpecific(int lang) {

		// Only -1, 1 and 2 are handled. -1 and 1 both give the English labels and 2 gives the mar_
		// labels. Any other value leaves the texts as the layout defined them.
		switch (lang) {
			// -1: no language set, English by default
			case -1:
			case 1:
				titleBarText.setText(R.string.str_view_inventory_en_title);
				txtHeaderCommodity.setText(R.string.str_view_inventory_en_lbl_commodity);
				txtHeaderSeason.setText(R.string.str_view_inventory_en_lbl_season);
				txtHeaderQty.setText(R.string.str_view_inventory_en_lbl_total_qty);
				break;

			case 2:
				titleBarText.setText(R.string.str_view_inventory_mar_title);
				txtHeaderCommodity.setText(R.string.str_view_inventory_mar_lbl_commodity);
				txtHeaderSeason.setText(R.string.str_view_inventory_mar_lbl_season);
				txtHeaderQty.setText(R.string.str_view_inventory_mar_lbl_total_qty);
				break;
		}
	}

	/**
	 * Rebuilds the adapter from scratch on each call. Every stored ModelViewInventory becomes a
	 * ModelInventory carrying the same commodity name, the quantity converted with String.valueOf,
	 * a null third argument and the same season id.
	 */
	private void setCommodityListAdapter() {
		ArrayList<ModelInventory> commodities = new ArrayList<>();
		ArrayList<ModelViewInventory> viewInventoryCommodities = DatabaseUtils.getAllViewInventoryCommodities(ViewInventoryActivity.this);

		for (int i = 0, count = viewInventoryCommodities.size(); i < count; i++) {
			ModelViewInventory commodity = viewInventoryCommodities.get(i);
			ModelInventory modelInventory = new ModelInventory(commodity.getCommodity(), String.valueOf(commodity.getQty()), null);
			modelInventory.setSeasonId(commodity.getSeasonId());
			commodities.add(modelInventory);
		}

		ViewInventoryListAdapter inventoryListAdapter = new ViewInventoryListAdapter(this, commodities);
		listCommodities.setAdapter(inventoryListAdapter);

		// Net result: with at least one commodity the button is shown unless RO-required is set.
		// With an empty list it is hidden whatever that flag says.
		if (commodities.size() > 0) {
			btnReadyToLoad.setVisibility(View.VISIBLE);

			if (preferences.getIsRORequired()) {
				btnReadyToLoad.setVisibility(View.INVISIBLE);
			} else {
				btnReadyToLoad.setVisibility(View.VISIBLE);
			}
		} else {
			btnReadyToLoad.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Runs a download on the thread pool behind a non-cancelable progress dialog created in
	 * onStart. A successful onComplete reloads the list from the database and then closes the
	 * dialog.
	 */
	private void executeDownloadViewInventoryRequest() {
		new DownloadInventoryTask(ViewInventoryActivity.this, new RequestCallback() {


			private ProgressDialog progressDialog;

			@Override
			public void onStart() {
				progressDialog = new ProgressDialog(ViewInventoryActivity.this);
				progressDialog.setMessage("Please wait...");
				progressDialog.setCancelable(false);
				progressDialog.show();
			}

			@Override
			public void onProgress(int value, int maxValue) {

			}

			@Override
			public void onError(int errCode, String errMsg) {

				// Session and server-down errors show no dialog. Instead the socket is reset and
				// the download is retried through executeRouteForDownloadInventory.
				if (errCode == Constants.ErrorCode.USER_NOT_LOGGED_IN
						|| errCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
					NetworkUtils.resetBusinessSocket();
					executeRouteForDownloadInventory();
				} else if (errCode == 542) {
					if (TextUtils.isEmpty(errMsg) || errMsg.equalsIgnoreCase("null")) {
						errMsg = "";
					}

					DialogUtils.getSimpleDialog(ViewInventoryActivity.this, R.string.app_name, errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							Utils.logoutFromApplication(ViewInventoryActivity.this);
						}
					}).show();
				} else if (errCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
					// Retry acts only when the user confirms. It resets the socket and restarts
					// this same method if the network is available, otherwise it shows the
					// network-unavailable message.
					DialogUtils.getSimpleDialog(ViewInventoryActivity.this, R.string.str_view_inventory_en_title, errMsg, "Retry", new AlertDialogListener() {
						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							if (isActionConfirmed) {
								NetworkUtils.resetBusinessSocket();
								if (Utils.isNetworkAvailable(ViewInventoryActivity.this)) {
									executeDownloadViewInventoryRequest();
								} else {
									DialogUtils.getSimpleDialog(ViewInventoryActivity.this, R.string.str_view_inventory_en_title, R.string.app_err_network_unavailable).show();
								}
							}
						}
					}).show();
				} else {
					DialogUtils.getSimpleDialog(ViewInventoryActivity.this, R.string.str_view_inventory_en_title, errMsg).show();

				}

			}

			@Override
			public void onComplete(Object data) {
				setCommodityListAdapter();

				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}


		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	// -------------------------
	// ON CLICK LISTENER
	// -------------------------

	AdapterView.OnItemClickListener onCommodityItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		}
	};

	View.OnClickListener onCancelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	View.OnClickListener onSubmitClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Intent intent;
			// The partial-dispatch preference picks lot-wise or plain dispatch entry. The result
			// code is not inspected, because onActivityResult reloads the list on any return.
			if (preferences.getIsPartialDispatch()) {
				intent = new Intent(ViewInventoryActivity.this, LotwiseDispatchEntryActivity.class);
			} else {
				intent = new Intent(ViewInventoryActivity.this, DispatchEntryActivity.class);
			}

			startActivityForResult(intent, Constants.RequestCode.DISPATCH_ENTRY_REQ);
		}
	};

	View.OnClickListener onBackClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	View.OnClickListener onSyncClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A sync starts only with a network connection; without one, just the unavailable
			// message is shown.
			if (Utils.isNetworkAvailable(ViewInventoryActivity.this)) {
				executeDownloadViewInventoryRequest();
			} else {
				DialogUtils.getSimpleDialog(ViewInventoryActivity.this, R.string.str_view_inventory_en_title, R.string.app_err_network_unavailable).show();
			}
		}
	};

	// -----------------------
	// ACTIVITY DISPATCHER
	// -----------------------

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads the list for every request and result code, so stock changed in the dispatch
		// screens shows up on return.
		super.onActivityResult(requestCode, resultCode, data);
		setCommodityListAdapter();
	}

	// -----------------------
	// ALERT DIALOG / TASKS
	// -----------------------

	private void processReadyToLoadSMSRequest(ModelInventory commodity) {

		// Builds a holder with status "SAVED" from the commodity's request id, name and quantity.
		// Double.parseDouble throws NumberFormatException for a non-numeric quantity and
		// NullPointerException for a null one.
		final ModelDeliveryOrderHolder modelDeliveryOrdersHolder = new ModelDeliveryOrderHolder(commodity.getRequestID(), null, null
				, 0, commodity.getCommodity(), "SAVED",
				null, null, Double.parseDouble(commodity.getQty()), null);

		new ReadyToLoadSMSTask(ViewInventoryActivity.this, new OnSMSTaskListener() {
			@Override
			public void onSent() {
				// The holder passed to the task is the same object switched to "PENDING" here once
				// the message is sent.
				modelDeliveryOrdersHolder.setStatus("PENDING");
				DialogUtils.getSimpleDialog(ViewInventoryActivity.this, R.string.str_view_inventory_en_title,
						"RO Intimation sent successfully.").show();
			}

			@Override
			public void onFailed(String errorMessage) {
				DialogUtils.getSimpleDialog(ViewInventoryActivity.this, R.string.str_view_inventory_en_title,
						errorMessage).show();
			}

			@Override
			public void onComplete() {

			}
		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, modelDeliveryOrdersHolder);
	}

	/**
	 * Prepares a second DownloadInventoryTask with no progress dialog and hands it, not yet
	 * started, to RouteTask, which runs on the serial executor. Its error handler has no
	 * socket-reset branch, so session or server-down codes reach the generic message dialog.
	 */
	private void executeRouteForDownloadInventory() {
		final DownloadInventoryTask downloadInventoryTask = new DownloadInventoryTask(ViewInventoryActivity.this, new RequestCallback() {
			@Override
			public void onStart() {

			}

			@Override
			public void onProgress(int value, int maxValue) {

			}

			@Override
			public void onError(int errCode, String errMsg) {

				if (errCode == 542) {
					if (TextUtils.isEmpty(errMsg) || errMsg.equalsIgnoreCase("null")) {
						errMsg = "";
					}

					DialogUtils.getSimpleDialog(ViewInventoryActivity.this, R.string.app_name, errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							Utils.logoutFromApplication(ViewInventoryActivity.this);
						}
					}).show();
				} else if (errCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
					DialogUtils.getSimpleDialog(ViewInventoryActivity.this, R.string.str_view_inventory_en_title, errMsg, "Retry", new AlertDialogListener() {
						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							if (isActionConfirmed) {
								NetworkUtils.resetBusinessSocket();
								if (Utils.isNetworkAvailable(ViewInventoryActivity.this)) {
									// Retry goes through executeDownloadViewInventoryRequest, so
									// the repeated attempt shows the progress dialog.
									executeDownloadViewInventoryRequest();
								} else {
									DialogUtils.getSimpleDialog(ViewInventoryActivity.this, R.string.str_view_inventory_en_title, R.string.app_err_network_unavailable).show();
								}
							}
						}
					}).show();
				} else {
					DialogUtils.getSimpleDialog(ViewInventoryActivity.this, R.string.str_view_inventory_en_title, errMsg).show();
				}
			}
			@Override
			public void onComplete(Object data) {
				// A successful download here only reloads the list, since this callback never
				// created a dialog.
				setCommodityListAdapter();
			}
		});

		new RouteTask(this, null, new RequestCallback() {

			@Override
			public void onStart() {

			}

			@Override
			public void onProgress(int value, int maxValue) {

			}

			@Override
			public void onError(int errCode, String errMsg) {
				// For route errors, code 542 logs out only when the dialog is confirmed, and any
				// other code shows the message. Exceptions raised while building or showing the
				// dialog are caught and printed.
				try {
					if (errCode == 542) {
						if (TextUtils.isEmpty(errMsg) || errMsg.equalsIgnoreCase("null")) {
							errMsg = "";
						}

						DialogUtils.getSimpleDialog(ViewInventoryActivity.this, R.string.app_name, errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
							@Override
							public void onConfirmed(boolean isActionConfirmed) {
								if (isActionConfirmed) {
									Utils.logoutFromApplication(ViewInventoryActivity.this);
								}
							}
						}).show();
					} else {
						DialogUtils.getSimpleDialog(ViewInventoryActivity.this, R.string.str_view_inventory_en_title, errMsg).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onComplete(Object data) {

			}


		}, downloadInventoryTask).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
	}

}
