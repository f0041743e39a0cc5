/*
 * Shows a list of device voice files in a RecyclerView inside a view stub and forwards taps to a
 * listener. The controller owns the backing list and refills it in place. Data given before
 * inflation is therefore shown once the adapter is created.
 */
package com.taltalia.qvfun.preview.view.viewstub;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.qvfun.preview.R;
import com.taltalia.qvfun.preview.adapter.SoundMessageAdapter;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;

import java.util.ArrayList;
import java.util.List;

public class PreviewMessageController extends BaseViewStubController {

    private final List<QvDeviceVoiceInfo.File> list = new ArrayList<>();
    private SoundMessageAdapter adapter;
    private SoundMessageAdapter.OnItemClickListener itemClickListener;

    public PreviewMessageController(ViewStub vsRoot) {
        super(vsRoot);
    }

    @Override
    public void onInflate(View rootView) {
        RecyclerView rvList = rootView.findViewById(R.id.rv_list);
        // The lambda reads itemClickListener at tap time, so a listener set after inflation is
        // still used. Taps with no listener set are dropped.
        adapter = new SoundMessageAdapter(list, file -> {
            if (itemClickListener != null) itemClickListener.onClick(file);
        });
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
    }

    public void setData(List<QvDeviceVoiceInfo.File> messageList) {
        // Clears and refills the same list the adapter holds instead of replacing it. Before
        // inflation the adapter is null, so only the list changes.
        list.clear();
        list.addAll(messageList);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void setListener(SoundMessageAdapter.OnItemClickListener listener) {
        if (listener == null) {
            return;
        }
        itemClickListener = listener;
    }

    @Override
    public View getClickView(int id) {
        return null;
    }

    @Override
    public void initData() {
        setListener(itemClickListener);
    }
}
