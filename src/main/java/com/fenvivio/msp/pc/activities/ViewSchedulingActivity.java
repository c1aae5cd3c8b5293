/*
 * Shows the farmer scheduling records for one commodity and season as pages in a ViewPager, with
 * header labels and a title in English or Marathi. The commodity code and season ID come from a
 * serialized ModelFarmerScheduling under the "obj" extra, both in the starting intent and in any
 * OK activity result. Each arrival starts a SelectDataTask. That task shows a blocking progress
 * dialog, loads the rows through DatabaseUtils on a pool thread, then rebuilds the pager on the
 * main thread. onDestroy cancels the latest task and dismisses its dialog if it is still shown.
 */
package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.ViewSchedulingPagerAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelFarmerScheduling;
import com.fenvivio.msp.pc.widgets.CirclePageIndicator;

import java.util.ArrayList;

public class ViewSchedulingActivity extends AppCompatActivity {


	private ViewPager pager;
	private CirclePageIndicator pageIndicator;
	private TextView txtFarmerTacId, txtFarmerName, txtScheduledCenterCode, txtScheduledDate, txtScheduledStatus;

	private AppPreferences preferences;
	private TextView txtTitleBarText;
	private ImageButton titleBarBtnBack;
	private String SeasonId;
	private String commCode;
	/**
	 * Last record received through the intent or an activity result; only its commodity code and
	 * season ID are read here.
	 */
	ModelFarmerScheduling modelFarmerScheduling = null;
    Typeface font;
	private ArrayList<ModelFarmerScheduling> list;
	/**
	 * Holds the latest query result, written on the background thread by getAdapterViewData.
	 */
	ArrayList<ModelFarmerScheduling> adapterlist;

	// pager properties
	private int lastSelectedPagerIndex = 0;

	/**
	 * Kept so that onDestroy can cancel the query and close its progress dialog.
	 */
	private SelectDataTask selectDataTask;

	// UI
	View.OnClickListener onBackClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Returns RESULT_OK to the caller before closing.
			setResult(RESULT_OK);
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_view_scheduling);

		// initializing
		preferences = new AppPreferences(this);
		// handleIntent runs before initUI, yet the pager is found in time. onPreExecute runs at
		// once on this thread, but onPostExecute is delivered through the main message queue only
		// after onCreate returns.
		handleIntent(getIntent());
		initActionBar();
		initUI();
	}

	@Override
	protected void onDestroy() {
		if (selectDataTask != null) {
			// cancel(false) does not interrupt a query already running. Once cancelled, though,
			// the task calls onCancelled instead of onPostExecute, so the pager of a destroyed
			// activity is not rebuilt. The dialog is dismissed here so its window does not outlive
			// the activity.
			selectDataTask.cancel(false);
			if ((selectDataTask.progressDialog != null) && selectDataTask.progressDialog.isShowing()) {
				selectDataTask.progressDialog.dismiss();
			}
		}
		super.onDestroy();
	}

	// initializing UI
	private void initUI() {
		txtFarmerTacId = (TextView) findViewById(R.id.layout_view_scheduling_header_txt_farmer_tac_id);
		txtFarmerName = (TextView) findViewById(R.id.layout_view_scheduling_header_txt_farmer_name);
		txtScheduledCenterCode = (TextView) findViewById(R.id.layout_view_scheduling_header_txt_market_code);
		txtScheduledDate = (TextView) findViewById(R.id.layout_view_scheduling_header_txt_scheduling_date);
		txtScheduledStatus = (TextView) findViewById(R.id.layout_view_scheduling_header_txt_scheduling_status);

		pager = (ViewPager) findViewById(R.id.layout_view_scheduling_pager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.layout_view_scheduling_pager_indicator);

		// This runs after initActionBar because it overwrites the txtTitleBarText set there.
		setupDataLanguageSpecific(preferences.getLanguage());

    }

	// initializing action bar
	private void initActionBar() {
		// initialize app bar
		Toolbar toolbar = findViewById(R.id.toolbar_view_scheduling);
		setSupportActionBar(toolbar);

		getSupportActionBar().setCustomView(R.layout.layout_view_scheduling_title_bar);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		txtTitleBarText = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.layout_view_scheduling_txt);
		titleBarBtnBack = (ImageButton) getSupportActionBar().getCustomView().findViewById(R.id.layout_view_scheduling_title_bar_btn_back);
		titleBarBtnBack.setOnClickListener(onBackClickListener);

		// For example, layout text "T" and center ID "C1" give "T - C1". setupDataLanguageSpecific
		// then replaces this with the string resource joined by "-" without spaces, e.g. "S-C1".
		String title = txtTitleBarText.getText() + " - " + preferences.getCenterID();
		txtTitleBarText.setText(title);

		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
	}

	// setup data to languages
	private void setupDataLanguageSpecific(int language) {

		// The Marathi typeface is loaded from assets into the font field on every call.
		font = Typeface.createFromAsset(getAssets(), "Marathi.TTF");

		// -1 and 1 give the same English labels and 2 gives Marathi; any other value leaves the
		// headers and title as they are.
		switch (language) {
			case -1:
				String title = getResources().getString(R.string.str_view_farmer_sechduling_en) + "-" + preferences.getCenterID();
				txtTitleBarText.setText(title);

				txtFarmerTacId.setText(R.string.print_farmer_tac_no_en);
				txtFarmerName.setText(R.string.print_farmer_name_en);
				txtScheduledCenterCode.setText(R.string.str_view_scheduled_en_lbl_scheduled_center_code);
				txtScheduledDate.setText(R.string.str_view_scheduled_en_lbl_scheduled_date);
				txtScheduledStatus.setText(R.string.str_view_scheduled_en_lbl_scheduled_status);

				break;
			case 1:
                String title1 = (getResources().getString(R.string.str_view_farmer_sechduling_en) + "-" + preferences.getCenterID());
                txtTitleBarText.setText(title1);

				txtFarmerTacId.setText(R.string.print_farmer_tac_no_en);
				txtFarmerName.setText(R.string.print_farmer_name_en);
				txtScheduledCenterCode.setText(R.string.str_view_scheduled_en_lbl_scheduled_center_code);
				txtScheduledDate.setText(R.string.str_view_scheduled_en_lbl_scheduled_date);
				txtScheduledStatus.setText(R.string.str_view_scheduled_en_lbl_scheduled_status);
				break;

			case 2:
                String title2 = (getResources().getString(R.string.str_view_farmer_sechduling_mar) + "-" + preferences.getCenterID());
                txtTitleBarText.setText(title2);

				txtFarmerTacId.setText(R.string.print_farmer_tac_id_mar);
				txtFarmerName.setText(R.string.print_farmer_name_mar);
				txtScheduledCenterCode.setText(R.string.str_view_scheduled_mar_lbl_scheduled_center_code);
				txtScheduledDate.setText(R.string.str_view_scheduled_mar_lbl_scheduled_date);
				txtScheduledStatus.setText(R.string.str_view_scheduled_mar_lbl_scheduled_status);

				break;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any request code with RESULT_OK counts as a new selection. data must then carry a
		// ModelFarmerScheduling under "obj", and the pager is reloaded for its commodity and
		// season.
		if (resultCode == RESULT_OK) {

			modelFarmerScheduling = (ModelFarmerScheduling) data.getExtras().getSerializable("obj");

			commCode = modelFarmerScheduling.getCommodityCode();
			SeasonId = modelFarmerScheduling.getSeasonId();
			selectDatafromDB(commCode,SeasonId);

		}
	}

	// called to fetch data from database
	private void selectDatafromDB(String commCode, String SeasonId) {
		selectDataTask = new SelectDataTask();
		// THREAD_POOL_EXECUTOR runs the query in parallel instead of queuing it behind other
		// AsyncTasks on the default serial executor. The arguments go in the order doInBackground
		// reads them: commodity code, then season ID.
		selectDataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, commCode,SeasonId);
	}

	// returning db data
	private ArrayList<ModelFarmerScheduling> getAdapterViewData(String commCode, String SeasonId) {
		// Runs on the task's background thread, so it must not touch views.
		adapterlist = DatabaseUtils.getSchedulingDetails(this,commCode,SeasonId);
		return adapterlist;
	}

	// only to set data to adapter
	private void setAdapterData(ArrayList<ModelFarmerScheduling> list ) {
		attachPageItems(list);
	}

	// attach pager adapter
	private void attachPageItems(ArrayList<ModelFarmerScheduling> list) {

		ViewSchedulingPagerAdapter adapter = new ViewSchedulingPagerAdapter(getSupportFragmentManager(), list);
		// The current page is saved before the adapter is replaced and restored afterwards, so a
		// reload keeps the user in place: page 3 stays page 3 when the new list still has that
		// page.
		lastSelectedPagerIndex = pager.getCurrentItem();
		pager.setAdapter(adapter);
		pageIndicator.setViewPager(pager);

		pager.setCurrentItem(lastSelectedPagerIndex);

	}

	// select data task
	private class SelectDataTask extends AsyncTask<String, Void, ArrayList<ModelFarmerScheduling>> {
		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The user cannot dismiss the dialog; it closes in onPostExecute or in onDestroy.
			progressDialog = new ProgressDialog(ViewSchedulingActivity.this);
			progressDialog.setMessage("Please wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected ArrayList<ModelFarmerScheduling> doInBackground(String... strings) {
			return getAdapterViewData(strings[0],strings[1]);
		}

		@Override
		protected void onPostExecute(ArrayList<ModelFarmerScheduling> list) {
				super.onPostExecute(list);
				// Runs on the main thread. The pager is rebuilt first, then the list field is
				// updated and the dialog closed.
				setAdapterData(list);
			    ViewSchedulingActivity.this.list = list;
			if ((progressDialog != null) && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

	}
  public void handleIntent(Intent intent){
	  // The intent must carry a ModelFarmerScheduling under the "obj" extra. Its commodity code
	  // and season ID become the query keys for the background load.
	  modelFarmerScheduling = (ModelFarmerScheduling) intent.getExtras().getSerializable("obj");

	  commCode = modelFarmerScheduling.getCommodityCode();
	  SeasonId = modelFarmerScheduling.getSeasonId();
	  selectDatafromDB(commCode,SeasonId);
  }
}
