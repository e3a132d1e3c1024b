/*
 * Builds its whole view tree in code: a black FrameLayout holding a ViewPager and a page counter
 * pinned to the bottom. The pager's adapter makes one ImageView per URL and loads it with Glide.
 * onCreate parses the extras into mImages first, because the adapter, the counter and the start
 * page all read that list. The counter is set once after the start page is chosen, and again on
 * each page change.
 */
package com.netease.avg.a13.common.bigpic.activity.showPicture;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pictures of a comment full screen, one page each, starting at the one tapped; the
 * count shows which one it is, and a tap closes it. Extras: "imgdatas" (the URLs as a JSON list)
 * and "position"; the others describe where the tapped cell was.
 */
public class ShowPictureActivity extends AppCompatActivity {
    /**
     * Filled once in onCreate before the adapter is set. The adapter's count and each page's URL
     * come from it, so changing it later would need notifyDataSetChanged.
     */
    private final List<String> mImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // The start page stays 0 when the intent has no extras.
        int position = 0;
        if (extras != null) {
            String json = extras.getString("imgdatas");
            if (!TextUtils.isEmpty(json)) {
                try {
                    // Malformed JSON throws and is caught below, leaving mImages empty and the
                    // pager with no pages. A JSON null gives a null list, hence the check.
                    List<String> list = new Gson().fromJson(json, new TypeToken<List<String>>() {
                    }.getType());
                    if (list != null) {
                        mImages.addAll(list);
                    }
                } catch (Exception e) {
                    // nothing to show
                }
            }
            // Read even when the JSON failed to parse; it is checked against the list size before
            // use.
            position = extras.getInt("position", 0);
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        final TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(15);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                // A fresh ImageView per page. destroyItem removes it once the pager drops the
                // page; by default the pager keeps one page on each side of the current one.
                ImageView image = new ImageView(ShowPictureActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping any picture closes the viewer through the overridden finish, so
                        // it fades out.
                        finish();
                    }
                });
                Glide.with(ShowPictureActivity.this).load(mImages.get(index)).into(image);
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // Shown 1-based: index 2 of 5 pictures reads "3/5".
                indicator.setText((index + 1) + "/" + mImages.size());
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 40dp above the bottom edge; at density 3 this is 120 px.
        indicatorParams.bottomMargin = (int) (40 * getResources().getDisplayMetrics().density);
        root.addView(indicator, indicatorParams);
        setContentView(root);
        // An out-of-range position is ignored and the pager stays on page 0. A smoothScroll of
        // false jumps to the page without animation.
        if (position >= 0 && position < mImages.size()) {
            pager.setCurrentItem(position, false);
        }
        // Covers the start page, including page 0, where setCurrentItem is skipped or changes
        // nothing. An empty list shows no text rather than "1/0".
        indicator.setText(mImages.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + mImages.size());
    }

    @Override
    public void finish() {
        super.finish();
        // Applies after every finish, including a tap on a picture: no enter animation for the
        // next screen and a fade-out for this one.
        overridePendingTransition(0, android.R.anim.fade_out);
    }
}
