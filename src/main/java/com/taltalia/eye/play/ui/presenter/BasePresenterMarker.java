/*
 * Abstract class with no members, so subclasses inherit no state or behavior from it.
 */
package com.taltalia.eye.play.ui.presenter;

public abstract class BasePresenterMarker {
}
