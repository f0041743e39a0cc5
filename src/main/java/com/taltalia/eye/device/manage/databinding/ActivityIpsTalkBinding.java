/*
 * Binds activity_ips_talk. The inflate methods build the view tree, and bind looks up each child
 * id in a fixed order and hands the found views to the private constructor, which stores them as
 * final fields. Both inflate paths end in bind, which throws when an id is absent. The top element
 * of the layout must be a LinearLayout, since bind casts the root to it.
 */
package com.taltalia.eye.device.manage.databinding;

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

import com.taltalia.eye.device.manage.R;

/**
 * Typed references to the views of activity_ips_talk.
 * It is built only when every listed view is found, so no field is null.
 */
public final class ActivityIpsTalkBinding implements ViewBinding {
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
  public final View vAcceptAfter;

  @NonNull
  public final View vAcceptBefore;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private ActivityIpsTalkBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAccept, @NonNull ImageView ivDeviceIcon, @NonNull ImageView ivRefuse, @NonNull ImageView ivTalk, @NonNull ImageView ivTrack, @NonNull LinearLayout llTalk, @NonNull TextView tvDeviceName, @NonNull View vAcceptAfter, @NonNull View vAcceptBefore) {
    this.rootView = rootView;
    this.ivAccept = ivAccept;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivRefuse = ivRefuse;
    this.ivTalk = ivTalk;
    this.ivTrack = ivTrack;
    this.llTalk = llTalk;
    this.tvDeviceName = tvDeviceName;
    this.vAcceptAfter = vAcceptAfter;
    this.vAcceptBefore = vAcceptBefore;
  }

  /**
   * The same LinearLayout that bind received as its root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityIpsTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIpsTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.activity_ips_talk, parent, false);
    // A true attachToParent needs a non-null parent; the binding is built from root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIpsTalkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a null result breaks out with id still naming the
    // missing view for the message after the block.
    missingId: {
      id = R.id.iv_accept;
      // findChildViewById looks through rootView's children at any depth, so a view nested inside
      // llTalk is found as well.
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

      // The cast only holds when the root view is a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ActivityIpsTalkBinding((LinearLayout) rootView, ivAccept, ivDeviceIcon, ivRefuse, ivTalk, ivTrack, llTalk, tvDeviceName, vAcceptAfter, vAcceptBefore);
    }
    // getResourceName gives the full package:id/name form, so the message names the view that was
    // not found, e.g. one ending in id/iv_track.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
