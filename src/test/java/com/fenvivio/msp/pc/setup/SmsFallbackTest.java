/*
 * A farmer is saved online first; then, in this order, the network is dropped, the host is made a
 * phone and the state's SMS flag is set, so the sync button takes the SMS path. sendOutSms takes
 * the captured SMS from ShadowSmsManager and fires its sent and delivery PendingIntents with
 * RESULT_OK as the radio would. receiveSms builds SMS-DELIVER PDUs from the given sender and
 * broadcasts them as SMS_RECEIVED, so the app's receiver parses the reply and updates the waiting
 * screen and the database. The other tests check which incoming SMS reach the app's listener and
 * the field order of a reject-receipt SMS.
 */
package com.fenvivio.msp.pc.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.view.View;
import android.widget.TextView;

import com.android.internal.telephony.ISms;
import com.fenvivio.msp.pc.AppTestBase;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.activities.FarmerRegistrationActivity;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelDOFromPCHolder;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.parser.smsencoder.RejectBagReceiptSMSEncoder;
import com.fenvivio.msp.pc.utils.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The SMS fallback: with no network at a centre whose state asks for SMS, a task sends its request
 * through SMSManager and the server's reply, delivered as an incoming SMS, reaches the waiting
 * screen through SMSReceiver. The test does the phone's part: it reports the SMS sent and
 * delivered and delivers the reply.
 */
public class SmsFallbackTest extends AppTestBase {

    @Test
    public void offlineRegistrationGoesBySmsAndTheReplyReachesTheScreen() throws Exception {
        registerAndLogin();
        clickText(app.getString(R.string.str_menu_screen_en_lbl_farmer_registration));
        waitFor(FarmerRegistrationActivity.class);
        click(R.id.layout_farmer_reg_btn_manual_reg);
        type(R.id.layout_farmer_reg_edt_first_nm, "SITA JADHAV");
        type(R.id.layout_farmer_reg_edt_mob_no, "9876500042");
        pickSpinnerItem(R.id.layout_farmer_reg_spn_gender, "Female");
        pickSpinnerItem(R.id.spn_doc_type, "Voter ID");
        type(R.id.layout_farmer_reg_edt_id_proof_no, "VOT4455667");
        type(R.id.layout_farmer_reg_edt_pincode, "411001");
        click(R.id.layout_farmer_reg_btn_pincode_fetch_pincode);
        // The pincode lookup fills the taluka asynchronously, so the test waits for it before
        // filling in the rest.
        waitUntil("the taluka of the pincode", () -> !((TextView) view(R.id.layout_farmer_reg_edt_tal)).getText().toString().isEmpty());
        type(R.id.layout_farmer_reg_edt_vtc, "AMBEWADI");
        type(R.id.layout_farmer_reg_edt_addr, "MAIN ROAD");
        click(R.id.layout_farmer_reg_btn_save);
        answerDialog(app.getString(R.string.str_farmer_registration_en_alrt_saved_successfully), "OK");

        // the network drops at a centre of a state that asks for SMS (the state's setting); the
        // device is a phone
        goOffline();
        simulatePhone();
        // The flag is set only after the online save, so the registration above went over the
        // network.
        new AppPreferences(app).setIsStateSMSRequired(true);
        click(R.id.layout_farmer_reg_btn_sync);
        String[] sms = sendOutSms();
        assertEquals(Constants.SMSConfig.UAT_RECIPEINT_MOB_NO, sms[0]);
        // The SMS fields are separated by apostrophes: field 0 is the code 951 and field 3 the
        // name; fields 5 and 6 are echoed back in the reply and are the keys used to find the
        // farmer afterwards.
        String[] fields = sms[1].split("'");
        assertEquals("951", fields[0]);
        assertEquals("SITA JADHAV", fields[3]);
        answerDialog("Farmer Registration Sent Successfully", "OK");

        // The reply comes from the number the app listens to, with code 9051, the two echoed
        // fields, APPROVED and the farmer's ID F0000042, which must then be stored.
        receiveSms(Constants.SMSConfig.SMS_INBOX_QUERY_SECONDARY_NUMBER, "9051'" + fields[5] + "'" + fields[6] + "'APPROVED'F0000042");
        waitUntil("the farmer shown as registered", () -> view(R.id.modify_farmer).getVisibility() == View.VISIBLE);
        // The sync button goes away once the farmer is marked synced.
        assertEquals(View.GONE, view(R.id.layout_farmer_reg_btn_sync).getVisibility());
        ModelFarmerRegistration farmer = DatabaseUtils.getFarmerFromDB(app, fields[6], fields[5], null);
        assertTrue(farmer.isSynced());
        assertEquals("F0000042", farmer.getFarmerTacId());
    }

    @Test
    public void smsFromOtherSendersOrWithoutACodeAreLeftAlone() throws Exception {
        registerAndLogin();
        List<Integer> heard = new ArrayList<>();
        // The listener receives the code at the start of each accepted SMS as an int.
        UMPPCPaddyProApp.setOnSMSReceiveListener(heard::add);
        // A right-looking reply from any other number must be ignored.
        receiveSms("9812345678", "9051'VI'X'APPROVED'F1");
        // Text from the right number without a leading numeric code is also ignored.
        receiveSms(Constants.SMSConfig.SMS_INBOX_QUERY_SECONDARY_NUMBER, "Your balance is low");
        assertTrue(heard.toString(), heard.isEmpty());
        // Only the part before the first apostrophe is passed on, as 9021.
        receiveSms(Constants.SMSConfig.SMS_INBOX_QUERY_SECONDARY_NUMBER, "9021'OK");
        assertEquals("[9021]", heard.toString());
    }

    @Test
    public void aRejectedReceiptGoesUnderTheRejectCodeNotTheAssayOne() {
        ModelDOFromPCHolder receipt = new ModelDOFromPCHolder();
        receipt.setDid("D1");
        receipt.setRtype("HM");
        receipt.setRemark("Bags wet");
        // the SMS codes are the TCP ones less 8000 (accept 9067 goes as 967): reject 9068 as 968
        String[] fields = RejectBagReceiptSMSEncoder.encode(app, receipt, "1001").split("'");
        assertEquals(Arrays.asList("968", "D1", "1001", "HM", "Bags wet", "A", "MC"), Arrays.asList(fields));
    }

    /** Makes the host a phone: the SMS feature and an SMS service that names subscription 1. */
    private void simulatePhone() {
        // Both are needed: the messaging feature flag, and an "isms" binder service for SmsManager
        // to ask for its subscription.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true);
        Binder binder = new Binder();
        // The proxy answers only the three calls the send path makes; any other call throws, so a
        // new dependency of the app shows up as a clear failure.
        ISms service = (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(), new Class<?>[]{ISms.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "asBinder":
                            return binder;
                        case "getPreferredSmsSubscription":
                            return 1;
                        case "isImsSmsSupportedForSubscriber":
                            return false;
                        default:
                            throw new UnsupportedOperationException("the stand-in SMS service has no " + method.getName());
                    }
                });
        ShadowServiceManager.addBinderService("isms", ISms.class, service);
    }

    /** Takes the device off the network. */
    private void goOffline() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    /**
     * Does the phone's part for the SMS the app sends: waits for it, reports each part sent and
     * delivered, and returns its recipient and text.
     */
    private String[] sendOutSms() throws Exception {
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        // The app may send one text or a multipart one, depending on length; either is accepted.
        waitUntil("an SMS", () -> sms.getLastSentTextMessageParams() != null || sms.getLastSentMultipartTextMessageParams() != null);
        List<PendingIntent> reports = new ArrayList<>();
        String[] sent;
        if (sms.getLastSentTextMessageParams() != null) {
            ShadowSmsManager.TextSmsParams text = sms.getLastSentTextMessageParams();
            sent = new String[]{text.getDestinationAddress(), text.getText()};
            reports.add(text.getSentIntent());
            reports.add(text.getDeliveryIntent());
        } else {
            ShadowSmsManager.TextMultipartParams parts = sms.getLastSentMultipartTextMessageParams();
            // Multipart parts are joined with no separator to rebuild the text as the app split
            // it.
            sent = new String[]{parts.getDestinationAddress(), String.join("", parts.getParts())};
            reports.addAll(parts.getSentIntents());
            reports.addAll(parts.getDeliveryIntents());
        }
        for (PendingIntent report : reports) {
            // Each saved intent is broadcast ordered with the initial result RESULT_OK, so the
            // app's sent and delivery receivers read success from getResultCode.
            app.sendOrderedBroadcast(shadowOf(report).getSavedIntent(), null, null, null, Activity.RESULT_OK, null, null);
        }
        // Idling runs the receivers before the recipient and text are returned.
        idle();
        return sent;
    }

    /**
     * Does the phone's part for an incoming SMS: the SMS_RECEIVED broadcast with the message as
     * 3GPP PDUs (UCS-2, 70 characters a part).
     */
    private void receiveSms(String sender, String text) {
        // One PDU per 70 characters: a 150-character text becomes parts of 70, 70 and 10.
        List<byte[]> pdus = new ArrayList<>();
        for (int i = 0; i < text.length(); i += 70) {
            pdus.add(deliverPdu(sender, text.substring(i, Math.min(text.length(), i + 70))));
        }
        Intent intent = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        // The PDUs go in as an array of byte arrays under "pdus", with the format extra, as the
        // platform delivers SMS_RECEIVED.
        intent.putExtra("pdus", pdus.toArray());
        intent.putExtra("format", SmsMessage.FORMAT_3GPP);
        app.sendBroadcast(intent);
        idle();
    }

    /** An SMS-DELIVER PDU from a numeric sender, with no service centre, text in UCS-2. */
    private static byte[] deliverPdu(String sender, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // Service-centre length zero, so no service-centre address follows.
        pdu.write(0x00);
        pdu.write(0x04);
        // The address length is counted in digits, not bytes.
        pdu.write(sender.length());
        pdu.write(0x81);
        // Digits are packed two per byte, low nibble first; an odd count is padded with 0xF, so
        // "12345" gives 0x21, 0x43, 0xF5. Only digits are handled.
        for (int i = 0; i < sender.length(); i += 2) {
            int high = i + 1 < sender.length() ? sender.charAt(i + 1) - '0' : 0x0F;
            pdu.write(high << 4 | (sender.charAt(i) - '0'));
        }
        pdu.write(0x00);
        // 0x08 is the data coding scheme that marks the text as UCS-2.
        pdu.write(0x08);
        pdu.write(new byte[]{0x52, 0x21, 0x71, 0x01, 0x00, 0x00, 0x00}, 0, 7);
        // UTF-16BE gives two bytes per character, so a 70-character part takes 140 bytes, and the
        // length byte holds that byte count.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }
}
