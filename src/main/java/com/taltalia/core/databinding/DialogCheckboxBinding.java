/*
 * Binds the dialog_checkbox layout, a LinearLayout root, to typed fields for a check box, a
 * divider view, negative and positive buttons and a content label. layoutDialogRoot is the root
 * itself rather than a child. Callers inflate through either inflate method or pass an existing
 * root to bind, which checks five children once and reports the first one absent.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class DialogCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbTaltaliaKeyNoLongerRemind;

  /**
   * Same object as rootView; bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final LinearLayout layoutDialogRoot;

  /**
   * Typed as plain View, so any widget carrying the line id satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final Button publicBtnNegative;

  @NonNull
  public final Button publicBtnPositive;

  @NonNull
  public final TextView publicTvContent;

  private DialogCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbTaltaliaKeyNoLongerRemind, @NonNull LinearLayout layoutDialogRoot,
      @NonNull View line, @NonNull Button publicBtnNegative, @NonNull Button publicBtnPositive,
      @NonNull TextView publicTvContent) {
    this.rootView = rootView;
    this.cbTaltaliaKeyNoLongerRemind = cbTaltaliaKeyNoLongerRemind;
    this.layoutDialogRoot = layoutDialogRoot;
    this.line = line;
    this.publicBtnNegative = publicBtnNegative;
    this.publicBtnPositive = publicBtnPositive;
    this.publicTvContent = publicTvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the root without a parent, so it has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; attachToParent true adds the root through addView
    // and needs parent non-null.
    View root = inflater.inflate(R.layout.dialog_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckboxBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id holds its resource id.
    int id;
    // Five lookups run in declared order, and the root cast between them never changes id. If the
    // check box and the content label are both missing, cb_taltalia_key_noLongerRemind is named.
    missingId: {
      id = R.id.cb_taltalia_key_noLongerRemind;
      CheckBox cbTaltaliaKeyNoLongerRemind = ViewBindings.findChildViewById(rootView, id);
      if (cbTaltaliaKeyNoLongerRemind == null) {
        break missingId;
      }

      // Throws ClassCastException for a non-LinearLayout root before any later lookup runs.
      LinearLayout layoutDialogRoot = (LinearLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.public_btn_negative;
      Button publicBtnNegative = ViewBindings.findChildViewById(rootView, id);
      if (publicBtnNegative == null) {
        break missingId;
      }

      id = R.id.public_btn_positive;
      Button publicBtnPositive = ViewBindings.findChildViewById(rootView, id);
      if (publicBtnPositive == null) {
        break missingId;
      }

      id = R.id.public_tv_content;
      TextView publicTvContent = ViewBindings.findChildViewById(rootView, id);
      if (publicTvContent == null) {
        break missingId;
      }

      return new DialogCheckboxBinding((LinearLayout) rootView, cbTaltaliaKeyNoLongerRemind,
          layoutDialogRoot, line, publicBtnNegative, publicBtnPositive, publicTvContent);
    }
    // Only the break paths reach here, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
