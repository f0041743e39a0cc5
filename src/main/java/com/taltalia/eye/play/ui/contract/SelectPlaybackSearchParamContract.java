package com.taltalia.eye.play.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.TypeBaseItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * MVP contract of the playback search screen: record type, stream, date and begin/end time.
 */
public interface SelectPlaybackSearchParamContract {

    interface View extends IView {
        void initTimePicker();

        void showStartTimeView(Date date);

        void showEndTimeView(Date date);

        void showSelectTimeDialog(Date date);

        void showSelectedDateView(String string);

        void showSearchTypeView(boolean isFromAlarm, boolean isPicMode, int selectedType);

        void showSelectTypeDialog(boolean isFromAlarm, int selectedType);

        void showSearchStreamView(boolean isPicMode, int stream);

        void showSelectStreamDialog(int selectedStream);
    }

    interface Presenter extends IPresenter {
        /**
         * Main stream (1) and sub stream (2).
         */
        List<TypeBaseItem> getStreamTypeList();

        /**
         * The record types a search can ask for: all (255), schedule, manual and alarm.
         */
        ArrayList<TypeBaseItem> getTypeList();
    }

    interface Model extends IModel {
        ArrayList<TypeBaseItem> getVideoTypeList();
    }
}
