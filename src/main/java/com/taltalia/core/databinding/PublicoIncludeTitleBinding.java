/*
 * bind does no child lookups: it checks for null, casts the given view to CommonTitleBar and uses
 * it for both fields. ActivityPublicChooseBinding and CoreActivityDebugBinding call this bind on
 * the view they find under publico_titlebar.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.core.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding of publico_include_title, whose root is the CommonTitleBar publico_titlebar itself, so the
 * root and publicoTitlebar are the same view.
 */
public final class PublicoIncludeTitleBinding implements ViewBinding {
  @NonNull
  private final CommonTitleBar rootView;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  private PublicoIncludeTitleBinding(@NonNull CommonTitleBar rootView,
      @NonNull CommonTitleBar publicoTitlebar) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public CommonTitleBar getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicoIncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicoIncludeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.publico_include_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicoIncludeTitleBinding bind(@NonNull View rootView) {
    // An explicit check despite @NonNull, since the annotation does not stop a null at run time;
    // the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a CommonTitleBar throws ClassCastException here.
    CommonTitleBar publicoTitlebar = (CommonTitleBar) rootView;

    return new PublicoIncludeTitleBinding(publicoTitlebar, publicoTitlebar);
  }
}
