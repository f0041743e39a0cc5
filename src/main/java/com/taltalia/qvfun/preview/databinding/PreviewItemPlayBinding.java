/*
 * Wraps the preview_item_play layout, a FrameLayout root whose twelve bound children include a
 * recording Chronometer, five ImageView controls, a ProgressBar, two status TextViews, two
 * MyStrokeTextView labels and a plain background View. inflate creates the view and passes it to
 * bind. bind resolves the twelve children by id in field order, aliases the root as rlItem, and
 * constructs the binding only after every lookup succeeds. A single missing child aborts the whole
 * bind with a NullPointerException naming that child.
 */
package com.taltalia.qvfun.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.publico.widget.MyStrokeTextView;
import com.taltalia.qvfun.preview.R;

public final class PreviewItemPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Chronometer chRecord;

  @NonNull
  public final ImageView ivBatter;

  @NonNull
  public final ImageView ivItemAdd;

  @NonNull
  public final ImageView ivItemPlay;

  @NonNull
  public final ImageView ivItemRefresh;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Same object as the root, obtained by casting rather than by id.
   */
  @NonNull
  public final FrameLayout rlItem;

  @NonNull
  public final MyStrokeTextView tvChannel;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusError;

  @NonNull
  public final MyStrokeTextView tvTime;

  /**
   * Typed as plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View vBackground;

  private PreviewItemPlayBinding(@NonNull FrameLayout rootView, @NonNull Chronometer chRecord,
      @NonNull ImageView ivBatter, @NonNull ImageView ivItemAdd, @NonNull ImageView ivItemPlay,
      @NonNull ImageView ivItemRefresh, @NonNull ImageView ivRecord,
      @NonNull ProgressBar progressbar, @NonNull FrameLayout rlItem,
      @NonNull MyStrokeTextView tvChannel, @NonNull TextView tvStatus,
      @NonNull TextView tvStatusError, @NonNull MyStrokeTextView tvTime, @NonNull View vBackground) {
    this.rootView = rootView;
    this.chRecord = chRecord;
    this.ivBatter = ivBatter;
    this.ivItemAdd = ivItemAdd;
    this.ivItemPlay = ivItemPlay;
    this.ivItemRefresh = ivItemRefresh;
    this.ivRecord = ivRecord;
    this.progressbar = progressbar;
    this.rlItem = rlItem;
    this.tvChannel = tvChannel;
    this.tvStatus = tvStatus;
    this.tvStatusError = tvStatusError;
    this.tvTime = tvTime;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewItemPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewItemPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated FrameLayout instead of the parent, so bind gets
    // the right root. addView then attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.preview_item_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewItemPlayBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds its resource id as the block is left.
    int id;
    missingId: {
      id = R.id.ch_record;
      // findChildViewById is generic, so the declared type here is an unchecked cast. A view with
      // this id but another class throws ClassCastException on assignment rather than being
      // treated as missing.
      Chronometer chRecord = ViewBindings.findChildViewById(rootView, id);
      if (chRecord == null) {
        break missingId;
      }

      id = R.id.iv_batter;
      ImageView ivBatter = ViewBindings.findChildViewById(rootView, id);
      if (ivBatter == null) {
        break missingId;
      }

      id = R.id.iv_item_add;
      ImageView ivItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAdd == null) {
        break missingId;
      }

      id = R.id.iv_item_play;
      ImageView ivItemPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPlay == null) {
        break missingId;
      }

      id = R.id.iv_item_refresh;
      ImageView ivItemRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRefresh == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // Casting the root here does not touch id, so a later miss still reports its own id. A root
      // that is not a FrameLayout throws ClassCastException at this point, after the first seven
      // lookups have succeeded.
      FrameLayout rlItem = (FrameLayout) rootView;

      id = R.id.tv_channel;
      MyStrokeTextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_error;
      TextView tvStatusError = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusError == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MyStrokeTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_background;
      // Last of the twelve lookups; reaching the return means none was null.
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      return new PreviewItemPlayBinding((FrameLayout) rootView, chRecord, ivBatter, ivItemAdd,
          ivItemPlay, ivItemRefresh, ivRecord, progressbar, rlItem, tvChannel, tvStatus,
          tvStatusError, tvTime, vBackground);
    }
    // Example: if tv_status_error is missing, the lookups from ch_record through tv_status succeed
    // and id holds R.id.tv_status_error. tv_time and v_background are skipped, and the message
    // ends with that id's full resource name, of the form package:id/tv_status_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
