/*
 * Pairs a market godown code with a mill code and a distance. All three are package-private
 * Strings, so the distance is kept as text and never parsed here.
 */
package com.fenvivio.msp.pc.models;

public class ModelGodownMillMap
{
	String marketGodownCode;
	String millCode;
	String distance;
	public String getMarketGodownCode()
	{
		return marketGodownCode;
	}
	public void setMarketGodownCode(String marketGodownCode)
	{
		this.marketGodownCode = marketGodownCode;
	}
	public String getMillCode()
	{
		return millCode;
	}
	public void setMillCode(String millCode)
	{
		this.millCode = millCode;
	}
	public String getDistance()
	{
		return distance;
	}
	public void setDistance(String distance)
	{
		this.distance = distance;
	}
	

}
