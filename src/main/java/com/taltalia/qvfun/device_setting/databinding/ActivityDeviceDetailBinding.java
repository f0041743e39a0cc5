/*
 * Holds typed references to the views of the activity_device_detail layout, so callers reach them
 * without repeated lookups. Either inflate method builds the view tree and passes its root to
 * bind. bind finds five MyOptionView children and the title bar include, wraps the include in its
 * own binding, and passes everything to the private constructor. A binding is created only after
 * every lookup has succeeded, so its fields are never null. A missing view ends in a
 * NullPointerException naming that view's resource.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.qvfun.device_setting.R;

public final class ActivityDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyOptionView ovBatter;

  @NonNull
  public final MyOptionView ovDeviceModel;

  @NonNull
  public final MyOptionView ovIpAddress;

  @NonNull
  public final MyOptionView ovUid;

  @NonNull
  public final MyOptionView ovVersion;

  /**
   * Binding of the included title bar rather than the included view itself; the inner views are
   * reached through it.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private ActivityDeviceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyOptionView ovBatter, @NonNull MyOptionView ovDeviceModel,
      @NonNull MyOptionView ovIpAddress, @NonNull MyOptionView ovUid,
      @NonNull MyOptionView ovVersion, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.ovBatter = ovBatter;
    this.ovDeviceModel = ovDeviceModel;
    this.ovIpAddress = ovIpAddress;
    this.ovUid = ovUid;
    this.ovVersion = ovVersion;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout params declared on the layout's root are not generated, so
    // the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params for the root. Attaching is done below
    // instead, because inflating with attach set to true returns the parent, and bind must receive
    // the layout's own root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ov_batter;
      // Lookups run in id-name order, so only the first missing view is reported: if ov_uid and
      // ov_version are both absent, the message names ov_uid alone.
      MyOptionView ovBatter = ViewBindings.findChildViewById(rootView, id);
      if (ovBatter == null) {
        break missingId;
      }

      id = R.id.ov_device_model;
      MyOptionView ovDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (ovDeviceModel == null) {
        break missingId;
      }

      id = R.id.ov_ip_address;
      MyOptionView ovIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (ovIpAddress == null) {
        break missingId;
      }

      id = R.id.ov_uid;
      MyOptionView ovUid = ViewBindings.findChildViewById(rootView, id);
      if (ovUid == null) {
        break missingId;
      }

      id = R.id.ov_version;
      MyOptionView ovVersion = ViewBindings.findChildViewById(rootView, id);
      if (ovVersion == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The cast throws ClassCastException if bind was handed a view other than a
      // ConstraintLayout, such as a child instead of the layout root.
      return new ActivityDeviceDetailBinding((ConstraintLayout) rootView, ovBatter, ovDeviceModel,
          ovIpAddress, ovUid, ovVersion, binding_publicoTitlebar);
    }
    // id still holds the lookup that failed; getResourceName gives its full package:id/name form,
    // so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
