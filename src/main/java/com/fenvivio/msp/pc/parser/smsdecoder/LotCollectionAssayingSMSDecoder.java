/*
 * Decodes a lot collection assaying reply into a ModelLotCollectionResponse. The integer in field
 * 0 picks the layout, and field 1 is read as the lot id in every case. Code 9027 reads field 2 as
 * a numeric inventory quantity, 938 reads a status and a lot status, and any other code reads only
 * a status. Missing fields or non-numeric values throw to the caller.
 */
package com.fenvivio.msp.pc.parser.smsdecoder;

import android.content.Context;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelLotCollectionResponse;

public class LotCollectionAssayingSMSDecoder {



    private static final int INDEX_TC = 0;
    private static final int INDEX_LOT_ID = 1;
    private static final int INDEX_STATUS = 2;
    private static final int INDEX_LOT_STS = 3;
    /**
     * Shares position 2 with INDEX_STATUS; the code in field 0 decides whether field 2 is a
     * quantity or a status.
     */
    private static final int INDEX_INV_QTY = 2;


    public static ModelLotCollectionResponse decodeResponse(Context context,String sms) throws Exception{

        ModelLotCollectionResponse response = null;

        AppPreferences appPreferences = new AppPreferences(context);

        String seperator = appPreferences.getSMSSeperator();
        String[] words = sms.split(seperator);
        int TC = Integer.parseInt(words[INDEX_TC]);
        String lotId = words[INDEX_LOT_ID];

        if(TC==9027)
        {

            response=new ModelLotCollectionResponse(TC);
            response.setLotID(lotId);
            response.setInventoryQty(Double.parseDouble(words[INDEX_INV_QTY]));
        }
        else if(TC==938)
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
