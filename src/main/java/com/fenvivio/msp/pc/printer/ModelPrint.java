/*
 * Holds nine string values for a print: date, time, commodity, quantity, lot id, lot reference
 * number, commission agent name and code, and farmer. The constructor sets all of them together,
 * and each can be read and replaced through its getter and setter pair. Everything is kept as
 * text, including date, time and quantity, so formatting and parsing are left to the code that
 * fills or reads the object.
 */
package com.fenvivio.msp.pc.printer;

public class ModelPrint {
  /**
   * The fields start with capitals and the parameters do not, so assignments such as Date = date
   * refer to the field without needing this.
   */
  private   String Date;
    private   String Time;
    private   String Commodity;
    private   String Quantity;
    private   String LotID;
    private   String LotRefNO;
    private   String CommissionAgentName;
    private   String CommissionAgentCode;
    private   String Farmer;

    /**
     * Arguments follow the order in which the fields are declared, with farmer last. Because all
     * nine are strings, swapping two compiles without error, so callers must match this order
     * exactly.
     */
    public ModelPrint(String date, String time, String commodity, String quantity, String lotID, String lotRefNO, String commissionAgentName, String commissionAgentCode,String farmer) {
        Date = date;
        Time = time;
        Commodity = commodity;
        Quantity = quantity;
        LotID = lotID;
        LotRefNO = lotRefNO;
        CommissionAgentName = commissionAgentName;
        CommissionAgentCode = commissionAgentCode;
        Farmer=farmer;
    }

    public String getDate() {
        return Date;
    }

    /**
     * Setters store any string, including null or empty, with no checks.
     */
    public void setDate(String date) {
        Date = date;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getCommodity() {
        return Commodity;
    }

    public void setCommodity(String commodity) {
        Commodity = commodity;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getLotID() {
        return LotID;
    }

    public void setLotID(String lotID) {
        LotID = lotID;
    }

    public String getLotRefNO() {
        return LotRefNO;
    }

    public void setLotRefNO(String lotRefNO) {
        LotRefNO = lotRefNO;
    }

    public String getCommissionAgentName() {
        return CommissionAgentName;
    }

    public void setCommissionAgentName(String commissionAgentName) {
        CommissionAgentName = commissionAgentName;
    }

    public String getCommissionAgentCode() {
        return CommissionAgentCode;
    }

    public void setCommissionAgentCode(String commissionAgentCode) {
        CommissionAgentCode = commissionAgentCode;
    }

    public String getFarmer() {
        return Farmer;
    }

    public void setFarmer(String farmer) {
        Farmer = farmer;
    }
}
