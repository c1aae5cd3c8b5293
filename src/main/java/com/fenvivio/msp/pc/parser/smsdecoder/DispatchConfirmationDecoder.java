/*
 * Splits an SMS on a literal apostrophe and copies its fields into a string array only when field
 * 0 parses to 9054. The length of that array depends on the type in field 2. Any other code
 * returns null, and a non-numeric field 0 throws NumberFormatException.
 */
package com.fenvivio.msp.pc.parser.smsdecoder;

public class DispatchConfirmationDecoder {

    private static final int INDEX_TC = 0;
    private static final int INDEX_RID = 1;
    private static final int INDEX_RTYPE = 2;
    /**
     * INDEX_REASON and INDEX_ACCEPTED_QTY share position 3; the type in field 2 decides which
     * reading applies.
     */
    private static final int INDEX_REASON = 3;
    //accepted qty
    private static final int INDEX_ACCEPTED_QTY = 3;
    private static final int INDEX_ACCEPTED_NOB = 4;
    private static final int INDEX_ACCEPTED_MOISTURE = 5;

    public static String[] decodeResponse(String sms) throws Exception {
        String[] response = null;

        String[] words = sms.split("'");
        String tc = words[INDEX_TC];
        int TC = Integer.parseInt(tc);

        if (TC == 9054) {

            String rid = words[INDEX_RID];
            String rtype = words[INDEX_RTYPE];
            // Type A (any case) needs fields 3 to 5 and yields six elements. Any other type yields
            // four, ending with the reason, so callers must check the length or type before
            // reading index 4.
            if (rtype.equalsIgnoreCase("A")) {
                String AQTY = words[INDEX_ACCEPTED_QTY];
                String ANOB = words[INDEX_ACCEPTED_NOB];
                String AMOISTURE = words[INDEX_ACCEPTED_MOISTURE];
                response = new String[6];
                response[0] = tc;
                response[1] = rid;
                response[2] = rtype;
                response[3] = AQTY;
                response[4] = ANOB;
                response[5] = AMOISTURE;
            } else {
                String reason = words[INDEX_REASON];
                response = new String[4];
                response[0] = tc;
                response[1] = rid;
                response[2] = rtype;
                response[3] = reason;
            }


        }

        return response;
    }
}
