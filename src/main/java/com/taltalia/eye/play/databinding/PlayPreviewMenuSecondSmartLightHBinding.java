/*
 * Gives typed access to the play_preview_menu_second_smart_light_h layout. It has the same
 * LinearLayout root, RadioGroup and three RadioButtons as the smart light menu binding, plus a
 * menu_close ImageView. bind checks menu_close first, then casts the root for
 * previewLlMenuSecondSmartLight, then resolves the radio views in order. On success every field is
 * set, and previewLlMenuSecondSmartLight is the same object getRoot returns. The first lookup that
 * comes back null ends binding with a NullPointerException naming that view.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPreviewMenuSecondSmartLightHBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menuClose;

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
  public static PlayPreviewMenuSecondSmartLightHBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the menu root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewMenuSecondSmartLightHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the inflater returns the layout root; the parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.play_preview_menu_second_smart_light_h, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a
    // container.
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

  private PlayPreviewMenuSecondSmartLightHBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView menuClose, @NonNull LinearLayout previewLlMenuSecondSmartLight,
      @NonNull RadioButton previewRbAutoLight, @NonNull RadioButton previewRbCloseLight,
      @NonNull RadioButton previewRbOpenLight, @NonNull RadioGroup previewRgSmartLightGroup) {
    this.rootView = rootView;
    this.menuClose = menuClose;
    this.previewLlMenuSecondSmartLight = previewLlMenuSecondSmartLight;
    this.previewRbAutoLight = previewRbAutoLight;
    this.previewRbCloseLight = previewRbCloseLight;
    this.previewRbOpenLight = previewRbOpenLight;
    this.previewRgSmartLightGroup = previewRgSmartLightGroup;
  }

  @NonNull
  public static PlayPreviewMenuSecondSmartLightHBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // menu_close is looked up before the root is cast, so a missing close button is reported
      // before the root type is ever checked.
      id = R.id.menu_close;
      ImageView menuClose = ViewBindings.findChildViewById(rootView, id);
      if (menuClose == null) {
        break missingId;
      }

      // The root is reused as this field without a lookup. A root that is not a LinearLayout
      // throws ClassCastException here, after menu_close was found.
      LinearLayout llMenuSecondSmartLight = (LinearLayout) rootView;

      // The radio lookups run auto, close, open, then the group, and id always holds the id being
      // tried, so the error names the first missing one.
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

      // rootView and llMenuSecondSmartLight are one object, so previewLlMenuSecondSmartLight and
      // getRoot() return the same view.
      return new PlayPreviewMenuSecondSmartLightHBinding((LinearLayout) rootView, menuClose,
          llMenuSecondSmartLight, previewRbAutoLight, previewRbCloseLight, previewRbOpenLight,
          previewRgSmartLightGroup);
    }
    // Resolves the failing int id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
