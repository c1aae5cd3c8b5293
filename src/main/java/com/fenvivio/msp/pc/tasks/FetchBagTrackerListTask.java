/*
 * Reads the bag tracker rows from the local database off the main thread and passes the callback's
 * onComplete a list of new ModelBagTracker objects, each built from the commodity and the
 * available, used and damaged bag counts. onStart runs before the read; no error or progress is
 * reported.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.models.ModelBagTracker;

import java.util.ArrayList;

/**
 * Task to fetch bag tracker items from db
 * 
 */

public class FetchBagTrackerListTask extends
		AsyncTask<Object, Void, ArrayList<ModelBagTracker>> {
	private Context mContext;
	private RequestCallback _callback;

	public FetchBagTrackerListTask(Context context, RequestCallback _callback) {
		this.mContext = context;
		this._callback = _callback;

		// The no-op callback lets onPreExecute and onPostExecute call it without null checks.
		if (_callback == null) {
			this._callback = new RequestCallback() {
				@Override
				public void onStart() {
				}

				@Override
				public void onProgress(int total, int current) {
				}

				@Override
				public void onError(int transcode, String errorMsg) {
				}

				@Override
				public void onComplete(Object data) {
				}
			};
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		_callback.onStart();
	}

	@Override
	protected ArrayList<ModelBagTracker> doInBackground(Object... params) {
		// A new list is returned, so an empty table gives an empty list rather than null.
		ArrayList<ModelBagTracker> arrayList = new ArrayList<>();
		ArrayList<ModelBagTracker> arrLotBags = DatabaseUtils
				.getBagTrackerList(mContext);
		int count = arrLotBags.size();
		for (int i = 0; i < count; i++) {
			ModelBagTracker modelBagTracker = arrLotBags.get(i);
			// Each row is rebuilt from its four fields only, so any other field of the database
			// row is not carried over.
			arrayList.add(new ModelBagTracker(
					modelBagTracker.getCommodity(),
					modelBagTracker.getAvailableBags(),
					modelBagTracker.getUsedBags(), modelBagTracker
					.getDamagedBags()));
		}
		return arrayList;
	}

	@Override
	protected void onPostExecute(ArrayList<ModelBagTracker> result) {
		super.onPostExecute(result);
		// The callback receives the list on the main thread after the read finishes.
		_callback.onComplete(result);
	}
}
