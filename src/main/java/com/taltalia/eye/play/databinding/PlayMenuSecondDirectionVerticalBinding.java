/*
 * Inflates or binds the vertical form of the second-level direction menu and keeps typed
 * references to its four CheckBox controls. It looks up the same ids as
 * PlayMenuSecondDirectionBinding but inflates a different layout resource. Each inflate overload
 * hands the new root to bind, which resolves the boxes in declaration order and throws naming the
 * first one absent. menuSecondDirection and getRoot return the same LinearLayout.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayMenuSecondDirectionVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox btFocalLength;

  @NonNull
  public final CheckBox btLargeAperture;

  @NonNull
  public final CheckBox btNearfocus;

  @NonNull
  public final CheckBox btPreset;

  /**
   * Refers to the root view itself, filled by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout menuSecondDirection;

  private PlayMenuSecondDirectionVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox btFocalLength, @NonNull CheckBox btLargeAperture,
      @NonNull CheckBox btNearfocus, @NonNull CheckBox btPreset,
      @NonNull LinearLayout menuSecondDirection) {
    this.rootView = rootView;
    this.btFocalLength = btFocalLength;
    this.btLargeAperture = btLargeAperture;
    this.btNearfocus = btNearfocus;
    this.btPreset = btPreset;
    this.menuSecondDirection = menuSecondDirection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayMenuSecondDirectionVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayMenuSecondDirectionVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params because false is passed, and attaching happens
    // through addView, which fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.play_menu_second_direction_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayMenuSecondDirectionVerticalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_focal_length;
      // If this layout lacks bt_focal_length, bind stops at once with that id, and the later
      // checkboxes are never searched for.
      CheckBox btFocalLength = ViewBindings.findChildViewById(rootView, id);
      if (btFocalLength == null) {
        break missingId;
      }

      id = R.id.bt_large_aperture;
      CheckBox btLargeAperture = ViewBindings.findChildViewById(rootView, id);
      if (btLargeAperture == null) {
        break missingId;
      }

      id = R.id.bt_nearfocus;
      CheckBox btNearfocus = ViewBindings.findChildViewById(rootView, id);
      if (btNearfocus == null) {
        break missingId;
      }

      id = R.id.bt_preset;
      CheckBox btPreset = ViewBindings.findChildViewById(rootView, id);
      if (btPreset == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById only looks below the
      // given view. A root that is not a LinearLayout throws a ClassCastException here.
      LinearLayout menuSecondDirection = (LinearLayout) rootView;

      return new PlayMenuSecondDirectionVerticalBinding((LinearLayout) rootView, btFocalLength,
          btLargeAperture, btNearfocus, btPreset, menuSecondDirection);
    }
    // For example, a missing bt_large_aperture leaves id at R.id.bt_large_aperture, so the message
    // ends with a name such as pkg:id/bt_large_aperture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
