/*
 * Turns a raw inventory response string into a ModelViewInventoryResponse. The text is cut at the
 * end-end marker, and the first piece is cut into objects at the packet-end marker. Each object is
 * cut into pairs at the packet separator, and each pair at the value separator, keeping the value
 * at position 1. The transaction code of the first object picks the path: 9006 builds one
 * inventory row per object, and other codes store a message. Any parsing failure becomes an
 * INCORRECT_RESPONSE result instead of propagating.
 */
package com.fenvivio.msp.pc.parser.decoder;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelViewInventory;
import com.fenvivio.msp.pc.models.ModelViewInventoryResponse;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_VALUE_SEPARATOR;

public class ViewInventoryDecoder {
    /**
     * These are positions of pairs within one object, except INDEX_OBJECT_VALUE, which is the
     * position of the value inside a single pair. So INDEX_PC and INDEX_OBJECT_VALUE both equal 1
     * but index different levels.
     */
    private static final int INDEX_TC                          = 0;
    private static final int INDEX_OBJECT_VALUE                = 1;
    private static final int INDEX_USER_NOT_LOGGED_IN_STATUS   = 1;

    //****    view inventory details  ****//
    private static final int INDEX_PC                          = 1;
    private static final int INDEX_COMM                        = 2;
    private static final int INDEX_QTY                         = 3;
    private static final int INDEX_SEASON                      = 4;
    private static final int INDEX_STTS                        = 1;


    public static ModelViewInventoryResponse decodeResponse(String instanceId, String f_Data) throws Exception{

        ArrayList<ModelViewInventory> inventory = new ArrayList<>();
        ModelViewInventoryResponse response = new ModelViewInventoryResponse();

        try{
            // The separator constant is escaped with a backslash before use as a regex. Only the
            // text before the first end-end marker is decoded; anything after it is ignored.
            String[] packets = f_Data.split("\\"+MAIN_PACKET_END_END);
            String[] objects = null;

            if(packets != null && packets.length>0){
                objects = packets[0].split("\\"+MAIN_PACKET_END);
            }

            if(objects!=null){

                String[] valuePairs = objects[INDEX_TC].split("\\"+MAIN_PACKET_SEPARATOR);
                // The code comes from the first object only. A non-numeric value throws
                // NumberFormatException, which lands in the catch below.
                int transcode = Integer.parseInt(valuePairs[INDEX_TC].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                response.setTransCode(transcode);

                if(transcode == 9006 ){
                    // Every object, including the first, is read as a row with PC at pair 1,
                    // commodity at 2, quantity at 3 and season at 4. An object with fewer than
                    // five pairs throws ArrayIndexOutOfBoundsException. For example, a quantity
                    // value of 12.5 becomes the double 12.5.
                    for(int i=0; i<objects.length; i++){
                        valuePairs = objects[i].split("\\"+MAIN_PACKET_SEPARATOR);

                        String pc_Id = valuePairs[INDEX_PC].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        String commodity = valuePairs[INDEX_COMM].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        String qty = valuePairs[INDEX_QTY].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        String SeasonId = valuePairs[INDEX_SEASON].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        
                        // Both date fields get the current date as formatted by
                        // Utils.getSQLiteDate, and the last argument is null. The element added to
                        // the list is whatever setSeasonId returns.
                        ModelViewInventory model = new ModelViewInventory(instanceId, pc_Id, commodity, Double.parseDouble(qty), Utils.getSQLiteDate(Utils.getDate()), Utils.getSQLiteDate(Utils.getDate()), null);
                        inventory.add(model.setSeasonId(SeasonId));
                    }
                    // The list is attached only after every row has parsed, so a failure midway
                    // leaves the response without inventory details.
                    response.setInventoryDetails(inventory);
                } else if(Utils.isErrorTC(transcode)) {
                    // Here valuePairs still holds the pairs of the first object, so the message is
                    // the value of its second pair.
                    response.setErrorMsg(valuePairs[INDEX_OBJECT_VALUE].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                } else {
                    response.setErrorMsg(valuePairs[INDEX_OBJECT_VALUE].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                }
            }
        }catch (Exception e){
            Logger.log(Utils.encodePackets(f_Data));
            Logger.log(e);
            // The error is reported through the response rather than thrown, so callers must check
            // the trans code to tell a failure from a success.
            response.setTransCode(Constants.ErrorCode.INCORRECT_RESPONSE);
            response.setErrorMsg("Incorrect Response. Please try again.");
        }
        return response;
    }
}
