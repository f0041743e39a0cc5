/*
 * Gives typed access to the three child views of the play_item_device_card layout, whose root is a
 * RelativeLayout. The inflate methods build the view tree and pass it to bind. bind checks the
 * icon, card container and name ids in that order and stops with a NullPointerException at the
 * first one not found.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayItemDeviceCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDevIcon;

  @NonNull
  public final LinearLayout layoutDevCard;

  @NonNull
  public final TextView tvDevName;

  private PlayItemDeviceCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDevIcon, @NonNull LinearLayout layoutDevCard,
      @NonNull TextView tvDevName) {
    this.rootView = rootView;
    this.ivDevIcon = ivDevIcon;
    this.layoutDevCard = layoutDevCard;
    this.tvDevName = tvDevName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayItemDeviceCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayItemDeviceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_item_device_card, parent, false);
    // Needs a non-null parent; addView is called here because the inflater was told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayItemDeviceCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block carries the id of the missing view in id; falling through is
    // impossible because the block ends with a return.
    missingId: {
      id = R.id.iv_dev_icon;
      ImageView ivDevIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDevIcon == null) {
        break missingId;
      }

      id = R.id.layout_dev_card;
      LinearLayout layoutDevCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevCard == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      return new PlayItemDeviceCardBinding((RelativeLayout) rootView, ivDevIcon, layoutDevCard,
          tvDevName);
    }
    // Turns the numeric id into its resource name, for example one ending in id/tv_dev_name if
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
