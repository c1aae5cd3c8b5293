/*
 * Loads the DO-from-PC holder list from the local database on a background thread and passes it to
 * the callback's onComplete on the UI thread, after onStart runs in onPreExecute. This class never
 * calls onError or onProgress.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.models.ModelDOFromPCHolder;

import java.util.ArrayList;

public class GetDoFromPCListFromDBTask extends AsyncTask<Object, Void, ArrayList<ModelDOFromPCHolder>> {
    private RequestCallback _callback;
    private Context mContext;

    public GetDoFromPCListFromDBTask(Context context, RequestCallback callback) {
        mContext = context;
        _callback = callback;

        // A null callback becomes a no-op one, so onStart and onComplete can be called without
        // checks.
        if (callback == null) {
            _callback = new RequestCallback() {

                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int current, int max) {
                }

                @Override
                public void onError(int transcode, String errMsg) {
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
    protected ArrayList<ModelDOFromPCHolder> doInBackground(Object... params) {

        ArrayList<ModelDOFromPCHolder> dataList = new ArrayList<>();

        // Replaces the empty list above, so the result is exactly what DatabaseUtils returns.
        dataList = DatabaseUtils.getListDOFromPCFromDB(mContext);

        return dataList;
    }

    @Override
    protected void onPostExecute(ArrayList<ModelDOFromPCHolder> result) {

        super.onPostExecute(result);
        _callback.onComplete(result);

    }

}
