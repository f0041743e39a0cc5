/*
 * Wraps the alarm search filter layout in typed fields: the search button, the start and end time
 * rows with their texts, the channel and channel type rows with their names, and the included
 * title bar. inflate builds the tree and passes it to bind. bind checks all ten children in a
 * fixed order and builds the holder only when every one is found. The first missing id stops the
 * checks and is named in the exception.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.alarm.R;

public final class AlarmActivitySelectAlarmFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button alarmBtSearch;

  @NonNull
  public final RelativeLayout alarmRlEndTime;

  @NonNull
  public final RelativeLayout alarmRlStartTime;

  @NonNull
  public final TextView alarmTvBeginTime;

  @NonNull
  public final TextView alarmTvEndTime;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RelativeLayout rlChannel;

  @NonNull
  public final RelativeLayout rlChannelType;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvTypeName;

  private AlarmActivitySelectAlarmFilterBinding(@NonNull LinearLayout rootView, @NonNull Button alarmBtSearch, @NonNull RelativeLayout alarmRlEndTime, @NonNull RelativeLayout alarmRlStartTime, @NonNull TextView alarmTvBeginTime, @NonNull TextView alarmTvEndTime, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RelativeLayout rlChannel, @NonNull RelativeLayout rlChannelType, @NonNull TextView tvChannelName, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.alarmBtSearch = alarmBtSearch;
    this.alarmRlEndTime = alarmRlEndTime;
    this.alarmRlStartTime = alarmRlStartTime;
    this.alarmTvBeginTime = alarmTvBeginTime;
    this.alarmTvEndTime = alarmTvEndTime;
    this.publicoTitlebar = publicoTitlebar;
    this.rlChannel = rlChannel;
    this.rlChannelType = rlChannelType;
    this.tvChannelName = tvChannelName;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmActivitySelectAlarmFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmActivitySelectAlarmFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. With attachToParent true, the parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.alarm_activity_select_alarm_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmActivitySelectAlarmFilterBinding bind(@NonNull View rootView) {
    int id;
    // Inside this labelled block every failed lookup breaks straight to the throw, skipping the
    // remaining lookups and the constructor.
    missingId: {
      id = R.id.alarm_bt_search;
      Button alarmBtSearch = ViewBindings.findChildViewById(rootView, id);
      if (alarmBtSearch == null) {
        break missingId;
      }

      id = R.id.alarm_rl_end_time;
      RelativeLayout alarmRlEndTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmRlEndTime == null) {
        break missingId;
      }

      id = R.id.alarm_rl_start_time;
      RelativeLayout alarmRlStartTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmRlStartTime == null) {
        break missingId;
      }

      id = R.id.alarm_tv_begin_time;
      TextView alarmTvBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmTvBeginTime == null) {
        break missingId;
      }

      id = R.id.alarm_tv_end_time;
      TextView alarmTvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmTvEndTime == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The included title bar is bound through its own binding class. A failure inside that bind
      // surfaces from this call, not from the throw below.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The lookups continue after the nested bind. A missing channel row therefore only fails
      // once the title bar has already been wrapped.
      id = R.id.rl_channel;
      RelativeLayout rlChannel = ViewBindings.findChildViewById(rootView, id);
      if (rlChannel == null) {
        break missingId;
      }

      id = R.id.rl_channel_type;
      RelativeLayout rlChannelType = ViewBindings.findChildViewById(rootView, id);
      if (rlChannelType == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The arguments must match the constructor order: the end time row comes before the start
      // time row, and the title binding sits between the time texts and the channel rows.
      return new AlarmActivitySelectAlarmFilterBinding((LinearLayout) rootView, alarmBtSearch, alarmRlEndTime, alarmRlStartTime, alarmTvBeginTime, alarmTvEndTime, binding_publicoTitlebar, rlChannel, rlChannelType, tvChannelName, tvTypeName);
    }
    // Reached only by a break, so id is the id of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

