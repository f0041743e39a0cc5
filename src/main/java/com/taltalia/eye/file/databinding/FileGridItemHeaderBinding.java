/*
 * Holds the one TextView of the grid header layout; inflate produces the layout, and bind finds
 * the header by id or throws a NullPointerException naming it.
 */
package com.taltalia.eye.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.file.R;

public final class FileGridItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  private FileGridItemHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileGridItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileGridItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the header root; attaching, if asked for, is done by
    // addView on a parent that must be non-null.
    View root = inflater.inflate(R.layout.file_grid_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileGridItemHeaderBinding bind(@NonNull View rootView) {
    // There is only one child to find, so no labeled block is needed and the failure path throws
    // straight away.
    int id = R.id.header;
    TextView header = ViewBindings.findChildViewById(rootView, id);
    if (header == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
    return new FileGridItemHeaderBinding((LinearLayout) rootView, header);
  }
}
