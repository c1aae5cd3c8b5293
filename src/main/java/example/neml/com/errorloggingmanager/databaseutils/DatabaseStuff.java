/*
 * Keeps error reports in one SQLite table of five text columns with no key, so identical rows can
 * coexist. Each report is inserted as one row, rows are deleted by their DateTime value, and all
 * rows are read back at once as models. Every method takes the database as an argument except
 * createTable. That one uses the handle stored by ErrorReportHandler.getInstance and so depends on
 * that call having run.
 */
package example.neml.com.errorloggingmanager.databaseutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import example.neml.com.errorloggingmanager.ErrorReportHandler;
import example.neml.com.errorloggingmanager.models.ModelReportIssue;
import example.neml.com.errorloggingmanager.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is for all db operations
 */
public class DatabaseStuff {

    /**
     * Returns true when the query yields at least one row; the cursor is closed before returning.
     */
    private static boolean isExists(SQLiteDatabase sqLiteDatabase, String table, String selection,
                                    String[] selectionArgs) {
        Cursor cursor = sqLiteDatabase.query(table, null, selection, selectionArgs, null, null, null);
        boolean exists = cursor != null && cursor.getCount() > 0;
        if (cursor != null)
            cursor.close();
        return exists;
    }

    /**
     * Any failure is logged and the report is not stored.
     */
    public static void insertErrorDetails(ModelReportIssue modelReportIssue, SQLiteDatabase sqLiteDatabase) {
        try {
            ContentValues values = new ContentValues();
            values.put(ErrorReport.TC, modelReportIssue.getRequestTransCode());
            values.put(ErrorReport.REQUEST_PARAMS, modelReportIssue.getRequestParams());
            values.put(ErrorReport.ERROR_CODE, modelReportIssue.getErrorCode());
            values.put(ErrorReport.ERROR_MESSGAE, modelReportIssue.getErrorMessage());
            // The DateTime column gets the current time from CommonUtils, not the issue's own
            // request date-time. deleteErrorDetails later matches on this stored value.
            values.put(ErrorReport.REQUEST_DATETIME, CommonUtils.getSQLiteDate(CommonUtils.getDate()));

            sqLiteDatabase.insert(ErrorReport.TABLE_NAME, null, values);
        } catch (Exception e) {
            Log.e("SMSMANAGER LIBRARY", "insertErrorDetails: ", e);
        }

    }


    /**
     * Deletes every row with that DateTime, so two reports stored with the same value are removed
     * together. When no row matches, nothing is deleted.
     */
    public static void deleteErrorDetails(String reqdatTime, SQLiteDatabase sqLiteDatabase) {

        if (isExists(sqLiteDatabase, ErrorReport.TABLE_NAME, ErrorReport.REQUEST_DATETIME + "=? "
                , new String[]{reqdatTime})) {

            sqLiteDatabase.delete(ErrorReport.TABLE_NAME, ErrorReport.REQUEST_DATETIME
                    + "=?", new String[]{reqdatTime});
        }

    }


    /**
     * An empty table gives an empty list, because isAfterLast is true straight away. No ORDER BY
     * is given, so rows come in whatever order SQLite returns them.
     */
    public static List<ModelReportIssue> getAllIssues(Context context, SQLiteDatabase sqLiteDatabase) {
        List<ModelReportIssue> issueList = new ArrayList<>();

        Cursor cursor = sqLiteDatabase.query(ErrorReport.TABLE_NAME, null, null,
                null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                issueList.add(getIssueReportModel(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }
        return issueList;

    }

    /**
     * Reads the five columns of the cursor's current row by name; the caller positions the cursor
     * and closes it.
     */
    private static ModelReportIssue getIssueReportModel(Cursor cursor) {
        String requestTc = cursor.getString(cursor.getColumnIndex(ErrorReport.TC));
        String params = cursor.getString(cursor.getColumnIndex(ErrorReport.REQUEST_PARAMS));
        String errorCode = cursor.getString(cursor.getColumnIndex(ErrorReport.ERROR_CODE));
        String errorMessage = cursor.getString(cursor.getColumnIndex(ErrorReport.ERROR_MESSGAE));
        String dateTime = cursor.getString(cursor.getColumnIndex(ErrorReport.REQUEST_DATETIME));
        return new ModelReportIssue(requestTc, params, errorCode, errorMessage, dateTime);
    }

    /**
     * IF NOT EXISTS lets this run on every getInstance call without error and without losing rows.
     */
    public static void createTable() {
        try {
            ErrorReportHandler.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS "+ ErrorReport.TABLE_NAME+" ( "
                    + ErrorReport.TC+" TEXT, "
                    + ErrorReport.REQUEST_PARAMS+" TEXT, "
                    + ErrorReport.ERROR_CODE+" TEXT, "
                    + ErrorReport.ERROR_MESSGAE+" TEXT, "
                    + ErrorReport.REQUEST_DATETIME+" TEXT  )");
        } catch (Exception e) {
            Log.e("SMSMANAGER LIBRARY", "insertErrorDetails: ", e);
        }
    }

    /**
     * Table and column names shared by the create, insert, query and delete statements.
     */
    public interface ErrorReport {
        String TABLE_NAME = "ErrorReport";
        String TC = "RequestTC";
        String REQUEST_PARAMS = "RequestParams";
        String ERROR_CODE = "ErrorCode";
        String ERROR_MESSGAE = "ErrorMessage";
        String REQUEST_DATETIME = "DateTime";
    }
}
