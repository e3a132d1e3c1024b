/*
 * One event parameter as an immutable key and value pair, both fixed at construction and possibly
 * null.
 */
package com.netease.eventstatis;

/**
 * One named parameter of a tracked event.
 */
public class EventKeyParam {
    private final String key;
    private final String value;

    public EventKeyParam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
