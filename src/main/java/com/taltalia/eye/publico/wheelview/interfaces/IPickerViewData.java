package com.taltalia.eye.publico.wheelview.interfaces;

/**
 * An item that says the text a wheel shows for it.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
