/*
 * Binds the item_preview_sound_message layout: a FrameLayout root, also exposed as flSoundMessage,
 * holding a RecyclerView rvList found by id. The inflate overloads build the tree and pass it to
 * bind, which returns a binding only when rvList is present.
 */
package com.taltalia.qvfun.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.qvfun.preview.R;

public final class ItemPreviewSoundMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flSoundMessage;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public static ItemPreviewSoundMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewSoundMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding afterwards keeps the parent's layout params while
    // letting attachToParent decide. The one-argument form skips both.
    View root = inflater.inflate(R.layout.item_preview_sound_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ItemPreviewSoundMessageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flSoundMessage, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.flSoundMessage = flSoundMessage;
    this.rvList = rvList;
  }

  @NonNull
  public static ItemPreviewSoundMessageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report the id that was not found.
    int id;
    missingId: {
      // The cast comes before the lookup, so a root that is not a FrameLayout throws
      // ClassCastException before rvList is searched for.
      FrameLayout flSoundMessage = (FrameLayout) rootView;

      id = R.id.rv_list;
      // findChildViewById returns null when no descendant carries this id. It throws
      // ClassCastException at this assignment if the view it finds is not a RecyclerView.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new ItemPreviewSoundMessageBinding((FrameLayout) rootView, flSoundMessage, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
