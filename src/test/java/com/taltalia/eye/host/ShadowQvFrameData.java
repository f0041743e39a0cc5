/*
 * Backs QvFrameData's camera session with StandInSdk players that are keyed by the caller's tag.
 * playCamera opens a player, stores its handle under the tag, and pushes at most one frame into
 * the real object's receiveFrameData. stopPlayCamera takes the handle out of the map and stops
 * that player. The map is static, so all QvFrameData instances share one set of tags.
 */
package com.taltalia.eye.host;

import com.taltalia.qvplayer.jni.QvFrameData;
import com.taltalia.standin.StandInSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Host side of the frame-data session: playCamera opens a live stand-in player on the URL and
 * hands its first frame to receiveFrameData; stopPlayCamera stops it.
 */
@Implements(value = QvFrameData.class, isInAndroidSdk = false)
public class ShadowQvFrameData {

    private static final Map<Integer, Long> players = new ConcurrentHashMap<>();

    @RealObject
    private QvFrameData realObject;

    @Implementation
    protected int playCamera(String url, String str2, int tag, boolean isMainStream) {
        long handle = StandInSdk.play(url, 0);
        // A handle of zero or less is returned as the call's result, cast to int, and nothing is
        // stored.
        if (handle <= 0) return (int) handle;
        players.put(tag, handle);
        byte[][] frame = StandInSdk.nextFrame(handle);
        if (frame != null) {
            // The three arrays from nextFrame go over as the three planes, together with the
            // player's current frame size.
            realObject.receiveFrameData(frame[0], frame[1], frame[2],
                    StandInSdk.frameWidth(handle), StandInSdk.frameHeight(handle));
        }
        return 0;
    }

    @Implementation
    protected int stopPlayCamera(int tag) {
        Long handle = players.remove(tag);
        // An unknown or already stopped tag returns -1 without calling StandInSdk.
        return handle == null ? -1 : StandInSdk.stopPlay(handle);
    }
}
