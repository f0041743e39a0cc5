/*
 * Runs the Telegram SDK calls for the bot screen in viewModelScope coroutines and publishes their
 * results through LiveData. Each call hides the loading indicator as soon as the SDK returns,
 * whatever the outcome, and posts values with postValue.
 */
package com.taltalia.eye.setting.ui.telegram.telegramBot

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.taltalia.common.base.retSuccess
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.setting.R
import com.taltalia.qvtelegram.QvTelegramSDK
import com.taltalia.qvtelegram.entity.reponse.QvTelegramUserBindInfoResp
import com.taltalia.qvtelegram.entity.request.QvBindAccountInfoReq
import kotlinx.coroutines.launch

class DeviceTelegramBotViewModel : BaseDeviceViewModel(),DeviceTelegramBotContract.ViewModel {

    var userBindInfo: MutableLiveData<List<QvTelegramUserBindInfoResp>> = MutableLiveData()
    var botUrl: MutableLiveData<String> = MutableLiveData()
    /**
     * Set only to true, and only after a bind succeeds.
     */
    var bindSuccess: MutableLiveData<Boolean> = MutableLiveData()

    override fun bindingBotChat(bindingCode: String) {
        viewModelScope.launch {
            val appId = AppConfig.QV_APP_ID
            // The app id from AppConfig is sent as a string along with the user's binding code.
            val req = QvBindAccountInfoReq(appId.toString(), bindingCode)
            val bindRet = QvTelegramSDK.bindAccountConfig(req)
            showOrHideLoading(false)
            // Three codes get their own messages: account exists, wrong code, limit reached. Any
            // other code goes to showResult, and a success also sets bindSuccess.
            when(bindRet){
                11 -> {
                    //重复添加
                    showMessage(R.string.K8712_AccountExists)
                }
                610001 -> {
                    //绑定码验证码
                    showMessage(R.string.K8733_VerificationIncorrect)
                }
                610005 -> {
                    //最大数量限制
                    showMessage(R.string.key_max_number_limit)
                }
                else ->{
                    showResult(bindRet)
                    if (bindRet.retSuccess()){
                        bindSuccess.postValue(true)
                    }
                }

            }
        }

    }

    override fun requestBotChatList() {
        viewModelScope.launch {
            val retBotChatList = QvTelegramSDK.queryUserBindInfo()
            showOrHideLoading(false)
            // The list is posted only on success, but setLoadRet always gets the code, so a failed
            // load still reaches the load state while the old list stays.
            if (retBotChatList.retSuccess()) userBindInfo.postValue(retBotChatList.result)
            setLoadRet(retBotChatList.code)
        }
    }

    override fun requestBotUrl() {
        viewModelScope.launch {
            val retBotUrl = QvTelegramSDK.queryServiceInfo(AppConfig.QV_APP_ID.toString())
            showOrHideLoading(false)
            if (retBotUrl.retSuccess()){
                val botUrlResp = retBotUrl.result
                // Posts null if a successful response carries no result.
                botUrl.postValue(botUrlResp?.botUrl)
            }else showResult(retBotUrl.code)
        }
    }

    /**
     * Shows loading first because requestBotChatList only hides it.
     */
    override fun retry() {
        showOrHideLoading(true)
        requestBotChatList()
    }
}
