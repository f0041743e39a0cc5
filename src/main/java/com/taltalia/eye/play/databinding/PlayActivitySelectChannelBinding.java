/*
 * Binds the views of the play_activity_select_channel layout to typed, final fields so an activity
 * can reach each child without repeated lookups. Callers either inflate the layout through one of
 * the two inflate overloads, both of which finish in bind, or hand an already inflated root
 * straight to bind. bind looks up the required children by ID in a fixed order and throws on the
 * first one it cannot find; otherwise it fills every field once through the private constructor.
 * The root must be a LinearLayout, and that one object serves both as getRoot() and as
 * deviceLlSelectChannelParent.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.pageddragdropgrid.PagedDragDropGrid;
import com.taltalia.eye.publico.widget.CircleFlowIndicator;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;

public final class PlayActivitySelectChannelBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot; it is the same instance stored in
   * deviceLlSelectChannelParent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleFlowIndicator ciChannelsIndicator;

  @NonNull
  public final Button deviceBtToPreview;

  @NonNull
  public final ExpandableListView deviceElvChannelList;

  @NonNull
  public final ImageView deviceIvShowMode;

  /**
   * Not found by ID: bind assigns the root LinearLayout itself here, so this field and getRoot()
   * refer to one view.
   */
  @NonNull
  public final LinearLayout deviceLlSelectChannelParent;

  @NonNull
  public final LinearLayout deviceLlShowMode;

  @NonNull
  public final RadioButton deviceRbOptionChannelList;

  @NonNull
  public final RadioButton deviceRbOptionCollectChannel;

  @NonNull
  public final RadioGroup deviceRgOption;

  @NonNull
  public final FrameLayout flDeviceList;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final ImageView ivChannelShowMode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PagedDragDropGrid pgChannelGrid;

  @NonNull
  public final RecyclerView rvChannelList;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final XRefreshView srlMain;

  @NonNull
  public final SearchView svDevice;

  @NonNull
  public final TextView tvCurrentDevice;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private PlayActivitySelectChannelBinding(@NonNull LinearLayout rootView,
      @NonNull CircleFlowIndicator ciChannelsIndicator, @NonNull Button deviceBtToPreview,
      @NonNull ExpandableListView deviceElvChannelList, @NonNull ImageView deviceIvShowMode,
      @NonNull LinearLayout deviceLlSelectChannelParent, @NonNull LinearLayout deviceLlShowMode,
      @NonNull RadioButton deviceRbOptionChannelList,
      @NonNull RadioButton deviceRbOptionCollectChannel, @NonNull RadioGroup deviceRgOption,
      @NonNull FrameLayout flDeviceList, @NonNull ImageView ivAddDevice,
      @NonNull ImageView ivChannelShowMode, @NonNull ImageView ivClose,
      @NonNull PagedDragDropGrid pgChannelGrid, @NonNull RecyclerView rvChannelList,
      @NonNull RecyclerView rvDeviceList, @NonNull XRefreshView srlMain, @NonNull SearchView svDevice,
      @NonNull TextView tvCurrentDevice) {
    this.rootView = rootView;
    this.ciChannelsIndicator = ciChannelsIndicator;
    this.deviceBtToPreview = deviceBtToPreview;
    this.deviceElvChannelList = deviceElvChannelList;
    this.deviceIvShowMode = deviceIvShowMode;
    this.deviceLlSelectChannelParent = deviceLlSelectChannelParent;
    this.deviceLlShowMode = deviceLlShowMode;
    this.deviceRbOptionChannelList = deviceRbOptionChannelList;
    this.deviceRbOptionCollectChannel = deviceRbOptionCollectChannel;
    this.deviceRgOption = deviceRgOption;
    this.flDeviceList = flDeviceList;
    this.ivAddDevice = ivAddDevice;
    this.ivChannelShowMode = ivChannelShowMode;
    this.ivClose = ivClose;
    this.pgChannelGrid = pgChannelGrid;
    this.rvChannelList = rvChannelList;
    this.rvDeviceList = rvDeviceList;
    this.srlMain = srlMain;
    this.svDevice = svDevice;
    this.tvCurrentDevice = tvCurrentDevice;
  }

  /**
   * Narrows ViewBinding's View return type to the layout's real root type, so callers get a
   * LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayActivitySelectChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is inflated without a parent's layout params and is
    // not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayActivitySelectChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies layout params for the
    // root, and attaching is done below through addView instead.
    View root = inflater.inflate(R.layout.play_activity_select_channel, parent, false);
    // When attachToParent is true, parent must be non-null for addView to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, and the lookups search only the inflated root's own subtree,
    // so attaching does not change what is found.
    return bind(root);
  }

  @NonNull
  public static PlayActivitySelectChannelBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup currently being tried, so after a break it names the view that
    // was missing.
    int id;
    // Any break out of this labeled block skips the return at its end and falls through to the
    // throw below it.
    missingId: {
      // Lookups run in this order and stop at the first null; for example, if both
      // ci_channels_indicator and device_bt_to_preview are absent, only ci_channels_indicator is
      // reported.
      id = R.id.ci_channels_indicator;
      CircleFlowIndicator ciChannelsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ciChannelsIndicator == null) {
        break missingId;
      }

      id = R.id.device_bt_to_preview;
      Button deviceBtToPreview = ViewBindings.findChildViewById(rootView, id);
      if (deviceBtToPreview == null) {
        break missingId;
      }

      id = R.id.device_elv_channel_list;
      ExpandableListView deviceElvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (deviceElvChannelList == null) {
        break missingId;
      }

      id = R.id.device_iv_show_mode;
      ImageView deviceIvShowMode = ViewBindings.findChildViewById(rootView, id);
      if (deviceIvShowMode == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup; a root that is not a LinearLayout
      // throws ClassCastException here, before the remaining IDs are checked.
      LinearLayout deviceLlSelectChannelParent = (LinearLayout) rootView;

      id = R.id.device_ll_show_mode;
      LinearLayout deviceLlShowMode = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlShowMode == null) {
        break missingId;
      }

      id = R.id.device_rb_option_channel_list;
      RadioButton deviceRbOptionChannelList = ViewBindings.findChildViewById(rootView, id);
      if (deviceRbOptionChannelList == null) {
        break missingId;
      }

      id = R.id.device_rb_option_collect_channel;
      RadioButton deviceRbOptionCollectChannel = ViewBindings.findChildViewById(rootView, id);
      if (deviceRbOptionCollectChannel == null) {
        break missingId;
      }

      id = R.id.device_rg_option;
      RadioGroup deviceRgOption = ViewBindings.findChildViewById(rootView, id);
      if (deviceRgOption == null) {
        break missingId;
      }

      id = R.id.fl_device_list;
      FrameLayout flDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (flDeviceList == null) {
        break missingId;
      }

      id = R.id.iv_add_device;
      ImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_channel_show_mode;
      ImageView ivChannelShowMode = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelShowMode == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pg_channel_grid;
      PagedDragDropGrid pgChannelGrid = ViewBindings.findChildViewById(rootView, id);
      if (pgChannelGrid == null) {
        break missingId;
      }

      id = R.id.rv_channel_list;
      RecyclerView rvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (rvChannelList == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.srl_main;
      XRefreshView srlMain = ViewBindings.findChildViewById(rootView, id);
      if (srlMain == null) {
        break missingId;
      }

      id = R.id.sv_device;
      SearchView svDevice = ViewBindings.findChildViewById(rootView, id);
      if (svDevice == null) {
        break missingId;
      }

      id = R.id.tv_current_device;
      TextView tvCurrentDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDevice == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the root is cast again for the
      // rootView argument.
      return new PlayActivitySelectChannelBinding((LinearLayout) rootView, ciChannelsIndicator,
          deviceBtToPreview, deviceElvChannelList, deviceIvShowMode, deviceLlSelectChannelParent,
          deviceLlShowMode, deviceRbOptionChannelList, deviceRbOptionCollectChannel, deviceRgOption,
          flDeviceList, ivAddDevice, ivChannelShowMode, ivClose, pgChannelGrid, rvChannelList,
          rvDeviceList, srlMain, svDevice, tvCurrentDevice);
    }
    // Turns the numeric ID into its full resource name, in the form package:type/entry, so the
    // message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks one of the required IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
