/*
 * Binds layout activity_device_add_ap_wifi_set to typed fields: a root LinearLayout, the bt_next
 * button, a Lottie animation view, two text views and two included layouts (the add-fail hint and
 * the title bar). inflate creates the tree unattached and hands it to bind. bind checks six ids in
 * a fixed order, wraps each include in its own binding class, and only then builds the object. A
 * missing view stops construction with an exception.
 */
package com.taltalia.eye.device.net.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.net.config.R;

/**
 * Typed references to the views of activity_device_add_ap_wifi_set.
 * It is built only when every listed view is found, so no field is null.
 */
public final class ActivityDeviceAddApWifiSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final LottieAnimationView ivIcon;

  @NonNull
  public final DncIncludeAddFailHintBinding llAddFailHint;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvNetError;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private constructor: instances come only from bind, after every argument has been found, so
   * the public fields can be read without null checks.
   */
  private ActivityDeviceAddApWifiSetBinding(@NonNull LinearLayout rootView, @NonNull Button btNext, @NonNull LottieAnimationView ivIcon, @NonNull DncIncludeAddFailHintBinding llAddFailHint, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvNetError, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.ivIcon = ivIcon;
    this.llAddFailHint = llAddFailHint;
    this.publicoTitlebar = publicoTitlebar;
    this.tvNetError = tvNetError;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same top-level LinearLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAddApWifiSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAddApWifiSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.activity_device_add_ap_wifi_set, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView, so
    // callers asking to attach must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAddApWifiSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order bt_next, iv_icon, ll_add_fail_hint, publico_titlebar, tv_net_error,
    // tv_status. The first one that returns null ends the block, and id keeps that id for the
    // error message.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // Typed as LottieAnimationView, so the view under iv_icon must be that class (or a
      // subclass), or the assignment throws ClassCastException.
      LottieAnimationView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_add_fail_hint;
      View llAddFailHint = ViewBindings.findChildViewById(rootView, id);
      if (llAddFailHint == null) {
        break missingId;
      }
      // ll_add_fail_hint is an include. Its View is found first, then wrapped, so its children are
      // reached through llAddFailHint rather than through this class.
      DncIncludeAddFailHintBinding binding_llAddFailHint = DncIncludeAddFailHintBinding.bind(llAddFailHint);

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_net_error;
      TextView tvNetError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetError == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityDeviceAddApWifiSetBinding((LinearLayout) rootView, btNext, ivIcon, binding_llAddFailHint, binding_publicoTitlebar, tvNetError, tvStatus);
    }
    // For example, if tv_net_error is missing, the lookup of tv_status never runs and the message
    // names tv_net_error in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
