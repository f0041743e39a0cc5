/*
 * Binds play_dialog_add_ptz_preset_h, a layout with the same four child ids as
 * play_dialog_add_ptz_preset, to typed fields. Because the ids and field names match, code that
 * reads btPtzPresetAdd, btPtzPresetCancel, etPtzPresetName and ivPtzSnapshot works the same way
 * with either holder, though the two classes share no type beyond ViewBinding. inflate builds the
 * tree and passes its root to bind, which checks the children in order and throws on the first
 * missing one.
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

public final class PlayDialogAddPtzPresetHBinding implements ViewBinding {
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

  @NonNull
  public static PlayDialogAddPtzPresetHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDialogAddPtzPresetHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added to the parent here only on request,
    // and bind runs on the same tree in both cases.
    View root = inflater.inflate(R.layout.play_dialog_add_ptz_preset_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private PlayDialogAddPtzPresetHBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btPtzPresetAdd, @NonNull Button btPtzPresetCancel,
      @NonNull EditText etPtzPresetName, @NonNull ImageView ivPtzSnapshot) {
    this.rootView = rootView;
    this.btPtzPresetAdd = btPtzPresetAdd;
    this.btPtzPresetCancel = btPtzPresetCancel;
    this.etPtzPresetName = etPtzPresetName;
    this.ivPtzSnapshot = ivPtzSnapshot;
  }

  @NonNull
  public static PlayDialogAddPtzPresetHBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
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

      // ivPtzSnapshot is the last lookup, so it is reported missing only when the other three were
      // all found.
      id = R.id.iv_ptz_snapshot;
      ImageView ivPtzSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivPtzSnapshot == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise ClassCastException is thrown after every
      // child lookup has already passed.
      return new PlayDialogAddPtzPresetHBinding((RelativeLayout) rootView, btPtzPresetAdd,
          btPtzPresetCancel, etPtzPresetName, ivPtzSnapshot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
