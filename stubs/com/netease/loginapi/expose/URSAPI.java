/*
 * Stand-in for the NetEase URS login SDK (com.netease.loginapi), which no registry serves: which
 * request a URSAPICallback answer belongs to.
 */
package com.netease.loginapi.expose;

public enum URSAPI {
    INIT_MOB_APP,
    URS_LOGIN
}
