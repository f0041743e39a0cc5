/*
 * Declares the model, view and presenter roles of the alarm message list screen, plus two callback
 * types. The presenter takes user-level requests (list with a MsgFilter, delete one, several or
 * all, look up a recording by list position, switch mode). The model takes lower-level arguments
 * such as page number, Device and search parameters. Model methods return nothing and hand results
 * to a LoadListener or OnGetMessageListener argument. The view receives a QvAlarmMsg page, record
 * results, mode changes, a playback Intent and a success or failure hint.
 */
package com.taltalia.qvfun.alarm.contract;

import android.content.Intent;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Mode;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.qvfun.alarm.bean.MsgFilter;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvpushgt.AlarmMessage;

import java.util.List;

public interface MainMessageListContract {
    interface Model extends IModel {
        /**
         * Paging is explicit at this level: a filter type string and a page number travel with the
         * MsgFilter.
         */
        void getMessageList(String filterType, int currentPage, MsgFilter filter,
                            LoadListener<QvAlarmMsg> onListener);

        void queryAlarmRecord(Device device, QvSearchParam param,
                              LoadListener<QvSearchMedia> onListener);

        /**
         * Unlike queryAlarmRecord, this lookup also takes the specific message item the recording
         * belongs to.
         */
        void queryCloudRecord(Device device, QvAlarmMsgItem msgItem,
                              QvSearchParam mediaParam,
                              LoadListener<QvSearchMedia> onListener);

        void deleteMessage(String msgId, OnGetMessageListener onListener);

        void deleteMessages(List<QvAlarmMsgItem> deleteList, OnGetMessageListener onListener);

        /**
         * Selects what to delete by a MsgFilter, not by IDs or items as the two methods above do.
         */
        void deleteAllMessage(MsgFilter msgFilter, OnGetMessageListener onListener);

        void readMessage(List<QvAlarmMsgItem> msgList, OnGetMessageListener onListener);
    }

    interface View extends IView {
        void showMessageView(QvAlarmMsg qvAlarmMsg);

        void refreshAlarmType(boolean isOpen, int position);

        void changeMode(Mode mode);

        void showQueryRecordSuccess(String devId, int channel, QvSearchMedia media);

        void startPlayBackActivity(Intent intent);

        void stopRefresh();

        void showHint(boolean result);
    }

    interface Presenter extends IPresenter {
        /**
         * Takes a force-update flag and no page number, unlike Model.getMessageList.
         */
        void getMessageList(boolean isForceUpdate, MsgFilter filter);

        void getAllDeviceAlarmType(List<AlarmMessage> messageList, List<Device> deviceList);

        void deleteMessage(String msgId);

        void deleteMessages(List<QvAlarmMsgItem> deleteList);

        void deleteAllMessage(MsgFilter msgFilter);

        /**
         * Identifies the message only by its list position, while the model lookup needs a Device
         * and search parameters.
         */
        void queryAlarmRecord(int position);

        void changeMode();
    }

    /**
     * Result callback for the model's delete and read operations, each of which hands back a
     * QvAlarmMsg.
     */
    interface OnGetMessageListener {
        void onReceive(QvAlarmMsg qvAlarmMsg);
    }

    interface OnGetRecordListener {
        void onReceive(QvSearchMedia qvSearchMedia);
    }
}
