/*
 * Binds the menu list row layout. Its root LinearLayout also serves as the llMainMenuItem field,
 * and it holds a new-version image and a checkbox title. As in the other bindings, inflate leads
 * to bind, which throws a NullPointerException naming the first absent child id.
 */
package com.taltalia.eye.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.main.R;

public final class MainListItemMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox mainCbMenuTitle;

  @NonNull
  public final ImageView ivMainMenuVersionNew;

  @NonNull
  public final LinearLayout llMainMenuItem;

  /**
   * The arguments come in a different order from the field declarations: image, row layout, then
   * checkbox. Callers must follow this parameter order, not the order the fields are declared in.
   */
  private MainListItemMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMainMenuVersionNew, @NonNull LinearLayout llMainMenuItem,
      @NonNull CheckBox mainCbMenuTitle) {
    this.rootView = rootView;
    this.mainCbMenuTitle = mainCbMenuTitle;
    this.ivMainMenuVersionNew = ivMainMenuVersionNew;
    this.llMainMenuItem = llMainMenuItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainListItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainListItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the row to parent after inflating keeps the row root as the bound view. parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_list_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainListItemMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The row container is the root itself, so it needs no lookup and can never be the missing
      // view. llMainMenuItem and getRoot therefore return the same object, and a root that is not
      // a LinearLayout throws ClassCastException here.
      LinearLayout llMainMenuItem = (LinearLayout) rootView;

      id = R.id.iv_main_menu_version_new;
      ImageView ivMainMenuVersionNew = ViewBindings.findChildViewById(rootView, id);
      if (ivMainMenuVersionNew == null) {
        break missingId;
      }

      id = R.id.main_cb_menu_title;
      CheckBox mainCbMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainCbMenuTitle == null) {
        break missingId;
      }

      return new MainListItemMenuBinding((LinearLayout) rootView, ivMainMenuVersionNew, llMainMenuItem, mainCbMenuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
