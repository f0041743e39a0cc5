/*
 * Wraps pop_windows_device_function, a LinearLayout layout with no child lookups. inflate builds
 * it and bind stores the root twice, once as rootView and once as llBackground.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.core.R;

public final class PopWindowsDeviceFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public static PopWindowsDeviceFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowsDeviceFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only through the explicit addView below, when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_windows_device_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private PopWindowsDeviceFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBackground) {
    this.rootView = rootView;
    this.llBackground = llBackground;
  }

  @NonNull
  public static PopWindowsDeviceFunctionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llBackground is the root itself, so changing its background or padding changes the same view
    // that getRoot returns; the cast throws ClassCastException for a root of another type.
    LinearLayout llBackground = (LinearLayout) rootView;

    return new PopWindowsDeviceFunctionBinding((LinearLayout) rootView, llBackground);
  }
}
