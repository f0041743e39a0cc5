package com.taltalia.eye.publico.enumerate;

/**
 * How many items of a list can be chosen.
 */
public enum ChoiceMode {
    SINGLE,
    MULTIPLE
}
