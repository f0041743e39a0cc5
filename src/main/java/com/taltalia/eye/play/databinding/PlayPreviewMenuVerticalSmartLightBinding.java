/*
 * Binds the smart-light menu layout, a LinearLayout root holding a RadioGroup and three
 * RadioButtons, to final fields so callers can reach those views without searching. inflate
 * creates the layout and forwards its root to bind, which verifies every required child in a fixed
 * order and either returns a filled instance or throws naming the first absent view.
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

public final class PlayPreviewMenuVerticalSmartLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout previewLlMenuVerticalSmartLight;

  @NonNull
  public final RadioButton previewRbAutoLight;

  @NonNull
  public final RadioButton previewRbCloseLight;

  @NonNull
  public final RadioButton previewRbOpenLight;

  @NonNull
  public final RadioGroup previewRgSmartLightGroup;

  private PlayPreviewMenuVerticalSmartLightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout previewLlMenuVerticalSmartLight,
      @NonNull RadioButton previewRbAutoLight, @NonNull RadioButton previewRbCloseLight,
      @NonNull RadioButton previewRbOpenLight, @NonNull RadioGroup previewRgSmartLightGroup) {
    this.rootView = rootView;
    this.previewLlMenuVerticalSmartLight = previewLlMenuVerticalSmartLight;
    this.previewRbAutoLight = previewRbAutoLight;
    this.previewRbCloseLight = previewRbCloseLight;
    this.previewRbOpenLight = previewRbOpenLight;
    this.previewRgSmartLightGroup = previewRgSmartLightGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewMenuVerticalSmartLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewMenuVerticalSmartLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; that happens only in the addView call below.
    // When attachToParent is true, parent must be non-null for that call.
    View root = inflater.inflate(R.layout.play_preview_menu_vertical_smart_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewMenuVerticalSmartLightBinding bind(@NonNull View rootView) {
    // Taken by cast because the search helper skips rootView itself; a root of another type fails
    // here with ClassCastException before any child is checked.
    LinearLayout previewLlMenuVerticalSmartLight = (LinearLayout) rootView;
    int id;
    // id is reassigned before every search so that, after a break, it still identifies the view
    // that was not found.
    missingId: {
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

      // Reached only when all four lookups found a view, so every field of the new instance is
      // non-null.
      return new PlayPreviewMenuVerticalSmartLightBinding((LinearLayout) rootView,
          previewLlMenuVerticalSmartLight, previewRbAutoLight, previewRbCloseLight,
          previewRbOpenLight, previewRgSmartLightGroup);
    }
    // Resolves the ID to its package:type/entry name, e.g. an absent open-light button gives a
    // message naming preview_rb_open_light.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
