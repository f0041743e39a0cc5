/*
 * Binds the dialog_video_program layout under a RelativeLayout root, giving typed access to its
 * two TimePicker views, its clear, confirm and start-time text views and the llBtn and rlTp
 * containers. Inflate produces the root view and hands it to bind. Bind resolves the seven
 * children by ID in order and then either builds the binding or throws an exception naming the
 * first missing ID.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class DialogVideoProgramBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBtn;

  /**
   * This rlTp is a RelativeLayout, while the field of the same name in DialogTime24hourBinding is
   * a LinearLayout.
   */
  @NonNull
  public final RelativeLayout rlTp;

  @NonNull
  public final TimePicker tpEnd;

  @NonNull
  public final TimePicker tpStart;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvStartTime;

  private DialogVideoProgramBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBtn,
      @NonNull RelativeLayout rlTp, @NonNull TimePicker tpEnd, @NonNull TimePicker tpStart,
      @NonNull TextView tvClear, @NonNull TextView tvConfirm, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.llBtn = llBtn;
    this.rlTp = rlTp;
    this.tpEnd = tpEnd;
    this.tpStart = tpStart;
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
  public static DialogVideoProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null, so the root is left detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. When attaching is asked for, the addView
    // below does it.
    View root = inflater.inflate(R.layout.dialog_video_program, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoProgramBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so a break reports the first gap in lookup order. Example: with
    // tp_end missing, ll_btn and rl_tp pass, the third check breaks, and the message names tp_end.
    missingId: {
      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.rl_tp;
      // The cast to RelativeLayout happens at this assignment, so an rl_tp view of a different
      // class throws a ClassCastException instead of the missing-ID error.
      RelativeLayout rlTp = ViewBindings.findChildViewById(rootView, id);
      if (rlTp == null) {
        break missingId;
      }

      id = R.id.tp_end;
      TimePicker tpEnd = ViewBindings.findChildViewById(rootView, id);
      if (tpEnd == null) {
        break missingId;
      }

      id = R.id.tp_start;
      TimePicker tpStart = ViewBindings.findChildViewById(rootView, id);
      if (tpStart == null) {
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

      return new DialogVideoProgramBinding((RelativeLayout) rootView, llBtn, rlTp, tpEnd, tpStart,
          tvClear, tvConfirm, tvStartTime);
    }
    // Reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
