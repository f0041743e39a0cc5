/*
 * Declares payment setup, URI checking, result URL lookup and a payment callback, resolved at
 * "/pay/Function".
 */
package com.taltalia.core.export.service

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.util.Pair

import com.alibaba.android.arouter.facade.template.IProvider
import com.taltalia.publico.common.LoadListener

interface PayService : IProvider {
    fun initPay(context: Application)
    fun checkUri(activity: Activity,uri: Uri?): Boolean
    /**
     * The result URL is delivered asynchronously through the listener rather than returned.
     */
    fun getPayResultUrl(payType : String, outTradeNo : String, listener: LoadListener<String>)
    /**
     * Registers a listener whose Pair value is nullable.
     */
    fun setPayCallback(listener: LoadListener<Pair<String, String>?>)
}
