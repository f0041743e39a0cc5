/*
 * Holds the location device settings layout: its root LinearLayout plus the no-device view and the
 * title bar include, each wrapped in its own binding. inflate builds the layout and hands it to
 * bind. bind looks up each required child by id and throws when one is missing, so a built binding
 * has every field set.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.NoDeviceViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.setting.R;

public final class SettingActivityLocationDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoDeviceViewBinding noDevice;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private SettingActivityLocationDeviceBinding(@NonNull LinearLayout rootView, @NonNull NoDeviceViewBinding noDevice, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.noDevice = noDevice;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityLocationDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityLocationDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching by hand below means bind always receives the
    // layout's own root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_activity_location_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityLocationDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id looked up last, so leaving the block on a failed lookup reports
    // exactly that view. Each found include is bound before the next lookup.
    missingId: {
      id = R.id.no_device;
      View noDevice = ViewBindings.findChildViewById(rootView, id);
      if (noDevice == null) {
        break missingId;
      }
      NoDeviceViewBinding binding_noDevice = NoDeviceViewBinding.bind(noDevice);

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new SettingActivityLocationDeviceBinding((LinearLayout) rootView, binding_noDevice, binding_publicoTitlebar);
    }
    // The full resource name is reported, e.g. a missing no_device view gives a message ending in
    // ":id/no_device".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
