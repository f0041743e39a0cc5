/*
 * Binds the alarm_info_select_type_dialog layout: seven text views and two image views under a
 * LinearLayout root. inflate creates the tree, and bind resolves the nine children one at a time
 * in a fixed order. bind stops with a NullPointerException naming the first id that has no
 * matching descendant. Only a complete set reaches the private constructor, so every public field
 * of a returned binding is non-null.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;

public final class AlarmInfoSelectTypeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogAlarmCancel;

  @NonNull
  public final TextView tvDialogAlarmDownload;

  @NonNull
  public final TextView tvDialogAlarmInfo;

  @NonNull
  public final TextView tvDialogAlarmPlayBackFrg;

  @NonNull
  public final TextView tvDialogAlarmPreviewFrg;

  @NonNull
  public final TextView tvDialogAlarmTime;

  @NonNull
  public final TextView tvDialogAlarmTitle;

  /**
   * An ImageView despite the tv prefix, so text calls are not available on it; the lookup is typed
   * to match.
   */
  @NonNull
  public final ImageView tvDialogDownloadBottomview;

  /**
   * Also an ImageView, typed the same way as the download one above.
   */
  @NonNull
  public final ImageView tvDialogPlaybackBottomview;

  private AlarmInfoSelectTypeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDialogAlarmCancel, @NonNull TextView tvDialogAlarmDownload,
      @NonNull TextView tvDialogAlarmInfo, @NonNull TextView tvDialogAlarmPlayBackFrg,
      @NonNull TextView tvDialogAlarmPreviewFrg, @NonNull TextView tvDialogAlarmTime,
      @NonNull TextView tvDialogAlarmTitle, @NonNull ImageView tvDialogDownloadBottomview,
      @NonNull ImageView tvDialogPlaybackBottomview) {
    this.rootView = rootView;
    this.tvDialogAlarmCancel = tvDialogAlarmCancel;
    this.tvDialogAlarmDownload = tvDialogAlarmDownload;
    this.tvDialogAlarmInfo = tvDialogAlarmInfo;
    this.tvDialogAlarmPlayBackFrg = tvDialogAlarmPlayBackFrg;
    this.tvDialogAlarmPreviewFrg = tvDialogAlarmPreviewFrg;
    this.tvDialogAlarmTime = tvDialogAlarmTime;
    this.tvDialogAlarmTitle = tvDialogAlarmTitle;
    this.tvDialogDownloadBottomview = tvDialogDownloadBottomview;
    this.tvDialogPlaybackBottomview = tvDialogPlaybackBottomview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind received, narrowed to LinearLayout.
    return rootView;
  }

  @NonNull
  public static AlarmInfoSelectTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes produce no LayoutParams and the view stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmInfoSelectTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root proper LayoutParams while still returning
    // the root itself, which bind needs.
    View root = inflater.inflate(R.layout.alarm_info_select_type_dialog, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmInfoSelectTypeDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_dialog_alarm_cancel;
      TextView tvDialogAlarmCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAlarmCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_alarm_download;
      TextView tvDialogAlarmDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAlarmDownload == null) {
        break missingId;
      }

      // Resource ids are case-sensitive, so this mixed-case id must match the layout exactly;
      // tv_dialog_alarminfo would not be found and would be reported as missing.
      id = R.id.tv_dialog_alarmInfo;
      TextView tvDialogAlarmInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAlarmInfo == null) {
        break missingId;
      }

      id = R.id.tv_dialog_alarm_playBackFrg;
      TextView tvDialogAlarmPlayBackFrg = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAlarmPlayBackFrg == null) {
        break missingId;
      }

      id = R.id.tv_dialog_alarm_previewFrg;
      TextView tvDialogAlarmPreviewFrg = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAlarmPreviewFrg == null) {
        break missingId;
      }

      id = R.id.tv_dialog_alarmTime;
      TextView tvDialogAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAlarmTime == null) {
        break missingId;
      }

      id = R.id.tv_dialog_alarm_title;
      TextView tvDialogAlarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAlarmTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_download_bottomview;
      ImageView tvDialogDownloadBottomview = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDownloadBottomview == null) {
        break missingId;
      }

      id = R.id.tv_dialog_playback_bottomview;
      ImageView tvDialogPlaybackBottomview = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPlaybackBottomview == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise, even when
      // all nine ids are present.
      return new AlarmInfoSelectTypeDialogBinding((LinearLayout) rootView, tvDialogAlarmCancel,
          tvDialogAlarmDownload, tvDialogAlarmInfo, tvDialogAlarmPlayBackFrg,
          tvDialogAlarmPreviewFrg, tvDialogAlarmTime, tvDialogAlarmTitle,
          tvDialogDownloadBottomview, tvDialogPlaybackBottomview);
    }
    // For example, if tv_dialog_alarmTime is absent, the six earlier lookups succeed, this name
    // ends in id/tv_dialog_alarmTime, and the two image views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
