/*
 * Turns a lot rejection into a request string with transaction code 9113. encode takes the
 * instance ID and mobile number from AppPreferences, the lot, rejected bags and quantity, date,
 * farmer, assay, image, dispatch and remark values from ModelLotRejectionDetails, and device
 * identifiers and the app version from helpers. It writes each value as KEY, value separator,
 * value, packet separator, and the two end markers close the packet before it is returned. The
 * field keys largely match LotCollection, so NOB, QTY and CDATE carry the rejected bags, the
 * rejected quantity and the rejection date.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelLotRejectionDetails;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

/**
 *         Encodes the lot rejection details into a TCP request packet
 */

public class LotRejection
{
	public static String encode(Context context, ModelLotRejectionDetails f_ModelLot)
	{
		StringBuilder l_Packet;
		String l_AgencyId, l_MobileNo, l_Billno;
		AppPreferences l_AppPrefs;

		l_AppPrefs = new AppPreferences(context);
		l_AgencyId = l_AppPrefs.getInstanceID();
		l_MobileNo = l_AppPrefs.getMobileNumber();
		// BILLNO is always a single space in a rejection packet, and no bill number is read from
		// the model.
		l_Billno = " ";
		l_Packet = new StringBuilder();

		l_Packet.append("TC").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(9113).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("INID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(l_AgencyId).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("DLOTID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getLotID()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("IMEI").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp.getIMEI(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		// Unlike in the collection packet, ANDID follows IMEI directly, and it is present only
		// from Android 10 (Q) on.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
			l_Packet.append("ANDID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp.getAndroidId(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		}
		l_Packet.append("COM").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getCommodity()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("MOB").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(l_MobileNo).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("NOB").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getRejectedBags()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("PT").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getBagType()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("QTY").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getRejectedQty()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("BILLNO").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(l_Billno).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("CDATE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getRejectionDate()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		// The farmer ID has no null fallback here, so a null value would appear in FTAC as the
		// text null.
		l_Packet.append("FTAC").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getFarmerId()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("APVALUES").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getAssayParamValues()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("IMGPROC").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getProfImgPath()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("LTGDCD").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getDispatchFrom()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("AV").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(Utils.getAppVersion(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		// The remark text is appended as given, with no trimming or escaping.
		l_Packet.append("RMK").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getRemark()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		// CT and APP carry the same fixed A and MC values as the other encoders in this package.
		l_Packet.append("CT").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append("A").append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("APP").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append("MC").append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		// Both end markers close the packet in the same order the other encoders use.
		l_Packet.append(Constants.TcpHandler.MAIN_PACKET_END);
		l_Packet.append(Constants.TcpHandler.MAIN_PACKET_END_END);
		return l_Packet.toString();
	}
}
