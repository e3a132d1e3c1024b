/*
 * Provides a list view for album directories: it inflates its own layout into itself and shows
 * entries in a vertical RecyclerView. After an adapter is set, the list's height is capped at six
 * 62dp rows once it has been laid out. A static helper fades any view's alpha in or out.
 */
package me.iwf.photopicker.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import avg.adapter.DirListAdapter;

import me.iwf.photopicker.R;
import me.iwf.photopicker.utils.DisplayUtils;

// PopupWindow弹出层，展示相册列表。
public class PopDirListView extends LinearLayout{

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    public PopDirListView(final Context context) {
        super(context);

        LayoutInflater.from(context).inflate(
                R.layout.__picker_pop_dir_list_view_layout,
                this);

        recyclerView = (RecyclerView) this.findViewById(R.id.list_view);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    // view的透明度渐变动画
    public static void setBackgroundAlphaAnimation(final View view, boolean isShow) {

        if (view == null) {
            return;
        }

        // Showing runs alpha from 0 to 1 over 300 ms; hiding runs it from 1 to 0. A null view
        // returns before any animator is created.
        float startValue = isShow ? 0f : 1.0f;
        float endValue = isShow ? 1.0f : 0f;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startValue, endValue);
        valueAnimator.setDuration(300);
        valueAnimator.setRepeatCount(0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Any exception while applying the animated alpha is swallowed, so the animation
                // carries on.
                try {
                    view.setAlpha((Float)animation.getAnimatedValue());
                } catch (Exception ex) {
                }
            }
        });
        valueAnimator.start();
    }

    // 列表高度最多显示 6 项
    public void setAdapter(DirListAdapter adapter) {
        recyclerView.setAdapter(adapter);
        // getHeight reflects only the last layout pass, so the height check is posted to run later
        // rather than right after setAdapter.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // For example, if dp2px returns 186 for 62dp, the cap is 1116 px. A taller
                    // list is shrunk to that height, and a shorter one keeps its own height. The
                    // cast needs the list's parent to be a LinearLayout; on any exception the
                    // height is left as it is.
                    if (recyclerView.getHeight() > DisplayUtils.dp2px(getContext(), 62.0F) * 6) {
                        LinearLayout.LayoutParams params = (LayoutParams) recyclerView.getLayoutParams();
                        params.height = DisplayUtils.dp2px(getContext(), 62.0F) * 6;
                        recyclerView.setLayoutParams(params);
                    }
                } catch (Exception ex) {
                }
            }
        });
    }
}
