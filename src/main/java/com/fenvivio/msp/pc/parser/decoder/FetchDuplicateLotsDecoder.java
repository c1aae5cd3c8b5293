/*
 * Turns a raw response string into a list of ModelDuplicateLot entries, one for each lot record or
 * error record. decodeResponse keeps only the text before the first MAIN_PACKET_END_END and cuts
 * it into records at MAIN_PACKET_END. It cuts each record into fields at MAIN_PACKET_SEPARATOR and
 * takes each field's value as element 1 after splitting at MAIN_VALUE_SEPARATOR. The integer in
 * field 0 picks the branch: a 9031 record whose field 3 is DLT becomes a lot entry, and any other
 * code becomes an error entry. A failure outside the per-lot try adds one INCORRECT_RESPONSE entry
 * after the entries already built.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;
import android.text.TextUtils;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelDuplicateLot;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class FetchDuplicateLotsDecoder {

    /**
     * Header field positions within a record. INDEX_OBJECT_VALUE is the element taken after a
     * field is split at MAIN_VALUE_SEPARATOR, so element 0 of each field is skipped.
     */
    private static final int INDEX_TC = 0;
    private static final int INDEX_RTYPE = 3;
    private static final int INDEX_SEQ_VALUE = 2;
    private static final int INDEX_OBJECT_VALUE = 1;
    private static final int INDEX_NOP_VALUE = 1;
    private static final int INDEX_STATUS = 1;
    private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;

    /**
     * Interface to provide indexes for Details.
     */
    private interface LotDetails {
        /**
         * Positions of lot fields within a DLT record. Positions 4 to 15 are read inside the
         * per-lot try with no fallback, so if any of them is missing that lot is dropped.
         * Positions 16 onward fall back to a default when absent.
         */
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
        int INDEX_FID = 32;
        int INDEX_ISDUPLICATE = 33;
        int INDEX_SEASON_ID = 35;
        int INDEX_NOR = 36;
        int INDEX_DISPATCH_FROM = 39;
        int INDEX_PROFILE_IMG_PATH=40;
    }

    /**
     * Returns the decoded entries in record order, with lots and error entries mixed; they can be
     * told apart by the code set with setTransCode. Parsing failures outside a lot add an error
     * entry instead of propagating.
     */
    public static ArrayList<ModelDuplicateLot> decodeResponse(Context context, String packets) throws Exception {
        ArrayList<ModelDuplicateLot> modelSaleDetails = new ArrayList<>();
        String[] packetParts, packetItems, packetValues;
        int tc;
        String nop;
        try {

            // Only segment 0 is kept, so anything after the first MAIN_PACKET_END_END is ignored.
            // The backslash prefix makes the separator character match literally instead of acting
            // as a regex operator. A null packets string throws here and lands in the outer catch.
            packetParts = packets.split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);
            // String.split never returns null, but it returns an empty array when the input is
            // made only of that separator. That case gives null items and an empty result list.
            if (packetParts != null && packetParts.length > 0) {
                packetItems = packetParts[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
            } else {
                packetItems = null;
            }

            if (packetItems == null) {
                return modelSaleDetails;
            }

            // Each record is decoded on its own, and entries are appended in the order the records
            // appear.
            for (String packetItem : packetItems) {
                packetValues = packetItem.split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
                if (packetValues != null) {
                    // Field 0 holds the code. A non-numeric value, or a field with no separator,
                    // throws out of the loop into the outer catch, and the entries already added
                    // are kept. MAIN_VALUE_SEPARATOR is passed to split as a regex without
                    // escaping.
                    tc = Integer.parseInt(packetValues[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                    String seqNo;
                    String objectName;
                    switch (tc) {
                        case 9031:
                            // Fields 1 to 3 are read outside the per-lot try. A 9031 record with
                            // fewer than four fields therefore ends the whole decode through the
                            // outer catch, instead of skipping one lot.
                            nop = packetValues[INDEX_NOP_VALUE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            seqNo = packetValues[INDEX_SEQ_VALUE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            objectName = packetValues[INDEX_RTYPE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            // Only DLT records become lots; the match is case-sensitive, and a
                            // 9031 record of any other type adds nothing.
                            if (objectName.equals("DLT")) {
                                // Any exception while reading the required fields 4 to 15, or
                                // while building the model, silently drops this lot and moves on
                                // to the next record.
                                try {

                                    String lotID = packetValues[LotDetails.INDEX_LOT_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                    String farmerIdProofType = packetValues[LotDetails.INDEX_FARMER_ID_PROOF_TYPE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                    String farmerIdProofNumber = packetValues[LotDetails.INDEX_FARMER_ID_PROOF_NUMBER].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                    String commodity = packetValues[LotDetails.INDEX_COMMODITY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                    String nob = packetValues[LotDetails.INDEX_NOB].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                    String pt = packetValues[LotDetails.INDEX_PT].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                    String qty = packetValues[LotDetails.INDEX_QTY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();

                                    String billno;
                                    billno = packetValues[LotDetails.INDEX_BILL_NO].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                    // The literal text null, in any letter case, becomes a Java
                                    // null. An empty bill number stays empty.
                                    if (!TextUtils.isEmpty(billno) && billno.equalsIgnoreCase("null")) {
                                        billno = null;
                                    }

                                    String lotTransferStatus = packetValues[LotDetails.INDEX_LOT_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                    String lotCreationDate = packetValues[LotDetails.INDEX_CREATED_DATE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                    String lotSyncedDate = packetValues[LotDetails.INDEX_SYNC_DATE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();

                                    String assayParams = packetValues[LotDetails.INDEX_ASSAY_PARAM_KEYS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                    // Defaults to a single space, not an empty string, when field
                                    // 16 is missing.
                                    String assayParamsValues = " ";
                                    try {
                                        assayParamsValues = packetValues[LotDetails.INDEX_ASSAY_PARAM_VALS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                    } catch (Exception ignored) {
                                    }

                                    String farmerName = null;
                                    // -1 marks a missing rate. It stays -1 when field 17 is
                                    // absent, empty or not a number, and the model receives that
                                    // -1.
                                    double rate = -1;
                                    try {
                                        final String rateStr = packetValues[LotDetails.INDEX_RATE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1].trim();
                                        if (!rateStr.isEmpty()) {
                                            rate = Double.parseDouble(rateStr);
                                        }
                                    } catch (Exception ignored) {
                                    }
                                    BigDecimal amount = new BigDecimal(0);
                                    // A missing rate (-1) counts as zero for the amount only
                                    double amountRate = rate == -1 ? 0 : rate;
                                    try {
                                        // The amount is rate times qty, computed in BigDecimal
                                        // from the doubles' decimal strings; for example, rate
                                        // 2150.5 and qty 3.333 give 7167.6165. If qty is not a
                                        // number, the amount stays 0 with scale 0.
                                        amount = BigDecimal.valueOf(amountRate).multiply(BigDecimal.valueOf(Double.parseDouble(qty)));
                                        // Rounded half up to two places, so 7167.6165 becomes
                                        // 7167.62 and a missing rate gives 0.00.
                                        amount = amount.setScale(2, BigDecimal.ROUND_HALF_UP);
                                    } catch (Exception ignored) {
                                    }
                                    try {
                                        packetValues[LotDetails.INDEX_CA_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1].trim();
                                    } catch (Exception ignored) {
                                    }
                                    try {
                                        // farmerName stays null when field 19 is missing. The
                                        // optional fields read after it fall back to an empty
                                        // string instead.
                                        farmerName = packetValues[LotDetails.INDEX_F_NAME].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1].trim();
                                    } catch (Exception ignored) {
                                    }
                                    try {
                                        packetValues[LotDetails.INDEX_VILLAGE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1].trim();
                                    } catch (Exception ignored) {
                                    }
                                    try {
                                        packetValues[LotDetails.INDEX_GATE_ENTRY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1].trim();
                                    } catch (Exception ignored) {
                                    }
                                    try {
                                        packetValues[LotDetails.INDEX_SIX_R].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1].trim();
                                    } catch (Exception ignored) {
                                    }
                                    try {
                                        packetValues[LotDetails.INDEX_INTYPE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1].trim();
                                    } catch (Exception ignored) {
                                    }
                                    try {
                                        packetValues[LotDetails.INDEX_INNO].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1].trim();
                                    } catch (Exception ignored) {
                                    }
                                    try {
                                        packetValues[LotDetails.INDEX_INA].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1].trim();
                                    } catch (Exception ignored) {
                                    }
                                    try {
                                        packetValues[LotDetails.INDEX_REMARK].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1].trim();
                                    } catch (Exception ignored) {
                                    }
                                    String FID = "";
                                    try {
                                        FID = packetValues[LotDetails.INDEX_FID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1].trim();
                                    } catch (Exception ignored) {
                                    }
                                    String isDup = "";
                                    try {
                                        isDup = packetValues[LotDetails.INDEX_ISDUPLICATE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1].trim();
                                        // An empty flag, or one that Utils.convStringToBoolean
                                        // reads as true, becomes 1; anything else becomes 0. A
                                        // blank field 33 therefore gives 1, and isDup stays empty
                                        // only when field 33 is absent altogether.
                                        if(TextUtils.isEmpty(isDup)||Utils.convStringToBoolean(isDup)){
                                            isDup="1";
                                        }else{
                                            isDup="0";
                                        }

                                    } catch (Exception ignored) {
                                    }
                                    // Season id, dispatch source and profile image path default to
                                    // empty strings when fields 35, 39 and 40 are absent.
                                    String seasonId = "";
                                    try {
                                        seasonId = packetValues[LotDetails.INDEX_SEASON_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1].trim();
                                    } catch (Exception ignored) {
                                    }
									String dispatchFrom="";
                                    try {
                                        dispatchFrom = packetValues[LotDetails.INDEX_DISPATCH_FROM].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1].trim();
                                    } catch (Exception ignored) {
                                    }

                                    String profImgPath="";
                                    try {
                                        profImgPath = packetValues[LotDetails.INDEX_PROFILE_IMG_PATH].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1].trim();
                                    } catch (Exception ignored) {
                                    }
                                    // The constructor receives the rate as -1 when it is missing
                                    // and the amount already rounded. Season, dispatch source and
                                    // image path are set separately after construction.
                                    ModelDuplicateLot modelDuplicateLot = new ModelDuplicateLot(lotID, farmerIdProofType, farmerIdProofNumber, commodity, nob, pt, qty, billno, farmerName, lotCreationDate,
                                            lotSyncedDate, lotTransferStatus, assayParams, assayParamsValues, rate, amount, isDup,
                                            FID);
                                    // Each lot carries the code from field 0 and is flagged with
                                    // setIsHashed(true). Error entries built below get neither the
                                    // flag nor any lot fields.
                                    modelDuplicateLot.setTransCode(tc);
                                    modelDuplicateLot.setIsHashed(true);
                                    modelDuplicateLot.setSeasonId(seasonId);
                                    modelDuplicateLot.setDispatchFrom(dispatchFrom);
                                    modelDuplicateLot.setProfImgPath(profImgPath);
                                    modelSaleDetails.add(modelDuplicateLot);
                                } catch (Exception ignored) {
                                }

                            }
                            break;
                        default:
                            // Any code other than 9031 becomes an error entry. Both branches read
                            // the message from field 1 and parse the same code again from field 0,
                            // so the entry holds tc and the value of field 1. A record with no
                            // field 1 throws into the outer catch.
                            if (Utils.isErrorTC(tc)) {
                                int errorTC = Integer.parseInt(packetValues[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                                String errorMessage = packetValues[INDEX_USER_NOT_LOGGED_IN_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                ModelDuplicateLot modelDuplicateLot = new ModelDuplicateLot();
                                modelDuplicateLot.setTransCode(errorTC);
                                modelDuplicateLot.setErrorMsg(errorMessage);
                                modelSaleDetails.add(modelDuplicateLot);
                            } else {
                                int errorTC = Integer.parseInt(packetValues[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                                String errorMessage = packetValues[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                ModelDuplicateLot modelDuplicateLot = new ModelDuplicateLot();
                                modelDuplicateLot.setTransCode(errorTC);
                                modelDuplicateLot.setErrorMsg(errorMessage);
                                modelSaleDetails.add(modelDuplicateLot);
                            }
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // This entry is appended after any entries built before the failure, so the list can
            // mix decoded lots with this INCORRECT_RESPONSE entry. The raw packets are logged
            // through Utils.encodePackets before the exception itself.
            ModelDuplicateLot modelPurchaseSummaryDetails = new ModelDuplicateLot();
            modelPurchaseSummaryDetails.setTransCode(Constants.ErrorCode.INCORRECT_RESPONSE);
            modelPurchaseSummaryDetails.setErrorMsg("Incorrect Response. Please try again.");
            modelSaleDetails.add(modelPurchaseSummaryDetails);
            Logger.log(Utils.encodePackets(packets));
            Logger.log(e);
        }
        return modelSaleDetails;
    }
}
