/*
 * Backs a sticky-header list of alarm messages: each row shows an alarm's event name, device name,
 * time of day and read state, and each header shows the date part of the time for rows sharing a
 * section value. New data arrives through setData, which replaces the QvAlarmMsg and reconciles
 * the current selection against the new list. Selection is kept in two parallel structures, a list
 * of selected items and a set of their ids, which setSelect, checkSelect, selectAll and clear
 * change together while reporting the selected count to the listener. The Mode decides whether
 * tapping a row forwards its position through onListener or toggles its selection.
 */
package com.taltalia.qvfun.alarm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.entity.DeviceList;
import com.taltalia.eye.publico.entity.Mode;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.widget.stickyListHeaders.StickyListHeadersAdapter;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.qvfun.alarm.R;
import com.taltalia.qvlib.util.LogUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AlarmInfoAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {
    /**
     * Starts as an empty message object so the adapter can be bound before setData; getCount
     * treats a null inner list as zero rows.
     */
    private QvAlarmMsg alarmList = new QvAlarmMsg();

    /**
     * Ids of selected items, used for fast lookups while binding rows; selectedMsgs holds the
     * matching item objects returned by getSelectedMsg, and both must always be changed together.
     */
    private Set<String> selectedSet = new HashSet<>();
    private List<QvAlarmMsgItem> selectedMsgs = new ArrayList<>();

    /**
     * selectAll reads this field directly to decide whether to clear or to select everything, so
     * its value after setData, clear or a row tap decides what the next selectAll does.
     */
    private boolean isAllSelected = true;

    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemGetAlarmInfoListener mOnItemGetAlarmInfoListener;
    private Mode mode;
    private final RoundedCorners roundedCorners = new RoundedCorners(10);

    public AlarmInfoAdapter(Context context, Mode mode) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mode = mode;
    }

    /**
     * Keeps only selected items whose id still appears in the new list, in list order. For
     * example, a selection {a, c} with a new list [a, b] leaves selectedMsgs [a], selectedSet {a}
     * and isAllSelected false. On a null list it logs and returns, leaving selectedMsgs empty but
     * selectedSet unchanged and the listener uncalled.
     */
    private void checkSelect() {
        selectedMsgs.clear();
        if (alarmList.getList() == null) {
            LogUtil.e("alarm list is null!");
            return;
        }
        for (QvAlarmMsgItem msg : alarmList.getList()) {
            if (selectedSet.contains(msg.getId()))
                selectedMsgs.add(msg);
        }
        // Rebuilding the set from the surviving items drops ids whose items are no longer in the
        // list.
        selectedSet.clear();
        for (QvAlarmMsgItem msg : selectedMsgs) {
            selectedSet.add(msg.getId());
        }
        // An empty list gives 0 == 0 and sets the field true; isAllSelected() still returns false
        // because it also requires a non-empty list.
        isAllSelected = alarmList.getList().size() == selectedMsgs.size();
        if (mOnItemGetAlarmInfoListener != null) {
            mOnItemGetAlarmInfoListener.onItemSelectStateChangeListener(selectedMsgs.size());
        }
    }

    /**
     * Toggles one row, updates its check image at once, then recomputes the all-selected flag and
     * reports the new count before redrawing the list.
     */
    private void itemClick(ViewHolder holder, int position, QvAlarmMsgItem info) {
        if (selectedSet.contains(info.getId())) {
            setSelect(info, false);
            holder.iv_selected.setBackgroundResource(R.drawable.devicelist_btn_logforget_off);
        } else {
            setSelect(info, true);
            holder.iv_selected.setBackgroundResource(R.drawable.devicelist_btn_logforget_on);
        }
        isAllSelected = alarmList.getList() != null && alarmList.getList().size() == selectedMsgs.size();
        if (mOnItemGetAlarmInfoListener != null) {
            mOnItemGetAlarmInfoListener.onItemSelectStateChangeListener(selectedMsgs.size());
        }
        notifyDataSetChanged();
    }

    private void setIcon(ImageView imageView, QvAlarmMsgItem msgItem) {
        if (!TextUtils.isEmpty(msgItem.getSubResUrl())) {
            return;
        }
        //没有资源需要展示
        // no local icon is set for any event type yet
        switch (msgItem.getEvent()) {
            case 19:
            case 38:
            case 45:
            case 47:
                msgItem.getMsgState();
                break;
            case 63:
                msgItem.getSensorChannel();
                break;
            default:
                break;
        }
    }

    /**
     * Adds without a duplicate check, so callers test selectedSet first, as itemClick does;
     * removal from the list relies on QvAlarmMsgItem equality.
     */
    private void setSelect(QvAlarmMsgItem msgItem, boolean isSelect) {
        if (isSelect) {
            selectedMsgs.add(msgItem);
            selectedSet.add(msgItem.getId());
        } else {
            selectedMsgs.remove(msgItem);
            selectedSet.remove(msgItem.getId());
        }
    }

    /**
     * Resets selection and reports a count of zero but does not redraw; setMode calls
     * notifyDataSetChanged afterwards.
     */
    public void clear() {
        isAllSelected = false;
        selectedSet.clear();
        selectedMsgs.clear();
        if (mOnItemGetAlarmInfoListener != null) {
            mOnItemGetAlarmInfoListener.onItemSelectStateChangeListener(selectedMsgs.size());
        }
    }

    public QvAlarmMsg getAlarmList() {
        return alarmList;
    }

    @Override
    public int getCount() {
        return alarmList.getList() == null ? 0 : alarmList.getList().size();
    }

    @Override
    public long getHeaderId(int i) {
        // Rows with the same section value share one header; positions past the end map to 0.
        return i < getCount() ? getItem(i).getSection() : 0;
    }

    @Override
    public View getHeaderView(int i, View view, ViewGroup viewGroup) {
        HeaderViewHolder holder;
        if (view == null) {
            holder = new HeaderViewHolder();
            view = mInflater.inflate(R.layout.item_alarm_header, viewGroup,
                    false);
            holder.text = view.findViewById(R.id.header);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }
        // header shows the date part of the time
        String headerText = getItem(i).getTime();
        // For a time of the form "<date> <clock>", the header shows the text before the first
        // space; getView shows the part after it.
        holder.text.setText(headerText.split(" ")[0]);
        return view;
    }

    @Override
    public QvAlarmMsgItem getItem(int position) {
        // Assumes a non-null list and a valid position; getCount reports 0 for a null list, so the
        // list view does not ask for rows then.
        return alarmList.getList().get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * No section labels or section-to-position mapping are supplied; only getSectionForPosition
     * returns real values.
     */
    @Override
    public int getPositionForSection(int section) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return position < getCount() ? getItem(position).getSection() : 0;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    public List<QvAlarmMsgItem> getSelectedMsg() {
        return selectedMsgs;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();
            // Each ViewHolder caches the row's child views on first inflation so recycled rows
            // skip findViewById.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false);
            holder.tv_type = view.findViewById(R.id.tv_type);
            holder.tv_device_name = view.findViewById(R.id.tv_device_name);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.iv_selected = view.findViewById(R.id.iv_selected);
            holder.iv_arrow = view.findViewById(R.id.iv_arrow);
            holder.tvReadStatus = view.findViewById(R.id.tv_read_status);
            holder.cl_right = view.findViewById(R.id.cl_right);
            holder.ivIcon = view.findViewById(R.id.iv_icon);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final QvAlarmMsgItem info = getItem(position);

        holder.tv_type.setText(AlarmHelper.getInstance().getAlarmEventName(mContext, info.getEvent(), info.getAlarmState(), info.getSourceName(), info.getAlarmInfo()));
        // A time with no space would throw ArrayIndexOutOfBoundsException here.
        holder.tv_time.setText(info.getTime().split(" ")[1]);
        holder.tv_type.setVisibility(View.VISIBLE);
        holder.tv_device_name.setText(AlarmHelper.getInstance().getAlarmDeviceName(info.getEvent(), info.getSensorChannel(), info.getChName(), info.getSourceName(), info.getAlarmInfo(), info.getAlarmState()));
        // The device is looked up by id to decide whether the playback arrow appears; device is
        // non-null whenever deviceAbility is, so the permission check cannot meet a null device.
        Device device = DeviceList.getDevice(info.getDevId());
        DeviceAbility deviceAbility = device != null ? device.getDeviceAbility() : null;
        // events 48, 62 and 63 have no playback
        boolean allowPlayback = deviceAbility != null && deviceAbility.isSupportPlayback()
                && info.getEvent() != 48
                && info.getEvent() != 62
                && info.getEvent() != 63
                && device.getDevicePermissionInfo().allowPlayback();
        setIcon(holder.ivIcon, info);
        // Message states 0 and 10 count as unread, and every other state as read.
        if (info.getMsgState() == 0 || info.getMsgState() == 10) {
            holder.tvReadStatus.setText(R.string.key_unread);
            holder.tvReadStatus.setTextColor(holder.tvReadStatus.getContext().getResources().getColor(R.color.message_unread));
        } else {
            holder.tvReadStatus.setText(R.string.key_read);
            holder.tvReadStatus.setTextColor(holder.tvReadStatus.getContext().getResources().getColor(R.color.message_read));
        }
        // Normal mode hides the check image with INVISIBLE, so it still takes up space, and shows
        // the arrow only when playback is allowed; a tap on the right area forwards the row
        // position.
        if (mode == Mode.Normal) {
            holder.iv_selected.setVisibility(View.INVISIBLE);
            holder.iv_arrow.setVisibility(allowPlayback ? View.VISIBLE : View.GONE);
            holder.cl_right.setOnClickListener(v -> {
                if (mOnItemGetAlarmInfoListener != null) {
                    mOnItemGetAlarmInfoListener.onListener(position);
                }
            });
        } else {
            holder.iv_arrow.setVisibility(View.GONE);
            holder.iv_selected.setVisibility(View.VISIBLE);
            // The lambda captures this binding's holder, position and item, and rebinding a
            // recycled row replaces it; both the right area and the check image toggle the
            // selection.
            View.OnClickListener clickListener = v -> itemClick(holder, position, info);
            holder.cl_right.setOnClickListener(clickListener);
            holder.iv_selected.setOnClickListener(clickListener);
            // The image is always set from selectedSet because a recycled view may still show
            // another row's state.
            holder.iv_selected.setBackgroundResource(selectedSet.contains(info.getId()) ? R.drawable.devicelist_btn_logforget_on : R.drawable.devicelist_btn_logforget_off);
        }
        return view;
    }

    public boolean isAllSelected() {
        return isAllSelected && alarmList.getList() != null && alarmList.getList().size() > 0;
    }

    /**
     * Acts as a toggle: when the flag is true it clears everything, and otherwise it selects every
     * item in list order. With a null list and the flag false, the selection stays empty and the
     * flag stays false.
     */
    public void selectAll() {
        List<QvAlarmMsgItem> data = alarmList.getList();
        selectedMsgs.clear();
        selectedSet.clear();
        if (isAllSelected) {
            isAllSelected = false;
        } else if (data != null) {
            isAllSelected = true;
            selectedMsgs.addAll(data);
            for (int i = 0; i < data.size(); i++) {
                selectedSet.add(data.get(i).getId());
            }
        }
        if (mOnItemGetAlarmInfoListener != null) {
            mOnItemGetAlarmInfoListener.onItemSelectStateChangeListener(selectedMsgs.size());
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the given object as is; checkSelect must run before the redraw so rows bind against
     * the reconciled selection.
     */
    public void setData(QvAlarmMsg data) {
        this.alarmList = data;
        // 根据newData中最新的数据重新确定哪些项被选中
        checkSelect();
        notifyDataSetChanged();
    }

    /**
     * Clears the selection on every call, even when the mode does not change.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
        clear();
        notifyDataSetChanged();
    }

    public void setOnItemInfoListener(OnItemGetAlarmInfoListener listener) {
        mOnItemGetAlarmInfoListener = listener;
    }

    /**
     * onListener receives a row position in Normal mode; onItemSelectStateChangeListener receives
     * the selected count after each selection change.
     */
    public interface OnItemGetAlarmInfoListener {
        void onListener(int position);

        void onItemSelectStateChangeListener(int selectSize);
    }

    static class ViewHolder {
        TextView tv_type;
        TextView tv_device_name;
        TextView tv_time;
        TextView tvReadStatus;
        ImageView iv_selected;
        ImageView iv_arrow;
        ConstraintLayout cl_right;
        ImageView ivIcon;
    }

    static class HeaderViewHolder {
        TextView text;
    }
}
