/*
 * Binds the dc_device_activity_alarm_disarm_action_v layout, holding a LinearLayout root, a
 * button, a RelativeLayout, an image, a list, a text view and the title bar include as a nested
 * binding. Both inflate overloads inflate the layout without letting the inflater attach it,
 * optionally add it to the parent by hand, and then call bind. bind looks up six ids in a fixed
 * order and either returns an instance whose fields are all non-null or throws, naming the first
 * id it could not find.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class DcDeviceActivityAlarmDisarmActionVBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the inflated root to that class. A layout whose root is
   * another class throws ClassCastException only after all the child lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOk;

  @NonNull
  public final RelativeLayout clBackground;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvType;

  private DcDeviceActivityAlarmDisarmActionVBinding(@NonNull LinearLayout rootView,
      @NonNull Button btOk, @NonNull RelativeLayout clBackground, @NonNull ImageView ivCheck,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvList,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.clBackground = clBackground;
    this.ivCheck = ivCheck;
    this.publicoTitlebar = publicoTitlebar;
    this.rvList = rvList;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcDeviceActivityAlarmDisarmActionVBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcDeviceActivityAlarmDisarmActionVBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params suited to that parent without
    // attaching it; the attach step below is separate, so a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.dc_device_activity_alarm_disarm_action_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws even though the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static DcDeviceActivityAlarmDisarmActionVBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order written. If bt_ok and tv_type are both missing, the error names
      // only bt_ok.
      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.cl_background;
      RelativeLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Wrapping the included title bar here gives callers its children through publicoTitlebar.
      // It runs before rv_list and tv_type are checked.
      PublicoIncludeTitleBinding binding_publicoTitlebar =
          PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_list;
      // The generic lookup is cast to RecyclerView on assignment, so a view with this id but
      // another class throws ClassCastException, not the missing-view error.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, which is why every field of the
      // instance can be declared non-null.
      return new DcDeviceActivityAlarmDisarmActionVBinding((LinearLayout) rootView, btOk,
          clBackground, ivCheck, binding_publicoTitlebar, rvList, tvType);
    }
    // id holds the value from the last lookup attempted. For example, a missing tv_type leaves id
    // equal to R.id.tv_type, whose full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
