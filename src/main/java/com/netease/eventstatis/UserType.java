package com.netease.eventstatis;

/**
 * The kind of account a logged-in user has, passed to EventStatisManager.loginUser.
 */
public enum UserType {
    NORMAL
}
