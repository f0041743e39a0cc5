package com.taltalia.core.export.service

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The account module's service, reached through "/account/serviceImpl".
 */
interface AccountService : IProvider {

    /**
     * 打开登录界面
     *
     * @param reqCode the request code of the result, -1 for none
     */
    fun requestLogin(activity: Activity?, reqCode: Int)
}
