/*
 * Declares the view, model and presenter roles for a grid of play windows as three nested
 * interfaces, each extending its counterpart in QvPlayerCoreBaseContract, so an implementation
 * must also provide the core-player methods. Many View calls take an int window index with a flag
 * or state code. The Presenter takes the same kinds of indexes and codes. The Model works on
 * QvPlayerCore instances passed in.
 */
package com.taltalia.eye.play.ui.contract;

import com.taltalia.core.QvPlayerCore;
import io.reactivex.Observable;
import com.taltalia.eye.play.entity.PlayStateResponse;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.sdk.qv.contract.QvPlayerCoreBaseContract;

public interface PlayWindowBaseContractQv {
    /**
     * Of the View's own methods only getNetWorkState and getPagedGrid return a value; every other
     * one is void, so the caller gets no reply from those calls.
     */
    interface View extends QvPlayerCoreBaseContract.View {

        boolean getNetWorkState();

        void resetZoomInfo();

        void showAndHideZoomInfo(boolean isShow);

        void showPlayWindowStateBar(int globalPos , int stringResId, int type);

        void refreshPagedGridView(int dataCount, int newPage);

        void showPagedGridCurrentPage(int currentPage);

        void showMicTalkView(boolean isShow);

        void showAudioSwitchView(boolean isShow);

        void removePhotoViewAttacher();

        void addWindowBgcView(int window,SubChannel subChannel ,boolean isDrawLogo);

        void removeWindowBgcView(int window);

        void showPlayWindowRefreshBtnView(int window , boolean isShow);

        void showPlayWindowPwdErrorView(int window ,boolean isShow);

        void setPagedGridSlip(boolean canSlip);

        void changeSelectedWindowBg(int clickWindow);

        void showPlayWindowBgLogoView(int window ,int state);

        void showPlayWindowAddBtnViewAllStop(int window,boolean isShow);

        void showPlayWindowTimerView(int window, boolean isShow);

        void showPlayWindowProgressBarView(int window, boolean showProgress);

        void showPlayWindowRecordIconView(int window, boolean isRecording);

        void showRecordSwitchView(int window, boolean isRecording);

        void clearPlayWindowStateBar(int window, int playMode, int state);

        void clearPlayView(int window);

        void updatePlayAdapterParam(boolean isLandscape, int scrollPage);

        /**
         * Two overloads share this name: this one takes only the window and the next adds a
         * boolean state, while showPlayWindowAddBtnViewAllStop is a separate method with its own
         * flag.
         */
        void showPlayWindowAddBtnView(int window);

        void showPlayWindowAddBtnView(int window, boolean state);

        void showOrHideAllSvPlayView(boolean isShow);

        PagedDragDropGrid getPagedGrid();

        void stopOperateClose();

        void refreshPrivacyModeViewState(boolean on_off);

        //自动刷新设备防撬报警状态
        void refreshDeviceArmingViewState(boolean isSupportArming, boolean isArmingOn);

        void refreshHumanTrackViewState(boolean trackOn);

        void showPrivacyModeView(int window, boolean isShow);

        void showAllStopIconView(boolean isShow);

        void showPtzOpenView(boolean on);

        void enableFluentView(boolean isEnable);

        void unbindAllDigitalZoomView();

        void showPlayModeSwitchView(int window , int choiceMode);

        void disHideSecondMenuDialog();

        void showVideoPicture(String path);

    }

    interface Model extends QvPlayerCoreBaseContract.Model{
        /**
         * Maps one int code to another, and no constants for either code appear in this contract,
         * so implementations and callers must agree on them.
         */
        int convertHangUpTypeToPlayStateError(int hangUpType);
        /**
         * The callback type is QvPlayerCore's own nested DeviceCallBackImp, passed together with
         * the core it belongs to.
         */
        void setDeviceCallback(QvPlayerCore qvPlayerCore, QvPlayerCore.DeviceCallBackImp deviceCallBack);

        /** Opens or closes the sound of the core; emits 0 once done. */
        Observable<Integer> switchAudio(QvPlayerCore qvPlayerCore, boolean isNeedOpen);
    }

    interface Presenter extends QvPlayerCoreBaseContract.Presenter{
        void updatePlayWindowByState(int playWindow,int state);

        void dealWindowBgLogoState(int playWindow,int state);

        boolean isPtzMode();

        void setDevChoiceMode(ChoiceMode devChoiceMode);

        void dealDeviceHangUp(QvPlayerCore qvPlayerCore, int typeFor);

        void correctSingleWindowDigitalZoom(PlayStateResponse response);

        /**
         * The result is the boxed Boolean, so unlike the primitive boolean results here it can
         * also be null, and unboxing a null throws NullPointerException.
         */
        Boolean recordSwitch(String path);

        /**
         * The two-argument overload below adds a zoomPosition int, and both forms return a boolean
         * for the caller to test.
         */
        boolean switchPlayMode(int playMode);

        boolean switchPlayMode(int playMode,int zoomPosition);

        void stopAllRecord();

        void stopRecord(int position,QvPlayerCore qvPlayerCore);

        PlayWindow getPlayWindow();

        /** Moves the play grid to the page the start-up setting names. */
        void moveToDefaultPage(int page);

        VideoPlayer getVideoPlayer();

        /**
         * Takes no arguments, unlike Model.switchAudio, which needs the core and the open flag and
         * answers with an Observable.
         */
        void audioSwitch();

        boolean getIsChangeScreen();

        void setIsChangeScreen(boolean isChangeScreen);

        void refreshPlay(int window);

        void setTelephoneStatus(boolean inTelephone);

        void showPwdErrorDialog(SubChannel subChannel);

        void startWatchPcPlayStateBackTask();

        void stopWatchPcPlayStateBackTask();

        boolean isDigitalZoomMode();
    }
}
