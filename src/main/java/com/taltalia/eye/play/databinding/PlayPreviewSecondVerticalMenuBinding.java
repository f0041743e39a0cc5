/*
 * Binds the second vertical menu, whose root is a VerticalMenuLayout containing one included
 * layout. bind finds that included view and wraps it in a PlayMenuVerticalBinding, so callers
 * reach its views through menuSecondHome.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.VerticalMenuLayout;

public final class PlayPreviewSecondVerticalMenuBinding implements ViewBinding {
  @NonNull
  private final VerticalMenuLayout rootView;

  @NonNull
  public final PlayMenuVerticalBinding menuSecondHome;

  private PlayPreviewSecondVerticalMenuBinding(@NonNull VerticalMenuLayout rootView,
      @NonNull PlayMenuVerticalBinding menuSecondHome) {
    this.rootView = rootView;
    this.menuSecondHome = menuSecondHome;
  }

  @Override
  @NonNull
  public VerticalMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewSecondVerticalMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewSecondVerticalMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.play_preview_second_vertical_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewSecondVerticalMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_second_home;
      View menuSecondHome = ViewBindings.findChildViewById(rootView, id);
      if (menuSecondHome == null) {
        break missingId;
      }
      // The found view is passed to PlayMenuVerticalBinding.bind to build the nested binding held
      // in menuSecondHome.
      PlayMenuVerticalBinding binding_menuSecondHome = PlayMenuVerticalBinding.bind(menuSecondHome);

      // The root is cast, not searched for, so a root of another type throws ClassCastException
      // here.
      return new PlayPreviewSecondVerticalMenuBinding((VerticalMenuLayout) rootView,
          binding_menuSecondHome);
    }
    // Only menu_second_home can be missing here, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
