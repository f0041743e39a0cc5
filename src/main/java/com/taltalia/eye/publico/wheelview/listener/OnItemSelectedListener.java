package com.taltalia.eye.publico.wheelview.listener;

/**
 * Told the index of the item a wheel stops on.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
