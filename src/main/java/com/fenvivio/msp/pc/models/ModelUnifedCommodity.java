/*
 * Groups four strings (a commodity code, a commodity group code, a mock marker and a season id)
 * with plain getters and setters. Only the default constructor exists, so all four start null.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM derives one from the
 * class's shape, and changing its members can make earlier serialized instances unreadable.
 */
public class ModelUnifedCommodity implements Serializable{
    String commodity_code;
    String commodity_group_code;
    /**
     * Kept as a String, not a boolean, so any check on it compares text.
     */
    String commodity_is_mock;
    String season_id;

    public String getSeason_id() {
        return season_id;
    }

    public void setSeason_id(String season_id) {
        this.season_id = season_id;
    }

    public String getCommodity_is_mock() {
        return commodity_is_mock;
    }

    public void setCommodity_is_mock(String commodity_is_mock) {
        this.commodity_is_mock = commodity_is_mock;
    }

    public String getCommodity_code() {
        return commodity_code;
    }

    public void setCommodity_code(String commodity_code) {
        this.commodity_code = commodity_code;
    }

    public String getCommodity_group_code() {
        return commodity_group_code;
    }

    public void setCommodity_group_code(String commodity_group_code) {
        this.commodity_group_code = commodity_group_code;
    }
}
