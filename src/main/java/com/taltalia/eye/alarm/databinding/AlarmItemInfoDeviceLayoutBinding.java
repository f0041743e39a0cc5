/*
 * Holds typed references to the views of the alarm_item_info_device_layout resource: a
 * LinearLayout root with three ImageViews, a nested LinearLayout, a RelativeLayout, a
 * RecyclerView, three TextViews and a plain View. Callers either go through inflate, which builds
 * the view tree from the layout and hands it to bind, or call bind on a tree they already hold.
 * bind looks up each child id in a fixed order and stops at the first one that is absent, so an
 * object is built only when every listed view exists. All fields are final and set once in the
 * private constructor, so a binding stays tied to the tree it was built from.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;

public final class AlarmItemInfoDeviceLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns. bind casts the view it receives to
   * LinearLayout only after all lookups succeed, so a root of another type fails there with
   * ClassCastException rather than with the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llInfoLayout;

  @NonNull
  public final RelativeLayout rlOpen;

  @NonNull
  public final RecyclerView rvChannelList;

  @NonNull
  public final TextView tvAlarmName;

  @NonNull
  public final TextView tvAlarmTime;

  @NonNull
  public final TextView tvMessageUnread;

  @NonNull
  public final View vCutLine;

  private AlarmItemInfoDeviceLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCheck, @NonNull ImageView ivIcon, @NonNull LinearLayout llInfoLayout,
      @NonNull RelativeLayout rlOpen, @NonNull RecyclerView rvChannelList,
      @NonNull TextView tvAlarmName, @NonNull TextView tvAlarmTime,
      @NonNull TextView tvMessageUnread, @NonNull View vCutLine) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivCheck = ivCheck;
    this.ivIcon = ivIcon;
    this.llInfoLayout = llInfoLayout;
    this.rlOpen = rlOpen;
    this.rvChannelList = rvChannelList;
    this.tvAlarmName = tvAlarmName;
    this.tvAlarmTime = tvAlarmTime;
    this.tvMessageUnread = tvMessageUnread;
    this.vCutLine = vCutLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmItemInfoDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout parameters from a
    // container and is added to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmItemInfoDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while attachToRoot
    // stays false and attaching is done below through addView. With attachToParent true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.alarm_item_info_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmItemInfoDeviceLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Every break leaves this block with id still set to the lookup that failed. The return at its
    // end is reached only when all ten lookups find a view.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_info_layout;
      LinearLayout llInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llInfoLayout == null) {
        break missingId;
      }

      id = R.id.rl_open;
      RelativeLayout rlOpen = ViewBindings.findChildViewById(rootView, id);
      if (rlOpen == null) {
        break missingId;
      }

      id = R.id.rv_channel_list;
      RecyclerView rvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (rvChannelList == null) {
        break missingId;
      }

      id = R.id.tv_alarm_name;
      TextView tvAlarmName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmName == null) {
        break missingId;
      }

      id = R.id.tv_alarm_time;
      TextView tvAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTime == null) {
        break missingId;
      }

      id = R.id.tv_message_unread;
      TextView tvMessageUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageUnread == null) {
        break missingId;
      }

      id = R.id.v_cut_line;
      View vCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vCutLine == null) {
        break missingId;
      }

      return new AlarmItemInfoDeviceLayoutBinding((LinearLayout) rootView, ivArrow, ivCheck, ivIcon,
          llInfoLayout, rlOpen, rvChannelList, tvAlarmName, tvAlarmTime, tvMessageUnread,
          vCutLine);
    }
    // For example, if iv_arrow is found but iv_check is not, id still holds R.id.iv_check here.
    // getResourceName then turns it into a full name in package:type/entry form, which ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
