/*
 * Immutable event holder carrying a list of Int values, exposed as skuBeans.
 */
package com.netease.avg.a13.event

class CartBuySuccessEvent(val skuBeans: List<Int>)
