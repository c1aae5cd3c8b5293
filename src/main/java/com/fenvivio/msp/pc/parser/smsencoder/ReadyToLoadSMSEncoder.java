/*
 * Encodes a delivery order as code 904 with the instance id, the given f_Pcode value, commodity,
 * requested quantity and request number, followed by the trailer A and MC.
 */
package com.fenvivio.msp.pc.parser.smsencoder;

import com.fenvivio.msp.pc.models.ModelDeliveryOrderHolder;

public class ReadyToLoadSMSEncoder {

    public static String encode(ModelDeliveryOrderHolder f_ModelDeliveryOrderHolder, String f_InstanceID,String f_Pcode) {

        return "904'"
                + f_InstanceID + "'"
                + f_Pcode + "'"
                + f_ModelDeliveryOrderHolder.getCommodity() + "'"
                + f_ModelDeliveryOrderHolder.getRequestedQty() + "'"
                + f_ModelDeliveryOrderHolder.getRequestNumber() + "'"
                + "A'"
                + "MC";
    }
}
