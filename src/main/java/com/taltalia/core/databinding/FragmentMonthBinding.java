/*
 * Builds a typed view holder for the month layout: a LinearLayout root, a RecyclerView of days and
 * two arrow images. Both inflate overloads end in bind, which looks each child up by id in a fixed
 * order and throws naming the first missing id, so any returned binding has every field set.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class FragmentMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView monthDays;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView prev;

  private FragmentMonthBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView monthDays,
      @NonNull ImageView next, @NonNull ImageView prev) {
    this.rootView = rootView;
    this.monthDays = monthDays;
    this.next = next;
    this.prev = prev;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the call returns the new root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_month, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the error path below with id still holding the id that failed;
    // if next is absent, for example, the message names R.id.next.
    missingId: {
      id = R.id.monthDays;
      RecyclerView monthDays = ViewBindings.findChildViewById(rootView, id);
      if (monthDays == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.prev;
      ImageView prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentMonthBinding((LinearLayout) rootView, monthDays, next, prev);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
