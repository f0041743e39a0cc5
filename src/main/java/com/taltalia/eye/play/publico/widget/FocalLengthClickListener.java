/*
 * Stores the popup's views and the PTZ status list when built, and on each click passes them, with
 * the clicked view, to one static method of VerticalMenuLayout, which does all the work. The
 * listener keeps no state of its own.
 */
package com.taltalia.eye.play.publico.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * The focal-length button of the landscape PTZ popup: puts the popup into zoom mode
 * (VerticalMenuLayout.applyFocalLengthState) with the popup's views and the channel's PTZ state.
 */
class FocalLengthClickListener implements View.OnClickListener {

    private final VerticalMenuLayout verticalMenuLayout;
    private final ImageView ivFocalLength;
    private final ImageView ivReduce;
    private final ImageView ivAdd;
    private final TextView tvTitle;
    /**
     * A raw List whose reference is kept, not copied, so a click passes on whatever the list holds
     * at that moment.
     */
    private final List enablePtzStatusList;
    private final ImageView ivPerture;
    private final ImageView ivNearfocus;

    FocalLengthClickListener(VerticalMenuLayout verticalMenuLayout, ImageView ivFocalLength, ImageView ivReduce,
                             ImageView ivAdd, TextView tvTitle, List enablePtzStatusList, ImageView ivPerture,
                             ImageView ivNearfocus) {
        this.verticalMenuLayout = verticalMenuLayout;
        this.ivFocalLength = ivFocalLength;
        this.ivReduce = ivReduce;
        this.ivAdd = ivAdd;
        this.tvTitle = tvTitle;
        this.enablePtzStatusList = enablePtzStatusList;
        this.ivPerture = ivPerture;
        this.ivNearfocus = ivNearfocus;
    }

    @Override
    public void onClick(View v) {
        VerticalMenuLayout.applyFocalLengthState(verticalMenuLayout, ivFocalLength, ivReduce, ivAdd, tvTitle,
                enablePtzStatusList, ivPerture, ivNearfocus, v);
    }
}
