package com.taltalia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.VideoConst;
import com.taltalia.play.LiveCamera;
import com.taltalia.standin.StandInSdk;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Connecting to a device and disconnecting: the live view's stream is one player on the camera;
 * a PTZ command signs in to the camera's control session (the player's device login), which stays
 * open while the window plays; the close-all entry of the live view stops the stream and closes
 * the session, leaving nothing open on the camera. Two connection paths ending together open one
 * stream.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceConnectionTest {

    private LiveCamera live;

    @After
    public void takeTheCameraOut() {
        if (live != null) live.remove();
        AppVariate.isPreviewJumpPlayback = false;
    }

    @Test
    public void theLiveViewConnectsToTheCameraAndItsCloseAllDisconnects() throws Exception {
        live = new LiveCamera("CON1001", "connect@sdk.test", "abc123");
        live.openLive();
        QvPlayerCore pc = live.windowInState(VideoConst.PLAY_STATE_PLAYING, 15_000);
        assertEquals("streams on the camera", 1, StandInSdk.openPlayers(live.camera));

        live.preview.getP().ptzControl(pc, QvPlayerCore.PTZ_CMD_LEFT);
        AppRun.waitFor(() -> live.camera.lastPtz != null && StandInSdk.openSessions(live.camera) == 1, 5_000);
        assertNotNull("no PTZ command reached the camera", live.camera.lastPtz);
        assertEquals("control sessions on the camera", 1, StandInSdk.openSessions(live.camera));

        live.preview.getP().allStopSwitch(true, false);
        AppRun.waitFor(() -> StandInSdk.openSessions(live.camera) == 0 && StandInSdk.openPlayers(live.camera) == 0, 5_000);
        assertEquals("control sessions left open on the camera", 0, StandInSdk.openSessions(live.camera));
        assertEquals("streams left on the camera", 0, StandInSdk.openPlayers(live.camera));
    }

    @Test
    public void twoConnectionPathsEndingTogetherOpenOneStream() throws Exception {
        live = new LiveCamera("CON1002", "connect2@sdk.test", "abc123");
        live.openLive();
        QvPlayerCore pc = live.windowInState(VideoConst.PLAY_STATE_PLAYING, 15_000);
        Method open = QvPlayerCore.class.getDeclaredMethod("startPlay", String.class, String.class, String.class,
                int.class, String.class, Class.forName(QvPlayerCore.class.getName() + "$ConnectTypeCallback"));
        open.setAccessible(true);
        Field lock = QvPlayerCore.class.getDeclaredField("object1");
        lock.setAccessible(true);
        String user = pc.getUserName(), password = pc.getPassword(), ip = pc.getIp(), key = pc.getDataEncodeKey();
        pc.stop();
        // The LAN and the online path end at once, while the player's lock is held a moment.
        Thread[] paths = new Thread[2];
        synchronized (lock.get(pc)) {
            pc.startPreviewPlay();
            for (int i = 0; i < paths.length; i++) {
                paths[i] = new Thread(() -> {
                    try {
                        open.invoke(pc, user, password, ip, live.camera.streamPort, key, null);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                });
                paths[i].start();
            }
            for (int waited = 0; waited < 500 && (paths[0].getState() != Thread.State.BLOCKED
                    || paths[1].getState() != Thread.State.BLOCKED); waited++) {
                Thread.sleep(10);
            }
        }
        for (Thread path : paths) path.join(5_000);
        AppRun.waitFor(() -> StandInSdk.openPlayers(live.camera) > 1, 2_000);
        assertEquals("streams on the camera", 1, StandInSdk.openPlayers(live.camera));
    }
}
