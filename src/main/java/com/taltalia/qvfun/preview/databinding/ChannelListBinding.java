/*
 * Binds the channel_list layout, whose root is a FrameLayout holding a GridView, to typed fields.
 * Both inflate overloads funnel into bind. bind looks up gv_list and then either builds the
 * binding or throws a NullPointerException that names the missing ID.
 */
package com.taltalia.qvfun.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.qvfun.preview.R;

public final class ChannelListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridView gvList;

  private ChannelListBinding(@NonNull FrameLayout rootView, @NonNull GridView gvList) {
    this.rootView = rootView;
    this.gvList = gvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so the root gets layout params from
    // parent without being attached during inflation. Passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gv_list;
      GridView gvList = ViewBindings.findChildViewById(rootView, id);
      if (gvList == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. A root of another type throws a
      // ClassCastException.
      return new ChannelListBinding((FrameLayout) rootView, gvList);
    }
    // id can only be R.id.gv_list here, since that is the sole lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
