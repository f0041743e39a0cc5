/*
 * Binds the item_select_link_broadcast layout: a LinearLayout root holding a checkbox, two images
 * and a device name. Each inflate path ends in bind, which finds the four children by id in order.
 * It stops with a NullPointerException at the first one it cannot find.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class ItemSelectLinkBroadcastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbItemDevice;

  @NonNull
  public final ImageView deviceIvRightArrow;

  @NonNull
  public final ImageView ivDevTypeStatus;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvItemDevice;

  private ItemSelectLinkBroadcastBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbItemDevice, @NonNull ImageView deviceIvRightArrow,
      @NonNull ImageView ivDevTypeStatus, @NonNull LinearLayout llMain,
      @NonNull TextView tvItemDevice) {
    this.rootView = rootView;
    this.cbItemDevice = cbItemDevice;
    this.deviceIvRightArrow = deviceIvRightArrow;
    this.ivDevTypeStatus = ivDevTypeStatus;
    this.llMain = llMain;
    this.tvItemDevice = tvItemDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectLinkBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectLinkBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding the root is done separately, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_link_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectLinkBroadcastBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Checked first, so if the checkbox and later views are all absent, only cb_item_device is
      // named in the error.
      id = R.id.cb_item_device;
      CheckBox cbItemDevice = ViewBindings.findChildViewById(rootView, id);
      if (cbItemDevice == null) {
        break missingId;
      }

      id = R.id.device_iv_right_arrow;
      ImageView deviceIvRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (deviceIvRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_dev_type_status;
      ImageView ivDevTypeStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDevTypeStatus == null) {
        break missingId;
      }

      // llMain is the root cast, not a looked-up child. A root of another type throws
      // ClassCastException here, before tv_item_device is searched for.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.tv_item_device;
      TextView tvItemDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDevice == null) {
        break missingId;
      }

      return new ItemSelectLinkBroadcastBinding((LinearLayout) rootView, cbItemDevice,
          deviceIvRightArrow, ivDevTypeStatus, llMain, tvItemDevice);
    }
    // If device_iv_right_arrow is absent, id still holds that id, and the message ends with its
    // "package:id/device_iv_right_arrow" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
