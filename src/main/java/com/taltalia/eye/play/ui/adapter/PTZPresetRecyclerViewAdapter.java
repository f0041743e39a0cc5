/*
 * Shows PTZ preset thumbnails and names in a RecyclerView with two modes. In normal mode, taps and
 * long presses go to an OnItemClickListener; in edit mode, taps toggle selection. Selection is
 * tracked in two places, the mSelected list and each bean's select flag, and a row counts as
 * selected if either says so. The bulk setters update both records and then redraw every row.
 */
package com.taltalia.eye.play.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.entity.Mode;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.util.SystemUtil;
import com.taltalia.eye.publico.widget.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class PTZPresetRecyclerViewAdapter extends RecyclerView.Adapter<PTZPresetRecyclerViewAdapter.MyViewHolder> {
    /**
     * Held by reference, not copied, so setSelectAll, setSelectNull and setShowMode change the
     * flags on the caller's own beans, and getResetList hands the same list back.
     */
    private List<PTZPresetBean> mList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Beans selected in edit mode. It starts empty and is cleared on returning to Normal, on
     * setSelectNull, and before setSelectAll or setSelectBeanList refill it.
     */
    private List<PTZPresetBean> mSelected = new ArrayList<>();
    private Mode mode;

    public PTZPresetRecyclerViewAdapter(List<PTZPresetBean> list) {
        this.mList = list;
        mode = Mode.Normal;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.play_item_ptz_preset, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final PTZPresetBean bean = mList.get(position);
        String filePath = bean.getPhotoPath();
        // Passes the preset's stored photo path together with the default PTZ cover drawable to
        // SetImage.
        SystemUtil.SetImage(holder.image, R.drawable.device_cover_default_ptz, filePath);
        holder.tv_name.setText(bean.getPresetName());
        if (mode == Mode.Edit) {
            // The flag is checked as well as the list because setSelectBeanList can put a
            // different object with the same preset id into mSelected, which contains(bean) may
            // not match.
            boolean isSelected = mSelected.contains(bean) || bean.isSelect();
            int resStatus = isSelected ? R.drawable.preview_icon_ptz_preset_selected : R.drawable.preview_icon_ptz_preset_unselected;
            holder.iv_item_select.setImageResource(resStatus);
            holder.iv_item_select.setVisibility(View.VISIBLE);
        } else {
            holder.iv_item_select.setVisibility(View.GONE);
        }

        // In edit mode a tap flips only this row's icon and selection records without notifying
        // the adapter; in normal mode it goes to the listener, if one is set.
        holder.rlBackground.setOnClickListener(view -> {
            if (mode == Mode.Edit) {
                boolean isSelected = mSelected.contains(bean) || bean.isSelect();
                if (!isSelected) {
                    addSelect(bean);
                    holder.iv_item_select.setImageResource(R.drawable.preview_icon_ptz_preset_selected);
                } else {
                    holder.iv_item_select.setImageResource(R.drawable.preview_icon_ptz_preset_unselected);
                    // removeSelect matches by presetId rather than by object, so it also drops an
                    // entry added by setSelectBeanList as a separate object with the same id.
                    removeSelect(bean);
                }
            } else {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(bean);
                }
            }
        });
        // Only outside edit mode do long presses reach the listener, but returning true consumes
        // the press in both modes so it never also fires the click handler.
        holder.rlBackground.setOnLongClickListener(view -> {
            if (mode != Mode.Edit)
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onLongClick(bean);
                }
            return true;
        });
    }

    /**
     * Reached only for a row not already counted as selected, so taps do not put the same bean in
     * the list twice.
     */
    private void addSelect(PTZPresetBean bean) {
        bean.setSelect(true);
        mSelected.add(bean);
    }

    private void removeSelect(PTZPresetBean bean) {
        bean.setSelect(false);
        // Stops after the first entry with a matching preset id.
        for (int i = 0; i < mSelected.size(); i++) {
            if (mSelected.get(i).getPresetId().equals(bean.getPresetId())) {
                mSelected.remove(i);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        MyImageView image;
        ImageView iv_item_select;
        TextView tv_name;
        ConstraintLayout rlBackground;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            iv_item_select = itemView.findViewById(R.id.iv_item_select);
            tv_name = itemView.findViewById(R.id.tv_name);
            rlBackground = itemView.findViewById(R.id.rl_background);
        }

    }

    public void setClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        // 单击
        void onClick(PTZPresetBean ptzPresetBean);
        // 长按
        void onLongClick(PTZPresetBean ptzPresetBean);
    }

    /**
     * Switching to Normal wipes both selection records, while switching to Edit keeps whatever is
     * selected. Every call redraws all rows so the select icons appear or disappear.
     */
    public void setShowMode(Mode mode) {
        this.mode = mode;
        if (mode == Mode.Normal) {
            mSelected.clear();
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    public Mode getShowMode() {
        return mode;
    }

    /**
     * Returns the live list, so later taps and bulk setters change what the caller holds.
     */
    public List<PTZPresetBean> getSelectedBean() {
        return mSelected;
    }

    public boolean isSelectAll() {
        // Compares counts only; with 5 presets, 5 entries in mSelected gives true.
        return mSelected.size() >= mList.size();
    }

    /**
     * Fills mSelected with the very beans from mList and flags each one.
     */
    public void setSelectAll() {
        mSelected.clear();
        mSelected.addAll(mList);
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelect(true);
        }
        notifyDataSetChanged();
    }

    public List<PTZPresetBean> getResetList() {
        return mList;
    }

    public void setSelectNull() {
        mSelected.clear();
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelect(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Copies the given beans into mSelected and flags each bean in mList whose preset id matches.
     * An id missing from mList stays in mSelected but flags nothing.
     */
    public void setSelectBeanList(List<PTZPresetBean> selectList) {
        mSelected.clear();
        mSelected.addAll(selectList);
        for (int i = 0; i < selectList.size(); i++) {
            for (int j = 0; j < mList.size(); j++) {
                if (mList.get(j).getPresetId().equals(selectList.get(i).getPresetId())) {
                    mList.get(j).setSelect(true);
                    break;
                }
            }

        }
        notifyDataSetChanged();
    }
}
