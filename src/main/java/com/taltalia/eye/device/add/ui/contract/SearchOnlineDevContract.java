package com.taltalia.eye.device.add.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.listener.LoadListener;

import java.util.List;

/**
 * Contract for searching the LAN for devices that are online.
 */
public interface SearchOnlineDevContract {
    interface Model extends IModel {
        /**
         * Found devices arrive through onSuccess.
         */
        void searchLanOnlineDevice(LoadListener<List<DeviceLanSearchInfo>, Integer> listener);
    }
}
