/*
 * Stand-in for the vivo union (game) SDK, which no registry serves: 
 * the pay result (0 paid, -1 cancelled, -100 pending, other codes failed).
 */
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(int result, OrderResultInfo orderResultInfo);
}
