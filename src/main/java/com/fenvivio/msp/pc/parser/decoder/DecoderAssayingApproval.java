/*
 * Decodes an assaying approval response into a ModelNewLot. The model is created before parsing
 * and returned whatever happens, so the caller never receives null. Each packet in the first group
 * sets the transaction code and, where the field exists, the status, so later packets overwrite
 * earlier ones. TC 9076 also supplies a lot reference number. Failures to read a single field are
 * swallowed; an outer failure is logged and leaves the model as filled so far.
 */
package com.fenvivio.msp.pc.parser.decoder;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelNewLot;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class DecoderAssayingApproval {

  private static final int INDEX_TC = 0;
  private static final int INDEX_OBJECT_VALUE = 1;
  private static final int INDEX_LOT_ID = 1;
  private static final int INDEX_STATUS = 2;

  public static ModelNewLot decodeResponse(String packets) {

    ModelNewLot modelNewLot = new ModelNewLot();
    try {

      // No trim is applied here, so surrounding whitespace stays in the first and last fields.
      String[] packetsArray = packets.split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);

      String[] completePacketArray = null;
      if (packetsArray != null && packetsArray.length > 0) {
        completePacketArray = packetsArray[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
      }

      if (completePacketArray != null) {
        String detailArr1;
        int TC;
        int count = completePacketArray.length;
        for (int i = 0; i < count; i++) {
          String[] detailArr = completePacketArray[i].split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
          detailArr1 = detailArr[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
          TC = Integer.parseInt(detailArr1);
          // The TC is stored before the switch, so it survives even if reading the later fields
          // fails.
          modelNewLot.setTransCode(TC + "");
          switch (TC) {
            case 9076:
              try {
                // The status is read before the lot reference; if the status field is missing, the
                // lot reference is never read.
                modelNewLot.setResponseStatus(detailArr[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1]);
                modelNewLot.setLotReferenceNumber(detailArr[INDEX_LOT_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1]);
              } catch (Exception e) {
                // missing fields are ignored
              }
              break;
            default:
              // Error codes take the status from field 2, like 9076; other codes take it from
              // field 1.
              if (com.fenvivio.msp.pc.utils.Utils.isErrorTC(TC)) {
                try {
                  modelNewLot.setTransCode(TC + "");
                  modelNewLot.setResponseStatus(detailArr[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1]);
                } catch (Exception e) {
                  // missing fields are ignored
                }
              } else {
                try {
                  modelNewLot.setResponseStatus(detailArr[1].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1]);
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
              break;
          }
        }
      }
    } catch (Exception e) {
      // Reached when the TC is missing or not numeric; the model returned keeps any values set by
      // earlier packets, or stays empty.
      Logger.log(Utils.encodePackets(packets));
      Logger.log(e);
    }

    return modelNewLot;
  }

}
