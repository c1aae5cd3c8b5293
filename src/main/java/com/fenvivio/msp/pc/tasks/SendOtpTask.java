/*
 * Sends an OTP request to the server on a background thread and reports the decoded reply to a
 * RequestCallback on the main thread. doInBackground makes a blocking send on the primary route
 * and repeats it once when the reply carries INCORRECT_RESPONSE. It falls back to the secondary
 * route only when a connection error is flagged. Each send registers a listener whose callbacks
 * store the decoded reply in modelOtp, set the error flags and wake the waiting worker thread
 * through this object's monitor. onPostExecute then reads those flags, checking isServerDown
 * before isConnectionError, to choose between onError and onComplete.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.PrimaryRouteConnectionManager;
import com.fenvivio.msp.pc.manager.network.SecondaryRouteConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelOtp;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.DecoderSubmitOtp;
import com.fenvivio.msp.pc.parser.encoder.EncoderSubmitOtp;
import com.fenvivio.msp.pc.utils.Constants;

public class SendOtpTask extends AsyncTask<Object, Void, ModelOtp> {

    /**
     * Set when a socket error arrives without the server-down flag, or when encoding or sending
     * throws; it is what triggers the secondary route in doInBackground.
     */
    boolean isConnectionError = false;
    boolean isServerDown = false;
    /**
     * Handshake flag between the listener callbacks and the waiting worker thread; it is reset
     * before each send and set under this object's lock just before notify.
     */
    private boolean isResponseDone = false;
    /**
     * Holds the outgoing request and is then overwritten by the decoded reply, so each send
     * encodes whatever this field currently holds.
     */
    ModelOtp modelOtp;
    private RequestCallback _callback;
    private AppPreferences preferences;
    private Context m_Context;

    public SendOtpTask(Context context, RequestCallback callback) {
        _callback = callback;
        m_Context = context;
        preferences = new AppPreferences(context);
        // A no-op callback stands in when none is given, so later calls on _callback need no null
        // checks.
        if (_callback == null) {
            _callback = new RequestCallback() {
                @Override
                public void onComplete(Object object) {
                }

                @Override
                public void onError(int transCode, String errorMsg) {
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int progressValue, int totalValue) {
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
    protected ModelOtp doInBackground(Object[] obj) {
        isConnectionError = false;
        final ModelOtp request = (ModelOtp) obj[0];
        modelOtp = request;
        transactionNetworkCall();
        if (modelOtp != null) {
            if (modelOtp.getTc() == Constants.ErrorCode.INCORRECT_RESPONSE) {
                // The first call replaced modelOtp with the decoded reply, so it is reset to the
                // original request before the retry encodes it again.
                modelOtp = request;
                transactionNetworkCall();
            }
        }
        // Only one fallback is attempted, and a server-down socket error does not set
        // isConnectionError, so that case skips the secondary route.
        if (isConnectionError) { // Fall back to the secondary route
            secondaryTransactionCall();
        }

        return modelOtp;
    }


    /**
     * Uses the same blocking send-and-wait as transactionNetworkCall but goes through
     * SecondaryRouteConnectionManager. A successful read here clears isConnectionError, so
     * onPostExecute then treats the result as a reply rather than a connection failure.
     */
    private void secondaryTransactionCall() {
        isResponseDone = false;
        SecondaryRouteConnectionManager connectionManager = new SecondaryRouteConnectionManager(m_Context, new ConnectionListener() {
            @Override
            public void notifyReadCompleted(String response) {
                modelOtp = DecoderSubmitOtp.decode(m_Context, response);
                isConnectionError = false;
                synchronized (SendOtpTask.this) {
                    isResponseDone = true;
                    SendOtpTask.this.notify();
                }
            }

            @Override
            public void onReceivePacket(int totalValue, int progressValue) {
                _callback.onProgress(progressValue, totalValue);
            }

            @Override
            public void notifySocketError(boolean isServerDown) {
                if (!isServerDown) {
                    isConnectionError = true;
                }
                SendOtpTask.this.isServerDown = isServerDown;
                synchronized (SendOtpTask.this) {
                    isResponseDone = true;
                    SendOtpTask.this.notify();
                }
            }
        });
        try {
            // If encoding or handing off the request throws, the flags are set directly and the
            // method returns without waiting, because no callback will arrive.
            connectionManager.modifiedHandleRequest(EncoderSubmitOtp.encode(m_Context, modelOtp).getBytes());
        } catch (Exception e) {
            Logger.log(e);
            isConnectionError = true;
            isResponseDone = true;
            return;
        }
        // The while loop rechecks the flag, so a notify sent before wait starts is not lost and a
        // spurious wakeup does not end the wait early. An interrupt is logged, and the method
        // returns with whatever modelOtp holds.
        synchronized (this) {
            try {
                while (!isResponseDone) {
                    this.wait();
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }

    private void transactionNetworkCall() {
        isResponseDone = false;
        PrimaryRouteConnectionManager connectionManager = new PrimaryRouteConnectionManager(m_Context, new ConnectionListener() {
            @Override
            public void notifyReadCompleted(String response) {
                modelOtp = DecoderSubmitOtp.decode(m_Context, response);
                synchronized (SendOtpTask.this) {
                    isResponseDone = true;
                    SendOtpTask.this.notify();
                }
            }

            @Override
            public void onReceivePacket(int totalValue, int progressValue) {
                _callback.onProgress(progressValue, totalValue);
            }

            @Override
            public void notifySocketError(boolean isServerDown) {
                if (!isServerDown) {
                    isConnectionError = true;
                }
                SendOtpTask.this.isServerDown = isServerDown;
                synchronized (SendOtpTask.this) {
                    isResponseDone = true;
                    SendOtpTask.this.notify();
                }
            }
        });

        try {
            connectionManager.modifiedHandleRequest(EncoderSubmitOtp.encode(m_Context, modelOtp).getBytes());
        } catch (Exception e) {
            Logger.log(e);
            isConnectionError = true;
            isResponseDone = true;
            return;
        }
        synchronized (this) {
            try {
                while (!isResponseDone) {
                    this.wait();
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }

    @Override
    protected void onPostExecute(ModelOtp modelOtp) {

        // Order matters: a server-down report wins over a connection error, and the reply's
        // transcode is read only when neither flag is set.
        if (isServerDown) {
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        } else if (isConnectionError) {
            // A connection failure goes both to the callback and out as an issue report with
            // transcode "0"; an exception from the report is only printed.
            _callback.onError(0, m_Context.getString(R.string.str_unnable_to_connect_to_server));
            try {
                SMSHandler.reportError(m_Context, new ModelReportIssue("10015", "Fetch OTP", "0", m_Context.getString(R.string.str_unnable_to_connect_to_server)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ((String.valueOf(modelOtp.getTc()) != null) && (modelOtp.getTc() != 10015)) {
            _callback.onError(modelOtp.getTc(), modelOtp.getErrorMessage());
            try {
                SMSHandler.reportError(m_Context, new ModelReportIssue("10015", "Fetch OTP", modelOtp.getTc() + "", modelOtp.getErrorMessage()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            _callback.onComplete(modelOtp);
        }
        super.onPostExecute(modelOtp);
    }

}
