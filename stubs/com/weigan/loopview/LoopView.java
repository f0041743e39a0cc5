// Stand-in for LoopView (com.weigan:loopview, not served by Maven Central): a wheel of text items, here on Android's NumberPicker.
package com.weigan.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends NumberPicker {

    private final List<String> items = new ArrayList<>();

    public LoopView(Context context) {
        super(context);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setItems(List<String> list) {
        items.clear();
        if (list != null) items.addAll(list);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        if (!items.isEmpty()) setDisplayedValues(items.toArray(new String[0]));
    }

    public final void setInitPosition(int initPosition) {
        setCurrentPosition(initPosition);
    }

    public void setCurrentPosition(int position) {
        if (items.isEmpty()) return;
        setValue(Math.max(0, Math.min(items.size() - 1, position)));
    }

    public final int getSelectedItem() {
        return getValue();
    }

    public void setNotLoop() {
        setWrapSelectorWheel(false);
    }
}
