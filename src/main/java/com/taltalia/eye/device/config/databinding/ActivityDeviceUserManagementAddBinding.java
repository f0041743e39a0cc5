/*
 * Holds typed, final references to the views of the layout activity_device_user_management_add.
 * inflate builds the layout and passes its root to bind. bind looks up seventeen ids in a fixed
 * order and turns the two included layouts into their own binding objects. It then returns the
 * filled instance or throws naming the first id it could not find. Callers reach the inner views
 * of the included layouts through those nested bindings, not through raw views.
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

public final class ActivityDeviceUserManagementAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSave;

  /**
   * Nested binding made by DeviceRetryViewBinding.bind from the view found under
   * cl_network_unavailable. Reach its inner views through this object.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  /**
   * Held as plain View: bind only checks that line_1 and line_2 exist and asks for no subtype.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llConfirmPassword;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout llNewPassword;

  @NonNull
  public final LinearLayout llPermission;

  @NonNull
  public final LinearLayout llUserMomo;

  @NonNull
  public final LinearLayout llUserName;

  /**
   * Nested binding made by PublicoIncludeTitleBinding.bind from the view found under
   * publico_titlebar.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvConfirmPassword;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvMomoName;

  @NonNull
  public final TextView tvNewPassword;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument as non-null.
   */
  private ActivityDeviceUserManagementAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btSave, @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull View line1, @NonNull View line2, @NonNull LinearLayout llConfirmPassword,
      @NonNull LinearLayout llGroup, @NonNull LinearLayout llNewPassword,
      @NonNull LinearLayout llPermission, @NonNull LinearLayout llUserMomo,
      @NonNull LinearLayout llUserName, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull TextView tvConfirmPassword, @NonNull TextView tvGroup, @NonNull TextView tvMomoName,
      @NonNull TextView tvNewPassword, @NonNull TextView tvPermission, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.line1 = line1;
    this.line2 = line2;
    this.llConfirmPassword = llConfirmPassword;
    this.llGroup = llGroup;
    this.llNewPassword = llNewPassword;
    this.llPermission = llPermission;
    this.llUserMomo = llUserMomo;
    this.llUserName = llUserName;
    this.publicoTitlebar = publicoTitlebar;
    this.tvConfirmPassword = tvConfirmPassword;
    this.tvGroup = tvGroup;
    this.tvMomoName = tvMomoName;
    this.tvNewPassword = tvNewPassword;
    this.tvPermission = tvPermission;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, for use as an activity's content view or as
    // a child added elsewhere.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceUserManagementAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUserManagementAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. addView below does it only when attachToParent is
    // true, and in that case a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_user_management_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the freshly inflated tree, so a layout missing any required id fails before
    // inflate returns.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceUserManagementAddBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // id is set before each search, so after a break it names the view that failed. For example,
    // if line_1 is present and line_2 is absent, the block exits at line_2 and the ll_ and tv_
    // lookups never run.
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      // Declared outside the if so that it stays in scope for the constructor call. The compiler
      // accepts it as assigned there because the else branch always leaves the block.
      DeviceRetryViewBinding _clNetworkUnavailable;
      if (clNetworkUnavailable != null) {
        // Any exception thrown by the nested bind passes out of this method unchanged; it is not
        // reported through id.
        _clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);
      } else {
        break missingId;
      }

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

      id = R.id.ll_confirm_password;
      LinearLayout llConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmPassword == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.ll_new_password;
      LinearLayout llNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (llNewPassword == null) {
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
      PublicoIncludeTitleBinding _publicoTitlebar;
      if (publicoTitlebar != null) {
        // Same pattern as the network-unavailable include: the view is found first, then turned
        // into its own binding, and a missing view breaks with id still set to publico_titlebar.
        _publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);
      } else {
        break missingId;
      }

      id = R.id.tv_confirm_password;
      TextView tvConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_momo_name;
      TextView tvMomoName = ViewBindings.findChildViewById(rootView, id);
      if (tvMomoName == null) {
        break missingId;
      }

      id = R.id.tv_new_password;
      TextView tvNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPassword == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // At this point all seventeen references are non-null. The two nested bindings are passed in
      // place of their raw views.
      return new ActivityDeviceUserManagementAddBinding((ConstraintLayout) rootView, btSave,
          _clNetworkUnavailable, line1, line2, llConfirmPassword, llGroup, llNewPassword,
          llPermission, llUserMomo, llUserName, _publicoTitlebar, tvConfirmPassword, tvGroup,
          tvMomoName, tvNewPassword, tvPermission, tvUserName);
    }
    // Converts the failed numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends here; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
