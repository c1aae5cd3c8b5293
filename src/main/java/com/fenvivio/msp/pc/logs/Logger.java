package com.fenvivio.msp.pc.logs;

import android.util.Log;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.utils.Utils;

/**
 * The app's one log. Every line goes to logcat and, once the application has started, is also
 * appended to the day's file under the Logs folder (Utils.fileReadWrite).
 */
public class Logger {

    private static final String TAG = "MSP-Center";

    /**
     * Logs one message. A null message is written as "null" rather than failing.
     */
    public static void log(String message) {
        String line = String.valueOf(message);
        Log.d(TAG, line);
        write(line);
    }

    /**
     * Logs an exception with its stack trace. Printer SDK exceptions come here too.
     */
    public static void log(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
        write(Log.getStackTraceString(throwable));
    }

    /**
     * Appends to the day's log file. The file helper needs the application context, so lines
     * logged before the application is created stay in logcat only.
     */
    private static void write(String line) {
        if (UMPPCPaddyProApp.getContext() != null) {
            Utils.fileReadWrite(line);
        }
    }
}
