/*
 * Binds the date setting config item layout, a ConstraintLayout root with a RelativeLayout and
 * four required text views. Inflation always happens detached and is routed through bind. bind
 * resolves the five children by id one after another before calling the private constructor, so
 * every public field of a returned binding is set. If any child is absent, bind throws a
 * NullPointerException naming the first absent id instead of returning.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class ItemDateSettingConfigViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlTimeSelect;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public static ItemDateSettingConfigViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. The view is added by hand
   * afterwards when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemDateSettingConfigViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_date_setting_config_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemDateSettingConfigViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlTimeSelect, @NonNull TextView tvDivider, @NonNull TextView tvTime,
      @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeStart) {
    this.rootView = rootView;
    this.rlTimeSelect = rlTimeSelect;
    this.tvDivider = tvDivider;
    this.tvTime = tvTime;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
  }

  @NonNull
  public static ItemDateSettingConfigViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error below.
    int id;
    // Lookups run rl_time_select, tv_divider, tv_time, tv_time_end, tv_time_start. If both
    // tv_time_end and tv_time_start are absent, the error names tv_time_end.
    missingId: {
      id = R.id.rl_time_select;
      RelativeLayout rlTimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeSelect == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_end;
      TextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_time_start;
      TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than earlier.
      return new ItemDateSettingConfigViewBinding((ConstraintLayout) rootView, rlTimeSelect,
          tvDivider, tvTime, tvTimeEnd, tvTimeStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
