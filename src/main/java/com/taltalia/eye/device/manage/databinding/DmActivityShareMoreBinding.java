/*
 * Wraps the inflated share-more screen in one object holding its button, QR image, title bar
 * binding and two text views, so callers reach them without repeated lookups. Both inflate methods
 * end in bind, and bind also accepts a root that was inflated elsewhere. bind checks each view in
 * turn and builds the object only at the end. A missing view aborts with an exception, so no
 * partly filled binding is returned.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.manage.R;

/**
 * Typed references to the views of dm_activity_share_more.
 * It is built only when every listed view is found, so no field is null.
 */
public final class DmActivityShareMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btShareLink;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * Holds the binding of the included title bar rather than the included View, so the title bar's
   * inner views are reached through this object.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvCodeDesc;

  @NonNull
  public final TextView tvShareHint;

  private DmActivityShareMoreBinding(@NonNull LinearLayout rootView, @NonNull Button btShareLink, @NonNull ImageView ivQrCode, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvCodeDesc, @NonNull TextView tvShareHint) {
    this.rootView = rootView;
    this.btShareLink = btShareLink;
    this.ivQrCode = ivQrCode;
    this.publicoTitlebar = publicoTitlebar;
    this.tvCodeDesc = tvCodeDesc;
    this.tvShareHint = tvShareHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivityShareMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivityShareMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.dm_activity_share_more, parent, false);
    // With attachToParent true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivityShareMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed and
      // the exception names that view.
      id = R.id.bt_share_link;
      Button btShareLink = ViewBindings.findChildViewById(rootView, id);
      if (btShareLink == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The include is found as a plain View and then passed to its own binding class.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_code_desc;
      TextView tvCodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeDesc == null) {
        break missingId;
      }

      id = R.id.tv_share_hint;
      TextView tvShareHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShareHint == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new DmActivityShareMoreBinding((LinearLayout) rootView, btShareLink, ivQrCode, binding_publicoTitlebar, tvCodeDesc, tvShareHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
