package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.structure.b_2;

import java.io.Serializable;

/**
 * What can be played and is stored in the database: a device or one of its channels.
 */
public abstract class PlayNode extends b_2 implements Serializable, Cloneable {
}
