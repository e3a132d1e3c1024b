/*
 * Defines the event database's single table, action_log, one row per queued event holding its id,
 * category, attributes, time, client and OS version and user id; createTables builds it from the
 * column constants below.
 */
package com.netease.eventstatis.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Tables of the event database: ACTION_LOG queues the tracked events (one ActionLog per row) until
 * they are uploaded.
 */
public class DbTables {
    public static final String ACTION_LOG = "action_log";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_EVENT_ID = "event_id";
    public static final String COLUMN_CATEGORY = "category";
    public static final String COLUMN_ATTRIBUTES = "attributes";
    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_CLIENT_VERSION = "client_version";
    public static final String COLUMN_OS_VERSION = "os_version";
    public static final String COLUMN_USER_ID = "user_id";

    public static void createTables(SQLiteDatabase db) {
        // IF NOT EXISTS leaves an existing table and its rows untouched, so calling this again is
        // harmless; AUTOINCREMENT keeps ids rising and never reuses a deleted row's id.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + ACTION_LOG + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_EVENT_ID + " TEXT, "
                + COLUMN_CATEGORY + " TEXT, "
                + COLUMN_ATTRIBUTES + " TEXT, "
                + COLUMN_TIME + " INTEGER, "
                + COLUMN_CLIENT_VERSION + " TEXT, "
                + COLUMN_OS_VERSION + " TEXT, "
                + COLUMN_USER_ID + " TEXT)");
    }
}
