package com.fenvivio.msp.pc.models;

/**
 * A holiday of the HO records of the master download (HolidayMaster table).
 */
public class ModelHoliday {

    private String holidayDate;
    private String holidayDesc;

    public String getHolidayDate() {
        return holidayDate;
    }

    public void setHolidayDate(String holidayDate) {
        this.holidayDate = holidayDate;
    }

    public String getHolidayDesc() {
        return holidayDesc;
    }

    public void setHolidayDesc(String holidayDesc) {
        this.holidayDesc = holidayDesc;
    }
}
