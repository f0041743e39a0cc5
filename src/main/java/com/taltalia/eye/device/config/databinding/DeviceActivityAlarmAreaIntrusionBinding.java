/*
 * Binds the views of the area-intrusion alarm layout to typed final fields. Besides two cards, a
 * channel row, a scroll view and two included subtrees, it holds five sets of fields named for
 * area intrusion, line crossing, region entrance, region exiting and smd. Each set holds a
 * LinearLayout, an arrow ImageView, a state ImageView and a TextView. The inflate overloads build
 * the tree and pass its root to bind, which finds every child by id, wraps the includes, and calls
 * the private constructor only once all are present; otherwise it throws, so no partial binding is
 * ever returned.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class DeviceActivityAlarmAreaIntrusionBinding implements ViewBinding {
  /**
   * bind casts the passed root to ConstraintLayout, so a layout whose root is another type fails
   * with ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built by DeviceRetryViewBinding.bind over the view found under
   * cl_network_unavailable, not the raw view.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final CardView cvPerimeterProtection;

  @NonNull
  public final CardView cvSmart;

  /**
   * The first of five arrow/state ImageView pairs. Within each pair, bind checks the arrow before
   * the state image, which decides which id an error names.
   */
  @NonNull
  public final ImageView ivAreaIntrusionArrow;

  @NonNull
  public final ImageView ivAreaIntrusionState;

  @NonNull
  public final ImageView ivLineCrossingArrow;

  @NonNull
  public final ImageView ivLineCrossingState;

  @NonNull
  public final ImageView ivRegionEntranceArrow;

  @NonNull
  public final ImageView ivRegionEntranceState;

  @NonNull
  public final ImageView ivRegionExitingArrow;

  @NonNull
  public final ImageView ivRegionExitingState;

  @NonNull
  public final ImageView ivSmdArrow;

  @NonNull
  public final ImageView ivSmdState;

  /**
   * Fields are grouped by view type and then ordered by name, and bind looks them up in that same
   * order. So llAreaIntrusionLayout is checked before llBackground and llChannel, and all seven
   * LinearLayouts are checked before the title bar.
   */
  @NonNull
  public final LinearLayout llAreaIntrusionLayout;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llChannel;

  @NonNull
  public final LinearLayout llLineCrossingLayout;

  @NonNull
  public final LinearLayout llRegionEntranceLayout;

  @NonNull
  public final LinearLayout llRegionExitingLayout;

  @NonNull
  public final LinearLayout llSmdLayout;

  /**
   * A nested binding over the view under publico_titlebar; its own child views are reached through
   * this field.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAreaIntrusion;

  @NonNull
  public final TextView tvChannelNum;

  @NonNull
  public final TextView tvLineCrossing;

  @NonNull
  public final TextView tvRegionEntrance;

  @NonNull
  public final TextView tvRegionExiting;

  @NonNull
  public final TextView tvSmd;

  /**
   * Takes 29 references: ten ImageViews, seven LinearLayouts, six TextViews, two CardViews and
   * four others. Many share a type, so the call in bind must keep this exact order or views land
   * in the wrong fields without a compile error.
   */
  private DeviceActivityAlarmAreaIntrusionBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull CardView cvPerimeterProtection,
      @NonNull CardView cvSmart, @NonNull ImageView ivAreaIntrusionArrow,
      @NonNull ImageView ivAreaIntrusionState, @NonNull ImageView ivLineCrossingArrow,
      @NonNull ImageView ivLineCrossingState, @NonNull ImageView ivRegionEntranceArrow,
      @NonNull ImageView ivRegionEntranceState, @NonNull ImageView ivRegionExitingArrow,
      @NonNull ImageView ivRegionExitingState, @NonNull ImageView ivSmdArrow,
      @NonNull ImageView ivSmdState, @NonNull LinearLayout llAreaIntrusionLayout,
      @NonNull LinearLayout llBackground, @NonNull LinearLayout llChannel,
      @NonNull LinearLayout llLineCrossingLayout, @NonNull LinearLayout llRegionEntranceLayout,
      @NonNull LinearLayout llRegionExitingLayout, @NonNull LinearLayout llSmdLayout,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ScrollView scrollView,
      @NonNull TextView tvAreaIntrusion, @NonNull TextView tvChannelNum,
      @NonNull TextView tvLineCrossing, @NonNull TextView tvRegionEntrance,
      @NonNull TextView tvRegionExiting, @NonNull TextView tvSmd) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.cvPerimeterProtection = cvPerimeterProtection;
    this.cvSmart = cvSmart;
    this.ivAreaIntrusionArrow = ivAreaIntrusionArrow;
    this.ivAreaIntrusionState = ivAreaIntrusionState;
    this.ivLineCrossingArrow = ivLineCrossingArrow;
    this.ivLineCrossingState = ivLineCrossingState;
    this.ivRegionEntranceArrow = ivRegionEntranceArrow;
    this.ivRegionEntranceState = ivRegionEntranceState;
    this.ivRegionExitingArrow = ivRegionExitingArrow;
    this.ivRegionExitingState = ivRegionExitingState;
    this.ivSmdArrow = ivSmdArrow;
    this.ivSmdState = ivSmdState;
    this.llAreaIntrusionLayout = llAreaIntrusionLayout;
    this.llBackground = llBackground;
    this.llChannel = llChannel;
    this.llLineCrossingLayout = llLineCrossingLayout;
    this.llRegionEntranceLayout = llRegionEntranceLayout;
    this.llRegionExitingLayout = llRegionExitingLayout;
    this.llSmdLayout = llSmdLayout;
    this.publicoTitlebar = publicoTitlebar;
    this.scrollView = scrollView;
    this.tvAreaIntrusion = tvAreaIntrusion;
    this.tvChannelNum = tvChannelNum;
    this.tvLineCrossing = tvLineCrossing;
    this.tvRegionEntrance = tvRegionEntrance;
    this.tvRegionExiting = tvRegionExiting;
    this.tvSmd = tvSmd;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no container layout
   * parameters.
   */
  @NonNull
  public static DeviceActivityAlarmAreaIntrusionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAlarmAreaIntrusionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, because inflating with attach set to true
    // would return the parent, and bind must receive this layout's own root.
    View root = inflater.inflate(R.layout.device_activity_alarm_area_intrusion, parent, false);
    // When attachToParent is true, parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks 27 child ids in a fixed order and stops at the first absent one. The search covers
   * rootView's children and their descendants, not rootView itself.
   */
  @NonNull
  public static DeviceActivityAlarmAreaIntrusionBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id for the error message.
    int id;
    // Every failed lookup leaves this block by a break, and success returns from within it. So the
    // statements after the block run only on failure, with id set.
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // Wrapped immediately, so whatever DeviceRetryViewBinding.bind does with a bad subtree
      // happens before any of the cards or rows are checked.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.cv_perimeter_protection;
      CardView cvPerimeterProtection = ViewBindings.findChildViewById(rootView, id);
      if (cvPerimeterProtection == null) {
        break missingId;
      }

      id = R.id.cv_smart;
      CardView cvSmart = ViewBindings.findChildViewById(rootView, id);
      if (cvSmart == null) {
        break missingId;
      }

      // Example of the order rule: if both iv_area_intrusion_arrow and iv_area_intrusion_state are
      // missing, the error names the arrow, since it is assigned to id and found null first.
      id = R.id.iv_area_intrusion_arrow;
      ImageView ivAreaIntrusionArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAreaIntrusionArrow == null) {
        break missingId;
      }

      id = R.id.iv_area_intrusion_state;
      ImageView ivAreaIntrusionState = ViewBindings.findChildViewById(rootView, id);
      if (ivAreaIntrusionState == null) {
        break missingId;
      }

      id = R.id.iv_line_crossing_arrow;
      ImageView ivLineCrossingArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLineCrossingArrow == null) {
        break missingId;
      }

      id = R.id.iv_line_crossing_state;
      ImageView ivLineCrossingState = ViewBindings.findChildViewById(rootView, id);
      if (ivLineCrossingState == null) {
        break missingId;
      }

      id = R.id.iv_region_entrance_arrow;
      ImageView ivRegionEntranceArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRegionEntranceArrow == null) {
        break missingId;
      }

      id = R.id.iv_region_entrance_state;
      ImageView ivRegionEntranceState = ViewBindings.findChildViewById(rootView, id);
      if (ivRegionEntranceState == null) {
        break missingId;
      }

      id = R.id.iv_region_exiting_arrow;
      ImageView ivRegionExitingArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRegionExitingArrow == null) {
        break missingId;
      }

      id = R.id.iv_region_exiting_state;
      ImageView ivRegionExitingState = ViewBindings.findChildViewById(rootView, id);
      if (ivRegionExitingState == null) {
        break missingId;
      }

      id = R.id.iv_smd_arrow;
      ImageView ivSmdArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSmdArrow == null) {
        break missingId;
      }

      id = R.id.iv_smd_state;
      ImageView ivSmdState = ViewBindings.findChildViewById(rootView, id);
      if (ivSmdState == null) {
        break missingId;
      }

      // The five row containers and llBackground and llChannel are all required; a layout variant
      // that drops any row fails here rather than binding with a null field.
      id = R.id.ll_area_intrusion_layout;
      LinearLayout llAreaIntrusionLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAreaIntrusionLayout == null) {
        break missingId;
      }

      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.ll_channel;
      LinearLayout llChannel = ViewBindings.findChildViewById(rootView, id);
      if (llChannel == null) {
        break missingId;
      }

      id = R.id.ll_line_crossing_layout;
      LinearLayout llLineCrossingLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLineCrossingLayout == null) {
        break missingId;
      }

      id = R.id.ll_region_entrance_layout;
      LinearLayout llRegionEntranceLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRegionEntranceLayout == null) {
        break missingId;
      }

      id = R.id.ll_region_exiting_layout;
      LinearLayout llRegionExitingLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRegionExitingLayout == null) {
        break missingId;
      }

      id = R.id.ll_smd_layout;
      LinearLayout llSmdLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSmdLayout == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Wrapped right after lookup, so any failure inside PublicoIncludeTitleBinding.bind comes
      // before the scroll view and text views are checked.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_area_intrusion;
      TextView tvAreaIntrusion = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaIntrusion == null) {
        break missingId;
      }

      id = R.id.tv_channel_num;
      TextView tvChannelNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelNum == null) {
        break missingId;
      }

      id = R.id.tv_line_crossing;
      TextView tvLineCrossing = ViewBindings.findChildViewById(rootView, id);
      if (tvLineCrossing == null) {
        break missingId;
      }

      id = R.id.tv_region_entrance;
      TextView tvRegionEntrance = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionEntrance == null) {
        break missingId;
      }

      id = R.id.tv_region_exiting;
      TextView tvRegionExiting = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionExiting == null) {
        break missingId;
      }

      id = R.id.tv_smd;
      TextView tvSmd = ViewBindings.findChildViewById(rootView, id);
      if (tvSmd == null) {
        break missingId;
      }

      // Reached only after all 27 lookups succeed and both includes are wrapped; every argument
      // here is non-null.
      return new DeviceActivityAlarmAreaIntrusionBinding((ConstraintLayout) rootView,
          binding_clNetworkUnavailable, cvPerimeterProtection, cvSmart, ivAreaIntrusionArrow,
          ivAreaIntrusionState, ivLineCrossingArrow, ivLineCrossingState, ivRegionEntranceArrow,
          ivRegionEntranceState, ivRegionExitingArrow, ivRegionExitingState, ivSmdArrow, ivSmdState,
          llAreaIntrusionLayout, llBackground, llChannel, llLineCrossingLayout,
          llRegionEntranceLayout, llRegionExitingLayout, llSmdLayout, binding_publicoTitlebar,
          scrollView, tvAreaIntrusion, tvChannelNum, tvLineCrossing, tvRegionEntrance,
          tvRegionExiting, tvSmd);
    }
    // Converts the id left by the failed lookup into its package:type/entry name; getResourceName
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is reported per call: if tv_channel_num and tv_smd are both absent, the message
    // names tv_channel_num, which is checked earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
