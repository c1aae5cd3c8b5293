/*
 * Groups a season id, market, center commodity group code and bs value with three flags, e_crop,
 * e_crop_normal_land and lot_collection. The fields are package-private, so classes in this
 * package can read and write them without the accessors.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

public class ModelEcropDetails implements Serializable {

    String season_id;
    String market;

    String center_commodity_group_code;

    String bs;

    boolean e_crop;

    boolean e_crop_normal_land;

    boolean lot_collection;

    /**
     * Sets both e-crop flags to false, the value a boolean field already has; lot_collection is
     * not touched and likewise starts false, and every string starts null.
     */
    public ModelEcropDetails() {
        this.e_crop=false;
        this.e_crop_normal_land=false;
    }

    public String getSeason_id() {
        return season_id;
    }

    public void setSeason_id(String season_id) {
        this.season_id = season_id;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getCenter_commodity_group_code() {
        return center_commodity_group_code;
    }

    public void setCenter_commodity_group_code(String center_commodity_group_code) {
        this.center_commodity_group_code = center_commodity_group_code;
    }

    public String getBs() {
        return bs;
    }

    public void setBs(String bs) {
        this.bs = bs;
    }

    public boolean isE_crop() {
        return e_crop;
    }

    public void setE_crop(boolean e_crop) {
        this.e_crop = e_crop;
    }

    public boolean isE_crop_normal_land() {
        return e_crop_normal_land;
    }

    public void setE_crop_normal_land(boolean e_crop_normal_land) {
        this.e_crop_normal_land = e_crop_normal_land;
    }

    public boolean isLot_collection() {
        return lot_collection;
    }

    public void setLot_collection(boolean lot_collection) {
        this.lot_collection = lot_collection;
    }
}
