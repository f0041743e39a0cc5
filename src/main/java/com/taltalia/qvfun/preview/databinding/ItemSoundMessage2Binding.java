/*
 * Wraps the item_sound_message2 layout, exposing its CardView root, an inner LinearLayout
 * background and a name TextView. inflate builds the view and hands it to bind. bind resolves both
 * children by id before constructing, so a returned binding holds non-null references only.
 */
package com.taltalia.qvfun.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.qvfun.preview.R;

public final class ItemSoundMessage2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Found as a child by id, not the root; the root in rootView is the CardView.
   */
  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView tvName;

  private ItemSoundMessage2Binding(@NonNull CardView rootView,
      @NonNull LinearLayout llBackground, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llBackground = llBackground;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundMessage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoundMessage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. Attaching is done by addView, so the
    // inflated view, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.item_sound_message2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundMessage2Binding bind(@NonNull View rootView) {
    // When a required view is missing, id holds its resource id as the block is left.
    int id;
    missingId: {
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

      // The root is cast only after both lookups succeed, so a layout missing a child reports the
      // missing id even if its root is not a CardView.
      return new ItemSoundMessage2Binding((CardView) rootView, llBackground, tvName);
    }
    // Example: if ll_background is found but tv_name is not, id still holds R.id.tv_name here and
    // the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
