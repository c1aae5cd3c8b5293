/*
 * Posts a reported issue to a URL read from preferences and passes any non-OK HTTP status message
 * to the caller. doInBackground opens an HTTP or HTTPS connection, writes the encoded issue as a
 * UTF-8 POST body, and reads and logs the reply. onPostExecute then calls onError when a status
 * message was stored and calls onComplete in every case.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.smsencoder.ReportIssueSMSEncoder;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class SendIssueTask extends AsyncTask<ModelReportIssue, Void, ModelReportIssue> {

    private RequestCallback _callback;

    private AppPreferences preferences;

    private Context mContext;

    boolean isConnectionError = false;

    boolean isServerDown = false;

    /**
     * Set only when the server answers with a status other than 200; it stays null on network
     * exceptions, so those produce no onError call.
     */
    private String errorResponse;

    public SendIssueTask(RequestCallback callback, Context context) {
        _callback = callback;
        mContext = context;
        preferences = new AppPreferences(context);

        // A null callback is replaced with a no-op one, so later calls need no null checks.
        if (_callback == null) {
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
                public void onProgress(int current, int total) {

                }
            };
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this._callback.onStart();
    }

    @Override
    protected ModelReportIssue doInBackground(final ModelReportIssue... params) {

        // Only the first issue in the parameters is sent.
        final ModelReportIssue reportIssue = params[0];
        URL myUrl = null;
        String URL = getReportIssueURL();
        Logger.log(URL);
        try {
            // A malformed URL leaves myUrl null; openConnection below then throws, the outer
            // handler logs it and no request is made.
            myUrl = new URL(URL);
        } catch (MalformedURLException e) {
            Logger.log(e);
        }

        HttpURLConnection conn = null;

        try {
            // HttpsURLConnection is chosen only when the scheme is "https", compared
            // case-insensitively.
            if ("https".equalsIgnoreCase(Utils.getScheme(URL))) {
                HttpsURLConnection https = (HttpsURLConnection) myUrl
                        .openConnection();
                conn = https;
            } else
                conn = (HttpURLConnection) myUrl.openConnection();
            // The same timeout bounds both connecting and each read.
            conn.setConnectTimeout(Constants.TIME_OUT);
            conn.setReadTimeout(Constants.TIME_OUT);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));


            // The body comes from the encoder, built from the issue plus the instance ID and
            // mobile number stored in preferences.
            writer.write(ReportIssueSMSEncoder.encode(mContext, reportIssue, preferences.getInstanceID(), preferences.getMobileNumber()));

            // The body is flushed and the streams closed before the response code is requested, so
            // the full request has been written first.
            writer.flush();
            writer.close();
            os.close();

            final int code = conn.getResponseCode();
            try {
                // Only the status message is kept for a non-200 reply; the error body is not read.
                if (code != HttpURLConnection.HTTP_OK) {
                    Logger.log(conn.getResponseCode() + ":" + conn.getResponseMessage());
                    errorResponse = conn.getResponseMessage();
                } else {

                    BufferedInputStream bsr = new BufferedInputStream(
                            conn.getInputStream());

                    // This function returns an InputStream Reader, which converts
                    // byte input to character inout
                    InputStreamReader isr = new InputStreamReader(bsr);
                    // This is a BufferedReader, mainly provided for readLine()
                    // fuction.
                    BufferedReader reader = new BufferedReader(isr);

                    // Each line gets "\n" added back, because readLine strips line endings.
                    StringBuilder sbuffer = new StringBuilder();

                    String input = null;

                    while ((input = reader.readLine()) != null) {
                        sbuffer.append(input);
                        sbuffer.append("\n");
                    }

                    reader.close();
                    Logger.log(sbuffer.toString());

                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.log(ex);
            }
        } catch (Exception ex) {
            Logger.log(ex);
        }
        // Reached after both success and failure; conn is null only when opening the connection
        // failed.
        if (conn != null) {
            conn.disconnect();
        }

        return null;
    }

    @Override
    protected void onPostExecute(final ModelReportIssue result) {
        if (!TextUtils.isEmpty(errorResponse))
            _callback.onError(0, errorResponse);

        this._callback.onComplete(result);
        super.onPostExecute(result);
    }

    /**
     * Returns the stored report-issue URL as is.
     */
    private String getReportIssueURL() {

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(preferences.getReportIssueUrl());

        return stringBuilder.toString();
    }

    static final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    };
}
