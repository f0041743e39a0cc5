package com.taltalia.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmMsgEventInfoFragment;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.manager.DeviceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

/**
 * An alarm message's picture: the cloud lists the alarm with the picture it keeps; on the messages
 * page the row's picture opens the large picture with the alarm's time, loaded from that address.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmPictureTest {

    @After
    public void forgetTheCamera() {
        DeviceManager.deleteDevice(AlarmJobsTest.CAMERA);
    }

    @Test
    public void theRowsPictureOpensTheLargePictureWithTheAlarmsTime() throws Exception {
        AppRun run = AlarmJobsTest.signedInWithACamera("alarm-picture@example.com");
        // The picture the cloud keeps for the alarm (a loopback server's file stands in for its address).
        File file = new File(run.app.getCacheDir(), "alarm-picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String url = Uri.fromFile(file).toString();
        String time = LocalDate.now() + " 05:30:00";
        run.server.reportAlarmWithPicture(AlarmJobsTest.CAMERA, 2, 0, time, url);

        AlarmMsgEventInfoFragment events = AlarmJobsTest.eventPage(AlarmPages.openMessages((MainActivity) run.main));
        RecyclerView list = events.requireView().findViewById(R.id.rv_list);
        assertTrue(AppRun.waitFor(() -> AlarmJobsTest.rows(list).size() == 1, 30_000));
        assertEquals(url, AlarmJobsTest.rows(list).get(0).getSubResUrl());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_big_pic).performClick();
        AlarmPages.idle();

        BaseBottomPopupWindow large = events.getBigPicDialog();
        assertTrue("no large picture", large != null && large.isShowing());
        View content = large.getContentView();
        assertEquals(time, ((TextView) content.findViewById(R.id.tv_time)).getText().toString());
        ImageView picture = content.findViewById(R.id.iv_pic);
        // Loaded: a picture in place, not the centred error picture.
        assertTrue("the picture is not loaded", AppRun.waitFor(() -> picture.getDrawable() != null
                && picture.getScaleType() != ImageView.ScaleType.CENTER, 10_000));
    }
}
