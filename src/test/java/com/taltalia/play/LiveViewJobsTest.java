package com.taltalia.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.export.service.MainService;
import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.R;
import com.taltalia.eye.account.AccountJobsTest;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv;
import com.taltalia.eye.play.ui.presenter.SelectFavoriteChannelPresenter;
import com.taltalia.eye.play.ui.view.SelectFavoriteChannelActivity;
import android.content.Intent;
import org.robolectric.shadows.ShadowToast;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment;
import com.taltalia.publico.entity.QvDevice;
import androidx.recyclerview.widget.RecyclerView;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.standin.StandInDevice;
import com.taltalia.standin.StandInDeviceCgi;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.VideoConst;
import com.taltalia.eye.publico.helper.UserHelper;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The jobs of a live window that plays: a stand-in camera added by its address, its live view
 * opened from the main screen's service; the window reaches its playing state on the camera's
 * frames, and snapshot, record, PTZ, presets and talk go through the live view's presenter; a
 * favourite made from the live view keeps its channel and previews it. A camera added through the
 * app's IP form (device list, add, manual entry, camera type, "add IP device") is stored as an IP
 * device, listed, plays, and is still listed and plays after a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveViewJobsTest {

    /** Cameras made so far: each test has a camera of its own (a camera's CGI port stays bound to its id). */
    private static int cameras;

    private String cameraUid;

    private AppRun run;

    private StandInDevice camera;

    private PreviewFragmentQv preview;

    private Device device;

    @Before
    public void theAppWithACamera() throws Exception {
        run = AppRun.start();
        if (QvVariates.getUser() != null) {
            // Signed in by an earlier test of the run: signed out first (a signed-in account's device
            // list refreshes take the camera added by its address off the lists).
            UserHelper.getInstance().logout(result -> { });
            AppRun.waitFor(() -> QvVariates.getUser() == null, 10_000);
        }
        cameraUid = "PLAY" + (1000 + ++cameras);
        camera = StandInDevice.add(new StandInDevice(cameraUid, 1));
        camera.password = "abc123";
        camera.ip = "127.0.0.1";
        shadowOf(run.app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
    }

    /** The camera added by its address, its live view opened from the main screen's service. */
    private void openTheLiveView() throws Exception {
        addTheCamera();
        device = new Device(QvVariates.getDirectDevice(cameraUid));
        // Its channel as the cloud's attachment info lists it (the device list reads it).
        SubChannel channel = new SubChannel(device);
        channel.setId(1);
        channel.setName("Hall");
        channel.getBean().setUid(cameraUid);
        DeviceAttachmentInfo info = new DeviceAttachmentInfo();
        info.setChannelList(new ArrayList<>(java.util.Collections.singletonList(channel)));
        device.setDeviceServiceAttachmentInfo(info);
        DeviceManager.addDevice(device);
        DeviceManager.getDeviceMap().put(cameraUid, device);

        MainService mainService = (MainService) ARouter.getInstance().build("/main/Function").navigation();
        ArrayList<ChannelCard> cards = new ArrayList<>();
        cards.add(new ChannelCard(DeviceManager.getSubChannel(cameraUid, 1)));
        assertTrue(mainService.switchPreviewFragment(cards));
        preview = shown(PreviewFragmentQv.class);
        // The live view refreshes the device list as it opens; the camera is put back after it.
        AppRun.liveViewListed(run.main);
        addTheCamera();
        DeviceManager.addDevice(device);
        if (DeviceManager.getDevice(cameraUid) == null) DeviceManager.getDeviceMap().put(cameraUid, device);
    }

    @After
    public void takeTheCameraOut() {
        StandInDevice.remove(cameraUid);
    }

    @Test
    public void theLiveWindowPlaysTheCamerasFrames() throws Exception {
        QvPlayerCore pc = playing();
        assertEquals(cameraUid, pc.getCid());
    }

    @Test
    public void aCameraAddedThroughTheIpFormIsListedPlaysAndStaysAfterARestart() throws Exception {
        // Signed out (see theAppWithACamera), as a user without an account adds a camera.
        LiveCamera live = LiveCamera.byTheIpForm("FORM" + (1000 + cameras), null);
        try {
            // Stored as an IP device with what the form held.
            QvDevice stored = null;
            for (QvDevice d : QvOpenSDK.getInstance().getIpAddDeviceList()) if (d.getUmid().equals(live.uid)) stored = d;
            assertNotNull("not stored as an IP device", stored);
            assertEquals("127.0.0.1", stored.getIp());
            assertEquals(live.camera.streamPort, stored.getPort());
            assertEquals(StandInDeviceCgi.port(live.camera), stored.getHttpsPort());
            assertEquals("admin", stored.getUsername());
            assertTrue("not listed", listed(live));
            assertEquals(live.uid, live.livePlaying().getCid());

            live.restart();
            assertTrue("not listed after a restart", listed(live));
            assertEquals(live.uid, live.livePlaying().getCid());
        } finally {
            live.remove();
        }
    }

    /** Whether the device list, pulled to refresh, lists the camera with its card. */
    private static boolean listed(LiveCamera live) throws Exception {
        DeviceManageFragment list = DeviceJobs.list(live.run);
        list.refresh();
        AppRun.waitFor(() -> !list.getP().isQueryList, 15_000);
        RecyclerView rows = list.getView().findViewById(com.taltalia.eye.device.manage.R.id.rv_list);
        return AppRun.waitFor(() -> DeviceManager.getDevice(live.uid) != null && DeviceJobs.shows(rows, "Porch camera"), 10_000);
    }

    @Test
    public void snapshotWritesAPictureToTheAlbum() throws Exception {
        playing();
        String[] saved = new String[1];
        preview.getP().snapshotSwitch(cameraUid, path -> saved[0] = path);
        AppRun.waitFor(() -> saved[0] != null, 5_000);
        assertNotNull("no picture was saved", saved[0]);
        File picture = new File(saved[0]);
        assertEquals(new File(AppVariate.getAlbumPath()).getCanonicalPath(), picture.getParentFile().getCanonicalPath());
        assertTrue("no picture file " + picture, picture.length() > camera.frameWidth * camera.frameHeight);
    }

    @Test
    public void recordStartAndStopGiveAVideoFile() throws Exception {
        QvPlayerCore pc = playing();
        // (the video folder outlives a test: earlier tests' recordings and downloads go)
        File[] earlier = new File(AppVariate.getVideoPath()).listFiles();
        if (earlier != null) for (File video : earlier) video.delete();
        assertEquals(Boolean.TRUE, preview.getP().recordSwitch("hall"));
        AppRun.waitFor(pc::isRecording, 5_000);
        assertTrue("the recording did not start", pc.isRecording());
        assertEquals(Boolean.FALSE, preview.getP().recordSwitch("hall"));
        File[] videos = new File(AppVariate.getVideoPath()).listFiles();
        assertNotNull("no video folder", videos);
        assertEquals(1, videos.length);
        assertTrue("the video " + videos[0] + " is too short", videos[0].length() >= 30 * 1024);
    }

    @Test
    public void ptzDirectionReachesTheCamera() throws Exception {
        QvPlayerCore pc = playing();
        preview.getP().ptzControl(pc, QvPlayerCore.PTZ_CMD_LEFT);
        AppRun.waitFor(() -> camera.lastPtz != null, 5_000);
        assertNotNull("no PTZ command reached the camera", camera.lastPtz);
        assertEquals(1, camera.lastPtz[0]);
        assertEquals(QvPlayerCore.PTZ_CMD_LEFT, camera.lastPtz[1]);
    }

    @Test
    public void aPtzStopTheCameraTakesEndsTheMove() throws Exception {
        addTheCamera();
        Boolean[] running = new Boolean[1];
        // A command outside up, down, left and right is the stop.
        QvDeviceCore.getInstance().setPTZ(QvVariates.getDirectDevice(cameraUid), -1, false, r -> running[0] = r);
        AppRun.waitFor(() -> running[0] != null, 10_000);
        assertTrue("the stop did not reach the camera: " + camera.commands, camera.commands.contains("set.ptz.position"));
        assertEquals(Boolean.FALSE, running[0]);
    }

    @Test
    public void aCameraKeptFromItsDeviceEntryIsReachedAtItsAddress() throws Exception {
        QvDevice entry = new QvDevice();
        entry.setDevName("Hall camera");
        entry.setUmid(cameraUid);
        entry.setIp(camera.ip);
        entry.setUsername(camera.userName);
        entry.setAuthCode(camera.password);
        entry.setPort(camera.streamPort);
        entry.setCgiPort(StandInDeviceCgi.port(camera));
        QvOpenSDK.getInstance().setLocalDevice(entry);
        assertEquals(camera.ip, QvVariates.getDirectDevice(cameraUid).getUseIp());
    }

    @Test
    public void presetsAreSetAndCalledOnTheCamera() throws Exception {
        // The device's presets are asked for with a signed-in account.
        LoginActivity login = AccountJobsTest.openLogin(run);
        AccountJobsTest.register(run, login, "presets@play.test", "abc12345");
        AppRun.waitFor(login::isFinishing, 15_000);
        assertTrue("not signed in: " + ShadowToast.getTextOfLatestToast(), login.isFinishing());
        QvPlayerCore pc = playing();
        PreviewPresenterQv presenter = preview.getP();
        // The PTZ mode with its panel, as the bottom menu's PTZ entry opens it.
        presenter.ptzModeSwitch();
        AppRun.waitFor(presenter::isPtzMode, 5_000);
        assertTrue("no PTZ mode", presenter.isPtzMode());
        preview.getBottomMenu().showPtzView();
        presenter.addPreset(pc, new PTZPresetBean(cameraUid, "Door", "", ""));
        AppRun.waitFor(() -> camera.commands.contains("set.ptz.preset"), 5_000);
        assertTrue("the preset was not set on the camera: " + camera.commands, camera.commands.contains("set.ptz.preset"));
        presenter.setPreset(pc, new PTZPresetBean(cameraUid, "Door", "1", ""));
        AppRun.waitFor(() -> camera.commands.contains("ctrl.ptz.preset.goto"), 5_000);
        assertTrue("the preset was not called on the camera: " + camera.commands, camera.commands.contains("ctrl.ptz.preset.goto"));
    }

    @Test
    public void talkStartsAndStopsOnTheCamera() throws Exception {
        playing();
        assertEquals(Boolean.TRUE, preview.getP().talkSwitch());
        AppRun.waitFor(() -> camera.talking, 10_000);
        assertTrue("talk did not start on the camera", camera.talking);
        preview.getP().talkSwitch();
        AppRun.waitFor(() -> !camera.talking, 10_000);
        assertTrue("talk did not stop on the camera", !camera.talking);
    }

    @Test
    public void aFavouriteKeepsTheLiveChannelAndPreviewsIt() throws Exception {
        playing();
        preview.jumpToSelectFavoriteChannelView();
        Intent intent = AppRun.nextStarted(run.main, SelectFavoriteChannelActivity.class, 5_000);
        assertNotNull("the favourites did not open", intent);
        SelectFavoriteChannelActivity favourites = AppRun.open(intent);
        SelectFavoriteChannelPresenter presenter = favourites.getP();
        presenter.addFavorite("Entrance");
        AppRun.waitFor(() -> presenter.getCurrentFavorite() != null, 5_000);
        assertNotNull("no favourite was made", presenter.getCurrentFavorite());
        assertEquals("Entrance", presenter.getCurrentFavorite().getFavoritesName());
        // The live window's channel goes into it.
        presenter.addFavoriteChannel(presenter.getCurrentFavorite());
        AppRun.waitFor(() -> presenter.getCurrentFavorite().getFavoriteChannelList().size() == 1, 5_000);
        assertEquals(1, presenter.getCurrentFavorite().getFavoriteChannelList().size());
        assertEquals(cameraUid, presenter.getCurrentFavorite().getFavoriteChannelList().get(0).getUid());
        // Its quick preview hands its channels back to the live view.
        presenter.quickPreviewFavorite(presenter.getCurrentFavorite());
        Intent result = shadowOf(favourites).getResultIntent();
        assertEquals(AppConst.RESULT_CODE_MULTIPLE_CHOICE, shadowOf(favourites).getResultCode());
        ArrayList<ChannelCard> cards = result.getParcelableArrayListExtra("selectedDevices");
        assertEquals(1, cards.size());
        assertEquals(cameraUid, cards.get(0).getCid());
    }

    /** As the app keeps a camera added by its address: its SDK entry (the device list's follows). */
    private void addTheCamera() throws Exception {
        QvOpenSDK.getInstance().setLocalDevice("Hall camera", cameraUid, camera.ip, camera.userName, false,
                camera.password, camera.streamPort, StandInDeviceCgi.port(camera), 1, "");
    }

    /** The live window's player once it reports playing (state 4). */
    private QvPlayerCore playing() throws Exception {
        openTheLiveView();
        QvPlayerCore[] pc = new QvPlayerCore[1];
        boolean playing = AppRun.waitFor(() -> {
            pc[0] = preview.getVideoPlayer().getQvPc(0);
            return pc[0] != null && pc[0].getPlayerState() == VideoConst.PLAY_STATE_PLAYING;
        }, 15_000);
        assertTrue("the live window is not playing: " + (pc[0] == null ? "no player" : pc[0].getPlayerState()), playing);
        // A device-list refresh of a signed-in account rebuilds the device lists from the account's
        // devices; the camera added by its address is put back, as in the device settings' tests.
        addTheCamera();
        DeviceManager.addDevice(device);
        if (DeviceManager.getDevice(cameraUid) == null) DeviceManager.getDeviceMap().put(cameraUid, device);
        return pc[0];
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T shown(Class<T> type) throws Exception {
        FragmentActivity main = (FragmentActivity) run.main;
        Fragment[] found = new Fragment[1];
        AppRun.waitFor(() -> {
            found[0] = main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
            return type.isInstance(found[0]) && found[0].isResumed();
        }, 5_000);
        assertTrue("shown: " + found[0], type.isInstance(found[0]));
        return (T) found[0];
    }
}
