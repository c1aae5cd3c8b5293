/*
 * Decodes a lot collection reply into a ModelLotCollectionResponse. The integer in field 0 picks
 * the layout, and field 1 is always read as the lot id. Code 9003 reads a numeric inventory
 * quantity from field 2 and a rate from field 4. Code 924 reads a status and a lot status. Any
 * other code reads only a status.
 */
package com.fenvivio.msp.pc.parser.smsdecoder;

import android.content.Context;
import android.text.TextUtils;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelLotCollectionResponse;

public class LotCollectionSMSDecoder {



    private static final int INDEX_TC = 0;
    private static final int INDEX_LOT_ID = 1;
    private static final int INDEX_STATUS = 2;
    private static final int INDEX_LOT_STS = 3;
    private static final int INDEX_RATE = 4;
    private static final int INDEX_INV_QTY = 2;


    public static ModelLotCollectionResponse decodeResponse(Context context,String sms) throws Exception{

        ModelLotCollectionResponse response = null;

        AppPreferences appPreferences = new AppPreferences(context);

        String seperator = appPreferences.getSMSSeperator();
        String[] words = sms.split(seperator);
        int TC = Integer.parseInt(words[INDEX_TC]);
        String lotId = words[INDEX_LOT_ID];
        // The rate stays -1.0 when field 4 is absent, empty or not a number, and this block never
        // throws. For example, a 9003 message whose fields 2 and 4 are 12.5 and 2100 yields
        // inventory 12.5 and rate 2100.0.
        double rate = -1.0;
        try {
            if ((words[INDEX_RATE] != null) && !TextUtils.isEmpty(words[INDEX_RATE])) {
                rate = Double.parseDouble(words[INDEX_RATE]);
            }
        } catch (Exception e){
        }

        if(TC==9003)
        {
            response=new ModelLotCollectionResponse(TC);
            response.setLotID(lotId);
            // Only the 9003 branch stores the parsed rate; the other branches drop it.
            response.setRate(rate);
            response.setInventoryQty(Double.parseDouble(words[INDEX_INV_QTY]));
        }
        else if(TC==924)
        {
            String status = words[INDEX_STATUS];
            String lotStatus = words[INDEX_LOT_STS];
            response=new ModelLotCollectionResponse(TC,status);
            response.setLotID(lotId);
            response.setLotStatus(lotStatus);
        }
        else {
            String status = words[INDEX_STATUS];
            response=new ModelLotCollectionResponse(TC,status);
            response.setLotID(lotId);
        }


        return response;
    }
}
