/*
 * Serves a wheel straight from a list: an index lookup outside the list returns null instead of
 * throwing, and a null list acts as an empty wheel.
 */
package com.taltalia.eye.publico.pickerView.adapter;

import com.taltalia.eye.publico.wheelview.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of the items of a list.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        // The caller's own list is kept, so later changes to it show in the wheel.
        this.items = items == null ? new ArrayList<>() : items;
    }

    @Override
    public T getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int indexOf(T o) {
        // Uses equals; gives -1 when the item is absent.
        return items.indexOf(o);
    }
}
