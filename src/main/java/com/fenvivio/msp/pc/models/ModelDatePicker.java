package com.fenvivio.msp.pc.models;

/**
 * A date chosen in a date picker. The month is 1-based, as the screens store it.
 */
public class ModelDatePicker {

    private int day;
    private int month;
    private int year;

    public ModelDatePicker(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}
