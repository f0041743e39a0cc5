package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackFragmentPlaybackQvBinding;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.BarUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.widget.photoview.IViewHandler;
import com.taltalia.eye.publico.widget.timeRuler.BaseScaleBar;
import com.taltalia.eye.publico.widget.timeRuler.OnModeChangeListener;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressLint("UseSparseArrays")
@Route(path = "/play/remotePlayBack")
public class PlaybackFragmentQv extends PlayWindowBaseFragmentQv<PlayPlaybackFragmentPlaybackQvBinding, PlaybackPresenterQv>
		implements PlaybackContractQv.View, View.OnClickListener, PlayWindow.OnWindowNumChangeListener, OnPagedGridLayoutLoadListener, IViewHandler, BaseScaleBar.OnCursorListener, OnModeChangeListener {
	private Boolean isDownloadMode;
	public PlaybackBottomMenuPanel bottomMenu;
	public HashMap<Integer, String> searchStartTimeList = new HashMap<>();
	public HashMap<Integer, String> searchEndTimeList = new HashMap<>();
	private TimeRulerBar timeScaleShaft;
	public Button btnPreview, scaleAdjustBtn;
	protected SparseBooleanArray stateArray = new SparseBooleanArray();
	private boolean isSelectingDev = false;
	private int recordType = 0xff;// 255;
	private boolean isJumpSelectChannel = false;
	private boolean isFourPlayback = false;
	/**
	 * Starts equal to the first mode case below, so the default label is the 60-minute one.
	 */
	private String mChangeMode = "unit 1 hour";
	String mSearchDate = "";
	String searchStartTime = "";
	String searchEndTime = "";
	private boolean mIsActivityResult = false;
	private BaseBottomPopupWindow pwRewindSpeed;

	/**
	 * Returns true only when a refresh view was found and removed. A null layout or a missing view
	 * returns false.
	 */
	public boolean hideRefreshButton(RelativeLayout windowLayout) {
		if (windowLayout == null)
			return false;
		ImageView reButton = windowLayout
				.findViewById(R.id.refreshid);
		if (reButton != null) {
			reButton.setVisibility(View.GONE);
			windowLayout.removeView(reButton);
			return true;
		}else {
			return false;
		}
	}


	@Override
	public void jumpToSelectChannelView(final ChoiceMode mode) {
		// The selection flags are set before the permission request, so they are already in place
		// when either callback runs.
		isSelectingDev = true;
		getP().setDevChoiceMode(mode);
		isJumpSelectChannel = true;
		// Both branches request the same permission. Only the callback differs, chosen by
		// orientation.
		if (ScreenUtils.isPortrait(mContext)) {

			QvPermissionUtils.externalStorage(getActivity(),()-> _lambda$jumpToSelectChannelView$16(mode));
		} else {
			QvPermissionUtils.externalStorage( getActivity(),()-> _lambda$jumpToSelectChannelView$17(mode));

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mIsActivityResult = true;
		// Result code 203 posts message 564 and returns at once, skipping the keep-screen-on flag.
		// mIsActivityResult is still set, because the flag is raised before any branch.
		if (resultCode == 203) {
			mHandler.sendEmptyMessage(564);
			return;
		}
		// Only request codes 100 and 101 with a non-null Intent reconfigure playback. Any other
		// combination leaves state alone, and only result code 211 then clears mIsActivityResult.
		if (data != null && (requestCode == 100 || requestCode == 101)) {
			mSearchDate = data.getStringExtra("searchDate");
			searchEndTime = data.getStringExtra("endTime");
			// The date extra carries no seconds, so ":00" is appended; for example a value ending
			// in "10:30" becomes "10:30:00".
			searchStartTime = mSearchDate + ":00";
			// A missing "fileType" extra falls back to 0xff, the same value the field starts with.
			recordType = data.getIntExtra("fileType", 0xff);
			int searchStream = data.getIntExtra("searchStream", 1);
			List<SubChannel> subChannelList = DeviceManager
					.getSubChannelListFromChannelCardList(data.getParcelableArrayListExtra("selectedDevices"));
			// The current window index is read once here and used for every single-window
			// replacement below.
			int currPage = getPlayWindow().getCurrentPosition();
			clearLastTimePoint(subChannelList, currPage);
			showZoomSizeView("", false);
            // An empty selection tears down every open window and returns before the screen is
            // kept on.
            if(subChannelList.size() == 0){
                Iterator<Integer> iterator = getVideoPlayer().getChannelMap().keySet()
                        .iterator();
                // A null channel ends the whole loop, not just that entry, so any windows after it
                // are left untouched.
                while (iterator.hasNext()) {
                    final Integer key = iterator.next();
                    SubChannel subChannel = getVideoPlayer().getChannelMap().get(key);
                    if (subChannel == null) {
                        break;
                    }
                    if (getP().isPictureMode()) {
                        getP().disposeDownloadPicRunnableList(key);
                        getPicturePlayer().setPicIsPlaybacking(key, false);
                        getPicturePlayer().setPicIsPause(key, true);
                        ImageView layout_play_view_layout = getPlayWindow().getIvPlayView(key);
                        if (layout_play_view_layout != null)
                            layout_play_view_layout.setImageBitmap(null);

                        getP().disposeDownloadPicRunnableList(key);
                        getVideoPlayer().getChannelMap().remove(key);
                        getPicturePlayer().setCurrShowPicIndex(key, 0);
                        showTimeShaftView(key, null, null, false);
                        showBottomMenuEnableState(getP().getBottomMenuEnableState());
                        // The stop state and state bar are applied 500 ms later for this key,
                        // after the picture download work has been disposed.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getP().dealStopState(key);
                                showPlayWindowStateBar(key, -1, 5);
                            }
                        }, 500);
                    } else {
                        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(key);
                        if (pc != null) {
                            getP().stopRecord(key ,pc);
                            getP().stopPlayerCore(pc, true);
                        } else {
                            clearWindowInfo(key);
                        }
                        getVideoPlayer().removeSpeedCtrl(key);
                        iterator.remove();
                        getVideoPlayer().setVideoArray(null);
                        timeScaleShaft.setTimeShaftData(null);
                        getVerticalMenu().setTimeShaftData(null);
                        stateArray.clear();
                        getPlayWindow().clearAllLayout();
                    }
                }
                return;
            } else if (!getP().isPictureMode()) {
				// Result 200 replaces every window with the selection. Result 201 replaces only
				// the current window.
				if (resultCode == 200) {
                    getVideoPlayer().searchResultFlagArray.clear();
                    getVideoPlayer().getSpeedCtrlArray().clear();
                    getPlayWindow().setAllStop(false);
					stopAllPc();
					timeScaleShaft.setTimeShaftData(null);
					getVerticalMenu().setTimeShaftData(null);
					getVideoPlayer().setVideoArray(null);
					Iterator<Integer> iterator = getVideoPlayer().getChannelMap().keySet()
							.iterator();
					while (iterator.hasNext()) {
						final Integer key = iterator.next();
						SubChannel subChannel = getVideoPlayer().getChannelMap().get(key);
						if (subChannel == null) {
							break;
						}
						QvPlayerCore pc = getVideoPlayer()
								.getQvPcMap().get(key);
						if (pc != null) {
							getP().stopRecord(key ,pc);
							getP().stopPlayerCore(pc, true);
						} else {
							clearWindowInfo(key);
						}
						getVideoPlayer().removeSpeedCtrl(key);
						getVideoPlayer().getVideoArray().remove(key);
						showPlayWindowAddBtnView(key, true);
						showPlayWindowProgressBarView(key, false);
						showPlayWindowRefreshBtnView(key, false);
						showPlayWindowStateBar(key, -1, 5);
						getVideoPlayer().getQvPcMap().remove(key);
						iterator.remove();
					}
					stateArray.clear();
					getPlayWindow().clearAllLayout();

					// The layout grows to four windows only when the config flag is on and a
					// single window is showing.
					if (AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW && getPlayWindow().getWindowNum() == 1) {
						getPlayWindow().setWindowNum(4, 0, false, true, -1);

					}

					// List index i becomes the window key, so windows are filled from 0 in
					// selection order. A null entry leaves its key empty.
					for (int i = 0; i < subChannelList.size(); i++) {
						SubChannel master = subChannelList.get(i);
						if (master != null) {
							if (i == 0) {
								bottomMenu.cId = master.getCid();
							}
							master.setStop(false);
							getVideoPlayer().getChannelMap().put(i, master);
							getVideoPlayer().getSearchParamList()
									.put(i, new SearchParam(recordType,
											searchStartTime, searchEndTime,
											mSearchDate, searchStream));
						}
					}
											

					LogUtil.i("channel list size=" + subChannelList.size());
					Iterator<Integer> ib = getVideoPlayer().getChannelMap().keySet()
							.iterator();
					while (ib.hasNext()) {
						final Integer key = ib.next();
						// Windows already searching are skipped, so a search is never started
						// twice for one key.
						if (!getVideoPlayer().isSearchingArray.get(key,
								false)) {
							SubChannel sub = getVideoPlayer().getChannelMap()
									.get(key);
							SearchParam searchParam = new SearchParam(
									recordType, searchStartTime, searchEndTime,
									mSearchDate, searchStream);
							// The search uses the parameters stored for this key in the loop
							// above.
							getP().searchVideoFileList(key, sub,
									getVideoPlayer().getSearchParam(key), false);
						}
					}
					// The speed-control switch reflects window 0 only.
					showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(0));

				} else if (resultCode == 201) {
					getVideoPlayer().getSpeedCtrlArray().clear();
					showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(0));
					SearchParam param = new SearchParam(recordType,
							searchStartTime, searchEndTime, mSearchDate,
							searchStream);
					getVideoPlayer().setSearchParam(currPage, param);
					getPlayWindow().setAllStop(false);
					// The list is known to be non-empty here, because the empty case returned
					// earlier.
					SubChannel master = subChannelList.get(0);
					if (master == null) {
						return;
					}
					bottomMenu.cId = master.getCid();
					master.setStop(false);
					changeVdpState(master.getCid());
					// remove the window that already shows the selected channel
					Iterator<Integer> iterator = getVideoPlayer().getChannelMap().keySet()
							.iterator();
					// Any other window already showing the chosen channel is closed first, so one
					// channel never plays in two windows. Only the first match is removed.
					while (iterator.hasNext()) {
						Integer key = iterator.next();
						SubChannel subChannel = getVideoPlayer().getChannelMap().get(key);
						if (subChannel == null) {
							break;
						}
						Device device = DeviceManager.getDevice(subChannel.getCid());
						// For VDP devices, a matching cid alone counts as the same channel. Other
						// devices must match both name and cid.
						if (device != null && device.isVdpDevice()
								&& master.getCid().equals(subChannel.getCid())) {
							QvPlayerCore pc = getVideoPlayer().getQvPcMap()
									.get(key);
							if (pc != null) {
								getP().stopRecord(key ,pc);
								getP().stopPlayerCore(pc, true);
							} else {
								clearWindowInfo(key);
							}
							getVideoPlayer().removeSpeedCtrl(key);
							iterator.remove();
							showPlayWindowAddBtnView(key, true);
							showPlayWindowProgressBarView(key, false);
							showPlayWindowRefreshBtnView(key, false);
							showPlayWindowStateBar(key, -1, 5);
							getVideoPlayer().getQvPcMap().remove(key);
							getVideoPlayer().getVideoArray().remove(key);
							timeScaleShaft.setTimeShaftData(null, key);
							getVerticalMenu().setTimeShaftDataAndCurrentTime(null, key);
							break;
						} else if (master.getName().equals(subChannel.getName())
								&& master.getCid().equals(subChannel.getCid())) {
							QvPlayerCore pc = getVideoPlayer().getQvPcMap()
									.get(key);
							if (pc != null) {
								getP().stopRecord(key ,pc);
								getP().stopPlayerCore(pc, true);
							} else {
								clearWindowInfo(key);
							}
							getVideoPlayer().removeSpeedCtrl(key);
							iterator.remove();
							showPlayWindowAddBtnView(key, true);
							showPlayWindowProgressBarView(key, false);
							showPlayWindowRefreshBtnView(key, false);
							showPlayWindowStateBar(key, -1, 5);
							getVideoPlayer().getQvPcMap().remove(key);
							getVideoPlayer().getVideoArray().remove(key);
							timeScaleShaft.setTimeShaftData(null, key);
							getVerticalMenu().setTimeShaftDataAndCurrentTime(null, key);
							break;
						}
					}
					// In four-window playback, every open window takes the new search parameters,
					// not just the current one.
					if (isFourPlayback) {
						Iterator<Map.Entry<Integer, SubChannel>> it = getVideoPlayer().getChannelMap()
								.entrySet().iterator();
						while (it.hasNext()) {
							Map.Entry<Integer, SubChannel> next = it.next();
							getVideoPlayer().setSearchParam(next.getKey(), param);
						}

					}
					// The channel is assigned after the duplicate sweep. If the current window
					// itself held the channel, it is removed above and then put back here.
					getVideoPlayer().setChannel(currPage, master);
					// The stored search-result flag for the current window is dropped before its
					// new search starts.
					getVideoPlayer().searchResultFlagArray.delete(currPage);

					QvPlayerCore pc = getVideoPlayer().getQvPc(currPage);
					if (pc != null) {
						getP().stopRecord(currPage ,pc);
						QvPlayerCore qvPc = pc;
						getP().stopPlayerCore(qvPc, true);
					}
					if (isFourPlayback) {
						Iterator<Map.Entry<Integer, SubChannel>> it = getVideoPlayer().getChannelMap()
								.entrySet().iterator();
						while (it.hasNext()) {
							Map.Entry<Integer, SubChannel> next = it.next();
							QvPlayerCore qvPc = getVideoPlayer()
									.getQvPcMap().get(next.getKey());
							if (qvPc != null) {
								getP().stopRecord(currPage ,qvPc);
								getP().stopPlayerCore(qvPc, true);
							}
							
							SubChannel sub = getVideoPlayer().getChannelMap()
									.get(next.getKey());
							
							int key = next.getKey();
							getP().searchVideoFileList(key, sub,
									getVideoPlayer().getSearchParam(key), false);
						}

					}
					getP().searchVideoFileList(currPage, master,
							getVideoPlayer().getSearchParam(currPage), false);
				}
			} else {
				getPicturePlayer().getIsDraggingTimeShaftArray().clear();
				getPlayWindow().clearAllLayout();
				if (resultCode == 200) {
					// All four picture windows are reset, whatever the current window count.
					for (int i = 0; i < 4; i++) {
						initPlaybackPicParam(i);
						getPlayWindow().cleanIvPlayView(i);
					}

					// Unlike the video path, picture mode switches to four windows without
					// checking the config flag.
					if (getPlayWindow().getWindowNum() == 1) {
						getPlayWindow().setWindowNum(4, 0, false, true, -1);
					}

					for (int i = 0; i < subChannelList.size(); i++) {
						// SubChannel entries are stored through a SubDevice variable, so
						// SubChannel must be a SubDevice.
						SubDevice master = subChannelList.get(i);
						((ConcurrentHashMap) getVideoPlayer().getChannelMap())
								.put(i, master);
						if (i == 0) {
							bottomMenu.cId = master.getCid();
						}
						searchStartTimeList.put(i, searchStartTime);
						searchEndTimeList.put(i, searchEndTime);
						getVideoPlayer().getSearchParamList()
								.put(i, new SearchParam(recordType,
										searchStartTime, searchEndTime,
										mSearchDate));
					}
				} else if (resultCode == 201) {
					int key = getPlayWindow().getCurrentPosition();
					getP().disposeDownloadPicRunnableList(key);
					initPlaybackPicParam(key);
					getPlayWindow().cleanIvPlayView(key);
					getP().dealStopState(key);
					SubChannel master = subChannelList.get(0);
					bottomMenu.cId = master.getDevice().getCid();
					Iterator<Integer> iterator = getVideoPlayer().getChannelMap().keySet()
							.iterator();
					while (iterator.hasNext()) {
						Integer keyInChannleMap = iterator.next();
						SubDevice subDevice = getVideoPlayer().getChannelMap()
								.get(keyInChannleMap);
						if (subDevice == null) {
							break;
						}
						// In picture mode a duplicate is matched by name and cid. The window is
						// deleted and the loop stops at the first match.
						if (master.getName().equals(subDevice.getName())
								&& master.getCid().equals(subDevice.getCid())) {
							iterator.remove();
							QvPlayerCore pc = getVideoPlayer()
									.getQvPcMap().get(keyInChannleMap);
							if (pc != null) {
								getP().stopPlayerCore(pc,true);
							}
							deleteWindow(keyInChannleMap);
							break;
						}
					}
					getVideoPlayer().setChannel(currPage, master);
					getVideoPlayer().searchResultFlagArray.delete(currPage);
					searchStartTimeList.put(currPage, searchStartTime);
					searchEndTimeList.put(currPage, searchEndTime);
					getVideoPlayer().getSearchParamList().put(currPage,
							new SearchParam(recordType, searchStartTime,
									searchEndTime, mSearchDate));
				}
			}
			// Reached by the 200 and 201 paths for codes 100 and 101, so the screen stays on while
			// playback is reconfigured.
			getActivity().getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else if(resultCode == 211){
			mIsActivityResult = false;
		}
	}
	@Override
	public void moveToDefaultPage(int position) {
	}
	public boolean isFourPlayback() {
		return isFourPlayback;
	}

	@Override
	public boolean onBackPressed() {
		// A back press first leaves download mode and consumes the event. The page is not closed
		// until a second press.
		if(isDownloadMode){
			setDownloadMode(false);
			return true;
		}
		return super.onBackPressed();
	}

	@Override
	public void jumpToSelectSearchParamView() {
		QvPermissionUtils.externalStorage(getActivity(),()-> _lambda$jumpToSelectSearchParamView$26());
	}

	@Override
	public void onClick(View view) {
		// Buttons are told apart by identity, so the fields must hold the same view instances that
		// were clicked.
		if (view == scaleAdjustBtn) {
			getP().changeTimeRulerMode();
		} else if (view == btnPreview) {
			playbackJumpPreviewSwitchChannel();
		}
	}

	@Override
	public void hideRewindSpeedSelectPopView() {
		// Dismisses only a window that exists and is showing, so repeated calls do nothing.
		if (pwRewindSpeed != null && pwRewindSpeed.isShowing()) {
			pwRewindSpeed.dismiss();
		}
	}

	/**
	 * Sizes the title bar as action-bar height plus status-bar height; for example 168 px + 72 px
	 * gives 240 px. Note that "first" holds the last child and "last" holds child 0, so the
	 * status-bar height goes to child 0.
	 */
	public void invalidateTitleBar() {
		TypedValue tv = new TypedValue();
		int actionBarHeight = 0;
		getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
		actionBarHeight = getResources().getDimensionPixelSize(tv.resourceId);
		mTitlebar.measure(0, 0);
		RelativeLayout.LayoutParams titleBarParam = (RelativeLayout.LayoutParams) mTitlebar.getLayoutParams();
		View first = mTitlebar.getChildAt(mTitlebar.getChildCount() - 1);
		View last = mTitlebar.getChildAt(0);
		View middle = mTitlebar.getChildAt(1);
		RelativeLayout.LayoutParams firstParam = (RelativeLayout.LayoutParams) first.getLayoutParams();
		RelativeLayout.LayoutParams middleParam = (RelativeLayout.LayoutParams) middle.getLayoutParams();
		RelativeLayout.LayoutParams lastParam = (RelativeLayout.LayoutParams) last.getLayoutParams();
		firstParam.height = actionBarHeight;
		first.setLayoutParams(firstParam);
		middleParam.height = actionBarHeight;
		middle.setLayoutParams(middleParam);
		lastParam.height = BarUtils.getStatusBarHeight();
		last.setLayoutParams(lastParam);
		titleBarParam.height = actionBarHeight + BarUtils.getStatusBarHeight();
		mTitlebar.setLayoutParams(titleBarParam);
	}


    @Override
    public void onChangeMode(String mode) {
        mChangeMode = mode;
        // The mode is stored even when no case matches. In that case the button text is left
        // unchanged.
        switch (mode) {
            case "unit 1 hour":
                scaleAdjustBtn.setText("60" + getString(R.string.minute));
                break;
            case "unit 30 minute":
                scaleAdjustBtn.setText("30" + getString(R.string.minute));
                break;
            case "unit 10 minute":
                scaleAdjustBtn.setText("10" + getString(R.string.minute));
                break;
            case "unit 5 minute":
                scaleAdjustBtn.setText("5" + getString(R.string.minute));
                break;
            case "unit 1 minute":
                scaleAdjustBtn.setText("1" + getString(R.string.minute));
                break;
        }
    }
}
