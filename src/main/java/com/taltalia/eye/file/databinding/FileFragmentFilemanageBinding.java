/*
 * Holds typed references to the views of the file management fragment layout: a DropDownMenu, a
 * StickyGridHeadersGridView, four ImageViews and a LinearLayout. Either inflate overload inflates
 * the layout and passes its root to bind, which checks each required child by id in a fixed order
 * and throws a NullPointerException naming the first missing one. The root is cast to LinearLayout
 * and returned by getRoot. The constructor is private, so bind is the only way to build an
 * instance.
 */
package com.taltalia.eye.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.file.R;
import com.taltalia.eye.file.util.DropDownMenu;
import com.taltalia.eye.publico.widget.stickygridheaders.StickyGridHeadersGridView;

public final class FileFragmentFilemanageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DropDownMenu dropDownMenu;

  @NonNull
  public final ImageView fileIvSaveLocal;

  @NonNull
  public final ImageView ivFileAllSelect;

  @NonNull
  public final ImageView ivFileDelete;

  @NonNull
  public final ImageView ivFileShare;

  @NonNull
  public final LinearLayout llFileBottomMenu;

  @NonNull
  public final StickyGridHeadersGridView sgvFileFileGrid;

  private FileFragmentFilemanageBinding(@NonNull LinearLayout rootView,
      @NonNull DropDownMenu dropDownMenu, @NonNull ImageView fileIvSaveLocal,
      @NonNull ImageView ivFileAllSelect, @NonNull ImageView ivFileDelete,
      @NonNull ImageView ivFileShare, @NonNull LinearLayout llFileBottomMenu,
      @NonNull StickyGridHeadersGridView sgvFileFileGrid) {
    this.rootView = rootView;
    this.dropDownMenu = dropDownMenu;
    this.fileIvSaveLocal = fileIvSaveLocal;
    this.ivFileAllSelect = ivFileAllSelect;
    this.ivFileDelete = ivFileDelete;
    this.ivFileShare = ivFileShare;
    this.llFileBottomMenu = llFileBottomMenu;
    this.sgvFileFileGrid = sgvFileFileGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params and stays detached.
   */
  @NonNull
  public static FileFragmentFilemanageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileFragmentFilemanageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned view is the layout root that bind expects;
    // parent, when given, only shapes layout params.
    View root = inflater.inflate(R.layout.file_fragment_filemanage, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileFragmentFilemanageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of the lookups below decides which id is reported: if dropDownMenu and
    // sgv_file_file_grid are both absent, dropDownMenu is named.
    missingId: {
      id = R.id.dropDownMenu;
      // Assignment from the generic lookup fails with ClassCastException if the view with this id
      // is not a DropDownMenu.
      DropDownMenu dropDownMenu = ViewBindings.findChildViewById(rootView, id);
      if (dropDownMenu == null) {
        break missingId;
      }

      id = R.id.file_iv_save_local;
      ImageView fileIvSaveLocal = ViewBindings.findChildViewById(rootView, id);
      if (fileIvSaveLocal == null) {
        break missingId;
      }

      id = R.id.iv_file_all_select;
      ImageView ivFileAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivFileAllSelect == null) {
        break missingId;
      }

      id = R.id.iv_file_delete;
      ImageView ivFileDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivFileDelete == null) {
        break missingId;
      }

      id = R.id.iv_file_share;
      ImageView ivFileShare = ViewBindings.findChildViewById(rootView, id);
      if (ivFileShare == null) {
        break missingId;
      }

      id = R.id.ll_file_bottom_menu;
      LinearLayout llFileBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llFileBottomMenu == null) {
        break missingId;
      }

      id = R.id.sgv_file_file_grid;
      StickyGridHeadersGridView sgvFileFileGrid = ViewBindings.findChildViewById(rootView, id);
      if (sgvFileFileGrid == null) {
        break missingId;
      }

      // The root cast happens only after every child was found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new FileFragmentFilemanageBinding((LinearLayout) rootView, dropDownMenu,
          fileIvSaveLocal, ivFileAllSelect, ivFileDelete, ivFileShare, llFileBottomMenu,
          sgvFileFileGrid);
    }
    // id is left at the last value tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
