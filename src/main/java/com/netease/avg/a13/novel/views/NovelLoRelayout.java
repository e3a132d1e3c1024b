/*
 * A RelativeLayout that only carries data for one guide block in the editor: an identifier string
 * and a public, ordered list of LiNode entries that other code fills and reads directly. It
 * changes neither layout nor drawing.
 */
package com.netease.avg.a13.novel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑器中的“导读”块（选项列表）。opt_id 标识这个块，liNodes 按顺序保存其中每个选项。
 */
public class NovelLoRelayout extends RelativeLayout {
    private String opt_id;
    /**
     * Public and mutable. It starts empty rather than null, and the list order is the order of the
     * options in the block.
     */
    public List<LiNode> liNodes = new ArrayList<>();

    public NovelLoRelayout(Context context) {
        super(context);
    }

    public NovelLoRelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelLoRelayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getOpt_id() {
        return opt_id;
    }

    public void setOpt_id(String opt_id) {
        this.opt_id = opt_id;
    }

    /**
     * 导读中的一个选项：输入框、跳转目标按钮，以及跳转目标（target）与目标类型（href_type，例如 "section"）。
     */
    public static class LiNode {
        public EditText liText;
        public ImageView liTarget;
        public String target;
        public String href_type;
    }
}
