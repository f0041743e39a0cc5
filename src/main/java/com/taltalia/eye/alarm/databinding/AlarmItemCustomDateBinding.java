/*
 * Wraps a custom date item, a RelativeLayout root holding one TextView exposed as item. inflate
 * creates the view and passes it to bind, which confirms the child is present before the private
 * constructor stores it. bind also works on a view inflated some other way.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;

public final class AlarmItemCustomDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView item;

  @NonNull
  public static AlarmItemCustomDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmItemCustomDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView below, which throws
    // NullPointerException if attachToParent is true with no parent.
    View root = inflater.inflate(R.layout.alarm_item_custom_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private AlarmItemCustomDateBinding(@NonNull RelativeLayout rootView, @NonNull TextView item) {
    this.rootView = rootView;
    this.item = item;
  }

  @NonNull
  public static AlarmItemCustomDateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id set.
    int id;
    missingId: {
      id = R.id.item;
      // findChildViewById searches below the root, so the root itself cannot satisfy the item id.
      TextView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      return new AlarmItemCustomDateBinding((RelativeLayout) rootView, item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
