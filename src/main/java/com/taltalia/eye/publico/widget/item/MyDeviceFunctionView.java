/*
 * A row of the device function menu. It inflates its item layout into itself and sets the icon and
 * the name from resource ids.
 */
package com.taltalia.eye.publico.widget.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.taltalia.core.databinding.MyDeviceFunctionItemBinding;

/**
 * One row of the device function menu: an icon and a name.
 */
public class MyDeviceFunctionView extends FrameLayout {

    private final MyDeviceFunctionItemBinding binding;

    public MyDeviceFunctionView(Context context) {
        this(context, null);
    }

    public MyDeviceFunctionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyDeviceFunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this with true attaches the inflated layout as a child, so this FrameLayout is
        // its parent.
        binding = MyDeviceFunctionItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setIcon(@DrawableRes int resId) {
        binding.ivIcon.setImageResource(resId);
    }

    public void setName(@StringRes int resId) {
        binding.tvName.setText(resId);
    }
}
