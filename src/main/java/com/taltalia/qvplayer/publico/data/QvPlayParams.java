package com.taltalia.qvplayer.publico.data;

/**
 * Render choices of the player: plain or fish-eye picture, and how a fish-eye camera is mounted.
 */
public class QvPlayParams {
    public static final int PLAYTYPEOFCOMMON = 0;
    public static final int PLAYTYPEOFFISHEYES = 1;

    public static final int PLAYFIXTYPEOFWALLINSTALL = 1;
    public static final int PLAYFIXTYPEOFUPSIDEDOWNINSTALL = 0;
    public static final int PLAYFIXTYPEOFGROUNDINSTALL = 2;
}
