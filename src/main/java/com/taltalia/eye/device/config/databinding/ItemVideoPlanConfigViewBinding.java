/*
 * Binds the item_video_plan_config_view row: three check boxes, a time-select container and three
 * time labels. bind checks seven IDs in a fixed order, cb_alarm first and tv_time_start last, and
 * builds the binding only if all are present. The first absent ID stops the search and becomes the
 * subject of the thrown NullPointerException, so later IDs are never checked.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class ItemVideoPlanConfigViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAlarm;

  @NonNull
  public final CheckBox cbOrdinary;

  @NonNull
  public final CheckBox cbTest;

  @NonNull
  public final RelativeLayout rlTimeSelect;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  /**
   * Private, so the only way to obtain an instance is through bind's full check.
   */
  private ItemVideoPlanConfigViewBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAlarm, @NonNull CheckBox cbOrdinary, @NonNull CheckBox cbTest, @NonNull RelativeLayout rlTimeSelect, @NonNull TextView tvTime, @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeStart) {
    this.rootView = rootView;
    this.cbAlarm = cbAlarm;
    this.cbOrdinary = cbOrdinary;
    this.cbTest = cbTest;
    this.rlTimeSelect = rlTimeSelect;
    this.tvTime = tvTime;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoPlanConfigViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoPlanConfigViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third inflate argument is always false, so inflate returns the layout's own root rather
    // than the parent. Attaching, when requested, is done by parent.addView, and bind still
    // receives that root.
    View root = inflater.inflate(R.layout.item_video_plan_config_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoPlanConfigViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the failing ID.
    missingId: {
      id = R.id.cb_alarm;
      CheckBox cbAlarm = ViewBindings.findChildViewById(rootView, id);
      if (cbAlarm == null) {
        break missingId;
      }

      id = R.id.cb_ordinary;
      CheckBox cbOrdinary = ViewBindings.findChildViewById(rootView, id);
      if (cbOrdinary == null) {
        break missingId;
      }

      id = R.id.cb_test;
      CheckBox cbTest = ViewBindings.findChildViewById(rootView, id);
      if (cbTest == null) {
        break missingId;
      }

      id = R.id.rl_time_select;
      RelativeLayout rlTimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeSelect == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Example: if cb_alarm through tv_time resolve but tv_time_end does not, the block exits
      // here and tv_time_start is never searched.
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

      return new ItemVideoPlanConfigViewBinding((LinearLayout) rootView, cbAlarm, cbOrdinary, cbTest, rlTimeSelect, tvTime, tvTimeEnd, tvTimeStart);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
