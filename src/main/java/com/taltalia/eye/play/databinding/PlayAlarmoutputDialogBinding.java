/*
 * Binds the play_alarmoutput_dialog layout to a typed holder that exposes a cancel ImageView, a
 * RecyclerView, a title RelativeLayout and a title TextView under a LinearLayout root. Callers
 * either go through inflate, which calls bind, or call bind on an existing view. bind succeeds
 * only when all four children are found, so no field is ever null.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayAlarmoutputDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  /**
   * Must be a RecyclerView or a subclass, or the typed lookup in bind throws ClassCastException;
   * this class attaches no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView listviewAlarmoutput;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvAlarmoutputDialogTitle;

  private PlayAlarmoutputDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancel,
      @NonNull RecyclerView listviewAlarmoutput, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvAlarmoutputDialogTitle) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.listviewAlarmoutput = listviewAlarmoutput;
    this.rlTitle = rlTitle;
    this.tvAlarmoutputDialogTitle = tvAlarmoutputDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayAlarmoutputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayAlarmoutputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the sibling bindings, the parent supplies layout params only and addView attaches the
    // root on request, so the binding always wraps the LinearLayout itself.
    View root = inflater.inflate(R.layout.play_alarmoutput_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayAlarmoutputDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.listview_alarmoutput;
      RecyclerView listviewAlarmoutput = ViewBindings.findChildViewById(rootView, id);
      if (listviewAlarmoutput == null) {
        break missingId;
      }

      // Lookups search the whole subtree below the root, so these views may sit at any depth, for
      // example the TextView inside the RelativeLayout; only their IDs and types matter.
      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_alarmoutput_dialog_title;
      TextView tvAlarmoutputDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmoutputDialogTitle == null) {
        break missingId;
      }

      return new PlayAlarmoutputDialogBinding((LinearLayout) rootView, ivCancel, listviewAlarmoutput,
          rlTitle, tvAlarmoutputDialogTitle);
    }
    // Reports the first ID that failed, checked in the order iv_cancel, listview_alarmoutput,
    // rl_title, tv_alarmoutput_dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
