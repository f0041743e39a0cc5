/*
 * Shows the given strings as a tappable list in a dialog and passes the tapped row's position to
 * an optional listener. The constructor only stores the array. onCreate sets the layout, then
 * initData finds the ListView and attaches the inner adapter and the click handler. The adapter
 * reads the dialog's array directly, reuses row views through a holder kept in each view's tag,
 * and hides the divider on the last row.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taltalia.core.R;

public class ItemsDialog extends Dialog {
    /**
     * Row labels, read by the adapter whenever the list counts or binds rows; a clicked position
     * is an index into this array.
     */
    private String[] arr;
    private Context mContext;
    private OnItemClickListener listener;

    public ItemsDialog(@NonNull Context context, String[] arr) {
        super(context);
        this.arr = arr;
        mContext = context;
    }

    private void initData() {
        // Works only after setContentView in onCreate, because the list is looked up in the
        // dialog's content layout.
        ListView lv = findViewById(R.id.lv_data);
        DialogAdapter adapter = new DialogAdapter(LayoutInflater.from(mContext));
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Checked at click time, so setListener may be called before or after the dialog
                // is shown; with no listener a tap does nothing.
                if (listener != null) {
                    listener.click(position);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_item_show);
        initData();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void click(int position);
    }

    class DialogAdapter extends BaseAdapter{
        private LayoutInflater mInflater;

        public DialogAdapter(LayoutInflater mInflater) {
            this.mInflater = mInflater;
        }

        @Override
        public int getCount() {
            return arr.length;
        }

        @Override
        public String getItem(int i) {
            return arr[i];
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so click handling has to rely on the position rather than
            // the id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.dialog_item, null);
                holder.tv_item = convertView.findViewById(R.id.tv_item);
                holder.v_split = convertView.findViewById(R.id.v_split);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_item.setText(getItem(position));
            // With three items only position 2 hides the divider; the else branch is needed
            // because a recycled row may have been the last one before.
            if (position == getCount() - 1){
                holder.v_split.setVisibility(View.GONE);
            }else {
                holder.v_split.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        private class ViewHolder {
            TextView tv_item;
            View v_split;
        }
    }

}
