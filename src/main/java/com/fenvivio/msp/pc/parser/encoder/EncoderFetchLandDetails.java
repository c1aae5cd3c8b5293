/*
 * Serializes a ModelFetchLandDetails, together with preference, device and app-version values,
 * into one delimited string packet with TC value 9064. A single static method appends key/value
 * pairs in a fixed order to one StringBuilder, joining key and value with MAIN_VALUE_SEPARATOR and
 * ending each pair with MAIN_PACKET_SEPARATOR. It then closes the packet with MAIN_PACKET_END and
 * MAIN_PACKET_END_END. The document number is not written as given: DNO holds its last characters
 * and DHNO holds the output of Utils.getHashedText. Most optional fields become a single space
 * when empty, so those keys keep a value, and nothing is stored between calls.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelFetchLandDetails;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class EncoderFetchLandDetails {
    /**
     * Needs a non-null context and model; getDocumentNumber() is called several times while the
     * DNO and DHNO pairs are built, so it has to return the same value on each call.
     */
    public static String encode(Context context, ModelFetchLandDetails modelFetchLandDetails) {

        StringBuilder stringBuilder = new StringBuilder();
        AppPreferences appPreferences = new AppPreferences((context));

        // Every pair is written as key, value separator and value, followed by a packet separator
        // before the next key.
        stringBuilder.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        stringBuilder.append(9064);

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("INID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        stringBuilder.append(appPreferences.getInstanceID());

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("IMEI");
        stringBuilder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        stringBuilder.append(UMPPCPaddyProApp.getIMEI(context));

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // ANDID is added only from API 29 (Q) on, and its separator sits inside the branch so ST
        // always follows a separator.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            stringBuilder.append("ANDID");
            stringBuilder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            stringBuilder.append(UMPPCPaddyProApp.getAndroidId(context));

            stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }

        // ST takes the state code from the stored preferences, not from the model.
        stringBuilder.append("ST" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        stringBuilder.append(appPreferences.getStateCode());

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("DTYPE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        stringBuilder.append(modelFetchLandDetails.getDocumentType());

        // only the last six characters of the document number are sent in clear
        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("DNO" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // A non-empty document number shorter than six characters is sent whole. Example:
        // "AB12345678" has length 10, so substring(4)
        // gives "345678".
        if (!TextUtils.isEmpty(modelFetchLandDetails.getDocumentNumber())) {
            // The isEmpty guard keeps substring from running on a null number, and Math.max keeps
            // the start index at 0 or above.
            stringBuilder.append(modelFetchLandDetails.getDocumentNumber().substring(Math.max(0, modelFetchLandDetails.getDocumentNumber().length() - 6)));
        } else {
            stringBuilder.append(" ");
        }

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("DHNO" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        if (!TextUtils.isEmpty(modelFetchLandDetails.getDocumentNumber())) {
            // DHNO carries Utils.getHashedText applied to the full document number; like DNO it is
            // a single space when the number is null or empty, so both keys are always present.
            stringBuilder.append(Utils.getHashedText(context, modelFetchLandDetails.getDocumentNumber()));
        } else {
            stringBuilder.append(" ");
        }

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("COM" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // Commodity and season ID are appended as returned, with no blank check.
        stringBuilder.append(modelFetchLandDetails.getCommodity());


        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("SID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        stringBuilder.append(modelFetchLandDetails.getSeasonId());


        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("MOB" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // From MOB onward, optional text fields get a single space when TextUtils.isEmpty is true
        // for them, that is when they are null or zero length.
        if (TextUtils.isEmpty(modelFetchLandDetails.getMobileNumber())) {
            stringBuilder.append(" ");
        } else {
            stringBuilder.append(modelFetchLandDetails.getMobileNumber());
        }

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("DTCODE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        if (TextUtils.isEmpty(modelFetchLandDetails.getDistrictCode())) {
            stringBuilder.append(" ");
        } else {
            stringBuilder.append(modelFetchLandDetails.getDistrictCode());
        }

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("MDCODE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // MDCODE is filled from getTalukaCode().
        if (TextUtils.isEmpty(modelFetchLandDetails.getTalukaCode())) {
            stringBuilder.append(" ");
        } else {
            stringBuilder.append(modelFetchLandDetails.getTalukaCode());
        }

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("VGCODE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        if (TextUtils.isEmpty(modelFetchLandDetails.getVillageCode())) {
            stringBuilder.append(" ");
        } else {
            stringBuilder.append(modelFetchLandDetails.getVillageCode());
        }

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("VGNAME" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // Village code and village name are both sent, each blanked on its own, so one can be
        // present without the other.
        if (TextUtils.isEmpty(modelFetchLandDetails.getVillageName())) {
            stringBuilder.append(" ");
        } else {
            stringBuilder.append(modelFetchLandDetails.getVillageName());
        }

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("PIN" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // PIN and PIN1 to PIN8 are nine independent slots, each written whether or not it holds
        // data; a request with only PIN2 set still carries the other eight as spaces.
        if (TextUtils.isEmpty(modelFetchLandDetails.getPin())) {
            stringBuilder.append(" ");
        } else {
            stringBuilder.append(modelFetchLandDetails.getPin());
        }

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("PIN1" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        if (TextUtils.isEmpty(modelFetchLandDetails.getPin1())) {
            stringBuilder.append(" ");
        } else {
            stringBuilder.append(modelFetchLandDetails.getPin1());
        }
        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("PIN2" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        if (TextUtils.isEmpty(modelFetchLandDetails.getPin2())) {
            stringBuilder.append(" ");
        } else {
            stringBuilder.append(modelFetchLandDetails.getPin2());
        }
        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("PIN3" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        if (TextUtils.isEmpty(modelFetchLandDetails.getPin3())) {
            stringBuilder.append(" ");
        } else {
            stringBuilder.append(modelFetchLandDetails.getPin3());
        }
        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("PIN4" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        if (TextUtils.isEmpty(modelFetchLandDetails.getPin4())) {
            stringBuilder.append(" ");
        } else {
            stringBuilder.append(modelFetchLandDetails.getPin4());
        }
        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("PIN5" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        if (TextUtils.isEmpty(modelFetchLandDetails.getPin5())) {
            stringBuilder.append(" ");
        } else {
            stringBuilder.append(modelFetchLandDetails.getPin5());
        }
        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("PIN6" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        if (TextUtils.isEmpty(modelFetchLandDetails.getPin6())) {
            stringBuilder.append(" ");
        } else {
            stringBuilder.append(modelFetchLandDetails.getPin6());
        }
        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("PIN7" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        if (TextUtils.isEmpty(modelFetchLandDetails.getPin7())) {
            stringBuilder.append(" ");
        } else {
            stringBuilder.append(modelFetchLandDetails.getPin7());
        }
        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("PIN8" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        if (TextUtils.isEmpty(modelFetchLandDetails.getPin8())) {
            stringBuilder.append(" ");
        } else {
            stringBuilder.append(modelFetchLandDetails.getPin8());
        }
        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        stringBuilder.append("SNO" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        if (TextUtils.isEmpty(modelFetchLandDetails.getSurveyNumber())) {
            stringBuilder.append(" ");
        } else {
            stringBuilder.append(modelFetchLandDetails.getSurveyNumber());
        }

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // The KNO pair sits in a try block: if reading or appending the value throws, the stack
        // trace is printed and encoding goes on to FTAC, but KNO and its value separator are
        // already written, so FTAC would then follow without a packet separator.
        try{

            stringBuilder.append("KNO" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            if (TextUtils.isEmpty(modelFetchLandDetails.getKhata_no())) {
                stringBuilder.append(" ");
            } else {
                stringBuilder.append(modelFetchLandDetails.getKhata_no());
            }

            // This separator is inside the try, so it is written only when the KNO value was
            // appended without an exception.
            stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }
        catch (Exception e) {
             e.printStackTrace();
        }
        stringBuilder.append("FTAC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // getFarmerTacId() is appended as returned; a null String would appear as the text null.
        stringBuilder.append(modelFetchLandDetails.getFarmerTacId());

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // The trailer runs APP, CT, AV; only AV varies, taken from Utils.getAppVersion for the
        // given context.
        stringBuilder.append("APP");
        stringBuilder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        stringBuilder.append("MC");
        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("CT");
        stringBuilder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        stringBuilder.append("A");
        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("AV");
        stringBuilder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        stringBuilder.append(Utils.getAppVersion(context));
        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // The packet closes with MAIN_PACKET_END and then MAIN_PACKET_END_END, written after the
        // separator that ends the AV pair.
        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_END);
        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_END_END);

        return stringBuilder.toString();
    }
}
