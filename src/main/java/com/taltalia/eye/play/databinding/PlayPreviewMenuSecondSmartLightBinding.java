/*
 * Gives typed access to the play_preview_menu_second_smart_light layout, whose LinearLayout root
 * holds a RadioGroup and three RadioButtons. bind exposes the root twice: through getRoot and as
 * previewLlMenuSecondSmartLight. The root is cast directly instead of looked up, so that field can
 * never be reported missing. The four radio views are resolved in a fixed order, and the first
 * absent one aborts binding with its resource name. The buttons and the group are stored as
 * separate fields. bind does not check that the buttons sit inside the group.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPreviewMenuSecondSmartLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout previewLlMenuSecondSmartLight;

  @NonNull
  public final RadioButton previewRbAutoLight;

  @NonNull
  public final RadioButton previewRbCloseLight;

  @NonNull
  public final RadioButton previewRbOpenLight;

  @NonNull
  public final RadioGroup previewRgSmartLightGroup;

  @NonNull
  public static PlayPreviewMenuSecondSmartLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached menu with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewMenuSecondSmartLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params while still returning
    // the menu root.
    View root = inflater.inflate(R.layout.play_preview_menu_second_smart_light, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private PlayPreviewMenuSecondSmartLightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout previewLlMenuSecondSmartLight,
      @NonNull RadioButton previewRbAutoLight, @NonNull RadioButton previewRbCloseLight,
      @NonNull RadioButton previewRbOpenLight, @NonNull RadioGroup previewRgSmartLightGroup) {
    this.rootView = rootView;
    this.previewLlMenuSecondSmartLight = previewLlMenuSecondSmartLight;
    this.previewRbAutoLight = previewRbAutoLight;
    this.previewRbCloseLight = previewRbCloseLight;
    this.previewRbOpenLight = previewRbOpenLight;
    this.previewRgSmartLightGroup = previewRgSmartLightGroup;
  }

  @NonNull
  public static PlayPreviewMenuSecondSmartLightBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The root itself is the view this field refers to. The cast runs before any lookup, so a
      // root that is not a LinearLayout throws ClassCastException before any missing-view check.
      LinearLayout llMenuSecondSmartLight = (LinearLayout) rootView;

      // Lookups run auto, then close, then open, then the group. id is reassigned before each one,
      // so after a break it holds the first missing view's id.
      id = R.id.preview_rb_auto_light;
      RadioButton previewRbAutoLight = ViewBindings.findChildViewById(rootView, id);
      if (previewRbAutoLight == null) {
        break missingId;
      }

      id = R.id.preview_rb_close_light;
      RadioButton previewRbCloseLight = ViewBindings.findChildViewById(rootView, id);
      if (previewRbCloseLight == null) {
        break missingId;
      }

      id = R.id.preview_rb_open_light;
      RadioButton previewRbOpenLight = ViewBindings.findChildViewById(rootView, id);
      if (previewRbOpenLight == null) {
        break missingId;
      }

      id = R.id.preview_rg_smart_light_group;
      RadioGroup previewRgSmartLightGroup = ViewBindings.findChildViewById(rootView, id);
      if (previewRgSmartLightGroup == null) {
        break missingId;
      }

      // rootView and llMenuSecondSmartLight are the same object here, so getRoot() and
      // previewLlMenuSecondSmartLight return the same view.
      return new PlayPreviewMenuSecondSmartLightBinding((LinearLayout) rootView,
          llMenuSecondSmartLight, previewRbAutoLight, previewRbCloseLight, previewRbOpenLight,
          previewRgSmartLightGroup);
    }
    // Converts the failing int id to its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
