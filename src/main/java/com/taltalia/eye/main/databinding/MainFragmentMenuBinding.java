/*
 * Holds typed references to the six views of the menu screen layout under a RelativeLayout root:
 * three images, the menu list, a bottom logo container and a login status text. Both inflate paths
 * end in bind. bind resolves each child by id in a fixed order and builds the binding only when
 * all six are found, so a finished binding never holds a null view.
 */
package com.taltalia.eye.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.main.R;

public final class MainFragmentMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBottomLogo;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivMenuTopLogo;

  @NonNull
  public final ListView lvMenuList;

  @NonNull
  public final LinearLayout mainMenuLlBottomLogo;

  @NonNull
  public final TextView tvLoginStatus;

  private MainFragmentMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBottomLogo, @NonNull ImageView ivError,
      @NonNull ImageView ivMenuTopLogo, @NonNull ListView lvMenuList,
      @NonNull LinearLayout mainMenuLlBottomLogo, @NonNull TextView tvLoginStatus) {
    this.rootView = rootView;
    this.ivBottomLogo = ivBottomLogo;
    this.ivError = ivError;
    this.ivMenuTopLogo = ivMenuTopLogo;
    this.lvMenuList = lvMenuList;
    this.mainMenuLlBottomLogo = mainMenuLlBottomLogo;
    this.tvLoginStatus = tvLoginStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards means the binding always wraps the menu
    // layout's root rather than parent. A null parent with attachToParent set to true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.main_fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null the break leaves id
    // holding the id that failed. For example, if iv_error is absent, the search stops right after
    // iv_bottom_logo succeeds. The exception then names iv_error, and the later views are never
    // searched for.
    missingId: {
      id = R.id.iv_bottom_logo;
      ImageView ivBottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomLogo == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_menu_top_logo;
      ImageView ivMenuTopLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuTopLogo == null) {
        break missingId;
      }

      id = R.id.lv_menu_list;
      ListView lvMenuList = ViewBindings.findChildViewById(rootView, id);
      if (lvMenuList == null) {
        break missingId;
      }

      id = R.id.main_menu_ll_bottom_logo;
      LinearLayout mainMenuLlBottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuLlBottomLogo == null) {
        break missingId;
      }

      id = R.id.tv_login_status;
      TextView tvLoginStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginStatus == null) {
        break missingId;
      }

      return new MainFragmentMenuBinding((RelativeLayout) rootView, ivBottomLogo, ivError,
          ivMenuTopLogo, lvMenuList, mainMenuLlBottomLogo, tvLoginStatus);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message. It
    // throws Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
