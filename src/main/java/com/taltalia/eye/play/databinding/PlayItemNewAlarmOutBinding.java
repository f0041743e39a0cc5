/*
 * Maps the play_item_new_alarm_out layout onto four final fields under a LinearLayout root: a
 * state image, a divider typed only as View, and two TextViews. Callers inflate through either
 * inflate method, which delegates to bind. bind resolves each id in order and throws a
 * NullPointerException naming the first missing view before the constructor runs.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayItemNewAlarmOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAlarmState;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvAlarmDelay;

  @NonNull
  public final TextView tvAlarmName;

  private PlayItemNewAlarmOutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAlarmState, @NonNull View line, @NonNull TextView tvAlarmDelay,
      @NonNull TextView tvAlarmName) {
    this.rootView = rootView;
    this.ivAlarmState = ivAlarmState;
    this.line = line;
    this.tvAlarmDelay = tvAlarmDelay;
    this.tvAlarmName = tvAlarmName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayItemNewAlarmOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayItemNewAlarmOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; attaching is done by
    // hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.play_item_new_alarm_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayItemNewAlarmOutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id assignment comes before its lookup so that a break reports the right view; all four
    // lookups must succeed before the return is reached.
    missingId: {
      id = R.id.iv_alarm_state;
      ImageView ivAlarmState = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmState == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_alarm_delay;
      TextView tvAlarmDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmDelay == null) {
        break missingId;
      }

      id = R.id.tv_alarm_name;
      TextView tvAlarmName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmName == null) {
        break missingId;
      }

      return new PlayItemNewAlarmOutBinding((LinearLayout) rootView, ivAlarmState, line,
          tvAlarmDelay, tvAlarmName);
    }
    // Example: if iv_alarm_state and line are found but tv_alarm_delay is not, id holds
    // R.id.tv_alarm_delay and the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
