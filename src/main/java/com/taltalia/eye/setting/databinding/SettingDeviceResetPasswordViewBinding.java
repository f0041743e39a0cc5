/*
 * Gives typed access to the views of the setting_device_reset_password_view layout: the included
 * title bar's binding and two TextViews under a ConstraintLayout root. inflate builds the tree and
 * calls bind. bind finds the children in the order title bar, tv_code_name, tv_vertify_code and
 * throws NullPointerException with the resource name of the first absent one.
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

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.setting.R;

public final class SettingDeviceResetPasswordViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvCodeName;

  @NonNull
  public final TextView tvVertifyCode;

  private SettingDeviceResetPasswordViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvCodeName,
      @NonNull TextView tvVertifyCode) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.tvCodeName = tvCodeName;
    this.tvVertifyCode = tvVertifyCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDeviceResetPasswordViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDeviceResetPasswordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false. addView below attaches it only
    // when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_device_reset_password_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDeviceResetPasswordViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_code_name;
      TextView tvCodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeName == null) {
        break missingId;
      }

      // Example: with the title bar and tv_code_name present but this view absent, id keeps
      // R.id.tv_vertify_code after the break and the message names it.
      id = R.id.tv_vertify_code;
      TextView tvVertifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVertifyCode == null) {
        break missingId;
      }

      return new SettingDeviceResetPasswordViewBinding((ConstraintLayout) rootView,
          binding_publicoTitlebar, tvCodeName, tvVertifyCode);
    }
    // Reached only by a break, with id holding the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
