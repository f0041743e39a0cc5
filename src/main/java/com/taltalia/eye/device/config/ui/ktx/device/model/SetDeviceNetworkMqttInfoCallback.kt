/*
 * Makes the Int code given to this listener the result of a suspended call.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.SimpleLoadListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SetDeviceNetworkMqttInfoCallback(
    private val continuation: Continuation<Int>
) : SimpleLoadListener {
    /**
     * No check on the value; resuming the continuation twice is an error.
     */
    override fun onResult(result: Int) {
        continuation.resume(result)
    }
}
