/*
 * Uploads land image records to the server one at a time on a background thread and sorts the
 * results into success, failure and retry maps. doInBackground encodes each synced item and hands
 * it to a ConnectionManager. It then blocks on the task's monitor until the listener's
 * notifyReadCompleted or notifySocketError sets isResponseDone and calls notify. Items answered
 * with INCORRECT_RESPONSE are sent once more in a second pass. onPostExecute reads the error flags
 * set along the way, reports at most one error and then always passes the list of three maps to
 * onComplete.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.exceptions.SpecialCharacterFoundException;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.parser.decoder.SendFarmerImageDetailsDecoder;
import com.fenvivio.msp.pc.parser.encoder.SendFarmerImageFile;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * The first execute parameter must be the list of items to send; progress updates are two-element
 * arrays of current then total.
 */
public class SendImageFileDetailsTask extends AsyncTask<Object, Integer[], ArrayList<HashMap<String, ModelLandImageItem>>> {

    private RequestCallback _callback;

    private AppPreferences preferences;

    private Context mContext;

    /**
     * Set when a socket error is not a server-down case, or when encoding, sending or classifying
     * a response throws; it is never reset, so one failure flags the whole run.
     */
    private boolean isConnectionError = false;

    /**
     * Overwritten with notifySocketError's argument on every socket error, so the last error
     * decides it; onPostExecute checks it before the other flags.
     */
    boolean isServerDown = false;

    /**
     * Holds the latest decoded response or locally built status, written both by doInBackground
     * and by the listeners, and replaced for each item, so it only means something right after it
     * is set.
     */
    private ModelLandImageItem landImageDetails;

    /**
     * Filled once, at the end of doInBackground, with the three maps.
     */
    private ArrayList<HashMap<String, ModelLandImageItem>> FarmLandMap = new ArrayList<HashMap<String, ModelLandImageItem>>();

    /**
     * Keys are the file name, or the file name plus " - " and the commodity when a commodity is
     * set; a later item with the same key overwrites the earlier entry.
     */
    HashMap<String, ModelLandImageItem> SuccessMap = new HashMap<String, ModelLandImageItem>();
    HashMap<String, ModelLandImageItem> FailureMap = new HashMap<String, ModelLandImageItem>();
    /**
     * Only the second pass writes here, for items still answered with INCORRECT_RESPONSE.
     */
    HashMap<String, ModelLandImageItem> RetryMap = new HashMap<String, ModelLandImageItem>();

    /**
     * Set when the encoded request contains a special character; no request goes out, so the wait
     * for a response must be skipped.
     */
    boolean isIncorrectRequest = false;
    private boolean isLoginReqd = false;
    /**
     * Handshake between the listeners and the waiting loop: reset to false before each request and
     * set to true under the task's monitor when a response or socket error arrives.
     */
    private boolean isResponseDone = false;


    public SendImageFileDetailsTask(Context context, RequestCallback cb) {
        this._callback = cb;
        this.mContext = context;
        preferences = new AppPreferences(context);

        // A null callback is replaced with a no-op one, so the rest of the class calls _callback
        // without null checks.
        if (this._callback == null) {
            this._callback = new RequestCallback() {

                @Override
                public void onStart() {

                }

                @Override
                public void onError(int transCode, String errorMsg) {

                }

                @Override
                public void onComplete(Object object) {

                }

                @Override
                public void onProgress(int downloaded, int total) {
                }
            };
        }
    }

    /**
     * Picks at most one error, in the order server down, connection error, login required;
     * onComplete runs afterwards in every case, so callers get the maps even after an error.
     */
    @Override
    protected void onPostExecute(final ArrayList<HashMap<String, ModelLandImageItem>> result) {

        if (isServerDown) {
            this._callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        } else if (isConnectionError) {
            this._callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
        } else if (isLoginReqd) {
            this._callback.onError(Constants.ErrorCode.USER_NOT_LOGGED_IN, "");
        }
        this._callback.onComplete(result);
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this._callback.onStart();
    }

    @Override
    protected void onProgressUpdate(Integer[]... values) {
        super.onProgressUpdate(values);
        // Only the first array is used; its index 0 is current and index 1 is total.
        Integer[] vals = values[0];
        this._callback.onProgress(vals[0], vals[1]);
    }

    /**
     * Items are sent strictly one after another, because the worker blocks on each request before
     * moving on.
     */
    @Override
    protected ArrayList<HashMap<String, ModelLandImageItem>> doInBackground(Object... params) {

        // The cast list is the caller's own object, so the merge below clears and refills it in
        // place.
        ArrayList<ModelLandImageItem> landImageFileList = (ArrayList<ModelLandImageItem>) params[0];
        final ArrayList<ModelLandImageItem> landImageFileListRetry = new ArrayList<>();
        // Once the registration end date has passed, all file names are sent in a single request
        try {
            Date currentDate = new Date();
            Date endDate = null;
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // An unparsable end date leaves endDate null, which skips the merge so items are
                // sent one by one.
                endDate = dateFormat.parse(preferences.getFarmerLandRegistrationEndDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The merge happens only for a non-empty list with an end date at or before now. For
            // example, paths /img/a.jpg and /img/b.jpg become the single local path "a.jpg,b.jpg"
            // on the first item, and the list shrinks to that item.
            if (landImageFileList.size() > 0 && (endDate != null && endDate.compareTo(currentDate) <= 0)) {
                ModelLandImageItem landItemData = landImageFileList.get(0);
                String strFilePath = "";
                for (int i = 0; i < landImageFileList.size(); i++) {
                    ModelLandImageItem landItem = landImageFileList.get(i);
                    File imgFile = new File(landItem.getLocalPath());
                    strFilePath = strFilePath + imgFile.getName() + ",";
                }
                // Drops the trailing comma left by the loop; the list is non-empty here, so the
                // string has at least one character.
                strFilePath = strFilePath.substring(0, strFilePath.length() - 1);
                landItemData.setLocalPath(strFilePath);
                landImageFileList.clear();
                landImageFileList.add(landItemData);
            }
        } catch (Exception ex) {
            // Any other failure is logged, and the loops below still run on the list as it stands.
            Logger.log(ex);
        }
        for (final ModelLandImageItem mTobe : landImageFileList) {
            // Only items already flagged as synced are sent; the else branch records every other
            // item as a failure without contacting the server.
            if (mTobe.isSynced()) {
                // Reset per item so that the wait below blocks until this item's own response
                // arrives.
                isResponseDone = false;
                isIncorrectRequest = false;
                final ConnectionManager con = new ConnectionManager(mContext, new ConnectionListener() {

                    @Override
                    public void notifySocketError(boolean isServerDown) {
                        // A socket error that is not a server-down case counts as a connection
                        // error in onPostExecute.
                        if (!isServerDown)
                            isConnectionError = true;
                        SendImageFileDetailsTask.this.isServerDown = isServerDown;
                        // Notifies under the same monitor the worker waits on, so the flag change
                        // cannot slip in between the worker's check and its wait.
                        synchronized (SendImageFileDetailsTask.this) {
                            isResponseDone = true;
                            SendImageFileDetailsTask.this.notify();
                        }
                    }

                    @Override
                    public void onReceivePacket(int total, int received) {
                        _callback.onProgress(received, total);
                    }

                    @Override
                    public void notifyReadCompleted(String f_Response) {
                        // A null decode result skips classification but still releases the waiting
                        // worker below.
                        landImageDetails = SendFarmerImageDetailsDecoder.decode(mContext, f_Response);
                        if (landImageDetails != null) {
                            try {
                                // Transcode 9050 marks the item synced, stores that status in the
                                // database and files the response as a success; a database failure
                                // is only printed and does not change the classification.
                                if (landImageDetails.getTranscode() == 9050) {
                                    mTobe.setSynced(true);
                                    try {
                                        DatabaseUtils.updateFarmerImagesServerStatus(mContext, mTobe);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    if (TextUtils.isEmpty(mTobe.getCommodity())) {
                                        SuccessMap.put(new File(mTobe.getLocalPath()).getName(), landImageDetails);
                                    } else {
                                        SuccessMap.put(new File(mTobe.getLocalPath()).getName() + " - " + mTobe.getCommodity(), landImageDetails);
                                    }

                                } else if (landImageDetails.getTranscode() == 9089) {
                                    // Transcode 9089 also marks the item synced and stores it, but
                                    // files the response under failures.
                                    mTobe.setSynced(true);
                                    try {
                                        DatabaseUtils.updateFarmerImagesServerStatus(mContext, mTobe);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (TextUtils.isEmpty(mTobe.getCommodity())) {
                                        FailureMap.put(new File(mTobe.getLocalPath()).getName(), landImageDetails);
                                    } else {
                                        FailureMap.put(new File(mTobe.getLocalPath()).getName() + " - " + mTobe.getCommodity(), landImageDetails);
                                    }


                                } else if (landImageDetails.getTranscode() == Constants.ErrorCode.USER_NOT_LOGGED_IN) {
                                    // A login error only sets the flag; the item goes into no map.
                                    isLoginReqd = true;
                                } else if (landImageDetails.getTranscode() == Constants.ErrorCode.INCORRECT_RESPONSE) {
                                    // If transaction code is -45632 add it to retry List
                                    landImageFileListRetry.add(mTobe);

                                } else {
                                    // Any other transcode is filed as a failure, with the decoded
                                    // response as its value.
                                    if (TextUtils.isEmpty(mTobe.getCommodity())) {
                                        FailureMap.put(new File(mTobe.getLocalPath()).getName(), landImageDetails);
                                    } else {
                                        FailureMap.put(new File(mTobe.getLocalPath()).getName() + " - " + mTobe.getCommodity(), landImageDetails);
                                    }

                                }
                            } catch (Exception e) {
                                // If classification throws, the shared response is cleared and a
                                // connection error is flagged; the worker is still notified below.
                                landImageDetails = null;
                                isConnectionError = true;
                            }
                        }
                        synchronized (SendImageFileDetailsTask.this) {
                            isResponseDone = true;
                            SendImageFileDetailsTask.this.notify();
                        }

                    }
                });

                try {
                    // The XML is encoded and scanned first, so a request containing special
                    // characters is never sent.
                    String requestXml = SendFarmerImageFile.encode(mContext, mTobe);
                    boolean isSplClCharacterPresent = Utils.isSpecialCharacterPresent(requestXml);
                    if (isSplClCharacterPresent) {
                        throw new SpecialCharacterFoundException("Incorrect Request.");
                    } else {
                        con.modifiedHandleRequest(requestXml.getBytes());
                    }
                } catch (SpecialCharacterFoundException exp) {
                    isIncorrectRequest = true;
                    landImageDetails = new ModelLandImageItem();
                    landImageDetails.setTranscode(-45901);
                    landImageDetails.setStatus(exp.getMessage());
                    // This key is the farmer ID plus the image type rather than the file name, so
                    // its form differs from other FailureMap keys.
                    FailureMap.put(mTobe.getFarmerID() + " - " + mTobe.getImageType(), landImageDetails);
                    Logger.log(exp);
                } catch (Exception e) {
                    Logger.log(e);
                    // After an encode or send failure nothing will notify, so isResponseDone
                    // keeps the loop from waiting below.
                    isConnectionError = true;
                    isResponseDone = true;
                }

                // Skipped for special-character requests, which are never sent and so would never
                // be notified. Here `this` is the task itself, the monitor the listeners notify.
                // The while loop rechecks the flag, so neither a response arriving before wait nor
                // a spurious wakeup stalls the loop or ends it early.
                if (!isIncorrectRequest)
                    synchronized (this) {
                        try {
                            while (!isResponseDone) this.wait();
                        } catch (Exception ex) {
                            Logger.log(ex);
                        }
                    }
            } else {

                // The item's stored error message becomes the status when present, otherwise a
                // generic upload-failure message; both are keyed by file name alone, without the
                // commodity.
                if (!mTobe.isSynced() && !TextUtils.isEmpty(mTobe.getErrorMessage())) {
                    landImageDetails = new ModelLandImageItem();
                    landImageDetails.setStatus(mTobe.getErrorMessage());
                    FailureMap.put(new File(mTobe.getLocalPath()).getName(), landImageDetails);
                } else {
                    landImageDetails = new ModelLandImageItem();
                    landImageDetails.setStatus("Image Failed to upload.");
                    FailureMap.put(new File(mTobe.getLocalPath()).getName(), landImageDetails);
                }

            }
        }
        // Second pass: each item answered with INCORRECT_RESPONSE in the first pass is resent
        // exactly once. Its listener matches the first pass except in that case, where the item
        // goes into RetryMap instead of being retried again.
        for (final ModelLandImageItem mTobe : landImageFileListRetry) {
            if (mTobe.isSynced()) {
                isResponseDone = false;
                isIncorrectRequest = false;
                final ConnectionManager con = new ConnectionManager(mContext, new ConnectionListener() {

                    @Override
                    public void onReceivePacket(int total, int received) {
                        _callback.onProgress(received, total);
                    }

                    @Override
                    public void notifySocketError(boolean isServerDown) {
                        if (!isServerDown)
                            isConnectionError = true;
                        SendImageFileDetailsTask.this.isServerDown = isServerDown;
                        synchronized (SendImageFileDetailsTask.this) {
                            isResponseDone = true;
                            SendImageFileDetailsTask.this.notify();
                        }
                    }

                    @Override
                    public void notifyReadCompleted(String f_Response) {
                        landImageDetails = SendFarmerImageDetailsDecoder.decode(mContext, f_Response);
                        if (landImageDetails != null) {
                            try {
                                if (landImageDetails.getTranscode() == 9050) {
                                    mTobe.setSynced(true);
                                    try {
                                        DatabaseUtils.updateFarmerImagesServerStatus(mContext, mTobe);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (TextUtils.isEmpty(mTobe.getCommodity())) {
                                        SuccessMap.put(new File(mTobe.getLocalPath()).getName(), landImageDetails);
                                    } else {
                                        SuccessMap.put(new File(mTobe.getLocalPath()).getName() + " - " + mTobe.getCommodity(), landImageDetails);
                                    }
                                } else if (landImageDetails.getTranscode() == 9089) {
                                    mTobe.setSynced(true);
                                    try {
                                        DatabaseUtils.updateFarmerImagesServerStatus(mContext, mTobe);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (TextUtils.isEmpty(mTobe.getCommodity())) {
                                        FailureMap.put(new File(mTobe.getLocalPath()).getName(), landImageDetails);
                                    } else {
                                        FailureMap.put(new File(mTobe.getLocalPath()).getName() + " - " + mTobe.getCommodity(), landImageDetails);
                                    }

                                } else if (landImageDetails.getTranscode() == Constants.ErrorCode.USER_NOT_LOGGED_IN) {
                                    isLoginReqd = true;
                                } else if (landImageDetails.getTranscode() == Constants.ErrorCode.INCORRECT_RESPONSE) {
                                    // If transaction code is still -45632 put a copy of the item into the retry map
                                    ModelLandImageItem mRetryItem = new ModelLandImageItem();
                                    // RetryMap gets a copy carrying only the farmer ID, image
                                    // type, path and commodity, not mTobe or the response.
                                    mRetryItem.setFarmerID(mTobe.getFarmerID());
                                    mRetryItem.setImageType(mTobe.getImageType());
                                    mRetryItem.setLocalPath(mTobe.getLocalPath());
                                    mRetryItem.setCommodity(mTobe.getCommodity());
                                    if (TextUtils.isEmpty(mTobe.getCommodity())) {
                                        RetryMap.put(new File(mTobe.getLocalPath()).getName(), mRetryItem);
                                    } else {
                                        RetryMap.put(new File(mTobe.getLocalPath()).getName() + " - " + mTobe.getCommodity(), mRetryItem);
                                    }
                                } else {
                                    if (TextUtils.isEmpty(mTobe.getCommodity())) {
                                        FailureMap.put(new File(mTobe.getLocalPath()).getName(), landImageDetails);
                                    } else {
                                        FailureMap.put(new File(mTobe.getLocalPath()).getName() + " - " + mTobe.getCommodity(), landImageDetails);
                                    }

                                }
                            } catch (Exception e) {
                                landImageDetails = null;
                                isConnectionError = true;
                            }
                        }
                        synchronized (SendImageFileDetailsTask.this) {
                            isResponseDone = true;
                            SendImageFileDetailsTask.this.notify();
                        }
                    }
                });

                try {
                    // Same special-character guard as in the first pass.
                    String requestXml = SendFarmerImageFile.encode(mContext, mTobe);
                    boolean isSplClCharacterPresent = Utils.isSpecialCharacterPresent(requestXml);
                    if (isSplClCharacterPresent) {
                        throw new SpecialCharacterFoundException("Incorrect Request.");
                    } else {
                        con.modifiedHandleRequest(requestXml.getBytes());
                    }
                } catch (SpecialCharacterFoundException exp) {
                    isIncorrectRequest = true;
                    landImageDetails = new ModelLandImageItem();
                    landImageDetails.setTranscode(-45901);
                    landImageDetails.setStatus(exp.getMessage());
                    FailureMap.put(mTobe.getFarmerID() + " - " + mTobe.getImageType(), landImageDetails);
                    Logger.log(exp);
                } catch (Exception e) {
                    Logger.log(e);
                    // Marks the response as done, so the wait below returns at once after an
                    // encode or send failure.
                    isConnectionError = true;
                    isResponseDone = true;
                }

                if (!isIncorrectRequest)
                    synchronized (this) {
                        try {
                            while (!isResponseDone) this.wait();
                        } catch (Exception ex) {
                            Logger.log(ex);
                        }
                    }
            } else {

                if (!mTobe.isSynced() && !TextUtils.isEmpty(mTobe.getErrorMessage())) {
                    landImageDetails = new ModelLandImageItem();
                    landImageDetails.setStatus(mTobe.getErrorMessage());
                    FailureMap.put(new File(mTobe.getLocalPath()).getName(), landImageDetails);
                } else {
                    landImageDetails = new ModelLandImageItem();
                    landImageDetails.setStatus("Image Failed to upload.");
                    FailureMap.put(new File(mTobe.getLocalPath()).getName(), landImageDetails);
                }

            }
        }

        // Fixed positions: callers read successes at index 0, failures at 1 and retries at 2.
        FarmLandMap.add(0, SuccessMap);
        FarmLandMap.add(1, FailureMap);
        FarmLandMap.add(2, RetryMap);

        return FarmLandMap;
    }
}
