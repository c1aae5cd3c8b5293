/*
 * Sends a list of lots to the server one at a time from a background thread and applies each reply
 * to the local database. doInBackground builds a ConnectionManager for each lot and sends the
 * encoded lot. It then blocks on the task's own monitor until the listener sets isResponseDone and
 * calls notify, so the requests go out strictly in sequence. The listener decodes each reply into
 * masterData, a shared field that is overwritten per lot, so the value returned is the reply to
 * the last lot handled. onPostExecute then reports server down, a connection error or an
 * unexpected trans code, and always ends with onComplete.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.models.ModelLotCollectionResponse;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.models.ModelViewInventory;
import com.fenvivio.msp.pc.parser.decoder.LotCollectionDecoder;
import com.fenvivio.msp.pc.parser.encoder.LotCollection;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SynLotDataTask extends AsyncTask<Object, Void, ModelLotCollectionResponse>
{
	Context m_Context;
	boolean isConnectionError=false;
	private ModelLotCollectionResponse masterData=null;
	private int progrssItem=0;
	private int progrssIndex=0;
	private boolean isProcessDone=false;
	private boolean isResponseDone=false;
	private AppPreferences preferences;
	/**
	 * Lot IDs whose server rate differed from the local rate on a lot created today; the list
	 * grows across all lots of one run and is attached to each 9003 reply.
	 */
	private ArrayList<String> lotsWithRateChanged = new ArrayList<String>();
	private boolean isRateChanged=false;
	boolean isServerDown = false;
	private RequestCallback _callback;
			
	/**
	 * A null callback is replaced by one with empty methods, so the rest of the task calls it
	 * without null checks.
	 */
	public SynLotDataTask(RequestCallback f_Callback,Context f_Context)
	{
		_callback=f_Callback;
		m_Context=f_Context;
		preferences=new AppPreferences(f_Context);
		if(_callback==null)
		{
			_callback=new RequestCallback()
			{
				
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
				public void onProgress(int currentPacket, int totalPackets) {
				}
			};
		}
	}
	
	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
		_callback.onStart();
	}

	@Override
	protected ModelLotCollectionResponse doInBackground(Object... params) 
	{
		isConnectionError=false;
		// params[0] must be an ArrayList of ModelLot; a null or empty list skips the loop, and the
		// task returns null.
		ArrayList<ModelLot> l_ModelLotArray = (ArrayList<ModelLot>)params[0];
		if(l_ModelLotArray!=null&&l_ModelLotArray.size()>0)
		{
			int length=l_ModelLotArray.size();
		for(progrssIndex=0;progrssIndex<length;progrssIndex++)
		{
			// A server-down report for the previous lot ends the run before another request is
			// sent.
			if(isServerDown){
				break;
			}
			// The listener reads progrssItem, not the loop variable, to find which lot a reply
			// belongs to.
			progrssItem=progrssIndex;
			isResponseDone=false;
			ConnectionManager l_Conn=new ConnectionManager(m_Context, new ConnectionListener() {

				@Override
				public void onReceivePacket(int totalPackets, int currentPacket) {
					_callback.onProgress(currentPacket,totalPackets);
				}
				
				@Override
				public void notifySocketError(boolean isServerDown) {
					// Only a failure that is not a server-down counts as a connection error; both
					// kinds wake the waiting loop so it can move on or stop.
					if(!isServerDown)
						isConnectionError=true;
					SynLotDataTask.this.isServerDown = isServerDown;
					synchronized(SynLotDataTask.this)
					{
						isResponseDone=true;
						SynLotDataTask.this.notify();
					}	
				}
				
				@Override
				public void notifyReadCompleted(String f_Response) 
				{
					try
					{
						masterData=LotCollectionDecoder.decodeResponse(f_Response);
						if(masterData!=null)
						{
							// Trans code 9003 marks the lot PENDING, stores the reported inventory
							// quantity for the lot's commodity under today's date, and may update
							// the lot price.
							if(masterData.getTransCode()==9003)
							{
								DatabaseUtils.UpdateGateEntryStatus(m_Context,"PENDING",l_ModelLotArray.get(progrssItem).getLotId(),masterData.getFarmerId(),masterData.getSeasonId());
								ModelViewInventory l_ModelViewInventory=new ModelViewInventory(preferences.getInstanceID(), preferences.getCenterID(),l_ModelLotArray.get(progrssItem).getCommodity(), masterData.getInventoryQty(), Utils.getSQLiteDate(Utils.getDate()), Utils.getSQLiteDate(Utils.getDate()), null).setSeasonId(masterData.getSeasonId());
								DatabaseUtils.insertOrUpdateViewInventoryCommodity(m_Context, l_ModelViewInventory);
								// A rate of -1 leaves the stored lot price untouched.
								if(masterData.getRate()!=-1)
								{							
									Date date = new Date(System.currentTimeMillis());  
								    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");  
								    String strDate = formatter.format(date); 
								    // createDate is split on spaces, and its first token is
								    // compared with today formatted as dd-MM-yyyy. A rate change
								    // is flagged only for lots created today, but an older lot
								    // still gets its price updated below.
								    String []dateInfo=l_ModelLotArray.get(progrssItem).getCreateDate().split(" ");
									if(masterData.getRate()!=l_ModelLotArray.get(progrssItem).getRate()&&strDate.equalsIgnoreCase(dateInfo[0]))
									{
										isRateChanged=true;
										lotsWithRateChanged.add(masterData.getLotID());
									}
									DatabaseUtils.updateLotPriceAfterLotSubmission(m_Context,l_ModelLotArray.get(progrssItem).getLotId(),masterData.getRate(),l_ModelLotArray.get(progrssItem).getTotalQty());
								}
								masterData.setLotsWithChangedRates(lotsWithRateChanged);
							}
							else if(masterData.getTransCode()==924)
							{
								DatabaseUtils.UpdateGateEntryStatus(m_Context,masterData.getLotStatus(),l_ModelLotArray.get(progrssItem).getLotId(),masterData.getFarmerId(),masterData.getSeasonId());
							}
							else 
							{
								// A reply with no lot status or no lot ID stops the run: with 3
								// lots the index becomes 6, the loop increment makes it 7, and the
								// for condition fails once the wait returns.
								if(TextUtils.isEmpty(masterData.getLotStatus())||TextUtils.isEmpty(masterData.getLotID()))
								{
									// stop syncing the remaining lots
									progrssIndex=length+length;
									isProcessDone=true;
								}
								else
									DatabaseUtils.UpdateGateEntryStatus(m_Context,masterData.getLotStatus(),masterData.getLotID(),masterData.getFarmerId(),masterData.getSeasonId());
							}
							
						}
						// The flag is cumulative: once any lot had a changed rate, every later
						// reply carries true.
						masterData.setRateChangeTobeHandled(isRateChanged);
					}
					catch (Exception e) {
						// Any exception while decoding or updating the database is reported as a
						// connection error, and the steps below still run, so the waiting loop is
						// released.
						isConnectionError=true;
						Logger.log(e);
					}
					if(progrssItem==length-1)
						isProcessDone=true;
					// The flag is set while holding the task's monitor, the same one
					// doInBackground waits on, so the notify cannot slip in before the wait.
					synchronized(SynLotDataTask.this)
					{
						isResponseDone=true;
						SynLotDataTask.this.notify();
					}					
					
					
				}
			});
			if(l_ModelLotArray!=null)
			{
				try 
				{
					l_Conn.modifiedHandleRequest(LotCollection.encode(m_Context,l_ModelLotArray.get(progrssItem)).getBytes());
				}
				catch (Exception e) 
				{
					// A failed send skips the wait and moves to the next lot; the error flag stays
					// set for onPostExecute.
					Logger.log(e);
					isConnectionError=true;
					isResponseDone=true;
					continue;
				}
				
			}
			// wait until the listener reports a response or a socket error
			synchronized(this)
		    {
			   try {
		          // Looping on the flag sends the thread back to waiting after a wakeup that comes
		          // without a reply.
		          while(!isResponseDone)
		          	this.wait();
			}catch (Exception e) {
				Logger.log(e);
			}
		    }
		}
		}
		return masterData;
	}

	@Override
	protected void onPostExecute(
			ModelLotCollectionResponse result) {
		// Outcomes are checked in order: server down, then connection error, then a last reply
		// whose trans code is not 9003. The last two are also reported through
		// SMSHandler.reportError, and onComplete runs in every case.
		if(isServerDown){
			_callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
		}else if(isConnectionError)
		{
			_callback.onError(0, m_Context.getString(R.string.str_unnable_to_connect_to_server));
			try {
				ModelReportIssue l_ModelReportIssue=new ModelReportIssue("9003","Sync all lots","0",m_Context.getString(R.string.str_unnable_to_connect_to_server));
				SMSHandler.reportError(m_Context, l_ModelReportIssue);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if(result!=null&&result.getTransCode()!=9003)
		{
			_callback.onError(result.getTransCode(), result.getStatus());	
			try {
				ModelReportIssue l_ModelReportIssue=new ModelReportIssue("9003","Sync all lots",""+result.getTransCode(),result.getStatus());
				SMSHandler.reportError(m_Context, l_ModelReportIssue);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		_callback.onComplete(result);
		super.onPostExecute(result);
	}
}
