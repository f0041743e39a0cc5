/*
 * Shows the alarm message list in a sticky-header ListView inside a pull-to-refresh view. The
 * presenter does the querying, deleting and read-marking, and calls back into setAlarmMsgList and
 * showAlarmMsgListView with the results. Tapping a row marks it read and opens a detail dialog,
 * whose buttons lead to live preview, playback or a record download. mMsgFilter is the shared
 * query state: the filter screen replaces it, while pull-to-refresh, showing the fragment again
 * and a successful login each reset it to all current devices before querying. initView must run
 * before setListener, because setListener uses the views, mMode and the filter that initView sets
 * up.
 */
package com.taltalia.eye.alarm.ui.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.common.entity.AlarmMsgFilter;
import com.taltalia.core.export.service.MainService;
import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.databinding.AlarmFragmentAlarmMsgListBinding;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.ui.adapter.AlarmInfoAdapter;
import com.taltalia.eye.alarm.ui.contract.AlarmMsgListContract;
import com.taltalia.eye.alarm.ui.model.AlarmMsgListModel;
import com.taltalia.eye.alarm.ui.presenter.AlarmMsgListPresenter;
import com.taltalia.eye.alarm.ui.view.SelectAlarmMsgFilterActivity;
import com.taltalia.eye.alarm.ui.view.SelectAlarmSettingChannelActivity;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.base.TitlebarBaseFragment;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.entity.Mode;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.event.AlarmPushEvent;
import com.taltalia.eye.publico.event.MessageLoginChangeEvent;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.taltalia.eye.publico.widget.XRefreshView.listener.OnBottomLoadMoreTime;
import com.taltalia.eye.publico.widget.XRefreshView.listener.OnTopRefreshTime;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.stickyListHeaders.StickyListHeadersListView;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/alarm/alarmList")
public class AlarmMsgListFragment extends TitlebarBaseFragment<AlarmFragmentAlarmMsgListBinding, AlarmMsgListPresenter>
		implements AlarmMsgListContract.View, View.OnClickListener {
	/**
	 * onActivityResult matches this code to recognise the result coming back from the message
	 * filter screen.
	 */
	private static final int REQUEST_CODE_MSG_FILTER = 202;

	private XRefreshView outRefreshView;
	private StickyListHeadersListView lvAlarmInfo;
	/**
	 * The scroll listener keeps this up to date, and isBottom compares the last visible row
	 * against it.
	 */
	private int mTotalItemCount;
	private AlarmInfoAdapter mAdapter;
	public Mode mMode;
	private ImageView ivAlarmSetting;
	private ImageView ivSearch;
	/**
	 * Holds the most recent detail dialog. The dialog's button handlers and onPause dismiss
	 * whatever this field refers to when they run.
	 */
	private Dialog alertDialog;
	/**
	 * setAlarmMsgList replaces this list as a whole. Row clicks read it by position, and the
	 * title-bar buttons check whether it is empty.
	 */
	private List<AlarmInfo> mAlarmInfoList = new ArrayList<>();
	private AlarmMsgFilter mMsgFilter;
	private Date startTimeStr;
	private Date endTimeStr;
	private boolean noStop=false;
	private boolean isAllSelected=false;
	@Autowired
	MainService mainService;

	/**
	 * Creates the filter lazily, so callers always get an object back and never null.
	 */
	public AlarmMsgFilter getmMsgFilter() {
		if (mMsgFilter == null) {
			mMsgFilter = new AlarmMsgFilter();
		}
		return mMsgFilter;
	}

	public void setmMsgFilter(AlarmMsgFilter mMsgFilter) {
		this.mMsgFilter = mMsgFilter;
	}

	@Override
	public AlarmMsgListPresenter createPresenter() {
		return new AlarmMsgListPresenter(new AlarmMsgListModel(),this);
	}

	@Override
	protected AlarmFragmentAlarmMsgListBinding getViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
		return AlarmFragmentAlarmMsgListBinding.inflate(inflater, container, false);
	}

	/**
	 * Visibility rules for the dialog: preview and playback are hidden for alarm-in or probe
	 * events, and fisheye devices hide playback and download. For VDP devices, playback and
	 * download are then shown only if both the permission and the device ability allow playback.
	 */
	private void initDialogView(View view, String eventName, final AlarmInfo item) {
		TextView tv_dialog_alarm_title = view.findViewById(R.id.tv_dialog_alarm_title);
		TextView tv_dialog_alarmInfo = view.findViewById(R.id.tv_dialog_alarmInfo);
		final TextView tv_dialog_alarm_previewFrg = view.findViewById(R.id.tv_dialog_alarm_previewFrg);
		final TextView tv_dialog_alarm_playBackFrg = view.findViewById(R.id.tv_dialog_alarm_playBackFrg);
		final TextView tv_dialog_alarm_download = view.findViewById(R.id.tv_dialog_alarm_download);
		TextView tv_dialog_alarm_cancel = view.findViewById(R.id.tv_dialog_alarm_cancel);
		TextView tv_dialog_alarmTime = view.findViewById(R.id.tv_dialog_alarmTime);
		ImageView ivPlayback = view.findViewById(R.id.tv_dialog_playback_bottomview);
		ImageView ivDownload = view.findViewById(R.id.tv_dialog_download_bottomview);
		tv_dialog_alarmTime.setVisibility(View.VISIBLE);
		tv_dialog_alarm_title.setText(getString(R.string.key_alarm));
		tv_dialog_alarmTime.setText(item.getTime());
		// For example, a probe event hides the preview and playback entries, leaving only the
		// time, the info text, download and cancel.
		boolean isAlarmInOrProbeEvent = AlarmHelper.getInstance().isAlarmInOrProbeEvent(item.getEvent());
		tv_dialog_alarmInfo.setText(item.getChName() + " [" + eventName + "]");
		tv_dialog_alarm_previewFrg.setVisibility(isAlarmInOrProbeEvent ? View.GONE : View.VISIBLE);
		tv_dialog_alarm_playBackFrg.setVisibility(isAlarmInOrProbeEvent ? View.GONE : View.VISIBLE);
		Device cameraDevice = DeviceManager.getDevice(item.getDevId());
		if (cameraDevice != null && cameraDevice.isFishDevice()) {
			tv_dialog_alarm_playBackFrg.setVisibility(View.GONE);
			ivPlayback.setVisibility(View.GONE);
			tv_dialog_alarm_download.setVisibility(View.GONE);
			ivDownload.setVisibility(View.GONE);
		}
		// This check runs after the fisheye one, so for a VDP device its result overrides anything
		// set above.
		Device device = DeviceManager.getDevice(item.getDevId());
		if (device != null && device.isVdpDevice()) {
			DeviceAbility deviceAbility = device.getDeviceAbility();
			if (device.getDevicePermissionInfo().allowPlayback()
					&& deviceAbility.isSupportPlayback()) {
				tv_dialog_alarm_playBackFrg.setVisibility(View.VISIBLE);
				ivPlayback.setVisibility(View.VISIBLE);
				tv_dialog_alarm_download.setVisibility(View.VISIBLE);
				ivDownload.setVisibility(View.VISIBLE);
			} else {
				tv_dialog_alarm_playBackFrg.setVisibility(View.GONE);
				ivPlayback.setVisibility(View.GONE);
				tv_dialog_alarm_download.setVisibility(View.GONE);
				ivDownload.setVisibility(View.GONE);
			}
		}
		// The handlers read alertDialog at click time. showAlarmMsgDetailDialog assigns it after
		// this method returns and before showing it, so dismiss() acts on this dialog.
		tv_dialog_alarm_previewFrg.setOnClickListener(v -> {
			if (!NetworkUtils.isNetworkAvailable(mContext)) {
				showMessage(getString(R.string.key_general_network_unavailable));
				return;
			}
			// If ClickFilter.filter returns true, the tap is ignored, which blocks repeated
			// opening from quick double taps.
			if (ClickFilter.filter(v.getId())) return;
			alertDialog.dismiss();
			String uid = item.getDevId();
			jumpToPreviewView(item);
		});

		tv_dialog_alarm_playBackFrg.setOnClickListener(v -> {
			if (!NetworkUtils.isNetworkAvailable(mContext)) {
				showMessage(getString(R.string.key_general_network_unavailable));
				return;
			}
			if (ClickFilter.filter(v.getId())) return;
			alertDialog.dismiss();
			// Playback opens only after the external storage permission request succeeds, because
			// the jump runs inside that callback.
			QvPermissionUtils.externalStorage(getActivity(), () -> jumpToPlaybackView(item));
		});

		tv_dialog_alarm_cancel.setOnClickListener(v -> {
			if (ClickFilter.filter(v.getId())) return;
			alertDialog.dismiss();
		});

		tv_dialog_alarm_download.setOnClickListener(v -> {
			if (!NetworkUtils.isNetworkAvailable(mContext)) {
				showMessage(getString(R.string.key_general_network_unavailable));
				return;
			}
			// Passes the item to the presenter's record query and closes the dialog; the network
			// check above is the only guard here.
			getP().queryAlarmRecord(item);
			alertDialog.dismiss();
		});
	}

	/**
	 * Sets up the two title-bar icons as delete-all and mark-all-read, each confirmed through a
	 * MyDialog2. Returns early when there is no title bar.
	 */
	private void setTitlebarRightCustomView() {
		if (mTitlebar == null) return;
		View customView = mTitlebar.getRightCustomView();
		final ImageView titlebar_iv_right_first;
		final ImageView titlebar_iv_right_second;
		titlebar_iv_right_first = customView.findViewById(R.id.titlebar_iv_right_first);
		titlebar_iv_right_second = customView.findViewById(R.id.titlebar_iv_right_second);
		//将右边的第二个ImageView设置为删除按钮,第一个设置为全部已读按钮。
		titlebar_iv_right_second.setImageResource(R.drawable.selector_delete_all);
		titlebar_iv_right_first.setImageResource(R.drawable.selector_all_read);
		titlebar_iv_right_second.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final MyDialog2 myDialog2 = new MyDialog2(mContext);
				myDialog2.setMessage(R.string.taltalia_key_deleteall);
				myDialog2.setPositiveClickListener(R.string.key_ok, new MyDialog2.onPositiveClickListener() {
					@Override
					public void onClick() {
						myDialog2.dismiss();
						// Emptiness is checked again when the user confirms, so an empty list
						// sends no delete request to the presenter.
						if (!mAlarmInfoList.isEmpty()){
							getP().deleteAllAlarmMsg();
						}
					}
				});
				myDialog2.setNegativeClickListener(R.string.key_cancel, new MyDialog2.onNegativeClickListener() {
					@Override
					public void onClick() {
						myDialog2.dismiss();
					}
				});
				myDialog2.show();
			}
		});
		titlebar_iv_right_first.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mAlarmInfoList == null || mAlarmInfoList.size() == 0) {
					ToastUtils.showL(R.string.key_AllSetRead);
					return;
				}
				final MyDialog2 myDialog2 = new MyDialog2(mContext);
				myDialog2.setMessage(R.string.key_MakeAllRead);
				myDialog2.setPositiveClickListener(R.string.key_ok, new MyDialog2.onPositiveClickListener() {
					@Override
					public void onClick() {
						myDialog2.dismiss();
						if (!mAlarmInfoList.isEmpty()){
							// A result of 0 counts as success. The list is then reloaded with the
							// current filter, using true, the same flag the pull-to-refresh path
							// passes.
							QvOpenSDK.getInstance().setAlarmReadList(Collections.singletonList("0"), result -> {
								if (result == 0) {
									ToastUtils.showL(R.string.key_AllSetRead);
									getP().queryAlarmMsgList(true, mMsgFilter);
								}
							});
						}
					}
				});
				myDialog2.setNegativeClickListener(R.string.key_cancel, new MyDialog2.onNegativeClickListener() {
					@Override
					public void onClick() {
						myDialog2.dismiss();
					}
				});
				myDialog2.show();
			}
		});
	}

	/**
	 * Ends the pull-down state and saves the last refresh time into AppVariate, so that
	 * setListener's restoreLastRefreshTime can show it later. Load-more is stopped only if it is
	 * in progress.
	 */
	private void stopRefresh() {
		LogUtil.e("stopRefresh");
		outRefreshView.clearOffset();
		outRefreshView.stopRefresh();
		AppVariate.alarmInfoLastRefreshTime = outRefreshView.getLastRefreshTime();
		if (outRefreshView.mPullLoading){
			outRefreshView.stopLoadMore();
		}
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		outRefreshView = rootView.findViewById(R.id.out_refreshview);
		lvAlarmInfo = rootView.findViewById(R.id.lv_alarm);
		ivAlarmSetting = rootView.findViewById(R.id.iv_alarm_setting);
		ivSearch = rootView.findViewById(R.id.iv_search);
		// The menu icon toggles the drawer only when ARouter injected mainService; otherwise the
		// tap does nothing.
		setTitlebar(getString(R.string.key_alarm), R.drawable.selector_title_menu, v -> {
            if (mainService != null) mainService.toggleDrawer();
        });
		setTitlebarRightCustomView();
		mMode = Mode.Normal;
		// Starts with a fresh filter, which onRefresh, onHiddenChanged and setListener then rely
		// on being non-null.
		mMsgFilter = new AlarmMsgFilter();
	}

	/**
	 * Checks in order that the device exists, that the alarm's sub-channel exists, and that
	 * playback is allowed. A missing sub-channel on a sub-share device is reported as no
	 * permission, not as a missing device. It then opens playback for that single channel at the
	 * alarm's time.
	 */
	@Override
	public void jumpToPlaybackView(AlarmInfo alarmInfo) {
		if (alarmInfo == null) return;
		if (mainService == null) return;
		String devId = alarmInfo.getDevId();
		Device device = DeviceManager.getDevice(devId);
		if (device == null) {
			showMessage(R.string.key_sdk_device_no_exist);
			return;
		}

		SubChannel subChannel = DeviceManager.getSubChannel(devId, alarmInfo.getChNum());
		if (subChannel == null) {
			if (device.isSubShareDevice()) {
				showMessage(R.string.key_download_nopermission);
			} else {
				showMessage(R.string.key_sdk_device_no_exist);
			}
			return;
		}

		if (!subChannel.getSubDevicePermissionInfo().allowPlayback()) {
			showMessage(R.string.key_download_nopermission);
			return;
		}
		// The list has capacity 1 because playback here is always for exactly one channel card.
		List<ChannelCard> list = new ArrayList<>(1);
		list.add(new ChannelCard(subChannel));
		mainService.switchPlaybackFragment(list, null, alarmInfo.getTime());
	}

	/**
	 * Uses the same device, sub-channel and permission checks as playback, but against the preview
	 * permission. AppVariate.isFromAlarmOrDeviceFrg is set only when switchPreviewFragment reports
	 * success.
	 */
	@Override
	public void jumpToPreviewView(AlarmInfo item) {
		if (item == null) return;
		if (mainService == null) return;

		String devId = item.getDevId();
		Device device = DeviceManager.getDevice(devId);
		if (device == null) {
			showMessage(R.string.key_sdk_device_no_exist);
			return;
		}

		SubChannel subChannel = DeviceManager.getSubChannel(devId, item.getChNum());
		if (subChannel == null) {
			if (device.isSubShareDevice()) {
				showMessage(R.string.key_download_nopermission);
			} else {
				showMessage(R.string.key_sdk_device_no_exist);
			}
			return;
		}
		if (!subChannel.getSubDevicePermissionInfo().allowPreview()) {
			showMessage(R.string.key_download_nopermission);
			return;
		}
        List<ChannelCard> list = new ArrayList<>();
		// A fisheye alarm previews every sub-channel with isFishEyeEnable set, not only the
		// alarm's channel; for example, a device with three such sub-channels yields three cards.
		if (device.isFishDevice()) {
			device.getSubChannelList().forEach(it -> {
				if (it.isFishEyeEnable) list.add(new ChannelCard(it));
			});
		} else {
			list.add(new ChannelCard(subChannel));
		}
        if (mainService.switchPreviewFragment(list)) AppVariate.isFromAlarmOrDeviceFrg = true;

	}

	/**
	 * 跳转消息过滤页面
	 */
	@Override
	public void jumpToSelectAlarmMsgFilterView() {
		Intent intent = new Intent(getActivity(), SelectAlarmMsgFilterActivity.class);
		// Opens the filter screen in single-choice mode, preloaded with the current filter; the
		// choice comes back through onActivityResult.
		intent.putExtra("choiceMode", ChoiceMode.SINGLE);
		intent.putExtra("isFromAlarm", true);
		intent.putExtra("alarmMsgFilter", (Serializable) mMsgFilter);
		startActivityForResult(intent, REQUEST_CODE_MSG_FILTER);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result that carries data changes anything; a cancel keeps the current filter
		// and list as they are.
		if (requestCode == REQUEST_CODE_MSG_FILTER && resultCode == Activity.RESULT_OK && data != null) {
			noStop=true;
			// Shows the refresh indicator first, so the query result's stopRefresh call has
			// something to end.
			outRefreshView.startRefresh(false);
			// The returned filter is used as is, without the reset and device-list refresh that
			// the other query paths do, so the chosen criteria stay in effect.
			mMsgFilter = data.getParcelableExtra("alarmMsgFilter");
			getP().queryAlarmMsgList(true,mMsgFilter);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == ivAlarmSetting) {
			startActivity(new Intent(getActivity(), SelectAlarmSettingChannelActivity.class));
		} else if (v == ivSearch) {
			jumpToSelectAlarmMsgFilterView();
		}

	}

	/**
	 * Hiding and showing are passed on to onPause and onResume. On every show, the filter is reset
	 * to all current devices and the list reloads from the start, so a filter chosen earlier does
	 * not survive hiding the fragment.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			onPause();
		} else {
			mMsgFilter.reset();
			// The device id list is rebuilt on each show, so added or removed devices are picked
			// up.
			mMsgFilter.setQvDevIdList(DeviceManager.getQvP2pDeviceUidList());
			outRefreshView.startRefresh(false);
			getP().queryAlarmMsgList(true,mMsgFilter);
			onResume();
		}
	}

	/**
	 * Runs on the main thread and acts only after a successful login. requireNonNull throws if no
	 * fragment carries the alarm list tag, and the query runs only while that tagged fragment is
	 * visible.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageLoginChangeEvent(MessageLoginChangeEvent messageLoginChangeEvent) {
		if (AppVariate.isLoginSuccess()) {
			mMsgFilter.reset();
			mMsgFilter.setQvDevIdList(DeviceManager.getQvP2pDeviceUidList());
			Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagAlarmList);
			Objects.requireNonNull(fragment);
			if (fragment.isVisible()) {
				getP().queryAlarmMsgList(false,mMsgFilter);
			}
		}
	}

	@Override
	public boolean useEventBus() {
		return true;
	}

	@Override
	public void onPause() {
		// Closes any open detail dialog before pausing; onHiddenChanged also reaches this when the
		// fragment is hidden.
		if (alertDialog != null) alertDialog.dismiss();
		super.onPause();
	}

	@Override
	public void processLogic() {

	}

	/**
	 * Only stores the reference; what is shown on screen changes through showAlarmMsgListView and
	 * the adapter.
	 */
	@Override
	public void setAlarmMsgList(List<AlarmInfo> list) {
		mAlarmInfoList = list;
	}

	@Override
	public void setListViewLoadMoreEnable(boolean enabled) {
		// Turning load-more off also shows a "no more data" message.
		outRefreshView.setPullLoadEnable(enabled);
		if (!enabled) {
			showMessage(R.string.key_no_more_data);
		}
	}

	/**
	 * Builds the adapter from the current list and mode. Both the adapter's own item callback and
	 * the ListView click mark the message read before opening the dialog, while a long press asks
	 * for confirmation before deleting by position.
	 */
	@Override
	public void setListener() {
		mAdapter = new AlarmInfoAdapter(getActivity(), mAlarmInfoList, mMode);
		mAdapter.setOnItemSelectorListener(new AlarmInfoAdapter.OnItemSelectClickListener() {
			@Override
			public void onItemSelected(final int position, String eventName, AlarmInfo item) {
				getP().setReadMessage(position);
				showAlarmMsgDetailDialog(eventName, item);
			}
		});
		lvAlarmInfo.setAdapter(mAdapter);
		lvAlarmInfo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				final MyDialog2 infoDialog = new MyDialog2(mContext);
				infoDialog.setMessage(R.string.key_delete_hint);
				infoDialog.setPositiveClickListener(R.string.key_ok, new MyDialog2.onPositiveClickListener() {

					@Override
					public void onClick() {
						infoDialog.dismiss();
						getP().deleteAlarmMsg(position);
					}
				});
				infoDialog.setNegativeClickListener(R.string.key_cancel, new MyDialog2.onNegativeClickListener() {
					@Override
					public void onClick() {
						infoDialog.dismiss();
					}
				});
				infoDialog.show();

				return true;
			}
		});
		lvAlarmInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {
				getP().setReadMessage(position);
				// The position indexes mAlarmInfoList, and the event name is resolved from that
				// entry's event code.
				String eventName = AlarmHelper.getInstance().getAlarmEventName(QvBaseApp.getInstance(), mAlarmInfoList.get(position).getEvent());
				showAlarmMsgDetailDialog(eventName, mAlarmInfoList.get(position));
			}
		});

		lvAlarmInfo.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				mTotalItemCount = totalItemCount;
			}
		});

		// Load-more starts off; a mode-1 result with at least 15 entries in showAlarmMsgListView
		// turns it on.
		outRefreshView.setPullLoadEnable(false);
		outRefreshView.restoreLastRefreshTime(AppVariate.alarmInfoLastRefreshTime);
		outRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
			@Override
			public void onRefresh() {
				// A pull-down always resets the filter and refreshes its device list, but it
				// queries only while logged in.
				mMsgFilter.reset();
				mMsgFilter.setQvDevIdList(DeviceManager.getQvP2pDeviceUidList());
				if (AppVariate.isLoginSuccess()) getP().queryAlarmMsgList(true,mMsgFilter);		//刷新报警消息
			}

			@Override
			public void onLoadMore() {
				getP().queryAlarmMsgList(false,mMsgFilter);
			}
		});
		outRefreshView.setOnTopRefreshTime(new OnTopRefreshTime() {
			@Override
			public boolean isTop() {
				// Pull-down is allowed only while the first row is visible.
				return lvAlarmInfo.getFirstVisiblePosition()==0;
			}
		});
		outRefreshView.setOnBottomLoadMoreTime(new OnBottomLoadMoreTime() {
			@Override
			public boolean isBottom() {
				// For example, with 15 rows, loading more triggers once row 14 is the last one
				// visible.
				return lvAlarmInfo.getLastVisiblePosition() == (mTotalItemCount - 1);
			}
		});
		outRefreshView.setAutoRefresh(true);			//自动刷新，没有下拉过程而直接刷新
		ivAlarmSetting.setOnClickListener(this);
		ivSearch.setOnClickListener(this);
	}

	/**
	 * Needs mAdapter from setListener. Normal mode clears the adapter and shows the settings and
	 * search icons, any other mode hides them, and the adapter receives the new mode last.
	 */
	public void setMode(Mode mode) {
		this.mMode = mode;
		if (mode == Mode.Normal) {
			mAdapter.clear();
			showNormalMode();
		} else {
			showEditMode();
		}
		mAdapter.setMode(mode);
	}

	/**
	 * Inflates the layout and wires it before creating the Dialog, then sizes the window relative
	 * to the screen. For example, a 1080x1920 screen gives an 810x640 dialog.
	 */
	@Override
	public void showAlarmMsgDetailDialog(String eventName, AlarmInfo item) {
		LayoutInflater inflater = getInflater();
		LinearLayout alarmInfoSelectTypeLayout = (LinearLayout) inflater.inflate(R.layout.alarm_info_select_type_dialog, null);
		initDialogView(alarmInfoSelectTypeLayout, eventName, item);
		alertDialog = new Dialog(getActivity(), R.style.CustomDialogTheme);
		alertDialog.setContentView(alarmInfoSelectTypeLayout);
		Window window = alertDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = ScreenUtils.getScreenW(getActivity()) * 3 / 4;
		lp.height = ScreenUtils.getScreenH(getActivity()) / 3;
		window.setAttributes(lp);
		alertDialog.show();
	}

	@Override
	public void showAlarmMsgListView(int mode, final List<AlarmInfo> list) {
		// The "no data" message appears only when the network is up, so an empty list caused by
		// being offline does not show it.
		if (NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance()) && list.size()<1 ) {
			showMessage(R.string.key_no_data);
		}
		// Alarms from unknown devices and non-VDP devices are always kept, while VDP alarms are
		// dropped unless SpUtil reports VDP support. For example, 15 results with 3 VDP alarms
		// show 12 rows when VDP is unsupported.
		List<AlarmInfo> alarmInfos = list.stream().filter(it -> {
			Device device = DeviceManager.getDevice(it.getDevId());
			return device == null || !device.isVdpDevice() || SpUtil.getInstance().isSupportVdp();
		} ).collect(Collectors.toList());
		mAdapter.setData(alarmInfos, mMsgFilter.getNodeName());
		// Mode 1 ends the refresh, decides load-more and posts AlarmPushEvent(false). Mode 2 only
		// ends the refresh, and any other value updates the data alone.
		switch (mode) {
			case 1:
				stopRefresh();
				// Load-more is judged on the unfiltered list: 14 items disable it and 15 enable it.
				// Dropping hidden VDP alarms therefore does not turn off load-more when the query
				// returned a full 15.
				outRefreshView.setPullLoadEnable(list.size() < 15 ? false : true);
				EventBus.getDefault().post(new AlarmPushEvent(false));
				break;
			case 2:
				stopRefresh();
				break;
		}
	}

	public void showEditMode() {
		ivAlarmSetting.setVisibility(View.GONE);
		ivSearch.setVisibility(View.GONE);
	}

	public void showNormalMode() {
		ivAlarmSetting.setVisibility(View.VISIBLE);
		ivSearch.setVisibility(View.VISIBLE);
	}

	/**
	 * Queues a download of the found record into the app video path, and does nothing if the
	 * sub-channel is unknown. For VDP or IoT devices, the search parameter's channel number is
	 * incremented in place first, so for example chNo 0 is queued as 1.
	 */
	@Override
	public void showQueryRecordSuccess(String uid, int chNo, QvSearchMedia media) {
		SubChannel subChannel = DeviceManager.getSubChannel(uid, chNo);
		if (subChannel == null) return;

		if (DeviceManager.getDevice(uid) != null && (DeviceManager.getDevice(uid).isVdpDevice() || DeviceManager.getDevice(uid).isIotDevice())) {
			media.getSearchParam().chNo++;
		}
		DownloadManager.INSTANCE.addTask(subChannel, AppVariate.getVideoPath(), media.getSearchParam());
	}

}
