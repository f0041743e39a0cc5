/*
 * Binds the account_activity_google_verify_code layout into typed fields for its LinearLayout root
 * and five required child views. inflate creates the view tree without attaching it, optionally
 * adds it to the given parent, and delegates to bind. bind resolves the children one by one by id
 * and stops at the first null, turning that id into a NullPointerException message. When all five
 * are found it calls the private constructor, which stores each reference once.
 */
package com.taltalia.eye.account.databinding;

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

import com.taltalia.eye.account.R;
import com.taltalia.eye.publico.widget.verifyCode.VerificationCodeEditText;

public final class AccountActivityGoogleVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final Button btRetrySendVerifyCode;

  @NonNull
  public final VerificationCodeEditText etVerifyCode;

  @NonNull
  public final TextView tvVerifyCodeTip;

  @NonNull
  public final TextView tvVerifyCodeUser;

  /**
   * Only bind calls this, and only with views it has already checked for null.
   */
  private AccountActivityGoogleVerifyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btNext, @NonNull Button btRetrySendVerifyCode,
      @NonNull VerificationCodeEditText etVerifyCode, @NonNull TextView tvVerifyCodeTip,
      @NonNull TextView tvVerifyCodeUser) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.btRetrySendVerifyCode = btRetrySendVerifyCode;
    this.etVerifyCode = etVerifyCode;
    this.tvVerifyCodeTip = tvVerifyCodeTip;
    this.tvVerifyCodeUser = tvVerifyCodeUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityGoogleVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityGoogleVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.account_activity_google_verify_code, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityGoogleVerifyCodeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Order matters for the message only: if bt_next and et_verify_code are both missing,
      // bt_next is reported.
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.bt_retry_send_verify_code;
      Button btRetrySendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (btRetrySendVerifyCode == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      VerificationCodeEditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_verify_code_tip;
      TextView tvVerifyCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCodeTip == null) {
        break missingId;
      }

      id = R.id.tv_verify_code_user;
      TextView tvVerifyCodeUser = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCodeUser == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless the root element of the layout is a
      // LinearLayout.
      return new AccountActivityGoogleVerifyCodeBinding((LinearLayout) rootView, btNext,
          btRetrySendVerifyCode, etVerifyCode, tvVerifyCodeTip, tvVerifyCodeUser);
    }
    // For example, a missing tv_verify_code_user leaves id at R.id.tv_verify_code_user, whose
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
