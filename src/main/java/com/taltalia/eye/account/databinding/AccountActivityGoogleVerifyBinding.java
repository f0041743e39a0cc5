/*
 * Gives typed access to the views of the account_activity_google_verify layout: a LinearLayout
 * root and seven required children. Both inflate overloads inflate the layout without letting the
 * inflater attach it. They add the root to the parent themselves when asked, then pass it to bind.
 * bind looks each child up by id in a fixed order. It either returns a binding holding all of them
 * or throws naming the first missing id. Every field is final and set once in the private
 * constructor, so no binding exists with a null view.
 */
package com.taltalia.eye.account.databinding;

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

import com.taltalia.eye.account.R;
import com.taltalia.eye.publico.widget.dialog.ProhibitCopyEditText;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class AccountActivityGoogleVerifyBinding implements ViewBinding {
  /**
   * Same object bind received as its root; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOk;

  @NonNull
  public final ProhibitCopyEditText etGoogleCode;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final MyOptionView ovCodeTime;

  @NonNull
  public final MyOptionView ovCodeTimeTest;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Private, so instances come only from bind after each lookup has returned non-null.
   */
  private AccountActivityGoogleVerifyBinding(@NonNull LinearLayout rootView, @NonNull Button btOk,
      @NonNull ProhibitCopyEditText etGoogleCode, @NonNull ImageView ivArrow,
      @NonNull MyOptionView ovCodeTime, @NonNull MyOptionView ovCodeTimeTest,
      @NonNull TextView tvForget, @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.etGoogleCode = etGoogleCode;
    this.ivArrow = ivArrow;
    this.ovCodeTime = ovCodeTime;
    this.ovCodeTimeTest = ovCodeTimeTest;
    this.tvForget = tvForget;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityGoogleVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no parent layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityGoogleVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a given parent only supplies layout params, and attaching
    // happens on the next lines instead.
    View root = inflater.inflate(R.layout.account_activity_google_verify, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so callers asking to attach must pass
      // a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityGoogleVerifyBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Checks run in this order, so with bt_ok and tv_forget both absent the error names bt_ok.
      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.et_google_code;
      ProhibitCopyEditText etGoogleCode = ViewBindings.findChildViewById(rootView, id);
      if (etGoogleCode == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ov_code_time;
      MyOptionView ovCodeTime = ViewBindings.findChildViewById(rootView, id);
      if (ovCodeTime == null) {
        break missingId;
      }

      id = R.id.ov_code_time_test;
      MyOptionView ovCodeTimeTest = ViewBindings.findChildViewById(rootView, id);
      if (ovCodeTimeTest == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new AccountActivityGoogleVerifyBinding((LinearLayout) rootView, btOk, etGoogleCode,
          ivArrow, ovCodeTime, ovCodeTimeTest, tvForget, tvPrivacyPolicy);
    }
    // Only reached by a break, with id still holding the view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
