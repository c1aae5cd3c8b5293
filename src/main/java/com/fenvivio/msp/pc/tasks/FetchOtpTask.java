/*
 * Requests a one-time password for a mobile number over the primary route and, if that cannot
 * connect, once over the secondary route, then reports the result through a RequestCallback.
 * doInBackground calls transactionNetworkCall, which sends the encoded ModelOtp through a
 * PrimaryRouteConnectionManager. That method blocks on this object's monitor until its
 * ConnectionListener decodes a reply or signals a socket error. secondaryTransactionCall repeats
 * the same send-and-wait pattern with a SecondaryRouteConnectionManager. The listeners and the
 * waiting thread share modelOtp, isConnectionError, isServerDown and isResponseDone, which
 * onPostExecute reads to choose between onError and onComplete.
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
import com.fenvivio.msp.pc.models.ModelRegistration;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.DecoderFetchOtp;
import com.fenvivio.msp.pc.parser.encoder.EncoderFetchOtp;
import com.fenvivio.msp.pc.utils.Constants;

public class FetchOtpTask extends AsyncTask<Object, Void,ModelOtp>  {
    private RequestCallback _callback;
    private AppPreferences preferences;
    boolean isConnectionError = false;
    private Context m_Context;
    boolean isServerDown=false;
    private boolean isResponseDone = false;
    /**
     * Holds the request when a call starts and is overwritten by the decoded reply in
     * notifyReadCompleted, so after a successful read it holds the response.
     */
    ModelOtp modelOtp;
    ModelRegistration modelRegistration=new ModelRegistration();

    public FetchOtpTask(Context context, RequestCallback callback) {
        this._callback = callback;
        this.m_Context = context;
        preferences = new AppPreferences(m_Context);
        // A null callback becomes a no-op implementation, so every later _callback call runs
        // without a null check.
        if (_callback == null) {
            _callback = new RequestCallback() {

                @Override
                public void onStart() {

                }

                @Override
                public void onError(final int errorCode, final String message) {

                }

                @Override
                public void onComplete(final Object object) {

                }

                @Override
                public void onProgress(final int done, final int total) {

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
    protected ModelOtp doInBackground(final Object... params) {
        isConnectionError = false;
        // The request is kept in a local variable so it can be restored before a retry, because
        // the first decode replaces modelOtp with the reply.
        final ModelOtp request=(ModelOtp)params[0];
        modelOtp=request;
      modelRegistration.setMobileNo(modelOtp.getMobileNumber());
         transactionNetworkCall();
        // A reply carrying Constants.ErrorCode.INCORRECT_RESPONSE leads to one more primary
        // attempt with the original request restored. A null reply skips both the check and the
        // retry.
        if (modelOtp!=null && modelOtp.getTc()==Constants.ErrorCode.INCORRECT_RESPONSE) {
            modelOtp=request;
            transactionNetworkCall();
        }

        // Fall back to the secondary route when the primary one could not connect
        if (isConnectionError)
        {
            // The flag is reset first so that afterwards it reflects only the secondary attempt. A
            // server-down signal never sets isConnectionError, so it does not trigger this
            // fallback.
            isConnectionError = false;
            secondaryTransactionCall();
        }

        return modelOtp;
    }


    /**
     * Follows the same send-and-wait sequence as transactionNetworkCall over the secondary route,
     * and encodes whatever modelOtp holds when it is called.
     */
    private void secondaryTransactionCall() {
        isResponseDone = false;
        SecondaryRouteConnectionManager connectionManager = new SecondaryRouteConnectionManager(m_Context, new ConnectionListener() {

            @Override
            public void onReceivePacket(final int total, final int current) {
                _callback.onProgress(current, total);
            }

            @Override
            public void notifyReadCompleted(String result) {
                modelOtp=DecoderFetchOtp.decode(m_Context,result);
                synchronized (FetchOtpTask.this) {
                    isResponseDone = true;
                    FetchOtpTask.this.notify();
                }
            }

            @Override
            public void notifySocketError(boolean isServerDown) {
                    // A server-down signal sets only isServerDown; any other socket error marks a
                    // connection failure. Either way the waiting thread is released.
                    if (!isServerDown)
                    isConnectionError = true;
                    FetchOtpTask.this.isServerDown=isServerDown;
                    synchronized (FetchOtpTask.this) {
                        isResponseDone = true;
                        FetchOtpTask.this.notify();
                    }
            }
        });
        try {
            String transactionRequest = EncoderFetchOtp.encode(m_Context,modelOtp);
            connectionManager.modifiedHandleRequest(transactionRequest.getBytes());
        }
        catch (Exception e) {
            Logger.log(e);
            isConnectionError = true;
            isResponseDone = true;
            return;
        }
        synchronized (this) {
            try {
                // Checking the flag before each wait covers a reply that arrived before this
                // block. An exception from wait is only logged and ends the wait.
                while (!isResponseDone)
                    this.wait();
            }
            catch (Exception e1) {
                Logger.log(e1);
            }
        }
    }

    private void transactionNetworkCall() {
        isResponseDone = false;
        PrimaryRouteConnectionManager connectionManager = new PrimaryRouteConnectionManager(m_Context, new ConnectionListener() {

            @Override
            public void onReceivePacket(final int total, final int current) {
                _callback.onProgress(current, total);
            }

            @Override
            public void notifyReadCompleted(String result) {
                modelOtp=DecoderFetchOtp.decode(m_Context,result);
                synchronized (FetchOtpTask.this) {
                    isResponseDone = true;
                    FetchOtpTask.this.notify();
                }
            }

            @Override
            public void notifySocketError(boolean isServerDown) {
                if (!isServerDown)
                    isConnectionError = true;
                FetchOtpTask.this.isServerDown=isServerDown;
                synchronized (FetchOtpTask.this) {
                    isResponseDone = true;
                    FetchOtpTask.this.notify();
                }
            }
        });
        try {
            String transactionRequest = EncoderFetchOtp.encode(m_Context,modelOtp);
            connectionManager.modifiedHandleRequest(transactionRequest.getBytes());
        }
        catch (Exception e) {
            Logger.log(e);
            // Marks the primary attempt as a connection failure, which makes doInBackground try
            // the secondary route.
            isConnectionError = true;
            isResponseDone = true;
            return;
        }
        synchronized (this) {
            try {
                // Loops on the flag so a notify that came before the wait is not missed; the
                // listener notifies on this same object.
                while (!isResponseDone)
                    this.wait();
            }
            catch (Exception e1) {
                Logger.log(e1);
            }
        }
    }

            @Override
    protected void onPostExecute(ModelOtp modelLogin) {

                    // Precedence runs from server down, to connection error, to any transcode
                    // other than 10014. Only a 10014 reply reaches onComplete, so a caller gets
                    // either onError or onComplete, never both.
                    if (isServerDown)
                        _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN,"");
                    else if (isConnectionError) {
                        _callback.onError(0, m_Context.getString(R.string.str_unnable_to_connect_to_server));
                        try {
                            // A connection failure is reported under transaction "10014" with
                            // transcode "0", since no reply code exists.
                            SMSHandler.reportError(m_Context,new ModelReportIssue("10014", "Fetch OTP", "0",m_Context.getString(R.string.str_unnable_to_connect_to_server)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    else if (String.valueOf(modelLogin.getTc()) != null && modelLogin.getTc() != 10014) {
                        // String.valueOf of an int is never null, so only the getTc() != 10014
                        // test decides this branch. The code and message go to onError and are
                        // also reported by SMS.
                        _callback.onError(modelLogin.getTc(), modelLogin.getErrorMessage());
                        try {
                            SMSHandler.reportError(m_Context,new ModelReportIssue("10014", "Fetch OTP",modelLogin.getTc()+"", modelLogin.getErrorMessage()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        _callback.onComplete(modelLogin);
                    }
        super.onPostExecute(modelLogin);
    }

}
