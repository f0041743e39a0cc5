/*
 * Adapts a list of recorded time regions to the ruler's ColorScale interface. For each position it
 * reports the region's begin and end times and a colour resource chosen from the region's create
 * mode, so the ruler can draw coloured spans. The list is held by reference and returned as is
 * from getData.
 */
package com.taltalia.eye.publico.widget.timeRuler;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.qvlib.base.QvBaseApp;

import java.util.List;

public class TimeBean implements TimeRulerBar.ColorScale {
    List<TimeShaftRegionItem> videoBeans;

    public TimeBean(List<TimeShaftRegionItem> videoBeans){
        this.videoBeans=videoBeans;
    }

    @Override
    public int getSize() {
        // A null list counts as empty, so the ruler draws no regions instead of failing.
        if (videoBeans == null) {
            return 0;
        }
        return videoBeans.size();
    }

    @Override
    public long getStart(int position) {
        // position is expected to be within 0 to getSize()-1, and only a non-null list is indexed
        // here.
        TimeShaftRegionItem bean = videoBeans.get(position);
        return bean.getBeginTime();
    }

    @Override
    public long getEnd(int position) {
        TimeShaftRegionItem bean = videoBeans.get(position);
        return bean.getEndTime();
    }

    @Override
    public int getColor(int position) {
        TimeShaftRegionItem scaleData = videoBeans.get(position);
        // Any create mode other than 0, 1 or 2 keeps this default region colour.
        int timerCreate = R.color.playback_scale_shaft_time_region_default;
        int createMode = scaleData.getiCreateMode();
        switch (createMode){
            case 1:
                //IOT设备定时设置的视频，用定时颜色显示
                if (scaleData.isIotDevice()) {
                    // Mode 1 borrows the timer colour only for IOT devices; otherwise it is shown
                    // as manual.
                    timerCreate=R.color.playback_scale_shaft_time_region_timer;
                }else {
                    timerCreate=R.color.playback_scale_shaft_time_region_manual;
                }
                break;
            case 0:
                timerCreate=R.color.playback_scale_shaft_time_region_timer;
                break;
            case 2:
                timerCreate=R.color.playback_scale_shaft_time_region_alarm;
                break;
        }

        // The resource id is resolved to an actual colour int through the app-wide instance.
        return QvBaseApp.getInstance().getColor(timerCreate);
    }

    @Override
    public List<TimeShaftRegionItem> getData() {
        return videoBeans;
    }


}
