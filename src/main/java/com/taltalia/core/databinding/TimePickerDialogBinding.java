/*
 * Binds the time_picker_dialog layout, which pairs a start and an end TimePicker from the
 * project's timepicker package with their labels, cancel and confirm TextViews, a LinearLayout and
 * a plain View under a ConstraintLayout root. Callers inflate it, optionally into a parent, or
 * hand an existing view to bind. bind looks up the eight ids in order and either builds the
 * binding or throws a NullPointerException naming the first id not found.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.timepicker.TimePicker;

public final class TimePickerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTime;

  /**
   * tpEnd and tpStart share one class; which is start and which is end rests only on the tp_end
   * and tp_start ids.
   */
  @NonNull
  public final TimePicker tpEnd;

  @NonNull
  public final TimePicker tpStart;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final View vCutLine;

  /**
   * Private so only bind, after every lookup succeeds, can build an instance.
   */
  private TimePickerDialogBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llTime,
      @NonNull TimePicker tpEnd, @NonNull TimePicker tpStart, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvEnd, @NonNull TextView tvStart,
      @NonNull View vCutLine) {
    this.rootView = rootView;
    this.llTime = llTime;
    this.tpEnd = tpEnd;
    this.tpStart = tpStart;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
    this.vCutLine = vCutLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned detached; the parent, if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.time_picker_dialog, parent, false);
    // Attachment happens by hand, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerDialogBinding bind(@NonNull View rootView) {
    // Breaks out with id holding the first required child view that is missing.
    int id;
    missingId: {
      // ll_time is checked first: if ll_time and tv_confirm are both missing, the exception names
      // ll_time.
      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tp_end;
      // This is the project's com.taltalia.eye.publico.widget.timepicker.TimePicker. A platform
      // TimePicker with this id would throw ClassCastException on assignment.
      TimePicker tpEnd = ViewBindings.findChildViewById(rootView, id);
      if (tpEnd == null) {
        break missingId;
      }

      id = R.id.tp_start;
      TimePicker tpStart = ViewBindings.findChildViewById(rootView, id);
      if (tpStart == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.v_cut_line;
      View vCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vCutLine == null) {
        break missingId;
      }

      // Argument order matters: tpEnd comes before tpStart, as the constructor expects, and since
      // both are TimePicker a swap would still compile and silently exchange the pickers.
      return new TimePickerDialogBinding((ConstraintLayout) rootView, llTime, tpEnd, tpStart,
          tvCancel, tvConfirm, tvEnd, tvStart, vCutLine);
    }
    // id holds the failed lookup, and its resource name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
