/*
 * Binds the dialog_time_24hour layout so that its start and end hour and minute pickers, its
 * action text views and its two containers become typed final fields under a RelativeLayout root.
 * Inflate passes the inflated view to bind. Bind resolves each child by ID in a fixed order and
 * then either returns a filled binding through the private constructor or throws a
 * NullPointerException naming the first ID not found. The root is exposed only through getRoot.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.timepicker.CustomNumberPicker;

public final class DialogTime24hourBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomNumberPicker endHour;

  @NonNull
  public final CustomNumberPicker endMinute;

  @NonNull
  public final LinearLayout llBtn;

  /**
   * rlTp is typed LinearLayout here, while DialogVideoProgramBinding declares its rlTp as a
   * RelativeLayout, so the two fields share a name but not a type.
   */
  @NonNull
  public final LinearLayout rlTp;

  @NonNull
  public final CustomNumberPicker startHour;

  @NonNull
  public final CustomNumberPicker startMinute;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvStartTime;

  private DialogTime24hourBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomNumberPicker endHour, @NonNull CustomNumberPicker endMinute,
      @NonNull LinearLayout llBtn, @NonNull LinearLayout rlTp,
      @NonNull CustomNumberPicker startHour, @NonNull CustomNumberPicker startMinute,
      @NonNull TextView tvClear, @NonNull TextView tvConfirm, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.endHour = endHour;
    this.endMinute = endMinute;
    this.llBtn = llBtn;
    this.rlTp = rlTp;
    this.startHour = startHour;
    this.startMinute = startMinute;
    this.tvClear = tvClear;
    this.tvConfirm = tvConfirm;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTime24hourBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTime24hourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching, so attaching happens only through the
    // explicit addView. Parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_time_24hour, parent, false);
    // When true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTime24hourBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that lookup's ID. Example: if start_hour
    // is missing while end_hour, end_minute, ll_btn and rl_tp are present, the first four checks
    // pass, the fifth breaks, and the message names start_hour.
    missingId: {
      id = R.id.end_hour;
      CustomNumberPicker endHour = ViewBindings.findChildViewById(rootView, id);
      if (endHour == null) {
        break missingId;
      }

      id = R.id.end_minute;
      CustomNumberPicker endMinute = ViewBindings.findChildViewById(rootView, id);
      if (endMinute == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.rl_tp;
      // The lookup result is cast to LinearLayout at this assignment, so an rl_tp view of another
      // class throws a ClassCastException rather than the missing-ID error.
      LinearLayout rlTp = ViewBindings.findChildViewById(rootView, id);
      if (rlTp == null) {
        break missingId;
      }

      id = R.id.start_hour;
      CustomNumberPicker startHour = ViewBindings.findChildViewById(rootView, id);
      if (startHour == null) {
        break missingId;
      }

      id = R.id.start_minute;
      CustomNumberPicker startMinute = ViewBindings.findChildViewById(rootView, id);
      if (startMinute == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all nine lookups succeed, so a wrong root type
      // surfaces only when no ID is missing.
      return new DialogTime24hourBinding((RelativeLayout) rootView, endHour, endMinute, llBtn,
          rlTp, startHour, startMinute, tvClear, tvConfirm, tvStartTime);
    }
    // Reached only by a break. The numeric ID in id is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
