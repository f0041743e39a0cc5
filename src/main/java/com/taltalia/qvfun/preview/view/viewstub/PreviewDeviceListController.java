/*
 * Holds the settings for an expandable device list inside a view stub: group and child click
 * listeners, an adapter and layout params. Each setter stores a non-null value and applies it at
 * once if the list view exists. initData reapplies all four after inflation, so values set before
 * the stub inflated still reach the list.
 */
package com.taltalia.qvfun.preview.view.viewstub;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ExpandableListView;

import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.qvfun.preview.R;
import com.taltalia.qvfun.preview.adapter.PreviewDeviceAdapter;

public class PreviewDeviceListController extends BaseViewStubController {

    ExpandableListView lvDevice;
    private PreviewDeviceAdapter mDeviceAdapter;
    private ExpandableListView.OnGroupClickListener onGroupClickListener;
    private ExpandableListView.OnChildClickListener onChildClickListener;
    /**
     * When applied, these params replace the list view's own params rather than being merged with
     * them.
     */
    private ViewGroup.LayoutParams layoutParams;

    public PreviewDeviceListController(ViewStub vsRoot) {
        super(vsRoot);
    }

    @Override
    public void onInflate(View rootView) {
        lvDevice = rootView.findViewById(R.id.lv_device);
    }

    public void setOnGroupClickListener(ExpandableListView.OnGroupClickListener listener) {
        // Null is ignored, so a listener cannot be removed through this setter and the earlier one
        // stays in place.
        if (listener == null) {
            return;
        }
        this.onGroupClickListener = listener;
        if (lvDevice != null) {
            lvDevice.setOnGroupClickListener(onGroupClickListener);
        }
    }

    public void setOnChildClickListener(ExpandableListView.OnChildClickListener listener) {
        if (listener == null) {
            return;
        }
        this.onChildClickListener = listener;
        if (lvDevice != null) {
            lvDevice.setOnChildClickListener(onChildClickListener);
        }
    }

    public void setAdapter(PreviewDeviceAdapter adapter) {
        if (adapter == null) {
            return;
        }
        this.mDeviceAdapter = adapter;
        if (lvDevice != null) {
            lvDevice.setAdapter(mDeviceAdapter);
        }
    }

    public void setLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp == null) {
            return;
        }
        this.layoutParams = lp;
        if (lvDevice != null) {
            lvDevice.setLayoutParams(lp);
        }
    }

    @Override
    public View getClickView(int id) {
        return null;
    }

    @Override
    public void initData() {
        setOnGroupClickListener(onGroupClickListener);
        setOnChildClickListener(onChildClickListener);
        // The adapter is set after both listeners, and the layout params are set last.
        setAdapter(mDeviceAdapter);
        setLayoutParams(layoutParams);
    }
}
