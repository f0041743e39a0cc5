/*
 * Model that runs the LAN online-device scan from the core API and hands the found list to the
 * caller's listener. Only the onNext path reaches the listener.
 */
package com.taltalia.eye.device.add.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.add.ui.contract.SearchOnlineDevContract;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.sdk.qv.api.QvDeviceCoreApi;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchOnlineDevModel extends BaseModel implements SearchOnlineDevContract.Model {

	@Override
	public void searchLanOnlineDevice(LoadListener<List<DeviceLanSearchInfo>, Integer> listener) {
		// subscribeOn runs the scan on the IO scheduler, and observeOn delivers results on the
		// Android main thread, so the listener can update views directly.
		QvDeviceCoreApi.getInstance().getLanOnlineDeviceList()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<QvResult<List<DeviceLanSearchInfo>>>() {
					@Override
					public void onSubscribe(Disposable d) { }

					@Override
					public void onNext(QvResult<List<DeviceLanSearchInfo>> retBean) {
						// Only the payload from getResult is passed on; the QvResult code is not
						// read here, and onSuccess runs once for each item the API emits.
						listener.onSuccess(retBean.getResult());
					}

					@Override
					public void onError(Throwable e) { }

					@Override
					public void onComplete() { }
				});
	}

}
