/*
 * Plain holder for a season id, a market code and a market description. Its fields are
 * package-private, so classes in this package can also read and write them directly without going
 * through the accessors.
 */
package com.fenvivio.msp.pc.models;

public class ModelCenterGodownMaster {

	String seasonId,marketCode,marketDesc;

	public String getSeasonId() {
		return seasonId;
	}

	public void setSeasonId(String seasonId) {
		this.seasonId = seasonId;
	}

	public String getMarketCode() {
		return marketCode;
	}

	public void setMarketCode(String marketCode) {
		this.marketCode = marketCode;
	}

	public String getMarketDesc() {
		return marketDesc;
	}

	public void setMarketDesc(String marketDesc) {
		this.marketDesc = marketDesc;
	}

}
