/*
 * Binds pop_select_alarm_notify_view, a ConstraintLayout root with four TextViews and three plain
 * View children. inflate creates the tree and hands it to bind. bind looks up all seven children
 * in a fixed order and aborts on the first one that is absent with a NullPointerException naming
 * its resource. On success the private constructor stores each view in a final field, and getRoot
 * returns the root. IDs such as tv_cancel and view1 also appear in other layouts, but lookups are
 * scoped to this root, so only views inside it can match.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class PopSelectAlarmNotifyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRealtimePreview;

  @NonNull
  public final TextView tvRemotePlayback;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public static PopSelectAlarmNotifyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectAlarmNotifyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent affects only the layout params produced here; attaching is done by addView below when
    // attachToParent is true, which throws on a null parent.
    View root = inflater.inflate(R.layout.pop_select_alarm_notify_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectAlarmNotifyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order tv_alarm, tv_cancel, tv_realtime_preview, tv_remote_playback,
    // view1, view2, view3; the first null leaves the block with id set to that view's ID, so only
    // that one view is reported.
    missingId: {
      id = R.id.tv_alarm;
      TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_realtime_preview;
      TextView tvRealtimePreview = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtimePreview == null) {
        break missingId;
      }

      id = R.id.tv_remote_playback;
      TextView tvRemotePlayback = ViewBindings.findChildViewById(rootView, id);
      if (tvRemotePlayback == null) {
        break missingId;
      }

      // The three View fields accept any widget type with the matching ID, so only their absence
      // can fail here, never their type.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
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

      // The ConstraintLayout cast runs only after every child is found, so a wrong root type
      // yields ClassCastException rather than a missing-ID message.
      return new PopSelectAlarmNotifyViewBinding((ConstraintLayout) rootView, tvAlarm, tvCancel,
          tvRealtimePreview, tvRemotePlayback, view1, view2, view3);
    }
    // id holds the ID of the lookup that failed, and it is turned into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private PopSelectAlarmNotifyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAlarm, @NonNull TextView tvCancel, @NonNull TextView tvRealtimePreview,
      @NonNull TextView tvRemotePlayback, @NonNull View view1, @NonNull View view2,
      @NonNull View view3) {
    this.rootView = rootView;
    this.tvAlarm = tvAlarm;
    this.tvCancel = tvCancel;
    this.tvRealtimePreview = tvRealtimePreview;
    this.tvRemotePlayback = tvRemotePlayback;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
