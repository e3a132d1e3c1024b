/*
 * Final, field-less marker class whose instances carry nothing beyond their type.
 */
package com.netease.avg.a13.event;

/**
 * 购物车商品修改成功
 */
public final class CartModifySuccessEvent {
    
    public CartModifySuccessEvent() {
    }
}
