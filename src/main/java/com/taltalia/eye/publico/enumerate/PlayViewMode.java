package com.taltalia.eye.publico.enumerate;

/**
 * How a video fills its play window: stretched to fill it (tile), or at its own aspect ratio.
 */
public enum PlayViewMode {
    TILE_MODE,
    EQUAL_PROPORTION_MODE
}
