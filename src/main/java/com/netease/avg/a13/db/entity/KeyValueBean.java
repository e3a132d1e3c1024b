/*
 * Plain holder of one string key and its string value, with getters and setters for the database
 * layer.
 */
package com.netease.avg.a13.db.entity;

/**
 * 键值对记录，key 为主键，同一个 key 再次写入时整行替换。
 */
public class KeyValueBean {

    public KeyValueBean() {

    }

    public KeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Both fields default to empty strings, so an instance made with the no-arg constructor starts
     * with no null fields.
     */
    private String key = "";
    private String value = "";

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
