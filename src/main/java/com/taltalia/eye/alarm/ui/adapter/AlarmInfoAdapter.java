/*
 * Backs a sticky-header alarm message list. Each row shows the time part of an alarm's timestamp,
 * its channel name, an event label resolved through AlarmHelper and a select icon that depends on
 * read state. Each header shows the date part converted by PersianCalendarUtil. Rows are grouped
 * by the item's section value, which both getHeaderId and getSectionForPosition return. A tap on a
 * row's select icon passes the position, resolved label and item to the listener set with
 * setOnItemSelectorListener.
 */
package com.taltalia.eye.alarm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.publico.entity.Mode;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.util.PersianCalendarUtil;
import com.taltalia.eye.publico.widget.stickyListHeaders.StickyListHeadersAdapter;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.ClickFilter;

import java.util.ArrayList;
import java.util.List;

public class AlarmInfoAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Replaced by the constructor's list, which is used as given; getCount and getItem read it
     * with no null check, so the list passed in must be non-null.
     */
    private List<AlarmInfo> mData = new ArrayList<>();
    /**
     * Per-position check state, written by selectAll and emptied by clear.
     */
    private SparseArray<Type> mTypeArray = new SparseArray<>();
    /**
     * Device name from setData, written into items that have no channel name when their rows are
     * drawn.
     */
    private String searchName;
    private Mode mMode;
    /**
     * Selected items keyed by their list position at the time selectAll ran.
     */
    private SparseArray<AlarmInfo> mSelectInfoArray = new SparseArray<>();
    private OnItemSelectClickListener mItemSelectListener;

    public interface OnItemSelectClickListener {
        void onItemSelected(int position, String alarmEvent, AlarmInfo alarmInfo);
    }

    public enum Type {
        Checked, UnCheck
    }

    public static class ViewHolder {

        private TextView tvTime, tvDevName, tvChanelName, tvType, tvAlarmId, tvAlarmType;
        private ImageView selectImg;
    }

    public void removeAlarmInfo(List<AlarmInfo> alarmInfoList) {
        // removeAll drops every element that equals, by equals(), any element of the given list.
        mData.removeAll(alarmInfoList);
        for (AlarmInfo alarmInfo : alarmInfoList) {
        }
        notifyDataSetChanged();
    }

    public void removeAlarmInfo(SparseArray<AlarmInfo> alarmInfoArray) {
        alarmInfoArray.size();
    }

    public AlarmInfoAdapter(Context context, List<AlarmInfo> data, Mode pmode) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.mData = data;
        this.mMode = pmode;
    }

    public void clear() {
        // Only the check-state map is emptied; items stored in mSelectInfoArray stay.
        mTypeArray.clear();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public AlarmInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public long getHeaderId(int position) {
        long id = 0;
        // A position at or past the end gets header id 0 instead of throwing.
        if (position < getCount()) {
            id = getItem(position).getSection();
        }
        return id;
    }

    /**
     * Create a holder Just like ViewHolder in ListView
     */
    static class HeaderViewHolder {
        TextView text;
    }

    @Override
    public int getSectionForPosition(int position) {
        int sectionId = 0;
        // Uses the same guard and value as getHeaderId, so a row's section and header id always
        // match.
        if (position < getCount()) {
            sectionId = getItem(position).getSection();
        }
        return sectionId;
    }

    @Override
    public int getPositionForSection(int section) {
        return 0;
    }

    /**
     * Create a header view Just like getView method in ListView
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            // Inflating against the parent with attachToRoot false applies the XML layout params,
            // and the list attaches the view itself.
            convertView = mInflater.inflate(R.layout.alarm_item_alarm_header, parent, false);
            holder.text = convertView.findViewById(R.id.header);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        String now = getItem(position).getTime();
        // The timestamp must contain a space; the text before the first space is the date handed
        // to toMatchDateStr.
        String dateTime = now.split(" ")[0];
        holder.text.setText(PersianCalendarUtil.INSTANCE.toMatchDateStr(dateTime));
        return convertView;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = null;
        final ViewHolder holder;
        // A new row is inflated only when there is no recycled view; otherwise the holder saved in
        // the tag is reused.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.alarm_item_alarmlist, parent, false);
            holder = new ViewHolder();
            holder.tvTime = view.findViewById(R.id.tv_time);
            holder.tvDevName = view.findViewById(R.id.tv_devname);
            holder.tvChanelName = view.findViewById(R.id.tv_channelname);
            holder.tvType = view.findViewById(R.id.tv_type);
            holder.tvAlarmType = view.findViewById(R.id.tv_alarmtype);
            holder.selectImg = view.findViewById(R.id.img_item_alarm_select);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final AlarmInfo infomsg = getItem(position);
        // Index 1 is the text after the first space, so the timestamp needs at least one space or
        // this throws.
        holder.tvTime.setText(infomsg.getTime().split(" ")[1]);
        if (infomsg.getChName() == null) {
            // The fallback name is written into the item itself, so it stays set on later redraws
            // even after setData changes searchName.
            infomsg.setChName(searchName);
        }
        holder.tvChanelName.setText(infomsg.getChName());
        // The default label comes from the event code; codes 69 and 70 with non-empty alarm info
        // replace it with labels built from that info.
        String alarmEvent = AlarmHelper.getInstance().getAlarmEventName(QvBaseApp.getInstance(), infomsg.getEvent());
        if (infomsg.getEvent() == 69 && !infomsg.getAlarmInfo().isEmpty()) {
            alarmEvent = AlarmHelper.getInstance().getAlarmEventLineCrossCountName(QvBaseApp.getInstance(), infomsg.getAlarmInfo());
        } else if (infomsg.getEvent() == 70 && !infomsg.getAlarmInfo().isEmpty()) {
            alarmEvent = AlarmHelper.getInstance().getAlarmEventAreaCrowdEx(QvBaseApp.getInstance(), infomsg.getAlarmInfo());
        }
        holder.tvAlarmType.setText(alarmEvent);

        // Only event 63 shows the source-name line; for others it is GONE, so it takes no space in
        // the row.
        if (infomsg.getEvent() == 63) {
            holder.tvType.setVisibility(View.VISIBLE);
            holder.tvType.setText(infomsg.getSourceName());
        } else {
            holder.tvType.setVisibility(View.GONE);
        }

        // State 1 gives all five text views one color and any other state the other color; the
        // select icon drawable switches on the same flag.
        boolean isRead = (infomsg.getMsgState() == 1);
        if (isRead) {
            String mGrayColor = "#767575";
            int readColor = Color.parseColor(mGrayColor);
            holder.tvTime.setTextColor(readColor);
            holder.tvDevName.setTextColor(readColor);
            holder.tvChanelName.setTextColor(readColor);
            holder.tvType.setTextColor(readColor);
            holder.tvAlarmType.setTextColor(readColor);
        } else {
            String mRedColor = "#ee1d24";
            int readColor = Color.parseColor(mRedColor);
            holder.tvTime.setTextColor(readColor);
            holder.tvDevName.setTextColor(readColor);
            holder.tvChanelName.setTextColor(readColor);
            holder.tvType.setTextColor(readColor);
            holder.tvAlarmType.setTextColor(readColor);
        }
        holder.selectImg.setBackgroundResource(isRead ? R.drawable.ico_alarminfor_select : R.drawable.ico_alarminfor_select_pre);
        // The lambda needs an effectively final copy because alarmEvent may be reassigned above.
        final String finalAlarmEvent = alarmEvent;
        holder.selectImg.setOnClickListener(v -> {
            // When ClickFilter.filter returns true for this view id, the tap is dropped; otherwise
            // the listener, which must have been set, is called with no null check.
            if (ClickFilter.filter(v.getId())) {
                return;
            }
            mItemSelectListener.onItemSelected(position, finalAlarmEvent, infomsg);
        });
        return view;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    public void removeAllInfo() {
        // Clears the list object in place, and that object is the one the constructor or setData
        // received, so the caller's list is emptied too.
        mData.clear();
        notifyDataSetChanged();
    }

    public void selectAll(boolean selectAll) {
        // Walks every position. With true, each is marked Checked and items not yet stored are
        // added; with false, each is marked UnCheck and stored entries are removed. Example: with
        // three items and only position 1 stored, selectAll(true) adds positions 0 and 2.
        for (int i = 0; i < mData.size(); i++) {
            AlarmInfo selectInfo = mSelectInfoArray.get(i, null);
            if (selectAll) {
                mTypeArray.put(i, Type.Checked);
                if (selectInfo == null) {
                    AlarmInfo info = mData.get(i);
                    mSelectInfoArray.put(i, info);
                }
            } else {
                mTypeArray.put(i, Type.UnCheck);
                if (selectInfo != null) {
                    mSelectInfoArray.delete(i);
                }
            }
        }
        notifyDataSetChanged();
    }


    public void setData(List<AlarmInfo> data, String deviceName) {
        // Replaces the list and the fallback channel name together; names already written into
        // items earlier are not changed.
        mData = data;
        searchName = deviceName;
        notifyDataSetChanged();
    }

    public void setMode(Mode mode) {
        mMode = mode;
        notifyDataSetChanged();
    }

    public void setOnItemSelectorListener(OnItemSelectClickListener itemSelectorListener) {
        mItemSelectListener = itemSelectorListener;
    }
}
