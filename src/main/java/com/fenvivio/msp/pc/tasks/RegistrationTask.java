/*
 * Registers a user or phone by sending one encoded ModelRegistration and blocking the background
 * thread until the connection listener signals through the task's monitor. A decoded reply with
 * transaction code 10001 is saved to the local user table before the wait ends. The listener
 * callbacks set masterData, isConnectionError and isServerDown, then mark the response done and
 * notify. onPostExecute checks server-down before connection error, sends an SMS issue report
 * keyed by the mobile number for connection errors, and always passes the result to onComplete.
 * There is no retry and no error branch based on the server's code.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelRegistration;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.DecodeRegistration;
import com.fenvivio.msp.pc.parser.encoder.Registration;
import com.fenvivio.msp.pc.utils.Constants;

/**
 * <p>
 * AsyncTask use to create connection to server for Registration of the
 * user/phone.
 *
 */
public class RegistrationTask extends AsyncTask<ModelRegistration, Void, ModelRegistration> {

    boolean isConnectionError = false;

    private RequestCallback _callback;

    /**
     * Decoded reply. It stays null when nothing decodes, and it is returned unchanged to
     * onPostExecute.
     */
    private ModelRegistration masterData = null;

    boolean isServerDown = false;

    private boolean isResponseDone = false;

    /**
     * Kept from the request so the SMS report can identify the sender, because no request ID is
     * available here.
     */
    private String mobileNumber;

    Context m_Context;

    public RegistrationTask(RequestCallback callback, Context f_Context) {
        _callback = callback;
        m_Context = f_Context;
        // A null callback becomes a set of empty handlers, so later calls need no null checks.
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
    protected ModelRegistration doInBackground(final ModelRegistration... params) {
        isConnectionError = false;
        // The reset happens under the monitor that the listener threads use to set the flag.
        synchronized (RegistrationTask.this) {
            isResponseDone = false;
        }
        final ModelRegistration l_ModelRegistration = params[0];
        mobileNumber = l_ModelRegistration.getMobileNo();
        ConnectionManager conMan = new ConnectionManager(m_Context, new ConnectionListener() {

            @Override
            public void onReceivePacket(int totalPacket, int packetNumber) {

                _callback.onProgress(packetNumber, totalPacket);

            }

            @Override
            public void notifySocketError(boolean isServerDown) {
                if (!isServerDown) {
                    isConnectionError = true;
                }
                RegistrationTask.this.isServerDown = isServerDown;
                synchronized (RegistrationTask.this) {
                    isResponseDone = true;
                    RegistrationTask.this.notify();
                }

            }

            @Override
            public void notifyReadCompleted(String receivedString) {
                try {
                    // The original request model is passed to the decoder together with the reply
                    // text.
                    masterData = DecodeRegistration.decodeResponse(receivedString, l_ModelRegistration);

                    // Only code 10001 is persisted. A reply with any other code is returned to the
                    // caller without being saved.
                    if (masterData != null && masterData.getTC() == 10001) {
                        DatabaseUtils.insertOrUpdateUser(m_Context, masterData);
                    }
                } catch (Exception e) {
                    // A failure either in decoding or in saving to the database marks a connection
                    // error.
                    isConnectionError = true;

                    Logger.log(e);

                }

                synchronized (RegistrationTask.this) {
                    isResponseDone = true;
                    RegistrationTask.this.notify();
                }
            }
        });

        try {
            if (params[0] != null) {
                conMan.modifiedHandleRequest(Registration.encode(m_Context, params[0]).getBytes());
            }
        } catch (Exception e) {
            Logger.log(e);
            isConnectionError = true;
            // The flag is marked done so the wait below returns at once when the send fails.
            synchronized (RegistrationTask.this) {
                isResponseDone = true;
            }
        }

        synchronized (RegistrationTask.this) {
            try {
                // Blocks until one of the listener callbacks notifies or the request fails to be
                // sent. The callbacks run off this thread.
                while (!isResponseDone) {
                    RegistrationTask.this.wait();
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        }
        return masterData;

    }

    @Override
    protected void onPostExecute(ModelRegistration result) {

        // Server-down is reported with an empty message, and its translation is left to the caller
        // through the code.
        if (isServerDown) {
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        } else if (isConnectionError) {
            /*Connection error can be occured when you call ip server and its
            connection timed out or you are not connected to internet. */

            _callback.onError(0, m_Context.getString(R.string.str_unnable_to_connect_to_server));

            try {
                // The report is tagged with code 10001, the mobile number and code "0".
                SMSHandler.reportError(
                        m_Context, new ModelReportIssue
                                ("10001", mobileNumber, "0", m_Context.getString(R.string.str_unnable_to_connect_to_server)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Called on every path, including after onError, with the decoded model or null.
        _callback.onComplete(result);

        super.onPostExecute(result);
    }

}
