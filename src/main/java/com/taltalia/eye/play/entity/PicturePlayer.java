/*
 * Keys every map by window position pos, so the slide show of each window is independent of the
 * others. Absent keys read as 0, false or a fresh empty list rather than null; getPictures is the
 * exception and returns null. Runnable lists and executors are created on first request.
 * resetParamValue drops them for one window and clearAllParamValue for all; the next getter call
 * builds fresh ones.
 */
package com.taltalia.eye.play.entity;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import com.taltalia.eye.sdk.qv.entity.Picture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * State of picture playback (a timed slide show of the pictures a device stored), kept per
 * window position: the pictures found, which one is shown, play/pause/manual single play and
 * time-shaft dragging flags, the current play task id, and the download state of each picture.
 * Downloads run on one executor per window, single-frame requests on a shared one; the download
 * threads read this state, so every access is synchronized.
 */
public class PicturePlayer {

    /** Download states: 0 downloading, 1 done, 2 failed. */
    public static final int DOWNLOAD_STATE_LOADING = 0;
    public static final int DOWNLOAD_STATE_SUCCESS = 1;
    public static final int DOWNLOAD_STATE_FAIL = 2;

    /**
     * Holds one Picture per window; a window with none set reads as null from getPictures.
     */
    private final SparseArray<Picture> picturesArray = new SparseArray<>();
    private final SparseIntArray currShowPicIndexArray = new SparseIntArray();
    private final SparseIntArray picCountArray = new SparseIntArray();
    private final SparseIntArray startPicIndexArray = new SparseIntArray();
    private final SparseBooleanArray picIsPlaybackingArray = new SparseBooleanArray();
    private final SparseBooleanArray picIsPauseArray = new SparseBooleanArray();
    private final SparseBooleanArray isManualSinglePlayArray = new SparseBooleanArray();
    private final SparseBooleanArray isDraggingTimeShaftArray = new SparseBooleanArray();
    /**
     * A window without a task reads as 0, so a task id of 0 cannot be told apart from no task.
     */
    private final SparseLongArray playTaskIdArray = new SparseLongArray();
    /**
     * Nested map from window position to a map of picture index to download state. The inner map
     * is created on the first setDownloadState for that window.
     */
    private final SparseArray<SparseIntArray> downloadStateArray = new SparseArray<>();
    /**
     * Lists are handed out by reference, and callers add to and read them directly.
     */
    private final SparseArray<List<Runnable>> downloadRunnableArray = new SparseArray<>();
    private final SparseArray<ExecutorService> downloadExecutorArray = new SparseArray<>();
    /**
     * Shared by all windows; resetParamValue and clearAllParamValue leave it running.
     */
    private ExecutorService manualSingleDownloadExecutor;

    public synchronized Picture getPictures(int pos) {
        return picturesArray.get(pos);
    }

    public synchronized void setPictures(int pos, Picture pictures) {
        picturesArray.put(pos, pictures);
    }

    /**
     * Returns the live array itself, so changes made through it change this object directly.
     */
    public SparseArray<Picture> getPicturesArray() {
        return picturesArray;
    }

    public synchronized int getCurrShowPicIndex(int pos) {
        return currShowPicIndexArray.get(pos, 0);
    }

    public synchronized void setCurrShowPicIndex(int pos, int index) {
        currShowPicIndexArray.put(pos, index);
    }

    public synchronized int getPicCount(int pos) {
        return picCountArray.get(pos, 0);
    }

    public synchronized void setPicCount(int pos, int count) {
        picCountArray.put(pos, count);
    }

    /**
     * There is no setter by position; the start index is written through getStartPicIndexArray. A
     * window never written reads as 0.
     */
    public synchronized int getStartPicIndex(int pos) {
        return startPicIndexArray.get(pos, 0);
    }

    public SparseIntArray getStartPicIndexArray() {
        return startPicIndexArray;
    }

    public synchronized boolean getPicIsPlaybacking(int pos) {
        return picIsPlaybackingArray.get(pos, false);
    }

    public synchronized void setPicIsPlaybacking(int pos, boolean playbacking) {
        picIsPlaybackingArray.put(pos, playbacking);
    }

    public SparseBooleanArray getPicIsPlaybackingArray() {
        return picIsPlaybackingArray;
    }

    public synchronized boolean getPicIsPause(int pos) {
        return picIsPauseArray.get(pos, false);
    }

    public synchronized void setPicIsPause(int pos, boolean pause) {
        picIsPauseArray.put(pos, pause);
    }

    public synchronized boolean getIsManualSinglePlay(int pos) {
        return isManualSinglePlayArray.get(pos, false);
    }

    public synchronized void setIsManualSinglePlay(int pos, boolean manualSinglePlay) {
        isManualSinglePlayArray.put(pos, manualSinglePlay);
    }

    public synchronized boolean getIsDraggingTimeShaft(int pos) {
        return isDraggingTimeShaftArray.get(pos, false);
    }

    public synchronized void setIsDraggingTimeShaft(int pos, boolean dragging) {
        isDraggingTimeShaftArray.put(pos, dragging);
    }

    public SparseBooleanArray getIsDraggingTimeShaftArray() {
        return isDraggingTimeShaftArray;
    }

    public synchronized long getPlayTaskId(int pos) {
        return playTaskIdArray.get(pos, 0L);
    }

    public synchronized void setPlayTaskId(int pos, long taskId) {
        playTaskIdArray.put(pos, taskId);
    }

    /**
     * A running download task compares its id with this one and stops when they differ.
     */
    public synchronized void resetPlayTaskId(int pos) {
        playTaskIdArray.delete(pos);
    }

    public synchronized void clearPlayTaskIdArray() {
        // getPlayTaskId then returns 0 for every window, so each running task sees an id different
        // from its own.
        playTaskIdArray.clear();
    }

    /**
     * @return 0 downloading (also for a picture not asked for yet), 1 done, 2 failed
     */
    public synchronized int getDownloadState(int pos, int picIndex) {
        SparseIntArray states = downloadStateArray.get(pos);
        // A window with no state map reports LOADING for every index; for example,
        // getDownloadState(3, 7) on a fresh object returns 0.
        return states == null ? DOWNLOAD_STATE_LOADING : states.get(picIndex, DOWNLOAD_STATE_LOADING);
    }

    public synchronized void setDownloadState(int pos, int picIndex, int state) {
        SparseIntArray states = downloadStateArray.get(pos);
        if (states == null) {
            states = new SparseIntArray();
            downloadStateArray.put(pos, states);
        }
        states.put(picIndex, state);
    }

    public synchronized void removeDownloadStateArray(int pos) {
        // getDownloadState then reports LOADING for every picture of that window until a state is
        // set again.
        downloadStateArray.remove(pos);
    }

    public synchronized List<Runnable> getDownloadRunnableList(int pos) {
        List<Runnable> list = downloadRunnableArray.get(pos);
        if (list == null) {
            list = new ArrayList<>();
            downloadRunnableArray.put(pos, list);
        }
        return list;
    }

    /**
     * One single-thread executor per window, so a window's pictures download in order.
     */
    public synchronized ExecutorService getDownloadExecutor(int pos) {
        ExecutorService executor = downloadExecutorArray.get(pos);
        // A shut-down executor is replaced, so after either reset the next call starts a new
        // thread for the window.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
            downloadExecutorArray.put(pos, executor);
        }
        return executor;
    }

    public synchronized ExecutorService getManualSingleDownloadExecutor() {
        if (manualSingleDownloadExecutor == null || manualSingleDownloadExecutor.isShutdown()) {
            // Recreated after shutdown the same way as the per-window executors, though nothing in
            // this class shuts it down.
            manualSingleDownloadExecutor = Executors.newSingleThreadExecutor();
        }
        return manualSingleDownloadExecutor;
    }

    /**
     * Forgets the picture playback of one window: stops its queued downloads and clears its
     * flags, indexes and download states.
     */
    public synchronized void resetParamValue(int pos) {
        ExecutorService executor = downloadExecutorArray.get(pos);
        if (executor != null) {
            // shutdownNow interrupts the running download and discards the queued ones. Removing
            // the executor afterwards makes getDownloadExecutor build a new one.
            executor.shutdownNow();
            downloadExecutorArray.remove(pos);
        }
        List<Runnable> runnables = downloadRunnableArray.get(pos);
        if (runnables != null) {
            // Emptied in place and kept in the map, so a caller still holding this list sees it
            // empty and can keep using it.
            runnables.clear();
        }
        picturesArray.remove(pos);
        currShowPicIndexArray.delete(pos);
        picCountArray.delete(pos);
        startPicIndexArray.delete(pos);
        picIsPlaybackingArray.delete(pos);
        picIsPauseArray.delete(pos);
        isManualSinglePlayArray.delete(pos);
        isDraggingTimeShaftArray.delete(pos);
        playTaskIdArray.delete(pos);
        downloadStateArray.remove(pos);
    }

    /**
     * Forgets the picture playback of every window.
     */
    public synchronized void clearAllParamValue() {
        // Every executor is shut down before the map is cleared, since afterwards this object no
        // longer holds a reference to stop its thread.
        for (int i = 0; i < downloadExecutorArray.size(); i++) {
            downloadExecutorArray.valueAt(i).shutdownNow();
        }
        downloadExecutorArray.clear();
        // Drops the lists rather than emptying them, unlike resetParamValue, so a list already
        // held by a caller keeps its contents.
        downloadRunnableArray.clear();
        picturesArray.clear();
        currShowPicIndexArray.clear();
        picCountArray.clear();
        startPicIndexArray.clear();
        picIsPlaybackingArray.clear();
        picIsPauseArray.clear();
        isManualSinglePlayArray.clear();
        isDraggingTimeShaftArray.clear();
        playTaskIdArray.clear();
        downloadStateArray.clear();
    }
}
