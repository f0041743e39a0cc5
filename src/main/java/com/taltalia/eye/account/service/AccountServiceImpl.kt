package com.taltalia.eye.account.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.export.service.AccountService
import com.taltalia.eye.account.ui.view.LoginActivity

/**
 * ARouter provider at "/account/serviceImpl"; RouterService.Account reaches the login screen
 * through it.
 */
@Route(path = "/account/serviceImpl")
class AccountServiceImpl : AccountService {

    override fun init(context: Context) {
    }

    /**
     * reqCode -1 opens the login screen on its own; any other code opens it for a result, which
     * is RESULT_OK after a successful login.
     */
    override fun requestLogin(activity: Activity, reqCode: Int) {
        val intent = Intent(activity, LoginActivity::class.java)
        if (reqCode == -1) {
            activity.startActivity(intent)
        } else {
            intent.putExtra(LoginActivity.EXTRA_REQUEST_CODE, reqCode)
            activity.startActivityForResult(intent, reqCode)
        }
    }
}
