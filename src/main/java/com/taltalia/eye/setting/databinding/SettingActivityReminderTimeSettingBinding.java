/*
 * Wraps the setting_activity_reminder_time_setting layout, exposing a button, a RecyclerView, a
 * TextView and two included layouts held as nested bindings. Both inflate methods finish in bind,
 * which can also bind a root inflated by other code. bind checks the five children in a fixed
 * order, wrapping the included retry view and title bar as each is found, and throws on the first
 * one missing. Any instance it returns has every field set.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.eye.setting.R;

public final class SettingActivityReminderTimeSettingBinding implements ViewBinding {
  /**
   * Private root view, reachable only through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  /**
   * Holds the DeviceRetryViewBinding built from the included layout under cl_network_unavailable.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  /**
   * Nested title bar binding, created in bind rather than kept as a raw view.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Typed as RecyclerView, so the view under rv_view must be a RecyclerView or subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvTipEnd;

  private SettingActivityReminderTimeSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btNext, @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvView, @NonNull TextView tvTipEnd) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.publicoTitlebar = publicoTitlebar;
    this.rvView = rvView;
    this.tvTipEnd = tvTipEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityReminderTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityReminderTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, while the manual addView below decides
    // attaching.
    View root = inflater.inflate(R.layout.setting_activity_reminder_time_setting, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityReminderTimeSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id first, so a break leaves the id of the first absent child; for
    // example, with bt_next found but cl_network_unavailable absent, the message names
    // cl_network_unavailable and no later lookup runs.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The retry view is wrapped as soon as it is found, before the title bar lookup.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar is wrapped here, ahead of the rv_view and tv_tip_end lookups.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_tip_end;
      TextView tvTipEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTipEnd == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown.
      return new SettingActivityReminderTimeSettingBinding((LinearLayout) rootView, btNext, binding_clNetworkUnavailable, binding_publicoTitlebar, rvView, tvTipEnd);
    }
    // Reached only through a break, with the id of the failing lookup still stored for
    // getResourceName to name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
