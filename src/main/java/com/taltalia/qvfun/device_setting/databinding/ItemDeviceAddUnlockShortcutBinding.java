/*
 * Binds the shortcut unlock item used when adding a device: a LinearLayout root that doubles as
 * the channel container, a channel-lock LinearLayout and a channel TextView. inflate loads
 * R.layout.item_device_add_unlock_shortcut and passes the root to bind. bind searches two child
 * ids and throws a NullPointerException naming the first one missing.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.qvfun.device_setting.R;

public final class ItemDeviceAddUnlockShortcutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view as rootView; it is set by casting the root in bind.
   */
  @NonNull
  public final LinearLayout llChannel;

  @NonNull
  public final LinearLayout llChannelLock;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public static ItemDeviceAddUnlockShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceAddUnlockShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToParent true requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.item_device_add_unlock_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemDeviceAddUnlockShortcutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChannel, @NonNull LinearLayout llChannelLock,
      @NonNull TextView tvChannel) {
    this.rootView = rootView;
    this.llChannel = llChannel;
    this.llChannelLock = llChannelLock;
    this.tvChannel = tvChannel;
  }

  @NonNull
  public static ItemDeviceAddUnlockShortcutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root without a lookup and before id is set, so this step cannot lead to the
      // missing-view branch.
      LinearLayout llChannel = (LinearLayout) rootView;

      id = R.id.ll_channel_lock;
      LinearLayout llChannelLock = ViewBindings.findChildViewById(rootView, id);
      if (llChannelLock == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      // rootView and llChannel both receive the same root view.
      return new ItemDeviceAddUnlockShortcutBinding((LinearLayout) rootView, llChannel,
          llChannelLock, tvChannel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
