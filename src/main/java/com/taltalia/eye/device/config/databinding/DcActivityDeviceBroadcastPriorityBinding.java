/*
 * Turns the dc_activity_device_broadcast_priority layout into final typed references: a
 * SwipeRecyclerView, a TextView, and the bindings of three included layouts. inflate creates the
 * tree and hands the root to bind. bind checks each child in a fixed order, wraps included views
 * in their own binding classes, and throws on the first missing one.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.NoDeviceViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class DcActivityDeviceBroadcastPriorityBinding implements ViewBinding {
  /**
   * This is typed as ConstraintLayout because bind casts the root to that class. getRoot returns
   * it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Like clNetworkUnavailable and publicoTitlebar, this holds a binding object for an included
   * layout rather than a plain view.
   */
  @NonNull
  public final NoDeviceViewBinding rlNoMessageView;

  @NonNull
  public final SwipeRecyclerView rvList;

  @NonNull
  public final TextView tvTip;

  /**
   * The constructor is private, so every instance passes through bind's lookups first.
   */
  private DcActivityDeviceBroadcastPriorityBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull NoDeviceViewBinding rlNoMessageView, @NonNull SwipeRecyclerView rvList,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.publicoTitlebar = publicoTitlebar;
    this.rlNoMessageView = rlNoMessageView;
    this.rvList = rvList;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceBroadcastPriorityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceBroadcastPriorityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the new root rather than the parent. Any attaching is
    // done by addView below.
    View root = inflater.inflate(R.layout.dc_activity_device_broadcast_priority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceBroadcastPriorityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and reports its resource name.
    int id;
    // A break leaves id set to the lookup that failed. Reaching the code after the block therefore
    // means exactly one view, the first missing, is reported.
    missingId: {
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
      // Each included view is wrapped by its binding class before the next lookup. A later failure
      // simply discards the bindings already built.
      NoDeviceViewBinding binding_rlNoMessageView = NoDeviceViewBinding.bind(rlNoMessageView);

      id = R.id.rv_list;
      SwipeRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // This lookup is checked last. The error names tv_tip only when every earlier view was
      // found.
      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Otherwise ClassCastException is thrown instead
      // of the missing-view error.
      return new DcActivityDeviceBroadcastPriorityBinding((ConstraintLayout) rootView,
          binding_clNetworkUnavailable, binding_publicoTitlebar, binding_rlNoMessageView, rvList,
          tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
