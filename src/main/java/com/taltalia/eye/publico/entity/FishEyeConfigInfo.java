/*
 * Stores fisheye display settings tied to a uid: a channel count and, for each of preview,
 * playback and local play, an integer player mode and an integer fix type. Player modes are kept
 * as integers 0 to 9 and converted to and from EapilSingleFishPlayerType by two private mappings,
 * so enum getters and setters sit beside plain int accessors for the same three fields. Fix types
 * have int accessors only.
 */
package com.taltalia.eye.publico.entity;

import com.eapil.lib.EapilSingleFishPlayerType;
import com.taltalia.qvplayer.publico.data.QvPlayParams;
import com.raizlabs.android.dbflow.structure.b_2;

public class FishEyeConfigInfo extends b_2 {

    /**
     * Stays null until setId is called.
     */
    private Long id;
    private String uid;
    /**
     * Defaults to 1. The three player modes default to 0, which the enum getters read as ball
     * mode, and the fix types default to QvPlayParams.PLAYFIXTYPEOFUPSIDEDOWNINSTALL.
     */
    private int channelNum = 1;
    private int previewPlayerMode = 0;
    private int previewFixType = QvPlayParams.PLAYFIXTYPEOFUPSIDEDOWNINSTALL;
    private int playbackPlayerMode = 0;
    private int playbackFixType = QvPlayParams.PLAYFIXTYPEOFUPSIDEDOWNINSTALL;
    private int localPlayPlayerMode = 0;
    private int localPlayFixType = QvPlayParams.PLAYFIXTYPEOFUPSIDEDOWNINSTALL;

    public int getChannelNum() {
        return channelNum;
    }

    public Long getId() {
        return id;
    }

    public int getLocalPlayFixType() {
        return localPlayFixType;
    }

    public int getLocalPlayPlayerMode() {
        return localPlayPlayerMode;
    }

    public int getPlaybackFixType() {
        return playbackFixType;
    }

    public int getPlaybackPlayerMode() {
        return playbackPlayerMode;
    }

    public EapilSingleFishPlayerType getPreviewEapilSingleFishPlayerType() {
        return parseEapilSingleFishPlayerType(previewPlayerMode);
    }

    public int getPreviewFixType() {
        return previewFixType;
    }

    public int getPreviewPlayerMode() {
        return previewPlayerMode;
    }

    public String getUid() {
        return uid;
    }

    public EapilSingleFishPlayerType getlocalPlayEapilSingleFishPlayerType() {
        return parseEapilSingleFishPlayerType(localPlayPlayerMode);
    }

    public EapilSingleFishPlayerType getplaybackEapilSingleFishPlayerType() {
        return parseEapilSingleFishPlayerType(playbackPlayerMode);
    }

    /**
     * Values 1 to 9 map to their modes. 0 and every other int, including negatives, give ball
     * mode, so 12 gives SINGLEFISH_BALL_MODE.
     */
    private EapilSingleFishPlayerType parseEapilSingleFishPlayerType(int value) {
        switch (value) {
            case 1:
                return EapilSingleFishPlayerType.SINGLEFISH_ONE_TO_ONE_MODE;
            case 2:
                return EapilSingleFishPlayerType.SINGLEFISH_FOUR_TO_ONE_MODE;
            case 3:
                return EapilSingleFishPlayerType.SINGLEFISH_FOURSCREEN_MODE;
            case 4:
                return EapilSingleFishPlayerType.SINGLEFISH_FOURSCREEN_H_MODE;
            case 5:
                return EapilSingleFishPlayerType.SINGLEFISH_SMALLPLANET_MODE;
            case 6:
                return EapilSingleFishPlayerType.SINGLEFISH_MIX_MODE;
            case 7:
                return EapilSingleFishPlayerType.SINGLEFISH_BOWL_MODE;
            case 8:
                return EapilSingleFishPlayerType.SINGLEFISH_MIX_SIXSCREEN_MODE;
            case 9:
                return EapilSingleFishPlayerType.SINGLEFISH_MIX_THREESCREEN_MODE;
            case 0:
            default:
                return EapilSingleFishPlayerType.SINGLEFISH_BALL_MODE;
        }
    }

    /**
     * Reverses the mapping above, so 7 gives BOWL mode and then 7 again. A null type makes the
     * switch throw NullPointerException.
     */
    private int parseInt(EapilSingleFishPlayerType type) {
        switch (type) {
            case SINGLEFISH_BALL_MODE:
                return 0;
            case SINGLEFISH_ONE_TO_ONE_MODE:
                return 1;
            case SINGLEFISH_FOUR_TO_ONE_MODE:
                return 2;
            case SINGLEFISH_FOURSCREEN_MODE:
                return 3;
            case SINGLEFISH_FOURSCREEN_H_MODE:
                return 4;
            case SINGLEFISH_SMALLPLANET_MODE:
                return 5;
            case SINGLEFISH_MIX_MODE:
                return 6;
            case SINGLEFISH_BOWL_MODE:
                return 7;
            case SINGLEFISH_MIX_SIXSCREEN_MODE:
                return 8;
            case SINGLEFISH_MIX_THREESCREEN_MODE:
                return 9;
            // Any constant not listed gets 0, the same code as ball mode.
            default:
                return 0;
        }
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLocalPlayFixType(int localPlayFixType) {
        this.localPlayFixType = localPlayFixType;
    }

    public void setLocalPlayPlayerMode(int localPlayPlayerMode) {
        this.localPlayPlayerMode = localPlayPlayerMode;
    }

    public void setPlaybackFixType(int playbackFixType) {
        this.playbackFixType = playbackFixType;
    }

    public void setPlaybackPlayerMode(int playbackPlayerMode) {
        this.playbackPlayerMode = playbackPlayerMode;
    }

    public void setPreviewEapilSingleFishPlayerType(EapilSingleFishPlayerType newPreviewPlayerMode) {
        // Overwrites the same int field that setPreviewPlayerMode writes. A null argument throws
        // before anything is assigned.
        this.previewPlayerMode = parseInt(newPreviewPlayerMode);
    }

    public void setPreviewFixType(int previewFixType) {
        this.previewFixType = previewFixType;
    }

    public void setPreviewPlayerMode(int previewPlayerMode) {
        // Stores any int unchecked. For example, 12 is returned as 12 by getPreviewPlayerMode,
        // while getPreviewEapilSingleFishPlayerType reports ball mode.
        this.previewPlayerMode = previewPlayerMode;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setlocalPlayEapilSingleFishPlayerType(EapilSingleFishPlayerType newLocalPlayPlayerMode) {
        this.localPlayPlayerMode = parseInt(newLocalPlayPlayerMode);
    }

    public void setplaybackEapilSingleFishPlayerType(EapilSingleFishPlayerType newPlaybackPlayerMode) {
        this.playbackPlayerMode = parseInt(newPlaybackPlayerMode);
    }

    @Override
    public String toString() {
        // Prints the raw int modes, not their enum names.
        return "FishEyeConfigInfo{" +
                "id=" + id +
                ", uid='" + uid + '\'' +
                ", channelNum=" + channelNum +
                ", previewPlayerMode=" + previewPlayerMode +
                ", previewFixType=" + previewFixType +
                ", playbackPlayerMode=" + playbackPlayerMode +
                ", playbackFixType=" + playbackFixType +
                ", localPlayPlayerMode=" + localPlayPlayerMode +
                ", localPlayFixType=" + localPlayFixType +
                '}';
    }

}
