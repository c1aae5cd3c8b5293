/*
 * Turns one collected lot into a request string with transaction code 9003. encode takes the
 * instance ID and mobile number from AppPreferences, the lot, commodity, bag, quantity, price,
 * season and verification values from ModelLot, and device identifiers and the app version from
 * helpers. It writes each one as KEY, value separator, value, packet separator. A missing farmer
 * ID or a blank bill number is replaced by a single space, so those fields still carry a value.
 * The finished packet, closed by the two end markers, is logged and then returned, and no state
 * persists between calls.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

/**
 *         Encodes the lot collection details into a TCP request packet
 */

public class LotCollection
{
	public static String encode(Context context, ModelLot f_ModelLot)
	{
		StringBuilder l_Packet;
		String l_AgencyId, l_MobileNo, l_Billno, l_FarmerID;
		AppPreferences l_AppPrefs;

		l_AppPrefs = new AppPreferences(context);
		l_AgencyId = l_AppPrefs.getInstanceID();
		l_MobileNo = l_AppPrefs.getMobileNumber();
		// A single space is the placeholder for an empty bill number, so BILLNO always has a
		// character between its value separator and packet separator.
		l_Billno = " ";
		// A null farmer ID becomes " " here. Without this, StringBuilder would write the text null
		// into FTAC.
		l_FarmerID = f_ModelLot.getFarmerId() != null ? f_ModelLot.getFarmerId() : " ";
		l_Packet = new StringBuilder();

		l_Packet.append("TC").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(9003).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("INID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(l_AgencyId).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("DLOTID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getLotId()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("COM").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getCommodity()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("MOB").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(l_MobileNo).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("NOB").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getNo_Bags()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("PT").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getBagType()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("QTY").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getTotalQty()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		// equalsIgnoreCase("") matches only the empty string, so a bill number made of spaces is
		// sent as it is. For example, "" becomes " ", while "B12" passes through unchanged.
		l_Packet.append("BILLNO").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getBillNo().equalsIgnoreCase("") ? l_Billno: f_ModelLot.getBillNo()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("CDATE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getCreateDate()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("FTAC").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(l_FarmerID).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		// The assay parameter values go in as one field, in whatever combined form ModelLot
		// returns them.
		l_Packet.append("APVALUES").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getAssayParamValues()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("AV").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(Utils.getAppVersion(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("PRICE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getRate()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("FGB").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getFarmerNoOfBags()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("SNID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getSeasonId()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		// IMGPROC takes the farmer crop live image value from the model, and LTGDCD takes the
		// dispatch-from value.
		l_Packet.append("IMGPROC").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getFarmerCropLiveImg()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

		l_Packet.append("LTGDCD").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getDispatchFrom()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("KYCVD").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getIsKYCVerified()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("AAT").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getAuthType()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);


		// IMEI, the fixed CT and APP values, and ANDID come after the lot fields here, whereas the
		// scheduling encoder sends them near the start of its packet.
		l_Packet.append("IMEI");
		l_Packet.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp.getIMEI(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

		l_Packet.append("CT").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append("A").append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		l_Packet.append("APP").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append("MC").append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

		// ANDID is appended only on Android 10 (Q) or later, and on those devices it is the last
		// field before the end markers.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			l_Packet.append("ANDID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp.getAndroidId(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		}
		l_Packet.append(Constants.TcpHandler.MAIN_PACKET_END);
		l_Packet.append(Constants.TcpHandler.MAIN_PACKET_END_END);

		// The full request, including IMEI and Android ID, is written to the log before it is
		// returned.
		Logger.log("LotCollection encoded req: " + l_Packet.toString());
		return l_Packet.toString();
	}
}
