/*
 * Stand-in for the vivo union (game) SDK, which no registry serves: 
 * the channel info read result.
 */
package com.vivo.unionsdk.open;

public interface ChannelInfoCallback {
    void onReadResult(String channelInfo);
}
