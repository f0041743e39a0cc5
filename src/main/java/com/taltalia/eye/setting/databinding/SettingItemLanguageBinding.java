/*
 * Holds typed references to the two text views of the setting_item_language layout. Either inflate
 * overload inflates the layout and hands the root to bind. bind finds tv_name and then
 * tv_translatedName. If either is absent it throws naming the first one missing; otherwise it
 * wraps both with the root in the holder.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class SettingItemLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTranslatedName;

  @NonNull
  public static SettingItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root element are not turned into
    // layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_item_language, parent, false);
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

  private SettingItemLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvTranslatedName) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvTranslatedName = tvTranslatedName;
  }

  @NonNull
  public static SettingItemLanguageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This is reached only when tv_name was found, so if both views are missing the error names
      // tv_name.
      id = R.id.tv_translatedName;
      TextView tvTranslatedName = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslatedName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException rather than
      // the missing-view error.
      return new SettingItemLanguageBinding((ConstraintLayout) rootView, tvName,
          tvTranslatedName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
