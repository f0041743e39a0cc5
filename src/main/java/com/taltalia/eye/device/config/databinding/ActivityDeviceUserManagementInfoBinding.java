/*
 * Holds direct references to every required view of the activity_device_user_management_info
 * layout: one button, two divider views, five row layouts and eight text views. It also holds
 * nested bindings for two included layouts. Both inflate overloads end in bind, and bind looks up
 * each id in a fixed order. bind then reaches the private constructor only when every lookup
 * succeeded, so a returned instance never holds a null field. Each inflate or bind call builds a
 * fresh, independent set of references and keeps no shared state.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class ActivityDeviceUserManagementInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSave;

  /**
   * This is not a view but a nested binding over the view found at cl_network_unavailable, so the
   * views inside that include are reached through this object.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout llModifyPassword;

  @NonNull
  public final LinearLayout llPermission;

  @NonNull
  public final LinearLayout llUserMomo;

  @NonNull
  public final LinearLayout llUserName;

  /**
   * Also a nested binding, built in bind from the view found at publico_titlebar.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvGroupState;

  @NonNull
  public final TextView tvModifyPassword;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvUserMomo;

  @NonNull
  public final TextView tvUserMomoState;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNameState;

  /**
   * Private so that instances come only from bind, which passes a checked, non-null reference for
   * every parameter.
   */
  private ActivityDeviceUserManagementInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btSave, @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull View line1, @NonNull View line2, @NonNull LinearLayout llGroup,
      @NonNull LinearLayout llModifyPassword, @NonNull LinearLayout llPermission,
      @NonNull LinearLayout llUserMomo, @NonNull LinearLayout llUserName,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvGroup,
      @NonNull TextView tvGroupState, @NonNull TextView tvModifyPassword,
      @NonNull TextView tvPermission, @NonNull TextView tvUserMomo,
      @NonNull TextView tvUserMomoState, @NonNull TextView tvUserName,
      @NonNull TextView tvUserNameState) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.line1 = line1;
    this.line2 = line2;
    this.llGroup = llGroup;
    this.llModifyPassword = llModifyPassword;
    this.llPermission = llPermission;
    this.llUserMomo = llUserMomo;
    this.llUserName = llUserName;
    this.publicoTitlebar = publicoTitlebar;
    this.tvGroup = tvGroup;
    this.tvGroupState = tvGroupState;
    this.tvModifyPassword = tvModifyPassword;
    this.tvPermission = tvPermission;
    this.tvUserMomo = tvUserMomo;
    this.tvUserMomoState = tvUserMomoState;
    this.tvUserName = tvUserName;
    this.tvUserNameState = tvUserNameState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that was handed to bind, already typed so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceUserManagementInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into LayoutParams until
    // the view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUserManagementInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. A non-null parent still
    // supplies LayoutParams, and the attach is done by hand below, so the value bound is the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_device_user_management_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after the attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceUserManagementInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    // Lookups run top to bottom, so the error names the first absent id. For example, if bt_save,
    // cl_network_unavailable, line_1 and line_2 exist but ll_group does not, the block is left
    // with id set to R.id.ll_group.
    missingId: {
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
      // The include is found as a plain View and wrapped at once, before any of the later ids are
      // checked.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.ll_modify_password;
      LinearLayout llModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (llModifyPassword == null) {
        break missingId;
      }

      id = R.id.ll_permission;
      LinearLayout llPermission = ViewBindings.findChildViewById(rootView, id);
      if (llPermission == null) {
        break missingId;
      }

      id = R.id.ll_user_momo;
      LinearLayout llUserMomo = ViewBindings.findChildViewById(rootView, id);
      if (llUserMomo == null) {
        break missingId;
      }

      id = R.id.ll_user_name;
      LinearLayout llUserName = ViewBindings.findChildViewById(rootView, id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_group_state;
      TextView tvGroupState = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupState == null) {
        break missingId;
      }

      id = R.id.tv_modify_password;
      TextView tvModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyPassword == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tv_user_momo;
      TextView tvUserMomo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMomo == null) {
        break missingId;
      }

      id = R.id.tv_user_momo_state;
      TextView tvUserMomoState = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMomoState == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_name_state;
      TextView tvUserNameState = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameState == null) {
        break missingId;
      }

      // The cast succeeds only when the bound view is a ConstraintLayout. Any other root type
      // throws ClassCastException here, after all the lookups have passed.
      return new ActivityDeviceUserManagementInfoBinding((ConstraintLayout) rootView, btSave,
          binding_clNetworkUnavailable, line1, line2, llGroup, llModifyPassword, llPermission,
          llUserMomo, llUserName, binding_publicoTitlebar, tvGroup, tvGroupState,
          tvModifyPassword, tvPermission, tvUserMomo, tvUserMomoState, tvUserName,
          tvUserNameState);
    }
    // getResourceName returns the full package:type/entry form, so the ll_group case above yields
    // a name ending in id/ll_group.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
