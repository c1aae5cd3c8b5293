/*
 * Carries an IFSC code with its bank name and branch code, plus a transcode and an errorMsg. Every
 * value passes through the getters and setters unchanged.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so Java derives the id from the class shape.
 */
public class ModelIFSCData implements Serializable
{
	private String ifscCode;
	private String bankName;
	private String branchCode;

	private int transcode;
	private String errorMsg;

	public ModelIFSCData()
	{
		super();
	}

	/**
	 * Fills only the three bank fields, leaving transcode at 0 and errorMsg null; the parameter
	 * ifscDode is stored in ifscCode.
	 */
	public ModelIFSCData(String ifscDode, String bankName, String branchCode)
	{
		super();
		this.ifscCode = ifscDode;
		this.bankName = bankName;
		this.branchCode = branchCode;
	}

	public String getIfscCode()
	{
		return ifscCode;
	}

	public void setIfscCode(String ifscDode)
	{
		this.ifscCode = ifscDode;
	}

	public String getBankName()
	{
		return bankName;
	}

	public void setBankName(String bankName)
	{
		this.bankName = bankName;
	}

	public String getBranchCode()
	{
		return branchCode;
	}

	public void setBranchCode(String branchCode)
	{
		this.branchCode = branchCode;
	}

	public int getTranscode()
	{
		return transcode;
	}

	public void setTranscode(int transcode)
	{
		this.transcode = transcode;
	}

	public String getErrorMsg()
	{
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg)
	{
		this.errorMsg = errorMsg;
	}

}
