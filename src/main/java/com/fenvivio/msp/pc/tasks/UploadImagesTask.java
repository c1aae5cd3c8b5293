/*
 * Reads AWS credentials and a bucket name from AppPreferences at construction, builds an S3 client
 * and TransferUtility on the first run, then walks the given image list on the worker thread. For
 * each unsynced item whose local file exists, it derives a key prefix from the image type,
 * modified flag and farmer ID. It then starts an upload and waits for the TransferListener to
 * signal a terminal state through isResponseDone. Transfer progress becomes a percentage passed to
 * the RequestCallback via publishProgress. The same list, with its synced flags updated, is the
 * result handed to onComplete.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * Uploads unsynced land images to S3 one file at a time. Each item is marked synced or not and
 * saved to the database. The worker thread waits on this object until the current transfer reaches
 * COMPLETED, FAILED or CANCELED.
 */
public class UploadImagesTask extends
        AsyncTask<ArrayList<ModelLandImageItem>, Integer[], ArrayList<ModelLandImageItem>> {

    private AmazonS3Client amazonS3Client;
    /**
     * Built once per task instance in doInBackground and reused for every item.
     */
    private TransferUtility transferUtility;
    private Context mContext;
    private RequestCallback _callback;
    private boolean isConnectionError = false;
    private String accessKey;
    private String secretKey;
    private String defaultBucket = "";
    private AppPreferences preferences;
    private final String TAG = "MH MSP-CenterCenter/TAG";
    /**
     * Key prefix for the current item, recomputed for each item. The object key is this prefix
     * followed by the file name.
     */
    private String defaultBucketPath;
    /**
     * Handshake flag guarded by this object's monitor. It is cleared before each upload and set
     * only on COMPLETED, FAILED or CANCELED.
     */
    private boolean isResponseDone = false;

    public UploadImagesTask(Context f_Context, RequestCallback f_Callback) {
        _callback = f_Callback;
        mContext = f_Context;
        preferences = new AppPreferences(f_Context);
        if (_callback == null) {
            _callback = new RequestCallback() {

                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int f_Current, int f_Max) {

                }

                @Override
                public void onError(int f_ErrorCode, String f_ErrorMessage) {

                }

                @Override
                public void onComplete(Object f_Object) {

                }
            };
        }

        // Credentials and bucket are read once here, so preference changes made after construction
        // do not affect this task.
        accessKey = preferences.getAWSAccessKey();
        secretKey = preferences.getAWSSecretKey();
        // A null or empty bucket preference falls back to the app_aws_default_bucket_uat string
        // resource.
        if (!TextUtils.isEmpty(preferences.getImageUploadBucketName())) {
            defaultBucket = preferences.getImageUploadBucketName();
        } else {
            defaultBucket = mContext.getString(R.string.app_aws_default_bucket_uat);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        _callback.onStart();
    }

    @Override
    protected void onPostExecute(ArrayList<ModelLandImageItem> result) {
        // onComplete always receives the list, whatever the uploads did. Success is carried only
        // in each item's synced flag.
        super.onPostExecute(result);
        _callback.onComplete(result);
    }

    @Override
    protected void onProgressUpdate(Integer[]... values) {
        super.onProgressUpdate(values);
        // Each progress value is a two-element array: the percent done and the fixed maximum of
        // 100.
        Integer[] integers = values[0];
        _callback.onProgress(integers[0], integers[1]);
    }

    @Override
    protected ArrayList<ModelLandImageItem> doInBackground(
            ArrayList<ModelLandImageItem>[] f_ArrayList) {
        // Only the first list argument is used.
        final ArrayList<ModelLandImageItem> items = f_ArrayList[0];
        int size = items.size();

        // Initializes TransferUtility, always do this before using it.
        if (null == transferUtility) {
            amazonS3Client = new AmazonS3Client(new BasicAWSCredentials(
                    accessKey, secretKey));
            // The msp.s3Endpoint system property, when set, replaces the client's default
            // endpoint.
            if (System.getProperty("msp.s3Endpoint") != null) amazonS3Client.setEndpoint(System.getProperty("msp.s3Endpoint"));
            // The utility is built with the application context and the resolved default bucket,
            // so upload calls below pass only a key and a file.
            transferUtility = TransferUtility.builder()
                    .context(mContext.getApplicationContext())
                    .defaultBucket(defaultBucket).s3Client(amazonS3Client)
                    .build();

        }

        for (int i = 0; i < size; i++) {
            // Already-synced items are skipped, so running the task again on the same list uploads
            // only items that failed or never started.
            if (!items.get(i).isSynced()) {
                // Captured as a final copy so the anonymous listener can refer to this item.
                final int index = i;
                File file = new File(items.get(i).getLocalPath());
                defaultBucketPath = Utils.getAWSBucketDetails(mContext, items.get(i).getImageType(), items.get(i).getIsModified(),
                        items.get(i).getFarmerID());
                Logger.log(items.get(i).getImageType() + " - " + defaultBucketPath);
                // A missing file is only logged. The item keeps its flag, is not written to the
                // database, and the loop goes on without waiting.
                if (file.exists()) {
                    // Cleared before the upload starts so that the previous item's terminal state
                    // cannot end this wait.
                    isResponseDone = false;
                    final TransferObserver f_TransferObserver = transferUtility
                            .upload(defaultBucketPath + file.getName(), file);
                    f_TransferObserver
                            .setTransferListener(new TransferListener() {
                                @Override
                                public void onStateChanged(int id,
                                                           TransferState newState) {
                                    Logger.log("onStateChanged - " + newState.name());
                                    // Only COMPLETED and FAILED (or CANCELED) save the item and
                                    // wake the worker thread. Every other state just marks the item
                                    // unsynced in memory.
                                    if (newState.name().equalsIgnoreCase(
                                            TransferState.COMPLETED.toString())) {
                                        // The database row is updated before the worker is woken,
                                        // so it is saved by the time the next upload begins.
                                        items.get(index).setSynced(true);
                                        DatabaseUtils.updateFarmerImageItem(mContext, items.get(index));
                                        synchronized (UploadImagesTask.this) {
                                            isResponseDone = true;
                                            UploadImagesTask.this.notify();
                                        }
                                    } else if (newState
                                            .name()
                                            .equalsIgnoreCase(
                                                    TransferState.FAILED
                                                            .toString()) || newState == TransferState.CANCELED) {
                                        // A failed or cancelled transfer is stored as unsynced and
                                        // not retried. The loop moves on to the next item.
                                        items.get(index).setSynced(false);
                                        DatabaseUtils.updateFarmerImageItem(mContext, items.get(index));
                                        synchronized (UploadImagesTask.this) {
                                            isResponseDone = true;
                                            UploadImagesTask.this.notify();
                                        }
                                    } else {
                                        items.get(index).setSynced(false);
                                    }
                                }

                                @Override
                                public void onProgressChanged(int id,
                                                              long bytesCurrent, long bytesTotal) {
                                    Logger.log("onProgressChanged - " + id + ":" + bytesCurrent + ":" + bytesTotal);
                                    long percentage = (bytesCurrent / bytesTotal);
                                    // Float division keeps the fraction. For example, 512 of 2048
                                    // bytes gives 0.25 * 100 = 25 after the int cast.
                                    int percentDone = (int) (((float) bytesCurrent / (float) bytesTotal) * 100.0f);
                                    Logger.log("ID:" + id + "   bytesCurrent: "
                                            + bytesCurrent + "   bytesTotal: "
                                            + bytesTotal + " " + percentDone + "%");
                                    // publishProgress hands the values to onProgressUpdate on the
                                    // UI thread, which forwards them to the callback.
                                    publishProgress(new Integer[]{
                                            percentDone, 100});

                                }

                                @Override
                                public void onError(int id,
                                                    Exception f_Exception) {
                                    // Errors are only logged here. The worker wakes only when the
                                    // transfer later reports FAILED or CANCELED.
                                    Logger.log(f_Exception);
                                }
                            });

                    // The while check returns at once if the listener reached a terminal state
                    // before this thread took the monitor. An interrupt ends the wait, and the
                    // loop moves on to the next item.
                    synchronized (this) {
                        try {
                            while (!isResponseDone) wait();
                        } catch (Exception f_Ex) {
                            Logger.log(f_Ex);
                        }
                    }
                } else {
                    Logger.log("------------UploadImagesTask Fileexists??----> " + file.exists());
                }
            }

        }
        // Returns the same list that was passed in, with its synced flags changed in place.
        return items;
    }

}
