package com.taltalia.eye.publico.wheelview.adapter;

/**
 * The items of a wheel.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    /** The index of the item, or -1. */
    int indexOf(T o);
}
