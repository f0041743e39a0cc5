/*
 * Orders media grid items by their exact time, latest first.
 */
package com.taltalia.eye.file.widget;

import com.taltalia.eye.file.entity.MediaGridItem;

import java.util.Comparator;

public class MediaGridItemComparator implements Comparator<MediaGridItem> {
    @Override
    public int compare(MediaGridItem mediaGridItem1, MediaGridItem mediaGridItem2) {
        // Swapping the operands reverses natural order, so larger times sort earlier.
        return mediaGridItem2.getExactTime().compareTo(mediaGridItem1.getExactTime());
    }
}
