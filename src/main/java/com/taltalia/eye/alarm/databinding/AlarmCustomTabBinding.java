/*
 * Binds the alarm_custom_tab layout, a LinearLayout root holding a badge text and a title text, to
 * two typed fields. inflate builds the tree and hands it to bind, which either finds both views or
 * throws, naming the missing one.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;

public final class AlarmCustomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabBadge;

  @NonNull
  public final TextView tabTitle;

  private AlarmCustomTabBinding(@NonNull LinearLayout rootView, @NonNull TextView tabBadge,
      @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabBadge = tabBadge;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachment off and is added to the parent afterwards only on
    // request, so both inflate overloads end up in the same bind call.
    View root = inflater.inflate(R.layout.alarm_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmCustomTabBinding bind(@NonNull View rootView) {
    int id;
    // The badge is looked up before the title, so when both are absent the exception reports
    // tabBadge.
    missingId: {
      id = R.id.tabBadge;
      TextView tabBadge = ViewBindings.findChildViewById(rootView, id);
      if (tabBadge == null) {
        break missingId;
      }

      id = R.id.tabTitle;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // This is reached only when both lookups succeeded, so neither field of the new binding is
      // null.
      return new AlarmCustomTabBinding((LinearLayout) rootView, tabBadge, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
