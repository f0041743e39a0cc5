package com.taltalia.eye.sdk.qv.contract;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.publico.listener.CallBackListener;
import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;

/**
 * The base of the play screens: the player core in use and the commands sent to a core.
 */
public interface QvPlayerCoreBaseContract {

    interface Model extends IModel {
    }

    interface View extends IView {
    }

    interface Presenter extends IPresenter {
        /** The core's state checks; false while no core is in use. */
        boolean currentPcIsPause();

        boolean currentPcIsPlaying();

        boolean currentPcIsStop();

        QvPlayerCore getCurrentPc();

        void setCurrentPc(QvPlayerCore playerCore);

        void pausePlayerCore(QvPlayerCore playerCore);

        void resumePlayerCore(QvPlayerCore playerCore);

        void stopPlayerCore(QvPlayerCore playerCore);

        void stopPlayerCore(QvPlayerCore playerCore, boolean isPlayBack);

        /** Saves a snapshot of the core in use into the media album; the listener gets its path. */
        void snapshotSwitch(String mediaAlbum, CallBackListener<String> listener);
    }
}
