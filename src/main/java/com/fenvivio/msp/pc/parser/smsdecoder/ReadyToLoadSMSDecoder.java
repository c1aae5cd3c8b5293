/*
 * Splits an SMS on an apostrophe and returns only fields 0 and 1 as a two-element array. A
 * non-numeric field 0 or a missing field 1 throws to the caller.
 */
package com.fenvivio.msp.pc.parser.smsdecoder;

public class ReadyToLoadSMSDecoder {

    private static final int INDEX_TC = 0;
    private static final int INDEX_RID = 1;
    private static final int INDEX_STATUS = 2;

    public static String[] decodeResponse(String sms) throws Exception {
        String[] response = null;

        String[] words = sms.split("'");
        String tc = words[INDEX_TC];
        String rid = words[INDEX_RID];
        String status;
        int TC = Integer.parseInt(tc);
        if (TC == 9004) {
            try {
                status = words[INDEX_STATUS];
            } catch (Exception e) {
            }
        }
        response = new String[2];
        response[0] = tc;
        response[1] = rid;
        return response;
    }
}
