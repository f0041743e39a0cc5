/*
 * Gives typed access to the views of the setting_device_item_to_transfer layout: an ImageView and
 * two TextViews under a LinearLayout root, which is also exposed as clBackground. inflate creates
 * the tree and calls bind, which resolves the three children by id and throws NullPointerException
 * naming the first one it cannot find.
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

public final class SettingDeviceItemToTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate view: bind sets it to the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout clBackground;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUid;

  private SettingDeviceItemToTransferBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clBackground, @NonNull ImageView ivCheck, @NonNull TextView tvName,
      @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.ivCheck = ivCheck;
    this.tvName = tvName;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDeviceItemToTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDeviceItemToTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. The view is attached separately
    // below only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_device_item_to_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDeviceItemToTransferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Needs no lookup and so cannot break out of the block. A root that is not a LinearLayout
      // throws ClassCastException here instead.
      LinearLayout clBackground = (LinearLayout) rootView;

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      return new SettingDeviceItemToTransferBinding((LinearLayout) rootView, clBackground, ivCheck,
          tvName, tvUid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
