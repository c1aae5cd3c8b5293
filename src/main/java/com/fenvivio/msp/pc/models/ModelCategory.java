package com.fenvivio.msp.pc.models;

/**
 * A farmer category: code and name, from the FC records of the master download and
 * the CategoryMaster table.
 */
public class ModelCategory {

    private String categoryCode;
    private String categoryName;

    public ModelCategory(String categoryCode, String categoryName) {
        this.categoryCode = categoryCode;
        this.categoryName = categoryName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
