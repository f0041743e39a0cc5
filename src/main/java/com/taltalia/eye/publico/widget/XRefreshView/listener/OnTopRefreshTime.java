package com.taltalia.eye.publico.widget.XRefreshView.listener;

/**
 * Tells the refresh view when its content is scrolled to the top, so that a pull down may refresh.
 */
public interface OnTopRefreshTime {
    boolean isTop();
}
