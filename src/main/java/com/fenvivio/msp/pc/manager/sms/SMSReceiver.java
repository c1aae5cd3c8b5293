package com.fenvivio.msp.pc.manager.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.utils.Constants;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Receives incoming SMS and passes each reply from the server to the screen registered through
 * UMPPCPaddyProApp.setOnSMSReceiveListener. A reply comes from the server's sender id or number
 * (Constants.SMSConfig) and starts with its transaction code, e.g. "9003'L123'45.5": its text is
 * split on the SMS separator set in Settings (the apostrophe when none is set) and field 0 is
 * handed on as the code. Other messages are left alone.
 */
public class SMSReceiver extends BroadcastReceiver {

    private static final String DEFAULT_SEPARATOR = "'";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null) {
            return;
        }
        // A long SMS arrives as several parts in one broadcast; the parts of one sender are
        // joined in order.
        Map<String, StringBuilder> texts = new LinkedHashMap<>();
        for (SmsMessage message : messages) {
            if (message == null || message.getOriginatingAddress() == null) {
                continue;
            }
            String sender = message.getOriginatingAddress();
            if (!texts.containsKey(sender)) {
                texts.put(sender, new StringBuilder());
            }
            texts.get(sender).append(message.getMessageBody());
        }
        for (Map.Entry<String, StringBuilder> text : texts.entrySet()) {
            if (isServerSender(text.getKey())) {
                handOn(context, text.getValue().toString());
            }
        }
    }

    /**
     * True for the server's sender id (operators prefix it, e.g. "VM-NEMLSS") or its number
     * (with or without a country code), compared without case.
     */
    private static boolean isServerSender(String sender) {
        String upper = sender.toUpperCase();
        return upper.endsWith(Constants.SMSConfig.SMS_INBOX_QUERY_PRIMARY_NUMBER.toUpperCase())
                || upper.endsWith(Constants.SMSConfig.SMS_INBOX_QUERY_SECONDARY_NUMBER);
    }

    /**
     * Hands the reply's transaction code to the listening screen; a text that does not start
     * with a numeric code, or no listening screen, leaves it unhandled.
     */
    private static void handOn(Context context, String text) {
        OnSMSReceiveListener listener = UMPPCPaddyProApp.getOnSMSReceiveListener();
        if (listener == null) {
            return;
        }
        String separator = new AppPreferences(context).getSMSSeperator();
        if (TextUtils.isEmpty(separator)) {
            separator = DEFAULT_SEPARATOR;
        }
        int transCode;
        try {
            transCode = Integer.parseInt(text.split(separator)[0].trim());
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            Logger.log("SMS reply without a transaction code: " + text);
            return;
        }
        listener.onMessageReceive(transCode);
    }
}
