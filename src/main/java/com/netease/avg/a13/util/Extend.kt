@file:JvmName("Extend")

package com.netease.avg.a13.util

/**
 * The top-level form of the zero-padding in ExtendKt, for Kotlin callers: 5 gives "05".
 */
fun format(value: Long): String = ExtendKt.format(value)
