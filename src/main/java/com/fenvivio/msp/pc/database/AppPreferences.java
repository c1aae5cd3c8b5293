/*
 * Keeps the app's device settings in one private SharedPreferences file, named by
 * Config.PREFERENCE_NAME, and exposes them as typed getter and setter pairs for configuration,
 * server endpoints, sync timestamps, storage bucket details and feature flags. Every setter opens
 * its own editor, writes one key and calls apply; setConfiguration is the exception and writes
 * four keys at once. Because apply updates memory first, a read right after a write sees the new
 * value while the disk write finishes in the background. Every getter reads a constant from the
 * nested Keys interface and gives its own fallback when nothing is stored: an empty string, null,
 * a single space, false, true or a fixed number. Some pairs write the same key, so a write through
 * one changes what the other returns.
 */
package com.fenvivio.msp.pc.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * AppPreferences holds the settings stored on the device
 */
public class AppPreferences {

    /**
     * Every accessor reads and writes this one object. Android returns the same SharedPreferences
     * instance for the same file name within a process, so separate AppPreferences objects see
     * each other's writes as soon as apply has run.
     */
    private SharedPreferences preferences;

    private Context mContext;

    /**
     * Opens the file as soon as the object is built, so no accessor has to check whether
     * preferences is null. MODE_PRIVATE limits the file to this app. getSharedPreferences is the
     * only call made on the context.
     */
    public AppPreferences(Context context) {
        mContext = context;
        preferences = context.getSharedPreferences(Config.PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" until setSchedularLink has stored something. The string comes back exactly as it
     * was stored, and its format is not checked.
     */
    public String getSchedularLink(){return preferences.getString(Keys.KEY_SCHEDULAR_LINK,"");}

    /**
     * The parameter is named Time, but the value goes under the scheduler link key, and
     * getSchedularLink is the method that reads it back.
     */
    public void setSchedularLink(String Time)
    {
        // This editor pattern repeats in every setter. Passing null to putString removes the key,
        // so setSchedularLink(null) makes getSchedularLink return "" again, not null.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_SCHEDULAR_LINK,Time);
        editor.apply();
    }

    /**
     * The time is kept as a plain string. It is not parsed here, so any format a caller stores
     * comes back unchanged, and "" means nothing has been set.
     */
    public String getSchedularTime()
    {
        return preferences.getString(Keys.KEY_SCHEDULAR_TIME,"");
    }

    public void setSchedularTime(String Time)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_SCHEDULAR_TIME,Time);
        editor.apply();
    }

    /**
     * Defaults to true, so a device that has never called setSchedularStopper reports the stopper
     * as set. Only an explicit setSchedularStopper(false) makes this return false.
     */
    public boolean getSchedularStopper()
    {
        return preferences.getBoolean(Keys.KEY_SCHEDULAR_STOPPER,true);
    }

    public void setSchedularStopper(boolean isVisible)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Keys.KEY_SCHEDULAR_STOPPER,isVisible);
        editor.apply();
    }

    /**
     * Returns "" when nothing is stored, so a caller that checks only for null will not see the
     * unset case. TextUtils.isEmpty catches both null and "".
     */
    public String getAWSAccessKey() {
        return preferences.getString(Keys.KEY_ACCESS_KEY, "");
    }

    /**
     * The parameter name does not match the key. Whatever string is passed is stored under the
     * access-key constant and read back by getAWSAccessKey.
     */
    public void setAWSAccessKey(String Agency) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_ACCESS_KEY, Agency);
        editor.apply();
    }

    /**
     * Reads the key that setAWSSecretKey writes, and gives "" when nothing is stored, in the same
     * way as getAWSAccessKey.
     */
    public String getAWSSecretKey() {
        return preferences.getString(Keys.KEY_SECRET_KEY, "");
    }

    public void setAWSSecretKey(String Agency) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_SECRET_KEY, Agency);
        editor.apply();
    }

    /**
     * Returns "" on a fresh install. The value is one string, and any separators inside it are
     * neither split nor checked here.
     */
    public String getOwnersMsp(){ return preferences.getString(Keys.KEY_OWNERSMSP,"");}

    public void setOwnersMsp(String owners){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_OWNERSMSP,owners);
        editor.apply();
    }

    /**
     * Defaults to true, so the registration camera flag counts as on until
     * setIsCameraFlagForRegistration(false) is applied.
     */
    public boolean getIsCameraFlagForRegistration() {
        return preferences.getBoolean(Keys.KEY_IS_CAMERA_FLAG_FOR_REGISTRATION, true);
    }

    public void setIsCameraFlagForRegistration(boolean isVisible) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Keys.KEY_IS_CAMERA_FLAG_FOR_REGISTRATION, isVisible);
        editor.apply();
    }



    /**
     * Returns "" when no user name was stored. This key is separate from the one used by
     * setLastLoggedInUser and getLastLoggedInUser.
     */
    public String getUserName() {
        return preferences.getString(Keys.KEY_USER_NAME, "");
    }

    public void setUserName(String userName) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_USER_NAME, userName);
        editor.apply();
    }

    /**
     * The season id is stored as a string and is not converted, so a caller must parse it if it
     * needs a number. "" means unset.
     */
    public String getSeasonId() {
        return preferences.getString(Keys.KEY_SEASON_ID, "");
    }

    public void setSeasonId(String seasonId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_SEASON_ID, seasonId);
        editor.apply();
    }

    /**
     * Agency name and agency code use two independent keys. Changing one through its setter leaves
     * the other as it was.
     */
    public String getAgencyName() {
        return preferences.getString(Keys.KEY_AGENCY_NAME, "");
    }

    public void setAgencyName(String Agency) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_AGENCY_NAME, Agency);
        editor.apply();
    }

    public String getAgencyCode() {
        return preferences.getString(Keys.KEY_AGENCY_CODE, "");
    }

    public void setAgencyCode(String Agency) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_AGENCY_CODE, Agency);
        editor.apply();
    }

    /**
     * Stored under the recipient key. This is not the key that
     * setConfiguration fills, so getRegistrationMobileNo never sees this value.
     */
    public void setMobileNumber(String MobNo) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_RECIPIENT_NUMBER, MobNo);
        editor.apply();
    }
    /**
     * Falls back to null, unlike most string getters here that fall back to "". A caller must
     * therefore check for null before calling methods on the result.
     */
    public String getMobileNumber() {
        return preferences.getString(Keys.KEY_RECIPIENT_NUMBER, null);
    }
    /**
     * Stored under its own key, separate from the one used by setMobileNumber. getAadhaarNo
     * returns null if nothing has been stored.
     */
    public void setAadhaarNo(String AadhaarNo) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_AADHAAR_NO, AadhaarNo);
        editor.apply();
    }
    public String getAadhaarNo() {
        return preferences.getString(Keys.KEY_AADHAAR_NO, null);
    }

    /**
     * Writes the same key as the centerId argument of setConfiguration. Whichever of the two runs
     * last decides what getCenterID returns.
     */
    public void setCenterID(String centerId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_CENTER_ID, centerId);
        editor.apply();
    }

    /**
     * Defaults to false, so land data is not fetched until setIsFetchLand(true) has been stored.
     */
    public boolean getIsFetchLand() {
        return preferences.getBoolean(Keys.KEY_IS_FETCH_LAND, false);
    }

    public void setIsFetchLand(boolean isVisible) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Keys.KEY_IS_FETCH_LAND, isVisible);
        editor.apply();
    }

    /**
     * Returns null when neither setCenterID nor setConfiguration has stored a center id.
     */
    public String getCenterID() {
        return preferences.getString(Keys.KEY_CENTER_ID, null);
    }



    /**
     * Shares its key with the deviceID argument of setConfiguration, so either method can replace
     * the value that getInstanceID returns.
     */
    public void setInstanceID(String deviceID) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_NEW_DEVICE_ID, deviceID);
        editor.apply();
    }

    public String getInstanceID() {
        return preferences.getString(Keys.KEY_NEW_DEVICE_ID, null);
    }

    /**
     * A value equal to MAHARASHTRA, in any letter case, is stored as the short form MH. For
     * example, setStateCode("Maharashtra") stores "MH", while any other value, such as "GJ", is
     * stored unchanged.
     */
    public void setStateCode(String stateCode) {

        // The isEmpty check runs first, so a null argument never reaches equalsIgnoreCase. Null
        // and "" are passed to putString as they are.
        if(!TextUtils.isEmpty(stateCode) && stateCode.equalsIgnoreCase("MAHARASHTRA"))
        {
            stateCode = "MH";
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_STATE, stateCode);
        editor.apply();
    }

    /**
     * Applies the same mapping on read, so a full state name stored under this key by any other
     * path still comes back as MH. If nothing is stored, the result is null.
     */
    public String getStateCode() {

        String state =  preferences.getString(Keys.KEY_STATE, null);
        if(!TextUtils.isEmpty(state) && state.equalsIgnoreCase("MAHARASHTRA"))
        {
            state = "MH";
        }
        return state;
    }

    /**
     * Puts all four values into one editor with one apply, so they are saved as a batch. centerId
     * and deviceID overwrite what setCenterID and setInstanceID stored. In this class, mobileNo
     * can be read back only through getRegistrationMobileNo.
     */
    public void setConfiguration(String centerId, String deviceID, String mobileNo, String ImeiNo) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_CENTER_ID, centerId);
        editor.putString(Keys.KEY_NEW_DEVICE_ID, deviceID);
        editor.putString(Keys.KEY_MOBILE_NO, mobileNo);
        editor.putString(Keys.KEY_IMEI_NO, ImeiNo);
        editor.apply();
    }

    /**
     * The number is stored as given, and no range is checked here. setLanguage(0) makes
     * getLanguage return 0.
     */
    public void setLanguage(int language) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(Keys.KEY_LANGUAGE, language);
        editor.apply();
    }

    /**
     * Defaults to false, so partial dispatch stays off until setIsPartialDispatch(true) is
     * applied.
     */
    public boolean getIsPartialDispatch()
    {
        return  preferences.getBoolean(Keys.KEY_IS_PARTIAL_DISPATCH,false);
    }

    public void setIsPartialDispatch(boolean isVisible)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Keys.KEY_IS_PARTIAL_DISPATCH, isVisible);
        editor.apply();
    }

    /**
     * Returns -1 when nothing is stored. If -1 itself was stored, the result is the same, so those
     * two cases cannot be told apart.
     */
    public int getLanguage() {
        return preferences.getInt(Keys.KEY_LANGUAGE, -1);
    }

    public void setCommodity(String commodity) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_COMMODITY, commodity);
        editor.apply();
    }

    /**
     * Returns null when no commodity is stored. Callers must handle null before comparing the
     * result.
     */
    public String getCommodity() {
        return preferences.getString(Keys.KEY_COMMODITY, null);
    }

    /**
     * @param isDone Flag used to represent if configuration is done or not
     */
    public void setIsConfigDone(boolean isDone) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Keys.KEY_IS_CONFIG_DONE, isDone);
        editor.apply();
    }

    /**
     * Returns false on a fresh install, so configuration counts as not done until
     * setIsConfigDone(true) is applied.
     */
    public boolean getIsConfigDone() {
        return preferences.getBoolean(Keys.KEY_IS_CONFIG_DONE, false);
    }

    /**
     * This flag is independent of the configuration flag, so each of them must be set on its own.
     */
    public void setIsSettingsDone(boolean isDone) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Keys.KEY_IS_SETTINGS_DONE, isDone);
        editor.apply();
    }

    /**
     * Returns false until setIsSettingsDone(true) has been stored.
     */
    public boolean getIsSettingsDone() {
        return preferences.getBoolean(Keys.KEY_IS_SETTINGS_DONE, false);
    }

    /**
     * setLastLotShortCodeLotRef writes this same key, so the two setters overwrite each other's
     * value.
     */
    public void setLastLotShortCode(String lotShortCode) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_LAST_LOT_SHORT_CODE, lotShortCode);
        editor.apply();
    }

    /**
     * Reads the same key as getLastLotShortCodeLotRef, so both getters always return the same
     * value, or null if nothing is stored.
     */
    public String getLastLotShortCode()
    {
        return preferences.getString(Keys.KEY_LAST_LOT_SHORT_CODE, null);
    }

    /**
     * Stores the value under the same key as setLastLotShortCode.
     */
    public void setLastLotShortCodeLotRef(String lotShortCode)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_LAST_LOT_SHORT_CODE, lotShortCode);
        editor.apply();
    }

    public String getLastLotShortCodeLotRef()
    {
        return preferences.getString(Keys.KEY_LAST_LOT_SHORT_CODE, null);
    }

    /**
     * Returns null through getBagType when no bag type was stored.
     */
    public void setBagType(String bagType)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_BAG_TYPE, bagType);
        editor.apply();
    }
    public String getBagType()
    {
        return preferences.getString(Keys.KEY_BAG_TYPE, null);
    }

    /**
     * The bill number is kept as a string, and getBillNo returns null if it was never set.
     */
    public void setBillNo(String billNo)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_BILL_NO, billNo);
        editor.apply();
    }
    public String getBillNo()
    {
        return preferences.getString(Keys.KEY_BILL_NO, null);
    }

    /**
     * Reads the key that, in this class, only setConfiguration writes. setMobileNumber has no
     * effect on this result.
     */
    public String getRegistrationMobileNo()
    {
        return preferences.getString(Keys.KEY_MOBILE_NO, null);
    }

    /**
     * Returns null when no separator was stored, so a caller that passes the result to
     * String.split without a check gets a NullPointerException.
     */
    public String getSMSSeperator()
    {
        return preferences.getString(Keys.KEY_SMS_SEPERATOR, null);
    }

    public void setSMSSeperator(String smsSeperator)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_SMS_SEPERATOR, smsSeperator);
        editor.apply();
    }

    /**
     * This flag is separate from the master key flag. Finishing the download does not mark the
     * master key as done.
     */
    public void setIsMasterDownloadDone(boolean isDone)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Keys.KEY_IS_MASTER_DOWNLOAD_DONE, isDone);
        editor.apply();
    }

    /**
     * Returns false until setIsMasterDownloadDone(true) has been applied.
     */
    public boolean getIsMasterDownloadDone()
    {
        return  preferences.getBoolean(Keys.KEY_IS_MASTER_DOWNLOAD_DONE,false);
    }

    public void setIsMasterKeyDone(boolean isDone)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Keys.KEY_IS_MASTER_KEY_DONE, isDone);
        editor.apply();
    }

    /**
     * Returns false until setIsMasterKeyDone(true) has been applied.
     */
    public boolean getIsMasterKeyDone()
    {
        return  preferences.getBoolean(Keys.KEY_IS_MASTER_KEY_DONE,false);
    }

    /**
     * Uses a different key from the SIT flag. Nothing here clears one flag when the other is set,
     * so both can be true at the same time.
     */
    public void setIsUATConnected(boolean isDone)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Keys.KEY_IS_UAT_CONNECTED, isDone);
        editor.apply();
    }

    /**
     * Returns false when the flag was never stored.
     */
    public boolean getIsUATConnected()
    {
        return  preferences.getBoolean(Keys.KEY_IS_UAT_CONNECTED,false);
    }

    /**
     * Falls back to a single space, not "". TextUtils.isEmpty(" ") is false, so testing for an
     * unset date needs a trimmed comparison.
     */
    public String getLastFarmerSyncDate()
    {
        return preferences.getString(Keys.KEY_SYNC_LAST_FARMER_DATE, " ");
    }

    /**
     * The date is stored as given, with no parsing or format check. The next getLastFarmerSyncDate
     * call returns exactly this string.
     */
    public void setLastFarmerSyncDate(String date)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_SYNC_LAST_FARMER_DATE,date);
        editor.apply();
    }

    /**
     * Like the farmer sync date, this returns a single space when unset, and it uses its own key.
     */
    public String getLastLotSyncDate()
    {
        return preferences.getString(Keys.KEY_SYNC_LAST_LOT_DATE, " ");
    }

    public void setLastLotSyncDate(String date)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_SYNC_LAST_LOT_DATE,date);
        editor.apply();
    }

    /**
     * Rejected-lot sync time has its own key, separate from the lot sync date, so updating one
     * does not move the other.
     */
    public String getLastRejectedLotSyncDate()
    {
        return preferences.getString(Keys.KEY_SYNC_REJECTED_LAST_LOT_DATE, " ");
    }

    public void setLastRejectedLotSyncDate(String date)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_SYNC_REJECTED_LAST_LOT_DATE,date);
        editor.apply();
    }

    /**
     * The getter name differs from the setter name by one letter, but both use the same key.
     * Returns a single space when no hash key is stored.
     */
    public String getSateHashKey()
    {
        return preferences.getString(Keys.KEY_STATE_HASH_KEY, " ");
    }

    public void setStateHashKey(String hashkey)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_STATE_HASH_KEY,hashkey);
        editor.apply();
    }

    /**
     * Returns a single space when no RO sync date has been stored.
     */
    public String getLastROSyncDate()
    {
        return preferences.getString(Keys.KEY_SYNC_LAST_RO_DATE, " ");
    }

    public void setLastROSyncDate(String date)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_SYNC_LAST_RO_DATE,date);
        editor.apply();
    }

    /**
     * The getter and setter names are spelled differently, but both use the dispatch sync key.
     * Returns a single space when unset.
     */
    public String getLastDispachSyncDate()
    {
        return preferences.getString(Keys.KEY_SYNC_LAST_DISPATCH_DATE, " ");
    }

    public void setLastDispatchSyncDate(String date)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_SYNC_LAST_DISPATCH_DATE,date);
        editor.apply();
    }

    /**
     * Returns a single space when no receipt sync date has been stored.
     */
    public String getLastReceiptSyncDate()
    {
        return preferences.getString(Keys.KEY_SYNC_LAST_RECEIPT_DATE, " ");
    }

    public void setLastReceiptSyncDate(String date)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_SYNC_LAST_RECEIPT_DATE,date);
        editor.apply();
    }

    /**
     * Defaults to false, so the state SMS stays off until setIsStateSMSRequired(true) is applied.
     */
    public boolean getIsStateSMSRequired() {
        return preferences.getBoolean(Keys.KEY_IS_STATE_SMS_REQUIRED, false);
    }

    public void setIsStateSMSRequired(boolean flag) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Keys.KEY_IS_STATE_SMS_REQUIRED, flag);
        editor.apply();
    }

    public void setIsSITConnected(boolean isDone)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Keys.KEY_IS_SIT_CONNECTED, isDone);
        editor.apply();
    }

    /**
     * Returns false when the flag was never stored.
     */
    public boolean getIsSITConnected()
    {
        return  preferences.getBoolean(Keys.KEY_IS_SIT_CONNECTED,false);
    }

    /**
     * No range is checked, so zero or a negative value is stored and returned unchanged by
     * getTimeOut.
     */
    public void setTimeOut(int TimeOut) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(Keys.KEY_TIMEOUT, TimeOut);
        editor.apply();
    }

    /**
     * Gives 60000 before any call to setTimeOut. After setTimeOut(30000), it gives 30000.
     */
    public int getTimeOut() {
        return preferences.getInt(Keys.KEY_TIMEOUT, 60000);
    }

    public void setBusinessServerIP(String serverIP) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_BUSINESS_SERVER_IP, serverIP);
        editor.apply();
    }

    /**
     * Returns null when no address was stored, so a caller must check before building a connection
     * from it.
     */
    public String getBusinessServerIP() {
        return preferences.getString(Keys.KEY_BUSINESS_SERVER_IP, null);
    }

    public void setBusinessServerPort(int serverPort) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(Keys.KEY_BUSINESS_SERVER_PORT, serverPort);
        editor.apply();
    }

    /**
     * Returns 0 when no port was stored, because that is the default given to getInt.
     */
    public int getBusinessServerPort() {
        return preferences.getInt(Keys.KEY_BUSINESS_SERVER_PORT, 0);
    }

    /**
     * The flag is stored as a free-form string, and no values are checked here.
     */
    public void setMarketFlagType(String mfFlag) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_MARKET_FLAG_TYPE,mfFlag);
        editor.apply();
    }

    public String getMarketFlagType() {
        return preferences.getString(Keys.KEY_MARKET_FLAG_TYPE,null);
    }

    public void setOwner(String owner) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_OWNER, owner);
        editor.apply();
    }

    /**
     * Returns null when no owner was stored. This key is separate from the one used by
     * setOwnersMsp and getOwnersMsp.
     */
    public String getOwner()
    {
        return preferences.getString(Keys.KEY_OWNER, null);
    }
    /**
     * Returns a single space when unset, in the same way as the other sync dates.
     */
    public String getLastRejectionDate(){
        return preferences.getString(Keys.KEY_SYNC_LAST_REJECTION_DATE, " ");
    }

    public void setLastRejectionDate(String Date){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_SYNC_LAST_REJECTION_DATE,Date);
        editor.apply();
    }

    /**
     * Returns null until a path is stored. The parameter of setErrorLogFilePath is named date, but
     * it holds the value of this path.
     */
    public String getErrorLogFilePath() {
        return preferences.getString(Keys.KEY_ERROR_FILE_PATH, null);
    }

    public void setErrorLogFilePath(String date) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_ERROR_FILE_PATH,date);
        editor.apply();
    }


    /**
     * Defaults to false, so the SD card message counts as not yet shown until
     * setIsSDCardErrorShown(true) is stored.
     */
    public boolean getIsSDCardErrorShown()
    {
        return  preferences.getBoolean(Keys.KEY_SD_CARD_ERROR,false);
    }

    public void setIsSDCardErrorShown(boolean isShown)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Keys.KEY_SD_CARD_ERROR, isShown);
        editor.apply();
    }

    /**
     * Defaults to true, so the menu counts as visible until setIsViewReqVisible(false) is applied.
     */
    public boolean getIsViewReqVisible() {
        return preferences.getBoolean(Keys.KEY_VIEW_REQ_MENU, true);
    }

    public void setIsViewReqVisible(boolean isVisible) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Keys.KEY_VIEW_REQ_MENU, isVisible);
        editor.apply();
    }

    /**
     * Defaults to false until setIsFeaturesShown(true) is stored.
     */
    public boolean getIsFeaturesShown()
    {
        return  preferences.getBoolean(Keys.KEY_VIEW_FEATURES,false);
    }

    public void setIsFeaturesShown(boolean isShown)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Keys.KEY_VIEW_FEATURES, isShown);
        editor.apply();
    }

    /**
     * Returns null when no version name has been stored. That is the state before the first
     * setLastVersion call.
     */
    public String getLastVersion()
    {
        return  preferences.getString(Keys.KEY_LAST_VERSION,null);
    }

    public void setLastVersion(String versionName)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_LAST_VERSION,versionName);
        editor.apply();
    }

    /**
     * Assaying rejection dates use their own key, separate from the dispatch rejection date
     * returned by getLastRejectionDate.
     */
    public String getLastAssayingRejectionDate()
    {
        return preferences.getString(Keys.KEY_SYNC_LAST_ASSAYING_REJECTION_DATE, " ");
    }

    public void setLastAssayingRejectionDate(String date)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_SYNC_LAST_ASSAYING_REJECTION_DATE,date);
        editor.apply();
    }

    /**
     * Returns a single space when no dispatch assaying sync date has been stored.
     */
    public String getLastDispatchAssayDate()
    {
        return preferences.getString(Keys.KEY_SYNC_LAST_DISPATCH_ASSAYING_DATE, " ");
    }
    public void setLastDispatchAssayDate(String date)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_SYNC_LAST_DISPATCH_ASSAYING_DATE,date);
        editor.apply();
    }


    public void setLastLoggedInUser(String user)
    {
        SharedPreferences .Editor editor = preferences.edit();
        editor.putString(Keys.LAST_LOGGED_IN_USER,user);
        editor.apply();
    }

    /**
     * Returns a single space, not null or "", when no user was recorded.
     */
    public String getLastLoggedInUser()
    {
        return  preferences.getString(Keys.LAST_LOGGED_IN_USER," ");
    }

    /**
     * Returns a single space when no pending land-yield date has been stored.
     */
    public String getLastLandYieldedPendingDate()
    {
        return preferences.getString(Keys.KEY_SYNC_LAST_LAND_YIELDED_PENDING_DATE, " ");
    }

    public void setLastLandYieldedPendingDate(String date)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_SYNC_LAST_LAND_YIELDED_PENDING_DATE,date);
        editor.apply();
    }


    /**
     * Falls back to a fixed default URL when the key holds nothing. Any stored string is returned
     * unchanged.
     */
    public String getReportIssueUrl()
    {
        return preferences.getString(Keys.KEY_REPORT_ISSUE_URL, "http://issues.example/");
    }


    /**
     * Society name and society id use separate keys, and each defaults to "".
     */
    public String getSocietyName() {
        return preferences.getString(Keys.KEY_SOCIETY_NAME, "");
    }

    public void setSocietyName(String Society) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_SOCIETY_NAME, Society);
        editor.apply();
    }

    /**
     * The center name has its own key. The location, coordinates, agent and district accessors
     * below use the society-prefixed keys instead.
     */
    public String getCenterName() {
        return preferences.getString(Keys.KEY_CENTER_NAME, "");
    }

    public void setCenterName(String CenterName) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_CENTER_NAME, CenterName);
        editor.apply();
    }

    /**
     * Reads the society location key. Like the other society detail keys, its stored name has no
     * leading underscore.
     */
    public String getCenterLocation() {
        return preferences.getString(Keys.KEY_SOCIETY_LOCATION, "");
    }

    public void setCenterLocation(String location) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_SOCIETY_LOCATION, location);
        editor.apply();
    }

    /**
     * Latitude is kept as a string and is "" when unset. Calling Double.parseDouble on the result
     * without a check throws NumberFormatException.
     */
    public String getCenterLatitude() {
        return preferences.getString(Keys.KEY_SOCIETY_LATITUDE, "");
    }

    public void setCenterLatitude(String latitude) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_SOCIETY_LATITUDE, latitude);
        editor.apply();
    }
    /**
     * Longitude follows the same rule as latitude: a string, and "" when nothing is stored.
     */
    public String getCenterLongitude() {
        return preferences.getString(Keys.KEY_SOCIETY_LONGITUDE, "");
    }

    public void setCenterLongitude(String longitude) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_SOCIETY_LONGITUDE, longitude);
        editor.apply();
    }

    /**
     * Returns "" when no agent was stored.
     */
    public String getCenterAgent() {
        return preferences.getString(Keys.KEY_SOCIETY_AGENT, "");
    }

    public void setCenterAgent(String agent) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_SOCIETY_AGENT, agent);
        editor.apply();
    }

    /**
     * Returns "" when no district was stored. This key is separate from the user district key used
     * by setUserDistrict.
     */
    public String getCenterDistrict() {
        return preferences.getString(Keys.KEY_SOCIETY_DISTRICT, "");
    }

    public void setCenterDistrict(String district) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_SOCIETY_DISTRICT, district);
        editor.apply();
    }
    public String getSocietyID() {
        return preferences.getString(Keys.KEY_SOCIETY_ID, "");
    }

    public void setSocietyID(String SocietyID) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_SOCIETY_ID, SocietyID);
        editor.apply();
    }

    /**
     * Primary and secondary servers use separate keys. Each getter returns null when its address
     * was never stored.
     */
    public String getManualUatPrimaryServerIP()
    {
        return preferences.getString(Keys.KEY_UAT_PRIMARY_SERVER_IP,null);
    }

    public String getManualUatSecondaryServerIP()
    {
        return preferences.getString(Keys.KEY_UAT_SECONDARY_SERVER_IP,null);
    }

    /**
     * Returns 0 when no primary port was stored, because 0 is the default given to getInt.
     */
    public int getManualUatPrimaryServerPort()
    {
        return preferences.getInt(Keys.KEY_UAT_PRIMARY_SERVER_PORT, 0);
    }

    /**
     * Returns 0 when no secondary port was stored.
     */
    public int getManualUatSecondaryServerPort()
    {
        return preferences.getInt(Keys.KEY_UAT_SECONDARY_SERVER_PORT, 0);
    }

    /**
     * Only the primary address is written here. The primary port is stored separately by
     * setManualUatPrimaryServerPort, so the two calls must both be made.
     */
    public void setManualUatPrimaryServerIP(String uatServerIP)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_UAT_PRIMARY_SERVER_IP,uatServerIP);
        editor.apply();
    }

    public void setManualUatSecondaryServerIP(String uatServerIP)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_UAT_SECONDARY_SERVER_IP,uatServerIP);
        editor.apply();
    }

    /**
     * No range is checked, so any int, including 0, is stored as given.
     */
    public void setManualUatPrimaryServerPort(int uatServerPort)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(Keys.KEY_UAT_PRIMARY_SERVER_PORT,uatServerPort);
        editor.apply();
    }

    public void setManualUatSecondaryServerPort(int uatServerPort)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(Keys.KEY_UAT_SECONDARY_SERVER_PORT,uatServerPort);
        editor.apply();
    }


    private void setIsFarmerLandImageRequired(boolean flag)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Keys.KEY_IS_FARMER_LAND_IMAGE_REQUIRED, flag);
        editor.apply();
    }

    private boolean getIsFarmerLandImageRequired()
    {
        return preferences.getBoolean(Keys.KEY_IS_FARMER_LAND_IMAGE_REQUIRED, false);
    }

    /**
     * The value is stored as given. setStateCode maps the full name to MH, but this method does
     * not, and the two keys are independent.
     */
    public void setStateCodeForImageDetails(String stateCode) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_STATE_FOR_IMAGE_DETAILS, stateCode);
        editor.apply();
    }

    /**
     * Returns null when no state code was stored for image details.
     */
    public String getStateCodeForImageDetails() {
        return preferences.getString(Keys.KEY_STATE_FOR_IMAGE_DETAILS, null);
    }

    /**
     * Any int is stored without checks, including zero or a negative value.
     */
    public void setFarmerDetailsImageCount(int value)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(Keys.KEY_COUNT_FOR_IMAGE_DETAILS, value);
        editor.apply();
    }

    /**
     * Returns 5 before any call to setFarmerDetailsImageCount.
     */
    public int getFarmerDetailsImageCount()
    {
        return  preferences.getInt(Keys.KEY_COUNT_FOR_IMAGE_DETAILS, 5);
    }

    public void setUserRole(String userRole)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_USER_ROLE, userRole);
        editor.apply();
    }

    /**
     * Falls back to a single space, not null, when no role is stored.
     */
    public String getUserRole()
    {
        return  preferences.getString(Keys.KEY_USER_ROLE, " ");
    }

    /**
     * The parameter is named MobNo, but the value is stored as the user's state. The user district
     * and taluka setters follow the same naming.
     */
    public void setUserState(String MobNo) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_USER_STATE, MobNo);
        editor.apply();
    }

    /**
     * Each of the six bucket-detail keys below defaults to "". The values for newly registered
     * farmers and those for modified farmers are kept apart.
     */
    public String getFarmerBasicDetailsBucket()
    {
        return preferences.getString(Keys.KEY_FARMER_BASIC_SYNC_BUCKET_DETAILS, "");
    }

    public void setFarmerBasicDetailsBucket(String details)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_FARMER_BASIC_SYNC_BUCKET_DETAILS, details);
        editor.apply();
    }

    public String getFarmerBankDetailsBucket()
    {
        return preferences.getString(Keys.KEY_FARMER_BANK_SYNC_BUCKET_DETAILS, "");
    }

    public void setFarmerBankDetailsBucket(String details)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_FARMER_BANK_SYNC_BUCKET_DETAILS, details);
        editor.apply();
    }

    public String getFarmerLandDetailsBucket()
    {
        return preferences.getString(Keys.KEY_FARMER_LAND_SYNC_BUCKET_DETAILS, "");
    }

    public void setFarmerLandDetailsBucket(String details)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_FARMER_LAND_SYNC_BUCKET_DETAILS, details);
        editor.apply();
    }

    /**
     * The modified-farmer buckets are separate from the registration buckets, so setting one
     * leaves the other's value unchanged.
     */
    public String getModifiedFarmerBasicDetailsBucket()
    {
        return preferences.getString(Keys.KEY_FARMER_BASIC_SYNC_BUCKET_DETAILS_MODIFIED, "");
    }

    public void setModifiedFarmerBasicDetailsBucket(String details)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_FARMER_BASIC_SYNC_BUCKET_DETAILS_MODIFIED, details);
        editor.apply();
    }

    public String getModifiedFarmerBankDetailsBucket()
    {
        return preferences.getString(Keys.KEY_FARMER_BANK_SYNC_BUCKET_DETAILS_MODIFIED, "");
    }

    public void setModifiedFarmerBankDetailsBucket(String details)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_FARMER_BANK_SYNC_BUCKET_DETAILS_MODIFIED, details);
        editor.apply();
    }

    public String getModifiedFarmerLandDetailsBucket()
    {
        return preferences.getString(Keys.KEY_FARMER_LAND_SYNC_BUCKET_DETAILS_MODIFIED, "");
    }

    public void setModifiedFarmerLandDetailsBucket(String details)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_FARMER_LAND_SYNC_BUCKET_DETAILS_MODIFIED, details);
        editor.apply();
    }

    /**
     * Returns null when no state was stored, unlike most string getters here, which fall back to
     * "".
     */
    public String getUserState()
    {
        return  preferences.getString(Keys.KEY_USER_STATE, null);
    }

    public void setUserDistrict(String MobNo) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_USER_DISTRICT, MobNo);
        editor.apply();
    }

    /**
     * Returns null when no district was stored for the user.
     */
    public String getUserDistrict()
    {
        return  preferences.getString(Keys.KEY_USER_DISTRICT, null);
    }

    public void setUserTaluka(String MobNo) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_USER_TALUKA, MobNo);
        editor.apply();
    }

    /**
     * Returns null when no taluka was stored.
     */
    public String getUserTaluka()
    {
        return  preferences.getString(Keys.KEY_USER_TALUKA, null);
    }

    /**
     * Defaults to false until setIsModificationImageRequired(true) is stored.
     */
    public boolean getIsModificationImageRequired() {
        return preferences.getBoolean(Keys.KEY_IS_MODIFICATION_IMAGE_REQUIRED, false);
    }

    public void setIsModificationImageRequired(boolean isDone) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Keys.KEY_IS_MODIFICATION_IMAGE_REQUIRED, isDone);
        editor.apply();
    }

    /**
     * Start and end dates are separate strings, each a single space when unset. No check is made
     * that the start date comes before the end date.
     */
    public String getFarmerRegistrationStartDate()
    {
        return preferences.getString(Keys.KEY_FARMER_BASIC_REGISTRATION_START_DATE,  " ");
    }

    public void setFarmerRegistrationStartDate(String date)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_FARMER_BASIC_REGISTRATION_START_DATE,date);
        editor.apply();
    }

    public String getFarmerRegistrationEndDate()
    {
        return preferences.getString(Keys.KEY_FARMER_BASIC_REGISTRATION_END_DATE,  " ");
    }

    public void setFarmerRegistrationEndDate(String date)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_FARMER_BASIC_REGISTRATION_END_DATE,date);
        editor.apply();
    }

    /**
     * The modification end date for basic details uses its own key, separate from the bank and
     * land modification dates.
     */
    public String getFarmerRegistrationModificationEndDate()
    {
        return preferences.getString(Keys.KEY_FARMER_BASIC_MODIFICATION_DATE,  " ");
    }

    public void setFarmerRegistrationModificationEndDate(String date)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_FARMER_BASIC_MODIFICATION_DATE,date);
        editor.apply();
    }

    /**
     * Returns a single space when no bank modification end date is stored.
     */
    public String getFarmerBankModificationEndDate()
    {
        return preferences.getString(Keys.KEY_FARMER_BANK_MODIFICATION_DATE,  " ");
    }

    public void setFarmerBankModificationEndDate(String date)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_FARMER_BANK_MODIFICATION_DATE,date);
        editor.apply();
    }

    /**
     * Defaults to false until setIsRORequired(true) is applied.
     */
    public boolean getIsRORequired()
    {
        return preferences.getBoolean(Keys.KEY_IS_RO_REQUIRED, false);
    }

    public void setIsRORequired(boolean isRequired)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Keys.KEY_IS_RO_REQUIRED, isRequired);
        editor.apply();
    }

    /**
     * Defaults to true, so dispatch to a warehouse counts as allowed until it is turned off.
     */
    public boolean getIsDispatchToWarehouse()
    {
        return preferences.getBoolean(Keys.KEY_IS_DISPATCH_TO_WAREHOUSE, true);
    }

    public void setIsDispatchToWarehouse(boolean isRequired)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Keys.KEY_IS_DISPATCH_TO_WAREHOUSE, isRequired);
        editor.apply();
    }

    /**
     * Defaults to true. This key is independent of the warehouse flag and of the combined mill and
     * warehouse flag.
     */
    public boolean getIsDispatchToMill()
    {
        return preferences.getBoolean(Keys.KEY_IS_DISPATCH_TO_MILL, true);
    }

    public void setIsDispatchToMill(boolean isRequired)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Keys.KEY_IS_DISPATCH_TO_MILL, isRequired);
        editor.apply();
    }

    /**
     * Returns the string "N" when unset, so the flag is compared as text, not as a boolean.
     */
    public String getIsFcCropFlag()
    {
        return preferences.getString(Keys.KEY_IS_FCCROPFLAG, "N");
    }

    public void setIsFcCropFlag(String isRequired)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_IS_FCCROPFLAG, isRequired);
        editor.apply();
    }

    /**
     * Defaults to true until setCategoryMadnetaryFlag(false) is stored.
     */
    public boolean getCategoryMadnetaryFlag()
    {
        return preferences.getBoolean(Keys.KEY_CATEGORY_MADNETARY, true);
    }

    public void setCategoryMadnetaryFlag(boolean isRequired)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Keys.KEY_CATEGORY_MADNETARY, isRequired);
        editor.apply();
    }

    /**
     * Defaults to false, so the farmer age setting stays off until it is set.
     */
    public boolean getFarmerAgeVisibilityFlag()
    {
        return preferences.getBoolean(Keys.KEY_FARMER_AGE_VISIBILITY_FLAG, false);
    }

    public void setFarmerAgeVisibilityFlag(boolean isRequired)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Keys.KEY_FARMER_AGE_VISIBILITY_FLAG, isRequired);
        editor.apply();
    }

    /**
     * The combined mill and warehouse flag defaults to false, while the separate mill and
     * warehouse flags default to true.
     */
    public boolean getDispatchToMillWarehouseFlag()
    {
        return preferences.getBoolean(Keys.KEY_DISPATCHTO_MLWH, false);
    }

    public void  setDispatchToMillWarehouseFlag(boolean isRequired)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Keys.KEY_DISPATCHTO_MLWH, isRequired);
        editor.apply();
    }


    /**
     * The getter name is spelled differently from its setter, but both use the modification key.
     * It defaults to true.
     */
    public boolean getMoficationMadnetaryFlag()
    {
        return preferences.getBoolean(Keys.KEY_MODIFICATION_MADNETARY, true);
    }

    public void setModificationMadnetaryFlag(boolean isRequired)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Keys.KEY_MODIFICATION_MADNETARY, isRequired);
        editor.apply();
    }

    /**
     * Defaults to false until setIsLandLimitRequired(true) is stored.
     */
    public boolean getIsLandLimitRequired()
    {
        return preferences.getBoolean(Keys.KEY_IS_LAND_LIMIT_REQUIRED, false);
    }

    public void setIsLandLimitRequired(boolean isRequired)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Keys.KEY_IS_LAND_LIMIT_REQUIRED, isRequired);
        editor.apply();
    }



    /**
     * Returns "" when no bucket name is stored. The profile photo bucket uses its own key.
     */
    public String getImageUploadBucketName()
    {
        return  preferences.getString(Keys.KEY_BUCKET_DETAILS, "");
    }

    public void setImageUploadBucketName(String details)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_BUCKET_DETAILS, details);
        editor.apply();
    }

    public String getProfileS3BucketName(){
        return preferences.getString(Keys.KEY_PROFILE_PHOTO_S3_BUCKET_DETAILS, "");
    }

    public void setProfileS3BucketName(String details)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_PROFILE_PHOTO_S3_BUCKET_DETAILS, details);
        editor.apply();
    }

    /**
     * The three live picture paths use three separate keys, and each getter returns "" when unset.
     */
    public void setFarmerLotLivePicsPath(String details){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_FARMER_LOT_LIVE_PICS_PATH, details);
        editor.apply();
    }

    public void setFarmerCropLivePicsPath(String details){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_FARMER_CROP_LIVE_PICS_PATH, details);
        editor.apply();
    }

    public void setFarmerLivePicsPath(String details){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_FARMER_LIVE_PICS_PATH, details);
        editor.apply();
    }

    public String getFarmerLotLivePicsPath(){
        return preferences.getString(Keys.KEY_FARMER_LOT_LIVE_PICS_PATH, "");
    }

    public String getFarmerCropLivePicsPath(){
        return preferences.getString(Keys.KEY_FARMER_CROP_LIVE_PICS_PATH, "");
    }

    public String getFarmerLivePicsPath(){
        return preferences.getString(Keys.KEY_FARMER_LIVE_PICS_PATH, "");
    }


    /**
     * The capture settings are strings, not booleans, and each returns "" when unset.
     * Registration, crop and procurement each have their own key.
     */
    public String getImageCaptureReg()
    {
        return preferences.getString(Keys.KEY_LIVE_IMAGE_CAPTURE_REG,"");
    }
    public void setImageCaptureReg(String flag)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_LIVE_IMAGE_CAPTURE_REG, flag);
        editor.apply();
    }

    public String getImageCaptureCrop()
    {
        return preferences.getString(Keys.KEY_LIVE_IMAGE_CAPTURE_CROP,"");
    }
    public void setImageCaptureCrop(String flag)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_LIVE_IMAGE_CAPTURE_CROP, flag);
        editor.apply();
    }

    public String getImageCaptureProc()
    {
        return preferences.getString(Keys.KEY_LIVE_IMAGE_CAPTURE_PROC,"");
    }
    public void setImageCaptureProc(String flag)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_LIVE_IMAGE_CAPTURE_PROC, flag);
        editor.apply();
    }

    public void setIsGdRq(String flag)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_IS_GODREQ, flag);
        editor.apply();
    }

    /**
     * Returns "" when nothing was stored.
     */
    public String getIsGdRq()
    {
        return preferences.getString(Keys.KEY_IS_GODREQ,"");
    }

    /**
     * Falls back to a single space when unset, so an isEmpty test does not detect the missing
     * value.
     */
    public String getDocumentUploadApprovalFalg() {
        return preferences.getString(Keys.KEY_DOCUMENT_APPROVAL_FLAG, " ");
    }

    public void setDocumentUploadApprovalFalg(String flag) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_DOCUMENT_APPROVAL_FLAG, flag);
        editor.apply();
    }

    /**
     * The land modification and land registration dates are separate keys, and each returns a
     * single space when unset.
     */
    public String getFarmerLandModificationEndDate()
    {
        return preferences.getString(Keys.KEY_FARMER_LAND_MODIFICATION_DATE,  " ");
    }

    public void setFarmerLandModificationEndDate(String date)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_FARMER_LAND_MODIFICATION_DATE,date);
        editor.apply();
    }

    public String getFarmerLandRegistrationEndDate()
    {
        return preferences.getString(Keys.KEY_FARMER_LAND_REGISTRATION_DATE,  " ");
    }

    public void setFarmerLandRegistrationEndDate(String date)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_FARMER_LAND_REGISTRATION_DATE,date);
        editor.apply();
    }

    /**
     * The batch size is kept as a string and is "" when unset. Calling Integer.parseInt on the
     * result without a check throws NumberFormatException.
     */
    public String getBatchSize()
    {
        return preferences.getString(Keys.KEY_QR_BATCH_SIZE,"");
    }

    public void setBatchSize(String size)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_QR_BATCH_SIZE,size);
        editor.apply();
    }

    /**
     * Defaults to false until setIsVariety(true) is stored.
     */
    public boolean getIsVariety() {
        return preferences.getBoolean(Keys.KEY_IS_VARIETY, false);
    }

    public void setIsVariety(boolean isVisible) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Keys.KEY_IS_VARIETY, isVisible);
        editor.apply();
    }
    /**
     * Defaults to false, so QR scanning counts as not required until it is set.
     */
    public boolean getIsQRRequired()
    {
        return preferences.getBoolean(Keys.KEY_IS_QR_REQUIRED,false);
    }

    public void setIsQRRequired(boolean isVisible)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Keys.KEY_IS_QR_REQUIRED, isVisible);
        editor.apply();
    }
    /**
     * Returns "" when no id number has been stored.
     */
    public String getIdNumber()
    {
        return  preferences.getString(Keys.KEY_ID_NUMBER,"");
    }

    public void setIdNumber(String idNumber)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.KEY_ID_NUMBER, idNumber);
        editor.apply();
    }

    /**
     * Keys interface representing the keys used by preferences
     */

    private interface Keys extends Config {

        // Schedular Keys
        String KEY_SCHEDULAR_LINK ="_schedularLink";
        /**
         * The string values, not these constant names, identify data in the file. Changing a
         * string here makes existing installs read the default instead of their saved value.
         */
        String KEY_SCHEDULAR_TIME = "_schdularTime";
        /**
         * Each key must always be read with the same type it was written with. Calling getInt on a
         * key that holds a String throws ClassCastException.
         */
        String KEY_SCHEDULAR_STOPPER = "_schdularStopper";

        // AWS KEYS
        String KEY_ACCESS_KEY = "_awsAccessKey";
        String KEY_SECRET_KEY = "_awsSecretKey";
        String KEY_OWNERSMSP = "_ownerNamesMSP";

        String KEY_IS_CAMERA_FLAG_FOR_REGISTRATION = "_keyIsCameraFlagForRegistration";

        // Keys represent user name
        String KEY_USER_NAME = "_userName";


        // Season Id
        String KEY_SEASON_ID = "_seasonId";

        // Agency Name
        String KEY_AGENCY_NAME = "_agencyName";

        // Agency Code
        String KEY_AGENCY_CODE = "_agencyCode";

        // Mobile No of Recipient
        String KEY_RECIPIENT_NUMBER = "_recipientNo";

        // Aadhaar No
        String KEY_AADHAAR_NO = "_aadhaarNo";

        // KEY Center ID
        String KEY_CENTER_ID = "_centerID";

        // KEY flag for Land

        String KEY_IS_FETCH_LAND="_isfetchland";

        // Device id;
        String KEY_NEW_DEVICE_ID = "_newDeviceID";

        // state
        String KEY_STATE = "_state";

        // language
        String KEY_LANGUAGE = "_language";

        // commodity
        String KEY_COMMODITY = "_commodity";

        // config is done or not
        String KEY_IS_CONFIG_DONE = "_isConfigDone";

        // settings is done or not
        String KEY_IS_SETTINGS_DONE = "_isSettingsDone";

        // last lot short code
        String KEY_LAST_LOT_SHORT_CODE = "_lastLotShortCode";

        // last bag type
        String KEY_BAG_TYPE = "_bagType";

        // last bill no
        String KEY_BILL_NO = "_BillNo";

        /**
         * Used in this class only by setConfiguration and getRegistrationMobileNo. It is different
         * from the recipient number key used by setMobileNumber.
         */
        String KEY_MOBILE_NO ="_mobileNo";

        String KEY_IMEI_NO ="_imeiNo";


        // keys for sms seperator
        String KEY_SMS_SEPERATOR = "_smsSeperator";

        // keys for masters download status
        String KEY_IS_MASTER_DOWNLOAD_DONE = "_isMasterDownloadDone";

        String KEY_IS_MASTER_KEY_DONE ="_isMasterKeyDone";

        String KEY_IS_UAT_CONNECTED = "_isUATConnected";

        String KEY_IS_STATE_SMS_REQUIRED = "_isStateSMSRequired";

        String KEY_IS_SIT_CONNECTED = "_isSITConnected";

        // socket_server_props
        String KEY_TIMEOUT = "_timeOut";

        String KEY_BUSINESS_SERVER_IP = "_businessServerIP";

        String KEY_BUSINESS_SERVER_PORT = "_businessServerPort";

        // key for Market Flag type
        String KEY_MARKET_FLAG_TYPE = "_marketFlagType";

        String KEY_OWNER = "_owner";

        String KEY_ERROR_FILE_PATH = "_errorfilepath";

        String KEY_ID_NUMBER = "_idNumber";

        // sync date keys

        String KEY_SYNC_LAST_FARMER_DATE = "_farmerLastSync";

        String KEY_SYNC_LAST_LOT_DATE = "_lotLastSync";

        String KEY_SYNC_REJECTED_LAST_LOT_DATE = "_rejectedLotLastSync";

        String KEY_STATE_HASH_KEY = "_stateHashKey";

        String KEY_SYNC_LAST_REJECTION_DATE = "_dispatchLastRejectionSync";

        String KEY_SYNC_LAST_ASSAYING_REJECTION_DATE = "_dispatchAssayingRejectionLastSync";

        String KEY_SYNC_LAST_DISPATCH_ASSAYING_DATE = "_dispatchAssayingLastSync";

        String KEY_SYNC_LAST_RO_DATE = "_rOLastSync";

        String KEY_SYNC_LAST_RECEIPT_DATE = "_receiptLastSync";

        String KEY_SYNC_LAST_DISPATCH_DATE = "_dispatchLastSync";

        String KEY_SYNC_LAST_LAND_YIELDED_DATE = "_landYieldedDate";

        String KEY_SYNC_LAST_LAND_YIELDED_PENDING_DATE = "_landYieldedPendingDate";

        String KEY_SD_CARD_ERROR = "_sdcarderror";

        String KEY_VIEW_REQ_MENU = "_viewreqmenu";

        String KEY_VIEW_FEATURES = "_viewfeatures";

        String LAST_LOGGED_IN_USER = "_lastLoggedInUser";

        String KEY_IS_PARTIAL_DISPATCH = "_ispartialdispatch";

        String KEY_REPORT_ISSUE_URL = "_reportIssueURL";

        String KEY_LAST_VERSION = "_lastInstalledVersion";

        /**
         * Keys for Society Details
         */
        String KEY_SOCIETY_NAME = "_societyName";
        String KEY_CENTER_NAME = "_centerName";
        /**
         * These society detail keys have no leading underscore. Their bare names must stay unique
         * among all the keys in the same file.
         */
        String KEY_SOCIETY_LOCATION = "location";
        String KEY_SOCIETY_LATITUDE = "latitude";
        String KEY_SOCIETY_LONGITUDE = "longitude";
        String KEY_SOCIETY_AGENT = "agent";
        String KEY_SOCIETY_DISTRICT = "district";
        String KEY_SOCIETY_ID = "_societyID";

        /**
         * The primary and secondary server each have an IP key and a port key, so all four values
         * are stored and read separately.
         */
        String KEY_UAT_PRIMARY_SERVER_IP = "_primaryIPAddress";
        String KEY_UAT_PRIMARY_SERVER_PORT = "_primaryPort";
        String KEY_UAT_SECONDARY_SERVER_IP = "_secondaryIPAddress";
        String KEY_UAT_SECONDARY_SERVER_PORT = "_secondaryPort";

        String KEY_IS_FARMER_LAND_IMAGE_REQUIRED = "_isFarmerLandImageRequired";

        String KEY_COUNT_FOR_IMAGE_DETAILS = "_keyCountForImageDetails";

        String KEY_STATE_FOR_IMAGE_DETAILS = "_keyStateForImageDetails";

        String KEY_USER_ROLE = "_keyUserRole";

        String KEY_USER_STATE = "_keyUserState";

        String KEY_USER_DISTRICT = "_keyUserDistrict";

        String KEY_USER_TALUKA = "_keyUserTaluka";

        String KEY_FARMER_BASIC_SYNC_BUCKET_DETAILS = "_keyFarmerBasicBucketDetails";

        String KEY_FARMER_BANK_SYNC_BUCKET_DETAILS = "_keyFarmerBankBucketDetails";

        String KEY_FARMER_LAND_SYNC_BUCKET_DETAILS = "_keyFarmerLandBucketDetails";

        String KEY_FARMER_BASIC_SYNC_BUCKET_DETAILS_MODIFIED = "_keyFarmerBasicBucketDetailsModified";

        String KEY_FARMER_BANK_SYNC_BUCKET_DETAILS_MODIFIED = "_keyFarmerBankBucketDetailsModified";

        String KEY_FARMER_LAND_SYNC_BUCKET_DETAILS_MODIFIED = "_keyFarmerLandBucketDetailsModified";

        String KEY_BUCKET_DETAILS = "_keyUploadBucketDetails";

        String KEY_PROFILE_PHOTO_S3_BUCKET_DETAILS = "_keyProfilePhotoS3BucketDetails";

        String KEY_FARMER_LOT_LIVE_PICS_PATH = "_keyFarmerLotLivePicS3BucketDetails";

        String KEY_FARMER_CROP_LIVE_PICS_PATH = "_keyFarmerCropLivePicS3BucketDetails";

        String KEY_FARMER_LIVE_PICS_PATH = "_keyFarmerLivePicS3BucketDetails";

        String KEY_IS_MODIFICATION_IMAGE_REQUIRED = "_keyIsModificationImageRequired";

        String KEY_FARMER_BASIC_REGISTRATION_START_DATE = "_FarmerBasicRegStartDate";

        String KEY_FARMER_BASIC_REGISTRATION_END_DATE = "_FarmerBasicRegEndDate";

        String KEY_FARMER_BASIC_MODIFICATION_DATE = "_FarmerBasicRegModificationDate";

        String KEY_FARMER_BANK_MODIFICATION_DATE = "_FarmerBankRegModificationDate";

        String KEY_IS_RO_REQUIRED = "_IsRORequired";

        String KEY_IS_DISPATCH_TO_WAREHOUSE = "_IsDispatchToWarouse";

        String KEY_IS_DISPATCH_TO_MILL  = "_IsDispatchToMill";

        String KEY_IS_FCCROPFLAG = "_IsFcCropFlag";

        String KEY_CATEGORY_MADNETARY = "_keyCategory";

        String KEY_FARMER_AGE_VISIBILITY_FLAG = "_keyFarmerAgeVisibilityFlag";

        String KEY_DISPATCHTO_MLWH = "_keyDispatchToMillWareHouseFlag";

        String KEY_MODIFICATION_MADNETARY = "_keyCategoryModification";

        String KEY_IS_LAND_LIMIT_REQUIRED = "_IsLandLimitRequired";

        String KEY_LIVE_IMAGE_CAPTURE_REG = "live_image_capture_reg";

        String KEY_LIVE_IMAGE_CAPTURE_CROP = "live_image_capture_crop";

        String KEY_LIVE_IMAGE_CAPTURE_PROC =  "live_image_capture_proc";

        String KEY_IS_GODREQ="_IsGdRq";

        String KEY_ADHAR_PAYMENT_FLAG = "KEY_ADHAR_PAYMENT_FLAG";

        String KEY_DOCUMENT_APPROVAL_FLAG = "key_document_approval_flag";

        String KEY_FARMER_LAND_MODIFICATION_DATE = "_FarmerLandRegModificationDate";

        String KEY_FARMER_LAND_REGISTRATION_DATE = "_FarmerLandRegistrationDate";

        String KEY_QR_BATCH_SIZE = "_qrBatchSize";

        String KEY_IS_VARIETY = "_isVariety";

        String KEY_IS_QR_REQUIRED = "_isQRScanRequired";

    }

    /**
     * Config interface represent basic configurations used in this class
     */
    private interface Config {

        /**
         * PREFERENCE_NAME is the name of the shared preferences file
         */
        String PREFERENCE_NAME = "UMPPCPaddyPro";
    }

}
