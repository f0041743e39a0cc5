/*
 * Inflates the dc_activity_device_storage_detail layout and collects its ten child references into
 * an immutable holder whose root must be a ConstraintLayout. Both inflate overloads lead into
 * bind, and bind is the only caller of the private constructor, so a holder exists only when every
 * id was found. Four of the fields share the MyOptionView type and differ only by the id they were
 * found under, and the title bar is kept as its own nested binding.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DcActivityDeviceStorageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btFormat;

  @NonNull
  public final CardView cvUsage;

  @NonNull
  public final MyOptionView ovAttributes;

  @NonNull
  public final MyOptionView ovDiskGroup;

  @NonNull
  public final MyOptionView ovStatus;

  @NonNull
  public final MyOptionView ovType;

  @NonNull
  public final ProgressBar pbUsage;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvUsage;

  @NonNull
  public final View vBottomLine;

  /**
   * Called only from bind once every lookup has passed; it stores the references without further
   * checks.
   */
  private DcActivityDeviceStorageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btFormat, @NonNull CardView cvUsage, @NonNull MyOptionView ovAttributes,
      @NonNull MyOptionView ovDiskGroup, @NonNull MyOptionView ovStatus,
      @NonNull MyOptionView ovType, @NonNull ProgressBar pbUsage,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvUsage,
      @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.btFormat = btFormat;
    this.cvUsage = cvUsage;
    this.ovAttributes = ovAttributes;
    this.ovDiskGroup = ovDiskGroup;
    this.ovStatus = ovStatus;
    this.ovType = ovType;
    this.pbUsage = pbUsage;
    this.publicoTitlebar = publicoTitlebar;
    this.tvUsage = tvUsage;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceStorageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root gets no parent layout params and the caller must place
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceStorageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; a non-null parent only shapes the root's layout
    // params, and the attach happens below by hand.
    View root = inflater.inflate(R.layout.dc_activity_device_storage_detail, parent, false);
    // Asking to attach with a null parent throws NullPointerException at addView, so attaching
    // requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceStorageDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order and only the first absent id is reported; with both bt_format
      // and tv_usage missing, the message names bt_format.
      id = R.id.bt_format;
      Button btFormat = ViewBindings.findChildViewById(rootView, id);
      if (btFormat == null) {
        break missingId;
      }

      id = R.id.cv_usage;
      CardView cvUsage = ViewBindings.findChildViewById(rootView, id);
      if (cvUsage == null) {
        break missingId;
      }

      id = R.id.ov_attributes;
      MyOptionView ovAttributes = ViewBindings.findChildViewById(rootView, id);
      if (ovAttributes == null) {
        break missingId;
      }

      id = R.id.ov_disk_group;
      MyOptionView ovDiskGroup = ViewBindings.findChildViewById(rootView, id);
      if (ovDiskGroup == null) {
        break missingId;
      }

      id = R.id.ov_status;
      MyOptionView ovStatus = ViewBindings.findChildViewById(rootView, id);
      if (ovStatus == null) {
        break missingId;
      }

      id = R.id.ov_type;
      MyOptionView ovType = ViewBindings.findChildViewById(rootView, id);
      if (ovType == null) {
        break missingId;
      }

      id = R.id.pb_usage;
      ProgressBar pbUsage = ViewBindings.findChildViewById(rootView, id);
      if (pbUsage == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar binding is built right after its view is found, so anything this call throws
      // comes before the tv_usage and v_bottom_line lookups.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_usage;
      TextView tvUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvUsage == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      // Found and stored as a plain View, so only View methods are available on it without a cast.
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      return new DcActivityDeviceStorageDetailBinding((ConstraintLayout) rootView, btFormat,
          cvUsage, ovAttributes, ovDiskGroup, ovStatus, ovType, pbUsage, binding_publicoTitlebar,
          tvUsage, vBottomLine);
    }
    // Reached only through a break; id still holds the failed lookup, and getResourceName renders
    // it as package:id/entry, for example a name ending in id/ov_status.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception rather than a null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
