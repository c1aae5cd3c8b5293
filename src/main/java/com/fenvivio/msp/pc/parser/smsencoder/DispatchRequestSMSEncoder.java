/*
 * Encodes a dispatch entry as code 905 followed by the instance id, bag count, quantity, vehicle
 * number, dispatch id and commodity, then A and MC.
 */
package com.fenvivio.msp.pc.parser.smsencoder;

import com.fenvivio.msp.pc.models.ModelDispatchEntry;

public class DispatchRequestSMSEncoder {
    public static String encode(ModelDispatchEntry f_ModelDispatchRequest, String f_InstanceID) {
        // The double apostrophe after the commodity leaves an empty field before A, so the record
        // has one more field than the values listed.
        return "905'"
                + f_InstanceID + "'"
                + f_ModelDispatchRequest.getDispatchedNoOfBags() + "'"
                + f_ModelDispatchRequest.getDispatchedQty() + "'"
                + f_ModelDispatchRequest.getVehicleNumber() + "'"
                + f_ModelDispatchRequest.getDispatchId() + "'"
                + f_ModelDispatchRequest.getCommodity() + "''"
                + "A'"
                + "MC";
    }
}
