package com.taltalia.eye.play.helper;

import android.content.Context;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

/**
 * Finds and changes the views inside the play windows of a {@link PlayWindow}: the cell and its
 * container, the video surface, the picture view, the recording icon and the talk timer, and the
 * size a window gets for the current window count.
 */
public final class PlayWindowHelper {

    private static final String RECORD_ICON_TAG = "record_icon";

    /** Talk timers shown, by global position. */
    private static final SparseArray<Chronometer> TALK_TIMERS = new SparseArray<>();

    private PlayWindowHelper() {
    }

    public static boolean isPtzMode(PlayWindow playWindow) {
        return playWindow != null && playWindow.isPtzMode();
    }

    public static boolean isDigitalZoomMode(PlayWindow playWindow) {
        return playWindow != null && playWindow.isDigitalZoomMode();
    }

    /**
     * @return whether the window at this position is on the page shown now
     */
    public static boolean isVisibleWindow(PlayWindow playWindow, int globalPos) {
        return playWindow != null && globalPos >= playWindow.getFirstVisibleWindowPosition()
                && globalPos <= playWindow.getLastVisibleWindowPosition();
    }

    public static PlayCellLayout getPlayCell(int globalPos, PlayWindow playWindow) {
        return playWindow == null ? null : playWindow.getPlayCellLayout(globalPos);
    }

    public static RelativeLayout getPlayContainer(int globalPos, PlayWindow playWindow) {
        return playWindow == null ? null : playWindow.getPlayContainer(globalPos);
    }

    public static MyGLSurfaceView getSvPlayView(int globalPos, PlayWindow playWindow) {
        return playWindow == null ? null : playWindow.getSvPlayView(globalPos);
    }

    public static void refreshPlayContainerList(PlayWindow playWindow) {
        if (playWindow != null) {
            playWindow.refreshPlayContainerArray();
        }
    }

    /**
     * Windows per row (and rows per page) for a window count: 1, 4, 9, 16 give 1, 2, 3, 4.
     */
    public static int getColumnCount(int windowNum) {
        int columns = (int) Math.round(Math.sqrt(Math.max(1, windowNum)));
        return Math.max(1, columns);
    }

    /**
     * @return width and height of one window: the grid's page divided by the window columns and
     * rows (the stored play area size before the grid is laid out)
     */
    public static int[] calculatePlayContainerSize(Context context, PlayWindow playWindow) {
        int width = AppVariate.getPlayWindowWidth();
        int height = AppVariate.getPlayWindowHeight();
        int windowNum = 1;
        if (playWindow != null) {
            windowNum = playWindow.getWindowNum();
            PagedDragDropGrid grid = playWindow.getPagedDragDropGrid();
            if (grid != null && grid.getWidth() > 0 && grid.getHeight() > 0) {
                width = grid.getWidth();
                height = grid.getHeight();
            }
        }
        if ((width <= 0 || height <= 0) && context != null) {
            width = context.getResources().getDisplayMetrics().widthPixels;
            height = width * 9 / 16;
        }
        int columns = getColumnCount(windowNum);
        return new int[]{width / columns, height / columns};
    }

    /**
     * Square params, centred, for a state icon (add button, progress, refresh) of a window: a
     * sixth of the window's shorter side for one window, a third otherwise.
     */
    public static RelativeLayout.LayoutParams createPlayStateIconLayoutParams(Context context, PlayWindow playWindow) {
        int[] size = calculatePlayContainerSize(context, playWindow);
        int minimum = Math.min(size[0], size[1]);
        int side = playWindow != null && playWindow.getWindowNum() == 1 ? minimum / 6 : minimum / 3;
        if (side <= 0) {
            side = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(side, side);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        return lp;
    }

    /**
     * Fits the window's picture view to its container.
     *
     * @return the picture view, or null when the window has none
     */
    public static ImageView setIvPlayView(int globalPos, PlayWindow playWindow) {
        if (playWindow == null) {
            return null;
        }
        playWindow.refreshAndAdapterIvPlayView(globalPos);
        return playWindow.getIvPlayView(globalPos);
    }

    /**
     * Takes the video surface out of a window (its player core is gone).
     */
    public static void removeSvPlayView(int globalPos, PlayWindow playWindow) {
        PlayCellLayout cell = getPlayCell(globalPos, playWindow);
        if (cell != null) {
            cell.removeSurfaceView();
        }
    }

    /**
     * Takes the video surface out of a window through its cached container, also when the cell is
     * no longer in the grid.
     */
    public static void removeSvPlayView1(int globalPos, PlayWindow playWindow) {
        RelativeLayout container = getPlayContainer(globalPos, playWindow);
        if (container == null) {
            return;
        }
        View surface = container.findViewById(R.id.play_surface_view);
        if (surface != null) {
            container.removeView(surface);
        }
    }

    /**
     * Shows the recording icon in the window's top corner.
     */
    public static void addRecordIcon(Context context, int globalPos, PlayWindow playWindow) {
        RelativeLayout container = getPlayContainer(globalPos, playWindow);
        if (container == null || context == null || container.findViewWithTag(RECORD_ICON_TAG) != null) {
            return;
        }
        ImageView icon = new ImageView(context);
        icon.setTag(RECORD_ICON_TAG);
        icon.setImageResource(R.drawable.live_btn_record_pre);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_START);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        container.addView(icon, lp);
    }

    public static void removeRecordIcon(int globalPos, PlayWindow playWindow) {
        RelativeLayout container = getPlayContainer(globalPos, playWindow);
        if (container == null) {
            return;
        }
        View icon = container.findViewWithTag(RECORD_ICON_TAG);
        if (icon != null) {
            container.removeView(icon);
        }
    }

    /**
     * Shows and starts the talk timer of the window.
     */
    public static void addTalkTimerIcon(int globalPos, PlayWindow playWindow) {
        PlayCellLayout cell = getPlayCell(globalPos, playWindow);
        if (cell == null) {
            return;
        }
        View timerView = cell.findViewById(R.id.cl_talk_timer);
        if (timerView == null) {
            return;
        }
        Chronometer chronometer = timerView.findViewById(R.id.ch_talker);
        timerView.setVisibility(View.VISIBLE);
        timerView.bringToFront();
        if (chronometer != null) {
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
            TALK_TIMERS.put(globalPos, chronometer);
        }
    }

    /**
     * Stops and hides the talk timer started for this window.
     */
    public static void removeTalkTimeIcon(int globalPos, boolean isAnim) {
        Chronometer chronometer = TALK_TIMERS.get(globalPos);
        if (chronometer == null) {
            return;
        }
        chronometer.stop();
        View timerView = (View) chronometer.getParent();
        if (timerView != null) {
            timerView.setVisibility(View.GONE);
        }
        TALK_TIMERS.remove(globalPos);
    }
}
