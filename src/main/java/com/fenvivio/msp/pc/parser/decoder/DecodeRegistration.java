/*
 * Decodes a registration response into a ModelRegistration. Packets from the first group are
 * walked in order, and each one replaces the previous result, so the last packet decides. TC 10001
 * yields a full model from fields 1 to 9, with the mobile and IMEI numbers copied from the
 * caller's model; any other TC yields a model holding only the TC and a status. Any exception
 * inside the method produces an INCORRECT_RESPONSE model instead of propagating.
 */
package com.fenvivio.msp.pc.parser.decoder;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelRegistration;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class DecodeRegistration {

  /**
   * Field positions inside one packet after splitting on MAIN_PACKET_SEPARATOR; several names
   * share position 1.
   */
  private static final int INDEX_TC = 0;
  private static final int INDEX_OBJECT_VALUE = 1;
  private static final int INDEX_USER_ID = 1;
  private static final int INDEX_INID = 2;
  private static final int INDEX_IP_ADDRESS = 3;
  private static final int INDEX_PORT_NO = 4;
  private static final int INDEX_OWNER = 5;
  private static final int INDEX_STATE = 6;
  private static final int INDEX_MAP_ID = 7;
  private static final int INDEX_MARKET = 8;
  private static final int INDEX_SUB_MARKET = 9;
  private static final int INDEX_STATUS = 1;
  private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;

  /**
   * mr is read only in the 10001 case, for its mobile and IMEI numbers. The method returns null if
   * the splits leave no packets, e.g. input made only of separator characters.
   */
  public static ModelRegistration decodeResponse(String packets, ModelRegistration mr) throws Exception {
    ModelRegistration mr1 = null;
    try {
      String[] packetsArray = packets.trim().split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);

      String[] completePacketArray = null;
      if (packetsArray != null && packetsArray.length > 0) {
        completePacketArray = packetsArray[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
      }

      if (completePacketArray != null) {
        String detailArr1;
        int TC;
        int count = completePacketArray.length;
        // Every iteration overwrites mr1, so with several packets only the last one's data is
        // returned.
        for (int i = 0; i < count; i++) {
          String[] detailArr = completePacketArray[i].split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
          // The TC field's value is the second part after the escaped value separator; a
          // non-numeric value throws into the outer catch.
          detailArr1 = detailArr[INDEX_TC].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
          TC = Integer.parseInt(detailArr1);
          switch (TC) {
            case 10001:
              // Fields are read by fixed position, and the reading order differs from the position
              // order. A missing field or a non-numeric port throws and turns the whole result
              // into INCORRECT_RESPONSE.
              String userID = detailArr[INDEX_USER_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
              String inid = detailArr[INDEX_INID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
              String ipAddress = detailArr[INDEX_IP_ADDRESS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
              int portNo = Integer.parseInt(detailArr[INDEX_PORT_NO].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1]);
              String market = detailArr[INDEX_MARKET].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
              String subMarket = detailArr[INDEX_SUB_MARKET].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
              String state = detailArr[INDEX_STATE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
              String mapID = detailArr[INDEX_MAP_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
              String owner = detailArr[INDEX_OWNER].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];

              // market goes to the constructor and is set again through setMarket below.
              mr1 = new ModelRegistration(market, inid, mr.getMobileNo(), mr.getIMEINo());

              mr1.setTC(TC);
              mr1.setState(state);
              mr1.setIPAddress(ipAddress);
              mr1.setPort(portNo);
              mr1.setMarket(market);
              mr1.setSubMarket(subMarket);
              // The value at the map-ID position is stored as the member ID.
              mr1.setMemberID(mapID);
              mr1.setOwner(owner);
              mr1.setUserId(userID);
              break;
            default:
              // Both branches read field 1, because INDEX_USER_NOT_LOGGED_IN_STATUS and
              // INDEX_STATUS are both 1; they differ only in the constant's name.
              if (com.fenvivio.msp.pc.utils.Utils.isErrorTC(TC)) {
                String status = detailArr[INDEX_USER_NOT_LOGGED_IN_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];

                mr1 = new ModelRegistration();
                mr1.setTC(TC);
                mr1.setSTATUS(status);
              } else {
                String status = detailArr[INDEX_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];

                mr1 = new ModelRegistration();
                mr1.setTC(TC);
                mr1.setSTATUS(status);
              }
              break;
          }
        }
      }
    } catch (Exception e) {
      Logger.log(Utils.encodePackets(packets));
      Logger.log(e);
      // Any partly built result is discarded in favour of an INCORRECT_RESPONSE model with a fixed
      // message, after the encoded packets are logged.
      mr1 = new ModelRegistration();
      mr1.setTC(Constants.ErrorCode.INCORRECT_RESPONSE);
      mr1.setSTATUS("Incorrect Response. Please try again.");
    }
    return mr1;
  }

}
