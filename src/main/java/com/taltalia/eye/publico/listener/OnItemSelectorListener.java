package com.taltalia.eye.publico.listener;

/**
 * Told when the selection of a list changes: how many items are selected, and the selected items
 * (a list whose type the list's adapter says).
 */
public interface OnItemSelectorListener {
    void onItemSelected(int count, Object selectedList);
}
