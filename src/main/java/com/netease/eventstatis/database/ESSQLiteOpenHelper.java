/*
 * Opens and creates the event statistics SQLite database at version 1, shared through a lazily
 * created single instance. Its insert and delete helpers each open the writable database on every
 * call.
 */
package com.netease.eventstatis.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ESSQLiteOpenHelper extends SQLiteOpenHelper {
	private static final int DB_VERSION = 1;
	private static final String DB_NAME = "eventstatis.db";

	private static ESSQLiteOpenHelper mInstance;

	/**
	 * The instance is built from the first Context passed; later calls return it and ignore their
	 * argument.
	 */
	public static ESSQLiteOpenHelper getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new ESSQLiteOpenHelper(context);
		}
		return mInstance;
	}

	public ESSQLiteOpenHelper(Context context) {
		this(context, null, DB_VERSION);
	}

	public ESSQLiteOpenHelper(Context context, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, DB_NAME, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// creates the tables of the event database
		DbTables.createTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Returns the new row id, or -1 when SQLiteDatabase.insert fails.
	 */
	public long insert(String tableName, ContentValues values) {
		SQLiteDatabase db = getWritableDatabase();
		long result = db.insert(tableName, null, values);
		return result;
	}

	/**
	 * Returns the number of deleted rows, widened to long.
	 */
	public long delete(String table, String whereClause, String[] args) {
		SQLiteDatabase db = getWritableDatabase();
		int result = db.delete(table, whereClause, args);
		return result;
	}
}
