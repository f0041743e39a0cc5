/*
 * Binds the dialog_modify_info_view layout, a LinearLayout root, to typed fields for a
 * ProhibitCopyEditText input, a clear image, cancel and confirm buttons and a title label;
 * layoutDialogRoot is the root itself. Both inflate methods end in bind, which finds each of five
 * children once and throws naming the first one absent.
 */
package com.taltalia.core.databinding;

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

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.dialog.ProhibitCopyEditText;

public final class DialogModifyInfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns whatever view has id et_info to this field, so that view must be a
   * ProhibitCopyEditText or a ClassCastException follows.
   */
  @NonNull
  public final ProhibitCopyEditText etInfo;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout layoutDialogRoot;

  @NonNull
  public final Button tvCancel;

  @NonNull
  public final Button tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogModifyInfoViewBinding(@NonNull LinearLayout rootView,
      @NonNull ProhibitCopyEditText etInfo, @NonNull ImageView ivClear,
      @NonNull LinearLayout layoutDialogRoot, @NonNull Button tvCancel, @NonNull Button tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInfo = etInfo;
    this.ivClear = ivClear;
    this.layoutDialogRoot = layoutDialogRoot;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A root inflated with no parent gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment happens in addView, so attachToParent true
    // with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_modify_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyInfoViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id holds its resource id.
    int id;
    // Order is input, clear icon, cancel, confirm, title; with tv_confirm and tv_title both
    // missing, tv_confirm is reported.
    missingId: {
      id = R.id.et_info;
      ProhibitCopyEditText etInfo = ViewBindings.findChildViewById(rootView, id);
      if (etInfo == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // Taken from the root without a lookup; fails with ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout layoutDialogRoot = (LinearLayout) rootView;

      id = R.id.tv_cancel;
      Button tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      Button tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogModifyInfoViewBinding((LinearLayout) rootView, etInfo, ivClear,
          layoutDialogRoot, tvCancel, tvConfirm, tvTitle);
    }
    // Turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
