/*
 * Binds the dm_activity_share_accept layout: an accept button, one EditText, six text views and a
 * title bar include under a LinearLayout root. inflate creates the tree and passes it to bind,
 * which resolves each id in order and stops at the first one it cannot find. That id is turned
 * into a resource name for a NullPointerException, so a binding object exists only when all nine
 * child references are set.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.manage.R;

/**
 * Typed references to the views of dm_activity_share_accept.
 * It is built only when every listed view is found, so no field is null.
 */
public final class DmActivityShareAcceptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAccept;

  /**
   * Typed as EditText rather than TextView, so callers can reach the editable input without a
   * cast; a plain TextView at et_name would make bind throw ClassCastException.
   */
  @NonNull
  public final EditText etName;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvAccountId;

  /**
   * The two hint TextViews are separate required views from tvAccountId and tvCode, each with its
   * own id and lookup.
   */
  @NonNull
  public final TextView tvAccountIdHint;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCodeHint;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvUid;

  /**
   * Private, so bind is the only path to an instance; its arguments go in by position, and six of
   * them are TextViews, so swapping two would compile and bind the wrong views.
   */
  private DmActivityShareAcceptBinding(@NonNull LinearLayout rootView, @NonNull Button btAccept, @NonNull EditText etName, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvAccountId, @NonNull TextView tvAccountIdHint, @NonNull TextView tvCode, @NonNull TextView tvCodeHint, @NonNull TextView tvDeviceName, @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.btAccept = btAccept;
    this.etName = etName;
    this.publicoTitlebar = publicoTitlebar;
    this.tvAccountId = tvAccountId;
    this.tvAccountIdHint = tvAccountIdHint;
    this.tvCode = tvCode;
    this.tvCodeHint = tvCodeHint;
    this.tvDeviceName = tvDeviceName;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivityShareAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and a null parent, addView throws NullPointerException; otherwise the
   * root is attached first and then checked by bind.
   */
  @NonNull
  public static DmActivityShareAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.dm_activity_share_accept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivityShareAcceptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order bt_accept, et_name, publico_titlebar, tv_account_id,
    // tv_account_id_hint, tv_code, tv_code_hint, tv_device_name, tv_uid; each break leaves id set
    // to the one that failed.
    missingId: {
      id = R.id.bt_accept;
      Button btAccept = ViewBindings.findChildViewById(rootView, id);
      if (btAccept == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar is wrapped as soon as it is found, before the six tv_ lookups, so this
      // nested bind has already run if one of those then fails.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_account_id;
      TextView tvAccountId = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountId == null) {
        break missingId;
      }

      id = R.id.tv_account_id_hint;
      TextView tvAccountIdHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountIdHint == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_code_hint;
      TextView tvCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeHint == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, and the nested title binding takes the third slot in
      // place of the raw view.
      return new DmActivityShareAcceptBinding((LinearLayout) rootView, btAccept, etName, binding_publicoTitlebar, tvAccountId, tvAccountIdHint, tvCode, tvCodeHint, tvDeviceName, tvUid);
    }
    // For example, a missing tv_uid leaves id equal to R.id.tv_uid, and the message ends with that
    // id's package:id/tv_uid resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
