/*
 * Wraps the setting_activity_sms_alarm layout, exposing twenty children as typed fields: two
 * buttons, a ConstraintLayout, a RecyclerView, twelve TextViews, an XRefreshView and three
 * included layouts held as nested bindings. Both inflate methods end in bind, which can also bind
 * a root inflated by other code. bind walks the twenty ids in a fixed order, wraps each included
 * layout as soon as its view is found, and throws naming the first child absent. No partial
 * instance is built, so a returned binding has every field set, and one missing id near the end
 * still means the whole bind fails.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.taltalia.eye.setting.R;

public final class SettingActivitySmsAlarmBinding implements ViewBinding {
  /**
   * Private root view, returned by getRoot typed as LinearLayout rather than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExtended;

  @NonNull
  public final Button btnOpenNow;

  /**
   * Typed as ConstraintLayout, so the view under cl_remand must be a ConstraintLayout or subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clRemand;

  /**
   * Holds a SettingOpenViewBinding built from the included layout under cv_view_layout, not the
   * raw view.
   */
  @NonNull
  public final SettingOpenViewBinding cvViewLayout;

  /**
   * Holds a SettingSmsExpirationBinding wrapping the included layout under expire_view.
   */
  @NonNull
  public final SettingSmsExpirationBinding expireView;

  /**
   * Nested binding for the included title bar, created in bind from the view under
   * publico_titlebar.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Declared as RecyclerView, so the view under rv_view must be a RecyclerView or subclass.
   */
  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvChannelSetup;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvIncreaseNumber;

  @NonNull
  public final TextView tvInputRemainName;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvRemainDateText;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvRemindTurnOff;

  @NonNull
  public final TextView tvReminderInterval;

  @NonNull
  public final TextView tvReminderRecord;

  @NonNull
  public final TextView tvRemindersTurnedOn;

  @NonNull
  public final TextView tvTimeSetting;

  /**
   * Declared as the XRefreshView widget, so the view under xrefreshview must be that type or a
   * subclass; it is the last lookup in bind, so it is checked only after all nineteen others
   * succeed.
   */
  @NonNull
  public final XRefreshView xrefreshview;

  /**
   * Private so instances come only from bind, which passes every argument only after its lookup
   * has succeeded.
   */
  private SettingActivitySmsAlarmBinding(@NonNull LinearLayout rootView, @NonNull Button btnExtended, @NonNull Button btnOpenNow, @NonNull ConstraintLayout clRemand, @NonNull SettingOpenViewBinding cvViewLayout, @NonNull SettingSmsExpirationBinding expireView, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvView, @NonNull TextView tvChannelSetup, @NonNull TextView tvDate, @NonNull TextView tvIncreaseNumber, @NonNull TextView tvInputRemainName, @NonNull TextView tvMinutes, @NonNull TextView tvRemainDateText, @NonNull TextView tvRemind, @NonNull TextView tvRemindTurnOff, @NonNull TextView tvReminderInterval, @NonNull TextView tvReminderRecord, @NonNull TextView tvRemindersTurnedOn, @NonNull TextView tvTimeSetting, @NonNull XRefreshView xrefreshview) {
    this.rootView = rootView;
    this.btnExtended = btnExtended;
    this.btnOpenNow = btnOpenNow;
    this.clRemand = clRemand;
    this.cvViewLayout = cvViewLayout;
    this.expireView = expireView;
    this.publicoTitlebar = publicoTitlebar;
    this.rvView = rvView;
    this.tvChannelSetup = tvChannelSetup;
    this.tvDate = tvDate;
    this.tvIncreaseNumber = tvIncreaseNumber;
    this.tvInputRemainName = tvInputRemainName;
    this.tvMinutes = tvMinutes;
    this.tvRemainDateText = tvRemainDateText;
    this.tvRemind = tvRemind;
    this.tvRemindTurnOff = tvRemindTurnOff;
    this.tvReminderInterval = tvReminderInterval;
    this.tvReminderRecord = tvReminderRecord;
    this.tvRemindersTurnedOn = tvRemindersTurnedOn;
    this.tvTimeSetting = tvTimeSetting;
    this.xrefreshview = xrefreshview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivitySmsAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root comes back detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivitySmsAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params and never attaches; the explicit addView
    // below handles attaching.
    View root = inflater.inflate(R.layout.setting_activity_sms_alarm, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any of the twenty required children is absent, so a failed inflate call
    // returns nothing and leaves no binding to clean up.
    return bind(root);
  }

  @NonNull
  public static SettingActivitySmsAlarmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves the id of the first view not
    // found; for example, if tv_minutes and tv_reminder_record are both absent, the eleven lookups
    // before tv_minutes pass and the message names tv_minutes.
    missingId: {
      id = R.id.btn_extended;
      Button btnExtended = ViewBindings.findChildViewById(rootView, id);
      if (btnExtended == null) {
        break missingId;
      }

      id = R.id.btn_open_now;
      Button btnOpenNow = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenNow == null) {
        break missingId;
      }

      id = R.id.cl_remand;
      ConstraintLayout clRemand = ViewBindings.findChildViewById(rootView, id);
      if (clRemand == null) {
        break missingId;
      }

      id = R.id.cv_view_layout;
      View cvViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvViewLayout == null) {
        break missingId;
      }
      // The included view under cv_view_layout is wrapped immediately, before expire_view is
      // searched for.
      SettingOpenViewBinding binding_cvViewLayout = SettingOpenViewBinding.bind(cvViewLayout);

      id = R.id.expire_view;
      View expireView = ViewBindings.findChildViewById(rootView, id);
      if (expireView == null) {
        break missingId;
      }
      // The expiration layout is wrapped as soon as it is found, so both nested bindings exist
      // before the title bar lookup.
      SettingSmsExpirationBinding binding_expireView = SettingSmsExpirationBinding.bind(expireView);

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Third and last nested binding; all remaining lookups are plain typed views.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_channel_setup;
      TextView tvChannelSetup = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelSetup == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_increase_number;
      TextView tvIncreaseNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreaseNumber == null) {
        break missingId;
      }

      id = R.id.tv_input_remain_name;
      TextView tvInputRemainName = ViewBindings.findChildViewById(rootView, id);
      if (tvInputRemainName == null) {
        break missingId;
      }

      id = R.id.tv_minutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tv_remain_date_text;
      TextView tvRemainDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainDateText == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_remind_turn_off;
      TextView tvRemindTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTurnOff == null) {
        break missingId;
      }

      id = R.id.tv_reminder_interval;
      TextView tvReminderInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderInterval == null) {
        break missingId;
      }

      id = R.id.tv_reminder_record;
      TextView tvReminderRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderRecord == null) {
        break missingId;
      }

      id = R.id.tv_reminders_turned_on;
      TextView tvRemindersTurnedOn = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindersTurnedOn == null) {
        break missingId;
      }

      id = R.id.tv_time_setting;
      TextView tvTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSetting == null) {
        break missingId;
      }

      id = R.id.xrefreshview;
      XRefreshView xrefreshview = ViewBindings.findChildViewById(rootView, id);
      if (xrefreshview == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order; the
      // root must be a LinearLayout or this cast throws ClassCastException.
      return new SettingActivitySmsAlarmBinding((LinearLayout) rootView, btnExtended, btnOpenNow, clRemand, binding_cvViewLayout, binding_expireView, binding_publicoTitlebar, rvView, tvChannelSetup, tvDate, tvIncreaseNumber, tvInputRemainName, tvMinutes, tvRemainDateText, tvRemind, tvRemindTurnOff, tvReminderInterval, tvReminderRecord, tvRemindersTurnedOn, tvTimeSetting, xrefreshview);
    }
    // Reached only through a break; getResourceName turns the stored id into its resource name,
    // for example one ending in id/tv_reminders_turned_on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
