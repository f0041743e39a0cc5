/*
 * voicePlay reads the uid, network name and password from the shared DeviceAddInfo and encodes
 * them once into a 16-bit mono PCM buffer. It then starts a background thread that replays the
 * buffer until voiceStop is called. The playing flag is the only state the caller and the thread
 * share: voicePlay and voiceStop are synchronized, and the thread reads the flag between replays.
 * getDeviceState is separate from the sound and reports the uid's online status.
 */
package com.taltalia.eye.device.net.config.ui.model;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.taltalia.eye.device.add.common.BaseDeviceAddModel;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddVoiceWifiSetContract;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;

import java.nio.charset.StandardCharsets;

/**
 * Sends the router's SSID and password to the device as sound, over and over until stopped. The
 * data is "SSID\nPASSWORD", the password prefixed with the last four characters of the uid (as the
 * presenter logs it). Each byte is played as two tones, one per half byte (1000 Hz + 100 Hz per
 * step), framed by a 3000 Hz start tone and a 3500 Hz end tone.
 */
public class DeviceAddVoiceWifiSetModel extends BaseDeviceAddModel implements DeviceAddVoiceWifiSetContract.Model {
    private static final int SAMPLE_RATE = 44100;
    private static final int TONE_MS = 40;
    private static final int FRAME_TONE_MS = 120;
    private static final int PAUSE_MS = 1000;

    /**
     * volatile because the play thread reads it while voiceStop clears it from another thread.
     */
    private volatile boolean playing = false;
    private Thread playThread;

    @Override
    public synchronized void voicePlay() {
        // A second call while playing does nothing, so at most one thread plays. If playback
        // fails, the flag stays set and voicePlay remains a no-op until voiceStop is called.
        if (playing) {
            return;
        }
        DeviceAddInfo info = getDeviceAddInfo();
        String uid = info.getUid();
        // For example, uid "ABCD1234" gives "1234"; a uid shorter than four characters is used
        // whole.
        String prefix = uid.length() >= 4 ? uid.substring(uid.length() - 4) : uid;
        byte[] data = (info.getTargetName() + "\n" + prefix + info.getTargetPassword()).getBytes(StandardCharsets.UTF_8);
        // Encoded before the thread starts, so later changes to DeviceAddInfo take effect only
        // after voiceStop and a new voicePlay.
        short[] pcm = encode(data);
        playing = true;
        playThread = new Thread(() -> play(pcm), "voice-wifi-config");
        playThread.start();
    }

    @Override
    public synchronized void voiceStop() {
        playing = false;
        if (playThread != null) {
            playThread.interrupt();
            playThread = null;
        }
    }

    @Override
    public QvDeviceOnlineStatus getDeviceState() {
        return QvOnlineDeviceHelper.getInstance().getOnlineStatus(getDeviceAddInfo().getUid());
    }

    private void play(short[] pcm) {
        AudioTrack track = null;
        try {
            track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, pcm.length * 2, AudioTrack.MODE_STATIC);
            track.write(pcm, 0, pcm.length);
            // Each pass stops the track so reloadStaticData can rewind the buffer, then plays it
            // and sleeps for its length plus the pause. For example, 10 bytes give 45864 samples,
            // which is 1040 ms, so the sleep is 2040 ms.
            while (playing) {
                track.stop();
                track.reloadStaticData();
                track.play();
                Thread.sleep(pcm.length * 1000L / SAMPLE_RATE + PAUSE_MS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            LogUtil.printStackTrace(e);
        } finally {
            if (track != null) {
                track.release();
            }
        }
    }

    private static short[] encode(byte[] data) {
        // At 44100 Hz a tone is 1764 samples and a framing tone is 5292, so the buffer holds 10584
        // + 3528 × bytes samples.
        int toneSamples = SAMPLE_RATE * TONE_MS / 1000;
        int frameSamples = SAMPLE_RATE * FRAME_TONE_MS / 1000;
        short[] pcm = new short[frameSamples * 2 + toneSamples * data.length * 2];
        int offset = tone(pcm, 0, 3000, frameSamples);
        for (byte b : data) {
            // The mask removes sign extension. UTF-8 byte 0xE4 is -28, -28 >> 4 is -2, and & 0x0F
            // gives 14, which plays at 2400 Hz; its low half, 4, plays at 1400 Hz.
            offset = tone(pcm, offset, 1000 + 100 * ((b >> 4) & 0x0F), toneSamples);
            offset = tone(pcm, offset, 1000 + 100 * (b & 0x0F), toneSamples);
        }
        tone(pcm, offset, 3500, frameSamples);
        return pcm;
    }

    private static int tone(short[] pcm, int offset, int frequency, int samples) {
        for (int i = 0; i < samples; i++) {
            pcm[offset + i] = (short) (Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE) * Short.MAX_VALUE * 0.8);
        }
        return offset + samples;
    }
}
