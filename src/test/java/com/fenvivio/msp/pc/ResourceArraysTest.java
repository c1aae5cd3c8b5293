package com.fenvivio.msp.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.utils.Utils;

import org.junit.Test;

/**
 * The string arrays hold, at the positions the code reads, what the code expects there; the
 * splash screen's defaults are taken from them as it starts.
 */
public class ResourceArraysTest extends AppTestBase {

    @Test
    public void splashTakesItsDefaultsFromTheArrays() throws Exception {
        startApp();
        Resources res = app.getResources();
        AppPreferences prefs = new AppPreferences(app);
        assertEquals(res.getStringArray(R.array.str_settings_sms_seperator)[0], prefs.getSMSSeperator());
        assertEquals("Mandatory", prefs.getBillNo());
        // the separator is used with String.split
        assertEquals(2, ("9001" + prefs.getSMSSeperator() + "OK").split(prefs.getSMSSeperator()).length);
    }

    @Test
    public void arraysHoldWhatTheCodeReads() {
        Resources res = app.getResources();
        String[] billNo = res.getStringArray(R.array.str_settings_en_arr_bill_no);
        // the master download stores one of these; settings refuses position 0
        assertTrue(Utils.getIndex("Mandatory", billNo) > 0);
        assertTrue(Utils.getIndex("Optional", billNo) > 0);

        String[] timeOut = res.getStringArray(R.array.str_settings_time_out);
        assertEquals(9, timeOut.length);
        for (int p = 0; p < timeOut.length; p++) {
            // SettingsActivity maps position p to 60000 + 30000 * p ms
            assertEquals(60 + 30 * p, Integer.parseInt(timeOut[p].split(" ")[0]));
        }

        String[] languages = res.getStringArray(R.array.str_settings_languages_msp);
        assertEquals(3, languages.length);
        assertEquals("English", languages[1]);

        String[] landTypes = res.getStringArray(R.array.farm_land_types);
        // encoders send position 1 as O, 3 as E, others as R; decoders turn O and R into 1 and 2
        assertEquals(4, landTypes.length);
        assertEquals(2, Utils.getIndex(landTypes[2], landTypes));

        String[] docType = res.getStringArray(R.array.doc_type);
        assertEquals("Aadhar", docType[1]);
        assertEquals("Voter", docType[2]);

        assertTrue(res.getStringArray(R.array.farm_reg_gender).length > 1);
        assertEquals(5, res.getStringArray(R.array.str_fetch_farmer_en_arr_id_type).length);
        assertEquals(4, res.getStringArray(R.array.str_lot_collection_en_arr_id_types).length);
        assertTrue(res.getIntArray(R.array.androidcolors).length > 0);
    }
}
