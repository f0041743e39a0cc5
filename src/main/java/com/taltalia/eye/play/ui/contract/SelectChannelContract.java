/*
 * Declares the channel-selection screen's contract as View, Presenter and Model interfaces, each
 * extending BaseDeviceListContract. The Model emits the device list on an Observable wrapped in
 * AppComResult, and its Presenter counterpart passes the same isRefresh flag through. The View
 * receives channel lists and devices in list, grid and paged-grid forms, and the Presenter holds
 * the current device and a device-selection mode.
 */
package com.taltalia.eye.play.ui.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltalia.eye.device.manage.common.BaseDeviceListContract;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.entity.pagedchannelgrid.ChannelItem;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;

import io.reactivex.Observable;

import java.util.List;

public interface SelectChannelContract {
    interface View extends BaseDeviceListContract.View {
        void showChannelListView(@NonNull List<ChannelItem> channelList);

        @Override
        void showQueryDeviceListSucceedView(@NonNull List<Device> deviceList);

        void showPagedChannelBottomIndicatorView(boolean isShow, int currentPage, int totalPage);

        void showPagedChannelGridView(@NonNull List<ChannelItem> channelList);

        void showCurrentDeviceName(int windowNum, String deviceName);

        /**
         * Here the device may be null, while the channel list carries no nullness annotation.
         */
        void showChannelListModeView(@Nullable Device device, List<ChannelItem> channelList);

        void showChannelGridModeView(@Nullable Device device, List<ChannelItem> channelList);

        void showSelectChannelModeView(int windowNum, Device device, List<ChannelItem> channelList);

        void finishActivity();

        void showExceedNumLimitTip(int numLimit);

        void showSelectDeviceModeView(List<Device> deviceList);

        void showDeviceListView(List<Device> deviceList);

        void showSelectChannelNumView(final int selectedChannelNum);
    }

    interface Presenter extends BaseDeviceListContract.Presenter {
        int getChannelShowMode();

        void switchChannelShowMode();

        /**
         * checkZeroChannel is passed in alongside the PlayWindow and VideoPlayer that the screen
         * starts from.
         */
        void initData(PlayWindow playWindow, VideoPlayer videoPlayer, boolean checkZeroChannel);

        /**
         * The device must be non-null; the two flags say whether the operation leads into playback
         * or into picture playback.
         */
        boolean checkIfAllowOperation(boolean isIntoPlayBack, boolean isIntoPicPlay, @NonNull Device device);

        void switchSelectMode();

        void applyDeviceListChange(List<Device> deviceList);

        Device getCurrentDevice();

        void setCurrentDevice(Device device);

        void switchSelectDevice(Device device);

        boolean isSelectDeviceMode();

        /**
         * Mirrors the Model's queryDeviceList and passes the same isRefresh flag, but returns
         * void.
         */
        void queryDeviceList(boolean isRefresh);
    }

    interface Model extends BaseDeviceListContract.Model {
        Observable<AppComResult<List<Device>>> queryDeviceList(boolean isRefresh);
    }
}
