/*
 * Returns a constant record built from no inputs: code 901, then MC, A and MC, which gives
 * 901'MC'A'MC.
 */
package com.fenvivio.msp.pc.parser.smsencoder;

public class MasterDownloadRequestSMSEncoder {
    public static String encode() {
        return new StringBuilder().append(901).append("'")
                .append("MC").append("'")
                .append("A").append("'")
                .append("MC").toString();

    }
}
