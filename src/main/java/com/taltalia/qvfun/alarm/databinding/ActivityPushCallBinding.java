/*
 * Gives typed access to the push-call screen's layout: a LinearLayout root plus ten named child
 * views (accept, refuse, talk and track icons, the device icon, the talk row, device name and
 * status text, and two accept-state views). inflate loads R.layout.activity_push_call and passes
 * its root to bind. bind looks up each required child ID in turn and either builds the binding or
 * throws an exception naming the first ID it could not find. After construction every field is
 * final and non-null.
 */
package com.taltalia.qvfun.alarm.databinding;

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

import com.taltalia.qvfun.alarm.R;

public final class ActivityPushCallBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind casts the view it is given to LinearLayout to fill this
   * field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final ImageView ivRefuse;

  @NonNull
  public final ImageView ivTalk;

  @NonNull
  public final ImageView ivTrack;

  @NonNull
  public final LinearLayout llTalk;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final View vAcceptAfter;

  @NonNull
  public final View vAcceptBefore;

  /**
   * Private so that instances come only from bind, after every child lookup has succeeded.
   */
  private ActivityPushCallBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAccept,
      @NonNull ImageView ivDeviceIcon, @NonNull ImageView ivRefuse, @NonNull ImageView ivTalk,
      @NonNull ImageView ivTrack, @NonNull LinearLayout llTalk, @NonNull TextView tvDeviceName,
      @NonNull TextView tvStatus, @NonNull View vAcceptAfter, @NonNull View vAcceptBefore) {
    this.rootView = rootView;
    this.ivAccept = ivAccept;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivRefuse = ivRefuse;
    this.ivTalk = ivTalk;
    this.ivTrack = ivTrack;
    this.llTalk = llTalk;
    this.tvDeviceName = tvDeviceName;
    this.tvStatus = tvStatus;
    this.vAcceptAfter = vAcceptAfter;
    this.vAcceptBefore = vAcceptBefore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout_ attributes on the layout's root element have no parent to
    // resolve against and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attaching, so the returned view is the layout
    // root rather than the parent. The parent is attached manually just below.
    View root = inflater.inflate(R.layout.activity_push_call, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID not found, so the
    // code after the block can name it. Full success returns from inside.
    missingId: {
      id = R.id.iv_accept;
      // Searches the root's descendants and yields null when no view has this ID.
      ImageView ivAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_refuse;
      ImageView ivRefuse = ViewBindings.findChildViewById(rootView, id);
      if (ivRefuse == null) {
        break missingId;
      }

      id = R.id.iv_talk;
      ImageView ivTalk = ViewBindings.findChildViewById(rootView, id);
      if (ivTalk == null) {
        break missingId;
      }

      id = R.id.iv_track;
      ImageView ivTrack = ViewBindings.findChildViewById(rootView, id);
      if (ivTrack == null) {
        break missingId;
      }

      id = R.id.ll_talk;
      LinearLayout llTalk = ViewBindings.findChildViewById(rootView, id);
      if (llTalk == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.v_accept_after;
      View vAcceptAfter = ViewBindings.findChildViewById(rootView, id);
      if (vAcceptAfter == null) {
        break missingId;
      }

      id = R.id.v_accept_before;
      View vAcceptBefore = ViewBindings.findChildViewById(rootView, id);
      if (vAcceptBefore == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast needs the root to be a LinearLayout,
      // or a ClassCastException is thrown.
      return new ActivityPushCallBinding((LinearLayout) rootView, ivAccept, ivDeviceIcon,
          ivRefuse, ivTalk, ivTrack, llTalk, tvDeviceName, tvStatus, vAcceptAfter, vAcceptBefore);
    }
    // id holds the first missing ID, since lookups stop at the first failure. getResourceName
    // gives the package:type/entry form, so a missing iv_talk is reported with a name ending in
    // id/iv_talk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
