/*
 * Deprecated stub that ignores both arguments and returns a newly constructed
 * ModelViewInventoryResponse without reading the SMS.
 */
package com.fenvivio.msp.pc.parser.smsdecoder;

import com.fenvivio.msp.pc.models.ModelViewInventoryResponse;

@Deprecated
public class ViewInventorySMSDecoder {

	public static ModelViewInventoryResponse decodeResponse(String instanceID,
			String sms) throws Exception {
		
		ModelViewInventoryResponse response = new ModelViewInventoryResponse();

		return response;

	}
}
