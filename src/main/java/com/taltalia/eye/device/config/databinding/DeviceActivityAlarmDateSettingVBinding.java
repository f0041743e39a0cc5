/*
 * Holds typed references to eight required views of the device_activity_alarm_date_setting_v
 * layout: three buttons, a LinearLayout, the included title layout wrapped in its own binding, a
 * RecyclerView, a ScrollView and a plain View. inflate builds the layout and then calls bind, and
 * bind may also be called on an existing tree. bind checks each id in turn. It leaves by break at
 * the first id that is not found and throws a NullPointerException that names it.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class DeviceActivityAlarmDateSettingVBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCopy;

  @NonNull
  public final Button btReset;

  @NonNull
  public final Button btSave;

  @NonNull
  public final LinearLayout lnView;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Declared as a plain View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View viewSplit;

  /**
   * Private; bind calls it only after all eight lookups succeed.
   */
  private DeviceActivityAlarmDateSettingVBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCopy, @NonNull Button btReset, @NonNull Button btSave,
      @NonNull LinearLayout lnView, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RecyclerView rvMain, @NonNull ScrollView scrollView, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.btCopy = btCopy;
    this.btReset = btReset;
    this.btSave = btSave;
    this.lnView = lnView;
    this.publicoTitlebar = publicoTitlebar;
    this.rvMain = rvMain;
    this.scrollView = scrollView;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAlarmDateSettingVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAlarmDateSettingVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even with a parent, so the parent only supplies layout params. When
    // attachToParent is true, the next step adds the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_alarm_date_setting_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAlarmDateSettingVBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so id names the view that failed when a break happens.
    // If bt_copy and rv_main were both absent, only bt_copy would be reported.
    missingId: {
      id = R.id.bt_copy;
      Button btCopy = ViewBindings.findChildViewById(rootView, id);
      if (btCopy == null) {
        break missingId;
      }

      id = R.id.bt_reset;
      Button btReset = ViewBindings.findChildViewById(rootView, id);
      if (btReset == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.ln_view;
      LinearLayout lnView = ViewBindings.findChildViewById(rootView, id);
      if (lnView == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Only the include's root view is found here. PublicoIncludeTitleBinding.bind builds the
      // nested binding from it, and that object is what the field holds.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      // Looks up scroll_View, with a capital V; the field is still named scrollView.
      id = R.id.scroll_View;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // Casts the root; a root that is not a ConstraintLayout throws ClassCastException here.
      return new DeviceActivityAlarmDateSettingVBinding((ConstraintLayout) rootView, btCopy, btReset,
          btSave, lnView, binding_publicoTitlebar, rvMain, scrollView, viewSplit);
    }
    // Builds the message from the full resource name of the failed id, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
