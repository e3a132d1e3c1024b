/*
 * Holds one configured statistics event point and turns it into JSON or maps for reporting.
 * fromJson builds an instance from a configuration object. It fills keys and page but not values,
 * abExt or sourceData, which callers set through setValues or getKeyValues(EventKeyParam[]).
 * getKeyValues(EventKeyParam[]) records caller-supplied parameters into values aligned with keys.
 * toJsonString and getKeyValues() emit pairs only once both arrays exist with equal length.
 * getPageValues adds page fields to a given map from another map, and checkKeysSuccess tests
 * whether supplied parameters match the configured key set.
 */
package com.netease.eventstatis;

import android.text.TextUtils;

import com.shadow.mobidroid.utils.LogUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisPointInfo implements Cloneable {

    String category;
    String userId;
    String eventId;
    String label;
    /**
     * Defaults to an empty string, so toJsonString leaves it out unless fromJson or a caller sets
     * it.
     */
    String action = "";
    boolean jump = false;
    String abExt;
    /**
     * Parameter names; values[i] pairs with keys[i], and no pair is emitted unless both arrays
     * have the same length.
     */
    String[] keys;
    /**
     * 需要外部传入的values
     */
    private String[] values;
    /**
     * 存放page和scene的字段
     */
    String[] page;
    String sourceData;

    String getEventId() {
        return eventId;
    }

    String getAbExt() {
        return abExt;
    }

    /**
     * Fixed fields are written first, so an entry in keys named eventId, category or jump replaces
     * that field. A non-empty sourceData, written last, replaces any key named source. userId is
     * written under the name currentUserId.
     */
    String toJsonString() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("eventId", eventId);
        object.put("category", category);
        object.put("currentUserId", userId);
        if (!TextUtils.isEmpty(label)) {
            object.put("label", label);
        }
        if (!TextUtils.isEmpty(action)) {
            object.put("action", action);
        }
        if (!TextUtils.isEmpty(abExt)) {
            object.put("abExt", abExt);
        }
        object.put("jump", jump);
        if (keys != null && keys.length > 0) {
            int length = keys.length;
            if (values != null && length == values.length) {
                for (int i = 0; i < length; i++) {
                    object.put(keys[i], values[i]);
                }
            }
        }
        if (!TextUtils.isEmpty(sourceData)) {
            object.put("source", sourceData);
        }
        return object.toString();
    }

    @Override
    public String toString() {
        return "StatisPointInfo{" +
                "category='" + category + '\'' +
                ", userId=" + userId +
                ", eventId='" + eventId + '\'' +
                ", label='" + label + '\'' +
                ", action='" + action + '\'' +
                ", jump='" + jump + '\'' +
                ", abExt='" + abExt + '\'' +
                ", page=" + Arrays.toString(page) +
                ", keys=" + Arrays.toString(keys) +
                ", values=" + Arrays.toString(values) +
                '}';
    }

    @Override
    public StatisPointInfo clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly; only values gets its own array, so keys and page
        // stay shared with the original.
        StatisPointInfo info = (StatisPointInfo) super.clone();
        if (values != null) {
            info.values = values.clone();
        }
        return info;
    }

    /**
     * Key和Value对应
     *
     * @return map集合
     */
    public Map<String, String> getKeyValues() {

        // Null entries in values are replaced with empty strings in place, so this call also
        // changes the stored array. A null, empty or mismatched pair of arrays gives a new empty
        // map.
        if (keys != null && keys.length > 0 && values != null && keys.length == values.length) {
            Map<String, String> map = new HashMap<String, String>();
            for (int i = 0; i < keys.length; i++) {
                if (values[i] == null) {
                    values[i] = "";
                }
                map.put(keys[i], values[i]);
            }
            return map;
        }
        return new HashMap<String, String>();

    }

    /**
     * Null parameters and empty keys are skipped, and null values become empty strings. With keys
     * configured, values is rebuilt at the length of keys: keys {a,b} with params a=1, c=2 gives
     * values {1, null}, and c appears only in the returned map. Without keys, both arrays are
     * taken from the same unmodified map, so the entries line up. Any exception is logged, and the
     * map built so far is returned.
     */
    public Map<String, String> getKeyValues(EventKeyParam[] keysParams) {
        Map<String, String> keysParamsMap = new HashMap<>();
        try {
            if (keysParams != null && keysParams.length != 0) {
                for (int i = 0; i < keysParams.length; i++) {
                    if (keysParams[i] != null && !TextUtils.isEmpty(keysParams[i].getKey())) {
                        if (keysParams[i].getValue() != null) {
                            keysParamsMap.put(keysParams[i].getKey(), keysParams[i].getValue());
                        } else {
                            keysParamsMap.put(keysParams[i].getKey(), "");
                        }
                    }
                }
                if (keys != null) {
                    values = new String[keys.length];
                    Iterator<String> it = keysParamsMap.keySet().iterator();
                    while (it.hasNext()) {
                        String key1 = it.next();
                        for (int i = 0; i < keys.length; i++) {
                            if (key1.equals(keys[i])) {
                                values[i] = keysParamsMap.get(key1);
                            }
                        }
                    }
                } else {
                    keys = keysParamsMap.keySet().toArray(new String[]{});
                    values = keysParamsMap.values().toArray(new String[]{});
                }
            }
        } catch (Exception e) {
            LogUtil.d("StatPointInfo Exception", e.getMessage());
        }
        return keysParamsMap;
    }

    /**
     * Acts only when page is non-empty and w5map is non-null, writing into and returning the same
     * keysParamsMap. A page entry found in w5map is copied unless it is scene. An entry missing
     * from w5map is set to an empty string only while keysParamsMap has no scene entry. For page
     * {scene, pos} and w5map {scene=x}, scene is not copied and pos becomes empty.
     */
    public Map<String, String> getPageValues(HashMap<String, String> keysParamsMap, Map<String, String> w5map) {
        if (page != null && page.length > 0) {
            if (w5map != null) {
                for (int i = 0; i < page.length; i++) {
                    if (w5map.containsKey(page[i])) {
                        if (!page[i].equals("scene")) {
                            keysParamsMap.put(page[i], w5map.get(page[i]));
                        }
                    } else {
                        if (!keysParamsMap.containsKey("scene")) {
                            keysParamsMap.put(page[i], "");
                        }
                    }
                }
            }
        }
        return keysParamsMap;
    }

    /**
     * Nested objects are converted recursively and stored as the nested map's toString text;
     * arrays and other values are stored as their toString. Any exception, including a null inObj,
     * yields null rather than a partial map.
     */
    public HashMap<String, String> jsonToMap(JSONObject inObj) {
        try {
            HashMap<String, String> map = new HashMap<>();
            Iterator keys = inObj.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                Object value = inObj.get(key);
                if (value instanceof JSONObject) {
                    value = jsonToMap((JSONObject) value);
                }
                map.put(key, value.toString());
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    void setKeys(String[] keys) {
        this.keys = keys;
    }

    void setValues(String[] values) {
        this.values = values;
    }

    void analyticsValues(String[] labels) {
    }

    /**
     * Passes when no keys are configured. Otherwise the parameter array must be non-empty and
     * exactly as long as keys, and every parameter's key must appear in keys.
     */
    boolean checkKeysSuccess(EventKeyParam[] keys) {
        if (this.keys != null && this.keys.length > 0) {
            if (keys == null || keys.length == 0||keys.length != this.keys.length) {
                return false;
            }
            List<String> mKeys=Arrays.asList(this.keys);
            for (EventKeyParam key : keys) {
                if (!mKeys.contains(key.getKey())) {
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }

    }

    /**
     * Unknown fields are ignored. Each field is read in its own try, so a field of the wrong type
     * is printed and skipped while the rest still load. A null json gives an instance holding only
     * defaults.
     */
    static StatisPointInfo fromJson(JSONObject json) {
        StatisPointInfo info = new StatisPointInfo();
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    if ("userId".equals(key)) {
                        info.userId = json.getString(key);
                    } else if ("eventId".equals(key)) {
                        info.eventId = json.getString(key);
                    } else if ("category".equals(key)) {
                        info.category = json.getString(key);
                    } else if ("label".equals(key)) {
                        info.label = json.getString(key);
                    } else if ("keys".equals(key)) {
                        JSONArray kj = json.getJSONArray(key);
                        info.keys = new String[kj.length()];
                        for (int i = 0, len = info.keys.length; i < len; i++) {
                            info.keys[i] = kj.getString(i);
                        }
                    } else if ("page".equals(key)) {
                        JSONArray kj = json.getJSONArray(key);
                        info.page = new String[kj.length()];
                        for (int i = 0, len = info.page.length; i < len; i++) {
                            info.page[i] = kj.getString(i);
                        }
                    } else if ("action".equals(key)) {
                        info.action = json.getString(key);
                    } else if ("jump".equals(key)) {
                        info.jump = json.getBoolean(key);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return info;
    }
}
