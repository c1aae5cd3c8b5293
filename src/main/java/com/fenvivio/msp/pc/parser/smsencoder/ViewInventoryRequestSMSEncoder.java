/*
 * Builds a code 906 query with the pc value placed before the instance id, followed by A and MC.
 */
package com.fenvivio.msp.pc.parser.smsencoder;

public class ViewInventoryRequestSMSEncoder {
    public static String encode(String instanceId,String pc) {

        return "906'"+
                pc+"'"+
                instanceId+"'"+"A'"+
                "MC";
    }
}
