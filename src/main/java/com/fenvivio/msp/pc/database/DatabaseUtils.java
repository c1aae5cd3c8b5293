package com.fenvivio.msp.pc.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.*;
import com.fenvivio.msp.pc.qr.models.*;
import com.fenvivio.msp.pc.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's query layer over the schema that {@link DatabaseOpenHelper} creates. Every method
 * takes the caller's Context first and opens the database through DatabaseOpenHelper.getInstance.
 */
public class DatabaseUtils {

    private static final DatabaseUtils INSTANCE = new DatabaseUtils();

    /** The one instance, for callers that reach the static methods through it. */
    public static DatabaseUtils getInstance() {
        return INSTANCE;
    }
}
