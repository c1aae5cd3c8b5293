/*
 * Builds the request string that submits a farmer-scheduling setup for a commodity and season. The
 * single static encode method reads the instance ID and state code from AppPreferences, device
 * identifiers and the app version from helpers, and the schedule values from the given
 * ModelFarmerScheduling. It writes each one as KEY, value separator, value, packet separator. The
 * two end markers close the result, which is returned as a String for the caller to send, and
 * nothing is kept between calls.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelFarmerScheduling;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class GenerateFarmerSchedulEncoder
{
	public static String encode(Context context, ModelFarmerScheduling f_ScheduledFarmerModel)
	{
		AppPreferences l_AppPrefs = new AppPreferences(context);

		StringBuilder l_Packet = new StringBuilder();
		// The TC field goes first and carries the fixed code 1085, where the lot encoders in this
		// package put 9003 and 9113 in the same slot.
		l_Packet.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
				.append(1085)
				.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

		l_Packet.append("INID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(l_AppPrefs.getInstanceID())
				.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

		l_Packet.append("IMEI").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp.getIMEI(context))
				.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

		// ANDID is written only on Android 10 (Q) and later, so on older devices the packet has no
		// ANDID field at all.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			l_Packet.append("ANDID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp.getAndroidId(context))
					.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
		}

		l_Packet.append("APP").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append("MC")
				.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);


		l_Packet.append("AV").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(Utils.getAppVersion(context))
				.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);


		l_Packet.append("CT").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append("A")
				.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

		l_Packet.append("STCODE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(l_AppPrefs.getStateCode())
				.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);


		l_Packet.append("COM").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ScheduledFarmerModel.getCommodityCode())
				.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);


		l_Packet.append("SNID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ScheduledFarmerModel.getSeasonId())
				.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);


		l_Packet.append("FRMRPERD").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ScheduledFarmerModel.getNoofFarmersPerDay())
				.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);


		// The start and end dates are appended exactly as the model returns them, with no
		// formatting and no check that the start comes before the end.
		l_Packet.append("SHSDATE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ScheduledFarmerModel.getStartDate())
				.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);


		l_Packet.append("SHEDATE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ScheduledFarmerModel.getEndDate())
				.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

		l_Packet.append(Constants.TcpHandler.MAIN_PACKET_END);
		l_Packet.append(Constants.TcpHandler.MAIN_PACKET_END_END);
		return l_Packet.toString();
	}
}
