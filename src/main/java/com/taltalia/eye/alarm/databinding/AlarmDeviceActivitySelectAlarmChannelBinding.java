/*
 * Binds the alarm_device_activity_select_alarm_channel layout to typed fields. The layout holds an
 * expandable channel list, a search text field with search and close icons, a container, and an
 * XRefreshView. Callers get an instance from inflate, which inflates the layout and then calls
 * bind, or from bind on an existing root. bind resolves the six children in declaration order. It
 * returns only when every one is found; otherwise it throws a NullPointerException naming the
 * first id that was absent. The root itself is not looked up but cast to LinearLayout, and getRoot
 * hands back that same view.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;

public final class AlarmDeviceActivitySelectAlarmChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView deviceElvChannelList;

  @NonNull
  public final EditText etDeviceSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Typed as a LinearLayout, so the view with id sv_device in the layout has to be a LinearLayout
   * for the lookup result to be assigned here.
   */
  @NonNull
  public final LinearLayout svDevice;

  /**
   * Custom refresh container from the publico widget package; it is bound by id like the platform
   * views.
   */
  @NonNull
  public final XRefreshView xrefreshview;

  private AlarmDeviceActivitySelectAlarmChannelBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView deviceElvChannelList, @NonNull EditText etDeviceSearch,
      @NonNull ImageView ivClose, @NonNull ImageView ivSearch,
      @NonNull LinearLayout svDevice, @NonNull XRefreshView xrefreshview) {
    this.rootView = rootView;
    this.deviceElvChannelList = deviceElvChannelList;
    this.etDeviceSearch = etDeviceSearch;
    this.ivClose = ivClose;
    this.ivSearch = ivSearch;
    this.svDevice = svDevice;
    this.xrefreshview = xrefreshview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmDeviceActivitySelectAlarmChannelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmDeviceActivitySelectAlarmChannelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent while leaving attachment off lets the root take layout params from
    // the parent without being added yet; adding it is left to the attachToParent check.
    View root = inflater.inflate(R.layout.alarm_device_activity_select_alarm_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmDeviceActivitySelectAlarmChannelBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as an early exit: any null lookup breaks to the code after it, with
    // id still set to the view that was not found.
    missingId: {
      id = R.id.device_elv_channel_list;
      ExpandableListView deviceElvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (deviceElvChannelList == null) {
        break missingId;
      }

      id = R.id.et_device_search;
      EditText etDeviceSearch = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceSearch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.sv_device;
      LinearLayout svDevice = ViewBindings.findChildViewById(rootView, id);
      if (svDevice == null) {
        break missingId;
      }

      id = R.id.xrefreshview;
      // Last lookup; when it succeeds, control falls through to the return and the code that
      // throws is skipped.
      XRefreshView xrefreshview = ViewBindings.findChildViewById(rootView, id);
      if (xrefreshview == null) {
        break missingId;
      }

      return new AlarmDeviceActivitySelectAlarmChannelBinding((LinearLayout) rootView,
          deviceElvChannelList, etDeviceSearch, ivClose, ivSearch, svDevice, xrefreshview);
    }
    // getResourceName turns the numeric id into a readable resource name, so the message
    // identifies the view instead of printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
