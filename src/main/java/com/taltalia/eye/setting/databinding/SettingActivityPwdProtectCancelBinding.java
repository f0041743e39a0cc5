/*
 * Wraps the setting_activity_pwd_protect_cancel layout so callers reach its confirm button, its
 * password field and its included title bar through typed fields instead of repeated lookups. Both
 * inflate methods end in bind, and a caller holding an already inflated root can call bind
 * directly. bind resolves each child in a fixed order and either returns an instance with every
 * field set or throws, so a returned binding never holds a null field.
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

public final class SettingActivityPwdProtectCancelBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type narrows the ViewBinding
   * result from View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button configBtConfirm;

  @NonNull
  public final EditText etConfigProtectPwd;

  /**
   * Holds a nested binding for the included title bar rather than its raw view; bind builds it
   * from the view found under publico_titlebar.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private SettingActivityPwdProtectCancelBinding(@NonNull LinearLayout rootView, @NonNull Button configBtConfirm, @NonNull EditText etConfigProtectPwd, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.configBtConfirm = configBtConfirm;
    this.etConfigProtectPwd = etConfigProtectPwd;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityPwdProtectCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityPwdProtectCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params while attaching is always
    // refused here, so attaching happens in one place below.
    View root = inflater.inflate(R.layout.setting_activity_pwd_protect_cancel, parent, false);
    // parent is dereferenced when attachToParent is true, so a caller asking to attach must also
    // pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityPwdProtectCancelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its lookup id before searching, so a break leaves the id of the first view
    // not found; for example, if et_config_protect_pwd is absent, the button step passes and the
    // message names id/et_config_protect_pwd.
    missingId: {
      id = R.id.config_bt_confirm;
      Button configBtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (configBtConfirm == null) {
        break missingId;
      }

      id = R.id.et_config_protect_pwd;
      EditText etConfigProtectPwd = ViewBindings.findChildViewById(rootView, id);
      if (etConfigProtectPwd == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The included title bar is found as a plain View and then wrapped in its own binding type
      // before the instance is built.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The cast requires the layout's root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new SettingActivityPwdProtectCancelBinding((LinearLayout) rootView, configBtConfirm, etConfigProtectPwd, binding_publicoTitlebar);
    }
    // Reached only through a break; getResourceName turns the stored numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
