package com.fenvivio.msp.pc.parser.decoder;

/**
 * The nested interfaces hold index and flag constants for the fields of the
 * downloaded records.
 */
public class DownloadTxnDataDecoder {

    public interface LandYieldDetails {
        int INDEX_TC = 0;
        int INDEX_YIELD_LIMIT = 1;
        /**
         * Shares 0 with INDEX_TC, so both read the same element of one array.
         */
        int INDEX_COMMODITY = 0;
        int INDEX_SEASON_ID = 2;
        int INDEX_IMAGE_DETAILS = 3;
        int INDEX_YIELD_DTL = 4;
        int INDEX_FARMER_TAC_ID = 5;
        int INDEX_MODIFIED_DATE = 6;
        int INDEX_YIELD_DTL_MAIN = 7;
    }

    public interface DispatchAssaying {
        int INDEX_TC = 0;
        int INDEX_DID = 4;
        int INDEX_KEYS = 5;
        int INDEX_VALUES = 6;
        int INDEX_AO = 7;
        int INDEX_DCODE = 8;
        int INDEX_SDATE = 9;
    }

    public interface RejectionList {
        /**
         * INDEX_RID and INDEX_LOT_ID are both 5.
         */
        int INDEX_RID = 5;
        int INDEX_LOT_ID = 5;
        int INDEX_DISPATCH_ID = 4;
        int INDEX_REJ_DTL = 6;
        int INDEX_SYNC_DATE = 7;
    }

    /**
     * Keeps the RejectionList values for 4 to 7 and adds fields at 1 to 3. INDEX_REMARK and
     * INDEX_DISPATCH_ID are both 4.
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

    public interface FarmerPendingDetails {
        int INDEX_FULL_NAME = 0;
        int INDEX_GENDER = 1;
        int INDEX_FARMER_ID_PROOF_TYPE = 2;
        int INDEX_FARMER_ID_PROOF_NUMBER = 3;
        /**
         * INDEX_FDETAILS and INDEX_DISTRICT are both 4, and further pairs share 7, 8 and 17. Read
         * from one array, each pair returns the same element, so any change to one value must be
         * checked against every use of the other.
         */
        int INDEX_FDETAILS = 4;
        int INDEX_DISTRICT = 4;
        int INDEX_TALUKA = 5;
        int INDEX_FATHER_NAME = 6;
        /**
         * Sync date is 7 here but 8 in FarmerDetails. NOR (8 against 9) and the encrypted ID
         * number (28 against 31) also differ, so pending and non-pending farmer constants are not
         * interchangeable.
         */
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
        /**
         * Index 28 is the highest here, so a record read with this layout needs at least 29
         * elements. Positions 21 and 24 to 27 have no constant.
         */
        int INDEX_FARMER_ID_NUMBER_ENCRYPT = 28;
    }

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

    public interface LandPendingDetails {
        int INDEX_SURVEY_NO = 0;
        int INDEX_LAND_TYPE = 1;
        int INDEX_AREA = 2;
        int INDEX_COMMODITY = 3;
        /**
         * LDETAILS is 4 here but 6 in FarmerLandDetails, and the fields from 17 on sit elsewhere
         * (ECROP is 20 here, 17 there). Use only the constants of the matching layout.
         */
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

    public interface BankPendingDetails {
        int INDEX_ACC_NAME = 0;
        int INDEX_ACC_NO = 1;
        int INDEX_IFSC = 2;
        int INDEX_BANK_NAME = 3;
        int INDEX_BRANCH = 4;
        int INDEX_STATUS = 5;
        /**
         * Same index as INDEX_STATUS.
         */
        int INDEX_BDETAILS = 5;
        int INDEX_BANK_IMAGE_DATA = 6;
    }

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
     * The first named field is at 4, so slots 0 to 3 have no constant. The same holds for
     * InventoryDetails, DispatchSummary and LotDetails.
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

    private interface InventoryDetails {
        int INDEX_PC = 4;
        int INDEX_COMMODITY = 5;
        int INDEX_QTY = 6;
        int INDEX_SEASON = 7;
        int INDEX_NOR = 8;
    }

    private interface DispatchDetails {
        int INDEX_DID = 4;
        int INDEX_DTYPE = 5;
        /**
         * Values are not declared in numeric order: INID is 3, ahead of DID at 4, and 20 to 23
         * follow in mixed order. Check the values, not the declaration order, when looking for
         * gaps or clashes.
         */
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
     * Declared out of numeric order. The highest index is INDEX_NOR at 24, so a record needs at
     * least 25 elements, and slots 0 to 3 have no constant.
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
        /**
         * Index 43 is the highest in this layout, so a lot record needs at least 44 elements.
         * Positions 36 and 38 to 41 have no constant.
         */
        int INDEX_DISPATCH_FROM = 43;
    }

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

    private interface CommodityDetails {
        int INDEX_COMMODITY = 0;
        int INDEX_AREA = 1;
        int INDEX_RID = 2;
        int INDEX_STATUS = 3;
        /**
         * INDEX_CDETAILS is 7, past the last commodity field at 3. Positions 4 to 6 have no
         * constant.
         */
        int INDEX_CDETAILS = 7;
    }

    /**
     * Only "Y" is defined. Under String.equals, any other value, including lowercase "y", does not
     * match this constant.
     */
    public interface IS_FOREST_LAND_FLAGS {
        String YES = "Y";
    }
}
