/*
 * Wraps the setting_activity_pwd_protect_switch layout, exposing two check boxes, a LinearLayout
 * row, a TextView and the included title bar as typed fields. Both inflate methods funnel into
 * bind, which is also usable on a root inflated elsewhere. bind resolves five children in a fixed
 * order and throws on the first missing one, so every field of a returned instance is set. Unlike
 * the other password screens, the title bar is wrapped midway through the lookups, before the
 * TextView is searched for.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.setting.R;

public final class SettingActivityPwdProtectSwitchBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbConfigPwdProtect;

  @NonNull
  public final CheckBox cbConfigPwdProtectBiological;

  /**
   * Typed as LinearLayout, so the view under ll_config_pwd_protect_modify must be a LinearLayout
   * or subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout llConfigPwdProtectModify;

  /**
   * Nested binding for the included title bar, built in bind rather than stored as a raw view.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvConfigModifyPwdProtect;

  private SettingActivityPwdProtectSwitchBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbConfigPwdProtect, @NonNull CheckBox cbConfigPwdProtectBiological, @NonNull LinearLayout llConfigPwdProtectModify, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvConfigModifyPwdProtect) {
    this.rootView = rootView;
    this.cbConfigPwdProtect = cbConfigPwdProtect;
    this.cbConfigPwdProtectBiological = cbConfigPwdProtectBiological;
    this.llConfigPwdProtectModify = llConfigPwdProtectModify;
    this.publicoTitlebar = publicoTitlebar;
    this.tvConfigModifyPwdProtect = tvConfigModifyPwdProtect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityPwdProtectSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and false, so the root is inflated detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityPwdProtectSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout params; attaching is refused here and done
    // below when asked for.
    View root = inflater.inflate(R.layout.setting_activity_pwd_protect_switch, parent, false);
    // A true attachToParent requires a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityPwdProtectSwitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order cb_config_pwd_protect, cb_config_pwd_protect_biological,
    // ll_config_pwd_protect_modify, publico_titlebar, tv_config_modify_pwd_protect; if the last
    // two are both absent, the message names only publico_titlebar.
    missingId: {
      id = R.id.cb_config_pwd_protect;
      CheckBox cbConfigPwdProtect = ViewBindings.findChildViewById(rootView, id);
      if (cbConfigPwdProtect == null) {
        break missingId;
      }

      id = R.id.cb_config_pwd_protect_biological;
      CheckBox cbConfigPwdProtectBiological = ViewBindings.findChildViewById(rootView, id);
      if (cbConfigPwdProtectBiological == null) {
        break missingId;
      }

      id = R.id.ll_config_pwd_protect_modify;
      LinearLayout llConfigPwdProtectModify = ViewBindings.findChildViewById(rootView, id);
      if (llConfigPwdProtectModify == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Wrapping happens here, after the title bar is found but before the TextView lookup below,
      // so the nested binding is created even if that later lookup fails.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_config_modify_pwd_protect;
      TextView tvConfigModifyPwdProtect = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigModifyPwdProtect == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root type raises ClassCastException on this cast.
      return new SettingActivityPwdProtectSwitchBinding((LinearLayout) rootView, cbConfigPwdProtect, cbConfigPwdProtectBiological, llConfigPwdProtectModify, binding_publicoTitlebar, tvConfigModifyPwdProtect);
    }
    // Reached only by a break; the stored id of the failed lookup is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
