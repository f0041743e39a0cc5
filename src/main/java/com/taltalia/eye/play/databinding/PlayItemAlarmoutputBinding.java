/*
 * Binds the play_item_alarmoutput layout to final fields: a LinearLayout root holding a
 * MarqueeButton, a LinearLayout and four TextViews. Either inflate method creates the views and
 * hands the root to bind. bind finds each child by id in turn and fails with a
 * NullPointerException naming the first one absent; only after all six are found does the private
 * constructor store the references.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.widget.MarqueeButton;

public final class PlayItemAlarmoutputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MarqueeButton btnAlarmOutSettings;

  @NonNull
  public final LinearLayout llContral;

  @NonNull
  public final TextView tvAlarmDeviceName;

  @NonNull
  public final TextView tvManual;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvStop;

  /**
   * Reachable only from bind, so every argument has already passed its null check.
   */
  private PlayItemAlarmoutputBinding(@NonNull LinearLayout rootView,
      @NonNull MarqueeButton btnAlarmOutSettings, @NonNull LinearLayout llContral,
      @NonNull TextView tvAlarmDeviceName, @NonNull TextView tvManual, @NonNull TextView tvSchedule,
      @NonNull TextView tvStop) {
    this.rootView = rootView;
    this.btnAlarmOutSettings = btnAlarmOutSettings;
    this.llContral = llContral;
    this.tvAlarmDeviceName = tvAlarmDeviceName;
    this.tvManual = tvManual;
    this.tvSchedule = tvSchedule;
    this.tvStop = tvStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayItemAlarmoutputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayItemAlarmoutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent shape the root's layout params without attaching it. Attaching
    // happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.play_item_alarmoutput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayItemAlarmoutputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup so that a break leaves it pointing at the missing view;
    // all six lookups must succeed to reach the return.
    missingId: {
      id = R.id.btn_alarm_out_settings;
      MarqueeButton btnAlarmOutSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarmOutSettings == null) {
        break missingId;
      }

      id = R.id.ll_contral;
      LinearLayout llContral = ViewBindings.findChildViewById(rootView, id);
      if (llContral == null) {
        break missingId;
      }

      id = R.id.tv_alarm_device_name;
      TextView tvAlarmDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_manual;
      TextView tvManual = ViewBindings.findChildViewById(rootView, id);
      if (tvManual == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new PlayItemAlarmoutputBinding((LinearLayout) rootView, btnAlarmOutSettings,
          llContral, tvAlarmDeviceName, tvManual, tvSchedule, tvStop);
    }
    // Example: with tv_manual absent, the lookups for btn_alarm_out_settings, ll_contral and
    // tv_alarm_device_name pass, id stays R.id.tv_manual, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
