/*
 * Stand-in for the vivo union (game) SDK, which no registry serves: 
 * the account callback the channel plug-in registers.
 */
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String userName, String openId, String authToken);

    void onVivoAccountLoginCancel();

    void onVivoAccountLogout(int retCode);
}
