package com.fenvivio.msp.pc.manager.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.models.ModelLotCollectionResponse;
import com.fenvivio.msp.pc.models.ModelLotModificationStatus;
import com.fenvivio.msp.pc.models.ModelViewInventory;
import com.fenvivio.msp.pc.parser.smsdecoder.DispatchEntryDecoder;
import com.fenvivio.msp.pc.parser.smsdecoder.FarmRegResponseSMSDecoder;
import com.fenvivio.msp.pc.parser.smsdecoder.LotCollectionAssayingSMSDecoder;
import com.fenvivio.msp.pc.parser.smsdecoder.LotCollectionSMSDecoder;
import com.fenvivio.msp.pc.parser.smsdecoder.LotModificationStatusSMSDecoder;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Receives incoming SMS, stores what each reply from the server reports, and passes it to the
 * screen registered through UMPPCPaddyProApp.setOnSMSReceiveListener. A reply comes from the server's sender id or number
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
     * Stores what the reply reports (see store) and hands its transaction code to the listening
     * screen; a text that does not start with a numeric code is left unhandled.
     */
    private static void handOn(Context context, String text) {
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
        store(context, transCode, text);
        OnSMSReceiveListener listener = UMPPCPaddyProApp.getOnSMSReceiveListener();
        if (listener != null) {
            listener.onMessageReceive(transCode);
        }
    }

    /**
     * Writes what a reply reports before a screen reads it back, as the network tasks do with the
     * same reply over TCP: the lot's status, and on success its stock and rate (lot collection
     * 9003/924, assaying 9027/938), a lot's modified status (9057), a confirmed dispatch (9005)
     * and a registered farmer (9051). Other replies carry nothing the screens read from the
     * database.
     */
    private static void store(Context context, int transCode, String text) {
        try {
            if (transCode == 9003 || transCode == 924 || transCode == 9027 || transCode == 938) {
                ModelLotCollectionResponse reply = transCode == 9003 || transCode == 924
                        ? LotCollectionSMSDecoder.decodeResponse(context, text)
                        : LotCollectionAssayingSMSDecoder.decodeResponse(context, text);
                boolean success = transCode == 9003 || transCode == 9027;
                DatabaseUtils.UpdateGateEntryStatus(context, success ? "PENDING" : reply.getLotStatus(), reply.getLotID(), null, null);
                ModelLot lot = DatabaseUtils.getLotCOmmodity(context, reply.getLotID());
                if (success && lot.getCommodity() != null) {
                    AppPreferences preferences = new AppPreferences(context);
                    String today = Utils.getSQLiteDate(Utils.getDate());
                    DatabaseUtils.insertOrUpdateViewInventoryCommodity(context, new ModelViewInventory(preferences.getInstanceID(),
                            preferences.getCenterID(), lot.getCommodity(), reply.getInventoryQty(), today, today, null).setSeasonId(lot.getSeasonId()));
                }
                // Only the lot collection reply carries a rate; -1 marks none.
                if (transCode == 9003 && reply.getRate() != -1.0) {
                    DatabaseUtils.updateLotPriceAfterLotSubmission(context, reply.getLotID(), reply.getRate(), lot.getTotalQty());
                }
            } else if (transCode == 9057) {
                ModelLotModificationStatus reply = LotModificationStatusSMSDecoder.decodeResponse(context, text);
                if (reply != null) {
                    DatabaseUtils.UpdateGateEntryStatus(context, reply.getStatus(), reply.getLotId(), null, null);
                }
            } else if (transCode == 9005) {
                DatabaseUtils.updateDispatchEntryStatus(context, DispatchEntryDecoder.decodeResponse(text)[1]);
            } else if (transCode == 9051) {
                // As the 9051 reply over TCP: [1] ID proof type, [2] its number as sent, [3] status,
                // [4] the farmer's TAC id.
                String[] reply = FarmRegResponseSMSDecoder.decode(context, text);
                ModelFarmerRegistration farmer = DatabaseUtils.getFarmerFromDB(context, reply[2], reply[1], null);
                if (farmer != null) {
                    farmer.setSynced(true);
                    farmer.setFarmerTacId(reply[4]);
                    if (reply[3].equalsIgnoreCase("PENDING") || reply[3].equalsIgnoreCase("PENDING FOR APPROVAL")) {
                        farmer.setPendingStatus(true);
                    }
                    DatabaseUtils.insertOrUpdateFarmerDetailsOnResponse(context, farmer, false, reply[2], reply[1]);
                }
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }
}
