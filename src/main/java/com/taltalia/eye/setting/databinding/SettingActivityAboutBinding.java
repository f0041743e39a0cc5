/*
 * Binds setting_activity_about, a LinearLayout root holding three TextViews, two ImageViews and a
 * ListView. inflate builds the tree and passes it to bind. bind resolves the six children by ID in
 * a fixed order, and the first one that is absent ends the call with a NullPointerException naming
 * its resource. When all six are found, the root is cast, the private constructor stores every
 * view in a final field, and getRoot returns the root.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class SettingActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountTvAppName;

  @NonNull
  public final ImageView configAboutIvBottomLogo;

  @NonNull
  public final TextView configTvPolicy;

  @NonNull
  public final ImageView ivConfigLogo;

  @NonNull
  public final ListView lvAboutFeature;

  @NonNull
  public final TextView tvConfigAppVersion;

  @NonNull
  public static SettingActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; when attachToParent is true the
    // root is added explicitly below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.setting_activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its ID into id before searching, so when a null result leaves the block,
    // id names the view that was not found; e.g. if both iv_config_logo and lv_aboutFeature are
    // missing, iv_config_logo is reported since it is checked first.
    missingId: {
      id = R.id.account_tv_app_name;
      TextView accountTvAppName = ViewBindings.findChildViewById(rootView, id);
      if (accountTvAppName == null) {
        break missingId;
      }

      id = R.id.config_about_iv_bottom_logo;
      ImageView configAboutIvBottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (configAboutIvBottomLogo == null) {
        break missingId;
      }

      id = R.id.config_tv_policy;
      TextView configTvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (configTvPolicy == null) {
        break missingId;
      }

      id = R.id.iv_config_logo;
      ImageView ivConfigLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivConfigLogo == null) {
        break missingId;
      }

      // findChildViewById returns its result as the requested type, so a view with this ID that is
      // not a ListView fails with ClassCastException instead of the missing-ID error.
      id = R.id.lv_aboutFeature;
      ListView lvAboutFeature = ViewBindings.findChildViewById(rootView, id);
      if (lvAboutFeature == null) {
        break missingId;
      }

      id = R.id.tv_config_app_version;
      TextView tvConfigAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigAppVersion == null) {
        break missingId;
      }

      // The root cast runs last, after all six children are found, so a root that is not a
      // LinearLayout throws ClassCastException here.
      return new SettingActivityAboutBinding((LinearLayout) rootView, accountTvAppName,
          configAboutIvBottomLogo, configTvPolicy, ivConfigLogo, lvAboutFeature,
          tvConfigAppVersion);
    }
    // getResourceName converts the failing integer ID into its readable name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private SettingActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountTvAppName, @NonNull ImageView configAboutIvBottomLogo,
      @NonNull TextView configTvPolicy, @NonNull ImageView ivConfigLogo,
      @NonNull ListView lvAboutFeature, @NonNull TextView tvConfigAppVersion) {
    this.rootView = rootView;
    this.accountTvAppName = accountTvAppName;
    this.configAboutIvBottomLogo = configAboutIvBottomLogo;
    this.configTvPolicy = configTvPolicy;
    this.ivConfigLogo = ivConfigLogo;
    this.lvAboutFeature = lvAboutFeature;
    this.tvConfigAppVersion = tvConfigAppVersion;
  }

  /**
   * Returns the root that bind was given, now typed as the LinearLayout it was cast to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
