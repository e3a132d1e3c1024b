package com.netease.avg.a13.qiyu;

/**
 * One line of the user's details that the customer service sees (its CRM data): key, label shown
 * to the agent, value and position.
 */
public class CrmBean {
    private String key;
    private String label;
    private String value;
    private int index;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
