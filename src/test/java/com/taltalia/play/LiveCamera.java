package com.taltalia.play;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.LanListed;
import com.taltalia.eye.R;
import com.taltalia.eye.account.AccountJobsTest;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.common.PlayIconManager;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.standin.StandInDevice;
import com.taltalia.standin.StandInDeviceCgi;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Test support of this folder and of the SDK tests: a signed-in app with a stand-in camera
 * (password "abc123") added by its address with the password the user gave the app (kept listed
 * through the sign-in's device-list refreshes), and its live view opened from the main screen's
 * service.
 */
public final class LiveCamera {

    public final AppRun run;
    public final String uid;
    public final StandInDevice camera;
    public PreviewFragmentQv preview;
    /** The camera's channels and the ability block it reports (Base64, as the SDK keeps it; "" none). */
    final int channels;
    final String ability;
    /** The device password the app was given for the camera. */
    final String appPassword;

    LiveCamera(String uid, String account) throws Exception {
        this(uid, account, 1, "", "abc123");
    }

    LiveCamera(String uid, String account, int channels, String ability) throws Exception {
        this(uid, account, channels, ability, "abc123");
    }

    public LiveCamera(String uid, String account, String appPassword) throws Exception {
        this(uid, account, 1, "", appPassword);
    }

    private LiveCamera(String uid, String account, int channels, String ability, String appPassword) throws Exception {
        run = AppRun.start();
        this.uid = uid;
        this.channels = channels;
        this.ability = ability;
        this.appPassword = appPassword;
        camera = StandInDevice.add(new StandInDevice(uid, channels));
        camera.password = "abc123";
        camera.ip = "127.0.0.1";
        shadowOf(run.app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
        // Records are searched (and presets asked for) for a signed-in user.
        if (QvVariates.getUser() == null) {
            LoginActivity login = AccountJobsTest.openLogin(run);
            AccountJobsTest.register(run, login, account, "abc12345");
            AppRun.waitFor(login::isFinishing, 15_000);
            assertNotNull("not signed in: " + ShadowToast.getTextOfLatestToast(), QvVariates.getUser());
        }
        keepListed();
    }

    /** Puts the camera back until it has stayed listed for a second (device-list refreshes drop it). */
    public void keepListed() throws Exception {
        LanListed.keep(this::put, () -> true, 1_000, 30_000);
    }

    /** As the app keeps a camera added by its address: its SDK entry and the device list's; whether it was missing. */
    public boolean put() {
        boolean missing = false;
        if (QvVariates.getDirectDevice(uid) == null) {
            missing = true;
            try {
                QvOpenSDK.getInstance().setLocalDevice("Porch camera", uid, camera.ip, camera.userName, false,
                        appPassword, camera.streamPort, StandInDeviceCgi.port(camera), channels, ability);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        if (DeviceManager.getDevice(uid) == null) {
            missing = true;
            Device device = new Device(QvVariates.getDirectDevice(uid));
            ArrayList<SubChannel> list = new ArrayList<>();
            for (int no = 1; no <= channels; no++) {
                SubChannel channel = new SubChannel(device);
                channel.setId(no);
                channel.setName(no == 1 ? "Porch" : "Porch " + no);
                channel.getBean().setUid(uid);
                list.add(channel);
            }
            DeviceAttachmentInfo info = new DeviceAttachmentInfo();
            info.setChannelList(list);
            device.setDeviceServiceAttachmentInfo(info);
            DeviceManager.addDevice(device);
            if (DeviceManager.getDevice(uid) == null) DeviceManager.getDeviceMap().put(uid, device);
        }
        return missing;
    }

    /** The live view of the camera's channel, opened as the device list opens it, once it plays (state 4). */
    QvPlayerCore livePlaying() throws Exception {
        openLive();
        return windowInState(4, 15_000);
    }

    /** The live view of the camera's channel, opened as the device list opens it. */
    public PreviewFragmentQv openLive() throws Exception {
        MainService mainService = (MainService) ARouter.getInstance().build("/main/Function").navigation();
        ArrayList<ChannelCard> cards = new ArrayList<>();
        cards.add(new ChannelCard(DeviceManager.getSubChannel(uid, 1)));
        assertTrue(mainService.switchPreviewFragment(cards));
        preview = shown(PreviewFragmentQv.class);
        AppRun.liveViewListed(run.main);
        keepListed();
        return preview;
    }

    /** The live window's player once its state is the given one (the camera kept listed meanwhile). */
    public QvPlayerCore windowInState(int state, long millis) throws Exception {
        QvPlayerCore[] pc = new QvPlayerCore[1];
        boolean reached = AppRun.waitFor(() -> {
            put();
            pc[0] = preview.getVideoPlayer().getQvPc(0);
            return pc[0] != null && pc[0].getPlayerState() == state;
        }, millis);
        assertTrue("the live window is not in state " + state + ": "
                + (pc[0] == null ? "no player" : pc[0].getPlayerState()), reached);
        return pc[0];
    }

    /** The main screen's fragment once it is of the type and resumed. */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T shown(Class<T> type) throws Exception {
        FragmentActivity main = (FragmentActivity) run.main;
        Fragment[] found = new Fragment[1];
        AppRun.waitFor(() -> {
            found[0] = main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
            return type.isInstance(found[0]) && found[0].isResumed();
        }, 5_000);
        assertTrue("shown: " + found[0], type.isInstance(found[0]));
        return (T) found[0];
    }

    /** Takes the camera out of the stand-in and of the app's lists (a later test lists its own devices only). */
    public void remove() {
        StandInDevice.remove(uid);
        Device device = DeviceManager.getDevice(uid);
        if (device != null) {
            DeviceManager.getDeviceList().remove(device);
            com.taltalia.eye.publico.entity.DeviceList.deviceRemove(device);
            DeviceManager.getDeviceMap().remove(uid);
        }
        QvVariates.deleteDevice(uid);
    }

    /** Taps the live menu's second-row entry, its second row opened by the drop-down first where needed. */
    @SuppressWarnings("unchecked")
    void tapSecondMenu(String entry) throws Exception {
        View menu = preview.getBottomMenu().getView();
        RecyclerView list = menu.findViewById(com.taltalia.eye.play.R.id.rv_second_view);
        Integer position = PlayIconManager.INSTANCE.getVariableMenuMap().get(entry);
        assertNotNull("no " + entry + " entry in " + PlayIconManager.INSTANCE.getVariableMenuMap(), position);
        if (position >= list.getAdapter().getItemCount()) menu.findViewById(com.taltalia.eye.play.R.id.img_drop_down).performClick();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.findViewById(com.taltalia.eye.play.R.id.iv_icon).performClick();
        AppRun.waitFor(() -> false, 100);
    }

    /** Taps a button of the playback's bottom menu. */
    static void tapPlaybackMenu(PlaybackFragmentQv playback, int id) throws Exception {
        playback.bottomMenu.getView().findViewById(id).performClick();
        // The menu drops a second tap of a button within half a second (ClickFilter).
        AppRun.waitFor(() -> false, 600);
    }
}
