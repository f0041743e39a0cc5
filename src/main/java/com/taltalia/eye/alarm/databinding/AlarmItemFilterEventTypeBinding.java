/*
 * Wraps an event type filter item, a LinearLayout root with a CheckBox, and also exposes the root
 * itself as llMain. inflate builds the view and passes it to bind. bind finds the checkbox below
 * the root and then builds the instance, so rootView and llMain always refer to the same object.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;

public final class AlarmItemFilterEventTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAction;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public static AlarmItemFilterEventTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmItemFilterEventTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alarm_item_filter_event_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private AlarmItemFilterEventTypeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbAction, @NonNull LinearLayout llMain) {
    this.rootView = rootView;
    this.cbAction = cbAction;
    this.llMain = llMain;
  }

  @NonNull
  public static AlarmItemFilterEventTypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id set.
    int id;
    missingId: {
      id = R.id.cb_action;
      CheckBox cbAction = ViewBindings.findChildViewById(rootView, id);
      if (cbAction == null) {
        break missingId;
      }

      // llMain is the root itself, taken by cast rather than a lookup, because findChildViewById
      // searches only below the root and could never return it.
      LinearLayout llMain = (LinearLayout) rootView;

      return new AlarmItemFilterEventTypeBinding((LinearLayout) rootView, cbAction, llMain);
    }
    // Only cb_action can be missing, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
