/*
 * Resumes a suspended coroutine with the full network configuration QvResult from onResult;
 * failures are not thrown but arrive inside the QvResult for the caller to check.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp
import kotlin.coroutines.Continuation

internal class VsuNetworkAllConfigInfoListener(
    private val continuation: Continuation<QvResult<GetNetworkConfigResp>>
) : LoadListener<GetNetworkConfigResp> {
    override fun onResult(result: QvResult<GetNetworkConfigResp>) {
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
