/*
 * Binds the setting_item_all_device_transfer item layout, whose LinearLayout root also serves as
 * llMain. bind looks up iv_dev_type and tv_item_device and takes llMain from the root itself. It
 * throws a NullPointerException naming the first of those two ids that is absent.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class SettingItemAllDeviceTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDevType;

  /**
   * Same object as the one getRoot returns, so changes made through llMain apply to the whole
   * item.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvItemDevice;

  private SettingItemAllDeviceTransferBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDevType, @NonNull LinearLayout llMain, @NonNull TextView tvItemDevice) {
    this.rootView = rootView;
    this.ivDevType = ivDevType;
    this.llMain = llMain;
    this.tvItemDevice = tvItemDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemAllDeviceTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemAllDeviceTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_item_all_device_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemAllDeviceTransferBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_dev_type;
      ImageView ivDevType = ViewBindings.findChildViewById(rootView, id);
      if (ivDevType == null) {
        break missingId;
      }

      // No lookup here: llMain is the root itself, so it cannot be missing and id keeps
      // R.id.iv_dev_type until the next assignment; the cast throws ClassCastException if the root
      // is not a LinearLayout, before tv_item_device is checked.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.tv_item_device;
      TextView tvItemDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDevice == null) {
        break missingId;
      }

      return new SettingItemAllDeviceTransferBinding((LinearLayout) rootView, ivDevType, llMain,
          tvItemDevice);
    }
    // Only iv_dev_type or tv_item_device can be named here, since llMain never triggers a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
