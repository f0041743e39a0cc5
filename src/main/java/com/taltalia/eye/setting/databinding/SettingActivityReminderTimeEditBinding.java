/*
 * Wraps the setting_activity_reminder_time_edit layout, giving typed access to eight children: a
 * button, a FlowTextLayout, an image, a RecyclerView, two TextViews and two included layouts kept
 * as nested bindings. Both inflate methods end in bind, and bind also accepts a root inflated
 * elsewhere. bind looks the children up one at a time in a fixed order, wraps each included layout
 * as soon as it is found, and throws naming the first absent child. A returned instance therefore
 * always has all eight fields set.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.taltalia.eye.setting.widget.FlowTextLayout;
import android.widget.ImageView;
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

public final class SettingActivityReminderTimeEditBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  /**
   * Nested DeviceRetryViewBinding for the included layout under cl_network_unavailable, built in
   * bind.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  /**
   * Typed as FlowTextLayout, so the view under fl_layout must be that widget or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FlowTextLayout flLayout;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Nested binding for the included title bar, created in bind from the view under
   * publico_titlebar.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Declared as RecyclerView, so the view under rv_repeat_view must be a RecyclerView or subclass.
   */
  @NonNull
  public final RecyclerView rvRepeatView;

  @NonNull
  public final TextView tvEndTimeEdit;

  @NonNull
  public final TextView tvStartTimeEdit;

  private SettingActivityReminderTimeEditBinding(@NonNull LinearLayout rootView, @NonNull Button btNext, @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull FlowTextLayout flLayout, @NonNull ImageView ivDelete, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvRepeatView, @NonNull TextView tvEndTimeEdit, @NonNull TextView tvStartTimeEdit) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.flLayout = flLayout;
    this.ivDelete = ivDelete;
    this.publicoTitlebar = publicoTitlebar;
    this.rvRepeatView = rvRepeatView;
    this.tvEndTimeEdit = tvEndTimeEdit;
    this.tvStartTimeEdit = tvStartTimeEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityReminderTimeEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls through with a null parent and false, leaving the root detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityReminderTimeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused in the inflater; parent is used only for layout params, and the
    // explicit addView below attaches when requested.
    View root = inflater.inflate(R.layout.setting_activity_reminder_time_edit, parent, false);
    // A caller passing true for attachToParent must pass a non-null parent, since addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityReminderTimeEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The search order is bt_next, cl_network_unavailable, fl_layout, iv_delete, publico_titlebar,
    // rv_repeat_view, tv_end_time_edit, tv_start_time_edit; if iv_delete and tv_start_time_edit
    // are both absent, the message names iv_delete, the earlier one.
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
      // Wrapped immediately, so the retry view binding exists before the remaining six lookups
      // run.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.fl_layout;
      FlowTextLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar is also wrapped on the spot, before the RecyclerView and the two TextViews
      // are searched for.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_repeat_view;
      RecyclerView rvRepeatView = ViewBindings.findChildViewById(rootView, id);
      if (rvRepeatView == null) {
        break missingId;
      }

      id = R.id.tv_end_time_edit;
      TextView tvEndTimeEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeEdit == null) {
        break missingId;
      }

      id = R.id.tv_start_time_edit;
      TextView tvStartTimeEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeEdit == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other type fails this cast with
      // ClassCastException.
      return new SettingActivityReminderTimeEditBinding((LinearLayout) rootView, btNext, binding_clNetworkUnavailable, flLayout, ivDelete, binding_publicoTitlebar, rvRepeatView, tvEndTimeEdit, tvStartTimeEdit);
    }
    // Reached only through a break; the stored id of the failing lookup becomes a resource name
    // such as one ending in id/tv_end_time_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
