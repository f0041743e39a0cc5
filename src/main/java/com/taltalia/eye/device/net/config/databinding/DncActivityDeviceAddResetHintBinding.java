/*
 * Binds layout dnc_activity_device_add_reset_hint to typed fields: a root LinearLayout, the
 * bt_reset_success button and the included title bar. inflate creates the tree and passes it to
 * bind, which checks both ids before it builds the object.
 */
package com.taltalia.eye.device.net.config.databinding;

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
import com.taltalia.eye.device.net.config.R;

/**
 * Typed references to the views of dnc_activity_device_add_reset_hint.
 * It is built only when every listed view is found, so no field is null.
 */
public final class DncActivityDeviceAddResetHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btResetSuccess;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Private, so bind is the sole path to an instance, and both references have been checked for
   * null first.
   */
  private DncActivityDeviceAddResetHintBinding(@NonNull LinearLayout rootView, @NonNull Button btResetSuccess, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.btResetSuccess = btResetSuccess;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received.
    return rootView;
  }

  @NonNull
  public static DncActivityDeviceAddResetHintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DncActivityDeviceAddResetHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.dnc_activity_device_add_reset_hint, parent, false);
    // Passing true needs a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DncActivityDeviceAddResetHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only two lookups, bt_reset_success and then publico_titlebar. If the first is missing, the
    // second is never tried, and id names the first.
    missingId: {
      id = R.id.bt_reset_success;
      Button btResetSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btResetSuccess == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The include is found as a View, then wrapped so its own children are reachable through
      // publicoTitlebar.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // Casts the root to LinearLayout, which throws ClassCastException for any other root type.
      return new DncActivityDeviceAddResetHintBinding((LinearLayout) rootView, btResetSuccess, binding_publicoTitlebar);
    }
    // Reached only by a break. If the title bar is missing, the message names publico_titlebar as
    // package:id/publico_titlebar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
