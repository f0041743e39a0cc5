// Stand-in for the WebRTC audio processing library (native, not served) under its obfuscated member names:
// r(save, dir) turns saving of the processed audio on, s(false) off, t(level)/h() set/get the AGC target level in dBFS,
// k() tells whether saving is on. No audio is processed here.
package com.webrtc;

public final class WebrtcAudio {

    private static boolean saveAudio;
    private static String saveDir;
    private static int targetLevelDbfs = 3;

    private WebrtcAudio() {
    }

    public static synchronized void r(boolean save, String dir) {
        saveAudio = save;
        saveDir = dir;
    }

    public static synchronized void s(boolean save) {
        saveAudio = save;
    }

    public static synchronized void t(int targetLevel) {
        targetLevelDbfs = targetLevel;
    }

    public static synchronized Integer h() {
        return targetLevelDbfs;
    }

    public static synchronized Boolean k() {
        return saveAudio;
    }

    public static synchronized String getSaveDir() {
        return saveDir;
    }
}
