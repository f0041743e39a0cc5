/*
 * Binds the item_message_record_view layout: a ConstraintLayout root that is also exposed as
 * clView, a CheckBox, four TextViews and a plain View. bind resolves the children in a fixed
 * order, stopping at the first id that cannot be found and reporting its resource name in a
 * NullPointerException. A returned binding therefore always has every field set.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class ItemMessageRecordViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final TextView tvEndName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubName;

  @NonNull
  public final TextView tvTelName;

  /**
   * Kept as a plain View, since only a View type is declared for v_bottom_line.
   */
  @NonNull
  public final View vBottomLine;

  /**
   * Private; instances are created only by bind, after all lookups have succeeded.
   */
  private ItemMessageRecordViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull ConstraintLayout clView, @NonNull TextView tvEndName,
      @NonNull TextView tvName, @NonNull TextView tvSubName, @NonNull TextView tvTelName,
      @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.clView = clView;
    this.tvEndName = tvEndName;
    this.tvName = tvName;
    this.tvSubName = tvSubName;
    this.tvTelName = tvTelName;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_message_record_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageRecordViewBinding bind(@NonNull View rootView) {
    // Records the id of each lookup in turn; if cb_select is missing, for example, id is still
    // R.id.cb_select when the block is left, and that name is reported.
    int id;
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      // clView and rootView are the same object: the root is cast rather than searched for,
      // because findChildViewById looks only below the root. The cast also requires the root to be
      // a ConstraintLayout.
      ConstraintLayout clView = (ConstraintLayout) rootView;

      id = R.id.tv_end_name;
      TextView tvEndName = ViewBindings.findChildViewById(rootView, id);
      if (tvEndName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sub_name;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      id = R.id.tv_tel_name;
      TextView tvTelName = ViewBindings.findChildViewById(rootView, id);
      if (tvTelName == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so getRoot and clView return the same
      // view.
      return new ItemMessageRecordViewBinding((ConstraintLayout) rootView, cbSelect, clView,
          tvEndName, tvName, tvSubName, tvTelName, vBottomLine);
    }
    // Only a failed lookup gets here; getResourceName gives the readable name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
