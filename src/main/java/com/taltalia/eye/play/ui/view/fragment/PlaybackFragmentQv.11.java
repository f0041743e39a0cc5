package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackFragmentPlaybackQvBinding;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.photoview.IViewHandler;
import com.taltalia.eye.publico.widget.timeRuler.BaseScaleBar;
import com.taltalia.eye.publico.widget.timeRuler.OnModeChangeListener;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.Calendar;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@SuppressLint("UseSparseArrays")
@Route(path = "/play/remotePlayBack")
public class PlaybackFragmentQv extends PlayWindowBaseFragmentQv<PlayPlaybackFragmentPlaybackQvBinding, PlaybackPresenterQv>
		implements PlaybackContractQv.View,
		View.OnClickListener,
		PlayWindow.OnWindowNumChangeListener,
		OnPagedGridLayoutLoadListener,
		IViewHandler,
		BaseScaleBar.OnCursorListener,
		OnModeChangeListener {
	private Disposable subscribe;
	private TimeRulerBar timeScaleShaft;
	protected CompositeDisposable mWatchPlayStateDisposable = new CompositeDisposable();
	private MyDialog2 myDialog2;
	public PlaybackBottomMenuPanel bottomMenu;
	private SearchFileDaysParam mSearchParam;

	public enum Type {
		REMOTE, LOCAL
	}

	@Override
	public void showZoomSwitchView(int position, boolean isShow) {
		MyGLSurfaceView myGLSurfaceView = PlayWindowHelper.getSvPlayView(position, getPlayWindow());
		// With no view at this position there is nothing to change.
		if (myGLSurfaceView == null) return;
		//数字放大是否打开
		myGLSurfaceView.setZoomEnabled(isShow);
		//是否可以触控
		myGLSurfaceView.setTouchAble(isShow);
	}

	@Override
	public void showZoomSizeView(String tvZoomSize, boolean show) {
		if (binding != null) {
			binding.flZoom.setVisibility(show ? View.VISIBLE : View.GONE);
			binding.tvZoomSize.setText(tvZoomSize);
		}
	}

	@Override
	public void showSpeedCtrlSwitchView(SpeedCtrl speedCtrl) {
		//设置快进倍数ui 菜单
		getBottomMenuOperateListener().operateForwardSpeed(speedCtrl);
		//设置快退倍数ui 菜单
		getBottomMenuOperateListener().operateRewindSpeed(speedCtrl);
		//设置快进倍数ui 竖屏菜单
		getVerticalMenuOperateListener().operateForwardSpeed(speedCtrl);
		//设置快退倍数ui 竖屏菜单
		getVerticalMenuOperateListener().operateRewindSpeed(speedCtrl);
	}

	@Override
	public void showStopDownLoadingDialog(int currentIndex, QvPlayerCore qvPlayerCore, SubChannel subChannel) {
		// Each call builds a new dialog and replaces the field.
		myDialog2 = new MyDialog2(mContext);
		myDialog2.setMessage(R.string.device_playvideo_stopdown);
		myDialog2.setPositiveClickListener(R.string.key_ok,
				() -> _lambda$showStopDownLoadingDialog$31(subChannel, qvPlayerCore, currentIndex));
		myDialog2.setNegativeClickListener(R.string.key_cancel,
				() -> _lambda$showStopDownLoadingDialog$32(subChannel, currentIndex));
		myDialog2.show();
	}

	@Override
	public void showStream(boolean streamChangeAble, int streamType) {
		// The landscape and vertical menus are kept in step for both the stream type and whether
		// it may change.
		getBottomMenuOperateListener().operateStreamType(streamType);
		getBottomMenuOperateListener().onStreamTypeChangeAble(streamChangeAble);
		getVerticalMenuOperateListener().operateStreamType(streamType);
		getVerticalMenuOperateListener().onStreamTypeChangeAble(streamChangeAble);
	}

	public void startPlaySingle(boolean isPlayNext, boolean isDeleted, int position) {
		SubChannel subChannel = getVideoPlayer().getChannelMap().get(position);
		//调整状态小图标
		adjustStatusIcon(position, subChannel);
		QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(position);
		LogUtil.i("play position=" + position);
		if (getVideoPlayer().getVideoArray().get(position) == null || qvPlayerCore == null) {
			return;
		}
		// Only positions below the end of the current page are played. For example, on page 1 with
		// 4 windows, positions 8 and up return here.
		if (position >= (getPlayWindow().getCurrentPage() + 1) * getPlayWindow().getWindowNum()) {
			return;
		}
		if ((subChannel != null && subChannel.isStop()) || !TextUtils.isEmpty(qvPlayerCore.getCid())) {
			LogUtil.i("playing play position");
			// Player states 4 and 6 are left as they are. In any other state, a stopped channel
			// wins over a set cid: it is stopped rather than reconnected.
			if (!((qvPlayerCore.getPlayerState() == 4)
					|| qvPlayerCore.getPlayerState() == 6)) {
				if (subChannel != null && subChannel.isStop()) {
					getP().stopPlayerCore(qvPlayerCore);
				} else {
					if (!TextUtils.isEmpty(qvPlayerCore.getCid())) {
						getP().reConnectThread(position, mHandler, qvPlayerCore, subChannel);
					}
				}
			}
		} else {
			// A core with no cid on a channel not marked stopped always goes to reconnect.
			LogUtil.i("no play play position");
			getP().reConnectThread(position, mHandler, qvPlayerCore, subChannel);
		}
	}

	public void startWatchPcPlayStateBackTask() {
		// The first check runs 8 seconds after the call. The disposable is kept in
		// mWatchPlayStateDisposable so it can be disposed with the others, and errors end the poll
		// silently.
		Observable.interval(8, TimeUnit.SECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Long>() {

					@Override
					public void onSubscribe(Disposable d) {
						mWatchPlayStateDisposable.add(d);
					}

					@Override
					public void onNext(Long aLong) {
						dealWatchPlayState();
					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onComplete() {

					}
				});
	}

	public void stopAll(boolean replay, boolean isStop) {
		// The zoom label is hidden first, so no zoom text stays on screen after stopping.
		this.showZoomSizeView("", false);
		//设置窗口停止状态全部占用true
		getPlayWindow().setAllStop(true);
		if (getP().isPictureMode()) {
			//停止图片下载流程
			operationListener.operateCloudMode(false);
			mVerticalOperationListener.operateCloudMode(false);
			getP().disposeAllDownloadPicRunnables();
			if (!replay) {
				//重置图片播放器参数
				getPicturePlayer().clearAllParamValue();
				getVideoPlayer().getChannelMap().clear();
				//设置所有空占位图
				for (int mIsStop = 0; mIsStop < 4; mIsStop++) {
					getPlayWindow().cleanIvPlayView(mIsStop);
					getP().updatePlayWindowByState(mIsStop, 5);
				}
			}
		} else {
			//清除是否在搜索数组
			getVideoPlayer().isSearchingArray.clear();
			getVideoPlayer().searchResultFlagArray.clear();
			//清除播放速度数组
			getVideoPlayer().getSpeedCtrlArray().clear();
			showSpeedCtrlSwitchView(SpeedCtrl.DEFAULT_VALUE);
			if (getPlayWindow().isDigitalZoomMode()) {
				operationListener.operateCloudMode(false);
				mVerticalOperationListener.operateCloudMode(false);
			}
			// These early returns also skip the handler message, the keep-screen-on reset and the
			// time-shaft clearing below.
			if (getVideoPlayer().getQvPcMap() == null) return;
			if (getVideoPlayer().getChannelMap().size() == 0) {
				return;
			}
			getPlayWindow().isCompleted = false;
			//隐藏音量图标
			operationListener.operateSound(false);
			operationListener.switchPlaybackMode(true);
			mVerticalOperationListener.operateSound(false);
			mVerticalOperationListener.switchPlaybackMode(true);
			changeVdpState("");
			for (Integer integer : getVideoPlayer().getChannelMap().keySet()) {
				//设置录像停止状态占用true
				if (isStop) {
					setDeviceStop(integer, true);
				}
			}
			//停止所有的Qv
			stopAllPc();

			// This is sent after stopAllPc, so the handler for 291 sees the cores already stopped.
			// It gets the replay and stop flags in the bundle.
			Message msg = Message.obtain();
			Bundle bundle = new Bundle();
			bundle.putBoolean("needReplay", replay);
			bundle.putBoolean("stopAll", isStop);
			msg.setData(bundle);
			msg.what = 291;
			mHandler.sendMessage(msg);
		}
		//取消屏幕常亮
		getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// On replay the ruler keeps its data, so only a full stop empties it.
		if (!replay) {
			//清除进度条
			timeScaleShaft.setTimeShaftData(null);
			getVerticalMenu().setTimeShaftData(null);
		}
	}


	@Override
	public void stopOperateClose() {

	}

	protected void swapWindow(int dragged, int target) {
		boolean isDraggedSearching = getVideoPlayer().getIsSearchingArray().get(dragged, false);
		boolean isReleasedSearching = getVideoPlayer().getIsSearchingArray().get(target, false);
		getVideoPlayer().getIsSearchingArray().put(dragged, isReleasedSearching);
		getVideoPlayer().getIsSearchingArray().put(target, isDraggedSearching);

		// A missing search-result flag counts as true, while a missing searching flag counts as
		// false.
		boolean searchResultDraggedFlag = getVideoPlayer().searchResultFlagArray.get(dragged, true);
		boolean searchResultReleasedFlag = getVideoPlayer().searchResultFlagArray.get(target, true);
		getVideoPlayer().searchResultFlagArray.put(dragged, searchResultReleasedFlag);
		getVideoPlayer().searchResultFlagArray.put(target, searchResultDraggedFlag);

		getVideoPlayer().swapQvPlayer(dragged, target);
		//swap PlayContainer current position Rl array
		getPlayWindow().swapLayout(dragged, target);
		swapVideoList(dragged, target);
		int windowNum = getPlayWindow().getWindowNum();
		LogUtil.i("dragged=" + dragged + ";target = " + target + "mCurrentPos=" + getPlayWindow().getCurrentIndex() + "currentPage" + getPlayWindow().getCurrentPage() + "windowNum=" + windowNum);
		// The index is relative to the page. For example, target 6 on page 1 with 4 windows gives
		// index 2.
		getPlayWindow().setCurrentIndex(target - (getPlayWindow().getCurrentPage()) * windowNum);
		getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), target);
		SubChannel draggedSe = getVideoPlayer().getChannelMap().get(dragged);
		SubChannel releaseSe = getVideoPlayer().getChannelMap().get(target);
		// A missing channel on one side removes the key on the other, so the map never holds a
		// null channel after a swap.
		if (releaseSe != null)
			getVideoPlayer().getChannelMap().put(dragged, releaseSe);
		else
			getVideoPlayer().getChannelMap().remove(dragged);

		if (draggedSe != null) {
			getVideoPlayer().getChannelMap().put(target, draggedSe);
		} else {
			getVideoPlayer().getChannelMap().remove(target);
		}
		getVideoPlayer().swapPlayerItem(dragged, target);
		DeviceAbility draggedAbility = getVideoPlayer().getDevAbility(dragged);
		DeviceAbility releaseSeAbility = getVideoPlayer().getDevAbility(target);
		getVideoPlayer().putDevAbility(dragged, releaseSeAbility);
		getVideoPlayer().putDevAbility(target, draggedAbility);

		SpeedCtrl draggedSpeedCtrl = getVideoPlayer().getSpeedCtrl(dragged);
		SpeedCtrl releaseSpeedCtrl = getVideoPlayer().getSpeedCtrl(target);
		getVideoPlayer().putSpeedCtrl(dragged, releaseSpeedCtrl);
		getVideoPlayer().putSpeedCtrl(target, draggedSpeedCtrl);
		Set<Integer> keySet = getVideoPlayer().getChannelMap().keySet();

		//获取位置的播放状态
		if (getVideoPlayer().getQvPcMap().get(dragged) == null || getVideoPlayer().getQvPcMap().get(dragged).getPlayerState() != 4
				|| getVideoPlayer().getQvPcMap().get(target) == null || getVideoPlayer().getQvPcMap().get(target).getPlayerState() != 4) {
			for (Integer integer : keySet) {
				RelativeLayout relativeLayout = getPlayWindow().getPlayContainerArray().get(integer);
				if (!getP().isPictureMode()) {
					if (getVideoPlayer().searchResultFlagArray.get(integer, true)) {
						getP().updatePlayWindowByState(integer, 2);
					} else {
						getP().dealStopState(integer);
					}
				}
			}
		}
		refreshRlList();
	}

	@Override
	public boolean useEventBus() {
		return true;
	}

	@Override
	public void timeLineMarker(int year, int month, int currentItem) {
		// A fresh parameter object is made on each call.
		mSearchParam = new SearchFileDaysParam();
		SubChannel subChannel = getVideoPlayer().getChannel(currentItem);
		if (subChannel == null) {
			// Without a channel, the marker is cleared and no day search is sent.
			clearTimeLineMarker();
			return;
		}
		mSearchParam.setDevUid(subChannel.getCid());
		mSearchParam.setStreamType(subChannel.getPlaybackStream());
		mSearchParam.setChannelMask(subChannel.getId());
		mSearchParam.setYear(year);
		mSearchParam.setMonth(month);
		getP().searchRecordFileDays(mSearchParam, currentItem);
	}

	@SuppressLint("CheckResult")
	@Override
	public void timeScaleMark() {
		if (getVideoPlayer().getQvPcMap() == null) {
			return;
		}

		QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(0);

		// Only one poll runs at a time. It reads the core at position 0 as it was when the poll
		// started, until the poll is disposed.
		if (subscribe == null || subscribe.isDisposed()) {
			subscribe = Observable.interval(200, TimeUnit.MILLISECONDS)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe((Long aLong) -> _lambda$timeScaleMark$7(qvPlayerCore, aLong));
		}
	}

	@Override
	public void timeValueChangeEnd(Calendar changeTime) {
		onStopTrackingTouch(changeTime.getTimeInMillis());
	}

	private class PlayWindowGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			if (getP().isPictureMode()) {
				//如果不是全屏就设置全屏
				if (getPlayWindow().getWindowNum() != 1) {
					bottomMenu.setPicZoomMode();
				} else {
					//隐藏缩放图标
					bottomMenu.exitPicZoomMode();
					changeWindowNum(4);
					//关闭拉伸
					if (mZoomAttacher != null) {
						mZoomAttacher.cleanup();
						mZoomAttacher = null;
					}
				}
				return true;
			}
			setCurrentPc(getVideoPlayer().getQvPcMap().get(getPlayWindow().getCurrentPosition()));
			if (getPlayWindow().getWindowNum() != 1) {
				// A playing core is switched to mode 0 before going to a single window. Going back
				// to four windows switches nothing.
				if (getP().currentPcIsPlaying()) {
					getP().switchPlayMode(0, getCurrentPcGlobalPos());
				}
				changeWindowNum(1);
			} else {
				changeWindowNum(4);
			}
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return super.onScroll(e1, e2, distanceX, distanceY);
		}


		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			LogUtil.i("onSingleTapConfirmed");
			// Taps are consumed here without further action.
			return true;
		}
	}

	public void windowNumChangeSwitch( int windowNum) {
		//因为后面取消监听会导致选中位置为0，移动到这里更新
		setCurrentPc(getVideoPlayer().getQvPcMap().get(getPlayWindow().getCurrentPosition()));
		// Asking for the current window count does nothing beyond updating the current core.
		if (getPlayWindow().getWindowNum() != windowNum) {
			if (getP().currentPcIsPlaying()) {
				getP().switchPlayMode(0, getCurrentPcGlobalPos());
			}
			changeWindowNum(windowNum);
		}
	}
}
