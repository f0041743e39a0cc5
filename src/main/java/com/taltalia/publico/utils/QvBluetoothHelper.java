/*
 * Routes voice-communication audio to a Bluetooth headset over SCO while at least one named caller
 * has it enabled, and restores normal audio otherwise. setBluetoothEnable stores each caller's
 * wish in a map. While any wish is true, the helper requests audio focus, enters communication
 * mode, registers two broadcast receivers and starts an SCO open with a small retry budget. When
 * no wish is true, it undoes these steps. The receivers react to SCO state updates, Bluetooth link
 * changes and wired headset plugging by opening, retrying or closing SCO and by recomputing the
 * speakerphone setting, with isChooseOpen, isOpenSuccess, lastConnectState and retryCount shared
 * across these paths.
 */
package com.taltalia.publico.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvplayer.audio.AudioPlayerManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class QvBluetoothHelper {

    /**
     * 连接状态
     * -1 失败
     * 0 不成功
     * 1 已连接
     * 2 连接中
     */
    private int lastConnectState = 0;
    /**
     * Remaining retries. retryOpen decrements it and closes SCO once it drops below zero, so a
     * value of 2 allows two delayed retries.
     */
    private int retryCount;
    /**
     * True from the moment an open is requested until closeBluetoothSco runs. While it is set,
     * further open requests are ignored and scheduled retries still go ahead.
     */
    private boolean isChooseOpen;
    /**
     * Set only when a connected broadcast arrives while an open is requested. Cleared on
     * disconnect and on close.
     */
    private boolean isOpenSuccess;
    private boolean isRecording;
    private BroadcastReceiver blueToothScoReceiver;
    private BroadcastReceiver blueToothStateChangeReceiver;
    private Boolean isOpenSpeak;
    /**
     * Per-caller enable wishes keyed by caller name. SCO stays wanted while any value is true, and
     * a false entry stays in the map rather than being removed.
     */
    private final Map<String,Boolean> needEnableMap = new HashMap<>();

    /**
     * Holds the pending retry timer so that a new retry or a close can cancel it.
     */
    private final CompositeDisposable disposableBluetooth = new CompositeDisposable();
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> LogUtil.i("focus change:" + focusChange);
    private AudioFocusRequest mFocusRequest;

    private void openBluetoothSco() {
        // Opens with a budget of eight retries, used when a Bluetooth link or a headset unplug
        // event triggers the open.
        openBluetoothSco(8);
    }

    private QvBluetoothHelper() {
        // Builds the focus request once, so the same request object is later passed to
        // abandonAudioFocusRequest.
        AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();
        mFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(playbackAttributes)
                .setOnAudioFocusChangeListener(onAudioFocusChangeListener).build();
    }

    private void openBluetoothSco(int retryCount) {
        // Once an open is requested, later calls do nothing until closeBluetoothSco clears the
        // flag, so a second event cannot reset the retry budget mid-attempt.
        if (isChooseOpen) {
            LogUtil.i("open filter");
            return;
        }
        isChooseOpen = true;
        this.retryCount = retryCount;
        startOpenBluetoothSco();
    }

    private void closeBluetoothSco() {
        AudioManager manager = getManager();
        if (manager == null) {
            return;
        }
        // Speakerphone is recomputed and pending retries are cancelled even when nothing was open.
        setSpeakState();
        disposableBluetooth.clear();
        if (!isChooseOpen && !isOpenSuccess) {
            return;
        }
        LogUtil.i("close");
        isChooseOpen = false;
        isOpenSuccess = false;
        // Resetting to 0, the value of SCO_AUDIO_STATE_DISCONNECTED, makes the receiver drop a
        // following disconnected broadcast as a duplicate, so that broadcast starts no retry.
        lastConnectState = 0;
        manager.setBluetoothScoOn(false);
        manager.stopBluetoothSco();
        LogUtil.i("bluetooth close success");
    }

    private BroadcastReceiver getBluetoothScoReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra reads as -2, which matches no case and is only logged. Repeated
                // states are dropped, so two consecutive disconnected broadcasts cause only one
                // retry.
                int connectState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -2);
                if (connectState == lastConnectState) {
                    LogUtil.i("connect state filter, value: " + connectState);
                    return;
                }
                lastConnectState = connectState;
                switch (connectState) {
                    case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                        LogUtil.i("bluetooth soc connect state: connected");
                        // A connection counts as success only if an open was requested; otherwise
                        // only lastConnectState changes.
                        if (isChooseOpen) {
                            isOpenSuccess = true;
                            openBluetoothScoSuccess();
                        }
                        break;
                    case AudioManager.SCO_AUDIO_STATE_CONNECTING:
                        LogUtil.i("bluetooth soc connect state: connecting");
                        break;
                    case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                        LogUtil.i("bluetooth soc connect state: disconnected");
                        // A drop uses up one retry, and once the budget is spent retryOpen closes
                        // SCO instead.
                        retryOpen();
                        isOpenSuccess = false;
                        break;
                    case AudioManager.SCO_AUDIO_STATE_ERROR:
                        LogUtil.i("bluetooth soc connect state: error");
                        closeBluetoothSco();
                        break;
                    default:
                        LogUtil.i("bluetooth soc connect state: " + connectState);
                        break;
                }
            }
        };
    }

    private BroadcastReceiver getBluetoothStateChangeReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case BluetoothDevice.ACTION_ACL_CONNECTED:
                        LogUtil.d("sco: A bluetooth device has connected");
                        // A new link starts an open with eight retries, and the call is filtered
                        // if an open is already requested.
                        openBluetoothSco();
                        break;
                    case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                        LogUtil.d("sco: The bluetooth device has disconnected");
                        // Another device may still hold the headset profile, so SCO is closed only
                        // when none does.
                        if (!isBluetoothHeadsetConnected()) {
                            closeBluetoothSco();
                        }
                        break;
                    case Intent.ACTION_HEADSET_PLUG:
                        // A missing extra reads as -1 and counts as unplugged.
                        boolean enable = intent.getIntExtra("state", -1) == 1;
                        // 插上耳机是1
                        LogUtil.d("headset enable: " + enable);
                        setSpeakState();
                        // A wired headset takes over, so SCO is closed. On unplug, SCO is reopened
                        // only if a Bluetooth headset is still connected.
                        if (enable) {
                            closeBluetoothSco();
                        } else if (isBluetoothHeadsetConnected()) {
                            openBluetoothSco();
                        }
                        break;
                    default:
                        break;
                }
            }
        };


    }

    public static QvBluetoothHelper getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final QvBluetoothHelper instance = new QvBluetoothHelper();
    }

    private boolean isBluetoothHeadsetConnected() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // On Android 12 and later, a missing BLUETOOTH_CONNECT permission makes the headset count
        // as absent without querying the adapter, so the speakerphone turns on and opens retry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (SDKVariates.applicationContext.checkSelfPermission(android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return mBluetoothAdapter != null
                && mBluetoothAdapter.isEnabled()
                && mBluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_CONNECTED;
    }

    private void openBluetoothScoSuccess() {
        AudioPlayerManager.getInstance().onBlueToothStateChange();
    }


    /**
     * Trace with a budget of 2: the first failure leaves 1 and schedules a retry, the second
     * leaves 0 and retries again, and the third reaches -1 and closes.
     */
    private void retryOpen() {
        if (getManager() == null) {
            return;
        }
        retryCount --;
        if (retryCount < 0) {
            LogUtil.i("retry count out");
            closeBluetoothSco();
            return;
        }
        LogUtil.i("retry: " + retryCount);
        // Cancelling any pending timer first keeps at most one retry scheduled.
        disposableBluetooth.clear();
        Observable.timer(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableBluetooth.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Runs on the main thread after one second and skips the attempt if a
                        // close happened in the meantime.
                        if (isChooseOpen)
                            startOpenBluetoothSco();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Audio mode and focus are set on every call. Receivers are registered or removed only when
     * their presence changes, so repeated enables do not register twice, and the first enable
     * alone starts the two-retry open.
     */
    private void setBluetoothListener(boolean enable) {
        AudioManager manager = getManager();
        if (manager != null) {
            if (enable) {
                manager.requestAudioFocus(mFocusRequest);
                manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                manager.setMode(AudioManager.MODE_NORMAL);
                manager.abandonAudioFocusRequest(mFocusRequest);
            }
        }
        if (enable) {
            if (blueToothScoReceiver != null && blueToothStateChangeReceiver != null) {
                return;
            }
            IntentFilter intentFilter = new IntentFilter();
            // ACTION_STATE_CHANGED is registered, but the state receiver has no case for it, so
            // those broadcasts fall to its default branch.
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
            blueToothScoReceiver = getBluetoothScoReceiver();
            blueToothStateChangeReceiver = getBluetoothStateChangeReceiver();
            // SCO updates get their own receiver, so its switch sees only SCO state extras.
            SDKVariates.applicationContext.registerReceiver(blueToothScoReceiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
            SDKVariates.applicationContext.registerReceiver(blueToothStateChangeReceiver, intentFilter);
            setSpeakState();
            openBluetoothSco(2);
        } else {
            if (blueToothScoReceiver == null || blueToothStateChangeReceiver == null)
                return;
            // Each unregister is wrapped separately, so a failure on the first still lets the
            // second be removed.
            try {
                SDKVariates.applicationContext.unregisterReceiver(blueToothScoReceiver);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
            try {
                SDKVariates.applicationContext.unregisterReceiver(blueToothStateChangeReceiver);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
            blueToothStateChangeReceiver = null;
            blueToothScoReceiver = null;
            closeBluetoothSco();
            // Null, so the next setSpeakState always reaches AudioManager.
            isOpenSpeak = null;
        }
    }

    private void setSpeakState() {
        // The speaker is on only when neither a wired nor a Bluetooth headset is present; with a
        // Bluetooth headset connected the result is false. The cached value skips AudioManager
        // when nothing changed, and it is updated even if the manager is null.
        boolean speakerphoneOn = !isConnectHeadset() && !isBluetoothHeadsetConnected();
        if (isOpenSpeak == null || speakerphoneOn != isOpenSpeak) {
            AudioManager manager = getManager();
            if (manager != null) {
                LogUtil.i("setSpeakerphoneOn: " + speakerphoneOn);
                manager.setSpeakerphoneOn(speakerphoneOn);
            }
            isOpenSpeak = speakerphoneOn;
        }
    }

    private void startOpenBluetoothSco() {
        AudioManager manager = getManager();
        if (manager == null) {
            return;
        }
        // Checks run in order. A wired headset closes SCO, a missing Bluetooth headset uses a
        // retry, lack of off-call SCO support closes, and an SCO that is already on is left alone.
        if (manager.isWiredHeadsetOn()) {
            LogUtil.d("headset connected");
            closeBluetoothSco();
            return;
        }
        if (!isBluetoothHeadsetConnected()) {
            LogUtil.d("sco: No bluetooth device connected");
            retryOpen();
            return;
        }
        if (!manager.isBluetoothScoAvailableOffCall()) {
            LogUtil.d("sco: System do not support bluetooth record");
            closeBluetoothSco();
            return;
        }
        if (manager.isBluetoothScoOn()) {
            LogUtil.i("sco: The sco has opened, dot not repeat");
            return;
        }
        LogUtil.i("sco: Beginning to open the sco");
        manager.setBluetoothScoOn(true);
        manager.startBluetoothSco();
        setSpeakState();
        // If SCO reports on but the open request was withdrawn, it is closed again. If it does not
        // report on yet, a retry is scheduled.
        if(manager.isBluetoothScoOn()) {
            if (!isChooseOpen) {
                closeBluetoothSco();
            }
        } else {
            retryOpen();
        }
    }



    /**
     * Returns null until the application context is set, and each caller in this class checks for
     * null and skips its AudioManager work.
     */
    public AudioManager getManager() {
        if(SDKVariates.applicationContext == null) {
            LogUtil.e("applicationContext is null!");
            return null;
        }
        AudioManager audioManager = (AudioManager) SDKVariates.applicationContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            LogUtil.e("audio manger is null");
        }
        return audioManager;
    }

    public boolean isConnectHeadset() {
        AudioManager manager = getManager();
        // True for either a connected Bluetooth headset profile or a wired headset.
        boolean isConnect = isBluetoothHeadsetConnected() || (manager != null && manager.isWiredHeadsetOn());
        LogUtil.i("is connect headset: " + isConnect);
        return isConnect;
    }

    public boolean isEnable() {
        return isHaveNeedEnable();
    }

    /**
     * Entries with null or false values are ignored, and an empty map yields false.
     */
    public boolean isHaveNeedEnable() {
        for (Map.Entry<String, Boolean> entry : needEnableMap.entrySet()) {
            if(entry.getValue() != null && entry.getValue()) {
                return true;
            }
        }
        return false;
    }

    public void setBluetoothEnable(String name, boolean enable) {
        LogUtil.i("name:" + name + " enable:" + enable);
        // A repeated name replaces its earlier value, so each caller holds one vote. SCO is
        // released only after every caller that enabled it has disabled it again.
        needEnableMap.put(name, enable);
        setBluetoothListener(isHaveNeedEnable());
    }

    public void setRecordStatus(boolean isRecording) {
        this.isRecording = isRecording;
    }
}
