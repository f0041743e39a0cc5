package com.taltalia.alarm;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvVariates;
import com.taltalia.play.LiveCamera;
import com.taltalia.sdk.RecordDownloadTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/**
 * An alarm message's video: on the messages page a row opens to its controls, and its download
 * button searches the camera for the recording at the alarm's time and downloads it into the
 * app's video folder (the stand-in camera's file transfer).
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmRecordDownloadTest {

    private static final String ACCOUNT = "alarm-download@example.com";

    private LiveCamera live;

    @After
    public void takeTheCameraOut() {
        live.remove();
        DeviceManager.deleteDevice("ALCAM0003");
    }

    @Test
    public void theRowsDownloadFetchesTheAlarmsRecording() throws Exception {
        AlarmPages.freshProcess();
        if (QvVariates.getUser() != null) {
            // Signed in by an earlier test of the run: signed out first, so that the camera's
            // helper registers this test's account.
            UserHelper.getInstance().logout(result -> { });
            AppRun.waitFor(() -> QvVariates.getUser() == null, 10_000);
        }
        live = new LiveCamera("ALDL1001", ACCOUNT, "abc123");
        // The cloud keeps the camera's alarms for the account; the stand-in camera serves its
        // records on the address path, so the app reaches it by its address. The messages page
        // asks the cloud only while the app lists a cloud camera: the account has one more.
        live.run.server.bindDevice(ACCOUNT, live.uid, "Porch camera", 1);
        live.run.server.bindDevice(ACCOUNT, "ALCAM0003", "Garden", 1);
        AlarmJobsTest.knownCamera("ALCAM0003", "Garden");
        // The camera reports that it records (ability 10).
        byte[] ability = new byte[21];
        ability[1] = 19;
        ability[2 + 10 / 8] |= 1 << (10 % 8);
        DeviceManager.getDevice(live.uid).setTransparentBaseData(java.util.Base64.getEncoder().encodeToString(ability));
        // Inside the camera's first record of the day (00:00 to 00:10).
        String time = LocalDate.now() + " 00:05:00";
        live.run.server.reportAlarm(live.uid, 2, 0, time, "");

        RecyclerView list = AlarmJobsTest.eventPage(AlarmPages.openMessages((MainActivity) live.run.main))
                .requireView().findViewById(R.id.rv_list);
        assertTrue(AppRun.waitFor(() -> AlarmJobsTest.rows(list).size() == 1, 15_000));
        live.keepListed();

        // The row opens to its controls (preview, playback, download).
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlarmPages.idle();
        layout(list);
        int downloaded = DownloadManager.INSTANCE.getDownloadedList().size();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_download).performClick();

        RecordDownloadTest.downloadedIntoVideoFolder(downloaded, live.uid);
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }
}
