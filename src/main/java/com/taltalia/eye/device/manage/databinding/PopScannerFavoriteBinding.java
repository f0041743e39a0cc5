/*
 * Wraps the favorite pop-up layout in one object holding one image and the edit and delete labels.
 * The inflate overloads build the layout and hand the root to bind. bind checks the three views in
 * turn and constructs the binding only after all are found. The first missing view ends the walk
 * with a NullPointerException that names its resource.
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
 * Typed references to the views of pop_scanner_favorite.
 * It is built only when every listed view is found, so no field is null.
 */
public final class PopScannerFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCollectTopping;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  private PopScannerFavoriteBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCollectTopping, @NonNull TextView tvDelete, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.ivCollectTopping = ivCollectTopping;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopScannerFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopScannerFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.pop_scanner_favorite, parent, false);
    // Needs a non-null parent, since addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopScannerFavoriteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block skips the constructor and lands on the throw; the block ends in a
    // return, so control cannot fall off its end.
    missingId: {
      id = R.id.iv_collect_topping;
      ImageView ivCollectTopping = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectTopping == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      return new PopScannerFavoriteBinding((LinearLayout) rootView, ivCollectTopping, tvDelete, tvEdit);
    }
    // id still holds the id of the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
