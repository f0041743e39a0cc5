/*
 * List adapter that shows SMS alarm records, one row per record, under a sticky header. getView
 * builds each row from the record, from the device looked up by its id, and from the date and
 * alarm name helpers. A long press on a row is reported to the listener set through
 * setOnItemSelectorListener. The section indexer methods return fixed values, and every row has
 * header id 0, so all rows share a single header. setData swaps the list and refreshes the rows.
 */
package com.taltalia.eye.setting.ui.sms.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.PersianCalendarUtil;
import com.taltalia.eye.publico.widget.stickyListHeaders.StickyListHeadersAdapter;
import com.taltalia.eye.setting.R;
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmRecordInfo;

import java.util.List;
import java.util.Objects;

public class RecordSmsAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {

  /**
   * Held by reference, not copied, so the caller's later edits to the list are seen here even
   * without setData.
   */
  private List<QvSMSAlarmRecordInfo> mData;
  private Context mContext;
  private LayoutInflater mInflater;

  private OnItemSelectClickListener mItemSelectListener;
  private SparseArray<QvSMSAlarmRecordInfo> mSelectInfoArray = new SparseArray<>();

  public RecordSmsAdapter(Context context, List<QvSMSAlarmRecordInfo> data) {
    this.mContext = context;
    this.mInflater = LayoutInflater.from(context);
    this.mData = data;
  }

  @Override
  public int getCount() {
    return mData.size();
  }

  @Override
  public QvSMSAlarmRecordInfo getItem(int position) {
    // Returns null for an empty list. Any other out-of-range position still throws from List.get.
    return mData.size() == 0 ? null : mData.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @SuppressLint("SetTextI18n")
  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // Holder reuse: a fresh row is inflated once and its child views are cached in the tag, and
    // recycled rows read the cached holder back.
    if (convertView == null) {
      convertView = mInflater.inflate(R.layout.item_message_record_view, parent, false);
      holder = new ViewHolder();
      holder.tvName = convertView.findViewById(R.id.tv_name);
      holder.clView = convertView.findViewById(R.id.cl_view);
      holder.tvSubName = convertView.findViewById(R.id.tv_sub_name);
      holder.tvEndName = convertView.findViewById(R.id.tv_end_name);
      holder.tvTelName = convertView.findViewById(R.id.tv_tel_name);
      holder.cbSelect = convertView.findViewById(R.id.cb_select);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    QvSMSAlarmRecordInfo info = getItem(position);
    if (info == null) {
      return convertView;
    }

    // Objects.requireNonNull throws if the record has no alarm time. A null alarm type is shown as
    // type 0.
    holder.tvName.setText(PersianCalendarUtil.INSTANCE.toPersiaDateStr(Objects.requireNonNull(info.getDeviceAlarmTime())));
    holder.tvSubName.setText(AlarmHelper.getInstance().getAlarmEventName(mContext, info.getAlarmType() !=null ? info.getAlarmType() : 0));
    holder.tvTelName.setText(info.getPhone());
    Device device = DeviceManager.getDevice(info.getDeviceId());
    // IoT and IPC devices show only the device name. Others add the channel, so a device named
    // "Hall" with channel 3 shows "Hall:3".
    if (device.isIotDevice() || device.isIpcDevice()) {
      holder.tvEndName.setText(device.getDeviceName());
    } else {
      holder.tvEndName.setText(device.getDeviceName() + ":" + info.getChannelNo());
    }

    // A new listener is attached on every bind, so a recycled row reports its current position and
    // record id. mItemSelectListener is called without a null check, so it must be set before any
    // long press. Returning false leaves the event unconsumed.
    holder.clView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        mItemSelectListener.onItemLongSelected(position, info.getId());
        return false;
      }
    });

    return convertView;
  }

  @Override
  public int getPositionForSection(int section) {
    return 0;
  }

  @Override
  public int getSectionForPosition(int position) {
    return 0;
  }

  @Override
  public Object[] getSections() {
    return null;
  }

  @Override
  public long getHeaderId(int position) {
    // Every position returns 0, so the sticky list groups all rows under one header.
    return 0;
  }

  @Override
  public View getHeaderView(int position, View convertView, ViewGroup parent) {
    // The header layout is inflated once and reused, and nothing in it is bound per position.
    HeaderViewHolder holder;
    if (convertView == null) {
      holder = new HeaderViewHolder();
      convertView = mInflater.inflate(R.layout.item_header, parent, false);
      convertView.setTag(holder);
    } else {
      holder = (HeaderViewHolder) convertView.getTag();
    }
    return convertView;
  }

  public static class ViewHolder {
    private TextView tvName;
    private TextView tvEndName;
    private CheckBox cbSelect;
    private TextView tvSubName;
    private ConstraintLayout clView;
    private TextView tvTelName;
  }

  static class HeaderViewHolder {
  }

  /**
   * Replaces the list reference without copying it and tells the list to redraw.
   */
  public void setData(List<QvSMSAlarmRecordInfo> data) {
    this.mData = data;
    notifyDataSetChanged();
  }

  public interface OnItemSelectClickListener {
    void onItemLongSelected(int position, String id);
  }

  public void setOnItemSelectorListener(OnItemSelectClickListener itemSelectListener) {
    this.mItemSelectListener = itemSelectListener;
  }

}
