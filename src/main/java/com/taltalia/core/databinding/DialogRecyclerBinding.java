/*
 * Wraps the dialog_recycler layout, whose root view is itself the RecyclerView, so binding needs
 * no child lookups. Inflate hands the inflated root to bind, which casts it and stores it twice.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taltalia.core.R;

public final class DialogRecyclerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogRecyclerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecyclerBinding bind(@NonNull View rootView) {
    // This check stays even with the @NonNull annotation, because the annotation does not stop a
    // null argument at run time. The explicit check names the parameter in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and recyclerView end up as the same object. A root that is not a RecyclerView
    // throws a ClassCastException here.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new DialogRecyclerBinding((RecyclerView) rootView, recyclerView);
  }
}
