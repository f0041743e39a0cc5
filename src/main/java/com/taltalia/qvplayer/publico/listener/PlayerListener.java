package com.taltalia.qvplayer.publico.listener;

/**
 * Listeners for the frames the player SDK hands up.
 */
public interface PlayerListener {

    /**
     * A decoded YUV frame: planes and the sizes of the Y and UV planes.
     */
    interface OnVideoFrameDataListener {
        void onDataListener(byte[] y, byte[] u, byte[] v, int ySize, int uvSize);
    }

    /**
     * A frame as received, before decoding: data, frame type, length and frame number.
     */
    interface OnVideoOriginalDataListener {
        void onDataListener(byte[] data, int type, int length, int num);
    }
}
