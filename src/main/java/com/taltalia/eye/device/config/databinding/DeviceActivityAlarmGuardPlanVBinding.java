/*
 * Holds typed references to the nine required views of the device_activity_alarm_guard_plan_v
 * layout, including a MyScaleView and two included layouts kept as their own bindings. inflate
 * creates the layout from its resource and passes the root to bind, and bind can also be used on
 * an existing view tree. bind searches for each id below the root in a fixed order. It either
 * returns a fully populated binding or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.customView.MyScaleView;

public final class DeviceActivityAlarmGuardPlanVBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCopy;

  @NonNull
  public final Button btReset;

  @NonNull
  public final Button btSave;

  /**
   * Nested binding for the include at cl_network_unavailable, not the raw view. Here a missing
   * include is caught with the same break form as every other lookup.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final MyScaleView myScaleView;

  /**
   * Nested binding for the include at publico_titlebar, built from the found root view.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final ScrollView svAll;

  @NonNull
  public final View viewSplit;

  /**
   * Private; bind calls it only after all nine lookups succeed, so every argument is non-null.
   */
  private DeviceActivityAlarmGuardPlanVBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCopy, @NonNull Button btReset, @NonNull Button btSave,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull MyScaleView myScaleView,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvMain,
      @NonNull ScrollView svAll, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.btCopy = btCopy;
    this.btReset = btReset;
    this.btSave = btSave;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.myScaleView = myScaleView;
    this.publicoTitlebar = publicoTitlebar;
    this.rvMain = rvMain;
    this.svAll = svAll;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAlarmGuardPlanVBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAlarmGuardPlanVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given, so the parent only supplies layout params. If
    // attachToParent is true, the next step calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_alarm_guard_plan_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id is reported when several are missing. For example, with
   * both bt_save and sv_all absent, the error names bt_save.
   */
  @NonNull
  public static DeviceActivityAlarmGuardPlanVBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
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

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // Wraps the found root in DeviceRetryViewBinding; the outer binding stores this object, not
      // the raw view.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.my_scale_view;
      MyScaleView myScaleView = ViewBindings.findChildViewById(rootView, id);
      if (myScaleView == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Same pattern for the title include: find its root, then build the nested binding from it.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.sv_all;
      ScrollView svAll = ViewBindings.findChildViewById(rootView, id);
      if (svAll == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // Casts the root; a root that is not a ConstraintLayout throws ClassCastException here.
      return new DeviceActivityAlarmGuardPlanVBinding((ConstraintLayout) rootView, btCopy, btReset,
          btSave, binding_clNetworkUnavailable, myScaleView, binding_publicoTitlebar, rvMain, svAll,
          viewSplit);
    }
    // Converts the id left by the failed step into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
