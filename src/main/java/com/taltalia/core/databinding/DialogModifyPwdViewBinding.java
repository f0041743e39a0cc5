/*
 * Binds the views of the dialog_modify_pwd_view layout to typed final fields, so callers can reach
 * the text, edit and button views without doing their own lookups. Control runs from either
 * inflate overload into bind. Bind looks up each child by ID and then either builds the binding
 * through the private constructor or throws an exception naming the missing ID. A binding holds
 * view references and keeps no other state.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.ClearEditText;
import com.taltalia.eye.publico.widget.dialog.ProhibitCopyEditText;

public final class DialogModifyPwdViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etIp;

  @NonNull
  public final ProhibitCopyEditText etPwd;

  @NonNull
  public final ClearEditText etUserName;

  @NonNull
  public final LinearLayout layoutDialogRoot;

  @NonNull
  public final RelativeLayout myDialogEditFrame;

  @NonNull
  public final ImageView myDialogShowEdit;

  @NonNull
  public final View titleLine;

  @NonNull
  public final Button tvCancel;

  @NonNull
  public final Button tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogModifyPwdViewBinding(@NonNull LinearLayout rootView, @NonNull TextView etIp,
      @NonNull ProhibitCopyEditText etPwd, @NonNull ClearEditText etUserName,
      @NonNull LinearLayout layoutDialogRoot, @NonNull RelativeLayout myDialogEditFrame,
      @NonNull ImageView myDialogShowEdit, @NonNull View titleLine, @NonNull Button tvCancel,
      @NonNull Button tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etIp = etIp;
    this.etPwd = etPwd;
    this.etUserName = etUserName;
    this.layoutDialogRoot = layoutDialogRoot;
    this.myDialogEditFrame = myDialogEditFrame;
    this.myDialogShowEdit = myDialogShowEdit;
    this.titleLine = titleLine;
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
  public static DialogModifyPwdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyPwdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here. Parent only supplies the root's layout params,
    // and attaching happens through the addView below, so one path serves both cases.
    View root = inflater.inflate(R.layout.dialog_modify_pwd_view, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so
    // callers must pair true with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyPwdViewBinding bind(@NonNull View rootView) {
    int id;
    // id holds the most recently tried ID, so a break leaves the block with id set to the first
    // view not found, in lookup order. Example: if et_pwd and tv_title are both absent, the break
    // after et_pwd fires and the message names et_pwd.
    missingId: {
      id = R.id.et_ip;
      // The result is cast to the assigned variable's type, so a view with this ID but a different
      // class fails with a ClassCastException here rather than with the missing-ID error.
      TextView etIp = ViewBindings.findChildViewById(rootView, id);
      if (etIp == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      ProhibitCopyEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      ClearEditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      // The root is cast directly instead of being looked up by ID. A root that is not a
      // LinearLayout throws a ClassCastException here, after the three checks above have passed.
      LinearLayout layoutDialogRoot = (LinearLayout) rootView;

      id = R.id.my_dialog_edit_frame;
      RelativeLayout myDialogEditFrame = ViewBindings.findChildViewById(rootView, id);
      if (myDialogEditFrame == null) {
        break missingId;
      }

      id = R.id.my_dialog_show_edit;
      ImageView myDialogShowEdit = ViewBindings.findChildViewById(rootView, id);
      if (myDialogShowEdit == null) {
        break missingId;
      }

      id = R.id.titleLine;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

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

      return new DialogModifyPwdViewBinding((LinearLayout) rootView, etIp, etPwd, etUserName,
          layoutDialogRoot, myDialogEditFrame, myDialogShowEdit, titleLine, tvCancel, tvConfirm,
          tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name so
    // the message shows the layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
