/*
 * Binds the item_preview_channel layout, whose root is itself a ChannelListLayout. There are no
 * children to look up, so bind only checks for null and casts. The root is exposed both by getRoot
 * and as the cllChannel field.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.ui.view.ChannelListLayout;

public final class ItemPreviewChannelBinding implements ViewBinding {
  @NonNull
  private final ChannelListLayout rootView;

  /**
   * The same object as rootView, since both fields come from one cast in bind.
   */
  @NonNull
  public final ChannelListLayout cllChannel;

  private ItemPreviewChannelBinding(@NonNull ChannelListLayout rootView,
      @NonNull ChannelListLayout cllChannel) {
    this.rootView = rootView;
    this.cllChannel = cllChannel;
  }

  @Override
  @NonNull
  public ChannelListLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's own root. Attaching by hand below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_preview_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewChannelBinding bind(@NonNull View rootView) {
    // With no child lookups, the only check is this explicit null test, which uses the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ChannelListLayout throws ClassCastException here.
    ChannelListLayout cllChannel = (ChannelListLayout) rootView;

    return new ItemPreviewChannelBinding((ChannelListLayout) rootView, cllChannel);
  }
}
