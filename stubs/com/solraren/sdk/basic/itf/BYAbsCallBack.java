/*
 * Stand-in for the bundled ad SDK's basic library (com.solraren.sdk.basic), whose classes the
 * tree lacks and no registry serves: 
 * a callback with one argument.
 */
package com.solraren.sdk.basic.itf;

public interface BYAbsCallBack<T> {
    void invoke(T value);
}
