/*
 * Wraps a layout whose root is a ListView. There are no child lookups, and publicoLvList refers to
 * that same root view. bind never needs an id, so its only failures are a null root or a root of
 * another type.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.play.R;

public final class PlayPublicoIncludeListBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView publicoLvList;

  private PlayPublicoIncludeListBinding(@NonNull ListView rootView,
      @NonNull ListView publicoLvList) {
    this.rootView = rootView;
    this.publicoLvList = publicoLvList;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPublicoIncludeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPublicoIncludeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_publico_include_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPublicoIncludeListBinding bind(@NonNull View rootView) {
    // Without child lookups there is no id to report, so a null root is reported by the parameter
    // name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list itself, so a root that is not a ListView throws a ClassCastException
    // here.
    ListView publicoLvList = (ListView) rootView;

    return new PlayPublicoIncludeListBinding((ListView) rootView, publicoLvList);
  }
}
