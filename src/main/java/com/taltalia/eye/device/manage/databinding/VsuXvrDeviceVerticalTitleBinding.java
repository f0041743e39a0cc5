package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.device.manage.R;

/**
 * Typed references to the views of vsu_xvr_device_vertical_title.
 * It is built only when every listed view is found, so no field is null.
 */
public final class VsuXvrDeviceVerticalTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private VsuXvrDeviceVerticalTitleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsuXvrDeviceVerticalTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsuXvrDeviceVerticalTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.vsu_xvr_device_vertical_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsuXvrDeviceVerticalTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new VsuXvrDeviceVerticalTitleBinding((LinearLayout) rootView);
  }
}
