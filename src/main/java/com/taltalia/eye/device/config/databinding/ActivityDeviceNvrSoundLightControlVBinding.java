/*
 * Binds a screen made of a title bar, a retry panel and a RecyclerView under a ConstraintLayout
 * root, and exposes them as typed final fields. Callers either call inflate, which inflates the
 * layout and then calls bind, or call bind on a root they already have. bind checks each required
 * child in a fixed order and stops at the first one that is missing. The two included layouts come
 * back as their own bindings, not as bare views.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class ActivityDeviceNvrSoundLightControlVBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final RecyclerView deviceElvChannelList;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private ActivityDeviceNvrSoundLightControlVBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull RecyclerView deviceElvChannelList,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.deviceElvChannelList = deviceElvChannelList;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceNvrSoundLightControlVBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload delegates with no parent and no attaching, so the caller decides later where
    // the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceNvrSoundLightControlVBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below puts the root under parent the same way in both
    // cases. Calling it with attachToParent true and a null parent is not supported, because
    // addView is called on parent.
    View root = inflater.inflate(R.layout.activity_device_nvr_sound_light_control_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceNvrSoundLightControlVBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // This wraps the container view found by id in the retry panel's own binding, so its
      // children are resolved right away, before device_elv_channel_list is checked.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.device_elv_channel_list;
      RecyclerView deviceElvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (deviceElvChannelList == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even when
      // all three children were found.
      return new ActivityDeviceNvrSoundLightControlVBinding((ConstraintLayout) rootView,
          binding_clNetworkUnavailable, deviceElvChannelList, binding_publicoTitlebar);
    }
    // The error names only the first missing child. For example, when device_elv_channel_list and
    // publico_titlebar are both absent, the message names device_elv_channel_list, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
