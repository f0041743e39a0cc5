/*
 * Supplies the rows of a list shown in a bottom dialog, either as text labels or as image
 * resources, and marks one chosen row with a right-side indicator. The constructor used decides
 * the mode: getCount and getView read itemsName when it is set and fall back to itemsIcon
 * otherwise. Rows are recycled through a holder stored as the view tag. Moving the mark takes two
 * steps: change selectedPosition, then have the list redraw.
 */
package com.taltalia.eye.publico.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.core.R;

public class BottomDialogAdapter extends BaseAdapter {

    private Context context;
    private String[] itemsName;
    /**
     * Row index whose right-hand indicator is shown; any value outside 0..count-1, such as -1,
     * shows no indicator.
     */
    public int selectedPosition;
    private ViewHolder mHolder;
    private int[] icon;
    private int[] itemsIcon;

    /**
     * Text mode: each entry of ItemsName becomes one row and itemsIcon stays null.
     */
    public BottomDialogAdapter(Context context, String[] ItemsName, int selectedPosition) {
        this.context = context;
        this.itemsName = ItemsName;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Icon mode: each drawable resource id becomes one row; itemsName stays null, so getView takes
     * the image branch.
     */
    public BottomDialogAdapter(Context context,  int[] itemsIcon, int selectedPosition){
        this.context = context;
        this.itemsIcon = itemsIcon;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        // Text entries take precedence when both arrays are set, and with neither the list is
        // empty; for example, 3 names give 3 rows whatever the icons hold.
        return itemsName != null ? itemsName.length : itemsIcon != null ? itemsIcon.length : 0;
    }

    @Override
    public String getItem(int position) {
        // Icon mode has no labels, so every position yields an empty string.
        return itemsName != null ? itemsName[position] : "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mHolder = null;
        if (convertView == null) {
            // Inflate only when no recycled row is offered; the holder is stored as the tag so
            // later binds skip the view lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.publico_dialog_bottom_item, parent, false);
            mHolder = new ViewHolder();
            mHolder.name = convertView.findViewById(R.id.tv_left);
            mHolder.icon = convertView.findViewById(R.id.iv_right);
            mHolder.ivLeft = convertView.findViewById(R.id.iv_left);
            mHolder.view = convertView.findViewById(R.id.view);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // In icon mode the label is hidden and the left image and separator view are shown; the
        // else branch sets only the label text.
        if (itemsName == null && itemsIcon != null) {
            mHolder.name.setVisibility(View.GONE);
            mHolder.ivLeft.setVisibility(View.VISIBLE);
            mHolder.view.setVisibility(View.VISIBLE);
            mHolder.ivLeft.setImageResource(itemsIcon[position]);
        }else {
            mHolder.name.setText(itemsName != null ? itemsName[position] : null);
        }
        // Both branches set visibility because a recycled row may still show the indicator from
        // its earlier position.
        if (selectedPosition == position) {
            mHolder.icon.setVisibility(View.VISIBLE);
        } else {
            mHolder.icon.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView name;
        private ImageView icon;

        private ImageView ivLeft;
        private View view;
    }

    /**
     * Stores the index only; the caller must call notifyDataSetChanged so that the visible rows
     * rebind.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
