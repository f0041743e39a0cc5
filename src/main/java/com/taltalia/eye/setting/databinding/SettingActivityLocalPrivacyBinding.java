/*
 * Wraps the local privacy layout, rooted in a LinearLayout, around its single text view for the
 * privacy content, building it from R.layout.setting_activity_local_privacy through inflate and
 * bind.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class SettingActivityLocalPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView configTvPrivacyContent;

  private SettingActivityLocalPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView configTvPrivacyContent) {
    this.rootView = rootView;
    this.configTvPrivacyContent = configTvPrivacyContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityLocalPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityLocalPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout's own root; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.setting_activity_local_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityLocalPrivacyBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block: the lookup is checked at once, and a
    // miss throws a NullPointerException whose message ends in :id/config_tv_privacy_content.
    int id = R.id.config_tv_privacy_content;
    TextView configTvPrivacyContent = ViewBindings.findChildViewById(rootView, id);
    if (configTvPrivacyContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to LinearLayout, so a layout with another root type fails here with a
    // ClassCastException.
    return new SettingActivityLocalPrivacyBinding((LinearLayout) rootView, configTvPrivacyContent);
  }
}
