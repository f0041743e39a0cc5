/*
 * Wraps the setting_activity_pwd_protect_setting layout, giving typed access to a confirm button,
 * two password fields and the included title bar. Either inflate method leads to bind, and bind
 * also accepts a root inflated by other means. bind looks the four children up in a fixed order
 * and throws naming the first absent one, so a returned binding has no null fields.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.setting.R;

public final class SettingActivityPwdProtectSettingBinding implements ViewBinding {
  /**
   * Private root view, handed out through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button configBtConfirm;

  @NonNull
  public final EditText etConfigPwd;

  @NonNull
  public final EditText etConfigPwdConfirm;

  /**
   * The included title bar is kept as its own binding object, created in bind from the view under
   * publico_titlebar.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private SettingActivityPwdProtectSettingBinding(@NonNull LinearLayout rootView, @NonNull Button configBtConfirm, @NonNull EditText etConfigPwd, @NonNull EditText etConfigPwdConfirm, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.configBtConfirm = configBtConfirm;
    this.etConfigPwd = etConfigPwd;
    this.etConfigPwdConfirm = etConfigPwdConfirm;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityPwdProtectSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root comes back without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityPwdProtectSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params but never attaches; attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.setting_activity_pwd_protect_setting, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityPwdProtectSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup stores its id before searching, so the exception can name the first view not
    // found; with et_config_pwd present but et_config_pwd_confirm absent, the message ends in
    // id/et_config_pwd_confirm.
    missingId: {
      id = R.id.config_bt_confirm;
      Button configBtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (configBtConfirm == null) {
        break missingId;
      }

      id = R.id.et_config_pwd;
      EditText etConfigPwd = ViewBindings.findChildViewById(rootView, id);
      if (etConfigPwd == null) {
        break missingId;
      }

      id = R.id.et_config_pwd_confirm;
      EditText etConfigPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etConfigPwdConfirm == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The included title bar's root is wrapped in its own binding type before construction.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SettingActivityPwdProtectSettingBinding((LinearLayout) rootView, configBtConfirm, etConfigPwd, etConfigPwdConfirm, binding_publicoTitlebar);
    }
    // Only reachable by a break, with the stored id of the failed lookup, which getResourceName
    // turns into the resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
