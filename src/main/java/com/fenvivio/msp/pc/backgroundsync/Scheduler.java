/*
 * Keeps one repeating alarm that starts BackgroundIntentService through a PendingIntent, held by a
 * lazily created singleton. If the PendingIntent already exists, it is reused and the alarm keeps
 * its current schedule. Otherwise an inexact repeating RTC_WAKEUP alarm is set, first firing now
 * and then repeating at the interval stored in preferences. initialize must run before getInstance
 * returns anything.
 */
package com.fenvivio.msp.pc.backgroundsync;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fenvivio.msp.pc.database.AppPreferences;

public class Scheduler {
    private static Scheduler engine;
    AppPreferences preferences;
    PendingIntent pendingIntent;
    AlarmManager alarmManager;
    private Context mContext;

    private Scheduler(Context context) {
        this.mContext = context;

        Intent intent = new Intent(mContext, BackgroundIntentService.class);

        // Checks whether a pending intent for the sync service already exists
        boolean alarmUp = (PendingIntent.getService(mContext, 0, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null);

        preferences = new AppPreferences(mContext);

        if (alarmUp) {
            alarmManager = null;
            // FLAG_IMMUTABLE exists from API 23, so older versions pass only FLAG_UPDATE_CURRENT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getService(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getService(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // alarmManager was just set to null, so this block is skipped. An existing alarm keeps
            // its schedule, and the manager is fetched afterwards so cancelAlarmManager can cancel it.
            if (alarmManager != null) {
                alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), Long.parseLong(preferences.getSchedularTime()), pendingIntent);
            }
            alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        }

        if (!alarmUp) {
            alarmManager = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getService(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getService(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            // The stored interval is parsed as milliseconds, and a non-numeric value throws
            // NumberFormatException out of this constructor.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), Long.parseLong(preferences.getSchedularTime()), pendingIntent);
        }

    }

    /**
     * Only the first context is kept. Later calls return the existing instance and ignore their
     * argument.
     */
    public static Scheduler initialize(Context context) {
        if (engine == null) {
            engine = new Scheduler(context);
        }
        return engine;
    }

    /**
     * Returns null until initialize has run.
     */
    public static Scheduler getInstance() {
        return engine;
    }

    /**
     * Does nothing unless both the alarm manager and the PendingIntent were obtained in the
     * constructor.
     */
    public void cancelAlarmManager() {
        if (alarmManager != null && pendingIntent != null)
            alarmManager.cancel(pendingIntent);
    }


}
