/*
 * Turns the dc_activity_device_broadcast layout into final references to two MyOptionView children
 * and the included title bar's binding. inflate builds the tree and calls bind, which checks each
 * child in order and throws on the first one it cannot find.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DcActivityDeviceBroadcastBinding implements ViewBinding {
  /**
   * Unlike the other screens here, the root is a LinearLayout. bind's cast and getRoot's return
   * type both depend on it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyOptionView ovPriority;

  @NonNull
  public final MyOptionView ovScheduledBroadcast;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private DcActivityDeviceBroadcastBinding(@NonNull LinearLayout rootView,
      @NonNull MyOptionView ovPriority, @NonNull MyOptionView ovScheduledBroadcast,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.ovPriority = ovPriority;
    this.ovScheduledBroadcast = ovScheduledBroadcast;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no container layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root itself, not the parent. An attach
    // request is handled by addView below.
    View root = inflater.inflate(R.layout.dc_activity_device_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceBroadcastBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and reports its resource name.
    int id;
    // A break exits with id holding the missing view's id. Success returns inside, so the code
    // after the block runs only on failure.
    missingId: {
      id = R.id.ov_priority;
      MyOptionView ovPriority = ViewBindings.findChildViewById(rootView, id);
      if (ovPriority == null) {
        break missingId;
      }

      // If ov_priority is present but this view is not, the break happens with id equal to
      // R.id.ov_ScheduledBroadcast, and the message names it.
      id = R.id.ov_ScheduledBroadcast;
      MyOptionView ovScheduledBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (ovScheduledBroadcast == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // A root of any class other than LinearLayout makes this cast throw ClassCastException.
      return new DcActivityDeviceBroadcastBinding((LinearLayout) rootView, ovPriority,
          ovScheduledBroadcast, binding_publicoTitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
