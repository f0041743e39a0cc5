/*
 * Binds a layout whose root is a VerticalMenuLayout holding two menu layouts, and exposes each
 * menu as its own nested binding. inflate builds the view tree from play_second_vertical_menu and
 * passes it to bind. bind finds both children by id and wraps each in its own binding type. If a
 * child is absent, bind throws NullPointerException naming the first id it could not find.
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

public final class PlaySecondVerticalMenuBinding implements ViewBinding {
  @NonNull
  private final VerticalMenuLayout rootView;

  @NonNull
  public final PlayMenuSecondDirectionVerticalBinding menuSecondDirection;

  @NonNull
  public final PlayMenuVerticalBinding menuSecondHome;

  @NonNull
  public static PlaySecondVerticalMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaySecondVerticalMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's XML layout params resolve against it, while false keeps the
    // returned view as the inflated root that bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.play_second_vertical_menu, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public VerticalMenuLayout getRoot() {
    return rootView;
  }

  private PlaySecondVerticalMenuBinding(@NonNull VerticalMenuLayout rootView,
      @NonNull PlayMenuSecondDirectionVerticalBinding menuSecondDirection,
      @NonNull PlayMenuVerticalBinding menuSecondHome) {
    this.rootView = rootView;
    this.menuSecondDirection = menuSecondDirection;
    this.menuSecondHome = menuSecondHome;
  }

  @NonNull
  public static PlaySecondVerticalMenuBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.menu_second_direction;
      View menuSecondDirection = ViewBindings.findChildViewById(rootView, id);
      if (menuSecondDirection == null) {
        break missingId;
      }
      // The raw child is handed to its own binding type, so menuSecondDirection exposes that
      // layout's typed views rather than a plain View.
      PlayMenuSecondDirectionVerticalBinding binding_menuSecondDirection = PlayMenuSecondDirectionVerticalBinding.bind(menuSecondDirection);

      id = R.id.menu_second_home;
      View menuSecondHome = ViewBindings.findChildViewById(rootView, id);
      if (menuSecondHome == null) {
        break missingId;
      }
      PlayMenuVerticalBinding binding_menuSecondHome = PlayMenuVerticalBinding.bind(menuSecondHome);

      // The cast requires the root to be a VerticalMenuLayout; any other root type throws
      // ClassCastException here, and only after both children were found.
      return new PlaySecondVerticalMenuBinding((VerticalMenuLayout) rootView, binding_menuSecondDirection, binding_menuSecondHome);
    }
    // Reached only through a break, so id holds the failed lookup; e.g. if menu_second_home is
    // absent, the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
