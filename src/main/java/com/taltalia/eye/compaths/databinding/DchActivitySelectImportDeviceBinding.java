/*
 * Binds the import device selection layout: an import button, a device ListView, an account name
 * text, an included title bar and the root LinearLayout. inflate builds the layout and hands it to
 * bind. bind checks the required children in order and throws, naming the first missing id. The
 * included title bar gets its own binding object, nested in this one.
 */
package com.taltalia.eye.compaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.compaths.R;

/**
 * @noinspection ALL
 */
public final class DchActivitySelectImportDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deviceBtImport;

  @NonNull
  public final ListView deviceLvImportDevList;

  @NonNull
  public final TextView deviceTvAccountName;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final LinearLayout rl;

  /**
   * Private, so only bind creates instances. rl and rootView end up as the same view.
   */
  private DchActivitySelectImportDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull Button deviceBtImport, @NonNull ListView deviceLvImportDevList,
      @NonNull TextView deviceTvAccountName, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull LinearLayout rl) {
    this.rootView = rootView;
    this.deviceBtImport = deviceBtImport;
    this.deviceLvImportDevList = deviceLvImportDevList;
    this.deviceTvAccountName = deviceTvAccountName;
    this.publicoTitlebar = publicoTitlebar;
    this.rl = rl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DchActivitySelectImportDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DchActivitySelectImportDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view manually, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dch_activity_select_import_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DchActivitySelectImportDeviceBinding bind(@NonNull View rootView) {
    // Tracks the id currently being checked, so it names the missing view after a break.
    int id;
    missingId: {
      id = R.id.device_bt_import;
      Button deviceBtImport = ViewBindings.findChildViewById(rootView, id);
      if (deviceBtImport == null) {
        break missingId;
      }

      id = R.id.device_lv_import_dev_list;
      ListView deviceLvImportDevList = ViewBindings.findChildViewById(rootView, id);
      if (deviceLvImportDevList == null) {
        break missingId;
      }

      id = R.id.device_tv_account_name;
      TextView deviceTvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvAccountName == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // The included title bar is found as a plain View and then bound by
      // PublicoIncludeTitleBinding, which checks that layout's own children.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // rl needs no lookup because it is the root itself, so the root must be a LinearLayout.
      LinearLayout rl = (LinearLayout) rootView;

      return new DchActivitySelectImportDeviceBinding((LinearLayout) rootView, deviceBtImport,
          deviceLvImportDevList, deviceTvAccountName, binding_publicoTitlebar, rl);
    }
    // Only reached through a break. The resource name of the last id checked becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
