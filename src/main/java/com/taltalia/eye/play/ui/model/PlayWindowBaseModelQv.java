/*
 * Model for a play window. It registers a device callback on a player core, maps hang-up type
 * codes to play-state error codes, and wraps starting or stopping audio listening in an
 * Observable. It keeps no state of its own, and each method acts only on the player core passed
 * in.
 */
package com.taltalia.eye.play.ui.model;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.ui.contract.PlayWindowBaseContractQv;
import com.taltalia.eye.sdk.qv.model.QvPlayerCoreBaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class PlayWindowBaseModelQv extends QvPlayerCoreBaseModel implements PlayWindowBaseContractQv.Model {

    @Override
    public void setDeviceCallback(QvPlayerCore playerCore, QvPlayerCore.DeviceCallBackImp callBack) {
        // A null player core is skipped, so no callback is registered and nothing is reported to
        // the caller.
        if (playerCore != null) {
            playerCore.setDeviceCallBack(callBack);
        }
    }

    @Override
    public int convertHangUpTypeToPlayStateError(int hangUpType) {
        int error;
        // Example: hang-up types 1 and 3 both give 103. A type with no case of its own, such as 2,
        // 10 or 12, falls to default and gives 3.
        switch (hangUpType) {
            case 0:
                error = 100;
                break;
            case 1:
            case 3:
                error = 103;
                break;
            case 4:
                error = -40;
                break;
            case 5:
                error = -43;
                break;
            case 6:
                error = -2;
                break;
            case 7:
                error = -45;
                break;
            case 8:
                error = -46;
                break;
            case 9:
                error = -44;
                break;
            case 13:
                error = -998;
                break;
            case 14:
                error = -997;
                break;
            case 15:
                error = -996;
                break;
            default:
                error = 3;
                break;
        }
        return error;
    }

    @Override
    public Observable<Integer> switchAudio(QvPlayerCore playerCore, boolean isNeedOpen) {
        // The start or stop call runs on the subscribing thread, because no scheduler is set here.
        // The emitted 0 does not carry any result of that call; it only signals that the call was
        // made.
        return Observable.create((ObservableEmitter<Integer> emitter) -> {
            if (isNeedOpen) {
                playerCore.startListen();
            } else {
                playerCore.stopListen();
            }
            emitter.onNext(0);
            emitter.onComplete();
        });
    }
}
