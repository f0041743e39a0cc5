/*
 * Binds the activity_device_user_management_modify_password layout: a confirm button, three
 * MyPasswordEditView fields, a background layout and a scroll view. It also holds nested bindings
 * for the retry and title bar includes. inflate builds the tree without letting the inflater
 * attach it, adds it to the parent only on request, and passes it to bind. bind checks each id in
 * sequence, and it either builds the binding with all references or throws naming the first absent
 * id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.MyPasswordEditView;

public final class ActivityDeviceUserManagementModifyPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final MyPasswordEditView cevConfirm;

  @NonNull
  public final MyPasswordEditView cevNew;

  @NonNull
  public final MyPasswordEditView cevOld;

  /**
   * Holds a nested binding for the included layout rather than the include's root view.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final ScrollView svWindow;

  /**
   * Only bind calls this, after every lookup returned non-null.
   */
  private ActivityDeviceUserManagementModifyPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btConfirm, @NonNull MyPasswordEditView cevConfirm,
      @NonNull MyPasswordEditView cevNew, @NonNull MyPasswordEditView cevOld,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull LinearLayout llBackground,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ScrollView svWindow) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.cevConfirm = cevConfirm;
    this.cevNew = cevNew;
    this.cevOld = cevOld;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.llBackground = llBackground;
    this.publicoTitlebar = publicoTitlebar;
    this.svWindow = svWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceUserManagementModifyPasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root's layout_ attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUserManagementModifyPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned root is the layout itself. A given parent is
    // still used to build LayoutParams.
    View root = inflater.inflate(R.layout.activity_device_user_management_modify_password, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceUserManagementModifyPasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    // Ids are checked in this order. If bt_confirm, cev_confirm and cev_new are found but cev_old
    // is not, id holds R.id.cev_old when the block exits.
    missingId: {
      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.cev_confirm;
      MyPasswordEditView cevConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cevConfirm == null) {
        break missingId;
      }

      id = R.id.cev_new;
      MyPasswordEditView cevNew = ViewBindings.findChildViewById(rootView, id);
      if (cevNew == null) {
        break missingId;
      }

      id = R.id.cev_old;
      MyPasswordEditView cevOld = ViewBindings.findChildViewById(rootView, id);
      if (cevOld == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The included view is converted right away, before ll_background and the later ids are
      // looked up.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.sv_window;
      ScrollView svWindow = ViewBindings.findChildViewById(rootView, id);
      if (svWindow == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even though every child
      // was found.
      return new ActivityDeviceUserManagementModifyPasswordBinding((ConstraintLayout) rootView,
          btConfirm, cevConfirm, cevNew, cevOld, binding_clNetworkUnavailable, llBackground,
          binding_publicoTitlebar, svWindow);
    }
    // Turns the numeric id into its full resource name so the message names the absent view, for
    // example one ending in id/cev_old.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the layout mismatch by exception, so no partially filled binding ever escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
