/*
 * Exercises AvgSdkUtils' save and localStorage calls against real storage under Robolectric, and
 * GawOpenHelper's upgrade of an older database file. setUp initialises AvgSdkUtils and
 * LocalStorageFileUtils with the activity, which these calls need first. Saves are scoped to the
 * game set through initGameInfo, and their answers are JSON strings with a status field that json
 * parses. The localStorage calls answer with booleans or plain strings.
 */
package com.netease.avg.sdk.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.db.gen.DaoMaster;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The player's local data: saves (engine commands), localStorage (engine/H5 bridge) and the SDK database upgrade. */
@RunWith(RobolectricTestRunner.class)
public class SdkDaoUtilsTest {
    private Activity mActivity;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // as NTAvg.init does for the engine
        AvgSdkUtils.init(mActivity);
        LocalStorageFileUtils.init(mActivity);
    }

    private static JsonObject json(String s) {
        // Throws if the answer is not a JSON object, so a malformed answer fails the test right
        // here.
        return new JsonParser().parse(s).getAsJsonObject();
    }

    @Test
    public void gameSaveIsStoredListedPerGameAndLoaded() {
        AvgSdkUtils.initGameInfo(9105, 1);
        // Every stored save is deleted first, so the counts below start from zero.
        new ArchiveDaoUtil(mActivity).deleteAll();
        // Success answers status 200 with the save id as data.
        JsonObject saved = json(AvgSdkUtils.saveGameToLocalStorage("s1", "img", "{\"p\":1}", "first", 0, 0, 10L, 20L, 3));
        assertEquals(200, saved.get("status").getAsInt());
        assertEquals("s1", saved.get("data").getAsString());
        AvgSdkUtils.saveGameToLocalStorage("s2", "img", "{\"p\":2}", "second", 1, 0, 11L, 30L, 4);

        JsonObject list = json(AvgSdkUtils.getGameSaveList());
        assertEquals(2, list.getAsJsonArray("data").size());
        // s2 is listed first although it was saved second.
        assertEquals("s2", list.getAsJsonArray("data").get(0).getAsJsonObject().get("saveId").getAsString());

        JsonObject one = json(AvgSdkUtils.getGameSave("s1"));
        assertEquals(200, one.get("status").getAsInt());
        assertEquals("{\"p\":1}", one.getAsJsonObject("data").get("save").getAsString());
        assertEquals(3, one.getAsJsonObject("data").get("position").getAsInt());
        // An unknown save id answers 404 rather than an empty save.
        assertEquals(404, json(AvgSdkUtils.getGameSave("none")).get("status").getAsInt());

        AvgSdkUtils.initGameInfo(9106, 1);    // another game sees none of them
        assertEquals(0, json(AvgSdkUtils.getGameSaveList()).getAsJsonArray("data").size());
        // An empty save id is refused with 500.
        assertEquals(500, json(AvgSdkUtils.saveGameToLocalStorage("", "i", "d", "n", 0, 0, 1L, 1L, 0)).get("status").getAsInt());
    }

    @Test
    public void localStorageSetsGetsAndRemovesItsItems() {
        assertTrue(AvgSdkUtils.avgLocalStorageSetItem("5_progress", "chapter 2"));
        assertTrue(AvgSdkUtils.avgLocalStorageSetItem("6_progress", "chapter 9"));
        // A second set of the same key replaces its value; the other key is untouched.
        assertTrue(AvgSdkUtils.avgLocalStorageSetItem("5_progress", "chapter 3"));    // replaced, not appended
        assertEquals("chapter 3", AvgSdkUtils.avgLocalStorageGetItem("5_progress"));
        assertEquals("chapter 9", AvgSdkUtils.avgLocalStorageGetItem("6_progress"));

        assertTrue(AvgSdkUtils.avgLocalStorageRemoveItem("5_progress"));
        // A removed key reads back as an empty string, not null.
        assertEquals("", AvgSdkUtils.avgLocalStorageGetItem("5_progress"));
        assertEquals("chapter 9", AvgSdkUtils.avgLocalStorageGetItem("6_progress"));
        // This variant reports success as the string true instead of a boolean.
        assertEquals("true", AvgSdkUtils.avgLocalStorageSetItem1("7_flag", "on"));
        assertEquals("on", AvgSdkUtils.avgLocalStorageGetItem("7_flag"));
    }

    @Test
    public void localStorageKeysStayInsideItsFolder() {
        // The folder next to ROOT that a key starting with ../ would reach.
        File outside = new File(new File(LocalStorageFileUtils.ROOT).getParentFile(), "escaped");
        assertFalse(AvgSdkUtils.avgLocalStorageSetItem("../escaped", "x"));
        assertFalse(outside.exists());
        assertEquals("", AvgSdkUtils.avgLocalStorageGetItem("../escaped"));
        // An empty key is refused by set and by remove.
        assertFalse(AvgSdkUtils.avgLocalStorageSetItem("", "x"));
        assertFalse(AvgSdkUtils.avgLocalStorageRemoveItem(""));
    }

    @Test
    public void upgradeKeepsTheSavesOfTheOlderSchema() {
        String name = "upgrade_test.db";
        // The older table is created by hand, so the helper finds a file whose schema and version
        // are below its own.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(mActivity.getDatabasePath(name).getPath(), null);
        // version 2 had no POSITION column
        old.execSQL("CREATE TABLE \"ARCHIVE_DATA_BEAN\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"GAMEID\" TEXT,\"IMAGE\" TEXT,"
                + "\"SAVE\" TEXT,\"SAVENAME\" TEXT,\"USERID\" TEXT,\"ISAUTO\" INTEGER NOT NULL ,\"ISZIP\" INTEGER NOT NULL ,"
                + "\"MODIFYTIME\" INTEGER NOT NULL ,\"CREATTIME\" INTEGER NOT NULL )");
        ContentValues row = new ContentValues();
        row.put("ID", "old1");
        row.put("GAMEID", "5");
        row.put("SAVE", "kept");
        row.put("ISAUTO", 0);
        row.put("ISZIP", 0);
        row.put("MODIFYTIME", 1);
        row.put("CREATTIME", 1);
        old.insert("ARCHIVE_DATA_BEAN", null, row);
        // One below the current schema version, so opening through GawOpenHelper runs its upgrade
        // from that version.
        old.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        old.close();

        GawOpenHelper helper = new GawOpenHelper(mActivity, name, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        // The old row keeps its SAVE value, and the POSITION column added by the upgrade is null
        // for it.
        Cursor c = db.rawQuery("SELECT SAVE, POSITION FROM ARCHIVE_DATA_BEAN WHERE ID = ?", new String[]{"old1"});
        assertTrue(c.moveToFirst());
        assertEquals("kept", c.getString(0));
        assertTrue(c.isNull(1));
        c.close();
        c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE name = ?", new String[]{"LOCAL_STORAGE_BEAN"});
        assertTrue(c.moveToFirst());
        // COUNT(*) on sqlite_master by name is 1 only if the table exists after the upgrade.
        assertEquals(1, c.getInt(0));    // a table the old schema lacked is created
        c.close();
        helper.close();
    }
}
