/*
 * Holds typed references to the views of the setting_sms_expiration layout: two buttons, two
 * nested ConstraintLayouts and eleven text views, plus the root. The inflate overloads inflate the
 * layout and hand its root to bind. bind resolves every child by id in a fixed order before
 * calling the private constructor. If any child is absent, no holder is built; bind throws with
 * the resource name of the first missing id instead.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class SettingSmsExpirationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExpireOpen;

  @NonNull
  public final Button btnExpireRenew;

  /**
   * This is a nested ConstraintLayout found by id, distinct from the root layout held in rootView;
   * clTipSetting below is the same kind of child.
   */
  @NonNull
  public final ConstraintLayout clSmsView;

  @NonNull
  public final ConstraintLayout clTipSetting;

  @NonNull
  public final TextView tvAlarmCount;

  @NonNull
  public final TextView tvAlarmCountDes;

  @NonNull
  public final TextView tvRemainName;

  @NonNull
  public final TextView tvServiceExpiredDay;

  @NonNull
  public final TextView tvServiceNum;

  @NonNull
  public final TextView tvServiceNumDes;

  @NonNull
  public final TextView tvSmsTip;

  @NonNull
  public final TextView tvSmsTipClose;

  @NonNull
  public final TextView tvSmsTipCloseHint;

  @NonNull
  public final TextView tvSmsTipHint;

  @NonNull
  public final TextView tvSmsTipSetting;

  @NonNull
  public static SettingSmsExpirationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSmsExpirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so bind always
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.setting_sms_expiration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The constructor is private, so holders are only built by bind after every required view has
   * been found. Its fifteen child parameters follow the field order.
   */
  private SettingSmsExpirationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnExpireOpen, @NonNull Button btnExpireRenew,
      @NonNull ConstraintLayout clSmsView, @NonNull ConstraintLayout clTipSetting,
      @NonNull TextView tvAlarmCount, @NonNull TextView tvAlarmCountDes,
      @NonNull TextView tvRemainName, @NonNull TextView tvServiceExpiredDay,
      @NonNull TextView tvServiceNum, @NonNull TextView tvServiceNumDes,
      @NonNull TextView tvSmsTip, @NonNull TextView tvSmsTipClose,
      @NonNull TextView tvSmsTipCloseHint, @NonNull TextView tvSmsTipHint,
      @NonNull TextView tvSmsTipSetting) {
    this.rootView = rootView;
    this.btnExpireOpen = btnExpireOpen;
    this.btnExpireRenew = btnExpireRenew;
    this.clSmsView = clSmsView;
    this.clTipSetting = clTipSetting;
    this.tvAlarmCount = tvAlarmCount;
    this.tvAlarmCountDes = tvAlarmCountDes;
    this.tvRemainName = tvRemainName;
    this.tvServiceExpiredDay = tvServiceExpiredDay;
    this.tvServiceNum = tvServiceNum;
    this.tvServiceNumDes = tvServiceNumDes;
    this.tvSmsTip = tvSmsTip;
    this.tvSmsTipClose = tvSmsTipClose;
    this.tvSmsTipCloseHint = tvSmsTipCloseHint;
    this.tvSmsTipHint = tvSmsTipHint;
    this.tvSmsTipSetting = tvSmsTipSetting;
  }

  @NonNull
  public static SettingSmsExpirationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set, for the error below.
    int id;
    missingId: {
      // Ids are checked in the order written, so when several are missing the error names the
      // earliest. Here btn_expire_open would be reported before any other.
      id = R.id.btn_expire_open;
      Button btnExpireOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnExpireOpen == null) {
        break missingId;
      }

      id = R.id.btn_expire_renew;
      Button btnExpireRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnExpireRenew == null) {
        break missingId;
      }

      id = R.id.cl_sms_view;
      // The declared type also fixes the element type in the layout. Another ViewGroup class under
      // this id fails the assignment cast with ClassCastException.
      ConstraintLayout clSmsView = ViewBindings.findChildViewById(rootView, id);
      if (clSmsView == null) {
        break missingId;
      }

      id = R.id.cl_tip_setting;
      ConstraintLayout clTipSetting = ViewBindings.findChildViewById(rootView, id);
      if (clTipSetting == null) {
        break missingId;
      }

      id = R.id.tv_alarm_count;
      TextView tvAlarmCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmCount == null) {
        break missingId;
      }

      id = R.id.tv_alarm_count_des;
      TextView tvAlarmCountDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmCountDes == null) {
        break missingId;
      }

      id = R.id.tv_remain_name;
      TextView tvRemainName = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainName == null) {
        break missingId;
      }

      id = R.id.tv_service_expired_day;
      TextView tvServiceExpiredDay = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceExpiredDay == null) {
        break missingId;
      }

      id = R.id.tv_service_num;
      TextView tvServiceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceNum == null) {
        break missingId;
      }

      id = R.id.tv_service_num_des;
      TextView tvServiceNumDes = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceNumDes == null) {
        break missingId;
      }

      id = R.id.tv_sms_tip;
      TextView tvSmsTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsTip == null) {
        break missingId;
      }

      id = R.id.tv_sms_tip_close;
      TextView tvSmsTipClose = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsTipClose == null) {
        break missingId;
      }

      id = R.id.tv_sms_tip_close_hint;
      TextView tvSmsTipCloseHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsTipCloseHint == null) {
        break missingId;
      }

      id = R.id.tv_sms_tip_hint;
      TextView tvSmsTipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsTipHint == null) {
        break missingId;
      }

      // This is the final lookup; passing it means all fifteen children exist with the expected
      // classes.
      id = R.id.tv_sms_tip_setting;
      TextView tvSmsTipSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsTipSetting == null) {
        break missingId;
      }

      // The argument order must match the parameter order. Swapping two of the eleven TextViews,
      // or the two Buttons or the two ConstraintLayouts, compiles but binds fields to the wrong
      // views.
      return new SettingSmsExpirationBinding((ConstraintLayout) rootView, btnExpireOpen,
          btnExpireRenew, clSmsView, clTipSetting, tvAlarmCount, tvAlarmCountDes, tvRemainName,
          tvServiceExpiredDay, tvServiceNum, tvServiceNumDes, tvSmsTip, tvSmsTipClose,
          tvSmsTipCloseHint, tvSmsTipHint, tvSmsTipSetting);
    }
    // id holds the last value assigned before the break. For example, if tv_service_num is
    // missing, id was set to it just before its lookup, and the message names it while later ids
    // stay unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
