/*
 * Gives typed access to the views of the setting_activity_test layout. inflate builds the view
 * tree from that layout and passes its root to bind. bind finds each required child by id, then
 * either returns a holder with the root, two buttons and the included title bar's binding, or
 * throws NullPointerException naming the first id it could not find.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.setting.R;

public final class SettingActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btBiometricPrompt;

  @NonNull
  public final Button btChangeLanguage;

  /**
   * Refers to the same LinearLayout as rootView, because bind casts the root itself rather than
   * searching for a child.
   */
  @NonNull
  public final LinearLayout clBackground;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private SettingActivityTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btBiometricPrompt, @NonNull Button btChangeLanguage,
      @NonNull LinearLayout clBackground, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.btBiometricPrompt = btBiometricPrompt;
    this.btChangeLanguage = btChangeLanguage;
    this.clBackground = clBackground;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so the result is always the
    // layout's own root, and parent, when given, only supplies layout params. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.setting_activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored before its lookup, so when a break leaves the block, id still names the
      // view that was missing.
      id = R.id.bt_BiometricPrompt;
      Button btBiometricPrompt = ViewBindings.findChildViewById(rootView, id);
      if (btBiometricPrompt == null) {
        break missingId;
      }

      id = R.id.bt_change_language;
      Button btChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btChangeLanguage == null) {
        break missingId;
      }

      LinearLayout clBackground = (LinearLayout) rootView;

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      return new SettingActivityTestBinding((LinearLayout) rootView, btBiometricPrompt,
          btChangeLanguage, clBackground, binding_publicoTitlebar);
    }
    // Example: if both buttons exist but publico_titlebar does not, id holds R.id.publico_titlebar
    // and the message uses that resource's full name, read through the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
