/*
 * Pairs a Device with its selection state, unselected by default.
 */
package com.taltalia.eye.publico.entity

class BindStorageDeviceBean(
    var device: Device,
    var isSelected: Boolean = false //是否被选中
) {
}
