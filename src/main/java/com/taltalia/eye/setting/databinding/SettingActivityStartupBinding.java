/*
 * Binds the start-up settings layout, setting_activity_startup, and holds its title bar and four
 * option rows in final fields. Both inflate overloads inflate the layout unattached and pass its
 * root to bind; the root is added to parent only when attachToParent is set. bind looks up each
 * child by id in a fixed order and stops at the first one that is absent, then throws with that
 * id's resource name. The title bar is found as a plain view and then wrapped in its own binding,
 * so its inner views are reached through publicoTitlebar.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.taltalia.eye.publico.widget.item.MyOptionView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.setting.R;

public final class SettingActivityStartupBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed back by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included title bar, built from the include's root view by its own bind.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final MyOptionView tvDisabled;

  @NonNull
  public final MyOptionView tvLastChannel;

  @NonNull
  public final MyOptionView tvPlayCollect;

  @NonNull
  public final MyOptionView tvPlayDevice;

  private SettingActivityStartupBinding(@NonNull LinearLayout rootView, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull MyOptionView tvDisabled, @NonNull MyOptionView tvLastChannel, @NonNull MyOptionView tvPlayCollect, @NonNull MyOptionView tvPlayDevice) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.tvDisabled = tvDisabled;
    this.tvLastChannel = tvLastChannel;
    this.tvPlayCollect = tvPlayCollect;
    this.tvPlayDevice = tvPlayDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityStartupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the layout file are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the layout root itself rather than parent, which
    // is the view bind expects.
    View root = inflater.inflate(R.layout.setting_activity_startup, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityStartupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it names the first missing view. For example,
    // a layout lacking tv_last_channel breaks at the third lookup, after the title bar and
    // tv_disabled were found.
    missingId: {
      id = R.id.publico_titlebar;
      // The search covers the views below rootView.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_disabled;
      MyOptionView tvDisabled = ViewBindings.findChildViewById(rootView, id);
      if (tvDisabled == null) {
        break missingId;
      }

      id = R.id.tv_last_channel;
      MyOptionView tvLastChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastChannel == null) {
        break missingId;
      }

      id = R.id.tv_play_collect;
      MyOptionView tvPlayCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCollect == null) {
        break missingId;
      }

      id = R.id.tv_play_device;
      MyOptionView tvPlayDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayDevice == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new SettingActivityStartupBinding((LinearLayout) rootView, binding_publicoTitlebar, tvDisabled, tvLastChannel, tvPlayCollect, tvPlayDevice);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
