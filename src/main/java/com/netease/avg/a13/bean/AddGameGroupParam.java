/*
 * Carries a nullable Long id and a group name as public fields.
 */
package com.netease.avg.a13.bean;

public class AddGameGroupParam {
    public Long id;
    public String groupName;
}
