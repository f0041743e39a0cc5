/*
 * Binds a list screen whose RelativeLayout root also holds a title bar, a retry view, an
 * empty-state view and a spacer text. Three of these are included layouts, each wrapped in its own
 * binding class. bind resolves them in order and throws on the first one absent. inflate builds
 * the tree and then relies on bind.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.NoDeviceViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class DcDeviceActivityManualAlarmConfigVBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding of the included retry layout, so its inner views are reached through this
   * field.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Nested binding of the included empty-state layout; the field holds the binding, not the
   * included root view.
   */
  @NonNull
  public final NoDeviceViewBinding rlNoMessageView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvSpace;

  private DcDeviceActivityManualAlarmConfigVBinding(@NonNull RelativeLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull NoDeviceViewBinding rlNoMessageView, @NonNull RecyclerView rvList,
      @NonNull TextView tvSpace) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.publicoTitlebar = publicoTitlebar;
    this.rlNoMessageView = rlNoMessageView;
    this.rvList = rvList;
    this.tvSpace = tvSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcDeviceActivityManualAlarmConfigVBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcDeviceActivityManualAlarmConfigVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. Attaching is done separately below, so the inflater
    // does not attach.
    View root = inflater.inflate(R.layout.dc_device_activity_manual_alarm_config_v, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcDeviceActivityManualAlarmConfigVBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it on the first missing view, which is the
    // one reported.
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // Binding the include right after finding it means a gap inside the retry layout throws from
      // its bind before later views here are checked.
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
      NoDeviceViewBinding binding_rlNoMessageView = NoDeviceViewBinding.bind(rlNoMessageView);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_space;
      TextView tvSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSpace == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; another type throws
      // ClassCastException.
      return new DcDeviceActivityManualAlarmConfigVBinding((RelativeLayout) rootView,
          binding_clNetworkUnavailable, binding_publicoTitlebar, binding_rlNoMessageView, rvList,
          tvSpace);
    }
    // The message names the missing view by resource name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
