/*
 * Routes calls made through the MainService interface to the main screen, and is registered with
 * ARouter under /main/Function. Most methods act on the activity held in MainVariate.mainActivity
 * and skip the action when it is null; some of them log that case. Navigation methods reuse or
 * build an Intent and point it at MainActivity or AppNoticeActivity. The fragment switches fetch a
 * fragment by router path, pack their arguments into a Bundle and pass it to the activity. They
 * return false only when the path yields no fragment, and true even when no activity is there to
 * show it.
 */
package com.taltalia.eye.main.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.base.logI
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.export.service.MainService
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.main.common.MainVariate
import com.taltalia.eye.main.ui.view.AppNoticeActivity
import com.taltalia.eye.main.ui.view.MainActivity
import com.taltalia.eye.publico.entity.SearchParam

import java.util.ArrayList

@Route(path = "/main/Function")
class MainServiceImpl : MainService {

    /**
     * Left empty: the service keeps no state of its own and reads the activity from MainVariate on
     * each call.
     */
    override fun init(context: Context) {
    }

    override fun toggleDrawer() {
        // apply returns the non-null activity, so the log after ?: runs only when no main activity
        // is registered.
        MainVariate.mainActivity?.apply { toggleDrawer() }
            ?: logI("not found main activity instance")
    }

    override fun backMain(activity: Activity, intent: Intent) {
        // The caller's extras and flags stay on the intent; only its target class is replaced.
        intent.setClass(activity, MainActivity::class.java)
        activity.startActivity(intent)
    }

    override fun backMain(activity: Activity, intent: (Intent) -> Unit) {
        // The caller's lambda runs first, so any component it sets is overwritten by MainActivity
        // before the activity is started.
        Intent().apply(intent).setClass(activity, MainActivity::class.java).also {
            activity.startActivity(it)
        }
    }

    override fun handlePush(activity: Activity, intent: Intent) {
        // A push intent is delivered to MainActivity the same way as backMain, keeping its extras.
        intent.setClass(activity, MainActivity::class.java)
        activity.startActivity(intent)
    }

    override fun getMainClassIntent(activity: Activity) = Intent(activity, MainActivity::class.java)

    override fun setDrawerGestureSwipeEnable(enable: Boolean) {
        MainVariate.mainActivity?.apply { setDrawerGestureSwipeEnable(enable) }
    }

    override fun hideNavigationBar() {
        MainVariate.mainActivity?.apply { hideNavigationBar() }
    }

    override fun showNavigationBar() {
        MainVariate.mainActivity?.apply { showNavigationBar() }
    }

    override fun showNetworkChangeDialog() {
        // showNetworkChangeDialog is called on the MainActivity class, with the current instance
        // as its argument.
        MainVariate.mainActivity?.apply { MainActivity.showNetworkChangeDialog(this) }
    }

    override fun checkUpdate(tag: String) {
        MainVariate.mainActivity?.checkUpdateForce(tag)
    }

    override fun switchPreviewFragment(list: List<ChannelCard>): Boolean {
        // If the router resolves no fragment for the path, nothing is switched and false is
        // returned.
        val navigation = RouterCenter.navigationFragment("/play/preview")
            ?: return false
        val bundle = Bundle()
        // The as? cast stores null under devicelist when the list is not an ArrayList, because
        // putParcelableArrayList needs that type.
        bundle.putParcelableArrayList("devicelist", list as? ArrayList<ChannelCard>)
        navigation.arguments = bundle
        MainVariate.mainActivity?.apply {
            switchPreviewFragment(navigation)
        } ?: logI("not found main activity instance")
        return true
    }

    override fun switchFunction(tag: String) {
        MainVariate.mainActivity?.apply {
            switchFragment(tag)
        } ?: logI("not found main activity instance")
    }

    override fun switchPlaybackFragment(
        channelList: List<ChannelCard>,
        param: SearchParam?,
        alarmTime: String
    ): Boolean {
        val navigation = RouterCenter.navigationFragment("/play/remotePlayBack")
            ?: return false
        val bundle = Bundle()
        bundle.putParcelableArrayList("devicelist", channelList as? ArrayList<ChannelCard>)
        bundle.putSerializable("searchParam", param)
        // A blank alarm time leaves alarmTime and endMillis out of the bundle, so the playback
        // screen gets only the channel list and search param.
        if (alarmTime.isNotBlank()) {
            bundle.putString("alarmTime", alarmTime)
            bundle.putLong("endMillis", 60000) //1分钟
        }
        navigation.arguments = bundle
        MainVariate.mainActivity?.apply {
            switchPlaybackFragment(navigation)
        } ?: logI("not found main activity instance")
        return true
    }

    override fun switchDeviceAlarmMessageFragment(
        hs: Boolean,
        eventType: Int,
        deviceName: String,
        deviceCid: String,
        channelNo: Int,
        filterEvent: String
    ): Boolean {
        val fragment =
            RouterCenter.navigationFragment("/alarm/deviceAlarmMessage")
                ?: return false
        val bundle = Bundle()
        bundle.putBoolean("alarm_request_device_hs", hs)
        bundle.putInt("alarm_request_device_event_type", eventType)
        bundle.putString("alarm_request_device_name", deviceName)
        bundle.putString("alarm_request_device_cid", deviceCid)
        bundle.putInt("alarm_request_device_chanelNo", channelNo)
        bundle.putString("alarm_request_filter_event", filterEvent)
        fragment.arguments = bundle
        MainVariate.mainActivity?.apply {
            switchDeviceAlarmMessageFragment(fragment);
        } ?: logI("not found main activity instance")
        return true
    }

    override fun switchFunctionAlarm(alarm: Boolean) {
        MainVariate.mainActivity?.apply {
            switchFunctionAlarm(alarm)
        } ?: logI("not found main activity instance")
    }

    override fun startAppNoticeActivity(activity: Context, intent: Intent) {
        intent.setClass(activity, AppNoticeActivity::class.java)
        activity.startActivity(intent)
    }

    override fun startAppNoticeActivity(activity: Activity, intent: (Intent) -> Unit) {
        Intent().apply(intent).apply { setClass(activity, AppNoticeActivity::class.java) }
            .also { activity.startActivity(it) }
    }

    /**
     * A null activity counts as a closed drawer.
     */
    override fun isDrawerOpen(): Boolean = MainVariate.mainActivity?.isDrawerOpen == true
}
