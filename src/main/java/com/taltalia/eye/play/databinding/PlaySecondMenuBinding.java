/*
 * Binds a container layout made of three included sub-layouts: direction, home and stream menus.
 * Each exposes its own binding object instead of raw views. bind finds each included root by id
 * and immediately binds it with its own class. A child binding's own lookups run before the next
 * include is searched. Any missing include, or any missing view inside one, ends binding with a
 * NullPointerException.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlaySecondMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * These are nested binding objects, not views; reach the included layout's root through
   * menuSecondDirection.getRoot().
   */
  @NonNull
  public final PlayMenuSecondDirectionBinding menuSecondDirection;

  @NonNull
  public final PlayMenuSecondHomeBinding menuSecondHome;

  @NonNull
  public final PlayPreviewMenuSecondStreamBinding previewLlMenuSecondStream;

  private PlaySecondMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull PlayMenuSecondDirectionBinding menuSecondDirection,
      @NonNull PlayMenuSecondHomeBinding menuSecondHome,
      @NonNull PlayPreviewMenuSecondStreamBinding previewLlMenuSecondStream) {
    this.rootView = rootView;
    this.menuSecondDirection = menuSecondDirection;
    this.menuSecondHome = menuSecondHome;
    this.previewLlMenuSecondStream = previewLlMenuSecondStream;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaySecondMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaySecondMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the container root, not parent, so bind
    // receives the RelativeLayout it casts below.
    View root = inflater.inflate(R.layout.play_second_menu, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, so callers that attach must supply a
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaySecondMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.menu_second_direction;
      // The lookup returns a plain View because the include's root type is checked by the nested
      // binding's own bind, not here.
      View menuSecondDirection = ViewBindings.findChildViewById(rootView, id);
      if (menuSecondDirection == null) {
        break missingId;
      }
      // If a view is missing inside the direction sub-layout, the nested bind throws with that
      // inner id. The home and stream includes are then never searched.
      PlayMenuSecondDirectionBinding binding_menuSecondDirection = PlayMenuSecondDirectionBinding.bind(menuSecondDirection);

      id = R.id.menu_second_home;
      View menuSecondHome = ViewBindings.findChildViewById(rootView, id);
      if (menuSecondHome == null) {
        break missingId;
      }
      PlayMenuSecondHomeBinding binding_menuSecondHome = PlayMenuSecondHomeBinding.bind(menuSecondHome);

      id = R.id.preview_ll_menu_second_stream;
      View previewLlMenuSecondStream = ViewBindings.findChildViewById(rootView, id);
      if (previewLlMenuSecondStream == null) {
        break missingId;
      }
      PlayPreviewMenuSecondStreamBinding binding_previewLlMenuSecondStream = PlayPreviewMenuSecondStreamBinding.bind(previewLlMenuSecondStream);

      return new PlaySecondMenuBinding((RelativeLayout) rootView, binding_menuSecondDirection,
          binding_menuSecondHome, binding_previewLlMenuSecondStream);
    }
    // This path covers only a missing include root. Failures inside an included layout are thrown
    // from the nested bind and never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
