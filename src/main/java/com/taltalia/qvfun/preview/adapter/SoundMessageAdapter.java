/*
 * Shows a RecyclerView list of voice files by name, one ItemSoundMessage2Binding row each, and
 * hands the tapped file to the OnItemClickListener given to the constructor. The list object is
 * kept, not copied, so a caller that changes it must notify the adapter for the rows to update.
 */
package com.taltalia.qvfun.preview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.qvfun.preview.databinding.ItemSoundMessage2Binding;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;

import java.util.List;

public class SoundMessageAdapter extends RecyclerView.Adapter<SoundMessageAdapter.ViewHolder> {

    private final List<QvDeviceVoiceInfo.File> list;
    private final OnItemClickListener itemClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSoundMessage2Binding binding = ItemSoundMessage2Binding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QvDeviceVoiceInfo.File file = list.get(position);
        holder.binding.tvName.setText(file.getName());
        // Rebound on every bind and captures the file for this position, so a recycled row reports
        // its current file; the listener is called without a null check and must be non-null.
        holder.binding.llBackground.setOnClickListener(view -> {
            itemClickListener.onClick(file);
        });
    }

    public SoundMessageAdapter(List<QvDeviceVoiceInfo.File> list, OnItemClickListener itemClickListener) {
        this.list = list;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept so binding reaches the row's views without repeated lookups.
         */
        ItemSoundMessage2Binding binding;

        public ViewHolder(@NonNull ItemSoundMessage2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener{
        void onClick(QvDeviceVoiceInfo.File file);
    }
}
