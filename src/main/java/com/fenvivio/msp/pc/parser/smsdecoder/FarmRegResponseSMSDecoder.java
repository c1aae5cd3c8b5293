/*
 * Splits an SMS on the stored separator and returns its first five fields in a fresh five-element
 * array, dropping any beyond index 4.
 */
package com.fenvivio.msp.pc.parser.smsdecoder;

import android.content.Context;

import com.fenvivio.msp.pc.database.AppPreferences;

public class FarmRegResponseSMSDecoder {

    public static String[] decode(Context context, String sms) {
        String words[] = new String[5];
        String seperator = new AppPreferences(context).getSMSSeperator();
        String arr[] = sms.split(seperator);
        words[0] = arr[0];
        words[3] = arr[3];
        // Field 3 must exist or ArrayIndexOutOfBoundsException propagates. Field 4 is optional and
        // stays null when the split yields only four parts.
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
        return words;
    }
}
