/*
 * Stand-in for the bundled ad SDK's basic library (com.solraren.sdk.basic), whose classes the
 * tree lacks and no registry serves: 
 * a callback with no argument.
 */
package com.solraren.sdk.basic.itf;

public interface BYBaseCallBack {
    void call();
}
