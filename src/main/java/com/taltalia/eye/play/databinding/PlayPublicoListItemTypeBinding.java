/*
 * Holds typed references to the views of one list row: a selection icon, a name label and the row
 * itself, so callers avoid repeated lookups. Both inflate overloads build the view tree and pass
 * it to bind. bind can also be called on a row inflated elsewhere. It resolves each required child
 * in turn and throws with the resource name of the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPublicoListItemTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView publicoIvSelect;

  /**
   * This is the same object as getRoot(). bind casts the root to fill it rather than searching
   * below the root for it.
   */
  @NonNull
  public final LinearLayout publicoLlItemType;

  @NonNull
  public final TextView publicoTvName;

  private PlayPublicoListItemTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView publicoIvSelect, @NonNull LinearLayout publicoLlItemType,
      @NonNull TextView publicoTvName) {
    this.rootView = rootView;
    this.publicoIvSelect = publicoIvSelect;
    this.publicoLlItemType = publicoLlItemType;
    this.publicoTvName = publicoTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPublicoListItemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPublicoListItemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes parent supply only the layout params, and the
    // returned view is the row root rather than parent. When attachToParent is true, parent must
    // be non-null for the addView call below.
    View root = inflater.inflate(R.layout.play_publico_list_item_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPublicoListItemTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.publico_iv_select;
      ImageView publicoIvSelect = ViewBindings.findChildViewById(rootView, id);
      if (publicoIvSelect == null) {
        break missingId;
      }

      LinearLayout publicoLlItemType = (LinearLayout) rootView;

      id = R.id.publico_tv_name;
      TextView publicoTvName = ViewBindings.findChildViewById(rootView, id);
      if (publicoTvName == null) {
        break missingId;
      }

      return new PlayPublicoListItemTypeBinding((LinearLayout) rootView, publicoIvSelect,
          publicoLlItemType, publicoTvName);
    }
    // Control reaches here only through a break, so id still holds the failed lookup. For example,
    // a missing name label gives a name of the form package:id/publico_tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
