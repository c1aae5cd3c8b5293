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
        String instanceId = new com.fenvivio.msp.pc.database.AppPreferences(context).getInstanceID();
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
            String pc = new com.fenvivio.msp.pc.database.AppPreferences(context).getCenterID();
            for (ModelCommodityGroup item : listOrEmpty(masterData.getNonMarketCommodityList())) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.MasterData.CommodityGroup.COMMODITY_GROUP_CODE, item.getCommodityGroupCode());
                values.put(DatabaseTableHelper.MasterData.CommodityGroup.PC, pc);
                upsertRow(db, DatabaseTableHelper.MasterData.CommodityGroup.TABLE_NAME, values,
                        "COMMODITY_GROUP_CODE=? AND PC=?", item.getCommodityGroupCode(), pc);
            }
            for (ModelUOMConversionFactor item : listOrEmpty(masterData.getUomConversionFactorsList())) {
                ContentValues values = new ContentValues();
                values.put(DatabaseTableHelper.UOMConversionDetails.UNIT_FROM, item.getUnitFrom());
                values.put(DatabaseTableHelper.UOMConversionDetails.UNIT_TO, item.getUnitTo());
                values.put(DatabaseTableHelper.UOMConversionDetails.CONVERSION_FACTOR, item.getConversionFactor());
                values.put(DatabaseTableHelper.UOMConversionDetails.IS_ACTIVE, 1);
                upsertRow(db, DatabaseTableHelper.UOMConversionDetails.TABLE_NAME, values,
                        "UNIT_FROM=? AND UNIT_TO=?", item.getUnitFrom(), item.getUnitTo());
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
                if (!key.trim().isEmpty())
                    list.add(new ModelUOM(key.trim()));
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
    private static String mcmFlag(Context context, String column, String pc, String seasonId, String commodity) {
        return scalarText(context, "SELECT " + column + " FROM MCMLotDetails WHERE market = ? AND season = ? AND commodity_code = ?",
                String.valueOf(pc), String.valueOf(seasonId), String.valueOf(commodity));
    }

    /** True when the centre works lot-level (lot_lvl_workflow) for the season and commodity. */
    public static boolean getLW(Context context, String pc, String seasonId, String commodity) {
        return "1".equals(mcmFlag(context, DatabaseTableHelper.MCMLotDetails.LOT_LVL_WORKFLOW, pc, seasonId, commodity));
    }

    /** True when a godown must be chosen for lots of the commodity and season at the centre. */
    public static boolean getGdReqFlag(Context context, String commodity, String seasonId, String pc) {
        return com.fenvivio.msp.pc.utils.Utils.convStringToBoolean(mcmFlag(context, DatabaseTableHelper.MCMLotDetails.IS_GDREQ, pc, seasonId, commodity));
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
            cursor = db.rawQuery("SELECT StatusName, StatusValue FROM StatusMaster WHERE StatusType = ?", new String[]{String.valueOf(statusType)});
            while (cursor.moveToNext())
                list.add(new ModelStatus(cursor.getString(0), cursor.getString(1)));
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
     * the stored row or inserts a new one.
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
            values.put(DatabaseTableHelper.ViewInventory.SEASON_ID, season);
            if (db.update(DatabaseTableHelper.ViewInventory.TABLE_NAME, values, "PC = ? AND COMM = ? AND SEASON_ID = ?",
                    new String[]{String.valueOf(item.getPc()), String.valueOf(item.getCommodity()), season}) == 0) {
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
    private static final String LAND_KEY = LAND_FARMER + " AND SurvayNumner = ? AND Commodity = ? AND LandState = ? AND LandDistrict = ? AND LandTaluka = ? AND SeasonId = ?";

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
     * number and commodity) from both land tables, before the server's copy is stored.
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

    /** The farmer's land records waiting for approval. */
    public static ArrayList<ModelLandDetails> getpendingLandDetails(Context context, String farmerId) {
        return readLands(context, "LandPendingDetails", "FarmerId = ?", qArgs(farmerId));
    }

    /** Stores the server's copy of a rejected record under the farmer's TAC id. */
    public static void insertOrUpdateExistingFarmerLandDetails(Context context, ModelLandDetails landDetails, String farmerId) {
        landDetails.setFarmerId(farmerId);
        insertOrUpdateFarmerLandDetails(context, landDetails);
    }

    /** Stores a land record; the record with the same key is updated. */
    public static void insertOrUpdateFarmerLandDetails(Context context, ModelLandDetails landDetails) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        try {
            updateOrInsert(db, "FarmerLandDetails", landValues(landDetails, true), LAND_KEY, landKeyArgs(landDetails));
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
}
