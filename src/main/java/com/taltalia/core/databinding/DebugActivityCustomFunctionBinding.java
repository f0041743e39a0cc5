/*
 * Binds the debug_activity_custom_function layout, which holds eleven MyOptionView rows, a
 * LinearLayout background and an included title bar under a ConstraintLayout root. Both inflate
 * overloads inflate without attaching, add the view to the parent themselves when asked, and then
 * call bind. bind looks up each child by id in a fixed order inside a labeled block and builds the
 * binding only when all thirteen lookups succeed; otherwise it throws, naming the first missing
 * id. The title bar is wrapped in its own PublicoIncludeTitleBinding rather than kept as a bare
 * view.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

/**
 * Instances carry only the view references taken at bind time and no state of their own.
 */
public final class DebugActivityCustomFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBackground;

  /**
   * The eleven MyOptionView fields from here to ovUseVdp are all required; bind throws before
   * construction if any one of them is absent from the layout.
   */
  @NonNull
  public final MyOptionView ovIpAddVsuMode;

  @NonNull
  public final MyOptionView ovRecordUseEx;

  @NonNull
  public final MyOptionView ovSupportAlarmPic;

  @NonNull
  public final MyOptionView ovSupportDeviceAuth;

  @NonNull
  public final MyOptionView ovSupportNotice;

  @NonNull
  public final MyOptionView ovSupportPrintLargeLog;

  @NonNull
  public final MyOptionView ovSupportSubShare;

  @NonNull
  public final MyOptionView ovTelegramSetting;

  @NonNull
  public final MyOptionView ovThreeLoginModel;

  @NonNull
  public final MyOptionView ovUsePersianCalendar;

  @NonNull
  public final MyOptionView ovUseVdp;

  /**
   * Nested binding built from the included title bar view, not the view itself.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Private, so every instance comes from bind after all thirteen references have been checked for
   * null; eleven parameters share the MyOptionView type, so argument order is the only thing
   * pairing each view with its field.
   */
  private DebugActivityCustomFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBackground, @NonNull MyOptionView ovIpAddVsuMode,
      @NonNull MyOptionView ovRecordUseEx, @NonNull MyOptionView ovSupportAlarmPic,
      @NonNull MyOptionView ovSupportDeviceAuth, @NonNull MyOptionView ovSupportNotice,
      @NonNull MyOptionView ovSupportPrintLargeLog, @NonNull MyOptionView ovSupportSubShare,
      @NonNull MyOptionView ovTelegramSetting, @NonNull MyOptionView ovThreeLoginModel,
      @NonNull MyOptionView ovUsePersianCalendar, @NonNull MyOptionView ovUseVdp,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.llBackground = llBackground;
    this.ovIpAddVsuMode = ovIpAddVsuMode;
    this.ovRecordUseEx = ovRecordUseEx;
    this.ovSupportAlarmPic = ovSupportAlarmPic;
    this.ovSupportDeviceAuth = ovSupportDeviceAuth;
    this.ovSupportNotice = ovSupportNotice;
    this.ovSupportPrintLargeLog = ovSupportPrintLargeLog;
    this.ovSupportSubShare = ovSupportSubShare;
    this.ovTelegramSetting = ovTelegramSetting;
    this.ovThreeLoginModel = ovThreeLoginModel;
    this.ovUsePersianCalendar = ovUsePersianCalendar;
    this.ovUseVdp = ovUseVdp;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugActivityCustomFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, because
    // the inflater has no parent to build them from.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because the attach branch calls addView
   * on it directly.
   */
  @NonNull
  public static DebugActivityCustomFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so root is the layout's own ConstraintLayout, which is
    // what bind casts and stores.
    View root = inflater.inflate(R.layout.debug_activity_custom_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugActivityCustomFunctionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before every lookup, so whichever check breaks out leaves id pointing at
    // the missing view.
    missingId: {
      // Worked case: if ov_support_notice were missing, the first five lookups, ll_background
      // through ov_support_device_auth, succeed; id then becomes ov_support_notice, the exception
      // names it, and the later views are never searched.
      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.ov_ip_add_vsu_mode;
      MyOptionView ovIpAddVsuMode = ViewBindings.findChildViewById(rootView, id);
      if (ovIpAddVsuMode == null) {
        break missingId;
      }

      id = R.id.ov_record_use_ex;
      MyOptionView ovRecordUseEx = ViewBindings.findChildViewById(rootView, id);
      if (ovRecordUseEx == null) {
        break missingId;
      }

      id = R.id.ov_support_alarm_pic;
      MyOptionView ovSupportAlarmPic = ViewBindings.findChildViewById(rootView, id);
      if (ovSupportAlarmPic == null) {
        break missingId;
      }

      id = R.id.ov_support_device_auth;
      MyOptionView ovSupportDeviceAuth = ViewBindings.findChildViewById(rootView, id);
      if (ovSupportDeviceAuth == null) {
        break missingId;
      }

      id = R.id.ov_support_notice;
      MyOptionView ovSupportNotice = ViewBindings.findChildViewById(rootView, id);
      if (ovSupportNotice == null) {
        break missingId;
      }

      id = R.id.ov_support_print_large_log;
      MyOptionView ovSupportPrintLargeLog = ViewBindings.findChildViewById(rootView, id);
      if (ovSupportPrintLargeLog == null) {
        break missingId;
      }

      id = R.id.ov_support_sub_share;
      MyOptionView ovSupportSubShare = ViewBindings.findChildViewById(rootView, id);
      if (ovSupportSubShare == null) {
        break missingId;
      }

      id = R.id.ov_telegram_setting;
      MyOptionView ovTelegramSetting = ViewBindings.findChildViewById(rootView, id);
      if (ovTelegramSetting == null) {
        break missingId;
      }

      id = R.id.ov_three_login_model;
      MyOptionView ovThreeLoginModel = ViewBindings.findChildViewById(rootView, id);
      if (ovThreeLoginModel == null) {
        break missingId;
      }

      id = R.id.ov_use_persian_calendar;
      MyOptionView ovUsePersianCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ovUsePersianCalendar == null) {
        break missingId;
      }

      id = R.id.ov_use_vdp;
      MyOptionView ovUseVdp = ViewBindings.findChildViewById(rootView, id);
      if (ovUseVdp == null) {
        break missingId;
      }

      // Looked up as a plain View because only its presence is checked here; its own children are
      // resolved by the nested bind below.
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Reached only with a non-null title bar view, because the null check just above breaks out
      // first.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // even after every lookup has succeeded.
      return new DebugActivityCustomFunctionBinding((ConstraintLayout) rootView, llBackground,
          ovIpAddVsuMode, ovRecordUseEx, ovSupportAlarmPic, ovSupportDeviceAuth, ovSupportNotice,
          ovSupportPrintLargeLog, ovSupportSubShare, ovTelegramSetting, ovThreeLoginModel,
          ovUsePersianCalendar, ovUseVdp, binding_publicoTitlebar);
    }
    // Reached only through a break, so id always holds the lookup that returned null;
    // getResourceName turns it into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
