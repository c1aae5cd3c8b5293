/*
 * Builds one apostrophe-separated record starting with code 967, followed by the receipt's did,
 * the instance id, actual quantity, actual bag count and assay values, and ending with the fixed
 * trailer A and MC.
 */
package com.fenvivio.msp.pc.parser.smsencoder;

import android.content.Context;

import com.fenvivio.msp.pc.models.ModelDOFromPCHolder;

public class AcceptBagReceiptSMSEncoder {

    public static String encode(Context mContext, ModelDOFromPCHolder f_ModelReceipt, String InstanceID) {
        return "967'"
                + f_ModelReceipt.getDid() + "'"
                + InstanceID + "'"
                + f_ModelReceipt.getActual_qty() + "'"
                + f_ModelReceipt.getActual_no_bags() + "'"
                + f_ModelReceipt.getAssayParamValues()
                + "'A'MC";
    }
}
