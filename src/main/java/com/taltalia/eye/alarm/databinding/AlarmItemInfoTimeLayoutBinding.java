/*
 * Holds typed references to the views of the alarm_item_info_time_layout resource: a LinearLayout
 * root with two ImageViews and one nested LinearLayout. inflate builds the tree from that layout
 * and passes it to bind. bind checks the three ids in order and throws on the first one missing,
 * so a constructed binding has every field set.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;

public final class AlarmItemInfoTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBigPic;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llInfoLayout;

  private AlarmItemInfoTimeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBigPic, @NonNull ImageView ivCheck,
      @NonNull LinearLayout llInfoLayout) {
    this.rootView = rootView;
    this.ivBigPic = ivBigPic;
    this.ivCheck = ivCheck;
    this.llInfoLayout = llInfoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmItemInfoTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmItemInfoTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters, since attachToRoot is false, and attaching is
    // done by addView. A null parent with attachToParent true makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.alarm_item_info_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmItemInfoTimeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Any break leaves this block with id set to the view that was not found, skipping the
    // constructor call.
    missingId: {
      id = R.id.iv_big_pic;
      ImageView ivBigPic = ViewBindings.findChildViewById(rootView, id);
      if (ivBigPic == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ll_info_layout;
      LinearLayout llInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llInfoLayout == null) {
        break missingId;
      }

      // Reached after all three lookups succeed. The cast requires a LinearLayout root, otherwise
      // it throws ClassCastException.
      return new AlarmItemInfoTimeLayoutBinding((LinearLayout) rootView, ivBigPic, ivCheck,
          llInfoLayout);
    }
    // For example, if iv_big_pic and iv_check are found but ll_info_layout is not, id holds
    // R.id.ll_info_layout here. Its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
