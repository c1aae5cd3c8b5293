/*
 * Splits an SMS on an apostrophe and returns a four-element array: field 0, field 1, then field 2
 * in both the third and fourth slots. A non-numeric field 0 throws NumberFormatException.
 */
package com.fenvivio.msp.pc.parser.smsdecoder;

public class DispatchEntryDecoder {

    private static final int INDEX_TC = 0;
    private static final int INDEX_RID = 1;
    private static final int INDEX_STATUS = 2;
    private static final int INDEX_INVQTY = 2;

    public static String[] decodeResponse(String sms) throws Exception {
        String[] response = null;

        String[] words = sms.split("'");
        String tc = words[INDEX_TC];
        String rid = words[INDEX_RID];

        String status = null, invQty = null;
        int TC = Integer.parseInt(tc);
        // For codes other than 9005, field 2 is read here unguarded, so a two-field message
        // throws. For 9005 the guarded read below leaves it null.
        if (TC == 9005) {
        } else status = words[INDEX_STATUS];

        // Both reads use position 2, so status and invQty always end up equal.
        try {
            status = words[INDEX_STATUS];
        } catch (Exception e) {
        }
        try {
            invQty = words[INDEX_INVQTY];
        } catch (Exception e) {
        }


        response = new String[4];
        response[0] = tc;
        response[1] = rid;
        response[2] = status;
        response[3] = invQty;
        return response;
    }
}
