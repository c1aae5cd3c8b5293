/*
 * Serializable pair of two ints set only by the constructor; only rule has a getter, so uIType is
 * stored but cannot be read outside this class.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

public class ModelCommodityParamRule implements Serializable {

	private static final long serialVersionUID = -1985961785054762857L;

	private int uIType, rule;

	public ModelCommodityParamRule(int uIType, int rule) {
		super();
		this.uIType = uIType;
		this.rule = rule;
	}

	public int getRule() {
		return rule;
	}
}
