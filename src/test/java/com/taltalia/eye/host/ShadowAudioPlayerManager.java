/*
 * Replaces the audio library's static entry points under Robolectric. The four listen calls do
 * nothing and return 0 (success) for any handle. The talk calls are forwarded to StandInSdk and
 * keyed by the talk URL, so connect, status, send and disconnect for one URL share whatever
 * StandInSdk keeps for it.
 */
package com.taltalia.eye.host;

import com.taltalia.qvplayer.audio.AudioPlayerManager;
import com.taltalia.standin.StandInSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host side of the audio library: listening is accepted for any player, talk goes to the
 * stand-in device the talk URL names.
 */
@Implements(value = AudioPlayerManager.class, isInAndroidSdk = false)
public class ShadowAudioPlayerManager {

    @Implementation
    protected static int startListen(long handle, boolean useTalkAudio) {
        return 0;
    }

    @Implementation
    protected static int stopListen(long handle, boolean useTalkAudio) {
        return 0;
    }

    @Implementation
    protected static int startListenPlayback(long handle) {
        return 0;
    }

    @Implementation
    protected static int stopListenPlayback(long handle) {
        return 0;
    }

    @Implementation
    protected static int talkConnect(String talkUrl, String dataEncryptKey) {
        return StandInSdk.talkConnect(talkUrl, dataEncryptKey);
    }

    @Implementation
    protected static int talkDisconnect(String talkUrl) {
        return StandInSdk.talkDisconnect(talkUrl);
    }

    @Implementation
    protected static int talkStatus(String talkUrl) {
        return StandInSdk.talkStatus(talkUrl);
    }

    @Implementation
    protected static int talkSend(String talkUrl, byte[] pcm, int length, boolean byCgi) {
        // Only the length reaches StandInSdk; the PCM bytes and the byCgi flag are not passed on.
        return StandInSdk.talkSend(talkUrl, length);
    }
}
