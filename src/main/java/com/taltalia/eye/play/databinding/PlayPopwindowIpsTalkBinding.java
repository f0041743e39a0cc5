/*
 * Binds the play_popwindow_ips_talk layout: a LinearLayout root with one RecyclerView and three
 * TextViews, exposed as final fields. The inflate overloads create the view tree and pass the root
 * to bind, which looks up each child under it. bind returns a binding only if all four are found,
 * and a missing child ends in a NullPointerException carrying its resource name.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPopwindowIpsTalkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  private PlayPopwindowIpsTalkBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvMain,
      @NonNull TextView tvItem1, @NonNull TextView tvItem2, @NonNull TextView tvItem3) {
    this.rootView = rootView;
    this.rvMain = rvMain;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPopwindowIpsTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPopwindowIpsTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; whether the root is attached is decided just below,
    // and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.play_popwindow_ips_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPopwindowIpsTalkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it in the exception.
    int id;
    // Lookups run rv_main, tv_item_1, tv_item_2, tv_item_3. A null breaks out with id left on that
    // view, so a layout missing both tv_item_2 and tv_item_3 reports tv_item_2.
    missingId: {
      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tv_item_1;
      TextView tvItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tv_item_2;
      TextView tvItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tv_item_3;
      TextView tvItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3 == null) {
        break missingId;
      }

      return new PlayPopwindowIpsTalkBinding((LinearLayout) rootView, rvMain, tvItem1, tvItem2,
          tvItem3);
    }
    // getResourceName turns the numeric id into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
