/*
 * Bridges a LoadListener whose payload is a raw String into a coroutine resume, handing the
 * waiting caller the whole QvResult.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceSecureAbilityInfoListener(
    private val continuation: Continuation<QvResult<String>>
) : LoadListener<String> {
    override fun onResult(result: QvResult<String>) {
        // Any parsing of the String is left to the caller.
        continuation.resume(result)
    }
}
