/*
 * Inflates the dc_activity_device_set_tcp_ip layout and gathers its views into one immutable
 * holder whose root must be a ConstraintLayout. Both inflate overloads end in bind, and bind is
 * the only caller of the private constructor, so a holder exists only after every lookup in bind
 * has succeeded. bind looks the ids up in a fixed order and stops at the first one it cannot find,
 * throwing instead of returning a partial holder. Of the twenty-three public fields,
 * clNetworkUnavailable and publicoTitlebar are included sub-layouts kept as their own binding
 * objects rather than as raw views, so their inner views are reached through those objects.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.util.IpInputView;

public final class DcActivityDeviceSetTcpIpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSave;

  /**
   * Binding for the included sub-layout found under cl_network_unavailable, built in bind from
   * that view.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final IpInputView etDns;

  @NonNull
  public final IpInputView etGateway;

  @NonNull
  public final IpInputView etIp;

  @NonNull
  public final IpInputView etSecondarydns;

  @NonNull
  public final IpInputView etSubMask;

  @NonNull
  public final ImageView ivAutoType;

  @NonNull
  public final ImageView ivLanIcon;

  @NonNull
  public final ImageView ivManualType;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llDns;

  @NonNull
  public final LinearLayout llLanLayout;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View llLine;

  @NonNull
  public final LinearLayout llSeconddns;

  /**
   * Binding for the included title bar, built in bind from the view found under publico_titlebar.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final ScrollView svWindow;

  @NonNull
  public final TextView tvDns;

  @NonNull
  public final TextView tvGateway;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvLan;

  @NonNull
  public final TextView tvSecondarydns;

  @NonNull
  public final TextView tvSubMask;

  /**
   * Called only from bind after all lookups have passed their null checks; it stores the
   * references without checking them again.
   */
  private DcActivityDeviceSetTcpIpBinding(@NonNull ConstraintLayout rootView, @NonNull Button btSave,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull IpInputView etDns,
      @NonNull IpInputView etGateway, @NonNull IpInputView etIp,
      @NonNull IpInputView etSecondarydns, @NonNull IpInputView etSubMask,
      @NonNull ImageView ivAutoType, @NonNull ImageView ivLanIcon, @NonNull ImageView ivManualType,
      @NonNull LinearLayout llBackground, @NonNull LinearLayout llDns,
      @NonNull LinearLayout llLanLayout, @NonNull View llLine, @NonNull LinearLayout llSeconddns,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ScrollView svWindow,
      @NonNull TextView tvDns, @NonNull TextView tvGateway, @NonNull TextView tvIp,
      @NonNull TextView tvLan, @NonNull TextView tvSecondarydns, @NonNull TextView tvSubMask) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.etDns = etDns;
    this.etGateway = etGateway;
    this.etIp = etIp;
    this.etSecondarydns = etSecondarydns;
    this.etSubMask = etSubMask;
    this.ivAutoType = ivAutoType;
    this.ivLanIcon = ivLanIcon;
    this.ivManualType = ivManualType;
    this.llBackground = llBackground;
    this.llDns = llDns;
    this.llLanLayout = llLanLayout;
    this.llLine = llLine;
    this.llSeconddns = llSeconddns;
    this.publicoTitlebar = publicoTitlebar;
    this.svWindow = svWindow;
    this.tvDns = tvDns;
    this.tvGateway = tvGateway;
    this.tvIp = tvIp;
    this.tvLan = tvLan;
    this.tvSecondarydns = tvSecondarydns;
    this.tvSubMask = tvSubMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceSetTcpIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceSetTcpIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a given parent only supplies layout params
    // for the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dc_activity_device_set_tcp_ip, parent, false);
    // attachToParent true with a null parent reaches parent.addView and throws
    // NullPointerException, so a parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceSetTcpIpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order decides which absent id gets reported: if both bt_save and tv_ip are
      // missing, the loop breaks at bt_save and tv_ip is never checked, so only bt_save appears in
      // the message.
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the later lookups, so
      // anything this call throws surfaces ahead of a missing id further down.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.et_dns;
      IpInputView etDns = ViewBindings.findChildViewById(rootView, id);
      if (etDns == null) {
        break missingId;
      }

      id = R.id.et_gateway;
      IpInputView etGateway = ViewBindings.findChildViewById(rootView, id);
      if (etGateway == null) {
        break missingId;
      }

      id = R.id.et_ip;
      IpInputView etIp = ViewBindings.findChildViewById(rootView, id);
      if (etIp == null) {
        break missingId;
      }

      id = R.id.et_secondarydns;
      IpInputView etSecondarydns = ViewBindings.findChildViewById(rootView, id);
      if (etSecondarydns == null) {
        break missingId;
      }

      id = R.id.et_sub_mask;
      IpInputView etSubMask = ViewBindings.findChildViewById(rootView, id);
      if (etSubMask == null) {
        break missingId;
      }

      id = R.id.iv_auto_type;
      ImageView ivAutoType = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoType == null) {
        break missingId;
      }

      id = R.id.iv_lan_icon;
      ImageView ivLanIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLanIcon == null) {
        break missingId;
      }

      id = R.id.iv_manual_type;
      ImageView ivManualType = ViewBindings.findChildViewById(rootView, id);
      if (ivManualType == null) {
        break missingId;
      }

      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.ll_dns;
      LinearLayout llDns = ViewBindings.findChildViewById(rootView, id);
      if (llDns == null) {
        break missingId;
      }

      id = R.id.ll_lan_layout;
      LinearLayout llLanLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLanLayout == null) {
        break missingId;
      }

      id = R.id.ll_line;
      View llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.ll_seconddns;
      LinearLayout llSeconddns = ViewBindings.findChildViewById(rootView, id);
      if (llSeconddns == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Same pattern as the retry sub-layout: the title bar binding is built from the found view
      // before the remaining ids are looked up.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.sv_window;
      ScrollView svWindow = ViewBindings.findChildViewById(rootView, id);
      if (svWindow == null) {
        break missingId;
      }

      id = R.id.tv_dns;
      TextView tvDns = ViewBindings.findChildViewById(rootView, id);
      if (tvDns == null) {
        break missingId;
      }

      id = R.id.tv_gateway;
      TextView tvGateway = ViewBindings.findChildViewById(rootView, id);
      if (tvGateway == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_lan;
      TextView tvLan = ViewBindings.findChildViewById(rootView, id);
      if (tvLan == null) {
        break missingId;
      }

      id = R.id.tv_secondarydns;
      TextView tvSecondarydns = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondarydns == null) {
        break missingId;
      }

      id = R.id.tv_sub_mask;
      TextView tvSubMask = ViewBindings.findChildViewById(rootView, id);
      if (tvSubMask == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast here is where a root of a different type
      // fails.
      return new DcActivityDeviceSetTcpIpBinding((ConstraintLayout) rootView, btSave,
          binding_clNetworkUnavailable, etDns, etGateway, etIp, etSecondarydns, etSubMask,
          ivAutoType, ivLanIcon, ivManualType, llBackground, llDns, llLanLayout, llLine,
          llSeconddns, binding_publicoTitlebar, svWindow, tvDns, tvGateway, tvIp, tvLan,
          tvSecondarydns, tvSubMask);
    }
    // Runs only after a break; getResourceName turns the int id into a readable name of the form
    // package:id/entry, so an absent gateway input is reported with a name ending in
    // id/et_gateway.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a complete binding or this exception, never a null or half-filled result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
