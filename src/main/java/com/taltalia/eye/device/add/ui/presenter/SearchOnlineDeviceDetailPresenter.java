/*
 * Presenter for its contract that only passes the model and view to the framework base presenter;
 * it adds no methods.
 */
package com.taltalia.eye.device.add.ui.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.add.ui.contract.SearchOnlineDeviceDetailContract;

public class SearchOnlineDeviceDetailPresenter extends BasePresenter<SearchOnlineDeviceDetailContract.Model, SearchOnlineDeviceDetailContract.View>
        implements SearchOnlineDeviceDetailContract.Presenter {
    /**
     * Takes the contract's model and view; no other setup happens here.
     */
    public SearchOnlineDeviceDetailPresenter(SearchOnlineDeviceDetailContract.Model model, SearchOnlineDeviceDetailContract.View view) {
        super(model, view);
    }
}
