/*
 * Serves a wheel of consecutive integers by arithmetic alone, with no stored list: item i is
 * minValue + i, so 1 to 12 gives 12 items and index 3 is 4.
 */
package com.taltalia.eye.publico.pickerView.adapter;

import com.taltalia.eye.publico.wheelview.adapter.WheelAdapter;

/**
 * A wheel of the whole numbers from minValue to maxValue.
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        // A max below min is raised to min, so 5 to 2 gives the one item 5 and never a negative
        // count.
        this.maxValue = Math.max(minValue, maxValue);
    }

    @Override
    public Integer getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        // Out of range gives 0, not null.
        return 0;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Integer o) {
        return o == null ? -1 : o - minValue;
    }
}
