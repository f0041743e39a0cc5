/*
 * Exposes the dialog_update_force layout's text views and two plain views as typed fields behind a
 * LinearLayout root. Either inflate overload passes the inflated root to bind. Bind looks up the
 * seven children by ID in a fixed order and builds the binding through the private constructor, or
 * stops at the first missing ID and throws a NullPointerException naming it.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class DialogUpdateForceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNeverPrompt;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * view2 and view3 are bound as plain View, so only View methods are available on them without a
   * further cast.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  private DialogUpdateForceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvNeverPrompt, @NonNull TextView tvOk, @NonNull TextView tvTitle,
      @NonNull TextView tvVersion, @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvNeverPrompt = tvNeverPrompt;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateForceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateForceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. It happens through the addView below, while parent,
    // if given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_update_force, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateForceBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tv_ok is absent, tv_cancel and tv_never_prompt pass and the third check breaks
    // with id equal to tv_ok. The exception names tv_ok even if later views are also absent.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_never_prompt;
      TextView tvNeverPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvNeverPrompt == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all seven lookups succeed. A root of another type
      // then throws a ClassCastException.
      return new DialogUpdateForceBinding((LinearLayout) rootView, tvCancel, tvNeverPrompt, tvOk,
          tvTitle, tvVersion, view2, view3);
    }
    // getResourceName turns the numeric ID held in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
