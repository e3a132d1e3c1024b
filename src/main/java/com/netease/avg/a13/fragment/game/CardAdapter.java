/*
 * Supplies cards by position, the card count and a base elevation.
 */
package com.netease.avg.a13.fragment.game;

import androidx.cardview.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
