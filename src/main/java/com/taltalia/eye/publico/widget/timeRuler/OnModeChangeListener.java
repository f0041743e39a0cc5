/*
 * Callback that passes a mode, given as a string, to a listener.
 */
package com.taltalia.eye.publico.widget.timeRuler;

public interface OnModeChangeListener {

    void onChangeMode(String mode);
}
