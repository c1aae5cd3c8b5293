/*
 * Holds one shared database handle and app info in static fields, stores filtered error reports in
 * the local table, and sends a single report in the background, deleting its stored row once the
 * send completes. getInstance must run first, because saveError, sendError, the table creation in
 * DatabaseStuff and the request encoder all read these static fields. startService launches
 * ReportErrorService only when the network is up and no instance of it is running.
 */
package example.neml.com.errorloggingmanager;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import example.neml.com.errorloggingmanager.asynctasks.SendErrorReportTask;
import example.neml.com.errorloggingmanager.databaseutils.DatabaseStuff;
import example.neml.com.errorloggingmanager.interfaces.RequestCallback;
import example.neml.com.errorloggingmanager.models.AppInfo;
import example.neml.com.errorloggingmanager.models.ModelReportIssue;
import example.neml.com.errorloggingmanager.services.ReportErrorService;
import example.neml.com.errorloggingmanager.utils.CommonUtils;

public class ErrorReportHandler {

    /**
     * Created by the first getInstance call; later calls return this same object.
     */
    private static ErrorReportHandler errorReportHandler = null;
    public static AppInfo appInfo;
    public static SQLiteDatabase sqLiteDatabase;

    private ErrorReportHandler(SQLiteDatabase sqLiteDatabase, AppInfo appInfo) {
        ErrorReportHandler.sqLiteDatabase = sqLiteDatabase;
        ErrorReportHandler.appInfo = appInfo;
    }

    /**
     * The arguments take effect only on the first call, and later calls keep the first database
     * and app info. createTable still runs every time, which does no harm because it uses CREATE
     * TABLE IF NOT EXISTS.
     */
    public static ErrorReportHandler getInstance(SQLiteDatabase sqLiteDatabase, AppInfo appInfo) {
        if (errorReportHandler == null)
            errorReportHandler = new ErrorReportHandler(sqLiteDatabase, appInfo);
        DatabaseStuff.createTable();
        return errorReportHandler;
    }

    public static void saveError(ModelReportIssue issue) {
        // An issue is stored only if it is non-null, carries a transaction code and CommonUtils
        // does not restrict its error code; anything else is dropped without notice.
        if (issue != null && issue.getRequestTransCode() != null && !CommonUtils.SMSToBeRestricted(issue.getErrorCode()))
            DatabaseStuff.insertErrorDetails(issue, sqLiteDatabase);
    }

    public static void sendError(Context context, final ModelReportIssue issue) {
        // With no network nothing is sent and nothing is stored. Tasks go on the serial executor,
        // so reports are sent one at a time in the order submitted.
        if (CommonUtils.isNetworkAvailable(context))
            new SendErrorReportTask(context, new RequestCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int totalBytes, int receivedBytes) {

                }

                @Override
                public void onComplete(Object object) {
                    // Removes every stored row whose DateTime equals this issue's request
                    // date-time. The issue must therefore carry the DateTime value read from its
                    // stored row for the delete to match.
                    DatabaseStuff.deleteErrorDetails(issue.getRequestDateTime(), sqLiteDatabase);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {

                }
            }, issue).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, issue);

    }

    public static void startService(Context context) {
        if (CommonUtils.isNetworkAvailable(context))
            if (!isMyServiceRunning(context))
                context.startService(new Intent(context, ReportErrorService.class));
    }

    public static boolean isMyServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A service counts as running when its class name equals ReportErrorService's fully
        // qualified name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (ReportErrorService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
