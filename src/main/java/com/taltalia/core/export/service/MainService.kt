package com.taltalia.core.export.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.publico.entity.SearchParam

/**
 * Reached through "/main/Function" by both mMain and mPreviewMain. The switch methods report
 * through their Boolean result, and the drawer and navigation-bar methods act on the main screen's
 * state.
 */
interface MainService : IProvider {

    /**
     * 设置抽屉滑动事件
     *
     * @param isEnable Boolean
     */
    fun setDrawerGestureSwipeEnable(isEnable: Boolean)

    /**
     * 显示网络变化Dialog
     */
    fun showNetworkChangeDialog()

    /**
     * 跳转到指定类型的瞬间界面
     */
    fun switchFunction(type: String)

    /**
     * 跳转到指定房间下的设备预览界面
     * @param channel List<ChannelCard>
     * @return Boolean
     */
    fun switchPreviewFragment(channel: List<ChannelCard>): Boolean

    /**
     * 跳转到指定房间下的设备回放回放界面
     * @param cardList List<ChannelCard>
     * @param searchParam SearchParam
     * @return Boolean
     */
    fun switchPlaybackFragment(cardList: List<ChannelCard>, searchParam: SearchParam?, type: String): Boolean

    /**
     * 跳转到设备报警消息界面
     * @param isSvr Boolean
     * @param channelType Int
     * @param snGroup String
     * @param ids String
     * @param status Int
     * @param fromType String
     * @return Boolean
     */
    fun switchDeviceAlarmMessageFragment(
        isSvr: Boolean,
        channelType: Int,
        snGroup: String,
        ids: String,
        status: Int,
        fromType: String
    ): Boolean

    /**
     * 跳转到指定界面
     * @param isAlarm Boolean
     */
    fun switchFunctionAlarm(isAlarm : Boolean)

    /**
     * 判断当前抽屉是否打开
     * @return Boolean true打开 反之关闭
     */
    fun isDrawerOpen(): Boolean

    /**
     * 显示导航栏
     */
    fun showNavigationBar()

    /**
     * 隐藏导航栏
     */
    fun hideNavigationBar()

    /**
     * 切换抽屉的显示状态
     */
    fun toggleDrawer()

    /**
     * 启动App系统消息主界面
     * @param context Context
     * @param intent Intent
     */
    fun startAppNoticeActivity(context: Context, intent: Intent)

    /**
     * 检查更新
     */
    fun checkUpdate(path : String)

    /**
     * 获取主界面对应的Intent
     * @param context
     * @return
     */
    fun getMainClassIntent(context: Activity) : Intent

    /**
     * 处理推送
     * @param context Activity
     * @param intent Intent
     */
    fun handlePush(context: Activity, intent : Intent)

    /**
     * The Intent overload of backMain, paired with a callback overload below that hands the Intent
     * to callback instead.
     */
    fun backMain(context: Activity, intent : Intent)

    /**
     * 回到主界面
     * @param context Activity
     * @param callback (intent: Intent) -> Unit
     */
    fun backMain(context: Activity,callback : (intent : Intent) -> Unit)

    /**
     * 启动App系统消息主界面
     * @param context Activity
     * @param callback (intent: Intent) -> Unit
     */
    fun startAppNoticeActivity(context: Activity,callback : (intent : Intent) -> Unit)
}
