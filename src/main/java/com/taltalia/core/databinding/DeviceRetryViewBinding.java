/*
 * Maps the device_retry_view layout, whose ConstraintLayout root holds a retry button, an image
 * and a failure tip label, onto typed fields. The inflate methods end in bind, which resolves each
 * child once and throws if any is missing.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class DeviceRetryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btRetry1;

  /**
   * Not a child: bind sets it to the root itself, so it is the same view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clNetworkUnavailable;

  @NonNull
  public final ImageView ivNetworkUnavailable;

  @NonNull
  public final TextView tvFailTip;

  private DeviceRetryViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btRetry1,
      @NonNull ConstraintLayout clNetworkUnavailable, @NonNull ImageView ivNetworkUnavailable,
      @NonNull TextView tvFailTip) {
    this.rootView = rootView;
    this.btRetry1 = btRetry1;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ivNetworkUnavailable = ivNetworkUnavailable;
    this.tvFailTip = tvFailTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceRetryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRetryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while false leaves attachment to addView, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.device_retry_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceRetryViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id holds its resource id.
    int id;
    // Only three lookups can fail; if the button and the tip label are both absent, bt_retry1 is
    // reported because it is checked first.
    missingId: {
      id = R.id.bt_retry1;
      Button btRetry1 = ViewBindings.findChildViewById(rootView, id);
      if (btRetry1 == null) {
        break missingId;
      }

      // Needs no lookup or null check because the root is already in hand; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clNetworkUnavailable = (ConstraintLayout) rootView;

      id = R.id.iv_network_unavailable;
      ImageView ivNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkUnavailable == null) {
        break missingId;
      }

      id = R.id.tv_fail_tip;
      TextView tvFailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTip == null) {
        break missingId;
      }

      return new DeviceRetryViewBinding((ConstraintLayout) rootView, btRetry1,
          clNetworkUnavailable, ivNetworkUnavailable, tvFailTip);
    }
    // getResourceName expands the int id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
