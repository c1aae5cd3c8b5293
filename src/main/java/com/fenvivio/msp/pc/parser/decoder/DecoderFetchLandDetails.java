/*
 * Decodes a land-details response into a list of ModelLandDetails. The text before the first
 * MAIN_PACKET_END_END is split into packets at MAIN_PACKET_END, and every packet is handled in
 * turn, so one response can add items from several packets. A packet with transaction code 9064
 * carries a detail field. That field holds records separated by INTERNAL_DETAILS_SEPARATOR, each
 * with 20 columns separated by INTERNAL_PACKET_DETAILS_SEPARATOR and placed by the DTL positions,
 * and each record becomes one item. Any other code adds a single item carrying the code and the
 * field 1 value as its message. A failure anywhere appends an INCORRECT_RESPONSE item after
 * whatever items were already added.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;
import android.text.TextUtils;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_VALUE_SEPARATOR;

public class DecoderFetchLandDetails {
    private static final int INDEX_TC = 0;

    private static final int INDEX_STATUS = 1;
    /**
     * This is the value slot of a name/value pair after splitting at MAIN_VALUE_SEPARATOR, not a
     * field position, even though it shares the value 1 with INDEX_STATUS.
     */
    private static final int INDEX_OBJECT_VALUE = 1;

    /**
     * These are the positions of the record count, set count and detail fields in a 9064 packet.
     */
    private static final int INDEX_NOR_VALUE = 2;
    private static final int INDEX_SEQ_VALUE = 3;
    private static final int INDEX_DTL = 4;

    /**
     * A null response fails inside the try, so it gives a one-item list marked INCORRECT_RESPONSE
     * rather than an exception.
     */
    public static ArrayList<ModelLandDetails> decodeResponse(Context context, String response) {
        ArrayList<ModelLandDetails> arrModelLandDetailss = new ArrayList<>();

        try {

            String temp[] = null;
            String tempValues[] = null;
            String temp1[] = null;


            // The response is not trimmed here. Only the text before the first MAIN_PACKET_END_END
            // is kept. A response made only of end markers gives an empty array, so temp stays
            // null and an empty list is returned.
            temp1 = response.split("\\" + MAIN_PACKET_END_END);
            if (temp1.length > 0) {
                temp = temp1[0].split("\\" + MAIN_PACKET_END);
            }

            if (temp != null) {
                int size = temp.length;
                // Each packet appends to the same list. For example, a 9064 packet with three
                // records followed by an error packet yields four items.
                for (int i = 0; i < size; i++) {
                    tempValues = temp[i].split("\\" + MAIN_PACKET_SEPARATOR);
                    if (tempValues != null) {
                        int tc = Integer.parseInt(tempValues[INDEX_TC].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                        if (tc == 9064) {
                            String noOfRecords = tempValues[INDEX_NOR_VALUE].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            String numberOfSets = tempValues[INDEX_SEQ_VALUE].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            String sets = tempValues[INDEX_DTL].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            // The separator is passed to split as a regex as it stands, without
                            // the escape used for the packet markers. Each element is one land
                            // record.
                            String[] arrSets = sets.split(INTERNAL_DETAILS_SEPARATOR);
                            for (String set : arrSets) {
                                // A limit of -1 keeps trailing empty strings, so a record whose
                                // last columns are empty still yields all 20 entries for the
                                // index reads below.
                                String[] arr = set.split(INTERNAL_PACKET_DETAILS_SEPARATOR, -1);
                                // A record with fewer than 20 columns throws
                                // ArrayIndexOutOfBoundsException on these reads, which ends the
                                // whole decode in the catch.
                                String farmerTacID = arr[DTL.INDEX_FARMER_TAC_ID];
                                String farmerName = arr[DTL.INDEX_FARMER_NAME];
                                String commodityCode = arr[DTL.INDEX_COMMODITY_CODE];
                                String stateCode = arr[DTL.INDEX_STATE_CODE];
                                String districtCode = arr[DTL.INDEX_DISTRICT_CODE];
                                String talukaCode = arr[DTL.INDEX_TALUKA_CODE];
                                String surveyNumber = arr[DTL.INDEX_SURVEY_NUMBER];
                                String acre = arr[DTL.INDEX_ACRE];
                                String unit = arr[DTL.INDEX_UNIT];
                                String ownerType = arr[DTL.INDEX_OWNER_TYPE];
                                String ownerName = arr[DTL.INDEX_OWNER_NAME];
                                String ownerContact = arr[DTL.INDEX_OWNER_CONTACT];
                                String seasonId = arr[DTL.INDEX_SEASON_ID];
                                String khataNumber = arr[DTL.INDEX_KHATA_NO];



                                String totalAcre = arr[DTL.INDEX_TOTAL_ACRE];
                                String usedAcre = arr[DTL.INDEX_USED_ACRE];
                                String villageCode = arr[DTL.INDEX_VILLAGE_CODE];
                                String villageName = arr[DTL.INDEX_VILLAGE_NAME];
                                String khataType = arr[DTL.INDEX_KHATA_TYPE];
                                String khataDesc = arr[DTL.INDEX_KHATA_DESC];


                                // Create model object here.
                                ModelLandDetails item = new ModelLandDetails();
                                item.setTranscode(tc);
                                item.setFarmerName(farmerName);
                                item.setCommodity(commodityCode);
                                item.setState(stateCode);
                                item.setDistrict(districtCode);
                                item.setTaluka(talukaCode);
                                item.setSurveyNo(surveyNumber);
                                // The acre column must parse as a double. An empty or non-numeric
                                // value throws NumberFormatException, which drops this record and
                                // all later ones and appends the INCORRECT_RESPONSE item.
                                item.setArea(Double.parseDouble(acre));
                                item.setUnit(unit);
                                // Only O, in either case, counts as owned. Any other value, an
                                // empty column included, is stored as Leased for both land type
                                // and owner type.
                                if (ownerType.equalsIgnoreCase("O")) {
                                    item.setLandType("Owned");
                                    item.setOwnerType("Owned");
                                } else {
                                    item.setLandType("Leased");
                                    item.setOwnerType("Leased");
                                }
                                item.setOwnerName(ownerName);
                                item.setOwnerContact(ownerContact);
                                // The owner contact is also stored as the mobile number.
                                item.setMobileNo(ownerContact);
                                item.setSeasonId(seasonId);
                                if (!TextUtils.isEmpty(khataNumber)) {
                                    item.setKhatano(khataNumber);
                                }
                                // Every record from this response is flagged as e-crop land and
                                // not as normal land.
                                item.setE_crop(true);
                                item.setE_crop_normal_land(false);

                                // Total and used acre stay strings, unlike the area, which is
                                // parsed.
                                item.setTotal_acre(totalAcre);
                                item.setUsed_acre(usedAcre);
                                item.setVillageCode(villageCode);
                                item.setVillageName(villageName);
                                item.setKhata_type(khataType);
                                item.setKhata_desc(khataDesc);
                                item.setKhatano(khataNumber);

                                arrModelLandDetailss.add(item);
                            }

                        } else if (Utils.isErrorTC(tc)) {
                            // For error codes the item holds only the code and the field 1 value
                            // as its message.
                            String status = tempValues[INDEX_STATUS].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            ModelLandDetails item = new ModelLandDetails();
                            item.setTranscode(tc);
                            item.setErrorMessage(status);
                            arrModelLandDetailss.add(item);
                        } else {
                            // Codes that are neither 9064 nor an error are still reported as one
                            // item, with the code and the field 1 value as its message.
                            int tcode = Integer.parseInt(tempValues[INDEX_TC].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                            String status = tempValues[INDEX_STATUS].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            ModelLandDetails item = new ModelLandDetails();
                            item.setTranscode(tcode);
                            item.setErrorMessage(status);
                            arrModelLandDetailss.add(item);
                        }
                    }
                }
            }

        } catch (Exception e) {
            Logger.log(Utils.encodePackets(response));
            Logger.log(e);

            // The error item is appended after any records already added, so the list can hold
            // valid items followed by this one.
            ModelLandDetails modelLandDetails = new ModelLandDetails();
            modelLandDetails.setTranscode(Constants.ErrorCode.INCORRECT_RESPONSE);
            modelLandDetails.setErrorMessage("Incorrect Response. Please try again.");
            arrModelLandDetailss.add(modelLandDetails);
        }

        return arrModelLandDetailss;
    }

    /**
     * These are the column positions within one land record after splitting at
     * INTERNAL_PACKET_DETAILS_SEPARATOR: 20 columns, numbered 0 to 19.
     */
    private interface DTL {
        int INDEX_FARMER_TAC_ID = 0;
        int INDEX_FARMER_NAME = 1;
        int INDEX_COMMODITY_CODE = 2;
        int INDEX_STATE_CODE = 3;
        int INDEX_DISTRICT_CODE = 4;
        int INDEX_TALUKA_CODE = 5;
        int INDEX_SURVEY_NUMBER = 6;
        int INDEX_ACRE = 7;
        int INDEX_UNIT = 8;
        int INDEX_OWNER_TYPE = 9;
        int INDEX_OWNER_NAME = 10;
        int INDEX_OWNER_CONTACT = 11;
        int INDEX_SEASON_ID = 12;
        int INDEX_KHATA_NO = 13;

        int INDEX_TOTAL_ACRE = 14;
        int INDEX_USED_ACRE = 15;
        int INDEX_VILLAGE_CODE = 16;
        int INDEX_VILLAGE_NAME = 17;
        int INDEX_KHATA_TYPE = 18;
        int INDEX_KHATA_DESC = 19;
    }
}
