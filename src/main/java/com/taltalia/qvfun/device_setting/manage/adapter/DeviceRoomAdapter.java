/*
 * Shows a list of rooms that switches between a read-only mode and an edit mode, and records the
 * name edits made in edit mode. setEditMode switches the mode, clears recorded edits when entering
 * edit mode and rebinds every row. In edit mode each row shows an editable name and a delete icon;
 * otherwise it shows a plain name, and a row click is reported. Each bound row gets a TextWatcher
 * that writes changes into the shared Room objects and into two maps keyed by room number. After
 * editing, a caller reads the pending renames with getDeviceModifySmartSwitchName and the names
 * they replace with getOldNameMap.
 */
package com.taltalia.qvfun.device_setting.manage.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.publico.widget.MyEditText;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceRoomAdapter  extends RecyclerView.Adapter<DeviceRoomAdapter.ViewHolder>{
    /**
     * Held by reference, so renames written by the watchers change the caller's Room objects.
     */
    private List<QvDeviceSmartSwitchInfo.Room> roomList;
    private Context mContext;
    /**
     * True while in edit mode; read when a row is bound and again inside the row click handler.
     */
    private boolean mode;
    private ItemClickListener itemClickListener;
    /**
     * Maps a room number to its edited name; an entry exists only while the text differs from the
     * name shown before editing.
     */
    private HashMap<Integer, String> nameMap = new HashMap<>();
    /**
     * Maps a room number to the name shown before editing began; each entry is added and removed
     * together with the matching nameMap entry.
     */
    private HashMap<Integer, String> oldNameMap = new HashMap<>();
    public DeviceRoomAdapter(Context mContext, List<QvDeviceSmartSwitchInfo.Room> roomList){
        this.mContext = mContext;
        this.roomList = roomList;
    }
    static class ViewHolder extends RecyclerView.ViewHolder{
        private MyEditText etName;
        private ConstraintLayout clBackground;
        private ImageView ivDelete;
        private TextView tvName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            etName = itemView.findViewById(R.id.et_name);
            clBackground = itemView.findViewById(R.id.cl_background);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_room, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.ivDelete.setVisibility(mode ? View.VISIBLE : View.GONE);
        holder.ivDelete.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onDelete(roomList.get(position).getNumber());
            }
        });
        holder.etName.setMode(true);
        holder.etName.setBackgroundColor(mContext.getResources().getColor(R.color.main_ui_color_white));
        holder.clBackground.setOnClickListener(v -> {
            // Row clicks are reported only outside edit mode.
            if (!mode && itemClickListener != null) {
                itemClickListener.onClick(roomList.get(position).getNumber());
            }
        });
        // Detaches the watcher left by an earlier bind of this recycled view before setText runs.
        // Otherwise setText would fire that watcher and record this row's name against the room
        // the view showed before.
        if (holder.etName.getTag() != null && holder.etName.getTag() instanceof TextWatcher){
            holder.etName.removeTextChangedListener((TextWatcher)holder.etName.getTag());
        }
        holder.etName.setText(roomList.get(position).getName());
        holder.tvName.setText(roomList.get(position).getName());
        holder.etName.setVisibility(mode ? View.VISIBLE : View.GONE);
        holder.tvName.setVisibility(mode ? View.GONE : View.VISIBLE);
        // Places the cursor after the current name.
        holder.etName.setSelection(holder.etName.getText().length());
        TextWatcher watcher = new TextWatcher() {
            // Captured once per bind and kept while the user types, so oldNameMap holds the name
            // shown before editing started, not the previous keystroke. A row rebound mid-edit
            // keeps the name recorded in oldNameMap.
            String oldName = oldNameMap.containsKey(roomList.get(position).getNumber())
                    ? oldNameMap.get(roomList.get(position).getNumber()) : roomList.get(position).getName();
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.i("change name:" + oldName + "  " + position + "  newname:" + s.toString());
                // Example: a room shown as Kitchen and typed to Kitchen2 gets nameMap Kitchen2 and
                // oldNameMap Kitchen. Typing it back to Kitchen removes both entries, so only real
                // changes are kept.
                if (!oldName.equals(s.toString())) {
                    nameMap.put(roomList.get(position).getNumber(), s.toString());
                    oldNameMap.put(roomList.get(position).getNumber(), oldName);
                    roomList.get(position).setName(s.toString());
                } else {
                    nameMap.remove(roomList.get(position).getNumber());
                    oldNameMap.remove(roomList.get(position).getNumber());
                    roomList.get(position).setName(oldName);
                }
            }
        };

        holder.etName.addTextChangedListener(watcher);
        holder.etName.setTag(watcher);
    }

    /**
     * Builds one rename entry per room in nameMap, so rooms whose text was restored to the
     * original are left out, and with no edits the rename list is empty. The entries follow
     * HashMap iteration order, not room order.
     */
    public QvDeviceModifySmartSwitchName getDeviceModifySmartSwitchName()
    {
        QvDeviceModifySmartSwitchName modifySmartSwitchName = new QvDeviceModifySmartSwitchName();

        for (Map.Entry<Integer, String> entry : nameMap.entrySet()) {
            LogUtil.i("key:" + entry.getKey() + " value:" + entry.getValue());
            QvDeviceModifySmartSwitchName.Rename rename = new QvDeviceModifySmartSwitchName.Rename();
            rename.setRoomNumber(entry.getKey());
            rename.setName(entry.getValue());
            rename.setType(1);
            modifySmartSwitchName.getRenameList().add(rename);
        }
        return modifySmartSwitchName;
    }

    /**
     * Returns the live map rather than a copy, so later edits and setEditMode(true) change what
     * the caller holds.
     */
    public HashMap<Integer, String> getOldNameMap() {
        return oldNameMap;
    }

    @Override
    public int getItemCount() {
        return roomList.size();
    }

    public void setEditMode(boolean mode){
        this.mode = mode;
        // Entering edit mode starts a fresh set of edits. Leaving it keeps them, so the caller can
        // still read them afterwards.
        if (mode) {
            nameMap.clear();
            oldNameMap.clear();
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onDelete(int roomNumber);

        void onClick(int roomNumber);
    }
}
