/*
 * Base fragment for a paged grid of video play windows. It keeps the process-wide screen size and
 * play-window size in AppVariate in step with the orientation. Inside each window's RelativeLayout
 * container it adds and removes overlay views: add button, spinner, password lock, refresh button,
 * privacy icon and the state-bar texts. The window model, player map and channel map are all
 * fetched through getP(), and cells are located by global position via PlayWindowHelper or the
 * PagedDragDropGrid captured in onLayoutComplete. Menu state is mirrored to a bottom listener set
 * by subclasses and a lazily created vertical one. The orientation listener exists only after
 * processLogic, which onResume, onPause and setOrientationDisable rely on outside pad mode.
 */
package com.taltalia.eye.play.ui.view.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.andview.refreshview.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.publico.widget.PreviewLayout;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.play.ui.adapter.PlayAdapter;
import com.taltalia.eye.play.ui.contract.PlayWindowBaseContractQv;
import com.taltalia.eye.publico.base.TitlebarBaseFragment;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.listener.CallBackListener1;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.OrientationEventListenerImp;
import com.taltalia.eye.publico.util.RxJavaUtils;
import com.taltalia.eye.publico.util.SDCardUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.widget.photoview.PhotoViewAttacher;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvEncrypt;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvlib.util.QvTelephoneManager;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Generic over the view binding and a presenter bounded by PlayWindowBaseContractQv.Presenter; the
 * show/refresh callbacks below implement the play-window view contract and are driven from outside
 * this class.
 */
public abstract class PlayWindowBaseFragmentQv<T extends ViewBinding,P extends PlayWindowBaseContractQv.Presenter> extends TitlebarBaseFragment<T,P>
		implements PlayWindowBaseContractQv.View,OnPagedGridLayoutLoadListener {
	/**
	 * Static field filled by the ARouter injector through ARouter. setOrientation tolerates
	 * null here.
	 */
	@Autowired
	static MainService mainService;
	/**
	 * Drives notifyDataSetChange in updatePlayAdapterParam; it is not assigned here, so a subclass
	 * must set it before that call.
	 */
	protected PlayAdapter mPlayAdapter;
	/**
	 * Bottom-menu listener returned by getBottomMenuOperateListener; it may be null, which is why
	 * every mirrored menu call checks it first.
	 */
	protected SimpleOperationListener operationListener;

	/**
	 * Created on first use by getVerticalMenuOperateListener, so callers going through that getter
	 * get a non-null listener.
	 */
	protected SimpleOperationListener mVerticalOperationListener;
	/**
	 * Assigned in onLayoutComplete from R.id.gv_windows; setPagedGridSlip, refreshPagedGridView,
	 * showPagedGridCurrentPage and getPlayWindowPlayCell use it without a null check, so they must
	 * run after layout completes.
	 */
	protected PagedDragDropGrid mPagedGrid;
	/**
	 * Created once in processLogic, started in onStart and when shown, ended in onStop and when
	 * hidden, released and nulled in onDestroyView.
	 */
	private QvTelephoneManager qvTelephoneManager;
	/**
	 * Replaced by a new instance on each processLogic call; enabled in onResume and disabled in
	 * onPause, both only outside pad mode.
	 */
	private OrientationEventListenerImp orientationEventListenerImp;
	protected boolean isSelectingChannel = false;
	protected static final int REQUEST_CODE_SELECT_CHANNEL = 100;
	/**
	 * Digital zoom attacher; removePhotoViewAttacher calls cleanup() and drops the reference.
	 */
	public PhotoViewAttacher mZoomAttacher;
	/**
	 * Last state string id recorded by showPlayWindowStateBar for a non-playing state; -1 means
	 * none yet, and while it is -1 every overlay hint text is a single blank space.
	 */
	private int mStateStrId = -1;

	/**
	 * Maps "cid_channelId" to the state id recorded at the channel's last state-bar update, so the
	 * refresh and password overlays can show that channel's own state instead of the shared
	 * mStateStrId.
	 */
	private Map<String, Integer> channelState = new HashMap<>();

	//抓图/录像后的预览弹窗回调
	public static CallBackListener1<View> listener = new CallBackListener1<View>() {
		// Shows the capture or recording preview popup near the anchor, loads the file (or the
		// recording's thumbnail) into it, hides it after RxJavaUtils.Wait with 4, and on tap hides
		// it and switches to the album.
		@Override
		public void onResult(@NonNull String resultPath, View anchorView) {
			final View view;
			// Anchors inside a PreviewLayout use pic_pop_view, all others pic_pop_view2; both are
			// found from the anchor's root view, so the popup must be in that window's hierarchy.
			if(anchorView instanceof PreviewLayout) {
				view = anchorView.getRootView().findViewById(R.id.pic_pop_view);
			}else {
				view = anchorView.getRootView().findViewById(R.id.pic_pop_view2);
			}
			view.setVisibility(View.VISIBLE);
			ImageView imageView = view.findViewById(R.id.iv_image);
			// The application is used as Glide's context, so the load follows the application
			// lifecycle instead of this fragment's; the weak reference is dereferenced right away.
			Reference<QvBaseApp> app = new WeakReference<>(QvBaseApp.getInstance());
			String path = resultPath;
			//录像文件显示对应的缩略图
			if(resultPath.endsWith(".avi")) {
				// A recording's thumbnail is the file's base name plus .jpg in the thumbnail
				// directory, e.g. /x/rec_01.avi gives thumbnailPath + "rec_01.jpg"; split keeps
				// only the text before the first dot, so "a.b.avi" gives "a.jpg".
				path = AppVariate.getThumbnailPath() + new File(resultPath).getName().split("\\.")[0] + ".jpg";
			}
			// Memory and disk caches are skipped so a file rewritten at the same path is read
			// fresh; a failed load shows the white color resource.
			Glide.with(app.get())
					.load(path)
					.error(com.taltalia.core.R.color.white)
					.skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.into(imageView);
			// Hides the popup only if it is still visible, so a tap that already hid it leaves
			// nothing to undo.
			RxJavaUtils.Wait(4, () -> {
				if(view.getVisibility() == View.VISIBLE) view.setVisibility(View.GONE);
			});
			imageView.setOnClickListener(v -> {
				view.setVisibility(View.GONE);
				mainService.switchFunction(AppVariate.fragmentTagAlbum);
			});
		}
	};

	/**
	 * Re-lays the grid with the given flag; refreshPagedGridView and the system-UI listener call
	 * the same grid method with their own flags.
	 */
	@Override
	public void setPagedGridSlip(boolean enable) {
		mPagedGrid.notifyDataSetChanged(enable);
	}

	//交换保存的屏幕宽高
	private void getScreenSize() {
		// Swaps stored width and height without a temporary: width 1080 and height 1920 give
		// height 3000, then width 3000-1080=1920, then height 3000-1920=1080.
		AppVariate.setScreenHeight(AppVariate.getScreenWidth()+AppVariate.getScreenHeight());
		AppVariate.setScreenWidth(AppVariate.getScreenHeight() - AppVariate.getScreenWidth());
		AppVariate.setScreenHeight(AppVariate.getScreenHeight()-AppVariate.getScreenWidth());
	}

	/**
	 * Subclass layout switch; setOrientation passes true for landscape and false for portrait and
	 * only prints any exception it throws.
	 */
	protected abstract void setFullScreen(boolean disable);

	/**
	 * Called by the add button of a paused window with that window's global position.
	 */
	public abstract void replayStart(int globalPos);

	/**
	 * Called by the add button of a non-paused window with the position read from the button's
	 * tag.
	 */
	public abstract void selectSingleChannel(int globalIndex);

	/**
	 * Clears the cached per-window state strings so state bars redraw, closes an open drawer, then
	 * for portrait or landscape toggles the navigation bar and full-screen flag, makes the stored
	 * screen size match, and lets the subclass switch layout; other orientation values stop after
	 * the drawer step.
	 */
	private void setOrientation(int orientation){
		getPlayWindow().getLastStateDesList().clear();
		if(mainService != null && mainService.isDrawerOpen()){
			mainService.toggleDrawer();
		}
		switch (orientation) {
			case Configuration.ORIENTATION_PORTRAIT: // 竖屏
				if(mainService!= null){
					mainService.showNavigationBar();
				}

				// Uses getActivity() unchecked, so this needs the fragment to be attached.
				getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				// Swaps only when the stored size disagrees with the orientation, so repeated
				// calls do not flip it back; equal width and height are left as they are.
				if(AppVariate.getScreenHeight() < AppVariate.getScreenWidth()) {
					getScreenSize();
				}
				try {
					setFullScreen(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case Configuration.ORIENTATION_LANDSCAPE: // 横屏
				if(mainService != null){
					mainService.hideNavigationBar();
				}
				// In pad mode landscape keeps the status bar, matching onResume forcing landscape
				// there.
				if(!AppVariate.isPadMode){
					getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
				if(AppVariate.getScreenHeight() > AppVariate.getScreenWidth()) {
					getScreenSize();
				}
				try {
					setFullScreen(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Stopping the telephone listener while hidden and restarting it when shown mirrors onStop and
	 * onStart for fragments that are hidden rather than stopped.
	 */
	@Override
	public void onHiddenChanged(boolean isHidden) {
		super.onHiddenChanged(isHidden);
		LogUtil.i("telephone on hidechange  :"+isHidden);
		if (isHidden) {
			if (qvTelephoneManager != null) qvTelephoneManager.end(getActivity());
		} else {
			if (qvTelephoneManager != null) qvTelephoneManager.start(getActivity());
		}
	}

	/**
	 * Ignored while hidden. The screen-change mark is set through getP() before reorienting; the
	 * system-UI listener in onViewCreated returns early while getIsChangeScreen() is true, and
	 * onResume sets the mark back to false.
	 */
	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(isHidden()){
			return;
		}
		getP().setIsChangeScreen(true);
		LogUtil.d("orientation change");
		setOrientation(newConfig.orientation);
	}

	/**
	 * This and the other menu-state methods pass the value to both the bottom and the vertical
	 * menu listener; an unset bottom listener is skipped.
	 */
	@Override
	public void showMicTalkView(boolean isOpen) {
		if(getBottomMenuOperateListener() != null) getBottomMenuOperateListener().enableivMic(isOpen);
		if(getVerticalMenuOperateListener() != null) getVerticalMenuOperateListener().enableivMic(isOpen);
	}

	@Override
	public void showAudioSwitchView(boolean isOpen) {
		if(getBottomMenuOperateListener() != null) getBottomMenuOperateListener().operateSound(isOpen);
		if(getVerticalMenuOperateListener() != null) getVerticalMenuOperateListener().operateSound(isOpen);
	}

	/**
	 * Empty in this class; subclasses with a second menu dialog can override it.
	 */
	@Override
	public void disHideSecondMenuDialog() {
	}

	@Override
	public void onStart() {
		LogUtil.i("telephone onstart");
		super.onStart();
		if (qvTelephoneManager != null) qvTelephoneManager.start(getActivity());
	}

	/**
	 * Ends the telephone listener before the base stop, the reverse of onStart's order.
	 */
	@Override
	public void onStop() {
		LogUtil.i("telephone onstop");
		if (qvTelephoneManager != null) qvTelephoneManager.end(getActivity());
		super.onStop();
	}

	/**
	 * Skipped while hidden. Pad mode is laid out as landscape; otherwise the current configuration
	 * decides. Then the watch task is started through getP(), the sensor listener enabled outside
	 * pad mode (it must already exist from processLogic) and the screen-change mark cleared.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(isHidden()){
			return;
		}
		setOrientation(AppVariate.isPadMode? Configuration.ORIENTATION_LANDSCAPE : getResources().getConfiguration().orientation);
		getP().startWatchPcPlayStateBackTask();
		if(!AppVariate.isPadMode){
			orientationEventListenerImp.enable();
		}
		getP().setIsChangeScreen(false);
	}

	/**
	 * Disables the sensor listener enabled in onResume; pad mode never enabled it.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if(!AppVariate.isPadMode){
			orientationEventListenerImp.disable();
		}
	}


	/**
	 * Registers a system-UI visibility listener on the activity's decor view that records the
	 * navigation bar state and, in landscape, measures the grid after layout to update the stored
	 * play-window size.
	 */
	@Override
	public void onViewCreated(@NonNull final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Chooses how "normal" is judged later: PreviewFragmentQv uses !isPtzMode(), every other
		// subclass uses isNormalMode().
		final boolean flag = this instanceof PreviewFragmentQv;
		if (getActivity() != null) {
			getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
				@Override
				public void onSystemUiVisibilityChange(final int visibility) {
					// Both copies of the bar state are written before any early return, so they
					// stay current even during a rotation.
					AppVariate.VIRTUAL_NAVIGATION_BAR_STATE = visibility;
					ScreenUtils.VIRTUAL_NAVIGATION_BAR_STATE= visibility;
					Utils.getScreenSize(mContext);
					if(getP().getIsChangeScreen()) return;
					if(mPagedGrid == null) return;
					if(ScreenUtils.isLandscape(QvBaseApp.getInstance())) {
						// post runs after the pending layout pass, so getWidth and getHeight
						// reflect the new bars.
						mPagedGrid.post(() -> {
							int width = mPagedGrid.getWidth();
							int height = mPagedGrid.getHeight();
							boolean bChanged = false;
							if (width > 0 && height > 0) {
								// Only a real change is stored, e.g. a measured 2340x1080 against
								// a stored 2200x1080 updates both; equal sizes or an unmeasured
								// zero size leave AppVariate unchanged.
								if ( width != AppVariate.getPlayWindowWidth() || height != AppVariate.getPlayWindowHeight() ) {
									/**
									 * 系统自动旋转回竖屏时无需进行其他操作，
									 * 等变成横屏后再进行计算
									 */
									if (width < height) {
										return;
									}
									AppVariate.setPlayWindowWidth(width);
									AppVariate.setPlayWindowHeight(height);
									bChanged = true;
								}

							}
							// After a change the grid is re-laid, each visible cell's container
							// resized by updatePlayCellSize, and the static activePageRestored
							// flag set.
							if ( bChanged ) {
								boolean isNormal = flag ? !getPlayWindow().isPtzMode() : getPlayWindow().isNormalMode();
								mPagedGrid.notifyDataSetChanged(isNormal);
								updatePlayCellSize();
								PagedDragDropGrid.activePageRestored = true;
							}
						});
					}
				}
			});
		}
	}

	/**
	 * Shows a channel's stored thumbnail as the surface background; skipped for quick starts, a
	 * null channel, an unavailable SD card or a missing file. The name is the QvEncrypt.sha256
	 * hash of "cid_channelId" plus .jpg in the SDK thumbnail directory, and decoding runs in the
	 * external storage permission callback.
	 */
	private void setSurfaceViewBgc(MyGLSurfaceView surfaceView, SubChannel subChannel, boolean ifQuick){
		if(subChannel == null || ifQuick || !SDCardUtils.isSDCardEnable()) return;
		final String bgPath = QvOpenSDK.getInstance().getAddressThumbnailDir();
		final File thumb = new File(bgPath + QvEncrypt.sha256(subChannel.getDevice().getCid() + "_" + subChannel.getId()) + ".jpg");
		if(!thumb.exists())return;
		QvPermissionUtils.externalStorage(getContext(), () -> {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(thumb);
				Bitmap bm = BitmapFactory.decodeStream(fis);
				surfaceView.setBackground(new BitmapDrawable(bm));
				fis.close();
			} catch (Exception e1) {
				// Decode or I/O errors are only printed; the surface keeps its current background.
				e1.printStackTrace();
			}
		});
	}

	/**
	 * Looks up the surface view for the position and applies the stored thumbnail through
	 * setSurfaceViewBgc.
	 */
	@Override
	public void addWindowBgcView(int globalPos, SubChannel channel, boolean ifQuick) {
		final MyGLSurfaceView playView = PlayWindowHelper.getSvPlayView(globalPos, getPlayWindow());
		setSurfaceViewBgc(playView,channel,ifQuick);
	}

	/**
	 * Clears any background set by addWindowBgcView or showPlayWindowBgLogoView; returns quietly
	 * when the position has no surface view.
	 */
	@Override
	public void removeWindowBgcView(int globalPos) {
		View svPlayView = getPlayWindow().getSvPlayView(globalPos);
		if(svPlayView == null)return;
		if(svPlayView.getBackground() != null) svPlayView.setBackground(null);
	}

	/**
	 * Repaints the previously selected container as unselected and the given one as selected;
	 * AppConfig picks the custom-idle, custom or default drawable set. If both positions are the
	 * same, the selected drawable wins because it is applied second.
	 */
	@Override
	public void changeSelectedWindowBg(int globalPos) {
		View lastContainer = PlayWindowHelper.getPlayContainer(getPlayWindow().getLastGlobalPos(), getPlayWindow());
		if (lastContainer != null) {
			lastContainer.setBackgroundResource(AppConfig.IS_CUSTOM_PLAY_WINDOW_BG
					? AppConfig.IS_CUSTOM_PLAY_WINDOW_BG_IDLE
					? R.drawable.play_sharp_round_rect_unselected_window_custom_bg_idle
					: R.drawable.play_sharp_round_rect_unselected_window_custom_bg
					: R.drawable.play_sharp_round_rect_unselected_window);
		}
		View currentContainer = PlayWindowHelper.getPlayContainer(globalPos, getPlayWindow());
		if (currentContainer != null) {
			currentContainer.setBackgroundResource(AppConfig.IS_CUSTOM_PLAY_WINDOW_BG
					? AppConfig.IS_CUSTOM_PLAY_WINDOW_BG_IDLE
					? R.drawable.play_sharp_round_rect_selected_window_custom_bg_idle
					: R.drawable.play_sharp_round_rect_selected_window_custom_bg
					: R.drawable.play_sharp_round_rect_selected_window);
		}
	}

	/**
	 * Stores the container currently found for the position back into the play-container array;
	 * when none is found the array is left unchanged.
	 */
	@Override
	public void clearPlayView(int lastGlobalPos) {
		RelativeLayout parentView = getPlayWindowPlayContainer(lastGlobalPos);
		if (parentView != null) {
			getPlayWindow().getPlayContainerArray().put(lastGlobalPos, parentView);
		}
	}

	/**
	 * Captures the grid once the root layout exists; this is the only assignment of mPagedGrid in
	 * this class.
	 */
	@Override
	public void onLayoutComplete(View rootView) {
		super.onLayoutComplete(rootView);
		mPagedGrid = rootView.findViewById(R.id.gv_windows);
	}

	@Override
    public void refreshPrivacyModeViewState(boolean isPrivacyMode) {
        if(getBottomMenuOperateListener() != null) getBottomMenuOperateListener().enablePrivacyMode(isPrivacyMode);
        if(getVerticalMenuOperateListener() != null) getVerticalMenuOperateListener().enablePrivacyMode(isPrivacyMode);
    }

	/**
	 * isAll is passed through unchanged so each menu can tell a whole-device arming change from a
	 * single one.
	 */
	@Override
	public void refreshDeviceArmingViewState(boolean isArming, boolean isAll) {
		if(getBottomMenuOperateListener() != null) getBottomMenuOperateListener().switchArmingState(isArming, isAll);
		if(getVerticalMenuOperateListener() != null) getVerticalMenuOperateListener().switchArmingState(isArming, isAll);
	}

	@Override
	public void refreshHumanTrackViewState(boolean enable) {
		if(getBottomMenuOperateListener() != null) getBottomMenuOperateListener().enableHumanTrack(enable);
		if(getVerticalMenuOperateListener() != null) getVerticalMenuOperateListener().enableHumanTrack(enable);
	}

	@Override
	public void enableFluentView(boolean enable) {
		if(getBottomMenuOperateListener() != null)getBottomMenuOperateListener().enableFluent(enable);
		if(getVerticalMenuOperateListener() != null)getVerticalMenuOperateListener().enableFluent(enable);
	}

	@Override
	public void showPtzOpenView(boolean isOpen) {
		if(getBottomMenuOperateListener() != null)getBottomMenuOperateListener().enablePtz(isOpen);
		if(getVerticalMenuOperateListener() != null)getVerticalMenuOperateListener().enablePtz(isOpen);
	}

	/**
	 * dataCount acts as a mode code: 0 and 2 re-lay the grid with true, 1 with false, other values
	 * leave the grid alone; the window background state array is cleared in every case.
	 */
	@Override
	public void refreshPagedGridView(int dataCount, int newPage) {
        switch (dataCount){
			case 0:{
				mPagedGrid.notifyDataSetChanged(true);
				break;
			}
            case 1:{
                mPagedGrid.notifyDataSetChanged(false);
                break;
            }
            case 2:{
                mPagedGrid.notifyDataSetChanged(true);
                break;
            }
        }
		getPlayWindow().getWindowBgStateArray().clear();
	}

	/**
	 * Delegates to the grid, so it needs onLayoutComplete to have run.
	 */
	@Override
	public void showPagedGridCurrentPage(int newPage){
		mPagedGrid.restoreCurrentPage(newPage);
	}

	/**
	 * Hands the path and the static preview callback above to the subclass dialog, which later
	 * calls onResult.
	 */
	@Override
	public void showVideoPicture(String videoFilePath) {
		showPicDialog(videoFilePath, listener);
	}

	public abstract void showPicDialog(String path, CallBackListener1<View> listener);

	/**
	 * Updates the window's record icon first, then both menus.
	 */
	@Override
	public void showRecordSwitchView(int globalPos, boolean isOpen) {
		showPlayWindowRecordIconView(globalPos, isOpen);
		if(getBottomMenuOperateListener() != null)getBottomMenuOperateListener().operateRecord(isOpen);
		if(getVerticalMenuOperateListener() != null)getVerticalMenuOperateListener().operateRecord(isOpen);
	}

	/**
	 * Visits the current page's global positions, from windowNum*page up to but not including
	 * windowNum*(page+1), e.g. 4 windows on page 2 gives 8 to 11; each PlayCellLayout gets its
	 * first child's layout params refreshed and that child recorded in the play-container array.
	 */
	private void updatePlayCellSize() {
		if(mPagedGrid == null){
			return;
		}
		int startIndex = getPlayWindow().getWindowNum() * getPlayWindow().getCurrentPage(),
				endIndex = getPlayWindow().getWindowNum() + startIndex;
		View child;
		for (int i = startIndex; i < endIndex; i++) {
			child = mPagedGrid.getChildAtPos(i);
			if (child instanceof PlayCellLayout) {
				PlayCellLayout parent = (PlayCellLayout) mPagedGrid.getChildAtPos(i);
				if (parent == null) continue;
				// The cast requires the cell's first child to be the RelativeLayout container.
				RelativeLayout childAt = (RelativeLayout) parent.getChildAt(0);
				if (childAt == null) continue;
				parent.refreshPlayCellLayoutParams(childAt);
				getPlayWindow().getPlayContainerArray().put(i, childAt);
			}
		}
	}

	/**
	 * Returns null when the grid child at that position is not a PlayCellLayout, including when
	 * getChildAtPos gives null.
	 */
	protected PlayCellLayout getPlayWindowPlayCell(int globalPos) {
		if (mPagedGrid.getChildAtPos(globalPos) instanceof PlayCellLayout) {
			return (PlayCellLayout) mPagedGrid.getChildAtPos(globalPos);
		}
		return null;
	}

	protected RelativeLayout getPlayWindowPlayContainer(int globalPos) {
		return PlayWindowHelper.getPlayContainer(globalPos, getPlayWindow());
	}

	/**
	 * Size is 13 when the grid side (square root of the window count) is 1 and 9 for any larger
	 * grid, e.g. 4 or 9 windows. Text, color and z-order change only when the value differs from
	 * the trimmed current text.
	 */
	private void updateTextView(TextView nameView, String deviceName) {
		String deviceNameStr = nameView.getText().toString().trim();
		int size = (int) Math.sqrt(getPlayWindow().getWindowNum());
		if(size == 1){
			nameView.setTextSize(13);
		}else{
			nameView.setTextSize(9);
		}
		if (!deviceName.equals(deviceNameStr)) {
			nameView.bringToFront();
			nameView.setText(deviceName);
			nameView.setTextColor(Color.rgb(255, 255, 255));
		}
	}

	/**
	 * Maps grid side to size: 1 window gives 13, 4 gives 9, 9 gives 6, 16 gives 4; the root is
	 * truncated, so 6 windows give side 2 and size 9, and a side above 4 leaves the size
	 * unchanged.
	 */
	private void setPlayWindowTextSize(TextView textView){
		int size = (int) Math.sqrt(getPlayWindow().getWindowNum());
		switch (size){
			case 1:{
				textView.setTextSize(13);
				break;
			}
			case 2:{
				textView.setTextSize(9);
				break;
			}
			case 3:{
				textView.setTextSize(6);
				break;
			}
			case 4:{
				textView.setTextSize(4);
				break;
			}
		}

	}

	/**
	 * Shows or removes the centre button of an empty or paused window. The button is created once
	 * per container and tagged with the position; a later call only switches its icon, the blue
	 * pause icon for a paused channel and the add-camera icon otherwise. The no-record hint is
	 * hidden while the button shows.
	 */
	@Override
	public void showPlayWindowAddBtnView(int globalPos, boolean isShow) {
		RelativeLayout parentView = getPlayWindowPlayContainer(globalPos);
		if (parentView == null) return;
		SubChannel subChannel = getVideoPlayer().getChannelMap().get(globalPos);
		TextView channelhintidnorecord = parentView.findViewById(R.id.channelhintidnorecord);
		ImageView addBtnView = parentView.findViewById(R.id.adddeviceid);
		if (isShow) {
			if (channelhintidnorecord != null) channelhintidnorecord.setVisibility(View.GONE);
			if (addBtnView == null) {
				addBtnView = new ImageView(getActivity());
				addBtnView.setId(R.id.adddeviceid);
				if (subChannel != null && subChannel.isPause()) {
					addBtnView.setImageResource(R.drawable.playback_btn_pause_blue);
				} else {
					addBtnView.setImageResource(R.drawable.play_selector_btn_addcam2);
				}
				addBtnView.setLayoutParams(PlayWindowHelper.createPlayStateIconLayoutParams(getActivity(), getPlayWindow()));
				addBtnView.setTag(globalPos);
				// The handler captures the channel looked up when the button was created, not the
				// one of a later call. Paused: clear the stop and pause flags and replay;
				// otherwise select a channel for the tagged position.
				addBtnView.setOnClickListener(v -> {
					if (ClickFilter.filter(v.getId())) return;
					int tag = (int) v.getTag();
					if (subChannel != null && subChannel.isPause()) {
						subChannel.setStop(false);
						subChannel.setPause(false);
						replayStart(tag);
					} else {
						selectSingleChannel(tag);
					}
				});
				parentView.addView(addBtnView);
			} else if (subChannel != null && subChannel.isPause()) {
				addBtnView.setImageResource(R.drawable.playback_btn_pause_blue);
			} else {
				addBtnView.setImageResource(R.drawable.play_selector_btn_addcam2);
			}
		} else if (addBtnView != null) {
			addBtnView.setVisibility(View.GONE);
			parentView.removeView(addBtnView);
		}
	}

	/**
	 * Unlike the two-argument form, this removes any existing button and adds a fresh add-camera
	 * button whose tap selects a channel for the position.
	 */
	@Override
	public void showPlayWindowAddBtnView(int globalPos) {
		RelativeLayout parentView = getPlayWindowPlayContainer(globalPos);
		if (parentView == null) return;
		TextView channelhintidnorecord = parentView.findViewById(R.id.channelhintidnorecord);
		if (channelhintidnorecord != null) channelhintidnorecord.setVisibility(View.GONE);
		ImageView oldAddBtnView = parentView.findViewById(R.id.adddeviceid);
		if (oldAddBtnView != null) parentView.removeView(oldAddBtnView);
		ImageView addBtnView = new ImageView(getActivity());
		addBtnView.setId(R.id.adddeviceid);
		addBtnView.setImageResource(R.drawable.play_selector_btn_addcam2);
		addBtnView.setLayoutParams(PlayWindowHelper.createPlayStateIconLayoutParams(getActivity(), getPlayWindow()));
		addBtnView.setTag(globalPos);
		addBtnView.setOnClickListener(v -> {
			if (ClickFilter.filter(v.getId())) return;
			selectSingleChannel((int) v.getTag());
		});
		parentView.addView(addBtnView);
	}

	/**
	 * All-stopped variant: the existing button is detached first and, when shown, re-added, which
	 * puts it last among the container's children; when hidden it is simply gone. A reused button
	 * keeps its icon, and a paused tap replays without clearing the channel's flags.
	 */
	@Override
	public void showPlayWindowAddBtnViewAllStop(int globalPos, boolean isShow) {
		RelativeLayout parentView = getPlayWindowPlayContainer(globalPos);
		if (parentView == null) return;
		SubChannel subChannel = getVideoPlayer().getChannelMap().get(globalPos);
		ImageView addBtnView = parentView.findViewById(R.id.adddeviceid);
		parentView.removeView(addBtnView);
		TextView channelhintidnorecord = parentView.findViewById(R.id.channelhintidnorecord);
		if (isShow) {
			if (channelhintidnorecord != null) channelhintidnorecord.setVisibility(View.GONE);
			if (addBtnView == null) {
				addBtnView = new ImageView(getActivity());
				addBtnView.setId(R.id.adddeviceid);
				if (subChannel != null && subChannel.isPause()) {
					addBtnView.setImageResource(R.drawable.playback_btn_pause_blue);
				} else {
					addBtnView.setImageResource(R.drawable.play_selector_btn_addcam2);
				}
				addBtnView.setLayoutParams(PlayWindowHelper.createPlayStateIconLayoutParams(getActivity(), getPlayWindow()));
				addBtnView.setTag(globalPos);
				addBtnView.setOnClickListener(v -> {
					if (ClickFilter.filter(v.getId())) return;
					int tag = (int) v.getTag();
					if (subChannel != null && subChannel.isPause()) {
						replayStart(globalPos);
					} else {
						selectSingleChannel(tag);
					}
				});
				parentView.addView(addBtnView);
			} else {
				parentView.addView(addBtnView);
			}
		} else if (addBtnView != null) {
			addBtnView.setVisibility(View.GONE);
			parentView.removeView(addBtnView);
		}
	}

	/**
	 * Adds one spinner per container, reused on later calls and brought to front each time so it
	 * sits above other overlays; hiding removes it.
	 */
	@Override
	public void showPlayWindowProgressBarView(int globalPos, boolean isShow) {
		RelativeLayout parentView = getPlayWindowPlayContainer(globalPos);
		if (parentView == null) return;
		ProgressBar progressBar = parentView.findViewById(R.id.progressbarid);
		TextView channelhintidnorecord = parentView.findViewById(R.id.channelhintidnorecord);
		if (isShow) {
			if (progressBar == null) {
				progressBar = new ProgressBar(getActivity());
				progressBar.setId(R.id.progressbarid);
				progressBar.setLayoutParams(PlayWindowHelper.createPlayStateIconLayoutParams(getActivity(), getPlayWindow()));
				parentView.addView(progressBar);
			}
			progressBar.bringToFront();
			if (channelhintidnorecord != null) channelhintidnorecord.setVisibility(View.GONE);
		} else if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
			parentView.removeView(progressBar);
		}
	}

	/**
	 * Password-error overlay: a lock icon with a centred text below it, both opening the password
	 * dialog through getP() for the channel captured when they were created. Showing hides the
	 * no-record hint; hiding removes both views.
	 */
	@Override
	public void showPlayWindowPwdErrorView(int globalPos, boolean isShow) {
		RelativeLayout parentView = getPlayWindowPlayContainer(globalPos);
		if (parentView == null) return;
		ImageView passwordErrorBtnView = parentView.findViewById(R.id.password_errorid);
		TextView passwordErrorTextView = parentView.findViewById(R.id.password_textid);
		SubChannel subChannel = getVideoPlayer().getChannelMap().get(globalPos);
		TextView channelhintidnorecord = parentView.findViewById(R.id.channelhintidnorecord);
		if (isShow) {
			if (channelhintidnorecord != null) channelhintidnorecord.setVisibility(View.GONE);
			if (passwordErrorBtnView == null) {
				passwordErrorBtnView = new ImageView(getActivity());
				passwordErrorBtnView.setId(R.id.password_errorid);
				passwordErrorBtnView.setImageResource(R.drawable.play_selector_lock);
				passwordErrorBtnView.setLayoutParams(PlayWindowHelper.createPlayStateIconLayoutParams(getActivity(), getPlayWindow()));
				passwordErrorBtnView.setTag(globalPos);
				passwordErrorBtnView.setOnClickListener(v -> {
					if (ClickFilter.filter(v.getId())) return;
					getP().showPwdErrorDialog(subChannel);
				});
				parentView.addView(passwordErrorBtnView);
				passwordErrorBtnView.bringToFront();
			} else {
				passwordErrorBtnView.setVisibility(View.VISIBLE);
				passwordErrorBtnView.bringToFront();
			}

			if (passwordErrorTextView == null) {
				passwordErrorTextView = new TextView(getActivity());
				passwordErrorTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				passwordErrorTextView.setGravity(Gravity.CENTER);
				passwordErrorTextView.setId(R.id.password_textid);
				passwordErrorTextView.setTag(globalPos);
				passwordErrorTextView.setTextColor(mContext.getResources().getColor(R.color.front_white));
				// The tag was just set to globalPos, so this is true here; in the reuse branch the
				// stored tag is compared with the requested position and the text is left alone on
				// a mismatch.
				if (globalPos == (int) passwordErrorTextView.getTag()) {
					if(subChannel != null) {
						// With an id stored for this channel, the connecting id gives a blank and
						// any other id is shown, but only while mStateStrId is not -1; without
						// one, mStateStrId's text is shown. E.g. with mStateStrId at -1 every
						// branch yields " ".
						Integer stateStrId = channelState.get(subChannel.getCid() + "_" + subChannel.getId());
						if(stateStrId != null){
							if(R.string.key_connecting != stateStrId)passwordErrorTextView.setText(mStateStrId != -1 ? getString(stateStrId) : " ");
							else passwordErrorTextView.setText(" ");
						}else{
							passwordErrorTextView.setText(mStateStrId != -1 ? getString(mStateStrId) : " ");
						}
					}else{
						passwordErrorTextView.setText(mStateStrId != -1 ? getString(mStateStrId) : " ");
					}
				}
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.BELOW, R.id.password_errorid);
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				passwordErrorTextView.setLayoutParams(layoutParams);
				passwordErrorTextView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (ClickFilter.filter(v.getId())) return;
						getP().showPwdErrorDialog(subChannel);
					}
				});
				parentView.addView(passwordErrorTextView);
			} else {
				if (globalPos == (int) passwordErrorTextView.getTag()) {
					if(subChannel != null) {
						Integer stateStrId = channelState.get(subChannel.getCid() + "_" + subChannel.getId());
						if(stateStrId != null){
							if(R.string.key_connecting != stateStrId)passwordErrorTextView.setText(mStateStrId != -1 ? getString(stateStrId) : " ");
							else passwordErrorTextView.setText(" ");
						}else{
							passwordErrorTextView.setText(mStateStrId != -1 ? getString(mStateStrId) : " ");
						}
					}else{
						passwordErrorTextView.setText(mStateStrId != -1 ? getString(mStateStrId) : " ");
					}
				}
				passwordErrorTextView.setVisibility(View.VISIBLE);
				passwordErrorTextView.bringToFront();
			}
			// Applied to both new and reused text views so size follows the current window count.
			setPlayWindowTextSize(passwordErrorTextView);
		} else {
			if (passwordErrorBtnView != null) {
				passwordErrorBtnView.setVisibility(View.GONE);
				parentView.removeView(passwordErrorBtnView);
			}
			if (passwordErrorTextView != null) {
				passwordErrorTextView.setVisibility(View.GONE);
				parentView.removeView(passwordErrorTextView);
			}
		}
	}

	/**
	 * Only positions that have a player core in the map are touched; windows without one keep
	 * their visibility.
	 */
	@Override
	public void showOrHideAllSvPlayView(boolean isShow) {
		Map<Integer, QvPlayerCore> qvPcMap = getVideoPlayer().getQvPcMap();
		for (Integer position : qvPcMap.keySet()) {
			final MyGLSurfaceView svPlayView = getPlayWindow().getSvPlayView(position);
			if (svPlayView != null) svPlayView.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * These accessors go through getP() on each call; nothing is cached in this fragment.
	 */
	public QvPlayerCore getCurrentPc() {
		return getP().getCurrentPc();
	}

	public int getCurrentPcGlobalPos() {
		return getPlayWindow().getCurrentPosition();
	}

	public VideoPlayer getVideoPlayer() {
		return getP().getVideoPlayer();
	}

	public PlayWindow getPlayWindow() {
		return getP().getPlayWindow();
	}

	public void setCurrentPc(QvPlayerCore qvPlayerCore) {
		getP().setCurrentPc(qvPlayerCore);
	}

	@Override
	public void removePhotoViewAttacher() {
		if (mZoomAttacher != null) {
			mZoomAttacher.cleanup();
			mZoomAttacher = null;
		}
	}

	/**
	 * logoType 0 clears the background, 1 sets the transparent logo, 2 the idle logo; other values
	 * change nothing.
	 */
	@Override
	public void showPlayWindowBgLogoView(int globalPos, int logoType) {

		final MyGLSurfaceView svPlayView = getPlayWindow().getSvPlayView(globalPos);
		if(svPlayView == null)return;
		Drawable drawable = svPlayView.getBackground();
		switch (logoType){
			case 0:
				if(drawable!= null)svPlayView.setBackground(null);
				break;
			case 1:
				svPlayView.setBackgroundResource(R.drawable.mobil_bg_logo_transparent);
				break;
			case 2:
				svPlayView.setBackgroundResource(R.drawable.mobil_bg_logo_idle);
		}
	}


	/**
	 * Turns off zoom and touch on the surface view of each position in the player map, skipping
	 * positions without a view.
	 */
	@Override
	public void unbindAllDigitalZoomView() {
		// 从哈希表中取出所有的键
		Map<Integer, QvPlayerCore> qvPcMap = getVideoPlayer().getQvPcMap();
		for (Integer position : qvPcMap.keySet()) {
			final MyGLSurfaceView svPlayView = PlayWindowHelper.getSvPlayView(position, getPlayWindow());
			if(svPlayView == null)continue;
			svPlayView.setZoomEnabled(false);
			svPlayView.setTouchAble(false);
		}
	}


	/**
	 * Refresh overlay: a refresh icon whose tap calls refreshPlay through getP() with the tagged
	 * position, and a state hint text below it chosen the same way as in the password overlay.
	 * Showing hides the no-record hint; hiding removes both.
	 */
	@Override
	public void showPlayWindowRefreshBtnView(int globalPos, boolean isShow) {
		RelativeLayout rl_play_container = getPlayWindowPlayContainer(globalPos);
		if (rl_play_container == null) return;
		ImageView refreshBtnView = rl_play_container.findViewById(R.id.refreshid);
		TextView iv_channelhintid = rl_play_container.findViewById(R.id.channelhintid);
		SubChannel subChannel = getVideoPlayer().getChannelMap().get(globalPos);
		TextView iv_channelhintidnorecord = rl_play_container.findViewById(R.id.channelhintidnorecord);

		if (isShow) {
			if (iv_channelhintidnorecord != null) iv_channelhintidnorecord.setVisibility(View.GONE);
			if (refreshBtnView == null) {
				refreshBtnView = new ImageView(getActivity());
				refreshBtnView.setId(R.id.refreshid);
				refreshBtnView.setImageResource(R.drawable.play_selector_btn_refresh);
				refreshBtnView.setLayoutParams(PlayWindowHelper.createPlayStateIconLayoutParams(getActivity(), getPlayWindow()));
				refreshBtnView.setTag(globalPos);
				refreshBtnView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (ClickFilter.filter(v.getId())) return;
						int tag = (int) v.getTag();
						getP().refreshPlay(tag);
					}
				});
				rl_play_container.addView(refreshBtnView);
			} else {
				refreshBtnView.setVisibility(View.VISIBLE);
				refreshBtnView.bringToFront();
			}

			if (iv_channelhintid == null) {
				iv_channelhintid = new TextView(getActivity());
				iv_channelhintid.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				iv_channelhintid.setGravity(Gravity.CENTER);
				iv_channelhintid.setId(R.id.channelhintid);
				iv_channelhintid.setTag(globalPos);
				iv_channelhintid.setTextColor(mContext.getResources().getColor(R.color.front_white));
				if (globalPos == (int) iv_channelhintid.getTag()) {
					if(subChannel != null) {
						Integer stateStrId = channelState.get(subChannel.getCid() + "_" + subChannel.getId());
						if(stateStrId != null){
							if(R.string.key_connecting != stateStrId)iv_channelhintid.setText(mStateStrId != -1 ? getString(stateStrId) : " ");
							else iv_channelhintid.setText(" ");
						}else{
							iv_channelhintid.setText(mStateStrId != -1 ? getString(mStateStrId) : " ");
						}
					}else{
						iv_channelhintid.setText(mStateStrId != -1 ? getString(mStateStrId) : " ");
					}
				}
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.BELOW, R.id.refreshid);
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				iv_channelhintid.setLayoutParams(layoutParams);
				rl_play_container.addView(iv_channelhintid);
				setPlayWindowTextSize(iv_channelhintid);
			} else {
				if (globalPos == (int) iv_channelhintid.getTag()) {
					if(subChannel != null) {
						Integer stateStrId = channelState.get(subChannel.getCid() + "_" + subChannel.getId());
						if(stateStrId != null){
							if(R.string.key_connecting != stateStrId)iv_channelhintid.setText(mStateStrId != -1 ? getString(stateStrId) : " ");
							else iv_channelhintid.setText(" ");
						}else{
							iv_channelhintid.setText(mStateStrId != -1 ? getString(mStateStrId) : " ");
						}
					}else{
						iv_channelhintid.setText(mStateStrId != -1 ? getString(mStateStrId) : " ");
					}
				}
				iv_channelhintid.setVisibility(View.VISIBLE);
				iv_channelhintid.bringToFront();
				setPlayWindowTextSize(iv_channelhintid);
			}
		} else {
			if (refreshBtnView != null) {
				refreshBtnView.setVisibility(View.GONE);
				rl_play_container.removeView(refreshBtnView);
			}
			if (iv_channelhintid != null) {
				iv_channelhintid.setVisibility(View.GONE);
				rl_play_container.removeView(iv_channelhintid);
			}
		}
	}

	/**
	 * Privacy overlay: an icon plus a single-line gray text holding the privacy live-view string.
	 * Unlike the other overlays it has no click handler, and a reused icon is not brought to
	 * front.
	 */
	@Override
	public void showPrivacyModeView(int globalPos, boolean isShow) {
		RelativeLayout rl_play_container = getPlayWindowPlayContainer(globalPos);
		if (rl_play_container == null) return;
		ImageView privacyModeView = rl_play_container.findViewById(R.id.privacy_mode_id);
		TextView privacyModeTextView = rl_play_container.findViewById(R.id.privacy_mode_textid);

		if (isShow) {
			if (privacyModeView == null) {
				privacyModeView = new ImageView(getActivity());
				privacyModeView.setId(R.id.privacy_mode_id);
				privacyModeView.setImageResource(R.drawable.icon_privacy_mode);
				privacyModeView.setLayoutParams(PlayWindowHelper.createPlayStateIconLayoutParams(getActivity(), getPlayWindow()));
				privacyModeView.setTag(globalPos);
				rl_play_container.addView(privacyModeView);
			} else {
				privacyModeView.setVisibility(View.VISIBLE);
			}

			if (privacyModeTextView == null) {
				privacyModeTextView = new TextView(getActivity());
				privacyModeTextView.setSingleLine();
				privacyModeTextView.setId(R.id.privacy_mode_textid);
				privacyModeTextView.setTag(globalPos);
				privacyModeTextView.setTextColor(mContext.getResources().getColor(R.color.gray_lock));
				if (globalPos == (int) privacyModeTextView.getTag()) {
					privacyModeTextView.setText(getString(R.string.key_privacy_liveviewon));
				}
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.BELOW, R.id.privacy_mode_id);
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				privacyModeTextView.setLayoutParams(layoutParams);
				rl_play_container.addView(privacyModeTextView);
				setPlayWindowTextSize(privacyModeTextView);
			} else {
				privacyModeTextView.setText(getString(R.string.key_privacy_liveviewon));
				privacyModeTextView.setVisibility(View.VISIBLE);
				setPlayWindowTextSize(privacyModeTextView);
			}
		} else {
			if (privacyModeView != null) {
				privacyModeView.setVisibility(View.GONE);
				rl_play_container.removeView(privacyModeView);
			}
			if (privacyModeTextView != null) {
				privacyModeTextView.setVisibility(View.GONE);
				rl_play_container.removeView(privacyModeTextView);
			}
		}
	}

	/**
	 * Landscape uses the landscape menu color at alpha 100 of 255, about 39% opaque, so video
	 * shows through; portrait is opaque, with the menu color when animating and plain white
	 * otherwise. The alpha applies to the drawable just created by setBackgroundColor.
	 */
	public void setAlpha(View view, boolean isLandscape, boolean isShowAnim) {
		if (isLandscape) {
			int alpha = 100;
			view.setBackgroundColor(getResources().getColor(R.color.play_bottom_menu_bg_landscape));
			view.getBackground().setAlpha(alpha);
		} else {
			if(isShowAnim) {
				view.setBackgroundColor(getResources().getColor(R.color.bottom_menu_bg));
			}else {
				view.setBackgroundColor(Color.WHITE);
			}
			view.getBackground().setAlpha(255);
		}
	}

	/**
	 * Anchors the view above the menu container, or clears that rule with anchor 0; in pad mode
	 * clearing also aligns its top with the grid. The view must have RelativeLayout params.
	 */
	public void setAbove(View view, boolean isAbove) {
		if (view == null) return;
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		layoutParams.addRule(RelativeLayout.ABOVE, isAbove ? R.id.menu_layout_container : 0);
		if(!isAbove &&  AppVariate.isPadMode){
			layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.gv_windows);
		}
	}

	/**
	 * Needs processLogic to have created the listener.
	 */
	public void setOrientationDisable() {
		orientationEventListenerImp.disable();
	}

	/**
	 * true adds the talk timer icon to the window; false removes it.
	 */
	@Override
	public void showPlayWindowTimerView(int globalPos, boolean isAnim) {
		if(isAnim) {
			PlayWindowHelper.addTalkTimerIcon(globalPos, getP().getPlayWindow());
		}else {
			PlayWindowHelper.removeTalkTimeIcon(globalPos, isAnim);
		}
	}

	@Override
	public void showPlayWindowRecordIconView(int globalPos, boolean isRecording) {
		if(isRecording) {
			PlayWindowHelper.addRecordIcon(getActivity(), globalPos, getP().getPlayWindow());
		}else {
			PlayWindowHelper.removeRecordIcon(globalPos, getP().getPlayWindow());
		}
	}

	/**
	 * Blanks the cell's name, time and TV channel texts when they exist; a missing cell is
	 * ignored.
	 */
	@Override
	public void clearPlayWindowStateBar(int globalPos, int playType, int tvChannel) {
		PlayCellLayout playCellLayout = getPlayWindowPlayCell(globalPos);
		if (playCellLayout == null) return;

		TextView deviceNameView = playCellLayout.findViewById(R.id.device_name);
		if (deviceNameView != null) updateTextView(deviceNameView,"");

		TextView deviceTimeView = playCellLayout.findViewById(R.id.device_time);
		if(deviceTimeView != null) updateTextView(deviceTimeView,"");

		TextView deviceTvChannelView = playCellLayout.findViewById(R.id.device_tv_channel_name);
		if(deviceTvChannelView != null) updateTextView(deviceTvChannelView,"");
	}

	/**
	 * Fills the cell's name, time and TV channel texts. A missing cell returns; a missing player
	 * core or device blanks all three; a negative id or missing channel also resets the position's
	 * cached state text. That cache in getLastStateDesList lets later calls keep or skip a redraw,
	 * and setOrientation clears it.
	 */
	@Override
	public void showPlayWindowStateBar(int globalPos, int stringResId, int type) {
		PlayCellLayout playCellLayout = getPlayWindowPlayCell(globalPos);
		if (playCellLayout == null) {
			return;
		}
		TextView deviceNameView = playCellLayout.findViewById(R.id.device_name);
		TextView deviceTvChannelView = playCellLayout.findViewById(R.id.device_tv_channel_name);
		TextView deviceTimeView = playCellLayout.findViewById(R.id.device_time);

		QvPlayerCore playerCore = getVideoPlayer().getQvPc(globalPos);
		if(playerCore == null ){
			// These paths use the three text views unchecked, so the cell layout must contain all
			// of them.
			deviceTimeView.setVisibility(View.VISIBLE);
			updateTextView(deviceTimeView,"");
			updateTextView(deviceTvChannelView,"");
			updateTextView(deviceNameView,"");
			return;
		}

		Device device = DeviceManager.getDevice(playerCore.getCid());
		if(device == null) {
			deviceTimeView.setVisibility(View.VISIBLE);
			updateTextView(deviceTimeView,"");
			updateTextView(deviceTvChannelView,"");
			updateTextView(deviceNameView,"");
			return;
		}

		if(stringResId < 0) {
			getPlayWindow().getLastStateDesList().put(globalPos,"");
			updateTextView(deviceNameView,"");
			updateTextView(deviceTimeView,"");
			updateTextView(deviceTvChannelView,"");
			return;
		}

		SubChannel sc;
		// When isVdpDevice() is true, the channel the device currently shows is used and the time
		// and TV channel rows are visible; otherwise the channel mapped to this window is used and
		// those rows are hidden.
		if(device.isVdpDevice()){
			sc = DeviceManager.getSubChannel(device.getCid(),device.getCurrentShowChannel());
			deviceTimeView.setVisibility(View.VISIBLE);
			deviceTvChannelView.setVisibility(View.VISIBLE);
		}else{
			sc = getVideoPlayer().getChannelMap().get(globalPos);
			deviceTimeView.setVisibility(View.GONE);
			deviceTvChannelView.setVisibility(View.GONE);
        }

		String lastShowStr = getPlayWindow().getLastStateDesList().get(globalPos);
		if(sc == null){
			getPlayWindow().getLastStateDesList().put(globalPos,"");
			updateTextView(deviceNameView,"");
			updateTextView(deviceTimeView,"");
			updateTextView(deviceTvChannelView,"");
			return;
		}
		// Only id 0 reaches this with a cached state text, and the previous display is kept.
		if (!TextUtils.isEmpty(lastShowStr) && stringResId <= 0) {//保持上次显示的状态
			return;
		}

		String lastStateStr;
		// type 0 derives a stop or normal display from channel flags; any other type displays the
		// text of stringResId.
		switch (type) {
			case 0:
				deviceNameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
				// Not all stopped: a stopped channel shows "name  stop" ("name:  stop" for
				// isVdpDevice) or, when unnamed, just the device name; a running channel blanks
				// the texts once and caches " ".
				if(!getPlayWindow().isAllStop()){
					if(sc.isStop()){
						String channelName;
						if(sc.getDevice().isVdpDevice()){
							channelName = sc.getName() + ":"+"  "+ getString(R.string.key_back_stop);
						}else {
							channelName = TextUtils.isEmpty(sc.getName())?
									sc.getDevice().getDeviceName() :
									sc.getName() + "  "+getString(R.string.key_back_stop);
						}
						updateTextView(deviceNameView,channelName);
						updateTextView(deviceTvChannelView,"");
						updateTextView(deviceTimeView,"");
						getPlayWindow().getLastStateDesList().put(globalPos,getString(R.string.key_back_stop));
					}else{ //正常态
						// " " is the cached marker of the blanked normal state, so later calls
						// skip the repeat.
						if(!" ".equals(lastShowStr)) {
							updateTextView(deviceNameView, "");
							updateTextView(deviceTimeView,"");
							updateTextView(deviceTvChannelView,"");
							getPlayWindow().getLastStateDesList().put(globalPos, " ");
						}
					}
				}else {
					// All stopped: the stop label is shown regardless of the channel's own stop
					// flag, and the TV channel text is left as it was.
					String channelName;
					if(sc.getDevice().isVdpDevice()){
						channelName = sc.getName() + ":"+"  "+ getString(R.string.key_back_stop);
					}else {
						channelName = TextUtils.isEmpty(sc.getName())?
								sc.getDevice().getDeviceName() :
								sc.getName()+"  "+getString(R.string.key_back_stop);
					}
					updateTextView(deviceNameView,channelName);
					updateTextView(deviceTimeView,"");
					getPlayWindow().getLastStateDesList().put(globalPos,getString(R.string.key_back_stop));
				}

				break;
			default:
				lastStateStr = getString(stringResId);
				String channelName;
				// Playing: shows the channel or device name, the TV channel and the device clock
				// in its own date format; mStateStrId keeps its earlier value.
				if (lastStateStr.equals(getString(R.string.taltalia_key_playing))) {
					channelName = sc.getDevice().isVdpDevice()?
							sc.getName():
							TextUtils.isEmpty(sc.getName())?sc.getDevice().getDeviceName():sc.getName();
					// Fish-eye devices and devices for which isIpcOrIotOrFishEyeNoAttachDevice()
					// is false ellipsize in the middle; the rest at the end.
					if (device.isFishDevice()||!device.isIpcOrIotOrFishEyeNoAttachDevice()) {
						deviceNameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
					}else {
						deviceNameView.setEllipsize(TextUtils.TruncateAt.END);
					}
					if(getPlayWindow().getWindowNum() == 1) channelName = "";
					updateTextView(deviceTvChannelView,device.getTvChannel());
					if(device.getSimpleDateFormat() != null && device.getDate() != null){
						updateTextView(deviceTimeView,device.getSimpleDateFormat().format(device.getDate()));
					}else{
						updateTextView(deviceTimeView,"");
					}
				} else if (lastStateStr.equals(getString(R.string.key_back_stop))) {
					// Stopped: records the id; the name stays only when the channel is paused.
					channelName = sc.getDevice().isVdpDevice()?
                            sc.getName():
                            (TextUtils.isEmpty(sc.getName())?sc.getDevice().getDeviceName():sc.getName());
					mStateStrId = stringResId;
					if (!sc.isPause()) channelName = "";
					updateTextView(deviceTvChannelView,"");
					updateTextView(deviceTimeView,"");
				} else {
					// Any other state: records the id; privacy mode blanks the name.
					channelName = sc.getDevice().isVdpDevice()?
                            sc.getName():
                            (TextUtils.isEmpty(sc.getName())?sc.getDevice().getDeviceName():sc.getName());
					if(sc.isPrivacyMode){
						channelName = "";
					}else{
                        if (device.isFishDevice()||!device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                            deviceNameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        }else {
                            deviceNameView.setEllipsize(TextUtils.TruncateAt.END);
                        }
					}
					mStateStrId = stringResId;
				}
				//If the window is 1 window , set to blank.
				channelName = getPlayWindow().getWindowNum() == 1?"":channelName;
				// Stores mStateStrId as it now stands, so a playing call keeps the channel's last
				// non-playing id; e.g. connecting then playing leaves connecting recorded, which
				// the overlays render as a blank.
				channelState.put(sc.getCid() + "_" + sc.getId(), mStateStrId);
				updateTextView(deviceNameView, channelName);
				// Caches this state's text for the position so a later call with id 0 keeps the
				// display.
				getPlayWindow().getLastStateDesList().put(globalPos, getString(stringResId));
				break;
		}
	}

	@Override
	public PagedDragDropGrid getPagedGrid() {
		return mPagedGrid;
	}

	/**
	 * Needs mPlayAdapter to have been set by a subclass.
	 */
	@Override
	public void updatePlayAdapterParam(boolean isShow, int title) {
		mPlayAdapter.notifyDataSetChange(isShow, title);
	}

	/**
	 * In landscape outside pad mode, back first requests portrait and reports the press as
	 * consumed; otherwise returns false so the caller handles it.
	 */
	public boolean onBackPressed() {
		if (getActivity() != null && !AppVariate.isPadMode && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			return true;
		}
		return false;
	}

	public SimpleOperationListener getBottomMenuOperateListener(){
		return operationListener;
	}

	public SimpleOperationListener getVerticalMenuOperateListener() {
		if(mVerticalOperationListener == null){
			mVerticalOperationListener = new SimpleOperationListener();
		}
		return mVerticalOperationListener;
	}

	/**
	 * Marks the app as inside the preview or playback module, creates the telephone manager once
	 * with a callback that passes call state to getP(), and creates a new orientation listener on
	 * every call.
	 */
	@Override
	public void processLogic() {
		LogUtil.i("telephone processlogic");
		AppVariate.isInPreviewOrPlaybackModule = true;
		if(qvTelephoneManager == null) {
			qvTelephoneManager = new QvTelephoneManager();
			qvTelephoneManager.setCallBack(isTelephone -> getP().setTelephoneStatus(isTelephone));
		}
		orientationEventListenerImp = new OrientationEventListenerImp(getActivity());
	}

	/**
	 * Starts the activity with a scene transition; does nothing when the fragment is detached.
	 */
	protected void startActivityForResultWithTransition(Intent intent, int requestCode){
		if(getActivity() == null){
			return;
		}
		startActivityForResult(intent,requestCode,
				ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity()).toBundle());
	}

	/**
	 * Releases and nulls the telephone manager so processLogic builds a new one if the view is
	 * recreated.
	 */
	@Override
	public void onDestroyView() {
		LogUtil.i("telephone on destroyview");
		if (qvTelephoneManager != null) {
			qvTelephoneManager.release();
			qvTelephoneManager = null;
		}
		super.onDestroyView();
	}
}
