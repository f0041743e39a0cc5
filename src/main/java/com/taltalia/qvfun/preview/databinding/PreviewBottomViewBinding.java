/*
 * Wraps the preview_bottom_view layout: a LinearLayout root holding six ImageView controls for
 * strategy, record, snapshot, stream, voice and window mode. inflate creates the view and hands it
 * to bind. bind resolves the six children in field order and only then casts the root, so every
 * field of a returned binding is non-null.
 */
package com.taltalia.qvfun.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.qvfun.preview.R;

public final class PreviewBottomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPreviewStrategy;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivSnapshot;

  @NonNull
  public final ImageView ivStream;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView ivWindowMode;

  /**
   * Same object as rootView; both are filled from one cast of the root.
   */
  @NonNull
  public final LinearLayout llBottomView;

  private PreviewBottomViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPreviewStrategy, @NonNull ImageView ivRecord,
      @NonNull ImageView ivSnapshot, @NonNull ImageView ivStream, @NonNull ImageView ivVoice,
      @NonNull ImageView ivWindowMode, @NonNull LinearLayout llBottomView) {
    this.rootView = rootView;
    this.ivPreviewStrategy = ivPreviewStrategy;
    this.ivRecord = ivRecord;
    this.ivSnapshot = ivSnapshot;
    this.ivStream = ivStream;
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
  public static PreviewBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root instead of the parent, which is what bind
    // must receive. Attaching, if asked for, happens in addView.
    View root = inflater.inflate(R.layout.preview_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewBottomViewBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds its resource id as the block is left.
    int id;
    missingId: {
      // Each lookup sets id first, so the value left in id when the block is exited belongs to the
      // view that was just not found.
      id = R.id.iv_preview_strategy;
      ImageView ivPreviewStrategy = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewStrategy == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_snapshot;
      ImageView ivSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_stream;
      ImageView ivStream = ViewBindings.findChildViewById(rootView, id);
      if (ivStream == null) {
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

      // The cast comes after all lookups, so a layout missing a child reports that id even when
      // its root is not a LinearLayout. With all children present, a wrong root type throws
      // ClassCastException here.
      LinearLayout llBottomView = (LinearLayout) rootView;

      return new PreviewBottomViewBinding((LinearLayout) rootView, ivPreviewStrategy, ivRecord,
          ivSnapshot, ivStream, ivVoice, ivWindowMode, llBottomView);
    }
    // Example: if iv_stream is absent, the first three lookups succeed and id is R.id.iv_stream.
    // iv_voice and iv_window_mode are never searched, and the exception names only iv_stream.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
