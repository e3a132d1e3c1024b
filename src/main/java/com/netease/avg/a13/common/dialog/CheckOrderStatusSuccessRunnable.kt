/*
 * Dismisses the callback's dialog, run on the UI thread after payment succeeds.
 */
package com.netease.avg.a13.common.dialog

internal class CheckOrderStatusSuccessRunnable internal constructor(private val outer: CheckOrderStatusCallback) : Runnable {
    override fun run() {
        outer.dialog.dismiss()
    }
}
