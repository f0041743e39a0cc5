/*
 * Binds the playback_bottom_view layout, whose LinearLayout root holds seven ImageView children,
 * to typed public fields. The inflate overloads build the view tree and hand its root to bind.
 * bind finds every child by id and fails with a NullPointerException naming the first id it cannot
 * find. The root is returned by getRoot() and is also stored as llBottomView, so both refer to the
 * same object.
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

public final class PlaybackBottomViewBinding implements ViewBinding {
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
   * Same object as rootView. The layout root itself carries this view, so it is never searched for
   * among the children.
   */
  @NonNull
  public final LinearLayout llBottomView;

  private PlaybackBottomViewBinding(@NonNull LinearLayout rootView,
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
  public static PlaybackBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, which leaves the root detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to create layout params and never attaches the root. addView
    // attaches it when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.playback_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackBottomViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every search. When a lookup returns null, the break carries that id out of
    // the block to build the error message, so the first missing child in this order is the one
    // named.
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

      // The root is cast only after all seven children are found. A root that is not a
      // LinearLayout throws ClassCastException instead of the missing-view exception.
      LinearLayout llBottomView = (LinearLayout) rootView;

      return new PlaybackBottomViewBinding((LinearLayout) rootView, ivDownload, ivPlay, ivRecord,
          ivRotate, ivSnapshot, ivVoice, ivWindowMode, llBottomView);
    }
    // The numeric id is resolved to its resource name so the exception states which view the
    // inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
