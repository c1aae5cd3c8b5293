/*
 * Decodes a lot modification status SMS into a ModelLotModificationStatus from up to thirteen
 * positional fields split on the stored separator. Fields 0 to 10 are required. A missing one, or
 * an unparsable number in field 0, 3, 4 or 8, is logged and the method returns null. Rate and
 * instrument amount are applied only when fields 11 and 12 parse; each failure is logged on its
 * own and leaves the rest of the result intact.
 */
package com.fenvivio.msp.pc.parser.smsdecoder;

import android.content.Context;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelLotModificationStatus;

public class LotModificationStatusSMSDecoder {

    private static final int INDEX_TC = 0;
    private static final int INDEX_LOT_ID = 1;

    private static final int INDEX_COMMODITY = 2;
    private static final int INDEX_QTY = 3;
    private static final int INDEX_NUMBER_OF_BAGS = 4;

    private static final int INDEX_BILL_NUMBER = 5;
    private static final int INDEX_DOC_TYPE = 6;
    private static final int INDEX_DOC_NO = 7;
    private static final int INDEX_INV_QTY = 8;
    private static final int INDEX_STATUS = 9;


    private static final int INDEX_BAG_TYPE = 10;
    private static final int INDEX_RATE = 11;
    private static final int INDEX_INSTRUMENT_AMT = 12;


    public static ModelLotModificationStatus decodeResponse(Context context,String sms) throws Exception {


        String seperator = new AppPreferences(context).getSMSSeperator();
        String[] words = sms.split(seperator);

        ModelLotModificationStatus response=null;
        try {
            // Fields 0 and 4 go through Integer.parseInt, so a value such as 12.0 fails there,
            // while fields 3 and 8 accept it through Double.parseDouble.
            response = new ModelLotModificationStatus(
                    Integer.parseInt(words[INDEX_TC]),
                    words[INDEX_LOT_ID], words[INDEX_COMMODITY],
                    Double.parseDouble(words[INDEX_QTY]),
                    Integer.parseInt(words[INDEX_NUMBER_OF_BAGS]),
                    words[INDEX_BILL_NUMBER],
                    words[INDEX_DOC_TYPE],
                    words[INDEX_DOC_NO],
                    Double.parseDouble(words[INDEX_INV_QTY]),
                    words[INDEX_STATUS],
                    words[INDEX_BAG_TYPE]);

            // rate and instrument amount are optional trailing fields
            try {
                response.setRate(Double.parseDouble(words[INDEX_RATE]));
            } catch (Exception e) {
                Logger.log(e);
            }
            // Kept in a separate try so that a message carrying field 11 but not field 12 still
            // keeps its rate.
            try {
                response.setInstrumentAmt(Double.parseDouble(words[INDEX_INSTRUMENT_AMT]));
            } catch (Exception e) {
                Logger.log(e);
            }
        }
        catch (Exception e) {
            Logger.log(e);
        }

        return response;
    }
}
