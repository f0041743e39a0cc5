/*
 * Binds a list item layout with a LinearLayout root, an ImageView and a TextView. inflate creates
 * the root detached and hands it to bind. bind looks up iv_check and then tv_type and throws a
 * NullPointerException naming the first one that is absent. The root is exposed twice, as getRoot
 * and as clBackground.
 */
package com.taltalia.eye.device.config.databinding;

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

import com.taltalia.eye.device.config.R;

public final class DeviceItemFactoryResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed under this name.
   */
  @NonNull
  public final LinearLayout clBackground;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvType;

  private DeviceItemFactoryResetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clBackground, @NonNull ImageView ivCheck, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.ivCheck = ivCheck;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemFactoryResetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemFactoryResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached so bind gets the item root; attaching via the inflater would return the parent.
    View root = inflater.inflate(R.layout.device_item_factory_reset, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemFactoryResetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource ID can be reported.
    int id;
    missingId: {
      // Taken by casting the root instead of by lookup, because findChildViewById only searches
      // below the root and never matches the root's own ID. It has no ID check, so it cannot
      // trigger the missing-view exception; a root that is not a LinearLayout throws
      // ClassCastException here before any lookup.
      LinearLayout clBackground = (LinearLayout) rootView;

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // rootView is passed twice, once as root and once as clBackground.
      return new DeviceItemFactoryResetBinding((LinearLayout) rootView, clBackground, ivCheck,
          tvType);
    }
    // id is either R.id.iv_check or R.id.tv_type, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
