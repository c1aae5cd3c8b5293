/*
 * Defines the string identifiers for tables and their columns as compile-time constants. Each
 * nested interface stands for one table: its TABLE_NAME holds the table string and its other
 * members hold that table's column strings. The one exception is MasterData, which only groups
 * further interfaces of the same kind. There is no state, no method and no call order, so callers
 * read values directly, for example DatabaseTableHelper.Lot_Master.STATUS, which is "STTS". The
 * same constant name often holds different strings in different interfaces, so a caller must
 * qualify by the interface that matches the table it uses.
 */
package com.fenvivio.msp.pc.database;

/**
 * Works only as a namespace. Interfaces nested in a class are implicitly static, and interface
 * fields are implicitly public, static and final. Every String here is therefore a compile-time
 * constant that javac copies into each class that reads it, so a changed value reaches a caller
 * only after that caller is recompiled too. A class that implements one of these interfaces can
 * also use its constants without qualification.
 */
public class DatabaseTableHelper {

    /**
     * The table string "LotQRCodeDetails" differs from the interface name, so code that builds
     * statements must use TABLE_NAME rather than the interface name. Each row's columns tie a
     * scanned QR code to a user, a dispatch, a lot reference and a farmer.
     */
    public interface LotDispatchQRCodeDetails{
        String TABLE_NAME                   = "LotQRCodeDetails";
        String USER_ID                      = "userId";
        String DISPATCH_ID                  = "dispatch_id";
        /**
         * The string "lot_ref_no" is also declared separately in QRCodeDetails and
         * NewLotCollectionDetails. Editing one of the three declarations leaves the other two
         * unchanged.
         */
        String LOT_REF_NO                   = "lot_ref_no";
        String FARMER_ID                    = "farmer_id";
        String QR_CODE                      = "qr_code";
        /**
         * This QRDATE holds "bag_scanned_on", while QRCodeDetails.QRDATE holds "qrDate". Picking
         * the constant through the wrong interface silently names a column of the other table.
         */
        String QRDATE                       = "bag_scanned_on";
    }

    /**
     * Per-code record with farmer, commodity, season, market, bag count and status columns. Its
     * sync flag is "is_sync", whereas other tables use "IsSynced" or "SyncStatus", so each table's
     * own constant must be used when marking rows as synced.
     */
    public interface QRCodeDetails{
        String TABLE_NAME             = "QRCodeDetails";
        String QR_STRING              = "qr_string";
        String FARMER_TAC             = "farmer_tac";
        String QRTYPE                 = "qrType";
        String COMMODITY              = "commodity";
        /**
         * The constant is spelled SERAILNO while its string is "serialNo". Searches for uses
         * should go by the constant name, and the stored string should not be retyped by hand.
         */
        String SERAILNO               = "serialNo";
        String NOOFBAGS               = "noOfBags";
        String IS_SYNC                = "is_sync";
        String QRDATE                 = "qrDate";
        String CREATEDBY              = "createdBy";
        String SEASON                 = "season";
        String MARKET                 = "market";
        String REMARK                 = "remark";
        String STATUS                 = "status";
        String LOT_REF_NO             = "lot_ref_no";
    }

    /**
     * Varieties are listed per commodity group through "CommodityGroupCode", a string whose case
     * differs from MCMLotDetails' "commodity_group_code" and CommodityGroup's
     * "COMMODITY_GROUP_CODE".
     */
    public interface VarietyMaster{
        String TABLE_NAME             = "VarietyMaster";
        String COMMODITY_GROUP_CODE   = "CommodityGroupCode";
        String VARIETY_CODE           = "VarietyCode";
        String VARIETY_NAME           = "VarietyName";
    }

    /**
     * Two-column lookup that pairs a bag code with its bag type. The strings are "BagCode" and
     * "BagType".
     */
    public interface GunnyBagMaster{
        String TABLE_NAME             = "GunnyBagMaster";
        String BAG_CODE               = "BagCode";
        String BAG_TYPE               = "BagType";
    }

    /**
     * Scheduling rows are keyed by farmer and scheduling center. The SCHEDULIED_* constant names
     * carry an extra letter that their strings "ScheduledDate" and "ScheduledStatus" do not, so
     * the stored names cannot be guessed from the constants.
     */
    public interface SchedulingDetails{
        String TABLE_NAME             = "SchedulingDetails";
        String FARMER_TAC_ID          = "FarmerTacId";
        String SCHEDULING_CENTER_CODE = "SchedulingCenterCode";
        String SCHEDULIED_DATE        = "ScheduledDate";
        String SCHEDULIED_STATUS      = "ScheduledStatus";
        String COMMODITY_CODE         = "CommodityCode";
        String FARMER_NAME            = "FarmerName";
        String SEASON_ID              = "SeasonId";
    }

    /**
     * Holds name, value and type strings for status entries. Other tables keep status in columns
     * named "status", "Status" or "STTS", none of which reference this table through a shared
     * constant.
     */
    public interface StatusMaster{
        String TABLE_NAME             = "StatusMaster";
        String STATUS_NAME            = "StatusName";
        String STATUS_VALUE           = "StatusValue";
        String STATUS_TYPE            = "StatusType";
    }

    /**
     * Unlike most interfaces here, each column constant equals its own string, for example
     * SEASON_ID is "SEASON_ID". The market code and its description are kept per season.
     */
    public interface CenterGodownMaster{
        String TABLE_NAME  = "CenterGodownMaster";

        String SEASON_ID = "SEASON_ID";
        String MARKET_CODE = "MARKET_CODE";
        String MARKET_DESC = "MARKET_DESC";
    }

    /**
     * The constants HOLIDAY_DATE and HOLIDAY_DESC hold the short strings "DATE" and "DESC". Any
     * statement that names these columns gets exactly those words.
     */
    public interface HolidayMaster{
        String TABLE_NAME = "HolidayMaster";
        String HOLIDAY_DATE = "DATE";
        String HOLIDAY_DESC = "DESC";
    }

    /**
     * Column strings here are abbreviated and unrelated to their constant names: SEASON_ID is
     * "SNID" and STATE_CODE is "SCODE". Those values do not match the season or state columns of
     * any other table, so code that joins on season must map between the two strings explicitly.
     */
    public interface DispatchParams{
        String TABLE_NAME             = "DispatchParams";
        String COMMODITY_CODE         = "COMCODE";
        String GUNNYBAG_RATIO         = "GUNBAGRATIO";
        String EXP_CMR_RATIO          = "EXPCMRRATIO";
        String SEASON_ID              = "SNID";
        String STATE_CODE             = "SCODE";
        /**
         * A column called "HOLIDAY" in this table, separate from the HolidayMaster table, whose
         * date column is "DATE".
         */
        String HOLIDAY                = "HOLIDAY";
        String GUNBAGDEPOPROD         = "GUNBAGDEPOPROD";
        String CMRDEPOPROD            = "CMRDEPOPROD";
        String LIFTPROD               = "LIFTPROD";
    }

    /**
     * Stores dropdown entries as name and code pairs. The table string "FarmerRegDropDownMstr" is
     * shorter than the interface name.
     */
    public interface FarmerRegistration_DocumentDropDownDetails{
        String TABLE_NAME             = "FarmerRegDropDownMstr";
        String DROPDOWN_TYPE_NAME     = "dropdown_type_name";
        String DROPDOWN_TYPE_CODE     = "dropdown_type_code";
    }

    /**
     * Per commodity, market and season settings, including a tolerance limit and several IS_* flag
     * columns. Nothing here fixes the stored type or value range of those flags.
     */
    public interface MCMLotDetails{
        String TABLE_NAME                               = "MCMLotDetails";
        String COMMODITY_CODE                           = "commodity_code";
        String COMMODITY_GROUP_CODE                     = "commodity_group_code";
        String MARKET                                   = "market";
        String SEASON                                   = "season";
        String BASIS                                    = "basis";
        String LOT_LVL_WORKFLOW                         = "lot_lvl_workflow";
        String LOT_MARKET_TOLERANCE_LIMIT               = "lot_market_tolerance_limit";
        /**
         * These flag strings are lower-case abbreviations and are used as they stand. Their
         * meaning is not defined anywhere in this code.
         */
        String IS_GDREQ                                 = "is_gdreq";
        String IS_QRMAN                                 = "is_qrman";
        String IS_QRREQ                                 = "is_qrreq";
        String LOT_NO_OF_BAG_FLAG                       = "lot_no_of_bag_flag";
        /**
         * The constant IS_AADHAR_VERIFICATION_REQ holds the shorter string "is_aadhar_ver_req", so
         * the constant name and the column string differ.
         */
        String IS_AADHAR_VERIFICATION_REQ               = "is_aadhar_ver_req";

    }

    /**
     * Widest lot table. Its constants fall into groups: collection details first, then weighing,
     * then a bill number, then assaying and approval, then rejection and actual quantity. Every
     * group lives as columns of one table, so one row carries a lot through all these stages.
     */
    public interface NewLotCollectionDetails{
        String TABLE_NAME                   = "NewLotCollectionDetails";
        /**
         * The constant DOCUMENT_NUMBER holds "adhar_no" and DOC_TYPE holds "DOC_Type". Callers
         * reach this column only through the constant.
         */
        String DOCUMENT_NUMBER              = "adhar_no";
        String DOC_TYPE                     = "DOC_Type";
        String VEHICLE_NUMBER               = "vehicle_number";
        String VEHICLE_TYPE                 = "vehicle_type";
        /**
         * Three separate bag counts exist in this table: NO_OF_BAGS "no_of_bags", FARMER_NO_OF_BAG
         * "Farmer_no_of_bags" and LOT_NO_OF_BAGS "lot_NOB". They are distinct columns, not
         * aliases, so writing one does not fill the others.
         */
        String NO_OF_BAGS                   = "no_of_bags";
        String FARMER_NO_OF_BAG             = "Farmer_no_of_bags";
        String  PACK_TYPE                   = "pack_type";
        String  GROSS_QUANTITY              = "gross_quantity";
        String  STATE_CODE                  = "StateCode";
        String  MKT                         = "Market";
        String  FARMER_NAME                 = "farmer_name";
        String  FARMER_TAC_ID               = "farmer_tac_id";
        /**
         * LOT_ID "LotId" and LOT_REF_NO "lot_ref_no" are two different columns. Only the reference
         * string is shared with the QR tables.
         */
        String  LOT_ID                      = "LotId";
        String  LOT_REF_NO                  = "lot_ref_no";
        String  LOT_NO_OF_BAGS              = "lot_NOB";
        String  STATUS                      = "status";
        String  REMARKS                     = "Remarks";
        String  SEASON_ID                   = "season_id";
        String  COMMODITY_CODE              = "commodity_code";
        String  LOT_CREATED_BY              = "Lot_Created_By";
        String  LOT_CREATED_DATE            = "Lot_created_date";
        String  LOT_MODIFIED_BY             = "Lot_Modified_by";
        String  LOT_MODIFIED_DATE           = "Lot_Modified_date";
        /**
         * Price and trade value of the lot are kept in columns separate from the weighed and
         * actual quantities below.
         */
        String  LOT_PRICE                   = "LotPrice";
        String  LOT_TRADE_VALUE             = "LotTradeValue";



        /**
         * Weighing columns. The created-date string "WEIGHINGCreatedDate" mixes case differently
         * from the other created-date strings in this table, so it must be taken from the
         * constant.
         */
        String  LOT_WEIGHING_CREATED_BY      = "WeighingCreatedBy";
        String  LOT_WEIGHING_CREATED_DATE  = "WEIGHINGCreatedDate";
        String  LOT_WEIGHMENT_STATUS        = "WeighingStatus";

        String  MANUAL_BILL_NUMBER          = "ManualBillNumber";

        /**
         * Assaying is stored twice over: first the assay result, then an approval step. Each step
         * has its own status, remark, created-by and created-date columns.
         */
        String  LOT_ASSAY_STATUS            = "AssayingStatus";
        String  LOT_ASSAY_REMARK            = "AssayingRemark";
        String  LOT_ASSAY_APPROVAL_STATUS   = "AssayingApprovalStatus";
        String  LOT_ASSAY_APPROVAL_REMARK   = "AssayingApprovalRemark";
        String  LOT_ASSAY_CREATED_BY        = "AssayingCreatedBy";
        String  LOT_ASSAY_CREATED_DATE     = "AssayingCreatedDate";
        String  LOT_ASSAY_APPROVAL_CREATED_BY = "AssayingApprovalCreatedBy";
        String  LOT_ASSAY_APPROVAL_CREATED_DATE = "AssayingApprovalCreatedDate";
        /**
         * Assay parameters are kept as a pair of columns, "AssayKeys" and "AssayValues". The
         * format that links a key to its value is set by whatever writes them, not here.
         */
        String  LOT_ASSAY_KEYS               = "AssayKeys";
        String  LOT_ASSAY_VALUES             = "AssayValues";

        /**
         * Rejected bag count, rejected quantity and actual quantity are stored after assaying. The
         * bag column string is "LtRejectedNOB".
         */
        String LOT_REJ_NOB                   = "LtRejectedNOB";
        String LOT_REJ_QTY                   = "LotRejectedQty";
        String LOT_ACTUAL_QTY                = "ActualQuantity";



    }

    /**
     * Commodity code, group code and a mock flag. The table string is "Unified_Commodity" while
     * the interface name is all capitals.
     */
    public interface UNIFIED_COMMODITY{
        String TABLE_NAME                       = "Unified_Commodity";
        String COMMODITY_CODE                   = "commodity_code";
        String COMMODITY_GROUP_CODE             = "commodity_group_code";
        String COMMODITY_IS_MOCK                = "commodity_is_mock";
    }

    /**
     * Settings keyed by center commodity group, market and season. E_CROP and E_CROP_NORMAL_LAND
     * carry the same strings as in LandPendingDetails and FarmerLandDetails.
     */
    public interface ECROP_Details{
        String TABLE_NAME                   = "ECROP_Details";
        String CENTER_COMMODITY_GROUP_CODE   = "center_commodity_group_code";
        String MARKET                        = "market";
        String E_CROP                        = "e_crop";
        String E_CROP_NORMAL_LAND            = "e_crop_normal_land";
        String SEASON_ID                     = "season_id";
        String LOT_COLLECTION                = "lot_collection";
        /**
         * The column string "bs" is used as it stands; nothing in this code defines it.
         */
        String BS                            = "bs";

    }

    /**
     * Several constant names here are mixed-case and equal to their strings, such as Commodity,
     * MULTiFactor, HSNNumber and SeasonId. The rest are upper-case names mapped to lower or
     * camel-case strings.
     */
    public interface BQFTAble{
        String TABLE_NAME                   = "BQFTAble";
        String Commodity                    = "Commodity";
        String MULTiFactor                  = "MULTiFactor";
        /**
         * Gunny bag weight is a per-commodity column here, separate from the GunnyBagMaster
         * lookup, which holds only codes and types.
         */
        String GUNNY_BAG_WEIGHT             = "gunny_bag_weight";
        String ADHARPAYMENTFLAG             = "adharPaymentFlag";
        String HSNNumber                    = "HSNNumber";
        String STATE                        = "state";
        String SeasonId                     = "SeasonId";

    }


    /**
     * Lots offered for lot-wise dispatch, with quantity, bag count, price and an
     * available-quantity column. The table string "LotsForLotwiseDispatch" uses a lower-case w,
     * unlike the interface name.
     */
    public  interface  LotsForLotWiseDispatch{
        String TABLE_NAME               = "LotsForLotwiseDispatch";
        String COMMODITY                = "COMMODITY";
        String LOTQTY                   = "LOTQTY";
        String NOFBAGS                  = "NOFBAGS";
        String LOTPRICE                 = "LOTPRICE";
        String STATECODE                = "STATECODE";
        String MARKET                   = "MARKET";
        String FARMERNAME               = "FARMERNAME";
        String SYNCDATE                 = "SYNCDATE";
        String LOTID                    = "LOTID";
        String FARMERTAC                = "FARMERTAC";
        String SEASONID                 = "SEASONID";
        String BILLNUMBER               = "BILLNUMBER";
        /**
         * "LOTAVAILQTY" is also declared in LOTWISE_DISPATCH_SUMMARY. The two declarations are
         * independent constants with equal strings.
         */
        String LOTAVAILQTY              = "LOTAVAILQTY";
    }

    /**
     * Running totals per lot and tracking transaction: bags, quantity, dispatched, released and
     * reversed amounts. The CUMULATIVE* columns hold sums that the code writing this table has to
     * keep up to date.
     */
    public  interface  LOTWISE_DISPATCH_SUMMARY{
        String TABLE_NAME               = "LOTWISE_DISPATCH_SUMMARY";
        String LOTID                    = "LOTID";
        String TRACKINGTXNID            = "TRACKINGTXNID";
        String COMMODITY                = "COMMODITY";
        String SEASON                   = "SEASON";
        String MARKET                   = "MARKET";
        String STATE                    = "STATE";
        String CUMULATIVEBAG            = "CUMULATIVEBAG";
        String CUMULATIVELOTQTY         = "CUMULATIVELOTQTY";
        String LOTAVAILQTY              = "LOTAVAILQTY";
        String CUMULATIVEDISPATCHQTY    = "CUMULATIVEDISPATCHQTY";
        String CUMULATIVEDISPATCHBAG    = "CUMULATIVEDISPATCHBAG";
        String LOTRELEASEDQTY           = "LOTRELEASEDQTY";
        String CUMULATIVEREVERSEQTY     = "CUMULATIVEREVERSEQTY";
        String CREATEDBY                = "CREATEDBY";
        String MODIFIEDBY               = "MODIFIEDBY";
        String CREATED_DATE             = "CREATED_DATE";
        String MODIFIEDDATE             = "MODIFIEDDATE";


    }
    /**
     * Shares every column string of DISPATCH_MASTER that it declares, apart from LOT_ID "LotID"
     * and PACK_TYPE "PackType", which only this table adds. Rows are therefore per lot within a
     * dispatch.
     */
    public  interface  LOTWISE_DISPATCH_MASTER{
        String TABLE_NAME                       =  "LOTWISE_DISPATCH_MASTER";
        String DISPATCH_ID                      = "DID";
        String LOT_ID                           = "LotID";
        String DONO                             = "DONO";
        String DISPATCHED_QTY                   = "DISPATCHED_QTY";
        String REJECTED_QTY                     = "REJECTED_QTY";
        /**
         * ACCEPTED_QTY is stored as "DO_QTY" and ACCEPTED_NO_BAGS as "DO_NO_BAGS", the same
         * strings DISPATCH_MASTER uses. The constant names do not reveal the stored names.
         */
        String ACCEPTED_QTY                     = "DO_QTY";
        String DISPATCHED_NO_BAGS               = "DISPATCHED_NO_BAGS";
        String ACCEPTED_NO_BAGS                 = "DO_NO_BAGS";
        String REJECTED_NO_BAGS                 = "REJECTED_NO_BAGS";
        String ACCEPTED_MOISTURE                = "ACCEPTED_MOIST";
        String SEASON                           = "SEASON";
        String STATE_CODE                       = "STATE_CODE";
        String DISTRICT_CODE                    = "DISTRICT_CODE";
        String PACK_TYPE                        = "PackType";
        String COMMODITY                        = "COMMODITY";
        String CREATED_DATE                     = "CREATED_DATE";
        String MODIFIED_DATE                    = "MODIFIED_DATE";
        String ASSAY_PARAM_KEY                  = "AssayParamKeys";
        String ASSAY_PARAM_VALUES               = "AssayParamValues";
        /**
         * A second accepted and rejected split, for quantity and bags, taken from assaying. It is
         * kept apart from the dispatch-level accepted and rejected columns above.
         */
        String ASSAY_ACCEPTED_QTY               = "ASSAY_ACCEPTED_QTY";
        String ASSAY_REJECTED_QTY               = "ASSAY_REJECTED_QTY";
        String ASSAY_ACCEPTED_NO_BAGS           = "ASSAY_ACCEPTED_NO_BAGS";
        String ASSAY_REJECTED_NO_BAGS           = "ASSAY_REJECTED_NO_BAGS";
    }

    /**
     * The interface name is lower case, while the table string is "DistrictMandal". Each row pairs
     * a district code and name with a mandal code and name.
     */
    public interface fetchdistrictmandal{
        String TABLE_NAME                       =  "DistrictMandal";
        String DISTRICT_CODE                    = "district_code";
        String MANDAL_CODE                      = "mandal_code";
        String DISTRICT_NAME                    = "district_name";
        String MANDAL_NAME                      = "mandal_name";

    }

    /**
     * Links a market and user to an APMC, a mill and a warehouse, with location and district
     * columns for each. The table string "MillWarehouseDetail" is singular.
     */
    public interface MillWarehouseDetails{
        String TABLE_NAME                       =  "MillWarehouseDetail";
        String MARKET                           = "market";
        String USER_ID                          = "user_id";
        String APMC                             = "APMC";
        String APMC_DISTRICT_CODE               = "APMC_DistrictCode";
        String APMC_DISTRICT_NAME               = "APMC_DistrictName";
        String APMC_LOCATION                    = "APMC_LOCATION";
        String MILL_CODE                        = "mill_code";
        String MILL_NAME                        = "mill_name";
        String DISPATCH_TO_MILL_WAREHOUSE       = "DISPATCH_to_Mill_warehouse";
        String WAREHOUSE_CODE                   = "warehouse_code";
        String WAREHOUSE_NAME                   = "warehouse_name";
        String WAREHOUSE_LOCATION               = "WarehouseLocation";
        String WAREHOUSE_DISTRICT_CODE          = "WarehouseDistrictCode";
        String WAREHOUSE_DISTRICT_NAME          = "WarehouseDistrictName";

    }

    /**
     * Declares exactly the same column constants and strings as FarmerLandYieldDetails; only
     * TABLE_NAME differs. Rows can therefore be copied between the two tables column by column.
     */
    public interface FarmerPendingLandYieldDetails{
        String TABLE_NAME = "FarmerPendingLandYieldDetails";
        String IS_MODIFIED              = "IsModified";
        String IS_SYNCED                = "IsSynced";
        String FARMER_TAC_ID             = "FarmerTacId";
        String ID_TYPE                  = "IdType";
        String ID_NUMBER                = "IdNumber";
        String ISHASHED                 = "isHashed";
        String YIELD_LIMIT              = "YieldLimit";
        String COMMODITY                = "Commodity";
        String SEASON_ID                = "SeasonId";
        String CREATED_DATE             = "CreatedDate";
        String MODIFIED_DATE            = "ModifiedDate";
        String IS_IMAGE_CAPTURED        = "IsImageCaptured";

    }

    /**
     * Twin of FarmerPendingLandYieldDetails with the same column strings under the table name
     * "FarmerLandYieldDetails".
     */
    public interface FarmerLandYieldDetails{
        String TABLE_NAME = "FarmerLandYieldDetails";
        String IS_MODIFIED              = "IsModified";
        String IS_SYNCED                = "IsSynced";
        String FARMER_TAC_ID             = "FarmerTacId";
        String ID_TYPE                  = "IdType";
        String ID_NUMBER                = "IdNumber";
        String ISHASHED                 = "isHashed";
        String YIELD_LIMIT              = "YieldLimit";
        String COMMODITY                = "Commodity";
        String SEASON_ID                = "SeasonId";
        String CREATED_DATE             = "CreatedDate";
        String MODIFIED_DATE            = "ModifiedDate";
        String IS_IMAGE_CAPTURED        = "IsImageCaptured";

    }

    /**
     * Per commodity, season and procurement center, holding mill, warehouse, status and quantity
     * columns. PROCUREMENT_CENTER is stored as "PC", the same string as
     * User_Master.PROCUREMENT_CENTER.
     */
    public interface RO_Details{
        String TABLE_NAME = "RODetails";

        String COMMODITY                = "Commodity";
        String SEASON_ID                = "SeasonId";
        String PROCUREMENT_CENTER        = "PC";
        String WAREHOUSE_CODE            = "WHCode";
        /**
         * Several quantity columns are kept side by side: RO_QTY "ROQty", REO_QTY "ReqQty",
         * DISPATCH_QTY, FINAL_DO_QTY and RELEASED_QTY. REO_QTY and RO_QTY are different columns
         * despite their similar names.
         */
        String RO_QTY                    = "ROQty";
        String RONO                      = "RONO";
        String RID                      = "RID";
        String MILL_ID                  = "MillId";
        String MILL_NAME                  = "MillName";
        String WAREHOUSE_NAME            = "WHName";
        String REO_QTY                   = "ReqQty";
        String STATUS                   = "Status";
        String CREATED_DATE             = "CreatedDate";
        String MODIFIED_DATE             = "ModifiedDate";
        String DISPATCH_QTY             = "dispatchQty";
        /**
         * "dispatchTypeAdvance" and "Agency" are also declared in DISPATCH_MASTER with equal
         * strings.
         */
        String DISPATCH_TYPE_ADVANCE     = "dispatchTypeAdvance";
        String FINAL_DO_QTY             = "finalDoQty";
        String RELEASED_QTY             = "releasedQty";
        String DESTINATION_TYPE             = "DestinationType";
        String EXP_CMR_DATE                 = "expCmrDate";
        String AGENCY                        = "Agency";


    }

    /**
     * Market-to-warehouse pairs with a distance. The codes are stored as "marketCode" and
     * "warehouseCode", unlike WarehouseMaster's "WH_CODE".
     */
    public interface MarketWarehouseMap{
        String TABLE_NAME            = "MarketWarehouseMap";
        String MARKET_CODE           = "marketCode";
        String MARKET_NAME           = "marketName";
        String WAREHOUSE_CODE        = "warehouseCode";
        String WAREHOUSE_NAME        = "warehouseName";
        String DISTANCE              = "distance";

    }

    /**
     * Godown-to-mill pairs with a distance column. The string "distance" matches
     * MarketWarehouseMap.DISTANCE and DISPATCH_MASTER.DISTANCE.
     */
    public interface GodownMillMap{
        String TABLE_NAME            = "GodownMillMap";
        String MARKET_GODOWN_CODE           = "marketGodownCode";
        String MILL_CODE              = "millCode";
        String DISTANCE              = "distance";

    }

    /**
     * Warehouse code is stored as "WH_CODE" here and in DISPATCH_MASTER, but as "warehouseCode",
     * "WHCode" or "WAREHOUSE_CODE" in other tables. Matching across tables needs the right
     * constant on each side.
     */
    public interface WarehouseMaster{
        String TABLE_NAME            = "WarehouseMaster";
        String WAREHOUSE_CODE             = "WH_CODE";
        String WAREHOUSE_NAME             = "WH_NAME";
        String DISTCODE                = "DistCode";
        String DISTNAME                = "DistName";
        String STATECODE               = "StateCode";
        String STATENAME               = "StateName";
        String OWNER                   = "Owner";
        /**
         * OWNER and HASHKEY use the same strings, "Owner" and "HashKey", as StateDetails,
         * DistrictDetails and LocationMaster.
         */
        String HASHKEY                 = "HashKey";
        String IS_ACTIVE               = "IS_ACTIVE";


    }

    /**
     * Start and end dates per user, season and commodity group for land registration and lot
     * collection, plus a separate modified end date for land registration.
     */
    public interface LandRegistrationDates{
        String TABLE_NAME               = "LandRegistrationDates";
        String USER_ID                  = "UserID";
        String SEASON_ID                = "SEASON_ID";
        String COMMODITY_GROUP_CODE     = "COMM_GRP_CODE";
        String LAND_REG_START_DATE       = "LAND_START_DATE";
        String LAND_REG_END_DATE         = "LAND_END_DATE";
        String LOT_COLLECTION_START_DATE = "LOT_START_DATE";
        String LOT_COLLECTION_END_DATE   = "LOT_END_DATE";
        String LAND_REG_MODIFIED_END_DATE   = "LAND_MODIFIED_DATE";

    }
    /**
     * Conversion factor between a from-unit and a to-unit, with an active flag. Its factor column
     * is "CONVERSION_FACTOR", whereas UOMMAster uses "ConversionFactor".
     */
    public interface UOMConversionDetails{
        String TABLE_NAME               =  "UOMConversionDetails";
        String UNIT_FROM                =  "UNIT_FROM";
        String UNIT_TO                  =  "UNIT_TO";
        String CONVERSION_FACTOR        =  "CONVERSION_FACTOR";
        String IS_ACTIVE                =  "IS_ACTIVE";
    }

    /**
     * Land rows awaiting completion. FarmerLandDetails declares every column constant found here
     * with identical strings, and adds more, so a pending row's values fit the final table one to
     * one.
     */
    public interface LandPendingDetails{
        String TABLE_NAME                   = "LandPendingDetails";
        String STATE                        = "LandState";
        String FARMER_ID                    = "FarmerId";
        String SERIAL_NUMBER                = "SerialNumber";
        String CONTACT_NO                   = "ContactNo";
        String DISTRICT                     = "LandDistrict";
        String TALUKA                       = "LandTaluka";
        String OWNER_NAME                   = "OwnerName";
        String LAND_TYPE                    = "LandType";
        String UOM                          = "UOM";
        String IS_FOREST_LAND               = "IsForestLand";
        String FOREST_FILE_NUMBER           = "ForestFileNumber";
        String FOREST_SERIAL_NUMBER         = "ForestSerialNumber";
        String FOREST_PLOT_NUMBER           = "ForestPlotNumber";
        /**
         * The constant and its string both read "SurvayNumner", while FarmerLandImageDetails uses
         * "SurvayNumber". The two tables do not share this column string.
         */
        String SURVAY_NUMNER                = "SurvayNumner";
        String LAND_AREA                    = "LandArea";
        String OWNER_ID_TYPE                = "OwnerIDType";
        String OWNER_ID_NUMBER              = "OwnerIDNumber";
        /**
         * Current and previous ID proof numbers are held in separate columns, "IdProofNumber" and
         * "OldIdProofNumber".
         */
        String ID_PROOF_TYPE             = "IdProofType";
        String ID_PROOF_NUMBER             = "IdProofNumber";
        String OLD_ID_PROOF_NUMBER             = "OldIdProofNumber";
        String SYNC_STATUS                  = "SyncStatus";
        String USER_ID                      = "UserID";
        String SEASON_ID                    = "SeasonId";
        String MARKET_CODE                  = "MarketCode";
        String CREATED_DATE                 = "CREATED_DATE";
        String MODIFIED_DATE                = "MODIFIED_DATE";
        /**
         * Several flag columns track modification, image presence and sync. Each is a separate
         * column, and nothing here sets their stored values.
         */
        String IS_SYNCED_MODIFIED           = "IS_SYNCED_MODIFIED";
        String IS_LAND_IMAGE_PRESENT        = "IS_IMAGE_PRESENT";
        String ISHASHED                     = "isHashed";
        String MODIFIED_STATUS             = "ModifiedStatus";
        String  IS_IMAGE_MODIFIED            = "isImageModified";
        String  IS_MODIFIED_IMAGE_CAPTURED  = "isModifiedImageCaptured";
        String VARIETY                      = "variety";
        String E_CROP                       = "e_crop";
        String E_CROP_NORMAL_LAND           =   "e_crop_normal_land";
        String IS_IMAGE_MADNETORY_FLAG      =   "is_image_madnetory_flag";
        String COMMODITY                    = "Commodity";

    }

    /**
     * The table string is "VehicleDetails" although the interface is named VehicleMaster. Each row
     * pairs a vehicle type with its values.
     */
    public interface VehicleMaster{
        String TABLE_NAME                   = "VehicleDetails";
        String VEHICLE_TYPE                 = "VehicleType";
        String VEHICLE_TYPE_VALUE           = "VehicleTypeValues";
    }


    /**
     * Pending bank records. FarmerBankDetails declares every column here with the same strings,
     * plus one extra column, "PendingStatus".
     */
    public interface BankPendingDetails{
        String TABLE_NAME               = "BankPendingDetails";
        String FARMER_ID                = "FarmerId";
        String USER_ID                  = "UserID";
        String BRANCH                   = "Branch";
        String ID_PROOF_TYPE            = "IdProofType";
        String ID_PROOF_NUMBER          = "IdProofNumber";
        String BANK_NAME                = "BankName";
        String ACCOUNT_NAME             = "AccountName";
        /**
         * The account number, name, bank, branch and IFSC code are separate columns, and
         * IS_IFSC_VALID holds a validity flag next to the code.
         */
        String ACCOUNT_NUMBER           = "AccountNumber";
        String IFSC_CODE                = "IfscCode";
        String MARKET_CODE              = "MarketCode";
        String CREATED_DATE             = "CREATED_DATE";
        String MODIFIED_DATE            = "MODIFIED_DATE";
        String SYNC_STATUS              = "SyncStatus";
        String OLD_ID_PROOF_NUMBER      = "OldIdProofNumber";
        String IS_IMAGE_MODIFIED        = "isImageModified";
        String ISHASHED                 = "isHashed";
        String IS_MODIFIED_IMAGE_CAPTURED = "isModifiedImageCaptured";
        String ISMODIFIED               = "isModified";
        String IS_IFSC_VALID            = "isIFSCValid";
        String IS_AUTH_FLAG             = "is_auth_flag";
        String IS_AUTH_TYPE             = "is_auth_type";

    }
    /**
     * Pending farmer profile. FarmerRegistration declares every column constant in this interface
     * with equal strings, and adds five more: pending status, auth type, complete-registration
     * flag and the two newAadhaar columns.
     */
    public interface FarmerPendingDetails{
        String TABLE_NAME               = "FarmerPendingDetails";
        String FARMER_ID                = "FarmerId";
        String USER_ID                  = "UserID";
        String FATHER_NAME              = "FatherName";
        String CATEGORY_CODE            = "CategoryCode";
        String AGE                      = "Age";
        String ID_TYPE                  = "IdType";
        String ID_PROOF_NUMBER          = "IdProofNumber";
        String OLD_ID_PROOF_NUMBER      = "OldIdProofNumber";
        String FIRST_NAME               = "FirstName";
        String MOBILE_NUMBER            = "MobileNumber";
        String GENDER                   = "Gender";
        String ADDRESS                  = "Address";
        String PINCODE                  = "Pincode";
        String STATE                    = "State";
        String DISTRICT                 = "District";
        String TALUKA                   = "Taluka";
        String CATEGORY_NAME            = "CategoryName";
        String MARKET_CODE              = "MarketCode";
        String SYNC_STATUS              = "SyncStatus";
        String IS_AUTH_FLAG             = "is_auth_flag";
        String CREATED_DATE             = "CREATED_DATE";
        String MODIFIED_DATE            = "MODIFIED_DATE";
        String ISHASHED                 = "isHashed";
        /**
         * The constant is TOTAL_LAND but the stored string is "LandArea", the same string used by
         * LandPendingDetails.LAND_AREA.
         */
        String TOTAL_LAND                      = "LandArea";
        String IS_IMAGE_MODIFIED        = "isImageModified";
        String IS_MODIFIED_IMAGE_CAPTURED = "isModifiedImageCaptured";
        String IS_MANUAL                = "IsManual";
        /**
         * Verification flags for the ID and the mobile number are separate columns. Neither is
         * derived from the other here.
         */
        String  IS_AADHAAR_VERIFIED     =   "is_aadhaar_verified";
        String  IS_MOBILE_NUMBER_VERIFIED =   "is_mobile_number_verified";
        String  SEMI_MASK_DOC           =   "semi_mask_doc";
        String  RATION_NO               =   "rationNo";
        String  PAN_NO                  =   "panNo";
        String  DATE_OF_BIRTH           =   "dateofbirth" ;
        String  CREATION_MODE           =   "creationMode";

        String  PROF_IMG_PATH           =   "prof_img_path";
        String  STATE_NAME              =   "stateName";
        String  DISTRICTNAME            =   "districtName";
        String  VILLAGE                 =   "village";
        String  PHOTO_NAME              =   "photoName";
        String  ISMODIFIED              =   "isModified";
        /**
         * The encrypted document number and the semi-masked document are separate columns from
         * ID_PROOF_NUMBER. All three can exist for one farmer row.
         */
        String  ENCRYPTED_DOC_NO        =   "encryptedDocNo";
        String  FARMER_REGISTRATION_SEQUENCE_NO =  "farmerRegistrationSequenceNo";
    }

    /**
     * Tracks land document images: a local storage location, a sent-to-server flag, a document
     * image type and the identifying land and farmer columns.
     */
    public interface FarmerLandImageDetails{
        String TABLE_NAME                   = "FarmerLandImageDetails";
        String STATE                        = "LandState";
        String FARMER_ID                    = "FarmerId";
        String SERIAL_NUMBER                = "SerialNumber";

        String DISTRICT                     = "LandDistrict";
        String TALUKA                       = "LandTaluka";

        /**
         * The ID proof number is stored as "IdProofNo" here, not "IdProofNumber" as in the other
         * land tables.
         */
        String ID_PROOF_NO                  = "IdProofNo";
        String ID_PROOF_TYPE                = "IdProofType";
        String COMMODITY                    = "Commodity";
        String SYNC_STATUS                  = "SyncStatus";
        String USER_ID                      = "UserID";
        String SEASON_ID                    = "SeasonId";
        String CREATED_DATE                 = "CreatedDate";

        /**
         * LOCAL_STORAGE_URL and IS_SENT_TO_SERVER are columns, so upload progress is kept per
         * image row rather than in memory.
         */
        String LOCAL_STORAGE_URL            = "LocalUrl";
        String SURVAY_NUMBER                = "SurvayNumber";
        String IS_SENT_TO_SERVER            = "SentToServer";
        String DOCUMENT_IMAGE_TYPE          = "DocumentImageType";
        String IS_IMAGE_MODIFIED            = "isImageModified";
    }

    /**
     * IFSC code to branch code and bank name, with a user column. The string "IFSCCode" differs in
     * case from the bank tables' "IfscCode".
     */
    public interface BankIFSCDetails{
        String TABLE_NAME               = "BankIFSCDetails";
        String IFSC_CODE                = "IFSCCode";
        String BRANCH_CODE              = "BranchCode";
        String BANK_NAME                = "BankName";
        String USER_ID                  = "UserID";
    }
    /**
     * Same column strings as RejectionDetails, plus an AssayingRejectionID column, under a
     * separate table name.
     */
    public interface AssayingRejectionDetails{
        String TABLE_NAME               = "AssayingRejectionDetails";
        String LOT_ID                   = "LotID";
        String ASSAYING_REJECTION_ID    = "AssayingRejectionID";
        String DISPATCH_ID              = "DispatchID";
        String QUANTITY                 = "Quantity";
        String NO_OF_BAGS               = "NoOfBags";
        String STATUS                   = "Status";
        String SEQ_NO                   = "SequenceNo";
        String REMARK                   = "Remark";
        String REJECTION_TYPE           = "RejectionType";
        String MODIFIED_DATE            = "MODIFIED_DATE";
        String CREATED_DATE             = "CREATED_DATE";
    }
    /**
     * Lot details kept under the table "DUPLICATE_LOT_MASTER", including an "IsDuplicate" flag.
     * STATUS is stored as "STTS" and COMMODITY as "COMM", as in Lot_Master.
     */
    public interface Duplicate_Lot_Master{
        String TABLE_NAME               = "DUPLICATE_LOT_MASTER";
        String FARMER_REG_ID            = "FARMER_REG_ID";
        String ID_TYPE                  = "ID_TYPE";
        String ID_NO                    = "ID_NO";
        String FARMER_NAME              = "FARMER_NAME";
        String LOT_ID                   = "LOT_ID";
        String NO_BAGS                  = "NO_BAGS";
        String TOTAL_QTY                = "TOTAL_QTY";
        String VARIETY                = "variety";
        String PRICE                    = "Price";
        String BILL_NO                  = "BILL_NO";
        String BAG_TYPE                 = "BAG_TYPE";
        String STATUS                   = "STTS";
        String SEASON_ID                = "SEASON_ID";
        String MKT_CODE                 = "MKT_CODE";
        String MODIFIED_DATE            = "MODIFIED_DATE";
        String CREATED_DATE             = "CREATED_DATE";
        /**
         * Assay parameters are stored as a key column and a value column. The strings
         * "AssayParamKeys" and "AssayParamValues" match Lot_Master and the dispatch tables.
         */
        String ASSAY_PARAM_KEY          = "AssayParamKeys";
        String ASSAY_PARAM_VALUES       = "AssayParamValues";
        String COMMODITY                = "COMM";
        /**
         * The profile image column here is "profileImgPath", while Lot_Master uses
         * "profile_img_path" and others use "prof_img_path".
         */
        String PROFILE_IMG_PATH         = "profileImgPath";
        String IS_AUTH_FLAG             = "is_auth_flag";
        String ISHASHED                 = "isHashed";
        String RATE                     = "Rate";
        String DISPATCH_FROM            = "dispatchFrom";
        String IS_DUPLICATE             = "IsDuplicate";

    }

    /**
     * Unit to conversion factor lookup, separate from the two-unit table UOMConversionDetails.
     */
    public  interface UOMMAster{
        String TABLE_NAME               =  "UOMMAster";
        String UOM                      =  "UOM";
        String CONVERSION_FACTOR        =  "ConversionFactor";
    }
    /**
     * Rejected lot rows with farmer, document, quantity, bag, assay and payment columns. Several
     * strings differ from the same fields elsewhere: REJECTEDQTY is "RejectdQty" and the assay
     * pair starts with a lower-case a.
     */
    public interface LotRejectionDetails{
        String TABLE_NAME               = "LotRejectionDetails";
        String LOT_ID                   = "LotID";
        String FARMER_ID                = "FarmerId";
        String DOC_NO                   = "DocNo";
        String DOC_TYPE                 = "DocType";
        String REJECTEDQTY              = "RejectdQty";
        String REMARK                   = "Remark";
        String REJECTIONDATE            = "RejectionDate";
        String REJECTEDBAGS             = "RejectedBags";
        String BAGTYPE                  = "BagType";
        String NO_BAGS                  = "No_Bags";
        String FARMERNAME               = "FarmerName";
        String MOISTURE                 = "Moisture";
        String VILLAGE                  = "farmerVillage";
        String TOTAL_QTY                = "TotalQty";
        String VARIETY                = "variety";
        String STATUS                   = "Status";
        String SEASON_ID                = "SEASON_ID";
        String MODIFIED_DATE            = "MODIFIED_DATE";
        String CREATED_DATE             = "CREATED_DATE";
        /**
         * "assayParamKeys" and "assayParamValues" differ only in first-letter case from the
         * "AssayParamKeys" and "AssayParamValues" used in other tables.
         */
        String ASSAY_PARAM_KEY          = "assayParamKeys";
        String ASSAY_PARAM_VALUES       = "assayParamValues";
        String COMMODITY                = "Commodity";
        String PROF_IMG_PATH            = "prof_img_path";
        String ISHASHED                 = "isHashed";
        String RATE                     = "rate";
        String PRICE                    = "price";
        String DISPATCH_FROM            = "dispatchFrom";
        String BILL_NO                  = "BillNo";
        /**
         * Payment instrument, commission agent, check number and amount, and gate entry number are
         * stored on the rejection row itself.
         */
        String INST_TYPE                = "InstType";
        String COMM_AGENT_ID            = "commissionAgentID";
        String CHECK_AMT                = "checkAmt";
        String CHECK_NO                 = "checkNo";
        String GATE_ENTRY_NO            = "gateEntryNo";
        String ID_NUMBER                = "Id_Number";
        String ID_TYPE                  = "IdType";
        String SIX_R_NO                 = "sixRNo";

    }

    /**
     * The table string is "RejectionMaster". Rows pair a code with a type, and
     * RejectionDetails.REJECTION_TYPE stores a rejection type per row.
     */
    public  interface RejectionType{
        String TABLE_NAME               = "RejectionMaster";
        String CODE                     = "code";
        String TYPE                     = "type";
    }


    /**
     * State lookup with owner, hash key and count columns, sharing the "StateCode" and "StateName"
     * strings with DistrictDetails and WarehouseMaster.
     */
    public  interface StateDetails{
        String TABLE_NAME               = "StateDetails";
        String STATECODE                = "StateCode";
        String STATENAME                = "StateName";
        String OWNER                    = "Owner";
        String HASHKEY                  = "HashKey";
        String COUNT                    = "Count";

    }
    /**
     * District lookup that repeats the state columns, so each district row carries its own state.
     */
    public  interface DistrictDetails{
        String TABLE_NAME               = "DistrictDetails";
        String DISTCODE                 = "DistCode";
        String DISTNAME                 = "DistName";
        String OWNER                    = "Owner";
        String STATECODE                = "StateCode";
        String STATENAME                = "StateName";
        String HASHKEY                  = "HashKey";
        String COUNT                    = "Count";
        /**
         * UOMK and UOMV map to "UOMKeys" and "UOMVals", a key and value pair of columns stored
         * with each district.
         */
        String UOMK                     = "UOMKeys";
        String UOMV                     = "UOMVals";

    }
    /**
     * Rejections per lot and dispatch with quantity, bags, sequence number, status and type.
     * AssayingRejectionDetails declares all of these columns too.
     */
    public interface RejectionDetails{
        String TABLE_NAME               = "RejectionDetails";
        String LOT_ID                   = "LotID";
        String DISPATCH_ID              = "DispatchID";
        String QUANTITY                 = "Quantity";
        String NO_OF_BAGS               = "NoOfBags";
        String STATUS                   = "Status";
        String SEQ_NO                   = "SequenceNo";
        String REMARK                   = "Remark";
        String REJECTION_TYPE           = "RejectionType";
        String MODIFIED_DATE            = "MODIFIED_DATE";
        String CREATED_DATE             = "CREATED_DATE";
    }

    /**
     * Dispatches from warehouse. Here the constant DID holds "DISPATCH_ID", the reverse of
     * DISPATCH_MASTER, where DISPATCH_ID holds "DID".
     */
    public interface DispatchFromWH{
        String TABLE_NAME               = "DispatchFromWH";
        String  DID                     = "DISPATCH_ID";
        String INSTANCE_ID              = "INSTANCE_ID";
        String STATUS                   = "STTS";
        String RONO                     = "RO_NO";
        String REMARK                   = "Remark";
        /**
         * Dispatched and actual quantity and bag counts are separate columns, so both the sent and
         * the received figures are kept.
         */
        String DISPACHTED_QTY           = "DISPACHTED_QTY";
        String MKT                      = "MarketCode";
        String COMMODITY                = "COMM";
        String WAREHOUSE_CODE           = "WAREHOUSE_CODE";
        String VEHICLE_NO               = "VEHICLE_NO";
        String ASSAY_PARAM_VALUES       = "AssayParamValues";
        String ASSAY_PARAM_KEY          = "AssayParamKeys";
        String DISPATCHED_NO_BAGS       = "DISPATCHED_NO_BAGS";
        String MODIFIED_DATE            = "MODIFIED_DATE";
        String CREATED_DATE             = "CREATED_DATE";
        String REJECTTYPE               = "RejectType";
        String ACTUAL_QTY               = "ACTUAL_QTY";
        String ACTUAL_NO_BAGS           = "ACTUAL_NO_BAGS";

    }

    /**
     * Completed land registration. It declares every column of LandPendingDetails with identical
     * strings, and adds village, total area, normal-land, pending-status, complete-registration
     * and three KHATA columns.
     */
    public interface FarmerLandDetails{
        String TABLE_NAME                   = "FarmerLandDetails";
        String STATE                        = "LandState";
        String FARMER_ID                    = "FarmerId";
        String SERIAL_NUMBER                = "SerialNumber";
        String CONTACT_NO                   = "ContactNo";
        String DISTRICT                     = "LandDistrict";
        String TALUKA                       = "LandTaluka";
        String OWNER_NAME                   = "OwnerName";
        String LAND_TYPE                    = "LandType";
        String LAND_AREA                    = "LandArea";
        String OWNER_ID_TYPE                = "OwnerIDType";
        String OWNER_ID_NUMBER              = "OwnerIDNumber";

        String IS_FOREST_LAND               = "IsForestLand";
        String FOREST_FILE_NUMBER           = "ForestFileNumber";
        String FOREST_SERIAL_NUMBER         = "ForestSerialNumber";
        String FOREST_PLOT_NUMBER           = "ForestPlotNumber";
        String SURVAY_NUMNER                = "SurvayNumner";

        String ID_PROOF_TYPE             = "IdProofType";
        String ID_PROOF_NUMBER             = "IdProofNumber";
        String OLD_ID_PROOF_NUMBER             = "OldIdProofNumber";

        String USER_ID                      = "UserID";
        String SEASON_ID                    = "SeasonId";
        String MARKET_CODE                  = "MarketCode";
        String CREATED_DATE                 = "CREATED_DATE";
        String MODIFIED_DATE                = "MODIFIED_DATE";
        String IS_SYNCED_MODIFIED           = "IS_SYNCED_MODIFIED";
        String IS_LAND_IMAGE_PRESENT        = "IS_IMAGE_PRESENT";
        String ISHASHED                     = "isHashed";
        String MODIFIED_STATUS             = "ModifiedStatus";
        String PROF_IMG_PATH                =  "prof_img_path";
        String VILLAGE_CODE                 = "VILLAGE_CODE";
        String VILLAGE_NAME                 = "VILLAGE_NAME";
        /**
         * TOTAL_AREA "TOTAL_AREA" is a separate column from LAND_AREA "LandArea". Both exist on
         * the same row.
         */
        String TOTAL_AREA                   = "TOTAL_AREA";

        String SYNC_STATUS                  = "SyncStatus";
        String  IS_IMAGE_MODIFIED            = "isImageModified";
        String  IS_MODIFIED_IMAGE_CAPTURED   = "isModifiedImageCaptured";

        String VARIETY                       = "variety";
        String E_CROP                        =  "e_crop";
        String E_CROP_NORMAL_LAND            =    "e_crop_normal_land";
        String IS_NORMAL_LAND                =  "is_normal_land";
        String  IS_IMAGE_MADNETORY_FLAG      = "is_image_madnetory_flag";
        String  COMMODITY                    = "Commodity";
        String UOM                           = "UOM";
        /**
         * The pending-status column "PendingStatus" is declared with the same string in
         * FarmerBankDetails and FarmerRegistration.
         */
        String  IS_PENDING_STATUS            = "PendingStatus";
        String  IS_COMPLETE_REG_DONE         = "isCompleteRegDone";
        String KHATA_NO                      ="KHATA_NO";
        String KHATA_TYPE                     = "KHATA_TYPE";
        String KHATA_DESC                    = "KHATA_DESC";



    }
    /**
     * Final bank record. It has the same columns as BankPendingDetails plus IS_PENDING_STATUS.
     */
    public interface FarmerBankDetails{
        String TABLE_NAME               = "FarmerBankDetails";
        String FARMER_ID                = "FarmerId";
        String USER_ID                  = "UserID";
        String BRANCH                   = "Branch";
        String ID_PROOF_TYPE            = "IdProofType";
        String ID_PROOF_NUMBER          = "IdProofNumber";
        String BANK_NAME                = "BankName";
        String ACCOUNT_NAME             = "AccountName";
        String ACCOUNT_NUMBER           = "AccountNumber";
        String IFSC_CODE                = "IfscCode";
        String MARKET_CODE              = "MarketCode";
        String CREATED_DATE             = "CREATED_DATE";
        String MODIFIED_DATE            = "MODIFIED_DATE";
        String SYNC_STATUS              = "SyncStatus";
        String OLD_ID_PROOF_NUMBER      = "OldIdProofNumber";
        String IS_IMAGE_MODIFIED        = "isImageModified";
        String ISHASHED                 = "isHashed";
        String IS_MODIFIED_IMAGE_CAPTURED = "isModifiedImageCaptured";
        String ISMODIFIED               = "isModified";
        String IS_IFSC_VALID            = "isIFSCValid";
        String IS_AUTH_TYPE             = "is_auth_type";
        String IS_AUTH_FLAG             = "is_auth_flag";
        String  IS_PENDING_STATUS     = "PendingStatus";
    }

    /**
     * Inventory rows keyed by instance, commodity, procurement center and season, with a quantity
     * and a status column.
     */
    public interface ViewInventory{
        String TABLE_NAME           = "ViewInventory";

        String INSTANCE_ID                  = "INSTANCE_ID";
        String QTY                          = "QTY";
        String COMMODITY                    = "COMM";
        String PC                           = "PC";
        String SEASON_ID                    = "SEASON_ID";
        String STATUS                       = "STATUS";
        String MODIFIED_DATE                = "MODIFIED_DATE";
        String CREATED_DATE                 = "CREATED_DATE";
    }

    /**
     * Final farmer profile. It has the same columns and strings as FarmerPendingDetails, and adds
     * IS_PENDING_STATUS, IS_AUTH_TYPE, IS_COMPLETE_REG_DONE and the two newAadhaar columns.
     */
    public interface FarmerRegistration{
        String TABLE_NAME               = "FarmerRegistration";
        String FARMER_ID                = "FarmerId";
        String USER_ID                  = "UserID";
        String FATHER_NAME              = "FatherName";
        String CATEGORY_CODE            = "CategoryCode";
        String AGE                      = "Age";
        String ID_TYPE                  = "IdType";
        String ID_PROOF_NUMBER          = "IdProofNumber";
        String OLD_ID_PROOF_NUMBER      = "OldIdProofNumber";
        String FIRST_NAME               = "FirstName";
        String MOBILE_NUMBER            = "MobileNumber";
        String GENDER                   = "Gender";
        String ADDRESS                  = "Address";
        String PINCODE                  = "Pincode";
        String STATE                    = "State";
        String DISTRICT                 = "District";
        String TALUKA                   = "Taluka";
        String CATEGORY_NAME            = "CategoryName";
        String MARKET_CODE              = "MarketCode";
        String SYNC_STATUS              = "SyncStatus";
        String IS_AUTH_FLAG             = "is_auth_flag";
        String CREATED_DATE             = "CREATED_DATE";
        String MODIFIED_DATE            = "MODIFIED_DATE";
        String ISHASHED                 = "isHashed";
        String TOTAL_LAND                      = "LandArea";

        String IS_IMAGE_MODIFIED        = "isImageModified";
        String IS_MODIFIED_IMAGE_CAPTURED = "isModifiedImageCaptured";
        String IS_MANUAL                = "IsManual";

        String  IS_AADHAAR_VERIFIED     =   "is_aadhaar_verified";
        String  IS_MOBILE_NUMBER_VERIFIED =   "is_mobile_number_verified";
        String IS_PENDING_STATUS          = "PendingStatus";

        String SEMI_MASK_DOC           =   "semi_mask_doc";
        String RATION_NO               =   "rationNo";
        String PAN_NO                  =   "panNo";
        String DATE_OF_BIRTH           =   "dateofbirth" ;
        String CREATION_MODE           =   "creationMode";

        String PROF_IMG_PATH           =   "prof_img_path";
        String STATE_NAME              =   "stateName";
        String DISTRICTNAME            =   "districtName";
        String VILLAGE                 =   "village";
        String  IS_AUTH_TYPE           =   "is_auth_type";
        String  IS_COMPLETE_REG_DONE     =  "isCompleteRegDone";
        String  PHOTO_NAME               =   "photoName";
        String  ISMODIFIED               =   "isModified";
        String  ENCRYPTED_DOC_NO         =   "encryptedDocNo";
        String  FARMER_REGISTRATION_SEQUENCE_NO =  "farmerRegistrationSequenceNo";

        /**
         * The hashed and encrypted forms of a new number are stored in their own columns, separate
         * from ENCRYPTED_DOC_NO and ID_PROOF_NUMBER.
         */
        String NEW_AADHAR_HASH          =   "newAadhaarHash";
        String NEW_AADHAR_ENC           =   "newAadhaarEncrypt";

    }



    /**
     * Dispatch header. It shares its quantity, bag and assay column strings with
     * LOTWISE_DISPATCH_MASTER and adds status, warehouse, mill, vehicle, challan, gunny-bag and
     * expected CMR columns.
     */
    public interface DISPATCH_MASTER{
        String TABLE_NAME               = "DISPATCH_MASTER";
        String DISPATCH_ID              = "DID";
        String DONO                     = "DONO";
        String NET_QTY                  = "NetQty";
        String DISPATCHED_QTY           = "DISPATCHED_QTY";
        String REJECTED_QTY             = "REJECTED_QTY";
        /**
         * As in the lot-wise table, accepted quantity and bags are stored as "DO_QTY" and
         * "DO_NO_BAGS".
         */
        String ACCEPTED_QTY             = "DO_QTY";
        String DISPATCHED_NO_BAGS       = "DISPATCHED_NO_BAGS";
        String ACCEPTED_NO_BAGS         = "DO_NO_BAGS";
        String REJECTED_NO_BAGS         = "REJECTED_NO_BAGS";
        String ACCEPTED_MOISTURE        = "ACCEPTED_MOIST";
        String SEASON                   = "SEASON";
        String STATE_CODE               = "STATE_CODE";
        String DISTRICT_CODE            = "DISTRICT_CODE";
        String STATUS                   = "STTS";
        String COMMODITY                = "COMMODITY";
        String CREATED_DATE             = "CREATED_DATE";
        String MODIFIED_DATE            = "MODIFIED_DATE";
        String ASSAY_PARAM_KEY          = "AssayParamKeys";
        String ASSAY_PARAM_VALUES       = "AssayParamValues";
        String ASSAY_ACCEPTED_QTY       = "ASSAY_ACCEPTED_QTY";
        String ASSAY_REJECTED_QTY       = "ASSAY_REJECTED_QTY";
        String ASSAY_ACCEPTED_NO_BAGS   = "ASSAY_ACCEPTED_NO_BAGS";
        String ASSAY_REJECTED_NO_BAGS   = "ASSAY_REJECTED_NO_BAGS";
        String DISPATCH_DATE            = "dispatch_date";
        String DISPATCH_FROM            = "Dispatch_From";
        String WAREHOUSE_CODE           = "WH_CODE";
        String WAREHOUSE_NAME           = "WH_NAME";
        String DISPATCH_TYPE            = "DISPATCH_TYPE";
        /**
         * New and old gunny bag counts are separate columns, next to a single BagType column.
         */
        String NEW_GUNNY_BAGS           = "new_gunny_bags";
        String OLD_GUNNY_BAGS           = "old_gunny_bags";
        String TRUCKSHEET_NO            = "Trucksheet_No";
        /**
         * The expected CMR quantity and deposit date are stored as "cmr_qty" and
         * "cmr_deposit_date".
         */
        String EXPECTED_CMR_QTY         = "cmr_qty";
        String VEHICLE_NO               = "VEHICLE_NO";
        String EXPECTED_CMR_DEPOSIT_DATE= "cmr_deposit_date";
        String DELIVERY_CHALLAN_NUMBER  = "DeliveryChallanNo";
        String MILL_ID                  = "MILL_ID";
        String MILL_NAME                  = "MILL_NAME";
        String DISPATCH_FLAG            = "DISPATCH_FLAG";
        String BAG_TYPE                  = "BagType";
        String DISPATCH_TYPE_ADVANCE         = "dispatchTypeAdvance";
        String DISTANCE         = "distance";
        String AGENCY         = "Agency";

    }


    /**
     * Lot rows keyed by "LOT_ID", with farmer, bag, quantity, moisture, rate, price, payment,
     * status and assay columns.
     */
    public interface Lot_Master{
        String TABLE_NAME               = "LOT_MASTER";
        String LOT_ID                   = "LOT_ID";
        String FARMER_ID                = "FarmerId";

        String RATE                     = "Rate";
        String INST_TYPE                = "INST_TYPE";
        String CHECK_NO                 = "CHECK_NO";
        String CHECK_AMT                = "CHECK_AMT";
        String DISPATCH_FROM            = "dispatch_from";
        String BILL_NO                  = "BILL_NO";
        String FARMER_NO_OF_BAG         = "Farmer_no_of_bag";
        String SIX_R_NO                 = "SIX_R_NO";

        String FARMER_NAME              = "FARMER_NAME";
        String ID_TYPE                  = "ID_TYPE";
        String ID_NO                    = "ID_NO";
        String VILLAGE                  = "VILLAGE";
        String VARIETY                = "variety";
        String NO_BAGS                  = "NO_BAGS";
        String TOTAL_QTY                = "TOTAL_QTY";
        /**
         * The commission agent column string is "CAID", the same string as
         * MasterData.CAMaster.CA_ID.
         */
        String COMM_AGENT_ID            = "CAID";
        String MOISTURE                 = "MOISTURE";
        String BAG_TYPE                 = "BAG_TYPE";
        String GATE_ENTRY_NO            = "GATE_ENTRY_NO";
        String SEASON_ID                = "SEASON_ID";
        String COMMODITY                = "COMM";
        String STATUS                   = "STTS";
        String IS_AUTH_FLAG             = "is_auth_flag";
        String CREATED_DATE             = "CREATED_DATE";
        String MODIFIED_DATE            = "MODIFIED_DATE";
        String ASSAY_PARAM_KEY          = "AssayParamKeys";
        String ASSAY_PARAM_VALUES       = "AssayParamValues";
        String PROFILE_IMG_PATH         = "profile_img_path";
        /**
         * A QR status flag is kept per lot as its own column.
         */
        String QR_STATUS_FLAG           = "QR_STATUS_FLAG";
        String ISHASHED                 = "isHashed";
        String PRICE                    = "Price";
    }

    /**
     * Device and user context: procurement center, state, district, taluka, mobile number, IMEI
     * and INID. Nothing here shows whether it holds one row or many.
     */
    public interface User_Master{
        String TABLE_NAME               = "USER_MASTER";
        String PROCUREMENT_CENTER       = "PC";
        String STATE                    = "State";
        String DISTRICT                 = "District";
        String TALUKA                   = "Taluka";
        String MOBILE_NO                = "MOB_NO";
        String IMEI_NO                  = "IMEI";
        String INSTANCE_ID              = "INID";
    }

    /**
     * Declares no constants of its own and only groups the master-data interfaces, reached as
     * DatabaseTableHelper.MasterData.CAMaster.TABLE_NAME.
     */
    public interface MasterData {

        /**
         * The only interface that declares a table string and no column constants, so column names
         * for this table are not defined here.
         */
        public interface ParentCommodityMaster{
            String TABLE_NAME               = "ParentCommodityMaster";
        }

        /**
         * The table and column strings read "Instumenttype", "InstumentCode" and "InstumentName"
         * and must be used exactly as spelled.
         */
        public interface Instument_Type{
            String TABLE_NAME               = "Instumenttype";
            String  INSTUMENTCODE           = "InstumentCode";
            String  INSTUMENTNAME           = "InstumentName";
        }

        public interface CAMaster{
            String TABLE_NAME               = "CAMaster";
            String CA_ID                    = "CAID";
            String CA_NAME                  = "CAName";
        }

        /**
         * Category code and name per instance. The farmer tables store both of these values
         * themselves under the same strings, "CategoryCode" and "CategoryName".
         */
        public interface CategoryMaster {
            String TABLE_NAME               = "CategoryMaster";
            String CATEGORY_CODE            = "CategoryCode";
            String CATEGORY_NAME            = "CategoryName";
            String INSTANCE_ID              = "InstanceId";
        }

        /**
         * Assaying parameters per instance and commodity, with parameter, type and range columns.
         * These are the names that the key and value column pairs of the lot and dispatch tables
         * refer to.
         */
        public interface AssayingParamMaster {
            String TABLE_NAME               = "AssayParamMaster";
            String INSTANCE_ID              = "InstanceId";
            String COMMODITY                = "Commodity";
            String PARAMS                   = "Params";
            String PARAMS_TYPES             = "ParamsTypes";
            String PARAMS_RANGE             = "ParamsRange";
            /**
             * MIGRATE_PARAM_KEY holds "MOISTURE", the same string as Lot_Master.MOISTURE, while
             * LotRejectionDetails.MOISTURE is "Moisture".
             */
            String MIGRATE_PARAM_KEY        = "MOISTURE";
        }
        /**
         * Location hierarchy from state to district to taluka, with pincode, taluka number, owner
         * and hash key columns.
         */
        public interface LocationMaster {
            String TABLE_NAME               = "LocationMaster";
            String STATE_CODE             = "StateCode";
            String STATE_NAME             = "StateName";
            String DISTRICT_CODE          = "DistrictCode";
            String DISTRICT_NAME          = "DistrictName";
            String TALUKA_CODE            = "TalukaCode";
            String TALUKA_NAME            = "TalukaName";
            String PINCODE                = "Pincode";
            String TALUKA_NO              = "TalukaNo";
            String OWNER                  = "Owner";
            String HASHKEY                = "HashKey";
        }

        /**
         * Farmer lookup with name, mobile number, ID, hashed flag and status. The mobile column
         * here is "MobileNo", not "MobileNumber" as in the registration tables.
         */
        public interface FarmerMaster {
            String TABLE_NAME               = "FarmerMaster";
            String FARMER_ID                = "FarmerId";
            String NAME                     = "Name";
            String MOBILE_NUMBER            = "MobileNo";
            String ID_NUMBER                = "IdNumber";
            String ID_TYPE                  = "IdType";
            String ISHASHED                 = "isHashed";
            String STATUS                   = "Status";
        }
        /**
         * Per procurement center and commodity: pack type, unit, rate with its effective period,
         * limits and flags. PROCUREMENT_CENTER is stored as "PR_CNTR" here but as "PC" in
         * User_Master and RO_Details.
         */
        public interface CommodityMaster {
            String TABLE_NAME               = "CommodityMaster";
            String PROCUREMENT_CENTER       = "PR_CNTR";
            String COMMODITY                = "Commodity";
            String PACK_TYPE                = "PackType";
            String PACK_TYPE_VALUE          = "PACK_TYPE_VALUE";
            String UOM                      = "UOM";
            String RATE                     = "RATE";
            String RATE_EFFECTIVE_FROM      = "RateEffectiveFrom";
            String RATE_EFFECTIVE_TO        = "RateEffectiveTo";
            /**
             * Three limit columns, for commodity, daily and total amounts, are stored side by
             * side. How they are enforced is not set here.
             */
            String COMM_LIMIT               = "COMM_LIMIT";
            String DAILY_LIMIT              = "DAILY_LIMIT";
            String TOT_LIMIT                = "TOT_LIMIT";
            String IS_DEFAULT               = "IsDefault";
            String IS_ACTIVE                = "IsActive";
            String IS_AGRO                  = "isAgro";
            String IS_ASSAYING_REQUIRED     = "isAssayingRequired";
        }

        /**
         * Links a procurement center to a commodity group code. The center column is "PC" and the
         * code column is "COMMODITY_GROUP_CODE".
         */
        public interface CommodityGroup {
            String TABLE_NAME               = "CommodityGroup";
            String PC                       = "PC";
            String COMMODITY_GROUP_CODE     = "COMMODITY_GROUP_CODE";
        }

    }


}
