/*
 * Wraps the favorite-channel selection layout, whose root is a LinearLayout, exposing the root and
 * five child views as typed fields. inflate builds the layout and passes its root to bind, which
 * checks each child ID in turn and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayActivitySelectFavoriteChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself into this field.
   */
  @NonNull
  public final LinearLayout deviceLlSelectChannelParent;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvChannelList;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final TextView tvCurrentFavorite;

  private PlayActivitySelectFavoriteChannelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deviceLlSelectChannelParent, @NonNull ImageView ivAddDevice,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvChannelList,
      @NonNull RecyclerView rvDeviceList, @NonNull TextView tvCurrentFavorite) {
    this.rootView = rootView;
    this.deviceLlSelectChannelParent = deviceLlSelectChannelParent;
    this.ivAddDevice = ivAddDevice;
    this.ivClose = ivClose;
    this.rvChannelList = rvChannelList;
    this.rvDeviceList = rvDeviceList;
    this.tvCurrentFavorite = tvCurrentFavorite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root detached and without parent layout params.
   */
  @NonNull
  public static PlayActivitySelectFavoriteChannelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params and, only when attachToParent is true, as the container the
   * root is added to.
   */
  @NonNull
  public static PlayActivitySelectFavoriteChannelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs.
    View root = inflater.inflate(R.layout.play_activity_select_favorite_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs rootView to be a LinearLayout containing the four looked-up IDs.
   */
  @NonNull
  public static PlayActivitySelectFavoriteChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed here: the root view itself carries this ID, so it is taken by cast and
      // cannot be missing.
      LinearLayout deviceLlSelectChannelParent = (LinearLayout) rootView;

      // id is set before each lookup so that the error path can name the ID that failed.
      id = R.id.iv_add_device;
      ImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_channel_list;
      RecyclerView rvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (rvChannelList == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_current_favorite;
      TextView tvCurrentFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentFavorite == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as deviceLlSelectChannelParent.
      return new PlayActivitySelectFavoriteChannelBinding((LinearLayout) rootView,
          deviceLlSelectChannelParent, ivAddDevice, ivClose, rvChannelList, rvDeviceList,
          tvCurrentFavorite);
    }
    // Reached only through a break, with id holding the last ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
