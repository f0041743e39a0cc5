package com.taltalia.play;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.export.service.MainService;
import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.LanListed;
import com.taltalia.eye.R;
import com.taltalia.eye.account.AccountJobsTest;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.device.add.ui.view.AddDeviceActivity;
import com.taltalia.eye.device.add.ui.view.AddDeviceByUidActivity;
import com.taltalia.eye.device.add.ui.view.DeviceAddTypeSelectActivity;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.play.common.PlayIconManager;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.common.VideoConst;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.standin.StandInDevice;
import com.taltalia.standin.StandInDeviceCgi;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Test support of this folder and of the SDK tests: a signed-in app with a stand-in camera
 * (password "abc123") added by its address with the password the user gave the app (kept listed
 * through the sign-in's device-list refreshes), or added as a user adds it through the app's IP
 * form (byTheIpForm: the app keeps it listed itself), and its live view opened from the main
 * screen's service.
 */
public final class LiveCamera {

    /** The app as last started (restart starts it again). */
    public AppRun run;
    /** The camera's id in the app (for a camera added through the IP form, the one the app gave it). */
    public final String uid;
    public final StandInDevice camera;
    public PreviewFragmentQv preview;
    /** The camera's channels and the ability block it reports (Base64, as the SDK keeps it; "" none). */
    final int channels;
    final String ability;
    /** The device password the app was given for the camera. */
    final String appPassword;
    /** Whether the camera was added through the app's IP form (nothing is put back for it). */
    final boolean byTheIpForm;

    /** Media ports of the cameras added through the IP form: each its own address on 127.0.0.1. */
    private static int formPorts = 30000;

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
        this(uid, account, channels, ability, appPassword, false);
    }

    /**
     * A stand-in camera (id, password "abc123") added as a user adds a camera by its IP address:
     * the device list's add button, the scanner's manual entry, the camera type, the "add IP device"
     * link and its form (127.0.0.1, the camera's media and HTTPS ports, admin and the password).
     * Signed in with the account first, or signed out when it is null.
     */
    public static LiveCamera byTheIpForm(String id, String account) throws Exception {
        return new LiveCamera(id, account, 1, "", "abc123", true);
    }

    private LiveCamera(String id, String account, int channels, String ability, String appPassword,
                       boolean byTheIpForm) throws Exception {
        run = AppRun.start();
        this.channels = channels;
        this.ability = ability;
        this.appPassword = appPassword;
        this.byTheIpForm = byTheIpForm;
        camera = StandInDevice.add(new StandInDevice(id, channels));
        camera.password = "abc123";
        camera.ip = "127.0.0.1";
        if (byTheIpForm) camera.streamPort = ++formPorts;
        shadowOf(run.app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
        if (account == null) {
            // Signed out, as the user would.
            if (QvVariates.getUser() != null) {
                UserHelper.getInstance().logout(result -> { });
                AppRun.waitFor(() -> QvVariates.getUser() == null, 10_000);
            }
        } else if (QvVariates.getUser() == null) {
            // Records are searched (and presets asked for) for a signed-in user.
            LoginActivity login = AccountJobsTest.openLogin(run);
            AccountJobsTest.register(run, login, account, "abc12345");
            AppRun.waitFor(login::isFinishing, 15_000);
            assertNotNull("not signed in: " + ShadowToast.getTextOfLatestToast(), QvVariates.getUser());
        }
        uid = byTheIpForm ? addThroughTheIpForm() : id;
        keepListed();
    }

    /**
     * The device list's add button, the scanner's manual entry, the camera type, the "add IP
     * device" link, and the IP form filled in and saved; the id of the device it added.
     */
    private String addThroughTheIpForm() throws Exception {
        shadowOf(run.app).grantPermissions("android.permission.CAMERA");
        DeviceManageFragment list = DeviceJobs.list(run);
        while (shadowOf(run.main).getNextStartedActivity() != null) {
            // screens opened before
        }
        list.mTitlebar.getRightCustomView().findViewById(com.taltalia.eye.device.manage.R.id.titlebar_iv_right_second).performClick();
        Activity scanner = next(run.main, QrCodeScanActivity.class);
        scanner.findViewById(com.taltalia.eye.device.add.R.id.tv_manual).performClick();
        Activity types = next(scanner, DeviceAddTypeSelectActivity.class);
        ListView rows = types.findViewById(com.taltalia.eye.device.add.R.id.lv_main);
        String ipc = types.getString(com.taltalia.eye.device.add.R.string.key_device_type_ipc);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (DeviceJobs.withText(row, ipc) != null) rows.performItemClick(row, i, i);
        }
        Activity byUid = next(types, AddDeviceByUidActivity.class);
        TextView link = byUid.findViewById(com.taltalia.eye.device.add.R.id.tv_device_ip_add);
        assertTrue("no \"add IP device\" link", link.getVisibility() == View.VISIBLE);
        Spanned text = (Spanned) link.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
        Activity form = next(byUid, AddDeviceActivity.class);
        type(form, com.taltalia.eye.device.add.R.id.device_et_dev_name, "Porch camera");
        type(form, com.taltalia.eye.device.add.R.id.et_ip, camera.ip);
        type(form, com.taltalia.eye.device.add.R.id.et_port, String.valueOf(camera.streamPort));
        type(form, com.taltalia.eye.device.add.R.id.et_https_port, String.valueOf(StandInDeviceCgi.port(camera)));
        type(form, com.taltalia.eye.device.add.R.id.et_uname, camera.userName);
        type(form, com.taltalia.eye.device.add.R.id.et_pwd, appPassword);
        ((CommonTitleBar) form.findViewById(com.taltalia.eye.device.add.R.id.publico_titlebar)).getRightImageButton().performClick();
        // A successful add goes back to the main screen.
        assertNotNull("the form did not add the camera: " + ShadowToast.getTextOfLatestToast(),
                AppRun.nextStarted(form, MainActivity.class, 20_000));
        for (Device device : DeviceManager.getDeviceList()) {
            if (device.isIpAdd() && camera.ip.equals(device.getIp()) && device.getStreamPort() == camera.streamPort) {
                return device.getCid();
            }
        }
        throw new AssertionError("the camera added through the form is not listed: " + ShadowToast.getTextOfLatestToast());
    }

    private static Activity next(Activity from, Class<? extends Activity> type) throws Exception {
        android.content.Intent intent = AppRun.nextStarted(from, type, 5_000);
        assertNotNull(type.getSimpleName() + " was not opened: " + ShadowToast.getTextOfLatestToast(), intent);
        return AppRun.open(intent);
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** A later start of the app, after its process ended (AppRun.restart). */
    void restart() throws Exception {
        run = AppRun.restart();
        preview = null;
    }

    /** Puts the camera back until it has stayed listed for a second (device-list refreshes drop it). */
    public void keepListed() throws Exception {
        LanListed.keep(this::put, () -> true, 1_000, 30_000);
    }

    /**
     * As the app keeps a camera added by its address: its SDK entry and the device list's; whether it was missing.
     * Nothing is put back for a camera added through the IP form: the app keeps it.
     */
    public boolean put() {
        if (byTheIpForm) return false;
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
        return windowInState(VideoConst.PLAY_STATE_PLAYING, 15_000);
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
        StandInDevice.remove(camera.id);
        if (byTheIpForm) {
            // Deleted as a device is deleted: what the SDK and the app stored of it outlives a test.
            QvOpenSDK.getInstance().deleteDevice(uid, ret -> { });
            DeviceManager.deleteDevice(uid);
        }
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
