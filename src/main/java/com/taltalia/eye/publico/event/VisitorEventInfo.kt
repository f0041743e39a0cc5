package com.taltalia.eye.publico.event

/**
 * EventBus event of the main screen: a state message about the device network, posted to the
 * device list.
 */
class VisitorEventInfo(val message: Boolean)
