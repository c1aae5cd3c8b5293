/*
 * Sends one error report on a background thread through IssueReportConnectionManager and reports
 * the outcome to a RequestCallback on the main thread. The background thread blocks on this task's
 * monitor until a ConnectionListener method sets isCallCompleted and notifies, which makes each
 * send synchronous. If the decoded reply's error code equals INCORRECT_RESPONSE, the send is
 * repeated once. Failures go to the callback and are also saved as new error records through
 * ErrorReportHandler.saveError.
 */
package example.neml.com.errorloggingmanager.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import example.neml.com.errorloggingmanager.ErrorReportHandler;
import example.neml.com.errorloggingmanager.ReportError;
import example.neml.com.errorloggingmanager.interfaces.ConnectionListener;
import example.neml.com.errorloggingmanager.interfaces.RequestCallback;
import example.neml.com.errorloggingmanager.models.ModelReportIssue;
import example.neml.com.errorloggingmanager.networkmanager.IssueReportConnectionManager;
import example.neml.com.errorloggingmanager.utils.CommonUtils;

/**
 * This class is for doing background task
 */
public class SendErrorReportTask extends AsyncTask<Object, Void, ModelReportIssue> {
    /**
     * Never null after construction, because a null argument is replaced by a callback that does
     * nothing.
     */
    private RequestCallback callback;
    private Context context;
    /**
     * Set by the listener on failure and read in onPostExecute to choose the outcome.
     */
    private boolean isConnectionError = false;
    private boolean isServerDown = false;
    /**
     * The report to encode and send; it is replaced by params[0] when the task runs.
     */
    private ModelReportIssue modelReportIssue;
    /**
     * The reply decoded by notifyReadCompleted. It stays null if no reply was read, and after a
     * retry that fails with a socket error it still holds the first reply.
     */
    private ModelReportIssue issue;
    /**
     * Guard for the wait loop in transactionNetworkCall, reset before each send.
     */
    private boolean isCallCompleted = false;

    public SendErrorReportTask(Context context, RequestCallback callBack, ModelReportIssue modelReportIssue) {
        this.context = context;
        this.callback = callBack;
        this.modelReportIssue = modelReportIssue;
        if (callback == null) {
            this.callback = new RequestCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int totalBytes, int receivedBytes) {

                }

                @Override
                public void onComplete(Object object) {

                }

                @Override
                public void onError(int errorCode, String errorMessage) {

                }
            };
        }
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
        super.onPreExecute();
    }

    @Override
    protected ModelReportIssue doInBackground(Object... params) {
        isConnectionError = false;
        // The first execute argument must be a ModelReportIssue, otherwise a ClassCastException
        // ends the task.
        modelReportIssue = (ModelReportIssue) params[0];
        transactionNetworkCall();
        // Only one retry is made, so a second INCORRECT_RESPONSE is returned as it is.
        if (!(issue == null) && (!TextUtils.isEmpty(issue.getErrorCode())) && Integer.parseInt(issue.getErrorCode()) == CommonUtils.INCORRECT_RESPONSE) {
            transactionNetworkCall();
        }
        return issue;
    }

    @Override
    protected void onPostExecute(ModelReportIssue objErrorModel) {
        // Outcomes are checked in this order: server down, connection error, an error code in the
        // reply, and then success.
        if (isServerDown) {
            callback.onError(CommonUtils.TC_ERROR_SERVER_DOWN, "");
        } else if (isConnectionError) {
            callback.onError(0, "Connection Error.");
            // The connection failure is saved as a new record through saveError, which applies its
            // own filter.
            ErrorReportHandler.saveError(new ModelReportIssue("1000", "Connection Error", 0 + "", "Connection Error."));
        } else if (!TextUtils.isEmpty(objErrorModel.getErrorCode())) {
            callback.onError(Integer.parseInt(objErrorModel.getErrorCode()), objErrorModel.getErrorMessage());
            ErrorReportHandler.saveError(new ModelReportIssue(Integer.toString(CommonUtils.TC_REPORT_ERROR), "", objErrorModel.getErrorCode(), objErrorModel.getRequestStatus()));
        } else {
            callback.onComplete(objErrorModel);
        }
        super.onPostExecute(objErrorModel);
    }

    protected void transactionNetworkCall() {
        isCallCompleted = false;
        IssueReportConnectionManager connectionManager = null;
        connectionManager = new IssueReportConnectionManager(context, new ConnectionListener() {
            @Override
            public void onReceivePacket(int progress, int totPayLoadLength) {
                // The listener passes progress first and total second, while the callback takes
                // total first.
                callback.onProgress(totPayLoadLength, progress);
            }

            @Override
            public void notifySocketError(boolean isServerDown) {
                // A socket error that is not a server outage counts as a connection error.
                if (!isServerDown) {
                    isConnectionError = true;
                }
                SendErrorReportTask.this.isServerDown = isServerDown;
                synchronized (SendErrorReportTask.this) {
                    isCallCompleted = true;
                    SendErrorReportTask.this.notify();
                }
            }

            @Override
            public void notifyReadCompleted(String response) {
                try {
                    issue = ReportError.decode(response);
                } catch (Exception e) {
                    Log.e("SMSMANAGER LIBRARY", "notifyReadCompleted: ", e);
                }
                synchronized (SendErrorReportTask.this) {
                    isCallCompleted = true;
                    SendErrorReportTask.this.notify();
                }

            }
        });
        try {
            // encode reads the static app info, so ErrorReportHandler.getInstance must have run
            // first. getBytes uses the platform default charset.
            connectionManager.modifiedHandleRequest(ReportError.encode(modelReportIssue, ErrorReportHandler.appInfo).getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            isConnectionError = true;
            synchronized (SendErrorReportTask.this) {
                isCallCompleted = true;
            }
        }
        // Looping on the flag handles spurious wake-ups. It also handles a listener that finished
        // before this block was entered, in which case no wait happens.
        synchronized (SendErrorReportTask.this) {
            try {
                // Released by either listener method, or skipped when sending failed.
                while (!isCallCompleted) {
                    SendErrorReportTask.this.wait();
                }
            } catch (Exception e) {
                // If the wait is interrupted, the method returns early and issue keeps whatever
                // value it already had.
                Log.e("SMSMANAGER LIBRARY", "transactionNetworkCall: ", e);
            }
        }
    }
}
