/*
 * Holds typed references to the LinearLayout root and seven required children of the
 * account_activity_google_verify_email layout. inflate builds the tree unattached, attaches it to
 * the parent only on request, and then runs bind on it. bind searches the root for each id in
 * turn, leaving id set to the current lookup. That way a null result can be reported by name after
 * breaking out of the labelled block. Instances are created only through the path where every
 * lookup succeeds.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.account.R;

public final class AccountActivityGoogleVerifyEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSend;

  @NonNull
  public final EditText etInputEmail;

  @NonNull
  public final EditText etInputPhone;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivPhone;

  /**
   * llEmail and llPhone are looked up like any other child and must both be present.
   */
  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llPhone;

  /**
   * Private constructor; each argument has already passed bind's null check.
   */
  private AccountActivityGoogleVerifyEmailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSend, @NonNull EditText etInputEmail, @NonNull EditText etInputPhone,
      @NonNull ImageView ivEmail, @NonNull ImageView ivPhone, @NonNull LinearLayout llEmail,
      @NonNull LinearLayout llPhone) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.etInputEmail = etInputEmail;
    this.etInputPhone = etInputPhone;
    this.ivEmail = ivEmail;
    this.ivPhone = ivPhone;
    this.llEmail = llEmail;
    this.llPhone = llPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityGoogleVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityGoogleVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view equal to the layout root, which bind expects.
    View root = inflater.inflate(R.layout.account_activity_google_verify_email, parent, false);
    // When attaching, parent must be non-null even though it is marked Nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityGoogleVerifyEmailBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // The first missing id in this order is the one reported; later ids are not looked up at
      // all.
      id = R.id.bt_send;
      Button btSend = ViewBindings.findChildViewById(rootView, id);
      if (btSend == null) {
        break missingId;
      }

      id = R.id.et_input_email;
      EditText etInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (etInputEmail == null) {
        break missingId;
      }

      id = R.id.et_input_phone;
      EditText etInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (etInputPhone == null) {
        break missingId;
      }

      id = R.id.iv_email;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      // rootView is cast here, so a non-LinearLayout root throws a ClassCastException instead of
      // the missing-view error.
      return new AccountActivityGoogleVerifyEmailBinding((LinearLayout) rootView, btSend,
          etInputEmail, etInputPhone, ivEmail, ivPhone, llEmail, llPhone);
    }
    // id names the view that was null, e.g. R.id.ll_phone when only that container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
