/*
 * Wraps the no_device_view layout in a typed holder. Either inflate overload builds the view tree
 * and passes its root to bind, which looks up the required children by id and keeps them in final
 * fields. bind can also be called directly on a view already inflated from this layout. The holder
 * never changes after construction, so it points at the same views for its whole lifetime.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class NoDeviceViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBgc;

  @NonNull
  public final RelativeLayout rlNoMessage;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public static NoDeviceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDeviceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent build layout params from the
    // root's layout attributes; addView then runs only when attachToParent is true, and bind runs
    // after that either way.
    View root = inflater.inflate(R.layout.no_device_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private NoDeviceViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBgc,
      @NonNull RelativeLayout rlNoMessage, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.imgBgc = imgBgc;
    this.rlNoMessage = rlNoMessage;
    this.tvTip = tvTip;
  }

  @NonNull
  public static NoDeviceViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.img_bgc;
      ImageView imgBgc = ViewBindings.findChildViewById(rootView, id);
      if (imgBgc == null) {
        break missingId;
      }

      // rlNoMessage is the root itself, taken by cast and not by lookup, because findChildViewById
      // searches only below the root; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout rlNoMessage = (RelativeLayout) rootView;

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new NoDeviceViewBinding((RelativeLayout) rootView, imgBgc, rlNoMessage, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
