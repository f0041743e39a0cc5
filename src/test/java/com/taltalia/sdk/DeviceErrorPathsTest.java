package com.taltalia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.play.LiveCamera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The error paths of a device the player SDK reaches: a live view of a camera whose password is
 * not the one the app holds is refused by the camera (the player's state -16) and its window says
 * so; a camera that does not answer times out (state -2) and its window says that. Each window
 * offers its refresh button.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceErrorPathsTest {

    private static int cameras;

    private LiveCamera live;

    @After
    public void takeTheCameraOut() {
        if (live != null) live.remove();
        AppVariate.isPreviewJumpPlayback = false;
    }

    @Test
    public void aWrongDevicePasswordIsRefusedAndTheWindowSaysSo() throws Exception {
        live = new LiveCamera("PWD" + (1000 + ++cameras), "devpwd" + cameras + "@sdk.test", "not-abc123");
        live.openLive();
        live.windowInState(-16, 15_000);
        assertWindowSays(R.string.key_ret_auth_unauthorized);
    }

    @Test
    public void aCameraThatDoesNotAnswerTimesOutAndTheWindowSaysSo() throws Exception {
        live = new LiveCamera("TMO" + (1000 + ++cameras), "devtmo" + cameras + "@sdk.test", "abc123");
        live.camera.unreachable = true;
        live.openLive();
        live.windowInState(-2, 15_000);
        assertWindowSays(R.string.sdk_err_tiemout);
    }

    private void assertWindowSays(int text) throws Exception {
        String expected = live.run.app.getString(text);
        AppRun.waitFor(() -> expected.equals(live.preview.getPlayWindow().getLastStateDesList().get(0)), 5_000);
        assertEquals(expected, live.preview.getPlayWindow().getLastStateDesList().get(0));
        android.view.View refresh = live.preview.getView().findViewById(R.id.refreshid);
        AppRun.waitFor(() -> refresh != null && refresh.getVisibility() == android.view.View.VISIBLE, 5_000);
        assertTrue("no refresh button on the window", refresh != null && refresh.getVisibility() == android.view.View.VISIBLE);
    }
}
