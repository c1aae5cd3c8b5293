package com.fenvivio.msp.pc.smsmanager;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SmsManager;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.sms.OnSmsStateListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.utils.Constants;

import java.util.ArrayList;

/**
 * Sends an encoded request by SMS to the server's number and reports what became of it. The
 * number follows the server the app is set to: UAT, SIT, or otherwise production
 * (Constants.SMSConfig).
 */
public class SMSManager {

    private static final String ACTION_SENT = "com.fenvivio.msp.pc.SMS_SENT";
    private static final String ACTION_DELIVERED = "com.fenvivio.msp.pc.SMS_DELIVERED";

    /**
     * Numbers each send, so the sent and delivered reports of one message are told apart from
     * another's.
     */
    private static int sRequestCode;

    /**
     * Sends text (split into parts when too long for one SMS). The listener hears, on the main
     * thread, onSent once every part has gone or onError with the reason the first failing part
     * gives; then onDelivered or onDeliveryFailed when the network reports delivery. A send that
     * cannot start at all (no permission, no SMS service) is reported as onError.
     */
    public void sendSMS(Context context, String text, final OnSmsStateListener listener) {
        final Context appContext = context.getApplicationContext();
        final int requestCode;
        synchronized (SMSManager.class) {
            requestCode = ++sRequestCode;
        }
        try {
            SmsManager smsManager = SmsManager.getDefault();
            final ArrayList<String> parts = smsManager.divideMessage(text);
            final String sentAction = ACTION_SENT + "." + requestCode;
            final String deliveredAction = ACTION_DELIVERED + "." + requestCode;

            final BroadcastReceiver deliveredReceiver = new BroadcastReceiver() {
                private int mDeliveredParts;

                @Override
                public void onReceive(Context receiverContext, Intent intent) {
                    if (getResultCode() != Activity.RESULT_OK) {
                        appContext.unregisterReceiver(this);
                        listener.onDeliveryFailed("SMS not delivered.");
                    } else if (++mDeliveredParts == parts.size()) {
                        appContext.unregisterReceiver(this);
                        listener.onDelivered();
                    }
                }
            };
            final BroadcastReceiver sentReceiver = new BroadcastReceiver() {
                private int mSentParts;

                @Override
                public void onReceive(Context receiverContext, Intent intent) {
                    if (getResultCode() != Activity.RESULT_OK) {
                        appContext.unregisterReceiver(this);
                        // A part that was not sent is never delivered, so no delivery report follows.
                        unregisterQuietly(appContext, deliveredReceiver);
                        listener.onError(sentError(getResultCode()));
                    } else if (++mSentParts == parts.size()) {
                        appContext.unregisterReceiver(this);
                        listener.onSent();
                    }
                }
            };
            registerReceiver(appContext, sentAction, sentReceiver);
            registerReceiver(appContext, deliveredAction, deliveredReceiver);

            try {
                ArrayList<PendingIntent> sentIntents = new ArrayList<>();
                ArrayList<PendingIntent> deliveredIntents = new ArrayList<>();
                for (int i = 0; i < parts.size(); i++) {
                    sentIntents.add(pendingIntent(appContext, sentAction, i));
                    deliveredIntents.add(pendingIntent(appContext, deliveredAction, i));
                }
                String recipient = getRecipient(appContext);
                if (parts.size() == 1) {
                    smsManager.sendTextMessage(recipient, null, text, sentIntents.get(0), deliveredIntents.get(0));
                } else {
                    smsManager.sendMultipartTextMessage(recipient, null, parts, sentIntents, deliveredIntents);
                }
            } catch (RuntimeException sendError) {
                unregisterQuietly(appContext, sentReceiver);
                unregisterQuietly(appContext, deliveredReceiver);
                throw sendError;
            }
        } catch (final Exception e) {
            Logger.log(e);
            // Reported through the main thread like the other outcomes, so a caller that waits
            // for the report is already waiting when it comes.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError("SMS could not be sent: " + e.getMessage());
                }
            });
        }
    }

    /**
     * The server's SMS number for the server the app is set to.
     */
    private static String getRecipient(Context context) {
        AppPreferences preferences = new AppPreferences(context);
        if (preferences.getIsUATConnected()) {
            return Constants.SMSConfig.UAT_RECIPEINT_MOB_NO;
        } else if (preferences.getIsSITConnected()) {
            return Constants.SMSConfig.SIT_RECIPEINT_MOB_NO;
        }
        return Constants.SMSConfig.RECIPEINT_MOB_NO;
    }

    private static void registerReceiver(Context context, String action, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    private static void unregisterQuietly(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // Already unregistered.
        }
    }

    /**
     * A broadcast to this app only, one per message part.
     */
    private static PendingIntent pendingIntent(Context context, String action, int part) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        return PendingIntent.getBroadcast(context, part, intent, flags);
    }

    /**
     * The reason for a failed send, from the sent report's result code.
     */
    private static String sentError(int resultCode) {
        switch (resultCode) {
            case SmsManager.RESULT_ERROR_NO_SERVICE:
                return "No SMS service.";
            case SmsManager.RESULT_ERROR_RADIO_OFF:
                return "Radio is off.";
            case SmsManager.RESULT_ERROR_NULL_PDU:
                return "SMS could not be encoded.";
            default:
                return "SMS sending failed.";
        }
    }
}
