/*
 * Abstract base for the file manager's filter lists. It keeps its own copy of the rows, so later
 * changes to the caller's list are only seen after setData. A subclass only fills the row text in
 * convert, while getView builds or reuses the row and then applies the highlight for checkItem.
 */
package com.taltalia.eye.file.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltalia.eye.file.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of one dropdown panel of the file manager's DropDownMenu. Each row is a single
 * text; the row at checkItem is shown in bold with the accent colour.
 */
public abstract class GirdDropDownBaseAdapter<T> extends BaseAdapter {

    protected final Context context;
    /**
     * Copied from the constructor's list, or left empty when that list is null.
     */
    protected final List<T> list = new ArrayList<>();
    /**
     * Starts at 0, so the first row is highlighted at first. The value is not checked against the
     * list: an index outside it simply highlights no row.
     */
    private int checkItem = 0;

    public GirdDropDownBaseAdapter(Context context, List<T> list) {
        this.context = context;
        if (list != null) this.list.addAll(list);
    }

    /**
     * Called on every bind, after reuse, to set the row's text. The typeface and colour are set
     * after it returns, so they override any style convert applies.
     */
    public abstract void convert(ViewHolder holder, T t);

    public void setData(List<T> data) {
        list.clear();
        if (data != null) list.addAll(data);
        notifyDataSetChanged();
    }

    public int getCheckItem() {
        return checkItem;
    }

    public void setCheckItem(int checkItem) {
        this.checkItem = checkItem;
        // Redraws so the old row loses the highlight and the new row gains it.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            TextView textView = new TextView(context);
            // 12 dp converted to pixels. For example, at density 2.0 this gives 24 px top and
            // bottom and 48 px left and right.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            textView.setPadding(padding * 2, padding, padding * 2, padding);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            convertView = textView;
            holder = new ViewHolder(textView);
            // The holder is stored on the view so a recycled row skips rebuilding the TextView.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        convert(holder, list.get(position));
        boolean checked = position == checkItem;
        // Both the checked and unchecked styles are set on every bind, because a recycled row
        // keeps whatever style it had for its previous position.
        holder.mText.setTypeface(null, checked ? Typeface.BOLD : Typeface.NORMAL);
        holder.mText.setTextColor(ContextCompat.getColor(context,
                checked ? R.color.public_text_blue : R.color.public_text));
        return convertView;
    }

    public static class ViewHolder {
        public TextView mText;

        ViewHolder(TextView text) {
            mText = text;
        }
    }
}
