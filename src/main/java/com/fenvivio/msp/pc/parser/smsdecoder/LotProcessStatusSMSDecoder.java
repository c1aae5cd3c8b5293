/*
 * Returns the SMS split on the stored separator without any checks. String.split treats the
 * separator as a regular expression and drops trailing empty fields.
 */
package com.fenvivio.msp.pc.parser.smsdecoder;

import android.content.Context;

import com.fenvivio.msp.pc.database.AppPreferences;

public class LotProcessStatusSMSDecoder {

    public static String[] decodeResponse(Context context,String sms) throws Exception {

        String seperator = new AppPreferences(context).getSMSSeperator();
        String[] words = sms.split(seperator);

        return words;

    }
}
