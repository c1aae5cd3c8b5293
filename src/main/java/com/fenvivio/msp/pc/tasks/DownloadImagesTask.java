/*
 * Downloads land images from S3 into their local files, one at a time, and marks each as synced
 * when its transfer completes. doInBackground builds the S3 client and TransferUtility on first
 * use and starts a transfer for each unsynced item. After starting a transfer it blocks on the
 * task's monitor until that transfer's listener reports an end state. Items already marked synced
 * are left untouched, and the same list, with its flags updated, is passed to onComplete.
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
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.File;
import java.util.ArrayList;

public class DownloadImagesTask extends AsyncTask<ArrayList<ModelLandImageItem>, Integer[], ArrayList<ModelLandImageItem>> {

    private Context mContext;
    private AmazonS3Client amazonS3Client;
    private TransferUtility transferUtility;
    private RequestCallback _callback;
    private boolean isConnectionError = false;
    private AppPreferences preferences;

    private String accessKey;
    private String secretKey;

    private String defaultBucket = "";

    public DownloadImagesTask(Context context, RequestCallback callback) {
        _callback = callback;
        mContext = context;
        preferences = new AppPreferences(context);
        // A null callback is replaced by a no-op one so the lifecycle methods can call it without
        // null checks.
        if (_callback == null) {
            _callback = new RequestCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int progressCount, int totalCount) {

                }

                @Override
                public void onComplete(Object obj) {

                }

                @Override
                public void onError(int errorCode, String errorMsg) {

                }
            };
        }

        accessKey = preferences.getAWSAccessKey();
        secretKey = preferences.getAWSSecretKey();

        if (!TextUtils.isEmpty(preferences.getImageUploadBucketName())) {
            defaultBucket = preferences.getImageUploadBucketName();
        } else {
            defaultBucket = context.getString(R.string.app_aws_default_bucket_uat);
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        _callback.onStart();
    }

    @Override
    protected void onPostExecute(ArrayList<ModelLandImageItem> result) {
        super.onPostExecute(result);
        _callback.onComplete(result);
    }

    @Override
    protected void onProgressUpdate(Integer[]... values) {
        super.onProgressUpdate(values);
        Integer[] progress = values[0];
        // Pairs here are {percent, 100} for the current file, so the callback sees each image's
        // progress restart from 0 rather than a count of items.
        _callback.onProgress(progress[0], progress[1]);
    }

    private String defaultBucketPath;

    @Override
    protected ArrayList<ModelLandImageItem> doInBackground(ArrayList<ModelLandImageItem>... paramsList) {

        ArrayList<ModelLandImageItem> paramList = paramsList[0];
        int size = paramList.size();

        // Uses the default client configuration; a msp.s3Endpoint system property, when set,
        // overrides the endpoint.
        if (transferUtility == null) {
            amazonS3Client = new AmazonS3Client(new BasicAWSCredentials(accessKey, secretKey));
            if (System.getProperty("msp.s3Endpoint") != null) amazonS3Client.setEndpoint(System.getProperty("msp.s3Endpoint"));
            transferUtility = TransferUtility.builder()
                    .context(mContext.getApplicationContext())
                    .defaultBucket(defaultBucket)
                    .s3Client(amazonS3Client)
                    .build();
        }

        for (int i = 0; i < size; i++) {
            if (!paramList.get(i).isSynced()) {
                File image = new File(paramList.get(i).getLocalPath());
                // The key is the bucket path for this item's image type, modified flag and farmer
                // id followed by the local file's name; e.g. a local path ending in img1.jpg
                // fetches prefix + img1.jpg into that same file.
                defaultBucketPath = Utils.getAWSBucketDetails(mContext, paramList.get(i).getImageType(), paramList.get(i).getIsModified(), paramList.get(i).getFarmerID());

                // Both are captured by the listener, which runs on another thread; the one-element
                // array lets the callback set a flag that the waiting loop below reads under the
                // same lock.
                final int index = i;
                final boolean[] finished = {false};
                TransferObserver observer = transferUtility.download(defaultBucketPath + image.getName(), image);

                // Only COMPLETED and FAILED (or CANCELED) wake the waiting loop below; other states
                // just clear the synced flag.
                observer.setTransferListener(new TransferListener() {
                    @Override
                    public void onStateChanged(int id, TransferState state) {
                        Logger.log("onStateChanged" + " - " + state.name());
                        if (state.name().equalsIgnoreCase(TransferState.COMPLETED.toString())) {
                            paramList.get(index).setSynced(true);
                            synchronized (DownloadImagesTask.this) {
                                finished[0] = true;
                                DownloadImagesTask.this.notify();
                            }
                        } else if (state.name().equalsIgnoreCase(TransferState.FAILED.toString()) || state == TransferState.CANCELED) {
                            paramList.get(index).setSynced(false);
                            synchronized (DownloadImagesTask.this) {
                                finished[0] = true;
                                DownloadImagesTask.this.notify();
                            }
                        } else
                            paramList.get(index).setSynced(false);
                    }

                    @Override
                    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                        Logger.log("onProgressChanged" + " - " + id + ":" + bytesCurrent + ":" + bytesTotal);
                        // Float division keeps the fraction before truncation, e.g. 512 of 2048
                        // bytes gives 25; when both counts are 0 the NaN result casts to 0.
                        long progressPercentage = (long) ((float) bytesCurrent / (float) bytesTotal * 100.0F);
                        Logger.log("ID:" + id + "   bytesCurrent: " + bytesCurrent + "   bytesTotal: " + bytesTotal + " " + progressPercentage + "%");
                        publishProgress(new Integer[][]{{(int) progressPercentage, 100}});
                    }

                    @Override
                    public void onError(int id, Exception ex) {
                        Logger.log(ex);
                    }
                });

                // Block until the transfer listener reports completion or failure
                synchronized (this) {
                    try {
                        // Looping on the flag covers a notify sent before wait is entered, since
                        // the flag is set under the same lock, and any wakeup that comes without
                        // the flag set.
                        while (!finished[0]) {
                            wait();
                        }
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }
            }
        }

        // Flags were changed in place, so the returned object is the same list that was passed in.
        return paramList;
    }


}
