/*
 * Wraps one child row of a device list: a LinearLayout root holding a checkbox, three images and a
 * text label. The inflate overloads build the row from its layout and pass it to bind, and bind
 * can also wrap a row inflated elsewhere. bind finds the five children by id in a fixed order and
 * stops at the first absent one with a NullPointerException naming it, so a binding that is
 * returned has all five fields non-null.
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

public final class ItemChildDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbItemCloseDevice;

  @NonNull
  public final ImageView deviceIvRightArrow;

  @NonNull
  public final ImageView ivDevTypeStatus;

  @NonNull
  public final ImageView ivItemDevice;

  @NonNull
  public final TextView tvItemDevice;

  private ItemChildDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbItemCloseDevice, @NonNull ImageView deviceIvRightArrow,
      @NonNull ImageView ivDevTypeStatus, @NonNull ImageView ivItemDevice,
      @NonNull TextView tvItemDevice) {
    this.rootView = rootView;
    this.cbItemCloseDevice = cbItemCloseDevice;
    this.deviceIvRightArrow = deviceIvRightArrow;
    this.ivDevTypeStatus = ivDevTypeStatus;
    this.ivItemDevice = ivItemDevice;
    this.tvItemDevice = tvItemDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row root that bind needs; a given parent
    // still supplies layout params for the row.
    View root = inflater.inflate(R.layout.item_child_device, parent, false);
    if (attachToParent) {
      // Adding to the parent happens here instead of in inflate, which throws NullPointerException
      // if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildDeviceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookup order is the checkbox, the arrow image, the status image, the device image, then the
    // label; a null result breaks out with id set to the failing view's id for the message below.
    missingId: {
      id = R.id.cb_item_close_device;
      CheckBox cbItemCloseDevice = ViewBindings.findChildViewById(rootView, id);
      if (cbItemCloseDevice == null) {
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

      id = R.id.iv_item_device;
      ImageView ivItemDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDevice == null) {
        break missingId;
      }

      id = R.id.tv_item_device;
      TextView tvItemDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDevice == null) {
        break missingId;
      }

      // Reached only if every lookup found its view; the cast throws ClassCastException when the
      // row root is not a LinearLayout.
      return new ItemChildDeviceBinding((LinearLayout) rootView, cbItemCloseDevice,
          deviceIvRightArrow, ivDevTypeStatus, ivItemDevice, tvItemDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
