/*
 * Binds pop_follow_device_view, a ConstraintLayout root with three TextViews and two plain View
 * children. inflate builds the tree and passes it to bind. bind resolves tv_cancel, tv_custom,
 * tv_follow_device, view1 and view2 in that order, and stops at the first one that is absent with
 * a NullPointerException naming it. The fields are then set once through the private constructor,
 * and getRoot returns the root.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class PopFollowDeviceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvFollowDevice;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public static PopFollowDeviceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFollowDeviceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching off so parent only supplies layout params; the explicit addView
    // below attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_follow_device_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFollowDeviceViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup leaves this block with id still set to the failing ID; e.g. a layout
    // lacking view2 passes the first four checks and exits with id equal to R.id.view2.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_follow_device;
      TextView tvFollowDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowDevice == null) {
        break missingId;
      }

      // view1 and view2 are typed as plain View, so any widget carrying these IDs passes the
      // lookup without a cast failure.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast only after all five children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new PopFollowDeviceViewBinding((ConstraintLayout) rootView, tvCancel, tvCustom,
          tvFollowDevice, view1, view2);
    }
    // Turns the failing integer ID into its resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private PopFollowDeviceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvCustom, @NonNull TextView tvFollowDevice,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCustom = tvCustom;
    this.tvFollowDevice = tvFollowDevice;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
