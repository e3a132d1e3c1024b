/*
 * Supplies a card count, a base elevation and the CardView at each position.
 */
package com.netease.avg.a13.fragment.home;

import androidx.cardview.widget.CardView;

public interface CardAdapter {
    int MAX_ELEVATION_FACTOR = 8;
    int getCount();
    float getBaseElevation();
    CardView getCardViewAt(int position);
}
