/*
 * Follows the same layout as the 967 accept record but uses code 968: receipt did, instance id,
 * the getRtype value and the remark, then A and MC.
 */
package com.fenvivio.msp.pc.parser.smsencoder;

import android.content.Context;

import com.fenvivio.msp.pc.models.ModelDOFromPCHolder;

public class RejectBagReceiptSMSEncoder
{

    public static String encode(Context mContext, ModelDOFromPCHolder f_ModelReceipt, String InstanceID) {
        return "968'"
                + f_ModelReceipt.getDid() + "'"
                + InstanceID + "'"
                + f_ModelReceipt.getRtype() + "'"
                + f_ModelReceipt.getRemark()
                + "'A'MC";
    }
}
