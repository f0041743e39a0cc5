/*
 * Holds typed references to the views of the setting_item_device_transfer layout, so callers reach
 * them without repeated lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each required child by id in a fixed order and builds the holder from them.
 * The first child not found makes bind throw with that id's resource name. The root serves as both
 * rootView and llMain, so the layout's root must be a LinearLayout.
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

public final class SettingItemDeviceTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDevType;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvItemDevice;

  @NonNull
  public final TextView tvItemUid;

  @NonNull
  public static SettingItemDeviceTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemDeviceTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by the addView below, so the
    // value returned is the inflated layout's own root either way.
    View root = inflater.inflate(R.layout.setting_item_device_transfer, parent, false);
    // Passing true with a null parent makes addView fail, so attaching requires a non-null parent.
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

  private SettingItemDeviceTransferBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDevType, @NonNull LinearLayout llMain,
      @NonNull TextView tvItemDevice, @NonNull TextView tvItemUid) {
    this.rootView = rootView;
    this.ivDevType = ivDevType;
    this.llMain = llMain;
    this.tvItemDevice = tvItemDevice;
    this.tvItemUid = tvItemUid;
  }

  @NonNull
  public static SettingItemDeviceTransferBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.iv_dev_type;
      ImageView ivDevType = ViewBindings.findChildViewById(rootView, id);
      if (ivDevType == null) {
        break missingId;
      }

      // This is not a lookup: the root itself is cast, so it cannot be null and needs no check. A
      // root of another class throws ClassCastException here instead of the missing-view error.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.tv_item_device;
      TextView tvItemDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDevice == null) {
        break missingId;
      }

      id = R.id.tv_item_uid;
      TextView tvItemUid = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUid == null) {
        break missingId;
      }

      return new SettingItemDeviceTransferBinding((LinearLayout) rootView, ivDevType, llMain,
          tvItemDevice, tvItemUid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
