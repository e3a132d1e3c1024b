/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn / com.qiyukf.nimlib), which no
 * registry serves: 
 * how an app handler answers an SDK event.
 */
package com.qiyukf.unicorn.api.event;

public interface EventCallback<T> {
    void onProcessEventSuccess(T event);

    void onInterceptEvent();
}
