/*
 * Holds one mutable static orientation value, shared process-wide, starting at 1.
 */
package com.taltalia.eye.publico.common;

public class VideoVariates {
    public static int curOrientation = 1;

}
