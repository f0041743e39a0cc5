/*
 * Binds the play_device_list_item_device layout, a FrameLayout root with five required children:
 * two images, a RelativeLayout, a TextView and a plain View. inflate creates the tree and passes
 * it to bind. bind looks the children up in a fixed order and stops at the first absent one. Only
 * a complete set reaches the private constructor, so no field of a returned binding is null.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayDeviceListItemDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final ImageView ivQuickPreview;

  @NonNull
  public final RelativeLayout rlDeviceItem;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Typed as a plain View, so any widget class with id v_divider satisfies bind.
   */
  @NonNull
  public final View vDivider;

  private PlayDeviceListItemDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDeviceType, @NonNull ImageView ivQuickPreview,
      @NonNull RelativeLayout rlDeviceItem, @NonNull TextView tvDeviceName,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivDeviceType = ivDeviceType;
    this.ivQuickPreview = ivQuickPreview;
    this.rlDeviceItem = rlDeviceItem;
    this.tvDeviceName = tvDeviceName;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayDeviceListItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDeviceListItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent affects only the layout params; attachment happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.play_device_list_item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDeviceListItemDeviceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // id tracks the current lookup; if tv_device_name were the first absent view, the break
      // would leave id set to it and the message would name it.
      id = R.id.iv_device_type;
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.iv_quick_preview;
      ImageView ivQuickPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickPreview == null) {
        break missingId;
      }

      id = R.id.rl_device_item;
      RelativeLayout rlDeviceItem = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceItem == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a FrameLayout
      // yields ClassCastException here.
      return new PlayDeviceListItemDeviceBinding((FrameLayout) rootView, ivDeviceType,
          ivQuickPreview, rlDeviceItem, tvDeviceName, vDivider);
    }
    // getResourceName gives the full package:type/entry name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
