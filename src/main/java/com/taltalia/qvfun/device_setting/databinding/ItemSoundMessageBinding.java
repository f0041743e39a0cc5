/*
 * Gives typed access to the item_sound_message layout: a CardView root containing two ImageViews,
 * a LinearLayout and a TextView. The inflate overloads inflate the layout, attach it to a parent
 * only on request, and pass the root to bind. bind resolves the four children in a fixed order and
 * either returns a binding with all of them set or throws naming the first one missing. getRoot
 * returns the same card that bind received.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.qvfun.device_setting.R;

public final class ItemSoundMessageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView tvName;

  @NonNull
  public static ItemSoundMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoundMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is the inflated CardView itself, not the parent, because attach is false here; the
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.item_sound_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  private ItemSoundMessageBinding(@NonNull CardView rootView, @NonNull ImageView ivMore,
      @NonNull ImageView ivSelect, @NonNull LinearLayout llBackground, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivSelect = ivSelect;
    this.llBackground = llBackground;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemSoundMessageBinding bind(@NonNull View rootView) {
    int id;
    // If ll_background and tv_name are both absent, the block breaks at ll_background, so only
    // that name appears in the exception.
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to CardView only after every child was found, so a missing child is
      // reported before any wrong root type.
      return new ItemSoundMessageBinding((CardView) rootView, ivMore, ivSelect, llBackground,
          tvName);
    }
    // Reached only through a break, which leaves id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
