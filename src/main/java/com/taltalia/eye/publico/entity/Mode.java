package com.taltalia.eye.publico.entity;

/**
 * A list's mode: showing (Normal) or editing (Edit) its items.
 */
public enum Mode {
    Normal,
    Edit
}
