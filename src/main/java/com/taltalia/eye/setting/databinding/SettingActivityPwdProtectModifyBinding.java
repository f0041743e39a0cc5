/*
 * Wraps the setting_activity_pwd_protect_modify layout, exposing a confirm button, three password
 * fields and the included title bar as typed fields. Inflation through either inflate method ends
 * in bind, which can also be called on a root inflated elsewhere. bind checks the five children
 * one after another and throws on the first one absent, so any returned instance has all fields
 * set. The confirm field is typed as the ClearEditText widget while the other two fields are plain
 * EditText, and the layout must match those types.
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
import com.taltalia.eye.publico.widget.ClearEditText;
import com.taltalia.eye.setting.R;

public final class SettingActivityPwdProtectModifyBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot only, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button configBtConfirm;

  /**
   * Declared as ClearEditText, so the view under et_config_protect_pwd_confirm must be that widget
   * or a subclass; the generic lookup in bind is assigned to this type, and a mismatch fails with
   * ClassCastException at that assignment.
   */
  @NonNull
  public final ClearEditText etConfigProtectPwdConfirm;

  @NonNull
  public final EditText etConfigProtectPwdNew;

  @NonNull
  public final EditText etConfigProtectPwdOld;

  /**
   * Holds the nested title bar binding that bind creates, not the raw included view.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private SettingActivityPwdProtectModifyBinding(@NonNull LinearLayout rootView, @NonNull Button configBtConfirm, @NonNull ClearEditText etConfigProtectPwdConfirm, @NonNull EditText etConfigProtectPwdNew, @NonNull EditText etConfigProtectPwdOld, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.configBtConfirm = configBtConfirm;
    this.etConfigProtectPwdConfirm = etConfigProtectPwdConfirm;
    this.etConfigProtectPwdNew = etConfigProtectPwdNew;
    this.etConfigProtectPwdOld = etConfigProtectPwdOld;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityPwdProtectModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the inflated root free for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityPwdProtectModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching refused lets parent supply layout params while the optional addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.setting_activity_pwd_protect_modify, parent, false);
    // A true attachToParent needs a non-null parent, since parent.addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityPwdProtectModifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order fixes which missing view is reported: ids are checked as confirm button,
    // confirm field, new, old, title bar, so if both et_config_protect_pwd_new and
    // et_config_protect_pwd_old are absent the message names only et_config_protect_pwd_new.
    missingId: {
      id = R.id.config_bt_confirm;
      Button configBtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (configBtConfirm == null) {
        break missingId;
      }

      id = R.id.et_config_protect_pwd_confirm;
      ClearEditText etConfigProtectPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etConfigProtectPwdConfirm == null) {
        break missingId;
      }

      id = R.id.et_config_protect_pwd_new;
      EditText etConfigProtectPwdNew = ViewBindings.findChildViewById(rootView, id);
      if (etConfigProtectPwdNew == null) {
        break missingId;
      }

      id = R.id.et_config_protect_pwd_old;
      EditText etConfigProtectPwdOld = ViewBindings.findChildViewById(rootView, id);
      if (etConfigProtectPwdOld == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The included title bar view is wrapped in its own binding before the outer instance is
      // constructed.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // Requires the layout root to be a LinearLayout; another root type throws ClassCastException
      // on this cast.
      return new SettingActivityPwdProtectModifyBinding((LinearLayout) rootView, configBtConfirm, etConfigProtectPwdConfirm, etConfigProtectPwdNew, etConfigProtectPwdOld, binding_publicoTitlebar);
    }
    // Only a break reaches here, with the id of the failing lookup still stored, which
    // getResourceName converts to a name such as one ending in id/et_config_protect_pwd_old.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
