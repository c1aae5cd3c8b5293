/*
 * Decodes a registration reply into a ModelRegistration, using the integer in field 0 to pick the
 * layout. Code 10001 carries an instance id, a processing center and an optional state in fields 1
 * to 3. Any other code carries only a status in field 1. Missing required fields throw to the
 * caller.
 */
package com.fenvivio.msp.pc.parser.smsdecoder;

import android.content.Context;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelRegistration;

public class RegistrationSMSDecoder {

    private static final int INDEX_TC = 0;
    private static final int INDEX_STATUS = 1;

    public static ModelRegistration decodeResponse(Context context, String sms) throws Exception {

        ModelRegistration response = null;

        AppPreferences appPreferences = new AppPreferences(context);

        String seperator = appPreferences.getSMSSeperator();
        String[] words = sms.split(seperator);
        int TC = Integer.parseInt(words[INDEX_TC]);
        if (TC == 10001) {

            response = new ModelRegistration();
            response.setTC(TC);
            response.setInstanceID(words[1]);
            response.setProcCenter(words[2]);
            // State is left unset when the split yields only three parts; fields 1 and 2 have no
            // such guard.
            try {
                response.setState(words[3]);
            } catch (Exception e) {
            }
        } else {

            String status = words[INDEX_STATUS];

            response = new ModelRegistration();
            response.setTC(TC);
            response.setSTATUS(status);
        }

        return response;
    }
}
