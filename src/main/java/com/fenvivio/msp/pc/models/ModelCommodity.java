/*
 * Describes one commodity as offered at a procurement center: rate and validity window, pack type,
 * unit, GST-style HSN number, season, limits, multiplication factor and several yes/no settings.
 * It is Serializable with a fixed UID. Four fields (procurementCenter, isDefault,
 * rateEffectiveFrom and rateEffectiveTo) have getters but no setters, so only the seven-argument
 * constructor can fill them. Every other field has both a getter and a setter.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;
import java.math.BigDecimal;

public class ModelCommodity implements Serializable {

    private static final long serialVersionUID = 2214390759051008036L;
    /**
     * isDefault is held as a String, not a boolean, so its value is whatever text the source
     * supplied.
     */
    private String commodity, packType, procurementCenter, isDefault;
    /**
     * The rate is a double, so it carries binary rounding; multiFactor, by contrast, is a
     * BigDecimal.
     */
    private double rate;
    private String rateEffectiveFrom,rateEffectiveTo,uom;
    private String isAgro;
    private boolean isAssayingRequired;
    private String gunnyBagWeight;
    /**
     * Explicitly false here, which is also the Java default, so constructors that do not mention
     * it still leave it false.
     */
    private boolean adharPaymentFalg=false;
    private String state;
    /**
     * The limits are Strings and stay null until their setters are called; nothing here converts
     * them or compares them with a quantity.
     */
    private String dailyLimit, commodityLimit,totalLimit;

    /**
     * Null until setMultiFactor is called, so any code that multiplies by it must first check for
     * null.
     */
    private BigDecimal multiFactor;

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public boolean isAdharPaymentFalg() {
		return adharPaymentFalg;
	}

	public void setAdharPaymentFalg(boolean adharPaymentFalg) {
		this.adharPaymentFalg = adharPaymentFalg;
	}

	public String getGunnyBagWeight() {
        return gunnyBagWeight;
    }

    public void setGunnyBagWeight(String gunnyBagWeight) {
        this.gunnyBagWeight = gunnyBagWeight;
    }

    public ModelCommodity() {
        super();
    }

    /**
     * Sets only the commodity name and leaves all other fields at their defaults, including rate
     * at 0.0.
     */
    public ModelCommodity(String commodity) {
        super();
        this.commodity = commodity;
    }

    /**
     * This is the only way to set procurementCenter, isDefault and the two effective dates; uom,
     * state and the limits are left null.
     */
    public ModelCommodity(String commodity, String packType, String procurementCenter, String isDefault, double rate, String rateEffectiveFrom, String rateEffectiveTo){
        super();
        this.commodity = commodity;
        this.packType = packType;
        this.procurementCenter = procurementCenter;
        this.isDefault = isDefault;
        this.rate = rate;
        this.rateEffectiveFrom = rateEffectiveFrom;
        this.rateEffectiveTo = rateEffectiveTo;
    }
    private String hsnNumber;

    public String getHsnNumber() {
        return hsnNumber;
    }

    public void setHsnNumber(String hsnNumber) {
        this.hsnNumber = hsnNumber;
    }

    private String seasonID;

	public String getSeasonID() {
		return seasonID;
	}

	public void setSeasonID(String seasonID) {
		this.seasonID = seasonID;
	}

    public BigDecimal getMultiFactor() {
        return multiFactor;
    }

    public void setMultiFactor(BigDecimal multiFactor) {
        this.multiFactor = multiFactor;
    }

    private String packTypeValue;

    public String getPackTypeValue() {
        return packTypeValue;
    }

    public void setPackTypeValue(String packTypeValue) {
        this.packTypeValue = packTypeValue;
    }

    public String getCommodity() {
        return commodity;
    }

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }

    public String getPackType() {
        return packType;
    }

    public void setPackType(String packType) {
        this.packType = packType;
    }

    public String getProcurementCenter() {
        return procurementCenter;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getRateEffectiveFrom() {
        return rateEffectiveFrom;
    }

    public String getRateEffectiveTo() {
        return rateEffectiveTo;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getIsAgro() {
        return isAgro;
    }

    public void setIsAgro(String isAgro) {
        this.isAgro = isAgro;
    }
    public boolean isAssayingRequired() {
        return isAssayingRequired;
    }

    public void setAssayingRequired(boolean assayingRequired) {
        isAssayingRequired = assayingRequired;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    /**
     * Declared after its accessors; Java field order has no effect on how they work.
     */
    private String isActive;

	public String getDailyLimit() {
		return dailyLimit;
	}

	public void setDailyLimit(String dailyLimit) {
		this.dailyLimit = dailyLimit;
	}

	public String getCommodityLimit() {
		return commodityLimit;
	}

	public void setCommodityLimit(String commodityLimit) {
		this.commodityLimit = commodityLimit;
	}

	public String getTotalLimit() {
		return totalLimit;
	}

	public void setTotalLimit(String totalLimit) {
		this.totalLimit = totalLimit;
	}
}
