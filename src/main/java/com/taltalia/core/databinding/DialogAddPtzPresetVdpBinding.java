/*
 * Holds typed references into the dialog_add_ptz_preset_vdp layout, a RelativeLayout root with add
 * and cancel buttons, a name input and a snapshot image. Either inflate method delegates to bind,
 * which finds all four children once and fails fast with the first missing id.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class DialogAddPtzPresetVdpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btPtzPresetAdd;

  @NonNull
  public final Button btPtzPresetCancel;

  @NonNull
  public final EditText etPtzPresetName;

  @NonNull
  public final ImageView ivPtzSnapshot;

  /**
   * Only bind calls this, after checking that every child is non-null.
   */
  private DialogAddPtzPresetVdpBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btPtzPresetAdd, @NonNull Button btPtzPresetCancel,
      @NonNull EditText etPtzPresetName, @NonNull ImageView ivPtzSnapshot) {
    this.rootView = rootView;
    this.btPtzPresetAdd = btPtzPresetAdd;
    this.btPtzPresetCancel = btPtzPresetCancel;
    this.etPtzPresetName = etPtzPresetName;
    this.ivPtzSnapshot = ivPtzSnapshot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPtzPresetVdpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPtzPresetVdpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching happens in addView below, so a
    // true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_add_ptz_preset_vdp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPtzPresetVdpBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id holds its resource id.
    int id;
    // Checks run add button, cancel button, name input, then snapshot; with the input and snapshot
    // both missing, et_ptz_preset_name is the id reported.
    missingId: {
      id = R.id.bt_ptz_preset_add;
      Button btPtzPresetAdd = ViewBindings.findChildViewById(rootView, id);
      if (btPtzPresetAdd == null) {
        break missingId;
      }

      id = R.id.bt_ptz_preset_cancel;
      Button btPtzPresetCancel = ViewBindings.findChildViewById(rootView, id);
      if (btPtzPresetCancel == null) {
        break missingId;
      }

      id = R.id.et_ptz_preset_name;
      EditText etPtzPresetName = ViewBindings.findChildViewById(rootView, id);
      if (etPtzPresetName == null) {
        break missingId;
      }

      id = R.id.iv_ptz_snapshot;
      ImageView ivPtzSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivPtzSnapshot == null) {
        break missingId;
      }

      // The cast to RelativeLayout holds only while the layout's root is one; otherwise
      // ClassCastException.
      return new DialogAddPtzPresetVdpBinding((RelativeLayout) rootView, btPtzPresetAdd,
          btPtzPresetCancel, etPtzPresetName, ivPtzSnapshot);
    }
    // Formats the id found missing as its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
