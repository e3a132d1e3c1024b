/*
 * Builds a share card inside a scroll view that savePic renders to a picture. The card shows the
 * game's name, a cover decoded from Base64 text and a 200 by 200 QR image built from the game's
 * detail address and id.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.avg.sdk.R;
import com.netease.avg.sdk.util.CommonUtil;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.avg.sdk.util.UrlCodeUtil;

import java.io.File;

public class GameShareView extends LinearLayout {
    private Activity mActivity;
    private TextView mGameName;
    private ImageView mUrlImage;
    private RoundImageView mGameImg;
    private ScrollView mScrollView;

    public GameShareView(Context context) {
        super(context);
    }

    public void savePic() {
        // Any earlier share picture in the share directory is deleted before
        // CommonUtil.viewSaveToImage renders the scroll view.
        String path = SDCardUtil.getSharePictureDir() + "A13_gameShare.PNG";
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        CommonUtil.viewSaveToImage(mScrollView, "gameShare");
    }

    public GameShareView(Activity context, int gameId, String gameName, String gameImage) {
        super(context);
        mActivity = context;
        LayoutInflater.from(context).inflate(R.layout.engine_share_pic_layout, this);
        mGameName = (TextView) findViewById(R.id.game_name);
        mUrlImage = (ImageView) findViewById(R.id.url_image);
        mGameImg = (RoundImageView) findViewById(R.id.game_img);
        mScrollView = (ScrollView) findViewById(R.id.share_layout);
        CommonUtil.boldText(mGameName);
        mGameName.setText(gameName);
        try {
            byte[] img = Base64.decode(gameImage, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
            if (bitmap != null) {
                // setFitY receives height over width, e.g. 0.5 for an 800 wide, 400 high cover.
                // Invalid Base64 is caught and undecodable bytes give a null bitmap, so in both
                // cases the cover stays unset.
                mGameImg.setFitY((float) bitmap.getHeight() / bitmap.getWidth());
                mGameImg.setImageBitmap(bitmap);
            }
        } catch (Exception e) {

        }

        mUrlImage.setImageBitmap(UrlCodeUtil.createQRImage(CommonUtil.checkUrl("http://avg.example/game/detail/" + gameId), 200, 200));
    }
}
