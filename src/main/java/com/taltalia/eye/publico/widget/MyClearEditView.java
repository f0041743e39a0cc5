/*
 * A field whose end icon is a delete image that empties the input when tapped.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.taltalia.core.R;

public class MyClearEditView extends MyCheckEditView {
    public MyClearEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyClearEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * This runs after the parent constructor has applied the layout attributes, so it overrides
     * any end icon given in XML.
     */
    private void init() {
        setEndIcon(R.drawable.publico_delete);
        setEndClickListener(v -> getEtInput().setText(""));
    }

    public void showEndIcon(boolean isShow){
        setEndIconVisibility(isShow);
    }
}
