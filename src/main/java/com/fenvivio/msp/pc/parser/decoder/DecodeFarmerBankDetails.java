/*
 * Reads the first packet of a TCP response and copies selected fields into a seven-slot String
 * array. Slot 0 holds the transaction code (TC), slot 1 a value or status, and slot 2 the RGID.
 * Packets are split on the Constants.TcpHandler separators; each field holds a name and a value
 * joined by MAIN_VALUE_SEPARATOR, and the value is the second part. Slots that are never filled
 * stay null. A null packets argument throws NullPointerException from trim, because that call sits
 * outside the try.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class DecodeFarmerBankDetails {

  public static String[] decode(Context mContext, String packets) {
    String[] objectValues = new String[7];

    // The leading backslash makes the next separator character match literally in the regex; only
    // the text before the first end marker is used.
    String[] packetsArray = packets.trim().split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);

    String[] completePacketArray = null;
    if (packetsArray != null && packetsArray.length > 0) {
      completePacketArray = packetsArray[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
    }

    if (completePacketArray != null) {
      try {
        String[] detailArr = completePacketArray[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // For a field such as "TC<sep>9052", index 1 after splitting is "9052"; a non-numeric
        // value makes parseInt throw into the catch below.
        objectValues[Details.INDEX_TC] = detailArr[Details.INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
        int TC = Integer.parseInt(objectValues[Details.INDEX_TC]);
        switch (TC) {
          // For these codes, the value comes from field 1 and the RGID from field 2; each is
          // optional on its own, so a short packet still returns the TC.
          case 9052:
          case Constants.ErrorCode.ERR_PENDING:
            try {
              objectValues[Details.INDEX_OBJECT_VALUE] = detailArr[Details.INDEX_OBJECT_VALUE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
            } catch (Exception e) {
              // missing value stays unset
            }
            try {
              objectValues[Details.INDEX_RGID] = detailArr[Details.INDEX_RGID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
            } catch (Exception e) {
              // missing value stays unset
            }
            break;
          default:
            // Both branches write slot 1 from field 1, because INDEX_ERROR_STATUS and INDEX_STATUS
            // are both 1.
            if (Utils.isErrorTC(TC)) {
              objectValues[Details.INDEX_ERROR_STATUS] = detailArr[Details.INDEX_ERROR_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
            } else {
              objectValues[Details.INDEX_STATUS] = detailArr[Details.INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
            }
            break;
        }
      } catch (Exception e) {
        // On any failure, slot 0 becomes INCORRECT_RESPONSE and slot 1 a fixed message; slots
        // filled before the failure keep their values.
        Logger.log(Utils.encodePackets(packets));
        Logger.log(e);
        objectValues[Details.INDEX_TC] = String.valueOf(Constants.ErrorCode.INCORRECT_RESPONSE);
        objectValues[Details.INDEX_STATUS] = "Incorrect Response. Please try again.";
      }
    }
    return objectValues;
  }

  /**
   * Several names here share the value 1, so they refer to the same array slot and packet field.
   */
  private interface Details {
    int INDEX_TC = 0;
    int INDEX_STATUS = 1;
    int INDEX_ERROR_STATUS = 1;
    int INDEX_OBJECT_VALUE = 1;
    int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;
    int INDEX_RGID = 2;
  }

}
