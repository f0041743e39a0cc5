/*
 * Binds the dm_item_device_select_channel_view layout, a RelativeLayout root with a
 * ConstraintLayout, three ImageViews and a TextView, to one final field per view. Both inflate
 * overloads inflate without attaching, attach by hand when asked, and hand the root to bind. bind
 * returns an instance only when all five ids are found and otherwise throws a NullPointerException
 * naming the first missing one.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

public final class DmItemDeviceSelectChannelViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to RelativeLayout, so another root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout deviceParent;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final ImageView ivItemDevice;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Private; only bind calls it, with views that have all passed the null checks.
   */
  private DmItemDeviceSelectChannelViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout deviceParent, @NonNull ImageView ivDeviceType,
      @NonNull ImageView ivItemDevice, @NonNull ImageView ivRightArrow,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.deviceParent = deviceParent;
    this.ivDeviceType = ivDeviceType;
    this.ivItemDevice = ivItemDevice;
    this.ivRightArrow = ivRightArrow;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is not attached and gets no parent-derived layout
   * params.
   */
  @NonNull
  public static DmItemDeviceSelectChannelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmItemDeviceSelectChannelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dm_item_device_select_channel_view, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmItemDeviceSelectChannelViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Lookups run device_parent, iv_device_type, iv_item_device, iv_right_arrow, then
    // tv_device_name; the first null breaks out with id set to it, so missing both iv_item_device
    // and tv_device_name reports only iv_item_device.
    missingId: {
      id = R.id.device_parent;
      ConstraintLayout deviceParent = ViewBindings.findChildViewById(rootView, id);
      if (deviceParent == null) {
        break missingId;
      }

      id = R.id.iv_device_type;
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.iv_item_device;
      ImageView ivItemDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDevice == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new DmItemDeviceSelectChannelViewBinding((RelativeLayout) rootView, deviceParent,
          ivDeviceType, ivItemDevice, ivRightArrow, tvDeviceName);
    }
    // Converts the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
