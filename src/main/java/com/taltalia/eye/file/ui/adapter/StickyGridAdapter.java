/*
 * Holds its own copy of the items and tracks selection by file path, not by position. Every
 * selection change goes through notifySelected, which redraws the grid and then reports the count
 * and a copy of the paths. Mode decides in getView whether cells show checkboxes and take taps
 * themselves, or leave taps to the grid. Header ids and texts come from each item's headerId and
 * day string.
 */
package com.taltalia.eye.file.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.bumptech.glide.Glide;
import com.taltalia.eye.file.R;
import com.taltalia.eye.file.databinding.FileGridItemBinding;
import com.taltalia.eye.file.databinding.FileGridItemHeaderBinding;
import com.taltalia.eye.file.entity.MediaGridItem;
import com.taltalia.eye.publico.entity.Mode;
import com.taltalia.eye.publico.listener.OnItemSelectorListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Grid of local files grouped under day headers (getHeaderId/getHeaderView). In edit mode a tap
 * toggles the item's selection and the listener hears the count and the selected paths.
 */
public class StickyGridAdapter extends BaseAdapter {

    private final Context context;
    private final GridView gridView;
    private final List<MediaGridItem> list = new ArrayList<>();
    /**
     * Paths of the selected items, in the order they were picked.
     */
    private final Set<String> selectedPaths = new LinkedHashSet<>();
    private Mode mode;
    private OnItemSelectorListener onItemSelectorListener;

    public StickyGridAdapter(Context context, List<MediaGridItem> list, GridView gridView, Mode mode) {
        this.context = context;
        this.gridView = gridView;
        this.mode = mode;
        // Copied, so a null list leaves the grid empty.
        if (list != null) this.list.addAll(list);
    }

    /**
     * Does not redraw. The caller must call notifyDataSetChanged afterwards, and the selected
     * paths are kept as they were.
     */
    public void setList(List<MediaGridItem> list) {
        this.list.clear();
        if (list != null) this.list.addAll(list);
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        // Redraws so every cell shows or hides its checkbox for the new mode.
        notifyDataSetChanged();
    }

    public void setOnItemSelectorListener(OnItemSelectorListener listener) {
        this.onItemSelectorListener = listener;
    }

    /**
     * Toggles the item at position; only does something in edit mode.
     */
    public void handleClick(int position) {
        if (mode != Mode.Edit || position < 0 || position >= list.size()) return;
        String path = list.get(position).getPath();
        // remove returns false when the path was absent, so one call toggles it. The first tap on
        // a path adds it, the second removes it. A path added again goes to the end of the pick
        // order.
        if (!selectedPaths.remove(path)) selectedPaths.add(path);
        notifySelected();
    }

    public void selectAll(boolean isAllSelected) {
        // Clearing first means selectAll(false) deselects everything. Items that share a path
        // count once.
        selectedPaths.clear();
        if (isAllSelected) {
            for (MediaGridItem item : list) selectedPaths.add(item.getPath());
        }
        notifySelected();
    }

    public void clearSelected() {
        selectedPaths.clear();
        notifySelected();
    }

    public List<String> getSelectedFilePathList() {
        // A fresh list, so the listener or caller cannot change the adapter's selection through
        // it.
        return new ArrayList<>(selectedPaths);
    }

    private void notifySelected() {
        // Redraw first so the checkboxes match the set before the listener reacts to the new
        // count.
        notifyDataSetChanged();
        if (onItemSelectorListener != null) {
            onItemSelectorListener.onItemSelected(selectedPaths.size(), getSelectedFilePathList());
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MediaGridItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileGridItemBinding binding;
        if (convertView == null) {
            binding = FileGridItemBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (FileGridItemBinding) convertView.getTag();
        }
        MediaGridItem item = list.get(position);
        Glide.with(context).load(new File(item.getPath())).centerCrop().into(binding.gridItem);
        // Marks videos (type 1) with the overlay; pictures and items of unknown type have it
        // hidden.
        binding.ivVideoBg.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
        if (mode == Mode.Edit) {
            binding.ivItemSelect.setVisibility(View.VISIBLE);
            binding.ivItemSelect.setImageResource(selectedPaths.contains(item.getPath())
                    ? R.drawable.btn_checkbox_pre : R.drawable.btn_checkbox_n);
            // Set on every bind because a recycled cell may now stand for a different position.
            convertView.setOnClickListener(v -> handleClick(position));
        } else {
            binding.ivItemSelect.setVisibility(View.GONE);
            // Normal mode leaves taps to the grid's own item listener.
            convertView.setOnClickListener(null);
            // setOnClickListener only marks a view clickable, and null does not undo that. A
            // clickable cell would consume the touch, so this reset is needed for the grid's item
            // listener to fire.
            convertView.setClickable(false);
        }
        return convertView;
    }

    /**
     * Items of one day share a header id.
     */
    public long getHeaderId(int position) {
        // Reads the id the model assigned.
        return list.get(position).getHeaderId();
    }

    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        FileGridItemHeaderBinding binding;
        if (convertView == null) {
            binding = FileGridItemHeaderBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (FileGridItemHeaderBinding) convertView.getTag();
        }
        // Any item of a day gives the same header text, its "yyyy-MM-dd" day.
        binding.header.setText(list.get(position).getTime());
        return convertView;
    }
}
