/*
 * Sends one ready-to-load request for a ModelInventory on the background thread and waits until
 * the connection listener either delivers a decoded reply or reports a socket error. The task then
 * reports the outcome on the UI thread through a RequestCallback. transactionNetworkCall encodes
 * the request, hands the bytes to ConnectionManager and waits on the task's own monitor. The
 * listener callbacks fill masterData, isConnectionError and isServerDown, then set isResponseDone
 * and notify. onPostExecute reads those fields in a fixed priority order, sends an SMS issue
 * report for connection and server-code errors, and always ends with onComplete.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelInventory;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.ReadyToLoadDecoder;
import com.fenvivio.msp.pc.parser.encoder.ReadyToLoad;
import com.fenvivio.msp.pc.utils.Constants;

public class ReadyToLoadTask extends AsyncTask<Object, Void, String[]> {

    /**
     * Set by a failed decode, a socket error that is not server-down, or a failed send, and read
     * in onPostExecute only after isServerDown.
     */
    boolean isConnectionError = false;

    private Context mContext;

    private RequestCallback _callback;

    /**
     * Decoded reply. Element 0 is the transaction code and element 2 the message passed to
     * onError. A second call replaces it, so onPostExecute sees the latest reply.
     */
    private String[] masterData = null;

    /** Whether the current network call has finished. */
    private boolean isResponseDone = false;

    /**
     * The request taken from params[0]. It is encoded on every call, and its request ID tags the
     * SMS issue reports.
     */
    ModelInventory object = null;

    /**
     * Copied from notifySocketError's argument. It outranks every other outcome in onPostExecute.
     */
    boolean isServerDown = false;

    private String instanceId;
    private String pc;

    public ReadyToLoadTask(Context context, String instance_id, String requester_pc, RequestCallback callback) {
        mContext = context;

        this.instanceId = instance_id;
        this.pc = requester_pc;

        _callback = callback;
        // A null callback is swapped for a no-op one, so every later _callback call can skip null
        // checks.
        if (callback == null) {
            _callback = new RequestCallback() {

                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int totalSize, int presentSize) {

                }

                @Override
                public void onError(int transactionCode, String errorMsg) {

                }

                @Override
                public void onComplete(Object response) {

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
    protected String[] doInBackground(Object... params) {
        // Only the first parameter is used, and it must be a ModelInventory or the cast throws.
        object = ((ModelInventory) params[0]);
        isConnectionError = false;

        transactionNetworkCall();

        // Repeat the request once when the server answers with code -45632
        if ((masterData != null) && masterData[0] != null && masterData[0].equalsIgnoreCase(String.valueOf(-45632))) {
            // The retry reuses the same request object and waits again, so the returned array is
            // the second reply when one was decoded.
            transactionNetworkCall();
        }
        return masterData;
    }

    @Override
    protected void onPostExecute(String[] result) {

        // Server-down is checked before connection error because a socket error sets only
        // isServerDown when the server is down.
        if (isServerDown) {
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        } else if (isConnectionError) {
            // Connection error can occur when the server call fails or you are not connected to internet.

            _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));

            try {
                SMSHandler.reportError(
                        mContext, new ModelReportIssue
                                ("9004", object.getRequestID(), "0", mContext.getString(R.string.str_unnable_to_connect_to_server)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ((result[0] != null) && !result[0].equalsIgnoreCase(String.valueOf(9004))) {
            _callback.onError(Integer.parseInt(result[0]), result[2]);

            try {
                SMSHandler.reportError(
                        mContext, new ModelReportIssue
                                ("9004", object.getRequestID(), result[0], result[2]));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Error occur from sever-side
        }
        // Runs after any onError as well, so callers always receive the array, or null when
        // nothing was decoded.
        _callback.onComplete(result);

        super.onPostExecute(result);
    }

    protected void transactionNetworkCall() {
        // Reset on every call so that the retry waits for its own reply instead of seeing the
        // first call's flag.
        isResponseDone = false;

        ConnectionManager conMan = new ConnectionManager(mContext, new ConnectionListener() {

            @Override
            public void onReceivePacket(int totalPacket, int packetNumber) {

                _callback.onProgress(packetNumber, totalPacket);

            }

            @Override
            public void notifyReadCompleted(String receivedString) {

                try {

                    masterData = ReadyToLoadDecoder.decodeResponse(receivedString);

                } catch (Exception e) {
                    // A reply that cannot be decoded is treated like a lost connection, but
                    // completion is still signalled below so the waiting thread wakes.
                    isConnectionError = true;

                    Logger.log(e);
                }
                // The flag is set and notify is called under the same monitor that the waiter
                // holds, so the signal cannot slip in between its check and its wait.
                synchronized (ReadyToLoadTask.this) {
                    isResponseDone = true;
                    ReadyToLoadTask.this.notify();
                }

            }

            @Override
            public void notifySocketError(boolean isServerDown) {
                if (!isServerDown) {
                    isConnectionError = true;
                }
                ReadyToLoadTask.this.isServerDown = isServerDown;
                synchronized (ReadyToLoadTask.this) {
                    isResponseDone = true;
                    ReadyToLoadTask.this.notify();
                }

            }
        });

        try {
            // No listener callback is expected when encoding or sending throws, so the method
            // marks the error and returns without waiting.
            conMan.modifiedHandleRequest(ReadyToLoad.encode(mContext, object, instanceId, pc).getBytes());

        } catch (Exception e) {
            Logger.log(e);
            isConnectionError = true;
            isResponseDone = true;
            return;
        }

        synchronized (ReadyToLoadTask.this) {
            try {
                // The loop re-checks the flag, which covers a reply that arrived before wait was
                // entered and spurious wakeups.
                while (!isResponseDone) {
                    ReadyToLoadTask.this.wait();
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        }

    }

}
