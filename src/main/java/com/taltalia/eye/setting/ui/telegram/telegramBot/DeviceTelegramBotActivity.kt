/*
 * Shows the Telegram accounts bound to the bot as a list, with pull-to-refresh and a button to add
 * another account. Data flows one way: onResume and pull-to-refresh call requestBotChatList on the
 * view model, which posts the list to userBindInfo. The observer set up in getBaseViewModel then
 * stores a copy in telegramList and pushes it to the adapter. telegramList is the state shared by
 * the adapter and the five-account check on the add button.
 */
package com.taltalia.eye.setting.ui.telegram.telegramBot

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.publico.event.SharePushEvent
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityTelegramBotBinding
import com.taltalia.eye.setting.ui.telegram.adapter.TelegramAccountAdapter
import com.taltalia.eye.setting.ui.telegram.addTelegramAccount.AddTelegramAccountActivity
import com.taltalia.eye.setting.ui.telegram.telegramAlarmSetting.TelegramAlarmSettingChannelActivity
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvtelegram.entity.reponse.QvTelegramUserBindInfoResp
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.greenrobot.eventbus.Subscribe

class DeviceTelegramBotActivity : BaseDeviceVMActivity<SettingActivityTelegramBotBinding>() {

    private val viewModel: DeviceTelegramBotViewModel by viewModel()
    /**
     * Created on the first list update, then reused so that later updates only refresh its data.
     */
    private var telegramAccountAdapter: TelegramAccountAdapter? = null
    /**
     * Read from the refresh view after each list arrives, while initRefreshView restores it
     * earlier, so for a new activity it is still 0 at that point.
     */
    private var alarmInfoLastRefreshTime : Long = 0
    /**
     * Replaced, not edited, on every update; it starts empty, so the add-button limit check works
     * before the first response.
     */
    private var telegramList: MutableList<QvTelegramUserBindInfoResp> = ArrayList()

    override fun getViewBinding() = SettingActivityTelegramBotBinding.inflate(layoutInflater)

    @SuppressLint("SetTextI18n")
    override fun getBaseViewModel() = viewModel.apply {

        // Both branches store the list and refresh the adapter; only the heading text differs, so
        // an empty response clears the shown rows instead of leaving old ones.
        userBindInfo.observe(this@DeviceTelegramBotActivity){
            // Called for every delivered list, whether the load came from a pull or from onResume.
            binding.xrefreshview.stopRefresh()
            alarmInfoLastRefreshTime = binding.xrefreshview.lastRefreshTime
            if (it.isNotEmpty()){
                binding.addTelegram.text = getString(R.string.K8731_AssociatedTelegramAccount)
                telegramList = it.toMutableList()
                initTelegramUserAdapter()
            }else {
                binding.addTelegram.text = getString(R.string.K8739_AddTelegramAccount)
                telegramList = it.toMutableList()
                initTelegramUserAdapter()
            }
        }

    }

    override fun startObserve() = viewModel

    override fun initData() {
        setTitlebar(getString(R.string.K8735_TelegramBot))

        mTitleBar.rightImageButton.visibility = View.GONE

    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        setListener()
        initRefreshView()
    }

    private fun initRefreshView() {
        binding.xrefreshview.apply {
            restoreLastRefreshTime(alarmInfoLastRefreshTime)
            setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
                override fun onRefresh() {
                    // With no network the request is skipped and the indicator is stopped here,
                    // since no list will arrive to stop it.
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        showMessage(R.string.key_general_network_unavailable)
                        binding.xrefreshview.stopRefresh()
                    } else {
                        viewModel.requestBotChatList()
                    }
                }
                // Load-more does nothing; each refresh reloads the whole list.
                override fun onLoadMore() {}
            })
        }
    }

    private fun initTelegramUserAdapter() {
        setDataAdapter()
    }

    private fun setDataAdapter() {
        // The layout manager and adapter are attached only once: a first response with two
        // accounts builds the adapter, and a later one with three calls notifyDataChange with the
        // new list.
        if (telegramAccountAdapter == null) {
            binding.rvView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            telegramAccountAdapter = TelegramAccountAdapter(telegramList)
            binding.rvView.adapter = telegramAccountAdapter
        } else telegramAccountAdapter?.notifyDataChange(telegramList)
        // Set again after every update; a tapped row opens the alarm channel settings with that
        // row's chat id.
        telegramAccountAdapter?.setOnItemClickListener(object : TelegramAccountAdapter.OnItemClickListener{
            override fun onItemClick(chatId: String?) {
                val intent = Intent(mContext, TelegramAlarmSettingChannelActivity::class.java)
                    .putExtra("intent_jumponprestart_type", true)
                    .putExtra("chatId", chatId)
                startActivity(intent)
            }
        })
    }

    private fun setListener() {
        binding.addUser.setOnClickListener {
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                showMessage(R.string.key_general_network_unavailable)
                return@setOnClickListener
            }
            // Client-side cap: with five accounts already listed, the add screen is not opened,
            // and the message is the same one the view model shows for a limit code from binding.
            if (telegramList.size >= 5){
                showMessage(R.string.key_max_number_limit)
                return@setOnClickListener
            }

            val intent = Intent(this, AddTelegramAccountActivity::class.java)
                .putExtra("intent_jumponprestart_type", true)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the add or alarm settings screen reloads the
        // list. With no connection, no request is made and a fixed code is passed to setLoadRet,
        // the same method requestBotChatList feeds with the server's code.
        if(QvNetUtil.isNetworkConnected(mContext)) {
            showOrHideLoading(true)
            viewModel.requestBotChatList()
        }else viewModel.setLoadRet(-997)
    }

    override fun useEventBus(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSharePushEvent(sharePushEvent: SharePushEvent?) {
        if (sharePushEvent != null) {
            if (sharePushEvent.msg != null) {
                val deviceId: String? = sharePushEvent.msg.devInfo
                if (!TextUtils.isEmpty(deviceId)) {
                }
            }
        }
    }
}
