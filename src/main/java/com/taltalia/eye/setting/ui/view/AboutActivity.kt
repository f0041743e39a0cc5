/*
 * Shows the about screen: the app version with its build date, a logo chosen and sized by
 * application id, a privacy policy link, and a one-row list that reports update state. Two stored
 * SpUtil flags decide the update path. When either flag is set, the screen opens with an update
 * dialog and the row opens a browser download page. When neither is set, the row asks the Play app
 * update service and stores the flag from its answer. The icon and version arrays are shared with
 * AboutFeatureAdapter and patched in place by showNeedVersionUpdate.
 */
package com.taltalia.eye.setting.ui.view

import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.DrawableRes

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.common.base.App
import com.taltalia.core.ui.activity.DebugActivity
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.helper.WebHelper
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityAboutBinding
import com.taltalia.eye.setting.ui.adapter.AboutFeatureAdapter
import com.taltalia.qvlib.util.QvTimeUtils

import java.util.Date

class AboutActivity : TitlebarBaseActivity<SettingActivityAboutBinding, IPresenter>() {

    /**
     * Row icon for the single list entry; slot 0 holds 0 until showNeedVersionUpdate puts the
     * arrow drawable there.
     */
    private val icon = intArrayOf(0)

    /**
     * Row title; it has one element, matching the single slot in icon and version.
     */
    private val name by lazy { arrayOf(getString(R.string.version_update)) }

    /**
     * Row subtitle; showNeedVersionUpdate overwrites slot 0 with the stored version name when an
     * update is pending, so the patch must happen before an adapter is built from it.
     */
    private val version by lazy { arrayOf(getString(R.string.latest_version_now)) }

    /**
     * Counter for the hidden debug gesture; every tap on the app name resets it to 0.
     */
    private var debugFlag = 0

    private var tfAdapter: AboutFeatureAdapter? = null

    /**
     * Sizes the logo with a zoom ratio of 1.5.
     */
    private fun correctIvLogoSize(@DrawableRes resId: Int) {
        correctIvLogoSize(resId, 1.5F)
    }

    /**
     * Sizes ivConfigLogo to the drawable's own pixel size times zoomRatio. Opening the raw
     * resource with a TypedValue fills in the density of the folder the file came from. Using that
     * density as inTargetDensity, with inScaled off, decodes without density scaling, so outWidth
     * and outHeight are the file's pixels. A 100x80 image at 1.5 gives a 150x120 pixel view. If
     * decoding returns null, the layout stays as it was. The cast requires the view's parent to be
     * a LinearLayout.
     */
    private fun correctIvLogoSize(@DrawableRes resId: Int, zoomRatio: Float) {
        val options = BitmapFactory.Options().apply {
            inTargetDensity = TypedValue().run {
                resources.openRawResource(resId, this).close()
                density
            }
            inScaled = false
        }
        val bitmap = BitmapFactory.decodeResource(resources, resId, options)
        if (bitmap != null) {
            binding.ivConfigLogo.layoutParams = (binding.ivConfigLogo.layoutParams as LinearLayout.LayoutParams).also {
                it.height = (options.outHeight * zoomRatio).toInt()
                it.width = (options.outWidth * zoomRatio).toInt()
            }
        }
    }

    override fun getViewBinding() = SettingActivityAboutBinding.inflate(layoutInflater)

    override fun createPresenter() = SimpleIPresenter

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.taltalia_key_about))
        showNeedVersionUpdate()
        // The bottom logo is shown for one application id only and hidden in every other build.
        binding.configAboutIvBottomLogo.visibility = if (App.instances.applicationId == "com.britoncctv.eyepro") View.VISIBLE else View.GONE
        setVersionName()
        // Assigning flags replaces every other paint flag, anti-aliasing included, which is why
        // the next line turns it back on.
        binding.configTvPolicy.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.configTvPolicy.paint.isAntiAlias = true
        // Two application ids swap in login_icon and resize the view, one at native pixel size and
        // the other at the default 1.5 zoom. Every other id keeps R.drawable.logo and the layout's
        // own size.
        if (App.instances.applicationId == "com.vguardian.eyepro") {
            correctIvLogoSize(R.drawable.login_icon, 1.0F)
        } else if (App.instances.applicationId == "com.vguard.eyepro") {
            correctIvLogoSize(R.drawable.login_icon)
        }

        var logo = R.drawable.logo
        if (App.instances.applicationId == "com.vguardian.eyepro") {
            logo = R.drawable.login_icon
        } else if (App.instances.applicationId == "com.vguard.eyepro") {
            logo = R.drawable.login_icon
        }
        binding.ivConfigLogo.setImageDrawable(resources.getDrawable(logo))

        // Runs last in initView; the dialog appears on every open while either update flag is
        // stored.
        showUpdateDialog()
    }

    override fun processLogic() {

    }

    override fun setListener() {
        // The adapter reads the three arrays, so they must already be patched by
        // showNeedVersionUpdate in initView. The list has one row, and any click on it goes to
        // upGradeWithPlay.
        tfAdapter = AboutFeatureAdapter(this, name, icon, version)
        binding.lvAboutFeature.adapter = tfAdapter
        binding.lvAboutFeature.setOnItemClickListener { _, _, _, _ ->
            upGradeWithPlay()
        }
        // Hidden debug entry: taps on the logo and the version build up debugFlag,
        // a tap on the app name opens the debug page when it equals -18.
        binding.ivConfigLogo.setOnClickListener {
            debugFlag--
        }
        binding.accountTvAppName.setOnClickListener {
            // Example: two logo taps give -2, then two version taps give -6 and -18, so a tap on
            // the app name now opens DebugActivity.
            if (debugFlag == -18) {
                startActivity(DebugActivity::class.java)
            }
            debugFlag = 0
        }
        binding.tvConfigAppVersion.setOnClickListener {
            debugFlag *= 3
        }
        // Ignore repeated taps within 800 ms
        binding.configTvPolicy.setOnClickListener(object : View.OnClickListener {
            // Starts at 0, so the first tap always passes the 800 ms check.
            private var lastClickTime = 0L

            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                if (now - lastClickTime >= 800) {
                    lastClickTime = now
                    showWebPolicyView()
                }
            }
        })
    }

    /**
     * Asks the Play app update service whether an update exists. On UPDATE_AVAILABLE it stores the
     * need-update flag, patches the row arrays, installs a fresh adapter and offers the update
     * dialog. Confirming calls upGradeWithPlay, which now takes the browser path because the flag
     * is set. Any other availability, or a failed query, shows the already-latest message and
     * clears the flag.
     */
    fun detectUpgrade() {
        val appUpdateManager = AppUpdateManagerFactory.create(context)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                SpUtil.getInstance().setIsNeedUpdate(true)
                showNeedVersionUpdate()
                // Setting a new adapter rebuilds the row from the arrays that were just patched.
                binding.lvAboutFeature.adapter = AboutFeatureAdapter(this, name, icon, version)
                val dialog = MyDialog2(mContext)
                dialog.setTitle(R.string.new_version)
                dialog.setMessage(R.string.app_update)
                dialog.setPositiveClickListener(R.string.key_confirm) {
                    dialog.dismiss()
                    upGradeWithPlay()
                }
                dialog.setNegativeClickListener(R.string.key_cancel) {
                    dialog.dismiss()
                }
                dialog.show()
            } else {
                showMessage(R.string.taltalia_key_already_latest_version)
                SpUtil.getInstance().setIsNeedUpdate(false)
            }
        }
        appUpdateInfoTask.addOnFailureListener {
            showMessage(R.string.taltalia_key_already_latest_version)
            SpUtil.getInstance().setIsNeedUpdate(false)
        }
    }

    /**
     * Shows the version as "versionName (yyyy-MM-dd)", with the date taken from appInfo.buildTime
     * read as epoch milliseconds. If the package lookup or the formatting throws, the error is
     * printed and the text stays unchanged.
     */
    private fun setVersionName() {
        val manager = packageManager
        val info: PackageInfo
        try {
            info = manager.getPackageInfo(packageName, 0)
            val name = info.versionName
            val buildTime = Date(App.instances.appInfo.buildTime)
            val simpleDateFormat = QvTimeUtils.getSimpleDateFormat("yyyy-MM-dd")
            val buildTimeStr = simpleDateFormat.format(buildTime)
            binding.tvConfigAppVersion.text = "$name ($buildTimeStr)"

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Deprecated("")
    private fun showNeedVersionUpdate() {
        // Either stored flag marks an update as pending; when neither is set, the row keeps its
        // initial icon and version text.
        if (SpUtil.getInstance().isNeedVersionUpdate || SpUtil.getInstance().isNeedUpdate) {
            icon[0] = R.drawable.icon_arrowlistright_new
            version[0] = SpUtil.getInstance().versionName
        }
    }

    /**
     * Offers the update when either flag is stored; confirm dismisses the dialog and calls
     * upGradeWithPlay, while cancel only dismisses it.
     */
    private fun showUpdateDialog() {
        if (SpUtil.getInstance().isNeedVersionUpdate || SpUtil.getInstance().isNeedUpdate) {
            // After this, isNeedUpdate reads true even when only isNeedVersionUpdate had been set.
            SpUtil.getInstance().setIsNeedUpdate(true)
            val dialog = MyDialog2(mContext)
            dialog.setTitle(R.string.new_version)
            dialog.setMessage(R.string.app_update)
            dialog.setPositiveClickListener(R.string.key_confirm) {
                dialog.dismiss()
                upGradeWithPlay()
            }
            dialog.setNegativeClickListener(R.string.key_cancel) {
                dialog.dismiss()
            }
            dialog.show()
        }
    }


    internal fun showWebPolicyView() {
        WebHelper.showPrivacyPolicy(mContext)
    }

    /**
     * With an update flag stored, it opens a browser view of a download page. It uses the stored
     * upgradeVersionUrl when isNeedVersionUpdate is set and that URL is non-empty, and the fixed
     * download page otherwise. If starting that activity throws, it retries once with the fixed
     * page and ignores a second failure. With no flag stored, it queries the Play update service
     * through detectUpgrade instead.
     */
    fun upGradeWithPlay() {
        if (SpUtil.getInstance().isNeedVersionUpdate || SpUtil.getInstance().isNeedUpdate) {
            try {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                if (SpUtil.getInstance().isNeedVersionUpdate) {
                    if (SpUtil.getInstance().upgradeVersionUrl().isNullOrEmpty()) {
                        val uri = Uri.parse("https://downloads.example/app/download/Android.html")
                        intent.data = uri
                    } else {
                        val uri = Uri.parse(SpUtil.getInstance().upgradeVersionUrl())
                        intent.data = uri
                    }
                } else {
                    val uri = Uri.parse("https://downloads.example/app/download/Android.html")
                    intent.data = uri
                }
                activity.startActivity(intent)
            } catch (e: Exception) {
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    val url = "https://downloads.example/app/download/Android.html"
                    val uri = Uri.parse(url)
                    intent.data = uri
                    activity.startActivity(intent)
                } catch (e: Exception) {
                }
            }
        } else {
            detectUpgrade()
        }
    }

}
