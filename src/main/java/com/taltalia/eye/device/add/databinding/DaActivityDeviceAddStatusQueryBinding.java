/*
 * Holds typed, non-null references to the views of the device-add status query screen: a bottom
 * button, a device type icon, a Lottie status animation, a second status image, three text views
 * and an included title bar. The static inflate methods build the layout and pass its root to
 * bind. bind looks up each view by id and only then calls the private constructor. bind can also
 * be called alone on a view inflated elsewhere. getRoot returns the LinearLayout root, which an
 * activity can set as its content.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.add.R;

/**
 * Typed references to the views of da_activity_device_add_status_query.
 * It is built only when every listed view is found, so no field is null.
 */
public final class DaActivityDeviceAddStatusQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btBottom;

  @NonNull
  public final ImageView ivDeviceTypeIcon;

  /**
   * This is a LottieAnimationView despite its image-like name; if iv_status in the layout were
   * another view type, the generic lookup in bind would fail with a ClassCastException at its
   * assignment.
   */
  @NonNull
  public final LottieAnimationView ivStatus;

  @NonNull
  public final ImageView ivStatusStatus;

  /**
   * This is the binding of the included title bar, not a view itself; the bar's inner views are
   * reached through its fields.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvQuerying;

  @NonNull
  public final TextView tvResetHint;

  private DaActivityDeviceAddStatusQueryBinding(@NonNull LinearLayout rootView, @NonNull Button btBottom, @NonNull ImageView ivDeviceTypeIcon, @NonNull LottieAnimationView ivStatus, @NonNull ImageView ivStatusStatus, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvHint, @NonNull TextView tvQuerying, @NonNull TextView tvResetHint) {
    this.rootView = rootView;
    this.btBottom = btBottom;
    this.ivDeviceTypeIcon = ivDeviceTypeIcon;
    this.ivStatus = ivStatus;
    this.ivStatusStatus = ivStatusStatus;
    this.publicoTitlebar = publicoTitlebar;
    this.tvHint = tvHint;
    this.tvQuerying = tvQuerying;
    this.tvResetHint = tvResetHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivityDeviceAddStatusQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached from
    // any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityDeviceAddStatusQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.da_activity_device_add_status_query, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivityDeviceAddStatusQueryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view.
    // The views are checked in this fixed order, and the title bar is wrapped before the text
    // views are checked.
    missingId: {
      id = R.id.bt_bottom;
      Button btBottom = ViewBindings.findChildViewById(rootView, id);
      if (btBottom == null) {
        break missingId;
      }

      id = R.id.iv_device_type_icon;
      ImageView ivDeviceTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceTypeIcon == null) {
        break missingId;
      }

      id = R.id.iv_status;
      LottieAnimationView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.iv_status_status;
      ImageView ivStatusStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusStatus == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_querying;
      TextView tvQuerying = ViewBindings.findChildViewById(rootView, id);
      if (tvQuerying == null) {
        break missingId;
      }

      id = R.id.tv_reset_hint;
      TextView tvResetHint = ViewBindings.findChildViewById(rootView, id);
      if (tvResetHint == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException even when every child is found.
      return new DaActivityDeviceAddStatusQueryBinding((LinearLayout) rootView, btBottom, ivDeviceTypeIcon, ivStatus, ivStatusStatus, binding_publicoTitlebar, tvHint, tvQuerying, tvResetHint);
    }
    // Turns the numeric id into its resource name in package:id/entry form, so a missing tv_hint
    // is reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
