/*
 * Binds the views of an add-comment fragment's layout to the fragment's fields. It also routes
 * clicks on seven views to the fragment's single click(View) method through ButterKnife debouncing
 * listeners. The constructor must run once, after the layout exists under source, before the
 * fragment touches any bound field. unbind() reverses it: it nulls every bound field, detaches
 * every listener it set and drops its own references. The saved *View fields exist only so
 * unbind() can reach the clicked views again, including the back button that has no fragment
 * field.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.view.MyRelativeLayout;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;

public class AddGameCommentFragmentNew_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind() sets it to null, which is how a second unbind() call is
     * detected.
     */
    private AddGameCommentFragmentNew target;

    /**
     * Clickable views are kept only so unbind() can remove their listeners; each is set in the
     * constructor and cleared in unbind().
     */
    private View publishView;
    private View faceView;
    private View addCardView;
    private View addAtView;
    private View editLayoutView;
    private View isAuthorLayoutView;
    private View icBackView;

    /**
     * Looks up every view by id under source and stores it into the fragment. It throws on the
     * first missing or wrongly typed view, so fields bound before that step stay set and later
     * ones are never assigned.
     */
    public AddGameCommentFragmentNew_ViewBinding(final AddGameCommentFragmentNew target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the quoted text only names the field and
        // method in that error message.
        view = Utils.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'click'");
        // castView checks the type as a separate step, so one lookup serves both the field and the
        // listener attached below.
        target.mPublish = Utils.castView(view, R.id.publish, "field 'mPublish'", TextView.class);
        publishView = view;
        // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
        // main thread runs its re-enable post, so a quick double tap on publish reaches click()
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
        target.mA13EmojiView = Utils.findRequiredViewAsType(source, R.id.a13_emoji, "field 'mA13EmojiView'", A13EmojiInputView.class);
        target.mCardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'mCardLayout'", MyRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.add_enjoy, "field 'mFace' and method 'click'");
        target.mFace = Utils.castView(view, R.id.add_enjoy, "field 'mFace'", ImageView.class);
        faceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_pic, "field 'mAddCard' and method 'click'");
        target.mAddCard = Utils.castView(view, R.id.add_pic, "field 'mAddCard'", ImageView.class);
        addCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_at, "field 'mAddAt' and method 'click'");
        target.mAddAt = Utils.castView(view, R.id.add_at, "field 'mAddAt'", ImageView.class);
        addAtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mBagRecyclerView = Utils.findRequiredViewAsType(source, R.id.bag_recyclerview, "field 'mBagRecyclerView'", RecyclerView.class);
        target.mEmptyView11 = Utils.findRequiredViewAsType(source, R.id.empty_view_11, "field 'mEmptyView11'", TextView.class);
        target.mRichTextEditor = Utils.findRequiredViewAsType(source, R.id.rich_text, "field 'mRichTextEditor'", RichTextEditor.class);
        view = Utils.findRequiredView(source, R.id.edit_layout, "field 'mEditLayout' and method 'click'");
        target.mEditLayout = Utils.castView(view, R.id.edit_layout, "field 'mEditLayout'", RelativeLayout.class);
        editLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);
        target.mPageViewPager = Utils.findRequiredViewAsType(source, R.id.page_viewpager, "field 'mPageViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.is_author_layout, "field 'mIsAuthorLayout' and method 'click'");
        // Stored as a plain View, so no type check is made for this layout.
        target.mIsAuthorLayout = view;
        isAuthorLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mAuthorCheck = Utils.findRequiredViewAsType(source, R.id.author_check, "field 'mAuthorCheck'", ImageView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.choose_view, "field 'mScrollView'", RecyclerView.class);
        // The back button id comes from the com.netease.a13 R class and has no fragment field;
        // only its click is wired.
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        icBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local first lets this.target be cleared before the fields are nulled; a
        // second call then sees null and throws IllegalStateException.
        AddGameCommentFragmentNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the view tree be released while the fragment instance lives on;
        // any later use of a field then hits null.
        target.mPublish = null;
        target.mEditText = null;
        target.mA13EmojiView = null;
        target.mCardLayout = null;
        target.mFace = null;
        target.mAddCard = null;
        target.mAddAt = null;
        target.mBagRecyclerView = null;
        target.mEmptyView11 = null;
        target.mRichTextEditor = null;
        target.mEditLayout = null;
        target.mTextNum = null;
        target.mPageViewPager = null;
        target.mIsAuthorLayout = null;
        target.mAuthorCheck = null;
        target.mScrollView = null;

        // The listeners are anonymous classes that capture target, so each is removed before its
        // saved view reference is dropped.
        publishView.setOnClickListener(null);
        publishView = null;
        faceView.setOnClickListener(null);
        faceView = null;
        addCardView.setOnClickListener(null);
        addCardView = null;
        addAtView.setOnClickListener(null);
        addAtView = null;
        editLayoutView.setOnClickListener(null);
        editLayoutView = null;
        isAuthorLayoutView.setOnClickListener(null);
        isAuthorLayoutView = null;
        icBackView.setOnClickListener(null);
        icBackView = null;
    }
}
