/*
 * A RelativeLayout that only stores the id of one settings block in the editor, so that a guide
 * option can name it as a jump target. It changes neither layout nor drawing.
 */
package com.netease.avg.a13.novel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 编辑器中的“设定”块，sec_id 是该设定（段落）的 id，导读选项可以跳转到它。
 */
public class NovelPramRelayout extends RelativeLayout {
    /**
     * Null until setSec_id is called.
     */
    private String sec_id;

    public NovelPramRelayout(Context context) {
        super(context);
    }

    public NovelPramRelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelPramRelayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getSec_id() {
        return sec_id;
    }

    public void setSec_id(String sec_id) {
        this.sec_id = sec_id;
    }
}
