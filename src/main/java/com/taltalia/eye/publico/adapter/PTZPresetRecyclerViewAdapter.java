/*
 * Binds a list of PTZ presets to rows showing a cover image and name, in one of two modes. In
 * normal mode, taps and long presses go to OnItemClickListener. In edit mode, taps toggle a
 * selection mark. Selection is kept in two places at once, the mSelected list and each bean's
 * select flag, and the bulk setters update both before calling notifyDataSetChanged. The caller
 * owns the list, switches modes through setShowMode and reads the result from getSelectedBean;
 * both getters return the adapter's own lists, not copies.
 */
package com.taltalia.eye.publico.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.R;
import com.taltalia.eye.publico.entity.Mode;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.util.SystemUtil;
import com.taltalia.eye.publico.widget.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class PTZPresetRecyclerViewAdapter extends RecyclerView.Adapter<PTZPresetRecyclerViewAdapter.MyViewHolder> {
    /**
     * The caller's list, kept by reference; changes to it only show after a notify call.
     */
    private List<PTZPresetBean> mList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Presets ticked in edit mode; these are the same bean objects as in mList, unless they were
     * supplied through setSelectBeanList.
     */
    private List<PTZPresetBean> mSelected = new ArrayList<>();
    /**
     * Starts as Normal; only Edit shows the selection marks and changes what a tap does.
     */
    private Mode mode;

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder viewHolder, int i) {
        final PTZPresetBean bean = mList.get(i);
        String photoPath = bean.getPhotoPath();
        SystemUtil.SetImage(viewHolder.image, R.drawable.device_cover_default_ptz, photoPath);
        viewHolder.tv_name.setText(bean.getPresetName());
        if (mode == Mode.Edit) {
            // A bean counts as selected if it is in mSelected or its own flag is set, so either
            // source alone shows the selected icon.
            boolean contains = mSelected.contains(bean);
            if (contains || bean.isSelect()) {
                viewHolder.iv_item_select.setImageResource(R.drawable.preview_icon_ptz_preset_selected);
            } else {
                viewHolder.iv_item_select.setImageResource(R.drawable.preview_icon_ptz_preset_unselected);
            }
            viewHolder.iv_item_select.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_item_select.setVisibility(View.GONE);
        }
        // The listener captures this bind's bean and is replaced on every bind, so a recycled
        // holder always acts on its current item.
        viewHolder.rlBackground.setOnClickListener(v -> {
            if (mode == Mode.Edit) {
                // An edit-mode tap swaps the icon in place without a rebind and updates both the
                // flag and mSelected.
                if (mSelected.contains(bean) || bean.isSelect()) {
                    viewHolder.iv_item_select.setImageResource(R.drawable.preview_icon_ptz_preset_unselected);
                    removeSelect(bean);
                } else {
                    viewHolder.iv_item_select.setImageResource(R.drawable.preview_icon_ptz_preset_selected);
                    addSelect(bean);
                }
            } else {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(bean);
                }
            }
        });
        // Returning true consumes the long press in both modes, so it never also fires the click;
        // in edit mode it does nothing else.
        viewHolder.rlBackground.setOnLongClickListener(v -> {
            if (mode != Mode.Edit) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onLongClick(bean);
                }
            }
            return true;
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.play_item_ptz_preset, parent, false);
        return new MyViewHolder(view);
    }

    public PTZPresetRecyclerViewAdapter(List<PTZPresetBean> mList) {
        this.mList = mList;
        this.mode = Mode.Normal;
    }

    private void addSelect(PTZPresetBean bean) {
        bean.setSelect(true);
        // No duplicate check here; the click path only calls this when the bean is not already
        // selected.
        mSelected.add(bean);
    }

    private void removeSelect(PTZPresetBean bean) {
        bean.setSelect(false);
        // Matches on preset id rather than object identity, so beans supplied through
        // setSelectBeanList are found too; only the first match is removed.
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

    public List<PTZPresetBean> getSelectedBean() {
        return mSelected;
    }

    public List<PTZPresetBean> getResetList() {
        return mList;
    }

    public boolean isSelectAll() {
        // Compares counts only: 5 selected of 5 presets gives true, and an empty mList gives true
        // even with nothing selected.
        return mSelected.size() >= mList.size();
    }

    public interface OnItemClickListener {
        void onClick(PTZPresetBean bean);

        void onLongClick(PTZPresetBean bean);
    }

    public void setClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setSelectAll() {
        this.mSelected.clear();
        // mSelected takes every preset, so it matches mList one for one, and each flag is set
        // before the redraw.
        this.mSelected.addAll(mList);
        for (int i = 0; i < this.mList.size(); i++) {
            this.mList.get(i).setSelect(true);
        }
        this.notifyDataSetChanged();
    }

    public void setSelectNull() {
        this.mSelected.clear();
        for (int i = 0; i < this.mList.size(); i++) {
            this.mList.get(i).setSelect(false);
        }
        this.notifyDataSetChanged();
    }

    /**
     * mSelected takes the given beans as they are, while flags are set on the mList beans with
     * matching preset ids; a bean with no match in mList is kept in mSelected only.
     */
    public void setSelectBeanList(List<PTZPresetBean> selectList) {
        this.mSelected.clear();
        this.mSelected.addAll(selectList);
        for (int i = 0; i < selectList.size(); i++) {
            for (int j = 0; j < mList.size(); j++) {
                if (this.mList.get(j).getPresetId().equals(selectList.get(i).getPresetId())) {
                    this.mList.get(j).setSelect(true);
                    break;
                }
            }
        }
        this.notifyDataSetChanged();
    }

    public void setShowMode(Mode mode) {
        this.mode = mode;
        // Switching back to Normal clears all selection state; switching to Edit keeps any
        // selection already made.
        if (mode == Mode.Normal) {
            this.mSelected.clear();
            for (int i = 0; i < this.mList.size(); i++) {
                this.mList.get(i).setSelect(false);
            }
        }
        this.notifyDataSetChanged();
    }

    public Mode getShowMode() {
        return mode;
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
}
