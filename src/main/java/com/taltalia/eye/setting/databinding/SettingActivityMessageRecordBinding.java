/*
 * Wraps the message record layout, rooted in a ConstraintLayout, in an object holding a search
 * row, a StickyListHeadersListView, an XRefreshView, a recent label, a container and the title
 * bar's nested binding. inflate builds the tree from R.layout.setting_activity_message_record and
 * passes its root to bind. bind looks up each id in field order and returns a binding only when
 * all seven are found. The first missing id is reported in a NullPointerException, so a layout
 * edit surfaces as soon as the screen binds.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.taltalia.eye.publico.widget.stickyListHeaders.StickyListHeadersListView;
import com.taltalia.eye.setting.R;

public final class SettingActivityMessageRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  /**
   * A custom list type from the publico widget package. The lookup in bind assigns to it through
   * the generic return of ViewBindings.findChildViewById, so a different view under lv_record
   * fails with a ClassCastException at that assignment.
   */
  @NonNull
  public final StickyListHeadersListView lvRecord;

  @NonNull
  public final XRefreshView outRefreshview;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final TextView tvRecent;

  private SettingActivityMessageRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSearch, @NonNull StickyListHeadersListView lvRecord,
      @NonNull XRefreshView outRefreshview, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RelativeLayout rlSearch, @NonNull RelativeLayout rlView, @NonNull TextView tvRecent) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.lvRecord = lvRecord;
    this.outRefreshview = outRefreshview;
    this.publicoTitlebar = publicoTitlebar;
    this.rlSearch = rlSearch;
    this.rlView = rlView;
    this.tvRecent = tvRecent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityMessageRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityMessageRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout's own root rather than parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_activity_message_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityMessageRecordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks to the throw below with id on the missing view; since iv_search is
    // checked first, a layout missing both iv_search and tv_recent reports only iv_search.
    missingId: {
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.lv_record;
      StickyListHeadersListView lvRecord = ViewBindings.findChildViewById(rootView, id);
      if (lvRecord == null) {
        break missingId;
      }

      id = R.id.out_refreshview;
      XRefreshView outRefreshview = ViewBindings.findChildViewById(rootView, id);
      if (outRefreshview == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The included title bar is found as a plain View and wrapped in its nested binding, which
      // callers use to reach its children.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rl_view;
      RelativeLayout rlView = ViewBindings.findChildViewById(rootView, id);
      if (rlView == null) {
        break missingId;
      }

      id = R.id.tv_recent;
      TextView tvRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecent == null) {
        break missingId;
      }

      return new SettingActivityMessageRecordBinding((ConstraintLayout) rootView, ivSearch,
          lvRecord, outRefreshview, binding_publicoTitlebar, rlSearch, rlView, tvRecent);
    }
    // Reached only by a break; getResourceName gives the package:type/entry name, so the message
    // ends in, for example, :id/out_refreshview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
