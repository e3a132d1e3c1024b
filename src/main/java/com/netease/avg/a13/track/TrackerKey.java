/*
 * Parameter key names for tracking records, held as compile-time string constants. Most values are
 * the constant name in camel case, such as ITEM_ID to "itemId". The ADD_ and EXT_ keys keep an
 * underscore after their prefix, as in "add_itemId".
 */
package com.netease.avg.a13.track;

public class TrackerKey {
    public static final String ADD_ITEM_ID = "add_itemId";
    public static final String ADD_ITEM_TYPE = "add_itemType";
    public static final String COST = "cost";
    /**
     * Separate from COST: "costtime" and "cost" are two different keys.
     */
    public static final String COSTTIME = "costtime";
    public static final String DURATION = "duration";
    public static final String EXT = "ext";
    public static final String EXT_ITEM_ID = "ext_itemId";
    public static final String EXT_ITEM_TYPE = "ext_itemType";
    public static final String GIFT_ID = "giftId";
    public static final String GIFT_TYPE = "giftType";
    public static final String ITEM_ID = "itemId";
    public static final String ITEM_TYPE = "itemType";
    public static final String MODULE = "module";
    public static final String MODULE_INDEX = "moduleIndex";
    public static final String POS = "pos";
    public static final String SCENE = "scene";
    public static final String TEXT = "text";
    public static final String TYPE = "type";
}
