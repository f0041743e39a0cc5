/*
 * Binds the play_device_select_channel_view layout, whose RelativeLayout root holds a
 * ConstraintLayout (device_parent), three ImageViews and a TextView. inflate builds the tree and
 * delegates to bind. bind looks the five children up by id in field order and exits to the error
 * path at the first absent one. Otherwise it passes them to the private constructor with the cast
 * root.
 */
package com.taltalia.eye.play.databinding;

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

import com.taltalia.eye.play.R;

public final class PlayDeviceSelectChannelViewBinding implements ViewBinding {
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
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private PlayDeviceSelectChannelViewBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static PlayDeviceSelectChannelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDeviceSelectChannelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; when attachToParent is true the root is added
    // explicitly, so parent must then be non-null.
    View root = inflater.inflate(R.layout.play_device_select_channel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDeviceSelectChannelViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup so that a break leaves it on the failing id; with
      // device_parent present but iv_item_device absent, the message names iv_item_device.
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

      // The RelativeLayout cast is the last check; a root of another type throws
      // ClassCastException even when all five children exist.
      return new PlayDeviceSelectChannelViewBinding((RelativeLayout) rootView, deviceParent,
          ivDeviceType, ivItemDevice, ivRightArrow, tvDeviceName);
    }
    // Converts the failed id into its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
