/*
 * Submits one lot to the server on a background thread, then turns the reply into callback events,
 * local database writes and SMS error reports. doInBackground runs transactionNetworkCall, which
 * encodes the lot, hands the bytes to a ConnectionManager and waits on this task's monitor until
 * the anonymous ConnectionListener sets isResponseDone and calls notify. The listener decodes the
 * reply into masterData and, by transcode, updates the gate entry, the inventory rows and the lot
 * price, or turns the lot into a rejection record and deletes it. onPostExecute reads the flags
 * the listener set, together with masterData, to choose which callback to fire and whether to send
 * an SMS report.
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
import com.fenvivio.msp.pc.models.ModelLotRejectionDetails;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.models.ModelViewInventory;
import com.fenvivio.msp.pc.parser.decoder.LotCollectionDecoder;
import com.fenvivio.msp.pc.parser.encoder.LotCollection;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Send Lot details as AsyncTask
 */
public class SendLotData extends AsyncTask<Object, Void, ModelLotCollectionResponse> {

    /**
     * Set by the listener on a socket error that is not server-down, or when decoding, database
     * writes or encoding fail. It is reset only at the start of doInBackground.
     */
    boolean isConnectionError = false;
    /**
     * Decoded reply from the latest request, written on the listener's thread. A second request
     * overwrites it, so onPostExecute sees only the last reply.
     */
    private ModelLotCollectionResponse masterData = null;
    /**
     * The lot passed as the first execute argument. Before the database writes, the listener
     * overwrites its farmer id, and for 9003 its season id, with values from the reply.
     */
    private ModelLot l_ModelLot = null;
    /**
     * Copied from the flag in notifySocketError, and checked before every other outcome in
     * onPostExecute.
     */
    boolean isServerDown = false;
    /**
     * Handshake between the blocked background thread and the listener. It is cleared at the start
     * of each request and set under this task's lock just before notify.
     */
    private boolean isResponseDone = false;
    private AppPreferences preferences;

    private RequestCallback _callback;
    private Context m_Context;

    public SendLotData(RequestCallback callback, Context f_Context) {
        this._callback = callback;
        this.m_Context = f_Context;
        preferences = new AppPreferences(f_Context);

        // A null callback is replaced with a no-op implementation, so the rest of the task calls
        // _callback without null checks.
        if (_callback == null) {
            _callback = new RequestCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int percent, int status) {

                }

                @Override
                public void onComplete(Object data) {

                }

                @Override
                public void onError(int status, String message) {
                }
            };
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        _callback.onStart();
    }

    @Override
    protected ModelLotCollectionResponse doInBackground(Object... params) {

        isConnectionError = false;
        // The first execute argument must be a ModelLot; any other type throws ClassCastException
        // on the background thread.
        l_ModelLot = (ModelLot) params[0];

        transactionNetworkCall();
        // Repeat the request once when the server answers with transcode -45632
        if (masterData != null && masterData.getTransCode() == Constants.ErrorCode.INCORRECT_RESPONSE) {
            // The second call clears isResponseDone and replaces masterData, and its outcome is
            // final; no third attempt is made.
            transactionNetworkCall();
        }
        return masterData;

    }

    @Override
    protected void onPostExecute(ModelLotCollectionResponse result) {
        // The order of the checks sets precedence: server-down first, then connection error, then
        // a missing reply, and only then the transcode.
        if (isServerDown) {
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        } else if (isConnectionError) {
            _callback.onError(0, m_Context.getString(R.string.str_unnable_to_connect_to_server));
            try {
                // The SMS report uses 9003 as the request identifier and 0 as the transcode
                // because no reply was decoded; any failure while sending is only printed.
                SMSHandler.reportError(m_Context, new ModelReportIssue("9003", l_ModelLot.getLotId() + "", "0", m_Context.getString(R.string.str_unnable_to_connect_to_server)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (masterData == null) {
            // This branch is reached when the request ended without a socket or decode error but
            // masterData stayed null, for example when the decoder returned null.
            _callback.onError(0, m_Context.getString(R.string.str_unnable_to_connect_to_server));
        } else {
            // These seven transcodes are the ones the listener stored as rejection details. They
            // go to onError but, unlike the other failures, are not reported by SMS.
            if (masterData.getTransCode() == 978 || masterData.getTransCode() == 947 ||
                    masterData.getTransCode() == 899 || masterData.getTransCode() == 959 ||
                    masterData.getTransCode() == 944 || masterData.getTransCode() == 898 ||
                    masterData.getTransCode() == 1061) {
                // result is the same object as masterData, because doInBackground returns
                // masterData.
                _callback.onError(result.getTransCode(), result.getStatus());
            } else {
                // 9003 is the only transcode delivered through onComplete; by this point the
                // listener has already applied its database updates.
                if (result.getTransCode() == 9003) {
                    _callback.onComplete(result);
                } else {
                    // Any other transcode, including -45632 when it repeats after the retry, is
                    // sent to the caller and reported by SMS with the server's status text.
                    _callback.onError(result.getTransCode(), result.getStatus());
                    try {
                        SMSHandler.reportError(m_Context, new ModelReportIssue("9003", l_ModelLot.getLotId() + "", result.getTransCode() + "", result.getStatus()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }

        super.onPostExecute(result);

    }

    /**
     * Performs one request and reply cycle synchronously. It registers a fresh listener, sends the
     * encoded lot and blocks until a listener method signals completion, so it must not run on the
     * main thread.
     */
    protected void transactionNetworkCall() {
        isResponseDone = false;
        ConnectionManager m_conn = new ConnectionManager(m_Context, new ConnectionListener() {

            @Override
            public void onReceivePacket(int packetCount, int packetCurrent) {
                // The arguments are swapped when forwarded: onProgress receives the current packet
                // as percent and the packet count as status.
                _callback.onProgress(packetCurrent, packetCount);
            }

            @Override
            public void notifySocketError(boolean serverdown) {
                // A server-down error sets only isServerDown; any other socket error sets
                // isConnectionError instead.
                if (!serverdown) {
                    isConnectionError = true;
                }
                isServerDown = serverdown;
                // The flag is set and notify is called under the same lock the waiter holds. This
                // means a signal that arrives before wait is reached is still seen through the
                // flag.
                synchronized (SendLotData.this) {
                    isResponseDone = true;
                    SendLotData.this.notify();
                }
            }

            @Override
            public void notifyReadCompleted(String strResponse) {
                try {
                    // Decoding runs on the listener's thread. An exception here, or in any
                    // database call below, is treated as a connection error, even if some writes
                    // already succeeded.
                    masterData = LotCollectionDecoder.decodeResponse(strResponse);

                    if (masterData != null) {
                        if (masterData.getTransCode() == 9003) {
                            // The farmer and season ids come from the reply first, so the gate
                            // entry and the inventory rows below use the server's values.
                            l_ModelLot.setFarmerId(masterData.getFarmerId());
                            l_ModelLot.setSeasonId(masterData.getSeasonId());
                            DatabaseUtils.UpdateGateEntryStatus(m_Context, "PENDING", l_ModelLot.getLotId(), masterData.getFarmerId(), l_ModelLot.getSeasonId());
                            DatabaseUtils.updateLotProfileImgPath(m_Context, l_ModelLot.getLotId(), l_ModelLot.getFarmerCropLiveImg());

                            // Two inventory rows are upserted, each dated today in SQLite format
                            // in both date fields. One is for the lot's commodity with the reply's
                            // inventory quantity, and one is for its bag type with the bag
                            // inventory quantity.
                            ModelViewInventory commodityInfo = new ModelViewInventory(preferences.getInstanceID(),
                                    preferences.getCenterID(), l_ModelLot.getCommodity(),
                                    masterData.getInventoryQty(), Utils.getSQLiteDate(Utils.getDate()), Utils.getSQLiteDate(Utils.getDate()), null);
                            commodityInfo.setSeasonId(l_ModelLot.getSeasonId());
                            DatabaseUtils.insertOrUpdateViewInventoryCommodity(m_Context, commodityInfo);
                            ModelViewInventory bagInfo = new ModelViewInventory(preferences.getInstanceID(),
                                    preferences.getCenterID(), l_ModelLot.getBagType(),
                                    masterData.getBagInvQty(), Utils.getSQLiteDate(Utils.getDate()), Utils.getSQLiteDate(Utils.getDate()), null);
                            bagInfo.setSeasonId(l_ModelLot.getSeasonId());
                            DatabaseUtils.insertOrUpdateViewInventoryCommodity(m_Context, bagInfo);
                            // A rate of exactly -1.0 skips both the rate-change check and the
                            // stored price update.
                            if (masterData.getRate() != -1.0) {
                                Date current = new Date(System.currentTimeMillis());
                                String currentDay = new SimpleDateFormat("dd-MM-yyyy").format(current);
                                // The part of createDate before the first space is compared with
                                // today's date formatted as dd-MM-yyyy. A lot created on an
                                // earlier day, or stored in another format, never flags a rate
                                // change.
                                String[] date = l_ModelLot.getCreateDate().split(" ");
                                // The rate change is flagged for the caller only when the server's
                                // rate differs from the lot's rate and the lot was created today.
                                // The price is updated in either case.
                                if (masterData.getRate() != l_ModelLot.getRate() && currentDay.equalsIgnoreCase(date[0])) {
                                    masterData.setRateChangeTobeHandled(true);
                                }
                                // The stored lot price is recomputed with the server's rate and
                                // the lot's total quantity.
                                DatabaseUtils.updateLotPriceAfterLotSubmission(m_Context, l_ModelLot.getLotId(), masterData.getRate(), l_ModelLot.getTotalQty());
                            }
                        } else if (masterData.getTransCode() == 924) {
                            l_ModelLot.setFarmerId(masterData.getFarmerId());
                            // For 924 the lot stays, and the gate entry takes whatever status text
                            // the server sent.
                            DatabaseUtils.UpdateGateEntryStatus(m_Context, masterData.getLotStatus(), l_ModelLot.getLotId(), masterData.getFarmerId(), l_ModelLot.getSeasonId());
                        } else if (masterData.getTransCode() == 978 || masterData.getTransCode() == 944
                                || masterData.getTransCode() == 1061 || masterData.getTransCode() == 899
                                || masterData.getTransCode() == 898 || masterData.getTransCode() == 959
                                || masterData.getTransCode() == 947) {

                            l_ModelLot.setFarmerId(masterData.getFarmerId());
                            // The rejection record is built after the farmer id was replaced. Its
                            // default remark is then overwritten with the server's lot status.
                            ModelLotRejectionDetails item = getRejctDetails(l_ModelLot, masterData);
                            item.setRemark(masterData.getLotStatus());
                            DatabaseUtils.insertOrUpdateLotRejectionDetails(m_Context, item);
                            // The lot row is deleted only after its rejection details have been
                            // stored.
                            DatabaseUtils.deleteLotDetail(m_Context, l_ModelLot.getLotId());
                        } else if (!TextUtils.isEmpty(masterData.getLotStatus()) && !TextUtils.isEmpty(masterData.getLotID())) {
                            // Any other response carrying a lot status updates the gate entry with it
                            l_ModelLot.setFarmerId(masterData.getFarmerId());
                            DatabaseUtils.UpdateGateEntryStatus(m_Context, masterData.getLotStatus(), l_ModelLot.getLotId(), masterData.getFarmerId(), l_ModelLot.getSeasonId());
                        }
                    }

                } catch (Exception e) {
                    isConnectionError = true;
                    Logger.log(e);
                }
                // Completion is signalled whether or not processing succeeded, so the waiting
                // thread always wakes once a reply is read.
                synchronized (SendLotData.this) {
                    isResponseDone = true;
                    SendLotData.this.notify();
                }
            }
        });

        try {
            // A null lot is recorded as a connection error and returns before anything is sent, so
            // the wait below is skipped.
            if (l_ModelLot != null) {

                String protocol = LotCollection.encode(m_Context, l_ModelLot);
                // The request goes out as the encoded string's bytes in the platform default
                // charset.
                m_conn.modifiedHandleRequest(protocol.getBytes());
            } else {
                isConnectionError = true;
                return;
            }

        } catch (Exception e) {
            Logger.log(e);
            isConnectionError = true;
            isResponseDone = true;
            return;
        }
        // Block until the listener signals that the request has finished
        synchronized (this) {
            try {
                // Checking the flag before waiting covers a reply that arrived before this point,
                // and the loop absorbs spurious wake-ups. An interruption ends the wait and is
                // only logged.
                while (!isResponseDone) {
                    this.wait();
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }

    /**
     * Copies the lot's assay, bag, commodity, farmer, identity and variety fields into a record
     * marked REJECTED. Every bag and the whole quantity count as rejected, and the lot's creation
     * date is used as the created, modified and rejection date. The caller overwrites the remark
     * set here, and the transcode is copied only when a response is given.
     */
    private ModelLotRejectionDetails getRejctDetails(ModelLot item, ModelLotCollectionResponse l_object) {
        ModelLotRejectionDetails l_rejObj = new ModelLotRejectionDetails();
        l_rejObj.setAssayParamKeys(item.getAssayParamKeys());
        l_rejObj.setAssayParamValues(item.getAssayParamValues());
        l_rejObj.setBagInvQty(item.getNo_Bags());
        l_rejObj.setBagType(item.getBagType());
        l_rejObj.setCommodity(item.getCommodity());
        l_rejObj.setCreatedDate(item.getCreateDate());
        l_rejObj.setFarmerId(item.getFarmerId());
        l_rejObj.setFarmerName(item.getFarmerName());
        l_rejObj.setIdNumber(item.getDocNo());
        l_rejObj.setIdType(item.getDocType());
        l_rejObj.setIsHashed(item.getIsHashed());
        l_rejObj.setLotID(item.getLotId());
        l_rejObj.setNo_Bag(item.getNo_Bags());
        l_rejObj.setRejectedBags(item.getNo_Bags());
        l_rejObj.setRemark("FAILED QUALITY");
        l_rejObj.setStatus("REJECTED");
        l_rejObj.setSeasonId(item.getSeasonId());
        l_rejObj.setRejectedQty(item.getTotalQty());
        l_rejObj.setModifieddate(item.getCreateDate());
        l_rejObj.setRejectionDate(item.getCreateDate());
        l_rejObj.setVariety(item.getVariety());
        if (l_object != null) {
            l_rejObj.setTc(l_object.getTransCode());
        }

        return l_rejObj;
    }

}
