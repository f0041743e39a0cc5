/*
 * Holds typed references to the views of the play_fragment_preview_qv layout so callers can skip
 * repeated id lookups. A caller either inflates the layout through one of the two inflate methods
 * or hands an already inflated root to bind. Both paths end in bind, which looks up each required
 * id in a fixed order, wraps four of the found views in their own binding objects, and passes
 * everything to the private constructor. Every field is final and set once. The root must be a
 * PreviewLayout, and it is also exposed as rlPreview.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.MyPtzControllerView;
import com.taltalia.eye.play.publico.widget.PreviewLayout;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.publico.widget.CircleFlowIndicator;
import com.taltalia.eye.publico.widget.HorizontalListView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

// view binding 生成类
public final class PlayFragmentPreviewQvBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same object as rlPreview because bind
   * casts the root for both.
   */
  @NonNull
  private final PreviewLayout rootView;

  /**
   * Not a raw view: bind passes the view found under cl_talk_timer to
   * PlayChronometerViewBinding.bind and stores that binding, so its children are reached through
   * this object; menuVertical, picPopView and previewLlWindowMenu are handled the same way.
   */
  @NonNull
  public final PlayChronometerViewBinding clTalkTimer;

  @NonNull
  public final FrameLayout flTalkTimer;

  @NonNull
  public final FrameLayout flZoom;

  @NonNull
  public final PagedDragDropGrid gvWindows;

  @NonNull
  public final HorizontalListView hlvDevList;

  @NonNull
  public final CircleFlowIndicator indicator;

  @NonNull
  public final ImageView ivRefreshDev;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final RelativeLayout layoutDevList;

  @NonNull
  public final RelativeLayout lnHorizontalTop;

  @NonNull
  public final FrameLayout menuLayoutContainer;

  @NonNull
  public final PlayPreviewSecondVerticalMenuBinding menuVertical;

  @NonNull
  public final MyPtzControllerView mpcView;

  @NonNull
  public final PicDialogLayoutBinding picPopView;

  @NonNull
  public final LinearLayout previewLlPtz;

  @NonNull
  public final PlayPreviewViewWindowMenuBinding previewLlWindowMenu;

  @NonNull
  public final ProgressBar progressDev;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  /**
   * Not looked up by id; bind fills it with the root itself, so it never needs a separate null
   * check.
   */
  @NonNull
  public final PreviewLayout rlPreview;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvZoomSize;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private PlayFragmentPreviewQvBinding(@NonNull PreviewLayout rootView,
      @NonNull PlayChronometerViewBinding clTalkTimer, @NonNull FrameLayout flTalkTimer,
      @NonNull FrameLayout flZoom, @NonNull PagedDragDropGrid gvWindows,
      @NonNull HorizontalListView hlvDevList, @NonNull CircleFlowIndicator indicator,
      @NonNull ImageView ivRefreshDev, @NonNull ImageView ivTitleBack,
      @NonNull RelativeLayout layoutDevList, @NonNull RelativeLayout lnHorizontalTop,
      @NonNull FrameLayout menuLayoutContainer, @NonNull PlayPreviewSecondVerticalMenuBinding menuVertical,
      @NonNull MyPtzControllerView mpcView, @NonNull PicDialogLayoutBinding picPopView,
      @NonNull LinearLayout previewLlPtz,
      @NonNull PlayPreviewViewWindowMenuBinding previewLlWindowMenu, @NonNull ProgressBar progressDev,
      @NonNull CommonTitleBar publicoTitlebar, @NonNull PreviewLayout rlPreview,
      @NonNull TextView tvDevName, @NonNull TextView tvSpeed, @NonNull TextView tvZoomSize) {
    this.rootView = rootView;
    this.clTalkTimer = clTalkTimer;
    this.flTalkTimer = flTalkTimer;
    this.flZoom = flZoom;
    this.gvWindows = gvWindows;
    this.hlvDevList = hlvDevList;
    this.indicator = indicator;
    this.ivRefreshDev = ivRefreshDev;
    this.ivTitleBack = ivTitleBack;
    this.layoutDevList = layoutDevList;
    this.lnHorizontalTop = lnHorizontalTop;
    this.menuLayoutContainer = menuLayoutContainer;
    this.menuVertical = menuVertical;
    this.mpcView = mpcView;
    this.picPopView = picPopView;
    this.previewLlPtz = previewLlPtz;
    this.previewLlWindowMenu = previewLlWindowMenu;
    this.progressDev = progressDev;
    this.publicoTitlebar = publicoTitlebar;
    this.rlPreview = rlPreview;
    this.tvDevName = tvDevName;
    this.tvSpeed = tvSpeed;
    this.tvZoomSize = tvZoomSize;
  }

  @Override
  @NonNull
  public PreviewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayFragmentPreviewQvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container;
    // use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayFragmentPreviewQvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false makes the inflater use parent only to build the root's layout params, and
    // attaching is done by hand below. If attachToParent is true, parent must not be null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.play_fragment_preview_qv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout that lacks any required id fails at inflate time
    // rather than on first use of a field.
    return bind(root);
  }

  @NonNull
  public static PlayFragmentPreviewQvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id in id before its lookup, so when a lookup returns null and the break
    // leaves this block, id still names the missing view. Checks run in the order below and stop
    // at the first missing id; the only normal exit is the return at the end of the block.
    missingId: {
      id = R.id.cl_talk_timer;
      View clTalkTimer = ViewBindings.findChildViewById(rootView, id);
      if (clTalkTimer == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, before any of the later ids are
      // checked.
      PlayChronometerViewBinding binding_clTalkTimer = PlayChronometerViewBinding.bind(clTalkTimer);
      id = R.id.fl_talk_timer;
      FrameLayout flTalkTimer = ViewBindings.findChildViewById(rootView, id);
      if (flTalkTimer == null) {
        break missingId;
      }
      id = R.id.fl_zoom;
      FrameLayout flZoom = ViewBindings.findChildViewById(rootView, id);
      if (flZoom == null) {
        break missingId;
      }
      id = R.id.gv_windows;
      PagedDragDropGrid gvWindows = ViewBindings.findChildViewById(rootView, id);
      if (gvWindows == null) {
        break missingId;
      }
      id = R.id.hlv_dev_list;
      HorizontalListView hlvDevList = ViewBindings.findChildViewById(rootView, id);
      if (hlvDevList == null) {
        break missingId;
      }
      id = R.id.indicator;
      CircleFlowIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }
      id = R.id.iv_refresh_dev;
      ImageView ivRefreshDev = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshDev == null) {
        break missingId;
      }
      id = R.id.iv_title_back;
      ImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }
      id = R.id.layout_dev_list;
      RelativeLayout layoutDevList = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevList == null) {
        break missingId;
      }
      id = R.id.ln_horizontal_top;
      RelativeLayout lnHorizontalTop = ViewBindings.findChildViewById(rootView, id);
      if (lnHorizontalTop == null) {
        break missingId;
      }
      id = R.id.menu_layout_container;
      FrameLayout menuLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuLayoutContainer == null) {
        break missingId;
      }
      id = R.id.menu_vertical;
      View menuVertical = ViewBindings.findChildViewById(rootView, id);
      if (menuVertical == null) {
        break missingId;
      }
      PlayPreviewSecondVerticalMenuBinding binding_menuVertical = PlayPreviewSecondVerticalMenuBinding.bind(menuVertical);
      id = R.id.mpc_view;
      MyPtzControllerView mpcView = ViewBindings.findChildViewById(rootView, id);
      if (mpcView == null) {
        break missingId;
      }
      id = R.id.pic_pop_view;
      View picPopView = ViewBindings.findChildViewById(rootView, id);
      if (picPopView == null) {
        break missingId;
      }
      PicDialogLayoutBinding binding_picPopView = PicDialogLayoutBinding.bind(picPopView);
      id = R.id.preview_ll_ptz;
      LinearLayout previewLlPtz = ViewBindings.findChildViewById(rootView, id);
      if (previewLlPtz == null) {
        break missingId;
      }
      id = R.id.preview_ll_window_menu;
      View previewLlWindowMenu = ViewBindings.findChildViewById(rootView, id);
      if (previewLlWindowMenu == null) {
        break missingId;
      }
      PlayPreviewViewWindowMenuBinding binding_previewLlWindowMenu = PlayPreviewViewWindowMenuBinding.bind(previewLlWindowMenu);
      id = R.id.progress_dev;
      ProgressBar progressDev = ViewBindings.findChildViewById(rootView, id);
      if (progressDev == null) {
        break missingId;
      }
      id = R.id.publico_titlebar;
      CommonTitleBar publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // This is a cast, not a lookup: a root that is not a PreviewLayout throws ClassCastException
      // here, after all earlier ids have been found.
      PreviewLayout rlPreview = (PreviewLayout) rootView;
      id = R.id.tv_dev_name;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }
      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }
      id = R.id.tv_zoom_size;
      TextView tvZoomSize = ViewBindings.findChildViewById(rootView, id);
      if (tvZoomSize == null) {
        break missingId;
      }

      return new PlayFragmentPreviewQvBinding((PreviewLayout) rootView, binding_clTalkTimer,
          flTalkTimer, flZoom, gvWindows, hlvDevList, indicator, ivRefreshDev, ivTitleBack,
          layoutDevList, lnHorizontalTop, menuLayoutContainer, binding_menuVertical, mpcView,
          binding_picPopView, previewLlPtz, binding_previewLlWindowMenu, progressDev,
          publicoTitlebar, rlPreview, tvDevName, tvSpeed, tvZoomSize);
    }
    // Reached only through a break. Example: if cl_talk_timer is found but fl_talk_timer is not,
    // id still holds R.id.fl_talk_timer and the message ends with its resource name, of the form
    // package:id/fl_talk_timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
