package com.taltalia.eye.publico.widget.photoview;

/**
 * The screen that shows a zoomable play picture: told when the user leaves the zoom, with the
 * zoom it had.
 */
public interface IViewHandler {
    void exitPicZoomMode(float multiple);
}
