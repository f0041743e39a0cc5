/*
 * Binds the dc_device_item_video layout, whose LinearLayout root holds one MyOptionView. inflate
 * and bind work as in the other bindings: the single child is found by id, or bind throws a
 * NullPointerException that names the missing id.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DcDeviceItemVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyOptionView ovItem;

  private DcDeviceItemVideoBinding(@NonNull LinearLayout rootView, @NonNull MyOptionView ovItem) {
    this.rootView = rootView;
    this.ovItem = ovItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcDeviceItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcDeviceItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dc_device_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcDeviceItemVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ov_item;
      MyOptionView ovItem = ViewBindings.findChildViewById(rootView, id);
      // With only one lookup, a break here always means ov_item is the id reported below.
      if (ovItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DcDeviceItemVideoBinding((LinearLayout) rootView, ovItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
