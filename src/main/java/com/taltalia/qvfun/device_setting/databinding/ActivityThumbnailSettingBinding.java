/*
 * Binds the thumbnail-setting layout, whose root holds two buttons, an image view and an included
 * title bar. Both inflate overloads build the tree from R.layout.activity_thumbnail_setting and
 * pass its root to bind. bind can also be called directly on a tree inflated elsewhere, so both
 * paths end in the same lookups. A missing id fails the whole bind with a NullPointerException
 * naming that id, so no partly filled instance is ever returned.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.qvfun.device_setting.R;

public final class ActivityThumbnailSettingBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind fills it by casting the given view to
   * ConstraintLayout, so a root of another type throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btBrowse;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public static ActivityThumbnailSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThumbnailSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated with attachToParent false, so a non-null parent only supplies
    // layout parameters. The view is added by hand below only when asked, which means
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_thumbnail_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ActivityThumbnailSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btBrowse, @NonNull Button btDelete, @NonNull ImageView ivThumb,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.btBrowse = btBrowse;
    this.btDelete = btDelete;
    this.ivThumb = ivThumb;
    this.publicoTitlebar = publicoTitlebar;
  }

  @NonNull
  public static ActivityThumbnailSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that was not found.
    // For example, if bt_browse exists but bt_delete does not, id is R.id.bt_delete, and iv_thumb
    // is never searched.
    missingId: {
      id = R.id.bt_browse;
      Button btBrowse = ViewBindings.findChildViewById(rootView, id);
      if (btBrowse == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      Button btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The included title bar is wrapped by its own binding class, which resolves the views
      // inside that subtree.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      return new ActivityThumbnailSettingBinding((ConstraintLayout) rootView, btBrowse, btDelete,
          ivThumb, binding_publicoTitlebar);
    }
    // Reached only through a break. The numeric id is turned into its resource name so that the
    // exception text names the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
