/*
 * Wraps the share-channel selection row in one object holding a check-state image, a modify-config
 * image and two labels. inflate builds the layout and forwards the root to bind. bind looks up
 * each of the four views in order and returns a binding only when all are found. Otherwise it
 * throws a NullPointerException that names the first missing resource.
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
 * Typed references to the views of dm_share_item_select_share_channel.
 * It is built only when every listed view is found, so no field is null.
 */
public final class DmShareItemSelectShareChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckState;

  @NonNull
  public final ImageView ivModifyConfig;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubName;

  private DmShareItemSelectShareChannelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheckState, @NonNull ImageView ivModifyConfig, @NonNull TextView tvName, @NonNull TextView tvSubName) {
    this.rootView = rootView;
    this.ivCheckState = ivCheckState;
    this.ivModifyConfig = ivModifyConfig;
    this.tvName = tvName;
    this.tvSubName = tvSubName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmShareItemSelectShareChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmShareItemSelectShareChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params.
    View root = inflater.inflate(R.layout.dm_share_item_select_share_channel, parent, false);
    // This is the only dereference of parent; attaching with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmShareItemSelectShareChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id tracks the current lookup, so the error message below can name whichever view was
      // absent.
      id = R.id.iv_check_state;
      ImageView ivCheckState = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckState == null) {
        break missingId;
      }

      id = R.id.iv_modify_config;
      ImageView ivModifyConfig = ViewBindings.findChildViewById(rootView, id);
      if (ivModifyConfig == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sub_name;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root throws a ClassCastException instead
      // of the missing-view error.
      return new DmShareItemSelectShareChannelBinding((LinearLayout) rootView, ivCheckState, ivModifyConfig, tvName, tvSubName);
    }
    // Reached only by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
