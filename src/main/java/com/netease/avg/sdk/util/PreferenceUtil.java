/*
 * Persists the SDK's small settings and cached server payloads in one private SharedPreferences
 * file, each value under its own fixed string key. init must run first: until it stores the
 * SharedPreferences handle in the static field, every getter returns its hard-coded default and
 * every setter silently does nothing. Writes use apply, so the in-memory value changes at once and
 * the disk write happens later. Besides the plain typed getters and setters, the class keeps one
 * dated list of game ids in a single string. It also carries two embedded JSON texts, used as
 * defaults for the rank configuration and the phone area list.
 */
package com.netease.avg.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every member is static, so the class works as one process-wide store. There is no instance
 * state, and every caller shares the single SharedPreferences handle.
 */
public class PreferenceUtil {

    /**
     * The key literals, not the constant names, identify stored data. Renaming a constant changes
     * nothing on disk. Changing a string value makes earlier saved values unreachable, and readers
     * then fall back to their defaults.
     */
    public static final String FIRST_APP_VERSION = "first_app_version";
    public static final String NO_USE_A13_BOLD = "no_use_a13_bold";
    /**
     * Stored as a String even though it holds a version, so its getter's default is the text "-1"
     * rather than an int.
     */
    public static final String AI_PROTOCOL_VERSION = "ai_protocol_version";

    /**
     * Private, so only getHadCopyArchive and setHadCopyArchive touch this flag.
     */
    private static final String HAD_COPY_ARCHIVE = "had_copy_archive";

    /**
     * Holds one String exactly as the caller passes it. This class never parses, splits or merges
     * it, and it is independent of FIX_DEVICE_ID.
     */
    public static final String DEVICE_ID_S = "device_id_s";
    public static final String FIX_DEVICE_ID = "fix_device_id";

    /**
     * Stored as opaque text: the caller serializes and deserializes it, and this class only moves
     * the string in and out.
     */
    public static final String USER_INFO_BEAN = "user_info_bean";

    /**
     * The config text and its version live under separate keys and are written by separate
     * setters. Neither setter touches the other key, so a caller that refreshes both must write
     * both.
     */
    public static final String APP_CONFIG_STRING = "app_configp_string";
    public static final String APP_CONFIG_VERSION = "app_configp_version";

    /**
     * Read as an int with default -1, so a never-stored value sits below any non-negative version
     * a caller compares it with.
     */
    public static final String AGGREMENT_VER = "aggrement_ver";

    public static final String HAD_AGREE_AGREEMENT = "had_agree_agreement";

    /**
     * The two MD5 keys are separate strings, each defaulting to empty. This class stores whatever
     * text it is given and neither computes nor checks digests.
     */
    public static final String ENGINE_CHECKLIST_MD5_JS = "engine_checklist_md5_js";
    public static final String ENGINE_CHECKLIST_MD5_ROOT = "engine_checklist_md5_root";

    public static final String INIT_UNI_DELAY = "init_uni_delay";

    public static final String NEW_GAME_FILE = "new_game_file";

    /**
     * PHONE_AREA holds JSON text that initPhoneArea can seed from the phoneArea constant.
     * PHONE_AREA_VERSION is independent, and initPhoneArea never sets it.
     */
    public static final String PHONE_AREA = "phone_area";
    public static final String PHONE_AREA_VERSION = "phone_area_version";

    public static final String PERMISSION_INFO = "permission_info";

    /**
     * PHONE_CHECK is an int defaulting to 1. LAST_PHONE_READ_TIME is a long defaulting to -1, so
     * an absent time can be told apart from any positive stored value.
     */
    public static final String PHONE_CHECK = "phone_check";
    public static final String LAST_PHONE_READ_TIME = "last_phone_read_time";

    /**
     * When nothing is stored under this key, getRankConfig returns the embedded DD JSON rather
     * than an empty string.
     */
    public static final String RANK_CONFIG = "rank_config_new";  // 榜单tab元数据

    public static final String TEEN_MODE = "teen_mode";  // 少年模式

    /**
     * The stored value has the form date, then "&", then a JSON array of ids, where the date is
     * the yyyy-MM-dd text from longTimeToYear. Both teen-tips methods split on "&" and read part 0
     * as the date and part 1 as the list.
     */
    public static final String TEEN_TIPS_DATE = "teen_tips_data";  // 用于判断每天每个游戏是否显示过少年模式弹窗
    /**
     * An int whose default is 1, both when unset and before init.
     */
    public static final String FIRST_CHARGE = "first_charge";

    /**
     * Null until init runs. Every accessor checks it first, which is why calls made before init
     * return defaults or drop their writes without any error.
     */
    private static SharedPreferences sPreferences;

    /**
     * Only the first call stores a handle: later calls keep the original instance, even with a
     * different Context. The file name is fixed, and MODE_PRIVATE limits the file to this app.
     */
    public static void init(Context context) {
        if (sPreferences == null) {
            sPreferences = context.getSharedPreferences("avg_sdk_info", Context.MODE_PRIVATE);
        }
    }

    /**
     * Returns the stored text, or an empty string when the key is unset or init has not run.
     * Callers cannot tell these two cases apart.
     */
    public static String getFirstAppVersion() {
        if (sPreferences != null) {
            return sPreferences.getString(FIRST_APP_VERSION, "");
        } else {
            return "";
        }
    }

    /**
     * apply queues the disk write and returns at once, and a getter called afterwards in the same
     * process already sees the new value.
     */
    public static void setFirstAppVersion(String firstAppVersion) {
        if (sPreferences != null) {
            sPreferences.edit().putString(FIRST_APP_VERSION, firstAppVersion).apply();
        }
    }

    /**
     * Returns false both when the key is unset and before init.
     */
    public static boolean getNoUseA13Bold() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(NO_USE_A13_BOLD, false);
        } else {
            return false;
        }
    }

    /**
     * This setter has no try/catch, so any exception from the editor reaches the caller.
     */
    public static void setNoUseA13Bold(boolean noUseA13Bold) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(NO_USE_A13_BOLD, noUseA13Bold).apply();
        }
    }

    /**
     * Defaults to false; a true value appears only after setHadCopyArchive(true) has run in this
     * or an earlier session.
     */
    public static boolean getHadCopyArchive() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(HAD_COPY_ARCHIVE, false);
        } else {
            return false;
        }
    }

    /**
     * Plain boolean write with no exception handling.
     */
    public static void setHadCopyArchive(boolean hadCopy) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(HAD_COPY_ARCHIVE, hadCopy).apply();
        }
    }

    /**
     * Returns an empty string when unset. This getter never falls back to the DEVICE_ID_S value.
     */
    public static String getFixDeviceId() {
        if (sPreferences != null) {
            return sPreferences.getString(FIX_DEVICE_ID, "");
        } else {
            return "";
        }
    }

    /**
     * Overwrites any earlier value; there is no check for empty or null input.
     */
    public static void setFixDeviceId(String deviceId) {
        if (sPreferences != null) {
            sPreferences.edit().putString(FIX_DEVICE_ID, deviceId).apply();
        }
    }

    /**
     * Reads DEVICE_ID_S, which is separate from FIX_DEVICE_ID. The two getters never consult each
     * other.
     */
    public static String getDeviceIds() {
        if (sPreferences != null) {
            return sPreferences.getString(DEVICE_ID_S, "");
        } else {
            return "";
        }
    }

    /**
     * This setter and several later ones wrap the write in try/catch and discard any exception, so
     * a failed write is invisible to the caller. Setters without the wrapper let exceptions
     * propagate.
     */
    public static void setDeviceIds(String deviceIds) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(DEVICE_ID_S, deviceIds).apply();
            }
        } catch (Exception e) {
        }
    }


    /**
     * Returns the raw stored text. An empty string means either nothing was stored or init has not
     * run, and callers must handle that before parsing.
     */
    public static String getUserInfoBean() {
        if (sPreferences != null) {
            return sPreferences.getString(USER_INFO_BEAN, "");
        } else {
            return "";
        }
    }

    /**
     * Stores the text as given; exceptions from the write are swallowed.
     */
    public static void setUserInfoBean(String userInfoBeans) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(USER_INFO_BEAN, userInfoBeans).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the cached config text, or an empty string when none is stored or before init.
     */
    public static String getAppConfigString() {
        if (sPreferences != null) {
            return sPreferences.getString(APP_CONFIG_STRING, "");
        } else {
            return "";
        }
    }

    /**
     * Writes only the config text; the matching version key is left untouched.
     */
    public static void setAppConfigString(String dataString) {
        if (sPreferences != null) {
            sPreferences.edit().putString(APP_CONFIG_STRING, dataString).apply();
        }
    }

    /**
     * Returns an empty string when no version has been recorded.
     */
    public static String getAppConfigVersion() {
        if (sPreferences != null) {
            return sPreferences.getString(APP_CONFIG_VERSION, "");
        } else {
            return "";
        }
    }

    /**
     * Records the version independently of the config text.
     */
    public static void setAppConfigVersion(String version) {
        if (sPreferences != null) {
            sPreferences.edit().putString(APP_CONFIG_VERSION, version).apply();
        }
    }

    /**
     * Returns -1 both when unset and before init, so -1 means no version was recorded.
     */
    public static int getAggrementVer() {
        if (sPreferences != null) {
            return sPreferences.getInt(AGGREMENT_VER, -1);
        } else {
            return -1;
        }
    }

    /**
     * Any int is accepted and stored as is; write failures are swallowed.
     */
    public static void setAggrementVer(int version) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putInt(AGGREMENT_VER, version).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The default is the String "-1". A caller that compares numerically must parse it, and a
     * stored non-numeric text comes back unchanged.
     */
    public static String getAiProtocolVersion() {
        if (sPreferences != null) {
            return sPreferences.getString(AI_PROTOCOL_VERSION, "-1");
        } else {
            return "-1";
        }
    }

    /**
     * Stores the text without checking that it is numeric; exceptions are discarded.
     */
    public static void setAiProtocolVersion(String ai_protocol_version) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(AI_PROTOCOL_VERSION, ai_protocol_version).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns false until setHadAgreeAgreement(true) has been stored, and always false before
     * init.
     */
    public static boolean getHadAgreeAgreement() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(HAD_AGREE_AGREEMENT, false);
        } else {
            return false;
        }
    }

    /**
     * Write failures are swallowed, so the caller gets no signal if the flag was not saved.
     */
    public static void setHadAgreeAgreement(boolean had_agree) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putBoolean(HAD_AGREE_AGREEMENT, had_agree).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the stored MD5 text for the JS key, or an empty string when none exists.
     */
    public static String getEngineChecklistMd5Js() {
        if (sPreferences != null) {
            return sPreferences.getString(ENGINE_CHECKLIST_MD5_JS, "");
        } else {
            return "";
        }
    }

    /**
     * Overwrites the previous digest text; no format check is made.
     */
    public static void setEngineChecklistMd5Js(String md5) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(ENGINE_CHECKLIST_MD5_JS, md5).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same behaviour as the JS digest getter, but for the separate root key.
     */
    public static String getEngineChecklistMd5Root() {
        if (sPreferences != null) {
            return sPreferences.getString(ENGINE_CHECKLIST_MD5_ROOT, "");
        } else {
            return "";
        }
    }

    /**
     * Stores the root digest text; exceptions are discarded.
     */
    public static void setEngineChecklistMd5Root(String md5) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(ENGINE_CHECKLIST_MD5_ROOT, md5).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * An int defaulting to 0. Any int passed to setInitUniDelay is stored as is; nothing limits it
     * to 0 or 1.
     */
    public static int getInitUniDelay() {
        if (sPreferences != null) {
            return sPreferences.getInt(INIT_UNI_DELAY, 0);
        } else {
            return 0;
        }
    }

    /**
     * Exceptions from the write are swallowed.
     */
    public static void setInitUniDelay(int isInitUniDelay) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putInt(INIT_UNI_DELAY, isInitUniDelay).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns 0 when unset or before init, the same as an explicitly stored 0.
     */
    public static int getNewGameFile() {
        if (sPreferences != null) {
            return sPreferences.getInt(NEW_GAME_FILE, 0);
        } else {
            return 0;
        }
    }

    /**
     * Stores any int given; write failures are not reported.
     */
    public static void setNewGameFile(int newGameFile) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putInt(NEW_GAME_FILE, newGameFile).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the stored area JSON or an empty string; initPhoneArea relies on that empty result
     * to decide whether to seed the default list.
     */
    public static String getPhoneArea() {
        if (sPreferences != null) {
            return sPreferences.getString(PHONE_AREA, "");
        } else {
            return "";
        }
    }

    /**
     * Replaces the whole stored area text; once a non-empty value is stored, initPhoneArea no
     * longer overwrites it.
     */
    public static void setPhoneArea(String phoneArea) {
        if (sPreferences != null) {
            sPreferences.edit().putString(PHONE_AREA, phoneArea).apply();
        }
    }

    /**
     * Returns an empty string when no version was stored. This value is never set by
     * initPhoneArea.
     */
    public static String getPhoneAreaVersion() {
        if (sPreferences != null) {
            return sPreferences.getString(PHONE_AREA_VERSION, "");
        } else {
            return "";
        }
    }

    /**
     * Writes only the version key, not the area list.
     */
    public static void setPhoneAreaVersion(String phoneAreaVersion) {
        if (sPreferences != null) {
            sPreferences.edit().putString(PHONE_AREA_VERSION, phoneAreaVersion).apply();
        }
    }


    /**
     * Returns the stored permission text, or an empty string when unset.
     */
    public static String getPermissionInfo() {
        if (sPreferences != null) {
            return sPreferences.getString(PERMISSION_INFO, "");
        } else {
            return "";
        }
    }

    /**
     * Stored as opaque text without exception handling.
     */
    public static void setPermissionInfo(String permissionInfo) {
        if (sPreferences != null) {
            sPreferences.edit().putString(PERMISSION_INFO, permissionInfo).apply();
        }
    }

    /**
     * The default is 1 rather than 0, so an unset value reads the same as an explicit 1.
     */
    public static int getPhoneCheck() {
        if (sPreferences != null) {
            return sPreferences.getInt(PHONE_CHECK, 1);
        } else {
            return 1;
        }
    }

    /**
     * Any int is stored as is; exceptions reach the caller.
     */
    public static void setPhoneCheck(int phoneCheck) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(PHONE_CHECK, phoneCheck).apply();
        }
    }

    /**
     * Returns -1 both when unset and before init.
     */
    public static long getLastPhoneReadTime() {
        if (sPreferences != null) {
            return sPreferences.getLong(LAST_PHONE_READ_TIME, -1);
        } else {
            return -1;
        }
    }

    /**
     * Stores the given long unchanged; the class does not compare it with the current time.
     */
    public static void setLastPhoneReadTime(long time) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(LAST_PHONE_READ_TIME, time).apply();
        }
    }

    /**
     * Falls back to the DD JSON both when the key is absent and before init, so callers receive
     * the embedded rank metadata until a stored value replaces it.
     */
    public static String getRankConfig() {
        if (sPreferences != null) {
            return sPreferences.getString(RANK_CONFIG, DD);
        } else {
            return DD;
        }
    }

    /**
     * A stored value fully replaces the DD fallback, even an empty string, because getString then
     * returns the stored text.
     */
    public static void setRankConfig(String rank) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(RANK_CONFIG, rank).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns 0 when unset or before init.
     */
    public static int getTeenMode() {
        if (sPreferences != null) {
            return sPreferences.getInt(TEEN_MODE, 0);
        } else {
            return 0;
        }
    }

    /**
     * Any int is stored; write failures are swallowed.
     */
    public static void setTeenMode(int isTeenMode) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putInt(TEEN_MODE, isTeenMode).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Defaults to 1, so an absent value reads as an explicit 1.
     */
    public static int getFirstCharge() {
        if (sPreferences != null) {
            return sPreferences.getInt(FIRST_CHARGE, 1);
        } else {
            return 1;
        }
    }

    /**
     * Stores any int given; exceptions are discarded.
     */
    public static void setFirstCharge(int firstCharge) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putInt(FIRST_CHARGE, firstCharge).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when the stored entry's date equals today and its JSON list contains
     * gameId. A missing entry, one without "&", an earlier date or an absent id all give false,
     * while any exception gives true. Example: with today's entry D&["g1"], the call returns true
     * for "g1" and false for "g2"; once the device date moves on, the same entry returns false for
     * both.
     */
    public static boolean getTeenTipsShowDate(String gameId) {
        try {
            List<String> list;
            if (sPreferences == null) {
                return false;
            }
            String dataString;
            // Today's date in the device's default time zone, so the comparison rolls over at
            // local midnight.
            String date = longTimeToYear(System.currentTimeMillis());
            String teenTipsListString = sPreferences.getString(TEEN_TIPS_DATE, "");
            if (!TextUtils.isEmpty(teenTipsListString)) {
                // An entry without the separator skips every branch and ends at the final return
                // false.
                if (teenTipsListString.contains("&")) {
                    // The setter always writes a JSON array after the separator, so temp[1] exists
                    // for entries it produced. For any other shape the index throws, and the catch
                    // below returns true.
                    String[] temp = teenTipsListString.split("&");
                    dataString = temp[0];
                    String listString = temp[1];
                    if (date.equals(dataString)) {
                        if (!TextUtils.isEmpty(listString)) {
                            Gson gson = new Gson();
                            // Gson parses the array into a raw List, and JSON strings become Java
                            // Strings, so contains matches gameId by String equality.
                            list = gson.fromJson(listString, List.class);
                            if (list != null) {
                                if (list.contains(gameId)) {
                                    return true;
                                }
                            }
                        }
                    } else {
                        // A stored date other than today means the list belongs to an earlier day,
                        // so no game counts as shown yet.
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            // unreadable stored data counts as already shown
            return true;
        }
        // Reached for an empty entry, one without "&", an empty list text, a null parse result, or
        // an id missing from today's list.
        return false;
    }

    /**
     * <p>1.如果时间戳是当天，获取之前存的内容</p>
     * <p>2.如果不是当天，则清空并重新更新时间戳和存储内容</p>
     */
    public static void setTeenTipsShowDate(String gameId) {
        // Reads, rebuilds and rewrites the whole entry on every call. Before init it returns
        // without writing anything.
        try {
            if (sPreferences == null) {
                return;
            }
            // Computed once, so the date comparison and the date written below are the same value.
            String date = longTimeToYear(System.currentTimeMillis());
            String teenTipsListString = sPreferences.getString(TEEN_TIPS_DATE, "");
            // Starts as an empty list, so every branch without a usable stored list ends with a
            // one-element list.
            List<String> list = new ArrayList<>();
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(teenTipsListString)) {
                if (teenTipsListString.contains("&")) {
                    String[] temp = teenTipsListString.split("&");
                    String dataString = temp[0];
                    String listString = temp[1];
                    // Gson creates an ArrayList for List.class, so the clear and add below can
                    // change it. If parsing throws, the catch skips the write and the stored entry
                    // stays as it was.
                    list = gson.fromJson(listString, List.class);
                    // Same day: the id is added only if absent, so repeated calls for one game
                    // keep a single copy. Example: today's D&["a"] with gameId "b" becomes
                    // D&["a","b"], and calling again with "b" leaves it unchanged.
                    if (date.equals(dataString)) {
                        if (!list.contains(gameId)) {
                            list.add(gameId);
                        }
                    } else {
                        // Different day: all old ids are dropped, so the list only holds ids
                        // recorded on the current date. An earlier day's entry with "a" and "b"
                        // becomes today's date with only the new id.
                        list.clear();
                        list.add(gameId);
                    }
                } else {
                    // An entry without the separator is discarded and replaced by a fresh
                    // one-element list.
                    list.add(gameId);
                }
            } else {
                list.add(gameId);
            }
            // The whole value is written with the current date, which also renews an old date in
            // the different-day branch.
            sPreferences.edit().putString(TEEN_TIPS_DATE, date + "&" + gson.toJson(list)).apply();
        } catch (Exception e) {
        }
    }

    /**
     * Formats the time as yyyy-MM-dd using the default time zone and locale. An input of zero or
     * below is replaced by the current time, so callers passing 0 get today rather than the epoch
     * day.
     */
    public static String longTimeToYear(long lTime) {
        long lTimeLast;
        if (lTime <= 0) {
            lTimeLast = System.currentTimeMillis();
        } else {
            lTimeLast = lTime;
        }
        // A new formatter is built on every call. SimpleDateFormat keeps mutable state and is not
        // meant to be shared across threads, so none is cached here.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String result = sdf.format(new Date(lTimeLast));
        return result;
    }


    /**
     * Seeds the stored area list from the phoneArea constant only when nothing is stored, so a
     * list saved through setPhoneArea is kept. Before init both calls do nothing, because
     * getPhoneArea returns empty and setPhoneArea skips the write.
     */
    public static void initPhoneArea() {
        if (TextUtils.isEmpty(getPhoneArea())) {
            setPhoneArea(phoneArea);
        }
    }

    /**
     * JSON array of rank headers, each with rankHeaderType, rankHeaderName, isHot and a content
     * list. Content entries carry rankName, rankType, requestType, pageUrl, pageDetailType,
     * requestUrl, rankDisplayType and a notice string. Entries whose rankType is -1 have an empty
     * requestUrl and list their own requests in subRankObj, each with subRankRequestUrl. Used only
     * as getRankConfig's fallback.
     */
    private static String DD = "[{\"rankHeaderType\":1,\"rankHeaderName\":\"\u539f\u521b\u699c\",\"content\":[{\"rankName\":\""
            + "\u6d3b\u8dc3\u699c"
            + "\",\"rankType\":3,\"requestType\":3,\"pageUrl\":\"/rankList#popularity\",\"pageDetailType\""
            + ":\"rank_list\",\"isHot\":0,\"rankDisplayType\":1,\"requestUrl\":\"game/ranking\",\"rankNoticeStr\":"
            + "\"\u4e0b\u6b21\u699c\u5355\u5237\u65b0\u65f6\u95f4\uff1a@\"},{\"rankName\":\"\u89d2\u8272\u699c\",\""
            + "rankType\":-1,\"requestType\":-1,\"pageUrl\":\"/rankList#character\",\"pageDetailType\":\"rank_list\",\"requestUrl\":\"\",\""
            + "rankDisplayType\":2,\"isHot\":0,\"subRankObj\":[{\"subRankName\":\"\u672c\u5468\",\"subRankType\":5,\""
            + "subRequestType\":0,\"isHot\":0,\"subRankRequestUrl\":\"game-role/ranking\",\"subRankNoticeStr\":\"\u4e0b\u6b21\u699c\u5355"
            + "\u5237\u65b0\u65f6\u95f4\uff1a@\"},{\"subRankName\":\"\u672c\u6708\",\"subRankType\":6,\"subRequestType\":1,\"isHot\":0,"
            + "\"subRankRequestUrl\":\"game-role/ranking\",\"subRankNoticeStr\":\"\u4e0b\u6b21\u699c\u5355\u5237\u65b0\u65f6\u95f4\uff1a@\"}]}"
            + ",{\"rankName\":\"\u4ed8\u8d39\u699c\",\"rankDisplayType\":1,\"isHot\":0,\"rankType\":1,\"requestType\":1,"
            + "\"pageUrl\":\"/rankList#pay\",\"pageDetailType\":\"rank_list\",\"requestUrl\":\"game/ranking\","
            + "\"rankNoticeStr\":\"\u4e0b\u6b21\u699c\u5355\u5237\u65b0\u65f6\u95f4\uff1a@\"},{\"rankName\":\"\u5927\u8d5b\u699c\",\"rankType\":-1,"
            + "\"requestType\":-1,\"pageUrl\":\"/rankList#match\",\"pageDetailType\":\"rank_list\",\"requestUrl\":\"\","
            + "\"isHot\":0,\"rankDisplayType\":3,\"subRankObj\":[{\"subRankName\":\"\u6bcf\u65e5\u4eba\u6c14\u699c\","
            + "\"subRankType\":7,\"subRequestType\":7,\"isHot\":0,\"subRankRequestUrl\":\"game/ranking\","
            + "\"subRankNoticeStr\":\"\u4eca\u65e5\u4eba\u6c14\u503c\u6bcf10\u5206\u949f\u5237\u65b01\u6b21\"},"
            + "{\"subRankName\":\"\u603b\u4eba\u6c14\u699c\",\"isHot\":0,\"subRankType\":8,\"subRequestType\":8,"
            + "\"subRankRequestUrl\":\"game/ranking\",\"subRankNoticeStr\":\"\u603b\u4eba\u6c14\u503c\u6bcf10\u5206\u949f\u5237\u65b01\u6b21\"}]},"
            + "{\"rankName\":\"\u9884\u7ea6\u699c\",\"rankType\":-1,\"requestType\":-1,\"pageUrl\":\"/rankList#reverse\",\"pageDetailType\":\"rank_list\",\""
            + "requestUrl\":\"\",\"isHot\":0,\"rankDisplayType\":6,\"subRankObj\":[{\"subRankName\":\"\u5373\u5c06\u4e0a\u7ebf\",\"subRankType\":14,"
            + "\"subRequestType\":14,\"isHot\":0,\"subRankRequestUrl\":\"game/ranking\",\"subRankNoticeStr\":\"\u6bcf\u5206\u949f\u5237\u65b0\u4e00\u6b21\"},"
            + "{\"subRankName\":\"\u6700\u70ed\",\"isHot\":0,\"subRankType\":13,\"subRequestType\":13,\"subRankRequestUrl\":\"game/ranking\",\"subRankNoticeStr\":"
            + "\"\u4e0b\u6b21\u699c\u5355\u5237\u65b0\u65f6\u95f4\uff1a@\"},{\"subRankName\":\"\u6700\u65b0\",\"subRankType\":12,\"subRequestType\":12,"
            + "\"isHot\":0,\"subRankRequestUrl\":\"game/ranking\",\"subRankNoticeStr\":\"\u6bcf\u5206\u949f\u5237\u65b0\u4e00\u6b21\"}]}]},"
            + "{\"rankHeaderType\":2,\"isHot\":0,\"rankHeaderName\":\"\u540c\u4eba\u699c\",\"content\":[{\"rankName\":\"\u51f9\u51f8\u540c\u4eba"
            + "\u5927\u8d5b\u699c\",\"rankType\":-1,\"requestType\":-1,\"pageUrl\":\"/rankList#aotu\",\"pageDetailType\":\"rank_list\","
            + "\"requestUrl\":\"\",\"isHot\":0,\"rankDisplayType\":7,\"subRankObj\":[{\"subRankName\":\"\u6bcf\u65e5\u4eba\u6c14\u699c\",\"isHot\":0,"
            + "\"subRankType\":29,\"subRankTypeName\":\"/rankList#aotu#0\",\"subRequestType\":29,"
            + "\"subRankRequestUrl\":\"game/ranking\","
            + "\"subRankNoticeStr\":\"\u4eca\u65e5\u4eba\u6c14\u503c\u6bcf10\u5206\u949f\u5237\u65b01\u6b21\uff0c\u6bcf\u59290\u70b9\u6e05\u96f6\"},"
            + "{\"subRankName\":\"\u603b\u4eba\u6c14\u699c\",\"subRankType\":30,\"subRequestType\":30,\"isHot\":0,"
            + "\"subRankTypeName\":\"/rankList#aotu#1\",\"subRankRequestUrl\":\"game/ranking\","
            + "\"subRankNoticeStr\":\"\u603b\u4eba\u6c14\u503c\u6bcf10\u5206\u949f\u5237\u65b01\u6b21\uff0c\u6bcf\u5929\u4e0d\u6e05\u96f6\"}]},"
            + "{\"rankName\":\"\u540c\u4eba\u4f5c\u54c1\u603b\u699c\",\"rankType\":24,\"requestType\":24,\"pageUrl\":\"/rankList#sameOne-rank\",\""
            + "pageDetailType\":\"rank_list\",\"isHot\":0,\"rankDisplayType\":1,\"requestUrl\":\"game/ranking\",\"rankNoticeStr\":\"\u4e0b\u6b21"
            + "\u653e\u699c\u65f6\u95f4\uff1a@\"}]},{\"rankHeaderType\":2,\"isHot\":1,\"rankHeaderName\":\"\u4f11\u95f2\u699c\",\"content\""
            + ":[{\"rankName\":\"" + "\u6d3b\u8dc3\u699c" + "\",\"rankType\":23,\"requestType\":23,\"pageUrl\":\"/rankList#leisure-rank\","
            + "\"pageDetailType\":\"rank_list\",\"isHot\":0,\"rankDisplayType\":1,\"requestUrl\":\"game/ranking\",\"rankNoticeStr\":\""
            + "\u4e0b\u6b21\u699c\u5355\u5237\u65b0\u65f6\u95f4\uff1a@\"}]},{\"rankHeaderType\":3,\"rankHeaderName\":\"\u5408\u96c6\u699c\",\"isHot\":0,"
            + "\"content\":[{\"rankName\":\"\u4eba\u6c14\u699c\",\"rankType\":32,\"requestType\":32,\"pageUrl\":\"/rankList#collection-hot\",\""
            + "pageDetailType\":\"rank_list\",\"requestUrl\":\"ranking/topic-collection/32\",\"rankDisplayType\":5,\"rankNoticeStr\":\""
            + "\u4e0b\u6b21\u699c\u5355\u5237\u65b0\u65f6\u95f4\uff1a@\",\"isHot\":0},{\"rankName\":\"\u6536\u85cf\u699c\",\"rankType\":31,"
            + "\"requestType\":31,\"pageUrl\":\"/rankList#collection-like\",\"pageDetailType\":\"rank_list\",\"requestUrl\":"
            + "\"ranking/topic-collection/31\",\"rankDisplayType\":5,\"rankNoticeStr\":\"\u4e0b\u6b21\u699c\u5355\u5237\u65b0\u65f6\u95f4"
            + "\uff1a@\",\"isHot\":0}]}]";
    /**
     * JSON object whose "data" array holds groups, each with a groupName and a subList of entries
     * with cnName, enName and prefix, plus a "state" object with a message and a code. Prefixes
     * and countries are not unique: "+7" appears for Russia and Kazakhstan, "+1" for Canada and
     * United States, "+44" for United Kingdom and Jersey, and China, Hong Kong, Macau and Taiwan
     * each appear in two groups.
     */
    public static final String phoneArea = "{\"data\":[{\"groupName\":\"\u5e38\u7528\",\"subList\":[{\"cnName\":\"\u4e2d\u56fd\",\""
            + "enName\":\"China\",\"prefix\":\"+86\"},{\"cnName\":\"\u4e2d\u56fd\u9999\u6e2f\",\"enName\":\"Hong Kong\","
            + "\"prefix\":\"+852\"},{\"cnName\":\"\u4e2d\u56fd\u6fb3\u95e8\",\"enName\":\"Macau\",\"prefix\":\"+853\"},"
            + "{\"cnName\":\"\u4e2d\u56fd\u53f0\u6e7e\",\"enName\":\"Taiwan\",\"prefix\":\"+886\"}]},{\"groupName\":\"A\","
            + "\"subList\":[{\"cnName\":\"\u963f\u5bcc\u6c57\",\"enName\":\"Afghanistan\",\"prefix\":\"+93\"},"
            + "{\"cnName\":\"\u963f\u5c14\u5df4\u5c3c\u4e9a\",\"enName\":\"Albania\",\"prefix\":\"+355\"},"
            + "{\"cnName\":\"\u963f\u5c14\u53ca\u5229\u4e9a\",\"enName\":\"Algeria\",\"prefix\":\"+213\"},"
            + "{\"cnName\":\"\u5b89\u9053\u5c14\u5171\u548c\u56fd\",\"enName\":\"Andorra\",\"prefix\":\"+376\"},"
            + "{\"cnName\":\"\u5b89\u54e5\u62c9\",\"enName\":\"Angola\",\"prefix\":\"+244\"},{\"cnName\":\"\u5b89\u572d\u62c9\",\"enName\":\"Anguilla\",\"prefix\":\"+1264\"},"
            + "{\"cnName\":\"\u5b89\u63d0\u74dc\u548c\u5df4\u5e03\u8fbe\",\"enName\":\"Antigua and Barbuda\",\"prefix\":\"+1268\"},{\"cnName\":\"\u963f\u6839\u5ef7\","
            + "\"enName\":\"Argentina\",\"prefix\":\"+54\"},{\"cnName\":\"\u963f\u9c81\u5df4\",\"enName\":\"Aruba\",\"prefix\":\"+297\"},"
            + "{\"cnName\":\"\u6fb3\u5927\u5229\u4e9a\",\"enName\":\"Australia\",\"prefix\":\"+61\"},{\"cnName\":\"\u5965\u5730\u5229\",\"enName\":\"Austria\",\"prefix\":\"+43\"},"
            + "{\"cnName\":\"\u963f\u585e\u62dc\u7586\",\"enName\":\"Azerbaijan\",\"prefix\":\"+994\"},{\"cnName\":\"\u57c3\u53ca\",\"enName\":\"Egypt\","
            + "\"prefix\":\"+20\"},{\"cnName\":\"\u7231\u6c99\u5c3c\u4e9a\",\"enName\":\"Estonia\",\"prefix\":\"+372\"},{\"cnName\":\"\u57c3\u585e\u4fc4\u6bd4\u4e9a\","
            + "\"enName\":\"Ethiopia\",\"prefix\":\"+251\"},{\"cnName\":\"\u7231\u5c14\u5170\",\"enName\":\"Ireland\",\"prefix\":\"+353\"},"
            + "{\"cnName\":\"\u6fb3\u95e8\",\"enName\":\"Macau\",\"prefix\":\"+853\"},{\"cnName\":\"\u963f\u66fc\",\"enName\":\"Oman\",\"prefix\":\"+968\"},"
            + "{\"cnName\":\"\u963f\u62c9\u4f2f\u8054\u5408\u914b\u957f\u56fd\",\"enName\":\"United Arab Emirates\",\"prefix\":\"+971\"}]},{\"groupName\":\"B\","
            + "\"subList\":[{\"cnName\":\"\u5df4\u54c8\u9a6c\",\"enName\":\"Bahamas\",\"prefix\":\"+1242\"},{\"cnName\":\"\u5df4\u6797\",\"enName\":\"Bahrain\","
            + "\"prefix\":\"+973\"},{\"cnName\":\"\u5df4\u5df4\u591a\u65af\",\"enName\":\"Barbados\",\"prefix\":\"+1246\"},"
            + "{\"cnName\":\"\u767d\u4fc4\u7f57\u65af\",\"enName\":\"Belarus\",\"prefix\":\"+375\"},{\"cnName\":\"\u6bd4\u5229\u65f6\",\"enName\":\"Belgium\","
            + "\"prefix\":\"+32\"},{\"cnName\":\"\u4f2f\u5229\u5179\",\"enName\":\"Belize\",\"prefix\":\"+501\"},{\"cnName\":\"\u8d1d\u5b81\",\"enName\":\"Benin\","
            + "\"prefix\":\"+229\"},{\"cnName\":\"\u767e\u6155\u5927\u7fa4\u5c9b\",\"enName\":\"Bermuda\",\"prefix\":\"+1441\"},{\"cnName\":\"\u4e0d\u4e39\","
            + "\"enName\":\"Bhutan\",\"prefix\":\"+975\"},{\"cnName\":\"\u73bb\u5229\u7ef4\u4e9a\",\"enName\":\"Bolivia\",\"prefix\":\"+591\"},{\"cnName\":\"\u6ce2\u65af\u5c3c\u4e9a"
            + "\u548c\u9ed1\u585e\u54e5\u7ef4\u90a3\",\"enName\":\"Bosnia and Herzegovina\",\"prefix\":\"+387\"},{\"cnName\":\"\u535a\u8328\u74e6\u7eb3\","
            + "\"enName\":\"Botswana\",\"prefix\":\"+267\"},{\"cnName\":\"\u5df4\u897f\",\"enName\":\"Brazil\",\"prefix\":\"+55\"},"
            + "{\"cnName\":\"\u4fdd\u52a0\u5229\u4e9a\",\"enName\":\"Bulgaria\",\"prefix\":\"+359\"},{\"cnName\":\"\u5e03\u57fa"
            + "\u7eb3\u6cd5\u7d22\",\"enName\":\"Burkina Faso\",\"prefix\":\"+226\"},{\"cnName\":\"\u5e03\u9686\u8fea\","
            + "\"enName\":\"Burundi\",\"prefix\":\"+257\"},{\"cnName\":\"\u51b0\u5c9b\",\"enName\":\"Iceland\",\"prefix\":\"+354\"},"
            + "{\"cnName\":\"\u5317\u9a6c\u5176\u987f\",\"enName\":\"Macedonia\",\"prefix\":\"+389\"},{\"cnName\":\"\u5df4\u57fa"
            + "\u65af\u5766\",\"enName\":\"Pakistan\",\"prefix\":\"+92\"},{\"cnName\":\"\u5df4\u52d2\u65af\u5766\",\""
            + "enName\":\"Palestinian Territory\",\"prefix\":\"+970\"},{\"cnName\":\"\u5df4\u62ff\u9a6c\",\"enName\":\"Panama\",\"prefix\":\"+507\"},"
            + "{\"cnName\":\"\u5df4\u5e03\u4e9a\u65b0\u51e0\u5185\u4e9a\",\"enName\":\"Papua New Guinea\",\"prefix\":\"+675\"},"
            + "{\"cnName\":\"\u5df4\u62c9\u572d\",\"enName\":\"Paraguay\",\"prefix\":\"+595\"},{\"cnName\":\"\u79d8\u9c81\",\""
            + "enName\":\"Peru\",\"prefix\":\"+51\"},{\"cnName\":\"\u6ce2\u5170\",\"enName\":\"Poland\",\"prefix\":\"+48\"},{\"cnName\":\"\u6ce2\u591a\u9ece\u5404\","
            + "\"enName\":\"Puerto Rico\",\"prefix\":\"+1787\"}]},{\"groupName\":\"C\",\"subList\":[{\"cnName\":\"\u8d64\u9053\u51e0\u5185\u4e9a\","
            + "\"enName\":\"Equatorial Guinea\",\"prefix\":\"+240\"},{\"cnName\":\"\u671d\u9c9c\",\"enName\":\"North Korea\",\"prefix\":\"+850\"}]},"
            + "{\"groupName\":\"D\",\"subList\":[{\"cnName\":\"\u4e39\u9ea6\",\"enName\":\"Denmark\",\"prefix\":\"+45\"},{\"cnName\":\"\u591a\u7c73\u5c3c\u514b\","
            + "\"enName\":\"Dominica\",\"prefix\":\"+1767\"},{\"cnName\":\"\u591a\u7c73\u5c3c\u52a0\u5171\u548c\u56fd\",\"enName\":\"Dominican Republic\","
            + "\"prefix\":\"+1809\"},{\"cnName\":\"\u4e1c\u5e1d\u6c76\",\"enName\":\"East Timor\",\"prefix\":\"+670\"},{\"cnName\":\"\u5fb7\u56fd\",\"enName\":\"Germany\","
            + "\"prefix\":\"+49\"},{\"cnName\":\"\u591a\u54e5\",\"enName\":\"Togo\",\"prefix\":\"+228\"}]},{\"groupName\":\"E\",\"subList\":[{\"cnName\":\"\u5384\u74dc\u591a\u5c14\","
            + "\"enName\":\"Ecuador\",\"prefix\":\"+593\"},{\"cnName\":\"\u5384\u7acb\u7279\u91cc\u4e9a\",\"enName\":\"Eritrea\",\"prefix\":\"+291\"},"
            + "{\"cnName\":\"\u4fc4\u7f57\u65af\",\"enName\":\"Russia\",\"prefix\":\"+7\"}]},{\"groupName\":\"F\",\"subList\":[{\"cnName\":\"\u4f5b\u5f97\u89d2\","
            + "\"enName\":\"Cape Verde\",\"prefix\":\"+238\"},{\"cnName\":\"\u6cd5\u7f57\u7fa4\u5c9b\",\"enName\":\"Faroe Islands\",\"prefix\":\"+298\"},"
            + "{\"cnName\":\"\u6590\u6d4e\",\"enName\":\"Fiji\",\"prefix\":\"+679\"},{\"cnName\":\"\u82ac\u5170\",\"enName\":\"Finland\",\"prefix\":\"+358\"},"
            + "{\"cnName\":\"\u6cd5\u56fd\",\"enName\":\"France\",\"prefix\":\"+33\"},{\"cnName\":\"\u6cd5\u5c5e\u572d\u4e9a\u90a3\",\"enName\":\"French Guiana\","
            + "\"prefix\":\"+594\"},{\"cnName\":\"\u6cd5\u5c5e\u6ce2\u5229\u5c3c\u897f\u4e9a\",\"enName\":\"French Polynesia\",\"prefix\":\"+689\"},"
            + "{\"cnName\":\"\u83f2\u5f8b\u5bbe\",\"enName\":\"Philippines\",\"prefix\":\"+63\"}]},{\"groupName\":\"G\",\"subList\":[{\"cnName\":\"\u54e5\u4f26\u6bd4\u4e9a\","
            + "\"enName\":\"Colombia\",\"prefix\":\"+57\"},{\"cnName\":\"\u54e5\u65af\u8fbe\u9ece\u52a0\",\"enName\":\"Costa Rica\",\"prefix\":\"+506\"},"
            + "{\"cnName\":\"\u53e4\u5df4\",\"enName\":\"Cuba\",\"prefix\":\"+53\"},{\"cnName\":\"\u521a\u679c\u6c11\u4e3b\u5171\u548c\u56fd\",\"enName\":\"Democratic Republic of the Congo\","
            + "\"prefix\":\"+243\"},{\"cnName\":\"\u5188\u6bd4\u4e9a\",\"enName\":\"Gambia\",\"prefix\":\"+220\"},{\"cnName\":\"\u683c\u9c81\u5409\u4e9a\",\"enName\":\"Georgia\","
            + "\"prefix\":\"+995\"},{\"cnName\":\"\u683c\u9675\u5170\u5c9b\",\"enName\":\"Greenland\",\"prefix\":\"+299\"},{\"cnName\":\"\u683c\u6797\u7eb3\u8fbe\","
            + "\"enName\":\"Grenada\",\"prefix\":\"+1473\"},{\"cnName\":\"\u74dc\u5fb7\u7f57\u666e\",\"enName\":\"Guadeloupe\",\"prefix\":\"+590\"},"
            + "{\"cnName\":\"\u5173\u5c9b\",\"enName\":\"Guam\",\"prefix\":\"+1671\"},{\"cnName\":\"\u572d\u4e9a\u90a3\",\"enName\":\"Guyana\",\"prefix\":\"+592\"},"
            + "{\"cnName\":\"\u521a\u679c\u5171\u548c\u56fd\",\"enName\":\"Republic Of The Congo\",\"prefix\":\"+242\"}]},{\"groupName\":\"H\",\"subList\":[{\"cnName\":"
            + "\"\u6d77\u5730\",\"enName\":\"Haiti\",\"prefix\":\"+509\"},{\"cnName\":\"\u6d2a\u90fd\u62c9\u65af\",\"enName\":\"Honduras\",\"prefix\":\"+504\"},"
            + "{\"cnName\":\"\u54c8\u8428\u514b\u65af\u5766\",\"enName\":\"Kazakhstan\",\"prefix\":\"+7\"},{\"cnName\":\"\u9ed1\u5c71\",\"enName\":\"Montenegro\","
            + "\"prefix\":\"+382\"},{\"cnName\":\"\u8377\u5170\",\"enName\":\"Netherlands\",\"prefix\":\"+31\"},{\"cnName\":\"\u8377\u5c5e\u5b89\u7684\u5217\u65af\","
            + "\"enName\":\"Netherlands Antilles\",\"prefix\":\"+599\"},{\"cnName\":\"\u97e9\u56fd\",\"enName\":\"South Korea\",\"prefix\":\"+82\"}]},{\"groupName\":\"J\","
            + "\"subList\":[{\"cnName\":\"\u67ec\u57d4\u5be8\",\"enName\":\"Cambodia\",\"prefix\":\"+855\"},{\"cnName\":\"\u52a0\u62ff\u5927\","
            + "\"enName\":\"Canada\",\"prefix\":\"+1\"},{\"cnName\":\"\u6377\u514b\",\"enName\":\"Czech Republic\",\"prefix\":\"+420\"},{\"cnName\":\"\u5409\u5e03\u63d0\","
            + "\"enName\":\"Djibouti\",\"prefix\":\"+253\"},{\"cnName\":\"\u52a0\u84ec\",\"enName\":\"Gabon\",\"prefix\":\"+241\"},"
            + "{\"cnName\":\"\u52a0\u7eb3\",\"enName\":\"Ghana\",\"prefix\":\"+233\"},{\"cnName\":\"\u51e0\u5185\u4e9a\",\"enName\":\"Guinea\","
            + "\"prefix\":\"+224\"},{\"cnName\":\"\u51e0\u5185\u4e9a\u6bd4\u7ecd\",\"enName\":\"Guinea-Bissau\",\"prefix\":\"+245\"},{\"cnName\":\"\u5409\u5c14\u5409\u65af\u65af\u5766\","
            + "\"enName\":\"Kyrgyzstan\",\"prefix\":\"+996\"},{\"cnName\":\"\u6d25\u5df4\u5e03\u97e6\",\"enName\":\"Zimbabwe\",\"prefix\":\"+263\"}]},{\"groupName\":\"K\","
            + "\"subList\":[{\"cnName\":\"\u5580\u9ea6\u9686\",\"enName\":\"Cameroon\",\"prefix\":\"+237\"},{\"cnName\":\"\u5f00\u66fc\u7fa4\u5c9b\","
            + "\"enName\":\"Cayman Islands\",\"prefix\":\"+1345\"},{\"cnName\":\"\u79d1\u6469\u7f57\",\"enName\":\"Comoros\",\"prefix\":\"+269\"},{\"cnName\":\"\u5e93\u514b\u7fa4\u5c9b\","
            + "\"enName\":\"Cook Islands\",\"prefix\":\"+682\"},{\"cnName\":\"\u514b\u7f57\u5730\u4e9a\",\"enName\":\"Croatia\",\"prefix\":\"+385\"},"
            + "{\"cnName\":\"\u79d1\u7279\u8fea\u74e6\",\"enName\":\"Ivory Coast\",\"prefix\":\"+225\"},{\"cnName\":\"\u80af\u5c3c\u4e9a\",\""
            + "enName\":\"Kenya\",\"prefix\":\"+254\"},{\"cnName\":\"\u79d1\u5a01\u7279\",\"enName\":\"Kuwait\",\"prefix\":\"+965\"},{\"cnName\":\"\u5361\u5854\u5c14\","
            + "\"enName\":\"Qatar\",\"prefix\":\"+974\"}]},{\"groupName\":\"L\",\"subList\":[{\"cnName\":\"\u8001\u631d\",\"enName\":\"Laos\","
            + "\"prefix\":\"+856\"},{\"cnName\":\"\u62c9\u8131\u7ef4\u4e9a\",\"enName\":\"Latvia\",\"prefix\":\"+371\"},{\"cnName\":\"\u9ece\u5df4\u5ae9\","
            + "\"enName\":\"Lebanon\",\"prefix\":\"+961\"},{\"cnName\":\"\u83b1\u7d22\u6258\",\"enName\":\"Lesotho\",\"prefix\":\"+266\"},"
            + "{\"cnName\":\"\u5229\u6bd4\u91cc\u4e9a\",\"enName\":\"Liberia\",\"prefix\":\"+231\"},{\"cnName\":\"\u5229\u6bd4\u4e9a\",\"enName\":\"Libya\","
            + "\"prefix\":\"+218\"},{\"cnName\":\"\u5217\u652f\u6566\u58eb\u767b\",\"enName\":\"Liechtenstein\",\"prefix\":\"+423\"},{\"cnName\":\"\u7acb\u9676\u5b9b\","
            + "\"enName\":\"Lithuania\",\"prefix\":\"+370\"},{\"cnName\":\"\u5362\u68ee\u5821\",\"enName\":\"Luxembourg\",\"prefix\":\"+352\"},"
            + "{\"cnName\":\"\u7f57\u9a6c\u5c3c\u4e9a\",\"enName\":\"Romania\",\"prefix\":\"+40\"},{\"cnName\":\"\u5362\u65fa\u8fbe\","
            + "\"enName\":\"Rwanda\",\"prefix\":\"+250\"},{\"cnName\":\"\u7559\u5c3c\u6c6a\",\"enName\":\"R\u00e9union Island\",\"prefix\":\"+262\"}]},"
            + "{\"groupName\":\"M\",\"subList\":[{\"cnName\":\"\u5b5f\u52a0\u62c9\u56fd\",\"enName\":\"Bangladesh\",\"prefix\":\"+880\"},"
            + "{\"cnName\":\"\u9a6c\u8fbe\u52a0\u65af\u52a0\",\"enName\":\"Madagascar\",\"prefix\":\"+261\"},{\"cnName\":\"\u9a6c\u62c9\u7ef4\","
            + "\"enName\":\"Malawi\",\"prefix\":\"+265\"},{\"cnName\":\"\u9a6c\u6765\u897f\u4e9a\",\"enName\":\"Malaysia\",\"prefix\":\"+60\"},"
            + "{\"cnName\":\"\u9a6c\u5c14\u4ee3\u592b\",\"enName\":\"Maldives\",\"prefix\":\"+960\"},{\"cnName\":\"\u9a6c\u91cc\","
            + "\"enName\":\"Mali\",\"prefix\":\"+223\"},{\"cnName\":\"\u9a6c\u8033\u4ed6\",\"enName\":\"Malta\",\"prefix\":\"+356\"},"
            + "{\"cnName\":\"\u9a6c\u63d0\u5c3c\u514b\",\"enName\":\"Martinique\",\"prefix\":\"+596\"},{\"cnName\":\"\u6bdb\u91cc\u5854\u5c3c\u4e9a\","
            + "\"enName\":\"Mauritania\",\"prefix\":\"+222\"},{\"cnName\":\"\u6bdb\u91cc\u6c42\u65af\",\"enName\":\"Mauritius\",\"prefix\":\"+230\"},"
            + "{\"cnName\":\"\u58a8\u897f\u54e5\",\"enName\":\"Mexico\",\"prefix\":\"+52\"},{\"cnName\":\"\u6469\u5c14\u591a\u74e6\",\"enName\":\"Moldova\","
            + "\"prefix\":\"+373\"},{\"cnName\":\"\u6469\u7eb3\u54e5\",\"enName\":\"Monaco\",\"prefix\":\"+377\"},{\"cnName\":\"\u8499\u53e4\","
            + "\"enName\":\"Mongolia\",\"prefix\":\"+976\"},{\"cnName\":\"\u8499\u7279\u585e\u62c9\u7279\u5c9b\",\"enName\":\"Montserrat\",\"prefix\":\"+1664\"},"
            + "{\"cnName\":\"\u6469\u6d1b\u54e5\",\"enName\":\"Morocco\",\"prefix\":\"+212\"},{\"cnName\":\"\u83ab\u6851\u6bd4\u514b\",\"enName\":\"Mozambique\","
            + "\"prefix\":\"+258\"},{\"cnName\":\"\u7f8e\u56fd\",\"enName\":\"United States\",\"prefix\":\"+1\"}]},{\"groupName\":\"N\",\"subList\":[{\"cnName\":"
            + "\"\u7eb3\u7c73\u6bd4\u4e9a\",\"enName\":\"Namibia\",\"prefix\":\"+264\"},{\"cnName\":\"\u5c3c\u6cca\u5c14\",\"enName\":\"Nepal\",\"prefix\":\"+977\"},"
            + "{\"cnName\":\"\u5c3c\u52a0\u62c9\u74dc\",\"enName\":\"Nicaragua\",\"prefix\":\"+505\"},{\"cnName\":\"\u5c3c\u65e5\u5c14\",\"enName\":\"Niger\","
            + "\"prefix\":\"+227\"},{\"cnName\":\"\u5c3c\u65e5\u5229\u4e9a\",\"enName\":\"Nigeria\",\"prefix\":\"+234\"},{\"cnName\":\"\u632a\u5a01\","
            + "\"enName\":\"Norway\",\"prefix\":\"+47\"},{\"cnName\":\"\u5357\u975e\",\"enName\":\"South Africa\",\"prefix\":\"+27\"},"
            + "{\"cnName\":\"\u5357\u82cf\u4e39\",\"enName\":\"South Sudan\",\"prefix\":\"+211\"}]},{\"groupName\":\"P\",\"subList\":[{\"cnName\":\""
            + "\u8461\u8404\u7259\",\"enName\":\"Portugal\",\"prefix\":\"+351\"}]},{\"groupName\":\"R\",\"subList\":[{\"cnName\":\"\u65e5\u672c\","
            + "\"enName\":\"Japan\",\"prefix\":\"+81\"},{\"cnName\":\"\u745e\u5178\",\"enName\":\"Sweden\",\"prefix\":\"+46\"},{\"cnName\":\""
            + "\u745e\u58eb\",\"enName\":\"Switzerland\",\"prefix\":\"+41\"}]},{\"groupName\":\"S\",\"subList\":[{\"cnName\":\"\u585e\u6d66"
            + "\u8def\u65af\",\"enName\":\"Cyprus\",\"prefix\":\"+357\"},{\"cnName\":\"\u8428\u5c14\u74e6\u591a\",\"enName\":\"El Salvador\","
            + "\"prefix\":\"+503\"},{\"cnName\":\"\u5723\u57fa\u8328\u548c\u5c3c\u7ef4\u65af\",\"enName\":\"Saint Kitts and Nevis\",\"prefix\":\"+1869\"},"
            + "{\"cnName\":\"\u5723\u5362\u897f\u4e9a\",\"enName\":\"Saint Lucia\",\"prefix\":\"+1758\"},{\"cnName\":\"\u5723\u76ae\u57c3\u5c14\u548c"
            + "\u5bc6\u514b\u9686\u7fa4\u5c9b\",\"enName\":\"Saint Pierre and Miquelon\",\"prefix\":\"+508\"},{\"cnName\":\"\u5723\u6587\u68ee\u7279"
            + "\u5c9b\",\"enName\":\"Saint Vincent and The Grenadines\",\"prefix\":\"+1784\"},{\"cnName\":\"\u5723\u9a6c\u529b\u8bfa\",\"enName\":\""
            + "San Marino\",\"prefix\":\"+378\"},{\"cnName\":\"\u5723\u591a\u7f8e\u548c\u666e\u6797\u897f\u6bd4\",\"enName\":\"Sao Tome and "
            + "Principe\",\"prefix\":\"+239\"},{\"cnName\":\"\u6c99\u7279\u963f\u62c9\u4f2f\",\"enName\":\"Saudi Arabia\",\"prefix\":\"+966\"},"
            + "{\"cnName\":\"\u585e\u5185\u52a0\u5c14\",\"enName\":\"Senegal\",\"prefix\":\"+221\"},{\"cnName\":\"\u585e\u5c14\u7ef4\u4e9a\","
            + "\"enName\":\"Serbia\",\"prefix\":\"+381\"},{\"cnName\":\"\u585e\u820c\u5c14\",\"enName\":\"Seychelles\",\"prefix\":\"+248\"},"
            + "{\"cnName\":\"\u585e\u62c9\u5229\u6602\",\"enName\":\"Sierra Leone\",\"prefix\":\"+232\"},{\"cnName\":\"\u65af\u6d1b\u4f10\u514b\","
            + "\"enName\":\"Slovakia\",\"prefix\":\"+421\"},{\"cnName\":\"\u65af\u6d1b\u6587\u5c3c\u4e9a\",\"enName\":\"Slovenia\",\"prefix\":\"+386\"},"
            + "{\"cnName\":\"\u7d22\u9a6c\u91cc\",\"enName\":\"Somalia\",\"prefix\":\"+252\"},{\"cnName\":\"\u65af\u91cc\u5170\u5361\",\"enName\":\"Sri "
            + "Lanka\",\"prefix\":\"+94\"},{\"cnName\":\"\u82cf\u4e39\",\"enName\":\"Sudan\",\"prefix\":\"+249\"},{\"cnName\":\"\u82cf\u91cc\u5357\","
            + "\"enName\":\"Suriname\",\"prefix\":\"+597\"},{\"cnName\":\"\u65af\u5a01\u58eb\u5170\",\"enName\":\"Swaziland\",\"prefix\":\"+268\"}]},"
            + "{\"groupName\":\"T\",\"subList\":[{\"cnName\":\"\u53f0\u6e7e\u7701\",\"enName\":\"Taiwan\",\"prefix\":\"+886\"},{\"cnName\":\"\u5854\u5409"
            + "\u514b\u65af\u5766\",\"enName\":\"Tajikistan\",\"prefix\":\"+992\"},{\"cnName\":\"\u5766\u6851\u5c3c\u4e9a\",\"enName\":\"Tanzania\","
            + "\"prefix\":\"+255\"},{\"cnName\":\"\u6cf0\u56fd\",\"enName\":\"Thailand\",\"prefix\":\"+66\"},{\"cnName\":\"\u6c64\u52a0\",\"enName\":"
            + "\"Tonga\",\"prefix\":\"+676\"},{\"cnName\":\"\u7279\u7acb\u5c3c\u8fbe\u548c\u591a\u5df4\u54e5\",\"enName\":\"Trinidad and Tobago\","
            + "\"prefix\":\"+1868\"},{\"cnName\":\"\u7a81\u5c3c\u65af\",\"enName\":\"Tunisia\",\"prefix\":\"+216\"},{\"cnName\":\"\u571f\u8033\u5176\","
            + "\"enName\":\"Turkey\",\"prefix\":\"+90\"},{\"cnName\":\"\u571f\u5e93\u66fc\u65af\u5766\",\"enName\":\"Turkmenistan\",\"prefix\":\"+993\"},"
            + "{\"cnName\":\"\u7279\u514b\u65af\u548c\u51ef\u79d1\u65af\u7fa4\u5c9b\",\"enName\":\"Turks and Caicos Islands\",\"prefix\":\"+1649\"}]},"
            + "{\"groupName\":\"W\",\"subList\":[{\"cnName\":\"\u6587\u83b1\",\"enName\":\"Brunei\",\"prefix\":\"+673\"},{\"cnName\":\"\u5371\u5730\u9a6c\u62c9\","
            + "\"enName\":\"Guatemala\",\"prefix\":\"+502\"},{\"cnName\":\"\u4e4c\u5e72\u8fbe\",\"enName\":\"Uganda\",\"prefix\":\"+256\"},{\"cnName\":"
            + "\"\u4e4c\u514b\u5170\",\"enName\":\"Ukraine\",\"prefix\":\"+380\"},{\"cnName\":\"\u4e4c\u62c9\u572d\",\"enName\":\"Uruguay\","
            + "\"prefix\":\"+598\"},{\"cnName\":\"\u4e4c\u5179\u522b\u514b\u65af\u5766\",\"enName\":\"Uzbekistan\",\"prefix\":\"+998\"},{\"cnName\":"
            + "\"\u74e6\u52aa\u963f\u56fe\",\"enName\":\"Vanuatu\",\"prefix\":\"+678\"},{\"cnName\":\"\u59d4\u5185\u745e\u62c9\",\"enName\":\"Venezuela\","
            + "\"prefix\":\"+58\"}]},{\"groupName\":\"X\",\"subList\":[{\"cnName\":\"\u5e0c\u814a\",\"enName\":\"Greece\",\"prefix\":\"+30\"},"
            + "{\"cnName\":\"\u9999\u6e2f\",\"enName\":\"Hong Kong\",\"prefix\":\"+852\"},{\"cnName\":\"\u5308\u7259\u5229\",\"enName\":\"Hungary\","
            + "\"prefix\":\"+36\"},{\"cnName\":\"\u65b0\u5580\u91cc\u591a\u5c3c\u4e9a\",\"enName\":\"New Caledonia\",\"prefix\":\"+687\"},{\"cnName\":"
            + "\"\u65b0\u897f\u5170\",\"enName\":\"New Zealand\",\"prefix\":\"+64\"},{\"cnName\":\"\u897f\u8428\u6469\u4e9a\",\"enName\":\"Samoa\","
            + "\"prefix\":\"+685\"},{\"cnName\":\"\u65b0\u52a0\u5761\",\"enName\":\"Singapore\",\"prefix\":\"+65\"},{\"cnName\":\"\u897f\u73ed\u7259\","
            + "\"enName\":\"Spain\",\"prefix\":\"+34\"},{\"cnName\":\"\u53d9\u5229\u4e9a\",\"enName\":\"Syria\",\"prefix\":\"+963\"}]},{\"groupName\":"
            + "\"Y\",\"subList\":[{\"cnName\":\"\u4e9a\u7f8e\u5c3c\u4e9a\",\"enName\":\"Armenia\",\"prefix\":\"+374\"},{\"cnName\":\"\u5370\u5ea6\","
            + "\"enName\":\"India\",\"prefix\":\"+91\"},{\"cnName\":\"\u5370\u5ea6\u5c3c\u897f\u4e9a\",\"enName\":\"Indonesia\",\"prefix\":\"+62\"},"
            + "{\"cnName\":\"\u4f0a\u6717\",\"enName\":\"Iran\",\"prefix\":\"+98\"},{\"cnName\":\"\u4f0a\u62c9\u514b\",\"enName\":\"Iraq\","
            + "\"prefix\":\"+964\"},{\"cnName\":\"\u4ee5\u8272\u5217\",\"enName\":\"Israel\",\"prefix\":\"+972\"},{\"cnName\":\"\u610f\u5927\u5229\",\""
            + "enName\":\"Italy\",\"prefix\":\"+39\"},{\"cnName\":\"\u7259\u4e70\u52a0\",\"enName\":\"Jamaica\",\"prefix\":\"+1876\"},{\"cnName\":"
            + "\"\u7ea6\u65e6\",\"enName\":\"Jordan\",\"prefix\":\"+962\"},{\"cnName\":\"\u82f1\u56fd\",\"enName\":\"United Kingdom\","
            + "\"prefix\":\"+44\"},{\"cnName\":\"\u8d8a\u5357\",\"enName\":\"Vietnam\",\"prefix\":\"+84\"},{\"cnName\":\"\u82f1\u5c5e\u7ef4\u5c14\u4eac"
            + "\u7fa4\u5c9b\",\"enName\":\"Virgin Islands, British\",\"prefix\":\"+1340\"},{\"cnName\":\"\u4e5f\u95e8\",\"enName\":\"Yemen\","
            + "\"prefix\":\"+967\"}]},{\"groupName\":\"Z\",\"subList\":[{\"cnName\":\"\u4e2d\u975e\u5171\u548c\u56fd\",\"enName\":\"Central African "
            + "Republic\",\"prefix\":\"+236\"},{\"cnName\":\"\u4e4d\u5f97\",\"enName\":\"Chad\",\"prefix\":\"+235\"},{\"cnName\":\"\u667a\u5229\","
            + "\"enName\":\"Chile\",\"prefix\":\"+56\"},{\"cnName\":\"\u4e2d\u56fd\",\"enName\":\"China\",\"prefix\":\"+86\"},{\"cnName\":\"\u76f4\u5e03\u7f57\u9640\","
            + "\"enName\":\"Gibraltar\",\"prefix\":\"+350\"},{\"cnName\":\"\u6cfd\u897f\u5c9b\",\"enName\":\"Jersey\",\"prefix\":\"+44\"},"
            + "{\"cnName\":\"\u8d5e\u6bd4\u4e9a\",\"enName\":\"Zambia\",\"prefix\":\"+260\"}]}],"
            + "\"state\":{\"message\":\"\u6210\u529f\",\"code\":200000}}";
}
