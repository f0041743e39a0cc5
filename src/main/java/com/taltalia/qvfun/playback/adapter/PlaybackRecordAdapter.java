/*
 * RecyclerView adapter listing playback recordings and pictures; each row shows a time taken from
 * the file name, a duration for videos, and an icon. It keeps two independent selection states.
 * selectName marks one highlighted file, changed through setSelectName, which refreshes only the
 * affected rows. selectSet holds file names ticked in edit mode; row taps and
 * switchSelectAllStatus change it, and getSelectItem reads it back. Outside edit mode a row tap
 * goes to the ClickListener with its position, while the mode and fullscreen flags only affect how
 * rows bind on their next refresh.
 */
package com.taltalia.qvfun.playback.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvfun.playback.R;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class PlaybackRecordAdapter extends RecyclerView.Adapter<PlaybackRecordAdapter.ViewHolder> {
    public static final int MODE_NORMAL = 0;
    public static final int MODE_EDIT = 1;
    /**
     * Held by reference, so positions given to the listener and used in notifications index into
     * the caller's list.
     */
    private final List<QvMediaFile> list;
    private Context mContext;
    private int colorNormal;
    private int colorSelect;
    private int colorCloudNormal;
    private int colorCloudSelect;
    private ClickListener listener;
    /**
     * Name of the single highlighted file; null means none is highlighted.
     */
    private String selectName = null;
    /**
     * Parses the second underscore-separated part of a file name; dateFormatShow then rewrites it
     * as the time of day only.
     */
    private SimpleDateFormat dateFormatDevice = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH);
    private SimpleDateFormat dateFormatShow = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
    /**
     * Edit-mode selection keyed by file name, so all files sharing a name are selected and
     * unselected together.
     */
    private Set<String> selectSet = new HashSet<>();
    private int mode;
    private boolean isFullscreen;

    public PlaybackRecordAdapter(List<QvMediaFile> list, Context context) {
        this.mContext = context;
        this.list = list;
        colorNormal = context.getResources().getColor(R.color.textColorGray);
        colorSelect = mContext.getResources().getColor(R.color.white);
        colorCloudNormal = mContext.getResources().getColor(R.color.white);
        colorCloudSelect = mContext.getResources().getColor(R.color.colorPrimary);
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clBackground;
        TextView tvTotalTime;
        TextView tvTime;
        ImageView ivIcon;
        ImageView ivSelect;
        FrameLayout flBackground;
        CardView cardView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            clBackground = itemView.findViewById(R.id.cl_background);
            tvTotalTime = itemView.findViewById(R.id.tv_total_time);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            ivSelect = itemView.findViewById(R.id.iv_select);
            flBackground = itemView.findViewById(R.id.fl_background);
            cardView = itemView.findViewById(R.id.cv_background);
        }
    }

    /**
     * Cloud files, those with a non-empty cloud resource id, load their thumbnail from the cloud
     * sub-path with the preset picture as placeholder, or show the preset picture alone when there
     * is no path. Local files pick a drawable by fullscreen or not, picture or video, and for
     * videos by record type 0, 1 or any other value, each in a selected and an unselected form.
     */
    private void setIcon(ImageView ivIcon, QvMediaFile file, boolean isSelected) {
        if (!TextUtils.isEmpty(file.getCloudResId())) {
            if (!TextUtils.isEmpty(file.getCloudSubPath())) {
                Glide.with(ivIcon)
                    .load(file.getCloudSubPath())
                    .placeholder(R.drawable.preview_preset_picture)
                    .into(ivIcon);
            } else {
                Glide.with(ivIcon)
                    .load(R.drawable.preview_preset_picture)
                    .into(ivIcon);
            }
        } else {
            int iconId;
            if (isFullscreen) {
                if (!file.isVideo()) {
                    iconId = isSelected
                        ? R.drawable.playback_picture_fullscreen_selected
                        : R.drawable.playback_picture_fullscreen;
                } else {
                    switch (file.getRecordType()) {
                        case 0: //定时录像
                            iconId = isSelected
                                ? R.drawable.playback_timer_video_fullscreen_selected
                                : R.drawable.playback_timer_video_fullscreen;
                            break;
                        case 1: //手动录像
                            iconId = isSelected
                                ? R.drawable.playback_manual_video_fullscreen_selected
                                : R.drawable.playback_manual_video_fullscreen;
                            break;
                        default: //动检录像
                            iconId = isSelected
                                ? R.drawable.playback_motion_video_fullscreen_selected
                                : R.drawable.playback_motion_video_fullscreen;
                    }
                }
            } else {
                if (!file.isVideo()) {
                    iconId = isSelected
                        ? R.drawable.playback_picture_selected
                        : R.drawable.playback_picture1;
                } else {
                    switch (file.getRecordType()) {
                        case 0: //定时录像
                            iconId = isSelected
                                ? R.drawable.playback_timer_video_selected
                                : R.drawable.playback_timer_video;
                            break;
                        case 1: //手动录像
                            iconId = isSelected
                                ? R.drawable.playback_manual_video_selected
                                : R.drawable.playback_manual_video;
                            break;
                        default: //动检录像
                            iconId = isSelected
                                ? R.drawable.playback_motion_video_selected
                                : R.drawable.playback_motion_video;
                    }
                }
            }

            // A single Glide load serves every local branch; Glide's into also replaces any
            // earlier request on this recycled view.
            Glide.with(ivIcon)
                .load(iconId)
                .into(ivIcon);
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playback_record, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The handler captures this bind's position; in edit mode it toggles the file name in
        // selectSet and rebinds that row, otherwise it passes the position to the listener when
        // one is set.
        final QvMediaFile file = list.get(position);
        holder.clBackground.setOnClickListener(v -> {
            if (isEditMode()) {
                if (selectSet.contains(file.getFileName())) {
                    selectSet.remove(file.getFileName());
                } else {
                    selectSet.add(file.getFileName());
                }
                notifyItemChanged(position);
            } else {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });

        // 设置文件名和视频时长
        String fileName = "";
        String totalTimeStr;
        if (file.getFileName() != null) {
            fileName = file.getFileName();
        }
        // The time shown is the second part of the name split on underscores, so a name like A_B_C
        // shows B, reformatted; a name without an underscore is shown whole.
        String[] fileNameArray = fileName.split("_");
        if (fileNameArray.length >= 2) {
            try {
                // On a parse failure the error is logged and the unparsed token is shown instead.
                Date d = dateFormatDevice.parse(fileNameArray[1]);
                fileNameArray[1] = dateFormatShow.format(d);
            } catch (Exception e) {
                LogUtil.e(e.toString());
            }

            holder.tvTime.setText(fileNameArray[1]);
        } else {
            holder.tvTime.setText(fileName);
        }

        long endTime = file.getEndTime().parseTime();
        long startTime = file.getStartTime().parseTime();

        // Whole seconds by integer division of the difference by 1000; for example, a difference
        // of 12500 gives "12s".
        totalTimeStr = (endTime - startTime) / 1000 + "s";
        // Pictures show an empty duration.
        holder.tvTotalTime.setText(file.isVideo() ? totalTimeStr : "");

        // 设置小图标
        boolean isSelected = fileName.equals(selectName);
        setIcon(holder.ivIcon, file, isSelected);

        holder.cardView.setCardBackgroundColor(Color.TRANSPARENT);
        holder.cardView.setCardElevation(0f);

        // 云录像在此显示云录像时长
        if (!TextUtils.isEmpty(file.getCloudSubPath())) {
            holder.tvTotalTime.setTextColor(isSelected ? colorCloudSelect : colorCloudNormal);
            holder.tvTotalTime.setBackgroundResource(R.color.black_90_transparent);
            if (isSelected) {
                holder.flBackground.setBackgroundResource(R.drawable.bg_view_playback);
            } else {
                holder.flBackground.setBackgroundColor(holder.flBackground.getResources().getColor(R.color.transparent));
            }
        } else {
            holder.tvTotalTime.setTextColor(colorSelect);
            holder.tvTotalTime.setBackgroundResource(R.color.transparent);
            holder.flBackground.setBackgroundColor(holder.flBackground.getResources().getColor(R.color.transparent));
        }

        // The icon background is transparent in fullscreen and the public background color
        // otherwise.
        holder.ivIcon.setBackgroundResource(isFullscreen
            ? R.color.transparent
            : R.color.public_bg_color);

        // 编辑模式显示的选择框
        if (isEditMode()) {
            holder.ivSelect.setVisibility(View.VISIBLE);
            holder.ivSelect.setImageResource(selectSet.contains(file.getFileName())
                    ? R.drawable.devicelist_btn_logforget_on
                    : R.drawable.devicelist_btn_logforget_off);
        } else {
            holder.ivSelect.setVisibility(View.GONE);
        }
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Scans the whole list for the old and new names, where the last match wins on duplicates, and
     * refreshes just those rows. If both resolve to the same index, including -1 when neither is
     * present, nothing is redrawn, though the new name is still stored. An exception during the
     * scan is logged and leaves selectName unchanged.
     */
    public void setSelectName(String selectName) {
        try {
            String old = this.selectName;
            int oldIndex = -1, newIndex = -1;
            for (int i = 0; i < list.size(); i++) {
                QvMediaFile bean = list.get(i);
                if (bean.getFileName().equals(old)) {
                    oldIndex = i;
                }
                if (bean.getFileName().equals(selectName)) {
                    newIndex = i;
                }
            }
            this.selectName = selectName;
            LogUtil.i("setSelectName: " + selectName + " ,old index: " + oldIndex + " ,new index: " + newIndex);
            if (newIndex != oldIndex) {
                if (newIndex >= 0) {
                    notifyItemChanged(newIndex);
                }
                if (oldIndex >= 0) {
                    notifyItemChanged(oldIndex);
                }
            }
        } catch (Exception ex) {
            LogUtil.printStackTrace(ex);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Does not notify; the caller must refresh rows for the checkboxes to appear or disappear.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isEditMode() {
        return mode == MODE_EDIT;
    }

    /**
     * Compares sizes only; with an empty list it returns true.
     */
    public boolean isSelectAll() {
        return selectSet.size() >= list.size();
    }

    /**
     * Clears the set when everything counts as selected, otherwise adds every file name, then
     * redraws all rows.
     */
    public void switchSelectAllStatus() {
        if (isSelectAll()) {
            selectSet.clear();
        } else {
            for (QvMediaFile file : list) {
                selectSet.add(file.getFileName());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a new list in adapter order holding every file whose name is in selectSet.
     */
    public List<QvMediaFile> getSelectItem() {
        List<QvMediaFile> selectList = new ArrayList<>();
        for (QvMediaFile item : list) {
            if (selectSet.contains(item.getFileName())) {
                selectList.add(item);
            }
        }
        return selectList;
    }

    /**
     * Does not notify, so rows keep showing their ticks until rebound.
     */
    public void clearSelect() {
        selectSet.clear();
    }

    /**
     * Affects only the icons and icon background on the next bind; no refresh is triggered here.
     */
    public void setFullscreen(boolean fullscreen) {
        this.isFullscreen = fullscreen;
    }

    public interface ClickListener {
        void onClick(int position);
    }
}
