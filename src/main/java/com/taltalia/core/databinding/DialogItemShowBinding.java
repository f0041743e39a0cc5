/*
 * Binds the dialog_item_show layout, a LinearLayout root holding one ListView, to a typed field;
 * with a single child, bind checks it directly instead of using a labeled block.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class DialogItemShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvData;

  private DialogItemShowBinding(@NonNull LinearLayout rootView, @NonNull ListView lvData) {
    this.rootView = rootView;
    this.lvData = lvData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemShowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params; attachToParent true adds the root via addView and needs
    // parent non-null.
    View root = inflater.inflate(R.layout.dialog_item_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemShowBinding bind(@NonNull View rootView) {
    int id = R.id.lv_data;
    ListView lvData = ViewBindings.findChildViewById(rootView, id);
    if (lvData == null) {
      // lv_data is the only id that can be reported here.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes a LinearLayout root; any other type throws ClassCastException.
    return new DialogItemShowBinding((LinearLayout) rootView, lvData);
  }
}
