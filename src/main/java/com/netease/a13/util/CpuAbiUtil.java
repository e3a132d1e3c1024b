package com.netease.a13.util;

import android.os.Build;

/**
 * 根据 CPU 架构决定本地的 webp 动图怎么显示（见 ImageLoadManager.loadLocalWebP）：
 * sUseWebp 为 0 时不解码本地动图，改为加载网络上的小图；为 1（sUseWebp1 为真）时只显示
 * 静态的首帧图；为 2（sUseWebp1 为假）时用 Fresco 播放本地动图。
 */
public class CpuAbiUtil {
    /**
     * 0：架构未知（如 x86 模拟器）；1：只有 32 位 arm；2：64 位 arm
     */
    public static int sUseWebp = getWebpMode();
    /**
     * 是否用静态首帧代替动图，只在 32 位设备上为真
     */
    public static boolean sUseWebp1 = sUseWebp == 1;

    private static int getWebpMode() {
        try {
            String[] abis = Build.SUPPORTED_ABIS;
            if (abis != null) {
                for (String abi : abis) {
                    if ("arm64-v8a".equals(abi)) {
                        return 2;
                    }
                }
                for (String abi : abis) {
                    if (abi != null && abi.startsWith("armeabi")) {
                        return 1;
                    }
                }
            }
        } catch (Exception e) {
        }
        return 0;
    }
}
