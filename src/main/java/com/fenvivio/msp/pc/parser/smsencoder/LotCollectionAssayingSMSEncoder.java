/*
 * Encodes assay results for a lot as code 927: the instance id, lot id, commodity and assay
 * parameter values, then the app version from Utils.getAppVersion, and finally A and MC.
 */
package com.fenvivio.msp.pc.parser.smsencoder;

import android.content.Context;

import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.utils.Utils;

public class LotCollectionAssayingSMSEncoder {
    public static String encode(Context mContext,ModelLot f_ModelLot, String InstanceID, String mPhoneNumber) {
        return  "927'"
                +InstanceID+"'"
                +f_ModelLot.getLotId()+"'"
                +f_ModelLot.getCommodity()+"'"
                +f_ModelLot.getAssayParamValues()+"'"
                + Utils.getAppVersion(mContext)+"'"
                +"A"+"'"
                +"MC";

    }
}
