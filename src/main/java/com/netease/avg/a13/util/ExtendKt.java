/*
 * Pads 0 to 9 to two digits, so 7 gives "07"; other values print unchanged.
 */
package com.netease.avg.a13.util;

public final class ExtendKt {
public static final String format(long value) {
  if (0L <= value && 9L >= value) {
    return "0" + value;
  } else {
    return String.valueOf(value);
  }
}
}
