/*
 * Connects the views of a SendGifFragment layout to the fragment's fields, sends taps on three
 * views to the fragment's click method, and undoes all of this on unbind. The constructor finds
 * each view by id inside the source view and casts it where the field's type is narrower than
 * View. It also keeps its own references to the three clickable views so that unbind can detach
 * their listeners. Call unbind at most once: it clears the target reference first, so a second
 * call throws IllegalStateException.
 */
package com.netease.avg.a13.fragment.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.MyScrollView;
import com.netease.avg.a13.common.view.RoundImageView;

public class SendGifFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is set to null in unbind, and that null is how a repeated
     * unbind is detected.
     */
    private SendGifFragment target;

    /**
     * Only unbind uses this reference, to remove the click listener; the fragment has no field for
     * this view.
     */
    private View viewSongTang;

    private View viewAddMoney;

    private View viewIcBack;

    /**
     * Each findRequired lookup throws if the id is absent from source, and the description string
     * names the field or method in that error. The layout must therefore contain every id looked
     * up here, or binding fails at construction.
     */
    public SendGifFragment_ViewBinding(final SendGifFragment target, View source) {
        this.target = target;

        View view;
        target.mGameImageBg = Utils.findRequiredViewAsType(source, R.id.game_image_bg, "field 'mGameImageBg'", ImageView.class);
        target.mGameImage = Utils.findRequiredViewAsType(source, R.id.game_image, "field 'mGameImage'", RoundImageView.class);
        target.mGameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'mGameName'", TextView.class);
        target.mHadTangNum = Utils.findRequiredViewAsType(source, R.id.get_tang_num, "field 'mHadTangNum'", TextView.class);
        target.mSongTangText = Utils.findRequiredViewAsType(source, R.id.song_tang_text, "field 'mSongTangText'", TextView.class);
        target.mMyNum = Utils.findRequiredViewAsType(source, R.id.my_num, "field 'mMyNum'", TextView.class);
        target.mTangImag1 = Utils.findRequiredViewAsType(source, R.id.tang_img_1, "field 'mTangImag1'", ImageView.class);
        target.mTangInfo1 = Utils.findRequiredViewAsType(source, R.id.tang_info_1, "field 'mTangInfo1'", TextView.class);
        target.mTangImag2 = Utils.findRequiredViewAsType(source, R.id.tang_img_2, "field 'mTangImag2'", ImageView.class);
        target.mTangInfo2 = Utils.findRequiredViewAsType(source, R.id.tang_info_2, "field 'mTangInfo2'", TextView.class);
        target.mTangImag3 = Utils.findRequiredViewAsType(source, R.id.tang_img_3, "field 'mTangImag3'", ImageView.class);
        target.mTangInfo3 = Utils.findRequiredViewAsType(source, R.id.tang_info_3, "field 'mTangInfo3'", TextView.class);
        target.mTangImag4 = Utils.findRequiredViewAsType(source, R.id.tang_img_4, "field 'mTangImag4'", ImageView.class);
        target.mTangInfo4 = Utils.findRequiredViewAsType(source, R.id.tang_info_4, "field 'mTangInfo4'", TextView.class);
        target.mBagNum1 = Utils.findRequiredViewAsType(source, R.id.bag_num_1, "field 'mBagNum1'", TextView.class);
        target.mBagNum2 = Utils.findRequiredViewAsType(source, R.id.bag_num_2, "field 'mBagNum2'", TextView.class);
        target.mBagNum3 = Utils.findRequiredViewAsType(source, R.id.bag_num_3, "field 'mBagNum3'", TextView.class);
        target.mBagNum4 = Utils.findRequiredViewAsType(source, R.id.bag_num_4, "field 'mBagNum4'", TextView.class);
        // The four layout rows and the header background are bound as plain View, so no type cast
        // happens for them.
        target.mTangLayout1 = Utils.findRequiredView(source, R.id.tang_layout_1, "field 'mTangLayout1'");
        target.mTangLayout2 = Utils.findRequiredView(source, R.id.tang_layout_2, "field 'mTangLayout2'");
        target.mTangLayout3 = Utils.findRequiredView(source, R.id.tang_layout_3, "field 'mTangLayout3'");
        target.mTangLayout4 = Utils.findRequiredView(source, R.id.tang_layout_4, "field 'mTangLayout4'");
        target.mNeedNum = Utils.findRequiredViewAsType(source, R.id.need_num, "field 'mNeedNum'", TextView.class);
        target.mSongInfoDetail = Utils.findRequiredViewAsType(source, R.id.song_info_detail, "field 'mSongInfoDetail'", TextView.class);
        target.mFuDaiText = Utils.findRequiredViewAsType(source, R.id.fudai_text, "field 'mFuDaiText'", TextView.class);
        target.mFuDaiLayout = Utils.findRequiredViewAsType(source, R.id.fudai_layout, "field 'mFuDaiLayout'", LinearLayout.class);
        target.mHeadLayoutBg = Utils.findRequiredView(source, R.id.header_layout_bg, "field 'mHeadLayoutBg'");
        // One lookup serves both the mIcBack field and its click listener. castView then checks
        // that the found view really is an ImageView.
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "field 'mIcBack' and method 'click'");
        target.mIcBack = Utils.castView(view, com.netease.a13.R.id.ic_back, "field 'mIcBack'", ImageView.class);
        viewIcBack = view;
        // The debouncing listener suppresses a tap that arrives while an earlier tap is still
        // being handled. The fragment does not see rapid double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three clickable views call the same target.click(v), so the fragment has to
                // tell them apart by the id of v.
                target.click(v);
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", MyScrollView.class);
        // song_tang and add_money are looked up only to attach listeners. No fragment field holds
        // either view.
        view = Utils.findRequiredView(source, R.id.song_tang, "method 'click'");
        viewSongTang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_money, "method 'click'");
        viewAddMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before anything else. Any later
        // call then hits the null check and throws.
        SendGifFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, the fragment no longer holds views from the discarded
        // hierarchy. Fragment code that runs after unbind must null-check them.
        target.mGameImageBg = null;
        target.mGameImage = null;
        target.mGameName = null;
        target.mHadTangNum = null;
        target.mSongTangText = null;
        target.mMyNum = null;
        target.mTangImag1 = null;
        target.mTangInfo1 = null;
        target.mTangImag2 = null;
        target.mTangInfo2 = null;
        target.mTangImag3 = null;
        target.mTangInfo3 = null;
        target.mTangImag4 = null;
        target.mTangInfo4 = null;
        target.mBagNum1 = null;
        target.mBagNum2 = null;
        target.mBagNum3 = null;
        target.mBagNum4 = null;
        target.mTangLayout1 = null;
        target.mTangLayout2 = null;
        target.mTangLayout3 = null;
        target.mTangLayout4 = null;
        target.mNeedNum = null;
        target.mSongInfoDetail = null;
        target.mFuDaiText = null;
        target.mFuDaiLayout = null;
        target.mHeadLayoutBg = null;
        target.mIcBack = null;
        target.mScrollView = null;

        // Each listener captures the target, so it is removed. Otherwise the views would keep the
        // fragment reachable after unbind.
        viewIcBack.setOnClickListener(null);
        viewIcBack = null;
        viewSongTang.setOnClickListener(null);
        viewSongTang = null;
        viewAddMoney.setOnClickListener(null);
        viewAddMoney = null;
    }
}
