/*
 * Grid adapter over a list of Emoji. It inflates one row layout per cell and passes that cell's
 * image view and item to the EmojiManager singleton for display.
 */
package com.netease.avg.a13.common.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.netease.avg.a13.R;

import java.util.List;

public class EmojiconGridAdapter extends ArrayAdapter<Emoji> {

    public EmojiconGridAdapter(Context context, int textViewResourceId, List<Emoji> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, so its image view is rebound to the new position
        // instead of inflating a new row.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.common_emoj_row_expression, null);
        }

        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);

        Emoji emoji = getItem(position);

        EmojiManager.getInstance().displayImage(imageView, emoji);

        return convertView;
    }

}
