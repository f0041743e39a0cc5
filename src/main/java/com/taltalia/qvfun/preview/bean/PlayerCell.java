/*
 * Holds the views and display state of one player cell, so code elsewhere can reach the widgets of
 * a given window without searching the layout again. Every member is a plain field with a getter
 * and a setter; nothing is created, bound or checked here, so a view getter returns null until its
 * setter has run. The view fields and the state fields (OSD info, the two status codes, the date
 * formatter, the date and the PlayerItem) are set independently, and keeping them consistent for
 * one window is left to the callers.
 */
package com.taltalia.qvfun.preview.bean;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.widget.MyStrokeTextView;
import com.taltalia.publico.entity.QvDeviceOsdInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PlayerCell {
    private View vBackground;
    private FrameLayout flBackground;
    private ImageView ivRefresh,ivBatter;
    private MyStrokeTextView tvChannel;
    private TextView tvStatus;
    private TextView tvStatusError;
    private ImageView ivPlay,ivAdd;
    private MyStrokeTextView tvTime;
    private ImageView ivRecord;
    /**
     * Chronometer for the recording timer; only the reference is held here, so starting it,
     * stopping it and setting its base are done by whoever calls getChRecord.
     */
    private Chronometer chRecord;
    private ProgressBar pbLoading;

    private QvDeviceOsdInfo deviceOsdInfo;
    /**
     * Holds -1 until setShowStatus is called, so code that switches on this value should handle -1
     * as well as the codes its setter receives.
     */
    private int showStatus = -1;
    /**
     * Also -1 until setPreviewStatus runs, and kept apart from showStatus, so the two codes can
     * differ for the same cell.
     */
    private int previewStatus = -1;
    /**
     * SimpleDateFormat keeps mutable state while it formats, so one instance should be used by one
     * thread at a time.
     */
    private SimpleDateFormat simpleDateFormat;
    private Date date;
    private PlayerItem playerItem;

    public Chronometer getChRecord() {
        return chRecord;
    }

    public Date getDate() {
        return date;
    }

    public QvDeviceOsdInfo getDeviceOsdInfo() {
        return deviceOsdInfo;
    }

    public FrameLayout getFlBackground() {
        return flBackground;
    }

    public ImageView getIvAdd() {
        return ivAdd;
    }

    public ImageView getIvBatter() {
        return ivBatter;
    }

    public ImageView getIvPlay() {
        return ivPlay;
    }

    public ImageView getIvRecord() {
        return ivRecord;
    }

    public ImageView getIvRefresh() {
        return ivRefresh;
    }

    public ProgressBar getPbLoading() {
        return pbLoading;
    }

    public PlayerItem getPlayerItem() {
        return playerItem;
    }

    public int getPreviewStatus() {
        return previewStatus;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public SimpleDateFormat getSimpleDateFormat() {
        return simpleDateFormat;
    }

    public MyStrokeTextView getTvChannel() {
        return tvChannel;
    }

    public TextView getTvStatus() {
        return tvStatus;
    }

    public TextView getTvStatusError() {
        return tvStatusError;
    }

    public MyStrokeTextView getTvTime() {
        return tvTime;
    }

    public View getVBackground() {
        return vBackground;
    }

    public void setChRecord(Chronometer chRecord) {
        this.chRecord = chRecord;
    }

    /**
     * Stores the caller's Date object itself, so later changes to that object are seen through
     * getDate.
     */
    public void setDate(Date date) {
        this.date = date;
    }

    public void setDeviceOsdInfo(QvDeviceOsdInfo deviceOsdInfo) {
        this.deviceOsdInfo = deviceOsdInfo;
    }

    public void setFlBackground(FrameLayout flBackground) {
        this.flBackground = flBackground;
    }

    public void setIvAdd(ImageView ivAdd) {
        this.ivAdd = ivAdd;
    }

    public void setIvBatter(ImageView ivBatter) {
        this.ivBatter = ivBatter;
    }

    public void setIvPlay(ImageView ivPlay) {
        this.ivPlay = ivPlay;
    }

    public void setIvRecord(ImageView ivRecord) {
        this.ivRecord = ivRecord;
    }

    public void setIvRefresh(ImageView ivRefresh) {
        this.ivRefresh = ivRefresh;
    }

    public void setPbLoading(ProgressBar pbLoading) {
        this.pbLoading = pbLoading;
    }

    public void setPlayerItem(PlayerItem playerItem) {
        this.playerItem = playerItem;
    }

    public void setPreviewStatus(int previewStatus) {
        this.previewStatus = previewStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public void setSimpleDateFormat(SimpleDateFormat simpleDateFormat) {
        this.simpleDateFormat = simpleDateFormat;
    }

    public void setTvChannel(MyStrokeTextView tvChannel) {
        this.tvChannel = tvChannel;
    }

    public void setTvStatus(TextView tvStatus) {
        this.tvStatus = tvStatus;
    }

    public void setTvStatusError(TextView tvStatusError) {
        this.tvStatusError = tvStatusError;
    }

    public void setTvTime(MyStrokeTextView tvTime) {
        this.tvTime = tvTime;
    }

    public void setVBackground(View vBackground) {
        this.vBackground = vBackground;
    }
}
