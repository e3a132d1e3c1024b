/*
 * Loads game detail cover images with Glide and fills empty covers with rotating placeholder
 * colours. The singleton's num counter is shared by every caller, so consecutive placeholders
 * cycle through eight colours.
 */
package com.netease.avg.sdk.manager;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class NTImageLoadManager {

    public int num = 0;
    private static class SingletonHolder {
        private static NTImageLoadManager sInstance = new NTImageLoadManager();
    }

    public static NTImageLoadManager getInstance(){
        return SingletonHolder.sInstance;
    }

    private NTImageLoadManager(){

    }

    /**
     * Server-side resize query appended to cover URLs that don't already carry one.
     */
    public static String GAME_DETAIL_COMPRESSION = "?fop=imageView/2/l/720/s/363/q/90";//游戏详情封面图压缩比率

    /**
     * A null view or activity makes this a no-op. Example: .../a.jpg becomes
     * .../a.jpg?fop=imageView/2/l/720/s/363/q/90. thumbnail(0.1f) shows a 10%-size image while the
     * full one loads.
     */
    public void loadGameDetailImage(Activity activity, String url, ImageView imageView){
        if(imageView == null || activity == null){
            return;
        }
        if(TextUtils.isEmpty(url)){
            setDefaultBg(imageView);
        }else{
            if(!url.contains("?fop=imageView")){
                url += GAME_DETAIL_COMPRESSION;
            }
            Glide.with(activity).load(url).thumbnail(0.1f).into(imageView);
        }
    }

    public void setDefaultBg(ImageView imageView){
        if(imageView == null){
            return;
        }
        Drawable drawable;
        // Picks one of eight fixed ARGB colours by num modulo 8. If num ever wraps past
        // Integer.MAX_VALUE, the remainder can be negative, and those cases fall to default.
        switch (num % 8){
            case 0:
                drawable = new ColorDrawable(-995888);
                break;
            case 1:
                drawable = new ColorDrawable(-1710896);
                break;
            case 2:
                drawable = new ColorDrawable(-1778478);
                break;
            case 3:
                drawable = new ColorDrawable(-1252895);
                break;
            case 4:
                drawable = new ColorDrawable(-2501663);
                break;
            case 5:
                drawable = new ColorDrawable(-3484445);
                break;
            case 6:
                drawable = new ColorDrawable(-3745319);
                break;
            case 7:
                drawable = new ColorDrawable(-2365743);
                break;
            default:
                drawable = new ColorDrawable(-2365743);
                break;
        }
        imageView.setImageDrawable(drawable);
        // Advanced after each placeholder so the next empty cover gets the next colour.
        num++;
    }
}
