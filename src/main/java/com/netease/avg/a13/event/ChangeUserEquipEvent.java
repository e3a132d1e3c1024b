/*
 * Carries one name string, assigned by the constructor to the public field.
 */
package com.netease.avg.a13.event;

public class ChangeUserEquipEvent {

    public ChangeUserEquipEvent(String name) {
        this.mName = name;
    }

    public String mName;
}
