/*
 * Binds the item_select_channel row, giving typed access to its right-arrow icon, main layout and
 * device label. bind resolves device_iv_right_arrow, ll_main and tv_item_device in that order. It
 * returns a binding only when all three exist, and otherwise throws with the first missing ID's
 * resource name.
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

public final class ItemSelectChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceIvRightArrow;

  /**
   * Found by the ll_main ID beneath the root, unlike the root-aliased field of the same name in
   * the NVR row binding.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvItemDevice;

  private ItemSelectChannelBinding(@NonNull LinearLayout rootView, @NonNull ImageView deviceIvRightArrow, @NonNull LinearLayout llMain, @NonNull TextView tvItemDevice) {
    this.rootView = rootView;
    this.deviceIvRightArrow = deviceIvRightArrow;
    this.llMain = llMain;
    this.tvItemDevice = tvItemDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectChannelBinding bind(@NonNull View rootView) {
    // Holds the ID most recently searched for; the error path relies on it not being reassigned
    // after a failed lookup.
    int id;
    missingId: {
      id = R.id.device_iv_right_arrow;
      ImageView deviceIvRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (deviceIvRightArrow == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.tv_item_device;
      TextView tvItemDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDevice == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after every lookup has succeeded.
      return new ItemSelectChannelBinding((LinearLayout) rootView, deviceIvRightArrow, llMain, tvItemDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
