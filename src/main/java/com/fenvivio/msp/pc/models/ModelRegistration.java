package com.fenvivio.msp.pc.models;

/**
 * A device user's registration: what the 10001 request sends (mobile number, IMEI, Android
 * ID) and what the reply gives (instance ID, business server address and port, owner,
 * state, market, user ID), or the reply code and status message of a failed request. Also a
 * row of USER_MASTER (centre, state, district, taluka, mobile number, instance ID, IMEI).
 */
public class ModelRegistration {

    /**
     * The procurement centre (the market of the 10001 reply).
     */
    private String procCenter;
    private String instanceID;
    private String mobileNo;
    private String IMEINo;
    private String androidId;
    private String userId;
    private String IPAddress;
    private int port;
    private String owner;
    private String state;
    private String district;
    private String taluka;
    private String market;
    private String subMarket;
    private String memberID;
    /**
     * The reply's transaction code; 10001 when the registration succeeded.
     */
    private int TC;
    /**
     * The status message of a reply that is not 10001.
     */
    private String STATUS;

    public ModelRegistration() {
    }

    /**
     * A request or a decoded 10001 reply: the centre and instance ID are null in a request.
     */
    public ModelRegistration(String procCenter, String instanceID, String mobileNo, String IMEINo) {
        this.procCenter = procCenter;
        this.instanceID = instanceID;
        this.mobileNo = mobileNo;
        this.IMEINo = IMEINo;
    }

    public String getProcCenter() {
        return procCenter;
    }

    public void setProcCenter(String procCenter) {
        this.procCenter = procCenter;
    }

    public String getInstanceID() {
        return instanceID;
    }

    public void setInstanceID(String instanceID) {
        this.instanceID = instanceID;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getIMEINo() {
        return IMEINo;
    }

    public void setIMEINo(String IMEINo) {
        this.IMEINo = IMEINo;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIPAddress() {
        return IPAddress;
    }

    public void setIPAddress(String IPAddress) {
        this.IPAddress = IPAddress;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getTaluka() {
        return taluka;
    }

    public void setTaluka(String taluka) {
        this.taluka = taluka;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setSubMarket(String subMarket) {
        this.subMarket = subMarket;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public int getTC() {
        return TC;
    }

    public void setTC(int TC) {
        this.TC = TC;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }
}
