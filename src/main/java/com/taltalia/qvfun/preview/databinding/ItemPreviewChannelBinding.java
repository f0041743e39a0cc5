/*
 * Wraps the item_preview_channel layout. Its root view is itself a ChannelListLayout, so the
 * binding exposes that one view both as its root and as cllChannel. Callers either inflate the
 * layout through one of the two inflate methods, which end in bind, or pass an already inflated
 * view straight to bind.
 */
package com.taltalia.qvfun.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.qvfun.preview.R;
import com.taltalia.qvfun.preview.view.ChannelListLayout;

public final class ItemPreviewChannelBinding implements ViewBinding {
  @NonNull
  private final ChannelListLayout rootView;

  @NonNull
  public final ChannelListLayout cllChannel;

  @NonNull
  public static ItemPreviewChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot is false, so the view is not added here.
    // When attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_preview_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ChannelListLayout getRoot() {
    return rootView;
  }

  private ItemPreviewChannelBinding(@NonNull ChannelListLayout rootView,
      @NonNull ChannelListLayout cllChannel) {
    this.rootView = rootView;
    this.cllChannel = cllChannel;
  }

  @NonNull
  public static ItemPreviewChannelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    ChannelListLayout cllChannel = (ChannelListLayout) rootView;

    return new ItemPreviewChannelBinding((ChannelListLayout) rootView, cllChannel);
  }
}
