/*
 * Memberless abstract class, usable only as a supertype because it cannot be instantiated.
 */
package com.taltalia.qvlib.util;

public abstract class EmptyUtilMarker {

}
