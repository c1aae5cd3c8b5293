/*
 * Sends one farmer's bank details to the server from a background thread and records acceptance
 * locally. doInBackground takes a ModelBankDetails and calls transactionNetworkCall, which encodes
 * the request, sends it through a ConnectionManager and blocks until the listener sets
 * isResponseDone and notifies. If the first field of the decoded reply equals INCORRECT_RESPONSE,
 * it sends once more. The reply array _resp, errMsg and the error flags are shared between the
 * listener and the task, and onPostExecute reads them to choose an outcome before always calling
 * onComplete.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.exceptions.SpecialCharacterFoundException;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.DecodeFarmerBankDetails;
import com.fenvivio.msp.pc.parser.encoder.FarmerRegBankDetailsRequest;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.text.ParseException;

public class SyncFarmBankDetailsTask extends AsyncTask<Object, Void, String[]> {

	private boolean isConnectionError=false;
	/**
	 * Decoded reply; index 0 holds a numeric code read with Integer.parseInt, and index 1 holds
	 * the error message when that code is not 9052.
	 */
	private String _resp[];	
	private String errMsg;	
	boolean isServerDown = false;
	private ModelBankDetails record=null;
	private Context mContext;
	private String farmerMobileNumber;
	/**
	 * Set when the encoded request contains special characters; such a request is never sent.
	 */
	boolean isIncorrectRequest=false;
	private RequestCallback _callback;
	private String farmerCreatedDate;
	private boolean isResponseDone = false;

	public SyncFarmBankDetailsTask(Context context,String farmermobileNo,RequestCallback f_Callback) 
	{
		mContext=context;
		farmerMobileNumber=farmermobileNo;
		_callback=f_Callback;
		// A null callback becomes one with empty methods, so later calls need no null checks.
		if(_callback==null){
			_callback=new RequestCallback() {
				
				@Override
				public void onStart() {
				}
				
				@Override
				public void onError(int errorCode, String msg) {
				}
				
				@Override
				public void onComplete(Object result) {
				}
				
				@Override
				public void onProgress(int progress, int total) {
				}
			};
		}
		
	}

	@Override
	protected void onPreExecute() {
		_callback.onStart();
		super.onPreExecute();
	}

	@Override
	protected String[] doInBackground(Object... params) {
		isConnectionError=false;
		// params[0] must be the ModelBankDetails to send; the listener and onPostExecute read it
		// through record.
		record = (ModelBankDetails) params[0];		
        transactionNetworkCall();        
        if( _resp !=null )
		{
			// retry once for this response code
			if(Integer.parseInt(_resp[0] ) == Constants.ErrorCode.INCORRECT_RESPONSE)
			{
				// The second call resets isResponseDone and overwrites _resp, so onPostExecute
				// sees only the second reply.
				transactionNetworkCall();
			}
		}
		return _resp;
	}
	
	@Override
	protected void onPostExecute(String[] result) {
		// Checks run in order: server down, then connection error, then a reply code other than
		// 9052 and ERR_PENDING. The last two also report the issue by SMS with the record's ID
		// proof type and number, and onComplete always follows.
		if(isServerDown){
			_callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
		}
		else if(isConnectionError)
		{
			_callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
			try {
				ModelReportIssue l_ModelReportIssue=new ModelReportIssue("9052",record.getIDProofType()+","+record.getIDProofNo(),"0",mContext.getString(R.string.str_unnable_to_connect_to_server));
				SMSHandler.reportError(mContext, l_ModelReportIssue);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if(_resp!=null&&Integer.parseInt(_resp[0])!=9052&&Integer.parseInt(_resp[0])!=Constants.ErrorCode.ERR_PENDING)
		{
			_callback.onError(Integer.parseInt(_resp[0]), errMsg);
			try {
				ModelReportIssue l_ModelReportIssue=new ModelReportIssue("9052",record.getIDProofType()+","+record.getIDProofNo(),_resp[0],errMsg);
				SMSHandler.reportError(mContext, l_ModelReportIssue);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
			
		_callback.onComplete(result);
		super.onPostExecute(result);
	}
	
	/**
	 * Each call builds a new ConnectionManager and resets isResponseDone, so it can run twice
	 * within one task.
	 */
	protected void transactionNetworkCall()
	{
		isResponseDone = false;
		ConnectionManager l_Conn=new ConnectionManager(mContext,new ConnectionListener() 
		{		
			@Override
			public void onReceivePacket(int totalPackets, int currentPacket) {
				_callback.onProgress(currentPacket,totalPackets);
			}
			
			@Override
			public void notifySocketError(boolean isServerDown) 
			{
				 
				// A socket error that is not a server-down counts as a connection error; either
				// kind releases the wait.
				if(!isServerDown)
					isConnectionError=true;
				SyncFarmBankDetailsTask.this.isServerDown = isServerDown;
				
				synchronized(SyncFarmBankDetailsTask.this)
				{
					isResponseDone = true;
					SyncFarmBankDetailsTask.this.notify();
				}		
			}
			
			@Override
			public void notifyReadCompleted(String f_Response) 
			{
	
				_resp=DecodeFarmerBankDetails.decode(mContext,f_Response);
				if(_resp!=null)
				{	
					// Code 9052 marks the record synced and updates its sent status in the
					// database; any other code keeps _resp[1] as the message for onError.
					if(Integer.parseInt(_resp[0])==9052)
					{
						record.setSynced(true);
						try {
							DatabaseUtils.updateFarmerBankDetailsSentStatus(mContext, record.getIDProofNo(), record.getIDProofType(), record.getFarmerId(),false);
							
						} catch (ParseException e) {
							Logger.log(e);
						}
					}
					else
					{
						errMsg=_resp[1];		
					}
				}
				// The flag is set under the task's monitor, the one transactionNetworkCall waits
				// on, so the notify is not lost even if it comes before the wait.
				synchronized(SyncFarmBankDetailsTask.this)
				{
					isResponseDone = true;
					SyncFarmBankDetailsTask.this.notify();
				}
				
			}
		});
     try
       {
			String request = FarmerRegBankDetailsRequest.encode(mContext,record,farmerMobileNumber);
			// A request with special characters is not sent; the catch below builds a local reply
			// instead.
			if(Utils.isSpecialCharacterPresent(request))
			{
				throw new SpecialCharacterFoundException("Incorrect Request.");
			}
	         l_Conn.modifiedHandleRequest(request.getBytes());
		}
       catch (SpecialCharacterFoundException e)
       {
       	isIncorrectRequest=true;
       	// The local reply has -45901 in index 0 and the exception message "Incorrect Request." as
       	// errMsg, so onPostExecute passes it to onError unless it equals ERR_PENDING.
       	_resp=new String[7];
       	_resp[0]="-45901";
       	errMsg=e.getMessage();
       	Logger.log(e);
		}
       catch (Exception ex) 
       {
       	 Logger.log(ex); 	
           // A failed send sets isConnectionError and returns, so the wait below is skipped.
           isConnectionError=true;
           isResponseDone=true;
           return;
          
       }   
		// no request was sent for an incorrect request, so there is nothing to wait for
		if(!isIncorrectRequest)
		{
			synchronized(this)
		    {
			   // The while loop rechecks the flag after each wakeup, so a wakeup without a reply
			   // goes back to waiting.
			   try {
		          while(!isResponseDone) this.wait();
			}catch (Exception e) {
				Logger.log(e);
			}
		    }
		}  
	}	
	
}
