/*
 * Sets up the core module when the app starts, through a lifecycle callback class that the
 * annotation marks for the lifecycle framework. onCreate runs its steps in order: logging and
 * version checks, then the database version flag, database setup, SDK flags, device managers, and
 * a listener for device shadow messages. initDBFlow opens the "Main" database and clears it if its
 * check fails or throws. Shadow messages for known devices update and save the device and then
 * post EventBus events.
 */
package com.taltalia.core.init

import android.annotation.SuppressLint
import android.content.Context
import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.common.base.App
import com.taltalia.common.base.logI
import com.taltalia.core.QvCore
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.database.DatabaseHelper
import com.taltalia.eye.publico.database.SQLCipherHelperImpl
import com.taltalia.eye.publico.entity.DeviceList
import com.taltalia.eye.publico.event.MessageDeviceShadowArmingChangeEvent
import com.taltalia.eye.publico.event.MessageDeviceShadowChangeEvent
import com.taltalia.eye.publico.helper.IpAddDeviceListOnLineHelper
import com.taltalia.eye.publico.ktx.VmHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.AppLogReportManager
import com.taltalia.eye.publico.util.ConvertUtils
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.version.AppVersionManager
import com.taltalia.eye.share.manager.DeviceShareManager
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.publico.common.SDKConfig
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvweb.Alarm.QvPushServerManager
import com.taltalia.qvweb.publico.utils.RxJavaUtils
import com.taltalia.shadow.QvMqttDeviceShadowMessage
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.config.b_2
import com.tencent.mmkv.MMKV
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.greenrobot.eventbus.EventBus

/**
 * 核心模块的应用生命周期初始化
 */
@AppLifecycle
class CoreApplication : IApplicationLifecycleCallbacks {

    private val subscribeSet: HashSet<String> by lazy {
        HashSet()
    }

    override fun getPriority(): Int = 10

    val uidList: ArrayList<String> = arrayListOf()

    override fun onCreate(context: Context) {
        logI("init")
        com.taltalia.publico.utils.LogUtil.customLogger = CustomLogger

        AppVariate.init()
        AppLogReportManager.getInstance().init("https://web.cloudservice.example/")
        val appInfo = App.instances.appInfo
        AppVersionManager.getInstance().setDebugMode(true)
        AppVersionManager.getInstance()
            .init(App.instances, AppConfig.APP_UPGRADE_ADDRESS, AppConfig.QV_APP_ID, appInfo.versionCode.toString())

        // This runs before initDBFlow so the flag is set before the database is opened; if Main.db
        // already exists, the stored version is left as it is.
        if (SpUtil.getInstance().dbVersion != 1) { //数据库文件不存在时，dbVersion直接置为1
            val dataPath = "${context.dataDir.absolutePath}${File.separator}databases${File.separator}Main.db"
            if (!File(dataPath).exists()) {
                SpUtil.getInstance().dbVersion = 1
            }
        }
        initDBFlow(context)

        // 初始化腾讯MMKV
        MMKV.l(context)

        // These global SDK flags are set before QvCore receives the application and before the
        // shadow listener is registered.
        SDKConfig.DEVICE_AUDIO_NS_PROCESS = true
        SDKConfig.AUTH_MANAGER_V2 = true
        SDKConfig.SUPPORT_AUTO_LAN_CONNECT = true
        SDKConfig.DEV_MODE = true
        SDKConfig.SUB_DEVICE_ALL = true
        SDKConfig.SUPPORT_IP_DEVICE_DUPLICATE_IP = true

        QvPushServerManager.getInstance().setAppVersionName(App.instances.appInfo.versionName)
        DeviceManager.receiveDeviceInfoChange()
        DeviceManager.checkAccountLogout()

        DeviceShareManager.getInstance().init(App.context)
        // 向sdk传递application
        QvCore.getInstance().setApplication(App.instances)
        VmHelper.addModule(coreModule)

        QvOpenSDK.getInstance().setOnDeviceStatusChangeByShadow(object : QvOpenSDK.OnDeviceStatusChangeByShadowListener {
            override fun onChange(message: QvMqttDeviceShadowMessage) {
                // Messages whose uid is not in DeviceList are only logged; nothing is saved or
                // posted for them.
                DeviceList.getDevice(message.uid)?.also { device ->
                    val state = message.fisheye_chn_state
                    state?.let {
                        // The channel state becomes a six-place binary form and is compared with a
                        // default six-place form; the result is stored as the fisheye model.
                        var model = ConvertUtils.int2Binary(state.toInt(), 6)
                        val chn = ConvertUtils.default2Binary(6)
                        model = ConvertUtils.compare2Binary(model, chn)
                        device.fisheyeDeviceModel = model
                        // The device is saved before the event is posted, so receivers that reload
                        // the device see the new model.
                        device.save()
                        EventBus.getDefault().post(MessageDeviceShadowChangeEvent(device.cid))
                    }
                    val disarmMode = message.disarm_mode
                    // The arming event is independent of the fisheye branch, so a message can post
                    // one event, both or neither.
                    disarmMode?.let {
                        val mode = it.toInt()
                        EventBus.getDefault().post(MessageDeviceShadowArmingChangeEvent(device.cid, mode))
                    }
                } ?: run {
                    LogUtil.i("device is null,save message :${message.uid} ,Thread:${Thread.currentThread().name}")
                }
            }

            override fun onSubscribe(message: MutableList<QvMqttDeviceShadowMessage>) {
            }
        })
        IpAddDeviceListOnLineHelper.getSingleton().refreshOnLineState()
    }

    /*获取数据库*/
    private fun initDBFlow(context: Context) {
        FlowManager.o(context)
        val builder = b_2.a_2(AppDatabase::class.java)
        // The lambda builds an SQLCipherHelperImpl from the context and callback it is given, and
        // this builder is passed into the flow config below.
        builder.b { context, callback -> SQLCipherHelperImpl(context, callback) }
        val configBuilder = FlowConfig.a(context)
        configBuilder.a(builder.a())
        FlowManager.p(configBuilder.b())

        // The two failure paths differ: a false check clears with the context only, while an
        // exception clears with the name "Main" as well.
        runCatching {
            val isDbOk = FlowManager.d("Main").w()
            LogUtil.i("getDatabase isDbOk = $isDbOk")
            if (!isDbOk) {
                DatabaseHelper.clearDatabase(context)
            }
        }.onFailure {
            DatabaseHelper.clearDatabase(context, "Main")
        }
    }

    override fun onLowMemory() {

    }

    /**
     * This runs for every trim level, including mild ones, and stops both the online-state refresh
     * and the device executor.
     */
    override fun onTrimMemory(level: Int) {
        IpAddDeviceListOnLineHelper.getSingleton().stopOnlineState()
        DeviceManager.shutdownExecutor()
    }

    override fun onTerminate() {

    }

    /*循环查询*/
    @SuppressLint("CheckResult")
    private fun pingServer() {
        //ping服务器状态
        runCatching {
            RxJavaUtils.RunOnSubThread {
                // The loop never exits; every 500 ms it subscribes a new ping of the stored
                // service IP with argument 2 and discards the result.
                do {
                    Thread.sleep(500)
                    QvNetUtil.PingService(SpUtil.getInstance().appServiceIp, 2)
                        .subscribeOn(Schedulers.io())
                        .subscribe {}
                } while (true)
            }
        }.onFailure {
            Throwable().printStackTrace()
        }
    }

}
