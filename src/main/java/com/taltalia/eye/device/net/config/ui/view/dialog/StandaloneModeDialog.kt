/*
 * Shows a dialog in the device-add flow with the phone's current Wi-Fi name and three buttons:
 * open Wi-Fi settings, go on, and close. Callers may replace any button's handler through the
 * chained setters, but onCreate reads those handlers once when it wires the views, so they must be
 * set before the dialog is first shown. While the dialog is visible, onStart fills in the Wi-Fi
 * name and subscribes to network changes to refresh it, and onStop unsubscribes.
 */
package com.taltalia.eye.device.net.config.ui.view.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.taltalia.eye.device.net.config.R
import com.taltalia.eye.device.net.config.databinding.DncDialogStandaloneModeBinding
import com.taltalia.qvlib.util.QvNetUtil

/**
 * 单机模式
 */
class StandaloneModeDialog : Dialog {

    /**
     * Only the Activity constructor sets this; with the other constructors it stays null, and the
     * network callback in onStart then skips its label update.
     */
    private var mActivity: Activity? = null
    private lateinit var binding: DncDialogStandaloneModeBinding
    /**
     * When a custom listener is non-null at onCreate time it replaces the default one; the
     * defaults open the system Wi-Fi settings or simply dismiss the dialog.
     */
    private var customToSetOnClickListener: View.OnClickListener? = null
    private val defaultToSetOnClickListener = View.OnClickListener {
        context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }
    private var customNextOnClickListener: View.OnClickListener? = null
    private val defaultNextOnClickListener = View.OnClickListener { dismiss() }
    private var customCancelOnClickListener: View.OnClickListener? = null
    private val defaultCancelOnClickListener = View.OnClickListener { dismiss() }

    constructor(context: Context) : super(context, R.style.MyDialog)
    constructor(activity: Activity) : super(activity, R.style.MyDialog){ mActivity = activity}
    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    private constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener) : super(context, cancelable, cancelListener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DncDialogStandaloneModeBinding.inflate(layoutInflater).apply {
            setContentView(root)
            btSetWifi.setOnClickListener(customToSetOnClickListener ?: defaultToSetOnClickListener)
            btNext.setOnClickListener(customNextOnClickListener ?: defaultNextOnClickListener)
            ivCancel.setOnClickListener(customCancelOnClickListener?:defaultCancelOnClickListener)
        }
    }

    override fun onStart() {
        super.onStart()
        // Fills the label right away, then the callback below rewrites it on network changes; when
        // offline the name becomes an empty string, so only the prefix text is shown.
        showCurrentWifiName(QvNetUtil.getCurrentWifiName(mActivity))
        QvNetUtil.bindNetState(mActivity) {isOnline ->
            val wifiName = if (isOnline) QvNetUtil.getCurrentWifiName() else ""
            if(mActivity != null){
                showCurrentWifiName(wifiName)
            }
        }
    }

    override fun onStop() {
        // Releases the listener bound in onStart, so network changes stop updating the dialog
        // once it is no longer visible.
        QvNetUtil.unbindNetState(mActivity)
        super.onStop()
    }

    /**
     * Each setter returns the dialog for chaining, and it only takes effect if called before
     * onCreate runs.
     */
    fun setCustomCancelOnClickListener(listener: View.OnClickListener): StandaloneModeDialog {
        this.customCancelOnClickListener = listener
        return this
    }

    fun setCustomNextOnClickListener(listener: View.OnClickListener): StandaloneModeDialog {
        this.customNextOnClickListener = listener
        return this
    }

    fun setCustomToSetOnClickListener(listener: View.OnClickListener): StandaloneModeDialog {
        this.customToSetOnClickListener = listener
        return this
    }

    @SuppressLint("SetTextI18n")
    fun showCurrentWifiName(wifiName: String?) {
        // binding is lateinit, so calling this before onCreate throws; the label is the localized
        // prefix, a space, then the name, and a null name renders as the text null in the string
        // template.
        val wifiNameStr = context.getString(R.string.key_device_add_current_wifi)
        binding.tvCurrentWifi.text = "$wifiNameStr $wifiName"
    }

}
