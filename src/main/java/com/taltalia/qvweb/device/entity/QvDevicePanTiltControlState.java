/*
 * Plain data holder for a pan/tilt position and the minimum and maximum of each axis. Each field
 * is set on its own.
 */
package com.taltalia.qvweb.device.entity;

/**
 * The pan/tilt position and the range of each axis.
 */
public class QvDevicePanTiltControlState {
    /**
     * Stored as given: nothing here clamps the position into minX..maxX or minY..maxY, or checks
     * that each minimum is at most its maximum.
     */
    private int positionX;
    private int positionY;
    private int minX;
    private int maxX;
    private int minY;
    private int maxY;

    public int getPositionX() {
        return positionX;
    }

    public int getPositionY() {
        return positionY;
    }

    public int getMinX() {
        return minX;
    }

    public int getMaxX() {
        return maxX;
    }

    public int getMinY() {
        return minY;
    }

    public int getMaxY() {
        return maxY;
    }

    public void setPositionX(int positionX) {
        this.positionX = positionX;
    }

    public void setPositionY(int positionY) {
        this.positionY = positionY;
    }

    public void setMinX(int minX) {
        this.minX = minX;
    }

    public void setMaxX(int maxX) {
        this.maxX = maxX;
    }

    public void setMinY(int minY) {
        this.minY = minY;
    }

    public void setMaxY(int maxY) {
        this.maxY = maxY;
    }
}
