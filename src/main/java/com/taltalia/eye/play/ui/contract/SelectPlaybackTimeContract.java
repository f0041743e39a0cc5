package com.taltalia.eye.play.ui.contract;

import androidx.annotation.NonNull;

import com.haibin.calendarview.b_2;
import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SearchFileDaysResult;
import com.taltalia.publico.common.LoadListener;

import java.util.HashSet;
import java.util.Map;

/**
 * MVP contract of the playback date screen (portrait and landscape): the calendar marks the days
 * of a month that hold records.
 */
public interface SelectPlaybackTimeContract {

    interface View extends IView {
        /**
         * Marks the days with records, keyed by the calendar's date string (Gregorian calendar).
         */
        void showSchemeCalendarView(Map<String, b_2> days);

        /**
         * Marks the days with records by Julian day number (Persian calendar).
         */
        void showSchemeCalendarView(HashSet<Long> days);

        void showSelectedDateView(@NonNull String date);

        void updateSearchParamAbilityState(int abilityState);
    }

    interface Presenter extends IPresenter {
        /**
         * Asks the device which days of the month in param hold records.
         */
        void searchRecordFileDays(SearchFileDaysParam param);
    }

    interface Model extends IModel {
        void searchRecordFileDays(SearchFileDaysParam param, LoadListener<SearchFileDaysResult> loadListener);
    }
}
