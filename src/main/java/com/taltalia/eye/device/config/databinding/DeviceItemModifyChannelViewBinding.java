/*
 * Binds a list item layout with a ConstraintLayout root, two ImageViews and a TextView. inflate
 * creates the root detached and hands it to bind. bind looks up img_view, iv_right and tv_name in
 * that order and throws a NullPointerException naming the first one that is absent. The root is
 * exposed both through getRoot and as clView.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class DeviceItemModifyChannelViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvName;

  private DeviceItemModifyChannelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clView, @NonNull ImageView imgView, @NonNull ImageView ivRight,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clView = clView;
    this.imgView = imgView;
    this.ivRight = ivRight;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemModifyChannelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemModifyChannelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached so bind receives the item root rather than the parent that an attaching inflate
    // would return.
    View root = inflater.inflate(R.layout.device_item_modify_channel_view, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemModifyChannelViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource ID can be reported.
    int id;
    missingId: {
      // Obtained by casting because findChildViewById only looks below the root and would never
      // find the root's own ID. A non-ConstraintLayout root fails here with ClassCastException,
      // before any ID is assigned or checked.
      ConstraintLayout clView = (ConstraintLayout) rootView;

      id = R.id.img_view;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The same root object fills both the root and clView parameters.
      return new DeviceItemModifyChannelViewBinding((ConstraintLayout) rootView, clView, imgView,
          ivRight, tvName);
    }
    // For example, if img_view is found but iv_right is not, id is R.id.iv_right and tv_name is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
