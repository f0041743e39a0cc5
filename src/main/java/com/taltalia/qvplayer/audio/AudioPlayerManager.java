package com.taltalia.qvplayer.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.taltalia.publico.utils.LogUtil;

/**
 * Sound of the player SDK: listening to a stream (live or playback) and talking to a device. The
 * SDK plays the stream's audio; for talk this class records the microphone (8 kHz, 16 bit, mono)
 * and hands the samples to the SDK's talk connection.
 */
public class AudioPlayerManager {

    private static final int SAMPLE_RATE = 8000;
    private static final int FRAME_BYTES = 640;

    /**
     * getTalkStatus values.
     */
    public static final int TALK_STATUS_IDLE = 0;
    public static final int TALK_STATUS_CONNECTING = 1;
    public static final int TALK_STATUS_CONNECTED = 2;

    private static final AudioPlayerManager instance = new AudioPlayerManager();

    public static AudioPlayerManager getInstance() {
        return instance;
    }

    private volatile Thread sendThread;
    private volatile String sendUrl;
    private volatile boolean sendTalkListen;
    private volatile boolean sendCgi;

    private AudioPlayerManager() {
    }

    private static native int startListen(long handle, boolean useTalkAudio);

    private static native int stopListen(long handle, boolean useTalkAudio);

    private static native int startListenPlayback(long handle);

    private static native int stopListenPlayback(long handle);

    private static native int talkConnect(String talkUrl, String dataEncryptKey);

    private static native int talkDisconnect(String talkUrl);

    private static native int talkStatus(String talkUrl);

    private static native int talkSend(String talkUrl, byte[] pcm, int length, boolean byCgi);

    /**
     * Plays the sound of the live stream; useTalkAudio plays it the way talk needs (echo-free).
     */
    public int startListeningEx(long handle, boolean useTalkAudio) {
        return startListen(handle, useTalkAudio);
    }

    public int stopListeningEx(long handle, boolean useTalkAudio) {
        return stopListen(handle, useTalkAudio);
    }

    public int startListeningForPlayBackEx(long handle) {
        return startListenPlayback(handle);
    }

    public int stopListeningForPlayBackEx(long handle) {
        return stopListenPlayback(handle);
    }

    /**
     * Opens the talk connection to the device at talkUrl.
     */
    public int startTalking(String talkUrl, String dataEncryptKey) {
        return talkConnect(talkUrl, dataEncryptKey == null ? "" : dataEncryptKey);
    }

    public int stopTalking(String talkUrl) {
        stopSendVoice();
        return talkDisconnect(talkUrl);
    }

    public int getTalkStatus(String talkUrl) {
        return talkUrl == null ? TALK_STATUS_IDLE : talkStatus(talkUrl);
    }

    /**
     * Records the microphone and sends it on the talk connection until stopSendVoice. byCgi sends
     * through the device's CGI talk instead of the stream.
     */
    public synchronized void startSendVoice(String talkUrl, boolean talkListen, boolean byCgi) {
        stopSendVoice();
        sendUrl = talkUrl;
        sendTalkListen = talkListen;
        sendCgi = byCgi;
        Thread thread = new Thread(this::record, "QvTalkSend");
        sendThread = thread;
        thread.start();
    }

    public synchronized void stopSendVoice() {
        Thread thread = sendThread;
        sendThread = null;
        if (thread != null) {
            thread.interrupt();
            try {
                thread.join(500);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * The audio route changed (Bluetooth headset on or off): recording restarts on the new route.
     */
    public synchronized void onBlueToothStateChange() {
        if (sendThread != null && sendUrl != null) {
            startSendVoice(sendUrl, sendTalkListen, sendCgi);
        }
    }

    private void record() {
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord recorder = null;
        try {
            recorder = new AudioRecord(sendTalkListen ? MediaRecorder.AudioSource.VOICE_COMMUNICATION : MediaRecorder.AudioSource.MIC,
                    SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, FRAME_BYTES * 4));
            recorder.startRecording();
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            if (recorder != null) {
                recorder.release();
            }
            return;
        }
        byte[] buffer = new byte[FRAME_BYTES];
        try {
            while (sendThread == Thread.currentThread() && !Thread.currentThread().isInterrupted()) {
                int read = recorder.read(buffer, 0, buffer.length);
                if (read > 0) {
                    talkSend(sendUrl, buffer, read, sendCgi);
                }
            }
        } finally {
            try {
                recorder.stop();
            } catch (Exception ignored) {
            }
            recorder.release();
        }
    }
}
