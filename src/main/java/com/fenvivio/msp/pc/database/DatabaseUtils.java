package com.fenvivio.msp.pc.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.*;
import com.fenvivio.msp.pc.qr.models.*;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's query layer over the schema that {@link DatabaseOpenHelper} creates. Every method
 * takes the caller's Context first and opens the database through DatabaseOpenHelper.getInstance.
 */
public class DatabaseUtils {

    private static final DatabaseUtils INSTANCE = new DatabaseUtils();

    /** The one instance, for callers that reach the static methods through it. */
    public static DatabaseUtils getInstance() {
        return INSTANCE;
    }

    // ---------------------------------------------------------------------------------------
    // Shared helpers for the master, inventory and farmer queries.
    // ---------------------------------------------------------------------------------------

    /**
     * Updates the rows the where clause names and inserts the values as a new row when none
     * matched, so a table keyed by its natural key keeps one row per key.
     */
    private static void upsertRow(SQLiteDatabase db, String table, ContentValues values, String where, String... whereArgs) {
        if (db.update(table, values, where, whereArgs) == 0)
            db.insert(table, null, values);
    }

    /**
     * First column of the first row the query returns, or null when there is no row or the query
     * fails.
     */
    private static String scalarText(Context context, String sql, String... args) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, args);
            if (cursor.moveToFirst())
                return cursor.getString(0);
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * First column of every row the query returns, in query order. Empty, never null.
     */
    private static ArrayList<String> textList(Context context, String sql, String... args) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, args);
            while (cursor.moveToNext())
                list.add(cursor.getString(0));
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /** The named column of the cursor's current row as text; null when the column is absent. */
    private static String cursorText(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    /** Parses a stored number, giving 0 for null or text that is not a number. */
    private static double toDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** The list itself, or an empty list for null, so a missing master list stores nothing. */
    private static <T> List<T> listOrEmpty(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    // ---------------------------------------------------------------------------------------
    // Master download (9001) and the master tables it fills.
    // ---------------------------------------------------------------------------------------

    /**
     * Stores every list of a decoded master download, each in its own table, in one transaction.
     * Each row is updated in place when its natural key is already stored and inserted otherwise.
     * Category rows are stored under the instance ID in preferences.
     */
    public static void insertOrUpdateMasterData(Context context, ModelMasterData masterData) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        String instanceId = new AppPreferences(context).getInstanceID();
        db.beginTransaction();
        try {
            for (ModelCommodity item : listOrEmpty(masterData.getCommoditiesList())) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.MasterData.CommodityMaster.PROCUREMENT_CENTER, item.getProcurementCenter());
                values.put(DatabaseTableHelper.MasterData.CommodityMaster.COMMODITY, item.getCommodity());
                values.put(DatabaseTableHelper.MasterData.CommodityMaster.PACK_TYPE, item.getPackType());
                values.put(DatabaseTableHelper.MasterData.CommodityMaster.IS_DEFAULT, item.getIsDefault());
                values.put(DatabaseTableHelper.MasterData.CommodityMaster.RATE, String.valueOf(item.getRate()));
                values.put(DatabaseTableHelper.MasterData.CommodityMaster.RATE_EFFECTIVE_FROM, item.getRateEffectiveFrom());
                values.put(DatabaseTableHelper.MasterData.CommodityMaster.RATE_EFFECTIVE_TO, item.getRateEffectiveTo());
                values.put(DatabaseTableHelper.MasterData.CommodityMaster.UOM, item.getUom());
                if (item.getIsAgro() != null)
                    values.put(DatabaseTableHelper.MasterData.CommodityMaster.IS_AGRO, item.getIsAgro());
                values.put(DatabaseTableHelper.MasterData.CommodityMaster.IS_ASSAYING_REQUIRED, item.isAssayingRequired());
                values.put(DatabaseTableHelper.MasterData.CommodityMaster.IS_ACTIVE, item.getIsActive());
                values.put(DatabaseTableHelper.MasterData.CommodityMaster.DAILY_LIMIT, item.getDailyLimit());
                values.put(DatabaseTableHelper.MasterData.CommodityMaster.COMM_LIMIT, item.getCommodityLimit());
                values.put(DatabaseTableHelper.MasterData.CommodityMaster.TOT_LIMIT, item.getTotalLimit());
                values.put(DatabaseTableHelper.MasterData.CommodityMaster.PACK_TYPE_VALUE, item.getPackTypeValue());
                upsertRow(db, DatabaseTableHelper.MasterData.CommodityMaster.TABLE_NAME, values,
                        "PR_CNTR=? AND Commodity=? AND PackType=?", item.getProcurementCenter(), item.getCommodity(), item.getPackType());
            }
            for (ModelFarmer item : listOrEmpty(masterData.getFarmersList()))
                insertOrUpdateMasterFarmer(context, item);
            for (ModelState item : listOrEmpty(masterData.getLocationStateList())) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.StateDetails.STATECODE, item.getStateCode());
                values.put(DatabaseTableHelper.StateDetails.STATENAME, item.getState());
                values.put(DatabaseTableHelper.StateDetails.HASHKEY, item.getStateHashKey());
                values.put(DatabaseTableHelper.StateDetails.COUNT, item.getStateNo());
                upsertRow(db, DatabaseTableHelper.StateDetails.TABLE_NAME, values, "StateCode=?", item.getStateCode());
            }
            for (ModelAssayParams item : listOrEmpty(masterData.getAssayParamsArrayList())) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.MasterData.AssayingParamMaster.INSTANCE_ID, instanceId);
                values.put(DatabaseTableHelper.MasterData.AssayingParamMaster.COMMODITY, item.getCommodity());
                values.put(DatabaseTableHelper.MasterData.AssayingParamMaster.PARAMS, item.getParams());
                values.put(DatabaseTableHelper.MasterData.AssayingParamMaster.PARAMS_TYPES, item.getParamsTypes());
                values.put(DatabaseTableHelper.MasterData.AssayingParamMaster.PARAMS_RANGE, item.getParamsRange());
                upsertRow(db, DatabaseTableHelper.MasterData.AssayingParamMaster.TABLE_NAME, values, "Commodity=?", item.getCommodity());
            }
            for (ModelCategory item : listOrEmpty(masterData.getFarmerCategoriesList())) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.MasterData.CategoryMaster.INSTANCE_ID, instanceId);
                values.put(DatabaseTableHelper.MasterData.CategoryMaster.CATEGORY_CODE, item.getCategoryCode());
                values.put(DatabaseTableHelper.MasterData.CategoryMaster.CATEGORY_NAME, item.getCategoryName());
                upsertRow(db, DatabaseTableHelper.MasterData.CategoryMaster.TABLE_NAME, values,
                        "InstanceId=? AND CategoryCode=?", instanceId, item.getCategoryCode());
            }
            for (ModelCA item : listOrEmpty(masterData.getCaList())) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.MasterData.CAMaster.CA_ID, item.getCA_ID());
                values.put(DatabaseTableHelper.MasterData.CAMaster.CA_NAME, item.getCA_Name());
                upsertRow(db, DatabaseTableHelper.MasterData.CAMaster.TABLE_NAME, values, "CAID=?", item.getCA_ID());
            }
            for (ModelInstumentType item : listOrEmpty(masterData.getInstuemtType())) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.MasterData.Instument_Type.INSTUMENTCODE, item.getInstuemtCode());
                values.put(DatabaseTableHelper.MasterData.Instument_Type.INSTUMENTNAME, item.getInstuemtName());
                upsertRow(db, DatabaseTableHelper.MasterData.Instument_Type.TABLE_NAME, values, "InstumentCode=?", item.getInstuemtCode());
            }
            for (RejectionTypeModel item : listOrEmpty(masterData.getRejectType())) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.RejectionType.CODE, item.getCode());
                values.put(DatabaseTableHelper.RejectionType.TYPE, item.getType());
                upsertRow(db, DatabaseTableHelper.RejectionType.TABLE_NAME, values, "code=?", item.getCode());
            }
            insertOrUpdateLocationDistrictMasterDetails(context, masterData.getLocationDistrictList());
            insertOrUpdateLocationTalukaMasterDetails(context, masterData.getLocationTalukaList());
            String pc = new AppPreferences(context).getCenterID();
            for (ModelCommodityGroup item : listOrEmpty(masterData.getNonMarketCommodityList())) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.MasterData.CommodityGroup.COMMODITY_GROUP_CODE, item.getCommodityGroupCode());
                values.put(DatabaseTableHelper.MasterData.CommodityGroup.PC, pc);
                upsertRow(db, DatabaseTableHelper.MasterData.CommodityGroup.TABLE_NAME, values,
                        "COMMODITY_GROUP_CODE=? AND PC=?", item.getCommodityGroupCode(), pc);
            }
            for (ModelUOMConversionFactor item : listOrEmpty(masterData.getUomConversionFactorsList())) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.UOMConversionDetails.UNIT_FROM, item.getConversionFrom());
                values.put(DatabaseTableHelper.UOMConversionDetails.UNIT_TO, item.getConversionTo());
                values.put(DatabaseTableHelper.UOMConversionDetails.CONVERSION_FACTOR, item.getConversionFactor());
                values.put(DatabaseTableHelper.UOMConversionDetails.IS_ACTIVE, 1);
                upsertRow(db, DatabaseTableHelper.UOMConversionDetails.TABLE_NAME, values,
                        "UNIT_FROM=? AND UNIT_TO=?", item.getConversionFrom(), item.getConversionTo());
            }
            for (ModelLandDates item : listOrEmpty(masterData.getLandDateDetails())) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.LandRegistrationDates.USER_ID, instanceId);
                values.put(DatabaseTableHelper.LandRegistrationDates.COMMODITY_GROUP_CODE, item.getCommodityGroupCode());
                values.put(DatabaseTableHelper.LandRegistrationDates.LAND_REG_START_DATE, item.getLandRegStartDate());
                values.put(DatabaseTableHelper.LandRegistrationDates.LAND_REG_END_DATE, item.getLandRegEndDate());
                values.put(DatabaseTableHelper.LandRegistrationDates.LAND_REG_MODIFIED_END_DATE, item.getLandModificationDate());
                values.put(DatabaseTableHelper.LandRegistrationDates.LOT_COLLECTION_START_DATE, item.getLotCollectionStartDate());
                values.put(DatabaseTableHelper.LandRegistrationDates.LOT_COLLECTION_END_DATE, item.getLotCollectionEndDate());
                values.put(DatabaseTableHelper.LandRegistrationDates.SEASON_ID, item.getSeasonId());
                upsertRow(db, DatabaseTableHelper.LandRegistrationDates.TABLE_NAME, values,
                        "COMM_GRP_CODE=? AND SEASON_ID=?", item.getCommodityGroupCode(), item.getSeasonId());
            }
            for (ModelMillWarehouseCode item : listOrEmpty(masterData.getModelMillWarehouseCodes())) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.MillWarehouseDetails.USER_ID, item.getUser_id());
                values.put(DatabaseTableHelper.MillWarehouseDetails.MARKET, item.getMarket());
                values.put(DatabaseTableHelper.MillWarehouseDetails.MILL_CODE, item.getMill_code());
                values.put(DatabaseTableHelper.MillWarehouseDetails.WAREHOUSE_CODE, item.getWarehouse_code());
                values.put(DatabaseTableHelper.MillWarehouseDetails.WAREHOUSE_NAME, item.getWarehouseName());
                values.put(DatabaseTableHelper.MillWarehouseDetails.APMC, item.getApmc());
                values.put(DatabaseTableHelper.MillWarehouseDetails.APMC_DISTRICT_CODE, item.getApmcDistrictCode());
                values.put(DatabaseTableHelper.MillWarehouseDetails.APMC_DISTRICT_NAME, item.getApmcDistrictName());
                values.put(DatabaseTableHelper.MillWarehouseDetails.APMC_LOCATION, item.getApmcLocation());
                values.put(DatabaseTableHelper.MillWarehouseDetails.WAREHOUSE_DISTRICT_CODE, item.getWarehouseDistrictCode());
                values.put(DatabaseTableHelper.MillWarehouseDetails.WAREHOUSE_DISTRICT_NAME, item.getWarehouseDistrictName());
                values.put(DatabaseTableHelper.MillWarehouseDetails.WAREHOUSE_LOCATION, item.getWarehouseLocation());
                values.put(DatabaseTableHelper.MillWarehouseDetails.MILL_NAME, item.getMillName());
                values.put(DatabaseTableHelper.MillWarehouseDetails.DISPATCH_TO_MILL_WAREHOUSE, item.getDispatchToMillOrWarehouse());
                upsertRow(db, DatabaseTableHelper.MillWarehouseDetails.TABLE_NAME, values,
                        "market=? AND mill_code=? AND warehouse_code=?", item.getMarket(), item.getMill_code(), item.getWarehouse_code());
            }
            for (ModelDistrictMandal item : listOrEmpty(masterData.getModelDistrictMandalArrayList())) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.fetchdistrictmandal.DISTRICT_CODE, item.getDistrictcode());
                values.put(DatabaseTableHelper.fetchdistrictmandal.DISTRICT_NAME, item.getDistrictname());
                values.put(DatabaseTableHelper.fetchdistrictmandal.MANDAL_CODE, item.getMandalcode());
                values.put(DatabaseTableHelper.fetchdistrictmandal.MANDAL_NAME, item.getMandalname());
                upsertRow(db, DatabaseTableHelper.fetchdistrictmandal.TABLE_NAME, values,
                        "district_code=? AND mandal_code=?", item.getDistrictcode(), item.getMandalcode());
            }
            for (ModelCommodity item : listOrEmpty(masterData.getFactorsList())) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.BQFTAble.Commodity, item.getCommodity());
                values.put(DatabaseTableHelper.BQFTAble.SeasonId, item.getSeasonID());
                values.put(DatabaseTableHelper.BQFTAble.MULTiFactor, item.getMultiFactor() == null ? null : item.getMultiFactor().toPlainString());
                values.put(DatabaseTableHelper.BQFTAble.HSNNumber, item.getHsnNumber());
                values.put(DatabaseTableHelper.BQFTAble.ADHARPAYMENTFLAG, item.isAdharPaymentFalg());
                values.put(DatabaseTableHelper.BQFTAble.GUNNY_BAG_WEIGHT, item.getGunnyBagWeight());
                values.put(DatabaseTableHelper.BQFTAble.STATE, item.getState());
                upsertRow(db, DatabaseTableHelper.BQFTAble.TABLE_NAME, values,
                        "Commodity=? AND SeasonId=?", item.getCommodity(), item.getSeasonID());
            }
            for (ModelEcropDetails item : listOrEmpty(masterData.getModelEcropDetailsArrayList())) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.ECROP_Details.SEASON_ID, item.getSeason_id());
                values.put(DatabaseTableHelper.ECROP_Details.MARKET, item.getMarket());
                values.put(DatabaseTableHelper.ECROP_Details.CENTER_COMMODITY_GROUP_CODE, item.getCenter_commodity_group_code());
                values.put(DatabaseTableHelper.ECROP_Details.BS, item.getBs());
                values.put(DatabaseTableHelper.ECROP_Details.E_CROP, item.isE_crop());
                values.put(DatabaseTableHelper.ECROP_Details.E_CROP_NORMAL_LAND, item.isE_crop_normal_land());
                values.put(DatabaseTableHelper.ECROP_Details.LOT_COLLECTION, item.isLot_collection());
                upsertRow(db, DatabaseTableHelper.ECROP_Details.TABLE_NAME, values,
                        "season_id=? AND market=? AND center_commodity_group_code=?",
                        item.getSeason_id(), item.getMarket(), item.getCenter_commodity_group_code());
            }
            for (ModelUnifedCommodity item : listOrEmpty(masterData.getModelUnifedCommodityArrayList())) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.UNIFIED_COMMODITY.COMMODITY_CODE, item.getCommodity_code());
                values.put(DatabaseTableHelper.UNIFIED_COMMODITY.COMMODITY_GROUP_CODE, item.getCommodity_group_code());
                values.put(DatabaseTableHelper.UNIFIED_COMMODITY.COMMODITY_IS_MOCK, item.getCommodity_is_mock());
                upsertRow(db, DatabaseTableHelper.UNIFIED_COMMODITY.TABLE_NAME, values, "commodity_code=?", item.getCommodity_code());
            }
            for (ModelVehicleMaster item : listOrEmpty(masterData.getVehicleList())) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.VehicleMaster.VEHICLE_TYPE, item.getVehicleType());
                values.put(DatabaseTableHelper.VehicleMaster.VEHICLE_TYPE_VALUE, item.getVehicleTypeValue());
                upsertRow(db, DatabaseTableHelper.VehicleMaster.TABLE_NAME, values, "VehicleTypeValues=?", item.getVehicleTypeValue());
            }
            for (ModelMCMLotDetails item : listOrEmpty(masterData.getModelMCMLotDetailsArrayList())) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.MCMLotDetails.MARKET, item.getMarket());
                values.put(DatabaseTableHelper.MCMLotDetails.SEASON, item.getSeason());
                values.put(DatabaseTableHelper.MCMLotDetails.BASIS, item.getBasis());
                values.put(DatabaseTableHelper.MCMLotDetails.COMMODITY_CODE, item.getCommodity_code());
                values.put(DatabaseTableHelper.MCMLotDetails.COMMODITY_GROUP_CODE, item.getCommodity_group_code());
                values.put(DatabaseTableHelper.MCMLotDetails.LOT_LVL_WORKFLOW, item.isLot_lvl_workflow());
                values.put(DatabaseTableHelper.MCMLotDetails.LOT_MARKET_TOLERANCE_LIMIT, item.getLot_market_tolerance_limit());
                values.put(DatabaseTableHelper.MCMLotDetails.LOT_NO_OF_BAG_FLAG, item.getNo_of_bag_flag());
                values.put(DatabaseTableHelper.MCMLotDetails.IS_AADHAR_VERIFICATION_REQ, item.getIsAadharVerificationReq());
                values.put(DatabaseTableHelper.MCMLotDetails.IS_GDREQ, item.getIsGdReq());
                values.put(DatabaseTableHelper.MCMLotDetails.IS_QRREQ, item.getIsQrReq());
                values.put(DatabaseTableHelper.MCMLotDetails.IS_QRMAN, item.getIsQrMan());
                upsertRow(db, DatabaseTableHelper.MCMLotDetails.TABLE_NAME, values,
                        "market=? AND season=? AND commodity_code=?", item.getMarket(), item.getSeason(), item.getCommodity_code());
            }
            for (ModelDropDown item : listOrEmpty(masterData.getModelDropDownArrayList())) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.FarmerRegistration_DocumentDropDownDetails.DROPDOWN_TYPE_CODE, item.getDropDownCode());
                values.put(DatabaseTableHelper.FarmerRegistration_DocumentDropDownDetails.DROPDOWN_TYPE_NAME, item.getDropDownName());
                upsertRow(db, DatabaseTableHelper.FarmerRegistration_DocumentDropDownDetails.TABLE_NAME, values,
                        "dropdown_type_code=?", item.getDropDownCode());
            }
            for (ModelVariety item : listOrEmpty(masterData.getModelVarietyArrayList())) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.VarietyMaster.COMMODITY_GROUP_CODE, item.getCommodityGroupCode());
                values.put(DatabaseTableHelper.VarietyMaster.VARIETY_NAME, item.getvarietyType());
                values.put(DatabaseTableHelper.VarietyMaster.VARIETY_CODE, item.getVarietyCode());
                upsertRow(db, DatabaseTableHelper.VarietyMaster.TABLE_NAME, values,
                        "CommodityGroupCode=? AND VarietyCode=?", item.getCommodityGroupCode(), item.getVarietyCode());
            }
            for (ModelGunnyBagDeposit item : listOrEmpty(masterData.getModelGunnyBagTypeArrayList())) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.GunnyBagMaster.BAG_CODE, item.getBagCode());
                values.put(DatabaseTableHelper.GunnyBagMaster.BAG_TYPE, item.getBagType());
                upsertRow(db, DatabaseTableHelper.GunnyBagMaster.TABLE_NAME, values, "BagCode=?", item.getBagCode());
            }
            for (ModelDispatchParam item : listOrEmpty(masterData.getDispatchParamList())) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.DispatchParams.STATE_CODE, item.getScCode());
                values.put(DatabaseTableHelper.DispatchParams.COMMODITY_CODE, item.getComCode());
                values.put(DatabaseTableHelper.DispatchParams.SEASON_ID, item.getSnId());
                values.put(DatabaseTableHelper.DispatchParams.GUNNYBAG_RATIO, item.getGunnyBagRatio());
                values.put(DatabaseTableHelper.DispatchParams.LIFTPROD, item.getLiftProd());
                values.put(DatabaseTableHelper.DispatchParams.CMRDEPOPROD, item.getCmrDepoPeriod());
                values.put(DatabaseTableHelper.DispatchParams.EXP_CMR_RATIO, item.getExpCmrRatio());
                values.put(DatabaseTableHelper.DispatchParams.GUNBAGDEPOPROD, item.getGunnyBagDepoPeriod());
                values.put(DatabaseTableHelper.DispatchParams.HOLIDAY, item.getHoliday());
                upsertRow(db, DatabaseTableHelper.DispatchParams.TABLE_NAME, values,
                        "SCODE=? AND COMCODE=? AND SNID=?", item.getScCode(), item.getComCode(), item.getSnId());
            }
            for (ModelMarketWhMap item : listOrEmpty(masterData.getMarketWhMapList())) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.MarketWarehouseMap.MARKET_CODE, item.getMarketCode());
                values.put(DatabaseTableHelper.MarketWarehouseMap.MARKET_NAME, item.getMarketName());
                values.put(DatabaseTableHelper.MarketWarehouseMap.WAREHOUSE_CODE, item.getWarehouseCode());
                values.put(DatabaseTableHelper.MarketWarehouseMap.WAREHOUSE_NAME, item.getWarehouseName());
                values.put(DatabaseTableHelper.MarketWarehouseMap.DISTANCE, item.getDistance());
                upsertRow(db, DatabaseTableHelper.MarketWarehouseMap.TABLE_NAME, values,
                        "marketCode=? AND warehouseCode=?", item.getMarketCode(), item.getWarehouseCode());
            }
            for (ModelGodownMillMap item : listOrEmpty(masterData.getMarketMillMapList())) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.GodownMillMap.MARKET_GODOWN_CODE, item.getMarketGodownCode());
                values.put(DatabaseTableHelper.GodownMillMap.MILL_CODE, item.getMillCode());
                values.put(DatabaseTableHelper.GodownMillMap.DISTANCE, item.getDistance());
                upsertRow(db, DatabaseTableHelper.GodownMillMap.TABLE_NAME, values,
                        "marketGodownCode=? AND millCode=?", item.getMarketGodownCode(), item.getMillCode());
            }
            for (ModelHoliday item : listOrEmpty(masterData.getHolidayList())) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.HolidayMaster.HOLIDAY_DATE, item.getHolidayDate());
                values.put(DatabaseTableHelper.HolidayMaster.HOLIDAY_DESC, item.getHolidayDesc());
                upsertRow(db, DatabaseTableHelper.HolidayMaster.TABLE_NAME, values, "DATE=?", item.getHolidayDate());
            }
            for (ModelCenterGodownMaster item : listOrEmpty(masterData.getGodownCenterList())) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.CenterGodownMaster.MARKET_CODE, item.getMarketCode());
                values.put(DatabaseTableHelper.CenterGodownMaster.MARKET_DESC, item.getMarketDesc());
                values.put(DatabaseTableHelper.CenterGodownMaster.SEASON_ID, item.getSeasonId());
                upsertRow(db, DatabaseTableHelper.CenterGodownMaster.TABLE_NAME, values,
                        "MARKET_CODE=? AND SEASON_ID=?", item.getMarketCode(), item.getSeasonId());
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Stores districts in DistrictDetails, one row per state code and district code. A district
     * that arrives without a hash key or count keeps the values already stored.
     */
    public static void insertOrUpdateLocationDistrictMasterDetails(Context context, ArrayList<ModelDistrict> districts) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            for (ModelDistrict item : listOrEmpty(districts)) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.DistrictDetails.STATECODE, item.getStateCode());
                if (item.getState() != null)
                    values.put(DatabaseTableHelper.DistrictDetails.STATENAME, item.getState());
                values.put(DatabaseTableHelper.DistrictDetails.DISTCODE, item.getDistrictCode());
                values.put(DatabaseTableHelper.DistrictDetails.DISTNAME, item.getDistrict());
                if (item.getDistHashKey() != null)
                    values.put(DatabaseTableHelper.DistrictDetails.HASHKEY, item.getDistHashKey());
                if (item.getDistrictNo() != null)
                    values.put(DatabaseTableHelper.DistrictDetails.COUNT, item.getDistrictNo());
                values.put(DatabaseTableHelper.DistrictDetails.UOMK, item.getUomk());
                values.put(DatabaseTableHelper.DistrictDetails.UOMV, item.getUomv());
                upsertRow(db, DatabaseTableHelper.DistrictDetails.TABLE_NAME, values,
                        "StateCode=? AND DistCode=?", item.getStateCode(), item.getDistrictCode());
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Stores talukas in LocationMaster, one row per state, district, taluka and pincode. Names
     * that arrive empty (master TL packets carry codes only) keep the stored ones.
     */
    public static void insertOrUpdateLocationTalukaMasterDetails(Context context, ArrayList<ModelLocation> talukas) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            for (ModelLocation item : listOrEmpty(talukas)) {
                String pincode = item.getPincode() == null ? "" : item.getPincode();
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.MasterData.LocationMaster.STATE_CODE, item.getStateCode());
                if (item.getState() != null)
                    values.put(DatabaseTableHelper.MasterData.LocationMaster.STATE_NAME, item.getState());
                values.put(DatabaseTableHelper.MasterData.LocationMaster.DISTRICT_CODE, item.getDistrictCode());
                if (item.getDistrict() != null)
                    values.put(DatabaseTableHelper.MasterData.LocationMaster.DISTRICT_NAME, item.getDistrict());
                values.put(DatabaseTableHelper.MasterData.LocationMaster.TALUKA_CODE, item.getTalukaCode());
                if (!isBlank(item.getTalukaName()))
                    values.put(DatabaseTableHelper.MasterData.LocationMaster.TALUKA_NAME, item.getTalukaName());
                values.put(DatabaseTableHelper.MasterData.LocationMaster.TALUKA_NO, item.getTalukaNo());
                values.put(DatabaseTableHelper.MasterData.LocationMaster.HASHKEY, item.getTalukaHaskKey());
                values.put(DatabaseTableHelper.MasterData.LocationMaster.PINCODE, pincode);
                upsertRow(db, DatabaseTableHelper.MasterData.LocationMaster.TABLE_NAME, values,
                        "StateCode=? AND DistrictCode=? AND TalukaCode=? AND Pincode=?",
                        item.getStateCode(), item.getDistrictCode(), item.getTalukaCode(), pincode);
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    // ---------------------------------------------------------------------------------------
    // States, districts and talukas. Talukas live in LocationMaster, districts in DistrictDetails
    // and states in StateDetails; names missing on a LocationMaster row come from the other two.
    // ---------------------------------------------------------------------------------------

    /** Every taluka with its state and district names filled from StateDetails/DistrictDetails. */
    private static final String TALUKA_SELECT = "SELECT DISTINCT l.StateCode AS sc, COALESCE(s.StateName, l.StateName) AS sn, "
            + "l.DistrictCode AS dc, COALESCE(d.DistName, l.DistrictName) AS dn, l.TalukaCode AS tc, l.TalukaName AS tn, "
            + "l.TalukaNo AS tno, l.HashKey AS hk, l.Pincode AS pin FROM LocationMaster l "
            + "LEFT JOIN StateDetails s ON s.StateCode = l.StateCode "
            + "LEFT JOIN DistrictDetails d ON d.StateCode = l.StateCode AND d.DistCode = l.DistrictCode ";

    /** Every district with its state name filled from StateDetails. */
    private static final String DISTRICT_SELECT = "SELECT DISTINCT d.StateCode AS sc, COALESCE(s.StateName, d.StateName) AS sn, "
            + "d.DistCode AS dc, d.DistName AS dn, d.UOMKeys AS uk, d.UOMVals AS uv FROM DistrictDetails d "
            + "LEFT JOIN StateDetails s ON s.StateCode = d.StateCode ";

    /** Runs a TALUKA_SELECT query and builds one ModelLocation per row. */
    private static ArrayList<ModelLocation> talukaRows(Context context, String where, String... args) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        ArrayList<ModelLocation> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(TALUKA_SELECT + where, args);
            while (cursor.moveToNext()) {
                ModelLocation location = new ModelLocation(cursorText(cursor, "sn"), cursorText(cursor, "dn"),
                        cursorText(cursor, "sc"), cursorText(cursor, "dc"), cursorText(cursor, "tc"), cursorText(cursor, "tn"),
                        cursorText(cursor, "tno"), cursorText(cursor, "hk"));
                location.setPincode(cursorText(cursor, "pin"));
                list.add(location);
            }
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /** Runs a DISTRICT_SELECT query and builds one ModelLocation (state and district) per row. */
    private static ArrayList<ModelLocation> districtRows(Context context, String where, String... args) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        ArrayList<ModelLocation> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(DISTRICT_SELECT + where, args);
            while (cursor.moveToNext()) {
                ModelLocation location = new ModelLocation(cursorText(cursor, "sn"), cursorText(cursor, "dn"));
                location.setStateCode(cursorText(cursor, "sc"));
                location.setDistrictCode(cursorText(cursor, "dc"));
                location.setDistUOMK(cursorText(cursor, "uk"));
                location.setDistUOMV(cursorText(cursor, "uv"));
                list.add(location);
            }
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /** States whose name contains the typed text, ignoring case. */
    public static ArrayList<ModelLocation> getAutoState(Context context, String text) {
        ArrayList<ModelLocation> list = new ArrayList<>();
        for (String[] state : stateRows(context, "WHERE UPPER(StateName) LIKE ?", "%" + text.toUpperCase() + "%")) {
            ModelLocation location = new ModelLocation(state[1]);
            location.setStateCode(state[0]);
            list.add(location);
        }
        return list;
    }

    /** Code and name of each StateDetails row the where clause selects. */
    private static ArrayList<String[]> stateRows(Context context, String where, String... args) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        ArrayList<String[]> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT DISTINCT StateCode, StateName FROM StateDetails " + where + " ORDER BY StateName", args);
            while (cursor.moveToNext())
                list.add(new String[]{cursor.getString(0), cursor.getString(1)});
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /** Districts of the named state (any state when empty) whose name contains the typed text. */
    public static ArrayList<ModelLocation> getAutoDistrict(Context context, String text, String stateName) {
        if (stateName == null || stateName.trim().isEmpty())
            return districtRows(context, "WHERE UPPER(d.DistName) LIKE ? ORDER BY dn", "%" + text.toUpperCase() + "%");
        return districtRows(context, "WHERE UPPER(d.DistName) LIKE ? AND UPPER(COALESCE(s.StateName, d.StateName)) = ? ORDER BY dn",
                "%" + text.toUpperCase() + "%", stateName.trim().toUpperCase());
    }

    /** Talukas of the named state and district whose name contains the typed text. */
    public static ArrayList<ModelLocation> getAutoTaluka(Context context, String text, String stateName, String districtName) {
        return talukaRows(context, "WHERE UPPER(l.TalukaName) LIKE ? AND UPPER(COALESCE(s.StateName, l.StateName)) = ? "
                        + "AND UPPER(COALESCE(d.DistName, l.DistrictName)) = ? ORDER BY tn",
                "%" + text.toUpperCase() + "%", String.valueOf(stateName).toUpperCase(), String.valueOf(districtName).toUpperCase());
    }

    /** Districts of a state given by code. */
    public static ArrayList<ModelLocation> getDistrictByState(Context context, String stateCode) {
        return districtRows(context, "WHERE d.StateCode = ? ORDER BY dn", stateCode);
    }

    /** Districts of a state given by code; the same list as getDistrictByState. */
    public static ArrayList<ModelLocation> getDistrictByStateCode(Context context, String stateCode) {
        return getDistrictByState(context, stateCode);
    }

    /** States that have a taluka with this pincode. */
    public static ArrayList<ModelLocation> getStateByPin(Context context, String pincode) {
        ArrayList<ModelLocation> list = new ArrayList<>();
        ArrayList<String> seen = new ArrayList<>();
        for (ModelLocation taluka : getTalukaByPin(context, pincode)) {
            if (seen.contains(taluka.getStateCode()))
                continue;
            seen.add(taluka.getStateCode());
            ModelLocation location = new ModelLocation(taluka.getState());
            location.setStateCode(taluka.getStateCode());
            list.add(location);
        }
        return list;
    }

    /** Districts of the named state that have a taluka with this pincode. */
    public static ArrayList<ModelLocation> getDistrictByPinAndState(Context context, String pincode, String stateName) {
        ArrayList<ModelLocation> list = new ArrayList<>();
        ArrayList<String> seen = new ArrayList<>();
        for (ModelLocation taluka : getTalukaByPin(context, pincode)) {
            if (taluka.getState() == null || !taluka.getState().equalsIgnoreCase(stateName) || seen.contains(taluka.getDistrictCode()))
                continue;
            seen.add(taluka.getDistrictCode());
            ModelLocation location = new ModelLocation(taluka.getState(), taluka.getDistrict());
            location.setStateCode(taluka.getStateCode());
            location.setDistrictCode(taluka.getDistrictCode());
            list.add(location);
        }
        return list;
    }

    /** Talukas with this pincode. */
    public static ArrayList<ModelLocation> getTalukaByPin(Context context, String pincode) {
        return talukaRows(context, "WHERE l.Pincode = ? ORDER BY tn", pincode == null ? "" : pincode.trim());
    }

    /** Talukas with this pincode in the named state and district. */
    public static ArrayList<ModelLocation> getTalukaByPinStateAndDistrict(Context context, String pincode, String stateName, String districtName) {
        return talukaRows(context, "WHERE l.Pincode = ? AND UPPER(COALESCE(s.StateName, l.StateName)) = ? "
                        + "AND UPPER(COALESCE(d.DistName, l.DistrictName)) = ? ORDER BY tn",
                String.valueOf(pincode).trim(), String.valueOf(stateName).toUpperCase(), String.valueOf(districtName).toUpperCase());
    }

    /**
     * Talukas of a state and district. Callers pass either codes or names, so each is matched
     * against both.
     */
    public static ArrayList<ModelLocation> getTalukaByStateAndDistrict(Context context, String state, String district) {
        return talukaRows(context, "WHERE (l.StateCode = ? OR UPPER(COALESCE(s.StateName, l.StateName)) = ?) "
                        + "AND (l.DistrictCode = ? OR UPPER(COALESCE(d.DistName, l.DistrictName)) = ?) ORDER BY tn",
                state, String.valueOf(state).toUpperCase(), district, String.valueOf(district).toUpperCase());
    }

    /** Talukas of a state and district given by codes. */
    public static ArrayList<ModelLocation> getTalukaByStateAndDistrictCode(Context context, String stateCode, String districtCode) {
        return talukaRows(context, "WHERE l.StateCode = ? AND l.DistrictCode = ? ORDER BY tn", stateCode, districtCode);
    }

    /** State code for a state name, ignoring case; null when unknown. */
    public static String getStateCodeFromName(Context context, String stateName) {
        String code = scalarText(context, "SELECT StateCode FROM StateDetails WHERE UPPER(StateName) = ?", String.valueOf(stateName).trim().toUpperCase());
        if (code == null)
            code = scalarText(context, "SELECT StateCode FROM LocationMaster WHERE UPPER(StateName) = ?", String.valueOf(stateName).trim().toUpperCase());
        return code;
    }

    /** State code for a state name; the same lookup as getStateCodeFromName. */
    public static String getStateCodeFromStateName(Context context, String stateName) {
        return getStateCodeFromName(context, stateName);
    }

    /** State name for a state code; null when unknown. */
    public static String getStateNameFromStateCode(Context context, String stateCode) {
        String name = scalarText(context, "SELECT StateName FROM StateDetails WHERE StateCode = ?", String.valueOf(stateCode));
        if (name == null)
            name = scalarText(context, "SELECT StateName FROM LocationMaster WHERE StateCode = ? AND StateName IS NOT NULL", String.valueOf(stateCode));
        return name;
    }

    /** Stored hash key of a state given by name, sent with district requests. */
    public static String getStateHashKey(Context context, String stateName) {
        return scalarText(context, "SELECT HashKey FROM StateDetails WHERE UPPER(StateName) = ? OR StateCode = ?",
                String.valueOf(stateName).trim().toUpperCase(), String.valueOf(stateName));
    }

    /** Stored hash key of a district given by state and district name (or codes). */
    public static String getDistrictHashKey(Context context, String state, String district) {
        return scalarText(context, "SELECT d.HashKey FROM DistrictDetails d LEFT JOIN StateDetails s ON s.StateCode = d.StateCode "
                        + "WHERE (d.StateCode = ? OR UPPER(COALESCE(s.StateName, d.StateName)) = ?) AND (d.DistCode = ? OR UPPER(d.DistName) = ?)",
                state, String.valueOf(state).toUpperCase(), district, String.valueOf(district).toUpperCase());
    }

    /** District code for a state name and district name; null when unknown. */
    public static String getDistrictCodeByStateAndDistrictName(Context context, String stateName, String districtName) {
        return scalarText(context, "SELECT dc FROM (" + DISTRICT_SELECT + ") WHERE UPPER(sn) = ? AND UPPER(dn) = ?",
                String.valueOf(stateName).trim().toUpperCase(), String.valueOf(districtName).trim().toUpperCase());
    }

    /**
     * District code for a state and a district name. The state may come as code or name (the
     * district fetch passes the name).
     */
    public static String getDistrictCodeFromStateCodeAndDistrictName(Context context, String state, String districtName) {
        return scalarText(context, "SELECT dc FROM (" + DISTRICT_SELECT + ") WHERE (sc = ? OR UPPER(sn) = ?) AND UPPER(dn) = ?",
                state, String.valueOf(state).trim().toUpperCase(), String.valueOf(districtName).trim().toUpperCase());
    }

    /** District name for a state code and district code; null when unknown. */
    public static String getDistrictNameFromDistrictCode(Context context, String stateCode, String districtCode) {
        return scalarText(context, "SELECT DistName FROM DistrictDetails WHERE StateCode = ? AND DistCode = ?",
                String.valueOf(stateCode), String.valueOf(districtCode));
    }

    /** Taluka code for a state code, district code and taluka name. */
    public static String getTalukaCode(Context context, String state, String district, String talukaName) {
        return scalarText(context, "SELECT tc FROM (" + TALUKA_SELECT + ") WHERE (sc = ? OR UPPER(sn) = ?) AND (dc = ? OR UPPER(dn) = ?) AND UPPER(tn) = ?",
                state, String.valueOf(state).toUpperCase(), district, String.valueOf(district).toUpperCase(), String.valueOf(talukaName).trim().toUpperCase());
    }

    /** Taluka name for state, district and taluka codes. */
    public static String getTalukaNameByCode(Context context, String stateCode, String districtCode, String talukaCode) {
        return scalarText(context, "SELECT TalukaName FROM LocationMaster WHERE StateCode = ? AND DistrictCode = ? AND TalukaCode = ?",
                String.valueOf(stateCode), String.valueOf(districtCode), String.valueOf(talukaCode));
    }

    /**
     * True when no taluka of the named state and district is stored yet, so they must be fetched.
     */
    public static boolean isfetchTalukaNeeded(Context context, String stateName, String districtName) {
        return getTalukaByStateAndDistrict(context, stateName, districtName).isEmpty();
    }

    /** Land-area units of a district: the UOM keys stored with it, one ModelUOM per key. */
    public static ArrayList<ModelUOM> getUOMList(Context context, String state, String district) {
        ArrayList<ModelUOM> list = new ArrayList<>();
        String keys = scalarText(context, "SELECT d.UOMKeys FROM DistrictDetails d LEFT JOIN StateDetails s ON s.StateCode = d.StateCode "
                        + "WHERE (d.StateCode = ? OR UPPER(COALESCE(s.StateName, d.StateName)) = ?) AND (d.DistCode = ? OR UPPER(d.DistName) = ?)",
                state, String.valueOf(state).toUpperCase(), district, String.valueOf(district).toUpperCase());
        if (keys != null) {
            for (String key : keys.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)) {
                if (!key.trim().isEmpty()) {
                    ModelUOM uom = new ModelUOM();
                    uom.setUom(key.trim());
                    list.add(uom);
                }
            }
        }
        return list;
    }

    /** Conversion factor of a unit from UOMConversionDetails; 0 when the unit is unknown. */
    public static double getUOMConversionFactorFromKey(Context context, String unit) {
        return toDouble(scalarText(context, "SELECT CONVERSION_FACTOR FROM UOMConversionDetails WHERE UNIT_FROM = ?", String.valueOf(unit)));
    }

    // ---------------------------------------------------------------------------------------
    // District/mandal (DistrictMandal).
    // ---------------------------------------------------------------------------------------

    /** Builds one ModelDistrictMandal per row of district/mandal codes and names. */
    private static ArrayList<ModelDistrictMandal> mandalRows(Context context, String sql, String... args) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        ArrayList<ModelDistrictMandal> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                ModelDistrictMandal item = new ModelDistrictMandal();
                item.setDistrictcode(cursorText(cursor, "district_code"));
                item.setDistrictname(cursorText(cursor, "district_name"));
                item.setMandalcode(cursorText(cursor, "mandal_code"));
                item.setMandalname(cursorText(cursor, "mandal_name"));
                list.add(item);
            }
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /** Every district of the district/mandal master, once each. */
    public static ArrayList<ModelDistrictMandal> getAllDistrictList(Context context) {
        return mandalRows(context, "SELECT DISTINCT district_code, district_name FROM DistrictMandal ORDER BY district_name");
    }

    /** Mandals of the named district. */
    public static ArrayList<ModelDistrictMandal> getMandalList(Context context, String districtName) {
        return mandalRows(context, "SELECT district_code, district_name, mandal_code, mandal_name FROM DistrictMandal WHERE district_name = ? ORDER BY mandal_name",
                String.valueOf(districtName));
    }

    /** District code of the named district in the district/mandal master. */
    public static String getDistrictCodeFromName(Context context, String districtName) {
        return scalarText(context, "SELECT district_code FROM DistrictMandal WHERE district_name = ?", String.valueOf(districtName));
    }

    /** Mandal code of the named mandal in the named district. */
    public static String getTalukaCodeFromName(Context context, String mandalName, String districtName) {
        return scalarText(context, "SELECT mandal_code FROM DistrictMandal WHERE mandal_name = ? AND district_name = ?",
                String.valueOf(mandalName), String.valueOf(districtName));
    }

    // ---------------------------------------------------------------------------------------
    // Commodities, groups, varieties and per-centre settings.
    // ---------------------------------------------------------------------------------------

    /** Active commodities of a centre, once each. */
    public static ArrayList<ModelCommodity> getCommoditiesByPC(Context context, String pc) {
        ArrayList<ModelCommodity> list = new ArrayList<>();
        for (String commodity : textList(context, "SELECT DISTINCT Commodity FROM CommodityMaster WHERE PR_CNTR = ? AND IsActive = 1", String.valueOf(pc)))
            list.add(new ModelCommodity(commodity));
        return list;
    }

    /** Pack types of a centre's commodities, once each. */
    public static ArrayList<ModelCommodity> getPackTypeByMarketCode(Context context, String pc) {
        ArrayList<ModelCommodity> list = new ArrayList<>();
        for (String packType : textList(context, "SELECT DISTINCT PackType FROM CommodityMaster WHERE PR_CNTR = ?", String.valueOf(pc))) {
            ModelCommodity item = new ModelCommodity();
            item.setPackType(packType);
            list.add(item);
        }
        return list;
    }

    /** Size of one bag of the pack type for a commodity (PACK_TYPE_VALUE). */
    public static String getPackValue(Context context, String commodity, String packType) {
        return scalarText(context, "SELECT PACK_TYPE_VALUE FROM CommodityMaster WHERE Commodity = ? AND PackType = ?",
                String.valueOf(commodity), String.valueOf(packType));
    }

    /** Stored rate of a commodity; 0 when none is stored. */
    public static double getCommodityRateFromDB(Context context, String commodity) {
        return toDouble(scalarText(context, "SELECT RATE FROM CommodityMaster WHERE Commodity = ?", String.valueOf(commodity)));
    }

    /** Date from which the stored commodity rate applies. */
    public static String getCommodityRateEffectiveFromDateFromDB(Context context, String commodity) {
        return scalarText(context, "SELECT RateEffectiveFrom FROM CommodityMaster WHERE Commodity = ?", String.valueOf(commodity));
    }

    /** Date up to which the stored commodity rate applies. */
    public static String getCommodityRateExpiryDateFromDB(Context context, String commodity) {
        return scalarText(context, "SELECT RateEffectiveTo FROM CommodityMaster WHERE Commodity = ?", String.valueOf(commodity));
    }

    /** Unit of measure of a commodity. */
    public static String getCommodityUOMFromDB(Context context, String commodity) {
        return scalarText(context, "SELECT UOM FROM CommodityMaster WHERE Commodity = ?", String.valueOf(commodity));
    }

    /** MSP (the stored rate) of a commodity as text; the rate table holds one rate per commodity. */
    public static String getMSPValueWithCommodityAndSeason(Context context, String commodity, String seasonId) {
        return scalarText(context, "SELECT RATE FROM CommodityMaster WHERE Commodity = ?", String.valueOf(commodity));
    }

    /**
     * Marks a commodity inactive for a centre after the server reports it deactivated, so it
     * drops out of the commodity lists.
     */
    public static void updateCommodityMasterActiveStatus(Context context, String commodity, String pc) throws java.text.ParseException {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        ContentValues values = new ContentValues();
        values.put(DatabaseTableHelper.MasterData.CommodityMaster.IS_ACTIVE, 0);
        db.update(DatabaseTableHelper.MasterData.CommodityMaster.TABLE_NAME, values, "Commodity = ? AND PR_CNTR = ?",
                new String[]{String.valueOf(commodity), String.valueOf(pc)});
    }

    /** HSN number of a commodity and season (BQF master). */
    public static String getHsnNumber(Context context, String commodity, String seasonId) {
        return scalarText(context, "SELECT HSNNumber FROM BQFTAble WHERE Commodity = ? AND SeasonId = ?", String.valueOf(commodity), String.valueOf(seasonId));
    }

    /** Quantity of one bag for a commodity and season (BQF multiplication factor); 0 when none. */
    public static java.math.BigDecimal getFactor(Context context, String commodity, String seasonId) {
        String factor = scalarText(context, "SELECT MULTiFactor FROM BQFTAble WHERE Commodity = ? AND SeasonId = ?", String.valueOf(commodity), String.valueOf(seasonId));
        try {
            return new java.math.BigDecimal(factor.trim());
        } catch (Exception e) {
            return java.math.BigDecimal.ZERO;
        }
    }

    /** Commodity groups a centre registers land for (CommodityGroup). */
    public static ArrayList<ModelCommodityGroup> getNonMarketCommoditiesByPC(Context context, String pc) {
        ArrayList<ModelCommodityGroup> list = new ArrayList<>();
        for (String code : textList(context, "SELECT DISTINCT COMMODITY_GROUP_CODE FROM CommodityGroup WHERE PC = ?", String.valueOf(pc)))
            list.add(new ModelCommodityGroup(code));
        return list;
    }

    /** Commodity group codes of a centre; the same rows as getNonMarketCommoditiesByPC. */
    public static ArrayList<ModelCommodityGroup> getCommodityGroupCodesByPc(Context context, String pc) {
        return getNonMarketCommoditiesByPC(context, pc);
    }

    /**
     * Commodity codes a centre collects lots for, with their group and season, from the
     * lot-collection settings (MCMLotDetails) and the mock flag from Unified_Commodity.
     */
    public static ArrayList<ModelUnifedCommodity> getCommodityCode(Context context, String pc) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        ArrayList<ModelUnifedCommodity> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT DISTINCT m.commodity_code, m.commodity_group_code, m.season, u.commodity_is_mock FROM MCMLotDetails m "
                    + "LEFT JOIN Unified_Commodity u ON u.commodity_code = m.commodity_code WHERE m.market = ?", new String[]{String.valueOf(pc)});
            while (cursor.moveToNext()) {
                ModelUnifedCommodity item = new ModelUnifedCommodity();
                item.setCommodity_code(cursor.getString(0));
                item.setCommodity_group_code(cursor.getString(1));
                item.setSeason_id(cursor.getString(2));
                item.setCommodity_is_mock(cursor.getString(3));
                list.add(item);
            }
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /** Group code of a commodity code (Unified_Commodity, else the lot-collection settings). */
    public static String getCommodityGroupCodeFromCommodityCode(Context context, String commodityCode) {
        String code = scalarText(context, "SELECT commodity_group_code FROM Unified_Commodity WHERE commodity_code = ?", String.valueOf(commodityCode));
        if (code == null)
            code = scalarText(context, "SELECT commodity_group_code FROM MCMLotDetails WHERE commodity_code = ?", String.valueOf(commodityCode));
        return code;
    }

    /** Seasons of a commodity code from the e-crop settings of its group. */
    public static ArrayList<ModelEcropDetails> getSeasonIdForCommodityCode(Context context, String commodityCode) {
        ArrayList<ModelEcropDetails> list = new ArrayList<>();
        for (String season : textList(context, "SELECT DISTINCT season_id FROM ECROP_Details WHERE center_commodity_group_code = ? "
                + "OR center_commodity_group_code IN (SELECT commodity_group_code FROM Unified_Commodity WHERE commodity_code = ?)",
                String.valueOf(commodityCode), String.valueOf(commodityCode))) {
            ModelEcropDetails item = new ModelEcropDetails();
            item.setSeason_id(season);
            list.add(item);
        }
        return list;
    }

    /** True when e-crop settings exist for the commodity group, season and centre. */
    public static boolean isCommodityDetails(Context context, String commodityGroup, String seasonId, String pc) {
        return scalarText(context, "SELECT 1 FROM ECROP_Details WHERE center_commodity_group_code = ? AND season_id = ? AND market = ?",
                String.valueOf(commodityGroup), String.valueOf(seasonId), String.valueOf(pc)) != null;
    }

    /** The lot-collection setting of one column for a centre, season and commodity. */
    private static String lotSettingFlag(Context context, String column, String pc, String seasonId, String commodity) {
        return scalarText(context, "SELECT " + column + " FROM MCMLotDetails WHERE market = ? AND season = ? AND commodity_code = ?",
                String.valueOf(pc), String.valueOf(seasonId), String.valueOf(commodity));
    }

    /** True when the centre works lot-level (lot_lvl_workflow) for the season and commodity. */
    public static boolean getLW(Context context, String pc, String seasonId, String commodity) {
        return "1".equals(lotSettingFlag(context, DatabaseTableHelper.MCMLotDetails.LOT_LVL_WORKFLOW, pc, seasonId, commodity));
    }

    /** True when a godown must be chosen for lots of the commodity and season at the centre. */
    public static boolean getGdReqFlag(Context context, String commodity, String seasonId, String pc) {
        return com.fenvivio.msp.pc.utils.Utils.convStringToBoolean(lotSettingFlag(context, DatabaseTableHelper.MCMLotDetails.IS_GDREQ, pc, seasonId, commodity));
    }

    /** Variety names of a commodity group. */
    public static ArrayList<String> getCommodityGroupVarietyList(Context context, String commodityGroupCode) {
        return textList(context, "SELECT VarietyName FROM VarietyMaster WHERE CommodityGroupCode = ?", String.valueOf(commodityGroupCode));
    }

    /** Every variety. */
    public static ArrayList<ModelVariety> getVarietList(Context context) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        ArrayList<ModelVariety> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT CommodityGroupCode, VarietyName, VarietyCode FROM VarietyMaster", null);
            while (cursor.moveToNext())
                list.add(new ModelVariety(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /** Variety code for a variety name. */
    public static String getVarietyCodeFromName(Context context, String varietyName) {
        return scalarText(context, "SELECT VarietyCode FROM VarietyMaster WHERE VarietyName = ?", String.valueOf(varietyName));
    }

    /** Variety code for a variety name; the same lookup as getVarietyCodeFromName. */
    public static String getVarietCodeFromName(Context context, String varietyName) {
        return getVarietyCodeFromName(context, varietyName);
    }

    /** Variety name for a variety code. */
    public static String getVarietyNameFromCode(Context context, String varietyCode) {
        return scalarText(context, "SELECT VarietyName FROM VarietyMaster WHERE VarietyCode = ?", String.valueOf(varietyCode));
    }

    /** Every vehicle type with the value lots store for it. */
    public static ArrayList<ModelVehicleMaster> getVehicleType(Context context) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        ArrayList<ModelVehicleMaster> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT VehicleType, VehicleTypeValues FROM VehicleDetails", null);
            while (cursor.moveToNext()) {
                ModelVehicleMaster item = new ModelVehicleMaster();
                item.setVehicleType(cursor.getString(0));
                item.setVehicleTypeValue(cursor.getString(1));
                list.add(item);
            }
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /** Every holiday date. */
    public static ArrayList<String> getHolidayList(Context context) {
        return textList(context, "SELECT DATE FROM HolidayMaster");
    }

    /** Statuses of one status type (LOT, RLOT, RO ...). */
    public static ArrayList<ModelStatus> getStatusForSeason(Context context, String statusType) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        ArrayList<ModelStatus> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT StatusName FROM StatusMaster WHERE StatusType = ?", new String[]{String.valueOf(statusType)});
            while (cursor.moveToNext()) {
                ModelStatus status = new ModelStatus();
                status.setStatusName(cursor.getString(0));
                list.add(status);
            }
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /** Status value sent to the server for a status name. */
    public static String getStatusValueForStatusName(Context context, String statusName) {
        return scalarText(context, "SELECT StatusValue FROM StatusMaster WHERE StatusName = ?", String.valueOf(statusName));
    }

    /** Godown codes (codes true) or names (codes false) of a season, in the same order. */
    private static ArrayList<String> godownList(Context context, boolean codes, String seasonId) {
        return textList(context, "SELECT " + (codes ? "MARKET_CODE" : "MARKET_DESC") + " FROM CenterGodownMaster WHERE SEASON_ID = ? ORDER BY rowid",
                String.valueOf(seasonId));
    }

    /** Centre godown codes (true) or names (false) of a season. */
    public static ArrayList<String> getCenterGodownMasterList(Context context, boolean codes, String seasonId) {
        return godownList(context, codes, seasonId);
    }

    /** Centre godown codes (true) or names (false) of a season, for dispatch. */
    public static ArrayList<String> getCenterGodownMasterList1(Context context, boolean codes, String seasonId) {
        return godownList(context, codes, seasonId);
    }

    /** Centre godown codes (true) or names (false) of a season, for lot collection. */
    public static ArrayList<String> getGodownMasterList(Context context, boolean codes, String seasonId) {
        return godownList(context, codes, seasonId);
    }

    /** Name of a centre godown given by code. */
    public static String getMarketDescription(Context context, String marketCode) {
        return scalarText(context, "SELECT MARKET_DESC FROM CenterGodownMaster WHERE MARKET_CODE = ?", String.valueOf(marketCode));
    }

    // ---------------------------------------------------------------------------------------
    // Net inventory (ViewInventory).
    // ---------------------------------------------------------------------------------------

    /**
     * Stores a commodity's (or bag type's) stock for a centre and season: updates the quantity of
     * the stored row or inserts a new one. A blank season (bag receipts) updates the commodity's
     * stored row, keeping its season.
     */
    public static void insertOrUpdateViewInventoryCommodity(Context context, ModelViewInventory item) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            String season = item.getSeasonId() == null ? "" : item.getSeasonId();
            ContentValues values = new ContentValues();
            values.put(DatabaseTableHelper.ViewInventory.INSTANCE_ID, item.getInstanceId());
            values.put(DatabaseTableHelper.ViewInventory.PC, item.getPc());
            values.put(DatabaseTableHelper.ViewInventory.COMMODITY, item.getCommodity());
            values.put(DatabaseTableHelper.ViewInventory.QTY, item.getQty());
            values.put(DatabaseTableHelper.ViewInventory.MODIFIED_DATE, item.getModifiedDate());
            values.put(DatabaseTableHelper.ViewInventory.STATUS, item.getStatus());
            if (!season.isEmpty())
                values.put(DatabaseTableHelper.ViewInventory.SEASON_ID, season);
            if (db.update(DatabaseTableHelper.ViewInventory.TABLE_NAME, values, "PC = ? AND COMM = ? AND (SEASON_ID = ? OR ? = '')",
                    new String[]{String.valueOf(item.getPc()), String.valueOf(item.getCommodity()), season, season}) == 0) {
                values.put(DatabaseTableHelper.ViewInventory.SEASON_ID, season);
                values.put(DatabaseTableHelper.ViewInventory.CREATED_DATE, item.getCreatedDate());
                db.insert(DatabaseTableHelper.ViewInventory.TABLE_NAME, null, values);
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Builds one ModelViewInventory per ViewInventory row the query returns. */
    private static ArrayList<ModelViewInventory> inventoryRows(Context context, String sql, String... args) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        ArrayList<ModelViewInventory> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                list.add(new ModelViewInventory(cursorText(cursor, "INSTANCE_ID"), cursorText(cursor, "PC"), cursorText(cursor, "COMM"),
                        toDouble(cursorText(cursor, "QTY")), cursorText(cursor, "CREATED_DATE"), cursorText(cursor, "MODIFIED_DATE"),
                        cursorText(cursor, "STATUS")).setSeasonId(cursorText(cursor, "SEASON_ID")));
            }
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /** Every stored stock row (commodities and bag types, per season). */
    public static ArrayList<ModelViewInventory> getAllViewInventoryCommodities(Context context) {
        return inventoryRows(context, "SELECT * FROM ViewInventory");
    }

    /** Stocked commodities (not bag types), once each, for choosing what to dispatch. */
    public static ArrayList<ModelViewInventory> getAllCommoditiesFromViewInventory(Context context) {
        return inventoryRows(context, "SELECT * FROM ViewInventory WHERE COMM IN (SELECT Commodity FROM CommodityMaster) GROUP BY COMM");
    }

    /** Stock rows of a commodity, one per season. */
    public static ArrayList<ModelViewInventory> getSeasonIdForCommodity(Context context, String commodity) {
        return inventoryRows(context, "SELECT * FROM ViewInventory WHERE COMM = ? GROUP BY SEASON_ID", String.valueOf(commodity));
    }

    /** Stored stock of a commodity in a season; 0 when none is stored. */
    public static double getQuantityOnSeasonIdForCommodity(Context context, String commodity, String seasonId) {
        return toDouble(scalarText(context, "SELECT QTY FROM ViewInventory WHERE COMM = ? AND SEASON_ID = ?", String.valueOf(commodity), String.valueOf(seasonId)));
    }

    /** Clears the stored stock, so it is downloaded afresh after an app update. */
    public static void deleteOldDataFromViewInventory(Context context) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            db.delete(DatabaseTableHelper.ViewInventory.TABLE_NAME, null, null);
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Transaction download (9022) and view data (1084): rows handed over to the tables' own
    // insert-or-update methods.
    // ---------------------------------------------------------------------------------------

    /**
     * Stores a transaction download: farmers, banks, lands and yields with their pending copies,
     * stock, lots, new lots, lot rejections, dispatch assaying, release orders, dispatches with
     * their lots, bag receipts, rejected lots and the rejections of dispatched lots. Each list is
     * written through its table's insert-or-update method; a failing list is logged and the rest
     * still stored.
     */
    public static void insertOrUpdateTransMasterData(Context context, ModelTransactionsMasterData data) {
        try {
            for (ModelFarmerRegistration farmer : listOrEmpty(data.getFarmersRegList()))
                insertOrUpdateFarmerDetails(context, farmer, false);
            for (ModelFarmerRegistration farmer : listOrEmpty(data.getFarmerPendingList()))
                insertOrUpdateFarmerPendingDetails(context, farmer);
        } catch (Exception e) {
            Logger.log(e);
        }
        try {
            for (ModelBankDetails bank : listOrEmpty(data.getFarmersBankList()))
                insertOrUpdateFarmerBankDetails(context, bank);
            for (ModelBankDetails bank : listOrEmpty(data.getBankPendingList()))
                insertOrUpdateBankPendingDetails(context, bank);
        } catch (Exception e) {
            Logger.log(e);
        }
        try {
            for (ModelLandDetails land : listOrEmpty(data.getFarmersLandList()))
                insertOrUpdateFarmerLandDetails(context, land);
            for (ModelLandDetails land : listOrEmpty(data.getLandPendingList()))
                insertOrUpdateLandPendingDetails(context, land);
            for (ModelFarmerLandYieldLimit limit : listOrEmpty(data.getLandYieldList()))
                insertOrUpdateFetchFarmerLandYieldDetails(context, limit);
            for (ModelFarmerLandYieldLimit limit : listOrEmpty(data.getLandYieldPendingList()))
                insertOrUpdateFetchYeildPendingDetails(context, limit);
            for (ModelViewInventory inventory : listOrEmpty(data.getInventoriesList()))
                insertOrUpdateViewInventoryCommodity(context, inventory);
            for (ModelLot lot : listOrEmpty(data.getLotsList()))
                insertOrUpdateGateEntry(context, lot);
            for (ModelNewLot lot : listOrEmpty(data.getNewLotsList()))
                insertOrUpdateNewLotDetails(context, lot, "TXNS");
            for (ModelLotRejectionDetails rejection : listOrEmpty(data.getLotrejectionList()))
                insertOrUpdateLotRejectionDetails(context, rejection);
            for (ModelDispatchAssaying assaying : listOrEmpty(data.getDispatchAssayList()))
                insertOrUpdateDispatchAssayDetails(context, assaying);
        } catch (Exception e) {
            Logger.log(e);
        }
        try {
            storeDispatchData(context, data.getRequestOrdersList(), data.getDispatchList(), data.getDispatchLotList(), data.getRejectedLotsList());
            for (ModelDOFromPCHolder receipt : listOrEmpty(data.getReceiptList()))
                insertOrUpdateBagReceipt(context, receipt);
            for (ModelLotwiseDispatchSummary summary : listOrEmpty(data.getModelLotwiseDispatchSummariesList()))
                insertOrUpdateLotwiseDispatchSummary(context, summary);
            for (ModelRejectionDetails rejection : listOrEmpty(data.getRejectionList()))
                insertOrUpdateRejectionDetails(context, "RejectionDetails", rejection);
            for (ModelAssayingRejectionDetails rejection : listOrEmpty(data.getDispatchAssayingRejectionList()))
                insertOrUpdateRejectionDetails(context, "AssayingRejectionDetails", rejection);
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Stores the release orders, dispatches, lots of lot-wise dispatches and rejected lots that
     * both the transaction download and the view replies carry, each in the table its screen reads.
     */
    private static void storeDispatchData(Context context, List<ModelRequestOrders> orders, List<ModelDispatchTransactions> dispatches,
                                          List<ModelDispatchLot> dispatchLots, List<ModelRejectLot> rejectedLots) {
        for (ModelRequestOrders order : listOrEmpty(orders))
            insertOrUpdateRequestOrder(context, order);
        for (ModelDispatchTransactions dispatch : listOrEmpty(dispatches))
            insertOrUpdateDispatchTransaction(context, dispatch);
        for (ModelDispatchLot lot : listOrEmpty(dispatchLots))
            insertOrUpdateDispatchLot(context, lot);
        for (ModelRejectLot lot : listOrEmpty(rejectedLots))
            insertOrUpdateRejectedLot(context, lot);
    }

    /**
     * Stores the rows of a view reply (1084): lots, new lots, duplicate lots, lot rejections,
     * rejected lots, release orders, dispatches and lots of lot-wise dispatches, each through its
     * table's insert-or-update method.
     */
    public static void insertOrUpdateDataForViews(Context context, ViewDataModel data) {
        try {
            for (ModelLot lot : listOrEmpty(data.getLotsList()))
                insertOrUpdateGateEntry(context, lot);
            for (ModelNewLot lot : listOrEmpty(data.getNewLotsList()))
                insertOrUpdateNewLotDetails(context, lot, "TXNS");
            if (data.getduplicateLotList() != null)
                insertOrUpdateDuplicateLots(context, data.getduplicateLotList());
            for (ModelLotRejectionDetails rejection : listOrEmpty(data.getLotrejectionList()))
                insertOrUpdateLotRejectionDetails(context, rejection);
            storeDispatchData(context, data.getRequestOrdersList(), data.getDispatchList(), data.getDispatchLotList(), data.getRejectedLotsList());
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Farmers: FarmerRegistration (registered farmers), FarmerPendingDetails (modifications
    // waiting for approval) and FarmerMaster (the downloaded farmer list lots look up).
    // ---------------------------------------------------------------------------------------

    /** Today's date in the form the tables store. */
    private static String sqliteNow() throws java.text.ParseException {
        return com.fenvivio.msp.pc.utils.Utils.getSQLiteDate(com.fenvivio.msp.pc.utils.Utils.getDate());
    }

    /** Puts the value unless it is null, so a column keeps its stored value or its default. */
    private static void putIfSet(ContentValues values, String column, String value) {
        if (value != null)
            values.put(column, value);
    }

    /**
     * Column values of a farmer. The pending table lacks PendingStatus, isCompleteRegDone and the
     * two new-Aadhaar columns, so those go only into FarmerRegistration.
     */
    private static ContentValues farmerValues(ModelFarmerRegistration farmer, boolean pendingTable) throws java.text.ParseException {
        ContentValues values = new ContentValues();
        putIfSet(values, "UserID", farmer.getUserId());
        values.put("FirstName", farmer.getFirstName());
        values.put("FatherName", farmer.getFatherName());
        values.put("MarketCode", farmer.getMarket());
        values.put("MobileNumber", farmer.getMobileNumber());
        values.put("Age", farmer.getAge());
        values.put("Gender", farmer.getGender());
        values.put("IdProofNumber", farmer.getIdProofNumber());
        values.put("State", farmer.getState());
        values.put("District", farmer.getDistrict());
        values.put("Taluka", farmer.getTaluka());
        values.put("village", farmer.getVillage());
        values.put("Pincode", farmer.getPincode());
        values.put("Address", farmer.getAddress());
        values.put("SyncStatus", farmer.isSynced());
        values.put("IdType", farmer.getIdProofType());
        values.put("IsManual", farmer.isManual() ? "1" : "0");
        values.put("CategoryCode", farmer.getCategoryCode());
        values.put("CategoryName", farmer.getCategoryName());
        values.put("LandArea", String.valueOf(farmer.getTotalLand()));
        values.put("encryptedDocNo", farmer.getEncryptedDocNo());
        // A farmer decoded from a server reply (synced) holds the server's hashed number and no flag.
        values.put("isHashed", farmer.isSynced() || farmer.getIsHashed());
        values.put("creationMode", farmer.getCreationMode());
        values.put("isModified", farmer.isModified());
        values.put("isImageModified", farmer.getIsImageModified());
        values.put("isModifiedImageCaptured", farmer.getIsModifiedImageCaptured());
        values.put("stateName", farmer.getStateName());
        values.put("districtName", farmer.getDistrictName());
        values.put("OldIdProofNumber", farmer.getOldProofNumber());
        values.put("FarmerId", farmer.getFarmerTacId());
        values.put("photoName", farmer.getImagePathName());
        values.put("MODIFIED_DATE", farmer.getModifiedDate() != null ? farmer.getModifiedDate() : sqliteNow());
        values.put("dateofbirth", farmer.getDateofbirth());
        values.put("rationNo", farmer.getRationno());
        values.put("semi_mask_doc", farmer.getSemiMaskDoc());
        values.put("panNo", farmer.getPanno());
        values.put("prof_img_path", farmer.getProfImgPath());
        putIfSet(values, "is_aadhaar_verified", farmer.getIsAadhaarVerified());
        putIfSet(values, "is_mobile_number_verified", farmer.getIsMobileNumberVerified());
        putIfSet(values, "is_auth_flag", farmer.getIsAuthFlag());
        putIfSet(values, "is_auth_type", farmer.getIsAuthType());
        if (!pendingTable) {
            values.put("PendingStatus", farmer.isPendingStatus());
            values.put("isCompleteRegDone", farmer.isCompleteRegDone());
            putIfSet(values, "newAadhaarEncrypt", farmer.getNewAadhaarEncrypt());
            putIfSet(values, "newAadhaarHash", farmer.getNewAadhaarHash());
        }
        return values;
    }

    /** Builds a farmer from the current row of a FarmerRegistration or FarmerPendingDetails query. */
    private static ModelFarmerRegistration readFarmer(Cursor cursor) {
        ModelFarmerRegistration farmer = new ModelFarmerRegistration();
        farmer.setUserId(cursorText(cursor, "UserID"));
        farmer.setFirstName(cursorText(cursor, "FirstName")).setFatherName(cursorText(cursor, "FatherName"))
                .setMarket(cursorText(cursor, "MarketCode")).setMobileNumber(cursorText(cursor, "MobileNumber"))
                .setAge(cursor.getInt(cursor.getColumnIndex("Age"))).setGender(cursorText(cursor, "Gender"))
                .setIdProofNumber(cursorText(cursor, "IdProofNumber")).setState(cursorText(cursor, "State"))
                .setDistrict(cursorText(cursor, "District")).setTaluka(cursorText(cursor, "Taluka"))
                .setVillage(cursorText(cursor, "village")).setPincode(cursorText(cursor, "Pincode"))
                .setAddress(cursorText(cursor, "Address")).setSynced("1".equals(cursorText(cursor, "SyncStatus")))
                .setIdProofType(cursorText(cursor, "IdType")).setManual("1".equals(cursorText(cursor, "IsManual")))
                .setModifiedDate(cursorText(cursor, "MODIFIED_DATE")).setCategoryCode(cursorText(cursor, "CategoryCode"))
                .setCategoryName(cursorText(cursor, "CategoryName")).setFarmerTacId(cursorText(cursor, "FarmerId"))
                .setTotalLand(toDouble(cursorText(cursor, "LandArea"))).setEncryptedDocNo(cursorText(cursor, "encryptedDocNo"))
                .setIsHashed("1".equals(cursorText(cursor, "isHashed"))).setOldProofNumber(cursorText(cursor, "OldIdProofNumber"))
                .setCreatedDate(cursorText(cursor, "CREATED_DATE")).setCreationMode(cursorText(cursor, "creationMode"))
                .setIsImageModified("1".equals(cursorText(cursor, "isImageModified")))
                .setIsModifiedImageCaptured("1".equals(cursorText(cursor, "isModifiedImageCaptured")));
        farmer.setModified("1".equals(cursorText(cursor, "isModified")));
        farmer.setStateName(cursorText(cursor, "stateName"));
        farmer.setDistrictName(cursorText(cursor, "districtName"));
        farmer.setImagePathName(cursorText(cursor, "photoName"));
        farmer.setDateofbirth(cursorText(cursor, "dateofbirth"));
        farmer.setRationno(cursorText(cursor, "rationNo"));
        farmer.setSemiMaskDoc(cursorText(cursor, "semi_mask_doc"));
        farmer.setPanno(cursorText(cursor, "panNo"));
        farmer.setProfImgPath(cursorText(cursor, "prof_img_path"));
        farmer.setAadharVerified(cursorText(cursor, "is_aadhaar_verified"));
        farmer.setMobileNumberVerified(cursorText(cursor, "is_mobile_number_verified"));
        farmer.setIsAuthFlag(cursorText(cursor, "is_auth_flag"));
        farmer.setIsAuthType(cursorText(cursor, "is_auth_type"));
        farmer.setAuthType(cursorText(cursor, "is_auth_type"));
        farmer.setIsKYCVerified(cursorText(cursor, "is_aadhaar_verified"));
        farmer.setPendingStatus("1".equals(cursorText(cursor, "PendingStatus")));
        farmer.setCompleteRegDone("1".equals(cursorText(cursor, "isCompleteRegDone")));
        farmer.setNewAadhaarEncrypt(cursorText(cursor, "newAadhaarEncrypt"));
        farmer.setNewAadhaarHash(cursorText(cursor, "newAadhaarHash"));
        return farmer;
    }

    /** True when the text is null, empty or blank. */
    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * The where clause and arguments naming one farmer: by farmer (TAC) ID when given, otherwise
     * by ID proof number and type.
     */
    private static String[] farmerKey(String farmerId, String idProofNumber, String idProofType) {
        if (!isBlank(farmerId))
            return new String[]{"FarmerId = ?", farmerId.trim()};
        return new String[]{"IdProofNumber = ? AND IdType = ?", String.valueOf(idProofNumber), String.valueOf(idProofType)};
    }

    /**
     * Writes a farmer into FarmerRegistration or FarmerPendingDetails. The stored row is found by
     * farmer ID, then by the old ID proof number and type, then by the current ones; it is
     * updated in place, or a new row is inserted. A new registration (isNew) whose farmer is
     * already stored is refused.
     */
    private static void writeFarmer(Context context, String table, ModelFarmerRegistration farmer, boolean isNew,
                                    String oldIdProofNumber, String oldIdProofType)
            throws com.fenvivio.msp.pc.exceptions.FarmerAlreadyExistsException {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        ContentValues values;
        String now;
        try {
            values = farmerValues(farmer, table.equals(DatabaseTableHelper.FarmerPendingDetails.TABLE_NAME));
            now = sqliteNow();
        } catch (java.text.ParseException e) {
            Logger.log(e);
            return;
        }
        ArrayList<String[]> keys = new ArrayList<>();
        if (!isBlank(farmer.getFarmerTacId()))
            keys.add(farmerKey(farmer.getFarmerTacId(), null, null));
        if (!isBlank(oldIdProofNumber))
            keys.add(farmerKey(null, oldIdProofNumber, oldIdProofType));
        keys.add(farmerKey(null, farmer.getIdProofNumber(), farmer.getIdProofType()));
        for (String[] key : keys) {
            String[] args = java.util.Arrays.copyOfRange(key, 1, key.length);
            if (scalarText(context, "SELECT 1 FROM " + table + " WHERE " + key[0], args) != null) {
                if (isNew)
                    throw new com.fenvivio.msp.pc.exceptions.FarmerAlreadyExistsException("Farmer already exists");
                // A screen saves the farmer as it loaded it: a verification recorded since
                // (updateKycFlag) is not taken back by that save.
                for (String flag : new String[]{"is_aadhaar_verified", "is_mobile_number_verified"})
                    if (!"Y".equalsIgnoreCase(values.getAsString(flag)))
                        values.remove(flag);
                db.update(table, values, key[0], args);
                return;
            }
        }
        values.put("CREATED_DATE", farmer.getCreatedDate() != null ? farmer.getCreatedDate() : now);
        db.insert(table, null, values);
    }

    /** Stores a farmer under its own ID proof number and type. */
    public static void insertOrUpdateFarmerDetails(Context context, ModelFarmerRegistration farmer, boolean isNew)
            throws com.fenvivio.msp.pc.exceptions.FarmerAlreadyExistsException {
        writeFarmer(context, DatabaseTableHelper.FarmerRegistration.TABLE_NAME, farmer, isNew, null, null);
    }

    /** Stores a farmer whose ID proof may have changed; the old number and type find its row. */
    public static void insertOrUpdateFarmerDetails(Context context, ModelFarmerRegistration farmer, boolean isNew,
                                                   String oldIdProofNumber, String oldIdProofType)
            throws com.fenvivio.msp.pc.exceptions.FarmerAlreadyExistsException {
        writeFarmer(context, DatabaseTableHelper.FarmerRegistration.TABLE_NAME, farmer, isNew, oldIdProofNumber, oldIdProofType);
    }

    /** Stores the farmer as the server confirmed it after a sync, found by its old ID proof. */
    public static void insertOrUpdateFarmerDetailsOnResponse(Context context, ModelFarmerRegistration farmer, boolean isNew,
                                                             String oldIdProofNumber, String oldIdProofType)
            throws com.fenvivio.msp.pc.exceptions.FarmerAlreadyExistsException {
        writeFarmer(context, DatabaseTableHelper.FarmerRegistration.TABLE_NAME, farmer, isNew, oldIdProofNumber, oldIdProofType);
    }

    /**
     * Updates the stored farmer with this farmer ID (or inserts it) with what the caller set: a
     * field left as a new farmer has it (null, false, 0, age -1) keeps its stored value, so a
     * farmer holding only the category and ID proof changes just those.
     */
    public static void updateFarmerDetails(Context context, ModelFarmerRegistration farmer, String farmerId)
            throws com.fenvivio.msp.pc.exceptions.FarmerAlreadyExistsException {
        if (isBlank(farmer.getFarmerTacId()))
            farmer.setFarmerTacId(farmerId);
        ModelFarmerRegistration stored = getFarmerFromDB(context, farmer.getIdProofNumber(), farmer.getIdProofType(), farmer.getFarmerTacId());
        if (stored != null) {
            ModelFarmerRegistration unset = new ModelFarmerRegistration();
            try {
                for (java.lang.reflect.Field field : ModelFarmerRegistration.class.getDeclaredFields()) {
                    field.setAccessible(true);
                    if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())
                            && !java.util.Objects.equals(field.get(farmer), field.get(unset)))
                        field.set(stored, field.get(farmer));
                }
            } catch (IllegalAccessException e) {
                Logger.log(e);
                return;
            }
            farmer = stored;
        }
        writeFarmer(context, DatabaseTableHelper.FarmerRegistration.TABLE_NAME, farmer, false, null, null);
    }

    /** Stores a farmer modification that waits for approval. */
    public static void insertOrUpdateFarmerPendingDetails(Context context, ModelFarmerRegistration farmer)
            throws com.fenvivio.msp.pc.exceptions.FarmerAlreadyExistsException {
        writeFarmer(context, DatabaseTableHelper.FarmerPendingDetails.TABLE_NAME, farmer, false, null, null);
    }

    /**
     * Removes the bank, land, yield and pending rows of a fetched farmer, so the copies the server
     * sent replace them. The farmer row itself stays.
     */
    public static void deleteFarmerAllDetailsFromDB(Context context, ModelFarmerRegistration farmer) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            String[] key = farmerKey(farmer.getFarmerTacId(), farmer.getIdProofNumber(), farmer.getIdProofType());
            String[] args = java.util.Arrays.copyOfRange(key, 1, key.length);
            String byProof = key[0].replace("IdType", "IdProofType");
            db.delete(DatabaseTableHelper.FarmerPendingDetails.TABLE_NAME, key[0], args);
            db.delete(DatabaseTableHelper.FarmerBankDetails.TABLE_NAME, byProof, args);
            db.delete(DatabaseTableHelper.BankPendingDetails.TABLE_NAME, byProof, args);
            db.delete(DatabaseTableHelper.FarmerLandDetails.TABLE_NAME, byProof, args);
            db.delete(DatabaseTableHelper.LandPendingDetails.TABLE_NAME, byProof, args);
            String byYield = key[0].replace("FarmerId", "FarmerTacId").replace("IdProofNumber", "IdNumber");
            db.delete(DatabaseTableHelper.FarmerLandYieldDetails.TABLE_NAME, byYield, args);
            db.delete(DatabaseTableHelper.FarmerPendingLandYieldDetails.TABLE_NAME, byYield, args);
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** The first FarmerRegistration row the where clause selects, or null. */
    private static ModelFarmerRegistration farmerRow(Context context, String where, String... args) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM FarmerRegistration WHERE " + where, args);
            if (cursor.moveToFirst())
                return readFarmer(cursor);
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * A registered farmer, by farmer ID when one is given, otherwise by ID proof number and type;
     * null when not stored.
     */
    public static ModelFarmerRegistration getFarmerFromDB(Context context, String idProofNumber, String idProofType, String farmerId) {
        String[] key = farmerKey(farmerId, idProofNumber, idProofType);
        return farmerRow(context, key[0], java.util.Arrays.copyOfRange(key, 1, key.length));
    }

    /**
     * Registered farmers, newest first, whose name, mobile number or farmer ID contains the search
     * text. withPhotoOnly keeps only farmers with a profile photo (the gallery).
     */
    public static ArrayList<ModelFarmerRegistration> getAllFarmers(Context context, String search, boolean withPhotoOnly) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        ArrayList<ModelFarmerRegistration> list = new ArrayList<>();
        String like = "%" + (search == null ? "" : search.trim()) + "%";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM FarmerRegistration WHERE (FirstName LIKE ? OR MobileNumber LIKE ? OR IFNULL(FarmerId, '') LIKE ?)"
                    + (withPhotoOnly ? " AND IFNULL(prof_img_path, '') <> ''" : "") + " ORDER BY rowid DESC", new String[]{like, like, like});
            while (cursor.moveToNext())
                list.add(readFarmer(cursor));
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /** Sync state of a farmer for the farmer list: Synced, Pending (approval) or Not Synced. */
    public static String getStatusForEachFarmer(Context context, String idProofType, String idProofNumber, String farmerId) {
        ModelFarmerRegistration farmer = getFarmerFromDB(context, idProofNumber, idProofType, farmerId);
        if (farmer == null)
            farmer = getFarmerFromDB(context, idProofNumber, idProofType, null);
        if (farmer == null)
            return "";
        if (farmer.isPendingStatus() || isFarmerPending(context, farmer.getFarmerTacId()))
            return "Pending";
        return farmer.isSynced() ? "Synced" : "Not Synced";
    }

    /** Stored SyncStatus (1 synced, 0 not) of a farmer given by ID proof. */
    public static int getFarmerStatusFromDB(Context context, String idProofNumber, String idProofType) {
        return (int) toDouble(scalarText(context, "SELECT SyncStatus FROM FarmerRegistration WHERE IdProofNumber = ? AND IdType = ?",
                String.valueOf(idProofNumber), String.valueOf(idProofType)));
    }

    /** Farmer (TAC) ID of a registered farmer given by ID proof. */
    public static String getFarmerTacIdFromDB(Context context, String idProofNumber, String idProofType) {
        return scalarText(context, "SELECT FarmerId FROM FarmerRegistration WHERE IdProofNumber = ? AND IdType = ?",
                String.valueOf(idProofNumber), String.valueOf(idProofType));
    }

    /** ID proof number and type of a registered farmer; empty when not stored. */
    public static ArrayList<String> getIdProofbyFarmerId(Context context, String farmerId) {
        ArrayList<String> ids = new ArrayList<>();
        ModelFarmerRegistration farmer = getFarmerFromDB(context, null, null, farmerId);
        if (farmer != null) {
            ids.add(farmer.getIdProofNumber());
            ids.add(farmer.getIdProofType());
        }
        return ids;
    }

    /** Semi-masked document number of a registered farmer, shown instead of the number. */
    public static String getSemiMaskedDocNumber(Context context, String farmerId) {
        return scalarText(context, "SELECT semi_mask_doc FROM FarmerRegistration WHERE FarmerId = ?", String.valueOf(farmerId));
    }

    /** Authentication type recorded for the farmer with this ID proof number. */
    public static String getAuthType(Context context, String idProofNumber) {
        return scalarText(context, "SELECT is_auth_type FROM FarmerRegistration WHERE IdProofNumber = ?", String.valueOf(idProofNumber));
    }

    /** True when a modification of this farmer waits for approval. */
    public static boolean isFarmerPending(Context context, String farmerId) {
        return scalarText(context, "SELECT 1 FROM FarmerPendingDetails WHERE FarmerId = ?", String.valueOf(farmerId)) != null;
    }

    /** Sets the Aadhaar authentication flag (Y/N) of a registered farmer. */
    public static void updateAadharAuthFlag(Context context, String farmerId, String instanceId, String flag) {
        updateFarmerColumns(context, "FarmerId = ?", new String[]{String.valueOf(farmerId)},
                DatabaseTableHelper.FarmerRegistration.IS_AUTH_FLAG, flag);
    }

    /** Updates the given column/value pairs of the FarmerRegistration rows the where clause selects. */
    private static void updateFarmerColumns(Context context, String where, String[] args, String... columnValues) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            ContentValues values = new ContentValues();
            for (int i = 0; i + 1 < columnValues.length; i += 2)
                values.put(columnValues[i], columnValues[i + 1]);
            db.update(DatabaseTableHelper.FarmerRegistration.TABLE_NAME, values, where, args);
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Records a completed KYC for a farmer (the mobile OTP with the Aadhaar number): Aadhaar and
     * mobile number verified, the new Aadhaar hash and encrypted number, and the authentication
     * type. The authentication flag has its own update.
     */
    public static void updateKycFlag(Context context, String farmerId, String instanceId, String aadhaarVerified, String mobileVerified,
                                     String aadhaarHash, String aadhaarEncrypt, String authType) {
        updateFarmerColumns(context, "FarmerId = ?", new String[]{String.valueOf(farmerId)},
                DatabaseTableHelper.FarmerRegistration.IS_AADHAAR_VERIFIED, aadhaarVerified,
                DatabaseTableHelper.FarmerRegistration.IS_MOBILE_NUMBER_VERIFIED, mobileVerified,
                DatabaseTableHelper.FarmerRegistration.NEW_AADHAR_HASH, aadhaarHash,
                DatabaseTableHelper.FarmerRegistration.NEW_AADHAR_ENC, aadhaarEncrypt,
                DatabaseTableHelper.FarmerRegistration.IS_AUTH_TYPE, authType);
    }

    /**
     * Records a completed KYC for the farmer whose (new) Aadhaar hash or ID proof number is the
     * given hash, storing the hash and encrypted number as its new Aadhaar.
     */
    public static void updateKycFlag1(Context context, String instanceId, String aadhaarVerified, String authFlag, String authType,
                                      String aadhaarHash, String aadhaarEncrypt) {
        updateFarmerColumns(context, "newAadhaarHash = ? OR IdProofNumber = ?", new String[]{String.valueOf(aadhaarHash), String.valueOf(aadhaarHash)},
                DatabaseTableHelper.FarmerRegistration.IS_AADHAAR_VERIFIED, aadhaarVerified,
                DatabaseTableHelper.FarmerRegistration.IS_AUTH_FLAG, authFlag,
                DatabaseTableHelper.FarmerRegistration.IS_AUTH_TYPE, authType,
                DatabaseTableHelper.FarmerRegistration.NEW_AADHAR_HASH, aadhaarHash,
                DatabaseTableHelper.FarmerRegistration.NEW_AADHAR_ENC, aadhaarEncrypt);
    }

    /** Records a completed KYC (verified, auth flag, type) for a farmer given by farmer ID. */
    public static void updateKycFlag2(Context context, String instanceId, String aadhaarVerified, String authFlag, String authType, String farmerId) {
        updateFarmerColumns(context, "FarmerId = ?", new String[]{String.valueOf(farmerId)},
                DatabaseTableHelper.FarmerRegistration.IS_AADHAAR_VERIFIED, aadhaarVerified,
                DatabaseTableHelper.FarmerRegistration.IS_AUTH_FLAG, authFlag,
                DatabaseTableHelper.FarmerRegistration.IS_AUTH_TYPE, authType);
    }

    /** True when the centre requires Aadhaar verification for any season and commodity. */
    public static boolean getAadhaarReqFlag(Context context, String pc) {
        for (String flag : textList(context, "SELECT is_aadhar_ver_req FROM MCMLotDetails WHERE market = ?", String.valueOf(pc)))
            if (com.fenvivio.msp.pc.utils.Utils.convStringToBoolean(flag))
                return true;
        return false;
    }

    /** True when Aadhaar authentication is required for lots of the season and commodity. */
    public static boolean getIsAdharAuthenticationReq(Context context, String pc, String seasonId, String commodity) {
        return com.fenvivio.msp.pc.utils.Utils.convStringToBoolean(
                lotSettingFlag(context, DatabaseTableHelper.MCMLotDetails.IS_AADHAR_VERIFICATION_REQ, pc, seasonId, commodity));
    }

    /** True when payments go by Aadhaar for some commodity (BQF master). */
    public static boolean getAdharPaymentFlag(Context context) {
        return scalarText(context, "SELECT 1 FROM BQFTAble WHERE adharPaymentFlag = 1") != null;
    }

    // ---------------------------------------------------------------------------------------
    // Downloaded farmer list (FarmerMaster), looked up by hashed document number or farmer ID.
    // ---------------------------------------------------------------------------------------

    /** Stores a farmer of the farmer list, one row per farmer ID. */
    public static void insertOrUpdateMasterFarmer(Context context, ModelFarmer farmer) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            ContentValues values = new ContentValues();
            values.put(DatabaseTableHelper.MasterData.FarmerMaster.FARMER_ID, farmer.getFarmerId());
            values.put(DatabaseTableHelper.MasterData.FarmerMaster.NAME, farmer.getName());
            values.put(DatabaseTableHelper.MasterData.FarmerMaster.MOBILE_NUMBER, farmer.getMobileNo());
            values.put(DatabaseTableHelper.MasterData.FarmerMaster.ID_TYPE, farmer.getIdType());
            values.put(DatabaseTableHelper.MasterData.FarmerMaster.ID_NUMBER, farmer.getIdNumber());
            values.put(DatabaseTableHelper.MasterData.FarmerMaster.STATUS, farmer.getStatus());
            upsertRow(db, DatabaseTableHelper.MasterData.FarmerMaster.TABLE_NAME, values, "FarmerId = ?", String.valueOf(farmer.getFarmerId()));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Stores every farmer of a downloaded farmer list. */
    public static void insertOrUpdateFarmerMasterData(Context context, ModelMasterData masterData) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        db.beginTransaction();
        try {
            for (ModelFarmer farmer : listOrEmpty(masterData.getFarmersList()))
                insertOrUpdateMasterFarmer(context, farmer);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Name and farmer ID ({name, id}) of the farmer with this document number and type, from the
     * farmer list, else from the registered farmers; null when unknown.
     */
    public static String[] fetchFarmerNameFromDB(Context context, String docNumber, String docType) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT Name, FarmerId FROM FarmerMaster WHERE IdNumber = ? AND IdType = ? "
                            + "UNION ALL SELECT FirstName, FarmerId FROM FarmerRegistration WHERE IdProofNumber = ? AND IdType = ?",
                    new String[]{String.valueOf(docNumber), String.valueOf(docType), String.valueOf(docNumber), String.valueOf(docType)});
            if (cursor.moveToFirst())
                return new String[]{cursor.getString(0), cursor.getString(1)};
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /** Name and farmer ID ({name, id}) of the farmer with this document number of any type. */
    public static String[] fetchFarmerDataFromDB(Context context, String docNumber) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT Name, FarmerId FROM FarmerMaster WHERE IdNumber = ? "
                    + "UNION ALL SELECT FirstName, FarmerId FROM FarmerRegistration WHERE IdProofNumber = ?", new String[]{String.valueOf(docNumber), String.valueOf(docNumber)});
            if (cursor.moveToFirst())
                return new String[]{cursor.getString(0), cursor.getString(1)};
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /** Name of the farmer with this farmer ID. */
    public static String fetchFarmerFromDb(Context context, String farmerId) {
        return scalarText(context, "SELECT Name FROM FarmerMaster WHERE FarmerId = ? UNION ALL SELECT FirstName FROM FarmerRegistration WHERE FarmerId = ?",
                String.valueOf(farmerId), String.valueOf(farmerId));
    }

    /** Name of the farmer with this document number and type; null when unknown. */
    public static String getFarmerNameFromDB(Context context, String docNumber, String docType) {
        String[] farmer = fetchFarmerNameFromDB(context, docNumber, docType);
        return farmer == null ? null : farmer[0];
    }

    /** Farmer ID of the farmer with this document number and type; null when unknown. */
    public static String getFarmerIDFromDB(Context context, String docNumber, String docType) {
        String[] farmer = fetchFarmerNameFromDB(context, docNumber, docType);
        return farmer == null ? null : farmer[1];
    }

    /** Document number of the farmer with this farmer ID. */
    public static String getDocNumberFromFarmerID(Context context, String farmerId) {
        return scalarText(context, "SELECT IdNumber FROM FarmerMaster WHERE FarmerId = ? UNION ALL SELECT IdProofNumber FROM FarmerRegistration WHERE FarmerId = ?",
                String.valueOf(farmerId), String.valueOf(farmerId));
    }

    /** Stored mobile number of the farmer with this farmer ID. */
    public static String getCheckFarmerDetails(Context context, String farmerId) {
        return scalarText(context, "SELECT MobileNo FROM FarmerMaster WHERE FarmerId = ? UNION ALL SELECT MobileNumber FROM FarmerRegistration WHERE FarmerId = ?",
                String.valueOf(farmerId), String.valueOf(farmerId));
    }

    /** Document type of the farmer with this farmer ID. */
    public static String getCheckFarmerIDType(Context context, String farmerId) {
        return scalarText(context, "SELECT IdType FROM FarmerMaster WHERE FarmerId = ? UNION ALL SELECT IdType FROM FarmerRegistration WHERE FarmerId = ?",
                String.valueOf(farmerId), String.valueOf(farmerId));
    }

    /** Farmers of the farmer list with this document type whose number starts with the text. */
    public static ArrayList<ModelFarmer> getAutoDocNoByDocType(Context context, String docType, String text) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        ArrayList<ModelFarmer> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT FarmerId, Name, MobileNo, IdType, IdNumber, Status FROM FarmerMaster WHERE IdType = ? AND IdNumber LIKE ?",
                    new String[]{String.valueOf(docType), text + "%"});
            while (cursor.moveToNext())
                list.add(new ModelFarmer(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.getString(4), cursor.getString(5), null, null, null));
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    // ---------------------------------------------------------------------------------------
    // Document types (FarmerRegDropDownMstr) and categories (CategoryMaster).
    // ---------------------------------------------------------------------------------------

    /** Document type codes for the registration drop-down. */
    public static ArrayList<String> getDropDownCodeOfFarmerRegistration(Context context) {
        return textList(context, "SELECT dropdown_type_code FROM FarmerRegDropDownMstr ORDER BY rowid");
    }

    /** Document type names for the registration drop-down, in the order of the codes. */
    public static ArrayList<String> getDropDownNameOfFarmerRegistration(Context context) {
        return textList(context, "SELECT dropdown_type_name FROM FarmerRegDropDownMstr ORDER BY rowid");
    }

    /** Document type code for a document type name. */
    public static String getIdtypefromIdname(Context context, String name) {
        return scalarText(context, "SELECT dropdown_type_code FROM FarmerRegDropDownMstr WHERE dropdown_type_name = ?", String.valueOf(name));
    }

    /** Categories stored under the instance ID, in the order the where clause selects. */
    private static ArrayList<ModelCategory> categoryRows(Context context, String where, String... args) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        ArrayList<ModelCategory> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT CategoryCode, CategoryName FROM CategoryMaster WHERE " + where, args);
            while (cursor.moveToNext())
                list.add(new ModelCategory(cursor.getString(0), cursor.getString(1)));
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /** Every farmer category of the instance. */
    public static ArrayList<ModelCategory> getFarmerCategory(Context context, String instanceId) {
        return categoryRows(context, "InstanceId = ?", String.valueOf(instanceId));
    }

    /** The farmer category with this code; null when unknown. */
    public static ModelCategory getFarmerCategory(Context context, String instanceId, String categoryCode) {
        ArrayList<ModelCategory> list = categoryRows(context, "InstanceId = ? AND CategoryCode = ?", String.valueOf(instanceId), String.valueOf(categoryCode));
        return list.isEmpty() ? null : list.get(0);
    }

    /** The farmer category with this name; null when unknown. */
    public static ModelCategory getFarmerCategoryCode(Context context, String instanceId, String categoryName) {
        ArrayList<ModelCategory> list = categoryRows(context, "InstanceId = ? AND CategoryName = ?", String.valueOf(instanceId), String.valueOf(categoryName));
        return list.isEmpty() ? null : list.get(0);
    }

    // ---------------------------------------------------------------------------------------
    // Bank details: FarmerBankDetails, BankPendingDetails (waiting for approval), IFSC codes.
    // ---------------------------------------------------------------------------------------

    /** Column values of bank details; is_auth_type exists only in the pending table. */
    private static ContentValues bankValues(ModelBankDetails bank, boolean pendingTable) throws java.text.ParseException {
        ContentValues values = new ContentValues();
        values.put("IdProofNumber", bank.getIDProofNo());
        values.put("IdProofType", bank.getIDProofType());
        values.put("AccountName", bank.getAccName());
        values.put("AccountNumber", bank.getAccNo());
        values.put("IfscCode", bank.getIFSCCode());
        values.put("BankName", bank.getBankName());
        values.put("Branch", bank.getBranchCode());
        values.put("SyncStatus", bank.isSynced());
        if (bank.getIsHashed() != null)
            values.put("isHashed", bank.getIsHashed());
        values.put("OldIdProofNumber", bank.getOldIDProofNo());
        values.put("FarmerId", bank.getFarmerId());
        if (bank.getIsIFSCValid() != null)
            values.put("isIFSCValid", bank.getIsIFSCValid());
        values.put("isModified", bank.getModified());
        if (bank.getIsImageModified() != null)
            values.put("isImageModified", bank.getIsImageModified());
        values.put("MODIFIED_DATE", bank.getModifiedDate() != null ? bank.getModifiedDate() : sqliteNow());
        putIfSet(values, "is_auth_flag", bank.getAuthFlag());
        if (pendingTable)
            putIfSet(values, "is_auth_type", bank.getAuthType());
        else
            values.put("PendingStatus", bank.isPendingStatus());
        return values;
    }

    /** Writes bank details, found by farmer ID or ID proof, updating the stored row or inserting. */
    private static void writeBank(Context context, String table, ModelBankDetails bank) throws java.text.ParseException {
        if (bank == null)
            return;
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        ContentValues values = bankValues(bank, table.equals(DatabaseTableHelper.BankPendingDetails.TABLE_NAME));
        String[] key = farmerKey(bank.getFarmerId(), bank.getIDProofNo(), bank.getIDProofType());
        String where = key[0].replace("IdType", "IdProofType");
        String[] args = java.util.Arrays.copyOfRange(key, 1, key.length);
        if (db.update(table, values, where, args) == 0) {
            values.put("CREATED_DATE", bank.getCreatedDate() != null ? bank.getCreatedDate() : sqliteNow());
            db.insert(table, null, values);
        }
    }

    /** Stores a farmer's bank details. */
    public static void insertOrUpdateFarmerBankDetails(Context context, ModelBankDetails bank) throws java.text.ParseException {
        writeBank(context, DatabaseTableHelper.FarmerBankDetails.TABLE_NAME, bank);
    }

    /** Stores bank details that wait for approval. */
    public static void insertOrUpdateBankPendingDetails(Context context, ModelBankDetails bank) throws java.text.ParseException {
        writeBank(context, DatabaseTableHelper.BankPendingDetails.TABLE_NAME, bank);
    }

    /** Builds bank details from the current row of a bank table query. */
    private static ModelBankDetails readBank(Cursor cursor) {
        ModelBankDetails bank = new ModelBankDetails(cursorText(cursor, "AccountName"), cursorText(cursor, "IfscCode"),
                cursorText(cursor, "BankName"), cursorText(cursor, "Branch"), cursorText(cursor, "AccountNumber"),
                cursorText(cursor, "IdProofNumber"), "1".equals(cursorText(cursor, "SyncStatus")), cursorText(cursor, "IdProofType"));
        bank.setModifiedDate(cursorText(cursor, "MODIFIED_DATE")).setIsHashed("1".equals(cursorText(cursor, "isHashed")))
                .setOldIDProofNo(cursorText(cursor, "OldIdProofNumber")).setFarmerId(cursorText(cursor, "FarmerId"))
                .setCreatedDate(cursorText(cursor, "CREATED_DATE")).setIsIFSCValid("1".equals(cursorText(cursor, "isIFSCValid")))
                .setModified("1".equals(cursorText(cursor, "isModified"))).setIsImageModified("1".equals(cursorText(cursor, "isImageModified")));
        bank.setAuthFlag(cursorText(cursor, "is_auth_flag"));
        bank.setAuthType(cursorText(cursor, "is_auth_type"));
        bank.setPendingStatus("1".equals(cursorText(cursor, "PendingStatus")));
        return bank;
    }

    /** The bank row of a farmer in the given table, or null. */
    private static ModelBankDetails bankRow(Context context, String table, String idProofNumber, String idProofType, String farmerId) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        String[] key = farmerKey(farmerId, idProofNumber, idProofType);
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM " + table + " WHERE " + key[0].replace("IdType", "IdProofType"),
                    java.util.Arrays.copyOfRange(key, 1, key.length));
            if (cursor.moveToFirst())
                return readBank(cursor);
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /** A farmer's bank details, by farmer ID when given, else by ID proof; null when none. */
    public static ModelBankDetails getFarmerBankDetails(Context context, String idProofNumber, String idProofType, String farmerId) {
        return bankRow(context, DatabaseTableHelper.FarmerBankDetails.TABLE_NAME, idProofNumber, idProofType, farmerId);
    }

    /** A farmer's bank details as last entered: the pending copy when there is one. */
    public static ModelBankDetails getFarmBankDetails(Context context, String idProofNumber, String idProofType, String farmerId) {
        ModelBankDetails pending = bankRow(context, DatabaseTableHelper.BankPendingDetails.TABLE_NAME, idProofNumber, idProofType, farmerId);
        return pending != null ? pending : getFarmerBankDetails(context, idProofNumber, idProofType, farmerId);
    }

    /** True when bank details of this farmer wait for approval. */
    public static boolean isPendingBankDetails(Context context, String farmerId) {
        return scalarText(context, "SELECT 1 FROM BankPendingDetails WHERE FarmerId = ?", String.valueOf(farmerId)) != null;
    }

    /**
     * Marks a farmer's bank details as sent, no longer modified, and waiting for approval or not
     * (as the land version does).
     */
    public static void updateFarmerBankDetailsSentStatus(Context context, String idProofNumber, String idProofType, String farmerId,
                                                         boolean pendingStatus) throws java.text.ParseException {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        ContentValues values = new ContentValues();
        values.put("SyncStatus", true);
        values.put("isModified", false);
        values.put("PendingStatus", pendingStatus);
        values.put("MODIFIED_DATE", sqliteNow());
        String[] key = farmerKey(farmerId, idProofNumber, idProofType);
        db.update(DatabaseTableHelper.FarmerBankDetails.TABLE_NAME, values, key[0].replace("IdType", "IdProofType"),
                java.util.Arrays.copyOfRange(key, 1, key.length));
    }

    /**
     * Gives the bank details registered under an ID proof the farmer ID the server assigned, with
     * the sync state the registration reply reported for them (1 synced).
     */
    public static void updateFarmerIdInBankDetails(Context context, String idProofNumber, String idProofType, String farmerId, int syncStatus) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            ContentValues values = new ContentValues();
            values.put("FarmerId", farmerId);
            values.put("SyncStatus", syncStatus);
            db.update(DatabaseTableHelper.FarmerBankDetails.TABLE_NAME, values, "IdProofNumber = ? AND IdProofType = ?",
                    new String[]{String.valueOf(idProofNumber), String.valueOf(idProofType)});
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Sets the Aadhaar authentication flag (Y/N) of a farmer's bank details. */
    public static void updateAadharAuthFlagBank(Context context, String farmerId, String instanceId, String flag) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            ContentValues values = new ContentValues();
            values.put(DatabaseTableHelper.FarmerBankDetails.IS_AUTH_FLAG, flag);
            db.update(DatabaseTableHelper.FarmerBankDetails.TABLE_NAME, values, "FarmerId = ?", new String[]{String.valueOf(farmerId)});
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Stores IFSC codes with their bank and branch, one row per code. */
    public static void insertOrUpdateBankIFSCDetails(Context context, ArrayList<ModelIFSCData> ifscList) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        String instanceId = new AppPreferences(context).getInstanceID();
        try {
            for (ModelIFSCData item : listOrEmpty(ifscList)) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.BankIFSCDetails.IFSC_CODE, item.getIfscCode());
                values.put(DatabaseTableHelper.BankIFSCDetails.BANK_NAME, item.getBankName());
                values.put(DatabaseTableHelper.BankIFSCDetails.BRANCH_CODE, item.getBranchCode());
                values.put(DatabaseTableHelper.BankIFSCDetails.USER_ID, instanceId);
                upsertRow(db, DatabaseTableHelper.BankIFSCDetails.TABLE_NAME, values, "IFSCCode = ?", String.valueOf(item.getIfscCode()));
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Every stored IFSC code. */
    public static ArrayList<String> getIFSCCodes(Context context) {
        return textList(context, "SELECT IFSCCode FROM BankIFSCDetails ORDER BY IFSCCode");
    }

    /** Bank and branch of an IFSC code; null when the code is not stored. */
    public static ModelIFSCData getIFSCData(Context context, String ifscCode) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT IFSCCode, BankName, BranchCode FROM BankIFSCDetails WHERE IFSCCode = ?", new String[]{String.valueOf(ifscCode)});
            if (cursor.moveToFirst())
                return new ModelIFSCData(cursor.getString(0), cursor.getString(1), cursor.getString(2));
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /** True when the IFSC code is stored (known valid). */
    public static boolean getIsIFSCvalid(Context context, String ifscCode) {
        return scalarText(context, "SELECT 1 FROM BankIFSCDetails WHERE IFSCCode = ?", String.valueOf(ifscCode)) != null;
    }

    // ---------------------------------------------------------------------------------------
    // Device user (USER_MASTER), keyed by mobile number.
    // ---------------------------------------------------------------------------------------

    /** Stores the registered user by mobile number; values the registration lacks stay as stored. */
    public static void insertOrUpdateUser(Context context, ModelRegistration user) throws java.text.ParseException {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        ContentValues values = new ContentValues();
        putIfSet(values, DatabaseTableHelper.User_Master.PROCUREMENT_CENTER, user.getProcCenter());
        putIfSet(values, DatabaseTableHelper.User_Master.STATE, user.getState());
        putIfSet(values, DatabaseTableHelper.User_Master.DISTRICT, user.getDistrict());
        putIfSet(values, DatabaseTableHelper.User_Master.TALUKA, user.getTaluka());
        putIfSet(values, DatabaseTableHelper.User_Master.MOBILE_NO, user.getMobileNo());
        putIfSet(values, DatabaseTableHelper.User_Master.INSTANCE_ID, user.getInstanceID());
        putIfSet(values, DatabaseTableHelper.User_Master.IMEI_NO, user.getIMEINo());
        upsertRow(db, DatabaseTableHelper.User_Master.TABLE_NAME, values, "MOB_NO = ?", String.valueOf(user.getMobileNo()));
    }

    /** The stored user with this mobile number; null when none. */
    public static ModelRegistration getUser(Context context, String mobileNo) throws java.text.ParseException {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT PC, INID, MOB_NO, IMEI, State, District, Taluka FROM USER_MASTER WHERE MOB_NO = ?", new String[]{String.valueOf(mobileNo)});
            if (cursor.moveToFirst()) {
                ModelRegistration user = new ModelRegistration(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
                user.setState(cursor.getString(4));
                user.setDistrict(cursor.getString(5));
                user.setTaluka(cursor.getString(6));
                return user;
            }
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Row helpers shared by the image, land, yield, lot and dispatch methods below.
    // ---------------------------------------------------------------------------------------

    /**
     * SQLite bind arguments may not be null, so each null becomes an empty string. A null key
     * therefore matches rows whose column is empty, never rows whose column is NULL.
     */
    private static String[] qArgs(String... values) {
        String[] out = new String[values.length];
        for (int i = 0; i < values.length; i++)
            out[i] = values[i] == null ? "" : values[i];
        return out;
    }

    /** The text of a column, or null when the cursor has no such column. */
    private static String colStr(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        return index < 0 ? null : c.getString(index);
    }

    /** The column as an int; a missing column, NULL or non-numeric text reads 0. */
    private static int colInt(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        return index < 0 ? 0 : c.getInt(index);
    }

    /** The column as a double; a missing column, NULL or non-numeric text reads 0. */
    private static double colDouble(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        return index < 0 ? 0 : c.getDouble(index);
    }

    /** A BIT column as a boolean: 1 and the texts "true", "Y" and "1" read true. */
    private static boolean colBool(Cursor c, String column) {
        String value = colStr(c, column);
        return value != null && (value.equals("1") || value.equalsIgnoreCase("true") || value.equalsIgnoreCase("Y"));
    }

    /** Runs a query whose first column is a number and returns it, or 0 when there is no row. */
    private static int queryInt(SQLiteDatabase db, String sql, String[] args) {
        Cursor c = db.rawQuery(sql, args);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /** Runs a query whose first column is text and returns it, or "" when there is no row. */
    private static String queryStr(SQLiteDatabase db, String sql, String[] args) {
        Cursor c = db.rawQuery(sql, args);
        try {
            return c.moveToFirst() && c.getString(0) != null ? c.getString(0) : "";
        } finally {
            c.close();
        }
    }

    /** Updates the rows the where clause names, and inserts the values when none matched. */
    private static void updateOrInsert(SQLiteDatabase db, String table, ContentValues values, String where, String[] args) {
        if (db.update(table, values, where, args) == 0)
            db.insert(table, null, values);
    }

    // ---------------------------------------------------------------------------------------
    // Images: FarmerLandImageDetails. One row per image file, keyed by its LocalUrl.
    // SyncStatus = the file is uploaded to storage, SentToServer = its details reached the
    // business server, isImageModified = captured during a modification.
    // ---------------------------------------------------------------------------------------

    /** Matches a farmer by TAC id, or by id proof number and type for rows stored before it. */
    private static final String IMG_FARMER = "(FarmerId = ? OR (IdProofNo = ? AND IdProofType = ?))";
    /** Land image filter on survey number, commodity and location. */
    private static final String IMG_LAND = " AND SurvayNumber = ? AND Commodity = ? AND LandState = ? AND LandDistrict = ? AND LandTaluka = ?";
    /** Uploaded but not yet reported to the server. */
    private static final String IMG_PENDING = " AND SyncStatus = 1 AND SentToServer = 0";

    /** Image type filter taking the type twice; "ALL" stands for both land types, M and C. */
    private static final String IMG_TYPE = "(DocumentImageType = ? OR (UPPER(?) = 'ALL' AND DocumentImageType IN ('M', 'C')))";

    /** The columns of one image row. */
    private static ContentValues imageValues(ModelLandImageItem item) {
        ContentValues values = new ContentValues();
        values.put("FarmerId", item.getFarmerID());
        values.put("Commodity", item.getCommodity());
        values.put("SurvayNumber", item.getSurvayNumber());
        values.put("LandState", item.getState());
        values.put("LandDistrict", item.getDistrict());
        values.put("LandTaluka", item.getTaluka());
        values.put("SeasonId", item.getSeasonId());
        values.put("DocumentImageType", item.getImageType());
        values.put("LocalUrl", item.getLocalPath());
        values.put("IdProofType", item.getIdProofType());
        values.put("IdProofNo", item.getIdProofNo());
        values.put("CreatedDate", item.getCreatedDate());
        values.put("SerialNumber", item.getSerialNumber());
        values.put("SyncStatus", item.isSynced());
        values.put("SentToServer", item.getIsSentToServer());
        values.put("isImageModified", item.getIsModified());
        return values;
    }

    /** Reads the image rows a query selects, oldest first as stored. */
    private static ArrayList<ModelLandImageItem> readImages(Context context, String where, String[] args) {
        ArrayList<ModelLandImageItem> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            Cursor c = db.query("FarmerLandImageDetails", null, where, args, null, null, "SerialNumber");
            while (c.moveToNext()) {
                ModelLandImageItem item = new ModelLandImageItem(colStr(c, "FarmerId"), colStr(c, "Commodity"),
                        colStr(c, "SurvayNumber"), colStr(c, "SeasonId"), colStr(c, "DocumentImageType"),
                        colStr(c, "LocalUrl"), colStr(c, "CreatedDate"), colBool(c, "SyncStatus"))
                        .setIsModified(colBool(c, "isImageModified"))
                        .setSerialNumber(colInt(c, "SerialNumber"))
                        .setIsSentToServer(colBool(c, "SentToServer"))
                        .setState(colStr(c, "LandState"))
                        .setDistrict(colStr(c, "LandDistrict"))
                        .setTaluka(colStr(c, "LandTaluka"));
                item.setIdProofNo(colStr(c, "IdProofNo"));
                item.setIdProofType(colStr(c, "IdProofType"));
                list.add(item);
            }
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /** Counts the image rows a where clause selects. */
    private static int countImages(Context context, String where, String[] args) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            return queryInt(db, "SELECT COUNT(*) FROM FarmerLandImageDetails WHERE " + where, args);
        } catch (Exception e) {
            Logger.log(e);
            return 0;
        }
    }

    /** The highest image serial a where clause selects, 0 when there is none. */
    private static int lastImageSerial(Context context, String where, String[] args) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            return queryInt(db, "SELECT IFNULL(MAX(SerialNumber), 0) FROM FarmerLandImageDetails WHERE " + where, args);
        } catch (Exception e) {
            Logger.log(e);
            return 0;
        }
    }

    /** Deletes the row of one image file. True when a row was removed. */
    public static boolean deleteImageRecord(Context context, String localPath) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            return db.delete("FarmerLandImageDetails", "LocalUrl = ?", qArgs(localPath)) > 0;
        } catch (Exception e) {
            Logger.log(e);
            return false;
        }
    }

    /** Counts every image of a type the farmer has, whatever its upload state. */
    public static int getCountImageCaptured(Context context, String idProofNo, String idProofType, String imageType, String farmerId) {
        return countImages(context, IMG_FARMER + " AND DocumentImageType = ?", qArgs(farmerId, idProofNo, idProofType, imageType));
    }

    /** Every image of a type stored under the farmer's TAC id. */
    public static ArrayList<ModelLandImageItem> getFarmerImagesByType(Context context, String farmerId, String imageType) {
        return readImages(context, "FarmerId = ? AND DocumentImageType = ?", qArgs(farmerId, imageType));
    }

    /** Every image of a type stored under an id proof number, for farmers not yet registered. */
    public static ArrayList<ModelLandImageItem> getFarmerImagesByTypeDocumnetUploadFlag(Context context, String idProofNo, String imageType) {
        return readImages(context, "IdProofNo = ? AND DocumentImageType = ?", qArgs(idProofNo, imageType));
    }

    /** The images of one land record of a farmer; type "ALL" gives both M and C. */
    public static ArrayList<ModelLandImageItem> getFarmerLandImages(Context context, String farmerId, String imageType, String surveyNo,
                                                                    String commodity, String state, String district, String taluka) {
        return readImages(context, "FarmerId = ? AND " + IMG_TYPE + IMG_LAND,
                qArgs(farmerId, imageType, imageType, surveyNo, commodity, state, district, taluka));
    }

    /** As getFarmerLandImages, for land stored under an id proof number. */
    public static ArrayList<ModelLandImageItem> getFarmerLandImagesIdProofNo(Context context, String idProofNo, String imageType, String surveyNo,
                                                                             String commodity, String state, String district, String taluka) {
        return readImages(context, "IdProofNo = ? AND " + IMG_TYPE + IMG_LAND,
                qArgs(idProofNo, imageType, imageType, surveyNo, commodity, state, district, taluka));
    }

    /** The farmer's images of a type whose files are not uploaded yet. */
    public static ArrayList<ModelLandImageItem> getFarmerUnsyncedImagesByType(Context context, String farmerId, String imageType) {
        return readImages(context, "FarmerId = ? AND DocumentImageType = ? AND SyncStatus = 0", qArgs(farmerId, imageType));
    }

    /** The farmer's yield images of one commodity whose files are not uploaded yet. */
    public static ArrayList<ModelLandImageItem> getFarmerUnsyncedYeildImages(Context context, String farmerId, String imageType, String commodity) {
        return readImages(context, "FarmerId = ? AND DocumentImageType = ? AND Commodity = ? AND SyncStatus = 0",
                qArgs(farmerId, imageType, commodity));
    }

    /** Counts the images of a type captured in the current round (not yet sent), modified or not as asked. */
    public static int getImageCountByType(Context context, String imageType, String farmerId, boolean isModified) {
        return countImages(context, "DocumentImageType = ? AND FarmerId = ? AND isImageModified = ? AND SentToServer = 0",
                qArgs(imageType, farmerId, isModified ? "1" : "0"));
    }

    /** Counts the images of a type captured for one land record, by TAC id or id proof. */
    public static int getImageCountByTypeAndSurveyNumber(Context context, String imageType, String farmerId, String surveyNo, String commodity,
                                                         String state, String district, String taluka, String idProofNo, String idProofType) {
        return countImages(context, IMG_FARMER + " AND DocumentImageType = ?" + IMG_LAND,
                qArgs(farmerId, idProofNo, idProofType, imageType, surveyNo, commodity, state, district, taluka));
    }

    /** Counts the farmer's images of a type whose details have not reached the server yet. */
    public static int getImageCountByTypeDocumnetUploadFlag1(Context context, String idProofNo, String idProofType, String imageType, String farmerId) {
        return countImages(context, IMG_FARMER + " AND DocumentImageType = ? AND SentToServer = 0",
                qArgs(farmerId, idProofNo, idProofType, imageType));
    }

    /** Counts the farmer's images of any type whose details have not reached the server yet. */
    public static int getImageCountDocumnetUploadFlag1(Context context, String idProofNo, String idProofType, String farmerId) {
        return countImages(context, IMG_FARMER + " AND SentToServer = 0", qArgs(farmerId, idProofNo, idProofType));
    }

    /** True when a yield image of the commodity is captured and not uploaded yet. */
    public static boolean getIsImageCapturedForYeild(Context context, String farmerId, String imageType, String commodity) {
        return countImages(context, "FarmerId = ? AND DocumentImageType = ? AND Commodity = ? AND SyncStatus = 0",
                qArgs(farmerId, imageType, commodity)) > 0;
    }

    /** True when a yield image of the commodity is uploaded but not yet reported to the server. */
    public static boolean getIsImageCapturedForYeildInPending(Context context, String farmerId, String imageType, String commodity) {
        return countImages(context, "FarmerId = ? AND DocumentImageType = ? AND Commodity = ?" + IMG_PENDING,
                qArgs(farmerId, imageType, commodity)) > 0;
    }

    /** True when a modification image of the type is captured and not uploaded yet. */
    public static boolean getIsModifiedImageCaptured(Context context, String farmerId, String imageType) {
        return countImages(context, "FarmerId = ? AND DocumentImageType = ? AND isImageModified = 1 AND SyncStatus = 0",
                qArgs(farmerId, imageType)) > 0;
    }

    /** True when a modification yield image of the commodity is captured and not uploaded yet. */
    public static boolean getIsModifiedImageCapturedForYeild(Context context, String farmerId, String imageType, String commodity) {
        return countImages(context, "FarmerId = ? AND DocumentImageType = ? AND Commodity = ? AND isImageModified = 1 AND SyncStatus = 0",
                qArgs(farmerId, imageType, commodity)) > 0;
    }

    /** True when a modification yield image is uploaded but not yet reported to the server. */
    public static boolean getIsModifiedImageCapturedForYeildInPending(Context context, String farmerId, String imageType, String commodity) {
        return countImages(context, "FarmerId = ? AND DocumentImageType = ? AND Commodity = ? AND isImageModified = 1" + IMG_PENDING,
                qArgs(farmerId, imageType, commodity)) > 0;
    }

    /** True when a modification image of the type is uploaded but not yet reported to the server. */
    public static boolean getIsModifiedImageCapturedInPending(Context context, String farmerId, String imageType) {
        return countImages(context, "FarmerId = ? AND DocumentImageType = ? AND isImageModified = 1" + IMG_PENDING,
                qArgs(farmerId, imageType)) > 0;
    }

    /** The highest serial among the farmer's images of a type; the next image takes one more. */
    public static int getLastFarmerLandImageSerialNumberByType(Context context, String farmerId, String imageType) {
        return lastImageSerial(context, "FarmerId = ? AND DocumentImageType = ?", qArgs(farmerId, imageType));
    }

    /** As getLastFarmerLandImageSerialNumberByType, for images stored under an id proof. */
    public static int getLastFarmerLandImageSerialNumberByTypeIdProofNumberAndType(Context context, String idProofNo, String idProofType, String imageType) {
        return lastImageSerial(context, "IdProofNo = ? AND IdProofType = ? AND DocumentImageType = ?", qArgs(idProofNo, idProofType, imageType));
    }

    /** The highest serial among the farmer's images of a type for one survey number. */
    public static int getLastSerialNumberForLandByImageType(Context context, String farmerId, String imageType, String surveyNo) {
        return lastImageSerial(context, "FarmerId = ? AND DocumentImageType = ? AND SurvayNumber = ?", qArgs(farmerId, imageType, surveyNo));
    }

    /** As getLastSerialNumberForLandByImageType, for images stored under an id proof. */
    public static int getLastSerialNumberForLandByImageTypeIdProofandIdType(Context context, String idProofNo, String idProofType, String imageType, String surveyNo) {
        return lastImageSerial(context, "IdProofNo = ? AND IdProofType = ? AND DocumentImageType = ? AND SurvayNumber = ?",
                qArgs(idProofNo, idProofType, imageType, surveyNo));
    }

    /** The highest serial among the farmer's yield images of one commodity. */
    public static int getLastSerialNumberForYeildByImageType(Context context, String farmerId, String imageType, String commodity) {
        return lastImageSerial(context, "FarmerId = ? AND DocumentImageType = ? AND Commodity = ?", qArgs(farmerId, imageType, commodity));
    }

    /** Counts the images of a type and commodity captured in the current round (not yet sent). */
    public static int getModifiedImageCountByTypeAndCommodity(Context context, String imageType, String farmerId, String commodity) {
        return countImages(context, "DocumentImageType = ? AND FarmerId = ? AND Commodity = ? AND SentToServer = 0",
                qArgs(imageType, farmerId, commodity));
    }

    /** The farmer's images of a type that are uploaded but not yet reported to the server. */
    public static ArrayList<ModelLandImageItem> getPendingFarmerImagesByType(Context context, String farmerId, String imageType) {
        return readImages(context, "FarmerId = ? AND DocumentImageType = ?" + IMG_PENDING, qArgs(farmerId, imageType));
    }

    /** As getPendingFarmerImagesByType, for one land record; type "ALL" gives both M and C. */
    public static ArrayList<ModelLandImageItem> getPendingFarmerLandImagesByType(Context context, String farmerId, String imageType, String surveyNo,
                                                                                 String commodity, String state, String district, String taluka) {
        return readImages(context, "FarmerId = ? AND " + IMG_TYPE + IMG_LAND + IMG_PENDING,
                qArgs(farmerId, imageType, imageType, surveyNo, commodity, state, district, taluka));
    }

    /** As getPendingFarmerImagesByType, for the yield images of one commodity. */
    public static ArrayList<ModelLandImageItem> getPendingFarmerYeildImagesByType(Context context, String farmerId, String imageType, String commodity) {
        return readImages(context, "FarmerId = ? AND DocumentImageType = ? AND Commodity = ?" + IMG_PENDING, qArgs(farmerId, imageType, commodity));
    }

    /** The farmer's profile images (type FP) whose files are not uploaded yet. */
    public static ArrayList<ModelLandImageItem> getProfileImage(Context context, String idProofNo, String idProofType, String imageType, String farmerId) {
        return readImages(context, IMG_FARMER + " AND DocumentImageType = ? AND SyncStatus = 0", qArgs(farmerId, idProofNo, idProofType, imageType));
    }

    /** Stores an image named by a farmer download; the row for the same file is updated. */
    public static void insertOrUpdateDownloadedFarmerImages(Context context, ModelLandImageItem item) {
        insertOrUpdateFarmerImageItem(context, item);
    }

    /** Stores a captured image; the row for the same file is updated. */
    public static void insertOrUpdateFarmerImageItem(Context context, ModelLandImageItem item) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            updateOrInsert(db, "FarmerLandImageDetails", imageValues(item), "LocalUrl = ?", qArgs(item.getLocalPath()));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** True when the farmer has a profile image (type FP) on record. */
    public static boolean isFarmerRegistrationImageProfileExist(Context context, String idProofNo, String idProofType, String farmerId) {
        return countImages(context, IMG_FARMER + " AND DocumentImageType = 'FP'", qArgs(farmerId, idProofNo, idProofType)) > 0;
    }

    /** True when the farmer has an image of the type for the survey number. */
    public static boolean isImageExist(Context context, String idProofNo, String idProofType, String imageType, String farmerId, String surveyNo) {
        return countImages(context, IMG_FARMER + " AND DocumentImageType = ? AND SurvayNumber = ?",
                qArgs(farmerId, idProofNo, idProofType, imageType, surveyNo)) > 0;
    }

    /** True when the file is a stored image, so it may be sent when the server asks for it. */
    public static boolean isImageExistForSyncing(Context context, String localPath) {
        return countImages(context, "LocalUrl = ?", qArgs(localPath)) > 0;
    }

    /** Saves an image row after an upload attempt (its synced flag). */
    public static void updateFarmerImageItem(Context context, ModelLandImageItem item) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            ContentValues values = new ContentValues();
            values.put("SyncStatus", item.isSynced());
            db.update("FarmerLandImageDetails", values, "LocalUrl = ?", qArgs(item.getLocalPath()));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Marks images the server accepted as sent. The server names each image by its file name,
     * so the row is found by the end of its LocalUrl.
     */
    public static void updateFarmerImageItemOnServerSuccess(Context context, ArrayList<ModelLandImageItem> items) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            ContentValues values = new ContentValues();
            values.put("SyncStatus", true);
            values.put("SentToServer", true);
            for (ModelLandImageItem item : items) {
                if (item == null || item.getLocalPath() == null) continue;
                String name = new java.io.File(item.getLocalPath()).getName();
                db.update("FarmerLandImageDetails", values, "LocalUrl = ? OR LocalUrl LIKE ?", qArgs(item.getLocalPath(), "%/" + name));
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Records that the server accepted the details of one image. */
    public static void updateFarmerImagesServerStatus(Context context, ModelLandImageItem item) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            ContentValues values = new ContentValues();
            values.put("SyncStatus", item.isSynced());
            values.put("SentToServer", true);
            db.update("FarmerLandImageDetails", values, "LocalUrl = ?", qArgs(item.getLocalPath()));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** After the server took a submission, its images count as sent and no longer as modified. */
    public static void updateFarmerImagesStatus(Context context, ArrayList<ModelLandImageItem> items) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            ContentValues values = new ContentValues();
            values.put("SentToServer", true);
            values.put("isImageModified", false);
            for (ModelLandImageItem item : items)
                db.update("FarmerLandImageDetails", values, "LocalUrl = ?", qArgs(item.getLocalPath()));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Gives the images stored under an id proof the TAC id the registration returned. */
    public static void UpdateImageDetailFarmerId(Context context, String idProofNo, String idProofType, String farmerId) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            ContentValues values = new ContentValues();
            values.put("FarmerId", farmerId);
            db.update("FarmerLandImageDetails", values, "IdProofNo = ? AND IdProofType = ?", qArgs(idProofNo, idProofType));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Land: FarmerLandDetails (the farmer's land records) and LandPendingDetails (records the
    // server holds for approval). A record is one survey number of a farmer for one commodity,
    // location and season.
    // ---------------------------------------------------------------------------------------

    /** Matches a farmer by TAC id, or by id proof number and type for rows stored before it. */
    private static final String LAND_FARMER = "(FarmerId = ? OR (IdProofNumber = ? AND IdProofType = ?))";
    /** One land record of a farmer; takes farmer id, id proof, type, survey, commodity, state, district, taluka, season. */
    private static final String LAND_KEY = LAND_FARMER + " AND SurvayNumner = ? AND Commodity = ? AND LandState = ? AND LandDistrict = ? AND LandTaluka = ? AND IFNULL(SeasonId, '') = ?";

    /** The key arguments of LAND_KEY for a record. */
    private static String[] landKeyArgs(ModelLandDetails d) {
        return qArgs(d.getFarmerId(), d.getIDProofNo(), d.getiDProofType(), d.getSurveyNo(), d.getCommodity(),
                d.getState(), d.getDistrict(), d.getTaluka(), d.getSeasonId());
    }

    /** The columns of a land record; the main table has a few more than the pending one. */
    private static ContentValues landValues(ModelLandDetails d, boolean mainTable) {
        ContentValues values = new ContentValues();
        values.put("IdProofNumber", d.getIDProofNo());
        values.put("IdProofType", d.getiDProofType());
        values.put("SurvayNumner", d.getSurveyNo());
        values.put("LandState", d.getState());
        values.put("LandDistrict", d.getDistrict());
        values.put("LandTaluka", d.getTaluka());
        values.put("LandArea", String.valueOf(d.getArea()));
        values.put("LandType", d.getLandType());
        values.put("OwnerName", d.getOwnerName());
        values.put("OwnerIDType", d.getOwnerDocType());
        values.put("OwnerIDNumber", d.getOwnerDocNo());
        values.put("SyncStatus", d.isSynced());
        values.put("Commodity", d.getCommodity());
        values.put("ContactNo", d.getMobileNo());
        values.put("ModifiedStatus", d.isModified());
        values.put("isHashed", Boolean.TRUE.equals(d.getIsHashed()));
        values.put("OldIdProofNumber", d.getOldIDProofNo());
        values.put("FarmerId", d.getFarmerId());
        values.put("IsForestLand", d.isForestLand());
        values.put("ForestSerialNumber", d.getForestSerialNumber());
        values.put("ForestFileNumber", d.getFileNumber());
        values.put("ForestPlotNumber", d.getPlotNumber());
        values.put("SeasonId", d.getSeasonId());
        values.put("IS_SYNCED_MODIFIED", d.getIsSyncedAndModified());
        values.put("isImageModified", d.getIsImageModified());
        values.put("isModifiedImageCaptured", d.getIsCertificateModifiedImageCaptured() || d.getIsCropModifiedImageCaptured());
        values.put("is_image_madnetory_flag", d.isImageMadnetory());
        values.put("e_crop", d.isE_crop());
        values.put("e_crop_normal_land", d.isE_crop_normal_land());
        values.put("CREATED_DATE", d.getCreatedDate());
        values.put("MODIFIED_DATE", d.getModifiedDate());
        values.put("variety", d.getVariety());
        values.put("SerialNumber", d.getLandRecordSerialNumber());
        if (mainTable) {
            values.put("PendingStatus", d.getPendingStatus());
            values.put("VILLAGE_CODE", d.getVillageCode());
            values.put("VILLAGE_NAME", d.getVillageName());
            values.put("TOTAL_AREA", d.getTotal_acre());
            values.put("KHATA_NO", d.getKhatano());
            values.put("KHATA_TYPE", d.getKhata_type());
            values.put("KHATA_DESC", d.getKhata_desc());
            values.put("isCompleteRegDone", d.isCompleteRegDone());
            values.put("prof_img_path", d.getFarmerCropLiveImg());
            values.put("is_normal_land", d.isNormalLand());
        }
        return values;
    }

    /** One land row as a model; columns the table lacks stay at their defaults. */
    private static ModelLandDetails readLand(Cursor c) {
        ModelLandDetails d = new ModelLandDetails(colStr(c, "IdProofNumber"), colStr(c, "SurvayNumner"), colDouble(c, "LandArea"),
                colStr(c, "LandType"), colStr(c, "OwnerName"), colStr(c, "OwnerIDType"), colStr(c, "OwnerIDNumber"),
                colBool(c, "SyncStatus"), colStr(c, "IdProofType"), colStr(c, "Commodity"), colStr(c, "ContactNo"),
                colBool(c, "ModifiedStatus"));
        d.setIsHashed(colBool(c, "isHashed"))
                .setOldIDProofNo(colStr(c, "OldIdProofNumber"))
                .setFarmerId(colStr(c, "FarmerId"))
                .setForestLand(colBool(c, "IsForestLand"))
                .setForestSerialNumber(colStr(c, "ForestSerialNumber"))
                .setFileNumber(colStr(c, "ForestFileNumber"))
                .setPlotNumber(colStr(c, "ForestPlotNumber"))
                .setSeasonId(colStr(c, "SeasonId"))
                .setIsSyncedAndModified(colBool(c, "IS_SYNCED_MODIFIED"))
                .setIsImageModified(colBool(c, "isImageModified"))
                .setIsCertificateModifiedImageCaptured(colBool(c, "isModifiedImageCaptured"))
                .setIsCropModifiedImageCaptured(colBool(c, "isModifiedImageCaptured"))
                .setCreatedDate(colStr(c, "CREATED_DATE"))
                .setModifiedDate(colStr(c, "MODIFIED_DATE"))
                .setLandRecordSerialNumber(colInt(c, "SerialNumber"))
                .setState(colStr(c, "LandState"))
                .setDistrict(colStr(c, "LandDistrict"))
                .setTaluka(colStr(c, "LandTaluka"));
        d.setImageMadnetory(colBool(c, "is_image_madnetory_flag"));
        d.setE_crop(colBool(c, "e_crop"));
        d.setE_crop_normal_land(colBool(c, "e_crop_normal_land"));
        d.setVariety(colStr(c, "variety"));
        d.setPendingStatus(colBool(c, "PendingStatus"));
        d.setVillageCode(colStr(c, "VILLAGE_CODE"));
        d.setVillageName(colStr(c, "VILLAGE_NAME"));
        d.setTotal_acre(colStr(c, "TOTAL_AREA"));
        d.setKhatano(colStr(c, "KHATA_NO"));
        d.setKhata_type(colStr(c, "KHATA_TYPE"));
        d.setKhata_desc(colStr(c, "KHATA_DESC"));
        d.setCompleteRegDone(colBool(c, "isCompleteRegDone"));
        d.setFarmerCropLiveImg(colStr(c, "prof_img_path"));
        d.setIsNormalLand(colBool(c, "is_normal_land"));
        return d;
    }

    /** Reads the land rows of a table that a where clause selects, in serial order. */
    private static ArrayList<ModelLandDetails> readLands(Context context, String table, String where, String[] args) {
        ArrayList<ModelLandDetails> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            Cursor c = db.query(table, null, where, args, null, null, "SerialNumber");
            while (c.moveToNext())
                list.add(readLand(c));
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /**
     * Removes the local copy of a record the server rejected (matched by id proof, survey
     * number and commodity) from both land tables, before the server's copy is stored; also a
     * pending record the server withdrew.
     */
    public static void deleteExistingFarmerLandDetailsFromDB(Context context, ModelLandDetails landDetails) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            String where = "IdProofNumber = ? AND IdProofType = ? AND SurvayNumner = ? AND Commodity = ?";
            String[] args = qArgs(landDetails.getIDProofNo(), landDetails.getiDProofType(), landDetails.getSurveyNo(), landDetails.getCommodity());
            db.delete("FarmerLandDetails", where, args);
            db.delete("LandPendingDetails", where, args);
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Deletes one land record of a farmer. */
    public static void deleteFarmerLandDetail(Context context, String idProofNo, String idProofType, String surveyNo, String commodity,
                                              String farmerId, String state, String district, String taluka, String seasonId) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            db.delete("FarmerLandDetails", LAND_KEY,
                    qArgs(farmerId, idProofNo, idProofType, surveyNo, commodity, state, district, taluka, seasonId));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Matches an e-crop row by commodity group code, or by a commodity of that group. */
    private static final String ECROP_GROUP = "(center_commodity_group_code = ? OR center_commodity_group_code IN "
            + "(SELECT commodity_group_code FROM Unified_Commodity WHERE commodity_code = ?))";

    /** One e-crop row as a model. */
    private static ModelEcropDetails readEcrop(Cursor c) {
        ModelEcropDetails details = new ModelEcropDetails();
        details.setSeason_id(colStr(c, "season_id"));
        details.setMarket(colStr(c, "market"));
        details.setCenter_commodity_group_code(colStr(c, "center_commodity_group_code"));
        details.setBs(colStr(c, "bs"));
        details.setLot_collection(colBool(c, "lot_collection"));
        details.setE_crop(colBool(c, "e_crop"));
        details.setE_crop_normal_land(colBool(c, "e_crop_normal_land"));
        return details;
    }

    /**
     * The e-crop flags of a commodity for a season. With no such row an empty model (both flags
     * false) is returned.
     */
    public static ModelEcropDetails getEcropAndEcropNormal(Context context, String commodity, String seasonId) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        ModelEcropDetails details = new ModelEcropDetails();
        try {
            Cursor c = db.query("ECROP_Details", null, "season_id = ? AND " + ECROP_GROUP, qArgs(seasonId, commodity, commodity), null, null, null);
            if (c.moveToFirst())
                details = readEcrop(c);
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return details;
    }

    /** The seasons (e-crop rows) of a centre for a commodity group or a commodity of it. */
    public static ArrayList<ModelEcropDetails> getEcropDetails(Context context, String market, String commodityOrGroup) {
        ArrayList<ModelEcropDetails> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            Cursor c = db.query("ECROP_Details", null, "market = ? AND " + ECROP_GROUP, qArgs(market, commodityOrGroup, commodityOrGroup), null, null, "season_id");
            while (c.moveToNext())
                list.add(readEcrop(c));
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /** The land records of a farmer. */
    public static ArrayList<ModelLandDetails> getFarmerLandDetails(Context context, String idProofNo, String idProofType, String farmerId) {
        return readLands(context, "FarmerLandDetails", LAND_FARMER, qArgs(farmerId, idProofNo, idProofType));
    }

    /** The stored copy of a land record, to be sent again; the given record when none is stored. */
    public static ModelLandDetails getFarmerLandDetailsForRetry(Context context, ModelLandDetails details, String farmerId) {
        ArrayList<ModelLandDetails> list = readLands(context, "FarmerLandDetails", LAND_KEY,
                qArgs(farmerId, details.getIDProofNo(), details.getiDProofType(), details.getSurveyNo(), details.getCommodity(),
                        details.getState(), details.getDistrict(), details.getTaluka(), details.getSeasonId()));
        return list.isEmpty() ? details : list.get(0);
    }

    /** The land records stored under an id proof number and type, or under the TAC id. */
    public static ArrayList<ModelLandDetails> getFarmerLandDetailsWithIdProofAndType(Context context, String idProofNo, String idProofType, String farmerId) {
        return readLands(context, "FarmerLandDetails", LAND_FARMER, qArgs(farmerId, idProofNo, idProofType));
    }

    /** Every land record on the device. */
    public static ArrayList<ModelLandDetails> getFarmerLandList(Context context) {
        return readLands(context, "FarmerLandDetails", null, null);
    }

    /** Matches a registration dates row by commodity group code, or by a commodity of that group. */
    private static final String DATES_GROUP = "COMM_GRP_CODE = ? OR COMM_GRP_CODE IN (SELECT commodity_group_code FROM Unified_Commodity WHERE commodity_code = ?)";

    /**
     * The land dates of a commodity: element 0 the land modification end date, 1 the land
     * registration end date, 2 the season. Empty strings when the commodity has no row.
     */
    public static String[] getLandEndDateAndSeasonIdByComm(Context context, String commodity) {
        String[] dates = {"", "", ""};
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            Cursor c = db.query("LandRegistrationDates", new String[]{"LAND_MODIFIED_DATE", "LAND_END_DATE", "SEASON_ID"},
                    DATES_GROUP, qArgs(commodity, commodity), null, null, null);
            if (c.moveToFirst())
                for (int i = 0; i < 3; i++)
                    dates[i] = c.getString(i) == null ? "" : c.getString(i);
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return dates;
    }

    /** The land modification end date of a commodity, "" when it has none. */
    public static String getLandModificationEndDateByComm(Context context, String commodity) {
        return getLandEndDateAndSeasonIdByComm(context, commodity)[0];
    }

    /** The highest land record serial of a farmer; a new record takes one more. */
    public static int getLastFarmerLandSerialNumber(Context context, String idProofType, String idProofNo, String farmerId) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            return queryInt(db, "SELECT IFNULL(MAX(SerialNumber), 0) FROM FarmerLandDetails WHERE " + LAND_FARMER,
                    qArgs(farmerId, idProofNo, idProofType));
        } catch (Exception e) {
            Logger.log(e);
            return 0;
        }
    }

    /** The farmer's land records waiting for approval, marked as rows of the pending screen. */
    public static ArrayList<ModelLandDetails> getpendingLandDetails(Context context, String farmerId) {
        ArrayList<ModelLandDetails> list = readLands(context, "LandPendingDetails", "FarmerId = ?", qArgs(farmerId));
        for (ModelLandDetails land : list)
            land.setComeFromPendingScreeng("true");
        return list;
    }

    /** Stores the server's copy of a rejected record under the farmer's TAC id. */
    public static void insertOrUpdateExistingFarmerLandDetails(Context context, ModelLandDetails landDetails, String farmerId)
            throws java.text.ParseException {
        landDetails.setFarmerId(farmerId);
        insertOrUpdateFarmerLandDetails(context, landDetails);
    }

    /**
     * Stores a land record; the record with the same key is updated. A record without dates gets
     * the current time as its created and modified date.
     */
    public static void insertOrUpdateFarmerLandDetails(Context context, ModelLandDetails landDetails) throws java.text.ParseException {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        ContentValues values = landValues(landDetails, true);
        String now = Utils.getSQLiteDate(Utils.getDate());
        if (landDetails.getCreatedDate() == null || landDetails.getCreatedDate().trim().length() == 0)
            values.put("CREATED_DATE", now);
        if (landDetails.getModifiedDate() == null || landDetails.getModifiedDate().trim().length() == 0)
            values.put("MODIFIED_DATE", now);
        try {
            updateOrInsert(db, "FarmerLandDetails", values, LAND_KEY, landKeyArgs(landDetails));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Stores a land record waiting for approval; the record with the same key is updated. */
    public static void insertOrUpdateLandPendingDetails(Context context, ModelLandDetails landDetails) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            updateOrInsert(db, "LandPendingDetails", landValues(landDetails, false), LAND_KEY, landKeyArgs(landDetails));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** True when the farmer has land records waiting for approval. */
    public static boolean isPendingLandDetails(Context context, String farmerId) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            return queryInt(db, "SELECT COUNT(*) FROM LandPendingDetails WHERE FarmerId = ?", qArgs(farmerId)) > 0;
        } catch (Exception e) {
            Logger.log(e);
            return false;
        }
    }

    /** True when the farmer already has a record with the same key, which storing would overwrite. */
    public static boolean isSurveyAlreadyExistInLandRecord(Context context, ModelLandDetails landDetails) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            return queryInt(db, "SELECT COUNT(*) FROM FarmerLandDetails WHERE " + LAND_KEY, landKeyArgs(landDetails)) > 0;
        } catch (Exception e) {
            Logger.log(e);
            return false;
        }
    }

    /** Gives the land records stored under an id proof the TAC id the registration returned. */
    public static void updateFarmerIdInLandDetails(Context context, String farmerId, String idProofType, String idProofNo) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            ContentValues values = new ContentValues();
            values.put("FarmerId", farmerId);
            String[] args = qArgs(idProofNo, idProofType);
            db.update("FarmerLandDetails", values, "IdProofNumber = ? AND IdProofType = ?", args);
            db.update("LandPendingDetails", values, "IdProofNumber = ? AND IdProofType = ?", args);
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Marks a land record as sent after the server's reply: synced, no longer modified, pending
     * approval or not, with the season the server returned.
     */
    public static void updateFarmerLandDetailsSentStatus(Context context, String idProofNo, String idProofType, String surveyNo, String commodity,
                                                         String seasonId, String state, String district, String taluka,
                                                         boolean pendingStatus) throws java.text.ParseException {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        ContentValues values = new ContentValues();
        values.put("SyncStatus", true);
        values.put("ModifiedStatus", false);
        values.put("PendingStatus", pendingStatus);
        if (seasonId != null && seasonId.trim().length() > 0)
            values.put("SeasonId", seasonId);
        values.put("MODIFIED_DATE", Utils.getSQLiteDate(Utils.getDate()));
        try {
            db.update("FarmerLandDetails", values, "IdProofNumber = ? AND IdProofType = ? AND SurvayNumner = ? AND Commodity = ? "
                    + "AND LandState = ? AND LandDistrict = ? AND LandTaluka = ?", qArgs(idProofNo, idProofType, surveyNo, commodity, state, district, taluka));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Moves all land records of a farmer (by id proof or old TAC id) to the TAC id the server returned. */
    public static void updateFarmerTotalLandDetails(Context context, String idProofNo, String idProofType, String newFarmerId,
                                                    String oldFarmerId) throws java.text.ParseException {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        ContentValues values = new ContentValues();
        values.put("FarmerId", newFarmerId);
        values.put("MODIFIED_DATE", Utils.getSQLiteDate(Utils.getDate()));
        try {
            db.update("FarmerLandDetails", values, LAND_FARMER, qArgs(oldFarmerId, idProofNo, idProofType));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Yield limits: FarmerLandYieldDetails (the farmer's limits) and
    // FarmerPendingLandYieldDetails (limits the server holds for approval). A limit is one
    // commodity of a farmer.
    // ---------------------------------------------------------------------------------------

    /** Matches a farmer by TAC id, or by id proof number and type. */
    private static final String YIELD_FARMER = "(FarmerTacId = ? OR (IdNumber = ? AND IdType = ?))";

    /** The columns of a yield limit. */
    private static ContentValues yieldValues(ModelFarmerLandYieldLimit limit) {
        ContentValues values = new ContentValues();
        values.put("FarmerTacId", limit.getFarmerTacID());
        values.put("IdType", limit.getIdType());
        values.put("IdNumber", limit.getIdNumber());
        values.put("YieldLimit", String.valueOf(limit.getYieldLimit()));
        values.put("Commodity", limit.getCommodity());
        values.put("CreatedDate", limit.getCreatedDate());
        values.put("ModifiedDate", limit.getModifiedDate());
        values.put("SeasonId", limit.getSeasonId());
        values.put("isHashed", limit.isHashed());
        values.put("IsModified", limit.isModified());
        values.put("IsSynced", limit.isSynced());
        return values;
    }

    /** Stores a yield limit in a table, updating the farmer's limit for the same commodity. */
    private static void saveYield(Context context, String table, ModelFarmerLandYieldLimit limit) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            updateOrInsert(db, table, yieldValues(limit), YIELD_FARMER + " AND Commodity = ?",
                    qArgs(limit.getFarmerTacID(), limit.getIdNumber(), limit.getIdType(), limit.getCommodity()));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Reads the yield limits of a table that a where clause selects. */
    private static ArrayList<ModelFarmerLandYieldLimit> readYields(Context context, String table, String where, String[] args) {
        ArrayList<ModelFarmerLandYieldLimit> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            Cursor c = db.query(table, null, where, args, null, null, null);
            while (c.moveToNext()) {
                list.add(new ModelFarmerLandYieldLimit()
                        .setFarmerTacID(colStr(c, "FarmerTacId"))
                        .setIdType(colStr(c, "IdType"))
                        .setIdNumber(colStr(c, "IdNumber"))
                        .setYieldLimit(colDouble(c, "YieldLimit"))
                        .setCommodity(colStr(c, "Commodity"))
                        .setCreatedDate(colStr(c, "CreatedDate"))
                        .setModifiedDate(colStr(c, "ModifiedDate"))
                        .setSeasonId(colStr(c, "SeasonId"))
                        .setHashed(colBool(c, "isHashed"))
                        .setModified(colBool(c, "IsModified"))
                        .setSynced(colBool(c, "IsSynced")));
            }
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /** Deletes the farmer's yield limit for a commodity and season. */
    public static void deleteFarmerYeildDetail(Context context, String idProofNo, String idProofType, String commodity, String farmerId, String seasonId) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            db.delete("FarmerLandYieldDetails", YIELD_FARMER + " AND Commodity = ? AND SeasonId = ?",
                    qArgs(farmerId, idProofNo, idProofType, commodity, seasonId));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** The farmer's yield limits. */
    public static ArrayList<ModelFarmerLandYieldLimit> getFarmerYeildDetails(Context context, String idProofNo, String idProofType, String farmerId) {
        return readYields(context, "FarmerLandYieldDetails", YIELD_FARMER, qArgs(farmerId, idProofNo, idProofType));
    }

    /** The farmer's yield limits waiting for approval. */
    public static ArrayList<ModelFarmerLandYieldLimit> getPendingFarmerYeildDetails(Context context, String farmerId) {
        return readYields(context, "FarmerPendingLandYieldDetails", "FarmerTacId = ?", qArgs(farmerId));
    }

    /**
     * The limits of a commodity from CommodityMaster: element 0 the daily limit, 1 the commodity
     * limit, 2 the total limit. Empty strings when the commodity is unknown.
     */
    public static String[] GetUtilizationLimitsByCommodity(Context context, String commodity) {
        String[] limits = {"", "", ""};
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            Cursor c = db.query("CommodityMaster", new String[]{"DAILY_LIMIT", "COMM_LIMIT", "TOT_LIMIT"}, "Commodity = ?",
                    qArgs(commodity), null, null, null);
            if (c.moveToFirst())
                for (int i = 0; i < 3; i++)
                    limits[i] = c.getString(i) == null ? "" : c.getString(i);
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return limits;
    }

    /** Stores a yield limit fetched with the farmer. */
    public static void insertOrUpdateFetchFarmerLandYieldDetails(Context context, ModelFarmerLandYieldLimit limit) {
        saveYield(context, "FarmerLandYieldDetails", limit);
    }

    /** Stores a pending yield limit fetched with the farmer. */
    public static void insertOrUpdateFetchYeildPendingDetails(Context context, ModelFarmerLandYieldLimit limit) {
        saveYield(context, "FarmerPendingLandYieldDetails", limit);
    }

    /** Stores a yield limit after a modification. */
    public static void insertOrUpdateModifiedFarmerYieldDetails(Context context, ModelFarmerLandYieldLimit limit) {
        saveYield(context, "FarmerLandYieldDetails", limit);
    }

    /** Stores a yield limit entered on the input screen. */
    public static void insertOrUpdateSavedFarmerYieldInputDetails(Context context, ModelFarmerLandYieldLimit limit) {
        saveYield(context, "FarmerLandYieldDetails", limit);
    }

    /** Stores a yield limit the server holds for approval. */
    public static void insertOrUpdateYeildPendingDetailsFromInput(Context context, ModelFarmerLandYieldLimit limit) {
        saveYield(context, "FarmerPendingLandYieldDetails", limit);
    }

    /** True when the farmer has yield limits waiting for approval. */
    public static boolean isPendingFarmerYeildDetails(Context context, String farmerId) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            return queryInt(db, "SELECT COUNT(*) FROM FarmerPendingLandYieldDetails WHERE FarmerTacId = ?", qArgs(farmerId)) > 0;
        } catch (Exception e) {
            Logger.log(e);
            return false;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Lot collection: LOT_MASTER, one row per lot (gate entry), keyed by LOT_ID. Lots still
    // on the device carry status SAVED (or SAV).
    // ---------------------------------------------------------------------------------------

    /** The columns of a lot. The Aadhaar flag is written only when the lot carries one. */
    private static ContentValues lotValues(ModelLot lot) {
        ContentValues values = new ContentValues();
        values.put("LOT_ID", lot.getLotId());
        values.put("ID_TYPE", lot.getDocType());
        values.put("ID_NO", lot.getDocNo());
        values.put("COMM", lot.getCommodity());
        values.put("NO_BAGS", String.valueOf(lot.getNo_Bags()));
        values.put("TOTAL_QTY", lot.getTotalQty());
        values.put("MOISTURE", String.valueOf(lot.getMoisture()));
        values.put("BILL_NO", lot.getBillNo());
        values.put("BAG_TYPE", lot.getBagType());
        values.put("FARMER_NAME", lot.getFarmerName());
        values.put("CREATED_DATE", lot.getCreateDate());
        values.put("MODIFIED_DATE", lot.getModifiedDate());
        values.put("STTS", lot.getStatus());
        values.put("AssayParamKeys", lot.getAssayParamKeys());
        values.put("AssayParamValues", lot.getAssayParamValues());
        values.put("Rate", String.valueOf(lot.getRate()));
        values.put("Price", lot.getPrice() == null ? null : lot.getPrice().toPlainString());
        values.put("CAID", lot.getCommissionAgentID());
        values.put("SIX_R_NO", lot.getSixRNo());
        values.put("VILLAGE", lot.getFarmerVillage());
        values.put("CHECK_NO", lot.getCheckNo());
        values.put("GATE_ENTRY_NO", lot.getGateEntryNo());
        values.put("INST_TYPE", lot.getInstType());
        values.put("CHECK_AMT", lot.getCheckAmt());
        values.put("Farmer_no_of_bag", lot.getFarmerNoOfBags());
        values.put("isHashed", lot.getIsHashed());
        values.put("FarmerId", lot.getFarmerId());
        values.put("variety", lot.getVariety());
        values.put("QR_STATUS_FLAG", lot.getQrStatusFlag());
        values.put("SEASON_ID", lot.getSeasonId());
        values.put("profile_img_path", lot.getFarmerCropLiveImg());
        values.put("dispatch_from", lot.getDispatchFrom());
        if (lot.getIsAuthFlag() != null)
            values.put("is_auth_flag", lot.getIsAuthFlag());
        return values;
    }

    /** One lot row as a model. */
    private static ModelLot readLot(Cursor c) {
        ModelLot lot = new ModelLot();
        lot.setLotId(colStr(c, "LOT_ID"));
        lot.setDocType(colStr(c, "ID_TYPE"));
        lot.setDocNo(colStr(c, "ID_NO"));
        lot.setCommodity(colStr(c, "COMM"));
        lot.setNo_Bags(colInt(c, "NO_BAGS"));
        lot.setTotalQty(colStr(c, "TOTAL_QTY"));
        lot.setMoisture(colDouble(c, "MOISTURE"));
        lot.setBillNo(colStr(c, "BILL_NO"));
        lot.setBagType(colStr(c, "BAG_TYPE"));
        lot.setFarmerName(colStr(c, "FARMER_NAME"));
        lot.setCreateDate(colStr(c, "CREATED_DATE"));
        lot.setModifiedDate(colStr(c, "MODIFIED_DATE"));
        lot.setStatus(colStr(c, "STTS"));
        lot.setAssayParamKeys(colStr(c, "AssayParamKeys"));
        lot.setAssayParamValues(colStr(c, "AssayParamValues"));
        lot.setRate(colDouble(c, "Rate"));
        lot.setPrice(new java.math.BigDecimal(colDouble(c, "Price")).setScale(2, java.math.RoundingMode.HALF_UP));
        lot.setCommissionAgentID(colStr(c, "CAID"));
        lot.setSixRNo(colStr(c, "SIX_R_NO"));
        lot.setFarmerVillage(colStr(c, "VILLAGE"));
        lot.setCheckNo(colStr(c, "CHECK_NO"));
        lot.setGateEntryNo(colStr(c, "GATE_ENTRY_NO"));
        lot.setInstType(colStr(c, "INST_TYPE"));
        lot.setCheckAmt(colStr(c, "CHECK_AMT"));
        lot.setFarmerNoOfBags(colStr(c, "Farmer_no_of_bag"));
        lot.setIsHashed(colBool(c, "isHashed")).setFarmerId(colStr(c, "FarmerId")).setSeasonId(colStr(c, "SEASON_ID"));
        lot.setVariety(colStr(c, "variety"));
        lot.setQrStatusFlag(colStr(c, "QR_STATUS_FLAG"));
        lot.setFarmerCropLiveImg(colStr(c, "profile_img_path"));
        lot.setIsAuthFlag(colStr(c, "is_auth_flag"));
        lot.setDispatchFrom(colStr(c, "dispatch_from"));
        return lot;
    }

    /** Reads the lots a where clause selects, newest first. */
    private static ArrayList<ModelLot> readLots(Context context, String where, String[] args) {
        ArrayList<ModelLot> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            Cursor c = db.query("LOT_MASTER", null, where, args, null, null, "CREATED_DATE DESC");
            while (c.moveToNext())
                list.add(readLot(c));
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /** Deletes every stored duplicate lot, before a fresh list from the server is stored. */
    public static void DeleteDuplicateLots(Context context) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            db.delete("DUPLICATE_LOT_MASTER", null, null);
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Deletes a lot. */
    public static void deleteLotDetail(Context context, String lotId) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            db.delete("LOT_MASTER", "LOT_ID = ?", qArgs(lotId));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Deletes the stored schedule of a commodity and season. */
    public static void deleteViewSchedulingDetails(Context context, String seasonId, String commodityCode) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            db.delete("SchedulingDetails", "SeasonId = ? AND CommodityCode = ?", qArgs(seasonId, commodityCode));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** The new lots whose reference, lot id or farmer name contains the search text. */
    public static ArrayList<ModelNewLot> getAllNewLots(Context context, String searchText) {
        ArrayList<ModelNewLot> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            String like = "%" + (searchText == null ? "" : searchText.trim()) + "%";
            Cursor c = db.query("NewLotCollectionDetails", null, "lot_ref_no LIKE ? OR LotId LIKE ? OR farmer_name LIKE ?",
                    qArgs(like, like, like), null, null, "Lot_created_date DESC");
            while (c.moveToNext()) {
                ModelNewLot lot = new ModelNewLot();
                lot.setLotReferenceNumber(colStr(c, "lot_ref_no"));
                lot.setFarmerName(colStr(c, "farmer_name"));
                lot.setDocType(colStr(c, "DOC_Type"));
                lot.setDocNumber(colStr(c, "adhar_no"));
                lot.setFarmerId(colStr(c, "farmer_tac_id"));
                lot.setCommodity(colStr(c, "commodity_code"));
                lot.setSeasonId(colStr(c, "season_id"));
                lot.setVehicleType(colStr(c, "vehicle_type"));
                lot.setVehicleNumber(colStr(c, "vehicle_number"));
                lot.setLotPackType(colStr(c, "pack_type"));
                lot.setLotApproxNob(colStr(c, "no_of_bags"));
                lot.setLotApproxQuantity(colStr(c, "gross_quantity"));
                lot.setLotStatus(colStr(c, "status"));
                lot.setLotActualQty(colStr(c, "ActualQuantity"));
                lot.setLotNOB(colStr(c, "lot_NOB"));
                lot.setLotBillNo(colStr(c, "ManualBillNumber"));
                lot.setFarmerNoOfBags(colStr(c, "Farmer_no_of_bags"));
                lot.setLotCreatedDate(colStr(c, "Lot_created_date"));
                lot.setAssayingKeys(colStr(c, "AssayKeys"));
                lot.setAssayingValues(colStr(c, "AssayValues"));
                lot.setLotAssayingStatus(colStr(c, "AssayingStatus"));
                lot.setLotAssayingCreatedBy(colStr(c, "AssayingCreatedBy"));
                lot.setLotAssayingCreatedDate(colStr(c, "AssayingCreatedDate"));
                lot.setLotAssayingRemarks(colStr(c, "AssayingRemark"));
                lot.setLotAssayingApprovalStatus(colStr(c, "AssayingApprovalStatus"));
                lot.setLotAssayingApprovalCreatedBy(colStr(c, "AssayingApprovalCreatedBy"));
                lot.setLotAssayingApprovalCreatedDate(colStr(c, "AssayingApprovalCreatedDate"));
                lot.setLotAssayingApprovalCreatedRemarks(colStr(c, "AssayingApprovalRemark"));
                lot.setLotWeighingStatus(colStr(c, "WeighingStatus"));
                lot.setLotWeighingCreatedDate(colStr(c, "WEIGHINGCreatedDate"));
                list.add(lot);
            }
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /** The Aadhaar authentication type recorded for a farmer, "" when none. */
    public static String getAuthTypeLot(Context context, String farmerId) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            return queryStr(db, "SELECT is_auth_type FROM FarmerRegistration WHERE FarmerId = ?", qArgs(farmerId));
        } catch (Exception e) {
            Logger.log(e);
            return "";
        }
    }

    /** The lot references that have series (range) QR rows not yet synced. */
    public static ArrayList<String> getDistinctLotOfRangeType(Context context) {
        ArrayList<String> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            Cursor c = db.rawQuery("SELECT DISTINCT lot_ref_no FROM QRCodeDetails WHERE qrType = 'R' AND " + QR_NOT_SYNCED, null);
            while (c.moveToNext())
                list.add(c.getString(0));
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /**
     * The duplicate lots of a centre whose lot id, farmer name or id number contains the search
     * text, for one season; an empty season gives all seasons.
     */
    public static ArrayList<ModelDuplicateLot> getDuplicateLotsForView(Context context, String market, String searchText, String seasonId) {
        ArrayList<ModelDuplicateLot> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            String like = "%" + (searchText == null ? "" : searchText.trim()) + "%";
            Cursor c = db.query("DUPLICATE_LOT_MASTER", null,
                    "(MKT_CODE = ? OR IFNULL(MKT_CODE, '') = '') AND (LOT_ID LIKE ? OR FARMER_NAME LIKE ? OR ID_NO LIKE ?) AND (? = '' OR SEASON_ID = ?)",
                    qArgs(market, like, like, like, seasonId, seasonId), null, null, "CREATED_DATE DESC");
            while (c.moveToNext()) {
                ModelDuplicateLot lot = new ModelDuplicateLot(colStr(c, "LOT_ID"), colStr(c, "ID_TYPE"), colStr(c, "ID_NO"),
                        colStr(c, "COMM"), colStr(c, "NO_BAGS"), colStr(c, "BAG_TYPE"), colStr(c, "TOTAL_QTY"), colStr(c, "BILL_NO"),
                        colStr(c, "FARMER_NAME"), colStr(c, "CREATED_DATE"), colStr(c, "MODIFIED_DATE"), colStr(c, "STTS"),
                        colStr(c, "AssayParamKeys"), colStr(c, "AssayParamValues"), colDouble(c, "Rate"),
                        new java.math.BigDecimal(colDouble(c, "Price")).setScale(2, java.math.RoundingMode.HALF_UP),
                        colStr(c, "IsDuplicate"), colStr(c, "FARMER_REG_ID"));
                lot.setMktCode(colStr(c, "MKT_CODE"));
                lot.setIsHashed(colBool(c, "isHashed"));
                lot.setVariety(colStr(c, "variety"));
                lot.setSeasonId(colStr(c, "SEASON_ID"));
                lot.setDispatchFrom(colStr(c, "dispatchFrom"));
                lot.setProfImgPath(colStr(c, "profileImgPath"));
                lot.setAuthFlag(colStr(c, "is_auth_flag"));
                list.add(lot);
            }
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /** The farmer name stored on a lot, "" when the lot is unknown. */
    public static String getFarmerNameFromLotDB(Context context, String lotId) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            return queryStr(db, "SELECT FARMER_NAME FROM LOT_MASTER WHERE LOT_ID = ?", qArgs(lotId));
        } catch (Exception e) {
            Logger.log(e);
            return "";
        }
    }

    /** The stored lot (its commodity and flags); an empty lot when it is unknown. */
    public static ModelLot getLotCOmmodity(Context context, String lotId) {
        ArrayList<ModelLot> list = readLots(context, "LOT_ID = ?", qArgs(lotId));
        return list.isEmpty() ? new ModelLot() : list.get(0);
    }

    /** The MCM lot setting of a commodity, season and centre for one column, "" when none. */
    private static String mcmFlag(Context context, String column, String commodity, String seasonId, String market) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            return queryStr(db, "SELECT " + column + " FROM MCMLotDetails WHERE commodity_code = ? AND season = ? AND market = ?",
                    qArgs(commodity, seasonId, market));
        } catch (Exception e) {
            Logger.log(e);
            return "";
        }
    }

    /** True when lots of the commodity and season must record the farmer's own bag count. */
    public static boolean getLotFarmerNoOfBagFlag(Context context, String commodity, String seasonId, String market) {
        String flag = mcmFlag(context, "lot_no_of_bag_flag", commodity, seasonId, market);
        return flag.equalsIgnoreCase("Y") || flag.equals("1") || flag.equalsIgnoreCase("true");
    }

    /**
     * The lots whose id, farmer name or id number contains the search text. With onlyWithImage
     * only lots carrying a farmer photo are returned (for the gallery).
     */
    public static ArrayList<ModelLot> getLots(Context context, String searchText, boolean onlyWithImage) {
        String like = "%" + (searchText == null ? "" : searchText.trim()) + "%";
        return readLots(context, "(LOT_ID LIKE ? OR FARMER_NAME LIKE ? OR ID_NO LIKE ?)"
                + (onlyWithImage ? " AND IFNULL(profile_img_path, '') <> ''" : ""), qArgs(like, like, like));
    }

    /** The lots matching the search text, season and status; empty filters and the "ALL Status" choice match every lot. */
    public static ArrayList<ModelLot> getLotsForView(Context context, String searchText, String seasonId, String status) {
        String like = "%" + (searchText == null ? "" : searchText.trim()) + "%";
        return readLots(context, "(LOT_ID LIKE ? OR FARMER_NAME LIKE ? OR ID_NO LIKE ?) AND (? = '' OR SEASON_ID = ?) AND (? IN ('', 'ALL Status') OR STTS = ?)",
                qArgs(like, like, like, seasonId, seasonId, status, status));
    }

    /** The status of a lot, "" when the lot is unknown. */
    public static String getLotStatus(Context context, String lotId) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            return queryStr(db, "SELECT STTS FROM LOT_MASTER WHERE LOT_ID = ?", qArgs(lotId));
        } catch (Exception e) {
            Logger.log(e);
            return "";
        }
    }

    /** The lots still on the device only (status SAVED or SAV). */
    public static ArrayList<ModelLot> getNonSyncedLots(Context context) {
        return readLots(context, "UPPER(STTS) IN ('SAVED', 'SAV')", null);
    }

    /** The stored schedule of a commodity and season. */
    public static ArrayList<ModelFarmerScheduling> getSchedulingDetails(Context context, String commodityCode, String seasonId) {
        ArrayList<ModelFarmerScheduling> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            Cursor c = db.query("SchedulingDetails", null, "CommodityCode = ? AND SeasonId = ?", qArgs(commodityCode, seasonId),
                    null, null, "ScheduledDate");
            while (c.moveToNext())
                list.add(new ModelFarmerScheduling(colStr(c, "FarmerTacId"), colStr(c, "FarmerName"), colStr(c, "CommodityCode"),
                        colStr(c, "SeasonId"), colStr(c, "SchedulingCenterCode"), colStr(c, "ScheduledDate"), colStr(c, "ScheduledStatus")));
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /** The seasons of the centre, one lot model per season id (from CenterGodownMaster). */
    public static ArrayList<ModelLot> getSeasonForMarket(Context context, String market) {
        ArrayList<ModelLot> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            Cursor c = db.rawQuery("SELECT DISTINCT SEASON_ID FROM CenterGodownMaster WHERE MARKET_CODE = ? AND IFNULL(SEASON_ID, '') <> '' "
                    + "UNION SELECT DISTINCT season_id FROM ECROP_Details WHERE market = ? AND IFNULL(season_id, '') <> ''", qArgs(market, market));
            while (c.moveToNext())
                list.add(new ModelLot(c.getString(0)));
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /** Stores the duplicate lots from the server, updating the rows with the same lot id. */
    public static void insertOrUpdateDuplicateLots(Context context, ArrayList<ModelDuplicateLot> lots) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            for (ModelDuplicateLot lot : lots) {
                ContentValues values = new ContentValues();
                values.put("LOT_ID", lot.getLotId());
                values.put("ID_TYPE", lot.getDocType());
                values.put("ID_NO", lot.getDocNo());
                values.put("COMM", lot.getCommodity());
                values.put("NO_BAGS", lot.getNo_Bags());
                values.put("TOTAL_QTY", lot.getTotalQty());
                values.put("BILL_NO", lot.getBillNo());
                values.put("BAG_TYPE", lot.getBagType());
                values.put("FARMER_NAME", lot.getFarmerName());
                values.put("CREATED_DATE", lot.getCreateDate());
                values.put("MODIFIED_DATE", lot.getModifiedDate());
                values.put("STTS", lot.getStatus());
                values.put("AssayParamKeys", lot.getAssayParamKeys());
                values.put("AssayParamValues", lot.getAssayParamValues());
                values.put("Rate", String.valueOf(lot.getRate()));
                values.put("Price", lot.getPrice() == null ? null : lot.getPrice().toPlainString());
                values.put("IsDuplicate", lot.getIsDuplicate());
                values.put("FARMER_REG_ID", lot.getFarmerRegID());
                values.put("isHashed", Boolean.TRUE.equals(lot.getIsHashed()));
                values.put("variety", lot.getVariety());
                values.put("SEASON_ID", lot.getSeasonId());
                values.put("dispatchFrom", lot.getDispatchFrom());
                values.put("profileImgPath", lot.getProfImgPath());
                if (lot.getAuthFlag() != null)
                    values.put("is_auth_flag", lot.getAuthFlag());
                updateOrInsert(db, "DUPLICATE_LOT_MASTER", values, "LOT_ID = ?", qArgs(lot.getLotId()));
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Stores a lot (gate entry); the lot with the same id is updated. */
    public static void insertOrUpdateGateEntry(Context context, ModelLot lot) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            updateOrInsert(db, "LOT_MASTER", lotValues(lot), "LOT_ID = ?", qArgs(lot.getLotId()));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Stores a new lot by its reference number. A lot saved from the entry screen ("SCREEN") is
     * written whole; a server reply ("TXNS") only updates the fields it carries.
     */
    public static void insertOrUpdateNewLotDetails(Context context, ModelNewLot lot, String source) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            String[][] columns = {
                    {"lot_ref_no", lot.getLotReferenceNumber()}, {"farmer_name", lot.getFarmerName()}, {"DOC_Type", lot.getDocType()},
                    {"adhar_no", lot.getDocNumber()}, {"farmer_tac_id", lot.getFarmerId()}, {"LotId", lot.getLotId()},
                    {"commodity_code", lot.getCommodity()}, {"season_id", lot.getSeasonId()}, {"vehicle_type", lot.getVehicleType()},
                    {"vehicle_number", lot.getVehicleNumber()}, {"pack_type", lot.getLotPackType()}, {"no_of_bags", lot.getLotApproxNob()},
                    {"gross_quantity", lot.getLotApproxQuantity()}, {"status", lot.getLotStatus()}, {"ActualQuantity", lot.getLotActualQty()},
                    {"lot_NOB", lot.getLotNOB()}, {"ManualBillNumber", lot.getLotBillNo()}, {"Farmer_no_of_bags", lot.getFarmerNoOfBags()},
                    {"Lot_created_date", lot.getLotCreatedDate()}, {"AssayKeys", lot.getAssayingKeys()}, {"AssayValues", lot.getAssayingValues()},
                    {"AssayingStatus", lot.getLotAssayingStatus()}, {"AssayingRemark", lot.getLotAssayingRemarks()},
                    {"AssayingApprovalStatus", lot.getLotAssayingApprovalStatus()},
                    {"AssayingApprovalRemark", lot.getLotAssayingApprovalCreatedRemarks()}, {"LotTradeValue", lot.getLotTradeValue()},
                    {"WeighingStatus", lot.getLotWeighingStatus()}, {"WeighingCreatedBy", lot.getLotWeighingCreatedBy()},
                    {"WEIGHINGCreatedDate", lot.getLotWeighingCreatedDate()}};
            boolean whole = "SCREEN".equalsIgnoreCase(source);
            ContentValues values = new ContentValues();
            for (String[] column : columns)
                if (whole || column[1] != null)
                    values.put(column[0], column[1]);
            updateOrInsert(db, "NewLotCollectionDetails", values, "lot_ref_no = ?", qArgs(lot.getLotReferenceNumber()));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Stores the farmers a schedule reply lists, updating each farmer's row for the commodity and season. */
    public static void insertorUpdateSchedulingDetails(Context context, ModelFarmerScheduling scheduling) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            ArrayList<ModelFarmerScheduling> rows = scheduling.getViewSchedulingList();
            for (ModelFarmerScheduling row : rows) {
                ContentValues values = new ContentValues();
                values.put("FarmerTacId", row.getFarmerTacId());
                values.put("FarmerName", row.getFarmerName());
                values.put("CommodityCode", row.getCommodityCode());
                values.put("SeasonId", row.getSeasonId());
                values.put("SchedulingCenterCode", row.getScheduledCenterCode());
                values.put("ScheduledDate", row.getScheduledDate());
                values.put("ScheduledStatus", row.getScheduleStatus());
                updateOrInsert(db, "SchedulingDetails", values, "FarmerTacId = ? AND CommodityCode = ? AND SeasonId = ?",
                        qArgs(row.getFarmerTacId(), row.getCommodityCode(), row.getSeasonId()));
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** True (when the check is asked for) when another lot already uses the bill number. */
    public static boolean isFarmerAlreadyHaveLot(Context context, String billNo, String lotId, boolean isRequired) {
        if (!isRequired) return false;
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            return queryInt(db, "SELECT COUNT(*) FROM LOT_MASTER WHERE BILL_NO = ? AND LOT_ID <> ?", qArgs(billNo, lotId)) > 0;
        } catch (Exception e) {
            Logger.log(e);
            return false;
        }
    }

    /** True (when the check is asked for) when the farmer already has a lot of the commodity with the bill number. */
    public static boolean isFarmerAlreadyHaveLot(Context context, String idNo, String commodity, String billNo, boolean isRequired) {
        if (!isRequired) return false;
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            return queryInt(db, "SELECT COUNT(*) FROM LOT_MASTER WHERE ID_NO = ? AND COMM = ? AND BILL_NO = ?", qArgs(idNo, commodity, billNo)) > 0;
        } catch (Exception e) {
            Logger.log(e);
            return false;
        }
    }

    /** True when a new lot with the reference number is stored. */
    public static boolean isLotExist(Context context, String lotReferenceNo) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            return queryInt(db, "SELECT COUNT(*) FROM NewLotCollectionDetails WHERE lot_ref_no = ?", qArgs(lotReferenceNo)) > 0;
        } catch (Exception e) {
            Logger.log(e);
            return false;
        }
    }

    /** Removes a new lot that was abandoned on the entry screen. */
    public static void removeLotrefno(Context context, String lotReferenceNo) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            db.delete("NewLotCollectionDetails", "lot_ref_no = ?", qArgs(lotReferenceNo));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Records on a lot whether the farmer's Aadhaar authentication passed (Y or N). */
    public static void updateAadharAuthFlagLot(Context context, String farmerId, String flag, String lotId) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            ContentValues values = new ContentValues();
            values.put("is_auth_flag", flag);
            db.update("LOT_MASTER", values, "LOT_ID = ? AND (FarmerId = ? OR IFNULL(FarmerId, '') = '')", qArgs(lotId, farmerId));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Sets the status of a duplicate lot. */
    public static void UpdateDuplicateLotStatus(Context context, String status, String lotId) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            ContentValues values = new ContentValues();
            values.put("STTS", status);
            db.update("DUPLICATE_LOT_MASTER", values, "LOT_ID = ?", qArgs(lotId));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Sets the status of a lot after a sync reply, with the farmer id and season the server returned. */
    public static void UpdateGateEntryStatus(Context context, String status, String lotId, String farmerId, String seasonId) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            ContentValues values = new ContentValues();
            values.put("STTS", status);
            if (farmerId != null && farmerId.trim().length() > 0)
                values.put("FarmerId", farmerId);
            if (seasonId != null && seasonId.trim().length() > 0)
                values.put("SEASON_ID", seasonId);
            db.update("LOT_MASTER", values, "LOT_ID = ?", qArgs(lotId));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Stores the rate the server applied to a lot and the price it gives for the lot quantity. */
    public static void updateLotPriceAfterLotSubmission(Context context, String lotId, double rate, String totalQty) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            ContentValues values = new ContentValues();
            values.put("Rate", String.valueOf(rate));
            try {
                values.put("Price", new java.math.BigDecimal(rate).multiply(new java.math.BigDecimal(totalQty.trim()))
                        .setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            } catch (Exception e) {
                Logger.log(e);
            }
            db.update("LOT_MASTER", values, "LOT_ID = ?", qArgs(lotId));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Stores the file name of the farmer photo taken for a lot. */
    public static void updateLotProfileImgPath(Context context, String lotId, String path) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            ContentValues values = new ContentValues();
            values.put("profile_img_path", path);
            db.update("LOT_MASTER", values, "LOT_ID = ?", qArgs(lotId));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    // ---------------------------------------------------------------------------------------
    // QR codes and gunny bags. QRCodeDetails holds the bag QR codes of a lot (type S scanned,
    // type R numbered from a series; is_sync N until the server confirms with Y).
    // LotQRCodeDetails holds the codes attached to a lot entry or a dispatch.
    // ---------------------------------------------------------------------------------------

    /** QR rows the server has not confirmed yet. */
    private static final String QR_NOT_SYNCED = "IFNULL(is_sync, 'N') <> 'Y'";
    /** The QR rows of one lot; takes lot reference, season, commodity and market. */
    private static final String QR_LOT = "lot_ref_no = ? AND season = ? AND commodity = ? AND market = ?";
    /**
     * One QR code: the same text for the same centre, commodity and season. Series numbers
     * (type R) repeat across lots, so for them the lot is part of the key.
     */
    private static final String QR_KEY = "qr_string = ? AND market = ? AND commodity = ? AND season = ? AND (IFNULL(qrType, '') <> 'R' OR lot_ref_no = ?)";

    /** QR rows carry the lot id without the "(n)" suffix some lot ids have. */
    private static String qrLotRef(String lotId) {
        return lotId != null && lotId.contains("(") ? lotId.split("\\(")[0] : lotId;
    }

    /** Reads the QR rows a where clause selects, in the order they were stored. */
    private static ArrayList<ModelQR> readQRs(Context context, String where, String[] args) {
        ArrayList<ModelQR> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            Cursor c = db.query("QRCodeDetails", null, where, args, null, null, "rowid");
            while (c.moveToNext()) {
                ModelQR qr = new ModelQR();
                qr.setCommodity(colStr(c, "commodity"));
                qr.setLotRefNo(colStr(c, "lot_ref_no"));
                qr.setMarket(colStr(c, "market"));
                qr.setQrtxt(colStr(c, "qr_string"));
                qr.setFarmerTac(colStr(c, "farmer_tac"));
                qr.setIsSync(colStr(c, "is_sync"));
                qr.setStatus(colStr(c, "status"));
                qr.setRemark(colStr(c, "remark"));
                qr.setQrDate(colStr(c, "qrDate"));
                qr.setSerialNo(colStr(c, "serialNo"));
                qr.setNoOfBags(colStr(c, "noOfBags"));
                qr.setCreatedBy(colStr(c, "createdBy"));
                qr.setQrType(colStr(c, "qrType"));
                qr.setSeason(colStr(c, "season"));
                list.add(qr);
            }
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /** Deletes one QR code of a centre, commodity and season. */
    public static void deleteParticularQRData(Context context, String qrText, String market, String commodity, String season) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            db.delete("QRCodeDetails", "qr_string = ? AND market = ? AND commodity = ? AND season = ?", qArgs(qrText, market, commodity, season));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Deletes the series (type R) QR rows of a lot the server refused. */
    public static void deleteParticularQRDataRange(Context context, String market, String commodity, String lotRefNo, String season) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            db.delete("QRCodeDetails", "qrType = 'R' AND market = ? AND commodity = ? AND lot_ref_no = ? AND season = ?",
                    qArgs(market, commodity, qrLotRef(lotRefNo), season));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** The code of a gunny bag type, "" when unknown. */
    public static String getBagCodeFromType(Context context, String bagType) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            return queryStr(db, "SELECT BagCode FROM GunnyBagMaster WHERE BagType = ?", qArgs(bagType));
        } catch (Exception e) {
            Logger.log(e);
            return "";
        }
    }

    /** The gunny bag types with their codes. */
    public static ArrayList<ModelGunnyBagDeposit> getBagList(Context context) {
        ArrayList<ModelGunnyBagDeposit> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            Cursor c = db.query("GunnyBagMaster", null, null, null, null, null, null);
            while (c.moveToNext()) {
                ModelGunnyBagDeposit bag = new ModelGunnyBagDeposit();
                bag.setBagType(colStr(c, "BagType"));
                bag.setBagCode(colStr(c, "BagCode"));
                list.add(bag);
            }
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /**
     * One row per bag (pack) type used by lots or holding a stored bag stock (an inventory row
     * that is not a commodity's): the bags filled by lots, the bags of rejected lots (damaged),
     * and the bag stock the inventory holds for that type (available).
     */
    public static ArrayList<ModelBagTracker> getBagTrackerList(Context context) {
        ArrayList<ModelBagTracker> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            Cursor c = db.rawQuery("SELECT t.BT, "
                    + "(SELECT IFNULL(SUM(CAST(l.NO_BAGS AS INTEGER)), 0) FROM LOT_MASTER l WHERE l.BAG_TYPE = t.BT), "
                    + "(SELECT IFNULL(SUM(CAST(r.RejectedBags AS INTEGER)), 0) FROM LotRejectionDetails r WHERE r.BagType = t.BT), "
                    + "(SELECT IFNULL(MAX(CAST(v.QTY AS INTEGER)), 0) FROM ViewInventory v WHERE v.COMM = t.BT) "
                    + "FROM (SELECT BAG_TYPE AS BT FROM LOT_MASTER WHERE IFNULL(BAG_TYPE, '') <> '' "
                    + "UNION SELECT COMM FROM ViewInventory WHERE IFNULL(COMM, '') <> '' "
                    + "AND COMM NOT IN (SELECT Commodity FROM CommodityMaster)) t", null);
            while (c.moveToNext())
                list.add(new ModelBagTracker(c.getString(0), c.getInt(3), c.getInt(1), c.getInt(2)));
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /** The bag (pack) type of a lot, "" when the lot is unknown. */
    public static String getBagType(Context context, String lotId) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            return queryStr(db, "SELECT BAG_TYPE FROM LOT_MASTER WHERE LOT_ID = ?", qArgs(lotId));
        } catch (Exception e) {
            Logger.log(e);
            return "";
        }
    }

    /** The pack types a centre uses for a commodity, as commodity rows. */
    public static ArrayList<ModelCommodity> getBagTypeByCommodity(Context context, String commodity, String market) {
        ArrayList<ModelCommodity> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            Cursor c = db.query("CommodityMaster", null, "Commodity = ? AND PR_CNTR = ?", qArgs(commodity, market), null, null, null);
            while (c.moveToNext())
                list.add(new ModelCommodity(colStr(c, "Commodity"), colStr(c, "PackType"), colStr(c, "PR_CNTR"), colStr(c, "IsDefault"),
                        colDouble(c, "RATE"), colStr(c, "RateEffectiveFrom"), colStr(c, "RateEffectiveTo")));
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /** The QR codes of the lot-entry or dispatch rows a column names. */
    private static ArrayList<String> readLotQRCodes(Context context, String column, String value) {
        ArrayList<String> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            Cursor c = db.query("LotQRCodeDetails", new String[]{"qr_code"}, column + " = ?", qArgs(value), null, null, "rowid");
            while (c.moveToNext())
                list.add(c.getString(0));
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /** The QR codes scanned for a dispatch. */
    public static ArrayList<String> getDispatchQRDetails(Context context, String dispatchId) {
        return readLotQRCodes(context, "dispatch_id", dispatchId);
    }

    /** True when the QR code is stored and not yet confirmed by the server. */
    public static boolean getDoesNonSyncQRAlreadyExist(Context context, ModelQR qr) {
        return !readQRs(context, QR_KEY + " AND " + QR_NOT_SYNCED, qArgs(qr.getQrtxt(), qr.getMarket(), qr.getCommodity(),
                qr.getSeason(), qrLotRef(qr.getLotRefNo()))).isEmpty();
    }

    /** True when the QR code is stored and confirmed by the server. */
    public static boolean getDoesSyncQRAlreadyExist(Context context, ModelQR qr) {
        return !readQRs(context, QR_KEY + " AND is_sync = 'Y'", qArgs(qr.getQrtxt(), qr.getMarket(), qr.getCommodity(),
                qr.getSeason(), qrLotRef(qr.getLotRefNo()))).isEmpty();
    }

    /** Every QR row of a lot. */
    public static ArrayList<ModelQR> getQRDetailForLot(Context context, String lotId, String season, String commodity, String market) {
        return readQRs(context, QR_LOT, qArgs(qrLotRef(lotId), season, commodity, market));
    }

    /** The QR codes attached to a lot entry. */
    public static ArrayList<String> getQRDetails(Context context, String lotId) {
        return readLotQRCodes(context, "lot_ref_no", lotId);
    }

    /** The QR rows of a lot not yet confirmed by the server. */
    public static ArrayList<ModelQR> getQRDetailsNonSyncofParticularLot(Context context, String lotId, String season, String commodity, String market) {
        return readQRs(context, QR_LOT + " AND " + QR_NOT_SYNCED, qArgs(qrLotRef(lotId), season, commodity, market));
    }

    /** Every QR row of a lot, for viewing. */
    public static ArrayList<ModelQR> getQRDetailsofParticularLot(Context context, String lotId, String season, String commodity, String market) {
        return getQRDetailForLot(context, lotId, season, commodity, market);
    }

    /** The series (type R) QR rows of a lot not yet confirmed by the server. */
    public static ArrayList<ModelQR> getQRDetailsRangedNonSyncRecords(Context context, String lotRefNo) {
        return readQRs(context, "qrType = 'R' AND lot_ref_no = ? AND " + QR_NOT_SYNCED, qArgs(qrLotRef(lotRefNo)));
    }

    /** Every scanned (type S) QR row not yet confirmed by the server. */
    public static ArrayList<ModelQR> getQRDetailsScannedNonSyncRecords(Context context) {
        return readQRs(context, "qrType = 'S' AND " + QR_NOT_SYNCED, null);
    }

    /** The QR rows of a lot the server has confirmed. */
    public static ArrayList<ModelQR> getQRDetailsSyncofParticularLot(Context context, String lotId, String season, String commodity, String market) {
        return readQRs(context, QR_LOT + " AND is_sync = 'Y'", qArgs(qrLotRef(lotId), season, commodity, market));
    }

    /** The QR rows of a lot of one type (S or R). */
    public static ArrayList<ModelQR> getQRDetailsTypeOfParticularLot(Context context, String lotId, String season, String commodity, String market, String qrType) {
        return readQRs(context, QR_LOT + " AND qrType = ?", qArgs(qrLotRef(lotId), season, commodity, market, qrType));
    }

    /** Whether QR codes are mandatory for the commodity, season and centre ("Y"), "" when unset. */
    public static String getQRManFlag(Context context, String commodity, String seasonId, String market) {
        return mcmFlag(context, "is_qrman", commodity, seasonId, market);
    }

    /** Whether QR codes are used for the commodity, season and centre ("Y"), "" when unset. */
    public static String getQRReqFlag(Context context, String commodity, String seasonId, String market) {
        return mcmFlag(context, "is_qrreq", commodity, seasonId, market);
    }

    /** Attaches scanned QR codes to a dispatch. */
    public static void insertDispatchQRDetails(Context context, ArrayList<String> qrCodes, String dispatchId) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            for (String code : qrCodes) {
                ContentValues values = new ContentValues();
                values.put("dispatch_id", dispatchId);
                values.put("qr_code", code);
                values.put("bag_scanned_on", Utils.getDate());
                updateOrInsert(db, "LotQRCodeDetails", values, "dispatch_id = ? AND qr_code = ?", qArgs(dispatchId, code));
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Stores a QR row; the row for the same code (see QR_KEY) is updated. */
    public static void insertOrUpdateQRDetails(Context context, ModelQR qr) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            ContentValues values = new ContentValues();
            values.put("commodity", qr.getCommodity());
            values.put("lot_ref_no", qrLotRef(qr.getLotRefNo()));
            values.put("market", qr.getMarket());
            values.put("qr_string", qr.getQrtxt());
            values.put("farmer_tac", qr.getFarmerTac());
            values.put("is_sync", qr.getIsSync());
            values.put("status", qr.getStatus());
            values.put("remark", qr.getRemark());
            values.put("qrDate", qr.getQrDate());
            values.put("serialNo", qr.getSerialNo());
            values.put("noOfBags", qr.getNoOfBags());
            values.put("createdBy", qr.getCreatedBy());
            values.put("qrType", qr.getQrType());
            values.put("season", qr.getSeason());
            // A server reply carries only some fields; those it leaves out keep their stored value.
            for (String key : new ArrayList<>(values.keySet()))
                if (values.get(key) == null) values.remove(key);
            updateOrInsert(db, "QRCodeDetails", values, QR_KEY, qArgs(qr.getQrtxt(), qr.getMarket(), qr.getCommodity(),
                    qr.getSeason(), qrLotRef(qr.getLotRefNo())));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Attaches scanned QR codes to a lot entry of a farmer. */
    public static void insertQRDetails(Context context, ArrayList<String> qrCodes, String lotId, String farmerId) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            for (String code : qrCodes) {
                ContentValues values = new ContentValues();
                values.put("lot_ref_no", lotId);
                values.put("farmer_id", farmerId);
                values.put("qr_code", code);
                values.put("bag_scanned_on", Utils.getDate());
                updateOrInsert(db, "LotQRCodeDetails", values, "lot_ref_no = ? AND qr_code = ?", qArgs(lotId, code));
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Records the server's answer (status, remark, sync flag) on the series QR rows of a lot. */
    public static void updateQRRangeDataStatus(Context context, String market, String season, String commodity, String lotRefNo,
                                               String status, String remark, String isSync) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            ContentValues values = new ContentValues();
            values.put("status", status);
            values.put("remark", remark);
            values.put("is_sync", isSync);
            db.update("QRCodeDetails", values, "qrType = 'R' AND market = ? AND season = ? AND commodity = ? AND lot_ref_no = ?",
                    qArgs(market, season, commodity, qrLotRef(lotRefNo)));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Dispatch: DISPATCH_MASTER (one row per dispatch, keyed by DID), lot-wise dispatch
    // (LOTWISE_DISPATCH_MASTER lots per dispatch, LotsForLotwiseDispatch lots available,
    // LOTWISE_DISPATCH_SUMMARY), RODetails (release orders), DispatchFromWH (bag receipts),
    // destinations (WarehouseMaster, MillWarehouseDetail) and the distance maps.
    // ---------------------------------------------------------------------------------------

    /** One dispatch row as a model. The destination sits in the mill or warehouse columns. */
    private static ModelDispatchEntry readDispatch(Cursor c) {
        ModelDispatchEntry d = new ModelDispatchEntry(colStr(c, "DID"), colStr(c, "VEHICLE_NO"), colInt(c, "DISPATCHED_NO_BAGS"),
                colDouble(c, "DISPATCHED_QTY"), colInt(c, "DO_NO_BAGS"), colDouble(c, "DO_QTY"), colStr(c, "CREATED_DATE"),
                colStr(c, "MODIFIED_DATE"), colStr(c, "STTS"), false, colStr(c, "COMMODITY"), colDouble(c, "NetQty"),
                colStr(c, "DeliveryChallanNo"));
        boolean toWarehouse = colStr(c, "WH_CODE") != null && colStr(c, "WH_CODE").length() > 0;
        d.setDestinationCode(toWarehouse ? colStr(c, "WH_CODE") : colStr(c, "MILL_ID"));
        d.setDestinationName(toWarehouse ? colStr(c, "WH_NAME") : colStr(c, "MILL_NAME"));
        d.setRoNumber(colStr(c, "DONO"));
        d.setStateCode(colStr(c, "STATE_CODE")).setSeason(colStr(c, "SEASON")).setDispatchType(colStr(c, "DISPATCH_TYPE"));
        d.setBagType(colStr(c, "BagType"));
        d.setAssayedAcceptedQty(colStr(c, "ASSAY_ACCEPTED_QTY"));
        d.setAssayedAcceptedBag(colInt(c, "ASSAY_ACCEPTED_NO_BAGS"));
        d.setAssayedRejectedQty(colStr(c, "ASSAY_REJECTED_QTY"));
        d.setAssayedRejectedBag(colInt(c, "ASSAY_REJECTED_NO_BAGS"));
        d.setRejected_Qty(colStr(c, "REJECTED_QTY"));
        d.setRejected_No_Bags(colInt(c, "REJECTED_NO_BAGS"));
        d.setAssayParamKeys(colStr(c, "AssayParamKeys"));
        d.setAssayParamValues(colStr(c, "AssayParamValues"));
        d.setTruckSheetNumber(colStr(c, "Trucksheet_No"));
        d.setDispatchFrom(colStr(c, "Dispatch_From"));
        d.setDispatchDate(colStr(c, "dispatch_date"));
        d.setOldGunnyBags(colStr(c, "old_gunny_bags"));
        d.setNewGunnyBags(colStr(c, "new_gunny_bags"));
        d.setDistance(colStr(c, "distance"));
        d.setCmrDepositDate(colStr(c, "cmr_deposit_date"));
        d.setCmrQty(colStr(c, "cmr_qty"));
        d.setDispatchTypeAdvance(colStr(c, "dispatchTypeAdvance"));
        return d;
    }

    /** Reads the dispatches a where clause selects, newest first. */
    private static ArrayList<ModelDispatchEntry> readDispatches(Context context, String where, String[] args) {
        ArrayList<ModelDispatchEntry> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            Cursor c = db.query("DISPATCH_MASTER", null, where, args, null, null, "CREATED_DATE DESC");
            while (c.moveToNext())
                list.add(readDispatch(c));
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /** One lot available for lot-wise dispatch as a model. */
    private static ModelDispatchLot readDispatchLot(Cursor c) {
        ModelDispatchLot lot = new ModelDispatchLot();
        lot.setStateCode(colStr(c, "STATECODE"));
        lot.setMarket(colStr(c, "MARKET"));
        lot.setCommodity(colStr(c, "COMMODITY"));
        lot.setSeason_id(colStr(c, "SEASONID"));
        lot.setLot_no(colStr(c, "LOTID"));
        lot.setLot_quantity(colStr(c, "LOTQTY"));
        lot.setAvailable_lot_quantity(colStr(c, "LOTAVAILQTY"));
        lot.setLot_no_of_bags(colStr(c, "NOFBAGS"));
        lot.setSyncDate(colStr(c, "SYNCDATE"));
        lot.setFarmerName(colStr(c, "FARMERNAME"));
        lot.setBillNumber(colStr(c, "BILLNUMBER"));
        lot.setLotPrice(colStr(c, "LOTPRICE"));
        lot.setFarmerTacId(colStr(c, "FARMERTAC"));
        return lot;
    }

    /** Removes a lot (with its pack type) from a lot-wise dispatch. */
    public static void deleteLotDetailForLotwiseDispatch(Context context, String lotId, String dispatchId, String packType) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            db.delete("LOTWISE_DISPATCH_MASTER", "LotID = ? AND DID = ? AND PackType = ?", qArgs(lotId, dispatchId, packType));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * The destinations of a state and dispatch type (WH or ML, kept in the Owner column) whose code
     * or name starts with the typed text; an empty state or type matches every row.
     */
    public static ArrayList<ModelDispatchTypeDetails> getAutoDestination(Context context, String constraint, String stateCode, String dispatchType) {
        ArrayList<ModelDispatchTypeDetails> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            String like = (constraint == null ? "" : constraint.trim()) + "%";
            Cursor c = db.query("WarehouseMaster", null, "(? = '' OR StateCode = ?) AND (? = '' OR Owner = ?) AND (WH_CODE LIKE ? OR WH_NAME LIKE ?)",
                    qArgs(stateCode, stateCode, dispatchType, dispatchType, like, like), null, null, "WH_NAME");
            while (c.moveToNext()) {
                ModelDispatchTypeDetails details = new ModelDispatchTypeDetails(colStr(c, "StateCode"), colStr(c, "DistCode"))
                        .setState(colStr(c, "StateName")).setDistrict(colStr(c, "DistName"));
                details.setDestinationCode(colStr(c, "WH_CODE"));
                details.setDestinationName(colStr(c, "WH_NAME"));
                details.setDestinationType(colStr(c, "Owner"));
                list.add(details);
            }
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /** Reads the mill/warehouse mappings a where clause selects. */
    private static ArrayList<ModelMillWarehouseCode> readMillWarehouses(Context context, String where, String[] args) {
        ArrayList<ModelMillWarehouseCode> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            Cursor c = db.query("MillWarehouseDetail", null, where, args, null, null, null);
            while (c.moveToNext()) {
                ModelMillWarehouseCode code = new ModelMillWarehouseCode();
                code.setUser_id(colStr(c, "user_id"));
                code.setMarket(colStr(c, "market"));
                code.setMill_code(colStr(c, "mill_code"));
                code.setWarehouse_code(colStr(c, "warehouse_code"));
                code.setWarehouseName(colStr(c, "warehouse_name"));
                code.setApmc(colStr(c, "APMC"));
                code.setApmcDistrictCode(colStr(c, "APMC_DistrictCode"));
                code.setApmcDistrictName(colStr(c, "APMC_DistrictName"));
                code.setApmcLocation(colStr(c, "APMC_LOCATION"));
                code.setWarehouseDistrictCode(colStr(c, "WarehouseDistrictCode"));
                code.setMillName(colStr(c, "mill_name"));
                code.setWarehouseDistrictName(colStr(c, "WarehouseDistrictName"));
                code.setDispatchToMillOrWarehouse(colStr(c, "DISPATCH_to_Mill_warehouse"));
                code.setWarehouseLocation(colStr(c, "WarehouseLocation"));
                list.add(code);
            }
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /** The mills or warehouses (dispatch type ML or WH) whose code or name starts with the typed text. */
    public static ArrayList<ModelMillWarehouseCode> getAutoDispatchToList(Context context, String constraint, String dispatchType) {
        String like = (constraint == null ? "" : constraint.trim()) + "%";
        return readMillWarehouses(context, "DISPATCH_to_Mill_warehouse = ? AND (warehouse_code LIKE ? OR mill_code LIKE ? "
                + "OR warehouse_name LIKE ? OR mill_name LIKE ?)", qArgs(dispatchType, like, like, like, like));
    }

    /** The name of a mill (type ML) or warehouse destination, "" when unknown. */
    public static String getDestinationName(Context context, String code, String dispatchType) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            String name = "ML".equalsIgnoreCase(dispatchType)
                    ? queryStr(db, "SELECT mill_name FROM MillWarehouseDetail WHERE mill_code = ?", qArgs(code))
                    : queryStr(db, "SELECT warehouse_name FROM MillWarehouseDetail WHERE warehouse_code = ?", qArgs(code));
            if (name.length() == 0)
                name = queryStr(db, "SELECT WH_NAME FROM WarehouseMaster WHERE WH_CODE = ?", qArgs(code));
            return name;
        } catch (Exception e) {
            Logger.log(e);
            return "";
        }
    }

    /** As getDestinationName. */
    public static String getDestinationNamefromCode(Context context, String code, String dispatchType) {
        return getDestinationName(context, code, dispatchType);
    }

    /** A stored dispatch; an empty one when the id is unknown. */
    public static ModelDispatchEntry getDispatchDetailsFromDB(Context context, String dispatchId) {
        ArrayList<ModelDispatchEntry> list = readDispatches(context, "DID = ?", qArgs(dispatchId));
        return list.isEmpty() ? new ModelDispatchEntry(dispatchId, null, 0, 0, 0, 0, null, null, null, false, null, 0, null) : list.get(0);
    }

    /** The dispatches matching the search text, season and status; empty filters and the "ALL Status" choice match every dispatch. */
    public static ArrayList<ModelDispatchEntry> getDispatchListForView(Context context, String searchText, String season, String status) {
        String like = "%" + (searchText == null ? "" : searchText.trim()) + "%";
        return readDispatches(context, "(DID LIKE ? OR VEHICLE_NO LIKE ? OR DONO LIKE ?) AND (? = '' OR SEASON = ?) AND (? IN ('', 'ALL Status') OR STTS = ?)",
                qArgs(like, like, like, season, season, status, status));
    }

    /** The dispatches whose id, vehicle or release order contains the search text. */
    public static ArrayList<ModelDispatchEntry> getDispatchListFromDB(Context context, String searchText) {
        return getDispatchListForView(context, searchText, "", "");
    }

    /** The dispatch parameters a column may name. */
    private static final List<String> DISPATCH_PARAMS = java.util.Arrays.asList("GUNBAGRATIO", "LIFTPROD", "CMRDEPOPROD", "EXPCMRRATIO", "GUNBAGDEPOPROD", "HOLIDAY");

    /** One dispatch parameter (e.g. EXPCMRRATIO) of a commodity and season, "0" when unset. */
    public static String getDispatchParam(Context context, String param, String commodity, String seasonId) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            if (!DISPATCH_PARAMS.contains(param)) return "0";
            String value = queryStr(db, "SELECT " + param + " FROM DispatchParams WHERE COMCODE = ? AND SNID = ?", qArgs(commodity, seasonId));
            return value.trim().length() == 0 ? "0" : value.trim();
        } catch (Exception e) {
            Logger.log(e);
            return "0";
        }
    }

    /**
     * Stores the dispatch totals of one lot after a lot-wise dispatch (9022 LDS); the row of the
     * same lot and dispatch (tracking id) is updated.
     */
    public static void insertOrUpdateLotwiseDispatchSummary(Context context, ModelLotwiseDispatchSummary summary) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            ContentValues values = new ContentValues();
            values.put("CREATED_DATE", summary.getCreatedDate());
            values.put("COMMODITY", summary.getCommodity());
            values.put("SEASON", summary.getSeason());
            values.put("STATE", summary.getStateCode());
            values.put("MARKET", summary.getMarket());
            values.put("LOTID", summary.getLotId());
            values.put("TRACKINGTXNID", summary.getTrackingTxnId());
            values.put("LOTAVAILQTY", summary.getLotAvailableQuantity());
            values.put("LOTRELEASEDQTY", summary.getLotReleasedQuantity());
            values.put("CUMULATIVELOTQTY", summary.getCumulativeLotQuantity());
            values.put("CUMULATIVEREVERSEQTY", summary.getCumulativeReverseQuantity());
            values.put("CUMULATIVEDISPATCHQTY", summary.getCumulativeDispatchQuantity());
            values.put("CUMULATIVEBAG", summary.getCumulativeBag());
            values.put("CUMULATIVEDISPATCHBAG", summary.getCumulativeDispatchBag());
            values.put("CREATEDBY", summary.getCreatedBy());
            values.put("MODIFIEDBY", summary.getModifiedBy());
            values.put("MODIFIEDDATE", summary.getModifiedDate());
            updateOrInsert(db, "LOTWISE_DISPATCH_SUMMARY", values, "LOTID = ? AND TRACKINGTXNID = ?",
                    qArgs(summary.getLotId(), summary.getTrackingTxnId()));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** The lot-wise dispatch summary rows created between two dates (yyyy-MM-dd, inclusive). */
    public static ArrayList<ModelLotwiseDispatchSummary> getDispatchSummaryData(Context context, String startDate, String endDate) {
        ArrayList<ModelLotwiseDispatchSummary> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            Cursor c = db.query("LOTWISE_DISPATCH_SUMMARY", null, "substr(CREATED_DATE, 1, 10) BETWEEN ? AND ?",
                    qArgs(startDate == null ? "" : startDate.trim(), endDate == null ? "" : endDate.trim()), null, null, "CREATED_DATE");
            while (c.moveToNext()) {
                ModelLotwiseDispatchSummary s = new ModelLotwiseDispatchSummary();
                s.setCreatedDate(colStr(c, "CREATED_DATE"));
                s.setCommodity(colStr(c, "COMMODITY"));
                s.setSeason(colStr(c, "SEASON"));
                s.setStateCode(colStr(c, "STATE"));
                s.setMarket(colStr(c, "MARKET"));
                s.setLotId(colStr(c, "LOTID"));
                s.setTrackingTxnId(colStr(c, "TRACKINGTXNID"));
                s.setLotAvailableQuantity(colStr(c, "LOTAVAILQTY"));
                s.setLotReleasedQuantity(colStr(c, "LOTRELEASEDQTY"));
                s.setCumulativeLotQuantity(colStr(c, "CUMULATIVELOTQTY"));
                s.setCumulativeReverseQuantity(colStr(c, "CUMULATIVEREVERSEQTY"));
                s.setCumulativeDispatchQuantity(colStr(c, "CUMULATIVEDISPATCHQTY"));
                s.setCumulativeBag(colStr(c, "CUMULATIVEBAG"));
                s.setCumulativeDispatchBag(colStr(c, "CUMULATIVEDISPATCHBAG"));
                s.setCreatedBy(colStr(c, "CREATEDBY"));
                s.setModifiedBy(colStr(c, "MODIFIEDBY"));
                s.setModifiedDate(colStr(c, "MODIFIEDDATE"));
                list.add(s);
            }
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /** The bag receipts (dispatches from warehouses to this centre). */
    public static ArrayList<ModelDOFromPCHolder> getListDOFromPCFromDB(Context context) {
        ArrayList<ModelDOFromPCHolder> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            Cursor c = db.query("DispatchFromWH", null, null, null, null, null, "CREATED_DATE DESC");
            while (c.moveToNext()) {
                ModelDOFromPCHolder receipt = new ModelDOFromPCHolder(colStr(c, "DISPATCH_ID"), colStr(c, "MODIFIED_DATE"),
                        colStr(c, "VEHICLE_NO"), colDouble(c, "DISPACHTED_QTY"), colStr(c, "STTS"), colStr(c, "WAREHOUSE_CODE"),
                        colStr(c, "COMM"), colInt(c, "DISPATCHED_NO_BAGS"), colDouble(c, "DISPACHTED_QTY"), colInt(c, "ACTUAL_NO_BAGS"),
                        colDouble(c, "ACTUAL_QTY"), colStr(c, "CREATED_DATE"));
                receipt.setRoNo(colStr(c, "RO_NO"));
                receipt.setMarket(colStr(c, "MarketCode"));
                receipt.setInid(colStr(c, "INSTANCE_ID"));
                receipt.setRtype(colStr(c, "RejectType"));
                receipt.setRemark(colStr(c, "Remark"));
                receipt.setAssayParamKeys(colStr(c, "AssayParamKeys")).setAssayParamValues(colStr(c, "AssayParamValues"));
                list.add(receipt);
            }
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /** A lot available for lot-wise dispatch; an empty lot when unknown. */
    public static ModelDispatchLot getLotsDetailsForLotWiseDispatch(Context context, String lotId) {
        ArrayList<ModelDispatchLot> list = readDispatchLots(context, "LOTID = ?", qArgs(lotId));
        return list.isEmpty() ? new ModelDispatchLot() : list.get(0);
    }

    /** Reads the lots available for lot-wise dispatch that a where clause selects. */
    private static ArrayList<ModelDispatchLot> readDispatchLots(Context context, String where, String[] args) {
        ArrayList<ModelDispatchLot> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            Cursor c = db.query("LotsForLotwiseDispatch", null, where, args, null, null, "LOTID");
            while (c.moveToNext())
                list.add(readDispatchLot(c));
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /** The lots of a commodity available for lot-wise dispatch. */
    public static ArrayList<ModelDispatchLot> getLotsForLotWiseDispatch(Context context, String commodity) {
        return readDispatchLots(context, "COMMODITY = ?", qArgs(commodity));
    }

    /**
     * The lots of one lot-wise dispatch for its truck sheet: lot id and pack type, with the bags
     * and quantity dispatched from each lot as its bag count and quantity.
     */
    public static ArrayList<ModelDispatchLot> getLotsForLotWiseDispatchWithDispatchIdForTruckSheet(Context context, String dispatchId) {
        ArrayList<ModelDispatchLot> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            Cursor c = db.query("LOTWISE_DISPATCH_MASTER", null, "DID = ?", qArgs(dispatchId), null, null, "rowid");
            while (c.moveToNext()) {
                ModelDispatchLot lot = new ModelDispatchLot();
                lot.setDispatchId(colStr(c, "DID"));
                lot.setLot_no(colStr(c, "LotID"));
                lot.setPack_type(colStr(c, "PackType"));
                lot.setLot_no_of_bags(colStr(c, "DISPATCHED_NO_BAGS"));
                lot.setLot_quantity(colStr(c, "DISPATCHED_QTY"));
                lot.setCommodity(colStr(c, "COMMODITY"));
                lot.setSeason_id(colStr(c, "SEASON"));
                lot.setStateCode(colStr(c, "STATE_CODE"));
                list.add(lot);
            }
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /**
     * The lot-wise dispatches whose id or a lot id contains the search text: the dispatch row
     * of DISPATCH_MASTER (vehicle, destination, status) with its lots and their totals.
     */
    public static ArrayList<ModelLotwiseDispatchEntry> getLotwiseDispatchListFromDB(Context context, String searchText) {
        ArrayList<ModelLotwiseDispatchEntry> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            String like = "%" + (searchText == null ? "" : searchText.trim()) + "%";
            Cursor c = db.rawQuery("SELECT DID, MAX(DONO), MAX(STATE_CODE), MAX(COMMODITY), MAX(SEASON), MAX(PackType), MIN(CREATED_DATE), "
                    + "MAX(MODIFIED_DATE), SUM(DISPATCHED_NO_BAGS), SUM(CAST(DISPATCHED_QTY AS REAL)) FROM LOTWISE_DISPATCH_MASTER "
                    + "WHERE DID LIKE ? OR LotID LIKE ? GROUP BY DID ORDER BY MIN(CREATED_DATE) DESC", qArgs(like, like));
            while (c.moveToNext()) {
                ModelDispatchEntry dispatch = getDispatchDetailsFromDB(context, c.getString(0));
                ModelLotwiseDispatchEntry entry = new ModelLotwiseDispatchEntry();
                entry.setDispatchId(c.getString(0));
                entry.setRoNumber(c.getString(1));
                entry.setStateCode(c.getString(2)).setSeason(c.getString(4)).setDispatchType(dispatch.getDispatchType());
                entry.setCommodity(c.getString(3));
                entry.setBagType(c.getString(5));
                entry.setCreatedDate(c.getString(6));
                entry.setModifiedDate(c.getString(7));
                entry.setDispatchedNoOfBags(c.getInt(8));
                entry.setDispatchedQty(c.getDouble(9));
                entry.setVehicleNumber(dispatch.getVehicleNumber());
                entry.setStatus(dispatch.getStatus());
                entry.setDestinationCode(dispatch.getDestinationCode());
                entry.setDestinationName(dispatch.getDestinationName());
                entry.setDelievryChallanNo(dispatch.getDelievryChallanNo());
                entry.setTruckSheetNo(dispatch.getTruckSheetNumber());
                entry.setGrossQty(dispatch.getGrossQty());
                entry.setModelDispatchLots(getLotsForLotWiseDispatchWithDispatchIdForTruckSheet(context, c.getString(0)));
                list.add(entry);
            }
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /** The distance from a centre's godown to a mill, "" when unmapped. */
    public static String getMarketMillMap(Context context, String millCode, String marketGodownCode) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            return queryStr(db, "SELECT distance FROM GodownMillMap WHERE millCode = ? AND marketGodownCode = ?", qArgs(millCode, marketGodownCode));
        } catch (Exception e) {
            Logger.log(e);
            return "";
        }
    }

    /** The distance from a centre to a warehouse, "" when unmapped. */
    public static String getMarketWhMap(Context context, String warehouseCode, String marketCode) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            return queryStr(db, "SELECT distance FROM MarketWarehouseMap WHERE warehouseCode = ? AND marketCode = ?", qArgs(warehouseCode, marketCode));
        } catch (Exception e) {
            Logger.log(e);
            return "";
        }
    }

    /** The mills or warehouses a centre dispatches to, for one dispatch type (ML or WH). */
    public static ArrayList<ModelMillWarehouseCode> getMillWarehouseList(Context context, String dispatchType) {
        return readMillWarehouses(context, "DISPATCH_to_Mill_warehouse = ?", qArgs(dispatchType));
    }

    /** Reads the release orders a where clause selects, newest first. */
    private static ArrayList<ModelDeliveryOrderHolder> readROs(Context context, String where, String[] args) {
        ArrayList<ModelDeliveryOrderHolder> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            Cursor c = db.query("RODetails", null, where, args, null, null, "CreatedDate DESC");
            while (c.moveToNext()) {
                ModelDeliveryOrderHolder ro = new ModelDeliveryOrderHolder(colStr(c, "RONO"), colStr(c, "MillId"), colStr(c, "WHCode"),
                        colDouble(c, "ROQty"), colStr(c, "Commodity"), colStr(c, "Status"), colStr(c, "CreatedDate"),
                        colStr(c, "dispatchTypeAdvance"), colDouble(c, "ReqQty"), colStr(c, "WHName"));
                ro.setRequestNumber(colStr(c, "RID"));
                ro.setDestinationType(colStr(c, "DestinationType"));
                ro.setSeasonID(colStr(c, "SeasonId"));
                ro.setDispatchQty(colStr(c, "dispatchQty"));
                ro.setReleasedQty(colStr(c, "releasedQty"));
                ro.setFinalDoQty(colStr(c, "finalDoQty"));
                ro.setExpCmrDate(colStr(c, "expCmrDate"));
                list.add(ro);
            }
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /** A stored release order; an empty one when the number is unknown. */
    public static ModelDeliveryOrderHolder getRODetailsfromDB(Context context, String roNumber) {
        ArrayList<ModelDeliveryOrderHolder> list = readROs(context, "RONO = ?", qArgs(roNumber));
        return list.isEmpty() ? new ModelDeliveryOrderHolder(roNumber, null, null, 0, null, null, null, null, 0, null) : list.get(0);
    }

    /** The release orders of a season and status; empty filters and the "ALL Status" choice match every order. */
    public static ArrayList<ModelDeliveryOrderHolder> getROListforView(Context context, String seasonId, String status) {
        return readROs(context, "(? = '' OR SeasonId = ?) AND (? IN ('', 'ALL Status') OR Status = ?)", qArgs(seasonId, seasonId, status, status));
    }

    /** Every stored release order. */
    public static ArrayList<ModelDeliveryOrderHolder> getROListfromDB(Context context) {
        return readROs(context, null, null);
    }

    /** The quantity already dispatched against a release order. */
    public static double getSummationOfDispatched(Context context, String roNumber) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            Cursor c = db.rawQuery("SELECT IFNULL(SUM(CAST(DISPATCHED_QTY AS REAL)), 0) FROM DISPATCH_MASTER WHERE DONO = ?", qArgs(roNumber));
            double sum = c.moveToFirst() ? c.getDouble(0) : 0;
            c.close();
            return sum;
        } catch (Exception e) {
            Logger.log(e);
            return 0;
        }
    }

    /** The mill/warehouse mapping of a warehouse or mill code; an empty one when unknown. */
    public static ModelMillWarehouseCode getWarehouseDetailsForWarehouseCode(Context context, String code) {
        ArrayList<ModelMillWarehouseCode> list = readMillWarehouses(context, "warehouse_code = ? OR mill_code = ?", qArgs(code, code));
        return list.isEmpty() ? new ModelMillWarehouseCode() : list.get(0);
    }

    /** Stores a dispatch; the dispatch with the same id is updated. */
    public static void insertDispatchEntry(Context context, ModelDispatchEntry entry) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            ContentValues values = new ContentValues();
            boolean toWarehouse = "WH".equalsIgnoreCase(entry.getDispatchType());
            values.put("DID", entry.getDispatchId());
            values.put("DONO", entry.getRoNumber());
            values.put("STATE_CODE", entry.getStateCode());
            values.put("VEHICLE_NO", entry.getVehicleNumber());
            values.put(toWarehouse ? "WH_CODE" : "MILL_ID", entry.getDestinationCode());
            values.put(toWarehouse ? "WH_NAME" : "MILL_NAME", entry.getDestinationName());
            values.put("DISPATCHED_NO_BAGS", entry.getDispatchedNoOfBags());
            values.put("DISPATCHED_QTY", String.valueOf(entry.getDispatchedQty()));
            values.put("DO_NO_BAGS", entry.getActualNoOfBags());
            values.put("DO_QTY", String.valueOf(entry.getActualQty()));
            values.put("CREATED_DATE", entry.getCreatedDate());
            values.put("MODIFIED_DATE", entry.getModifiedDate());
            values.put("STTS", entry.getStatus());
            values.put("NetQty", entry.getGrossQty());
            values.put("BagType", entry.getBagType());
            values.put("DeliveryChallanNo", entry.getDelievryChallanNo());
            values.put("ASSAY_ACCEPTED_QTY", entry.getAssayedAcceptedQty());
            values.put("ASSAY_ACCEPTED_NO_BAGS", String.valueOf(entry.getAssayedAcceptedBag()));
            values.put("ASSAY_REJECTED_QTY", entry.getAssayedRejectedQty());
            values.put("ASSAY_REJECTED_NO_BAGS", String.valueOf(entry.getAssayedRejectedBag()));
            values.put("REJECTED_QTY", entry.getRejected_Qty());
            values.put("REJECTED_NO_BAGS", String.valueOf(entry.getRejected_No_Bags()));
            values.put("COMMODITY", entry.getCommodity());
            values.put("DISPATCH_TYPE", entry.getDispatchType());
            values.put("AssayParamKeys", entry.getAssayParamKeys());
            values.put("AssayParamValues", entry.getAssayParamValues());
            values.put("Trucksheet_No", entry.getTruckSheetNumber());
            values.put("Dispatch_From", entry.getDispatchFrom());
            values.put("SEASON", entry.getSeason());
            values.put("dispatch_date", entry.getDispatchDate());
            values.put("old_gunny_bags", entry.getOldGunnyBags());
            values.put("new_gunny_bags", entry.getNewGunnyBags());
            values.put("distance", entry.getDistance());
            values.put("cmr_deposit_date", entry.getCmrDepositDate());
            values.put("cmr_qty", entry.getCmrQty());
            values.put("dispatchTypeAdvance", entry.getDispatchTypeAdvance());
            updateOrInsert(db, "DISPATCH_MASTER", values, "DID = ?", qArgs(entry.getDispatchId()));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Stores a downloaded dispatch (9022 DS, 1084 VD) with the values its record carries; the
     * dispatch with the same id is updated, so what only the device holds (state, assaying) stays.
     * The destination goes to the warehouse or mill columns by the dispatch type, as in
     * insertDispatchEntry; a mill's name, which the release order lacks, comes from the mill list.
     */
    public static void insertOrUpdateDispatchTransaction(Context context, ModelDispatchTransactions d) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            boolean toWarehouse = "WH".equalsIgnoreCase(d.getDispatchType());
            String name = d.getWarehouseName() == null || d.getWarehouseName().trim().length() == 0
                    ? getDestinationName(context, d.getWarehouseCode(), d.getDispatchType()) : d.getWarehouseName();
            ContentValues values = new ContentValues();
            values.put("DID", d.getDID());
            values.put("DISPATCH_TYPE", d.getDispatchType());
            values.put("COMMODITY", d.getCommodity());
            values.put("SEASON", d.getSeason());
            values.put(toWarehouse ? "WH_CODE" : "MILL_ID", d.getWarehouseCode());
            values.put(toWarehouse ? "WH_NAME" : "MILL_NAME", name);
            values.put("DISPATCHED_QTY", String.valueOf(d.getDispatched_Qty()));
            values.put("DISPATCHED_NO_BAGS", d.getDispatched_No_Bags());
            values.put("VEHICLE_NO", d.getVehicleNo());
            values.put("NetQty", d.getNetQty());
            values.put("BagType", d.getBagType());
            values.put("DeliveryChallanNo", d.getDeliveryChallanNumber());
            values.put("STTS", d.getDispatch_status());
            // The decoders pass the dispatch date as the model's modified date.
            values.put("CREATED_DATE", d.getModifiedDate());
            values.put("dispatch_date", d.getModifiedDate());
            values.put("MODIFIED_DATE", d.getLastSyncDate());
            values.put("DONO", d.getDO_NO());
            values.put("Dispatch_From", d.getDispatchFrom());
            values.put("DISPATCH_FLAG", d.getDispatchFlag());
            values.put("Trucksheet_No", d.getTrucksheetNo());
            values.put("old_gunny_bags", d.getOldGunnyBag());
            values.put("new_gunny_bags", d.getNewGunnyBag());
            values.put("distance", d.getDistance());
            values.put("cmr_qty", d.getExpCmrQty());
            values.put("cmr_deposit_date", d.getExpCmrDate());
            updateOrInsert(db, "DISPATCH_MASTER", values, "DID = ?", qArgs(d.getDID()));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Stores a downloaded lot of a lot-wise dispatch (9022 LWD, 1084 VLWD) with the bags and
     * quantity dispatched from it; the row of the same dispatch, lot and pack type is updated.
     */
    public static void insertOrUpdateDispatchLot(Context context, ModelDispatchLot lot) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            ContentValues values = new ContentValues();
            values.put("DID", lot.getDispatchId());
            values.put("LotID", lot.getLot_no());
            values.put("PackType", lot.getPack_type());
            values.put("COMMODITY", lot.getCommodity());
            values.put("SEASON", lot.getSeason_id());
            values.put("DISPATCHED_NO_BAGS", lot.getBags_to_be_dispatch());
            values.put("DISPATCHED_QTY", lot.getQuantity_to_be_dispatch());
            updateOrInsert(db, "LOTWISE_DISPATCH_MASTER", values, "DID = ? AND LotID = ? AND PackType = ?",
                    qArgs(lot.getDispatchId(), lot.getLot_no(), lot.getPack_type()));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Stores a downloaded release order (9022 RO, 1084 VRO); the order with the same request id is updated. */
    public static void insertOrUpdateRequestOrder(Context context, ModelRequestOrders ro) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            ContentValues values = new ContentValues();
            values.put("RID", ro.getRequestNumber());
            values.put("RONO", ro.getRO_No());
            values.put("Commodity", ro.getCommodity());
            values.put("ROQty", ro.getRO_Approved_Qty());
            values.put("ReqQty", ro.getReqQty());
            values.put("MillId", ro.getMillId());
            values.put("MillName", ro.getMillName());
            values.put("CreatedDate", ro.getCreatedDate());
            values.put("ModifiedDate", ro.getModifiedDate());
            values.put("Status", ro.getStatus());
            values.put("PC", ro.getProcurementCenter());
            values.put("WHCode", ro.getWarehouseCode());
            values.put("WHName", ro.getWarehouseName());
            values.put("DestinationType", ro.getDestinationType());
            values.put("SeasonId", ro.getSeasonId());
            values.put("dispatchQty", ro.getDispatchQty());
            values.put("dispatchTypeAdvance", ro.getDispatchTypeAdvance());
            values.put("releasedQty", ro.getReleasedQty());
            values.put("finalDoQty", ro.getFinalDoQty());
            values.put("expCmrDate", ro.getExpCmrDate());
            updateOrInsert(db, "RODetails", values, "RID = ?", qArgs(ro.getRequestNumber()));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Stores a downloaded bag receipt (9022 RC); the receipt of the same dispatch is updated. */
    public static void insertOrUpdateBagReceipt(Context context, ModelDOFromPCHolder receipt) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            ContentValues values = new ContentValues();
            values.put("DISPATCH_ID", receipt.getDid());
            values.put("RO_NO", receipt.getRoNo());
            values.put("CREATED_DATE", receipt.getCreatedDate());
            values.put("MODIFIED_DATE", receipt.getMdDate());
            values.put("COMM", receipt.getCommodity());
            values.put("INSTANCE_ID", receipt.getInid());
            values.put("WAREHOUSE_CODE", receipt.getWarehouseCode());
            values.put("MarketCode", receipt.getMarket());
            values.put("VEHICLE_NO", receipt.getVehicleNo());
            values.put("DISPACHTED_QTY", String.valueOf(receipt.getDispatched_qty()));
            values.put("DISPATCHED_NO_BAGS", String.valueOf(receipt.getDispatched_no_bags()));
            values.put("ACTUAL_QTY", String.valueOf(receipt.getActual_qty()));
            values.put("ACTUAL_NO_BAGS", String.valueOf(receipt.getActual_no_bags()));
            values.put("STTS", receipt.getStatus());
            values.put("AssayParamValues", receipt.getAssayParamValues());
            values.put("RejectType", receipt.getRtype());
            values.put("Remark", receipt.getRemark());
            updateOrInsert(db, "DispatchFromWH", values, "DISPATCH_ID = ?", qArgs(receipt.getDid()));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Stores the warehouses or mills fetched from the server, with their type (WH or ML) in the
     * Owner column, updating rows with the same code and type; they are marked active.
     */
    public static void insertOrUpdateWarehouseMasterDetails(Context context, ArrayList<ModelDispatchTypeDetails> warehouses) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            for (ModelDispatchTypeDetails w : warehouses) {
                ContentValues values = new ContentValues();
                values.put("StateCode", w.getStateCode());
                values.put("StateName", w.getState());
                values.put("DistCode", w.getDistrictCode());
                values.put("DistName", w.getDistrict());
                values.put("WH_CODE", w.getDestinationCode());
                values.put("WH_NAME", w.getDestinationName());
                values.put("Owner", w.getDestinationType());
                values.put("IS_ACTIVE", true);
                updateOrInsert(db, "WarehouseMaster", values, "WH_CODE = ? AND Owner = ?", qArgs(w.getDestinationCode(), w.getDestinationType()));
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Records a bag receipt's answer (status, received bags and quantity, assaying) on the receipt row. */
    private static void updateBagReceipt(Context context, String status, ModelDOFromPCHolder receipt, boolean rejected) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            ContentValues values = new ContentValues();
            values.put("STTS", status);
            values.put("ACTUAL_QTY", String.valueOf(receipt.getActual_qty()));
            values.put("ACTUAL_NO_BAGS", String.valueOf(receipt.getActual_no_bags()));
            values.put("AssayParamKeys", receipt.getAssayParamKeys());
            values.put("AssayParamValues", receipt.getAssayParamValues());
            values.put("Remark", receipt.getRemark());
            if (rejected)
                values.put("RejectType", receipt.getRtype());
            values.put("MODIFIED_DATE", Utils.getSQLiteDate(Utils.getDate()));
            db.update("DispatchFromWH", values, "DISPATCH_ID = ?", qArgs(receipt.getDid()));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Records an accepted bag receipt. */
    public static void UpdateAcceptBagReceiptStatus(Context context, String status, ModelDOFromPCHolder receipt) {
        updateBagReceipt(context, status, receipt, false);
    }

    /** Marks a dispatch as confirmed by the server. */
    public static void updateDispatchEntryStatus(Context context, String dispatchId) throws java.text.ParseException {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        ContentValues values = new ContentValues();
        values.put("STTS", "CONFIRMED");
        values.put("MODIFIED_DATE", Utils.getSQLiteDate(Utils.getDate()));
        try {
            db.update("DISPATCH_MASTER", values, "DID = ?", qArgs(dispatchId));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Records a rejected bag receipt with its rejection type. */
    public static void UpdateRejectBagReceiptStatus(Context context, String status, ModelDOFromPCHolder receipt) {
        updateBagReceipt(context, status, receipt, true);
    }

    // ---------------------------------------------------------------------------------------
    // Assaying: AssayParamMaster (parameters per commodity), the assaying of a dispatch
    // (DISPATCH_MASTER), rejections (LotRejectionDetails, RejectionDetails,
    // AssayingRejectionDetails) and the rejection types (RejectionMaster).
    // ---------------------------------------------------------------------------------------

    /** One column of a commodity's assaying parameters, "" when the commodity has none. */
    private static String assayParam(Context context, String column, String commodity) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            return queryStr(db, "SELECT " + column + " FROM AssayParamMaster WHERE Commodity = ?", qArgs(commodity));
        } catch (Exception e) {
            Logger.log(e);
            return "";
        }
    }

    /** The assaying values recorded on a dispatch. */
    public static String getAssayingParamsForDispatch(Context context, String dispatchId) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            return queryStr(db, "SELECT AssayParamValues FROM DISPATCH_MASTER WHERE DID = ?", qArgs(dispatchId));
        } catch (Exception e) {
            Logger.log(e);
            return "";
        }
    }

    /** The lots rejected at the assaying of a dispatch. */
    public static ArrayList<ModelAssayingRejectionDetails> getAssayingRejectList(Context context, String dispatchId) {
        ArrayList<ModelAssayingRejectionDetails> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            Cursor c = db.query("AssayingRejectionDetails", null, "DispatchID = ?", qArgs(dispatchId), null, null, "SequenceNo");
            while (c.moveToNext()) {
                ModelAssayingRejectionDetails r = new ModelAssayingRejectionDetails(colStr(c, "DispatchID"), colStr(c, "LotID"),
                        colStr(c, "Quantity"), colStr(c, "NoOfBags"), colStr(c, "RejectionType"), colStr(c, "Remark"));
                r.setStatus(colStr(c, "Status"));
                r.setCreatedDate(colStr(c, "CREATED_DATE"));
                r.setModifieddate(colStr(c, "MODIFIED_DATE"));
                r.setAssayingRejectionID(colStr(c, "AssayingRejectionID"));
                list.add(r);
            }
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /** True when lots of the commodity must be assayed (CommodityMaster.isAssayingRequired). */
    public static boolean getAssayingRequiredFlagFromCommmodity(Context context, String commodity) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            return queryInt(db, "SELECT COUNT(*) FROM CommodityMaster WHERE Commodity = ? AND isAssayingRequired = 1", qArgs(commodity)) > 0;
        } catch (Exception e) {
            Logger.log(e);
            return false;
        }
    }

    /** The assaying parameter names of a commodity. */
    public static String getAssayParams(Context context, String commodity) {
        return assayParam(context, "Params", commodity);
    }

    /** The allowed ranges of a commodity's assaying parameters. */
    public static String getAssayParamsRanges(Context context, String commodity) {
        return assayParam(context, "ParamsRange", commodity);
    }

    /** The input types of a commodity's assaying parameters. */
    public static String getAssayParamsTypes(Context context, String commodity) {
        return assayParam(context, "ParamsTypes", commodity);
    }

    /** Reads the rejected lots a where clause selects, newest first. */
    private static ArrayList<ModelLotRejectionDetails> readRejectedLots(Context context, String where, String[] args) {
        ArrayList<ModelLotRejectionDetails> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            Cursor c = db.query("LotRejectionDetails", null, where, args, null, null, "CREATED_DATE DESC");
            while (c.moveToNext()) {
                ModelLotRejectionDetails r = new ModelLotRejectionDetails(colStr(c, "LotID"), colStr(c, "IdType"), colStr(c, "Id_Number"),
                        colStr(c, "FarmerName"), colStr(c, "Commodity"), colStr(c, "BagType"), colInt(c, "RejectedBags"),
                        colStr(c, "RejectdQty"), colStr(c, "Remark"), colStr(c, "RejectionDate"), colStr(c, "Status"));
                r.setCreatedDate(colStr(c, "CREATED_DATE"));
                r.setModifiedDate(colStr(c, "MODIFIED_DATE"));
                r.setIsHashed(colBool(c, "isHashed"));
                r.setFarmerId(colStr(c, "FarmerId"));
                r.setSeasonId(colStr(c, "SEASON_ID")).setNo_Bag(colInt(c, "No_Bags"));
                r.setAssayParamKeys(colStr(c, "assayParamKeys"));
                r.setAssayParamValues(colStr(c, "assayParamValues"));
                r.setVariety(colStr(c, "variety"));
                r.setDispatchFrom(colStr(c, "dispatchFrom"));
                r.setProfImgPath(colStr(c, "prof_img_path"));
                list.add(r);
            }
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /** The rejected lots matching the search text, season and status; empty filters and the "ALL Status" choice match every lot. */
    public static ArrayList<ModelLotRejectionDetails> getdataforviewrejectedLots(Context context, String searchText, String seasonId, String status) {
        String like = "%" + (searchText == null ? "" : searchText.trim()) + "%";
        return readRejectedLots(context, "(LotID LIKE ? OR FarmerName LIKE ?) AND (? = '' OR SEASON_ID = ?) AND (? IN ('', 'ALL Status') OR Status = ?)",
                qArgs(like, like, seasonId, seasonId, status, status));
    }

    /** The status of a dispatch, "" when unknown. */
    public static String getDispatchStatusForAssaying(Context context, String dispatchId) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            return queryStr(db, "SELECT STTS FROM DISPATCH_MASTER WHERE DID = ?", qArgs(dispatchId));
        } catch (Exception e) {
            Logger.log(e);
            return "";
        }
    }

    /** The rejected lots still on the device only (status SAVED or SAV). */
    public static ArrayList<ModelLotRejectionDetails> getNonSyncedRejectedLots(Context context) {
        return readRejectedLots(context, "UPPER(Status) IN ('SAVED', 'SAV')", null);
    }

    /** The rejected lots whose lot id or farmer name contains the search text. */
    public static ArrayList<ModelLotRejectionDetails> getrejectedLots(Context context, String searchText) {
        return getdataforviewrejectedLots(context, searchText, "", "");
    }

    /** The name of a rejection type code, "" when unknown. */
    public static String getRejectionType(Context context, String code) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            return queryStr(db, "SELECT type FROM RejectionMaster WHERE code = ?", qArgs(code));
        } catch (Exception e) {
            Logger.log(e);
            return "";
        }
    }

    /** Every rejection type. */
    public static ArrayList<RejectionTypeModel> getRejectionTypeList(Context context) {
        ArrayList<RejectionTypeModel> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            Cursor c = db.query("RejectionMaster", null, null, null, null, null, null);
            while (c.moveToNext())
                list.add(new RejectionTypeModel().setCode(colStr(c, "code")).setType(colStr(c, "type")));
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /** The lots rejected on receipt of a dispatch. */
    public static ArrayList<ModelRejectionDetails> getRejectList(Context context, String dispatchId) {
        ArrayList<ModelRejectionDetails> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            Cursor c = db.query("RejectionDetails", null, "DispatchID = ?", qArgs(dispatchId), null, null, "SequenceNo");
            while (c.moveToNext()) {
                ModelRejectionDetails r = new ModelRejectionDetails();
                r.setDispatchID(colStr(c, "DispatchID"));
                r.setLotID(colStr(c, "LotID"));
                r.setNoOfBags(colStr(c, "NoOfBags"));
                r.setQuantity(colStr(c, "Quantity"));
                r.setRejectionType(colStr(c, "RejectionType"));
                r.setRemark(colStr(c, "Remark"));
                r.setStatus(colStr(c, "Status"));
                list.add(r);
            }
            c.close();
        } catch (Exception e) {
            Logger.log(e);
        }
        return list;
    }

    /** Records the assaying of a dispatch, stamped with the current time; a dispatch not stored yet gets a row with its id. */
    public static void insertOrUpdateDispatchAssayDetails(Context context, ModelDispatchAssaying assaying) throws java.text.ParseException {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        ContentValues values = new ContentValues();
        values.put("DID", assaying.getDispatchID());
        values.put("AssayParamKeys", assaying.getAssayKeys());
        values.put("AssayParamValues", assaying.getAssayValues());
        values.put("MODIFIED_DATE", Utils.getSQLiteDate(Utils.getDate()));
        try {
            updateOrInsert(db, "DISPATCH_MASTER", values, "DID = ?", qArgs(assaying.getDispatchID()));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Stores a rejected lot; the row of the same lot is updated. */
    public static void insertOrUpdateLotRejectionDetails(Context context, ModelLotRejectionDetails r) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            ContentValues values = new ContentValues();
            values.put("LotID", r.getLotID());
            values.put("IdType", r.getIdType());
            values.put("Id_Number", r.getIdNumber());
            values.put("FarmerName", r.getFarmerName());
            values.put("Commodity", r.getCommodity());
            values.put("BagType", r.getBagType());
            values.put("RejectedBags", String.valueOf(r.getRejectedBags()));
            values.put("RejectdQty", r.getRejectedQty());
            values.put("Remark", r.getRemark());
            values.put("RejectionDate", r.getRejectionDate());
            values.put("Status", r.getStatus());
            values.put("CREATED_DATE", r.getCreatedDate());
            values.put("MODIFIED_DATE", r.getModifiedDate());
            values.put("isHashed", r.getIsHashed());
            values.put("FarmerId", r.getFarmerId());
            values.put("SEASON_ID", r.getSeasonId());
            values.put("No_Bags", String.valueOf(r.getNo_Bag()));
            values.put("assayParamKeys", r.getAssayParamKeys());
            values.put("assayParamValues", r.getAssayParamValues());
            values.put("variety", r.getVariety());
            values.put("dispatchFrom", r.getDispatchFrom());
            values.put("prof_img_path", r.getProfImgPath());
            updateOrInsert(db, "LotRejectionDetails", values, "LotID = ?", qArgs(r.getLotID()));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Stores a downloaded rejected lot (9022 RLT, 1084 VRL) whose status is not a rejection as a
     * row of LotRejectionDetails, where the rejected lots screen reads it.
     */
    public static void insertOrUpdateRejectedLot(Context context, ModelRejectLot lot) {
        ModelLotRejectionDetails r = new ModelLotRejectionDetails(lot.getLotId(), lot.getDocType(), lot.getDocNo(), lot.getFarmerName(),
                lot.getCommodity(), lot.getBagType(), lot.getNo_Bags(), lot.getTotalQty(), lot.getRemark(), lot.getCreateDate(), lot.getStatus());
        r.setModifiedDate(lot.getModifiedDate());
        r.setIsHashed(lot.getIsHashed());
        r.setFarmerId(lot.getFarmerId());
        r.setSeasonId(lot.getSeasonId());
        r.setAssayParamKeys(lot.getAssayParamKeys());
        r.setAssayParamValues(lot.getAssayParamValues());
        r.setDispatchFrom(lot.getDispatchFrom());
        insertOrUpdateLotRejectionDetails(context, r);
    }

    /**
     * Stores a downloaded rejection of a dispatched lot (9022 RJ into RejectionDetails, ARJ into
     * AssayingRejectionDetails); the row of the same dispatch, lot and rejection type is updated.
     */
    public static void insertOrUpdateRejectionDetails(Context context, String table, ModelAssayingRejectionDetails r) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            ContentValues values = new ContentValues();
            values.put("DispatchID", r.getDispatchID());
            values.put("LotID", r.getLotID());
            values.put("RejectionType", r.getRejectionType());
            values.put("Quantity", r.getQuantity());
            values.put("NoOfBags", r.getNoOfBags());
            values.put("Remark", r.getRemark());
            values.put("MODIFIED_DATE", r.getModifieddate());
            updateOrInsert(db, table, values, "DispatchID = ? AND LotID = ? AND RejectionType = ?",
                    qArgs(r.getDispatchID(), r.getLotID(), r.getRejectionType()));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /** Replaces the lots on offer for a lot-wise dispatch with the 9065 rows the screen fetched. */
    public static void insertLotsForLotwiseDispatch(Context context, ArrayList<ModelDispatchLot> lots) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        db.beginTransaction();
        try {
            db.delete("LotsForLotwiseDispatch", null, null);
            for (ModelDispatchLot lot : lots) {
                ContentValues values = new ContentValues();
                values.put("STATECODE", lot.getStateCode());
                values.put("MARKET", lot.getMarket());
                values.put("COMMODITY", lot.getCommodity());
                values.put("SEASONID", lot.getSeason_id());
                values.put("LOTID", lot.getLot_no());
                values.put("LOTQTY", lot.getLot_quantity());
                values.put("LOTAVAILQTY", lot.getAvailable_lot_quantity());
                values.put("NOFBAGS", lot.getLot_no_of_bags());
                values.put("SYNCDATE", lot.getSyncDate());
                values.put("FARMERNAME", lot.getFarmerName());
                values.put("BILLNUMBER", lot.getBillNumber());
                values.put("LOTPRICE", lot.getLotPrice());
                values.put("FARMERTAC", lot.getFarmerTacId());
                db.insert("LotsForLotwiseDispatch", null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            db.endTransaction();
        }
    }

    /** Replaces the lots stored for one lot-wise dispatch with the entry's lots. */
    public static void insertLotwiseDispatchLots(Context context, ModelLotwiseDispatchEntry entry) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        db.beginTransaction();
        try {
            db.delete("LOTWISE_DISPATCH_MASTER", "DID = ?", new String[]{entry.getDispatchId()});
            for (ModelDispatchLot lot : entry.getModelDispatchLots()) {
                ContentValues values = new ContentValues();
                values.put("DID", entry.getDispatchId());
                values.put("DONO", entry.getRoNumber());
                values.put("STATE_CODE", entry.getStateCode());
                values.put("COMMODITY", entry.getCommodity());
                values.put("CREATED_DATE", entry.getCreatedDate());
                values.put("MODIFIED_DATE", entry.getModifiedDate());
                values.put("SEASON", lot.getSeason_id());
                values.put("PackType", lot.getPack_type());
                values.put("LotID", lot.getLot_no());
                values.put("DISPATCHED_NO_BAGS", lot.getBags_to_be_dispatch());
                values.put("DISPATCHED_QTY", lot.getQuantity_to_be_dispatch());
                db.insert("LOTWISE_DISPATCH_MASTER", null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            db.endTransaction();
        }
    }
}
