/*
 * Decodes an image-details response into a ModelLandImageItem, reading only the first packet after
 * the input is trimmed. The tc from field 0 is always stored. For the success code, fields 2 to 4
 * fill the farmer id, the image type and the local path. For every other code, field 1 becomes the
 * status. A parse failure inside the try marks the item with the incorrect-response code and
 * message.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class SendFarmerImageDetailsDecoder {

    public static ModelLandImageItem decode(Context mContext, String string) {
        // The item exists before parsing so the catch block always has an object to mark.
        ModelLandImageItem mItem = new ModelLandImageItem();
        String[] strings = string.trim().split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);
        String[] packets = null;
        if (strings != null && strings.length > 0) {
            packets = strings[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
        }
        if (packets != null) {
            try {
                String s = packets[0];
                String[] strings1 = s.split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
                int tc = Integer.parseInt(strings1[Details.INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE]);
                mItem.setTranscode(tc);
                // On success a fresh item replaces the first one. All four fields must be present,
                // or the index error falls into the catch and the item gets the error code.
                if (tc == 9050) {
                    String objectValue = strings1[1].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    String rgid = strings1[2].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    String imagetype = strings1[Details.INDEX_IMAGE_TYPE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    String imageFileName = strings1[Details.INDEX_FILE_NAME].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    mItem = new ModelLandImageItem();
                    mItem.setTranscode(tc);
                    // Field 2 goes into the farmer id and field 4, the file name, into the local
                    // path.
                    mItem.setFarmerID(rgid);
                    mItem.setImageType(imagetype);
                    mItem.setLocalPath(imageFileName);
                } else if (Utils.isErrorTC(tc)) {
                    String objectValue = strings1[1].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    mItem.setStatus(objectValue);
                } else {
                    String objectValue = strings1[1].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    mItem.setStatus(objectValue);

                }


            } catch (Exception e) {
                Logger.log(Utils.encodePackets(string));
                Logger.log(e);
                // The error status and code overwrite whatever the item held when the failure
                // happened.
                mItem.setStatus("Incorrect Response. Please try again.");
                mItem.setTranscode(Constants.ErrorCode.INCORRECT_RESPONSE);
            }
        }
        return mItem;
    }

    /**
     * Field positions within a packet, plus the value index within a field; the remaining
     * positions are spelled out as literals in decode.
     */
    private interface Details {
        int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;
        int INDEX_OBJECT_VALUE = 1;
        int INDEX_TC = 0;
        int INDEX_STATUS = 1;
        int INDEX_RGID = 2;
        int INDEX_IMAGE_TYPE = 3;
        int INDEX_FILE_NAME = 4;
    }
}
