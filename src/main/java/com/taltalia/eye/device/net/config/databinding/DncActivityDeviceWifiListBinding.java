/*
 * Gives typed access to the Wi-Fi list screen: a ListView of networks inside a SwipeRefreshLayout,
 * a warning icon and text, and the included title bar. inflate builds the layout and hands its
 * root to bind. bind finds the five views in a fixed order and throws on the first one that is
 * absent, and it wraps the title bar in its own PublicoIncludeTitleBinding.
 */
package com.taltalia.eye.device.net.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.net.config.R;

/**
 * Typed references to the views of dnc_activity_device_wifi_list.
 * It is built only when every listed view is found, so no field is null.
 */
public final class DncActivityDeviceWifiListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is typed LinearLayout because of the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWarning;

  /**
   * Holds no adapter until the caller sets one; a BaseAdapter subclass such as WifiListAdapter
   * fits it.
   */
  @NonNull
  public final ListView lvDevices;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final SwipeRefreshLayout srlMain;

  @NonNull
  public final TextView tvWarning;

  private DncActivityDeviceWifiListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWarning, @NonNull ListView lvDevices, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull SwipeRefreshLayout srlMain, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.ivWarning = ivWarning;
    this.lvDevices = lvDevices;
    this.publicoTitlebar = publicoTitlebar;
    this.srlMain = srlMain;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DncActivityDeviceWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DncActivityDeviceWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.dnc_activity_device_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DncActivityDeviceWifiListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to the same throw, with id still set to the
    // view that was not found. For example, id is R.id.srl_main if the refresh layout is missing.
    missingId: {
      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.lv_devices;
      ListView lvDevices = ViewBindings.findChildViewById(rootView, id);
      if (lvDevices == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Found as a plain View first so that a missing include fails the same way as any other
      // view.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.srl_main;
      SwipeRefreshLayout srlMain = ViewBindings.findChildViewById(rootView, id);
      if (srlMain == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException.
      return new DncActivityDeviceWifiListBinding((LinearLayout) rootView, ivWarning, lvDevices, binding_publicoTitlebar, srlMain, tvWarning);
    }
    // The message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
