package com.netease.avg.a13.util;

public final class ExtendKt {
/**
 * Zero-pads single digits only: 5 gives "05", 12 gives "12", and -3 stays "-3".
 */
public static final String format(long $this$format) {
  if (0L <= $this$format && 9L >= $this$format) {
    return "0" + $this$format;
  } else {
    return String.valueOf($this$format);
  }
}
}
