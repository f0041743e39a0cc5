/*
 * Binds the playback_bottom_view_horizontal layout to typed fields. It has the same seven
 * ImageView ids and the same field set as PlaybackBottomViewBinding and differs from it only in
 * the layout resource it inflates. inflate builds the tree and passes the root to bind. bind
 * resolves each child by id and throws a NullPointerException naming the first id not found. The
 * LinearLayout root is both getRoot() and llBottomView.
 */
package com.taltalia.qvfun.playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.qvfun.playback.R;

public final class PlaybackBottomViewHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final ImageView ivSnapshot;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView ivWindowMode;

  /**
   * Refers to the root LinearLayout itself, which is also what getRoot() returns, so it is never
   * searched for as a child.
   */
  @NonNull
  public final LinearLayout llBottomView;

  private PlaybackBottomViewHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDownload, @NonNull ImageView ivPlay, @NonNull ImageView ivRecord,
      @NonNull ImageView ivRotate, @NonNull ImageView ivSnapshot, @NonNull ImageView ivVoice,
      @NonNull ImageView ivWindowMode, @NonNull LinearLayout llBottomView) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.ivPlay = ivPlay;
    this.ivRecord = ivRecord;
    this.ivRotate = ivRotate;
    this.ivSnapshot = ivSnapshot;
    this.ivVoice = ivVoice;
    this.ivWindowMode = ivWindowMode;
    this.llBottomView = llBottomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackBottomViewHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the horizontal layout with no parent, so the root stays detached and gets no
    // parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackBottomViewHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, and parent only supplies layout params. The explicit
    // addView below does the attaching, so a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.playback_bottom_view_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackBottomViewHorizontalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Before each search, id is set to the view being looked up. On the first null result the
    // break exits with id still naming that view, and the code after the block turns it into the
    // error message.
    missingId: {
      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      ImageView ivRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.iv_snapshot;
      ImageView ivSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.iv_window_mode;
      ImageView ivWindowMode = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowMode == null) {
        break missingId;
      }

      // The cast of the root comes after every child lookup has succeeded. A root of another type
      // fails with ClassCastException rather than the missing-view error.
      LinearLayout llBottomView = (LinearLayout) rootView;

      return new PlaybackBottomViewHorizontalBinding((LinearLayout) rootView, ivDownload, ivPlay,
          ivRecord, ivRotate, ivSnapshot, ivVoice, ivWindowMode, llBottomView);
    }
    // Converts the id that failed into its resource name, so the message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
