/*
 * Stand-in for com.netease.ntunisdk.external.protocol.ProtocolCallback of the NetEase UniSDK,
 * which no registry serves: the result of the user-agreement (privacy) prompt. onFinish codes as
 * the tree's ApplicationVivo reads them: 1 agreed, 3 passed without agreement, others not passed.
 */
package com.netease.ntunisdk.external.protocol;

public interface ProtocolCallback {
    void onOpen();

    void onFinish(int code);
}
