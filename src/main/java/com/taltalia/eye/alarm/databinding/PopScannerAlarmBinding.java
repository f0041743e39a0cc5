/*
 * Wraps an inflated popup layout whose root is a LinearLayout and exposes its three TextView
 * children as public fields. The inflate overloads create the tree from one layout resource, and
 * every path ends in bind. bind resolves the children in the order setting, edit, mark-as-read and
 * fails on the first one that is absent. Callers usually show getRoot in a popup and attach click
 * handling to the fields.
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

public final class PopScannerAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivAlarmSetting;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvMakeAsRead;

  /**
   * Only bind calls this, and only once all three views are known to exist.
   */
  private PopScannerAlarmBinding(@NonNull LinearLayout rootView, @NonNull TextView ivAlarmSetting,
      @NonNull TextView tvEdit, @NonNull TextView tvMakeAsRead) {
    this.rootView = rootView;
    this.ivAlarmSetting = ivAlarmSetting;
    this.tvEdit = tvEdit;
    this.tvMakeAsRead = tvMakeAsRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopScannerAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout params are not applied
    // to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopScannerAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so that the returned view is the layout root itself.
    // Attaching to the parent is done separately below.
    View root = inflater.inflate(R.layout.pop_scanner_alarm, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopScannerAlarmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every lookup, so leaving the block by break keeps the id of whichever child
    // failed.
    missingId: {
      id = R.id.iv_alarm_setting;
      TextView ivAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmSetting == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_make_as_read;
      TextView tvMakeAsRead = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeAsRead == null) {
        break missingId;
      }

      // rootView must be the LinearLayout root of this layout; a different view class fails the
      // cast.
      return new PopScannerAlarmBinding((LinearLayout) rootView, ivAlarmSetting, tvEdit,
          tvMakeAsRead);
    }
    // The missing id is reported by resource name; for example, if tv_edit is absent, the message
    // ends with the package-qualified id/tv_edit name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
