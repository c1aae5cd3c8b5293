/*
 * Turns a bag receipt acceptance SMS into a ModelDOFromPCHolder by splitting it on the separator
 * stored in AppPreferences and reading fields by position. The integer in field 0 picks the
 * layout. Code 9067 gives an id, an inventory string and an optional bag string; any other code
 * gives a status and an id. A non-numeric field 0 or a missing required field throws to the
 * caller.
 */
package com.fenvivio.msp.pc.parser.smsdecoder;

import android.content.Context;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelDOFromPCHolder;

public class AcceptBagReceiptSMSDecoder {

    private static final int INDEX_TC = 0;
    private static final int INDEX_F_STATUS = 1;
    private static final int INDEX_F_DID = 2;
    /**
     * Positions 1 to 3 below apply only to code 9067, and the F_ positions above apply to every
     * other code, so the same index means different fields per layout.
     */
    private static final int INDEX_DID = 1;
    private static final int INDEX_INV_DTL = 2;
    private static final int INDEX_BAG = 3;

    public static ModelDOFromPCHolder decodeResponse(Context context, String sms) throws Exception {

        ModelDOFromPCHolder response = null;

        String seperator = new AppPreferences(context).getSMSSeperator();
        String[] words = sms.split(seperator);
        int TC = Integer.parseInt(words[INDEX_TC]);

        if (TC == 9067) {
            response = new ModelDOFromPCHolder();

            response.setDid(words[INDEX_DID]);
            // Fields 2 and 3 are optional for 9067: when the split yields fewer parts, the index
            // failure is swallowed and that value is left unset.
            try {
                response.setInvQty(words[INDEX_INV_DTL]);
            } catch (Exception e) {
            }
            try {
                response.setBagInv(words[INDEX_BAG]);
            } catch (Exception e) {
            }
        } else {

            String status = words[INDEX_F_STATUS];
            String did = words[INDEX_F_DID];

            response = new ModelDOFromPCHolder();
            response.setDid(did);
            response.setStatus(status);
        }

        return response;

    }


}
