package com.taltalia.eye.device.config.iot.time.util

/**
 * The IoT summer time screen uses the same DST helpers as the device time screen.
 */
typealias QvDeviceSummerTimeUtil = com.taltalia.eye.device.config.util.QvDeviceSummerTimeUtil
