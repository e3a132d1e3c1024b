/*
 * Holds one string, mDeleteToken, which is stored in a public field at construction.
 */
package com.netease.a14.event;

public class DeleteTokenEvent {

    public String mDeleteToken;

    public DeleteTokenEvent(String mDeleteToken) {
        this.mDeleteToken = mDeleteToken;
    }
}
