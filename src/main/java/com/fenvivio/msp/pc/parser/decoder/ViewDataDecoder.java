/*
 * Decodes a server response into a ViewDataModel. The text before the end-of-response marker is
 * cut into packets, each packet into fields, and each field into a key and a value. A packet whose
 * code is not 1084 only records its code and status text. A 1084 packet is routed by its record
 * type to build a lot, a rejected lot, a rejection-detail, a request-order, a dispatch, a lot-wise
 * dispatch or a duplicate-lot model, which is appended to that kind's list on the result. A bad
 * field inside one record drops only that packet, while a malformed header fails the whole
 * response; static fields keep the last date and NOR seen for some record types across calls.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;
import android.text.TextUtils;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelDispatchLot;
import com.fenvivio.msp.pc.models.ModelDispatchTransactions;
import com.fenvivio.msp.pc.models.ModelDuplicateLot;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.models.ModelLotRejectionDetails;
import com.fenvivio.msp.pc.models.ModelRejectLot;
import com.fenvivio.msp.pc.models.ModelRequestOrders;
import com.fenvivio.msp.pc.models.ViewDataModel;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * This class Decode All Modified Data.
 */
public class ViewDataDecoder {

    // Common Indexes
    private static final int INDEX_FAILURE_STATUS = 1;
    private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;
    private static String LoDate = "";
    /**
     * Fields 0 to 3 form the header of every packet: code, NOP, SEQ and record type. The per-type
     * tables at the bottom start at 4.
     */
    private static final int INDEX_TC = 0;
    /**
     * Field 1 also holds the status text read for packets whose code is not 1084.
     */
    private static final int INDEX_NOP_VALUE = 1;
    private static final int INDEX_SEQ_VALUE = 2;
    /**
     * Modified date of the last VRL record decoded. Because it is static, it is shared by every
     * caller and kept between decode calls, and each new VRL record overwrites it.
     */
    private static String LoRejectedDate = "";
    private static final int INDEX_RTYPE = 3;
    /**
     * NOR of the last VL record decoded, read from LotDetails.INDEX_NOR. It falls back to 0 when
     * that field is missing or not an integer, and is kept between decode calls.
     */
    private static int LoNOR=0;
    /**
     * NOR of the last VRL record decoded, with the same 0 fallback as LoNOR. It is overwritten by
     * each VRL packet that gets past its required fields.
     */
    private static int LoRejectedNOR=0;
    /**
     * Each field is split on MAIN_VALUE_SEPARATOR and the value is the second part. A field with
     * no separator has no index 1, so reading it throws ArrayIndexOutOfBoundsException.
     */
    private static final int INDEX_OBJECT_VALUE = 1;
    private static String FrDate = "";

    /**
     * Sync date of the last VRO packet, set as soon as that packet's required fields are read. It
     * is static and survives across decode calls.
     */
    private static String RoDate = "";
    private static int invNOR=0;
    private static int FrNOR=0;
    /**
     * NOR of the last VRO packet, read from RODetails.INDEX_NOR, or 0 when it cannot be parsed.
     */
    private static int RoNOR=0;

    private static int DsNOR=0;


    /**
     * Decodes the modified data response from the server.
     *
     * @param context  This is the Context of Activity.
     * @param response raw response received from the server.
     * @return decoded data, or a failure status if the response could not be decoded.
     */
    public static ViewDataModel decode(Context context, String response) {
        // Starts as the whole response so the final log call has text even when no end marker is
        // found or the response is empty.
        String forPackets = response;
        // The result object is built up packet by packet. Its trans code is overwritten by every
        // packet, so after the loop it holds the code of the last packet that had at least two
        // fields.
        ViewDataModel list = new ViewDataModel();

        // TextUtils.isEmpty is true for both null and the empty string, so neither one reaches the
        // splitting code.
        if (TextUtils.isEmpty(response)) {
            list.setTransCode(Constants.ErrorCode.INCORRECT_RESPONSE);
            list.setFailureStatus("Incorrect Response. Please try again.");
        }

        else {
            AppPreferences appPreferences = new AppPreferences(context);
            // There is one list per record kind. Each list is handed to the model only after its
            // first record is added, so a kind with no records never has its setter called.
            ArrayList<ModelLot> lotsArrayList = new ArrayList<>();
            ArrayList<ModelRejectLot> rejectedLotArrayList = new ArrayList<>();
            ArrayList<ModelLotRejectionDetails> lotRejectionArrayList = new ArrayList<>();
            ArrayList<ModelRequestOrders> requestOrdersArrayList = new ArrayList<>();
            ArrayList<ModelDispatchTransactions> dispatchTransactionsArrayList = new ArrayList<>();
            ArrayList<ModelDispatchLot> dispatchLotArrayList = new ArrayList<>();
            ArrayList<ModelDuplicateLot> duplicateLotArrayList = new ArrayList<>();


            // Any exception that escapes the per-record try blocks lands in the outer catch and
            // marks the entire response as INCORRECT_RESPONSE. Lists already set on the model stay
            // attached.
            try {
                // This branch matches when the end marker appears right after a literal backslash;
                // the next branch matches the bare marker. Both keep only the text before the
                // first split match.
                if (response.contains("\\" + Constants.TcpHandler.MAIN_PACKET_END_END)) {
                    // If the response is nothing but the marker, split drops the trailing empty
                    // strings and returns an empty array. Index 0 then throws and the outer catch
                    // reports an incorrect response.
                    forPackets = response.split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END)[0];
                } else if (response.contains(Constants.TcpHandler.MAIN_PACKET_END_END)) {
                    forPackets = response.split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END)[0];
                }

                // Packets are the pieces between MAIN_PACKET_END markers. Trailing empty pieces
                // are discarded by String.split, so a final marker does not add an empty packet.
                String[] packets = forPackets.split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
                for (int i = 0; i < packets.length; i++) {
                    String statusValue = packets[i];
                    // The fields of one packet are split on MAIN_PACKET_SEPARATOR. The value of
                    // field n is obtained by splitting it again on MAIN_VALUE_SEPARATOR.
                    String[] statusValue2 = statusValue.split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
                    // A packet with fewer than two fields is skipped silently and does not touch
                    // the trans code.
                    if (statusValue2 != null && statusValue2.length > 1) {
                        // If the header value is not an integer, Integer.parseInt throws outside
                        // any inner try. The whole decode then fails, not just this packet.
                        int tc = Integer.parseInt(statusValue2[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                        list.setTransCode(tc);
                        // Only packets with code 1084 reach the record parsing below. Every other
                        // code copies the code and the field-1 value into the model and then
                        // continues with the next packet.
                        if (tc != 1084) {
                            if (Utils.isErrorTC(tc)) {
                                int tr = Integer.parseInt(statusValue2[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                                // At least two fields are guaranteed here, so field 1 exists. Only
                                // a missing value part can throw, and that aborts the whole decode
                                // through the outer catch.
                                String failMsg = statusValue2[INDEX_FAILURE_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                list.setTransCode(tr);
                                list.setStatus(failMsg);

                            } else {
                                int tr = Integer.parseInt(statusValue2[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                                String failMsg = statusValue2[INDEX_FAILURE_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                list.setTransCode(tr);
                                list.setStatus(failMsg);
                            }
                            // The continue skips record parsing, so a non-1084 packet never adds a
                            // record even when it carries record fields.
                            continue;
                        }

                        // These header reads sit outside the per-type try blocks. A 1084 packet
                        // with only two or three fields throws on index 3, which fails the entire
                        // response.
                        String NOP = statusValue2[INDEX_NOP_VALUE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        String SEQ = statusValue2[INDEX_SEQ_VALUE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        String rType = statusValue2[INDEX_RTYPE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                        // The record type picks the layout table used for the fields from index 4
                        // on. VL, VRO, VD, VLWD and VDL match case-sensitively and VRL ignores
                        // case. Any other type is ignored without logging.
                        if (rType.equals("VL")) {
                            try {
                                // Lot id through modified date (indices 4 to 14) are required. If
                                // any one is missing, the inner catch logs the packet and drops
                                // it, and later packets are still decoded.
                                String lotId = statusValue2[LotDetails.INDEX_LOT_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String docType = statusValue2[LotDetails.INDEX_FARMER_ID_PROOF_TYPE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String docNo = statusValue2[LotDetails.INDEX_FARMER_ID_PROOF_NUMBER].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String commodity = statusValue2[LotDetails.INDEX_COMMODITY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String nob = statusValue2[LotDetails.INDEX_NOB].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String packType = statusValue2[LotDetails.INDEX_PT].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String qty = statusValue2[LotDetails.INDEX_QTY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String billNo = statusValue2[LotDetails.INDEX_BILL_NO].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                // A bill number sent as the text "null", in any letter case, is
                                // turned into a real Java null. Any other text, including an empty
                                // string, is kept as it is.
                                if (!TextUtils.isEmpty(billNo) && billNo.equalsIgnoreCase("null")) {
                                    billNo = null;
                                }
                                String lotStatus = statusValue2[LotDetails.INDEX_LOT_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String createdDate = statusValue2[LotDetails.INDEX_CREATED_DATE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String modifiedDate = statusValue2[LotDetails.INDEX_SYNC_DATE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String paramKeys;
                                try {
                                    // A missing key list is stored as an empty string, so
                                    // setAssayParamKeys and the ModelLot constructor never receive
                                    // null from this branch.
                                    paramKeys = statusValue2[LotDetails.INDEX_ASSAY_PARAM_KEYS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    paramKeys = "";
                                }

                                // The default is a single space, not an empty string. Callers that
                                // test for empty values with TextUtils.isEmpty will see a missing
                                // value list as non-empty.
                                String paramValues = " ";
                                try {
                                    paramValues = statusValue2[LotDetails.INDEX_ASSAY_PARAM_VALS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                } catch (Exception e) {
                                }

                                // −1 marks a rate that is absent, empty after trimming or not a
                                // number. ModelLot receives this raw value, so −1 reaches the
                                // model, while the amount below uses 0.0 in its place.
                                double uRate;
                                try {
                                    String rate = statusValue2[LotDetails.INDEX_RATE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                    uRate = !rate.isEmpty() ? Double.parseDouble(rate) : -1;
                                } catch (Exception ignored) {
                                    uRate = -1;
                                }
                                // For example, rate "12.5" and qty "40" give unitRate 12.5 and an
                                // amount of 500.00. Rate "" gives uRate −1 and unitRate 0.0, so
                                // the amount is 0.00. A rate that really is −1 cannot be told
                                // apart from a missing one.
                                double unitRate = uRate != -1 ? uRate : 0.0;
                                BigDecimal lotAmt = new BigDecimal(0);
                                try {
                                    // The product is taken in decimal, not binary; setScale
                                    // rounds it half-up to two places. For example, 0.1 × 3
                                    // becomes 0.30. An unparsable qty leaves the unscaled zero.
                                    lotAmt = BigDecimal.valueOf(unitRate).multiply(BigDecimal.valueOf(Double.parseDouble(qty))).setScale(2, BigDecimal.ROUND_HALF_UP);
                                } catch (Exception ignore) {

                                }
                                // From here on the fields are optional: each one that is missing
                                // or lacks a value part keeps its default, null here, without
                                // dropping the record.
                                String advisorId = null;
                                try {
                                    advisorId = statusValue2[LotDetails.INDEX_CA_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String invoiceNo = null;
                                try {
                                    invoiceNo = statusValue2[LotDetails.INDEX_SIX_R].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String farmerName = null;
                                try {
                                    farmerName = statusValue2[LotDetails.INDEX_F_NAME].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String village = null;
                                try {
                                    village = statusValue2[LotDetails.INDEX_VILLAGE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String gateEntryNo = null;
                                try {
                                    gateEntryNo = statusValue2[LotDetails.INDEX_GATE_ENTRY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String instType = null;
                                try {
                                    instType = statusValue2[LotDetails.INDEX_INTYPE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                // As with the null-initialised fields around it, a missing
                                // instrument number leaves checkNo null. Only remark, season and
                                // dispatch-from fall back to empty strings.
                                String checkNo;
                                try {
                                    checkNo = statusValue2[LotDetails.INDEX_INNO].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){
                                    checkNo = null;
                                }
                                String checkAmt = null;
                                try {
                                    checkAmt = statusValue2[LotDetails.INDEX_INA].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String remark;
                                try {
                                    remark = statusValue2[LotDetails.INDEX_REMARK].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){
                                    remark = "";
                                }
                                // The farmer id defaults to an empty string rather than null, so
                                // the setFarmerId calls below always receive a non-null value.
                                String farmerId = "";
                                try {
                                    farmerId = statusValue2[LotDetails.INDEX_FARMER_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                // Season is read from LotDetails.INDEX_SEASON_ID (33). It may
                                // still be cleared by the presence check that follows.
                                String seasonCode;
                                try {
                                    seasonCode = statusValue2[LotDetails.INDEX_SEASON_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){
                                    seasonCode = "";
                                }
                                // a missing farmer bag count also clears the season id
                                try {
                                    // The value read here is thrown away. Only whether the read
                                    // throws matters, which happens when the packet has fewer than
                                    // 35 fields or field 34 has no value part.
                                    statusValue2[LotDetails.INDEX_FARMER_NO_OF_BAGS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){
                                    seasonCode = "";
                                }
                                String dispatchFrom;
                                try {
                                    dispatchFrom = statusValue2[LotDetails.INDEX_DISPATCH_FROM].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){
                                    dispatchFrom = "";
                                }
                                // Both status words are compared ignoring case. Any other status,
                                // including an empty one, makes the record a plain ModelLot.
                                if (lotStatus.equalsIgnoreCase("PRE REJECTED") || lotStatus.equalsIgnoreCase("REJECTED")) {
                                    int nofBags = 0;
                                    try {
                                        // A bag count that is empty or not an integer becomes 0
                                        // instead of dropping the record.
                                        nofBags = Integer.parseInt(nob);
                                    } catch (Exception e) {
                                    }
                                    // Rejection details carry no rate, amount, bill number or
                                    // payment fields. They take remark, status and created date
                                    // through the constructor and the rest through setters.
                                    ModelLotRejectionDetails modelLotRejectionDetails = new ModelLotRejectionDetails(lotId, docType, docNo, farmerName, commodity, packType, nofBags, qty, remark, createdDate, lotStatus);
                                    modelLotRejectionDetails.setIsHashed(true);
                                    modelLotRejectionDetails.setFarmerId(farmerId);
                                    modelLotRejectionDetails.setSeasonId(seasonCode);
                                    modelLotRejectionDetails.setModifieddate(modifiedDate);
                                    modelLotRejectionDetails.setAssayParamKeys(paramKeys);
                                    modelLotRejectionDetails.setAssayParamValues(paramValues);
                                    modelLotRejectionDetails.setDispatchFrom(dispatchFrom);
                                    lotRejectionArrayList.add(modelLotRejectionDetails);
                                    // The same list object is set again after every add. This is
                                    // harmless, and it ensures the model holds the list once the
                                    // first rejected record exists.
                                    list.setLotrejectionList(lotRejectionArrayList);
                                } else {
                                    int nofBags = 0;
                                    try {
                                        nofBags = Integer.parseInt(nob);
                                    } catch (Exception e) {
                                    }
                                    // The constructor receives uRate, which may be −1, together
                                    // with the lotAmt computed from the substituted rate. The
                                    // literal 0D is passed as a fixed constructor argument.
                                    ModelLot modelLot = new ModelLot(lotId, docType, docNo, commodity, nofBags, packType, qty, billNo, farmerName, createdDate, modifiedDate, 0D, lotStatus, paramKeys, paramValues, uRate, lotAmt, advisorId, village, invoiceNo);
                                    modelLot.setGateEntryNo(gateEntryNo);
                                    modelLot.setCheckNo(checkNo);
                                    modelLot.setCheckAmt(checkAmt);
                                    modelLot.setInstType(instType);
                                    modelLot.setIsHashed(true);
                                    modelLot.setFarmerId(farmerId);
                                    modelLot.setSeasonId(seasonCode);
                                    lotsArrayList.add(modelLot);
                                    list.setLotsList(lotsArrayList);
                                }
                                // This runs for both lot outcomes and only after the record was
                                // added. A packet dropped earlier in its required fields leaves
                                // the previous LoDate in place.
                                LoDate = modifiedDate;
                                try {
                                    // The NOR value is parsed without trim(), so surrounding
                                    // spaces make it fail and store 0.
                                    LoNOR = Integer.parseInt(statusValue2[LotDetails.INDEX_NOR].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                                } catch (Exception ignore) {
                                    LoNOR = 0;
                                }
                            } catch (Exception ex) {
                                // The log carries the packet index and the raw packet text, so the
                                // dropped record can be found in the response.
                                Logger.log("DownloadTxnDecoder in Rtype : LT  at packet " + i + " Exception" + ex+" Response Packet"+statusValue);
                            }
                        } else if (rType.equalsIgnoreCase("VRL")) {
                            try {
                                String lotId = statusValue2[LotDetails.INDEX_LOT_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String docType = statusValue2[LotDetails.INDEX_FARMER_ID_PROOF_TYPE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String docNo = statusValue2[LotDetails.INDEX_FARMER_ID_PROOF_NUMBER].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String commodity = statusValue2[LotDetails.INDEX_COMMODITY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String nob = statusValue2[LotDetails.INDEX_NOB].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String packType = statusValue2[LotDetails.INDEX_PT].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String qty = statusValue2[LotDetails.INDEX_QTY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String billNo = statusValue2[LotDetails.INDEX_BILL_NO].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                if (!TextUtils.isEmpty(billNo) && billNo.equalsIgnoreCase("null")) {
                                    billNo = null;
                                }
                                String lotStatus = statusValue2[LotDetails.INDEX_LOT_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String createdDate = statusValue2[LotDetails.INDEX_CREATED_DATE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String modifiedDate = statusValue2[LotDetails.INDEX_SYNC_DATE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String paramKeys;
                                try {
                                    paramKeys = statusValue2[LotDetails.INDEX_ASSAY_PARAM_KEYS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A null key list is replaced by an empty string for rejection
                                    // details below, but it is passed as null to the
                                    // ModelRejectLot constructor.
                                    paramKeys = null;
                                }
                                String paramValues = " ";
                                try {
                                    paramValues = statusValue2[LotDetails.INDEX_ASSAY_PARAM_VALS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                } catch (Exception ignored) {
                                }
                                // Initialised to −1 so a missing or unparsable rate keeps the
                                // sentinel without needing an assignment in the catch.
                                double uRate = -1;
                                try {
                                    String rate = statusValue2[LotDetails.INDEX_RATE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                    uRate = !rate.isEmpty() ? Double.parseDouble(rate) : -1;
                                } catch (Exception ignored) {
                                }
                                double unitRate = uRate != -1 ? uRate : 0.0;
                                BigDecimal lotAmt = new BigDecimal(0);
                                try {
                                    // The factors are multiplied in the opposite order to VL,
                                    // which gives the same decimal product. For example, qty
                                    // "2.345" and rate 1 give 2.345, which rounds to 2.35.
                                    lotAmt = BigDecimal.valueOf(Double.parseDouble(qty)).multiply(BigDecimal.valueOf(unitRate));
                                    // Rounding mode 4 is the value of BigDecimal.ROUND_HALF_UP, so
                                    // this rounds the same way as the VL branch. If qty does not
                                    // parse, the amount stays at unscaled zero.
                                    lotAmt = lotAmt.setScale(2, 4);

                                } catch (Exception ignore) {
                                }
                                String advisorId = null;
                                try {
                                    advisorId = statusValue2[LotDetails.INDEX_CA_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String invoiceNo = null;
                                try {
                                    invoiceNo = statusValue2[LotDetails.INDEX_SIX_R].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String farmerName = null;
                                try {
                                    farmerName = statusValue2[LotDetails.INDEX_F_NAME].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String village = null;
                                try {
                                    village = statusValue2[LotDetails.INDEX_VILLAGE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String gateEntryNo = null;
                                try {
                                    gateEntryNo = statusValue2[LotDetails.INDEX_GATE_ENTRY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String instType = null;
                                try {
                                    instType = statusValue2[LotDetails.INDEX_INTYPE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String checkNo = null;
                                try {
                                    checkNo = statusValue2[LotDetails.INDEX_INNO].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String checkAmt = null;
                                try {
                                    checkAmt = statusValue2[LotDetails.INDEX_INA].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String remark;
                                try {
                                    remark = statusValue2[LotDetails.INDEX_REMARK].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){
                                    remark = "";
                                }
                                String farmerId = "";
                                try {
                                    farmerId = statusValue2[LotDetails.INDEX_FARMER_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String seasonId;
                                try {
                                    seasonId = statusValue2[LotDetails.INDEX_SEASON_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){
                                    seasonId = "";
                                }
                                String dispatchFrom;
                                try {
                                    // Index 37 is written directly here, while the VL branch reads
                                    // dispatch-from through LotDetails.INDEX_DISPATCH_FROM (41).
                                    // Unlike VL, this branch has no farmer-bag presence check on
                                    // the season.
                                    dispatchFrom = statusValue2[37].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){
                                    dispatchFrom = "";
                                }

                                if (lotStatus.equalsIgnoreCase("PRE REJECTED") || lotStatus.equalsIgnoreCase("REJECTED")) {
                                    int nofBags = 0;
                                    try {
                                        nofBags = Integer.parseInt(nob);
                                    } catch (Exception e) {
                                    }
                                    ModelLotRejectionDetails modelLotRejectionDetails = new ModelLotRejectionDetails(lotId, docType, docNo, farmerName, commodity, packType, nofBags, qty, remark, createdDate, lotStatus);
                                    modelLotRejectionDetails.setIsHashed(true);
                                    modelLotRejectionDetails.setFarmerId(farmerId);
                                    modelLotRejectionDetails.setSeasonId(seasonId);
                                    modelLotRejectionDetails.setModifieddate(modifiedDate);
                                    modelLotRejectionDetails.setDispatchFrom(dispatchFrom);
                                    // Rejection details always get a non-null key list, an empty
                                    // string when the field was missing.
                                    if (paramKeys != null) {
                                        modelLotRejectionDetails.setAssayParamKeys(paramKeys);
                                    } else {
                                        modelLotRejectionDetails.setAssayParamKeys("");
                                    }
                                    modelLotRejectionDetails.setAssayParamValues(paramValues);
                                    lotRejectionArrayList.add(modelLotRejectionDetails);
                                    list.setLotrejectionList(lotRejectionArrayList);
                                } else {
                                    int nofBags = 0;
                                    try {
                                        nofBags = Integer.parseInt(nob);
                                    } catch (Exception e) {
                                    }
                                    // Non-rejected records of this type become ModelRejectLot.
                                    // Unlike ModelLot, it also takes the remark in its
                                    // constructor, and it gets dispatch-from through a setter.
                                    ModelRejectLot rejectLotModel = new ModelRejectLot(lotId, docType, docNo, commodity, nofBags, packType, qty, billNo, farmerName, createdDate, modifiedDate, 0.0, lotStatus, paramKeys, paramValues, uRate, lotAmt, advisorId, village, invoiceNo, remark);
                                    rejectLotModel.setGateEntryNo(gateEntryNo);
                                    rejectLotModel.setCheckNo(checkNo);
                                    rejectLotModel.setCheckAmt(checkAmt);
                                    rejectLotModel.setInstType(instType);

                                    rejectLotModel.setIsHashed(true);

                                    rejectLotModel.setFarmerId(farmerId);
                                    rejectLotModel.setSeasonId(seasonId);

                                    rejectLotModel.setDispatchFrom(dispatchFrom);
                                    rejectedLotArrayList.add(rejectLotModel);
                                    list.setRejectedLotsList(rejectedLotArrayList);
                                }
                                // This mirrors the VL bookkeeping but uses separate statics, so VL
                                // and VRL packets in one response do not overwrite each other's
                                // last date and NOR.
                                LoRejectedDate = modifiedDate;
                                try {
                                    LoRejectedNOR = Integer.parseInt(statusValue2[LotDetails.INDEX_NOR].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                                } catch (Exception ignore) {
                                    LoRejectedNOR = 0;
                                }

                            } catch (Exception ex) {
                                Logger.log("DownloadTxnDecoder in Rtype : RLT  at packet " + i + " Exception" + ex+" Response Packet"+statusValue);
                            }
                        } else if (rType.equals("VRO")) {
                            try {
                                // Fields 4 to 7, 11 and 12 are required; losing any of them drops
                                // the packet. All the other request-order fields fall back to
                                // defaults.
                                String issueId = statusValue2[RODetails.INDEX_PC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String commCode = statusValue2[RODetails.INDEX_COMMODITY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String qty = statusValue2[RODetails.INDEX_QTY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String userId = statusValue2[RODetails.INDEX_RID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String doNO = null;
                                try {
                                    doNO = statusValue2[RODetails.INDEX_DONO].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String destId = null;
                                try {
                                    destId = statusValue2[RODetails.INDEX_MID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String approvedQty = null;
                                try {
                                    approvedQty = statusValue2[RODetails.INDEX_A_QTY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                // The approval flag is required, unlike the approved quantity read
                                // just before it.
                                String approvedFlag = statusValue2[RODetails.INDEX_A_FLAG].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String syncDate = statusValue2[RODetails.INDEX_SYNC_DATE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String millerName = "";
                                try {
                                    millerName = statusValue2[RODetails.INDEX_MILLER_NAME].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String createdDate = "";
                                try {
                                    createdDate = statusValue2[RODetails.CREATED_DATE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                // The static date and NOR are updated before the model is built.
                                // If a later step throws, RoDate and RoNOR still reflect a packet
                                // that added no record.
                                RoDate = syncDate;
                                try {
                                    RoNOR = Integer.parseInt(statusValue2[RODetails.INDEX_NOR].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                                } catch (Exception ignore) {
                                    RoNOR = 0;
                                }
                                String destinationType = "";
                                try {
                                    destinationType = statusValue2[RODetails.INDEX_DESTINATION_TYPE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                // Some defaults are a single space and others an empty string.
                                // TextUtils.isEmpty treats " " as non-empty, so a missing
                                // warehouse code does not look like a blank one.
                                String warehouseCode = " ";
                                try {
                                    warehouseCode = statusValue2[RODetails.INDEX_WH_CODE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String warehouseName = "";
                                try {
                                    warehouseName = statusValue2[RODetails.INDEX_WH_NAME].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String seasonCode = " ";
                                try {
                                    seasonCode = statusValue2[RODetails.INDEX_SEASON].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String dispatchQty = " ";
                                try {
                                    dispatchQty = statusValue2[RODetails.INDEX_DIS_QTY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String disTypeAdvance = " ";
                                try {
                                    disTypeAdvance = statusValue2[RODetails.INDEX_DIS_TYPE_ADVANCE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String releasedQty = " ";
                                try {
                                    releasedQty = statusValue2[RODetails.INDEX_RELEASED_QTY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String finalDoQty = " ";
                                try {
                                    finalDoQty = statusValue2[RODetails.INDEX_FINAL_DO_QTY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String expCmrDate = " ";
                                try {
                                    expCmrDate = statusValue2[RODetails.INDEX_EXP_CMR_DATE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}


                                // The boolean approval state is derived from the raw flag by
                                // Utils.convertROStatus, and the raw flag is passed to the
                                // constructor as well.
                                boolean isApproved = Utils.convertROStatus(approvedFlag);
                                // The sixth constructor argument is always null in this decoder.
                                ModelRequestOrders mRO = new ModelRequestOrders(userId, destId, commCode, approvedFlag, issueId, null, doNO, approvedQty, qty, isApproved, millerName, createdDate);
                                mRO.setModifiedDate(syncDate);
                                mRO.setDestinationType(destinationType);
                                mRO.setWarehouseCode(warehouseCode);
                                mRO.setWarehouseName(warehouseName);
                                mRO.setSeasonId(seasonCode);
                                mRO.setDispatchQty(dispatchQty);
                                mRO.setDispatchTypeAdvance(disTypeAdvance);
                                mRO.setReleasedQty(releasedQty);
                                mRO.setFinalDoQty(finalDoQty);
                                mRO.setExpCmrDate(expCmrDate);

                                requestOrdersArrayList.add(mRO);
                                list.setRequestOrdersList(requestOrdersArrayList);

                            } catch (Exception ex) {
                                // The exception is logged, together with the packet index and raw
                                // text, and the loop moves on without adding a request order.
                                Logger.log("DownloadTxnDecoder in Rtype : RO  at packet " + i + " Exception" + ex+" Response Packet"+statusValue);
                            }
                        } else if (rType.equals("VD")) {
                            try {
                                // The id, type, commodity, season, bag count, quantity, vehicle
                                // number, status, date, gross quantity and dispatch-to fields are
                                // required. The rest fall back to defaults.
                                String transId = statusValue2[DispatchDetails.INDEX_DID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String dtype = statusValue2[DispatchDetails.INDEX_DTYPE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String commcode = statusValue2[DispatchDetails.INDEX_COM].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String snid = statusValue2[DispatchDetails.INDEX_SNID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String invNoOfBags = statusValue2[DispatchDetails.INDEX_NOB].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                // The bag count and quantities are parsed after their text is
                                // read. A bad number becomes 0 or 0.0 instead of dropping the
                                // dispatch.
                                int noOfBags = 0;
                                try {
                                    noOfBags = Integer.parseInt(invNoOfBags);
                                }catch (Exception e){}
                                String qtyValue = statusValue2[DispatchDetails.INDEX_DQTY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                double qty = 0.0;
                                try {
                                    qty = Double.parseDouble(qtyValue);
                                }catch (Exception e){}
                                String vno = statusValue2[DispatchDetails.INDEX_VNO].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String dtstatus = statusValue2[DispatchDetails.INDEX_DTSTATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String dispatchDate = statusValue2[DispatchDetails.INDEX_DIS_DATE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String grossQtyValue = statusValue2[DispatchDetails.INDEX_GQTY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                double grossqty = 0.0;
                                try {
                                    // An empty gross quantity is left at 0.0 without an attempt to
                                    // parse it.
                                    if (!TextUtils.isEmpty(grossQtyValue)) {
                                        grossqty = Double.parseDouble(grossQtyValue);
                                    }
                                }catch (Exception e){}
                                String packtype = "";
                                try {
                                    packtype = statusValue2[DispatchDetails.INDEX_PT].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String dispatchTo = statusValue2[DispatchDetails.INDEX_DISPATCHTO].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String challanno = "";
                                try {
                                    challanno = statusValue2[DispatchDetails.INDEX_CHALLANNO].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                // A missing sync date leaves a single space as the last-sync value
                                // and prints the stack trace.
                                String mLastSyncDate = " ";
                                try {
                                    mLastSyncDate = statusValue2[DispatchDetails.INDEX_SYNC_DATE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                String rocode;
                                try {
                                    rocode = statusValue2[DispatchDetails.INDEX_RO_NUMBER].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){
                                    e.printStackTrace();
                                    rocode = "";
                                }
                                String warehouseName;
                                // The warehouse name is looked up in the local database by RO
                                // code, once per dispatch packet. An empty code skips the lookup.
                                if (!TextUtils.isEmpty(rocode)) {
                                    try {
                                        // Any exception in the lookup, including a null result
                                        // from getRODetailsfromDB, leaves the name empty. The VRO
                                        // records collected earlier in this call are not passed to
                                        // the lookup.
                                        warehouseName = DatabaseUtils.getRODetailsfromDB(context, rocode).getWarehouseName();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        warehouseName = "";
                                    }
                                } else {
                                    warehouseName = "";
                                }
                                String dispatchFlag;
                                try {
                                    dispatchFlag = statusValue2[DispatchDetails.INDEX_DISPATCH_FLAG].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){
                                    e.printStackTrace();
                                    dispatchFlag = "";
                                }
                                String mTruckSheetNumber;
                                try {
                                    mTruckSheetNumber = statusValue2[DispatchDetails.INDEX_TRUCKSHEET_NO].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){
                                    e.printStackTrace();
                                    mTruckSheetNumber = "";
                                }
                                String dispatchFrom;
                                try {
                                    dispatchFrom = statusValue2[DispatchDetails.INDEX_DISPATCH_FROM].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){
                                    e.printStackTrace();
                                    dispatchFrom = "";
                                }

                                // The sixth constructor argument is always null. The warehouse
                                // name, RO code, dispatch-from, sync date, flag and truck-sheet
                                // number are added through setters.
                                ModelDispatchTransactions modelDispatchTransactions = new ModelDispatchTransactions(transId, dtype, commcode, snid, dispatchTo, null, qty,
                                        vno, noOfBags, grossqty, packtype, challanno, dtstatus, dispatchDate);
                                modelDispatchTransactions.setWarehouseName(warehouseName);
                                // The RO code read above is stored as the DO number, empty when
                                // the field was missing.
                                modelDispatchTransactions.setDO_NO(rocode);
                                modelDispatchTransactions.setDispatchFrom(dispatchFrom);
                                modelDispatchTransactions.setLastSyncDate(mLastSyncDate);
                                modelDispatchTransactions.setDispatchFlag(dispatchFlag);
                                modelDispatchTransactions.setTrucksheetNo(mTruckSheetNumber);
                                dispatchTransactionsArrayList.add(modelDispatchTransactions);
                                list.setDispatchList(dispatchTransactionsArrayList);
                            } catch (Exception ex) {
                                Logger.log("DownloadTxnDecoder in Rtype : DS  at packet " + i + " Exception" + ex+" Response Packet"+statusValue);
                            }
                        } else if (rType.equals("VLWD")) {
                            try {
                                // Dispatch id through bag count (indices 4, 9, 10, 11 and 14) are
                                // required, even though the type value read next is not kept.
                                String dispatchId = statusValue2[LotwiseDispatchDetails.INDEX_DID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                statusValue2[LotwiseDispatchDetails.INDEX_DTYPE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String commodity = statusValue2[LotwiseDispatchDetails.INDEX_COM].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String seasonId = statusValue2[LotwiseDispatchDetails.INDEX_SNID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String nob = statusValue2[LotwiseDispatchDetails.INDEX_NOB].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                try {
                                    // The parsed value is discarded, so an invalid bag count
                                    // neither drops the record nor changes it. The raw text is
                                    // what gets stored below.
                                    Integer.parseInt(nob);
                                }catch (Exception e){}
                                String qtyValue = statusValue2[LotwiseDispatchDetails.INDEX_DQTY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                double qty = 0.0;
                                try {
                                    // An unparsable quantity stays 0.0.
                                    qty = Double.parseDouble(qtyValue);
                                }catch (Exception e){}
                                // The gross-quantity field is required, so a packet without it is
                                // dropped, but its parsed value is not kept.
                                String grossqty = statusValue2[LotwiseDispatchDetails.INDEX_GQTY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                try {
                                    if (!TextUtils.isEmpty(grossqty)) {
                                        Double.parseDouble(grossqty);
                                    }
                                }catch (Exception e){}
                                String doNo;
                                try {
                                    doNo = statusValue2[LotwiseDispatchDetails.INDEX_RO_NUMBER].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){
                                    e.printStackTrace();
                                    doNo = "";
                                }
                                if (!TextUtils.isEmpty(doNo)) {
                                    try {
                                        // The database is queried with a non-empty DO number, but
                                        // the warehouse name it returns is not stored. Exceptions
                                        // are printed and ignored.
                                        DatabaseUtils.getRODetailsfromDB(context, doNo).getWarehouseName();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                String lotID;
                                try {
                                    lotID = statusValue2[LotwiseDispatchDetails.INDEX_LOTID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){
                                    e.printStackTrace();
                                    // A missing lot id becomes a single space rather than null or
                                    // an empty string.
                                    lotID = " ";
                                }
                                String packtype = " ";
                                try {
                                    packtype = statusValue2[LotwiseDispatchDetails.INDEX_PT].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                                ModelDispatchLot modelDispatchLot = new ModelDispatchLot();
                                modelDispatchLot.setDispatchId(dispatchId);
                                modelDispatchLot.setCommodity(commodity);
                                modelDispatchLot.setSeason_id(seasonId);
                                modelDispatchLot.setLot_no(lotID);
                                // The quantity is stored as the text form of the parsed double.
                                // For example, "12" becomes "12.0", "12.5" stays "12.5", and an
                                // unparsable value becomes "0.0".
                                modelDispatchLot.setQuantity_to_be_dispatch("" + qty);
                                // Bags are stored as the raw trimmed text, not as a number.
                                modelDispatchLot.setBags_to_be_dispatch(nob);
                                modelDispatchLot.setDispatchId(dispatchId);
                                modelDispatchLot.setPack_type(packtype);
                                dispatchLotArrayList.add(modelDispatchLot);
                                list.setDispatchLotList(dispatchLotArrayList);
                            } catch (Exception ex) {
                                Logger.log("DownloadTxnDecoder in Rtype : LWD  at packet " + i + " Exception" + ex+" Response Packet"+statusValue);
                            }
                        } else if (rType.equals("VDL")) {
                            try {
                                // Unlike the other lot branches, the assay key list (index 15) is
                                // required here as well as indices 4 to 14. A missing key list
                                // drops the duplicate-lot packet.
                                String lotId = statusValue2[DuplicateLotDetails.INDEX_LOT_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String docType = statusValue2[DuplicateLotDetails.INDEX_FARMER_ID_PROOF_TYPE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String docNo = statusValue2[DuplicateLotDetails.INDEX_FARMER_ID_PROOF_NUMBER].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String commodity = statusValue2[DuplicateLotDetails.INDEX_COMMODITY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String nob = statusValue2[DuplicateLotDetails.INDEX_NOB].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String packType = statusValue2[DuplicateLotDetails.INDEX_PT].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String qty = statusValue2[DuplicateLotDetails.INDEX_QTY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String billNo = statusValue2[DuplicateLotDetails.INDEX_BILL_NO].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                if (!TextUtils.isEmpty(billNo) && billNo.equalsIgnoreCase("null")) {
                                    billNo = null;
                                }
                                String lotStatus = statusValue2[DuplicateLotDetails.INDEX_LOT_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String createdDate = statusValue2[DuplicateLotDetails.INDEX_CREATED_DATE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String modifiedDate = statusValue2[DuplicateLotDetails.INDEX_SYNC_DATE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String paramKeys = statusValue2[DuplicateLotDetails.INDEX_ASSAY_PARAM_KEYS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                String paramValues = " ";
                                try {
                                    paramValues = statusValue2[DuplicateLotDetails.INDEX_ASSAY_PARAM_VALS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                double uRate = -1;
                                try {
                                    String rate = statusValue2[DuplicateLotDetails.INDEX_RATE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                    uRate = !rate.isEmpty() ? Double.parseDouble(rate) : -1;
                                }catch (Exception e){}
                                double unitRate = uRate != -1 ? uRate : 0.0;
                                // The amount comes from the quantity and the substituted rate and
                                // is rounded half-up to two places. The constructor still receives
                                // uRate, which may be −1.
                                BigDecimal lotAmt = new BigDecimal(0);
                                try {
                                    lotAmt = BigDecimal.valueOf(Double.parseDouble(qty)).multiply(BigDecimal.valueOf(unitRate));
                                    lotAmt = lotAmt.setScale(2, 4);
                                }catch (Exception e){}
                                try {
                                    // These reads keep no value, and any failure is swallowed, so
                                    // they never affect the record.
                                    statusValue2[DuplicateLotDetails.INDEX_CA_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                try {
                                    statusValue2[DuplicateLotDetails.INDEX_SIX_R].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String farmerName = null;
                                try {
                                    farmerName = statusValue2[DuplicateLotDetails.INDEX_F_NAME].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                try {
                                    statusValue2[DuplicateLotDetails.INDEX_VILLAGE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                try {
                                    statusValue2[DuplicateLotDetails.INDEX_GATE_ENTRY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                try {
                                    statusValue2[DuplicateLotDetails.INDEX_INTYPE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                try {
                                    statusValue2[DuplicateLotDetails.INDEX_INNO].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                try {
                                    statusValue2[DuplicateLotDetails.INDEX_INA].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                try {
                                    statusValue2[DuplicateLotDetails.INDEX_REMARK].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String farmerId = "";
                                try {
                                    // The farmer id comes from index 32 in this layout, and the
                                    // duplicate flag and season follow at 33 and 34.
                                    farmerId = statusValue2[DuplicateLotDetails.INDEX_FID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                // The flag becomes "1" when the field is present but empty, and
                                // "1" or "0" from Utils.convStringToBoolean otherwise. When the
                                // field is missing, it stays an empty string.
                                String isDuplicate = "";
                                try {
                                    isDuplicate = statusValue2[DuplicateLotDetails.INDEX_ISDUPLICATE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                    if (TextUtils.isEmpty(isDuplicate)) {
                                        isDuplicate = "1";
                                    } else {
                                        isDuplicate = Utils.convStringToBoolean(isDuplicate) ? "1" : "0";
                                    }
                                }catch (Exception e){}
                                String seasonId = "";
                                try {
                                    seasonId = statusValue2[DuplicateLotDetails.INDEX_SEASON_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}
                                String dispatchFrom = "";
                                try {
                                    dispatchFrom = statusValue2[DuplicateLotDetails.INDEX_DISPATCH_FROM].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                }catch (Exception e){}

                                // The bag count is passed as its raw text, and the duplicate flag
                                // is passed as the "1", "0" or "" string worked out above.
                                ModelDuplicateLot modelDuplicateLot = new ModelDuplicateLot(lotId, docType, docNo, commodity,
                                        nob, packType, qty, billNo, farmerName, createdDate, modifiedDate, lotStatus,
                                        paramKeys, paramValues, uRate, lotAmt, isDuplicate, farmerId);
                                modelDuplicateLot.setIsHashed(true);
                                modelDuplicateLot.setSeasonId(seasonId);
                                modelDuplicateLot.setDispatchFrom(dispatchFrom);
                                duplicateLotArrayList.add(modelDuplicateLot);
                                // No static date or NOR is kept for this record type, unlike VL,
                                // VRL and VRO.
                                list.setduplicateLotList(duplicateLotArrayList);
                            } catch (Exception ex) {
                                Logger.log("DownloadTxnDecoder in Rtype : DL  at packet " + i + " Exception" + ex+" Response Packet"+statusValue);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // The encoded packets are logged here before the model is marked as an incorrect
                // response. The line after the catch logs them again, so a failure produces two
                // log entries.
                Logger.log(Utils.encodePackets(forPackets));
                // This overwrites whatever trans code and status the earlier packets had set.
                list.setTransCode(Constants.ErrorCode.INCORRECT_RESPONSE);
                list.setFailureStatus("Incorrect Response. Please try again.");
            }

        }
        // This runs on every path, including an empty response, where forPackets is the original
        // response string.
        Logger.log(Utils.encodePackets(forPackets));

        // The model is always returned and never null. Callers tell success from failure by its
        // trans code and status fields.
        return list;
    }

    /**
     * Field positions for VL and VRL packets, counted in the array produced by splitting on
     * MAIN_PACKET_SEPARATOR. Positions 0 to 3 are the shared header.
     */
    private interface LotDetails {
        int INDEX_LOT_ID = 4;
        int INDEX_FARMER_ID_PROOF_TYPE = 5;
        int INDEX_FARMER_ID_PROOF_NUMBER = 6;
        int INDEX_COMMODITY = 7;
        int INDEX_NOB = 8;
        int INDEX_PT = 9;
        int INDEX_QTY = 10;
        int INDEX_BILL_NO = 11;
        int INDEX_LOT_STATUS = 12;
        int INDEX_CREATED_DATE = 13;
        int INDEX_SYNC_DATE = 14;
        int INDEX_ASSAY_PARAM_KEYS = 15;
        int INDEX_ASSAY_PARAM_VALS = 16;
        int INDEX_RATE = 17;
        int INDEX_CA_ID = 18;
        int INDEX_F_NAME = 19;
        int INDEX_VILLAGE = 20;
        int INDEX_GATE_ENTRY = 21;
        int INDEX_SIX_R = 22;
        int INDEX_INTYPE = 23;
        int INDEX_INNO = 24;
        int INDEX_INA = 25;
        int INDEX_REMARK = 26;
        int INDEX_TOTAL_QTY = 28;
        int INDEX_LOT_QTY = 27;
        int INDEX_HNO = 29;
        int INDEX_VEHICLE_NO = 30;
        int INDEX_VEHICLE_TYPE = 31;
        int INDEX_FARMER_ID = 32;
        int INDEX_SEASON_ID = 33;
        int INDEX_FARMER_NO_OF_BAGS = 34;

        /**
         * Read for VL and VRL packets into LoNOR and LoRejectedNOR.
         */
        int INDEX_NOR = 35;
        /**
         * The VL branch reads dispatch-from here. The VRL branch reads index 37 directly instead.
         */
        int INDEX_DISPATCH_FROM = 41;
    }

    /**
     * Field positions for a rejection-list layout, on the same separator-split array as the other
     * tables. This interface is public, unlike the rest.
     */
    public interface RejectionList {
        int INDEX_LOT_ID = 5;
        int INDEX_RID = 5;
        int INDEX_REJ_DTL = 6;
        int INDEX_SYNC_DATE = 7;
        int INDEX_DISPATCH_ID = 4;
    }

    /**
     * Field positions for VDL packets. Indices 4 to 26 match LotDetails, but farmer id, duplicate
     * flag, season and dispatch-from sit at different positions.
     */
    private interface DuplicateLotDetails {
        int INDEX_LOT_ID = 4;
        int INDEX_FARMER_ID_PROOF_TYPE = 5;
        int INDEX_FARMER_ID_PROOF_NUMBER = 6;
        int INDEX_COMMODITY = 7;
        int INDEX_NOB = 8;
        int INDEX_PT = 9;
        int INDEX_QTY = 10;
        int INDEX_BILL_NO = 11;
        int INDEX_LOT_STATUS = 12;
        int INDEX_CREATED_DATE = 13;
        int INDEX_SYNC_DATE = 14;
        int INDEX_ASSAY_PARAM_KEYS = 15;
        int INDEX_ASSAY_PARAM_VALS = 16;
        int INDEX_RATE = 17;
        int INDEX_CA_ID = 18;
        int INDEX_F_NAME = 19;
        int INDEX_VILLAGE = 20;
        int INDEX_GATE_ENTRY = 21;
        int INDEX_SIX_R = 22;
        int INDEX_INTYPE = 23;
        int INDEX_INNO = 24;
        int INDEX_INA = 25;
        int INDEX_REMARK = 26;

        int INDEX_ISDUPLICATE = 33;
        int INDEX_FID = 32;
        int INDEX_SEASON_ID = 34;

        /**
         * Index 37, the NOR for this layout, is not read by the VDL branch.
         */
        int INDEX_NOR = 37;
        int INDEX_DISPATCH_FROM = 38;
    }


    /**
     * Field positions for VRO packets. Indices 4 to 7 and 11 to 12 are required by the decoder,
     * and the rest are optional.
     */
    private interface RODetails {
        int INDEX_PC = 4;
        int INDEX_COMMODITY = 5;
        int INDEX_QTY = 6;
        int INDEX_DONO = 8;
        int INDEX_MID = 9;
        int INDEX_A_QTY = 10;
        int INDEX_A_FLAG = 11;
        int INDEX_SYNC_DATE = 12;
        int CREATED_DATE = 14;
        int INDEX_MILLER_NAME = 13;
        int INDEX_RID = 7;

        /**
         * NOR is the last position of this layout and is read into RoNOR.
         */
        int INDEX_NOR =24;

        int INDEX_WH_CODE = 15;
        int INDEX_WH_NAME = 16;
        int INDEX_SEASON = 17;
        int INDEX_RELEASED_QTY = 21;
        int INDEX_FINAL_DO_QTY = 22;
        int INDEX_DIS_QTY = 19;
        int INDEX_DIS_TYPE_ADVANCE = 20;
        int INDEX_EXP_CMR_DATE = 23;
        int INDEX_DESTINATION_TYPE = 18;
    }

    /**
     * Field positions for VD packets. The decoder reads positions 4 to 21; position 3, INDEX_INID,
     * is the header's record-type slot.
     */
    private interface DispatchDetails {
        int INDEX_DID = 4;
        int INDEX_INID = 3;
        int INDEX_DTYPE = 5;
        int INDEX_DISPATCHTO = 8;
        int INDEX_COM = 6;
        int INDEX_VNO = 10;
        int INDEX_DQTY = 9;
        int INDEX_NOB = 11;
        int INDEX_GQTY = 12;
        int INDEX_DTSTATUS = 15;
        int INDEX_CHALLANNO = 14;
        int INDEX_PT = 13;
        int INDEX_DIS_DATE = 16;
        int INDEX_SNID = 7;
        int INDEX_SYNC_DATE = 17;
        int INDEX_RO_NUMBER = 18;
        int INDEX_DISPATCH_FLAG = 19;
        int INDEX_TRUCKSHEET_NO = 20;
        int INDEX_DISPATCH_FROM = 21;
    }

    /**
     * Field positions for VLWD packets. This layout differs from VD: for example, the commodity is
     * at 10 rather than 6, and the bag count at 14 rather than 11.
     */
    private interface LotwiseDispatchDetails {
        int INDEX_DID = 4;
        int INDEX_INID = 3;
        /**
         * The RO number sits at 26 in this layout. The decoder uses it only for the warehouse
         * lookup.
         */
        int INDEX_RO_NUMBER = 26;
        int INDEX_SNID = 11;
        int INDEX_LOTID = 12;
        int INDEX_DTYPE = 9;
        int INDEX_COM = 10;
        int INDEX_PT = 13;
        int INDEX_NOB = 14;
        int INDEX_DQTY = 15;
        int INDEX_VNO = 22;
        int INDEX_GQTY = 21;
        int INDEX_CHALLANNO = 20;
        int INDEX_DISPATCHTO = 8;
        int INDEX_DTSTATUS = 23;
        int INDEX_SYNC_DATE = 25;
        int INDEX_DIS_DATE = 24;
    }
}
