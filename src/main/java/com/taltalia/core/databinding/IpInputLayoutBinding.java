/*
 * Binds the IP input layout, a LinearLayout root with four EditText fields, one per part of the
 * address, into a holder with final, non-null references. The inflate overloads create the view
 * and hand it to bind; bind looks up the four fields in order, part 1 to part 4, and throws
 * NullPointerException with the resource name of the first id it cannot find.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class IpInputLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextIpPart1;

  @NonNull
  public final EditText editTextIpPart2;

  @NonNull
  public final EditText editTextIpPart3;

  @NonNull
  public final EditText editTextIpPart4;

  private IpInputLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText editTextIpPart1,
      @NonNull EditText editTextIpPart2, @NonNull EditText editTextIpPart3,
      @NonNull EditText editTextIpPart4) {
    this.rootView = rootView;
    this.editTextIpPart1 = editTextIpPart1;
    this.editTextIpPart2 = editTextIpPart2;
    this.editTextIpPart3 = editTextIpPart3;
    this.editTextIpPart4 = editTextIpPart4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root so bind can use it; the parent, if
    // given, only provides layout params.
    View root = inflater.inflate(R.layout.ip_input_layout, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so attachToParent true with a null parent
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpInputLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this labeled block; id still holds the id that failed, so the
    // error names that field, for example editText_ipPart3 when only the third is absent.
    missingId: {
      id = R.id.editText_ipPart1;
      EditText editTextIpPart1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextIpPart1 == null) {
        break missingId;
      }

      id = R.id.editText_ipPart2;
      EditText editTextIpPart2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextIpPart2 == null) {
        break missingId;
      }

      id = R.id.editText_ipPart3;
      EditText editTextIpPart3 = ViewBindings.findChildViewById(rootView, id);
      if (editTextIpPart3 == null) {
        break missingId;
      }

      id = R.id.editText_ipPart4;
      EditText editTextIpPart4 = ViewBindings.findChildViewById(rootView, id);
      if (editTextIpPart4 == null) {
        break missingId;
      }

      // Reached only when all four fields were found; the cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new IpInputLayoutBinding((LinearLayout) rootView, editTextIpPart1, editTextIpPart2,
          editTextIpPart3, editTextIpPart4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
