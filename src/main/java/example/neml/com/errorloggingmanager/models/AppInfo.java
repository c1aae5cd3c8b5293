package example.neml.com.errorloggingmanager.models;

/**
 * What the app tells the error-logging library about itself (Utils.getAppInformationForErrorLoggingManager).
 * ReportError writes it into each report, and the UAT/SIT flags pick the report server.
 */
public class AppInfo {

    private String appCode;
    private String appVersion;
    private String instanceId;
    private String mobileNumber;
    private String userId;
    /**
     * The app sets neither, so reports carry a blank centre and state.
     */
    private String center;
    private String state;
    private boolean isSITConnected;
    private boolean isUATConnected;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCenter() {
        return center;
    }

    public String getState() {
        return state;
    }

    public boolean isSITConnected() {
        return isSITConnected;
    }

    public void setSITConnected(boolean SITConnected) {
        isSITConnected = SITConnected;
    }

    public boolean isUATConnected() {
        return isUATConnected;
    }

    public void setUATConnected(boolean UATConnected) {
        isUATConnected = UATConnected;
    }
}
