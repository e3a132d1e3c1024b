/*
 * Turns bracketed emotion tokens such as [name] in a string into inline image spans.
 * getExpressionString compiles the token pattern and passes the text to dealExpression, which
 * looks each token up by its full bracketed text in the shared mEmotions list, maps the entry's
 * file name to a drawable id by reflection and attaches an image span; unknown tokens stay as
 * text. mEmotions starts empty and is filled by loadEmotions, so no token converts until that has
 * run.
 */
package com.netease.avg.a13.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.EmotionBean;
import com.netease.avg.a13.common.span.CenterImageSpan;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifDrawable;

public class ExpressionUtil {
    public static List<EmotionBean.ListBean.DataBean> mEmotions = new ArrayList<>();
    /**
     * Reluctant match, so "[a] and [b]" yields "[a]" and "[b]" rather than one token running from
     * the first [ to the last ].
     */
    public static final String PATTEN_STR = "\\[(.+?)\\]";

    public static SpannableString getExpressionString(Context context,
        String str, int size) {
        SpannableString spannableString = new SpannableString(str);
        Pattern sinaPatten = Pattern.compile(PATTEN_STR,
            Pattern.CASE_INSENSITIVE);
        try {
            // Any failure in dealExpression, such as a file name with no drawable field of that
            // name, stops the scan and is logged; spans already set stay on the returned string.
            dealExpression(context, spannableString, size, sinaPatten, 0);
        } catch (Exception e) {
            Log.e("dealExpression", e.getMessage());
        }
        return spannableString;
    }

    public static void dealExpression(Context context,
        SpannableString spannableString, int size, Pattern patten, int start)
        throws Exception {
        // Spans do not change the text, so match positions stay valid while spans are added. Each
        // call converts at most one token, then recurses from that token's end and breaks; the
        // fresh matcher re-finds earlier tokens, which the start check skips.
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            if (matcher.start() < start) {
                continue;
            }
            int imgRes = 0;
            String fileName = "";
            for (EmotionBean.ListBean.DataBean bean : mEmotions) {
                // The bean name is compared with the whole match, brackets included, so it must be
                // written like "[smile]".
                if (bean.getName().equals(key)) {
                    fileName = bean.getFile();
                    break;
                }
            }
            if (!TextUtils.isEmpty(fileName)) {
                // 通过反射按文件名取得 drawable 资源 id
                Field field = R.drawable.class.getDeclaredField(fileName);
                imgRes = field.getInt(R.drawable.class);
            }
            if (imgRes != 0) {
                int end = matcher.start() + key.length();

                // This icon is a static drawable twice as wide as tall: with size 40 it is 60 by
                // 30, centred by CenterImageSpan.
                if (imgRes == R.drawable.game_comment_header_top_icon) {
                    Drawable logo = ContextCompat.getDrawable(context,
                        R.drawable.game_comment_header_top_icon);
                    logo.setBounds(0, 0, size * 6 / 4, size * 3 / 4);
                    CenterImageSpan span = new CenterImageSpan(logo);
                    spannableString.setSpan(span, matcher.start(), end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    // Every other token is decoded as a GIF from the resource's raw stream and
                    // drawn as a size-by-size square on the text bottom.
                    Drawable drawable = new GifDrawable(
                        context.getResources().openRawResource(imgRes));
                    drawable.setBounds(0, 0, size, size);
                    ImageSpan imageSpan = new ImageSpan(drawable,
                        ImageSpan.ALIGN_BOTTOM);
                    spannableString.setSpan(imageSpan, matcher.start(), end,
                        1);
                }
                if (end < spannableString.length()) {
                    dealExpression(context, spannableString, size, patten, end);

                }
                // The recursive call has already handled everything after this token, so the loop
                // must stop here.
                break;
            }
        }
    }

    public static boolean matchEmotion(String s) {
        if (s != null && !s.equals("")) {
            Pattern sinaPatten = Pattern.compile(PATTEN_STR,
                    Pattern.CASE_INSENSITIVE);
                // matches() needs the whole string to be one token: "[smile]" is true and "hi
                // [smile]" is false, while "[a][b]" is also true because the reluctant group can
                // still stretch to the last ].
                return sinaPatten.matcher(s).matches();
        }
        return false;
    }

    public static void loadEmotions(Activity context) {
        try {
            // Only the first group of the config list is used; if its data is null or reading
            // throws, mEmotions keeps its earlier contents.
            if (CommonUtil
                    .getEmotionBean("EmotionsConfig.json", context).getList().get(0)
                    .getData() != null) {
                mEmotions = CommonUtil
                        .getEmotionBean("EmotionsConfig.json", context).getList().get(0)
                        .getData();
            }
        } catch (Exception e) {

        }
    }
}
