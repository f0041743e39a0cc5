package com.taltalia.eye.alarm.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.common.entity.AlarmMsgFilter;

import java.util.Date;

/**
 * Alarm message search screen: channel, alarm types and a begin/end time range. The screen does
 * its work itself, so the presenter and model declare nothing.
 */
public interface SelectAlarmMsgFilterContract {
    interface View extends IView {
        void initTimePicker();

        void showMsgFilterParamView(AlarmMsgFilter msgFilter);

        void showSelectTimeDialog(Date date);

        void showStartTimeView(Date time);

        void showEndTimeView(Date time);
    }

    interface Presenter extends IPresenter {
    }

    interface Model extends IModel {
    }
}
