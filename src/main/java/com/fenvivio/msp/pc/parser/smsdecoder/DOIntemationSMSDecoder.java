/*
 * Builds a ModelDeliveryOrderHolder from an SMS split on the stored separator, reading fields 1 to
 * 7 by position and fixing the status to ISSUED. Any failure, such as fewer than eight parts or a
 * non-numeric quantity in field 3, is logged and the method returns null instead of throwing.
 */
package com.fenvivio.msp.pc.parser.smsdecoder;

import android.content.Context;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelDeliveryOrderHolder;

public class DOIntemationSMSDecoder {
    public static ModelDeliveryOrderHolder decode(Context context,String sms) {
        ModelDeliveryOrderHolder response = null;

        try {
            String seperator = new AppPreferences(context).getSMSSeperator();
            String[] words = sms.split(seperator);

            String did = words[1];
            String lid = words[2];
            String gid = words[4];
            double invQty = Double.parseDouble(words[3]);
            String agent = words[5];
            String status = "ISSUED";
            String issueDt = words[6];
            String N = words[7];


                // The last two arguments are always -1.0 and null, because the SMS carries no
                // values for them.
                response = new ModelDeliveryOrderHolder(did, lid, gid, invQty, agent, status, issueDt,
                        N, -1.0, null);


        } catch (Exception e) {
            Logger.log(e);
        }

        return response;
    }




}
