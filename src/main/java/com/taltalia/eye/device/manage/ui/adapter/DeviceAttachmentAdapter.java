/*
 * RecyclerView adapter that lists a device's attached sub-devices. Each row has an icon, a name,
 * an optional tap action on the row background and up to four function buttons. setData stores the
 * device and copies in only the qualifying sub-devices. Binding builds a Config of drawables and
 * click handlers from the sub-device type and the device's unlock permission, then dealWithCommon
 * maps it onto the four fixed button views. Every tap goes to the one listener from
 * setClickListener with a FUNCTION_ code and optional ids. A bind with any payload only refreshes
 * the first button from the device's F1 state.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubAlarm;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.entity.subDevices.SubLock;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.qvlib.util.QvDataUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceAttachmentAdapter extends RecyclerView.Adapter<DeviceAttachmentAdapter.MyViewHolder> {
	/**
	 * Function codes handed to the click listener so it can tell which action was tapped.
	 */
	public static final int FUNCTION_UNLOCK = 0;
	public static final int FUNCTION_CALL_ELEVATOR = 1;
	public static final int FUNCTION_ALARM = 2;
	public static final int FUNCTION_LIGHT_OPEN = 3;
	public static final int FUNCTION_PREVIEW = 4;
	public static final int FUNCTION_SMART_SWITCH = 5;
	public static final int FUNCTION_SMART_SWITCH_F1 = 6;
	/**
	 * Filtered rows built by setData; it is final, so the adapter refills this one list rather
	 * than replacing it.
	 */
	private final List<SubDevice> subDeviceList = new ArrayList<>();
	private Context mContext;
	private SetOnIconClickListener onIconClickListener;
	/**
	 * Owner device from setData; binding reads its permissions and F1 state, so setData must run
	 * before any row is bound.
	 */
	private Device device;

	public DeviceAttachmentAdapter(Context context) {
		this.mContext = context;
	}

	@NonNull
	@Override
	public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new MyViewHolder(LayoutInflater.from(parent.getContext())
			.inflate(R.layout.item_device_attachment_common, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull MyViewHolder holder, int position, @NonNull List<Object> payloads) {
		// Any non-empty payload, whatever it holds, triggers only the F1 button refresh; an empty
		// payload list fully rebinds the row.
		if (payloads.isEmpty()) {
			onBindViewHolder(holder, position);
		} else {
			dealWithViewHolderPayloads(holder, position);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
		// A fresh Config for each bind keeps buttons from the row this recycled holder showed
		// before from carrying over.
		Config config = new Config();
		SubDevice subDevice = subDeviceList.get(position);
		int ivIcon = DeviceAttachmentInfo.GetTypeIcon(subDevice);
		holder.ivIcon.setImageResource(ivIcon);
		holder.tvName.setText(subDevice.getName());
		holder.clBackground.setVisibility(View.VISIBLE);
		// The sub device type decides which function icons the item shows
		switch (subDevice.getType()) {
			case 0:
				SubChannel subChannel = (SubChannel) subDevice;
				// Lock buttons need unlock permission and a non-empty lock list. Each enabled lock
				// with id 1, 2 or 3 adds one button; other ids add nothing. For example, lock 1
				// enabled and lock 3 disabled give a single share_lock1 button.
				if (device.getDevicePermissionInfo().allowUnlock() && subChannel.getSubLockList() != null && subChannel.getSubLockList().size() != 0) {
					for (SubLock subLock : subChannel.getSubLockList()) {
						if (subLock.isEnable()) {
							if (subLock.getId() == 1) {
								int unlockRes = R.drawable.share_lock1;         //真实的资源
								// The callback receives the lock itself, with the channel id as
								// its one extra id.
								config.addFunction(unlockRes, v -> onIconClickListener.onClick(subLock, FUNCTION_UNLOCK, subChannel.getId()));
							} else if (subLock.getId() == 2) {
								int unlockRes = R.drawable.share_lock2;         //真实的资源
								config.addFunction(unlockRes, v -> onIconClickListener.onClick(subLock, FUNCTION_UNLOCK, subChannel.getId()));
							} else if (subLock.getId() == 3) {
								int unlockRes = R.drawable.share_lock3;         //真实的资源
								config.addFunction(unlockRes, v -> onIconClickListener.onClick(subLock, FUNCTION_UNLOCK, subChannel.getId()));
							}
						}
					}
				}
				// Tapping a channel row opens preview; other types leave the background listener
				// null unless one is set below.
				config.clickListenerBackground = v -> onIconClickListener.onClick(subChannel, FUNCTION_PREVIEW);
				break;
			case 1:
				if (device.getDevicePermissionInfo().allowUnlock()) {
					config.addFunction(R.drawable.selector_btn_unlock_small,
						v -> onIconClickListener.onClick(subDevice, FUNCTION_UNLOCK, 0));
				}
				break;
			case 2:
				config.addFunction(R.drawable.device_attachment_elevator,
					v -> onIconClickListener.onClick(subDevice, FUNCTION_CALL_ELEVATOR));
				break;
			case 3:
				SubAlarm subAlarm = (SubAlarm) subDevice;
				// If getIntState reports state 2 or 3 for the arming type, up to four mode buttons
				// are offered; otherwise only indexes 0 and 1 are considered.
				if (QvDataUtil.getIntState(subAlarm.getArmingType(), 2)
					|| QvDataUtil.getIntState(subAlarm.getArmingType(), 3)) {
					addAlarmInfo(config, subAlarm, 0, R.drawable.device_attachment_alarm_at_home_press, R.drawable.device_attachment_alarm_at_home);
					addAlarmInfo(config, subAlarm, 1, R.drawable.device_attachment_alarm_out_home_press, R.drawable.device_attachment_alarm_out_home);
					addAlarmInfo(config, subAlarm, 2, R.drawable.device_attachment_alarm_sleep_press, R.drawable.device_attachment_alarm_sleep);
					addAlarmInfo(config, subAlarm, 3, R.drawable.device_attachment_alarm_custom_press, R.drawable.device_attachment_alarm_custom);
				} else {
					addAlarmInfo(config, subAlarm, 0, R.drawable.device_attachment_alarm_off_pre, R.drawable.device_attachment_alarm_off_normal);
					addAlarmInfo(config, subAlarm, 1, R.drawable.device_attachment_alarm_on_pre, R.drawable.device_attachment_alarm_on_normal);
				}
				break;
			case 4:
				if (subDevice.getSubType() == 1) {
					// F1 switch: one button whose drawable follows the device's F1 state. It is
					// enabled when a known state is non-zero, and falls back to isF1Enable when
					// the state is null.
					config.addFunction(DeviceHelper.getF1StateIcon(device.getF1State()), v -> onIconClickListener.onClick(subDevice, FUNCTION_SMART_SWITCH_F1));
					holder.ivFunction1.setEnabled(device.getF1State() == null ? device.isF1Enable() : device.getF1State() != 0);
				} else {
					// Other smart switches get no buttons and act through a tap on the row.
					config.clickListenerBackground = v -> onIconClickListener.onClick(subDevice, FUNCTION_SMART_SWITCH);
				}
				break;
			case 5:
				config.addFunction(R.drawable.device_attachment_light,
					v -> onIconClickListener.onClick(subDevice, FUNCTION_LIGHT_OPEN));
				break;
			default:
				// Unknown types hide the whole row and return before dealWithCommon, so its
				// buttons keep whatever the holder last had.
				holder.clBackground.setVisibility(View.GONE);
				return;
		}
		dealWithCommon(holder, config);
	}

	/**
	 * Adds a button only for an index that getIntState reports for the arming type, and passes the
	 * index as the id. The current mode gets the pressed drawable: with mode 1 and indexes 0 and 1
	 * offered, index 0 shows normal and index 1 shows pressed.
	 */
	private void addAlarmInfo(Config config, SubAlarm subAlarm, int index, int press, int normal) {
		int armingType = subAlarm.getArmingType();
		if (QvDataUtil.getIntState(armingType, index)) {
			int resId = subAlarm.getMode() == index ? press : normal;
			config.addFunction(resId, v -> onIconClickListener.onClick(subAlarm, FUNCTION_ALARM, index));
		}
	}

	private void dealWithCommon(@NonNull MyViewHolder holder, Config config) {
		holder.clBackground.setVisibility(View.VISIBLE);
		// Set on every bind, null included, so a recycled row does not keep another sub-device's
		// background tap.
		holder.clBackground.setOnClickListener(config.clickListenerBackground);
		// Slot i maps to ivFunctioni+1, and slots beyond the Config size are hidden without
		// resetting their drawable or listener. With only four views, any function after the
		// fourth never shows; two functions leave buttons 3 and 4 GONE.
		for (int i = 0; i < 4; i++) {
			int visible;
			int resId;
			View.OnClickListener onClickListener;
			if (i < config.functionRes.size()) {
				visible = View.VISIBLE;
				resId = config.functionRes.get(i);
				onClickListener = config.clickListener.get(i);
			} else {
				visible = View.GONE;
				resId = -1;
				onClickListener = null;
			}
			switch (i) {
				case 0:
					holder.ivFunction1.setVisibility(visible);
					if (onClickListener != null) {
						holder.ivFunction1.setImageResource(resId);
						holder.ivFunction1.setOnClickListener(onClickListener);
					}
					break;
				case 1:
					holder.ivFunction2.setVisibility(visible);
					if (onClickListener != null) {
						holder.ivFunction2.setImageResource(resId);
						holder.ivFunction2.setOnClickListener(onClickListener);
					}
					break;
				case 2:
					holder.ivFunction3.setVisibility(visible);
					if (onClickListener != null) {
						holder.ivFunction3.setImageResource(resId);
						holder.ivFunction3.setOnClickListener(onClickListener);
					}
					break;
				case 3:
					holder.ivFunction4.setVisibility(visible);
					if (onClickListener != null) {
						holder.ivFunction4.setImageResource(resId);
						holder.ivFunction4.setOnClickListener(onClickListener);
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Treats the holder as the F1 switch row and updates only its first button's drawable and
	 * enabled state, using the same rule as the full bind.
	 */
	private void dealWithViewHolderPayloads(MyViewHolder holder, int position) {
		holder.ivFunction1.setImageResource(DeviceHelper.getF1StateIcon(device.getF1State()));
		holder.ivFunction1.setEnabled(device.getF1State() == null ? device.isF1Enable() : device.getF1State() != 0);
	}

	/**
	 * Returns the index in the filtered list of the first type-4, subType-1 sub-device, or -1 when
	 * there is none.
	 */
	public int getF1SubDevicePosition() {
		for (int i = 0; i < subDeviceList.size(); i++) {
			SubDevice subDevice = subDeviceList.get(i);
			if (subDevice.getType() == 4
				&& subDevice.getSubType() == 1) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getItemCount() {
		return subDeviceList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Every type shares one layout in onCreateViewHolder, so this value only keeps recycled
		// holders among rows of the same type.
		return subDeviceList.get(position).getType();
	}

	public void setClickListener(SetOnIconClickListener onIconClickListener) {
		this.onIconClickListener = onIconClickListener;
	}

	/**
	 * Replaces the rows without notifying the RecyclerView, so the caller must request a redraw
	 * afterwards.
	 */
	public void setData(Device device, DeviceAttachmentInfo deviceAttachmentInfo) {
		this.device = device;
		subDeviceList.clear();
		for (SubDevice sub : deviceAttachmentInfo.getSubDeviceList()) {
			// Hidden, disabled and root sub-devices are dropped, so positions index this filtered
			// list, not the attachment info's list.
			if (sub.isVisibility() && sub.isEnable() && !sub.isRootDevice()) {
				this.subDeviceList.add(sub);
			}
		}
	}

	/**
	 * One callback for every button and row tap. ids holds the channel id for channel locks, 0 for
	 * a type-1 unlock, the mode index for alarms, and nothing otherwise.
	 */
	interface SetOnIconClickListener {
		/**
		 * @param ids 可多个值
		 */
		void onClick(SubDevice subDevice, int function, int... ids);
	}

	static class MyViewHolder extends RecyclerView.ViewHolder {
		public ImageView ivIcon;
		public TextView tvName;
		public ConstraintLayout clBackground;
		public ImageView ivFunction1, ivFunction2, ivFunction3, ivFunction4;

		public MyViewHolder(@NonNull View itemView) {
			super(itemView);
			ivIcon = itemView.findViewById(R.id.iv_icon);
			tvName = itemView.findViewById(R.id.tv_name);
			clBackground = itemView.findViewById(R.id.cl_channel);
			ivFunction1 = itemView.findViewById(R.id.iv_function1);
			ivFunction2 = itemView.findViewById(R.id.iv_function2);
			ivFunction3 = itemView.findViewById(R.id.iv_function3);
			ivFunction4 = itemView.findViewById(R.id.iv_function4);
		}
	}

	/**
	 * Per-bind button description: functionRes and clickListener are parallel lists kept in step
	 * by addFunction, with index i meaning slot i.
	 */
	private static class Config {
		private final List<Integer> functionRes = new ArrayList<>(4);
		private final List<View.OnClickListener> clickListener = new ArrayList<>(4);
		private View.OnClickListener clickListenerBackground = null;

		public void addFunction(int resId, View.OnClickListener onClickListener) {
			functionRes.add(resId);
			clickListener.add(onClickListener);
		}

	}
}
