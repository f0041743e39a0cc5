/*
 * Binds layout activity_device_add_ap_wifi_con to typed fields: a root LinearLayout, the bt_next
 * button, the tv_password and tv_tips text views and the included publico_titlebar. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each child by id and wraps the
 * include before it creates the object. Code that already holds an inflated view can call bind on
 * it directly.
 */
package com.taltalia.eye.device.net.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.net.config.R;

/**
 * Typed references to the views of activity_device_add_ap_wifi_con.
 * It is built only when every listed view is found, so no field is null.
 */
public final class ActivityDeviceAddApWifiConBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so bind is the only way to get an instance, and every field has passed its null check
   * before it is stored.
   */
  private ActivityDeviceAddApWifiConBinding(@NonNull LinearLayout rootView, @NonNull Button btNext, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvPassword, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.publicoTitlebar = publicoTitlebar;
    this.tvPassword = tvPassword;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAddApWifiConBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAddApWifiConBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.activity_device_add_ap_wifi_con, parent, false);
    // Attaching needs a non-null parent: passing true with a null parent throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAddApWifiConBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the lookup being tried, so a break leaves the block with the first id that
    // was not found, and no later lookup runs.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The include is found as a plain View and wrapped, so callers reach the title bar's own
      // children through publicoTitlebar.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast needs the layout's top-level view to be a LinearLayout; any other root type
      // throws ClassCastException.
      return new ActivityDeviceAddApWifiConBinding((LinearLayout) rootView, btNext, binding_publicoTitlebar, tvPassword, tvTips);
    }
    // Reached only by a break. For example, if bt_next is found but tv_password is absent,
    // getResourceName gives the full package:id/tv_password name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
