/*
 * Turns the text reply of the 9022 transaction download into one ModelTransactionsMasterData
 * holding a list per record type, and saves per-type sync dates in AppPreferences. decode keeps
 * only the part before the reply end marker, cuts it into packets and then KEYµvalue fields, reads
 * each packet's TC and record type, and passes the field array to one private decoder per type.
 * Each decoder reads positions from its nested index interface through value or item, appends a
 * model to a list that decode created beforehand, and returns the record's sync date where it has
 * one. decode folds those dates through later into a nine-slot array, and storeSyncDates writes
 * that array only when the last packet's TC is 9022.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;
import android.text.TextUtils;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelAssayingRejectionDetails;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelDOFromPCHolder;
import com.fenvivio.msp.pc.models.ModelDispatchAssaying;
import com.fenvivio.msp.pc.models.ModelDispatchLot;
import com.fenvivio.msp.pc.models.ModelDispatchTransactions;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.models.ModelLotRejectionDetails;
import com.fenvivio.msp.pc.models.ModelLotwiseDispatchSummary;
import com.fenvivio.msp.pc.models.ModelRejectLot;
import com.fenvivio.msp.pc.models.ModelRejectionDetails;
import com.fenvivio.msp.pc.models.ModelRequestOrders;
import com.fenvivio.msp.pc.models.ModelTransactionsMasterData;
import com.fenvivio.msp.pc.models.ModelViewInventory;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Constants.TcpKeys.RTypes;
import com.fenvivio.msp.pc.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Decodes the 9022 transaction download. The reply is one packet per record,
 * {@code TCµ9022ßNOPµnßSEQµißRTYPEµtypeß} followed by the record's fields from index 4, then
 * {@code ÷}; {@code °} ends the reply. The record type names the layout (see Constants.TcpKeys.RTypes
 * and RecordType); the nested interfaces hold index and flag constants for the fields of the
 * downloaded records.
 * Another TC in a packet (an error) carries its message in field 1.
 */
public class DownloadTxnDataDecoder {

    /**
     * Header positions shared by every packet: TC in field 0 and record type in field 3.
     * INDEX_STATUS reuses field 1, which holds NOP in a 9022 packet; it is read only when the TC
     * is something else.
     */
    private static final int INDEX_TC = 0;
    private static final int INDEX_STATUS = 1;
    private static final int INDEX_RTYPE = 3;
    /**
     * After a field is split at the key-value separator, the key is piece 0 and the value is piece
     * 1. For example, "RTYPEµLT" gives "LT".
     */
    private static final int INDEX_OBJECT_VALUE = 1;

    /**
     * Record types of the 9022 reply that Constants.TcpKeys.RTypes does not name, and the request
     * date each one advances. The others: SYNC_LOTS (LDATE; rejected and pre-rejected lots go to
     * the lot rejection list), SYNC_REJECTED_LOTS (RJLDATE), SYNC_RO (RDATE), SYNC_DISPATCHES
     * (DDATE), SYNC_LOTWISE_DISPATCHES (LWDATE, always sent blank), SYNC_INVENTORY (no date),
     * SYNC_FARMER (FDATE), DISPATCH_ASSAYING_REJECTION_DETAILS (SARJDTE) and
     * LOTWISE_DISPATCH_SUMMARY (no date).
     */
    private interface RecordType {
        /** Bag receipts of dispatches (DSGDATE). */
        String RECEIPT = "RC";
        /** Dispatch assaying values (DADATE). */
        String DISPATCH_ASSAYING = "DA";
        /** Rejections of dispatched lots (SRJDTE). */
        String REJECTION = "RJ";
    }

    /**
     * Decodes the reply into lists, one per record type. The result's transCode is the TC of the
     * last packet (9022 on success); -45632 marks an empty or unreadable reply. A record missing
     * a required field is logged and skipped. On success the newest sync date of each record type
     * is stored in AppPreferences, so the next request asks only for newer records.
     */
    public static ModelTransactionsMasterData decode(Context context, String response) {
        // The result object is returned on every path, including failures, so callers never get
        // null and must check transCode to tell success from failure.
        ModelTransactionsMasterData data = new ModelTransactionsMasterData();
        // TextUtils.isEmpty treats null and "" alike, so both fail here before any splitting.
        if (TextUtils.isEmpty(response)) {
            data.setTransCode(Constants.ErrorCode.INCORRECT_RESPONSE);
            data.setFailureStatus("Incorrect Response. Please try again.");
            return data;
        }
        // Only the text before the first reply end marker is decoded, and anything after it is
        // dropped. The marker is prefixed with a backslash because split takes a regular
        // expression.
        String[] replyParts = response.split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);
        // A reply made only of end markers splits into an empty array, because split drops
        // trailing empty strings. Without this check, replyParts[0] would throw.
        if (replyParts.length == 0) {
            data.setTransCode(Constants.ErrorCode.INCORRECT_RESPONSE);
            data.setFailureStatus("Incorrect Response. Please try again.");
            return data;
        }
        String forPackets = replyParts[0];
        // Every list is created up front, so callers can iterate each one even when no packet of
        // that type arrives. The decoders only add to these lists and never replace them.
        data.setLotsList(new ArrayList<ModelLot>());
        data.setLotrejectionList(new ArrayList<ModelLotRejectionDetails>());
        data.setRejectedLotsList(new ArrayList<ModelRejectLot>());
        data.setRequestOrdersList(new ArrayList<ModelRequestOrders>());
        data.setDispatchList(new ArrayList<ModelDispatchTransactions>());
        data.setDispatchLotList(new ArrayList<ModelDispatchLot>());
        data.setReceiptList(new ArrayList<ModelDOFromPCHolder>());
        data.setInventoriesList(new ArrayList<ModelViewInventory>());
        data.setFarmersRegList(new ArrayList<ModelFarmerRegistration>());
        data.setFarmersBankList(new ArrayList<ModelBankDetails>());
        data.setFarmersLandList(new ArrayList<ModelLandDetails>());
        data.setDispatchAssayList(new ArrayList<ModelDispatchAssaying>());
        data.setRejectionList(new ArrayList<ModelRejectionDetails>());
        data.setDispatchAssayingRejectionList(new ArrayList<ModelAssayingRejectionDetails>());
        data.setModelLotwiseDispatchSummariesList(new ArrayList<ModelLotwiseDispatchSummary>());
        // Newest sync date seen per record type, in request-key order: FDATE, LDATE, RJLDATE,
        // RDATE, DDATE, DSGDATE, DADATE, SRJDTE, SARJDTE.
        String[] dates = new String[9];
        // This outer try catches failures outside the per-record guard, such as a TC that is not a
        // number. The lists may then already hold records from earlier packets, but the transCode
        // marks the whole reply as incorrect and no sync date is stored.
        try {
            String[] packets = forPackets.split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
            for (int i = 0; i < packets.length; i++) {
                // A packet with fewer than two fields, such as an empty or blank piece between
                // packet end markers, has no readable header and is skipped without touching
                // transCode.
                String[] fields = packets[i].split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
                if (fields.length < 2) {
                    continue;
                }
                // parseInt throws on a non-numeric TC. That reaches the outer catch and fails the
                // whole reply, not just this packet.
                int tc = Integer.parseInt(value(fields, INDEX_TC));
                // Every packet with a readable TC overwrites transCode, so the result reflects the
                // last one. An error packet at the end turns the reply into a failure even when
                // records decoded before it, and a 9022 packet after an error makes it a success
                // again.
                data.setTransCode(tc);
                if (tc != 9022) {
                    // status and failureStatus both get the field-1 value, or empty text when that
                    // field is missing. An error packet adds no records.
                    data.setFailureStatus(value(fields, INDEX_STATUS, ""));
                    data.setStatus(data.getFailureStatus());
                    continue;
                }
                // A 9022 packet without a readable record type gets empty text, which matches no
                // branch below, so it is skipped without any log entry.
                String rType = value(fields, INDEX_RTYPE, "");
                // Per-record guard: a missing required field or a bad index thrown by a decoder is
                // logged here, and only that packet is lost. A decoder that throws after its add
                // leaves the model in its list, but the date is not folded in because later never
                // runs.
                try {
                    if (rType.equals(RTypes.SYNC_LOTS) || rType.equals(RTypes.SYNC_REJECTED_LOTS)) {
                        // Only this flag tells RLT packets from LT packets. decodeLot uses it to
                        // build ModelRejectLot instead of ModelLot, and the slot is chosen by
                        // packet type even when the lot's status sends it to the rejection list.
                        boolean rejected = rType.equals(RTypes.SYNC_REJECTED_LOTS);
                        String syncDate = decodeLot(fields, rejected, data);
                        dates[rejected ? 2 : 1] = later(dates[rejected ? 2 : 1], syncDate);
                    } else if (rType.equals(RTypes.SYNC_RO)) {
                        // decodeReleaseOrder reads the sync date as a required field, so an RO
                        // packet without one is dropped rather than stored undated.
                        dates[3] = later(dates[3], decodeReleaseOrder(fields, data));
                    } else if (rType.equals(RTypes.SYNC_DISPATCHES)) {
                        // A dispatch packet may lack a sync date. decodeDispatch then returns
                        // null, and later keeps slot 4 as it was.
                        dates[4] = later(dates[4], decodeDispatch(context, fields, data));
                    } else if (rType.equals(RTypes.SYNC_LOTWISE_DISPATCHES)) {
                        // Lot-wise dispatch lots return nothing, so no date slot changes for this
                        // type.
                        decodeLotwiseDispatch(fields, data);
                    } else if (rType.equals(RecordType.RECEIPT)) {
                        dates[5] = later(dates[5], decodeReceipt(fields, data));
                    } else if (rType.equals(RTypes.SYNC_INVENTORY)) {
                        // The context is passed so the inventory decoder can read the instance ID
                        // from AppPreferences.
                        decodeInventory(context, fields, data);
                    } else if (rType.equals(RTypes.SYNC_FARMER)) {
                        // Slot 0 is the farmer date. Bank and land records travel in the same
                        // packet and share this one date.
                        dates[0] = later(dates[0], decodeFarmer(fields, data));
                    } else if (rType.equals(RTypes.LOTWISE_DISPATCH_SUMMARY)) {
                        // Dispatch summaries carry their own created and modified dates as model
                        // fields, but no slot is advanced for them.
                        decodeDispatchSummary(fields, data);
                    } else if (rType.equals(RecordType.DISPATCH_ASSAYING)) {
                        dates[6] = later(dates[6], decodeDispatchAssaying(fields, data));
                    } else if (rType.equals(RecordType.REJECTION) || rType.equals(RTypes.DISPATCH_ASSAYING_REJECTION_DETAILS)) {
                        // RJ and DARD packets share one layout and one decoder. The flag picks the
                        // model class, the target list, and slot 8 (DARD) over slot 7 (RJ).
                        boolean assaying = rType.equals(RTypes.DISPATCH_ASSAYING_REJECTION_DETAILS);
                        String syncDate = decodeRejection(fields, assaying, data);
                        dates[assaying ? 8 : 7] = later(dates[assaying ? 8 : 7], syncDate);
                    }
                } catch (Exception ex) {
                    // The log names the record type and the packet's position in the reply, not
                    // the packet content, and the loop carries on with the next packet.
                    Logger.log("DownloadTxnDecoder in Rtype : " + rType + " at packet " + i + " Exception" + ex);
                }
            }
        } catch (Exception ex) {
            // The raw packet text goes to the log through Utils.encodePackets before the reply is
            // reported as incorrect.
            Logger.log(Utils.encodePackets(forPackets));
            data.setTransCode(Constants.ErrorCode.INCORRECT_RESPONSE);
            data.setFailureStatus("Incorrect Response. Please try again.");
            return data;
        }
        // Dates are stored only when the final packet carried 9022. An error packet at the end
        // therefore leaves every stored sync date unchanged, even though the lists still hold
        // decoded records.
        if (data.getTransCode() == 9022) {
            storeSyncDates(context, dates);
        }
        return data;
    }

    /**
     * A lot packet (LotDetails). Rejected and pre-rejected lots become lot rejection details;
     * other lots become ModelLot (LT) or ModelRejectLot (RLT). Returns the sync date.
     */
    private static String decodeLot(String[] f, boolean rejectedLot, ModelTransactionsMasterData data) {
        // Fields read with the one-argument value are required: lot id, ID proof type and number,
        // commodity, bag count, pack type, quantity, bill number, status, and created and sync
        // dates. A lot packet missing any of them throws and is dropped in decode.
        String lotId = value(f, LotDetails.INDEX_LOT_ID);
        String docType = value(f, LotDetails.INDEX_FARMER_ID_PROOF_TYPE);
        String docNo = value(f, LotDetails.INDEX_FARMER_ID_PROOF_NUMBER);
        String commodity = value(f, LotDetails.INDEX_COMMODITY);
        // toInt turns a present but non-numeric bag count into 0 instead of dropping the lot.
        int noOfBags = toInt(value(f, LotDetails.INDEX_NOB));
        String packType = value(f, LotDetails.INDEX_PT);
        String qty = value(f, LotDetails.INDEX_QTY);
        String billNo = value(f, LotDetails.INDEX_BILL_NO);
        // The literal text "null", in any letter case, becomes a Java null bill number. Any other
        // text, including empty text, is kept as it is.
        if (billNo.equalsIgnoreCase("null")) {
            billNo = null;
        }
        String lotStatus = value(f, LotDetails.INDEX_LOT_STATUS);
        String createdDate = value(f, LotDetails.INDEX_CREATED_DATE);
        String syncDate = value(f, LotDetails.INDEX_SYNC_DATE);
        String paramKeys = value(f, LotDetails.INDEX_ASSAY_PARAM_KEYS, "");
        // Missing assay values fall back to a single space, while missing assay keys fall back to
        // empty text.
        String paramValues = value(f, LotDetails.INDEX_ASSAY_PARAM_VALS, " ");
        // -1 marks a missing rate; the amount is then 0.
        double rate = -1;
        // A missing or unparsable rate leaves rate at -1. That -1 is what the lot model receives
        // as its rate, while the amount below is computed with 0.
        try {
            rate = Double.parseDouble(value(f, LotDetails.INDEX_RATE));
        } catch (Exception ignored) {
        }
        BigDecimal amount = new BigDecimal(0);
        try {
            // The amount is rate times quantity, rounded half up to two decimals. Rate 2183.5 and
            // quantity 12.345 give 26955.3075, stored as 26955.31. A non-numeric quantity throws
            // inside this try and leaves the amount at 0.
            amount = BigDecimal.valueOf(rate != -1 ? rate : 0.0).multiply(BigDecimal.valueOf(Double.parseDouble(qty))).setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (Exception ignored) {
        }
        // These eight optional fields fall back to null rather than empty text, so a missing
        // agent, farmer name, village, gate entry, instrument type, number or amount reaches the
        // model as null.
        String agentId = value(f, LotDetails.INDEX_CA_ID, null);
        String farmerName = value(f, LotDetails.INDEX_F_NAME, null);
        String village = value(f, LotDetails.INDEX_VILLAGE, null);
        String gateEntryNo = value(f, LotDetails.INDEX_GATE_ENTRY, null);
        String sixRNo = value(f, LotDetails.INDEX_SIX_R, null);
        String instType = value(f, LotDetails.INDEX_INTYPE, null);
        String checkNo = value(f, LotDetails.INDEX_INNO, null);
        String checkAmt = value(f, LotDetails.INDEX_INA, null);
        // Remark, farmer id, season id and dispatch-from fall back to empty text instead of null.
        String remark = value(f, LotDetails.INDEX_REMARK, "");
        String farmerId = value(f, LotDetails.INDEX_FARMER_ID, "");
        String seasonId = value(f, LotDetails.INDEX_SEASON_ID, "");
        String dispatchFrom = value(f, LotDetails.INDEX_DISPATCH_FROM, "");

        // Status is compared ignoring case. A rejected or pre-rejected lot becomes only a
        // rejection detail, whatever the packet type, so it never appears in the lot list or the
        // rejected-lot list.
        if (lotStatus.equalsIgnoreCase("PRE REJECTED") || lotStatus.equalsIgnoreCase("REJECTED")) {
            ModelLotRejectionDetails rejection = new ModelLotRejectionDetails(lotId, docType, docNo, farmerName, commodity, packType, noOfBags, qty, remark, createdDate, lotStatus);
            rejection.setIsHashed(true);
            rejection.setFarmerId(farmerId);
            rejection.setSeasonId(seasonId);
            // The lot's sync date becomes the rejection detail's modified date.
            rejection.setModifieddate(syncDate);
            rejection.setAssayParamKeys(paramKeys);
            rejection.setAssayParamValues(paramValues);
            rejection.setDispatchFrom(dispatchFrom);
            data.getLotrejectionList().add(rejection);
            return syncDate;
        }
        ModelLot lot;
        if (rejectedLot) {
            // The ModelRejectLot is held in a ModelLot variable, so the shared setters below apply
            // to both kinds. The cast in the add holds because this branch has just built a
            // ModelRejectLot.
            lot = new ModelRejectLot(lotId, docType, docNo, commodity, noOfBags, packType, qty, billNo, farmerName, createdDate, syncDate, 0.0, lotStatus, paramKeys, paramValues, rate, amount, agentId, village, sixRNo, remark);
            data.getRejectedLotsList().add((ModelRejectLot) lot);
        } else {
            lot = new ModelLot(lotId, docType, docNo, commodity, noOfBags, packType, qty, billNo, farmerName, createdDate, syncDate, 0D, lotStatus, paramKeys, paramValues, rate, amount, agentId, village, sixRNo);
            data.getLotsList().add(lot);
        }
        // These setters run after the add. Because the list holds the same object, the values
        // still reach the listed model.
        lot.setGateEntryNo(gateEntryNo);
        lot.setCheckNo(checkNo);
        lot.setCheckAmt(checkAmt);
        lot.setInstType(instType);
        lot.setIsHashed(true);
        lot.setFarmerId(farmerId);
        lot.setSeasonId(seasonId);
        lot.setDispatchFrom(dispatchFrom);
        return syncDate;
    }

    /**
     * A release order packet (RODetails). Returns the sync date.
     */
    private static String decodeReleaseOrder(String[] f, ModelTransactionsMasterData data) {
        // Centre, commodity, quantity, request id, approved flag and sync date are required. Every
        // other release order field has an empty, space or null fallback.
        String centre = value(f, RODetails.INDEX_PC);
        String commodity = value(f, RODetails.INDEX_COMMODITY);
        String qty = value(f, RODetails.INDEX_QTY);
        String requestId = value(f, RODetails.INDEX_RID);
        String approvedFlag = value(f, RODetails.INDEX_A_FLAG);
        String syncDate = value(f, RODetails.INDEX_SYNC_DATE);
        // The status text is derived from the approved flag through Utils.convertROStatus, and the
        // constructor's sixth argument is always null here.
        ModelRequestOrders order = new ModelRequestOrders(requestId, value(f, RODetails.INDEX_MID, null), commodity, approvedFlag, centre, null,
                value(f, RODetails.INDEX_DONO, null), value(f, RODetails.INDEX_A_QTY, null), qty, Utils.convertROStatus(approvedFlag),
                value(f, RODetails.INDEX_MILLER_NAME, ""), value(f, RODetails.CREATED_DATE, ""));
        order.setModifiedDate(syncDate);
        order.setDestinationType(value(f, RODetails.INDEX_DESTINATION_TYPE, ""));
        // Warehouse code, season, dispatch quantity, advance dispatch type, released and final DO
        // quantities and expected CMR date fall back to a single space. Names and destination type
        // fall back to empty text.
        order.setWarehouseCode(value(f, RODetails.INDEX_WH_CODE, " "));
        order.setWarehouseName(value(f, RODetails.INDEX_WH_NAME, ""));
        order.setSeasonId(value(f, RODetails.INDEX_SEASON, " "));
        order.setDispatchQty(value(f, RODetails.INDEX_DIS_QTY, " "));
        order.setDispatchTypeAdvance(value(f, RODetails.INDEX_DIS_TYPE_ADVANCE, " "));
        order.setReleasedQty(value(f, RODetails.INDEX_RELEASED_QTY, " "));
        order.setFinalDoQty(value(f, RODetails.INDEX_FINAL_DO_QTY, " "));
        order.setExpCmrDate(value(f, RODetails.INDEX_EXP_CMR_DATE, " "));
        data.getRequestOrdersList().add(order);
        return syncDate;
    }

    /**
     * A dispatch packet (DispatchDetails). The warehouse name comes from the stored release
     * order of the dispatch's RO number. Returns the sync date, or null when it is missing.
     */
    private static String decodeDispatch(Context context, String[] f, ModelTransactionsMasterData data) {
        // A dispatch without an RO number keeps an empty warehouse name, and no database lookup is
        // made.
        String roNumber = value(f, DispatchDetails.INDEX_RO_NUMBER, "");
        String warehouseName = "";
        if (!TextUtils.isEmpty(roNumber)) {
            try {
                // Any exception from the stored release order lookup is caught and leaves the name
                // empty. That includes a NullPointerException if the lookup returns null, so a
                // dispatch whose order was never stored still decodes.
                warehouseName = DatabaseUtils.getRODetailsfromDB(context, roNumber).getWarehouseName();
            } catch (Exception e) {
                warehouseName = "";
            }
        }
        // Dispatch id, type, commodity, season, destination, vehicle number, status and dispatch
        // date are required. Quantity, bag count and gross quantity must also be present, but
        // become 0 when they are not numeric.
        ModelDispatchTransactions dispatch = new ModelDispatchTransactions(value(f, DispatchDetails.INDEX_DID), value(f, DispatchDetails.INDEX_DTYPE),
                value(f, DispatchDetails.INDEX_COM), value(f, DispatchDetails.INDEX_SNID), value(f, DispatchDetails.INDEX_DISPATCHTO), null,
                toDouble(value(f, DispatchDetails.INDEX_DQTY)), value(f, DispatchDetails.INDEX_VNO), toInt(value(f, DispatchDetails.INDEX_NOB)),
                toDouble(value(f, DispatchDetails.INDEX_GQTY)), value(f, DispatchDetails.INDEX_PT, ""), value(f, DispatchDetails.INDEX_CHALLANNO, ""),
                value(f, DispatchDetails.INDEX_DTSTATUS), value(f, DispatchDetails.INDEX_DIS_DATE));
        // The sync date is optional here, unlike in the other dated decoders.
        String syncDate = value(f, DispatchDetails.INDEX_SYNC_DATE, null);
        dispatch.setWarehouseName(warehouseName);
        dispatch.setDO_NO(roNumber);
        dispatch.setDispatchFrom(value(f, DispatchDetails.INDEX_DISPATCH_FROM, ""));
        // The model's last sync date becomes a single space when absent, while null is returned so
        // that decode leaves slot 4 unchanged.
        dispatch.setLastSyncDate(syncDate == null ? " " : syncDate);
        dispatch.setDispatchFlag(value(f, DispatchDetails.INDEX_DISPATCH_FLAG, ""));
        dispatch.setTrucksheetNo(value(f, DispatchDetails.INDEX_TRUCKSHEET_NO, ""));
        dispatch.setOldGunnyBag(value(f, DispatchDetails.INDEX_OLD_GUN_BAG, ""));
        dispatch.setNewGunnyBag(value(f, DispatchDetails.INDEX_NEW_GUN_BAG, ""));
        dispatch.setDistance(value(f, DispatchDetails.INDEX_DISTANCE, ""));
        dispatch.setExpCmrQty(value(f, DispatchDetails.INDEX_EXP_CMR_QTY, ""));
        dispatch.setExpCmrDate(value(f, DispatchDetails.INDEX_EXP_CMR_DATE, ""));
        data.getDispatchList().add(dispatch);
        return syncDate;
    }

    /**
     * A lot of a lot-wise dispatch (LotwiseDispatchDetails).
     */
    private static void decodeLotwiseDispatch(String[] f, ModelTransactionsMasterData data) {
        // Dispatch id, commodity, season, quantity and bag count are required. The lot number and
        // pack type fall back to a single space.
        ModelDispatchLot lot = new ModelDispatchLot();
        lot.setDispatchId(value(f, LotwiseDispatchDetails.INDEX_DID));
        lot.setCommodity(value(f, LotwiseDispatchDetails.INDEX_COM));
        lot.setSeason_id(value(f, LotwiseDispatchDetails.INDEX_SNID));
        lot.setLot_no(value(f, LotwiseDispatchDetails.INDEX_LOTID, " "));
        // The quantity is parsed and written back as text, so "12" is stored as "12.0" and a
        // non-numeric value as "0.0".
        lot.setQuantity_to_be_dispatch("" + toDouble(value(f, LotwiseDispatchDetails.INDEX_DQTY)));
        // The bag count is kept as the raw text received, unlike the quantity just above.
        lot.setBags_to_be_dispatch(value(f, LotwiseDispatchDetails.INDEX_NOB));
        lot.setPack_type(value(f, LotwiseDispatchDetails.INDEX_PT, " "));
        data.getDispatchLotList().add(lot);
    }

    /**
     * A bag receipt of a dispatch (ReceiptDetails): dispatched and accepted bags and quantity.
     * Returns the sync date.
     */
    private static String decodeReceipt(String[] f, ModelTransactionsMasterData data) {
        // The sync date is required and is passed to the constructor twice, as is the parsed
        // dispatched quantity.
        String syncDate = value(f, ReceiptDetails.INDEX_SDATE);
        double dispatchedQty = toDouble(value(f, ReceiptDetails.INDEX_DQTY));
        // Dispatch id, status, warehouse, commodity, dispatched bags, dispatched quantity and sync
        // date are required. Accepted bags and quantity default to "0", so a receipt with nothing
        // accepted still decodes.
        ModelDOFromPCHolder receipt = new ModelDOFromPCHolder(value(f, ReceiptDetails.INDEX_DID), syncDate, value(f, ReceiptDetails.INDEX_VNO, ""),
                dispatchedQty, value(f, ReceiptDetails.INDEX_DSTTS), value(f, ReceiptDetails.INDEX_WH), value(f, ReceiptDetails.INDEX_COM),
                toInt(value(f, ReceiptDetails.INDEX_DNOB)), dispatchedQty, toInt(value(f, ReceiptDetails.INDEX_ANOB, "0")),
                toDouble(value(f, ReceiptDetails.INDEX_AQTY, "0")), syncDate);
        receipt.setInid(value(f, ReceiptDetails.INDEX_INID, ""));
        receipt.setRoNo(value(f, ReceiptDetails.INDEX_RONO, ""));
        receipt.setAssayParamValues(value(f, ReceiptDetails.INDEX_APVALUES, ""));
        receipt.setRtype(value(f, ReceiptDetails.INDEX_RT, ""));
        receipt.setRemark(value(f, ReceiptDetails.INDEX_RMK, ""));
        receipt.setMarket(value(f, ReceiptDetails.INDEX_MKT, ""));
        data.getReceiptList().add(receipt);
        return syncDate;
    }

    /**
     * The stock of one commodity at the centre (InventoryDetails), for this instance.
     */
    private static void decodeInventory(Context context, String[] f, ModelTransactionsMasterData data) {
        // A new AppPreferences is made for each inventory packet to read the instance ID. Centre,
        // commodity and quantity are required, the season falls back to empty text, and the
        // constructor's last three arguments are null.
        ModelViewInventory inventory = new ModelViewInventory(new AppPreferences(context).getInstanceID(), value(f, InventoryDetails.INDEX_PC),
                value(f, InventoryDetails.INDEX_COMMODITY), toDouble(value(f, InventoryDetails.INDEX_QTY)), null, null, null)
                .setSeasonId(value(f, InventoryDetails.INDEX_SEASON, ""));
        data.getInventoriesList().add(inventory);
    }

    /**
     * A farmer packet: the farmer record (FarmerDetails, fields split by ±), the bank record
     * (FarmerBankDetails) and the land records (FarmerLandDetails, records split by ²). Bank and
     * land records take the farmer's id and ID proof. Returns the sync date.
     */
    private static String decodeFarmer(String[] f, ModelTransactionsMasterData data) {
        // The farmer record is one packet field whose value is split into items. Name,
        // registration id and ID proof type and number are read by direct index and throw on a
        // short record; the other items go through item with fallbacks.
        String[] d = value(f, FarmerDetails.INDEX_FDETAILS).split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        // The packet fields are farmer record at 4, bank record at 5, land records at 6 and sync
        // date at 8. These packet positions sit in the same interfaces as the item positions.
        String syncDate = value(f, FarmerDetails.INDEX_SYNC_DATE);
        String farmerId = d[FarmerDetails.INDEX_FARMER_REG_ID].trim();
        String idType = d[FarmerDetails.INDEX_FARMER_ID_PROOF_TYPE].trim();
        String idNumber = d[FarmerDetails.INDEX_FARMER_ID_PROOF_NUMBER].trim();
        // Age defaults to "0" and goes through toInt, so a missing or non-numeric age becomes 0.
        // Mobile number, gender and address fields default to empty text.
        ModelFarmerRegistration farmer = new ModelFarmerRegistration(d[FarmerDetails.INDEX_FULL_NAME].trim(), null,
                item(d, FarmerDetails.INDEX_FARMER_MOBILE_NUMBER, ""), toInt(item(d, FarmerDetails.INDEX_AGE, "0")),
                item(d, FarmerDetails.INDEX_GENDER, ""), idNumber, item(d, FarmerDetails.INDEX_STATE, ""),
                item(d, FarmerDetails.INDEX_DISTRICT, ""), item(d, FarmerDetails.INDEX_TALUKA, ""), item(d, FarmerDetails.INDEX_VILLAGE, ""),
                item(d, FarmerDetails.INDEX_PIN_CODE, ""), item(d, FarmerDetails.INDEX_ADDRESS, ""), true, idType, false,
                item(d, FarmerDetails.INDEX_FARMER_CASTE, ""), null);
        farmer.setFarmerTacId(farmerId);
        farmer.setFatherName(item(d, FarmerDetails.INDEX_FATHER_NAME, ""));
        // Land area defaults to "0" and is parsed as a number, so a non-numeric area is stored as
        // 0.0.
        farmer.setTotalLand(toDouble(item(d, FarmerDetails.INDEX_FARER_LAND_AREA, "0")));
        farmer.setStateName(item(d, FarmerDetails.INDEX_STATE_NAME, ""));
        farmer.setDistrictName(item(d, FarmerDetails.INDEX_DISTRICT_NAME, ""));
        farmer.setImagePathName(item(d, FarmerDetails.INDEX_FARMER_IMAGE_NAME, ""));
        farmer.setEncryptedDocNo(item(d, FarmerDetails.INDEX_FARMER_ID_NUMBER_ENCRYPT, ""));
        // Downloaded farmers carry the sync date as their modified date, with the modified and
        // image flags cleared. Bank and land records below get the same treatment.
        farmer.setModifiedDate(syncDate);
        farmer.setIsHashed(true);
        farmer.setModified(false);
        farmer.setIsImageModified(false);
        farmer.setIsModifiedImageCaptured(false);
        data.getFarmersRegList().add(farmer);

        // An absent or empty bank field yields no bank record, and the farmer already added stays
        // in the list.
        String bankDetails = value(f, FarmerBankDetails.INDEX_BDETAILS, "");
        if (!TextUtils.isEmpty(bankDetails)) {
            String[] b = bankDetails.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
            String accName = item(b, FarmerBankDetails.INDEX_ACC_NAME, "");
            String accNo = item(b, FarmerBankDetails.INDEX_ACC_NO, "");
            // A bank record without account name or number is no bank record.
            if (!TextUtils.isEmpty(accName) && !TextUtils.isEmpty(accNo)) {
                // The bank record is tied to the farmer by the trimmed registration id, ID proof
                // number and ID proof type taken from the farmer record. IFSC, bank name and
                // branch default to empty text.
                ModelBankDetails bank = new ModelBankDetails(accName, item(b, FarmerBankDetails.INDEX_IFSC, ""),
                        item(b, FarmerBankDetails.INDEX_BANK_NAME, ""), item(b, FarmerBankDetails.INDEX_BRANCH, ""), accNo, idNumber, true, idType);
                bank.setFarmerId(farmerId);
                bank.setStatus(item(b, FarmerBankDetails.INDEX_STATUS, ""));
                bank.setModifiedDate(syncDate);
                bank.setIsHashed(true);
                bank.setIsIFSCValid(true);
                bank.setModified(false);
                bank.setIsImageModified(false);
                data.getFarmersBankList().add(bank);
            }
        }

        // Land records are optional. An absent field becomes empty text, which splits into one
        // empty piece that the blank check skips, so the farmer gets no land.
        String landDetails = value(f, FarmerLandDetails.INDEX_LDETAILS, "");
        for (String record : landDetails.split(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR)) {
            if (TextUtils.isEmpty(record.trim())) {
                continue;
            }
            // Each land record must have a survey number at item 0, read directly. A record with
            // no item separator is still enough, and all its other items take their fallbacks.
            String[] l = record.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
            ModelLandDetails land = new ModelLandDetails(idNumber, l[FarmerLandDetails.INDEX_SURVEY_NO].trim(),
                    toDouble(item(l, FarmerLandDetails.INDEX_AREA, "0")), item(l, FarmerLandDetails.INDEX_LAND_TYPE, ""),
                    item(l, FarmerLandDetails.INDEX_OWNER_NAME, ""), item(l, FarmerLandDetails.INDEX_OWNER_DOC_TYPE, ""),
                    item(l, FarmerLandDetails.INDEX_OWNER_DOC_NO, ""), true, idType, item(l, FarmerLandDetails.INDEX_COMMODITY, ""),
                    item(l, FarmerLandDetails.INDEX_OWNER_CONTACT_NO, ""), false);
            land.setFarmerId(farmerId);
            land.setIsHashed(true);
            // Forest land is true only for the exact text "Y", compared case-sensitively. An
            // absent item gives empty text and so false.
            land.setForestLand(IS_FOREST_LAND_FLAGS.YES.equals(item(l, FarmerLandDetails.INDEX_IS_FOREST_LAND, "")));
            land.setForestSerialNumber(item(l, FarmerLandDetails.INDEX_FOREST_LAND_SR_NO, ""));
            land.setFileNumber(item(l, FarmerLandDetails.INDEX_FOREST_LAND_FILE_NO, ""));
            land.setPlotNumber(item(l, FarmerLandDetails.INDEX_FOREST_LAND_PLOT_NO, ""));
            land.setSeasonId(item(l, FarmerLandDetails.INDEX_SEASON_ID, ""));
            land.setState(item(l, FarmerLandDetails.INDEX_STATE_CODE, ""));
            land.setDistrict(item(l, FarmerLandDetails.INDEX_DISTRICT_CODE, ""));
            land.setTaluka(item(l, FarmerLandDetails.INDEX_TALUKA_CODE, ""));
            // The two ECROP flags and the image flag go through Utils.convStringToBoolean, which
            // receives empty text when the item is absent.
            land.setE_crop(Utils.convStringToBoolean(item(l, FarmerLandDetails.INDEX_ECROP, "")));
            land.setE_crop_normal_land(Utils.convStringToBoolean(item(l, FarmerLandDetails.INDEX_ECROP_NORMAL, "")));
            land.setImageMadnetory(Utils.convStringToBoolean(item(l, FarmerLandDetails.INDEX_IMAGE_MADNETORY, "")));
            land.setKhatano(item(l, FarmerLandDetails.INDEX_KHATA_NO, ""));
            land.setModifiedDate(syncDate);
            land.setModified(false);
            land.setIsSyncedAndModified(false);
            data.getFarmersLandList().add(land);
        }
        return syncDate;
    }

    /**
     * The dispatch totals of one lot after a lot-wise dispatch (DispatchSummary), for the
     * lot-wise dispatch summary.
     */
    private static void decodeDispatchSummary(String[] f, ModelTransactionsMasterData data) {
        // Every field except created-by, modified-by and modified date is required. All of them
        // are stored as raw text, even when numeric.
        ModelLotwiseDispatchSummary summary = new ModelLotwiseDispatchSummary();
        summary.setStateCode(value(f, DispatchSummary.INDEX_SCODE));
        summary.setMarket(value(f, DispatchSummary.INDEX_MKT));
        summary.setCommodity(value(f, DispatchSummary.INDEX_COM));
        summary.setSeason(value(f, DispatchSummary.INDEX_SNID));
        summary.setLotId(value(f, DispatchSummary.INDEX_LOTID));
        summary.setTrackingTxnId(value(f, DispatchSummary.INDEX_TTI));
        summary.setLotAvailableQuantity(value(f, DispatchSummary.INDEX_LAQTY));
        summary.setLotReleasedQuantity(value(f, DispatchSummary.INDEX_RQTY));
        summary.setCumulativeLotQuantity(value(f, DispatchSummary.INDEX_CQTY));
        summary.setCumulativeReverseQuantity(value(f, DispatchSummary.INDEX_CRQTY));
        summary.setCumulativeDispatchQuantity(value(f, DispatchSummary.INDEX_CDQTY));
        summary.setCumulativeBag(value(f, DispatchSummary.INDEX_CBAG));
        summary.setCumulativeDispatchBag(value(f, DispatchSummary.INDEX_CDBAG));
        summary.setCreatedBy(value(f, DispatchSummary.INDEX_CB, ""));
        summary.setCreatedDate(value(f, DispatchSummary.INDEX_CDATE));
        summary.setModifiedBy(value(f, DispatchSummary.INDEX_MB, ""));
        summary.setModifiedDate(value(f, DispatchSummary.INDEX_MD, ""));
        data.getModelLotwiseDispatchSummariesList().add(summary);
    }

    /**
     * The assaying values of a dispatch (DispatchAssaying). Returns the sync date.
     */
    private static String decodeDispatchAssaying(String[] f, ModelTransactionsMasterData data) {
        // Dispatch id, assay keys and values are required. Each model is stamped with transCode
        // 9022.
        ModelDispatchAssaying assaying = new ModelDispatchAssaying();
        assaying.setDispatchID(value(f, DispatchAssaying.INDEX_DID));
        assaying.setAssayKeys(value(f, DispatchAssaying.INDEX_KEYS));
        assaying.setAssayValues(value(f, DispatchAssaying.INDEX_VALUES));
        assaying.setTransCode(9022);
        data.getDispatchAssayList().add(assaying);
        // The sync date is read after the add. A packet missing only its date therefore leaves the
        // assaying in the list, but its date is not folded into slot 6.
        return value(f, DispatchAssaying.INDEX_SDATE);
    }

    /**
     * Rejections of one lot of a dispatch (RejectionList; the rejection records, split by ² and
     * their fields by ±, follow AssayingRejectionList: [1] type, [2] quantity, [3] bags,
     * [4] remark). RJ records go to the rejection list, DARD records to the assaying rejection
     * list. Returns the sync date.
     */
    private static String decodeRejection(String[] f, boolean assaying, ModelTransactionsMasterData data) {
        // The dispatch id at field 4, lot id at field 5, rejection records at field 6 and sync
        // date at field 7 are all required.
        String dispatchId = value(f, RejectionList.INDEX_DISPATCH_ID);
        String lotId = value(f, RejectionList.INDEX_LOT_ID);
        String syncDate = value(f, RejectionList.INDEX_SYNC_DATE);
        // One model is built per ²-separated record. An empty value splits into one empty record,
        // whose missing type item then throws, so the packet is dropped.
        for (String record : value(f, RejectionList.INDEX_REJ_DTL).split(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR)) {
            String[] r = record.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
            // ModelRejectionDetails can be held as ModelAssayingRejectionDetails, so one setter
            // chain serves both kinds. The cast before adding to the RJ list holds because the
            // non-assaying branch built a ModelRejectionDetails.
            ModelAssayingRejectionDetails rejection = assaying ? new ModelAssayingRejectionDetails() : new ModelRejectionDetails();
            // Item 0 of each record is not read. The rejection type at item 1 is read directly and
            // throws on a shorter record. For example, "x±Moisture±2.5±3±wet" gives type Moisture,
            // quantity "2.5", bags "3" and remark "wet".
            rejection.setDispatchID(dispatchId).setLotID(lotId)
                    .setRejectionType(r[AssayingRejectionList.INDEX_REJECTION_TYPE].trim())
                    .setQuantity(item(r, AssayingRejectionList.INDEX_REJECT_QUANTITY, "0"))
                    .setNoOfBags(item(r, AssayingRejectionList.INDEX_REJECTED_NO_OF_BAGS, "0"))
                    .setRemark(item(r, AssayingRejectionList.INDEX_REMARK, ""));
            // Every record of the packet gets the same dispatch id, lot id and sync date.
            rejection.setModifieddate(syncDate);
            if (assaying) {
                data.getDispatchAssayingRejectionList().add(rejection);
            } else {
                data.getRejectionList().add((ModelRejectionDetails) rejection);
            }
        }
        return syncDate;
    }

    /**
     * Stores each record type's newest sync date as the date the next request sends.
     */
    private static void storeSyncDates(Context context, String[] dates) {
        // Each non-null slot overwrites its preference. Because later has already been applied,
        // the value written is the newest date in this reply and is not compared with the date
        // already stored.
        AppPreferences preferences = new AppPreferences(context);
        // Slot order follows the dates array in decode. A slot stays null when no packet of its
        // type carried a usable date, and its preference is then left as it was.
        if (dates[0] != null) preferences.setLastFarmerSyncDate(dates[0]);
        if (dates[1] != null) preferences.setLastLotSyncDate(dates[1]);
        if (dates[2] != null) preferences.setLastRejectedLotSyncDate(dates[2]);
        if (dates[3] != null) preferences.setLastROSyncDate(dates[3]);
        if (dates[4] != null) preferences.setLastDispatchSyncDate(dates[4]);
        if (dates[5] != null) preferences.setLastReceiptSyncDate(dates[5]);
        if (dates[6] != null) preferences.setLastDispatchAssayDate(dates[6]);
        if (dates[7] != null) preferences.setLastRejectionDate(dates[7]);
        if (dates[8] != null) preferences.setLastAssayingRejectionDate(dates[8]);
    }

    /**
     * The value of field index ("KEYµvalue"), trimmed. Throws when the field or its value is
     * missing, so a required field drops its record.
     */
    private static String value(String[] fields, int index) {
        // "QTYµ 12.5 " gives "12.5". "QTY" alone or "QTYµ" splits into one piece and index 1
        // throws, as does a field index past the packet end. A value containing a second µ keeps
        // only the text before it.
        return fields[index].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
    }

    /**
     * The value of an optional field, or fallback when it is missing or empty.
     */
    private static String value(String[] fields, int index, String fallback) {
        try {
            // Any exception counts as a missing field. "KEYµ" gets the fallback, but "KEYµ"
            // followed by spaces returns empty text, because the trimmed value exists.
            return value(fields, index);
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * An optional item of a ±-record, trimmed, or fallback when the record is shorter.
     */
    private static String item(String[] record, int index, String fallback) {
        // With record ["A", " B "], index 1 gives "B" and index 2 gives the fallback. Items from
        // split are never null, so no null check is needed.
        return index < record.length ? record[index].trim() : fallback;
    }

    /** A whole number, or 0 when the text is not one. */
    private static int toInt(String text) {
        try {
            // parseInt rejects surrounding spaces and decimals, so "12 " and "12.0" both give 0. A
            // null text also gives 0, because the exception is caught.
            return Integer.parseInt(text);
        } catch (Exception e) {
            return 0;
        }
    }

    /** A number, or 0 when the text is not one. */
    private static double toDouble(String text) {
        try {
            // Double.parseDouble ignores surrounding whitespace and accepts forms such as "1e3". A
            // null text throws NullPointerException, which is caught, giving 0.0.
            return Double.parseDouble(text);
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * The later of two "yyyy-MM-dd HH:mm:ss" dates (text order is date order); null counts as
     * earliest, and blank dates are ignored.
     */
    private static String later(String current, String candidate) {
        // A candidate made only of spaces is ignored as well, so a blank date never replaces a
        // real one. The text comparison orders dates correctly only when both use the same
        // zero-padded layout.
        if (TextUtils.isEmpty(candidate) || TextUtils.isEmpty(candidate.trim())) {
            return current;
        }
        // The first non-blank candidate replaces null. An equal candidate keeps the current value,
        // so repeated dates change nothing.
        return current == null || candidate.compareTo(current) > 0 ? candidate : current;
    }

    /**
     * Public index set for yield records, not read by this decoder. INDEX_TC and INDEX_COMMODITY
     * share position 0.
     */
    public interface LandYieldDetails {
        int INDEX_TC = 0;
        int INDEX_YIELD_LIMIT = 1;
        int INDEX_COMMODITY = 0;
        int INDEX_SEASON_ID = 2;
        int INDEX_IMAGE_DETAILS = 3;
        int INDEX_YIELD_DTL = 4;
        int INDEX_FARMER_TAC_ID = 5;
        int INDEX_MODIFIED_DATE = 6;
        int INDEX_YIELD_DTL_MAIN = 7;
    }

    /**
     * Packet field positions read by decodeDispatchAssaying. The AO and DCODE positions, 7 and 8,
     * sit between the values and the sync date and are not read here.
     */
    public interface DispatchAssaying {
        int INDEX_TC = 0;
        int INDEX_DID = 4;
        int INDEX_KEYS = 5;
        int INDEX_VALUES = 6;
        int INDEX_AO = 7;
        int INDEX_DCODE = 8;
        int INDEX_SDATE = 9;
    }

    /**
     * Packet positions for RJ and DARD packets. INDEX_RID and INDEX_LOT_ID share position 5, and
     * decodeRejection reads it as the lot id.
     */
    public interface RejectionList {
        int INDEX_RID = 5;
        int INDEX_LOT_ID = 5;
        int INDEX_DISPATCH_ID = 4;
        int INDEX_REJ_DTL = 6;
        int INDEX_SYNC_DATE = 7;
    }

    /**
     * Item positions inside one ±-separated rejection record run from 1 to 4. The entries from
     * INDEX_RID down repeat RejectionList's packet positions.
     */
    public interface AssayingRejectionList {
        int INDEX_REJECTION_TYPE = 1;
        int INDEX_REJECT_QUANTITY = 2;
        int INDEX_REJECTED_NO_OF_BAGS = 3;
        int INDEX_REMARK = 4;
        int INDEX_RID = 5;
        int INDEX_LOT_ID = 5;
        int INDEX_DISPATCH_ID = 4;
        int INDEX_REJ_DTL = 6;
        int INDEX_SYNC_DATE = 7;
    }

    /**
     * Public farmer layout, not read here, that differs from FarmerDetails: sync date at 7 rather
     * than 8, and encrypted ID number at 28 rather than 31.
     */
    public interface FarmerPendingDetails {
        int INDEX_FULL_NAME = 0;
        int INDEX_GENDER = 1;
        int INDEX_FARMER_ID_PROOF_TYPE = 2;
        int INDEX_FARMER_ID_PROOF_NUMBER = 3;
        int INDEX_FDETAILS = 4;
        int INDEX_DISTRICT = 4;
        int INDEX_TALUKA = 5;
        int INDEX_FATHER_NAME = 6;
        int INDEX_SYNC_DATE = 7;
        int INDEX_VILLAGE = 7;
        int INDEX_AGE = 8;
        int INDEX_NOR = 8;
        int INDEX_PIN_CODE = 9;
        int INDEX_ADDRESS = 10;
        int INDEX_FARMER_MOBILE_NUMBER = 11;
        int INDEX_STATE = 12;
        int INDEX_FARMER_REG_ID = 13;
        int INDEX_FARMER_STATUS = 14;
        int INDEX_FARMER_CASTE = 15;
        int INDEX_FARMER_LAND_AREA = 16;
        int INDEX_CATEGORY = 17;
        int INDEX_FARMER_IMAGE_NAME = 17;
        int INDEX_STATE_NAME = 18;
        int INDEX_DISTRICT_NAME = 19;
        int INDEX_IMAGE_NAME = 20;
        int INDEX_FARMER_LIVE_IMG = 22;
        int INDEX_KHATA_NO = 23;
        int INDEX_FARMER_ID_NUMBER_ENCRYPT = 28;
    }

    /**
     * Item positions inside one land record, except INDEX_LDETAILS, which is the packet field
     * holding all land records and shares the number 6 with the owner document number item.
     */
    private interface FarmerLandDetails {
        int INDEX_SURVEY_NO = 0;
        int INDEX_LAND_TYPE = 1;
        int INDEX_AREA = 2;
        int INDEX_COMMODITY = 3;
        int INDEX_OWNER_NAME = 4;
        int INDEX_OWNER_DOC_TYPE = 5;
        int INDEX_OWNER_DOC_NO = 6;
        int INDEX_LDETAILS = 6;
        int INDEX_OWNER_CONTACT_NO = 7;
        int INDEX_STATUS = 8;
        int INDEX_IS_FOREST_LAND = 9;
        int INDEX_FOREST_LAND_SR_NO = 10;
        int INDEX_FOREST_LAND_FILE_NO = 11;
        int INDEX_FOREST_LAND_PLOT_NO = 12;
        int INDEX_SEASON_ID = 13;
        int INDEX_STATE_CODE = 14;
        int INDEX_DISTRICT_CODE = 15;
        int INDEX_TALUKA_CODE = 16;
        int INDEX_ECROP = 17;
        int INDEX_ECROP_NORMAL = 18;
        int INDEX_IMAGE_MADNETORY = 19;
        int INDEX_PROF_IMG = 24;
        int INDEX_KHATA_NO = 25;
    }

    /**
     * Public land layout, not read here. From 17 on it differs from FarmerLandDetails, with
     * certificate and crop images and a farmer id coming before the ECROP and image flags at 20 to
     * 22.
     */
    public interface LandPendingDetails {
        int INDEX_SURVEY_NO = 0;
        int INDEX_LAND_TYPE = 1;
        int INDEX_AREA = 2;
        int INDEX_COMMODITY = 3;
        int INDEX_LDETAILS = 4;
        int INDEX_OWNER_NAME = 4;
        int INDEX_OWNER_DOC_TYPE = 5;
        int INDEX_OWNER_DOC_NO = 6;
        int INDEX_OWNER_CONTACT_NO = 7;
        int INDEX_STATUS = 8;
        int INDEX_IS_FOREST_LAND = 9;
        int INDEX_FOREST_LAND_SR_NO = 10;
        int INDEX_FOREST_LAND_FILE_NO = 11;
        int INDEX_FOREST_LAND_PLOT_NO = 12;
        int INDEX_SEASON_ID = 13;
        int INDEX_STATE_CODE = 14;
        int INDEX_DISTRICT_CODE = 15;
        int INDEX_TALUKA_CODE = 16;
        int INDEX_CERTIFICATE_IMAGE = 17;
        int INDEX_CROP_IMAGE = 18;
        int FARMER_TAC_ID = 19;
        int INDEX_ECROP = 20;
        int INDEX_ECROP_NORMAL = 21;
        int INDEX_IMAGE_MADNETORY = 22;
        int INDEX_FARMER_LIVE_IMG = 23;
        int INDEX_KHATA_NO = 24;
    }

    /**
     * Public bank layout with the same positions as FarmerBankDetails. INDEX_STATUS and
     * INDEX_BDETAILS share 5.
     */
    public interface BankPendingDetails {
        int INDEX_ACC_NAME = 0;
        int INDEX_ACC_NO = 1;
        int INDEX_IFSC = 2;
        int INDEX_BANK_NAME = 3;
        int INDEX_BRANCH = 4;
        int INDEX_STATUS = 5;
        int INDEX_BDETAILS = 5;
        int INDEX_BANK_IMAGE_DATA = 6;
    }

    /**
     * Item positions inside the farmer record, mixed with packet positions INDEX_FDETAILS (4) and
     * INDEX_SYNC_DATE (8), which decodeFarmer reads from the packet instead.
     */
    private interface FarmerDetails {
        int INDEX_FULL_NAME = 0;
        int INDEX_GENDER = 1;
        int INDEX_FARMER_ID_PROOF_TYPE = 2;
        int INDEX_FARMER_ID_PROOF_NUMBER = 3;
        int INDEX_FDETAILS = 4;
        int INDEX_DISTRICT = 4;
        int INDEX_TALUKA = 5;
        int INDEX_FATHER_NAME = 6;
        int INDEX_SYNC_DATE = 8;
        int INDEX_VILLAGE = 7;
        int INDEX_AGE = 8;
        int INDEX_NOR = 9;
        int INDEX_PIN_CODE = 9;
        int INDEX_ADDRESS = 10;
        int INDEX_FARMER_MOBILE_NUMBER = 11;
        int INDEX_STATE = 12;
        int INDEX_FARMER_REG_ID = 13;
        int INDEX_FARMER_STATUS = 14;
        int INDEX_FARMER_CASTE = 15;
        int INDEX_FARER_LAND_AREA = 16;
        int INDEX_FARMER_IMAGE_NAME = 17;
        int INDEX_STATE_NAME = 18;
        int INDEX_DISTRICT_NAME = 19;
        int INDEX_IMAGE_NAME = 20;
        int INDEX_FARMER_ID_NUMBER_ENCRYPT = 31;
    }

    /**
     * Packet field positions of an RC packet, from INID at 4 to the market at 19. Accepted bags at
     * 17 come after the remark at 16.
     */
    private interface ReceiptDetails {
        int INDEX_INID = 4;
        int INDEX_WH = 5;
        int INDEX_COM = 6;
        int INDEX_DID = 7;
        int INDEX_RONO = 8;
        int INDEX_DNOB = 9;
        int INDEX_DQTY = 10;
        int INDEX_VNO = 11;
        int INDEX_DSTTS = 12;
        int INDEX_AQTY = 13;
        int INDEX_APVALUES = 14;
        int INDEX_RT = 15;
        int INDEX_RMK = 16;
        int INDEX_ANOB = 17;
        int INDEX_SDATE = 18;
        int INDEX_MKT = 19;
    }

    /**
     * Packet field positions of an inventory packet. INDEX_NOR at 8 is not read by
     * decodeInventory.
     */
    private interface InventoryDetails {
        int INDEX_PC = 4;
        int INDEX_COMMODITY = 5;
        int INDEX_QTY = 6;
        int INDEX_SEASON = 7;
        int INDEX_NOR = 8;
    }

    /**
     * Packet field positions of a dispatch packet. INDEX_INID at 3 is the same position as the
     * record type in the header, and the positions from 19 to 23 are not in declaration order.
     */
    private interface DispatchDetails {
        int INDEX_DID = 4;
        int INDEX_DTYPE = 5;
        int INDEX_INID = 3;
        int INDEX_COM = 6;
        int INDEX_SNID = 7;
        int INDEX_DISPATCHTO = 8;
        int INDEX_DQTY = 9;
        int INDEX_VNO = 10;
        int INDEX_NOB = 11;
        int INDEX_GQTY = 12;
        int INDEX_PT = 13;
        int INDEX_CHALLANNO = 14;
        int INDEX_DTSTATUS = 15;
        int INDEX_DIS_DATE = 16;
        int INDEX_SYNC_DATE = 17;
        int INDEX_RO_NUMBER = 18;
        int INDEX_DISPATCH_FLAG = 19;
        int INDEX_OLD_GUN_BAG = 22;
        int INDEX_NEW_GUN_BAG = 23;
        int INDEX_DISPATCH_FROM = 21;
        int INDEX_TRUCKSHEET_NO = 20;
        int INDEX_DISTANCE = 24;
        int INDEX_EXP_CMR_QTY = 25;
        int INDEX_EXP_CMR_DATE = 26;
    }

    /**
     * Packet field positions of a dispatch summary, 4 to 20 in order, all read by
     * decodeDispatchSummary.
     */
    private interface DispatchSummary {
        int INDEX_SCODE = 4;
        int INDEX_MKT = 5;
        int INDEX_COM = 6;
        int INDEX_SNID = 7;
        int INDEX_LOTID = 8;
        int INDEX_TTI = 9;
        int INDEX_LAQTY = 10;
        int INDEX_RQTY = 11;
        int INDEX_CQTY = 12;
        int INDEX_CRQTY = 13;
        int INDEX_CDQTY = 14;
        int INDEX_CBAG = 15;
        int INDEX_CDBAG = 16;
        int INDEX_CB = 17;
        int INDEX_CDATE = 18;
        int INDEX_MB = 19;
        int INDEX_MD = 20;
    }

    /**
     * decodeLotwiseDispatch reads only the dispatch id, commodity, season, lot id, pack type, bag
     * count and quantity from this set.
     */
    private interface LotwiseDispatchDetails {
        int INDEX_DID = 4;
        int INDEX_INID = 3;
        int INDEX_SNID = 11;
        int INDEX_DTYPE = 9;
        int INDEX_COM = 10;
        int INDEX_LOTID = 12;
        int INDEX_DISPATCHTO = 8;
        int INDEX_PT = 13;
        int INDEX_NOB = 14;
        int INDEX_DQTY = 15;
        int INDEX_CHALLANNO = 20;
        int INDEX_VNO = 22;
        int INDEX_GQTY = 21;
        int INDEX_DTSTATUS = 23;
        int INDEX_DIS_DATE = 24;
        int INDEX_SYNC_DATE = 25;
        int INDEX_RO_NUMBER = 26;
    }

    /**
     * Positions are not in declaration order. The request id at 7 follows the quantity at 6, and
     * the sync date at 12 comes before the miller name at 13 and the created date at 14.
     */
    private interface RODetails {
        int INDEX_RID = 7;
        int INDEX_PC = 4;
        int INDEX_SEASON = 17;
        int INDEX_COMMODITY = 5;
        int INDEX_QTY = 6;
        int INDEX_DONO = 8;
        int INDEX_MID = 9;
        int INDEX_NOR = 24;
        int INDEX_A_QTY = 10;
        int INDEX_A_FLAG = 11;
        int INDEX_WH_CODE = 15;
        int INDEX_MILLER_NAME = 13;
        int CREATED_DATE = 14;
        int INDEX_SYNC_DATE = 12;
        int INDEX_DESTINATION_TYPE = 18;
        int INDEX_DIS_QTY = 19;
        int INDEX_DIS_TYPE_ADVANCE = 20;
        int INDEX_FINAL_DO_QTY = 22;
        int INDEX_RELEASED_QTY = 21;
        int INDEX_EXP_CMR_DATE = 23;
        int INDEX_WH_NAME = 16;
    }

    /**
     * Lot packet positions from 4 to 43. decodeLot reads 4 to 26 and then the farmer id, season id
     * and dispatch-from at 32, 33 and 43.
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
        int INDEX_LOT_QTY = 27;
        int INDEX_TOTAL_QTY = 28;
        int INDEX_HNO = 29;
        int INDEX_VEHICLE_NO = 30;
        int INDEX_VEHICLE_TYPE = 31;
        int INDEX_FARMER_ID = 32;
        int INDEX_SEASON_ID = 33;
        int INDEX_FARMER_NO_OF_BAGS = 34;
        int INDEX_NOR = 35;
        int INDEX_REJECTED_LOT_IMAGE = 37;
        int INDEX_IMG_PROFILE_PATH = 42;
        int INDEX_DISPATCH_FROM = 43;
    }

    /**
     * Item positions inside the bank record, except INDEX_BDETAILS, which is the packet field at 5
     * holding that record; INDEX_STATUS at 5 is an item position.
     */
    private interface FarmerBankDetails {
        int INDEX_ACC_NAME = 0;
        int INDEX_ACC_NO = 1;
        int INDEX_IFSC = 2;
        int INDEX_BANK_NAME = 3;
        int INDEX_BRANCH = 4;
        int INDEX_STATUS = 5;
        int INDEX_BDETAILS = 5;
        int INDEX_BANK_IMAGE_DATA = 6;
    }

    /**
     * Commodity item positions, not read by this decoder. INDEX_CDETAILS at 7 stands apart from
     * the item positions 0 to 3.
     */
    private interface CommodityDetails {
        int INDEX_COMMODITY = 0;
        int INDEX_AREA = 1;
        int INDEX_RID = 2;
        int INDEX_STATUS = 3;
        int INDEX_CDETAILS = 7;
    }

    /**
     * Only "Y" marks forest land. Any other text, including lower-case "y", counts as not forest
     * land.
     */
    public interface IS_FOREST_LAND_FLAGS {
        String YES = "Y";
    }
}
