/*
 * Backs a two-level device list: each Group row is a device and its Child rows are that device's
 * channels, shown either as one row per channel or, in thumbnail mode, as a single child row
 * holding a GridView of all channels. Callers load data with updateGroups and narrow it with
 * setFilterInfo; both go through showList, which copies allGroupList into the displayed groupList,
 * directly or through DeviceHelper's filter, and then refreshes the view. Selection lives on the
 * Group and Child objects themselves: child toggles and group checkbox clicks change them and call
 * notifyDataSetChanged, and getGroupView recomputes the group's tri-state box from its children.
 * Group rows also write each Device's right-arrow flag, which child rows read back in
 * single-choice mode, and push-switch taps are forwarded to the registered check listeners.
 */
package com.taltalia.core.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.core.R;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.entity.Child;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.QvToastUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Rows are inflated with a null parent, which is the lint check silenced here; the inflater then
 * does not apply the row root's layout_* attributes.
 */
@SuppressLint("InflateParams")
public class DeviceExpandListAdapter extends BaseExpandableListAdapter {
	/**
	 * Values for mShowMode: SIMPLE_LIST_MODE gives one child row per channel, THUMBNAIL_MODE gives
	 * one grid row per group.
	 */
	public static final int SIMPLE_LIST_MODE = 0;
	public static final int THUMBNAIL_MODE = 1;
	public static final int ItemHeight =48;

	@Retention(RetentionPolicy.SOURCE)
	public @interface ShowMode {
	}

	private Context context;
	/**
	 * Decides getChildrenCount, which child layout getChildItemView inflates and which holder type
	 * a recycled child view must carry.
	 */
	private int mShowMode;
	private LayoutInflater mInflater;
	/**
	 * Left padding in pixels for group rows; child rows add PaddingLeft on top of it.
	 */
	private int myPaddingLeft = 0;
	/**
	 * Extra child indent, 30dp converted to pixels in the constructor.
	 */
	public int PaddingLeft;

	/**
	 * Category 1 makes showList skip filtering; category 0 stops group checks from selecting
	 * channels of CCTV type 3.
	 */
	private int mListCategory;
	/**
	 * When true, the group checkbox of an IoT device only shows a toast.
	 */
	private boolean isPicMode = false;
	/**
	 * When true, group indicator arrows stay only on devices where isHsCloudDevice() is true.
	 */
	private boolean isFromAlarm = false;
	/**
	 * Hides the group expand indicator.
	 */
	private boolean isSmsAlarm;
	private boolean showItemCloseDevice;
	/**
	 * In this mode the switch reflects the device's Telegram alarm flag, appears on child rows too
	 * and hides child right arrows.
	 */
	private boolean showTelegramItemCloseDevice;
	/**
	 * SINGLE hides checkboxes and, in grid mode, returns the picked channel at once; any other
	 * mode shows per-row selection.
	 */
	private ChoiceMode choiceMode;

	/**
	 * Full unfiltered data, replaced by updateGroups. As a CopyOnWriteArrayList its iterators walk
	 * a snapshot, so clearing or refilling it during an iteration does not throw
	 * ConcurrentModificationException.
	 */
	private final List<Group> allGroupList = new CopyOnWriteArrayList<>();
	/**
	 * The groups on screen; every position-based method indexes into this list, not allGroupList.
	 */
	private final List<Group> groupList = new ArrayList<>();
	/**
	 * Filter text handed to DeviceHelper.filterDevice; null until setFilterInfo is called.
	 */
	private String filterInfo;

	/**
	 * Collected channels; those listed get the collect variant of the channel icon. Null means
	 * none.
	 */
	private ArrayList<Child> collectChildList = null;
	private OnItemCheckListener onItemCheckListener;
	/**
	 * Receives group and child positions when a child row's push switch is tapped with network
	 * available.
	 */
	private onChildItemCheckListener onChildItemCheckListener;
	private OnGridItemLongClickListener mGridItemLongClickListener;


	/**
	 * Shorthand with fromAlarm, showItemCloseDevice and showTelegramItemCloseDevice all false.
	 */
	public DeviceExpandListAdapter(Context context, int myPaddingLeft, ChoiceMode choiceMode, int listCategory, boolean isSmsAlarm) {
		this(context, myPaddingLeft, choiceMode, listCategory, false, false, isSmsAlarm, false);
	}

	/**
	 * Same, but lets the caller show the group push switch.
	 */
	public DeviceExpandListAdapter(Context context, int myPaddingLeft, ChoiceMode choiceMode, int listCategory,
								   boolean showItemCloseDevice, boolean isSmsAlarm) {
		this(context, myPaddingLeft, choiceMode, listCategory, false, showItemCloseDevice, isSmsAlarm, false);
	}

	public DeviceExpandListAdapter(Context context, int myPaddingLeft, ChoiceMode choiceMode, int listCategory,
								   boolean fromAlarm, boolean showItemCloseDevice, boolean isSmsAlarm, boolean showTelegramItemCloseDevice) {
		// Always starts in simple list mode; switch later with updateShowMode.
		this.mShowMode = SIMPLE_LIST_MODE;
		this.context = context;
		this.myPaddingLeft = myPaddingLeft;
		this.choiceMode = choiceMode;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.PaddingLeft = ConvertUtils.dp2px(context, 30.0F);
		this.mListCategory = listCategory;
		this.isFromAlarm = fromAlarm;
		this.isSmsAlarm = isSmsAlarm;
		this.showItemCloseDevice = showItemCloseDevice;
		this.showTelegramItemCloseDevice = showTelegramItemCloseDevice;
	}

	/**
	 * Used in single-choice grid mode: wraps the one chosen channel in a ChannelCard list under
	 * the extra "selectedDevices", sets result code 201 and closes the hosting Activity.
	 */
	private void selectSingleChannel(SubChannel subChannel) {
		Intent intent = new Intent();
		ArrayList<ChannelCard> selectedDevices = new ArrayList<ChannelCard>(1);
		selectedDevices.add(new ChannelCard(subChannel));
		intent.putParcelableArrayListExtra("selectedDevices", selectedDevices);
		// If the Context is not an Activity, no result is set and nothing closes.
		if (context instanceof Activity) {
			((Activity) context).setResult(201, intent);
			((Activity) context).finish();
		}
	}


	/**
	 * 设置显示模式
	 *
	 * @param mode
	 */
	private void setShowMode(@ShowMode int mode) {
		// Stores the mode without redrawing; updateShowMode is the public path that also
		// refreshes.
		mShowMode = mode;
	}


	/**
	 * With category 1 groupList becomes a straight copy; otherwise DeviceHelper filters by
	 * filterInfo, reading each group's Device through getDevice, and the display only changes once
	 * onFilterComplete replaces groupList and refreshes.
	 */
	private void showList() {
		if (getListCategory() == 1) {
			groupList.clear();
			groupList.addAll(allGroupList);
			this.notifyDataSetChanged();
		} else {
			DeviceHelper.getInstance().filterDevice(allGroupList, filterInfo, new DeviceHelper.FilterCallback<Group>() {
				@Override
				public Device getDevice(Group group) {
					return group.getDevice();
				}

				@Override
				public void onFilterComplete(List<Group> allFilterList) {
					groupList.clear();
					groupList.addAll(allFilterList);
					DeviceExpandListAdapter.this.notifyDataSetChanged();
				}
			});
		}
	}

	@Override
	public int getGroupCount() {
		return groupList.size();
	}


	@Override
	public int getChildrenCount(int groupPosition) {
		// Thumbnail mode reports one child because that row hosts the GridView of all channels; a
		// device with 4 channels has 4 children in list mode and 1 in thumbnail mode.
		if (mShowMode == SIMPLE_LIST_MODE) {
			return groupList.get(groupPosition).getChildCount();
		} else {
			return 1;  // 只显示一个vierw(view里面是Gridview)
		}
	}


	@Override
	public Group getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}


	@Override
	public Child getChild(int groupPosition, int childPosition) {
		return groupList.get(groupPosition).getChildItem(childPosition);
	}


	@Override
	public long getGroupId(int groupPosition) {
		// The group object itself, so an expanded group stays with its device when a filter
		// changes groupList.
		return System.identityHashCode(groupList.get(groupPosition));
	}


	/**
	 * Child ids are unique only within a group; together with the group id they identify a row.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}


	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Used only when the list has no recycled group view to offer.
	 */
	public RelativeLayout getGroupItemView() {
		return (RelativeLayout) mInflater.inflate(
				R.layout.item_device_group, null);
	}

	@SuppressLint({"ClickableViewAccessibility", "UseCompatLoadingForDrawables"})
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {
		Group group = getGroup(groupPosition);
		if (convertView == null) {
			convertView = getGroupItemView();
		}
		RelativeLayout rl_devListItem = convertView.findViewById(R.id.rl_devlist_item);
		rl_devListItem.setPadding(myPaddingLeft + 0, 0, 0, 0);
		CheckBox cb_groupItemDevice = convertView.findViewById(R.id.cb_item_device);
		CheckBox check_ItemCloseDevice = convertView.findViewById(R.id.cb_item_close_device);
		TextView textView = convertView.findViewById(R.id.tv_item_device);
		textView.setText(group.getTitle());
		ImageView iv_groupIndicator = convertView.findViewById(R.id.iv_groupindicator);
		ImageView iv_devTypeAndStatus = convertView.findViewById(R.id.iv_dev_type_status);
		// Indicator points down when expanded and right when collapsed, unless isSmsAlarm hides
		// it.
		if (!isSmsAlarm) {
			if (isExpanded) {
				iv_groupIndicator.setImageResource(R.drawable.icon_arrowlistdown);
			} else {
				iv_groupIndicator.setImageResource(R.drawable.icon_arrowlistright);
			}
		} else {
			iv_groupIndicator.setVisibility(View.GONE);
		}
		Device device = group.getDevice();
		// Groups without a device or with an empty cid get the collect icon; others get a category
		// icon from DeviceHelper.
		if (device != null && !device.getCid().isEmpty()) {
			// INVISIBLE keeps the indicator's space in the row while hiding it.
			if (isFromAlarm) {
				if (device.isHsCloudDevice()) {
					iv_groupIndicator.setVisibility(View.VISIBLE);
				} else {
					iv_groupIndicator.setVisibility(View.INVISIBLE);
				}
			}
        	iv_devTypeAndStatus.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device));
        } else {
			iv_devTypeAndStatus.setImageResource(R.drawable.dm_icon_collect);
		}
		// Telegram switch mode forces the indicator back on, overriding both rules above.
		if(showTelegramItemCloseDevice){
			iv_groupIndicator.setVisibility(View.VISIBLE);
		}
		// CheckBox flips its own checked state before this listener runs, so each refusal branch
		// below flips it back with setChecked(!isChecked()) to undo the tap; accepted taps keep
		// the change and forward the group position to onItemCheckListener. The setChecked calls
		// further down do not fire this click listener.
		check_ItemCloseDevice.setOnClickListener(view -> {
			if (NetworkUtils.isNetworkAvailable(mInflater.getContext())) {
				if (device != null) {
					// 在线设备的处理
					if (device.isShowOnline()) {
						if (device.isShareDevice()) {
							// A shared device gets switch permission if any channel's powers
							// contain "4", or, for an IPC, IoT or fisheye device without
							// attachments whose permission contains "4", if SharePermissionUtil
							// lists at least one viewable channel.
							for (int j = 0; j < device.getSubChannelList().size(); j++) {
								if (device.getSubChannelList().get(j).getPowers().contains("4")) {
									device.setSwitchPermission(true);
									break;
								}
							}
							if (device.isIpcOrIotOrFishEyeNoAttachDevice() && device.getPermission().contains("4")) {
								//被限制权限查看的IPC通道数量
								int canLookChannelSize = SharePermissionUtil.INSTANCE.checkHavePermissionChannelList(device).size();
								if (canLookChannelSize > 0) {
									device.setSwitchPermission(true);  // 查看通道的数据时 true 可以查看
								}
							}
							// The flag is cleared before forwarding so the next tap recomputes it
							// from current permissions.
							if (device.isSwitchPermission()) {
								device.setSwitchPermission(false);
								onItemCheckListener.onItemCheck(groupPosition);
							} else {
								device.setShowRightArrow(false);
								// Without permission the tap is undone; IPC-type devices with zero
								// viewable channels get the share-period toast and return, others
								// get the generic no-permission toast.
								check_ItemCloseDevice.setChecked(!check_ItemCloseDevice.isChecked());
								// 被权限限制后点击按钮可以弹窗提示
								if(device.isIpcOrIotOrFishEyeNoAttachDevice()){
									//被限制权限查看的IPC通道数量
									int canLookChannelSize = SharePermissionUtil.INSTANCE.checkHavePermissionChannelList(device).size();
									if (canLookChannelSize == 0) {
										ToastUtils.showS(QvBaseApp.getInstance().getString(R.string.sdk_err_share_no_period));
										return;
									}
								}
								ToastUtils.showS(QvBaseApp.getInstance().getString(R.string.key_download_nopermission));
							}
						} else {
							onItemCheckListener.onItemCheck(groupPosition);
						}
					}
					// 离线设备处理
					else {
						device.setShowRightArrow(false);  // 断开右箭头
						ToastUtils.showS(QvBaseApp.getInstance().getString(R.string.key_device_offline));
						// 离线时不可开启，恢复开关的状态
						check_ItemCloseDevice.setChecked(!check_ItemCloseDevice.isChecked());
					}
				}
			} else {
				ToastUtils.showL(R.string.key_general_network_unavailable);
				check_ItemCloseDevice.setChecked(!check_ItemCloseDevice.isChecked());
			}
		});
		// Binding writes Device.showRightArrow, which getChildView reads in single-choice mode; in
		// Telegram switch mode both the arrow and the switch follow the Telegram alarm flag.
		if (device != null) {
			if (showTelegramItemCloseDevice) {
				if (device.isTelegramAlarmOpenSwitch()) {
					device.setShowRightArrow(true);
					check_ItemCloseDevice.setChecked(true);
				} else {
					device.setShowRightArrow(false);
					check_ItemCloseDevice.setChecked(false);
				}
			} else {
				// 如果开启推送并且在线
				if (device.isAlarmOpenSwitch() && device.isShowOnline()) {
					device.setShowRightArrow(true);
					check_ItemCloseDevice.setChecked(true);
				} else {
					// Outside Telegram switch mode the arrow stays enabled either way; only the
					// checkbox shows whether push is on and the device online.
					device.setShowRightArrow(true);
					check_ItemCloseDevice.setChecked(false);
				}
			}
		}

		// Devices where isHsCloudDevice() is true never show the switch; others follow
		// showItemCloseDevice, forced visible in Telegram switch mode.
		if ((device != null) && device.isHsCloudDevice()) {
			check_ItemCloseDevice.setVisibility(View.GONE);
		} else {
			check_ItemCloseDevice.setVisibility(showItemCloseDevice ? View.VISIBLE : View.GONE);
			if(showTelegramItemCloseDevice){
				check_ItemCloseDevice.setVisibility(View.VISIBLE);
			}
		}
		textView.setTextColor(DeviceHelper.getInstance().getDeviceNameColor(device));
		if (choiceMode == ChoiceMode.SINGLE) {

			cb_groupItemDevice.setVisibility(View.GONE);

		} else {
			// i counts selected channels and j all channels; the right drawable shows all (3 of
			// 3), partial (1 of 3, still checked) or none (0 of 3), and groups with no channels
			// hide the box.
			int i = group.getSelectedChildCount();
			int j = group.getChildCount();
			cb_groupItemDevice.setVisibility(j > 0 ? View.VISIBLE : View.GONE);
			boolean checked = false;
			Drawable drawable = null;
			if (i == j && j != 0) {
				drawable = QvBaseApp.getInstance().getResources().getDrawable(R.drawable.btn_singlebox_all);
				cb_groupItemDevice.setChecked(true);
				checked = true;
			} else if (i > 0 && i < j) {
				cb_groupItemDevice.setChecked(true);
				drawable = QvBaseApp.getInstance().getResources().getDrawable(R.drawable.btn_singlebox_notall);
				checked = true;
			} else if (i == 0) {
				checked = false;
				cb_groupItemDevice.setChecked(false);
				drawable = QvBaseApp.getInstance().getResources().getDrawable(R.drawable.btn_singlebox_n);
			}
			// Writes the derived state back so the next GroupCheckBoxClick toggle starts from what
			// is displayed.
			group.setChecked(checked);
			cb_groupItemDevice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
			// A new listener per bind keeps the captured position matching the row this recycled
			// view now shows.
			cb_groupItemDevice.setOnClickListener(new GroupCheckBoxClick(groupPosition));
		}
		return convertView;
	}


	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}


	@Override
	public View getChildView(int groupPosition, final int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {
		final Child child = getChild(groupPosition, childPosition);
		Group group = getGroup(groupPosition);
		ChildListItemViewHolder childListItemHolder = null;
		ChildGridViewHolder childGridHolder = null;
		// Each child view carries a holder of the type its mode needs; a recycled view built under
		// the other mode fails the instanceof test and is replaced by a freshly inflated one.
		if (convertView == null) {
			convertView = getChildItemView();
			if (mShowMode == SIMPLE_LIST_MODE) {
				childListItemHolder = new ChildListItemViewHolder();
				childListItemHolder.checkCloseDevicePush = convertView.findViewById(R.id.cb_item_close_device);
				childListItemHolder.devTypeAndStatus = convertView.findViewById(R.id.iv_dev_type_status);
				childListItemHolder.textView = convertView.findViewById(R.id.tv_item_device);
				childListItemHolder.ivCheckState = convertView.findViewById(R.id.iv_item_device);
				childListItemHolder.ivRightArrow = convertView.findViewById(R.id.device_iv_right_arrow);
				convertView.setPadding(myPaddingLeft + PaddingLeft, 0, 0, 0);
				convertView.setTag(childListItemHolder);
			} else {
				childGridHolder = new ChildGridViewHolder();
				childGridHolder.gridView = convertView.findViewById(R.id.device_gv_channel_grid);
				convertView.setTag(childGridHolder);
			}
		} else {
			if (mShowMode == SIMPLE_LIST_MODE) {
				if (convertView.getTag() instanceof ChildListItemViewHolder) {
					childListItemHolder = (ChildListItemViewHolder) convertView.getTag();
				} else {
					// This rebuild leaves ivRightArrow unset, so the arrow code below checks it
					// for null.
					convertView = getChildItemView();
					childListItemHolder = new ChildListItemViewHolder();
					childListItemHolder.checkCloseDevicePush = convertView.findViewById(R.id.cb_item_close_device);
					childListItemHolder.devTypeAndStatus = convertView.findViewById(R.id.iv_dev_type_status);
					childListItemHolder.textView = convertView.findViewById(R.id.tv_item_device);
					childListItemHolder.ivCheckState = convertView.findViewById(R.id.iv_item_device);
					convertView.setPadding(myPaddingLeft + PaddingLeft, 0, 0, 0);
					convertView.setTag(childListItemHolder);
				}
			} else {
				if (convertView.getTag() instanceof ChildGridViewHolder) {
					childGridHolder = (ChildGridViewHolder) convertView.getTag();
				} else {
					convertView = getChildItemView();
					childGridHolder = new ChildGridViewHolder();
					childGridHolder.gridView = convertView.findViewById(R.id.device_gv_channel_grid);
					convertView.setTag(childGridHolder);
				}
			}
		}

		// A null child hides its row; getChildrenCount still counts it.
		if (child == null) {
			convertView.setVisibility(View.GONE);
		} else {
			convertView.setVisibility(View.VISIBLE);
			if (mShowMode == SIMPLE_LIST_MODE) {
				if (null != childListItemHolder) {
					// The per-channel switch shows only in Telegram switch mode and mirrors the
					// channel's alarm switch.
					childListItemHolder.checkCloseDevicePush.setVisibility(showTelegramItemCloseDevice ? View.VISIBLE : View.GONE);
					childListItemHolder.checkCloseDevicePush.setChecked(child.getSubChannel().isAlarmOpenSwitch());
					final SubChannel subChannel = child.getSubChannel();
					//通道类型图标显示
					if (subChannel.getSubType() == 7) {
						// Sub-type 7 channels use their own online/offline icons and never the
						// collect variant.
						childListItemHolder.devTypeAndStatus.setImageResource(subChannel.isShowOnline() ? R.drawable.device_alarm_in_online : R.drawable.device_alarm_in_offline);
					} else {
						if (subChannel.isShowOnline()) {
							// Other channels pick one of four icons from online state and
							// membership in collectChildList.
							if (hasCollectChild() && collectChildList.contains(child)) {
								childListItemHolder.devTypeAndStatus.setImageResource(R.drawable.devicelist_icon_channelcollectonline);
							} else {
								childListItemHolder.devTypeAndStatus.setImageResource(R.drawable.devicelist_icon_channelonline);
							}
						} else {
							if (hasCollectChild() && collectChildList.contains(child)) {
								childListItemHolder.devTypeAndStatus.setImageResource(R.drawable.devicelist_icon_channelcollect);
							} else {
								childListItemHolder.devTypeAndStatus.setImageResource(R.drawable.devicelist_icon_channel);
							}
						}
					}
					//通道名称显示
					if (subChannel.getSubType() != 7) {
						// For fisheye and VDP devices, looked up in DeviceManager by the channel's
						// cid, the row shows the group title instead of the channel name.
						if (DeviceManager.getDevice(subChannel.getCid()).isFishDevice()) {
							childListItemHolder.textView.setText(group.getTitle());
						} else {
							if (DeviceManager.getDevice(subChannel.getCid()).isVdpDevice()) {
								childListItemHolder.textView.setText(group.getTitle());
							} else {
								childListItemHolder.textView.setText(child.getSubChannel().getName());
							}
						}
					} else {
						childListItemHolder.textView.setText(child.getSubChannel().getName());
					}
					childListItemHolder.textView.setTextColor(DeviceHelper.getInstance().getChannelNameColor(child.getSubChannel()));
					if (choiceMode == ChoiceMode.SINGLE) {
						childListItemHolder.ivCheckState.setVisibility(View.GONE);
						// The arrow follows the device flag set in getGroupView, but is hidden in
						// Telegram switch mode or while the device is offline.
						if (null != childListItemHolder.ivRightArrow && subChannel.getDevice() != null) {
							childListItemHolder.ivRightArrow.setVisibility(subChannel.getDevice().isShowRightArrow() ? View.VISIBLE : View.GONE);
							if (showTelegramItemCloseDevice || !subChannel.getDevice().isShowOnline()) {
								childListItemHolder.ivRightArrow.setVisibility(View.GONE);
							}
						}
					} else {
						// Multi-choice: the check image reflects child.isChecked() and tapping it
						// toggles through handleClick.
						childListItemHolder.textView.setOnLongClickListener(view -> false);
						childListItemHolder.ivCheckState.setVisibility(View.VISIBLE);
						childListItemHolder.ivCheckState.setImageResource(child.isChecked() ? R.drawable.btn_checkbox_pre : R.drawable.btn_checkbox_n);
						childListItemHolder.ivCheckState.setOnClickListener(new OnChildCheckBoxClick(groupPosition, childPosition));

						if (null != childListItemHolder.ivRightArrow) {
							childListItemHolder.ivRightArrow.setVisibility(View.GONE);
						}
					}
					// 在线处理
					ChildListItemViewHolder finalChildListItemHolder = childListItemHolder;
					// Captures this row's positions; without network the tap is undone as in the
					// group switch.
					childListItemHolder.checkCloseDevicePush.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// 当为在线时，判断是否之前在侦听中 如果在 那么可以进行取消的操作，控件显示"侦听中" 如果不再 就改为"开启侦听"
							if (NetworkUtils.isNetworkAvailable(mInflater.getContext())) {
								onChildItemCheckListener.onItemCheck(groupPosition,childPosition);
							}
							else {
								ToastUtils.showL(R.string.key_general_network_unavailable);
								finalChildListItemHolder.checkCloseDevicePush.setChecked(!finalChildListItemHolder.checkCloseDevicePush.isChecked());
							}
						}
					});
				}
			} else {
				if (null != childGridHolder) {
					// A fresh ChannelGridAdapter is built for the group on every bind.
					ChannelGridAdapter channelGridAdapter = new ChannelGridAdapter(group, this);
					childGridHolder.gridView.setAdapter(channelGridAdapter);
					childGridHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// Single choice toggles the tapped channel and, only if toggle reports
							// a change, returns it and closes the screen; grid positions equal
							// child positions.
							if (choiceMode == ChoiceMode.SINGLE) {
								Child child = getChild(groupPosition, position);
								if (child.toggle()) { //单击的操作,如果改变了状态,
									selectSingleChannel(getChild(groupPosition, position).getSubChannel());
								}
							} else {
								handleClick(position, groupPosition);
							}
						}
					});
					// Long presses go to the grid listener and are consumed, so no item click
					// follows.
					childGridHolder.gridView.setOnItemLongClickListener((adapterView, view, position, id) -> {
						Child child1 = getChild(groupPosition, position);
						mGridItemLongClickListener.onItemLongClick(group, child1);
						return true;
					});
				}
			}

		}
		return convertView;
	}



	/**
	 * getChildView relies on the holder tag to notice a view inflated under the other mode.
	 */
	public View getChildItemView() {
		View view = null;
		if (mShowMode == SIMPLE_LIST_MODE) {
			view = mInflater.inflate(
					R.layout.item_child_device, null);
		} else{
			view = mInflater.inflate(
					R.layout.device_explist_item_channel_grid, null);
		}

		return view;
	}


	/**
	 * Caches a child row's views so rebinding skips findViewById.
	 */
	static class ChildListItemViewHolder {
		public ImageView devTypeAndStatus;   // 通道设备名称列表前面的图标：设备在线、设备不在线,通道在线,设备但不在线
		public TextView textView;                  //名称
		public ImageView ivCheckState;           // 是否选择
		public ImageView ivRightArrow;           //右箭头
		CheckBox checkCloseDevicePush;
	}



	static class ChildGridViewHolder {
		public GridView gridView;
	}

	/**
	 * Receives the group position of an accepted group switch tap.
	 */
	public interface OnItemCheckListener {
		void onItemCheck(int i);
	}

	public interface onChildItemCheckListener {
		void onItemCheck(int groupPosition,int childPosition);
	}

    /**
     * Receives the group and tapped channel of a grid long press.
     */
    public interface OnGridItemLongClickListener{
		void onItemLongClick(Group group, Child child);
	}

	public ChoiceMode getChoiceMode() {
		return choiceMode;
	}


	public int getShowMode() {
		return mShowMode;
	}


	/**
	 * 外部更新简单列表或者瀑布流类型
	 *
	 * @param mode
	 */
	public void updateShowMode(@ShowMode int mode) {
		// Refreshes only on a real change; getChildrenCount and child layouts depend on the mode,
		// so the list must be redrawn after it changes.
		if (mShowMode != mode) {
			setShowMode(mode);
			this.notifyDataSetChanged();
		}
	}


	public int getListCategory() {
		return mListCategory;
	}


	public void setListCategory(int mListCategory) {
		this.mListCategory = mListCategory;
	}


	/**
	 * Returns the live displayed list, not a copy; changes through it bypass showList.
	 */
	public List<Group> getTreeNode() {
		return groupList;
	}


	/**
	 * Takes the child position first. Refreshing after the toggle makes getGroupView recompute the
	 * group's tri-state box.
	 */
	public void handleClick(int childPosition, int groupPosition) {
		Child child = getChild(groupPosition, childPosition);
        child.toggle();
        notifyDataSetChanged();
	}


	/**
	 * Positions are captured at bind time.
	 */
	public class OnChildCheckBoxClick implements View.OnClickListener {
		private int groupPosition = 0;
		private int childPosition = 0;


		OnChildCheckBoxClick(int groupPosition, int childPosition) {
			this.groupPosition = groupPosition;
			this.childPosition = childPosition;
		}

		@Override
		public void onClick(View v) {
			handleClick(childPosition, groupPosition);
		}
	}


	class GroupCheckBoxClick implements View.OnClickListener {
		private int groupPosition = 0;


		GroupCheckBoxClick(int groupPosition) {
			this.groupPosition = groupPosition;
		}

		@Override
		public void onClick(View v) {
			// In picture mode IoT devices cannot be group-selected; a toast is shown and nothing
			// changes.
			if (isPicMode && groupList.get(groupPosition).getDevice().isIotDevice()) {
				QvToastUtil.showS(R.string.key_can_no_pic_play);
				return;
			}
			// Toggles the group, then copies the new state to each child; when checking in
			// category 0, CCTV type 3 channels are skipped, so a group of 3 with one such channel
			// ends at 2 of 3 and draws the partial box.
			groupList.get(groupPosition).toggle();
			int subNum = groupList.get(groupPosition).getChildCount();
			boolean isChecked = groupList.get(groupPosition).getChecked();
			for (int i = 0; i < subNum; i++) {
				Child child = getChild(groupPosition, i);
				if (isChecked && (child.getSubChannel().getCctvType() == 3) && (mListCategory == 0)) {
					//mylist视图下云智眼不能勾选通道 选择图片播放
					continue;
				}
				child.setChecked(isChecked, true);
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Empties both lists without notifying the view; reset does the same and refreshes.
	 */
	public void removeAll(){
		allGroupList.clear();
		groupList.clear();
	}


	/**
	 * Stores the filter and rebuilds groupList from allGroupList right away.
	 */
	public void setFilterInfo(String filterInfo) {
		this.filterInfo = filterInfo;
		showList();
	}

	/**
	 * 更新全部分组并按当前条件重新显示
	 */
	public void updateGroups(List<Group> groups) {
		// Replaces the full data, then reapplies the current category and filter.
		allGroupList.clear();
		allGroupList.addAll(groups);
		showList();
	}
	public void reset() {
		this.allGroupList.clear();
		this.groupList.clear();
		notifyDataSetChanged();
	}


	public ArrayList<Child> getCollectChildList() {
		return collectChildList;
	}

	/**
	 * Stores the collected channels read by hasCollectChild and by the icon choice in
	 * getChildView.
	 */
	public void setCollectDevicesAndGroup(ArrayList<Child> collectChildList, List<Group> collectGroupList) {
		this.collectChildList = collectChildList;
	}

	/**
	 * Null and empty both count as having no collected channels.
	 */
	public boolean hasCollectChild() {
		return collectChildList != null && collectChildList.size() > 0;
	}

	public void setPicMode(boolean isPicMode) {
		this.isPicMode=isPicMode;
	}

	public boolean isPicMode() {
        return isPicMode;
    }

	public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
		this.onItemCheckListener = onItemCheckListener;
	}

	public void setOnGridItemLongClickListener(OnGridItemLongClickListener gridItemLongClickListener) {
		this.mGridItemLongClickListener = gridItemLongClickListener;
	}


	public void setOnChildItemCheckListener(onChildItemCheckListener onChildItemCheckListener) {
		this.onChildItemCheckListener = onChildItemCheckListener;
	}
}
