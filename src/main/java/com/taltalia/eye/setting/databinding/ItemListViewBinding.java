/*
 * Binds the item_list_view layout, exposing its LinearLayout root and two required TextViews,
 * tv_collect_num and tv_device_name. bind treats the root itself as clAll and finds the two texts
 * below it, throwing a NullPointerException that names the first one missing.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class ItemListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root, so changes made through clAll and through getRoot affect one
   * view.
   */
  @NonNull
  public final LinearLayout clAll;

  @NonNull
  public final TextView tvCollectNum;

  @NonNull
  public final TextView tvDeviceName;

  private ItemListViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clAll,
      @NonNull TextView tvCollectNum, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.clAll = clAll;
    this.tvCollectNum = tvCollectNum;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only beneath the root, so a field for the root view is filled
      // by casting rather than by a lookup; this also means the root must be a LinearLayout.
      LinearLayout clAll = (LinearLayout) rootView;

      // id is assigned before each lookup so that a break leaves it naming the view that was not
      // found.
      id = R.id.tv_collect_num;
      TextView tvCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectNum == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ItemListViewBinding((LinearLayout) rootView, clAll, tvCollectNum, tvDeviceName);
    }
    // Only reached by a break; the resource name of the missing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
