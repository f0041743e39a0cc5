/*
 * Turns the dc_activity_device_broadcast_setting layout into final references: a Button, a
 * SwipeRecyclerView and three included-layout bindings. inflate builds the tree and calls bind,
 * which finds each child in a fixed order starting with the button. bind wraps included views in
 * their own binding classes and throws on the first missing id. Every field of an instance is
 * therefore set.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.NoDeviceViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class DcActivityDeviceBroadcastSettingBinding implements ViewBinding {
  /**
   * This is typed as ConstraintLayout to match the cast in bind. getRoot returns it with that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAdd;

  /**
   * This holds the included view's binding, not the view, as do publicoTitlebar and
   * rlNoMessageView.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final NoDeviceViewBinding rlNoMessageView;

  @NonNull
  public final SwipeRecyclerView rvList;

  /**
   * The constructor stores its arguments unchanged and is reachable only through bind.
   */
  private DcActivityDeviceBroadcastSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btAdd, @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull NoDeviceViewBinding rlNoMessageView, @NonNull SwipeRecyclerView rvList) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.publicoTitlebar = publicoTitlebar;
    this.rlNoMessageView = rlNoMessageView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceBroadcastSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so no container layout parameters and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceBroadcastSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns this layout's own root. The optional attach happens
    // through addView below.
    View root = inflater.inflate(R.layout.dc_activity_device_broadcast_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceBroadcastSettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and reports its resource name.
    int id;
    // On a break, id still holds the failed lookup's id. Success returns inside the block, so the
    // code after it is the failure path only.
    missingId: {
      // The button is looked up first. If bt_add is absent, the message names bt_add even when the
      // other views are missing too.
      id = R.id.bt_add;
      Button btAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rl_no_message_view;
      View rlNoMessageView = ViewBindings.findChildViewById(rootView, id);
      if (rlNoMessageView == null) {
        break missingId;
      }
      // The included view is bound before the last lookup. If rv_list is then missing, this
      // binding is discarded with the rest.
      NoDeviceViewBinding binding_rlNoMessageView = NoDeviceViewBinding.bind(rlNoMessageView);

      id = R.id.rv_list;
      SwipeRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. A root of any other class throws
      // ClassCastException here.
      return new DcActivityDeviceBroadcastSettingBinding((ConstraintLayout) rootView, btAdd,
          binding_clNetworkUnavailable, binding_publicoTitlebar, binding_rlNoMessageView, rvList);
    }
    // The resource name, not the raw int, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
