package com.taltalia.eye.host;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.view.GLFrameRenderer;
import com.taltalia.standin.StandInSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Host side of the player library's renderer: a live stream or a record opens a stand-in player
 * on the URL, whose frames are handed to the window's own renderer (update of size and planes)
 * as the native decoder hands them; a record ends after its frames. A live stream's device answers
 * the orders its player core sends over it.
 */
@Implements(value = GLFrameRenderer.class, isInAndroidSdk = false)
public class ShadowGLFrameRenderer {

    /** Frames of a record before its end of stream (ten a second). */
    private static final int RECORD_FRAMES = 300;

    @RealObject
    private GLFrameRenderer realObject;

    /** A live stream; the device answers the orders the player core sends over it to that core. */
    @Implementation
    protected long playVideoEx(String host, String account, QvPlayerCore corePlayer) {
        long handle = StandInSdk.startStream(host, 0, this::show, 100);
        if (corePlayer != null) StandInSdk.answerOrders(handle, corePlayer::onDeviceCallBack);
        return handle;
    }

    @Implementation
    protected int playRemoteRecord(int channel, QvSearchMedia media, String pathRoot) {
        return (int) StandInSdk.startStream(url(media), RECORD_FRAMES, this::show, 100);
    }

    @Implementation
    protected int playRemoteRecordByTime(int channel, QvSearchMedia media, QvDateTime dateTime, String pathRoot) {
        return playRemoteRecord(channel, media, pathRoot);
    }

    private static String url(QvSearchMedia media) {
        if (media == null || media.getFileList() == null) return null;
        for (QvMediaFile file : media.getFileList()) {
            if (file.getUrl() != null) return file.getUrl();
        }
        return null;
    }

    private void show(byte[][] yuv, int width, int height) {
        realObject.update(width, height, width, 0);
        realObject.update(yuv[0], yuv[1], yuv[2]);
    }
}
