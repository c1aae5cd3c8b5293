/*
 * Decodes one text response from the server into a ModelMasterData that carries master lists such
 * as commodities, locations, assay parameters and dispatch maps. Settings-type records are written
 * straight into AppPreferences, and an accepted user record also goes into the database.
 * decodeResponse cuts the text into packets and reads each packet's transaction code. For code
 * 9001 it also reads the request type and hands the fields to the matching branch, which appends
 * to a shared local list or writes preferences. The private interfaces hold the field and subfield
 * positions the branches read. Some branches read preferences that other branches write, so the
 * order of packets in a response matters.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;
import android.text.TextUtils;

import com.fenvivio.msp.pc.backgroundsync.Scheduler;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.exceptions.UserRoleNotFoundException;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelAssayParams;
import com.fenvivio.msp.pc.models.ModelCA;
import com.fenvivio.msp.pc.models.ModelCategory;
import com.fenvivio.msp.pc.models.ModelCenterGodownMaster;
import com.fenvivio.msp.pc.models.ModelCommodity;
import com.fenvivio.msp.pc.models.ModelCommodityGroup;
import com.fenvivio.msp.pc.models.ModelDispatchParam;
import com.fenvivio.msp.pc.models.ModelDistrict;
import com.fenvivio.msp.pc.models.ModelDistrictMandal;
import com.fenvivio.msp.pc.models.ModelDropDown;
import com.fenvivio.msp.pc.models.ModelEcropDetails;
import com.fenvivio.msp.pc.models.ModelFarmer;
import com.fenvivio.msp.pc.models.ModelGodownMillMap;
import com.fenvivio.msp.pc.models.ModelGunnyBagDeposit;
import com.fenvivio.msp.pc.models.ModelHoliday;
import com.fenvivio.msp.pc.models.ModelInstumentType;
import com.fenvivio.msp.pc.models.ModelLandDates;
import com.fenvivio.msp.pc.models.ModelLocation;
import com.fenvivio.msp.pc.models.ModelMCMLotDetails;
import com.fenvivio.msp.pc.models.ModelMarketWhMap;
import com.fenvivio.msp.pc.models.ModelMasterData;
import com.fenvivio.msp.pc.models.ModelMillWarehouseCode;
import com.fenvivio.msp.pc.models.ModelRegistration;
import com.fenvivio.msp.pc.models.ModelState;
import com.fenvivio.msp.pc.models.ModelUOMConversionFactor;
import com.fenvivio.msp.pc.models.ModelUnifedCommodity;
import com.fenvivio.msp.pc.models.ModelVariety;
import com.fenvivio.msp.pc.models.ModelVehicleMaster;
import com.fenvivio.msp.pc.models.RejectionTypeModel;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * Used only through the static decodeResponse. The one piece of static state is appVersion, so
 * every call in the process shares that value.
 */
public class MastersDownloadDecoder {

    /**
     * Set only by the AV branch and copied into every result. Because it is static it outlives a
     * call: a response with no AV packet returns the version from the last response that had one,
     * or null if no AV packet has been decoded yet in this process.
     */
    private static String appVersion;

    /**
     * The decoding work sits inside one try block, so a malformed response normally comes back as
     * a ModelMasterData carrying Constants.ErrorCode.INCORRECT_RESPONSE rather than as a thrown
     * exception. Preference and database writes made by packets that were handled before the
     * failure are not undone. The caller gets the lists gathered from every packet, plus the
     * transaction code of the last packet handled.
     */
    public static ModelMasterData decodeResponse(Context context, String encodedData) throws Exception {

        // Overwritten by every packet and written into the result after each one, so the result
        // carries the code of the last packet in the response, not the first.
        int transCode = 0;
        // Read from each 9001 packet, but written into the result only when the request type is
        // not recognised.
        String packetStatus = "";

        // May be replaced by a fresh object when a packet has an unrecognised request type or an
        // error code. The lists below are attached again after each packet, so such a replacement
        // does not lose rows already collected.
        ModelMasterData modelMasterData = new ModelMasterData();

        // Each list lives for one call and collects rows from all packets of the response, not
        // only the current one. A branch that fails part-way keeps whatever it appended before the
        // exception.
        ArrayList<ModelCommodity> commoditiesList = new ArrayList<>();
        ArrayList<ModelFarmer> farmersList = new ArrayList<>();
        ArrayList<ModelState> locationStateList = new ArrayList<>();
        ArrayList<ModelAssayParams> assayParamsArrayList = new ArrayList<>();
        ArrayList<ModelCategory> farmerCategoriesList = new ArrayList<>();
        ArrayList<ModelCA> caList = new ArrayList<>();
        ArrayList<ModelInstumentType> instuemtTypes = new ArrayList<>();
        ArrayList<RejectionTypeModel> rejectTypes = new ArrayList<>();
        ArrayList<ModelDistrict> locationDistrictList = new ArrayList<>();
        ArrayList<ModelLocation> locationTalukaList = new ArrayList<>();
        ArrayList<ModelCommodityGroup> nonMarketCommodityList = new ArrayList<>();
        ArrayList<ModelUOMConversionFactor> uomConversionFactorsList = new ArrayList<>();
        ArrayList<ModelLandDates> landDateDetails = new ArrayList<>();
        ArrayList<ModelMillWarehouseCode> modelMillWarehouseCodes = new ArrayList<>();
        ArrayList<ModelDistrictMandal> modelDistrictMandalArrayList = new ArrayList<>();
        // Holds the BQF factor rows. These are ModelCommodity objects like the PR rows, but they
        // go into the result through setFactorsList and stay apart from commoditiesList.
        ArrayList<ModelCommodity> modelCommodities = new ArrayList<>();
        ArrayList<ModelEcropDetails> modelEcropDetailsArrayList = new ArrayList<>();
        ArrayList<ModelUnifedCommodity> modelUnifedCommodityArrayList = new ArrayList<>();
        ArrayList<ModelVehicleMaster> modelVehicleMasterArrayList = new ArrayList<>();
        ArrayList<ModelMCMLotDetails> ModelMCMLotDetailsArrayList = new ArrayList<>();
        ArrayList<ModelDropDown> modelDropDownArrayList = new ArrayList<>();
        ArrayList<ModelVariety> modelVarietyArrayList = new ArrayList<>();
        ArrayList<ModelGunnyBagDeposit> modelGunnyBagDepositArrayList = new ArrayList<>();
        ArrayList<ModelDispatchParam> dispatchParamsArrayList = new ArrayList<>();
        ArrayList<ModelMarketWhMap> modelMarketWhMapArrayList = new ArrayList<>();
        // Filled by the MKML branch with ModelGodownMillMap rows, even though the variable name
        // speaks of a market-mill map.
        ArrayList<ModelGodownMillMap> modelMarketMillMapArrayList = new ArrayList<>();
        ArrayList<ModelHoliday> holidayList = new ArrayList<>();
        ArrayList<ModelCenterGodownMaster> modelCenterGodownMasterList = new ArrayList<>();
        // QR codes are required when one MCMLOT row of the login's own centre says so.
        boolean isQRRequired = false;

        try {

            // Only the text before the first end-of-message marker is decoded; anything after it
            // is ignored. The backslash prefix escapes the marker inside the regular expression
            // that String.split takes.
            String[] packetArray = encodedData.split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);

            String[] packets;
            // String.split drops trailing empty pieces, so an input made only of end markers gives
            // a zero-length array. packets then stays null, the loop is skipped, and an empty
            // ModelMasterData with no lists attached is returned. A null encodedData throws at the
            // split and ends in the incorrect-response result instead.
            if (packetArray != null && packetArray.length > 0) {
                packets = packetArray[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
            } else {
                packets = null;
            }

            if (packets != null) {

                // Every packet is decoded in turn. A packet-level failure inside a branch is
                // logged and skipped, while a failure outside a branch's own try aborts the whole
                // response.
                for (int packetCount = 0; packetCount < packets.length; packetCount++) {

                    // Each field is a key/value pair joined by MAIN_VALUE_SEPARATOR; index 1 of
                    // that inner split (INDEX_OBJECT_VALUE) is the value every branch reads.
                    String[] fieldArray = packets[packetCount].split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

                    if (fieldArray != null) {
                        // A code that is not numeric raises NumberFormatException here. Nothing in
                        // the loop catches it, so the method-level catch discards every packet
                        // decoded so far and returns the incorrect-response result.
                        transCode = Integer.parseInt(fieldArray[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                        modelMasterData.setTransCode(transCode);
                        // Only code 9001 is dispatched by request type; every other code goes to
                        // the default branch, which reacts only to error codes.
                        switch (transCode) {
                            case 9001:
                                // Fields 0 to 3 form a common header in every 9001 packet: the
                                // code, the status, a sequence value and the request type. Branch
                                // fields start at index 4, except for LVTV and IDTYPE, which read
                                // extra parts of field 3.
                                packetStatus = fieldArray[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                String pcRefNo = fieldArray[INDEX_SEQ_VALUE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                String requestType = fieldArray[INDEX_RTYPE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                                // Request types are matched in two ways. PR, AV, TL, AP, IT,
                                // CST_DTL, CA, SD, LLN, DT, ST, CGDTL, UC, FVLDT and LVLDT need an
                                // exact-case match, and the rest use equalsIgnoreCase. So "pr"
                                // falls through to the unrecognised-type branch, while "rt" still
                                // reaches the rejection-type branch.
                                if (requestType.equals("PR")) {
                                    try {
                                        // The PC code at field 4 and the commodity at field 5 are
                                        // required. If either is absent, the catch at the end of
                                        // this branch logs the packet and no commodity rows are
                                        // added from it.
                                        String pcCommodity = fieldArray[PcDtl.INDEX_COM].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String pcCode = fieldArray[PcDtl.INDEX_PC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                                        // -2.0 marks a rate that is absent or unparsable, while -1
                                        // marks an explicit NA, N or M. For example, "na" becomes
                                        // -1.0, "" or "abc" leaves -2.0, and " 12.5 " becomes 12.5
                                        // after trim.
                                        double comRate = -2.0;
                                        try {
                                            String rate = fieldArray[PcDtl.INDEX_COM_RATE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                            // rates marked NA, N or M are stored as -1
                                            if (!TextUtils.isEmpty(rate) && (rate.equalsIgnoreCase("NA") || rate.equalsIgnoreCase("N") || rate.equalsIgnoreCase("M"))) {
                                                rate = "-1";
                                            }
                                            comRate = Double.parseDouble(rate);
                                        } catch (Exception e) {
                                        }

                                        // The rate start time, rate end time and UOM below all
                                        // follow one rule: if the field is absent or blank after
                                        // trim, the value is null, so empty text never reaches
                                        // ModelCommodity.
                                        String comRateStartTime;
                                        try {
                                            comRateStartTime = fieldArray[PcDtl.INDEX_COM_RATE_START_TIME].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                            if (TextUtils.isEmpty(comRateStartTime))
                                                comRateStartTime = null;
                                        } catch (Exception e) {
                                            comRateStartTime = null;
                                        }

                                        String comRateEndTime;
                                        try {
                                            comRateEndTime = fieldArray[PcDtl.INDEX_COM_RATE_END_TIME].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                            if (TextUtils.isEmpty(comRateEndTime))
                                                comRateEndTime = null;
                                        } catch (Exception e) {
                                            comRateEndTime = null;
                                        }

                                        String comUm;
                                        try {
                                            comUm = fieldArray[PcDtl.INDEX_COM_UOM].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                            if (TextUtils.isEmpty(comUm))
                                                comUm = null;
                                        } catch (Exception e) {
                                            comUm = null;
                                        }

                                        // A packet too short to have field 11 is treated as not
                                        // needing assaying.
                                        boolean assayingRequired;
                                        try {
                                            assayingRequired = Utils.convStringToBoolean(fieldArray[PcDtl.INDEX_COM_ASSAYING_REQUIRED].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim());
                                        } catch (Exception e) {
                                            assayingRequired = false;
                                        }

                                        // "0" is stored only when field 13 is present, non-empty
                                        // and Utils.convStringToBoolean returns false for it. An
                                        // absent or empty field gives "1", so commodities count as
                                        // active by default.
                                        String isActive;
                                        try {
                                            String activeFlag = fieldArray[PcDtl.INDEX_COM_IS_ACTIVE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                                            if (!TextUtils.isEmpty(activeFlag) && !Utils.convStringToBoolean(activeFlag))
                                                isActive = "0";
                                            else
                                                isActive = "1";
                                        } catch (Exception e) {
                                            isActive = "1";
                                        }

                                        // Unlike the fields above, field 12 is read without its
                                        // own guard: if it is absent, the whole PR packet is
                                        // dropped. Inside its value, position 0 is the commodity
                                        // limit, 1 the daily limit and 2 the total limit. For
                                        // example, a value with only two pieces, "500" and "50",
                                        // gives commodity 500, daily 50 and an empty total.
                                        String[] limitDetails = fieldArray[PcDtl.INDEX_UTILLIM].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
                                        String dailyLimit = "";
                                        try {
                                            dailyLimit = limitDetails[PcDtl.INDEX_DAILYLIM];
                                        } catch (Exception e) {
                                        }
                                        String comLimit = "";
                                        try {
                                            comLimit = limitDetails[PcDtl.INDEX_COMMLIM];
                                        } catch (Exception e) {
                                        }
                                        String totalLimit = "";
                                        try {
                                            totalLimit = limitDetails[PcDtl.INDEX_TOTLIM];
                                        } catch (Exception e) {
                                        }

                                        // Field 6 lists pack levels separated by
                                        // INTERNAL_DETAILS_SEPARATOR. Each level holds pack type,
                                        // default flag, agro flag and pack value at subfield
                                        // positions 0 to 3.
                                        String pcDtl = fieldArray[PcDtl.INDEX_DTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String[] pcDtlArray = pcDtl.split(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR);
                                        for (String pcLevels : pcDtlArray) {
                                            String[] comDetailsArray = pcLevels.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
                                            // A level with a single subfield is skipped. A level
                                            // with only two or three subfields gets past this
                                            // check, but reading the pack value at index 3 then
                                            // throws. That exception reaches the PR catch, so
                                            // levels after it are lost while earlier levels stay
                                            // in commoditiesList.
                                            if (comDetailsArray.length > 1) {
                                                String packType = comDetailsArray[PcDtl.INDEX_DTL_PACK_TYPE];
                                                String isDefault = comDetailsArray[PcDtl.INDEX_DTL_IS_DEFAULT];
                                                String isAgro;
                                                try {
                                                    isAgro = comDetailsArray[PcDtl.INDEX_DTL_ISAGRO];
                                                    // An absent or empty flag, or any value other than N
                                                    // in any case, becomes "1". Only N or n gives "0",
                                                    // and a level too short to have the flag gives null.
                                                    isAgro = TextUtils.isEmpty(isAgro) || !isAgro.equalsIgnoreCase("N") ? "1" : "0";
                                                } catch (Exception e) {
                                                    isAgro = null;
                                                }
                                                String packTypeValue = comDetailsArray[PcDtl.INDEX_DTL_PACK_VALUE];

                                                // One ModelCommodity is built per pack level. Every
                                                // level of a packet shares the same PC code, rate,
                                                // rate times, UOM, assaying flag, active flag and
                                                // limits; only pack type, default flag, agro flag
                                                // and pack value differ.
                                                ModelCommodity modelCommodity = new ModelCommodity(
                                                        pcCommodity,
                                                        packType,
                                                        pcCode,
                                                        isDefault,
                                                        comRate,
                                                        comRateStartTime,
                                                        comRateEndTime
                                                );
                                                modelCommodity.setUom(comUm);
                                                modelCommodity.setIsAgro(isAgro);
                                                modelCommodity.setAssayingRequired(assayingRequired);
                                                modelCommodity.setIsActive(isActive);

                                                modelCommodity.setDailyLimit(dailyLimit);
                                                modelCommodity.setCommodityLimit(comLimit);
                                                modelCommodity.setTotalLimit(totalLimit);

                                                modelCommodity.setPackTypeValue(packTypeValue);

                                                commoditiesList.add(modelCommodity);
                                            }
                                        }

                                    } catch (Exception e) {
                                        // The log line includes the raw packet so that the failing
                                        // layout can be seen.
                                        Logger.log("MasterTxnDecoder in Rtype : PR  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equals("AV")) {
                                    String instanceId;
                                    try {
                                        // The static version is updated before the other fields
                                        // are read. If field 5 or 6 is absent, the new version
                                        // still reaches the result, but the state code and
                                        // instance ID in preferences keep their old values.
                                        appVersion = fieldArray[AvDtl.INDEX_APP_VERSION].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        // Each branch that touches preferences builds its own
                                        // AppPreferences. Those writes take effect as soon as they
                                        // are made and are not rolled back if a later packet sends
                                        // the whole response to the incorrect-response result.
                                        AppPreferences appPreferences = new AppPreferences(context);
                                        instanceId = fieldArray[AvDtl.INDEX_INID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String stateCode = fieldArray[AvDtl.INDEX_STATE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                                        appPreferences.setStateCode(stateCode);
                                        appPreferences.setInstanceID(instanceId);
                                        // Runs only after both fields were read, so the state SMS
                                        // flag is cleared only by a complete AV packet.
                                        appPreferences.setIsStateSMSRequired(false);

                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : AV  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equals("TL")) {
                                    // The state code at field 4 is optional and falls back to an
                                    // empty string, so a taluka is still stored when it is absent.
                                    String tlState = "";
                                    try {
                                        tlState = fieldArray[LocationDetails.INDEX_STATE_CODE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                    } catch (Exception e) {
                                    }
                                    try {
                                        // District at field 5 and the detail at field 6 are
                                        // required. The detail holds taluka code, taluka name and
                                        // an optional pincode. The hash key at field 7 and the
                                        // count at field 8 are also required, and if any of these
                                        // is absent the taluka is dropped.
                                        String tlDistrict = fieldArray[LocationDetails.INDEX_DIST_CODE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String tlDtl = fieldArray[LocationDetails.INDEX_DTL_TL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String[] tlNameDetailsArray = tlDtl.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
                                        String tlCode = tlNameDetailsArray[LocationDetails.INDEX_DTL_TL_TALUKA_CODE];
                                        String TlName = tlNameDetailsArray[LocationDetails.INDEX_DTL_TL_TALUKA];
                                        // A detail with only code and name leaves the pincode
                                        // empty instead of dropping the taluka.
                                        String pincode = "";
                                        try {
                                            pincode = tlNameDetailsArray[LocationDetails.INDEX_DTL_TL_PINCODE];
                                        } catch (Exception e) {
                                        }
                                        String TlHashKey = fieldArray[LocationDetails.INDEX_TL_HASHKEY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String TlNOR = fieldArray[LocationDetails.INDEX_TL_NOR].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                                        ModelLocation modelLocation = new ModelLocation(
                                                tlState,
                                                tlDistrict,
                                                tlCode,
                                                TlName
                                        ).setTalukaNo(TlNOR)
                                                .setTalukaHaskKey(TlHashKey);
                                        modelLocation.setPincode(pincode);
                                        locationTalukaList.add(modelLocation);
                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : TL  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equals("AP")) {
                                    try {
                                        // Commodity at field 4 and parameter code at field 5 are
                                        // required. The parameter types at field 6 and ranges at
                                        // field 7 fall back to empty strings, printing a stack
                                        // trace when absent.
                                        String commodity = fieldArray[AssayParam.INDEX_DTL_COMMODITY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String paramsCode = fieldArray[AssayParam.INDEX_DTL_PARAMS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String paramType;
                                        try {
                                            paramType = fieldArray[AssayParam.INDEX_DTL_PARAMS_TYPES].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            paramType = "";
                                        }
                                        String paramRange;
                                        try {
                                            paramRange = fieldArray[AssayParam.INDEX_DTL_PARAMS_RANGES].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            paramRange = "";
                                        }

                                        ModelAssayParams modelAssayParams = new ModelAssayParams(commodity, paramsCode);
                                        modelAssayParams.setParamsTypes(paramType);
                                        modelAssayParams.setParamsRange(paramRange);
                                        assayParamsArrayList.add(modelAssayParams);
                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : AP  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equals("IT")) {
                                    try {
                                        // Field 4 holds the full instrument-type list. The items
                                        // are separated by INTERNAL_DETAILS_SEPARATOR, and each
                                        // item is a code and a name.
                                        String instumentTypeDetails = fieldArray[4].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                                        if (!TextUtils.isEmpty(instumentTypeDetails)) {
                                            String[] types = instumentTypeDetails.split(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR);
                                            for (String instType : types) {
                                                // Empty items are skipped. An item without a name
                                                // throws, which ends the loop: types added before it
                                                // stay in the list and the rest of the packet is
                                                // lost.
                                                if (!TextUtils.isEmpty(instType)) {
                                                    String[] instDetails = instType.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
                                                    instuemtTypes.add(new ModelInstumentType(instDetails[InstumentType.INDEX_INSTUMENT_CODE], instDetails[InstumentType.INDEX_INSTUMENT_NAME]));
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : IT  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equals("CST_DTL")) {
                                    // An absent field 4 leaves an empty string, which adds no
                                    // category and writes no log line.
                                    String farmerCategoryDetails = "";
                                    try {
                                        farmerCategoryDetails = fieldArray[FarmerCategory.INDEX_DTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                    } catch (Exception e) {
                                    }
                                    try {
                                        if (!TextUtils.isEmpty(farmerCategoryDetails)) {
                                            String[] arrayCategoryDetails = farmerCategoryDetails.split(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR);
                                            for (String categoryDetails : arrayCategoryDetails) {
                                                if (!TextUtils.isEmpty(categoryDetails)) {
                                                    String[] categoryDetailsArray = categoryDetails.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
                                                    String categoryCode = categoryDetailsArray[FarmerCategory.INDEX_CATEGORY_CODE];
                                                    String categoryName = categoryDetailsArray[FarmerCategory.INDEX_CATEGORY_NAME];
                                                    // Each non-empty item must have a code at position 0
                                                    // and a name at position 1; a shorter item stops the
                                                    // loop through the catch below.
                                                    farmerCategoriesList.add(new ModelCategory(categoryCode, categoryName));
                                                }
                                            }
                                        }

                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : CST_DTL  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equals("CA")) {

                                    try {
                                        // Field 4 holds one code and name pair, so each CA packet
                                        // adds at most one agency. Note that the ModelCA
                                        // constructor takes the name first and the code second.
                                        String[] cadetails = fieldArray[CADtl.INDEX_DTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
                                        String caCode = cadetails[CADtl.INDEX_CA_ID];
                                        String caName = cadetails[CADtl.INDEX_CA_NAME];

                                        caList.add(new ModelCA(caName, caCode));
                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : CA  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equalsIgnoreCase("RT")) {
                                    try {
                                        // Field 4 holds a list of code and type pairs. Empty items
                                        // are not skipped here: an empty item splits to a single
                                        // empty string, index 1 throws, and the remaining
                                        // rejection types of the packet are lost.
                                        String[] rtDetailsArray = fieldArray[rtDtl.INDEX_RT_DTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].split(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR);
                                        if (rtDetailsArray != null && rtDetailsArray.length > 0) {
                                            for (String rtDetails : rtDetailsArray) {
                                                String rtDetailsSepArray[] = rtDetails.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
                                                String rtCode = rtDetailsSepArray[rtDtl.INDEX_RT_CODE];
                                                String rtType = rtDetailsSepArray[rtDtl.INDEX_RT_TYPE];
                                                RejectionTypeModel rejectionTypeModel = new RejectionTypeModel();
                                                rejectionTypeModel.setCode(rtCode);
                                                rejectionTypeModel.setType(rtType);
                                                rejectTypes.add(rejectionTypeModel);
                                            }
                                        }

                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : RT  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equalsIgnoreCase("MF")) {
                                    try {
                                        // The market flag at field 4 is the only required MF
                                        // field; if it is absent, none of the flags below are
                                        // written.
                                        String pssPsf = fieldArray[MFDtl.INDEX_PSS_PSF].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        AppPreferences appPreferences = new AppPreferences(context);
                                        String refNo = "";
                                        appPreferences.setMarketFlagType(pssPsf);

                                        try {
                                            // The raw value is stored first and then always
                                            // replaced. The stored bill-number setting ends as
                                            // either "Mandatory" or "Optional", and an absent
                                            // field or a failed conversion gives "Optional".
                                            refNo = fieldArray[MFDtl.INDEX_REFERENCE_NO_F].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                            appPreferences.setBillNo(refNo);
                                            if (Utils.convStringToBoolean(refNo)) {
                                                appPreferences.setBillNo("Mandatory");
                                            } else {
                                                appPreferences.setBillNo("Optional");
                                            }
                                        } catch (Exception e) {
                                            appPreferences.setBillNo("Optional");
                                        }

                                        try {
                                            // When a flag is absent, the defaults differ:
                                            // view-request visibility defaults to true, while
                                            // partial dispatch and land fetch default to false.
                                            if (Utils.convStringToBoolean(fieldArray[MFDtl.INDEX_VIEW_REQ_FLAG].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE])) {
                                                appPreferences.setIsViewReqVisible(true);
                                            } else {
                                                appPreferences.setIsViewReqVisible(false);
                                            }
                                        } catch (Exception e) {
                                            appPreferences.setIsViewReqVisible(true);
                                        }

                                        try {
                                            if (Utils.convStringToBoolean(fieldArray[MFDtl.INDEX_IS_PARTIAL_DISPATCH].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE])) {
                                                appPreferences.setIsPartialDispatch(true);
                                            } else {
                                                appPreferences.setIsPartialDispatch(false);
                                            }
                                        } catch (Exception e) {
                                            appPreferences.setIsPartialDispatch(false);
                                        }

                                        try {
                                            if (Utils.convStringToBoolean(fieldArray[MFDtl.INDEX_CROP].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE])) {
                                                appPreferences.setIsFetchLand(true);
                                            } else {
                                                appPreferences.setIsFetchLand(false);
                                            }
                                        } catch (Exception e) {
                                            appPreferences.setIsFetchLand(false);
                                        }

                                        try {
                                            // The code and name share one guard. If field 8 is
                                            // absent, the agency code from field 7 is already
                                            // saved while the name keeps its old value.
                                            appPreferences.setAgencyCode(fieldArray[MFDtl.INDEX_AGENCY_CODE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                                            appPreferences.setAgencyName(fieldArray[MFDtl.INDEX_AGENCY_NAME].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : MF  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equalsIgnoreCase("USER")) {
                                    try {
                                        // The user name from field 6 is saved before the role is
                                        // checked, so it is stored even for a role that is
                                        // rejected below.
                                        AppPreferences appPreferences = new AppPreferences(context);
                                        String userDetails = fieldArray[UserRoleDetails.INDEX_DTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        appPreferences.setUserName(fieldArray[6].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                                        String[] userSocietyDetails = userDetails.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
                                        String userRole = userSocietyDetails[UserRoleDetails.INDEX_ROLE];
                                        // Only these exact strings pass, ignoring case. For
                                        // example "sc,cy" is accepted, while "CY,SC" or "SC, CY"
                                        // with a space falls to the else branch, because the check
                                        // compares whole strings in a fixed order.
                                        if (userRole.equalsIgnoreCase("AR")
                                                || userRole.equalsIgnoreCase("RV")
                                                || userRole.equalsIgnoreCase("SO")
                                                || userRole.equalsIgnoreCase("CY")
                                                || userRole.equalsIgnoreCase("CA")
                                                || userRole.equalsIgnoreCase("CW")
                                                || userRole.equalsIgnoreCase("SC")
                                                || userRole.equalsIgnoreCase("SC,CY")
                                                || userRole.equalsIgnoreCase("SC,CA")
                                                || userRole.equalsIgnoreCase("SC,CW")
                                                || userRole.equalsIgnoreCase("CY,CA")
                                                || userRole.equalsIgnoreCase("CY,CW")
                                                || userRole.equalsIgnoreCase("CA,CW")
                                                || userRole.equalsIgnoreCase("SC,CY,CW")
                                                || userRole.equalsIgnoreCase("SC,CY,CA")
                                                || userRole.equalsIgnoreCase("SC,CA,CW")
                                                || userRole.equalsIgnoreCase("CY,CA,CW")
                                                || userRole.equalsIgnoreCase("SC,CY,CA,CW")) {

                                            // In the user detail, subfields 2, 4 and 6 hold state,
                                            // district and taluka; the odd positions between them
                                            // are not read here.
                                            String userState = userSocietyDetails[UserRoleDetails.INDEX_STATE];
                                            String userDistrict = userSocietyDetails[UserRoleDetails.INDEX_DIST];
                                            String userTaluka = userSocietyDetails[UserRoleDetails.INDEX_TALUKA];

                                            appPreferences.setUserRole(userRole);
                                            appPreferences.setUserState(userState);
                                            appPreferences.setUserDistrict(userDistrict);
                                            appPreferences.setUserTaluka(userTaluka);
                                            ModelRegistration modelRegistration = new ModelRegistration();
                                            // The database row takes the mobile number already
                                            // held in preferences, so it carries whatever number
                                            // was stored before this response.
                                            modelRegistration.setMobileNo(appPreferences.getMobileNumber());
                                            modelRegistration.setState(userState);
                                            modelRegistration.setDistrict(userDistrict);
                                            modelRegistration.setTaluka(userTaluka);
                                            DatabaseUtils.insertOrUpdateUser(context, modelRegistration);
                                        } else {
                                            // The exception is caught just below and only printed,
                                            // so a rejected role leaves the stored role, state,
                                            // district, taluka and user row unchanged.
                                            throw new UserRoleNotFoundException("User role not found exception");
                                        }

                                    } catch (UserRoleNotFoundException e) {
                                        e.printStackTrace();
                                    } catch (ParseException e) {
                                        Logger.log("MasterTxnDecoder in Rtype : USER  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equalsIgnoreCase("BKT")) {
                                    try {
                                        AppPreferences appPreferences = new AppPreferences(context);
                                        // Field 4 lists bucket items separated by
                                        // INTERNAL_DETAILS_SEPARATOR. Each item is a bucket key
                                        // and a bucket value.
                                        String[] split = fieldArray[FarmerImageBucketDetails.INDEX_DTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].split(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR);

                                        int index = 0;
                                        int length = split.length;
                                        while (index < length) {
                                            String[] bucketDetails = split[index].split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
                                            // Items without at least a key and a value are skipped
                                            // silently, not logged.
                                            if (bucketDetails != null && bucketDetails.length > 1) {
                                                String mainBucket = bucketDetails[FarmerImageBucketDetails.INDEX_MAIN_BUCKET];
                                                String detailBucketName = bucketDetails[FarmerImageBucketDetails.INDEX_DETAIL_BUCKET_NAME];
                                                String split1 = "";
                                                // the value may carry the upload bucket name before '#'
                                                try {
                                                    // The value may be "upload#detail". For example,
                                                    // "up#reg" stores "up" as the upload bucket and
                                                    // keeps "reg" as the bucket value. With no '#', the
                                                    // whole value is stored as the upload bucket before
                                                    // index 1 throws; the exception is logged and the
                                                    // value is kept unchanged.
                                                    String secondDetails[] = detailBucketName.split("#");
                                                    split1 = secondDetails[0];
                                                    appPreferences.setImageUploadBucketName(split1);
                                                    detailBucketName = secondDetails[1];
                                                } catch (Exception e) {Logger.log(e);}

                                                // The bucket keys are compared ignoring case, and
                                                // each recognised key writes one preference. An
                                                // unrecognised key is ignored. The upload bucket may
                                                // already have been overwritten by the '#' handling
                                                // above even for such a key.
                                                if (mainBucket.equalsIgnoreCase("BASIC_REG")) {
                                                    appPreferences.setFarmerBasicDetailsBucket(detailBucketName);
                                                } else if (mainBucket.equalsIgnoreCase("BASIC_MOD")) {
                                                    appPreferences.setModifiedFarmerBasicDetailsBucket(detailBucketName);
                                                } else if (mainBucket.equalsIgnoreCase("BANK_REG")) {
                                                    appPreferences.setFarmerBankDetailsBucket(detailBucketName);
                                                } else if (mainBucket.equalsIgnoreCase("BANK_MOD")) {
                                                    appPreferences.setModifiedFarmerBankDetailsBucket(detailBucketName);
                                                } else if (mainBucket.equalsIgnoreCase("LAND_REG")) {
                                                    appPreferences.setFarmerLandDetailsBucket(detailBucketName);
                                                } else if (mainBucket.equalsIgnoreCase("LAND_MOD")) {
                                                    appPreferences.setModifiedFarmerLandDetailsBucket(detailBucketName);
                                                } else if (mainBucket.equalsIgnoreCase("PROFILE_IMG_AWS")) {
                                                    appPreferences.setProfileS3BucketName(detailBucketName);
                                                } else if (mainBucket.equalsIgnoreCase("FARMER_LOT_LIVE_PICS_PATH")) {
                                                    appPreferences.setFarmerLotLivePicsPath(detailBucketName);
                                                } else if (mainBucket.equalsIgnoreCase("FARMER_CROP_LIVE_PICS_PATH")) {
                                                    appPreferences.setFarmerCropLivePicsPath(detailBucketName);
                                                } else if (mainBucket.equalsIgnoreCase("FARMER_LIVE_PICS_PATH")) {
                                                    appPreferences.setFarmerLivePicsPath(detailBucketName);
                                                }

                                            }
                                            index++;
                                        }
                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : BKT  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equals("SD")) {
                                    try {
                                        AppPreferences appPreferences = new AppPreferences(context);
                                        // A blank detail skips both the centre and the society
                                        // without logging. Otherwise entry 0 is the centre and
                                        // entry 1 is the society, each split into subfields.
                                        String centerDtl = fieldArray[UserDetails.INDEX_DTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        if (centerDtl != null && !centerDtl.trim().equals("")) {
                                            String[] centerDetails = centerDtl.split(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR);

                                            try {
                                                // The centre entry holds the code at subfield 0 and
                                                // the name at subfield 1. The MCMLOT branch compares
                                                // the centre ID stored here with each row's market,
                                                // so an SD packet should come before MCMLOT packets.
                                                String [] centerNameDetails =  centerDetails[UserDetails.INDEX_DTL_CENTER].split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
                                                String centerName = centerNameDetails[UserDetails.INDEX_DTL_NAME];
                                                if (!TextUtils.isEmpty(centerName))
                                                    appPreferences.setCenterName(centerName.trim());
                                                String centerCode = centerNameDetails[UserDetails.INDEX_DTL_CODE];
                                                // A blank code is stored as a single space rather
                                                // than left unset. A name that is empty keeps the
                                                // old stored value.
                                                if (!TextUtils.isEmpty(centerCode.trim()))
                                                    appPreferences.setCenterID(centerCode.trim());
                                                else
                                                    appPreferences.setCenterID(" ");

                                            } catch (Exception e) {
                                            }

                                            try {
                                                // The society subfields are read in the order 1, 0,
                                                // 2, 3, 4, 7, 5, each saved only when non-empty.
                                                // With six subfields, name to longitude are saved,
                                                // the agency read at 7 throws, and the district at 5
                                                // is never saved. The empty catch hides this.
                                                String [] centerNameDetails =  centerDetails[UserDetails.INDEX_DTL_SOCIETY].split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
                                                String societyName = centerNameDetails[UserDetails.INDEX_DTL_NAME];
                                                if (!TextUtils.isEmpty(societyName))
                                                    appPreferences.setSocietyName(societyName.trim());
                                                String societyCode = centerNameDetails[UserDetails.INDEX_DTL_CODE];
                                                if (!TextUtils.isEmpty(societyCode))
                                                    appPreferences.setSocietyID(societyCode.trim());
                                                String centerLocation = centerNameDetails[UserDetails.INDEX_DTL_LOCATION];
                                                if (!TextUtils.isEmpty(centerLocation))
                                                    appPreferences.setCenterLocation(centerLocation.trim());
                                                String centerLatitude = centerNameDetails[UserDetails.INDEX_DTL_LATITUDE];
                                                if (!TextUtils.isEmpty(centerLatitude))
                                                    appPreferences.setCenterLatitude(centerLatitude.trim());
                                                String centerLongitude = centerNameDetails[UserDetails.INDEX_DTL_LONGITUDE];
                                                if (!TextUtils.isEmpty(centerLongitude))
                                                    appPreferences.setCenterLongitude(centerLongitude.trim());

                                                String centerAgent = centerNameDetails[UserDetails.INDEX_DTL_AGENCY];
                                                if (!TextUtils.isEmpty(centerAgent))
                                                    appPreferences.setCenterAgent(centerAgent.trim());

                                                String centerDistrict = centerNameDetails[UserDetails.INDEX_DTL_DISTRICT];
                                                if (!TextUtils.isEmpty(centerDistrict))
                                                    appPreferences.setCenterDistrict(centerDistrict.trim());

                                            } catch (Exception e) {
                                            }
                                        }
                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : SD  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }

                                } else if (requestType.equals("LLN")) {

                                    try {
                                        // Field 4 carries the last lot number. A blank value
                                        // changes nothing.
                                        String lotNo = fieldArray[LastLotNumber.INDEX_DTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        if (lotNo != null && !lotNo.trim().equals("")) {
                                            AppPreferences appPreferences = new AppPreferences(context);
                                            // The short code is derived only once: after it is
                                            // set, later LLN packets leave it alone. The CFLAG
                                            // branch also fills it, but only when it is empty.
                                            if (appPreferences.getLastLotShortCode() == null) {
                                                String arrLotNo[] = lotNo.split("-");
                                                if (arrLotNo != null) {

                                                    try {
                                                        // The part after the first '-' has the instance ID's
                                                        // length cut from its front. For example, with
                                                        // instance ID "ABC", "X-ABC0042" stores "0042". A
                                                        // number without '-', a null instance ID, or a part
                                                        // shorter than the ID throws, and the empty catch
                                                        // leaves the short code unset.
                                                        appPreferences.setLastLotShortCode(arrLotNo[1].substring(appPreferences.getInstanceID().length(), arrLotNo[1].length()));
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : LLN  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }

                                } else if (requestType.equalsIgnoreCase("PM")) {
                                    try {
                                        // Each PM packet gives one dispatch-parameter row. The
                                        // nine values sit at fixed fields 4 to 12, and all are
                                        // required.
                                        String[] scCode = fieldArray[4].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                                        String[] comCode = fieldArray[5].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                                        String[] snId = fieldArray[6].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                                        String[] gunnyBagRatio = fieldArray[7].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                                        String[] liftProd = fieldArray[8].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                                        String[] cmrDepoPeriod = fieldArray[9].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                                        String[] expCmrRatio = fieldArray[10].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                                        String[] gunnyBagDepoPeriod = fieldArray[11].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                                        String[] holiday = fieldArray[12].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);

                                        ModelDispatchParam modelDispatchParam = new ModelDispatchParam();
                                        modelDispatchParam.setScCode(scCode[INDEX_OBJECT_VALUE]);
                                        modelDispatchParam.setComCode(comCode[INDEX_OBJECT_VALUE]);
                                        modelDispatchParam.setSnId(snId[INDEX_OBJECT_VALUE]);
                                        modelDispatchParam.setGunnyBagRatio(gunnyBagRatio[INDEX_OBJECT_VALUE]);
                                        modelDispatchParam.setLiftProd(liftProd[INDEX_OBJECT_VALUE]);
                                        modelDispatchParam.setCmrDepoPeriod(cmrDepoPeriod[INDEX_OBJECT_VALUE]);
                                        modelDispatchParam.setExpCmrRatio(expCmrRatio[INDEX_OBJECT_VALUE]);
                                        modelDispatchParam.setGunnyBagDepoPeriod(gunnyBagDepoPeriod[INDEX_OBJECT_VALUE]);
                                        modelDispatchParam.setHoliday(holiday[INDEX_OBJECT_VALUE]);
                                        dispatchParamsArrayList.add(modelDispatchParam);

                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : PM  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equalsIgnoreCase("MKML")) {
                                    try {
                                        // Fields 4, 5 and 6 give the market or godown code, the
                                        // mill code and the distance of one mapping row.
                                        String[] marketCode = fieldArray[4].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                                        String[] godownCode = fieldArray[5].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                                        String[] distance = fieldArray[6].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                                        ModelGodownMillMap modelMarketMillMap = new ModelGodownMillMap();
                                        modelMarketMillMap.setMarketGodownCode(marketCode[INDEX_OBJECT_VALUE]);
                                        modelMarketMillMap.setMillCode(godownCode[INDEX_OBJECT_VALUE]);
                                        modelMarketMillMap.setDistance(distance[INDEX_OBJECT_VALUE]);
                                        modelMarketMillMapArrayList.add(modelMarketMillMap);

                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : PM  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equalsIgnoreCase("HM")) {
                                    // This branch and GD have no try of their own. A packet
                                    // shorter than the fields read here throws to the method-level
                                    // catch, which replaces the whole result with the
                                    // incorrect-response one.
                                    String[] holidayDate = fieldArray[4].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                                    String[] holidayDesc = fieldArray[5].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                                    ModelHoliday modelHoliday = new ModelHoliday();
                                    modelHoliday.setHolidayDate(holidayDate[INDEX_OBJECT_VALUE]);
                                    modelHoliday.setHolidayDesc(holidayDesc[INDEX_OBJECT_VALUE]);
                                    holidayList.add(modelHoliday);
                                } else if (requestType.equalsIgnoreCase("GD")) {
                                    // Field 6 is stored as the season ID of the centre-godown row.
                                    String[] marketCode = fieldArray[4].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                                    String[] marketDesc = fieldArray[5].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                                    String[] seasonName = fieldArray[6].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                                    ModelCenterGodownMaster modelCenterGodownMaster = new ModelCenterGodownMaster();
                                    modelCenterGodownMaster.setMarketCode(marketCode[INDEX_OBJECT_VALUE]);
                                    modelCenterGodownMaster.setMarketDesc(marketDesc[INDEX_OBJECT_VALUE]);
                                    modelCenterGodownMaster.setSeasonId(seasonName[INDEX_OBJECT_VALUE]);
                                    modelCenterGodownMasterList.add(modelCenterGodownMaster);
                                } else if (requestType.equalsIgnoreCase("GT")) {
                                    try {
                                        // Field 4 lists bag items separated by
                                        // INTERNAL_DETAILS_SEPARATOR, each a code and a type.
                                        // Empty items are not skipped, so one throws and ends the
                                        // packet after earlier bag types were already added.
                                        String gunnyBagDepositDetails = fieldArray[BAGTYPE.INDEX_DTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String[] gunnyDtlArray = gunnyBagDepositDetails.split(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR);
                                        for (String gunnyLevels : gunnyDtlArray) {
                                            String[] gunnyDetailsArray = gunnyLevels.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

                                            ModelGunnyBagDeposit modelGunnyBagDeposit = new ModelGunnyBagDeposit();
                                            modelGunnyBagDeposit.setBagCode(gunnyDetailsArray[BAGTYPE.INDEX_BAG_CODE]);
                                            modelGunnyBagDeposit.setBagType(gunnyDetailsArray[BAGTYPE.INDEX_BAG_TYPE]);
                                            modelGunnyBagDepositArrayList.add(modelGunnyBagDeposit);
                                        }

                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : GT at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equalsIgnoreCase("MKWH")) {
                                    try {
                                        // Fields 4 to 8 give market code, market name, warehouse
                                        // code, warehouse name and distance for one mapping row;
                                        // all are required.
                                        String[] marketCode = fieldArray[4].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                                        String[] marketName = fieldArray[5].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                                        String[] wareHouseCode = fieldArray[6].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                                        String[] wareHouseName = fieldArray[7].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                                        String[] distance = fieldArray[8].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);

                                        ModelMarketWhMap modelMarketWhMap = new ModelMarketWhMap();
                                        modelMarketWhMap.setMarketCode(marketCode[INDEX_OBJECT_VALUE]);
                                        modelMarketWhMap.setMarketName(marketName[INDEX_OBJECT_VALUE]);
                                        modelMarketWhMap.setWarehouseCode(wareHouseCode[INDEX_OBJECT_VALUE]);
                                        modelMarketWhMap.setWarehouseName(wareHouseName[INDEX_OBJECT_VALUE]);
                                        modelMarketWhMap.setDistance(distance[INDEX_OBJECT_VALUE]);
                                        modelMarketWhMapArrayList.add(modelMarketWhMap);

                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : PM  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equals("DT")) {
                                    String districtUOMK = "";
                                    try {
                                        districtUOMK = fieldArray[LocationDistrictDetails.INDEX_UOMK].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                    } catch (Exception e) {
                                    }

                                    String unitOfMeasureK = "";
                                    try {
                                        unitOfMeasureK = fieldArray[LocationDistrictDetails.INDEX_UOMK].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                    } catch (Exception e) {
                                    }

                                    try {
                                        // State at field 4, hash key at field 6 and count at field
                                        // 8 are required. The detail at field 5 holds the district
                                        // code then the district name.
                                        String districtState = fieldArray[LocationDistrictDetails.INDEX_STATE_CODE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String districtHashKey = fieldArray[LocationDistrictDetails.INDEX_HASHKEY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String distDetails[] = fieldArray[LocationDistrictDetails.INDEX_DTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
                                        String districtCode = distDetails[LocationDistrictDetails.INDEX_DTL_DIST_CODE];
                                        String districtName = distDetails[LocationDistrictDetails.INDEX_DTL_DIST];
                                        String districtNOR = fieldArray[LocationDistrictDetails.INDEX_NOR].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                                        locationDistrictList.add(new ModelDistrict(
                                                districtState,
                                                districtCode,
                                                districtName,
                                                districtHashKey,
                                                districtNOR,
                                                districtUOMK,
                                                unitOfMeasureK
                                        ));
                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : DT  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equals("ST")) {
                                    try {
                                        // Fields 4 to 7 are read by position for one state row.
                                        // Field 6 is taken whole and then split for its value,
                                        // which gives the same result as the other fields.
                                        String scStateHashKey = fieldArray[4].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String scStateNOR = fieldArray[5].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String stateDtl = fieldArray[6];
                                        String stateHashKey = stateDtl.split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String stateUOMK = fieldArray[7].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                                        locationStateList.add(new ModelState(
                                                scStateHashKey,
                                                scStateNOR,
                                                stateHashKey,
                                                stateUOMK
                                        ));
                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : ST  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }

                                } else if (requestType.equalsIgnoreCase("MCM")) {
                                    try {
                                        // Fields 4 to 9 give one e-crop row. The two crop flags
                                        // are converted with Utils.convStringToBoolean; the other
                                        // values are kept as text.
                                        String mcmSeasonId = fieldArray[ECROP_Details.INDEX_SEASON_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String mcmMarket = fieldArray[ECROP_Details.INDEX_MARKET].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String mcmCommodityGroupCode = fieldArray[ECROP_Details.INDEX_CENTER_COMMODITY_GROUP_CODE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String mcmBS = fieldArray[ECROP_Details.INDEX_BS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String mcmECrop = fieldArray[ECROP_Details.INDEX_E_CROP].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String mcmEcropNormalLand = fieldArray[ECROP_Details.INDEX_E_CROP_NORMAL_LAND].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                                        ModelEcropDetails modelEcropDetails = new ModelEcropDetails();
                                        modelEcropDetails.setSeason_id(mcmSeasonId);
                                        modelEcropDetails.setMarket(mcmMarket);
                                        modelEcropDetails.setCenter_commodity_group_code(mcmCommodityGroupCode);
                                        modelEcropDetails.setBs(mcmBS);
                                        modelEcropDetails.setE_crop(Utils.convStringToBoolean(mcmECrop));
                                        modelEcropDetails.setE_crop_normal_land(Utils.convStringToBoolean(mcmEcropNormalLand));

                                        modelEcropDetailsArrayList.add(modelEcropDetails);

                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : MCM  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equalsIgnoreCase("UCDTL")) {
                                    try {
                                        // Fields 4, 5 and 6 give commodity code, group code and
                                        // mock flag; the flag stays as text.
                                        String commodity_code = fieldArray[UCDTL_Details.INDEX_COMMODTIY_CODE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String commodity_group_code = fieldArray[UCDTL_Details.INDEX_GROUP_CODE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String commodity_is_mock = fieldArray[UCDTL_Details.INDEX_COMMODITY_IS_MOCK].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                                        ModelUnifedCommodity modelUnifedCommodity = new ModelUnifedCommodity();
                                        modelUnifedCommodity.setCommodity_code(commodity_code);
                                        modelUnifedCommodity.setCommodity_group_code(commodity_group_code);
                                        modelUnifedCommodity.setCommodity_is_mock(commodity_is_mock);

                                        modelUnifedCommodityArrayList.add(modelUnifedCommodity);

                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : UCDTL  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equalsIgnoreCase("LVTV")) {
                                    try {
                                        // The list is taken from the third part of field 3, the
                                        // request-type field itself. So the vehicle types travel
                                        // after the request type in that one field, not in a later
                                        // field. Each item holds type at position 0 and value at
                                        // position 1.
                                        String[] vehicleTypeNDetails = fieldArray[DocumentTypeDropDown.INDEX_DTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[2].split(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR);

                                        int loopCount = 0;
                                        while (loopCount < vehicleTypeNDetails.length) {
                                            // An item without a value throws and ends the loop;
                                            // vehicle types added before it are kept.
                                            String parserVehicleTypeDetails[] = vehicleTypeNDetails[loopCount].split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

                                            String vehicleType = parserVehicleTypeDetails[0];
                                            String vehicleTypeValue = parserVehicleTypeDetails[1];

                                            ModelVehicleMaster modelVehicleMaster = new ModelVehicleMaster();
                                            modelVehicleMaster.setVehicleType(vehicleType);
                                            modelVehicleMaster.setVehicleTypeValue(vehicleTypeValue);
                                            modelVehicleMasterArrayList.add(modelVehicleMaster);
                                            loopCount++;
                                        }

                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : LVTV  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equalsIgnoreCase("IDTYPE")) {
                                    try {
                                        // Uses the same layout as LVTV: the items follow the
                                        // request type inside field 3, each with a code then a
                                        // name.
                                        String[] userIdNDetails = fieldArray[DocumentTypeDropDown.INDEX_DTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[2].split(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR);

                                        int loopCount = 0;
                                        while (loopCount < userIdNDetails.length) {
                                            String parserUserIdDetails[] = userIdNDetails[loopCount].split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

                                            String userIdCode = parserUserIdDetails[DocumentTypeDropDown.INDEX_TYPE_CODE];
                                            String userIdName = parserUserIdDetails[DocumentTypeDropDown.INDEX_TYPE_NAME];

                                            ModelDropDown modelDropDown = new ModelDropDown();
                                            modelDropDown.setDropDownCode(userIdCode);
                                            modelDropDown.setDropDownName(userIdName);
                                            modelDropDownArrayList.add(modelDropDown);
                                            loopCount++;
                                        }

                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : IDTYPE  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equals("CGDTL")) {
                                    try {
                                        // Field 4 holds the group codes. An empty value adds
                                        // nothing.
                                        String commodityGrpList = fieldArray[NonMarketCommodity.INDEX_DTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                                        if (!TextUtils.isEmpty(commodityGrpList)) {
                                            // Unlike the other lists, this one is split on
                                            // INTERNAL_PACKET_DETAILS_SEPARATOR, and each piece is
                                            // a single group code. For example, three pieces give
                                            // three ModelCommodityGroup rows whose other fields
                                            // stay unset.
                                            String[] commodityGrpDetails = commodityGrpList.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
                                            int loopCount = 0;
                                            while (loopCount < commodityGrpDetails.length) {

                                                String commodityName = commodityGrpDetails[loopCount];

                                                ModelCommodityGroup modelNonMarketCommodity = new ModelCommodityGroup();
                                                modelNonMarketCommodity.setCommodityGroupCode(commodityName);

                                                nonMarketCommodityList.add(modelNonMarketCommodity);
                                                loopCount++;
                                            }
                                        }

                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : CGDTL  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equalsIgnoreCase("VRTYMSTR")) {
                                    try {
                                        // Fields 4 to 6 give group code, variety code and variety
                                        // name. The ModelVariety constructor takes them in the
                                        // order commodity, name, code.
                                        String commodityCode = fieldArray[VARIETY.INDEX_COMMODITY_GROUP_CODE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String varietyCode = fieldArray[VARIETY.INDEX_VARIETY_CODE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String varietyName = fieldArray[VARIETY.INDEX_VARIETY_NAME].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        modelVarietyArrayList.add(new ModelVariety(
                                                commodityCode,
                                                varietyName,
                                                varietyCode));
                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : VRTYMSTR  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equalsIgnoreCase("MCMLOT")) {
                                    try {
                                        // Fields 4 to 11 are read first, and all are required. A
                                        // failure there drops the row before any preference is
                                        // touched.
                                        String MCMSeason = fieldArray[MCMLOTDETAILS.SEASON].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String Mcmmarket = fieldArray[MCMLOTDETAILS.MARKET].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String MCMBasis = fieldArray[MCMLOTDETAILS.BASIS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String MCMcommodity_code = fieldArray[MCMLOTDETAILS.COMMODITY_CODE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String MCMcommodity_group_code = fieldArray[MCMLOTDETAILS.COMMODITY_GROUP_CODE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String MCMlot_lvl_workflow = fieldArray[MCMLOTDETAILS.lot_lvl_workflow].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String MCMLOT_MARKET_TOLERANCE_LIMIT = fieldArray[MCMLOTDETAILS.LOT_MARKET_TOLERANCE_LIMIT].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String MCMNO_OF_BAG_FLAG = fieldArray[MCMLOTDETAILS.LOT_NO_OF_BAG_FLAG].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                                        AppPreferences appPreferences1 = new AppPreferences(context);
                                        // Batch size at field 15 and the variety flag at field 16
                                        // are saved before fields 14, 17, 18 and 19 are read. A
                                        // packet that stops early can still change these two
                                        // preferences without adding its lot row.
                                        appPreferences1.setBatchSize(fieldArray[15].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                                        // Only Y in either case turns the variety flag on; any
                                        // other value turns it off.
                                        if (fieldArray[16].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].equalsIgnoreCase("Y"))
                                            appPreferences1.setIsVariety(Utils.convIntToBool(1));
                                        else
                                            appPreferences1.setIsVariety(Utils.convIntToBool(0));

                                        String QRRequired = fieldArray[MCMLOTDETAILS.QRREQ].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        // Rows are matched to this device by comparing the row's
                                        // market with the stored centre ID, ignoring case. The
                                        // centre ID comes from an SD packet, so one earlier in
                                        // this response or a value kept from before.
                                        if (Mcmmarket.equalsIgnoreCase(appPreferences1.getCenterID()) && QRRequired.equalsIgnoreCase("Y"))
                                            isQRRequired = true;
                                        // Written on every row, using the flag as it stands after
                                        // this row. For example, an own-centre row with Y followed
                                        // by another centre's row leaves the preference true,
                                        // because the local flag is never reset within a call.
                                        appPreferences1.setIsQRRequired(isQRRequired);
                                        String IsQrManual = fieldArray[MCMLOTDETAILS.QRM].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String GodauninarerRequired = fieldArray[MCMLOTDETAILS.GODREQ].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String IsAadharVerificationRequired = fieldArray[MCMLOTDETAILS.ADVD].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                                        ModelMCMLotDetails modelMCMLotDetails = new ModelMCMLotDetails();
                                        modelMCMLotDetails.setMarket(Mcmmarket);
                                        modelMCMLotDetails.setSeason(MCMSeason);
                                        modelMCMLotDetails.setBasis(MCMBasis);
                                        modelMCMLotDetails.setCommodity_code(MCMcommodity_code);
                                        modelMCMLotDetails.setCommodity_group_code(MCMcommodity_group_code);
                                        modelMCMLotDetails.setLot_lvl_workflow(Utils.convStringToBoolean(MCMlot_lvl_workflow));
                                        modelMCMLotDetails.setLot_market_tolerance_limit(MCMLOT_MARKET_TOLERANCE_LIMIT);
                                        modelMCMLotDetails.setNo_of_bag_flag(MCMNO_OF_BAG_FLAG);
                                        modelMCMLotDetails.setIsAadharVerificationReq(IsAadharVerificationRequired);
                                        modelMCMLotDetails.setIsGdReq(GodauninarerRequired);
                                        modelMCMLotDetails.setIsQrReq(QRRequired);
                                        modelMCMLotDetails.setIsQrMan(IsQrManual);
                                        ModelMCMLotDetailsArrayList.add(modelMCMLotDetails);
                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : MCMLOT  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equalsIgnoreCase("ER")) {
                                    try {
                                        AppPreferences appPreferences = new AppPreferences(context);
                                        // Fields 4 to 7 give user ID, market, mill code and
                                        // warehouse code. The later fields are read by literal
                                        // position, and fields 8 to 15 are required.
                                        String userId = fieldArray[MarketMillWarehouseMap.INDEX_USER_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String market = fieldArray[MarketMillWarehouseMap.INDEX_MARKET].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String millCode = fieldArray[MarketMillWarehouseMap.INDEX_MILL_CODE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String warehouseCode = fieldArray[MarketMillWarehouseMap.INDEX_WAREHOUSE_CODE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        // Field 10 is the APMC and field 11 its location, while
                                        // fields 8 and 9 hold the APMC district code and name, so
                                        // the reads are not in field order.
                                        String apmc = fieldArray[10].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String apmcLocation = fieldArray[11].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String apmcDistrictCode = fieldArray[8].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String apmcDistrictName = fieldArray[9].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String warehouseDistrictCode = fieldArray[12].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String warehouseDistrictName = fieldArray[13].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String warehouseLocation = fieldArray[14].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String warehouseName = fieldArray[15].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String millName;
                                        try {
                                            // A packet without field 16 still yields a row, with a
                                            // fixed placeholder as the mill name.
                                            millName = fieldArray[16].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            millName = "NOT FOUND YET";
                                        }
                                        String dispatchToMillOrWarehouse;
                                        try {
                                            // A missing field 17 leaves the dispatch target empty
                                            // rather than dropping the row.
                                            dispatchToMillOrWarehouse = fieldArray[17].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            dispatchToMillOrWarehouse = "";
                                        }

                                        ModelMillWarehouseCode modelMillWarehouseCode = new ModelMillWarehouseCode();
                                        modelMillWarehouseCode.setUser_id(userId);
                                        modelMillWarehouseCode.setMarket(market);
                                        modelMillWarehouseCode.setMill_code(millCode);
                                        modelMillWarehouseCode.setWarehouse_code(warehouseCode);
                                        modelMillWarehouseCode.setApmc(apmc);
                                        modelMillWarehouseCode.setApmcLocation(apmcLocation);
                                        modelMillWarehouseCode.setApmcDistrictCode(apmcDistrictCode);
                                        modelMillWarehouseCode.setApmcDistrictName(apmcDistrictName);
                                        modelMillWarehouseCode.setWarehouseDistrictCode(warehouseDistrictCode);
                                        modelMillWarehouseCode.setWarehouseDistrictName(warehouseDistrictName);
                                        modelMillWarehouseCode.setWarehouseLocation(warehouseLocation);
                                        modelMillWarehouseCode.setWarehouseName(warehouseName);
                                        modelMillWarehouseCode.setMillName(millName);
                                        modelMillWarehouseCode.setDispatchToMillOrWarehouse(dispatchToMillOrWarehouse);
                                        modelMillWarehouseCodes.add(modelMillWarehouseCode);

                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : ER  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equals("UC")) {
                                    try {
                                        // Field 4 holds one conversion as from unit, to unit and
                                        // factor. The factor is kept as text, not parsed.
                                        String[] uomDetails = fieldArray[UOMDetails.INDEX_UOM_DTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
                                        String conversionFrom = uomDetails[UOMDetails.INDEX_CONVERSION_FROM];
                                        String conversionTo = uomDetails[UOMDetails.INDEX_CONVERSION_TO];
                                        String conversionFactor = uomDetails[UOMDetails.INDEX_CONVERSION_FACTOR];
                                        uomConversionFactorsList.add(new ModelUOMConversionFactor(conversionFrom, conversionTo, conversionFactor));
                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : UC  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equalsIgnoreCase("APDM")) {
                                    try {
                                        // Field 4 lists items separated by
                                        // INTERNAL_DETAILS_SEPARATOR, each holding district code,
                                        // district name, mandal code and mandal name. An item with
                                        // fewer than four subfields ends the loop after earlier
                                        // mandals were added.
                                        String[] districtMandalDetails = fieldArray[DistrictMandal.INDEX_DTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].split(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR);

                                        int loopCount = 0;
                                        while (loopCount < districtMandalDetails.length) {
                                            String[] mandalDetails = districtMandalDetails[loopCount].split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

                                            ModelDistrictMandal modelDistrictMandal = new ModelDistrictMandal();
                                            modelDistrictMandal.setDistrictcode(mandalDetails[DistrictMandal.INDEX_DISTRICT_CODE]);
                                            modelDistrictMandal.setDistrictname(mandalDetails[DistrictMandal.INDEX_DISTRICT_NAME]);
                                            modelDistrictMandal.setMandalcode(mandalDetails[DistrictMandal.INDEX_MANDAL_CODE]);
                                            modelDistrictMandal.setMandalname(mandalDetails[DistrictMandal.INDEX_MANDAL_NAME]);
                                            modelDistrictMandalArrayList.add(modelDistrictMandal);
                                            loopCount++;
                                        }

                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : APDM  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equalsIgnoreCase("BQF")) {
                                    try {
                                        // Fields 4 to 7 are read by literal position, and fields 8
                                        // to 10 through MarketMillWarehouseMap constants that the
                                        // ER branch also uses. All seven are required.
                                        String commodity = fieldArray[4].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String seasonId = fieldArray[5].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String multiFactor = fieldArray[6].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String hsnNumber = fieldArray[7].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String adharPaymentFlag = fieldArray[MarketMillWarehouseMap.INDEX_ADHAR_PAYMENT_FLAG].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String gunnyBagWeight = fieldArray[MarketMillWarehouseMap.INDEX_GUNNY_BAG_WEIGHT].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String state = fieldArray[MarketMillWarehouseMap.INDEX_STATE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                                        ModelCommodity modelCommodity = new ModelCommodity();
                                        modelCommodity.setCommodity(commodity);
                                        modelCommodity.setSeasonID(seasonId);
                                        // The factor is parsed into a BigDecimal, so "1.5" becomes
                                        // exactly 1.5. A non-numeric value throws
                                        // NumberFormatException and the factor row is dropped.
                                        modelCommodity.setMultiFactor(new BigDecimal(multiFactor));
                                        modelCommodity.setHsnNumber(hsnNumber);
                                        modelCommodity.setAdharPaymentFalg(Utils.convStringToBoolean(adharPaymentFlag));
                                        modelCommodity.setGunnyBagWeight(gunnyBagWeight);
                                        modelCommodity.setState(state);
                                        modelCommodities.add(modelCommodity);

                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : BQF  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equals("FVLDT")) {
                                    try {
                                        AppPreferences appPreferences = new AppPreferences(context);
                                        // Field 5 holds the registration dates separated by
                                        // INTERNAL_DETAILS_SEPARATOR: start at 0, end at 1 and
                                        // basic-modification end at 2.
                                        String nptcflvdtdtl = fieldArray[FarmerRegDates.INDEX_FVLDT_DTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String[] regModDatesDetails = nptcflvdtdtl.split(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR);
                                        // The length check does not guarantee three entries. With
                                        // only two entries, the start and end dates are saved, the
                                        // read at index 2 throws, and the bank date, image flags
                                        // and season ID of this packet are skipped.
                                        if (regModDatesDetails != null && regModDatesDetails.length > 0) {
                                            appPreferences.setFarmerRegistrationStartDate(regModDatesDetails[FarmerRegDates.INDEX_FVLDT_REG_START_DATE]);
                                            appPreferences.setFarmerRegistrationEndDate(regModDatesDetails[FarmerRegDates.INDEX_FVLDT_REG_END_DATE]);
                                            appPreferences.setFarmerRegistrationModificationEndDate(regModDatesDetails[FarmerRegDates.INDEX_FVLDT_BASIC_MODIFICATION_DATE]);
                                        }
                                        // Fields 6 to 9 give the bank modification end date, the
                                        // image flag, the profile camera flag and the season ID,
                                        // and all are required.
                                        appPreferences.setFarmerBankModificationEndDate(fieldArray[FarmerRegDates.INDEX_FVLDT_BANK_MODIFICATION_DATE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);

                                        String isImageRequired = fieldArray[FarmerRegDates.INDEX_FVLDT_IS_IMAGE_MANDATORY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String isCameraSelectionForProfile = fieldArray[FarmerRegDates.INDEX_FVLDT_PROFILE_MADNETORY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String seasonId = fieldArray[FarmerRegDates.INDEX_FVLDT_SEASONID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        appPreferences.setIsModificationImageRequired(Utils.convStringToBoolean(isImageRequired));
                                        appPreferences.setIsCameraFlagForRegistration(Utils.convStringToBoolean(isCameraSelectionForProfile));
                                        appPreferences.setSeasonId(seasonId);
                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : FVLDT  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equals("LVLDT")) {
                                    try {
                                        // Field 5 holds one row's seven values separated by
                                        // INTERNAL_DETAILS_SEPARATOR: group code, land start and
                                        // end, land modification, lot start and end, and season
                                        // ID. A value with fewer than seven entries drops the row.
                                        String ldvtdtl = fieldArray[5].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        String[] regModDatesDetails1 = ldvtdtl.split(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR);
                                        if (regModDatesDetails1 != null && regModDatesDetails1.length > 0) {
                                            ModelLandDates modelLandDates = new ModelLandDates();
                                            modelLandDates.setCommodityGroupCode(regModDatesDetails1[FarmerLandRegDates.INDEX_FLVDT_COMM_GRP_CODE]);
                                            modelLandDates.setLandRegStartDate(regModDatesDetails1[FarmerLandRegDates.INDEX_FLVDT_LAND_START_DATE]);
                                            modelLandDates.setLandRegEndDate(regModDatesDetails1[FarmerLandRegDates.INDEX_FLVDT_LAND_END_DATE]);
                                            modelLandDates.setLandModificationDate(regModDatesDetails1[FarmerLandRegDates.INDEX_FLVDT_LAND_MODIFICATION_DATE]);
                                            modelLandDates.setLotCollectionStartDate(regModDatesDetails1[FarmerLandRegDates.INDEX_FLVDT_LOT_START_DATE]);
                                            modelLandDates.setLotCollectionEndDate(regModDatesDetails1[FarmerLandRegDates.INDEX_FLVDT_LOT_END_DATE]);
                                            modelLandDates.setSeasonId(regModDatesDetails1[FarmerLandRegDates.INDEX_FLVDT_SEASON_ID]);
                                            landDateDetails.add(modelLandDates);
                                        }
                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : LVLDT  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else if (requestType.equalsIgnoreCase("CFLAG")) {

                                    try {
                                        // The outer catch covers only this constructor. Every read
                                        // below sits in the inner try, whose catch prints and
                                        // moves on, so a short CFLAG packet is never written to
                                        // Logger.
                                        AppPreferences preferences = new AppPreferences(context);

                                        // Fields 4, 5 and 6 are required. If any is absent, none
                                        // of the later settings in this packet are written, and if
                                        // field 5 or 6 is the one absent, the mill flag from field
                                        // 4 is already saved.
                                        try {
                                            preferences.setIsDispatchToMill(Utils.convStringToBoolean(fieldArray[DispatchToDetails.INDEX_IS_DISPATCH_TO_MILL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]));
                                            preferences.setIsDispatchToWarehouse(Utils.convStringToBoolean(fieldArray[DispatchToDetails.INDEX_IS_DISPATCH_TO_WAREHOUSE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]));
                                            String categoryMandatoryFlag = fieldArray[DispatchToDetails.CATEGORY_MADNETORY_FLAG].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                                            String modificationMandatoryFlag;
                                            try {
                                                // The modification flag falls back to null and the
                                                // two lot references fall back to empty strings when
                                                // their fields are absent.
                                                modificationMandatoryFlag = fieldArray[DispatchToDetails.MODIFICATION_MADNETORY_FLAG].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                modificationMandatoryFlag = null;
                                            }

                                            String lotRefNo;
                                            try {
                                                lotRefNo = fieldArray[DispatchToDetails.LOT_REF_NO].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                lotRefNo = "";
                                            }
                                            String lotRefNo_new;
                                            try {
                                                lotRefNo_new = fieldArray[DispatchToDetails.LOT_REF_NO_NEW].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                lotRefNo_new = "";
                                            }

                                            try {
                                                // Fields 11 and 12 each have their own guard, so
                                                // either can be absent without blocking the other or
                                                // the settings after them.
                                                boolean isFarmerAgeVisible = Utils.convStringToBoolean(fieldArray[11].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                                                preferences.setFarmerAgeVisibilityFlag(isFarmerAgeVisible);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            try {
                                                boolean isDispatchToWarehouseFlag = Utils.convStringToBoolean(fieldArray[12].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                                                preferences.setDispatchToMillWarehouseFlag(isDispatchToWarehouseFlag);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            // Both lot short codes are filled only when empty. An
                                            // LLN packet earlier in the response, or a value from
                                            // an earlier run, takes precedence over fields 9 and
                                            // 10.
                                            if (TextUtils.isEmpty(preferences.getLastLotShortCode())) {
                                                preferences.setLastLotShortCode(lotRefNo);
                                            }
                                            if (TextUtils.isEmpty(preferences.getLastLotShortCodeLotRef())) {
                                                preferences.setLastLotShortCodeLotRef(lotRefNo_new);
                                            }

                                            try {
                                                // Fields 13 and 14 are stored in preferences as
                                                // received, each under its own guard.
                                                String awsAccessKey = fieldArray[13].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                                preferences.setAWSAccessKey(awsAccessKey);

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                String awsSecretKey = fieldArray[14].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                                preferences.setAWSSecretKey(awsSecretKey);

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                // Fields 15 to 18 set owner MSP, scheduler time,
                                                // scheduler stopper and scheduler link, each guarded
                                                // separately. An absent field keeps the previous
                                                // stored value.
                                                String ownersMsp = fieldArray[15].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                                preferences.setOwnersMsp(ownersMsp);

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                String schedularTime = fieldArray[16].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                                preferences.setSchedularTime(schedularTime);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                boolean schedularStopper = Utils.convStringToBoolean(fieldArray[17].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                                                preferences.setSchedularStopper(schedularStopper);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                String schedularLink = fieldArray[18].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                                preferences.setSchedularLink(schedularLink);

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            // the scheduler runs only while the stopper flag is set
                                            if (preferences.getSchedularStopper() != true) {
                                                if (Scheduler.getInstance() != null) {
                                                    Scheduler.getInstance().cancelAlarmManager();
                                                }
                                            } else {
                                                Scheduler.initialize(context);
                                            }

                                            // These two flags are written after the scheduler
                                            // step. The field 6 value was read earlier, and the
                                            // field 7 value may be null when that field was
                                            // absent.
                                            preferences.setCategoryMadnetaryFlag(Utils.convStringToBoolean(categoryMandatoryFlag));
                                            preferences.setModificationMadnetaryFlag(Utils.convStringToBoolean(modificationMandatoryFlag));

                                            // Field 23 is read last, so its absence affects only
                                            // this flag and leaves the settings above in place.
                                            String isFCCrop = fieldArray[DispatchToDetails.INDEX_FCCROPFLAG].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                            preferences.setIsFcCropFlag(isFCCrop);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : CFLAG  at packet " + packetCount + " Exception" + e);
                                    }

                                } else if (requestType.equalsIgnoreCase("OSF")) {
                                    try {
                                        // Fields 4 and 5 are required. Field 6 is optional, and
                                        // fields 8, 9 and 10 are required again. If field 8 is
                                        // absent, the flags from fields 4 to 6 are already saved
                                        // while the image-capture settings keep their old values.
                                        String isLandLimitRequired = fieldArray[LandLimitDetails.INDEX_IS_LAND_LIMIT_REQUIRED].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        AppPreferences appPreferences = new AppPreferences(context);
                                        appPreferences.setIsLandLimitRequired(Utils.convStringToBoolean(isLandLimitRequired));
                                        String isROIsRequired = fieldArray[LandLimitDetails.INDEX_IS_RO_REQUIRED].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        appPreferences.setIsRORequired(Utils.convStringToBoolean(isROIsRequired));

                                        try {
                                            String DOCUMENTUPLOADAPPROVALFALG = fieldArray[LandLimitDetails.INDEX_DOCUMENT_UPLOAD_APPORVAL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                            appPreferences.setDocumentUploadApprovalFalg(DOCUMENTUPLOADAPPROVALFALG);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        String IS_LIVE_IMAGE_CAPTURE_REG = fieldArray[LandLimitDetails.LIVE_IMAGE_CAPTURE_REG].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        appPreferences.setImageCaptureReg(IS_LIVE_IMAGE_CAPTURE_REG);
                                        String IS_LIVE_IMAGE_CAPTURE_CROP = fieldArray[LandLimitDetails.LIVE_IMAGE_CAPTURE_CROP].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        appPreferences.setImageCaptureCrop(IS_LIVE_IMAGE_CAPTURE_CROP);
                                        String IS_LIVE_IMAGE_CAPTURE_PROC = fieldArray[LandLimitDetails.LIVE_IMAGE_CAPTURE_PROC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                        appPreferences.setImageCaptureProc(IS_LIVE_IMAGE_CAPTURE_PROC);

                                    } catch (Exception e) {
                                        Logger.log("MasterTxnDecoder in Rtype : OSF  at packet " + packetCount + " Exception" + e + " Response Packet" + packets[packetCount]);
                                    }
                                } else {
                                    // unknown request type: report the packet's own transaction code and status
                                    transCode = Integer.parseInt(fieldArray[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                                    packetStatus = fieldArray[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                                    // Replaces the result object, so a status set by an earlier
                                    // unrecognised packet is lost. The shared lists are attached
                                    // to the new object after this packet.
                                    modelMasterData = new ModelMasterData();
                                    modelMasterData.setTransCode(transCode);
                                    modelMasterData.setStatus(packetStatus);
                                }

                                break;

                            default:

                                // Codes other than 9001 that Utils.isErrorTC does not flag change
                                // nothing but the transaction code. An error code replaces the
                                // result with one whose status is the value of field 1.
                                if (Utils.isErrorTC(transCode)) {
                                    String errorMsg = fieldArray[INDEX_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                                    modelMasterData = new ModelMasterData();
                                    modelMasterData.setTransCode(transCode);
                                    modelMasterData.setStatus(errorMsg);
                                }

                                break;
                        }
                    }

                    // Runs after every packet, not once at the end. Because the same list objects
                    // are attached each time, whichever ModelMasterData is current when the loop
                    // ends holds the rows of all packets.
                    modelMasterData.setCommoditiesList(commoditiesList);
                    modelMasterData.setFarmersList(farmersList);
                    modelMasterData.setTransCode(transCode);
                    // Copies the static version, which may come from an earlier call when this
                    // response had no AV packet.
                    modelMasterData.setAppVersion(appVersion);
                    modelMasterData.setLocationStateList(locationStateList);
                    modelMasterData.setAssayParamsArrayList(assayParamsArrayList);
                    modelMasterData.setFarmerCategoriesList(farmerCategoriesList);
                    modelMasterData.setCaList(caList);
                    modelMasterData.setInstuemtType(instuemtTypes);
                    modelMasterData.setRejectType(rejectTypes);
                    modelMasterData.setLocationDistrictList(locationDistrictList);
                    modelMasterData.setLocationTalukaList(locationTalukaList);
                    modelMasterData.setNonMarketCommodityList(nonMarketCommodityList);
                    modelMasterData.setUomConversionFactorsList(uomConversionFactorsList);
                    modelMasterData.setLandDateDetails(landDateDetails);
                    modelMasterData.setModelMillWarehouseCodes(modelMillWarehouseCodes);
                    modelMasterData.setModelDistrictMandalArrayList(modelDistrictMandalArrayList);
                    modelMasterData.setFactorsList(modelCommodities);
                    modelMasterData.setModelEcropDetailsArrayList(modelEcropDetailsArrayList);
                    modelMasterData.setModelUnifedCommodityArrayList(modelUnifedCommodityArrayList);
                    modelMasterData.setVehicleList(modelVehicleMasterArrayList);
                    modelMasterData.setModelMCMLotDetailsArrayList(ModelMCMLotDetailsArrayList);
                    modelMasterData.setModelDropDownArrayList(modelDropDownArrayList);
                    modelMasterData.setModelVarietyArrayList(modelVarietyArrayList);
                    modelMasterData.setModelGunnyBagTypeArrayList(modelGunnyBagDepositArrayList);
                    modelMasterData.setDispatchParamArrayList(dispatchParamsArrayList);
                    modelMasterData.setMarketWhMapArrayList(modelMarketWhMapArrayList);
                    modelMasterData.setMarketMillMapArrayList(modelMarketMillMapArrayList);
                    modelMasterData.setHolidayList(holidayList);
                    modelMasterData.setGodownCenterList(modelCenterGodownMasterList);
                }
            }

        } catch (Exception e) {
            // Logs the input after Utils.encodePackets and then the exception. Any lists and
            // status gathered so far are dropped in favour of a fixed incorrect-response result.
            Logger.log(Utils.encodePackets(encodedData));
            Logger.log(e);
            modelMasterData = new ModelMasterData();
            modelMasterData.setTransCode(Constants.ErrorCode.INCORRECT_RESPONSE);
            modelMasterData.setStatus("Incorrect Response. Please try again.");
        }


        return modelMasterData;
    }

    /**
     * Header positions shared by every packet: field 0 holds the transaction code and field 1 the
     * status.
     */
    private final static int INDEX_TC = 0;
    private final static int INDEX_STATUS = 1;
    /**
     * Every field splits into key and value, and the value always sits at index 1 of that split.
     */
    private static final int INDEX_OBJECT_VALUE = 1;
    /**
     * Field 2 carries a sequence reference and field 3 the request type that selects the branch.
     */
    private static final int INDEX_SEQ_VALUE = 2;
    private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;
    private static final int INDEX_RTYPE = 3;
    private static final int INDEX_NOP_VALUE = 1;


    /**
     * Field positions of a VRTYMSTR packet: group code, variety code and variety name at fields 4
     * to 6.
     */
    private interface VARIETY{
        public final static int INDEX_COMMODITY_GROUP_CODE=4;
        public final static int INDEX_VARIETY_CODE=5;
        public final static int INDEX_VARIETY_NAME=6;
    }

    /**
     * Field positions read from an MCMLOT packet. Batch size at field 15 and the variety flag at
     * field 16 are read by literal index, not through this interface.
     */
    private interface MCMLOTDETAILS {
        public final static int MARKET = 4;
        public final static int SEASON = 5;
        public final static int BASIS = 6;
        public final static int COMMODITY_CODE = 7;
        public final static int COMMODITY_GROUP_CODE = 8;
        public final static int lot_lvl_workflow = 9;
        public final static int LOT_MARKET_TOLERANCE_LIMIT = 10;
        public final static int LOT_NO_OF_BAG_FLAG = 11;
        public static final int QRREQ = 14;
        public static final int GODREQ = 17;
        public static final int ADVD = 18;
        public static final int QRM = 19;
    }

    /**
     * Field positions of an MF packet. The values are declared out of order, but they cover fields
     * 4 to 10 with no gaps.
     */
    private interface MFDtl {
        public final static int INDEX_PSS_PSF = 4;

        public final static int INDEX_AGENCY_CODE = 7;
        public final static int INDEX_AGENCY_NAME = 8;
        public final static int INDEX_IS_PARTIAL_DISPATCH = 9;
        public final static int INDEX_CROP = 10;
        public final static int INDEX_REFERENCE_NO_F = 5;
        public final static int INDEX_VIEW_REQ_FLAG = 6;

    }

    /**
     * Mixes two levels: INDEX_RT_DTL is a packet field, while code and type are positions inside
     * each list item.
     */
    private interface rtDtl {
        public final static int INDEX_RT_CODE = 0;
        public final static int INDEX_RT_TYPE = 1;
        public final static int INDEX_RT_DTL = 4;
    }

    /**
     * Field 4 is the packet field; ID and name are positions inside its value.
     */
    private interface CADtl {
        public final static int INDEX_CA_ID = 0;
        public final static int INDEX_CA_NAME = 1;
        public final static int INDEX_DTL = 4;
    }

    /**
     * Field 4 is the packet field. From, to and factor are positions 0 to 2 inside its value.
     */
    private interface UOMDetails {
        public final static int INDEX_CONVERSION_FROM = 0;
        public final static int INDEX_CONVERSION_TO = 1;
        public final static int INDEX_CONVERSION_FACTOR = 2;
        public final static int INDEX_UOM_DTL = 4;
    }

    /**
     * Field positions of an OSF packet. Field 7 has no constant, so the three image-capture flags
     * start at field 8.
     */
    private interface LandLimitDetails {
        public final static int INDEX_IS_LAND_LIMIT_REQUIRED = 4;
        public final static int INDEX_IS_RO_REQUIRED = 5;
        public final static int INDEX_DOCUMENT_UPLOAD_APPORVAL = 6;
        public static final int LIVE_IMAGE_CAPTURE_REG = 8;
        public static final int LIVE_IMAGE_CAPTURE_CROP = 9;
        public static final int LIVE_IMAGE_CAPTURE_PROC = 10;
    }

    /**
     * Field positions of a CFLAG packet. Fields 11 to 18 are read by literal index in that branch
     * instead of through this interface.
     */
    private interface DispatchToDetails {
        public final static int INDEX_IS_DISPATCH_TO_MILL = 4;
        public final static int INDEX_IS_DISPATCH_TO_WAREHOUSE = 5;
        public final static int LOT_REF_NO = 9;
        public final static int CATEGORY_MADNETORY_FLAG = 6;
        public final static int MODIFICATION_MADNETORY_FLAG = 7;
        public final static int LOT_REF_NO_NEW = 10;
        public final static int INDEX_FCCROPFLAG = 23;
        public final static int INDEX_ISGDRQ = 24;
    }

    /**
     * The first three constants are positions inside the field 5 value. The rest are packet field
     * positions, so index 2 and field 5 here belong to different levels.
     */
    private interface FarmerRegDates {
        public final static int INDEX_FVLDT_REG_START_DATE = 0;
        public final static int INDEX_FVLDT_REG_END_DATE = 1;
        public final static int INDEX_FVLDT_BASIC_MODIFICATION_DATE = 2;
        public static final int INDEX_FVLDT_DTL = 5;

        public static final int INDEX_FVLDT_BANK_MODIFICATION_DATE = 6;

        public static final int INDEX_FVLDT_IS_IMAGE_MANDATORY = 7;
        public static final int INDEX_FVLDT_PROFILE_MADNETORY = 8;
        public static final int INDEX_FVLDT_SEASONID = 9;

    }

    /**
     * Positions 0 to 6 inside the field 5 value of an LVLDT packet. The branch reads field 5 by a
     * literal index rather than through INDEX_FLVDT_DTL.
     */
    private interface FarmerLandRegDates {
        public final static int INDEX_FLVDT_COMM_GRP_CODE = 0;
        public final static int INDEX_FLVDT_LAND_START_DATE = 1;
        public final static int INDEX_FLVDT_LAND_END_DATE = 2;
        public final static int INDEX_FLVDT_LAND_MODIFICATION_DATE = 3;
        public final static int INDEX_FLVDT_LOT_START_DATE = 4;
        public final static int INDEX_FLVDT_LOT_END_DATE = 5;
        public final static int INDEX_FLVDT_SEASON_ID = 6;
        public static final int INDEX_FLVDT_DTL = 5;
    }

    /**
     * Field 4 holds the list. The other four constants are positions inside each district and
     * mandal item.
     */
    private interface DistrictMandal {
        public final static int INDEX_DISTRICT_CODE = 0;
        public final static int INDEX_DISTRICT_NAME = 1;
        public final static int INDEX_MANDAL_CODE = 2;
        public final static int INDEX_MANDAL_NAME = 3;
        public final static int INDEX_DTL = 4;
    }

    /**
     * Positions inside each instrument-type item; the list itself is read from field 4 by literal
     * index.
     */
    private interface InstumentType {

        public final static int INDEX_INSTUMENT_CODE = 0;
        public final static int INDEX_INSTUMENT_NAME = 1;
    }

    /**
     * Field 4 holds the category list, and code and name are positions inside each item.
     */
    private interface FarmerCategory {

        public final static int INDEX_CATEGORY_CODE = 0;
        public final static int INDEX_CATEGORY_NAME = 1;
        public final static int INDEX_DTL = 4;
    }

    /**
     * Field positions 4 to 9 that the MCM branch reads for one e-crop row.
     */
    private interface ECROP_Details {

        public final static int INDEX_SEASON_ID = 4;
        public final static int INDEX_MARKET = 5;
        public final static int INDEX_CENTER_COMMODITY_GROUP_CODE = 6;
        public final static int INDEX_BS = 7;
        public final static int INDEX_E_CROP = 8;
        public final static int INDEX_E_CROP_NORMAL_LAND = 9;
        public final static int INDEX_NEW_LOT_COLLECCTION = 10;
    }

    /**
     * Field positions 4 to 6 of a UCDTL packet.
     */
    private interface UCDTL_Details {

        public final static int INDEX_COMMODTIY_CODE = 4;
        public final static int INDEX_GROUP_CODE = 5;
        public final static int INDEX_COMMODITY_IS_MOCK = 6;
    }

    /**
     * Field positions of an AP packet. The commodity at field 4 comes before the parameter code at
     * field 5, although it is declared last.
     */
    private interface AssayParam {

        public final static int INDEX_DTL_PARAMS = 5;
        public final static int INDEX_DTL_PARAMS_TYPES = 6;
        public final static int INDEX_DTL_PARAMS_RANGES = 7;
        public final static int INDEX_DTL_COMMODITY = 4;
    }

    /**
     * The last lot number sits at field 4.
     */
    private interface LastLotNumber {

        public final static int INDEX_DTL = 4;
    }

    /**
     * The group code list sits at field 4.
     */
    private interface NonMarketCommodity {

        public final static int INDEX_DTL = 4;
    }

    /**
     * INDEX_DTL equals INDEX_RTYPE: the LVTV and IDTYPE lists share field 3 with the request type.
     * Code and name are positions inside each item.
     */
    private interface DocumentTypeDropDown {

        public final static int INDEX_TYPE_CODE = 0;
        public final static int INDEX_TYPE_NAME = 1;
        public final static int INDEX_DTL = 3;
    }

    /**
     * Field positions of a DT packet. Only INDEX_DTL_DIST_CODE and INDEX_DTL_DIST are positions
     * inside the field 5 value.
     */
    private interface LocationDistrictDetails {
        public final static int INDEX_DTL = 5;
        public final static int INDEX_DTL_DIST = 1;
        public final static int INDEX_DTL_DIST_CODE = 0;
        public final static int INDEX_HASHKEY = 6;
        public final static int INDEX_NOR = 8;
        public final static int INDEX_STATE_CODE = 4;
        public final static int INDEX_UOMK = 7;
    }

    /**
     * Positions read by the TL branch: state at 4, district at 5 and the detail at 6, whose code,
     * name and pincode sit at positions 0 to 2. The hash key is at 7 and the count at 8.
     */
    private interface LocationDetails {
        public final static int INDEX_DIST_CODE = 5;
        public final static int INDEX_STATENAME = 5;
        public final static int INDEX_STATE_CODE = 4;
        public final static int INDEX_ST_HASH_KEY = 6;
        public final static int INDEX_NOR = 7;
        public final static int INDEX_TL_HASHKEY = 7;
        public final static int INDEX_TL_NOR = 8;

        public final static int INDEX_DTL_TL = 6;

        public final static int INDEX_DTL_TL_TALUKA_CODE = 0;
        public final static int INDEX_DTL_TL_TALUKA = 1;
        public final static int INDEX_DTL_TL_PINCODE = 2;
    }

    /**
     * INDEX_DTL is the packet field, while role, state, district and taluka are positions inside
     * its value. So the district's 4 and the field's 4 refer to different levels.
     */
    private interface UserRoleDetails {
        public final static int INDEX_ROLE = 0;
        public final static int INDEX_DTL = 4;
        public static final int INDEX_STATE = 2;
        public static final int INDEX_DIST = 4;
        public static final int INDEX_TALUKA = 6;


    }

    /**
     * INDEX_DTL is the packet field, and centre and society are entries of its value. Code, name,
     * location and the rest are subfield positions inside an entry, so INDEX_DTL_LONGITUDE and
     * INDEX_DTL share the number 4 at different levels.
     */
    private interface UserDetails {
        public final static int INDEX_DTL_CENTER = 0;
        public final static int INDEX_DTL_SOCIETY = 1;
        public final static int INDEX_DTL_NAME = 1;
        public final static int INDEX_DTL_CODE = 0;
        public final static int INDEX_DTL = 4;
        public static final int INDEX_DTL_LOCATION = 2;
        public static final int INDEX_DTL_LATITUDE = 3;
        public static final int INDEX_DTL_LONGITUDE = 4;
        public static final int INDEX_DTL_AGENCY = 7;
        public static final int INDEX_DTL_DISTRICT = 5;
    }

    /**
     * Field 4 holds the bucket list. Main bucket and detail bucket name are positions inside each
     * item.
     */
    private interface FarmerImageBucketDetails {
        public final static int INDEX_IMAGE_TYPE = 0;
        public final static int INDEX_BUCKET = 1;
        public final static int INDEX_DTL = 4;
        public final static int INDEX_MAIN_BUCKET = 0;
        public final static int INDEX_DETAIL_BUCKET_NAME = 1;
    }

    /**
     * Shared by two layouts: ER reads fields 4 to 7 through the first four constants, and BQF
     * reads fields 8 to 10 through the last three.
     */
    private interface MarketMillWarehouseMap {
        public final static int INDEX_USER_ID = 4;
        public final static int INDEX_MARKET = 5;
        public final static int INDEX_MILL_CODE = 6;
        public static final int INDEX_WAREHOUSE_CODE = 7;
        public static final int INDEX_ADHAR_PAYMENT_FLAG = 8;
        public static final int INDEX_GUNNY_BAG_WEIGHT = 9;
        public static final int INDEX_STATE = 10;
    }

    /**
     * Constants 4 to 13 are PC packet fields. The INDEX_DTL_* constants are positions inside each
     * pack level of field 6. The three limit constants are positions inside the field 12 value,
     * with the commodity limit first, then the daily limit, then the total limit.
     */
    private interface PcDtl {
        public final static int INDEX_PC = 4;
        public final static int INDEX_COM = 5;
        public final static int INDEX_DTL = 6;
        public final static int INDEX_DTL_PACK_VALUE = 3;
        public final static int INDEX_DTL_IS_DEFAULT = 1;
        public static final int INDEX_DTL_PACK_TYPE = 0;
        public static final int INDEX_DTL_ISAGRO = 2;
        public static final int INDEX_COM_RATE = 7;
        public static final int INDEX_COM_RATE_START_TIME = 8;
        public static final int INDEX_COM_RATE_END_TIME = 9;
        public static final int INDEX_COM_IS_ACTIVE = 13;
        public static final int INDEX_COM_UOM = 10;
        public static final int INDEX_COM_ASSAYING_REQUIRED = 11;
        public static final int INDEX_UTILLIM = 12;
        public final static int INDEX_DAILYLIM = 1;
        public final static int INDEX_COMMLIM = 0;
        public final static int INDEX_TOTLIM = 2;

    }

    /**
     * Field positions of an AV packet: app version at 4, instance ID at 5 and state code at 6.
     */
    private interface AvDtl {
        public final static int INDEX_APP_VERSION = 4;
        public final static int INDEX_INID = 5;
        public final static int INDEX_STATE = 6;
    }

    /**
     * Field 4 holds the bag list. Code and type are positions inside each bag item.
     */
    private interface BAGTYPE {

        public final static int INDEX_BAG_CODE = 0;
        public final static int INDEX_BAG_TYPE = 1;
        public final static int INDEX_DTL = 4;

    }

}
