/*
 * Maps the account_activity_google_verify_key layout onto final fields: the LinearLayout root plus
 * six required children, one of them an AndroidX CardView. The inflate overloads inflate the
 * layout with attachment turned off, optionally add the root to a parent, and finish in bind. bind
 * walks the ids in a fixed sequence and builds the binding once all six resolve. Otherwise it
 * converts the last id tried into a resource name for a NullPointerException.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.account.R;

public final class AccountActivityGoogleVerifyKeyBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOk;

  /**
   * Found by id like the plain views; a layout without cv_perimeter_protection fails binding.
   */
  @NonNull
  public final CardView cvPerimeterProtection;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivVerifyQr;

  @NonNull
  public final LinearLayout llVerifyKey;

  @NonNull
  public final TextView tvVerifyKey;

  /**
   * Called only from bind with six views already known to be non-null.
   */
  private AccountActivityGoogleVerifyKeyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btOk, @NonNull CardView cvPerimeterProtection, @NonNull ImageView ivCopy,
      @NonNull ImageView ivVerifyQr, @NonNull LinearLayout llVerifyKey,
      @NonNull TextView tvVerifyKey) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.cvPerimeterProtection = cvPerimeterProtection;
    this.ivCopy = ivCopy;
    this.ivVerifyQr = ivVerifyQr;
    this.llVerifyKey = llVerifyKey;
    this.tvVerifyKey = tvVerifyKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityGoogleVerifyKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityGoogleVerifyKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.account_activity_google_verify_key, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityGoogleVerifyKeyBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookup order decides the reported id: with iv_copy and tv_verify_key both missing, iv_copy
      // is named.
      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.cv_perimeter_protection;
      CardView cvPerimeterProtection = ViewBindings.findChildViewById(rootView, id);
      if (cvPerimeterProtection == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_verify_qr;
      ImageView ivVerifyQr = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyQr == null) {
        break missingId;
      }

      id = R.id.ll_verify_key;
      LinearLayout llVerifyKey = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyKey == null) {
        break missingId;
      }

      id = R.id.tv_verify_key;
      TextView tvVerifyKey = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyKey == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's outermost element must be one.
      return new AccountActivityGoogleVerifyKeyBinding((LinearLayout) rootView, btOk,
          cvPerimeterProtection, ivCopy, ivVerifyQr, llVerifyKey, tvVerifyKey);
    }
    // id holds the last lookup tried, which is the view that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
