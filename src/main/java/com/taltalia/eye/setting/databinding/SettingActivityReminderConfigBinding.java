/*
 * Wraps the setting_activity_reminder_config layout, exposing a phone entry field plus two
 * included layouts, the network retry view and the title bar, each as its own nested binding.
 * Either inflate method ends in bind, which can also take a root inflated by other code. bind
 * finds the three children in a fixed order, wraps the included ones, and throws on the first
 * child absent, so any returned instance has every field set.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.eye.setting.R;

public final class SettingActivityReminderConfigBinding implements ViewBinding {
  /**
   * Private root view, available through getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a DeviceRetryViewBinding wrapping the included layout under cl_network_unavailable, not
   * the raw view itself.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private SettingActivityReminderConfigBinding(@NonNull LinearLayout rootView, @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull EditText etPhone, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.etPhone = etPhone;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityReminderConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityReminderConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply its layout params, while attaching is deferred to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.setting_activity_reminder_config, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityReminderConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves the id of the first missing
    // child; for example, with cl_network_unavailable present but et_phone absent, the message
    // names et_phone.
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The retry view is wrapped straight after it is found, before et_phone is searched for.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown here.
      return new SettingActivityReminderConfigBinding((LinearLayout) rootView, binding_clNetworkUnavailable, etPhone, binding_publicoTitlebar);
    }
    // Only a break leads here; getResourceName converts the stored id into the name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
