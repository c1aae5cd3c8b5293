/*
 * Decodes farmer registration replies from the server into either a positional String array
 * (decode) or a ModelFarmerRegistration (decodeRegisteredFarmer). Both methods keep only the text
 * before the first MAIN_PACKET_END_END and then before the first MAIN_PACKET_END. They split that
 * text into fields on MAIN_PACKET_SEPARATOR and take element 1 of each field, after splitting on
 * MAIN_VALUE_SEPARATOR, as its value. Fields are then read by fixed position, and a parsing
 * failure is logged with the encoded raw reply rather than thrown. The two methods share no state
 * and can be called in any order.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;
import android.text.TextUtils;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class DecoderFarmRegResponse {

	/**
	 * Positions used by decode: INDEX_OBJECT_VALUE picks the value half of a key/value field, and
	 * the others name result slots or reply field positions. Several constants share a number,
	 * such as INDEX_ERROR_STATUS and INDEX_STATUS at 3, so changing one does not move the others.
	 */
	private interface Details {
		int INDEX_USER_NOT_LOGGED_IN_STATUS    =   1;
        int INDEX_ERROR_STATUS    =   3;
		int INDEX_TC						=	0;
		int INDEX_RGID						=	4;
		int INDEX_DOC_NO					=	2;
		int INDEX_DOC_TYPE					=	1;
		int INDEX_STATUS					=	3;
		int INDEX_BANK_STATUS 				= 	5;
		int INDEX_OBJECT_VALUE = 1;
	}
	
	/**
	 * Positions inside the farmer details record, which reply field INDEX_FDETAILS (5) holds as
	 * one value split on INTERNAL_PACKET_DETAILS_SEPARATOR. INDEX_FDETAILS is a reply field
	 * position, not a record position, so its 5 is unrelated to INDEX_VILLAGE.
	 */
	private interface FarmerDetails {
		int INDEX_FULL_NAME					=	0;		
		int INDEX_GENDER					=	1;
		int INDEX_DISTRICT					=	2;
		int INDEX_TALUKA					=	3;
		int INDEX_FATHER_NAME				=	4;
		int INDEX_VILLAGE					=	5;
		int INDEX_AGE                       =   6;
		int INDEX_PIN_CODE                  =   7;
		int INDEX_ADDRESS                   =   8;
		int INDEX_FARMER_MOBILE_NUMBER		=   9;
		int INDEX_STATE                     =   10;
		int INDEX_FDETAILS					=	5;
		int INDEX_PROF_IMG					=	12;		
	}

	/**
	 * Returns a seven-slot array whose slot 0 is the transcode text. For transcode 9051 and
	 * ERR_PENDING, slots 1 to 5 mirror reply fields 1 to 5. For any other code only slot 3 is
	 * filled, with a message or status, and slots that are not filled stay null.
	 */
	public static String[] decode(Context mContext, String f_Response) {
        String[] arrayResponse = new String[7];
        // The leading backslash escapes the separator's first character, so split matches it
        // literally instead of as a regex metacharacter; only the part before the first
        // MAIN_PACKET_END_END is kept.
        String[] packets_end_end = f_Response.trim().split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);
        String[] packets_end = null;
        if (packets_end_end != null && packets_end_end.length > 0) {
            packets_end = packets_end_end[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
        }

        if (packets_end != null) {
            try {
                String[] packets_separated = packets_end[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
                String[] packets_data = packets_separated[0].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                // Slot 0 holds the transcode as text; if it is not numeric, parseInt throws and
                // the outer catch overwrites slot 0 with INCORRECT_RESPONSE.
                arrayResponse[0] = packets_data[Details.INDEX_OBJECT_VALUE];
                int transcode = Integer.parseInt(arrayResponse[0]);

                if(transcode != 9051) {
                    // Each field is copied in its own try, so a short reply still fills the slots
                    // it has. For example, with only fields 0 to 2 present, slots 1 and 2 are set
                    // and slots 3 to 5 stay null.
                    if (transcode == Constants.ErrorCode.ERR_PENDING) {
                        try {
                            packets_data = packets_separated[1].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                            arrayResponse[1] = packets_data[Details.INDEX_OBJECT_VALUE];
                        } catch (Exception e) {
                        }
                        try {
                            packets_data = packets_separated[2].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                            arrayResponse[2] = packets_data[Details.INDEX_OBJECT_VALUE];
                        } catch (Exception e) {
                        }
                        try {
                            packets_data = packets_separated[3].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                            arrayResponse[3] = packets_data[Details.INDEX_OBJECT_VALUE];
                        } catch (Exception e) {
                        }
                        try {
                            packets_data = packets_separated[4].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                            arrayResponse[4] = packets_data[Details.INDEX_OBJECT_VALUE];
                        } catch (Exception e) {
                        }
                        try {
                            packets_data = packets_separated[5].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                            arrayResponse[5] = packets_data[Details.INDEX_OBJECT_VALUE];
                        } catch (Exception e) {
                        }
                    } else if (transcode == 982) {
                        // For transcode 982 only field 3 is copied, into slot 3; a missing field 3
                        // is not caught locally and falls through to the outer handler.
                        packets_data = packets_separated[3].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                        arrayResponse[3] = packets_data[Details.INDEX_OBJECT_VALUE];
                    } else {
                        // Error transcodes carry their message in field 1, while other codes carry
                        // a status in field 3. Both end up in slot 3, so callers read slot 3 in
                        // either case.
                        if (Utils.isErrorTC(transcode)) {
                            packets_data = packets_separated[1].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                            arrayResponse[Details.INDEX_ERROR_STATUS] = packets_data[Details.INDEX_OBJECT_VALUE];
                        } else {
                            packets_data = packets_separated[3].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                            arrayResponse[Details.INDEX_STATUS] = packets_data[Details.INDEX_OBJECT_VALUE];
                        }
                    }
                }else {
                    // Transcode 9051 copies fields 1 to 5 in the same way as the ERR_PENDING
                    // branch, with each field independently optional.
                    try {
                        packets_data = packets_separated[1].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                        arrayResponse[1] = packets_data[Details.INDEX_OBJECT_VALUE];
                    } catch (Exception e) {
                    }
                    try {
                        packets_data = packets_separated[2].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                        arrayResponse[2] = packets_data[Details.INDEX_OBJECT_VALUE];
                    } catch (Exception e) {
                    }
                    try {
                        packets_data = packets_separated[3].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                        arrayResponse[3] = packets_data[Details.INDEX_OBJECT_VALUE];
                    } catch (Exception e) {
                    }
                    try {
                        packets_data = packets_separated[4].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                        arrayResponse[4] = packets_data[Details.INDEX_OBJECT_VALUE];
                    } catch (Exception e) {
                    }
                    try {
                        packets_data = packets_separated[5].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                        arrayResponse[5] = packets_data[Details.INDEX_OBJECT_VALUE];
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
                Logger.log(Utils.encodePackets(f_Response));
                Logger.log(e);
                // Only slots 0 and 3 are overwritten, so slots filled before the failure keep
                // their values.
                arrayResponse[0] = String.valueOf(Constants.ErrorCode.INCORRECT_RESPONSE);
                arrayResponse[3] = "Incorrect Response. Please try again.";
            }
        }
        return arrayResponse;
    }

	/**
	 * Builds a registration from a reply whose field 1 is the id proof type, field 2 its number,
	 * field 3 a status text, field 4 a farmer id and field 5 a record of personal details. Fields
	 * 1 to 4 default to empty when absent. A field 0 without a value, or a missing field 5, ends
	 * parsing in the outer catch, which returns the model with only what was set so far.
	 */
	public static ModelFarmerRegistration decodeRegisteredFarmer(Context mContext, String f_Response){
		String[] packets_end;
		AppPreferences mPreferences = new AppPreferences(mContext);
		// Stays empty when the details record has no element 12.
		String profImgPath ="";
		ModelFarmerRegistration mFarmerRegistration = new ModelFarmerRegistration();
		
		String[] decode = f_Response.trim().split("\\"+ Constants.TcpHandler.MAIN_PACKET_END_END);
		if(decode!=null && decode.length>0)
		packets_end = decode[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
		else
		packets_end = null;
		
		if(packets_end!=null)
		try {
			String trancode[] = packets_end[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
			// This read has no local try: if field 0 has no value part, the exception skips every
			// setter below and an empty model is returned.
			String rgid = trancode[0].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
            String docType,docNo, farmerTacId, bankStatus ="";
            // The document type is element INDEX_DOC_TYPE of field 1, which is 1, the same
            // position INDEX_OBJECT_VALUE selects elsewhere.
            try { docType = trancode[1].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_DOC_TYPE];
            }catch (Exception e){ docType = "";}
            try {docNo = trancode[2].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
            }catch (Exception e){ docNo = "";}
            // The status text becomes the error message whatever it says, and it marks the
            // registration pending only when it equals PENDING or PENDING FOR APPROVAL, ignoring
            // case. If field 3 is missing, the message stays empty and the pending flag is left
            // untouched.
            try {bankStatus = trancode[3].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                try{
                    if(bankStatus.equalsIgnoreCase("PENDING") ||
                            bankStatus.equalsIgnoreCase("PENDING FOR APPROVAL"))
                    mFarmerRegistration.setPendingStatus(true);
                }catch(Exception e){}
            }catch (Exception e){}
            try{farmerTacId = trancode[4].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
            }catch (Exception e){farmerTacId = ""; }

			// These four setters run before field 5 is read, so a reply without field 5 still
			// returns them.
			mFarmerRegistration.setErrorMsg(bankStatus);
            mFarmerRegistration.setFarmerTacId(farmerTacId);
            mFarmerRegistration.setIdProofType(docType);
            mFarmerRegistration.setIdProofNumber(docNo);

			String _FarmerDetails = trancode[FarmerDetails.INDEX_FDETAILS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
			// Sub-fields are positional. Java's split drops trailing empty elements, so a record
			// that ends in separators yields a shorter array and the later reads keep their
			// defaults.
			String[] farmerDetails = _FarmerDetails.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
			if(farmerDetails != null) {
				String farmerName = "", farmerGender = "", farmerDistrict = "", farmerTaluka = "", farmerFathername = "", farmerVillage = "",
						farmerPincode = "", farmerAddress = "", farmerMobileNumber = "", farState ="";
				int farFarmerAge = -1;

				// Each sub-field is read in its own try, so a short record keeps its defaults: an
				// empty string for each text value and -1 for the age.
				try {
					farmerName = farmerDetails[FarmerDetails.INDEX_FULL_NAME].trim();
				} catch (Exception e) {
				}

				try {
					farmerGender = farmerDetails[FarmerDetails.INDEX_GENDER].trim();
				} catch (Exception e) {
				}

				try {
					farmerDistrict = farmerDetails[FarmerDetails.INDEX_DISTRICT].trim();
				} catch (Exception e) {
				}

				try {
					farmerTaluka = farmerDetails[FarmerDetails.INDEX_TALUKA].trim();
				} catch (Exception e) {
				}

				try {
					farmerFathername = farmerDetails[FarmerDetails.INDEX_FATHER_NAME].trim();
				} catch (Exception e) {
				}

				try {
					farmerVillage = farmerDetails[FarmerDetails.INDEX_VILLAGE].trim();
				} catch (Exception e) {
				}

				try {
					String farmerAge = farmerDetails[FarmerDetails.INDEX_AGE].trim();
					// The age stays -1 when the element is empty or is the literal text null. A
					// value such as 4x makes parseInt throw and also leaves -1, while 45 yields
					// 45.
					if(!TextUtils.isEmpty(farmerAge) && !farmerAge.equalsIgnoreCase("null"))
						farFarmerAge = Integer.parseInt(farmerAge);
				} catch (Exception e) {
				}

				try {
					farmerPincode = farmerDetails[FarmerDetails.INDEX_PIN_CODE].trim();
				} catch (Exception e) {
				}

				try {
					farmerAddress = farmerDetails[FarmerDetails.INDEX_ADDRESS].trim();
				} catch (Exception e) {
				}

				try {
					farmerMobileNumber = farmerDetails[FarmerDetails.INDEX_FARMER_MOBILE_NUMBER].trim();
				} catch (Exception e) {
				}

                try {
                    farState = farmerDetails[FarmerDetails.INDEX_STATE].trim();
                } catch (Exception e) {
                }

				try {
					// The profile image path is taken from element 12; element 11 is not read.
					profImgPath = farmerDetails[FarmerDetails.INDEX_PROF_IMG].trim();
				} catch (Exception e) {
				}

				try {
					// The market comes from the stored centre id rather than from the reply, and
					// every model decoded here gets synced true and manual false.
					mFarmerRegistration.setFirstName(farmerName)
							.setFatherName(farmerFathername)
							.setMarket(mPreferences.getCenterID())
							.setMobileNumber(farmerMobileNumber)
							.setAge(farFarmerAge)
							.setGender(farmerGender)
                            .setState(farState)
							.setDistrict(farmerDistrict)
							.setTaluka(farmerTaluka)
							.setVillage(farmerVillage)
							.setPincode(farmerPincode)
							.setAddress(farmerAddress)
							.setSynced(true)
							.setManual(false)
							.setProfImgPath(profImgPath);
				} catch (Exception e) {
					Logger.log(Utils.encodePackets(f_Response));
					Logger.log(e);
				}
			}
		} catch (Exception e) {
			Logger.log(Utils.encodePackets(f_Response));
			Logger.log(e);
		}
		return mFarmerRegistration;
	}
	
}
