package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackFragmentPlaybackQvBinding;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.event.MessageFoldingScreen;
import com.taltalia.eye.publico.event.MessageLoginChangeEvent;
import com.taltalia.eye.publico.event.MessageNetworkChange;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.Utils;
import com.taltalia.eye.publico.widget.photoview.IViewHandler;
import com.taltalia.eye.publico.widget.timeRuler.BaseScaleBar;
import com.taltalia.eye.publico.widget.timeRuler.OnModeChangeListener;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvTimeUtils;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import x2.m_2;

@SuppressLint("UseSparseArrays")
@Route(path = "/play/remotePlayBack")
public class PlaybackFragmentQv extends PlayWindowBaseFragmentQv<PlayPlaybackFragmentPlaybackQvBinding, PlaybackPresenterQv>
		implements PlaybackContractQv.View, View.OnClickListener,
		PlayWindow.OnWindowNumChangeListener, OnPagedGridLayoutLoadListener,
		BaseScaleBar.OnCursorListener, OnModeChangeListener, IViewHandler {

	public PlaybackBottomMenuPanel bottomMenu;
	private boolean isSelectingDev = false;
	private boolean isPlay;
	private int recordType = 0xFF;
	private boolean isJumpSelectChannel;

	private boolean isNetState = true;
	private BaseBottomPopupWindow pwForwardSpeed;
	private BaseBottomPopupWindow pwRewindSpeed;
	private TimeRulerBar timeScaleShaft;
	private SpeedCtrl[] speedCtrlArr;
	private SpeedCtrl selectedCtrl;
	private SearchParam searchParamLoginSuccess;

	String searchStartTime = "";
	String searchEndTime = "";

	private boolean mIsActivityResult;

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// In picture mode, each of the four windows that is playing pictures gets its playing or
		// paused state bar shown again.
		if (getP().isPictureMode()) {
			refreshRlList();
			RelativeLayout rlItem;
			for (int i = 0; i < 4; i++) {
				rlItem = (RelativeLayout) getPlayWindow().getPlayContainerArray().get(i);
				if (getPicturePlayer().getPicIsPlaybacking(i)){
					if (!getPicturePlayer().getPicIsPause(i)){
						showPlayWindowStateBar(i, R.string.taltalia_key_playing, 4);
					} else {
						showPlayWindowStateBar(i,  R.string.taltalia_key_pause, 6);
					}
				}
			}
		}
		// Each open speed popup is dismissed and shown again with the same speed list and
		// selection, so it is laid out for the new configuration.
		if (pwForwardSpeed != null && pwForwardSpeed.isShowing()) {
			pwForwardSpeed.dismiss();
			showForwardSpeedSelectPopView(speedCtrlArr, selectedCtrl);
		}
		if (pwRewindSpeed != null && pwRewindSpeed.isShowing()) {
			pwRewindSpeed.dismiss();
			showRewindSpeedSelectPopView(speedCtrlArr, selectedCtrl);
		}
	}

	@Override
	public void onCompleteLoadPagedGrid(boolean isPlay) {
		this.isPlay = isPlay;
		// The grid is marked complete before the layouts are applied. Video mode lays out windows
		// that have a player, and picture mode lays out windows that have a playbacking entry.
		getPlayWindow().isCompleted = true;

		if (!getP().isPictureMode()) {
			for (int position : getVideoPlayer().getQvPcMap().keySet()) {
				setPlayViewLayout(position);
			}
		} else {
			for (int i = 0; i < getPicturePlayer().getPicIsPlaybackingArray().size(); i++) {
				int position = getPicturePlayer().getPicIsPlaybackingArray().keyAt(i);
				setPlayViewLayout(position);
			}
		}
	}

	@Override
	public void onDestroyView() {
		// Players stop before the layouts are cleared, and the superclass runs last.
		stopAllPc();
		//离开退出云台编辑模式
		operationListener.operateCloudMode(getPlayWindow().getPlayMode() == 1 ? true : false);
		mVerticalOperationListener.operateCloudMode(getPlayWindow().getPlayMode() == 1 ? true : false);

		getPlayWindow().clearAllLayout();
		super.onDestroyView();
	}

	@m_2(threadMode = ThreadMode.MAIN)
	public void onDeviceInfoUpdateEvent(MessageDeviceChangeEvent event) {
		LogUtil.i("onDeviceInfoUpdateEvent: " + event.getUid());
		getP().updateDeviceInfo(event);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			showOrHideAllSvPlayView(false);
			// onPause runs before the players are stopped, so its timer stop and handler cleanup
			// happen first.
			onPause();
			stopAllPc();
			showPlayBackFrameSwitch(false);
			exitSynchronousPlayback();
			hideAllDialog();
			//如果不是从回放跳转到预览，那么清空通道
			if (!AppVariate.isPlaybackJumpPreview) {
				getVideoPlayer().getChannelMap().clear();
			}
			getVideoPlayer().getQvPcMap().clear();
			clearTimeLineMarker();
			timeScaleShaft.setTimeShaftData(null);
			getVerticalMenu().setTimeShaftData(null);
			getPlayWindow().clearAllLayout();
			binding.playbackCalendarView.f();
			stopAll(true, true);
			changeVdpState("");
			// This covers the four window positions 0 to 3, the same fixed count used in
			// onConfigurationChanged.
			for (int i = 0; i < 4; i++) {
				getP().updatePlayWindowByState(i, 5);
			}
		} else {
			if (getP().isPictureMode()) {
				stopAll(false, true);
				// The picture players are stopped first. The delayed callback then runs 300 ms
				// later, after the onResume below.
				mHandler.postDelayed(this::_lambda$onHiddenChanged$15, 300);

			}
			onResume();
		}
	}

	@m_2(threadMode = ThreadMode.MAIN)
	public void onMessageFoldingScreenEvent(MessageFoldingScreen event) {
		mPagedGrid.post(this::_lambda$onMessageFoldingScreenEvent$27);
	}

	@m_2(threadMode = ThreadMode.MAIN)
	public void onMessageLoginChangeEvent(MessageLoginChangeEvent event) {
		// A successful login refetches only while the fragment is visible. Every other case tears
		// the playback state down.
		if (AppVariate.isLoginSuccess() && isVisible()) {
			receiveAlarmInfosLoginSuccess();
		} else {
			stopAllPc();
			clearTimeLineMarker();
			timeScaleShaft.setTimeShaftData(null);
			getVerticalMenu().setTimeShaftData(null);
			getPlayWindow().clearAllLayout();
			binding.playbackCalendarView.f();
			stopAll(true, true);
			getVideoPlayer().getChannelMap().clear();
		}
	}

	@m_2(threadMode = ThreadMode.MAIN)
	public void onMessageNetworkChangeEvent(MessageNetworkChange event) {
		if (event != null) {
			// A null event keeps the previous network state.
			isNetState = event.isEnable();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		getP().stopWatchPcPlayStateBackTask(); // 关闭检测播放状态的定时器
		// This drops every pending message and callback, including the 300 ms callback posted by
		// onHiddenChanged and message 564 from onStartLoadPagedGrid, so none of them runs after a
		// pause.
		mHandler.removeCallbacksAndMessages(null);
		// isSelectingDev only lasts for one pause. A pause while selecting a device keeps the time
		// ruler's picture mode, and any other pause resets it.
		if (isSelectingDev) {
			isSelectingDev = false;
		} else {
			timeScaleShaft.isPicMode = false;
		}
		getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	public void onProgressChanged(long curMillisecond, boolean fromUser) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// onHiddenChanged(false) calls onResume itself, so a lifecycle resume while the fragment
		// is hidden must do nothing here.
		if (isHidden()) return;
		LogUtil.i("Playback onResume");
		// isJumpSelectChannel skips the resume and stop work only once. It is reset at the end of
		// onResume and again in onStop.
		if (!isJumpSelectChannel) {
			showOrHideAllSvPlayView(!getP().isPictureMode());  // 设置播放画面是否显示(录像/图片)
			showBtnPreview();

			refreshTopNavigationBar(getP().isPictureMode());  // 刷新顶部导航栏
			if (getP().isPictureMode()){
				bottomMenu.switchToPictureMode();
				getVerticalMenu().switchToPictureMode();
			} else {
				bottomMenu.switchToVideoMode();
				getVerticalMenu().switchToVideoMode();
			}
            // The mobile-data dialog appears only when mobile data is up, Wi-Fi is down, and the
            // user has not already chosen to continue.
            if (!Constants.isClickedContinue && AppVariate.isInPreviewOrPlaybackModule && mainService != null
                    && Utils.isNetworkAvailable(getActivity()) && Utils.isMobileAvailable(getActivity()) && !Utils.isWifiAvailable(getActivity())) {
                mainService.showNetworkChangeDialog();
            }

			getPlayWindow().setAllStop(false);
			// The screen stays on while any window has a player bound to a channel. onPause clears
			// the flag again.
			int qvCount = getVideoPlayer().getQvPcMap().size();
			for (int i = 0; i < qvCount; i++) {
				QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(i);
				if (qvPlayerCore != null && qvPlayerCore.getCid() != null) {
					getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
			}
			refreshRlList();
			showSearchParamView(getVideoPlayer().getSearchParam(getPlayWindow().getCurrentPosition()));
			if (AppVariate.isPreviewJumpPlayback) {
				setTitlebarLeftBtn(R.drawable.publico_selector_btn_back, v -> _lambda$onResume$11(v));
			} else {
				setTitlebarLeftBtn(R.drawable.selector_title_menu, PlaybackFragmentQv::_lambda$onResume$12);
			}
			//搜寻后返回刷新
			if (mIsActivityResult) {
				mIsActivityResult = false;
				for (int position : getVideoPlayer().getChannelMap().keySet()) {
					SubChannel channel = getVideoPlayer().getChannelMap().get(position);
					LogUtil.i("searchRemoteFile position = " + position);
					if (!getP().isPictureMode()) {
						// A position with no entry reads as true. After
						// searchResultFlagArray.delete(position), that window is treated the same
						// as one whose flag is true.
						if (getVideoPlayer().searchResultFlagArray.get(position, true)) {
							QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPc(position);
							if (qvPlayerCore == null) {
								getP().updatePlayWindowByState(position, 2);
							} else if (qvPlayerCore.getPlayerState() != 4
									&& qvPlayerCore.getPlayerState() != 6) {  // 不处于状态4且不处于暂停状态时显示加载动画
								getP().updatePlayWindowByState(position, 2);
							}
						} else {
							getP().dealStopState(position);
						}
					} else {
						//显示图片回放
						getPicturePlayer().setPicIsPause(position, false);
						int currShowPicIndex = getPicturePlayer().getCurrShowPicIndex(position);
						// A picture index of 0 means playback has not started for that window. Any
						// other value resumes from that index.
						if (currShowPicIndex != 0) {
							Picture pictures = getPicturePlayer().getPictures(position);
							if (pictures != null && pictures.getQvData() != null && pictures.getQvData().getCount() > 0) {
								//播放到最后一张图片
								if (currShowPicIndex == pictures.getQvData().getCount()) {
									//播放完后，移除
									getVideoPlayer().getChannelMap().remove(position);
									//设置当前位置未在播放
									getPicturePlayer().setPicIsPlaybacking(position, false);
								} else {
									if (getVideoPlayer().searchResultFlagArray.get(position, true)) {
										getP().updatePlayWindowByState(position, 2);
										getP().playbackPicture(position, channel,
												getVideoPlayer().getSearchParamList().get(position), false, currShowPicIndex, false);
									}
								}
							}
						} else {
							getPicturePlayer().removeDownloadStateArray(position);
							if (getVideoPlayer().searchResultFlagArray.get(position, true)) {
								if (channel != null) {
									if (!getPicturePlayer().getPicIsPlaybacking(position)) {
										getP().updatePlayWindowByState(position, 2);
									}
									getP().playbackPicture(position, channel,
											getVideoPlayer().getSearchParamList().get(position), false, currShowPicIndex, false);
								}
							}
						}
					}
				}
				getPlayWindow().getCurrentPosition();
				return;
			}

			//判断回放是播放视频还是图片
			if (getP().isPictureMode()) {
				//update图片刷新时间
				timeScaleShaft.isPicMode = true;

				//当前的窗口是否处于暂停
				boolean isPause = getPicturePlayer().getPicIsPause(getPlayWindow().getCurrentPosition());
				operationListener.operatePauseOrResume(isPause);
				mVerticalOperationListener.operatePauseOrResume(isPause);

				Bundle bundle = getArguments();
				//在当前窗口查看报警回放信息
				if (bundle != null) {
					List<ChannelCard> cardChannelList = bundle.getParcelableArrayList("devicelist");
					if (cardChannelList != null) {
						// Only the first card is used. It sets cId, and its first sub-channel is
						// played in the current window.
						bottomMenu.cId = (cardChannelList.get(0).getCid());
						List<SubChannel> subChannels = DeviceManager.getSubChannelListFromChannelCardList(cardChannelList, false);
						//切换回放方式后，时间轴默认为空
						clearTimeLineMarker();
						timeScaleShaft.setTimeShaftData(null);
						getVerticalMenu().setTimeShaftData(null);
						int position = getPlayWindow().getCurrentPosition();
						getP().disposeDownloadPicRunnableList(position);
						initPlaybackPicParam(position);
						getPlayWindow().cleanIvPlayView(position);
						getP().dealStopState(position);

						SubChannel subChannel = subChannels.get(0);
						if (subChannel == null) {
							//参数不正确直接退出
							return;
						}
						//如果本设备本通道在其他窗口显示，那么先把其他窗口的设备停下
						for (int pos : getVideoPlayer().getChannelMap().keySet()) {
							SubDevice device = getVideoPlayer().getChannelMap().get(pos);
							if (device == null) break;
							if (subChannel.getName().equals(device.getName())
									&& subChannel.getCid().equals(device.getCid())) {
								//有相同,应该关闭原来的播放通道
								getVideoPlayer().getChannelMap().remove(pos);
								QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(pos);
								if (qvPlayerCore != null) {
									getP().stopPlayerCore(qvPlayerCore, true);
								}
								deleteWindow(pos);
								// Only the first window that matches is stopped and removed.
								break;
							}
						}
						getVideoPlayer().setChannel(position, subChannel);
						getVideoPlayer().searchResultFlagArray.delete(position);
						getVideoPlayer().getChannelMap().put(position, subChannel);
						getP().updatePlayWindowByState(position, 2);
						String alarmTime = bundle.getString("alarmTime");
						long recordSize = bundle.getLong("endMillis", 0);
						// Worked example: an alarmTime of 12:00:00 with endMillis 30000 searches
						// from 11:59:00 to 12:00:30. A missing endMillis defaults to 0, so the
						// window then ends at the alarm time itself.
						long initialTime = QvTimeUtils.string2Milliseconds(alarmTime);
						searchStartTime = QvTimeUtils.milliseconds2String(initialTime - 60 * 1000); // 报警时间前一分钟
						searchEndTime = QvTimeUtils.milliseconds2String(initialTime + recordSize);
						// The record type goes back to 0xff, the same value the field starts with.
						recordType = 0xff;

						SearchParam searchParam = new SearchParam(recordType, searchStartTime, searchEndTime);
						getVideoPlayer().getSearchParamList().put(position, searchParam);
						searchParamLoginSuccess = searchParam;
						showSearchParamView(searchParam);

						//获取指定时间段的图片
						getP().playbackPicture(position, subChannel, searchParam, true, 0, false);
						return;
					}
				}

				//如果不是第一次进来，条件都一样就不拉取，
				for (int position : getVideoPlayer().getChannelMap().keySet()) {
					SubChannel channel = getVideoPlayer().getChannelMap().get(position);
					showPlayWindowAddBtnView(position, false);
					if (getPicturePlayer().getCurrShowPicIndex(position) != 0) {
						int currentPicIndex = getPicturePlayer().getCurrShowPicIndex(position);
						if (getPicturePlayer().getPicIsPlaybacking(position)
								&& getPicturePlayer().getPicIsPause(position)) {
							if (getPicturePlayer().getPictures(position).getQvData().getCount() > 0) {
								getP().pauseOrResumePlay(position);
							} else {
								getP().updatePlayWindowByState(position, 5);
							}
						} else {
							getP().updatePlayWindowByState(position, 5);
						}
					} else {
						getP().updatePlayWindowByState(position, 2);
						getP().playbackPicture(position, channel,
								getVideoPlayer().getSearchParamList().get(position), true, 0, false);
					}
				}
				return;
			} else {
				if (AppVariate.isPreviewJumpPlayback) {
					Bundle bundle = getArguments();
					if (bundle != null) {
						List<ChannelCard> channelCards = bundle.getParcelableArrayList("devicelist");
						if (channelCards != null) {
							bottomMenu.cId = (channelCards.get(0).getCid());
							changeVdpState(bottomMenu.cId);
							List<SubChannel> subChannels = DeviceManager.getSubChannelListFromChannelCardList(channelCards, false);

							// 获取录像查询参数
							SearchParam searchParam = (SearchParam) bundle.getSerializable("searchParam");
							// When no parameters are passed, a default search on stream 1 is used.
							if (searchParam == null) {
								searchParam = createSearchParam();
								searchParam.setStream(1);
							}

							// The channel map is cleared only on the first pass. An empty list
							// therefore leaves the earlier channels in place.
							for (int i = 0; i < subChannels.size(); i++) {
								// Channel i goes to window i. The search still runs when the
								// channel is null.
								if (i == 0) {
									getVideoPlayer().getChannelMap().clear();
								}
								SubChannel channel = subChannels.get(i);
								if (channel != null) {
									channel.setStop(false);
									getVideoPlayer().getChannelMap().put(i, channel);
								}
								getP().updatePlayWindowByState(i, 2);
								searchStartTime = searchParam.getStartTime();
								searchEndTime = searchParam.getEndTime();
								recordType = searchParam.getRecordType();
								getP().searchVideoFileList(i, channel, searchParam, false);
								// Unless the app is set to four windows by default, the grid drops
								// to a single window.
								if (!AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW && getPlayWindow().getWindowNum() != 1){
									changeWindowNum(1);
								}
							}

						}
					}
					// Clearing the arguments makes the next onResume find no "devicelist", so the
					// same jump is not replayed.
					if (bundle != null) {
						bundle.clear();
					}
				} else {
					receiveAlarmInfos();  //收到回放报警消息
				}
				for (int position : getVideoPlayer().getChannelMap().keySet()) {
					SubChannel channel = getVideoPlayer().getChannelMap().get(position);
					updateChannelServerInfo(channel);

					if (!getP().isPictureMode()) {  // 视频
						if (!isJumpSelectChannel) {
							// 恢复暂停的播放
							QvPlayerCore pcTemp = getVideoPlayer().getQvPcMap().get(position);
							if (pcTemp != null && channel != null && channel.isStop()) {
								channel.setStop(false);
								rePlay(pcTemp, position);
							}
						}
					}
				}
			}
		}

		// The earlier returns in picture mode and after an activity result do not reach this
		// reset. The reset in onStop still clears the flag.
		isJumpSelectChannel = false;
	}

	@Override
	public void onStartLoadPagedGrid(int count) {
		if (!getP().isPictureMode()) {
			// Players are prepared only in video mode, before message 564 is sent.
			preparePcList(count, true);
		}
		mHandler.sendEmptyMessage(564);
	}

	@Override
	public void onStartTrackingTouch(long curMillisecond) {

	}

	@Override
	public void onStop() {
		super.onStop();
		if (!isJumpSelectChannel) {
			if (!getP().isPictureMode()) {
				// Each video stores its current play time as the seek target and sets both seek
				// flags. Playback then restarts from that time after the stop.
				for (int i = 0; i < getVideoPlayer().getVideoArray().size(); i++) {
					int position = getVideoPlayer().getVideoArray().keyAt(i);
					Video video = getVideoPlayer().getVideoArray().get(position);
					if (video != null) {
						video.setNeedSeekToStart(true);
						video.setNeedSendSeekCmd(true);
						video.setSeekCalendar(video.getCurrentPlayCalendar());
					}

				}

			} else {
				//停止获取所有图片的任务
				getP().disposeAllDownloadPicRunnables();
				for (int position : getVideoPlayer().getChannelMap().keySet()) {
					getPicturePlayer().setIsManualSinglePlay(position, false);
					getPicturePlayer().setPicIsPause(position, true);
				}
			}
			showOrHideAllSvPlayView(false);
			stopAll(true, true);

			timeScaleShaft.isPicMode = false;
		}

		// Recording on the current window is stopped even when isJumpSelectChannel skips the block
		// above.
		int currentWindowPosition = getPlayWindow().getCurrentPosition();
		QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(currentWindowPosition);
		if (qvPlayerCore != null) {
			getP().stopRecord(currentWindowPosition, qvPlayerCore);//处理正在录制的任务
		}

		isJumpSelectChannel = false;

		hideAllDialog();
	}

}
