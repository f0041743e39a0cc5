/*
 * Binds the popup_broadcast_cycle_mode_view popup: a save button, three option rows and a check
 * icon for each row. bind resolves the button, then the three icons, then the three rows, and
 * returns a binding only when all seven exist. On the first missing one it leaves the labeled
 * block and throws with that ID's resource name, leaving the remaining IDs unchecked.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class PopupBroadcastCycleModeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  /**
   * The three check icons are looked up before their rows, so a layout missing both an icon and a
   * row reports the icon.
   */
  @NonNull
  public final ImageView ivDurationCheck;

  @NonNull
  public final ImageView ivMultipleTimesCheck;

  @NonNull
  public final ImageView ivOnceOnlyCheck;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llMultipleTimes;

  @NonNull
  public final LinearLayout llOnceOnly;

  /**
   * All references are fixed at construction; the fields are final and public for direct use by
   * callers.
   */
  private PopupBroadcastCycleModeViewBinding(@NonNull LinearLayout rootView, @NonNull Button btSave, @NonNull ImageView ivDurationCheck, @NonNull ImageView ivMultipleTimesCheck, @NonNull ImageView ivOnceOnlyCheck, @NonNull LinearLayout llDuration, @NonNull LinearLayout llMultipleTimes, @NonNull LinearLayout llOnceOnly) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.ivDurationCheck = ivDurationCheck;
    this.ivMultipleTimesCheck = ivMultipleTimesCheck;
    this.ivOnceOnlyCheck = ivOnceOnlyCheck;
    this.llDuration = llDuration;
    this.llMultipleTimes = llMultipleTimes;
    this.llOnceOnly = llOnceOnly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBroadcastCycleModeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBroadcastCycleModeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as this layout's root, which
    // bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.popup_broadcast_cycle_mode_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; the one-argument inflate never reaches this because it passes
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBroadcastCycleModeViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null.
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.iv_duration_check;
      ImageView ivDurationCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivDurationCheck == null) {
        break missingId;
      }

      id = R.id.iv_multiple_times_check;
      ImageView ivMultipleTimesCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivMultipleTimesCheck == null) {
        break missingId;
      }

      id = R.id.iv_once_only_check;
      ImageView ivOnceOnlyCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivOnceOnlyCheck == null) {
        break missingId;
      }

      // Example: if ll_duration is absent, id is R.id.ll_duration when the block exits, and
      // ll_multiple_times and ll_once_only are not searched.
      id = R.id.ll_duration;
      LinearLayout llDuration = ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.ll_multiple_times;
      LinearLayout llMultipleTimes = ViewBindings.findChildViewById(rootView, id);
      if (llMultipleTimes == null) {
        break missingId;
      }

      id = R.id.ll_once_only;
      LinearLayout llOnceOnly = ViewBindings.findChildViewById(rootView, id);
      if (llOnceOnly == null) {
        break missingId;
      }

      return new PopupBroadcastCycleModeViewBinding((LinearLayout) rootView, btSave, ivDurationCheck, ivMultipleTimesCheck, ivOnceOnlyCheck, llDuration, llMultipleTimes, llOnceOnly);
    }
    // Resolved only on failure, so a successful bind never touches resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
