/*
 * Finds which days of one or more months have recordings on a device channel and hands a
 * SearchFileDaysResult to the caller's listener. With the Persian calendar flag set, one SDK query
 * is built per year-month string, and all of them are zipped into a single merged result.
 * Otherwise a single query is made for the parameter's year and month. In both paths the listener
 * receives a QvResult.
 */
package com.taltalia.eye.play.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SearchFileDaysResult;
import com.taltalia.eye.play.ui.contract.SelectPlaybackTimeContract;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SelectPlaybackTimeModel extends BaseModel implements SelectPlaybackTimeContract.Model {

    @Override
    public void searchRecordFileDays(SearchFileDaysParam searchFileDaysParam, LoadListener<SearchFileDaysResult> loadListener) {
        if (searchFileDaysParam.isUsePersianCalendar()) {
            List<String> yearMonthDates = searchFileDaysParam.getYearMonthDates();
            int size = yearMonthDates.size();
            // If yearMonthDates is empty, zip has no sources and completes without emitting a
            // value, so the listener is not called.
            List<Observable<SearchFileDaysResult>> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                String yearMonth = yearMonthDates.get(i);
                // Each entry is split at "-", so 1402-7 gives year 1402 and month 7. An entry with
                // no dash or with non-numeric parts throws here, before any query is made.
                String[] dates = yearMonth.split("-");
                int year = Integer.parseInt(dates[0]);
                int month = Integer.parseInt(dates[1]);
                // The query runs only when zip subscribes. The SDK callback emits one result
                // tagged with its month and then completes, whatever the result code is.
                Observable<SearchFileDaysResult> observable = Observable.create((ObservableOnSubscribe<SearchFileDaysResult>) emitter ->
                        QvDeviceSDK.getInstance().getRecordSearch(searchFileDaysParam.getDevUid(),
                                String.valueOf(searchFileDaysParam.getChannelMask()),
                                searchFileDaysParam.getStreamType(),
                                String.valueOf(year),
                                String.valueOf(month),
                                result -> {
                                    emitter.onNext(new SearchFileDaysResult(searchFileDaysParam, month, result));
                                    emitter.onComplete();
                                }))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                list.add(observable);
            }
            // 合并各月份的查询结果，全部为空时返回最后一个错误码
            Observable.zip(list, objects -> {
                SearchFileDaysResult result = new SearchFileDaysResult();
                Set jdnSet = result.getSchemeJdnSet();
                int retCode = 0;
                for (Object o : objects) {
                    SearchFileDaysResult searchFileDaysResult = (SearchFileDaysResult) o;
                    if (searchFileDaysResult.getRetCode() == 0) {
                        Set searchJdnSet = searchFileDaysResult.getSchemeJdnSet();
                        jdnSet.addAll(searchJdnSet);
                    } else {
                        retCode = searchFileDaysResult.getRetCode();
                    }
                }
                if (jdnSet.isEmpty()) {
                    result.setRetCode(retCode);
                }
                return result;
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SearchFileDaysResult>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull SearchFileDaysResult result) {
                            // The merged code and the merged result are passed together, so the
                            // caller still gets the days found even when some months failed.
                            loadListener.onResult(new QvResult<SearchFileDaysResult>(result.getRetCode(), result));
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Any error from a month query or from the merge reaches the listener
                            // as code -1 with no data.
                            loadListener.onResult(new QvResult<SearchFileDaysResult>(-1));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            // The non-Persian path calls the SDK once. It builds a SearchFileDaysResult from the
            // raw string only when the code is 0; otherwise only the code is passed on.
            QvDeviceSDK.getInstance().getRecordSearch(searchFileDaysParam.getDevUid(),
                    String.valueOf(searchFileDaysParam.getChannelMask()),
                    searchFileDaysParam.getStreamType(),
                    String.valueOf(searchFileDaysParam.getYear()),
                    String.valueOf(searchFileDaysParam.getMonth()),
                    (result -> {
                        int errorCode = result.getCode();
                        if (errorCode == 0) {
                            String searchFileDays = result.getResult();
                            SearchFileDaysResult daysResult = new SearchFileDaysResult(searchFileDaysParam, searchFileDays);
                            loadListener.onResult(new QvResult<SearchFileDaysResult>(daysResult));
                        } else {
                            loadListener.onResult(new QvResult<SearchFileDaysResult>(result.getCode()));
                        }
                    })
            );
        }
    }
}
