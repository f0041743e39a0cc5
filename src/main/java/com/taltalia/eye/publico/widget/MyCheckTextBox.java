/*
 * A text view acting as a check box. It shows an on or off image at its end and swaps the image
 * whenever the selected flag is set.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.taltalia.core.R;
import com.taltalia.publico.utils.RtlUtils;

public class MyCheckTextBox extends AppCompatTextView {

    private boolean isSelect;
    /**
     * Read once per instance. Field initializers run right after the superclass constructor, so
     * the value is set before the constructors call showStatus.
     */
    private boolean isRtl = RtlUtils.isRTL();

    public MyCheckTextBox(Context context) {
        super(context);
        showStatus();
    }

    public MyCheckTextBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        showStatus();
    }

    public MyCheckTextBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showStatus();
    }

    private void showStatus(){
        // The flag starts false, so a new box shows the off image.
        final Drawable drawableStart = getResources().getDrawable(isSelect ? R.drawable.devicelist_btn_logforget_on : R.drawable.devicelist_btn_logforget_off);
        drawableStart.setBounds(0,0,drawableStart.getMinimumWidth(),drawableStart.getMinimumHeight());
        // The image takes the left slot in right-to-left layouts and the right slot otherwise,
        // which is the end side in both. The other three slots are cleared.
        if (isRtl){
            setCompoundDrawables(drawableStart, null, null, null);
        }else {
            setCompoundDrawables(null, null, drawableStart, null);
        }
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
        showStatus();
    }
}
