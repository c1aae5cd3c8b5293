/*
 * Creates and migrates the app's local SQLite schema and hands out one shared writable handle to
 * it. getInstance builds this helper once, opens the file and caches the SQLiteDatabase in a
 * static field. Opening a file with no schema runs onCreate, which builds every table at its full
 * current column set. Opening a file stored at a lower version runs onUpgrade, which picks a
 * switch case by the target version and calls numbered step methods in ascending order, each
 * adding tables or columns. Most statements sit in their own try block, so a failing one, such as
 * a column that already exists, is logged and the rest still run.
 */
package com.fenvivio.msp.pc.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.utils.Constants;

/**
 * The constructor is private and getInstance returns the SQLiteDatabase rather than the helper, so
 * outside code never holds a DatabaseOpenHelper. The framework calls onCreate or onUpgrade back on
 * it only while getWritableDatabase is running inside getInstance.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper implements Constants.DatabaseConfig {
        /**
         * Cached handle shared by every caller. It is assigned only in getInstance, and only while
         * it is still null, so the first call that opens successfully decides the connection that
         * all later callers get.
         */
        private static SQLiteDatabase _database;
        /**
         * Set by each constructor call. The constructor runs only while _database is null, so this
         * keeps the context of the call that opened the database.
         */
        private static Context mContext;

        /**
         * Passing null as the cursor factory selects SQLite's default one. 44 is the schema
         * version compared with the version stored in the file on first open. No stored schema
         * leads to onCreate, a lower stored version leads to onUpgrade(db, stored, 44), and an
         * equal one leads to neither.
         */
        private DatabaseOpenHelper(Context context) {
            // This version literal is what selects the switch case in onUpgrade. If it is raised
            // without a case of the same number, the switch matches nothing, yet the new number is
            // still written to the file once the upgrade transaction completes.
            super(context, "MSPCenterAPP.db3", null, 44);
            mContext = context;
        }

        /**
         * Opens the database on first use. It builds a helper and calls getWritableDatabase, which
         * creates or upgrades the file before returning. Later calls return the cached handle and
         * ignore their argument. The parameter named mContext hides the static field of the same
         * name inside this method, so the field is set only by the constructor.
         */
        public static SQLiteDatabase getInstance(Context mContext) {

            // If getWritableDatabase throws, for example because an unguarded statement in
            // onCreate or onUpgrade failed, the assignment never happens. _database then stays
            // null, and the next call repeats the whole open, including the schema work.
            if (_database == null)
                _database = new DatabaseOpenHelper(mContext).getWritableDatabase();

            return _database;
        }

    /**
     * Runs only when getWritableDatabase finds no schema in the file. SQLiteOpenHelper wraps it in
     * a transaction and then stores version 44, so a new install never goes through onUpgrade.
     * These definitions must therefore already hold every column the step methods add. For
     * example, BQFTAble here lists adharPaymentFlag, gunny_bag_weight and state, which step 22
     * appends to the four-column table that step 17 creates.
     */
    @Override
        public void onCreate(SQLiteDatabase db) {

            // Each table gets its own try, so one failing statement is logged and the later tables
            // are still created. IF NOT EXISTS makes a statement do nothing, rather than fail,
            // when the table is already there, and it never changes the columns of an existing
            // table. None of these tables declares a primary key or unique constraint, so each row
            // is identified only by SQLite's implicit rowid.
            try {
                // SQLite has no BIT type. By its affinity rules a BIT column gets NUMERIC
                // affinity, so DEFAULT 1 on isAgro and IsActive stores the integer 1. RATE, the
                // limit columns and the date range are TEXT, so they keep whatever string is
                // written, and comparisons on them are string comparisons unless a query casts
                // them.
                db.execSQL("CREATE TABLE IF NOT EXISTS CommodityMaster ( PR_CNTR TEXT,Commodity TEXT,PackType TEXT,IsDefault TEXT,RATE TEXT," +
                        "RateEffectiveFrom TEXT,RateEffectiveTo TEXT, UOM TEXT, isAgro BIT DEFAULT 1, isAssayingRequired BIT, IsActive BIT DEFAULT 1, DAILY_LIMIT TEXT, COMM_LIMIT TEXT, TOT_LIMIT TEXT, PACK_TYPE_VALUE TEXT  )");
            } catch (Exception e) {
                // The exception is handed to Logger.log and not rethrown. onCreate therefore
                // continues, and the transaction still commits even if this table was not created.
                Logger.log(e);
            }

            try {
                // isHashed starts at 0 for any row inserted without it. The same isHashed BIT
                // DEFAULT 0 column recurs on the farmer, lot, land, rejection and pending tables
                // below.
                db.execSQL("CREATE TABLE IF NOT EXISTS FarmerMaster ( FarmerId TEXT,Name TEXT,MobileNo TEXT," +
                        "IdType TEXT,IdNumber TEXT,isHashed BIT DEFAULT 0,Status TEXT )");
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                // State, District and Taluka are part of the new-file definition, and step 2 adds
                // the same three to files older than version 2. MOB_NO and INID have INTEGER
                // affinity, so a digit-only string written there is stored as a number and loses
                // leading zeros: '0123' is read back as 123.
                db.execSQL("CREATE TABLE IF NOT EXISTS USER_MASTER ( PC TEXT,State TEXT," +
                        "District TEXT,Taluka TEXT,MOB_NO INTEGER,INID INTEGER,IMEI TEXT )");
            } catch (Exception e) {
                Logger.log(e);
            }

            try{
                // The columns that steps 23, 30, 34 and 43 add to LOT_MASTER (Farmer_no_of_bag,
                // variety, QR_STATUS_FLAG, dispatch_from, profile_img_path and is_auth_flag) are
                // already in this definition. Those ALTER statements therefore matter only for
                // files created at an older version. TOTAL_QTY is the only INTEGER column;
                // quantities such as NO_BAGS, Rate and Price are TEXT.
                db.execSQL("CREATE TABLE IF NOT EXISTS LOT_MASTER ( LOT_ID TEXT,ID_TYPE TEXT,ID_NO TEXT,COMM TEXT,NO_BAGS TEXT,TOTAL_QTY INTEGER," +
                            "MOISTURE TEXT,BILL_NO TEXT,BAG_TYPE TEXT,FARMER_NAME TEXT,CREATED_DATE TEXT,MODIFIED_DATE TEXT,STTS TEXT," +
                            "AssayParamKeys TEXT,AssayParamValues TEXT,Rate TEXT,Price TEXT,CAID TEXT,SIX_R_NO TEXT,VILLAGE TEXT,CHECK_NO TEXT, GATE_ENTRY_NO TEXT,INST_TYPE TEXT,CHECK_AMT TEXT, Farmer_no_of_bag TEXT, isHashed BIT DEFAULT 0, FarmerId TEXT, variety TEXT, QR_STATUS_FLAG TEXT, SEASON_ID TEXT, profile_img_path TEXT, is_auth_flag TEXT  default 'N', dispatch_from TEXT" + " " + " )");
            } catch (Exception e) {
                Logger.log(e);
            }

            try{
                // Carries every column that steps 8, 9, 10, 17, 25 and 36 add. Examples are
                // STATE_CODE and DISTRICT_CODE from step 8, COMMODITY, SEASON and DISPATCH_TYPE
                // from step 9, and dispatch_date plus the six columns from old_gunny_bags to
                // dispatchTypeAdvance from step 36. On an upgraded file, dispatch_date ends up
                // near the end rather than first, so only access by column name gives the same
                // result on both kinds of file.
                db.execSQL("CREATE TABLE IF NOT EXISTS DISPATCH_MASTER ( dispatch_date TEXT,DID TEXT,DONO TEXT," +
                        "STATE_CODE TEXT,DISTRICT_CODE TEXT,VEHICLE_NO TEXT,MILL_ID TEXT, DISPATCHED_NO_BAGS INTEGER," +
                        " DISPATCHED_QTY TEXT,DO_NO_BAGS INTEGER,DO_QTY TEXT, CREATED_DATE TEXT,MODIFIED_DATE TEXT,STTS TEXT," +
                        "ACCEPTED_MOIST TEXT, MILL_NAME TEXT, NetQty INTEGER, BagType INTEGER, Agency TEXT, " +
                        "WH_CODE TEXT, WH_NAME TEXT, DeliveryChallanNo TEXT, ASSAY_ACCEPTED_QTY TEXT, ASSAY_ACCEPTED_NO_BAGS TEXT, " +
                        "ASSAY_REJECTED_QTY TEXT, ASSAY_REJECTED_NO_BAGS TEXT, REJECTED_NO_BAGS TEXT,REJECTED_QTY TEXT, COMMODITY TEXT, " +
                        "DISPATCH_TYPE TEXT, AssayParamKeys TEXT, AssayParamValues TEXT, DISPATCH_FLAG TEXT, Trucksheet_No TEXT, Dispatch_From TEXT," +
                        " SEASON TEXT, old_gunny_bags TEXT, new_gunny_bags TEXT," +
                        " distance TEXT, cmr_deposit_date TEXT, cmr_qty TEXT, dispatchTypeAdvance TEXT " + " )");
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                // MODIFIED_DATE has INTEGER affinity here while CREATED_DATE is TEXT. A digit-only
                // value written to MODIFIED_DATE is therefore stored as a number, and the same
                // value in CREATED_DATE stays a string.
                db.execSQL("CREATE TABLE IF NOT EXISTS ViewInventory ( INSTANCE_ID TEXT,PC TEXT,COMM TEXT, QTY INTEGER," +
                        " CREATED_DATE TEXT,MODIFIED_DATE INTEGER,STATUS TEXT, SEASON_ID TEXT " + " )");
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                // VARCHAR(n) gives TEXT affinity and SQLite does not enforce the length, so a
                // MobileNumber longer than 15 characters is stored whole. This definition already
                // holds the columns that steps 2, 3, 5, 13, 21, 24, 30, 32, 33, 39 and 42 add to
                // FarmerRegistration. Among them is isCompleteRegDone with DEFAULT 0, which step
                // 32 adds with no default.
                db.execSQL("CREATE TABLE IF NOT EXISTS FarmerRegistration ( UserID TEXT, FirstName TEXT, FatherName TEXT, MarketCode VARCHAR(6), " +
                        "MobileNumber VARCHAR(15), Age INTEGER, Gender VARCHAR(1), IdProofNumber TEXT, State TEXT, District TEXT, Taluka TEXT, " +
                        "village TEXT, Pincode VARCHAR(12), Address TEXT, SyncStatus BIT, PendingStatus BIT DEFAULT 0, IdType TEXT, IsManual TEXT, "+
                        "CategoryCode TEXT, CategoryName TEXT, LandArea TEXT, encryptedDocNo TEXT, isHashed BIT DEFAULT 0, creationMode TEXT, " +
                        "farmerRegistrationSequenceNo TEXT, isModified BIT DEFAULT 0, isImageModified BIT DEFAULT 0, isModifiedImageCaptured BIT DEFAULT 0, " +
                        "stateName TEXT, districtName TEXT, OldIdProofNumber TEXT, FarmerId TEXT, isCompleteRegDone BIT DEFAULT 0, photoName TEXT, " +
                        "MODIFIED_DATE TEXT, CREATED_DATE TEXT, dateofbirth TEXT, rationNo TEXT, semi_mask_doc TEXT, panNo TEXT, prof_img_path TEXT, is_aadhaar_verified TEXT  default 'N'," +
                        " is_mobile_number_verified TEXT  default 'N', is_auth_flag TEXT  default 'N', is_auth_type TEXT, newAadhaarEncrypt TEXT, newAadhaarHash TEXT)");
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                // is_auth_flag is the one column step 44 adds to this table. Its default of 'N'
                // matches the default in that step, so a bank row that never set it reads 'N' on
                // new and upgraded files alike.
                db.execSQL("CREATE TABLE IF NOT EXISTS FarmerBankDetails ( UserID TEXT,MarketCode TEXT,IdProofNumber TEXT, " +
                        "IdProofType TEXT, AccountName TEXT, AccountNumber TEXT,IfscCode TEXT," +
                        "BankName TEXT, Branch TEXT,SyncStatus BIT, PendingStatus BIT DEFAULT 0, isHashed BIT DEFAULT 0, " +
                        "OldIdProofNumber TEXT, FarmerId TEXT, isIFSCValid BIT DEFAULT 0, isModified BIT DEFAULT 0, isModifiedImageCaptured BIT DEFAULT 0, " +
                        "isImageModified BIT DEFAULT 0, MODIFIED_DATE TEXT, CREATED_DATE TEXT, is_auth_flag TEXT  default 'N' " + " )");
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                // This is the widest land table, and steps 2, 3, 5, 17, 18, 27, 30, 32, 33 and 35
                // all add to it. Step 18 adds e_crop and e_crop_normal_land as TEXT with no
                // default, whereas this definition makes them BIT DEFAULT 0. On an upgraded file,
                // rows that never set them read NULL rather than 0.
                db.execSQL("CREATE TABLE IF NOT EXISTS FarmerLandDetails ( UserID TEXT,MarketCode TEXT,IdProofNumber TEXT, " +
                        "IdProofType TEXT, SurvayNumner TEXT, LandState TEXT, LandDistrict TEXT, LandTaluka TEXT, " +
                        "LandArea TEXT,LandType TEXT,OwnerName TEXT, OwnerIDType TEXT,OwnerIDNumber TEXT,SyncStatus BIT, PendingStatus BIT DEFAULT 0, " +
                        "Commodity TEXT,ContactNo TEXT, ModifiedStatus BIT, isHashed BIT DEFAULT 0, OldIdProofNumber TEXT, FarmerId TEXT, " +
                        "IsForestLand BIT, ForestSerialNumber TEXT, ForestFileNumber TEXT, ForestPlotNumber TEXT, SeasonId TEXT, " +
                        "IS_IMAGE_PRESENT BIT DEFAULT 0, IS_SYNCED_MODIFIED BIT DEFAULT 0, isImageModified BIT DEFAULT 0, " +
                        "isModifiedImageCaptured BIT DEFAULT 0, is_image_madnetory_flag BIT DEFAULT 0, e_crop BIT DEFAULT 0, e_crop_normal_land BIT DEFAULT 0, " +
                        "CREATED_DATE TEXT, MODIFIED_DATE TEXT, VILLAGE_CODE TEXT, VILLAGE_NAME TEXT, TOTAL_AREA TEXT, " +
                        "KHATA_NO TEXT, KHATA_TYPE TEXT, KHATA_DESC TEXT, variety TEXT, SerialNumber INTEGER, isCompleteRegDone BIT DEFAULT 0, " +
                        "prof_img_path TEXT, is_normal_land BIT DEFAULT 0 )");
            } catch (Exception e) {
                Logger.log(e);
            }

            //for location master
            try {
                // No step method alters or creates LocationMaster. A column added here reaches
                // only new installs unless a new step adds it to existing files as well.
                db.execSQL("CREATE TABLE IF NOT EXISTS LocationMaster ( StateCode TEXT,StateName TEXT,DistrictCode TEXT, " +
                        "DistrictName TEXT, TalukaCode TEXT, TalukaName TEXT, TalukaNo TEXT, HashKey TEXT, " +
                        "Owner TEXT, Pincode TEXT " + " )");
            } catch (Exception e) {
                Logger.log(e);
            }

            /*create assay table */
            try {
                // AssayParamMaster, CategoryMaster, CAMaster and Instumenttype are created only
                // here, and no step method touches them. A file older than the version that
                // introduced any of them keeps whatever shape it already has.
                db.execSQL("CREATE TABLE IF NOT EXISTS AssayParamMaster ( InstanceId TEXT,Commodity TEXT,Params TEXT, " +
                        "ParamsTypes TEXT,ParamsRange TEXT )");
            }catch (Exception e){
                Logger.log(e);
            }

            /*create category table */
            try {
                // Lookup of code and name per InstanceId with no uniqueness rule, so loading the
                // same category twice leaves two rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS CategoryMaster ( InstanceId TEXT,CategoryCode TEXT,CategoryName TEXT )");
            }catch (Exception e){
                Logger.log(e);
            }

            /*create CAMaster table */
            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS CAMaster ( CAID TEXT,CAName TEXT )");
            }catch (Exception e){
                Logger.log(e);
            }

            /*create Instument table */
            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS Instumenttype ( InstumentCode TEXT,InstumentName TEXT )");
            }catch (Exception e){
                Logger.log(e);
            }

            /*create DispatchFromWH table */
            try {
                // Every column is TEXT, including the quantity and bag-count columns. Any numeric
                // ordering or summing of them relies on SQLite converting the strings at query
                // time.
                db.execSQL("CREATE TABLE IF NOT EXISTS DispatchFromWH ( DISPATCH_ID TEXT,RO_NO TEXT,CREATED_DATE TEXT, MODIFIED_DATE TEXT, " +
                        "COMM TEXT, INSTANCE_ID TEXT, WAREHOUSE_CODE TEXT, MarketCode TEXT, VEHICLE_NO TEXT, DISPACHTED_QTY TEXT, " +
                        "DISPATCHED_NO_BAGS TEXT, ACTUAL_QTY TEXT, ACTUAL_NO_BAGS TEXT, STTS TEXT, AssayParamKeys TEXT, AssayParamValues TEXT, RejectType TEXT, Remark TEXT " + " )");
            }catch (Exception e){
                Logger.log(e);
            }

            /*Rejection Master */
            try{
                // Two-column lookup with no key, so inserting the same code twice keeps both rows.
                // Readers that expect one row per code depend on the writer clearing the table
                // first.
                db.execSQL("CREATE TABLE IF NOT EXISTS RejectionMaster ( code TEXT, type TEXT " + " )");
            }catch (Exception e){
                Logger.log(e);
            }

            /*State details */
            try{
                // StateDetails and DistrictDetails both carry Owner, Count and HashKey as TEXT. No
                // step alters either table, so a column added here does not reach upgraded files.
                db.execSQL("CREATE TABLE IF NOT EXISTS StateDetails ( Owner TEXT,StateCode TEXT, StateName TEXT, " +
                        "Count TEXT,HashKey TEXT )");
            }catch (Exception e){
                Logger.log(e);
            }

            /*District details */
            try{
                // DistrictDetails keeps UOMKeys and UOMVals as two separate TEXT columns. Nothing
                // in the schema ties their contents together, so the writer decides how they
                // correspond.
                db.execSQL("CREATE TABLE IF NOT EXISTS DistrictDetails ( Owner TEXT,StateCode TEXT, StateName TEXT, " +
                        "DistCode TEXT, DistName TEXT, Count TEXT,HashKey TEXT,UOMKeys TEXT,UOMVals TEXT )");
            }catch (Exception e){
                Logger.log(e);
            }

            /*Rejection details */
            try{
                // Same shape as AssayingRejectionDetails below, except that one also has
                // AssayingRejectionID. SequenceNo is TEXT, so ordering by it sorts as strings,
                // which puts '10' before '9'.
                db.execSQL("CREATE TABLE IF NOT EXISTS RejectionDetails (DispatchID TEXT, LotID TEXT, " +
                        "NoOfBags TEXT, Quantity TEXT, RejectionType TEXT, Remark TEXT, SequenceNo TEXT, " +
                        "Status TEXT, CREATED_DATE TEXT, MODIFIED_DATE TEXT )");
            }catch (Exception e){
                Logger.log(e);
            }

            /*Lot rejection details */
            try{
                // Includes the seventeen columns step 3 adds (DocType through InstType), variety
                // from step 30, dispatchFrom from step 37 and prof_img_path from step 38. Here
                // variety sits before InstType, whereas on an upgraded file it comes after.
                db.execSQL("CREATE TABLE IF NOT EXISTS LotRejectionDetails (LotID TEXT, IdType TEXT, Id_Number TEXT, FarmerName TEXT, " +
                        "Commodity TEXT, BagType TEXT, RejectedBags TEXT, RejectdQty TEXT, Remark TEXT, RejectionDate TEXT, " +
                        "Status TEXT, CREATED_DATE TEXT, MODIFIED_DATE TEXT, isHashed BIT DEFAULT 0, FarmerId TEXT, SEASON_ID TEXT, " +
                        "DocType TEXT, DocNo TEXT, No_Bags TEXT, TotalQty TEXT, BillNo TEXT, Moisture TEXT, assayParamKeys TEXT, assayParamValues TEXT," +
                        " rate TEXT, price TEXT, commissionAgentID TEXT, farmerVillage TEXT, sixRNo TEXT," +
                        " checkNo TEXT, gateEntryNo TEXT, checkAmt TEXT, variety TEXT, InstType TEXT, dispatchFrom TEXT, prof_img_path TEXT)");
            }catch (Exception e){
                // As with the other guarded tables, a failure here is logged and the remaining
                // tables are still created.
                Logger.log(e);
            }

            /*Commodity Group details */
            try{
                // Step 5 creates the same two-column table. A file that went through that step and
                // a new file therefore share this shape.
                db.execSQL("CREATE TABLE IF NOT EXISTS CommodityGroup (COMMODITY_GROUP_CODE TEXT, PC TEXT )");
            }catch (Exception e){
                Logger.log(e);
            }

            // table for duplicate lots
            try{
                // Steps 30, 37, 38 and 43 add variety, dispatchFrom, profileImgPath and
                // is_auth_flag, and all four are present here. The camel-case dispatchFrom and
                // profileImgPath differ from LOT_MASTER's dispatch_from and profile_img_path, so
                // copying rows between the two tables has to map the names.
                db.execSQL("CREATE TABLE IF NOT EXISTS DUPLICATE_LOT_MASTER ( LOT_ID TEXT,ID_TYPE TEXT,ID_NO TEXT,COMM TEXT," +
                        "NO_BAGS TEXT,TOTAL_QTY INTEGER,BILL_NO TEXT,BAG_TYPE TEXT,FARMER_NAME TEXT,CREATED_DATE TEXT," +
                        "MODIFIED_DATE TEXT,STTS TEXT,AssayParamKeys TEXT,AssayParamValues TEXT,Rate TEXT,Price TEXT,IsDuplicate TEXT," +
                        " FARMER_REG_ID TEXT, MKT_CODE TEXT, isHashed BIT DEFAULT 0, variety TEXT, SEASON_ID TEXT, dispatchFrom TEXT, profileImgPath TEXT, is_auth_flag TEXT default 'N' )");
            }catch (Exception e){
                Logger.log(e);
            }

            /*Assaying Rejection Details */
            try{
                // Identical to RejectionDetails plus AssayingRejectionID as the last column.
                db.execSQL("CREATE TABLE IF NOT EXISTS AssayingRejectionDetails (DispatchID TEXT, LotID TEXT, " +
                        "NoOfBags TEXT, Quantity TEXT, RejectionType TEXT, Remark TEXT, SequenceNo TEXT, " +
                        "Status TEXT, CREATED_DATE TEXT, MODIFIED_DATE TEXT, AssayingRejectionID TEXT )");
            }catch (SQLException e){
                // Only android.database.SQLException and its subclasses are caught here, and the
                // trace goes to standard error instead of Logger. Any other runtime exception from
                // this statement would leave onCreate and roll back the whole creation.
                e.printStackTrace();
            }

            /*Bank IFSC Details */
            try{
                // Catches every Exception but prints the stack trace rather than calling
                // Logger.log, so this failure does not appear wherever Logger writes.
                db.execSQL("CREATE TABLE IF NOT EXISTS BankIFSCDetails (BankName TEXT, BranchCode TEXT, IFSCCode TEXT, UserID TEXT )");
            }catch (Exception e){
                e.printStackTrace();
            }

            // This statement and the three after it have no try of their own. An exception in any
            // of them leaves onCreate, SQLiteOpenHelper rolls back every table created so far, no
            // version is stored, and getInstance's getWritableDatabase call throws.
            db.execSQL("CREATE TABLE IF NOT EXISTS FarmerLandImageDetails (UserID TEXT, FarmerId TEXT, Commodity TEXT, " +
                    "SurvayNumber TEXT, LandState TEXT, LandDistrict TEXT, LandTaluka TEXT, SeasonId TEXT, DocumentImageType TEXT, " +
                    "LocalUrl TEXT, IdProofType TEXT, IdProofNo TEXT, CreatedDate TEXT, SerialNumber INTEGER, SyncStatus BIT DEFAULT 0, "
                    + "SentToServer BIT DEFAULT 0, isImageModified BIT DEFAULT 0 )");

            // Mirrors FarmerRegistration's person columns but has no PendingStatus,
            // isCompleteRegDone, newAadhaarEncrypt or newAadhaarHash. Copying a row across with
            // INSERT ... SELECT therefore has to list columns instead of using *.
            db.execSQL("CREATE TABLE IF NOT EXISTS FarmerPendingDetails ( UserID TEXT, FirstName TEXT, FatherName TEXT, MarketCode VARCHAR(6), " +
                    "MobileNumber VARCHAR(15), Age INTEGER, Gender VARCHAR(1), IdProofNumber TEXT, State TEXT, District TEXT, Taluka TEXT, " +
                    "village TEXT, Pincode VARCHAR(12), Address TEXT, SyncStatus BIT, IdType TEXT, IsManual TEXT, "+
                    "CategoryCode TEXT, CategoryName TEXT, LandArea TEXT, encryptedDocNo TEXT, isHashed BIT DEFAULT 0, creationMode TEXT, " +
                    "farmerRegistrationSequenceNo TEXT, isModified BIT DEFAULT 0, isImageModified BIT DEFAULT 0, isModifiedImageCaptured BIT DEFAULT 0, " +
                    "stateName TEXT, districtName TEXT, OldIdProofNumber TEXT, FarmerId TEXT, photoName TEXT, " +
                    "MODIFIED_DATE TEXT, CREATED_DATE TEXT, dateofbirth TEXT, rationNo TEXT, semi_mask_doc TEXT, panNo TEXT, prof_img_path TEXT, is_aadhaar_verified TEXT  default 'N'," +
                    " is_mobile_number_verified TEXT  default 'N', is_auth_flag TEXT  default 'N', is_auth_type TEXT )");


            // Same as FarmerBankDetails without PendingStatus and with is_auth_type, which step 42
            // adds to upgraded files. is_auth_flag defaults to 'N', as step 43 does.
            db.execSQL("CREATE TABLE IF NOT EXISTS BankPendingDetails ( UserID TEXT,MarketCode TEXT,IdProofNumber TEXT, " +
                    "IdProofType TEXT, AccountName TEXT, AccountNumber TEXT,IfscCode TEXT," +
                    "BankName TEXT, Branch TEXT,SyncStatus BIT, isHashed BIT DEFAULT 0, " +
                    "OldIdProofNumber TEXT, FarmerId TEXT, isIFSCValid BIT DEFAULT 0, isModified BIT DEFAULT 0, isModifiedImageCaptured BIT DEFAULT 0, " +
                    "isImageModified BIT DEFAULT 0, MODIFIED_DATE TEXT, CREATED_DATE TEXT, is_auth_type TEXT, is_auth_flag TEXT  default 'N' " + " )");

            // Holds the FarmerLandDetails land columns up to variety and SerialNumber. It lacks
            // PendingStatus, the village, khata and TOTAL_AREA columns, isCompleteRegDone,
            // prof_img_path and is_normal_land, which only the main land table has.
            db.execSQL("CREATE TABLE IF NOT EXISTS LandPendingDetails ( UserID TEXT,MarketCode TEXT,IdProofNumber TEXT, " +
                    "IdProofType TEXT, SurvayNumner TEXT, LandState TEXT, LandDistrict TEXT, LandTaluka TEXT, " +
                    "LandArea TEXT,LandType TEXT,OwnerName TEXT, OwnerIDType TEXT,OwnerIDNumber TEXT," +
                    "SyncStatus BIT, Commodity TEXT,ContactNo TEXT, ModifiedStatus BIT, isHashed BIT DEFAULT 0, OldIdProofNumber TEXT, FarmerId TEXT, " +
                    "IsForestLand BIT, ForestSerialNumber TEXT, ForestFileNumber TEXT, ForestPlotNumber TEXT, SeasonId TEXT, " +
                    "IS_IMAGE_PRESENT BIT DEFAULT 0, IS_SYNCED_MODIFIED BIT DEFAULT 0, isImageModified BIT DEFAULT 0, isModifiedImageCaptured BIT DEFAULT 0, e_crop BIT DEFAULT 0, e_crop_normal_land BIT DEFAULT 0, " +
                    "is_image_madnetory_flag BIT DEFAULT 0, CREATED_DATE TEXT, MODIFIED_DATE TEXT, variety TEXT, SerialNumber INTEGER  )");

            // UOM Conversion table
            try {
                // CONVERSION_FACTOR is TEXT, so the factor is read back as a string and must be
                // parsed before use. IS_ACTIVE defaults to 0 for rows inserted without it. Step 7
                // uses the same definition.
                db.execSQL("CREATE TABLE IF NOT EXISTS UOMConversionDetails ( UNIT_FROM TEXT,UNIT_TO TEXT,CONVERSION_FACTOR TEXT, IS_ACTIVE BIT DEFAULT 0 )");
            } catch (Exception e) {
                Logger.log(e);
            }

            // Warehouse Master table
            try {
                // Same columns and defaults that step 8 creates. IS_ACTIVE is 0 unless the writer
                // sets it.
                db.execSQL("CREATE TABLE IF NOT EXISTS WarehouseMaster ( Owner TEXT,StateCode TEXT,StateName TEXT, DistCode TEXT," +
                        "DistName TEXT, WH_CODE TEXT,WH_NAME TEXT, HashKey TEXT, IS_ACTIVE BIT DEFAULT 0 )");
            } catch (Exception e) {
                Logger.log(e);
            }

            /*Land Start and End date table*/
            try{
                // SEASON_ID is last here. On files upgraded from below 9, step 9 creates the table
                // without it and step 18 appends it, so the column order comes out the same.
                db.execSQL("CREATE TABLE IF NOT EXISTS LandRegistrationDates ( UserID TEXT,COMM_GRP_CODE TEXT,LAND_START_DATE TEXT, LAND_END_DATE TEXT," +
                           "LAND_MODIFIED_DATE TEXT, LOT_START_DATE TEXT,LOT_END_DATE TEXT, SEASON_ID TEXT  )");
            }catch (Exception e){
                Logger.log(e);
            }

            try{
                // The last five columns, dispatchQty through expCmrDate, are the ones step 36
                // appends, in the same order, to the sixteen-column table step 11 creates.
                // Upgraded and new files therefore share one layout for RODetails.
                db.execSQL("CREATE TABLE IF NOT EXISTS RODetails ( RID TEXT,RONO TEXT,Commodity TEXT, ROQty TEXT," +
                        "MillId TEXT,CreatedDate TEXT,ModifiedDate TEXT,Status TEXT, PC TEXT, MillName TEXT, " +
                        "ReqQty TEXT, Agency TEXT, WHCode TEXT, WHName TEXT, DestinationType TEXT, SeasonId TEXT, " +
                        "dispatchQty TEXT, dispatchTypeAdvance TEXT, releasedQty TEXT, finalDoQty TEXT, expCmrDate TEXT  )");
            }catch (Exception e){
                Logger.log(e);
            }

            /*Farmer Lands Yield details*/
            try{
                // The two yield tables here have identical columns and defaults, matching step 12.
                // The four flags (isHashed, IsModified, IsImageCaptured and IsSynced) all start at
                // 0.
                db.execSQL("CREATE TABLE IF NOT EXISTS FarmerLandYieldDetails ( FarmerTacId TEXT,IdType TEXT,IdNumber TEXT," +
                        " YieldLimit TEXT,Commodity TEXT,CreatedDate TEXT,ModifiedDate TEXT,SeasonId TEXT, isHashed BIT DEFAULT 0, IsModified BIT DEFAULT 0, IsImageCaptured BIT DEFAULT 0, IsSynced BIT DEFAULT 0  )");
            }catch (Exception e){
                Logger.log(e);
            }

            /*Pending Farmer Lands Yield details*/
            try{
                // Same definition as FarmerLandYieldDetails, so a row can be moved between the two
                // with a plain column-for-column copy.
                db.execSQL("CREATE TABLE IF NOT EXISTS FarmerPendingLandYieldDetails ( FarmerTacId TEXT,IdType TEXT,IdNumber TEXT," +
                        " YieldLimit TEXT,Commodity TEXT,CreatedDate TEXT,ModifiedDate TEXT,SeasonId TEXT, isHashed BIT DEFAULT 0, IsModified BIT DEFAULT 0, IsImageCaptured BIT DEFAULT 0, IsSynced BIT DEFAULT 0  )");
            }catch (Exception e){
                Logger.log(e);
            }

            /*Mill Warehouse Table Detail */
            try{
                // Fourteen columns here. On an upgraded file, step 15 creates four, step 16 adds
                // warehouse_name, step 17 adds seven and step 25 adds mill_name and
                // DISPATCH_to_Mill_warehouse, also fourteen. Because they are appended in a
                // different order, SELECT * or index-based reads differ between a new and an
                // upgraded file, while reads by name agree.
                db.execSQL("CREATE TABLE IF NOT EXISTS MillWarehouseDetail ( user_id TEXT,market TEXT," +
                        "mill_code TEXT, warehouse_code TEXT, warehouse_name TEXT, APMC TEXT, " +
                        "APMC_DistrictCode TEXT, APMC_DistrictName TEXT, APMC_LOCATION TEXT, WarehouseDistrictCode TEXT, mill_name TEXT, " +
                        "WarehouseDistrictName TEXT, DISPATCH_to_Mill_warehouse TEXT, WarehouseLocation TEXT  )");
            }catch (Exception e){
                Logger.log(e);
            }

            /*District Mandal Code Table*/
            try{
                // Same as step 16, and like it this catch takes only SQLException and prints the
                // stack trace.
                db.execSQL("CREATE TABLE IF NOT EXISTS DistrictMandal ( district_code TEXT," +
                        "district_name TEXT,mandal_code TEXT,mandal_name TEXT )");
            }catch (SQLException e){
                e.printStackTrace();
            }

            // table for lotwise dispatch
            try{
                // Same definition that step 17 creates. It holds a subset of DISPATCH_MASTER's
                // quantity and assay columns, plus PackType and LotID for per-lot rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS LOTWISE_DISPATCH_MASTER ( DID TEXT,DONO TEXT," +
                        "STATE_CODE TEXT,DISTRICT_CODE TEXT,DISPATCHED_NO_BAGS INTEGER, " +
                        "DISPATCHED_QTY TEXT,DO_NO_BAGS INTEGER,DO_QTY TEXT, CREATED_DATE TEXT,MODIFIED_DATE TEXT,ACCEPTED_MOIST TEXT, " +
                        "ASSAY_ACCEPTED_QTY TEXT, ASSAY_ACCEPTED_NO_BAGS TEXT, " +
                        "ASSAY_REJECTED_QTY TEXT, ASSAY_REJECTED_NO_BAGS TEXT, REJECTED_NO_BAGS TEXT,REJECTED_QTY TEXT, " +
                        "COMMODITY TEXT, AssayParamKeys TEXT, AssayParamValues TEXT, SEASON TEXT, PackType TEXT, LotID TEXT  )");
            }catch (Exception e){
                Logger.log(e);
            }

            try{
                // Every column is TEXT, including the cumulative quantity and bag totals.
                // Arithmetic on them depends on SQLite's text-to-number conversion.
                db.execSQL("CREATE TABLE IF NOT EXISTS LOTWISE_DISPATCH_SUMMARY ( CREATED_DATE TEXT,COMMODITY TEXT,SEASON TEXT,STATE TEXT," +
                        "MARKET TEXT,LOTID TEXT,TRACKINGTXNID TEXT,LOTAVAILQTY TEXT,LOTRELEASEDQTY TEXT,CUMULATIVELOTQTY TEXT,CUMULATIVEREVERSEQTY TEXT," +
                        "CUMULATIVEDISPATCHQTY TEXT,CUMULATIVEBAG TEXT,CUMULATIVEDISPATCHBAG TEXT,CREATEDBY TEXT,MODIFIEDBY TEXT,MODIFIEDDATE TEXT )");
            }catch (Exception e){
                Logger.log(e);
            }

            /*Lot for lotwise dspatch*/
            try{
                // Same thirteen columns that step 17 creates, so new and upgraded files share this
                // layout.
                db.execSQL("CREATE TABLE IF NOT EXISTS LotsForLotwiseDispatch ( STATECODE TEXT,MARKET TEXT,COMMODITY TEXT, " +
                        "SEASONID TEXT, LOTID TEXT, LOTQTY TEXT, LOTAVAILQTY TEXT, " +
                        "NOFBAGS TEXT, SYNCDATE TEXT, FARMERNAME TEXT, BILLNUMBER TEXT, LOTPRICE TEXT, FARMERTAC TEXT  )");
            }catch (Exception e){
                Logger.log(e);
            }

            /*BQFT*/
            try{
                // Step 17 creates only Commodity, SeasonId, HSNNumber and MULTiFactor, and step 22
                // then appends adharPaymentFlag, gunny_bag_weight and state. On an upgraded file
                // MULTiFactor is therefore the fourth column rather than the last.
                db.execSQL("CREATE TABLE IF NOT EXISTS BQFTAble ( Commodity TEXT,SeasonId TEXT,HSNNumber TEXT," +
                        "adharPaymentFlag BIT DEFAULT 0, gunny_bag_weight TEXT,state TEXT,MULTiFactor TEXT  )");
            }catch (Exception e){
                Logger.log(e);
            }

            /* ecrop details table */
            try {
                // lot_collection is fifth here. Step 18 creates the table without it, and step 20
                // appends it after e_crop_normal_land.
                db.execSQL("CREATE TABLE IF NOT EXISTS ECROP_Details ( season_id TEXT,market TEXT," +
                        "center_commodity_group_code TEXT,bs TEXT,lot_collection BIT DEFAULT 0, e_crop BIT DEFAULT 0, e_crop_normal_land BIT DEFAULT 0  )");
            } catch (Exception e) {
                Logger.log(e);
            }

            //unified commodity master
            try{
                // Same as step 19. commodity_is_mock is TEXT, so its value is whatever string the
                // writer stores.
                db.execSQL("CREATE TABLE IF NOT EXISTS Unified_Commodity ( commodity_code TEXT,commodity_group_code TEXT,commodity_is_mock TEXT )");
            }catch (Exception e){
                Logger.log(e);
            }

            try{
                // Same definition step 20 creates, a plain type-to-values pair with no key.
                db.execSQL("CREATE TABLE IF NOT EXISTS VehicleDetails (VehicleType TEXT, VehicleTypeValues TEXT )");
            }catch (Exception e){
                Logger.log(e);
            }

            try{
                // Farmer_no_of_bags sits before Lot_created_date here. Step 20 creates the table
                // ending at Lot_created_date, and step 23 appends Farmer_no_of_bags after it, so
                // the last two positions are swapped on upgraded files.
                db.execSQL("CREATE TABLE IF NOT EXISTS NewLotCollectionDetails ( lot_ref_no TEXT,farmer_name TEXT," +
                        "DOC_Type TEXT,Remarks TEXT,LotRejectedQty TEXT,LtRejectedNOB TEXT,LotPrice TEXT,LotTradeValue TEXT,AssayKeys TEXT,AssayValues TEXT," +
                        "AssayingStatus TEXT,AssayingCreatedBy TEXT,AssayingCreatedDate TEXT,AssayingRemark TEXT," +
                        "AssayingApprovalStatus TEXT,AssayingApprovalCreatedBy TEXT,AssayingApprovalCreatedDate TEXT,AssayingApprovalRemark TEXT," +
                        "WeighingStatus TEXT,WeighingCreatedBy TEXT,WEIGHINGCreatedDate TEXT,adhar_no TEXT,farmer_tac_id TEXT,LotId TEXT,commodity_code TEXT," +
                        "season_id TEXT,vehicle_type TEXT,vehicle_number TEXT,pack_type TEXT,no_of_bags TEXT,gross_quantity TEXT,status TEXT," +
                        "StateCode TEXT,Market TEXT,ActualQuantity TEXT,lot_NOB TEXT,Lot_Created_By TEXT,Lot_Modified_by TEXT,Lot_Modified_date TEXT," +
                        "ManualBillNumber TEXT,Farmer_no_of_bags TEXT,Lot_created_date TEXT )");
            }catch (Exception e){
                Logger.log(e);
            }

            /*mcm lot table details table*/
            try {
                // Twelve columns. Step 20 creates seven, and steps 23, 39, 41 and 42 append
                // lot_no_of_bag_flag, is_aadhar_ver_req, is_gdreq, is_qrreq and is_qrman. Here
                // lot_no_of_bag_flag comes before lot_lvl_workflow, whereas on an upgraded file it
                // follows it.
                db.execSQL("CREATE TABLE IF NOT EXISTS MCMLotDetails ( season TEXT,market TEXT,basis TEXT," +
                        "commodity_code TEXT,commodity_group_code TEXT,lot_market_tolerance_limit TEXT," +
                        "lot_no_of_bag_flag TEXT,lot_lvl_workflow BIT DEFAULT 0, is_aadhar_ver_req TEXT, is_gdreq TEXT, is_qrreq TEXT, is_qrman TEXT )");
            } catch (Exception e) {
                Logger.log(e);
            }

            try{
                // Same definition as step 26.
                db.execSQL("CREATE TABLE IF NOT EXISTS FarmerRegDropDownMstr ( dropdown_type_code TEXT,dropdown_type_name TEXT )");
            }catch (Exception e){
                Logger.log(e);
            }

            try{
                // Same definition as step 28. StatusValue, StatusName and StatusType are all TEXT,
                // with no key.
                db.execSQL("CREATE TABLE IF NOT EXISTS StatusMaster ( StatusValue TEXT,StatusName TEXT,StatusType TEXT )");
            }catch (Exception e){
                Logger.log(e);
            }

            //Scheduling Table
            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS SchedulingDetails ( FarmerTacId TEXT,FarmerName TEXT,CommodityCode TEXT," +
                        "SeasonId TEXT,SchedulingCenterCode TEXT,ScheduledDate TEXT,ScheduledStatus TEXT )");
                // Logged whenever execSQL returns, including when the table already existed and IF
                // NOT EXISTS made the statement a no-op. The message therefore does not prove that
                // a table was newly made.
                Logger.log("Created");
            } catch (Exception e) {
                Logger.log(e);
            }

            //Gunny bag master table
            try {
                // GunnyBagMaster and VarietyMaster below are also created by step 29 with the same
                // columns, and each logs the same message on success.
                db.execSQL("CREATE TABLE IF NOT EXISTS GunnyBagMaster ( BagType TEXT,BagCode TEXT )");
                Logger.log("Created");
            } catch (Exception e) {
                Logger.log(e);
            }

            //Variety master table
            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS VarietyMaster ( CommodityGroupCode TEXT,VarietyName TEXT,VarietyCode TEXT )");
                Logger.log("Created");
            } catch (Exception e) {
                Logger.log(e);
            }


            //QR Code details
            try {
                // Steps 30 and 31 issue this same definition. is_sync and status have no default,
                // so rows inserted without them hold NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS QRCodeDetails ( commodity TEXT,lot_ref_no TEXT,market TEXT,qr_string TEXT," +
                        "farmer_tac TEXT,is_sync TEXT,status TEXT,remark TEXT,qrDate TEXT,serialNo TEXT,noOfBags TEXT,createdBy TEXT,qrType TEXT,season TEXT )");
            } catch (Exception e) {
                Logger.log(e);
            }

            //Dispatch params
            try {
                // Same nine TEXT columns that step 36 creates. HOLIDAY here is a column of this
                // table, separate from the HolidayMaster table created below.
                db.execSQL("CREATE TABLE IF NOT EXISTS DispatchParams ( SCODE TEXT,COMCODE TEXT,SNID TEXT," +
                        "GUNBAGRATIO TEXT,LIFTPROD TEXT,CMRDEPOPROD TEXT,EXPCMRRATIO TEXT,GUNBAGDEPOPROD TEXT,HOLIDAY TEXT )");
            } catch (Exception e) {
                Logger.log(e);
            }

            //Market Warehouse Mapping
            try {
                // Step 36 creates this table and GodownMillMap only inside its shared try, after
                // six ALTER statements. On upgraded files, whether they exist depends on that try
                // reaching them.
                db.execSQL("CREATE TABLE IF NOT EXISTS MarketWarehouseMap ( marketCode TEXT,marketName TEXT,warehouseCode TEXT,warehouseName TEXT,distance TEXT  )");
            } catch (Exception e) {
                Logger.log(e);
            }

            //Godown Mill Mapping
            try {
                // distance is TEXT in both mapping tables, so distances are stored as strings.
                db.execSQL("CREATE TABLE IF NOT EXISTS GodownMillMap ( marketGodownCode TEXT,millCode TEXT,distance TEXT )");
            } catch (Exception e) {
                Logger.log(e);
            }

            // Same two columns as step 36, with no key, so a date listed twice gives two rows.
            try {
                //Holiday Master
                db.execSQL("CREATE TABLE IF NOT EXISTS HolidayMaster ( DATE TEXT ,DESC TEXT ) ");
            } catch (Exception e) {
                Logger.log(e);
            }

            // SEASON_ID is present from the start here. Step 36 creates the table with only
            // MARKET_CODE and MARKET_DESC, and step 38 appends SEASON_ID.
            try {
                //Center Godown Master
                db.execSQL("CREATE TABLE IF NOT EXISTS CenterGodownMaster ( MARKET_CODE TEXT, MARKET_DESC TEXT, SEASON_ID TEXT )");
            } catch (Exception e) {
                Logger.log(e);
            }

            // Same definition as step 40, one row per scanned code. bag_scanned_on is TEXT, so any
            // time stored there is a string.
            try {
                //QR Bag Table
                db.execSQL("CREATE TABLE IF NOT EXISTS LotQRCodeDetails ( lot_ref_no TEXT,dispatch_id TEXT,qr_code TEXT," +
                        "farmer_id TEXT,bag_scanned_on TEXT,userId TEXT )");
            } catch (Exception e) {
                Logger.log(e);
            }
        }

    /**
     * Called from getWritableDatabase when the stored version is below the constructor's 44,
     * inside a transaction that SQLiteOpenHelper commits before storing the new version. An
     * exception escaping from here rolls back the whole upgrade. The switch runs on newVersion,
     * the constructor's value, not on oldVersion. If no case matches, nothing runs and the new
     * version is still stored.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        // Steps 2 to 15 and 18 to 29 test oldVersion themselves. The others rely on IF NOT EXISTS,
        // or on a caught exception when a column already exists. Calling a step on a file already
        // past it therefore either does nothing or logs failed statements.
        switch (newVersion) {
            // Cases 2 to 36 are cumulative: case N calls every step from 2 up to N in ascending
            // order. For example, case 5 with oldVersion 3 skips steps 2 and 3 by their guards and
            // applies steps 4 and 5. The ascending order matters because later steps alter tables
            // that earlier steps create.
            case 2:
                UpdateTableForVersion2(database, oldVersion);
                break;
            // Case 3 runs step 2 before step 3. Each later case adds its own step at the end of
            // the same list.
            case 3:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                break;
            case 4:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                break;
            case 5:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                break;
            case 6:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                break;
            case 7:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                break;
            case 8:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                break;
            case 9:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                break;
            case 10:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                UpdateTableForVersion10(database, oldVersion);
                break;
            case 11:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                UpdateTableForVersion10(database, oldVersion);
                UpdateTableForVersion11(database, oldVersion);
                break;
            case 12:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                UpdateTableForVersion10(database, oldVersion);
                UpdateTableForVersion11(database, oldVersion);
                UpdateTableForVersion12(database, oldVersion);
                break;
            case 13:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                UpdateTableForVersion10(database, oldVersion);
                UpdateTableForVersion11(database, oldVersion);
                UpdateTableForVersion12(database, oldVersion);
                UpdateTableForVersion13(database, oldVersion);
                break;
            case 14:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                UpdateTableForVersion10(database, oldVersion);
                UpdateTableForVersion11(database, oldVersion);
                UpdateTableForVersion12(database, oldVersion);
                UpdateTableForVersion13(database, oldVersion);
                UpdateTableForVersion14(database, oldVersion);
                break;
            case 15:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                UpdateTableForVersion10(database, oldVersion);
                UpdateTableForVersion11(database, oldVersion);
                UpdateTableForVersion12(database, oldVersion);
                UpdateTableForVersion13(database, oldVersion);
                UpdateTableForVersion14(database, oldVersion);
                UpdateTableForVersion15(database, oldVersion);
                break;
            // From this case on, steps 16 and 17 appear, and they carry no oldVersion test. They
            // run even for a file already at 16 or 17, where their CREATEs do nothing and their
            // ALTERs fail on existing columns and are logged.
            case 16:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                UpdateTableForVersion10(database, oldVersion);
                UpdateTableForVersion11(database, oldVersion);
                UpdateTableForVersion12(database, oldVersion);
                UpdateTableForVersion13(database, oldVersion);
                UpdateTableForVersion14(database, oldVersion);
                UpdateTableForVersion15(database, oldVersion);
                UpdateTableForVersion16(database, oldVersion);
                break;
            case 17:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                UpdateTableForVersion10(database, oldVersion);
                UpdateTableForVersion11(database, oldVersion);
                UpdateTableForVersion12(database, oldVersion);
                UpdateTableForVersion13(database, oldVersion);
                UpdateTableForVersion14(database, oldVersion);
                UpdateTableForVersion15(database, oldVersion);
                UpdateTableForVersion16(database, oldVersion);
                UpdateTableForVersion17(database, oldVersion);
                break;
            case 18:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                UpdateTableForVersion10(database, oldVersion);
                UpdateTableForVersion11(database, oldVersion);
                UpdateTableForVersion12(database, oldVersion);
                UpdateTableForVersion13(database, oldVersion);
                UpdateTableForVersion14(database, oldVersion);
                UpdateTableForVersion15(database, oldVersion);
                UpdateTableForVersion16(database, oldVersion);
                UpdateTableForVersion17(database, oldVersion);
                UpdateTableForVersion18(database, oldVersion);
                break;
            case 19:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                UpdateTableForVersion10(database, oldVersion);
                UpdateTableForVersion11(database, oldVersion);
                UpdateTableForVersion12(database, oldVersion);
                UpdateTableForVersion13(database, oldVersion);
                UpdateTableForVersion14(database, oldVersion);
                UpdateTableForVersion15(database, oldVersion);
                UpdateTableForVersion16(database, oldVersion);
                UpdateTableForVersion17(database, oldVersion);
                UpdateTableForVersion18(database, oldVersion);
                UpdateTableForVersion19(database, oldVersion);
                break;
            case 20:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                UpdateTableForVersion10(database, oldVersion);
                UpdateTableForVersion11(database, oldVersion);
                UpdateTableForVersion12(database, oldVersion);
                UpdateTableForVersion13(database, oldVersion);
                UpdateTableForVersion14(database, oldVersion);
                UpdateTableForVersion15(database, oldVersion);
                UpdateTableForVersion16(database, oldVersion);
                UpdateTableForVersion17(database, oldVersion);
                UpdateTableForVersion18(database, oldVersion);
                UpdateTableForVersion19(database, oldVersion);
                UpdateTableForVersion20(database, oldVersion);
                break;
            case 21:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                UpdateTableForVersion10(database, oldVersion);
                UpdateTableForVersion11(database, oldVersion);
                UpdateTableForVersion12(database, oldVersion);
                UpdateTableForVersion13(database, oldVersion);
                UpdateTableForVersion14(database, oldVersion);
                UpdateTableForVersion15(database, oldVersion);
                UpdateTableForVersion16(database, oldVersion);
                UpdateTableForVersion17(database, oldVersion);
                UpdateTableForVersion18(database, oldVersion);
                UpdateTableForVersion19(database, oldVersion);
                UpdateTableForVersion20(database, oldVersion);
                UpdateTableForVersion21(database, oldVersion);
                break;
            case 22:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                UpdateTableForVersion10(database, oldVersion);
                UpdateTableForVersion11(database, oldVersion);
                UpdateTableForVersion12(database, oldVersion);
                UpdateTableForVersion13(database, oldVersion);
                UpdateTableForVersion14(database, oldVersion);
                UpdateTableForVersion15(database, oldVersion);
                UpdateTableForVersion16(database, oldVersion);
                UpdateTableForVersion17(database, oldVersion);
                UpdateTableForVersion18(database, oldVersion);
                UpdateTableForVersion19(database, oldVersion);
                UpdateTableForVersion20(database, oldVersion);
                UpdateTableForVersion21(database, oldVersion);
                UpdateTableForVersion22(database, oldVersion);
                break;
            case 23:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                UpdateTableForVersion10(database, oldVersion);
                UpdateTableForVersion11(database, oldVersion);
                UpdateTableForVersion12(database, oldVersion);
                UpdateTableForVersion13(database, oldVersion);
                UpdateTableForVersion14(database, oldVersion);
                UpdateTableForVersion15(database, oldVersion);
                UpdateTableForVersion16(database, oldVersion);
                UpdateTableForVersion17(database, oldVersion);
                UpdateTableForVersion18(database, oldVersion);
                UpdateTableForVersion19(database, oldVersion);
                UpdateTableForVersion20(database, oldVersion);
                UpdateTableForVersion21(database, oldVersion);
                UpdateTableForVersion22(database, oldVersion);
                UpdateTableForVersion23(database, oldVersion);
                break;
            case 24:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                UpdateTableForVersion10(database, oldVersion);
                UpdateTableForVersion11(database, oldVersion);
                UpdateTableForVersion12(database, oldVersion);
                UpdateTableForVersion13(database, oldVersion);
                UpdateTableForVersion14(database, oldVersion);
                UpdateTableForVersion15(database, oldVersion);
                UpdateTableForVersion16(database, oldVersion);
                UpdateTableForVersion17(database, oldVersion);
                UpdateTableForVersion18(database, oldVersion);
                UpdateTableForVersion19(database, oldVersion);
                UpdateTableForVersion20(database, oldVersion);
                UpdateTableForVersion21(database, oldVersion);
                UpdateTableForVersion22(database, oldVersion);
                UpdateTableForVersion23(database, oldVersion);
                UpdateTableForVersion24(database, oldVersion);
                break;
            case 25:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                UpdateTableForVersion10(database, oldVersion);
                UpdateTableForVersion11(database, oldVersion);
                UpdateTableForVersion12(database, oldVersion);
                UpdateTableForVersion13(database, oldVersion);
                UpdateTableForVersion14(database, oldVersion);
                UpdateTableForVersion15(database, oldVersion);
                UpdateTableForVersion16(database, oldVersion);
                UpdateTableForVersion17(database, oldVersion);
                UpdateTableForVersion18(database, oldVersion);
                UpdateTableForVersion19(database, oldVersion);
                UpdateTableForVersion20(database, oldVersion);
                UpdateTableForVersion21(database, oldVersion);
                UpdateTableForVersion22(database, oldVersion);
                UpdateTableForVersion23(database, oldVersion);
                UpdateTableForVersion24(database, oldVersion);
                UpdateTableForVersion25(database, oldVersion);
                break;
            case 26:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                UpdateTableForVersion10(database, oldVersion);
                UpdateTableForVersion11(database, oldVersion);
                UpdateTableForVersion12(database, oldVersion);
                UpdateTableForVersion13(database, oldVersion);
                UpdateTableForVersion14(database, oldVersion);
                UpdateTableForVersion15(database, oldVersion);
                UpdateTableForVersion16(database, oldVersion);
                UpdateTableForVersion17(database, oldVersion);
                UpdateTableForVersion18(database, oldVersion);
                UpdateTableForVersion19(database, oldVersion);
                UpdateTableForVersion20(database, oldVersion);
                UpdateTableForVersion21(database, oldVersion);
                UpdateTableForVersion22(database, oldVersion);
                UpdateTableForVersion23(database, oldVersion);
                UpdateTableForVersion24(database, oldVersion);
                UpdateTableForVersion25(database, oldVersion);
                UpdateTableForVersion26(database, oldVersion);
                break;
            case 27:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                UpdateTableForVersion10(database, oldVersion);
                UpdateTableForVersion11(database, oldVersion);
                UpdateTableForVersion12(database, oldVersion);
                UpdateTableForVersion13(database, oldVersion);
                UpdateTableForVersion14(database, oldVersion);
                UpdateTableForVersion15(database, oldVersion);
                UpdateTableForVersion16(database, oldVersion);
                UpdateTableForVersion17(database, oldVersion);
                UpdateTableForVersion18(database, oldVersion);
                UpdateTableForVersion19(database, oldVersion);
                UpdateTableForVersion20(database, oldVersion);
                UpdateTableForVersion21(database, oldVersion);
                UpdateTableForVersion22(database, oldVersion);
                UpdateTableForVersion23(database, oldVersion);
                UpdateTableForVersion24(database, oldVersion);
                UpdateTableForVersion25(database, oldVersion);
                UpdateTableForVersion26(database, oldVersion);
                UpdateTableForVersion27(database, oldVersion);
                break;
            case 28:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                UpdateTableForVersion10(database, oldVersion);
                UpdateTableForVersion11(database, oldVersion);
                UpdateTableForVersion12(database, oldVersion);
                UpdateTableForVersion13(database, oldVersion);
                UpdateTableForVersion14(database, oldVersion);
                UpdateTableForVersion15(database, oldVersion);
                UpdateTableForVersion16(database, oldVersion);
                UpdateTableForVersion17(database, oldVersion);
                UpdateTableForVersion18(database, oldVersion);
                UpdateTableForVersion19(database, oldVersion);
                UpdateTableForVersion20(database, oldVersion);
                UpdateTableForVersion21(database, oldVersion);
                UpdateTableForVersion22(database, oldVersion);
                UpdateTableForVersion23(database, oldVersion);
                UpdateTableForVersion24(database, oldVersion);
                UpdateTableForVersion25(database, oldVersion);
                UpdateTableForVersion26(database, oldVersion);
                UpdateTableForVersion27(database, oldVersion);
                UpdateTableForVersion28(database, oldVersion);
                break;
            case 29:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                UpdateTableForVersion10(database, oldVersion);
                UpdateTableForVersion11(database, oldVersion);
                UpdateTableForVersion12(database, oldVersion);
                UpdateTableForVersion13(database, oldVersion);
                UpdateTableForVersion14(database, oldVersion);
                UpdateTableForVersion15(database, oldVersion);
                UpdateTableForVersion16(database, oldVersion);
                UpdateTableForVersion17(database, oldVersion);
                UpdateTableForVersion18(database, oldVersion);
                UpdateTableForVersion19(database, oldVersion);
                UpdateTableForVersion20(database, oldVersion);
                UpdateTableForVersion21(database, oldVersion);
                UpdateTableForVersion22(database, oldVersion);
                UpdateTableForVersion23(database, oldVersion);
                UpdateTableForVersion24(database, oldVersion);
                UpdateTableForVersion25(database, oldVersion);
                UpdateTableForVersion26(database, oldVersion);
                UpdateTableForVersion27(database, oldVersion);
                UpdateTableForVersion28(database, oldVersion);
                UpdateTableForVersion29(database, oldVersion);
                break;
            // Step 30 and every step after it have no oldVersion test of their own. In these
            // cumulative cases they run for any oldVersion, relying on per-statement catches when
            // the changes are already present.
            case 30:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                UpdateTableForVersion10(database, oldVersion);
                UpdateTableForVersion11(database, oldVersion);
                UpdateTableForVersion12(database, oldVersion);
                UpdateTableForVersion13(database, oldVersion);
                UpdateTableForVersion14(database, oldVersion);
                UpdateTableForVersion15(database, oldVersion);
                UpdateTableForVersion16(database, oldVersion);
                UpdateTableForVersion17(database, oldVersion);
                UpdateTableForVersion18(database, oldVersion);
                UpdateTableForVersion19(database, oldVersion);
                UpdateTableForVersion20(database, oldVersion);
                UpdateTableForVersion21(database, oldVersion);
                UpdateTableForVersion22(database, oldVersion);
                UpdateTableForVersion23(database, oldVersion);
                UpdateTableForVersion24(database, oldVersion);
                UpdateTableForVersion25(database, oldVersion);
                UpdateTableForVersion26(database, oldVersion);
                UpdateTableForVersion27(database, oldVersion);
                UpdateTableForVersion28(database, oldVersion);
                UpdateTableForVersion29(database, oldVersion);
                UpdateTableForVersion30(database, oldVersion);
                break;
            // Step 31 repeats step 30's statements. Running both in one upgrade is tolerated
            // because every repeated ALTER fails on the existing column inside its own try, and
            // the CREATE is IF NOT EXISTS.
            case 31:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                UpdateTableForVersion10(database, oldVersion);
                UpdateTableForVersion11(database, oldVersion);
                UpdateTableForVersion12(database, oldVersion);
                UpdateTableForVersion13(database, oldVersion);
                UpdateTableForVersion14(database, oldVersion);
                UpdateTableForVersion15(database, oldVersion);
                UpdateTableForVersion16(database, oldVersion);
                UpdateTableForVersion17(database, oldVersion);
                UpdateTableForVersion18(database, oldVersion);
                UpdateTableForVersion19(database, oldVersion);
                UpdateTableForVersion20(database, oldVersion);
                UpdateTableForVersion21(database, oldVersion);
                UpdateTableForVersion22(database, oldVersion);
                UpdateTableForVersion23(database, oldVersion);
                UpdateTableForVersion24(database, oldVersion);
                UpdateTableForVersion25(database, oldVersion);
                UpdateTableForVersion26(database, oldVersion);
                UpdateTableForVersion27(database, oldVersion);
                UpdateTableForVersion28(database, oldVersion);
                UpdateTableForVersion29(database, oldVersion);
                UpdateTableForVersion30(database, oldVersion);
                UpdateTableForVersion31(database, oldVersion);
                break;
            case 32:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                UpdateTableForVersion10(database, oldVersion);
                UpdateTableForVersion11(database, oldVersion);
                UpdateTableForVersion12(database, oldVersion);
                UpdateTableForVersion13(database, oldVersion);
                UpdateTableForVersion14(database, oldVersion);
                UpdateTableForVersion15(database, oldVersion);
                UpdateTableForVersion16(database, oldVersion);
                UpdateTableForVersion17(database, oldVersion);
                UpdateTableForVersion18(database, oldVersion);
                UpdateTableForVersion19(database, oldVersion);
                UpdateTableForVersion20(database, oldVersion);
                UpdateTableForVersion21(database, oldVersion);
                UpdateTableForVersion22(database, oldVersion);
                UpdateTableForVersion23(database, oldVersion);
                UpdateTableForVersion24(database, oldVersion);
                UpdateTableForVersion25(database, oldVersion);
                UpdateTableForVersion26(database, oldVersion);
                UpdateTableForVersion27(database, oldVersion);
                UpdateTableForVersion28(database, oldVersion);
                UpdateTableForVersion29(database, oldVersion);
                UpdateTableForVersion30(database, oldVersion);
                UpdateTableForVersion31(database, oldVersion);
                UpdateTableForVersion32(database, oldVersion);
                break;
            case 33:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                UpdateTableForVersion10(database, oldVersion);
                UpdateTableForVersion11(database, oldVersion);
                UpdateTableForVersion12(database, oldVersion);
                UpdateTableForVersion13(database, oldVersion);
                UpdateTableForVersion14(database, oldVersion);
                UpdateTableForVersion15(database, oldVersion);
                UpdateTableForVersion16(database, oldVersion);
                UpdateTableForVersion17(database, oldVersion);
                UpdateTableForVersion18(database, oldVersion);
                UpdateTableForVersion19(database, oldVersion);
                UpdateTableForVersion20(database, oldVersion);
                UpdateTableForVersion21(database, oldVersion);
                UpdateTableForVersion22(database, oldVersion);
                UpdateTableForVersion23(database, oldVersion);
                UpdateTableForVersion24(database, oldVersion);
                UpdateTableForVersion25(database, oldVersion);
                UpdateTableForVersion26(database, oldVersion);
                UpdateTableForVersion27(database, oldVersion);
                UpdateTableForVersion28(database, oldVersion);
                UpdateTableForVersion29(database, oldVersion);
                UpdateTableForVersion30(database, oldVersion);
                UpdateTableForVersion31(database, oldVersion);
                UpdateTableForVersion32(database, oldVersion);
                UpdateTableForVersion33(database, oldVersion);
                break;
            case 34:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                UpdateTableForVersion10(database, oldVersion);
                UpdateTableForVersion11(database, oldVersion);
                UpdateTableForVersion12(database, oldVersion);
                UpdateTableForVersion13(database, oldVersion);
                UpdateTableForVersion14(database, oldVersion);
                UpdateTableForVersion15(database, oldVersion);
                UpdateTableForVersion16(database, oldVersion);
                UpdateTableForVersion17(database, oldVersion);
                UpdateTableForVersion18(database, oldVersion);
                UpdateTableForVersion19(database, oldVersion);
                UpdateTableForVersion20(database, oldVersion);
                UpdateTableForVersion21(database, oldVersion);
                UpdateTableForVersion22(database, oldVersion);
                UpdateTableForVersion23(database, oldVersion);
                UpdateTableForVersion24(database, oldVersion);
                UpdateTableForVersion25(database, oldVersion);
                UpdateTableForVersion26(database, oldVersion);
                UpdateTableForVersion27(database, oldVersion);
                UpdateTableForVersion28(database, oldVersion);
                UpdateTableForVersion29(database, oldVersion);
                UpdateTableForVersion30(database, oldVersion);
                UpdateTableForVersion31(database, oldVersion);
                UpdateTableForVersion32(database, oldVersion);
                UpdateTableForVersion33(database, oldVersion);
                UpdateTableForVersion34(database, oldVersion);
                break;
            case 35:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                UpdateTableForVersion10(database, oldVersion);
                UpdateTableForVersion11(database, oldVersion);
                UpdateTableForVersion12(database, oldVersion);
                UpdateTableForVersion13(database, oldVersion);
                UpdateTableForVersion14(database, oldVersion);
                UpdateTableForVersion15(database, oldVersion);
                UpdateTableForVersion16(database, oldVersion);
                UpdateTableForVersion17(database, oldVersion);
                UpdateTableForVersion18(database, oldVersion);
                UpdateTableForVersion19(database, oldVersion);
                UpdateTableForVersion20(database, oldVersion);
                UpdateTableForVersion21(database, oldVersion);
                UpdateTableForVersion22(database, oldVersion);
                UpdateTableForVersion23(database, oldVersion);
                UpdateTableForVersion24(database, oldVersion);
                UpdateTableForVersion25(database, oldVersion);
                UpdateTableForVersion26(database, oldVersion);
                UpdateTableForVersion27(database, oldVersion);
                UpdateTableForVersion28(database, oldVersion);
                UpdateTableForVersion29(database, oldVersion);
                UpdateTableForVersion30(database, oldVersion);
                UpdateTableForVersion31(database, oldVersion);
                UpdateTableForVersion32(database, oldVersion);
                UpdateTableForVersion33(database, oldVersion);
                UpdateTableForVersion34(database, oldVersion);
                UpdateTableForVersion35(database, oldVersion);
                break;
            // Step 36 includes three ALTER statements outside any try. Here, as in case 44,
            // whether the upgrade commits depends on those three succeeding.
            case 36:
                UpdateTableForVersion2(database, oldVersion);
                UpdateTableForVersion3(database, oldVersion);
                UpdateTableForVersion4(database, oldVersion);
                UpdateTableForVersion5(database, oldVersion);
                UpdateTableForVersion6(database, oldVersion);
                UpdateTableForVersion7(database, oldVersion);
                UpdateTableForVersion8(database, oldVersion);
                UpdateTableForVersion9(database, oldVersion);
                UpdateTableForVersion10(database, oldVersion);
                UpdateTableForVersion11(database, oldVersion);
                UpdateTableForVersion12(database, oldVersion);
                UpdateTableForVersion13(database, oldVersion);
                UpdateTableForVersion14(database, oldVersion);
                UpdateTableForVersion15(database, oldVersion);
                UpdateTableForVersion16(database, oldVersion);
                UpdateTableForVersion17(database, oldVersion);
                UpdateTableForVersion18(database, oldVersion);
                UpdateTableForVersion19(database, oldVersion);
                UpdateTableForVersion20(database, oldVersion);
                UpdateTableForVersion21(database, oldVersion);
                UpdateTableForVersion22(database, oldVersion);
                UpdateTableForVersion23(database, oldVersion);
                UpdateTableForVersion24(database, oldVersion);
                UpdateTableForVersion25(database, oldVersion);
                UpdateTableForVersion26(database, oldVersion);
                UpdateTableForVersion27(database, oldVersion);
                UpdateTableForVersion28(database, oldVersion);
                UpdateTableForVersion29(database, oldVersion);
                UpdateTableForVersion30(database, oldVersion);
                UpdateTableForVersion31(database, oldVersion);
                UpdateTableForVersion32(database, oldVersion);
                UpdateTableForVersion33(database, oldVersion);
                UpdateTableForVersion34(database, oldVersion);
                UpdateTableForVersion35(database, oldVersion);
                UpdateTableForVersion36(database, oldVersion);
                break;

            // Cases 37 to 42 call only their own step, not the ones before it. What each adds
            // assumes the file already holds the tables and columns from every earlier step.
            case 37:
                UpdateTableForVersion37(database, oldVersion);
                break;

            case 38:
                UpdateTableForVersion38(database, oldVersion);
                break;

            case 39:
                UpdateTableForVersion39(database, oldVersion);
                break;
            case 40:
                UpdateTableForVersion40(database,oldVersion);
                break;
            case 41:
                UpdateTableForVersion41(database,oldVersion);
                break;
            case 42:
                UpdateTableForVersion42(database,oldVersion);
                break;
            // Runs steps 40 to 43 without checking oldVersion. A file at 42 therefore reruns steps
            // 40 to 42, whose ALTERs fail on existing columns and are logged and whose CREATE does
            // nothing, before step 43 adds its columns.
            case 43:
                UpdateTableForVersion40(database,oldVersion);
                UpdateTableForVersion41(database,oldVersion);
                UpdateTableForVersion42(database,oldVersion);
                UpdateTableForVersion43(database,oldVersion);
                break;
            // This is the case that matches the version the constructor passes. For oldVersion 30:
            // the first block runs, steps 2 to 29 skip on their own guards and steps 30 to 36
            // apply; then steps 37, 38 and 39 pass their tests, and steps 40 to 44 follow. For
            // oldVersion 39, only steps 40 to 44 run.
            case 44:
                // Files older than 39 first get the earlier steps, each only where it still applies.
                if (oldVersion < 36) {
                    // Calling steps 2 to 36 in sequence keeps their order. Steps 30 to 36 have no
                    // guard of their own, so the enclosing test is what keeps a file at 36 or
                    // higher from rerunning them, including the unguarded ALTERs in step 36.
                    UpdateTableForVersion2(database, oldVersion);
                    UpdateTableForVersion3(database, oldVersion);
                    UpdateTableForVersion4(database, oldVersion);
                    UpdateTableForVersion5(database, oldVersion);
                    UpdateTableForVersion6(database, oldVersion);
                    UpdateTableForVersion7(database, oldVersion);
                    UpdateTableForVersion8(database, oldVersion);
                    UpdateTableForVersion9(database, oldVersion);
                    UpdateTableForVersion10(database, oldVersion);
                    UpdateTableForVersion11(database, oldVersion);
                    UpdateTableForVersion12(database, oldVersion);
                    UpdateTableForVersion13(database, oldVersion);
                    UpdateTableForVersion14(database, oldVersion);
                    UpdateTableForVersion15(database, oldVersion);
                    UpdateTableForVersion16(database, oldVersion);
                    UpdateTableForVersion17(database, oldVersion);
                    UpdateTableForVersion18(database, oldVersion);
                    UpdateTableForVersion19(database, oldVersion);
                    UpdateTableForVersion20(database, oldVersion);
                    UpdateTableForVersion21(database, oldVersion);
                    UpdateTableForVersion22(database, oldVersion);
                    UpdateTableForVersion23(database, oldVersion);
                    UpdateTableForVersion24(database, oldVersion);
                    UpdateTableForVersion25(database, oldVersion);
                    UpdateTableForVersion26(database, oldVersion);
                    UpdateTableForVersion27(database, oldVersion);
                    UpdateTableForVersion28(database, oldVersion);
                    UpdateTableForVersion29(database, oldVersion);
                    UpdateTableForVersion30(database, oldVersion);
                    UpdateTableForVersion31(database, oldVersion);
                    UpdateTableForVersion32(database, oldVersion);
                    UpdateTableForVersion33(database, oldVersion);
                    UpdateTableForVersion34(database, oldVersion);
                    UpdateTableForVersion35(database, oldVersion);
                    UpdateTableForVersion36(database, oldVersion);
                }
                // Steps 37 to 39 have no guard of their own, so each gets an explicit test here.
                // With oldVersion 37, step 37 is skipped and steps 38 and 39 run.
                if (oldVersion < 37)
                    UpdateTableForVersion37(database, oldVersion);
                if (oldVersion < 38)
                    UpdateTableForVersion38(database, oldVersion);
                if (oldVersion < 39)
                    UpdateTableForVersion39(database, oldVersion);
                // Steps 40 to 44 run for every oldVersion below 44. Each of their statements
                // either creates with IF NOT EXISTS or adds a column inside its own try. On a file
                // at 42, for example, steps 40 to 42 only log duplicate-column errors, and steps
                // 43 and 44 add the is_auth_flag columns.
                UpdateTableForVersion40(database,oldVersion);
                UpdateTableForVersion41(database,oldVersion);
                UpdateTableForVersion42(database,oldVersion);
                UpdateTableForVersion43(database,oldVersion);
                // The last step in this switch. A later schema version needs its own step method,
                // a case with that number that also runs this chain, and the same columns added to
                // onCreate.
                UpdateTableForVersion44(database,oldVersion);
                break;
        }
    }

    /**
     * For files below version 2, adds isImageModified (BIT DEFAULT 0) to four farmer tables and
     * State, District and Taluka to USER_MASTER. ALTER TABLE ADD COLUMN fills existing rows with
     * the column default, so old rows read 0 for the BIT columns and NULL for the text ones.
     */
    private void UpdateTableForVersion2(SQLiteDatabase database, int oldVersion) {

        if (oldVersion < 2) {
            try {
                database.execSQL("ALTER TABLE FarmerRegistration ADD COLUMN isImageModified BIT DEFAULT 0 ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE FarmerBankDetails ADD COLUMN isImageModified BIT DEFAULT 0 ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE FarmerLandDetails ADD COLUMN isImageModified BIT DEFAULT 0 ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE FarmerLandImageDetails ADD COLUMN isImageModified BIT DEFAULT 0 ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            // These three catch every Exception and print the stack trace instead of calling
            // Logger.log. A column that already exists still does not stop the next statement.
            try {
                database.execSQL("ALTER TABLE USER_MASTER ADD COLUMN State TEXT ");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                database.execSQL("ALTER TABLE USER_MASTER ADD COLUMN District TEXT ");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                database.execSQL("ALTER TABLE USER_MASTER ADD COLUMN Taluka TEXT ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For files below version 3, adds land location columns to FarmerLandDetails, SerialNumber to
     * FarmerLandImageDetails, isModifiedImageCaptured to three farmer tables and seventeen columns
     * to LotRejectionDetails. Each statement is in its own try, so one existing column does not
     * block the others.
     */
    private void UpdateTableForVersion3(SQLiteDatabase database, int oldVersion) {

        if (oldVersion < 3) {
            try {
                database.execSQL("ALTER TABLE FarmerLandDetails ADD COLUMN LandState TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE FarmerLandDetails ADD COLUMN LandDistrict TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE FarmerLandDetails ADD COLUMN LandTaluka TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            // INTEGER affinity, and no default, so image rows already on the file hold NULL for
            // SerialNumber.
            try {
                database.execSQL("ALTER TABLE FarmerLandImageDetails ADD COLUMN SerialNumber INTEGER ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE FarmerRegistration ADD COLUMN isModifiedImageCaptured BIT DEFAULT 0 ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE FarmerBankDetails ADD COLUMN isModifiedImageCaptured BIT DEFAULT 0 ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE FarmerLandDetails ADD COLUMN isModifiedImageCaptured BIT DEFAULT 0 ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            // The seventeen LotRejectionDetails columns from DocType to InstType are added one per
            // try. Each missing column is added even when an earlier one in the list already
            // exists.
            try {
                database.execSQL("ALTER TABLE LotRejectionDetails ADD COLUMN DocType TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE LotRejectionDetails ADD COLUMN DocNo TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE LotRejectionDetails ADD COLUMN No_Bags TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE LotRejectionDetails ADD COLUMN TotalQty TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE LotRejectionDetails ADD COLUMN BillNo TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE LotRejectionDetails ADD COLUMN Moisture TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE LotRejectionDetails ADD COLUMN assayParamKeys TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE LotRejectionDetails ADD COLUMN assayParamValues TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE LotRejectionDetails ADD COLUMN rate TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE LotRejectionDetails ADD COLUMN price TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE LotRejectionDetails ADD COLUMN commissionAgentID TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE LotRejectionDetails ADD COLUMN farmerVillage TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE LotRejectionDetails ADD COLUMN sixRNo TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE LotRejectionDetails ADD COLUMN checkNo TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE LotRejectionDetails ADD COLUMN gateEntryNo TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE LotRejectionDetails ADD COLUMN checkAmt TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE LotRejectionDetails ADD COLUMN InstType TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }
        }
    }

    /**
     * For files below version 4, adds SentToServer with DEFAULT 0, so image rows already on the
     * file read 0 after the upgrade.
     */
    private void UpdateTableForVersion4(SQLiteDatabase database, int oldVersion) {

        if (oldVersion < 4) {
            try {
                database.execSQL("ALTER TABLE FarmerLandImageDetails ADD COLUMN SentToServer BIT DEFAULT 0 ");
            } catch (SQLException e) {
                Logger.log(e);
            }
        }
    }

    /**
     * For files below version 5, adds PendingStatus and MODIFIED_DATE to the three main farmer
     * tables. It also removes ParentCommodityMaster and creates CommodityGroup plus the three
     * pending tables.
     */
    private void UpdateTableForVersion5(SQLiteDatabase database, int oldVersion) {

        if (oldVersion < 5) {
            try {
                database.execSQL("ALTER TABLE FarmerRegistration ADD COLUMN PendingStatus BIT DEFAULT 0 ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE FarmerBankDetails ADD COLUMN PendingStatus BIT DEFAULT 0 ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE FarmerLandDetails ADD COLUMN PendingStatus BIT DEFAULT 0 ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                // DROP TABLE without IF EXISTS throws when ParentCommodityMaster is absent. The
                // catch logs it and the step continues, so either way the file has no such table
                // afterwards.
                database.execSQL("DROP TABLE ParentCommodityMaster");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE FarmerRegistration ADD COLUMN MODIFIED_DATE TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE FarmerBankDetails ADD COLUMN MODIFIED_DATE TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE FarmerLandDetails ADD COLUMN MODIFIED_DATE TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                // Same definition as in onCreate. IF NOT EXISTS leaves an existing CommodityGroup
                // untouched.
                database.execSQL("CREATE TABLE IF NOT EXISTS CommodityGroup (COMMODITY_GROUP_CODE TEXT, PC TEXT )");
            } catch (Exception e) {
                Logger.log(e);
            }

            // The three pending tables are created outside any try, so a failure here leaves
            // onUpgrade and rolls the upgrade back. These are their version-5 shapes; steps 18,
            // 21, 24, 30, 39, 40, 42 and 43 append the rest. If a table already exists, IF NOT
            // EXISTS leaves it as it is.
            database.execSQL("CREATE TABLE IF NOT EXISTS FarmerPendingDetails ( UserID TEXT, FirstName TEXT, FatherName TEXT, MarketCode VARCHAR(6), " +
                    "MobileNumber VARCHAR(15), Age INTEGER, Gender VARCHAR(1), IdProofNumber TEXT, State TEXT, District TEXT, Taluka TEXT, " +
                    "village TEXT, Pincode VARCHAR(12), Address TEXT, SyncStatus BIT, IdType TEXT, IsManual TEXT, "+
                    "CategoryCode TEXT, CategoryName TEXT, LandArea TEXT, encryptedDocNo TEXT, isHashed BIT DEFAULT 0, creationMode TEXT, " +
                    "farmerRegistrationSequenceNo TEXT, isModified BIT DEFAULT 0, isImageModified BIT DEFAULT 0, isModifiedImageCaptured BIT DEFAULT 0, " +
                    "stateName TEXT, districtName TEXT, OldIdProofNumber TEXT, FarmerId TEXT, " +
                    "MODIFIED_DATE TEXT, CREATED_DATE TEXT )");

            // BankPendingDetails starts without is_auth_type and is_auth_flag, which steps 42 and
            // 43 append.
            database.execSQL("CREATE TABLE IF NOT EXISTS BankPendingDetails ( UserID TEXT,MarketCode TEXT,IdProofNumber TEXT, " +
                    "IdProofType TEXT, AccountName TEXT, AccountNumber TEXT,IfscCode TEXT," +
                    "BankName TEXT, Branch TEXT,SyncStatus BIT, isHashed BIT DEFAULT 0, " +
                    "OldIdProofNumber TEXT, FarmerId TEXT, isIFSCValid BIT DEFAULT 0, isModified BIT DEFAULT 0, " +
                    "isModifiedImageCaptured BIT DEFAULT 0, isImageModified BIT DEFAULT 0, MODIFIED_DATE TEXT, CREATED_DATE TEXT  )");

            // LandPendingDetails starts without the e_crop columns, is_image_madnetory_flag and
            // variety, which steps 18 and 30 append.
            database.execSQL("CREATE TABLE IF NOT EXISTS LandPendingDetails ( UserID TEXT,MarketCode TEXT,IdProofNumber TEXT, " +
                    "IdProofType TEXT, SurvayNumner TEXT, LandState TEXT, LandDistrict TEXT, LandTaluka TEXT, " +
                    "LandArea TEXT,LandType TEXT,OwnerName TEXT, OwnerIDType TEXT,OwnerIDNumber TEXT," +
                    "SyncStatus BIT, Commodity TEXT,ContactNo TEXT, ModifiedStatus BIT, isHashed BIT DEFAULT 0, OldIdProofNumber TEXT, FarmerId TEXT, " +
                    "IsForestLand BIT, ForestSerialNumber TEXT, ForestFileNumber TEXT, ForestPlotNumber TEXT, SeasonId TEXT, " +
                    "IS_IMAGE_PRESENT BIT DEFAULT 0, IS_SYNCED_MODIFIED BIT DEFAULT 0, isImageModified BIT DEFAULT 0, isModifiedImageCaptured BIT DEFAULT 0, " +
                    "CREATED_DATE TEXT, MODIFIED_DATE TEXT, SerialNumber INTEGER  )");
        }
    }

    /**
     * For files below version 6, gives FarmerLandImageDetails the LandState, LandDistrict and
     * LandTaluka columns that step 3 gave FarmerLandDetails.
     */
    private void UpdateTableForVersion6(SQLiteDatabase database, int oldVersion) {

        if (oldVersion < 6) {

            try {
                database.execSQL("ALTER TABLE FarmerLandImageDetails ADD COLUMN LandState TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE FarmerLandImageDetails ADD COLUMN LandDistrict TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE FarmerLandImageDetails ADD COLUMN LandTaluka TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }
        }
    }

    /**
     * For files below version 7, creates UOMConversionDetails with the same definition onCreate
     * uses.
     */
    private void UpdateTableForVersion7(SQLiteDatabase database, int oldVersion) {

        if (oldVersion < 7) {
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS UOMConversionDetails ( UNIT_FROM TEXT,UNIT_TO TEXT,CONVERSION_FACTOR TEXT, IS_ACTIVE BIT DEFAULT 0  )");
            } catch (SQLException e) {
                Logger.log(e);
            }
        }
    }

    /**
     * For files below version 8, creates WarehouseMaster and appends STATE_CODE and DISTRICT_CODE
     * to DISPATCH_MASTER. Each statement is in its own try.
     */
    private void UpdateTableForVersion8(SQLiteDatabase database, int oldVersion) {

        if (oldVersion < 8) {
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS WarehouseMaster ( Owner TEXT,StateCode TEXT,StateName TEXT, DistCode TEXT," +
                        "DistName TEXT, WH_CODE TEXT,WH_NAME TEXT, HashKey TEXT, IS_ACTIVE BIT DEFAULT 0 )");
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE DISPATCH_MASTER ADD COLUMN STATE_CODE TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE DISPATCH_MASTER ADD COLUMN DISTRICT_CODE TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }
        }
    }

    /**
     * For files below version 9, creates LandRegistrationDates without SEASON_ID, which step 18
     * appends. It also adds COMMODITY, SEASON and DISPATCH_TYPE to DISPATCH_MASTER.
     */
    private void UpdateTableForVersion9(SQLiteDatabase database, int oldVersion) {

        if (oldVersion < 9) {
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS LandRegistrationDates ( UserID TEXT,COMM_GRP_CODE TEXT,LAND_START_DATE TEXT, LAND_END_DATE TEXT," +
                        "LAND_MODIFIED_DATE TEXT, LOT_START_DATE TEXT,LOT_END_DATE TEXT  )");
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE DISPATCH_MASTER ADD COLUMN COMMODITY TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE DISPATCH_MASTER ADD COLUMN SEASON TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE DISPATCH_MASTER ADD COLUMN DISPATCH_TYPE TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }
        }
    }

    /**
     * For files below version 10, adds the AssayParamKeys and AssayParamValues pair to
     * DISPATCH_MASTER. Both are TEXT with no default, so older dispatch rows hold NULL in each.
     */
    private void UpdateTableForVersion10(SQLiteDatabase database, int oldVersion) {

        if (oldVersion < 10) {
            try {
                database.execSQL("ALTER TABLE DISPATCH_MASTER ADD COLUMN AssayParamKeys TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE DISPATCH_MASTER ADD COLUMN AssayParamValues TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }
        }
    }

    /**
     * For files below version 11, creates RODetails with sixteen columns; step 36 appends the
     * remaining five.
     */
    private void UpdateTableForVersion11(SQLiteDatabase database, int oldVersion) {

        if (oldVersion < 11) {
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS RODetails ( RID TEXT,RONO TEXT,Commodity TEXT, ROQty TEXT," +
                        "MillId TEXT,CreatedDate TEXT,ModifiedDate TEXT,Status TEXT, PC TEXT, MillName TEXT, " +
                        "ReqQty TEXT, Agency TEXT, WHCode TEXT, WHName TEXT, DestinationType TEXT, SeasonId TEXT  )");
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }

    /**
     * For files below version 12, creates the two yield tables with the same definitions onCreate
     * uses. This step's parameter is named db instead of database.
     */
    private void UpdateTableForVersion12(SQLiteDatabase db, int oldVersion) {

        if (oldVersion < 12) {
            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS FarmerLandYieldDetails ( FarmerTacId TEXT,IdType TEXT,IdNumber TEXT," +
                        " YieldLimit TEXT,Commodity TEXT,CreatedDate TEXT,ModifiedDate TEXT,SeasonId TEXT, isHashed BIT DEFAULT 0, IsModified BIT DEFAULT 0, IsImageCaptured BIT DEFAULT 0, IsSynced BIT DEFAULT 0  )");
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS FarmerPendingLandYieldDetails ( FarmerTacId TEXT,IdType TEXT,IdNumber TEXT," +
                        " YieldLimit TEXT,Commodity TEXT,CreatedDate TEXT,ModifiedDate TEXT,SeasonId TEXT, isHashed BIT DEFAULT 0, IsModified BIT DEFAULT 0, IsImageCaptured BIT DEFAULT 0, IsSynced BIT DEFAULT 0  )");
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }

    /**
     * All four ALTER statements share one try, so the first that throws skips the rest.
     * FarmerPendingDetails created by step 5 already has stateName and districtName. On such a
     * file the third statement throws, and the fourth, which would fail the same way, is skipped.
     */
    private void UpdateTableForVersion13(SQLiteDatabase database, int oldVersion) {
        if (oldVersion < 13) {
            try {
                database.execSQL("ALTER TABLE FarmerRegistration ADD COLUMN stateName TEXT ");
                database.execSQL("ALTER TABLE FarmerRegistration ADD COLUMN districtName TEXT ");
                database.execSQL("ALTER TABLE FarmerPendingDetails ADD COLUMN stateName TEXT ");
                database.execSQL("ALTER TABLE FarmerPendingDetails ADD COLUMN districtName TEXT ");
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }

    /**
     * For files below version 14. IdProofType and IdProofNo share one try, so if IdProofType
     * already exists the IdProofNo statement is skipped.
     */
    private void UpdateTableForVersion14(SQLiteDatabase database, int oldVersion) {
        if (oldVersion < 14) {
            try {
                database.execSQL("ALTER TABLE FarmerLandImageDetails ADD COLUMN IdProofType TEXT ");
                database.execSQL("ALTER TABLE FarmerLandImageDetails ADD COLUMN IdProofNo TEXT ");
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }

    /**
     * For files below version 15, creates MillWarehouseDetail with four columns; steps 16, 17 and
     * 25 append ten more.
     */
    private void UpdateTableForVersion15(SQLiteDatabase database, int oldVersion) {
        if (oldVersion < 15) {
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS MillWarehouseDetail ( user_id TEXT,market TEXT," +
                        "mill_code TEXT, warehouse_code TEXT  )");
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }

    /**
     * Has no oldVersion test, so each call creates DistrictMandal if it is absent and tries
     * warehouse_name again. When the column exists, the SQLException is caught and its stack trace
     * printed.
     */
    private void UpdateTableForVersion16(SQLiteDatabase database, int oldVersion) {
        try {
            database.execSQL("CREATE TABLE IF NOT EXISTS DistrictMandal ( district_code TEXT," +
                    "district_name TEXT,mandal_code TEXT,mandal_name TEXT )");
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            database.execSQL("ALTER TABLE MillWarehouseDetail ADD COLUMN warehouse_name TEXT ");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * No oldVersion test. Creates the three lotwise-dispatch tables and a four-column BQFTAble,
     * appends seven columns to MillWarehouseDetail and two to DISPATCH_MASTER, and adds
     * is_image_madnetory_flag to FarmerLandDetails. On a file that already has all of these, the
     * CREATEs do nothing and every ALTER lands in its catch.
     */
    private void UpdateTableForVersion17(SQLiteDatabase database, int oldVersion) {
        // tables for lotwise dispatch
        try {
            database.execSQL("CREATE TABLE IF NOT EXISTS LOTWISE_DISPATCH_MASTER ( DID TEXT,DONO TEXT," +
                    "STATE_CODE TEXT,DISTRICT_CODE TEXT,DISPATCHED_NO_BAGS INTEGER, " +
                    "DISPATCHED_QTY TEXT,DO_NO_BAGS INTEGER,DO_QTY TEXT, CREATED_DATE TEXT,MODIFIED_DATE TEXT,ACCEPTED_MOIST TEXT, " +
                    "ASSAY_ACCEPTED_QTY TEXT, ASSAY_ACCEPTED_NO_BAGS TEXT, " +
                    "ASSAY_REJECTED_QTY TEXT, ASSAY_REJECTED_NO_BAGS TEXT, REJECTED_NO_BAGS TEXT,REJECTED_QTY TEXT, " +
                    "COMMODITY TEXT, AssayParamKeys TEXT, AssayParamValues TEXT, SEASON TEXT, PackType TEXT, LotID TEXT  )");
        } catch (Exception e) {
            Logger.log(e);
        }

        try {
            database.execSQL("CREATE TABLE IF NOT EXISTS LOTWISE_DISPATCH_SUMMARY ( CREATED_DATE TEXT,COMMODITY TEXT,SEASON TEXT,STATE TEXT," +
                    "MARKET TEXT,LOTID TEXT,TRACKINGTXNID TEXT,LOTAVAILQTY TEXT,LOTRELEASEDQTY TEXT,CUMULATIVELOTQTY TEXT,CUMULATIVEREVERSEQTY TEXT," +
                    "CUMULATIVEDISPATCHQTY TEXT,CUMULATIVEBAG TEXT,CUMULATIVEDISPATCHBAG TEXT,CREATEDBY TEXT,MODIFIEDBY TEXT,MODIFIEDDATE TEXT )");
        } catch (Exception e) {
            Logger.log(e);
        }

        try {
            database.execSQL("CREATE TABLE IF NOT EXISTS LotsForLotwiseDispatch ( STATECODE TEXT,MARKET TEXT,COMMODITY TEXT, " +
                    "SEASONID TEXT, LOTID TEXT, LOTQTY TEXT, LOTAVAILQTY TEXT, " +
                    "NOFBAGS TEXT, SYNCDATE TEXT, FARMERNAME TEXT, BILLNUMBER TEXT, LOTPRICE TEXT, FARMERTAC TEXT  )");
        } catch (Exception e) {
            Logger.log(e);
        }

        // Takes effect only when BQFTAble is absent. On a file created by onCreate, the
        // seven-column table already exists and this does nothing.
        try {
            database.execSQL("CREATE TABLE IF NOT EXISTS BQFTAble ( Commodity TEXT,SeasonId TEXT,HSNNumber TEXT," +
                    "MULTiFactor TEXT  )");
        } catch (Exception e) {
            Logger.log(e);
        }

        // Seven MillWarehouseDetail columns, each in its own try, appended in this order after
        // warehouse_name. Step 25 then appends mill_name and DISPATCH_to_Mill_warehouse after
        // WarehouseLocation.
        try {
            database.execSQL("ALTER TABLE MillWarehouseDetail ADD COLUMN APMC TEXT ");
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            database.execSQL("ALTER TABLE MillWarehouseDetail ADD COLUMN APMC_DistrictCode TEXT ");
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            database.execSQL("ALTER TABLE MillWarehouseDetail ADD COLUMN APMC_DistrictName TEXT ");
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            database.execSQL("ALTER TABLE MillWarehouseDetail ADD COLUMN APMC_LOCATION TEXT ");
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            database.execSQL("ALTER TABLE MillWarehouseDetail ADD COLUMN WarehouseDistrictCode TEXT ");
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            database.execSQL("ALTER TABLE MillWarehouseDetail ADD COLUMN WarehouseDistrictName TEXT ");
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            database.execSQL("ALTER TABLE MillWarehouseDetail ADD COLUMN WarehouseLocation TEXT ");
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // DISPATCH_FLAG and Trucksheet_No are appended after the columns steps 8 to 10 added.
        // These two catch only SQLException and print the trace.
        try {
            database.execSQL("ALTER TABLE DISPATCH_MASTER ADD COLUMN DISPATCH_FLAG TEXT ");
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            database.execSQL("ALTER TABLE DISPATCH_MASTER ADD COLUMN Trucksheet_No TEXT ");
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Added here as BIT DEFAULT 0, while step 18 adds the same column name to
        // LandPendingDetails as TEXT with no default.
        try {
            database.execSQL("ALTER TABLE FarmerLandDetails ADD COLUMN is_image_madnetory_flag BIT DEFAULT 0 ");
        } catch (SQLException e) {
            Logger.log(e);
        }


    }

    /**
     * For files below version 18, adds SEASON_ID to LandRegistrationDates and the e_crop columns
     * to FarmerLandDetails and LandPendingDetails. It also creates ECROP_Details without
     * lot_collection and adds is_image_madnetory_flag to LandPendingDetails.
     */
    private void UpdateTableForVersion18(SQLiteDatabase database, int oldVersion) {

        if (oldVersion < 18) {
            try {
                database.execSQL("ALTER TABLE LandRegistrationDates ADD COLUMN SEASON_ID TEXT ");
            } catch (Exception e) {
                Logger.log(e);
            }

            // e_crop and e_crop_normal_land are added as TEXT with no default. Rows already
            // present, and later rows inserted without these columns, read NULL rather than the 0
            // that onCreate's BIT DEFAULT 0 definition supplies.
            try {
                database.execSQL("ALTER TABLE FarmerLandDetails ADD COLUMN e_crop TEXT ");
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE FarmerLandDetails ADD COLUMN e_crop_normal_land TEXT ");
            } catch (Exception e) {
                Logger.log(e);
            }

            // ECROP_Details gets six columns here; step 20 appends lot_collection, which onCreate
            // places fifth.
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS ECROP_Details ( season_id TEXT,market TEXT,center_commodity_group_code TEXT,bs TEXT,e_crop BIT DEFAULT 0, e_crop_normal_land BIT DEFAULT 0  )");
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE LandPendingDetails ADD COLUMN e_crop TEXT ");
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE LandPendingDetails ADD COLUMN e_crop_normal_land TEXT ");
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE LandPendingDetails ADD COLUMN is_image_madnetory_flag TEXT ");
            } catch (Exception e) {
                Logger.log(e);
            }


        }
    }

    /**
     * For files below version 19, creates Unified_Commodity with the onCreate definition.
     */
    private void UpdateTableForVersion19(SQLiteDatabase database, int oldVersion) {

        if (oldVersion < 19) {

            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS Unified_Commodity ( commodity_code TEXT,commodity_group_code TEXT,commodity_is_mock TEXT )");
            } catch (Exception e) {
                Logger.log(e);
            }
        }

    }

    /**
     * For files below version 20, creates NewLotCollectionDetails without Farmer_no_of_bags,
     * VehicleDetails and a seven-column MCMLotDetails. It also appends lot_collection to the
     * ECROP_Details that step 18 creates.
     */
    private void UpdateTableForVersion20(SQLiteDatabase database, int oldVersion) {

        if (oldVersion < 20) {
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS NewLotCollectionDetails ( lot_ref_no TEXT,farmer_name TEXT," +
                        "DOC_Type TEXT,Remarks TEXT,LotRejectedQty TEXT,LtRejectedNOB TEXT,LotPrice TEXT,LotTradeValue TEXT,AssayKeys TEXT,AssayValues TEXT," +
                        "AssayingStatus TEXT,AssayingCreatedBy TEXT,AssayingCreatedDate TEXT,AssayingRemark TEXT," +
                        "AssayingApprovalStatus TEXT,AssayingApprovalCreatedBy TEXT,AssayingApprovalCreatedDate TEXT,AssayingApprovalRemark TEXT," +
                        "WeighingStatus TEXT,WeighingCreatedBy TEXT,WEIGHINGCreatedDate TEXT,adhar_no TEXT,farmer_tac_id TEXT,LotId TEXT,commodity_code TEXT," +
                        "season_id TEXT,vehicle_type TEXT,vehicle_number TEXT,pack_type TEXT,no_of_bags TEXT,gross_quantity TEXT,status TEXT," +
                        "StateCode TEXT,Market TEXT,ActualQuantity TEXT,lot_NOB TEXT,Lot_Created_By TEXT,Lot_Modified_by TEXT,Lot_Modified_date TEXT," +
                        "ManualBillNumber TEXT,Lot_created_date TEXT )");
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS VehicleDetails (VehicleType TEXT, VehicleTypeValues TEXT )");
            } catch (Exception e) {
                Logger.log(e);
            }
            // Relies on step 18 having created ECROP_Details earlier in the same case. If the
            // table already has lot_collection, the ALTER fails and is logged.
            try {
                database.execSQL("ALTER TABLE ECROP_Details ADD COLUMN lot_collection  BIT DEFAULT 0 ");
            } catch (Exception e) {
                Logger.log(e);
            }

            /*mcm lot table details table*/
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS MCMLotDetails ( season TEXT,market TEXT,basis TEXT," +
                        "commodity_code TEXT,commodity_group_code TEXT,lot_market_tolerance_limit TEXT,lot_lvl_workflow BIT DEFAULT 0  )");
            } catch (Exception e) {
                Logger.log(e);
            }

        }
    }

    /**
     * For files below version 21, adds photoName to both FarmerRegistration and
     * FarmerPendingDetails, each in its own try.
     */
    private void UpdateTableForVersion21(SQLiteDatabase database, int oldVersion) {

        if (oldVersion < 21) {

            try {
                database.execSQL("ALTER TABLE FarmerRegistration ADD COLUMN photoName TEXT ");
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE FarmerPendingDetails ADD COLUMN photoName TEXT ");
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }

    /**
     * Appends three columns to the BQFTAble that step 17 creates. With oldVersion 17 or lower,
     * step 17 runs first in the same case, so the table is present when these statements run.
     */
    private void UpdateTableForVersion22(SQLiteDatabase database, int oldVersion) {

        if (oldVersion < 22) {

            try {
                database.execSQL("ALTER TABLE BQFTAble ADD COLUMN adharPaymentFlag  BIT DEFAULT 0 ");
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE BQFTAble ADD COLUMN gunny_bag_weight TEXT ");
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE BQFTAble ADD COLUMN state TEXT ");
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }

    /**
     * Adds lot_no_of_bag_flag to MCMLotDetails, Farmer_no_of_bag to LOT_MASTER and
     * Farmer_no_of_bags (plural) to NewLotCollectionDetails. Each spelling matches the onCreate
     * definition of its table.
     */
    private void UpdateTableForVersion23(SQLiteDatabase database, int oldVersion) {

        if (oldVersion < 23) {

            try {
                database.execSQL("ALTER TABLE MCMLotDetails ADD COLUMN lot_no_of_bag_flag TEXT ");
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE LOT_MASTER ADD COLUMN Farmer_no_of_bag TEXT ");
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE NewLotCollectionDetails ADD COLUMN Farmer_no_of_bags TEXT ");
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }

    /**
     * Six ALTERs in one try that catches only SQLException. If FarmerRegistration already has
     * dateofbirth, the first statement throws and none of the other five runs, including the three
     * on FarmerPendingDetails.
     */
    private void UpdateTableForVersion24(SQLiteDatabase database, int oldVersion) {

        if (oldVersion < 24) {

            try {
                database.execSQL("ALTER TABLE FarmerRegistration ADD COLUMN dateofbirth TEXT ");
                database.execSQL("ALTER TABLE FarmerRegistration ADD COLUMN rationNo TEXT ");
                database.execSQL("ALTER TABLE FarmerRegistration ADD COLUMN panNo TEXT ");
                database.execSQL("ALTER TABLE FarmerPendingDetails ADD COLUMN dateofbirth TEXT ");
                database.execSQL("ALTER TABLE FarmerPendingDetails ADD COLUMN rationNo TEXT ");
                database.execSQL("ALTER TABLE FarmerPendingDetails ADD COLUMN panNo TEXT ");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * For files below version 25, adds mill_name and DISPATCH_to_Mill_warehouse to
     * MillWarehouseDetail and Dispatch_From to DISPATCH_MASTER, each separately.
     */
    private void UpdateTableForVersion25(SQLiteDatabase database, int oldVersion) {

        if (oldVersion < 25) {

            try {
                database.execSQL("ALTER TABLE MillWarehouseDetail ADD COLUMN mill_name TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE MillWarehouseDetail ADD COLUMN DISPATCH_to_Mill_warehouse TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }

            try {
                database.execSQL("ALTER TABLE DISPATCH_MASTER ADD COLUMN Dispatch_From TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }
        }
    }

    /**
     * For files below version 26, creates FarmerRegDropDownMstr with the onCreate definition.
     */
    private void UpdateTableForVersion26(SQLiteDatabase database, int oldVersion) {

        if (oldVersion < 26) {
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS FarmerRegDropDownMstr ( dropdown_type_code TEXT,dropdown_type_name TEXT )");
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }

    /**
     * For files below version 27, adds six FarmerLandDetails columns. KHATA_TYPE is added before
     * KHATA_NO, the reverse of their order in onCreate, so these two swap positions on upgraded
     * files.
     */
    private void UpdateTableForVersion27(SQLiteDatabase database, int oldVersion) {

        if (oldVersion < 27) {

            try {
                database.execSQL("ALTER TABLE FarmerLandDetails ADD COLUMN VILLAGE_CODE TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }
            try {
                database.execSQL("ALTER TABLE FarmerLandDetails ADD COLUMN VILLAGE_NAME TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }
            try {
                database.execSQL("ALTER TABLE FarmerLandDetails ADD COLUMN TOTAL_AREA TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }
            try {
                database.execSQL("ALTER TABLE FarmerLandDetails ADD COLUMN KHATA_TYPE TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }
            try {
                database.execSQL("ALTER TABLE FarmerLandDetails ADD COLUMN KHATA_NO TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }
            try {
                database.execSQL("ALTER TABLE FarmerLandDetails ADD COLUMN KHATA_DESC TEXT ");
            } catch (SQLException e) {
                Logger.log(e);
            }
        }
    }

    /**
     * For files below version 28, creates StatusMaster with the onCreate definition.
     */
    private void UpdateTableForVersion28(SQLiteDatabase database, int oldVersion) {

        if (oldVersion < 28) {
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS StatusMaster ( StatusValue TEXT,StatusName TEXT,StatusType TEXT )");
            } catch (Exception e) {
                Logger.log(e);
            }

        }
    }

    /**
     * For files below version 29, creates SchedulingDetails, GunnyBagMaster and VarietyMaster,
     * each in its own try. The two "Created" messages fire even when the table already existed.
     */
    private void UpdateTableForVersion29(SQLiteDatabase database, int oldVersion) {

        if (oldVersion < 29) {

            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS SchedulingDetails ( FarmerTacId TEXT,FarmerName TEXT,CommodityCode TEXT," +
                        "SeasonId TEXT,SchedulingCenterCode TEXT,ScheduledDate TEXT,ScheduledStatus TEXT )");
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS GunnyBagMaster ( BagType TEXT,BagCode TEXT )");
                Logger.log("Created");
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS VarietyMaster ( CommodityGroupCode TEXT,VarietyName TEXT,VarietyCode TEXT )");
                Logger.log("Created");
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }


    /**
     * No oldVersion test. Adds semi_mask_doc to the two farmer tables, creates QRCodeDetails, and
     * adds variety and QR or dispatch columns to five lot and land tables. Each statement is in
     * its own try, so duplicates are only logged.
     */
    private void UpdateTableForVersion30(SQLiteDatabase database, int oldVersion) {
        try {
            database.execSQL("ALTER TABLE FarmerRegistration ADD COLUMN semi_mask_doc TEXT ");
        } catch (SQLException e) {
            Logger.log(e);
        }

        try {
            database.execSQL("ALTER TABLE FarmerPendingDetails ADD COLUMN semi_mask_doc TEXT ");
        } catch (SQLException e) {
            Logger.log(e);
        }

        try {
            database.execSQL("CREATE TABLE IF NOT EXISTS QRCodeDetails ( commodity TEXT,lot_ref_no TEXT,market TEXT,qr_string TEXT," +
                    "farmer_tac TEXT,is_sync TEXT,status TEXT,remark TEXT,qrDate TEXT,serialNo TEXT,noOfBags TEXT,createdBy TEXT,qrType TEXT,season TEXT )");
        } catch (Exception e) {
            Logger.log(e);
        }

        try {
            database.execSQL("ALTER TABLE LandPendingDetails ADD COLUMN variety TEXT ");
        } catch (Exception e) {
            Logger.log(e);
        }

        try {
            database.execSQL("ALTER TABLE FarmerLandDetails ADD COLUMN variety TEXT ");
        } catch (Exception e) {
            Logger.log(e);
        }

        try {
            database.execSQL("ALTER TABLE LOT_MASTER ADD COLUMN variety TEXT ");
        } catch (Exception e) {
            Logger.log(e);
        }

        try {
            database.execSQL("ALTER TABLE LOT_MASTER ADD COLUMN QR_STATUS_FLAG TEXT ");
        } catch (Exception e) {
            Logger.log(e);
        }

        try {
            database.execSQL("ALTER TABLE LOT_MASTER ADD COLUMN dispatch_from TEXT ");
        } catch (Exception e) {
            Logger.log(e);
        }

        try {
            database.execSQL("ALTER TABLE LotRejectionDetails ADD COLUMN variety TEXT ");
        } catch (Exception e) {
            Logger.log(e);
        }

        try {
            database.execSQL("ALTER TABLE DUPLICATE_LOT_MASTER ADD COLUMN variety TEXT ");
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Issues exactly the statements of step 30, in the same order. When both run in one upgrade,
     * every ALTER here meets a column step 30 just added and lands in its catch, and the CREATE
     * does nothing.
     */
    private void UpdateTableForVersion31(SQLiteDatabase database, int oldVersion) {

        try {
            database.execSQL("ALTER TABLE FarmerRegistration ADD COLUMN semi_mask_doc TEXT ");
        } catch (SQLException e) {
            Logger.log(e);
        }

        try {
            database.execSQL("ALTER TABLE FarmerPendingDetails ADD COLUMN semi_mask_doc TEXT ");
        } catch (SQLException e) {
            Logger.log(e);
        }

        try {
            database.execSQL("CREATE TABLE IF NOT EXISTS QRCodeDetails ( commodity TEXT,lot_ref_no TEXT,market TEXT,qr_string TEXT," +
                    "farmer_tac TEXT,is_sync TEXT,status TEXT,remark TEXT,qrDate TEXT,serialNo TEXT,noOfBags TEXT,createdBy TEXT,qrType TEXT,season TEXT )");
        } catch (Exception e) {
            Logger.log(e);
        }

        try {
            database.execSQL("ALTER TABLE LandPendingDetails ADD COLUMN variety TEXT ");
        } catch (Exception e) {
            Logger.log(e);
        }

        try {
            database.execSQL("ALTER TABLE FarmerLandDetails ADD COLUMN variety TEXT ");
        } catch (Exception e) {
            Logger.log(e);
        }

        try {
            database.execSQL("ALTER TABLE LOT_MASTER ADD COLUMN variety TEXT ");
        } catch (Exception e) {
            Logger.log(e);
        }

        try {
            database.execSQL("ALTER TABLE LOT_MASTER ADD COLUMN QR_STATUS_FLAG TEXT ");
        } catch (Exception e) {
            Logger.log(e);
        }

        try {
            database.execSQL("ALTER TABLE LOT_MASTER ADD COLUMN dispatch_from TEXT ");
        } catch (Exception e) {
            Logger.log(e);
        }

        try {
            database.execSQL("ALTER TABLE LotRejectionDetails ADD COLUMN variety TEXT ");
        } catch (Exception e) {
            Logger.log(e);
        }

        try {
            database.execSQL("ALTER TABLE DUPLICATE_LOT_MASTER ADD COLUMN variety TEXT ");
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * isCompleteRegDone is added as BIT with no default, so existing rows hold NULL, while
     * onCreate declares DEFAULT 0 for both tables.
     */
    private void UpdateTableForVersion32(SQLiteDatabase database, int oldVersion) {
        try {
            database.execSQL("ALTER TABLE FarmerRegistration ADD COLUMN isCompleteRegDone BIT");
        } catch (SQLException e) {
            Logger.log(e);
        }
        try {
            database.execSQL("ALTER TABLE FarmerLandDetails ADD COLUMN isCompleteRegDone BIT");
        } catch (SQLException e) {
            Logger.log(e);
        }
    }

    /**
     * Adds prof_img_path to FarmerRegistration and FarmerLandDetails, each separately, with no
     * default.
     */
    private void UpdateTableForVersion33(SQLiteDatabase database, int oldVersion) {
        try {
            database.execSQL("ALTER TABLE FarmerRegistration ADD COLUMN prof_img_path TEXT");
        } catch (SQLException e) {
            Logger.log(e);
        }
        try {
            database.execSQL("ALTER TABLE FarmerLandDetails ADD COLUMN prof_img_path TEXT");
        } catch (SQLException e) {
            Logger.log(e);
        }
    }

    /**
     * LOT_MASTER's column is named profile_img_path, unlike the prof_img_path on the farmer
     * tables.
     */
    private void UpdateTableForVersion34(SQLiteDatabase database, int oldVersion) {
        try {
            database.execSQL("ALTER TABLE LOT_MASTER ADD COLUMN profile_img_path TEXT ");
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * is_normal_land gets DEFAULT 0, so existing land rows read 0 after the upgrade.
     */
    private void UpdateTableForVersion35(SQLiteDatabase database, int oldVersion) {
        try {
            database.execSQL("ALTER TABLE FarmerLandDetails ADD COLUMN is_normal_land BIT DEFAULT 0 ");
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Four parts with different failure handling. The first is a shared try for seven
     * DISPATCH_MASTER columns and two mapping tables. Next come separate tries for DispatchParams,
     * HolidayMaster and CenterGodownMaster, then three ALTERs with no try, and last a shared try
     * for three RODetails columns.
     */
    private void UpdateTableForVersion36(SQLiteDatabase database, int oldVersion) {
        try {
            // Every statement through the nested CREATEs shares this outer try. If dispatch_date
            // already exists, the other six ALTERs and both the MarketWarehouseMap and
            // GodownMillMap creations are skipped, and only the outer catch logs.
            database.execSQL("ALTER TABLE DISPATCH_MASTER ADD COLUMN dispatch_date TEXT");

            database.execSQL("ALTER TABLE DISPATCH_MASTER ADD COLUMN old_gunny_bags TEXT");
            database.execSQL("ALTER TABLE DISPATCH_MASTER ADD COLUMN new_gunny_bags TEXT");
            database.execSQL("ALTER TABLE DISPATCH_MASTER ADD COLUMN distance TEXT");
            database.execSQL("ALTER TABLE DISPATCH_MASTER ADD COLUMN cmr_deposit_date TEXT");
            database.execSQL("ALTER TABLE DISPATCH_MASTER ADD COLUMN cmr_qty TEXT");
            database.execSQL("ALTER TABLE DISPATCH_MASTER ADD COLUMN dispatchTypeAdvance TEXT");

            //Market Warehouse Mapping
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS MarketWarehouseMap ( marketCode TEXT,marketName TEXT,warehouseCode TEXT,warehouseName TEXT,distance TEXT  )");
            } catch (Exception e) {
                Logger.log(e);
            }

            //Godown Mill Mapping
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS GodownMillMap ( marketGodownCode TEXT,millCode TEXT,distance TEXT )");
            } catch (Exception e) {
                Logger.log(e);
            }

        } catch (Exception e) {
            Logger.log(e);
        }

        // DispatchParams is created in its own try, so it is made even when the outer try above
        // stopped early.
        try {
            //Dispatch params
            database.execSQL("CREATE TABLE IF NOT EXISTS DispatchParams ( SCODE TEXT,COMCODE TEXT,SNID TEXT," +
                    "GUNBAGRATIO TEXT,LIFTPROD TEXT,CMRDEPOPROD TEXT,EXPCMRRATIO TEXT,GUNBAGDEPOPROD TEXT,HOLIDAY TEXT )");
        } catch (Exception e) {
            Logger.log(e);
        }

        // HolidayMaster here has the same two columns as in onCreate.
        try {
            //Holiday Master
            database.execSQL("CREATE TABLE IF NOT EXISTS HolidayMaster ( DATE TEXT,DESC TEXT )");
        } catch (Exception e) {
            Logger.log(e);
        }

        // CenterGodownMaster is created with two columns here; step 38 appends SEASON_ID.
        try {
            //Center Godown Master
            database.execSQL("CREATE TABLE IF NOT EXISTS CenterGodownMaster ( MARKET_CODE TEXT, MARKET_DESC TEXT )");
        } catch (Exception e) {
            Logger.log(e);
        }

        // These three ALTERs have no try. If any throws, for instance when dispatchQty already
        // exists, the exception leaves onUpgrade, SQLiteOpenHelper rolls back the whole upgrade
        // without storing the new version, and getInstance throws to its caller.
        database.execSQL("ALTER TABLE RODetails ADD COLUMN dispatchQty TEXT");
        database.execSQL("ALTER TABLE RODetails ADD COLUMN dispatchTypeAdvance TEXT");
        database.execSQL("ALTER TABLE CommodityMaster ADD COLUMN PACK_TYPE_VALUE TEXT");

        // releasedQty, finalDoQty and expCmrDate share one try, so the first one that fails skips
        // the rest.
        try {
            database.execSQL("ALTER TABLE RODetails ADD COLUMN releasedQty TEXT ");
            database.execSQL("ALTER TABLE RODetails ADD COLUMN finalDoQty TEXT ");
            database.execSQL("ALTER TABLE RODetails ADD COLUMN expCmrDate TEXT ");
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Adds dispatchFrom to DUPLICATE_LOT_MASTER and LotRejectionDetails, and tries again to add
     * dispatch_from to LOT_MASTER, which step 30 also adds. Each is in its own try.
     */
    private void UpdateTableForVersion37(SQLiteDatabase database, int oldVersion) {
        try {
            database.execSQL("ALTER TABLE DUPLICATE_LOT_MASTER ADD COLUMN dispatchFrom TEXT");
        } catch (Exception e) {
            Logger.log(e);
        }

        try {
            database.execSQL("ALTER TABLE LotRejectionDetails ADD COLUMN dispatchFrom TEXT ");
        } catch (Exception e) {
            Logger.log(e);
        }

        try {
            database.execSQL("ALTER TABLE LOT_MASTER ADD COLUMN dispatch_from TEXT ");
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Adds profileImgPath to DUPLICATE_LOT_MASTER and prof_img_path to LotRejectionDetails.
     * CenterGodownMaster gains SEASON_ID after step 36 created it with two columns.
     */
    private void UpdateTableForVersion38(SQLiteDatabase database, int oldVersion) {
        try {
            database.execSQL("ALTER TABLE DUPLICATE_LOT_MASTER ADD COLUMN profileImgPath TEXT");
        } catch (Exception e) {
            Logger.log(e);
        }

        try {
            database.execSQL("ALTER TABLE LotRejectionDetails ADD COLUMN prof_img_path TEXT ");
        } catch (Exception e) {
            Logger.log(e);
        }

        try {
            database.execSQL("ALTER TABLE CenterGodownMaster ADD COLUMN SEASON_ID TEXT ");
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Eight separate ALTERs: two MCMLotDetails flags, four FarmerRegistration columns and two
     * FarmerPendingDetails columns. The 'N' defaults mean existing farmer rows read 'N' for
     * is_aadhaar_verified and is_mobile_number_verified after the upgrade.
     */
    private void UpdateTableForVersion39(SQLiteDatabase database, int oldVersion) {
        try {
            database.execSQL("ALTER TABLE MCMLotDetails ADD COLUMN is_aadhar_ver_req TEXT");
        } catch (Exception e) {
            Logger.log(e);
        }
        try {
            database.execSQL("ALTER TABLE FarmerRegistration ADD COLUMN is_aadhaar_verified TEXT default 'N'");
        } catch (Exception e) {
            Logger.log(e);
        }
        try {
            database.execSQL("ALTER TABLE FarmerRegistration ADD COLUMN is_mobile_number_verified TEXT default 'N'");
        } catch (Exception e) {
            Logger.log(e);
        }
        try {
            database.execSQL("ALTER TABLE FarmerRegistration ADD COLUMN newAadhaarEncrypt TEXT");
        } catch (Exception e) {
            Logger.log(e);
        }
        try {
            database.execSQL("ALTER TABLE FarmerRegistration ADD COLUMN newAadhaarHash TEXT");
        } catch (Exception e) {
            Logger.log(e);
        }
        try {
            database.execSQL("ALTER TABLE FarmerPendingDetails ADD COLUMN is_aadhaar_verified TEXT default 'N'");
        } catch (Exception e) {
            Logger.log(e);
        }
        try {
            database.execSQL("ALTER TABLE FarmerPendingDetails ADD COLUMN is_mobile_number_verified TEXT default 'N'");
        } catch (Exception e) {
            Logger.log(e);
        }
        try {
            database.execSQL("ALTER TABLE MCMLotDetails ADD COLUMN is_gdreq TEXT");
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Adds prof_img_path to FarmerPendingDetails and creates LotQRCodeDetails. Case 44 runs this
     * for any oldVersion below 44, so on files at 40 or later the ALTER is logged as a duplicate
     * and the CREATE does nothing.
     */
    private void UpdateTableForVersion40(SQLiteDatabase database, int oldVersion) {
        try {
            database.execSQL("ALTER TABLE FarmerPendingDetails ADD COLUMN prof_img_path TEXT ");
        } catch (Exception e) {
            Logger.log(e);
        }

        try {
            database.execSQL("CREATE TABLE IF NOT EXISTS LotQRCodeDetails ( lot_ref_no TEXT,dispatch_id TEXT,qr_code TEXT," +
                    "farmer_id TEXT,bag_scanned_on TEXT,userId TEXT )");
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Adds is_qrreq to MCMLotDetails with no default, so existing rows hold NULL.
     */
    private void UpdateTableForVersion41(SQLiteDatabase database, int oldVersion) {
        try {
            database.execSQL("ALTER TABLE MCMLotDetails ADD COLUMN is_qrreq TEXT");
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Adds is_qrman to MCMLotDetails and the auth columns to the farmer and bank tables.
     * is_auth_flag defaults to 'N', while is_auth_type has no default and reads NULL on existing
     * rows.
     */
    private void UpdateTableForVersion42(SQLiteDatabase database, int oldVersion) {

        try {
            database.execSQL("ALTER TABLE MCMLotDetails ADD COLUMN is_qrman TEXT");
        } catch (Exception e) {
            Logger.log(e);
        }
        try {
            database.execSQL("ALTER TABLE FarmerRegistration ADD COLUMN is_auth_type TEXT");
        } catch (Exception e) {
            Logger.log(e);
        }
        try {
            database.execSQL("ALTER TABLE FarmerRegistration ADD COLUMN is_auth_flag TEXT default 'N'");
        } catch (Exception e) {
            Logger.log(e);
        }
        try {
            database.execSQL("ALTER TABLE FarmerPendingDetails ADD COLUMN is_auth_flag TEXT default 'N'");
        } catch (Exception e) {
            Logger.log(e);
        }
        try {
            database.execSQL("ALTER TABLE FarmerPendingDetails ADD COLUMN is_auth_type TEXT");
        } catch (Exception e) {
            Logger.log(e);
        }
        try {
            database.execSQL("ALTER TABLE BankPendingDetails ADD COLUMN is_auth_type TEXT");
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Adds is_auth_flag with default 'N' to LOT_MASTER, BankPendingDetails and
     * DUPLICATE_LOT_MASTER. Existing rows in all three read 'N'.
     */
    private void UpdateTableForVersion43(SQLiteDatabase database, int oldVersion) {
        try {
            database.execSQL("ALTER TABLE LOT_MASTER ADD COLUMN is_auth_flag TEXT default 'N'");
        } catch (Exception e) {
            Logger.log(e);
        }

        try {
            database.execSQL("ALTER TABLE BankPendingDetails ADD COLUMN is_auth_flag TEXT default 'N'");
        } catch (Exception e) {
            Logger.log(e);
        }

        try {
            database.execSQL("ALTER TABLE DUPLICATE_LOT_MASTER ADD COLUMN is_auth_flag TEXT default 'N'");
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Adds is_auth_flag with default 'N' to FarmerBankDetails, matching its onCreate definition.
     * When the column already exists, the failure is logged.
     */
    private void UpdateTableForVersion44(SQLiteDatabase database, int oldVersion) {
        try {
            database.execSQL("ALTER TABLE FarmerBankDetails ADD COLUMN is_auth_flag TEXT default 'N'");
        } catch (Exception e) {
            Logger.log(e);
        }
    }

}
