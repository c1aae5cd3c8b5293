/*
 * Copies up to the first eight fields of an SMS, split on the stored separator, into a new
 * eight-element array; any further fields are ignored.
 */
package com.fenvivio.msp.pc.parser.smsdecoder;

import android.content.Context;

import com.fenvivio.msp.pc.database.AppPreferences;

public class FarmRegLandDetResponseSMSDecoder {
    public static String[] decode(Context context, String sms) {
        String words[] = new String[8];
        String seperator = new AppPreferences(context).getSMSSeperator();
        String arr[] = sms.split(seperator);
        words[0] = arr[0];
        words[3] = arr[3];
        // Because field 3 is read unguarded above, the split must give at least four parts. Fields
        // 4 to 7 stay null when absent, and trailing empty fields count as absent because
        // String.split drops them.
        try {
            words[4] = arr[4];
        } catch (Exception e) {
        }
        try {
            words[2] = arr[2];
        } catch (Exception e) {
        }
        try {
            words[1] = arr[1];
        } catch (Exception e) {
        }
        try {
            words[5] = arr[5];
        } catch (Exception e) {
        }

        try {
            words[6] = arr[6];
        } catch (Exception e) {
        }
        try {
            words[7] = arr[7];
        } catch (Exception e) {
        }
        return words;
    }

}
