/*
 * Binds the dialog_collect_view layout, a LinearLayout root, to typed fields for a ClearEditText
 * input, a label and two buttons; layoutDialogRoot refers to the root itself. Both inflate methods
 * funnel into bind, which finds each child once and throws with the first missing id.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.ClearEditText;

public final class DialogCollectViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etConfigProtectPwdConfirm;

  @NonNull
  public final LinearLayout layoutDialogRoot;

  @NonNull
  public final TextView tvAddExist;

  /**
   * bind assigns the view with id tv_cancel to this Button-typed field, so that view must be a
   * Button or the assignment throws ClassCastException.
   */
  @NonNull
  public final Button tvCancel;

  @NonNull
  public final Button tvSure;

  private DialogCollectViewBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etConfigProtectPwdConfirm, @NonNull LinearLayout layoutDialogRoot,
      @NonNull TextView tvAddExist, @NonNull Button tvCancel, @NonNull Button tvSure) {
    this.rootView = rootView;
    this.etConfigProtectPwdConfirm = etConfigProtectPwdConfirm;
    this.layoutDialogRoot = layoutDialogRoot;
    this.tvAddExist = tvAddExist;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent feeds layout params only; attachment waits for addView, which throws on a null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_collect_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id holds its resource id.
    int id;
    // Order is input, label, cancel, confirm; with the label and tv_sure both missing,
    // tv_add_exist is the id named.
    missingId: {
      id = R.id.et_config_protect_pwd_confirm;
      ClearEditText etConfigProtectPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etConfigProtectPwdConfirm == null) {
        break missingId;
      }

      // The root serves as layoutDialogRoot without a lookup; a non-LinearLayout root throws
      // ClassCastException here.
      LinearLayout layoutDialogRoot = (LinearLayout) rootView;

      id = R.id.tv_add_exist;
      TextView tvAddExist = ViewBindings.findChildViewById(rootView, id);
      if (tvAddExist == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      Button tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      Button tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new DialogCollectViewBinding((LinearLayout) rootView, etConfigProtectPwdConfirm,
          layoutDialogRoot, tvAddExist, tvCancel, tvSure);
    }
    // The message carries the full resource name, not the bare int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
