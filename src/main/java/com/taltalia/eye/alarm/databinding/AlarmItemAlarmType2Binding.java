/*
 * Wraps the second alarm type row, whose FrameLayout root holds a ConstraintLayout background, a
 * check ImageView and a type TextView, each exposed as a public final field. inflate creates the
 * view, using the parent only for layout params. bind then resolves the three children in a fixed
 * order and passes them to the private constructor. A missing child stops binding with an
 * exception, so a half-filled binding is never produced.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;

public final class AlarmItemAlarmType2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvType;

  @NonNull
  public static AlarmItemAlarmType2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets default layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmItemAlarmType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alarm_item_alarm_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private AlarmItemAlarmType2Binding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clBackground, @NonNull ImageView ivCheck, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.ivCheck = ivCheck;
    this.tvType = tvType;
  }

  @NonNull
  public static AlarmItemAlarmType2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id set.
    int id;
    // Lookup order matters for errors: if both iv_check and tv_type are absent, id still holds
    // R.id.iv_check when the block exits, so only that name is reported.
    missingId: {
      id = R.id.cl_background;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; a view of another type here fails
      // with ClassCastException.
      return new AlarmItemAlarmType2Binding((FrameLayout) rootView, clBackground, ivCheck, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
