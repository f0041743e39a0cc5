/*
 * Holds typed references to the views of the setting_fragment_config layout so a caller can reach
 * each child without its own id lookups. Both inflate overloads inflate that layout without
 * attaching it, add it to a parent only when asked, and then hand the root to bind. bind can also
 * be used on a tree inflated elsewhere. It resolves thirty-one child ids one after another and
 * builds an instance only when all of them resolve; the first id that fails ends the search and
 * becomes a NullPointerException naming that resource. The root itself is cast to LinearLayout, so
 * the layout's top element must be one.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

/**
 * Instances do not change after construction: every field is final and is set once by the private
 * constructor, which only bind calls.
 */
public final class SettingFragmentConfigBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; typed LinearLayout because bind casts the root to that
   * class before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfigLogout;

  @NonNull
  public final Button btUpdateVisitor;

  @NonNull
  public final TextView configTvAccount;

  @NonNull
  public final ImageView ivConfigUserNameRightArrow;

  @NonNull
  public final LinearLayout llAccount;

  /**
   * Declared RelativeLayout although its name starts with ll; the type, not the name, must match
   * the element under ll_config_account, since bind assigns the lookup result to this type and a
   * different class fails there with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout llConfigAccount;

  @NonNull
  public final LinearLayout llConfigPtzStep;

  @NonNull
  public final LinearLayout llStartupSettings;

  @NonNull
  public final ImageView toUpdate;

  @NonNull
  public final TextView tvChangeLanguage;

  /**
   * A LinearLayout despite the tv prefix, so TextView methods such as setText are not available on
   * it without a cast; the same holds for tvConfigTelegram.
   */
  @NonNull
  public final LinearLayout tvConfigAbout;

  @NonNull
  public final TextView tvConfigAlarmSetting;

  @NonNull
  public final TextView tvConfigFeedback;

  @NonNull
  public final TextView tvConfigHardDecoding;

  @NonNull
  public final TextView tvConfigHelp;

  @NonNull
  public final TextView tvConfigPtzStep;

  @NonNull
  public final TextView tvConfigPwdProtect;

  @NonNull
  public final TextView tvConfigSmsAlarm;

  @NonNull
  public final LinearLayout tvConfigTelegram;

  @NonNull
  public final TextView tvConfigTelegramText;

  @NonNull
  public final TextView tvDeviceImportHsDevice;

  @NonNull
  public final TextView tvDevicePwdRetrieve;

  @NonNull
  public final TextView tvDeviceTransfer;

  @NonNull
  public final TextView tvPadMode;

  @NonNull
  public final TextView tvStartUpSetting;

  @NonNull
  public final TextView tvTest;

  /**
   * The v fields are typed as plain View, so only View members can be used on them without a cast.
   */
  @NonNull
  public final View vAlarmSettingCutLine;

  @NonNull
  public final View vCutLineAccount;

  @NonNull
  public final View vCutLineImportHsDevice;

  @NonNull
  public final View vCutLineRetrieve;

  @NonNull
  public final View vPadModeCutLine;

  private SettingFragmentConfigBinding(@NonNull LinearLayout rootView, @NonNull Button btConfigLogout,
      @NonNull Button btUpdateVisitor, @NonNull TextView configTvAccount,
      @NonNull ImageView ivConfigUserNameRightArrow, @NonNull LinearLayout llAccount,
      @NonNull RelativeLayout llConfigAccount, @NonNull LinearLayout llConfigPtzStep,
      @NonNull LinearLayout llStartupSettings, @NonNull ImageView toUpdate,
      @NonNull TextView tvChangeLanguage, @NonNull LinearLayout tvConfigAbout,
      @NonNull TextView tvConfigAlarmSetting, @NonNull TextView tvConfigFeedback,
      @NonNull TextView tvConfigHardDecoding, @NonNull TextView tvConfigHelp,
      @NonNull TextView tvConfigPtzStep, @NonNull TextView tvConfigPwdProtect,
      @NonNull TextView tvConfigSmsAlarm, @NonNull LinearLayout tvConfigTelegram,
      @NonNull TextView tvConfigTelegramText, @NonNull TextView tvDeviceImportHsDevice,
      @NonNull TextView tvDevicePwdRetrieve, @NonNull TextView tvDeviceTransfer,
      @NonNull TextView tvPadMode, @NonNull TextView tvStartUpSetting, @NonNull TextView tvTest,
      @NonNull View vAlarmSettingCutLine, @NonNull View vCutLineAccount,
      @NonNull View vCutLineImportHsDevice, @NonNull View vCutLineRetrieve,
      @NonNull View vPadModeCutLine) {
    this.rootView = rootView;
    this.btConfigLogout = btConfigLogout;
    this.btUpdateVisitor = btUpdateVisitor;
    this.configTvAccount = configTvAccount;
    this.ivConfigUserNameRightArrow = ivConfigUserNameRightArrow;
    this.llAccount = llAccount;
    this.llConfigAccount = llConfigAccount;
    this.llConfigPtzStep = llConfigPtzStep;
    this.llStartupSettings = llStartupSettings;
    this.toUpdate = toUpdate;
    this.tvChangeLanguage = tvChangeLanguage;
    this.tvConfigAbout = tvConfigAbout;
    this.tvConfigAlarmSetting = tvConfigAlarmSetting;
    this.tvConfigFeedback = tvConfigFeedback;
    this.tvConfigHardDecoding = tvConfigHardDecoding;
    this.tvConfigHelp = tvConfigHelp;
    this.tvConfigPtzStep = tvConfigPtzStep;
    this.tvConfigPwdProtect = tvConfigPwdProtect;
    this.tvConfigSmsAlarm = tvConfigSmsAlarm;
    this.tvConfigTelegram = tvConfigTelegram;
    this.tvConfigTelegramText = tvConfigTelegramText;
    this.tvDeviceImportHsDevice = tvDeviceImportHsDevice;
    this.tvDevicePwdRetrieve = tvDevicePwdRetrieve;
    this.tvDeviceTransfer = tvDeviceTransfer;
    this.tvPadMode = tvPadMode;
    this.tvStartUpSetting = tvStartUpSetting;
    this.tvTest = tvTest;
    this.vAlarmSettingCutLine = vAlarmSettingCutLine;
    this.vCutLineAccount = vCutLineAccount;
    this.vCutLineImportHsDevice = vCutLineImportHsDevice;
    this.vCutLineRetrieve = vCutLineRetrieve;
    this.vPadModeCutLine = vPadModeCutLine;
  }

  /**
   * Returns the same object bind received; after inflate(inflater) it has no parent until the
   * caller adds it somewhere.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false); with no parent the inflater has nothing to build
   * LayoutParams from, so the root's layout_ attributes are ignored and the caller must supply
   * params when attaching it.
   */
  @NonNull
  public static SettingFragmentConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets LayoutParams generated from it, but never lets the
   * inflater attach; attaching, when requested, is done afterwards with addView.
   */
  @NonNull
  public static SettingFragmentConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root rather than parent, which bind needs
    // because it searches inside and casts the view it receives.
    View root = inflater.inflate(R.layout.setting_fragment_config, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it and
    // a null parent throws NullPointerException; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static SettingFragmentConfigBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so the break leaves id at the failed one: if
    // bt_config_logout is found and bt_update_visitor is not, the second check breaks with id
    // equal to R.id.bt_update_visitor and no later lookup runs.
    missingId: {
      id = R.id.bt_config_logout;
      // The lookup result is checked against the declared type on assignment, so a view of another
      // class under this id throws ClassCastException instead of breaking out.
      Button btConfigLogout = ViewBindings.findChildViewById(rootView, id);
      if (btConfigLogout == null) {
        break missingId;
      }

      id = R.id.bt_update_visitor;
      Button btUpdateVisitor = ViewBindings.findChildViewById(rootView, id);
      if (btUpdateVisitor == null) {
        break missingId;
      }

      id = R.id.config_tv_account;
      TextView configTvAccount = ViewBindings.findChildViewById(rootView, id);
      if (configTvAccount == null) {
        break missingId;
      }

      id = R.id.iv_config_user_name_right_arrow;
      ImageView ivConfigUserNameRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivConfigUserNameRightArrow == null) {
        break missingId;
      }

      id = R.id.ll_account;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_config_account;
      RelativeLayout llConfigAccount = ViewBindings.findChildViewById(rootView, id);
      if (llConfigAccount == null) {
        break missingId;
      }

      id = R.id.ll_config_ptz_step;
      LinearLayout llConfigPtzStep = ViewBindings.findChildViewById(rootView, id);
      if (llConfigPtzStep == null) {
        break missingId;
      }

      id = R.id.ll_startup_settings;
      LinearLayout llStartupSettings = ViewBindings.findChildViewById(rootView, id);
      if (llStartupSettings == null) {
        break missingId;
      }

      id = R.id.to_update;
      ImageView toUpdate = ViewBindings.findChildViewById(rootView, id);
      if (toUpdate == null) {
        break missingId;
      }

      id = R.id.tv_change_language;
      TextView tvChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLanguage == null) {
        break missingId;
      }

      id = R.id.tv_config_about;
      LinearLayout tvConfigAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigAbout == null) {
        break missingId;
      }

      id = R.id.tv_config_alarm_setting;
      TextView tvConfigAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigAlarmSetting == null) {
        break missingId;
      }

      id = R.id.tv_config_feedback;
      TextView tvConfigFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigFeedback == null) {
        break missingId;
      }

      id = R.id.tv_config_hard_decoding;
      TextView tvConfigHardDecoding = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigHardDecoding == null) {
        break missingId;
      }

      id = R.id.tv_config_help;
      TextView tvConfigHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigHelp == null) {
        break missingId;
      }

      id = R.id.tv_config_ptz_step;
      TextView tvConfigPtzStep = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigPtzStep == null) {
        break missingId;
      }

      id = R.id.tv_config_pwd_protect;
      TextView tvConfigPwdProtect = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigPwdProtect == null) {
        break missingId;
      }

      id = R.id.tv_config_sms_alarm;
      TextView tvConfigSmsAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigSmsAlarm == null) {
        break missingId;
      }

      id = R.id.tv_config_telegram;
      LinearLayout tvConfigTelegram = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigTelegram == null) {
        break missingId;
      }

      id = R.id.tv_config_telegram_text;
      TextView tvConfigTelegramText = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigTelegramText == null) {
        break missingId;
      }

      id = R.id.tv_device_import_hs_device;
      TextView tvDeviceImportHsDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceImportHsDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_pwd_retrieve;
      TextView tvDevicePwdRetrieve = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicePwdRetrieve == null) {
        break missingId;
      }

      id = R.id.tv_device_transfer;
      TextView tvDeviceTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTransfer == null) {
        break missingId;
      }

      id = R.id.tv_pad_mode;
      TextView tvPadMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPadMode == null) {
        break missingId;
      }

      id = R.id.tv_startUp_setting;
      TextView tvStartUpSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvStartUpSetting == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // The remaining lookups are typed only as View, so any view class under these ids passes;
      // only absence breaks out.
      id = R.id.v_alarm_setting_cut_line;
      View vAlarmSettingCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vAlarmSettingCutLine == null) {
        break missingId;
      }

      id = R.id.v_cut_line_account;
      View vCutLineAccount = ViewBindings.findChildViewById(rootView, id);
      if (vCutLineAccount == null) {
        break missingId;
      }

      id = R.id.v_cut_line_import_hs_device;
      View vCutLineImportHsDevice = ViewBindings.findChildViewById(rootView, id);
      if (vCutLineImportHsDevice == null) {
        break missingId;
      }

      id = R.id.v_cut_line_retrieve;
      View vCutLineRetrieve = ViewBindings.findChildViewById(rootView, id);
      if (vCutLineRetrieve == null) {
        break missingId;
      }

      id = R.id.v_pad_mode_cut_line;
      View vPadModeCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vPadModeCutLine == null) {
        break missingId;
      }

      // The root cast runs only after every child was found, so a missing id is reported before a
      // wrong root type; a root that is not a LinearLayout throws ClassCastException here.
      return new SettingFragmentConfigBinding((LinearLayout) rootView, btConfigLogout,
          btUpdateVisitor, configTvAccount, ivConfigUserNameRightArrow, llAccount, llConfigAccount,
          llConfigPtzStep, llStartupSettings, toUpdate, tvChangeLanguage, tvConfigAbout,
          tvConfigAlarmSetting, tvConfigFeedback, tvConfigHardDecoding, tvConfigHelp,
          tvConfigPtzStep, tvConfigPwdProtect, tvConfigSmsAlarm, tvConfigTelegram,
          tvConfigTelegramText, tvDeviceImportHsDevice, tvDevicePwdRetrieve, tvDeviceTransfer,
          tvPadMode, tvStartUpSetting, tvTest, vAlarmSettingCutLine, vCutLineAccount,
          vCutLineImportHsDevice, vCutLineRetrieve, vPadModeCutLine);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/entry name for the message, and throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: the caller gets either a fully populated instance or
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
