/*
 * Gives typed access to the views of the setting_activity_turn_on_remind layout: a CheckBox, the
 * included title bar's binding and six TextViews under a ConstraintLayout root. inflate creates
 * the tree and hands it to bind. bind resolves the eight children in a fixed order, storing each
 * id first, and on the first absent one leaves the labeled block and throws NullPointerException
 * naming it. Every field is final and set once in the private constructor, so a holder always
 * refers to a single inflated tree.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.setting.R;

public final class SettingActivityTurnOnRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSwitch;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvLimitNum;

  @NonNull
  public final TextView tvReminderDay;

  @NonNull
  public final TextView tvReminderDayLimit;

  @NonNull
  public final TextView tvReminderInterval;

  @NonNull
  public final TextView tvReminderIntervalNum;

  private SettingActivityTurnOnRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSwitch, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull TextView tvLimit, @NonNull TextView tvLimitNum, @NonNull TextView tvReminderDay,
      @NonNull TextView tvReminderDayLimit, @NonNull TextView tvReminderInterval,
      @NonNull TextView tvReminderIntervalNum) {
    this.rootView = rootView;
    this.cbSwitch = cbSwitch;
    this.publicoTitlebar = publicoTitlebar;
    this.tvLimit = tvLimit;
    this.tvLimitNum = tvLimitNum;
    this.tvReminderDay = tvReminderDay;
    this.tvReminderDayLimit = tvReminderDayLimit;
    this.tvReminderInterval = tvReminderInterval;
    this.tvReminderIntervalNum = tvReminderIntervalNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityTurnOnRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityTurnOnRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the result as the layout's root and lets
    // parent only supply layout params. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.setting_activity_turn_on_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityTurnOnRemindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If cb_switch and tv_limit are both absent, the
      // message names cb_switch because its check runs first.
      id = R.id.cb_switch;
      CheckBox cbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cbSwitch == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The include's root view is handed to its own binding class, and the holder stores that
      // binding, not the raw view.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_limit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_limit_num;
      TextView tvLimitNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitNum == null) {
        break missingId;
      }

      id = R.id.tv_reminder_day;
      TextView tvReminderDay = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderDay == null) {
        break missingId;
      }

      id = R.id.tv_reminder_day_limit;
      TextView tvReminderDayLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderDayLimit == null) {
        break missingId;
      }

      id = R.id.tv_reminder_interval;
      TextView tvReminderInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderInterval == null) {
        break missingId;
      }

      id = R.id.tv_reminder_interval_num;
      TextView tvReminderIntervalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderIntervalNum == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, since six of the values share
      // the TextView type and a swap would still compile.
      return new SettingActivityTurnOnRemindBinding((ConstraintLayout) rootView, cbSwitch,
          binding_publicoTitlebar, tvLimit, tvLimitNum, tvReminderDay, tvReminderDayLimit,
          tvReminderInterval, tvReminderIntervalNum);
    }
    // Reached only through a break. getResourceName turns the numeric id left in id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
