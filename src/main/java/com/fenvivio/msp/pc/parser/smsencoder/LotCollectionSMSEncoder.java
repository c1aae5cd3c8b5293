/*
 * Encodes a collected lot as code 903 with the instance id, lot id, document type and number,
 * commodity, the supplied phone number, bag count and type, total quantity, bill number, creation
 * date and app version, closed by A and MC. Fields are identified only by position, so reordering
 * the concatenation changes the record's meaning.
 */
package com.fenvivio.msp.pc.parser.smsencoder;

import android.content.Context;

import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.utils.Utils;

public class LotCollectionSMSEncoder {
    public static String encode(Context mContext,ModelLot f_ModelLot,String InstanceID,String mPhoneNumber) {
    return  "903'"
            +InstanceID+"'"
            +f_ModelLot.getLotId()+"'"
            +f_ModelLot.getDocType()+"'"
            +f_ModelLot.getDocNo()+"'"
            +f_ModelLot.getCommodity()+"'"
            +mPhoneNumber+"'"
            +f_ModelLot.getNo_Bags()+"'"
            +f_ModelLot.getBagType()+"'"
            +f_ModelLot.getTotalQty()+"'"
            +f_ModelLot.getBillNo()+"'"
            +f_ModelLot.getCreateDate()+"'"
            +Utils.getAppVersion(mContext)+"'"
            +"A"+"'"
            +"MC";

}
}
