/*
 * Binds the play_alarm_out_popwindows layout, a LinearLayout root holding three Buttons, to a
 * typed holder. inflate builds the view tree and passes it to bind, which refuses to build the
 * holder unless all three buttons are present.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayAlarmOutPopwindowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAlarmOutStop;

  @NonNull
  public final Button btnKeySchedule;

  @NonNull
  public final Button btnTaltaliaKeyManual;

  private PlayAlarmOutPopwindowsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAlarmOutStop, @NonNull Button btnKeySchedule,
      @NonNull Button btnTaltaliaKeyManual) {
    this.rootView = rootView;
    this.btnAlarmOutStop = btnAlarmOutStop;
    this.btnKeySchedule = btnKeySchedule;
    this.btnTaltaliaKeyManual = btnTaltaliaKeyManual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayAlarmOutPopwindowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayAlarmOutPopwindowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the addView below, so the
    // returned root is always this layout's LinearLayout and not the parent.
    View root = inflater.inflate(R.layout.play_alarm_out_popwindows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayAlarmOutPopwindowsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The order of these lookups decides which ID is named when several are missing: if
      // btn_key_schedule and btn_taltalia_key_manual are both absent, only btn_key_schedule is
      // reported.
      id = R.id.btn_alarm_out_stop;
      Button btnAlarmOutStop = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarmOutStop == null) {
        break missingId;
      }

      id = R.id.btn_key_schedule;
      Button btnKeySchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnKeySchedule == null) {
        break missingId;
      }

      id = R.id.btn_taltalia_key_manual;
      Button btnTaltaliaKeyManual = ViewBindings.findChildViewById(rootView, id);
      if (btnTaltaliaKeyManual == null) {
        break missingId;
      }

      // The cast requires the inflated top view to be a LinearLayout; the three buttons are passed
      // in constructor order.
      return new PlayAlarmOutPopwindowsBinding((LinearLayout) rootView, btnAlarmOutStop,
          btnKeySchedule, btnTaltaliaKeyManual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
