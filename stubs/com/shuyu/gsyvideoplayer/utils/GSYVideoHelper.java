/*
 * Keeps the player options from its builder and moves the given player between its own parent and
 * a full-screen container. startPlay copies those options onto the player.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.util.Map;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoHelper (the player is not served): plays a video in a
 * small player and can move that player into a full-screen container and back. The options come
 * from a GSYVideoHelperBuilder; startPlay hands them to the player (which, as a stand-in, shows
 * "preparing" and plays nothing). doFullBtnLogic really moves the player view.
 */
public class GSYVideoHelper {

    private final Context context;
    private final StandardGSYVideoPlayer player;
    private GSYVideoHelperBuilder builder = new GSYVideoHelperBuilder();
    private ViewGroup fullViewContainer;
    private boolean full;
    private ViewGroup smallParent;
    private int smallIndex;
    private ViewGroup.LayoutParams smallParams;

    public GSYVideoHelper(Context context, StandardGSYVideoPlayer player) {
        this.context = context;
        this.player = player;
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder builder) {
        this.builder = builder == null ? new GSYVideoHelperBuilder() : builder;
    }

    public void setFullViewContainer(ViewGroup container) {
        fullViewContainer = container;
    }

    public StandardGSYVideoPlayer getGsyVideoPlayer() {
        return player;
    }

    public boolean isFull() {
        return full;
    }

    public void startPlay() {
        if (player == null) {
            return;
        }
        player.setMapHeadData(builder.mapHeadData);
        player.setLooping(builder.looping);
        player.setVideoAllCallBack(builder.videoAllCallBack);
        player.setUp(builder.url, builder.cacheWithPlay, builder.cachePath, builder.videoTitle);
        player.startPlayLogic();
    }

    /**
     * Moves the player into the full-screen container, or back to where it was.
     */
    public void doFullBtnLogic() {
        if (player == null) {
            return;
        }
        if (!full) {
            if (fullViewContainer == null || !(player.getParent() instanceof ViewGroup)) {
                return;
            }
            smallParent = (ViewGroup) player.getParent();
            smallIndex = smallParent.indexOfChild(player);
            smallParams = player.getLayoutParams();
            smallParent.removeView(player);
            fullViewContainer.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            fullViewContainer.setVisibility(ViewGroup.VISIBLE);
            player.setIfCurrentIsFullscreen(true);
            full = true;
            if (builder.videoAllCallBack != null) {
                builder.videoAllCallBack.onEnterFullscreen(builder.url, builder.videoTitle, player);
            }
        } else {
            if (player.getParent() instanceof ViewGroup) {
                ((ViewGroup) player.getParent()).removeView(player);
            }
            if (smallParent != null) {
                int index = Math.min(smallIndex, smallParent.getChildCount());
                if (smallParams != null) {
                    smallParent.addView(player, index, smallParams);
                } else {
                    smallParent.addView(player, index);
                }
            }
            player.setIfCurrentIsFullscreen(false);
            full = false;
            if (builder.videoAllCallBack != null) {
                builder.videoAllCallBack.onQuitFullscreen(builder.url, builder.videoTitle, player);
            }
        }
    }

    /**
     * hideStatusBar, needLockFull, showFullAnimation, rotateViewAuto and lockLand are stored here
     * but never read. So entering full screen neither hides the status bar, animates nor rotates
     * the screen, unlike GSYVideoPlayer's helper, which acts on these options.
     */
    public static class GSYVideoHelperBuilder {
        boolean hideStatusBar;
        boolean needLockFull;
        boolean cacheWithPlay;
        File cachePath;
        boolean showFullAnimation = true;
        boolean rotateViewAuto = true;
        boolean lockLand;
        boolean looping;
        VideoAllCallBack videoAllCallBack;
        Map<String, String> mapHeadData;
        String videoTitle;
        String url;

        public GSYVideoHelperBuilder setHideStatusBar(boolean hideStatusBar) {
            this.hideStatusBar = hideStatusBar;
            return this;
        }

        public GSYVideoHelperBuilder setNeedLockFull(boolean needLockFull) {
            this.needLockFull = needLockFull;
            return this;
        }

        public GSYVideoHelperBuilder setCacheWithPlay(boolean cacheWithPlay) {
            this.cacheWithPlay = cacheWithPlay;
            return this;
        }

        public GSYVideoHelperBuilder setCachePath(File cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public GSYVideoHelperBuilder setShowFullAnimation(boolean showFullAnimation) {
            this.showFullAnimation = showFullAnimation;
            return this;
        }

        public GSYVideoHelperBuilder setRotateViewAuto(boolean rotateViewAuto) {
            this.rotateViewAuto = rotateViewAuto;
            return this;
        }

        public GSYVideoHelperBuilder setLockLand(boolean lockLand) {
            this.lockLand = lockLand;
            return this;
        }

        public GSYVideoHelperBuilder setLooping(boolean looping) {
            this.looping = looping;
            return this;
        }

        public GSYVideoHelperBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
            this.videoAllCallBack = videoAllCallBack;
            return this;
        }

        public GSYVideoHelperBuilder setMapHeadData(Map<String, String> mapHeadData) {
            this.mapHeadData = mapHeadData;
            return this;
        }

        public GSYVideoHelperBuilder setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
            return this;
        }

        public GSYVideoHelperBuilder setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
