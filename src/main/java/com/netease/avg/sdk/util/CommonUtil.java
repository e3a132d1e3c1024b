/*
 * Static helpers for the SDK's screens, covering number and date formatting, hashing and hex
 * encoding, file copy and write, memory and RAM probes, resource lookups by name, bitmap encoding
 * and shrinking, permission and installed-app checks, and sharing to QQ, Weibo and WeChat. Several
 * helpers change behaviour according to static flags on NTAvg (server type, UTF-8 use, font MD5
 * check, error-log upload, engine MD5 logging), so their results depend on how those flags are set
 * before the call. The only mutable shared state is the cached RAM total and the last Weibo share
 * handler. The share methods build their request on the calling thread and post only the final SDK
 * call to the activity's UI thread. Most helpers catch exceptions and return a fallback value such
 * as null, -1, 1, false or a marker string instead of throwing.
 */
package com.netease.avg.sdk.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.netease.avg.sdk.Config;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.R;
import com.netease.avg.sdk.bean.ShareInfoBean;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.MultiImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds no instance state; every member is static and is called directly on the class.
 */
public class CommonUtil {

    /**
     * Cache for getTotalRam1, in MB. It is 0 until the first read, and only a positive value
     * short-circuits the lookup, so a failed read (-1) is tried again on the next call.
     */
    static int sTotalRam = 0;
    /**
     * Last Weibo share handler created by either shareWB overload. The posted runnable reads this
     * field when it runs, so it sends through whichever handler was stored most recently.
     */
    public static WbShareHandler shareHandler;

    /**
     * Encodes the bitmap as lossless PNG bytes and returns null for a null or already recycled
     * bitmap; the quality value 100 has no effect on PNG output. When needRecycle is true the
     * bitmap is recycled after encoding, so the caller must not draw it afterwards. getZoomImage
     * passes false because it keeps measuring and rescaling the same bitmap.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap, boolean needRecycle) {

        if (bitmap == null) {
            return null;
        }
        if (bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // 将一个bip中的压缩文件写进输出流
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling here is fine because compress has already written every byte into the stream.
        if (needRecycle) {
            bitmap.recycle();
        }
        // 定义字节数组，保存输出流数据
        byte[] result = output.toByteArray();
        try {
            // 关闭输出流
            output.close();
        } catch (Exception e) {

        }
        return result;

    }

    /**
     * Does the same PNG encoding as bitmapToByteArray but does not test isRecycled first. shareWx
     * calls it with needRecycle true to turn the share thumbnail into WeChat thumb data.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        if (bmp == null) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Resets the view to the plain sans-serif face and fakes bold by stroking the glyph outlines.
     * The 1.2 px stroke width is always set, but it only thickens text when the paint style
     * includes a stroke, which happens only when NTAvg.sUseA13Bold is true.
     */
    public static void boldText(TextView tv) {
        if (tv != null) {
            Typeface typeface = Typeface.create("sans-serif", Typeface.NORMAL);
            tv.setTypeface(typeface);
            if (NTAvg.sUseA13Bold) {
                tv.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            }
            tv.getPaint().setStrokeWidth(1.2f);
        }
    }

    /**
     * Formats a count with the Chinese units for ten thousand and one hundred million. Below
     * 10,000 the number is printed as is. Below 1,000,000 it becomes ten-thousands with one
     * rounded decimal: 12345 gives 1.2345, which rounds half-up to 1.2 and prints "1.2万". Below
     * 100,000,000 it uses whole ten-thousands by integer division, so 1234567 gives "123万". The
     * hundred-million bands repeat the same pattern.
     */
    public static String buildNum(long num) {
        if (num < 10000) {
            return String.valueOf(num);
        } else if (num < 1000000) {
            BigDecimal a1 = new BigDecimal((double) num / 10000);
            // Rounding can carry into the next digit: 99999 becomes 9.9999, rounds to 10.0 and
            // prints "10万", and 20000 gives 2.0, which is trimmed to "2万".
            double res1 = a1.setScale(1, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
            String result = String.valueOf(res1);
            try {
                // String.valueOf(double) always prints a fractional part, so a whole rounded value
                // such as 3.0 is cut at the dot to show "3".
                if (result.endsWith(".0")) {
                    int index = result.indexOf(".");
                    result = result.substring(0, index);
                }
                result += "万";
            } catch (Exception e) {
            }
            return result;
        } else if (num < 100000000) {
            String result = String.valueOf(num / 10000) + "万";
            return result;
        } else if (num < 10000000000L) {
            // Divides twice by 10,000 to get hundred-millions: 123456789 gives 1.23456789, which
            // rounds to 1.2 and prints "1.2亿".
            BigDecimal a1 = new BigDecimal((double) num / 10000 / 10000);
            double res1 = a1.setScale(1, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
            String result = String.valueOf(res1);
            try {
                if (result.endsWith(".0")) {
                    int index = result.indexOf(".");
                    result = result.substring(0, index);
                }
                result += "亿";
            } catch (Exception e) {
            }
            return result;
        } else {
            // At or above ten billion, whole hundred-millions are printed by integer division, so
            // 12345678901 gives "123亿".
            String result = String.valueOf(num / 10000 / 10000) + "亿";
            return result;
        }
    }

    /**
     * Returns null when the view is null or its drawable is neither a BitmapDrawable nor a
     * RoundedBitmapDrawable. Any resulting exception is swallowed.
     */
    public static Bitmap buildSinaBitmap(Activity activity, ImageView imageView) {
        Bitmap bitmap = null;
        try {
            if (imageView.getDrawable() instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            } else if (imageView.getDrawable() instanceof RoundedBitmapDrawable) {
                bitmap = ((RoundedBitmapDrawable) imageView.getDrawable()).getBitmap();
            }
            // createBitmap(bitmap) makes an immutable bitmap from the drawable's bitmap. When
            // neither drawable type matched, bitmap is still null at this point, and createBitmap
            // throws into the catch, which is how the documented null result arises.
            bitmap = Bitmap.createBitmap(bitmap);
        } catch (Exception e) {

        }
        return bitmap;
    }

    /**
     * Makes a request tag by appending the current millisecond time to type, giving "share"
     * followed by the digits of the time. The ternary parses as type == null ? time : (type +
     * time), so a null type yields the time alone.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    /**
     * Builds the WeChat thumbnail. It takes the ImageView's bitmap when the drawable is a
     * BitmapDrawable or RoundedBitmapDrawable, and otherwise decodes the SDK app icon. It then
     * shrinks the result with getZoomImage until its PNG is at most 31 KB. If an exception occurs,
     * such as a null activity when the icon is needed, the method returns whatever bitmap had been
     * assigned so far, which may be null.
     */
    public static Bitmap buildWxBitmap(Activity activity, ImageView imageView) {
        Bitmap bitmap = null;
        try {
            if (imageView != null && imageView.getDrawable() != null) {
                if (imageView.getDrawable() instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                } else if (imageView.getDrawable() instanceof RoundedBitmapDrawable) {
                    bitmap = ((RoundedBitmapDrawable) imageView.getDrawable()).getBitmap();
                }
            }
            if (bitmap != null) {
                bitmap = Bitmap.createBitmap(bitmap);
            } else {
                bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sdk_app_icon);
            }
            // The 31 KB target goes to getZoomImage(Bitmap, double), which repeatedly scales both
            // sides down until the encoded size fits.
            bitmap=getZoomImage(bitmap, 31);

        } catch (Exception e) {

        }
        return bitmap;
    }

    /**
     * Turns bytes into lowercase hex with two characters per byte, so {0x0A, 0xFF} gives "0aff". A
     * null or empty array returns null rather than "".
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF reads the byte as unsigned, so (byte) 0xFF becomes 255 and prints
            // "ff" instead of a sign-extended value.
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * Rewrites the portal host prefix in url to the host chosen by NTAvg.sServerType. Type 0 keeps
     * the host, types 1, 2 and 3 each map to their own environment-prefixed host, and every other
     * value maps to the gray host. Afterwards, types 0 and 4 also switch their host from http to
     * https; all other types stay on http.
     */
    public static String checkUrl(String url) {
        String url1 = url;
        if (NTAvg.sServerType == 0) {
            url1 = url.replace("http://portal.example", "http://portal.example");
        } else if (NTAvg.sServerType == 1) {
            url1 = url.replace("http://portal.example", "http://dev.portal.example");
        } else if (NTAvg.sServerType == 2) {
            url1 = url.replace("http://portal.example", "http://testing.portal.example");
        } else if (NTAvg.sServerType == 3) {
            url1 = url.replace("http://portal.example", "http://release.portal.example");
        } else {
            url1 = url.replace("http://portal.example", "http://gray.portal.example");
        }
        if (NTAvg.sServerType == 0) {
            url1 = url1.replaceAll("http://portal.example", "https://portal.example");
        }
        if (NTAvg.sServerType == 4) {
            url1 = url1.replaceAll("http://gray.portal.example", "https://gray.portal.example");
        }
        return url1;
    }

    /**
     * Copies filePath to toFilePath. It returns true only if the copy finished and, when the check
     * is on, the two MD5 hashes matched; any exception yields false. The destination is deleted
     * before the source is validated, so even a call that returns false for a missing source
     * leaves no file at toFilePath.
     */
    public static boolean copyFile(String filePath, String toFilePath) {
        try {
            int byteread = 0; // 读取的字节数
            File f = new File(filePath);
            File f1 = new File(toFilePath);
            // Deleting first also matters for Files.copy, which is called without a replace option
            // and would otherwise throw FileAlreadyExistsException, making the method return
            // false.
            f1.delete();

            if (!f.exists()) {
                return false;
            } else if (!f.isFile()) {
                return false;
            } else if (!f.canRead()) {
                return false;
            }
            // The NIO copy is used only when NTAvg.sUseUtf_8 is 0 and the device runs API 26 or
            // later, where java.nio.file exists. In every other case the file is streamed through
            // a 1 KB buffer.
            if (NTAvg.sUseUtf_8 == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Files.copy(f.toPath(), f1.toPath());
            } else {
                FileInputStream inStream = new FileInputStream(filePath); // 读入原文件
                FileOutputStream fs = new FileOutputStream(toFilePath);
                byte[] buffer = new byte[1024];
                while ((byteread = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.flush();
                fs.close();
            }
            String md5 = "";
            String md5_1 = "";
            // When NTAvg.sCheckFontMd5 is 0, both files are hashed, and a mismatch is logged with
            // both hashes and both sizes and reported as a failed copy. getFileMD5 never returns
            // an empty string (it returns a marker, exception text or a 32-character hash), so
            // both values always reach the equals comparison.
            if (NTAvg.sCheckFontMd5 == 0) {
                md5 = getFileMD5(f);
                md5_1 = getFileMD5(f1);
                if (!TextUtils.isEmpty(md5) && !TextUtils.isEmpty(md5_1) && !md5.equals(md5_1)) {
                    A13SdkLogManager.getInstance().openLog(0,
                            500568, "5 : " + filePath
                                    + ":" + md5 + " : " + md5_1 + " : " + System.currentTimeMillis() + "size" + f1.length() + " " + f.length());
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * This wrapper and the others like it resolve a resource id by name through getResourceId with
     * a fixed type string, and they return 0 when the name is absent.
     */
    public static int getAnimResourceId(Context context, String name) {
        return getResourceId(context, name, "anim");
    }

    /**
     * Returns the app's memory in MB from one of two sources chosen by NTAvg.sUpLoadErrorLog. A
     * value of 0 uses the Debug.MemoryInfo sum from getNewAppMemory, truncated to int. Any other
     * value uses the heap the runtime currently holds, so 268,435,456 bytes gives 256. The null
     * check guards only the second branch; getNewAppMemory handles null itself and reports 1.
     */
    public static int getAppMemory(Activity activity) {
        if (NTAvg.sUpLoadErrorLog == 0) {
            return (int) getNewAppMemory(activity);
        } else {
            if (activity == null) {
                return -1;
            }
            try {
                long max = Runtime.getRuntime().totalMemory();
                return (int) ((double) max * 1.0f / (1024 * 1024));
            } catch (Exception e) {
                return -1;
            }
        }
    }

    /**
     * Reports the system's available memory in MB, rounded up, so 1,610,612,736 bytes gives 1536.
     * It returns -1 for a null activity or when reading from ActivityManager fails.
     */
    public static int getAvailMemory(Activity activity) {
        if (activity == null) {
            return -1;
        }
        try {
            ActivityManager mgr = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo minfo = new ActivityManager.MemoryInfo();
            mgr.getMemoryInfo(minfo);
            int avaiableMemory = (int) Math.ceil(new Float(minfo.availMem / (1048576f)).doubleValue());
            return avaiableMemory;
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Renders the whole scrolled content, not just the visible part, into an RGB_565 bitmap whose
     * height is the sum of the children's heights. A new RGB_565 bitmap has no alpha, so each
     * child gets a white background first to keep transparent areas from showing as black. That
     * background change stays on the views after the call.
     */
    public static Bitmap getBitmapByView(final ScrollView scrollView) {
        Bitmap bitmap = null;
        // 获取高度
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(
                    Color.parseColor("#ffffff"));
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.RGB_565);

        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    public static int getColorResourceId(Context context, String name) {
        return getResourceId(context, name, "color");
    }

    public static int getDimenResourceId(Context context, String name) {
        return getResourceId(context, name, "dimen");
    }

    /**
     * Converts a dimension resource to pixels, truncating to an integer offset.
     */
    public static int getDimens(Context context, int id) {
        return context.getResources().getDimensionPixelOffset(id);
    }

    public static int getDrawableResourceId(Context context, String name) {
        return getResourceId(context, name, "drawable");
    }

    /**
     * Guesses a text file's charset, with GBK as the default. A byte-order mark decides first: FF
     * FE gives UTF-16LE, FE FF gives UTF-16BE, and EF BB BF gives UTF-8. Without a mark, the
     * stream is rewound and scanned for UTF-8 byte patterns. A file that cannot be opened, or has
     * no bytes, stays GBK.
     */
    public static String getEncode(File file) {
        byte[] b = new byte[3];
        int unicode = 0;
        String code = "GBK";
        try {
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(file));
            in.mark(0);
            if (in.read(b, 0, 3) == -1) {
                return code;
            }
            if (b[0] == (byte) 0xFF && b[1] == (byte) 0xFE) {
                code = "UTF-16LE";  //UTF-16LE.BOM
                unicode = 1;
            } else if (b[0] == (byte) 0xFE && b[1] == (byte) 0xFF) {
                code = "UTF-16BE";  //UTF-16BE.BOM
                unicode = 1;
            } else if (b[0] == (byte) 0xEF && b[1] == (byte) 0xBB && b[2] == (byte) 0xBF) {
                code = "UTF-8";
                unicode = 1;
            }
            // Rewinds to the mark set before the BOM read, so the scan below starts again from the
            // first byte.
            in.reset();
            if (unicode == 0) {
                // ASCII bytes are skipped. A stray continuation byte (0x80 to 0xBF), or a lead
                // byte of 0xF0 or more, stops the scan with the current guess. A two-byte lead
                // (0xC0 to 0xDF) followed by a continuation byte lets the scan go on. The first
                // three-byte lead (0xE0 to 0xEF) ends the scan and sets UTF-8 only if two
                // continuation bytes follow, so E4 B8 AD gives UTF-8, while a pure ASCII file
                // reads to the end and stays GBK.
                while (true) {
                    int read = in.read();
                    if (read == -1 || read >= 0xF0 || (0x80 <= read && read <= 0xBF)) {
                        break;
                    }

                    if (0xC0 <= read && read <= 0xDF) {
                        read = in.read();
                        if (0x80 <= read && read <= 0xBF) // (0x80 - 0xBF),also ok
                        {
                            continue;
                        }
                        break;
                    } else if (0xE0 <= read && read <= 0xEF) {// 也有可能出錯，但是几率较小
                        read = in.read();
                        if (0x80 <= read && read <= 0xBF) {
                            read = in.read();
                            if (0x80 <= read && read <= 0xBF) {
                                code = "UTF-8";
                            }
                        }
                        break;
                    }
                }
            }
            in.close();
        } catch (Exception e) {
        }
        return code;
    }

    /**
     * Hashes the file with MD5 in 1 KB chunks and returns 32 lowercase hex characters. Instead of
     * null it returns "12" when the path is not a regular file, and the exception text when
     * reading fails, so a non-empty result is not by itself a valid hash.
     */
    public static String getFileMD5(File file) {
        if (!file.isFile()) {
            return "12";
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            return e.toString();
        }
        return bytesToHexString(digest.digest());
    }

    /**
     * 获取文件md5值
     *
     * @param file
     */
    public static String getFileMD5New(File file) {
        // Produces the same MD5 hex as getFileMD5 but reads in 8 KB chunks. It returns "2" for a
        // path that is not a regular file and the exception text on failure. When
        // NTAvg.sEngineZipMd5Delay is 0, the hash or exception text is logged under code 50050316;
        // the early "2" return leaves before that logging step.
        String value = "";
        try {
            if (!file.isFile()) {
                return "2";
            }
            byte buffer[] = new byte[8192];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            FileInputStream in = new FileInputStream(file);
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            byte[] bytes = digest.digest();
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                int v = b & 0xFF;
                // Values below 16 get a leading zero so every byte takes exactly two characters,
                // so 0x05 becomes "05".
                if (v < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(v));
            }
            value = sb.toString();
        } catch (Exception e) {
            value = e.toString();
        }
        if (NTAvg.sEngineZipMd5Delay == 0) {
            A13SdkLogManager.getInstance().openLog(0,50050316,value);
        }
        return value;
    }

    public static int getIdResourceId(Context context, String name) {
        return getResourceId(context, name, "id");
    }

    private static ImageObject getImageObj(Bitmap bm) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bm);
        return imageObject;
    }

    public static int getLayoutResourceId(Context context, String name) {
        return getResourceId(context, name, "layout");
    }

    /**
     * Wraps one local file path as a file Uri inside a Weibo multi-image object.
     */
    private static MultiImageObject getMultiImageObject(String path) {
        MultiImageObject multiImageObject = new MultiImageObject();
        ArrayList<Uri> imageList = new ArrayList<Uri>();
        imageList.add(Uri.fromFile(new File(path)));
        multiImageObject.setImageList(imageList);
        return multiImageObject;
    }

    /**
     * 当前应用占用的内存(MB)
     *
     * @return
     */
    public static float getNewAppMemory(Activity activity) {
        // A null activity returns 1 directly, without the division by 1024, whereas a failure
        // below returns 1/1024 MB.
        if (activity == null) {
            return 1;
        }
        float appSurplus = 1;
        try {
            int d1 = 0;
            int d3 = 0;
            int d10 = 0;
            int d11 = 0;

            Debug.MemoryInfo info = new Debug.MemoryInfo();
            Debug.getMemoryInfo(info);

            // The shared-clean and private-clean totals are read only on API 19 and later. On
            // older releases they stay 0, and the sum covers only the private and shared dirty
            // totals.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                d1 = info.getTotalSharedClean();//等同于过去的 info.otherSharedClean
                d10 = info.getTotalSwappablePss();//可交换的PSS
                d11 = info.getTotalPrivateClean();//等同于过去的 info.otherPrivateClean,理论上杀掉进程该值就清零了
            }
            d3 = info.getTotalPrivateDirty();//等同于过去的 info.otherPrivateDirty
            info.getTotalPss();

            // The sum is in KB and is divided by 1024 on return, so a total of 204,800 KB is
            // reported as 200 MB.
            int sum = d11 + d3 + d1 + info.getTotalSharedDirty();//该APP所有的内存总和(KB)单位

            appSurplus = Float.valueOf(sum);

        } catch (Exception e) {
            appSurplus = 1;
        }
        return appSurplus / 1024;

    }

    /**
     * Resolves a resource id by name and type in the app's own package; Resources.getIdentifier
     * returns 0 when no such resource exists.
     */
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Returns the SHA-1 of the first signing certificate as uppercase hex pairs joined by colons,
     * so the bytes 0x0A and 0xFF give "0A:FF". On any failure the exception text is logged and the
     * literal "error" is returned.
     */
    public static String getSHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the trailing colon that was appended after the last byte.
            return result.substring(0, result.length() - 1);
        } catch (Exception e) {
            String toString = e.toString();
            A13SdkLogManager.getInstance().openLog(0,500434, "signatures error:" + toString);
        }
        return "error";
    }

    /**
     * Builds a full-width, wrap-height popup around view that takes focus and is dismissed by
     * touches outside it, with a transparent background and the SDK's popup animation. On dismiss,
     * the window alpha goes back to 1, which undoes any change made through setBackgroundAlpha. It
     * returns null when either argument is null.
     */
    public static PopupWindow getSharePopupView(final Activity activity, View view) {
        if (activity == null || view == null) {
            return null;
        }
        final PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.pop_anim);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(activity, 1f);
            }
        });
        return popupWindow;
    }

    /**
     * Builds a share session id. By default it is the current millisecond time. When
     * NTAvg.sDeviceId is non-empty, it is the device id followed by the time and a random number
     * from 0 to 99. The random suffix has no fixed width, so ids vary in length by one or two
     * characters.
     */
    public static String getShareSession() {
        StringBuilder builder = new StringBuilder(String.valueOf(System.currentTimeMillis()));
        try {
            if (!TextUtils.isEmpty(NTAvg.sDeviceId)) {
                builder = new StringBuilder(NTAvg.sDeviceId);
                builder.append(System.currentTimeMillis());
                builder.append(new Random().nextInt(100));
            }
        } catch (Exception ex) {

        }
        return builder.toString() + "";
    }

    /**
     * Returns a random UUID in its 36-character hyphenated form.
     */
    public static String getShareSessionBig() {
        String uuid = UUID.randomUUID().toString();
        return uuid;
    }

    /**
     * Reads the platform's status_bar_height dimension. If that is missing or zero, it falls back
     * to a dimension with the same name in the app's own resources, which must then exist, or
     * getDimens throws for resource id 0.
     */
    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        if (null != activity) {
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = activity.getResources().getDimensionPixelSize(resourceId);
            }
        }
        if (result == 0) {
            result = getDimens(activity, getDimenResourceId(activity, "status_bar_height"));
        }
        return result;
    }

    public static int getStrResourceId(Context context, String name) {
        return getResourceId(context, name, "string");
    }

    /**
     * Computes the MD5 of the string's bytes in the platform default charset as 32 lowercase hex
     * characters. A null or empty input gives "", and a failure returns the input unchanged.
     */
    public static String getStringMd5(final String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");// 返回实现指定摘要算法的 MessageDigest 对象
            byte[] md5 = md.digest(str.getBytes());// 使用指定的字节数组对摘要进行最后更新，然后完成摘要计算
            String str0 = "";
            for (byte b : md5) {// 将byte转为无符号int后取十六进制
                String s = Integer.toHexString(b & 0xFF);
                if (s.length() == 1) {
                    s = "0" + s;
                }
                str0 += s;
            }
            return str0;
        } catch (Exception e) {
            return str;
        }
    }

    public static int getStyleResourceId(Context context, String name) {
        return getResourceId(context, name, "style");
    }

    private static TextObject getTextObj(String text) {
        TextObject textObject = new TextObject();
        textObject.text = text;
        return textObject;
    }

    /**
     * 获取机型总内存信息
     */
    public static int getTotalRam() {
        // 这个是算法的结果，总内存的值
        int iTotalRam = -1;
        String path = "/proc/meminfo";
        // 读取到的内存大小
        String firstLine = null;
        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader br = new BufferedReader(fileReader, 8192);
            // The first line of /proc/meminfo has the form "MemTotal: 3921452 kB". Splitting on
            // whitespace puts the kB figure at index 1, which is divided by 1024 and rounded up,
            // giving 3830 MB in this example. Any failure leaves the result at -1.
            firstLine = br.readLine().split("\\s+")[1];
            br.close();
            if (firstLine != null) {
                iTotalRam = (int) Math.ceil((new Float(Float.valueOf(firstLine)
                        / (1024))).doubleValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iTotalRam;
    }

    /**
     * 获取机型总内存信息
     */
    public static int getTotalRam1() {
        // 这个是算法的结果，总内存的值
        if (CommonUtil.sTotalRam > 0) {
            return CommonUtil.sTotalRam;
        }
        int iTotalRam = -1;
        String path = "/proc/meminfo";
        // 读取到的内存大小
        String firstLine = null;

        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader br = new BufferedReader(fileReader, 8192);
            firstLine = br.readLine().split("\\s+")[1];
            br.close();
            if (firstLine != null) {
                iTotalRam = (int) Math.ceil((new Float(Float.valueOf(firstLine)
                        / (1024))).doubleValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Storing the result here lets later callers, such as getUsedMemory, skip reading the file
        // again.
        CommonUtil.sTotalRam = iTotalRam;
        return iTotalRam;
    }

    /**
     * Decodes a Base64 string to text using the platform default charset. A null or empty input
     * gives "", and malformed Base64 makes Base64.decode throw IllegalArgumentException to the
     * caller.
     */
    public static String getUidFromBase64(String auth) {
        String userId = "";
        if (!TextUtils.isEmpty(auth) && !TextUtils.isEmpty(auth)) {
            userId = new String(Base64.decode(auth.getBytes(), Base64.DEFAULT));
        }

        return userId;
    }

    /**
     * Used memory in MB is the cached total RAM minus the currently available memory, so 3830
     * minus 1536 gives 2294. The result stays -1 unless both figures are positive.
     */
    public static int getUsedMemory(Activity context) {
        int used = -1;
        int total = getTotalRam1();
        int remain = getAvailMemory(context);
        if (total > 0 && remain > 0) {
            used = total - remain;
        }
        return used;
    }

    /**
     * Exposes the file through the app's FileProvider, whose authority is the process name plus
     * ".sharefileprovider" and must match a provider declared for the app. It then grants read
     * access to the WeChat package so that app can open the content Uri. It returns null for a
     * null or missing file.
     */
    public static String getWXFileUri(Context context, File imageFile) {
        if (imageFile == null || !imageFile.exists()) {
            return null;
        }
        String authority = context.getApplicationInfo().processName + ".sharefileprovider";
        Uri uri = FileProvider.getUriForFile(context, authority, imageFile);
        context.grantUriPermission("com.tencent.mm", uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri.toString();
    }

    /**
     * 等比压缩
     *
     * @param bitmap
     * @param maxSize 单位为kb
     * @return
     */
    public static Bitmap getZoomImage(Bitmap bitmap, double maxSize) {
        if (bitmap == null) {
            return null;
        }
        if (bitmap.isRecycled()) {
            return null;
        }
        // Measures the current PNG size before deciding whether any shrinking is needed; a null or
        // recycled bitmap has already returned null.
        byte[] bmpByteArray = bitmapToByteArray(bitmap, false);
        int length = bmpByteArray.length;
        // Integer division drops the remainder before widening to double, so a PNG of 31.9 KB
        // counts as 31 and already satisfies a limit of 31.
        double currentSize = length / 1024;
        // Each pass scales both sides by 1/sqrt(current/max), aiming to cut the pixel count, and
        // so roughly the PNG size, by that ratio. For 100 KB against 31 KB the ratio is about
        // 3.23, so each side shrinks to about 0.56 of its length. The passes repeat because PNG
        // size does not fall exactly in step with pixel count.
        while (currentSize > maxSize) {
            double multiple = currentSize / maxSize;
            bitmap = getZoomImage(bitmap, bitmap.getWidth()
                    / Math.sqrt(multiple), bitmap.getHeight()
                    / Math.sqrt(multiple));
            bmpByteArray = bitmapToByteArray(bitmap, false);
            length = bmpByteArray.length;
            currentSize = length / 1024;
        }
        return bitmap;
    }

    /**
     * Hides the keyboard attached to view's window; null arguments or failures are ignored.
     */
    public static void hideSoftInput(View view, Activity activity) {
        if (view == null || activity == null) {
            return;
        }
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {

        }
    }

    /**
     * Treats a response Content-Type as a font when it contains any of four type strings,
     * including the generic octet-stream type, so any binary download also passes. A null or empty
     * value gives false.
     */
    public static boolean isFontFile(String contentType) {
        if (TextUtils.isEmpty(contentType)) {
            return false;
        }
        return contentType.contains("application/x-font-ttf")
                || contentType.contains("font/ttf")
                || contentType.contains("application/octet-stream")
                || contentType.contains("application/font-sfnt");
    }

    /**
     * Recognises a game config request. The URL must contain "/config" and "-api/game/", the part
     * before its last '?' must fully match match2, and it must contain the portal host. A path
     * ending in "-portal-api/game/12/config?v=3" passes, while one ending in "/config/scene/5"
     * fails, because match2 requires the path to end right after "config".
     */
    public static boolean isGameConfig(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!url.contains("/config")) {
            return false;
        }
        if (!url.contains("-api/game/")) {
            return false;
        }
        // Only the text before the last '?' is matched, so query parameters do not break the
        // anchored pattern.
        if (url.contains("?")) {
            url = url.substring(0, url.lastIndexOf("?"));
        }
        Pattern pattern = Pattern.compile(match2);
        Matcher matcher = pattern.matcher(url);
        //看是否匹配
        if (!matcher.matches()) {
            return false;
        }
        if (!url.contains("portal.example")) {
            return false;
        }
        return true;
    }

    /**
     * Both patterns end with $ and are used with matches(), so the whole string must fit. match1
     * describes a scene config with numeric game and scene ids, and match2 describes a game config
     * with a numeric game id.
     */
    public static final String match1 = ".*-portal-api/game/\\d+/config/scene/\\d+$";
    public static final String match2 = ".*-portal-api/game/\\d+/config$";

    /**
     * Applies the same checks as isGameConfig but against match1, for a numeric scene under a
     * game's config, such as a path ending in "-portal-api/game/12/config/scene/5"; the query
     * string is cut off first.
     */
    public static boolean isGameConfigScene(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!url.contains("/config/scene/")) {
            return false;
        }
        if (url.contains("?")) {
            url = url.substring(0, url.lastIndexOf("?"));
        }
        Pattern pattern = Pattern.compile(match1);
        Matcher matcher = pattern.matcher(url);
        //看是否匹配
        if (!matcher.matches()) {
            return false;
        }
        if (!url.contains("portal.example")) {
            return false;
        }
        return true;
    }

    /**
     * Returns true when both storage permissions are held or the release is below API 23.
     * Otherwise it starts a runtime request for both storage permissions plus phone state, with
     * request code 1, and returns false at once. The user's answer arrives later through the
     * activity's permission-result callback.
     */
    public static boolean isGrantExternalRW(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 1);
            return false;
        }
        return true;
    }

    /**
     * Checks both storage permissions without asking for them; a null activity counts as granted.
     */
    public static boolean isGrantExternalRW1(Activity activity) {
        if (activity == null) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            return false;
        }
        return true;
    }

    /**
     * Performs the same check for READ_PHONE_STATE alone, again treating a null activity as
     * granted.
     */
    public static boolean isPhoneRead1(Activity activity) {
        if (activity == null) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)) {
            return false;
        }
        return true;
    }

    /**
     * Searches the installed-package list for the QQ package, and treats a null list as installed.
     * When the list does not contain it, a direct package lookup is tried, where
     * NameNotFoundException means not installed.
     */
    public static boolean isQqInstall(Context context) {
        if (context == null) {
            return false;
        }
        boolean install = false;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo packageInfo = installedPackages.get(i);
                if ("com.tencent.mobileqq".equals(packageInfo.packageName)) {
                    install = true;
                    break;
                }
            }
        } else {
            install = true;
        }
        if (!install) {
            try {
                PackageInfo packageInfo = pm.getPackageInfo("com.tencent.mobileqq", PackageManager.GET_GIDS);
                if (packageInfo != null) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return install;
    }

    /**
     * Uses the same two-step lookup as isQqInstall, for the Weibo package.
     */
    public static boolean isWbInstall(Context context) {
        if (context == null) {
            return false;
        }
        boolean install = false;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo packageInfo = installedPackages.get(i);
                if ("com.sina.weibo".equals(packageInfo.packageName)) {
                    install = true;
                    break;
                }
            }
        } else {
            install = true;
        }
        if (!install) {
            try {
                PackageInfo packageInfo = pm.getPackageInfo("com.sina.weibo", PackageManager.GET_GIDS);
                if (packageInfo != null) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return install;
    }

    /**
     * Uses the same two-step lookup as isQqInstall, for the WeChat package.
     */
    public static boolean isWxInstall(Context context) {
        if (context == null) {
            return false;
        }
        boolean install = false;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo packageInfo = installedPackages.get(i);
                if ("com.tencent.mm".equals(packageInfo.packageName)) {
                    install = true;
                    break;
                }
            }
        } else {
            install = true;
        }
        if (!install) {
            try {
                PackageInfo packageInfo = pm.getPackageInfo("com.tencent.mm", PackageManager.GET_GIDS);
                if (packageInfo != null) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return install;
    }

    /**
     * 时间格式转化 将时间戳转化成日期（yyyy-MM-dd），时间戳不大于0时取当前时间
     */
    public static String longTimeToYearDay(long time) {
        if (time <= 0) {
            time = System.currentTimeMillis();
        }
        // The pattern uses the device's default locale and time zone, so the same timestamp can
        // give a different date in another zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(time);
        return sdf.format(date);
    }

    /**
     * Sorts the array in place, with directories before files and names in case-sensitive String
     * order within each group. Arrays.asList returns a list backed by the array, which is why
     * sorting the list reorders the caller's array. A null or empty array is left as is.
     */
    public static void orderByName(File[] files) {
        try {
            if (files == null || files.length == 0) {
                return;
            }
            List<File> fileList = java.util.Arrays.asList(files);
            Collections.sort(fileList, new Comparator<File>() {
                @Override
                public int compare(File file, File newFile) {
                    if (file.isDirectory() && newFile.isFile()) {
                        return -1;
                    } else if (file.isFile() && newFile.isDirectory()) {
                        return 1;
                    } else {
                        return file.getName().compareTo(newFile.getName());
                    }
                }
            });
            files = fileList.toArray(new File[fileList.size()]);
        } catch (Exception e) {
        }
    }

    /**
     * Removes duplicates through a HashSet, so the result does not keep the input order. A null
     * list throws inside the try and yields an empty list. The raw types mean elements that are
     * not Strings are not rejected.
     */
    public static List<String> removeDuplicate(List list) {
        List listNew = new ArrayList();
        try {
            Set set = new HashSet();
            set.addAll(list);
            listNew.addAll(set);
        } catch (Exception e) {
        }
        return listNew;
    }

    /**
     * 将String 保存到某文件之中
     *
     * @param filePath
     * @param content
     */
    public static void saveStringToFile(String filePath, String content) {

        // Writes content to filePath, creating missing parent directories and the file, and
        // replacing any earlier content. Null or empty content writes nothing. When
        // NTAvg.sUseUtf_8 is 0 the text is encoded as UTF-8; otherwise the platform default
        // charset is used. Failures are ignored.
        try {
            if (TextUtils.isEmpty(content)) {
                return;
            }
            File file = new File(filePath);
            if (!file.exists()) {
                File dir = new File(file.getParent());
                if (!dir.exists()) {
                    if (!dir.mkdirs()) {
                        return;
                    }
                }
                if (!file.createNewFile()) {
                    return;
                }
            }
            // Opening FileOutputStream without append truncates an existing file before writing.
            FileOutputStream fOut = new FileOutputStream(file);
            int temp = NTAvg.sUseUtf_8;
            if (temp == 0) {
                OutputStreamWriter writer = new OutputStreamWriter(fOut, "UTF-8");
                writer.write(content);
                writer.flush();
                writer.close();
            } else {//其他的还是用那种方式存储
                fOut.write(content.getBytes());
                fOut.flush();
                fOut.close();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sets the opacity of the whole activity window, so 0.5 makes it half transparent and 1
     * restores it.
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        if (activity == null) {
            return;
        }
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Gives view a solid rounded background. The radius is scaled to pixels by sp2px, and bgColor
     * must be a string Color.parseColor accepts, such as "#RRGGBB", or it throws.
     */
    public static void setGradientBackground(View view, Activity activity, float radius, String bgColor) {
        if (view == null || activity == null || TextUtils.isEmpty(bgColor)) {
            return;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(bgColor));
        gradientDrawable.setCornerRadius(CommonUtil.sp2px(activity, radius));
        view.setBackground(gradientDrawable);
    }

    /**
     * Turns a local picture path into a content Uri string that WeChat can read, using
     * getWXFileUri; it returns null when the file is missing.
     */
    public static String shareBuildWechatPicUri(Context context, String pic) {
        File file = new File(pic);
        String fileUri = getWXFileUri(context, file);
        return fileUri;
    }


    /**
     * qq好友分享 / qq空间分享（图文）
     *
     * @param activity
     * @param shareInfoBean
     * @param shareListener
     */
    public static void shareQQ(final Activity activity, ShareInfoBean shareInfoBean,
                               IUiListener shareListener) {
        // Shares a link card through the QQ SDK. Each call creates a Tencent instance with the
        // app's FileProvider authority. The channel Config.NT_SHARE_TYPE_QQ sends to friends with
        // a single image URL string. Every other channel goes to Qzone, where the image URL is
        // passed as a list. The SDK call is posted to the UI thread, and its exceptions are not
        // reported to the caller.
        if (activity == null || shareInfoBean == null) {
            return;
        }
        final Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext()
                , activity.getApplicationInfo().processName + ".sharefileprovider");
        Tencent.setIsPermissionGranted(true);
        final Bundle params = new Bundle();
        if (shareInfoBean.getShareChannel() == Config.NT_SHARE_TYPE_QQ) {//分享好友
            params.putInt("req_type", 1);
            params.putString("title", shareInfoBean.getTitle());
            params.putString("summary", shareInfoBean.getText());
            params.putString("targetUrl", shareInfoBean.getLink());
            params.putString("imageUrl", shareInfoBean.getImage());
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mTencent != null) {
                            mTencent.shareToQQ(activity, params, shareListener);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } else {//QZONE_SHARE
            params.putInt("req_type", 1);
            params.putString("title", shareInfoBean.getTitle());
            params.putString("summary", shareInfoBean.getText());
            params.putString("targetUrl", shareInfoBean.getLink());
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(shareInfoBean.getImage());
            params.putStringArrayList("imageUrl", imageUrls);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mTencent != null) {
                            mTencent.shareToQzone(activity, params, shareListener);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * qq好友分享 / qq空间分享（本地图片）
     *
     * @param activity
     * @param shareInfoBean
     * @param shareListener
     */
    public static void shareQQ1(final Activity activity, ShareInfoBean shareInfoBean,
                                IUiListener shareListener) {
        // Shares a local image through the QQ SDK with req_type 5, so getImage must hold a local
        // file path. Both branches call shareToQQ; the branch for channels other than friends
        // differs only by adding cflag 1.
        if (activity == null || shareInfoBean == null) {
            return;
        }
        final Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext()
                , activity.getApplicationInfo().processName + ".sharefileprovider");
        Tencent.setIsPermissionGranted(true);
        final Bundle params = new Bundle();
        if (shareInfoBean.getShareChannel() == Config.NT_SHARE_TYPE_QQ) {//分享好友
            params.putInt("req_type", 5);
            params.putString("imageLocalUrl", shareInfoBean.getImage());
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mTencent != null) {
                            mTencent.shareToQQ(activity, params, shareListener);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } else {//QZONE_SHARE
            params.putInt("req_type", 5);
            params.putString("imageLocalUrl", shareInfoBean.getImage());
            params.putInt("cflag", 1);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mTencent != null) {
                            mTencent.shareToQQ(activity, params, shareListener);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Shares text, one local image file or both to Weibo; an empty text or path leaves that part
     * out of the message. Each call installs the SDK with an AuthInfo built from config values and
     * a fixed scope list, then stores a new registered handler in shareHandler. Only shareMessage
     * runs on the UI thread.
     */
    public static void shareWB(Activity activity, String text, String shareImagePath) {
        if (activity == null) {
            return;
        }
        /**
         * 一个 WeiboMultiMessage 对象，有如下几类数据：
         • Text：一个 TextObject 对象，表示文本消息；
         • Image：一个 ImageObject 或 MultiImageObject 对象，表示图片消息；
         */
        WbSdk.install(activity, new AuthInfo(activity, Base64Util.decodeToString(Config.ei),
                Base64Util.decodeToString(Config.hjo),
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();
        final WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (!TextUtils.isEmpty(text)) {
            TextObject textObject = getTextObj(text);
            weiboMessage.textObject = textObject;
        }
        if (!TextUtils.isEmpty(shareImagePath)) {
            MultiImageObject imageObject = getMultiImageObject(shareImagePath);
            weiboMessage.multiImageObject = imageObject;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shareHandler.shareMessage(weiboMessage, false);
            }
        });
    }

    /**
     * Sends to WeChat. Transaction 1 builds a web page message with link, title, description and a
     * PNG thumbnail from bean.getShareThumb, which is recycled after conversion. Any other value
     * sends the image at bean.getImage. The friend channel targets a chat session and every other
     * channel targets the timeline. The API object is created and registered with the app id on
     * each call.
     */
    public static void shareWx(int transaction, final Activity context, ShareInfoBean bean) {
        if (context == null) {
            return;
        }
        if (bean == null) {
            return;
        }
        final IWXAPI api;
        api = WXAPIFactory.createWXAPI(context.getApplication(), Base64Util.decodeToString(Config.ddu));
        // 注册app到wx
        api.registerApp(Base64Util.decodeToString(Config.ddu));
        WXMediaMessage.IMediaObject mediaObject = null;
        WXMediaMessage mediaMessage = new WXMediaMessage();
        if (transaction == 1) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = bean.getLink();
            mediaObject = webpage;
            mediaMessage.title = bean.getTitle();
            mediaMessage.description = bean.getText();
            mediaMessage.thumbData = CommonUtil.bmpToByteArray(bean.getShareThumb(), true);
        } else {
            WXImageObject imageObject = new WXImageObject();
            imageObject.setImagePath(bean.getImage());

            mediaObject = imageObject;
        }
        mediaMessage.mediaObject = mediaObject;

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = mediaMessage;
        // The tag is "share" plus the current millis, which lets a WeChat response be matched to
        // this request.
        req.transaction = buildTransaction("share");
        if (bean.getShareChannel() == Config.NT_SHARE_TYPE_WEIXIN_FRIEND) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                api.sendReq(req);
            }
        });
    }

    /**
     * Multiplies by the display density, not the font scale, and rounds to nearest by adding 0.5
     * before truncating, so 10 at density 2.75 gives 28. A null context returns 1.
     */
    public static int sp2px(Context context, float spValue) {

        if (context == null) {
            return 1;
        }
        float fontScale = context.getResources().getDisplayMetrics().density;

        return (int) (spValue * fontScale + 0.5f);

    }

    public static void showSoftInput(EditText view, Activity activity) {
    }

    /**
     * Renders the scroll content through getBitmapByView and writes it as a PNG named "A13_" plus
     * curTime plus ".PNG" into the share picture directory. Without mounted external storage it
     * shows a toast and skips the save. The bitmap is returned either way, and a save failure only
     * prints a stack trace. The drawing cache is enabled first and destroyed at the end.
     */
    public static Bitmap viewSaveToImage(ScrollView scrollView, String curTime) {
        scrollView.setDrawingCacheEnabled(true);
        scrollView.setDrawingCacheQuality(1024 * 1024);
        scrollView.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap bitmap = getBitmapByView(scrollView);
        try {
            String sdStatus = Environment.getExternalStorageState();
            if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                ToastUtil.getInstance().toast("无有效存储卡，创建图片失败！");
                throw new Exception("创建文件失败!");
            }
            String filePath = SDCardUtil.getSharePictureDir();
            File file = new File(filePath);
            String fileName = "A13_" + curTime + ".PNG";

            File saveFile = new File(file, fileName);
            FileOutputStream saveImgOut = new FileOutputStream(saveFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, saveImgOut);
            saveImgOut.flush();
            saveImgOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        scrollView.destroyDrawingCache();
        return bitmap;
    }

    /**
     * 当前应用已分配的内存(MB)
     *
     * @return
     */
    public static int getAppMemory() {
        // Returns the heap the runtime currently holds, in MB, so 134,217,728 bytes gives 128; it
        // returns -1 only if reading that value throws.
        int a = -1;
        try {
            long max = Runtime.getRuntime().totalMemory();//app分配内存
            return (int) ((double) max * 1.0f / (1024 * 1024));
        } catch (Exception e) {

        }
        return a;
    }

    /**
     * Works the same as the Activity overload, but takes an Application, so it can run without a
     * visible screen.
     */
    public static int getAvailMemory(Application activity) {
        if (activity == null) {
            return -1;
        }
        try {
            ActivityManager mgr = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo minfo = new ActivityManager.MemoryInfo();
            mgr.getMemoryInfo(minfo);
            int avaiableMemory = (int) Math.ceil(new Float(minfo.availMem / (1048576f)).doubleValue());
            return avaiableMemory;
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Scales the bitmap to newWidth by newHeight with one Matrix and bilinear filtering; the
     * targets become per-axis factors, so 1000x800 scaled to 500 by 400 uses 0.5 on both axes. A
     * null bitmap, a recycled bitmap or any non-positive target returns null.
     */
    public static Bitmap getZoomImage(Bitmap bgimage, double newWidth,
                                      double newHeight) {
        if (bgimage == null) {
            return null;
        }
        if (bgimage.isRecycled()) {
            return null;
        }
        int width = 0;
        int height = 0;
        if (newWidth <= 0 || newHeight <= 0) {
            return null;
        }
        // 获取这个图片的宽和高
        width = bgimage.getWidth();
        height = bgimage.getHeight();
        float f_width = (float) width;
        float f_height = (float) height;
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        float scalex = (float) newWidth / f_width;
        float scaley = (float) newHeight / f_height;
        matrix.postScale(scalex, scaley); // 长和宽放大缩小的比例
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bgimage, 0, 0, width, height,
                matrix, true);
        return resizedBitmap;
    }

    /**
     * Follows the same flow as the path overload of shareWB, but attaches a non-null bitmap as a
     * single in-memory image object instead of a file list.
     */
    public static void shareWB(Activity activity, String text, Bitmap shareImage) {
        if (activity == null) {
            return;
        }
        WbSdk.install(activity, new AuthInfo(activity, Base64Util.decodeToString(Config.ei),
                Base64Util.decodeToString(Config.hjo),
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();
        final WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (!TextUtils.isEmpty(text)) {
            TextObject textObject = getTextObj(text);
            weiboMessage.textObject = textObject;
        }
        if (shareImage != null) {
            ImageObject imageObject = getImageObj(shareImage);
            weiboMessage.imageObject = imageObject;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shareHandler.shareMessage(weiboMessage, false);
            }
        });
    }

    /**
     * Maps an engine-side type code to a server type code: 1 stays 1, 2 becomes 0, 3 becomes 2, 4
     * becomes 3, and any other value, including 0 and negative numbers, becomes 4.
     */
    public static int buildEngineServerType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 0;
            case 3:
                return 2;
            case 4:
                return 3;
        }
        return 4;
    }
}
