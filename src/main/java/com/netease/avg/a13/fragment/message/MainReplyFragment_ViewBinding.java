/*
 * Binds MainReplyFragment's pager, its read-all button and the four views of each tab header
 * (label, underline, badge layout and badge text) to the fragment's fields. It routes taps on
 * read-all, back, and the topic, game and @ tab layouts to the fragment's single click method,
 * which dispatches on view id. unbind nulls every field it set and detaches every listener it
 * added. It implements Unbinder directly, so there is no superclass unbind to call.
 */
package com.netease.avg.a13.fragment.message;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class MainReplyFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A second unbind then finds null and throws.
     */
    private MainReplyFragment target;

    /**
     * Kept so unbind can detach their listeners. The back icon and the tab layouts are not fields
     * of the fragment, so these are the only references to them.
     */
    private View readAllView;
    private View icBackView;
    private View topicLayoutView;
    private View gameLayoutView;
    private View atLayoutView;

    public MainReplyFragment_ViewBinding(final MainReplyFragment target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        // read_all is looked up once and serves as both the mReadAll field and a click target.
        // castView throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.read_all, "field 'mReadAll' and method 'click'");
        target.mReadAll = Utils.castView(view, R.id.read_all, "field 'mReadAll'", TextView.class);
        readAllView = view;
        // Debouncing drops taps that arrive before the previous click has been dispatched, so a
        // quick double tap on read-all runs click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Lookups only, with no listener. A missing id throws, and so does a view whose type
        // differs from the requested class.
        target.mGameText = Utils.findRequiredViewAsType(source, R.id.game_text, "field 'mGameText'", TextView.class);
        target.mGameTextLine = Utils.findRequiredView(source, R.id.game_text_line, "field 'mGameTextLine'");
        target.mGameNumLayout = Utils.findRequiredView(source, R.id.game_num_layout, "field 'mGameNumLayout'");
        target.mGameNum = Utils.findRequiredViewAsType(source, R.id.game_num_text, "field 'mGameNum'", TextView.class);
        target.mTopicText = Utils.findRequiredViewAsType(source, R.id.topic_text, "field 'mTopicText'", TextView.class);
        target.mTopicTextLine = Utils.findRequiredView(source, R.id.topic_text_line, "field 'mTopicTextLine'");
        target.mTopicNumLayout = Utils.findRequiredView(source, R.id.topic_num_layout, "field 'mTopicNumLayout'");
        target.mTopicNum = Utils.findRequiredViewAsType(source, R.id.topic_num_text, "field 'mTopicNum'", TextView.class);
        target.mAtText = Utils.findRequiredViewAsType(source, R.id.at_text, "field 'mAtText'", TextView.class);
        target.mAtTextLine = Utils.findRequiredView(source, R.id.at_text_line, "field 'mAtTextLine'");
        target.mAtNumLayout = Utils.findRequiredView(source, R.id.at_num_layout, "field 'mAtNumLayout'");
        target.mAtNum = Utils.findRequiredViewAsType(source, R.id.at_num_text, "field 'mAtNum'", TextView.class);
        // The back icon's id comes from another R class, but the view must still be inside source.
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        icBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The order in which listeners are attached does not matter, because click chooses its
        // branch by the tapped view's id.
        view = Utils.findRequiredView(source, R.id.topic_layout, "method 'click'");
        topicLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.game_layout, "method 'click'");
        gameLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.at_layout, "method 'click'");
        atLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        MainReplyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields are nulled so that it holds no views after its view is
        // destroyed.
        target.mViewPager = null;
        target.mReadAll = null;
        target.mGameText = null;
        target.mGameTextLine = null;
        target.mGameNumLayout = null;
        target.mGameNum = null;
        target.mTopicText = null;
        target.mTopicTextLine = null;
        target.mTopicNumLayout = null;
        target.mTopicNum = null;
        target.mAtText = null;
        target.mAtTextLine = null;
        target.mAtNumLayout = null;
        target.mAtNum = null;

        // Removing each listener drops that anonymous class's reference to the fragment.
        readAllView.setOnClickListener(null);
        readAllView = null;
        icBackView.setOnClickListener(null);
        icBackView = null;
        topicLayoutView.setOnClickListener(null);
        topicLayoutView = null;
        gameLayoutView.setOnClickListener(null);
        gameLayoutView = null;
        atLayoutView.setOnClickListener(null);
        atLayoutView = null;
    }
}
