/*
 * Binds the item_nvr_select_channel row, which combines an included retry view, a channel list and
 * a device label. bind looks up children in a fixed order, and for the include it wraps the found
 * view in its own DeviceRetryViewBinding before moving on. A failure at any lookup ends at the
 * shared error path, which throws naming that ID.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class ItemNvrSelectChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included retry layout rather than a plain view.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final RecyclerView deviceElvChannelList;

  /**
   * Same object as the root returned by getRoot, since bind takes it from rootView without a
   * lookup.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvItemDevice;

  private ItemNvrSelectChannelBinding(@NonNull LinearLayout rootView, @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull RecyclerView deviceElvChannelList, @NonNull LinearLayout llMain, @NonNull TextView tvItemDevice) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.deviceElvChannelList = deviceElvChannelList;
    this.llMain = llMain;
    this.tvItemDevice = tvItemDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNvrSelectChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNvrSelectChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards if asked, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_nvr_select_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNvrSelectChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // Built before deviceElvChannelList is checked, so the nested bind runs even if a later
      // lookup fails.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.device_elv_channel_list;
      RecyclerView deviceElvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (deviceElvChannelList == null) {
        break missingId;
      }

      // No ID search here: the row's root is itself the main layout, so this step can never fail
      // the missing-ID check.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.tv_item_device;
      TextView tvItemDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDevice == null) {
        break missingId;
      }

      return new ItemNvrSelectChannelBinding((LinearLayout) rootView, binding_clNetworkUnavailable, deviceElvChannelList, llMain, tvItemDevice);
    }
    // Example: if only tv_item_device is missing, id equals R.id.tv_item_device and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
