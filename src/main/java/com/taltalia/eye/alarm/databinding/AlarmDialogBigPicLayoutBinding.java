/*
 * Binds the alarm_dialog_big_pic_layout layout to typed fields: close and download icons, a
 * zoomable PhotoView for the picture, and a time label. Callers get an instance from inflate,
 * which inflates the layout and hands its root to bind, or from bind on a root that already
 * exists. bind finds the four children in a fixed order. It returns a binding only when every
 * lookup succeeds; otherwise it throws a NullPointerException naming the first missing id.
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
import com.taltalia.eye.publico.widget.photoview.PhotoView;

public final class AlarmDialogBigPicLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDownload;

  /**
   * A PhotoView from the publico widget package, not a plain ImageView, so the lookup result is
   * assigned straight to that type.
   */
  @NonNull
  public final PhotoView ivPic;

  @NonNull
  public final TextView tvTime;

  private AlarmDialogBigPicLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivDownload, @NonNull PhotoView ivPic,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDownload = ivDownload;
    this.ivPic = ivPic;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmDialogBigPicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmDialogBigPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachment disabled, and the root is added to the parent below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.alarm_dialog_big_pic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmDialogBigPicLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is close, download, picture, time; when several views are absent, the one
    // checked first is the one reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      PhotoView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type throws ClassCastException
      // even when all four children were found.
      return new AlarmDialogBigPicLayoutBinding((LinearLayout) rootView, ivClose, ivDownload, ivPic,
          tvTime);
    }
    // id still holds the id whose lookup returned null, because every step assigns id before it
    // searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
