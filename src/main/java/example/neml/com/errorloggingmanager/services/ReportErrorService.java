/*
 * An IntentService that, for each start intent, loads every stored issue from ErrorReportHandler's
 * SQLite database and passes each one to ErrorReportHandler.sendError while the device has a
 * network connection.
 */
package example.neml.com.errorloggingmanager.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import example.neml.com.errorloggingmanager.ErrorReportHandler;
import example.neml.com.errorloggingmanager.databaseutils.DatabaseStuff;
import example.neml.com.errorloggingmanager.models.ModelReportIssue;
import example.neml.com.errorloggingmanager.utils.CommonUtils;

import java.util.List;

public class ReportErrorService extends IntentService {
    private Context context;

    public ReportErrorService(String name) {
        super(name);

    }

    /**
     * This no-argument constructor lets the system instantiate the service.
     */
    public ReportErrorService() {
        super("ReportErrorService");

    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Set before super.onStart queues the intent, so context is ready when onHandleIntent runs
        // on the worker thread.
        context = this;
        super.onStart(intent, startId);
        Log.i(CommonUtils.TAG, "onStart: Service Started !");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i(CommonUtils.TAG, "onHandleIntent: send Error !");
        // Does nothing while the database is null. The network is rechecked for each issue, so
        // issues reached after a drop are skipped, not retried here.
        if (!(ErrorReportHandler.sqLiteDatabase == null)) {
            List<ModelReportIssue> reportIssueList = DatabaseStuff.getAllIssues(context, ErrorReportHandler.sqLiteDatabase);
            for (ModelReportIssue modelReportIssue : reportIssueList) {
                if (CommonUtils.isNetworkAvailable(this)) {
                    ErrorReportHandler.sendError(context, modelReportIssue);
                }

            }

        }
    }
}
