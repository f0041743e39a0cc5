/*
 * Exercises the favourites page hosted by the main activity and its editor,
 * ModifyFavoriteChannelActivity, which takes its channels from CorrelationDeviceChannelActivity.
 * Results between these screens are passed by hand with receiveResult. Main-looper idling or
 * AppRun.waitFor polling lets posted work and lists catch up before each check. The static
 * lastEditor holds the intent of the most recently opened editor, so the main activity can be sent
 * that editor's result. Three tests seed a stored favourite whose channels name both a listed
 * device and one never bound to the account, and each checks a different loading path.
 */
package com.taltalia.device.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.ktx.modifyFavorite.CorrelationDeviceChannelActivity;
import com.taltalia.eye.device.manage.ui.ktx.modifyFavorite.ModifyFavoriteChannelActivity;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceFavoriteFragment;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.entity.QvDevice;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The favourites page of the main menu: a new favourite is named and given the channels of a
 * listed recorder picked on the correlated-channels screen; it is stored and shown on the page,
 * and its card's menu opens it again to rename it. A favourite without a name, or with the name
 * of one that exists, is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFavoriteTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void makesAFavoriteOfPickedChannelsAndRefusesItsNameTwice() throws Exception {
        AppRun run = DeviceJobs.signedIn("favourer@example.com");
        DeviceJobs.device(run, "favourer@example.com", "FV0001", "Porch", 2);
        // Porch gets two channel records, Gate with id 1 and Yard with id 2, through attachment
        // info set on the Device that refreshUntilListed returns.
        withChannels(DeviceJobs.refreshUntilListed(run, "FV0001"), "Gate", "Yard");

        DeviceFavoriteFragment page = favourites(run);
        Activity edit = openEditor(run, page);
        EditText name = edit.findViewById(R.id.tv_favorite_name);
        // The toast is reset so the one checked next can only come from this save.
        ShadowToast.reset();
        // The save comes before any name or channel is set, so the empty-name check is the one
        // hit.
        save(edit);
        assertEquals(edit.getString(R.string.taltalia_key_flodernameempty), ShadowToast.getTextOfLatestToast());

        // Ticking the Porch row picks both of its channels, which the editor then shows as two
        // rows in a visible list.
        pickAllChannelsOf(edit, "Porch");
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_list).getVisibility());
        assertEquals(2, ((RecyclerView) edit.findViewById(R.id.rv_device)).getAdapter().getItemCount());
        name.setText("Porch cams");
        save(edit);
        // Finishing is the sign that the save was accepted; a refusal would leave the editor open
        // with a toast.
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast(), AppRun.waitFor(edit::isFinishing, 5_000));
        assertEquals(AppConst.RESULT_CODE_MODIFY_DEVICE_FAVORITE, shadowOf(edit).getResultCode());
        // The favourite map is keyed by name. Its index finds the stored row, and that row's id
        // finds the two stored channels.
        Favorites stored = AppDatabase.getFavoriteForIndex(DeviceManager.getFavoriteMap().get("Porch cams").getIndex());
        assertEquals("Porch cams", stored.getFavoritesName());
        assertEquals(2, AppDatabase.getAllFavoritesChannelByFavoriteId(stored.getId()).size());

        // The page reloads its favourites when the editor is done, and shows the new one.
        shadowOf(run.main).receiveResult(lastEditor, AppConst.RESULT_CODE_MODIFY_DEVICE_FAVORITE, null);
        RecyclerView cards = page.getView().findViewById(R.id.rv_collect_view);
        // Both the new card and the add button must appear, since openEditor uses that button once
        // a favourite exists.
        assertTrue(AppRun.waitFor(() -> {
            // The RecyclerView is laid out on each poll so its cards exist as views that withText
            // can search.
            DeviceJobs.layOut(cards);
            return DeviceJobs.withText(cards, "Porch cams") != null
                    && page.getView().findViewById(R.id.btnAction).getVisibility() == View.VISIBLE;
        }, 5_000));

        // Its card's menu opens it for editing: the favourite's name and channels are loaded, and
        // a new name is saved.
        View card = cards.findContainingItemView(DeviceJobs.withText(cards, "Porch cams"));
        // The card's more icon opens a popup window, and its edit entry starts the editor again.
        card.findViewById(R.id.iv_more).performClick();
        shadowOf(run.app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_edit).performClick();
        lastEditor = AppRun.nextStarted(run.main, ModifyFavoriteChannelActivity.class, 3_000);
        assertNotNull("no editor from the card", lastEditor);
        // The only favourite is passed as position 0.
        assertEquals(0, lastEditor.getIntExtra("position", -1));
        Activity rename = AppRun.open(lastEditor);
        EditText renamed = rename.findViewById(R.id.tv_favorite_name);
        // The editor loads the name after it opens, so the name is polled for rather than read
        // once.
        assertTrue(AppRun.waitFor(() -> "Porch cams".contentEquals(renamed.getText()), 3_000));
        assertEquals(2, ((RecyclerView) rename.findViewById(R.id.rv_device)).getAdapter().getItemCount());
        renamed.setText("Porch pair");
        save(rename);
        assertTrue("not renamed: " + ShadowToast.getTextOfLatestToast(), AppRun.waitFor(rename::isFinishing, 5_000));
        // The index from before the rename still finds the row, so a rename keeps the index and
        // changes only the name.
        assertEquals("Porch pair", AppDatabase.getFavoriteForIndex(stored.getIndex()).getFavoritesName());
        // The main activity is sent the result again so the page reloads and the card shows the
        // new name.
        shadowOf(run.main).receiveResult(lastEditor, AppConst.RESULT_CODE_MODIFY_DEVICE_FAVORITE, null);
        assertTrue(AppRun.waitFor(() -> {
            DeviceJobs.layOut(cards);
            return DeviceJobs.withText(cards, "Porch pair") != null;
        }, 5_000));

        // A second favourite under that name is refused.
        Activity again = openEditor(run, page);
        // Channels are picked as in a valid save, so the only thing wrong with this favourite is
        // its name.
        pickAllChannelsOf(again, "Porch");
        ((EditText) again.findViewById(R.id.tv_favorite_name)).setText("Porch pair");
        save(again);
        // The duplicate name gets its own refusal toast, and the editor stays open.
        assertEquals(again.getString(R.string.taltalia_key_floderexisted), ShadowToast.getTextOfLatestToast());
        assertTrue(!again.isFinishing());
    }

    @Test
    public void selectAllOfADeviceWithOneChannelPickedPicksBoth() throws Exception {
        AppRun run = DeviceJobs.signedIn("favourer@example.com");
        DeviceJobs.device(run, "favourer@example.com", "FV0001", "Porch", 2);
        withChannels(DeviceJobs.refreshUntilListed(run, "FV0001"), "Gate", "Yard");

        Activity edit = openEditor(run, favourites(run));
        // The picker is opened directly here rather than through pickAllChannelsOf, because this
        // test picks a single channel before ticking the device.
        edit.findViewById(R.id.ov_correlation_channel).performClick();
        Intent pickIntent = AppRun.nextStarted(edit, CorrelationDeviceChannelActivity.class, 3_000);
        assertNotNull("no channel picker", pickIntent);
        Activity pick = AppRun.open(pickIntent);
        RecyclerView rows = pick.findViewById(R.id.rv_view);
        View[] label = new View[1];
        assertTrue("the picker lists no Porch", AppRun.waitFor(() -> {
            DeviceJobs.layOut(rows);
            return (label[0] = DeviceJobs.withText(rows, "Porch")) != null;
        }, 5_000));
        // Expand the device, pick its last channel only, then tick the device's row: all of it.
        rows.findContainingItemView(label[0]).performClick();
        // Scrolling to position 2 and laying out makes the Yard row a bound view before it is
        // searched for and clicked.
        rows.scrollToPosition(2);
        DeviceJobs.layOut(rows);
        rows.findContainingItemView(DeviceJobs.withText(rows, "Yard")).performClick();
        // Back at the top, the Porch row is looked up again before its device tick is clicked.
        rows.scrollToPosition(0);
        DeviceJobs.layOut(rows);
        rows.findContainingItemView(DeviceJobs.withText(rows, "Porch")).findViewById(R.id.iv_item_device).performClick();
        pick.findViewById(R.id.tv_sure).performClick();
        // The picker's result intent is handed to the editor by hand, and the main looper is idled
        // so the editor's rows update before the count.
        shadowOf(edit).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Both Gate and Yard end up in the editor.
        assertEquals(2, ((RecyclerView) edit.findViewById(R.id.rv_device)).getAdapter().getItemCount());
    }

    @Test
    public void aFavoriteKeepingAChannelOfADeviceNoLongerListedStillLoads() throws Exception {
        AppRun run = keptWithAChannelOfADeviceNoLongerListed();
        // A pull while the listing's own refresh still shows is ignored: wait for it to end.
        XRefreshView pull = DeviceJobs.list(run).getView().findViewById(R.id.xrefreshview);
        AppRun.waitFor(() -> !pull.mPullRefreshing, 15_000);
        // The list refresh is the loading path under test here. The favourite must come back with
        // both of its channels, including the one of the unlisted device.
        DeviceJobs.list(run).refresh();
        assertTrue("favourites not loaded", AppRun.waitFor(() -> DeviceManager.getFavoriteList().stream()
                .anyMatch(f -> "Old cams".equals(f.getFavoritesName()) && f.getFavoriteChannelList().size() == 2), 10_000));
    }

    @Test
    public void theFavouritesPageLoadsAFavoriteKeepingAChannelOfADeviceNoLongerListed() throws Exception {
        AppRun run = keptWithAChannelOfADeviceNoLongerListed();
        // Here the loading path is the favourites page itself.
        RecyclerView cards = favourites(run).getView().findViewById(R.id.rv_collect_view);
        assertTrue("favourite not shown", AppRun.waitFor(() -> {
            DeviceJobs.layOut(cards);
            return DeviceJobs.withText(cards, "Old cams") != null;
        }, 10_000));
    }

    @Test
    public void aChangeOfAListedDeviceRebuildsAFavoriteKeepingAChannelOfADeviceNoLongerListed() throws Exception {
        keptWithAChannelOfADeviceNoLongerListed();
        // The cloud reports a change of the listed device (a new password, say).
        QvDevice changed = new QvDevice();
        // Only the id and a password expiry time are set, and the change is reported through
        // QvOpenSDK.
        changed.setUmid("FV0001");
        changed.setPwdExpiredTime("2099-01-01 00:00:00");
        QvOpenSDK.getInstance().notifyDeviceInfoChange(changed);
        // The rebuild that follows the change must keep the favourite in the map under its name.
        assertTrue("favourite not rebuilt", AppRun.waitFor(() -> DeviceManager.getFavoriteMap().containsKey("Old cams"), 10_000));
    }

    /** Kept on the phone: the favourite "Old cams" with channel 1 of a device that has left the account and of the listed FV0001. */
    private static AppRun keptWithAChannelOfADeviceNoLongerListed() throws Exception {
        AppRun run = DeviceJobs.signedIn("favourer@example.com");
        DeviceJobs.device(run, "favourer@example.com", "FV0001", "Porch", 1);
        DeviceJobs.refreshUntilListed(run, "FV0001");
        Favorites kept = new Favorites("Old cams", 1);
        // The favourite is saved straight to the phone's store rather than through the editor.
        kept.save();
        // FV0999 is never bound with DeviceJobs.device, so one channel points at a device the
        // account does not list.
        for (String uid : new String[] {"FV0999", "FV0001"}) {
            // Each channel starts from an empty SubChannel and is then given its uid and channel
            // number 1.
            FavoritesChannel channel = new FavoritesChannel(kept, new SubChannel());
            channel.setUid(uid);
            channel.setChannelNo(1);
            channel.save();
        }
        return run;
    }

    /**
     * Set by openEditor and by the card-menu step, and read when the main activity is sent an
     * editor's result. Because it is static, it keeps its last value between tests until it is
     * overwritten.
     */
    private static Intent lastEditor;

    /** The main screen's favourites page, as its menu entry shows it. */
    static DeviceFavoriteFragment favourites(AppRun run) {
        ((MainActivity) run.main).switchFragment(AppVariate.fragmentTagDeviceFavorite);
        // Idling runs the fragment switch on the main looper, so findFragmentByTag can then find
        // the page.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (DeviceFavoriteFragment) ((MainActivity) run.main).getSupportFragmentManager()
                .findFragmentByTag(AppVariate.fragmentTagDeviceFavorite);
    }

    /** The page's add button (or, with no favourites yet, its empty picture) opens the editor. */
    private static Activity openEditor(AppRun run, DeviceFavoriteFragment page) throws Exception {
        View add = page.getView().findViewById(R.id.btnAction);
        // With no favourites, the add button is hidden and the empty view's picture opens the
        // editor instead.
        if (add.getVisibility() != View.VISIBLE) add = page.getView().findViewById(R.id.rl_no_message_view).findViewById(R.id.img_bgc);
        add.performClick();
        // The intent is kept in lastEditor so the test can later send this editor's result to the
        // main activity.
        lastEditor = AppRun.nextStarted(run.main, ModifyFavoriteChannelActivity.class, 3_000);
        assertNotNull("no favourite editor", lastEditor);
        return AppRun.open(lastEditor);
    }

    /** On the correlated-channels screen, ticks the device's row (all its channels) and confirms. */
    private static void pickAllChannelsOf(Activity edit, String deviceName) throws Exception {
        edit.findViewById(R.id.ov_correlation_channel).performClick();
        Intent pickIntent = AppRun.nextStarted(edit, CorrelationDeviceChannelActivity.class, 3_000);
        assertNotNull("no channel picker", pickIntent);
        Activity pick = AppRun.open(pickIntent);
        RecyclerView rows = pick.findViewById(R.id.rv_view);
        View[] label = new View[1];
        assertTrue("the picker lists no " + deviceName, AppRun.waitFor(() -> {
            DeviceJobs.layOut(rows);
            return (label[0] = DeviceJobs.withText(rows, deviceName)) != null;
        }, 5_000));
        // The device row's tick icon selects all of the device's channels; a click on the row
        // itself only expands it.
        rows.findContainingItemView(label[0]).findViewById(R.id.iv_item_device).performClick();
        pick.findViewById(R.id.tv_sure).performClick();
        // The picker must close with RESULT_OK on confirm. Its result intent is then passed to the
        // editor by hand, and the looper is idled so the editor shows the channels.
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        shadowOf(edit).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The recorder's channels, as the cloud's attachment info lists them for the device list. */
    static void withChannels(Device device, String... names) {
        List<SubChannel> channels = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            SubChannel channel = new SubChannel(device);
            // Ids start at 1, so the names Gate and Yard become channels 1 and 2.
            channel.setId(i + 1);
            channel.setName(names[i]);
            // Each channel's bean carries the device's cid as its uid.
            channel.getBean().setUid(device.getCid());
            channels.add(channel);
        }
        DeviceAttachmentInfo info = new DeviceAttachmentInfo();
        info.setChannelList(channels);
        // The channels are attached to the Device object itself, the one the caller got from
        // refreshUntilListed.
        device.setDeviceServiceAttachmentInfo(info);
    }

    private static void save(Activity edit) {
        ((ModifyFavoriteChannelActivity) edit).mTitleBar.getRightImageButton().performClick();
        // Idling runs the save's posted work before the caller checks the toast or whether the
        // editor is finishing. This helper does not reset the toast, so callers reset it where it
        // matters.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
