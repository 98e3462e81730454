/*
 * Contract for paged adapters exposing each position's card and shared elevation.
 */
package com.drabevo.tourism.view.adapter;

import android.support.v7.widget.CardView;

public interface CardProvider {
    int DEFAULT_COUNT = 3;
    float getCardElevation();

    CardView getCardView(int position);

    int getCount();
}
