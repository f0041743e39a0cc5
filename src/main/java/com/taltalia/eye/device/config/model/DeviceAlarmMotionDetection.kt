/*
 * Holds one nullable motion-detection alarm info shared across the process.
 */
package com.taltalia.eye.device.config.model

import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo

object DeviceAlarmMotionDetection {
    var qvAlarmMotionDetectionVInfo : QvAlarmMotionDetectionVInfo ?= null
}
