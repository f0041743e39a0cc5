/*
 * Wraps the alarm setting detail layout in typed fields: the "select all" checkbox, the alarm
 * event list, the push checkbox and the included title bar. Both inflate methods build the view
 * tree and pass it to bind. bind looks up each required child by id and returns a holder only when
 * all four are found; otherwise it throws, naming the id that failed.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.alarm.R;

public final class AlarmActivityAlarmSettingDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox alarmCbTypeAll;

  @NonNull
  public final ListView alarmLvAlarmEvent;

  @NonNull
  public final CheckBox cbPush;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private AlarmActivityAlarmSettingDetailBinding(@NonNull LinearLayout rootView, @NonNull CheckBox alarmCbTypeAll, @NonNull ListView alarmLvAlarmEvent, @NonNull CheckBox cbPush, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.alarmCbTypeAll = alarmCbTypeAll;
    this.alarmLvAlarmEvent = alarmLvAlarmEvent;
    this.cbPush = cbPush;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmActivityAlarmSettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmActivityAlarmSettingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToParent false, so the parent only supplies layout
    // params. Attaching is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.alarm_activity_alarm_setting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmActivityAlarmSettingDetailBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so after a break it names the child that was not
    // found.
    int id;
    missingId: {
      id = R.id.alarm_cb_type_all;
      CheckBox alarmCbTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (alarmCbTypeAll == null) {
        break missingId;
      }

      id = R.id.alarm_lv_alarm_event;
      ListView alarmLvAlarmEvent = ViewBindings.findChildViewById(rootView, id);
      if (alarmLvAlarmEvent == null) {
        break missingId;
      }

      id = R.id.cb_push;
      CheckBox cbPush = ViewBindings.findChildViewById(rootView, id);
      if (cbPush == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar is an included layout, so its root is wrapped by its own binding class and
      // exposed as a nested binding rather than a plain view.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The cast requires the root to be a LinearLayout; calling bind on any other root type
      // throws ClassCastException.
      return new AlarmActivityAlarmSettingDetailBinding((LinearLayout) rootView, alarmCbTypeAll, alarmLvAlarmEvent, cbPush, binding_publicoTitlebar);
    }
    // getResourceName turns the numeric id into its readable "package:type/name" form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

