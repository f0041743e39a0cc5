/*
 * Binds the views of one settings layout to typed fields. inflate inflates the layout without
 * attaching it, adds the root to the parent when asked, then passes the root to bind. bind looks
 * up each required child by id and builds the binding. If a child is missing, it throws
 * NullPointerException naming that child's resource id instead.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.taltalia.eye.setting.R;

/** A ViewBinding for telegram_setting_alarm_device_channel.xml */
public final class TelegramSettingAlarmDeviceChannelBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root view to it, so a layout whose root is
     * another type fails with ClassCastException.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final Button btOk;
    @NonNull public final ExpandableListView deviceElvChannelList;
    /**
     * Holds the nested binding of the included title bar rather than its raw view, so its children
     * are reached through this object.
     */
    @NonNull public final PublicoIncludeTitleBinding publicoTitlebar;
    @NonNull public final SearchView svDevice;
    @NonNull public final XRefreshView xrefreshview;

    @NonNull
    public static TelegramSettingAlarmDeviceChannelBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so any layout params that depend on a parent are
        // not applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TelegramSettingAlarmDeviceChannelBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so the same root can go to bind either way; when
        // attachToParent is true, parent must be non-null, otherwise addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.telegram_setting_alarm_device_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private TelegramSettingAlarmDeviceChannelBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btOk, @NonNull ExpandableListView deviceElvChannelList,
            @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull SearchView svDevice,
            @NonNull XRefreshView xrefreshview) {
        this.rootView = rootView;
        this.btOk = btOk;
        this.deviceElvChannelList = deviceElvChannelList;
        this.publicoTitlebar = publicoTitlebar;
        this.svDevice = svDevice;
        this.xrefreshview = xrefreshview;
    }

    @NonNull
    public static TelegramSettingAlarmDeviceChannelBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so after a break id names the view
        // that was not found. The order here (button, list, title bar, search view, refresh view)
        // decides which id is reported when several are missing.
        missingId: {
            id = R.id.bt_ok;
            Button btOk = ViewBindings.findChildViewById(rootView, id);
            if (btOk == null) {
                break missingId;
            }

            id = R.id.device_elv_channel_list;
            ExpandableListView deviceElvChannelList = ViewBindings.findChildViewById(rootView, id);
            if (deviceElvChannelList == null) {
                break missingId;
            }

            id = R.id.publico_titlebar;
            View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
            if (publicoTitlebar == null) {
                break missingId;
            }
            // The included title view is bound through its own binding class, which checks its own
            // children in turn.
            PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

            id = R.id.sv_device;
            SearchView svDevice = ViewBindings.findChildViewById(rootView, id);
            if (svDevice == null) {
                break missingId;
            }

            id = R.id.xrefreshview;
            XRefreshView xrefreshview = ViewBindings.findChildViewById(rootView, id);
            if (xrefreshview == null) {
                break missingId;
            }

            return new TelegramSettingAlarmDeviceChannelBinding((ConstraintLayout) rootView, btOk,
                    deviceElvChannelList, binding_publicoTitlebar, svDevice, xrefreshview);
        }
        // getResourceName turns the numeric id into its resource name so the exception message
        // says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
