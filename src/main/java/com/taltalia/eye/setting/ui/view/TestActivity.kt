/*
 * A screen with two test actions: switching the app language and running a biometric prompt.
 * processLogic fills the language list, and setListener shows the stored language name on a button
 * and wires both buttons through singleClick. The language button opens a bottom popup whose list
 * adapter is fed that list. Picking a row asks for confirmation, then applies or clears the app
 * locale, saves the name and restarts the app. singleClick keeps each view's last accepted click
 * time in a view tag.
 */
package com.taltalia.eye.setting.ui.view

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.common.base.logD
import com.taltalia.common.language.LocaleContract
import com.taltalia.common.language.MultiLanguages
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.util.QvBiometricUtil
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.SystemUtil
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityTestBinding
import com.taltalia.eye.setting.language.adapter.LanguageItemInfoAdapter
import com.taltalia.eye.setting.language.common.LanguageBean
import com.taltalia.qvlib.util.LogUtil
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.common.R as CommonR

class TestActivity : TitlebarBaseActivity<SettingActivityTestBinding, IPresenter>() {
    /**
     * Created on the first biometric prompt and reused by later prompts.
     */
    var biometricUtil: QvBiometricUtil? = null
    private var languagePop: BaseBottomPopupWindow? = null
    /**
     * Row order here is the order shown in the popup.
     */
    var languageList: MutableList<LanguageBean> = mutableListOf()

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun getViewBinding(): SettingActivityTestBinding =
        SettingActivityTestBinding.inflate(this.layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.debug_test))
    }

    override fun processLogic() {
        // The null locale on this entry makes the confirm handler clear the app language instead
        // of setting one.
        languageList.add(
            LanguageBean("Follow the system", getString(R.string.K9331_Hon_FollowSystem), null)
        )
        languageList.add(
            LanguageBean(
                "Chinese",
                getString(R.string.K9333_Hon_Chinese),
                LocaleContract.getChineseLocale()
            )
        )
        languageList.add(
            LanguageBean(
                "English",
                getString(R.string.K9332_Hon_English),
                LocaleContract.getEnglishLocale()
            )
        )
        languageList.add(
            LanguageBean(
                "Spanish",
                getString(R.string.K9334_Hon_Spanish),
                LocaleContract.getEspanaLocale()
            )
        )
        languageList.add(
            LanguageBean(
                "French",
                getString(R.string.K9335_Hon_French),
                LocaleContract.getFrenchLocale()
            )
        )
    }

    override fun setListener() {
        // Read once here, so each later popup marks this value as selected, even after the button
        // text is changed.
        val localLanguage: String = SpUtil.getInstance().isLocalLanguage
        binding.btChangeLanguage.text = "当前语言：$localLanguage"
        binding.btChangeLanguage.singleClick {
            showLanguageDialog(localLanguage)
        }
        binding.btBiometricPrompt.singleClick {
            showBiometricPromptDialog()
        }
    }

    internal fun showBiometricPromptDialog() {
        // Lazy creation keeps a single QvBiometricUtil per activity instance.
        if (null == biometricUtil) {
            biometricUtil = QvBiometricUtil(this)
        }
        SystemUtil.requestBiologicalVerify(
            biometricUtil,
            false,
            object : SystemUtil.BiometricVerifyCallBack {
                override fun onFail(info: String) {
                    ToastUtils.showS(info)
                }

                override fun onTextClick() {
                    LogUtil.e("demo", "====onTextClick===")
                }

                override fun onLockout(code: Int) {
                    LogUtil.e("demo", "====onLockout==")
                    // The lockout code is shown to the user in the toast.
                    ToastUtils.showS("解析失败:=$code")
                }

                override fun onSuccess() {
                    LogUtil.e("demo", "====成功===")
                    ToastUtils.showS("解析成功")
                }
            })
    }

    internal fun showLanguageDialog(currentLanguage: String) {
        // Each call inflates a fresh layout and adapter, and the popup below is rebuilt around
        // them.
        val layoutView = inflater.inflate(R.layout.setting_dialog_language_layout,null)
        val ivClose = layoutView.findViewById<ImageView>(R.id.iv_close)!!
        ivClose.setOnClickListener {
            languagePop?.dismiss()
        }
        val rvList = layoutView.findViewById<RecyclerView>(R.id.rv_list)!!
        rvList.layoutManager = LinearLayoutManager(this)
        val adapter = LanguageItemInfoAdapter()
        rvList.adapter = adapter
        adapter.setNewData(languageList)
        // Selection is matched by name, the same string that the confirm handler saves through
        // SpUtil.
        adapter.setSelectLanguage(currentLanguage)
        // The popup is dismissed at the end of this handler while the confirm dialog stays open on
        // its own.
        adapter.setOnItemClickListener { itemAdapter, _, position ->
            val dialog = MyDialog2(mContext)
            dialog.setTitle("切换语言会重启App,是否继续?")
            dialog.setPositiveClickListener(R.string.key_confirm) {
                // Reads the row from the adapter's data; the cast assumes every row is a
                // LanguageBean.
                val data = itemAdapter.data[position] as LanguageBean
                if (data.locale != null) {
                    MultiLanguages.setAppLanguage(this, data.locale!!)
                } else {
                    MultiLanguages.clearAppLanguage(this)
                }
                // This saved name is what setListener reads and displays after the restart.
                SpUtil.getInstance().setLocalLanguage(data.name)
                binding.btChangeLanguage.text = "当前语言：${data.name}"
                // Posting the restart 300 ms later lets the dismiss below run before the app
                // restarts.
                binding.btChangeLanguage.postDelayed({
                    SystemUtil.restartApp(this)
                }, 300)
                dialog.dismiss()
            }
            dialog.setNegativeClickListener(R.string.key_cancel) {
                dialog.dismiss()
            }
            dialog.show()
            languagePop?.dismiss()
        }
        // Assigned after the listeners are set, which works because the close and item handlers
        // read languagePop only when clicked.
        languagePop = object : BaseBottomPopupWindow(mContext){
            override fun onCreateContentView(): View {
                return layoutView
            }
        }
        // Outside taps do not close the popup, leaving the close icon or a row choice.
        languagePop?.popupWindow?.isOutsideTouchable = false
        languagePop?.show()
    }
}

/**
 * Ignores clicks that come within [time] ms of the last accepted one, except on checkable views.
 */
private inline fun <T : View> T.singleClick(time: Long = 800, crossinline block: (T) -> Unit) {
    setOnClickListener {
        // An untagged view yields 0, so its first click always passes.
        val lastTime = getTag(CommonR.id.common_record_time) as? Long ?: 0L
        val currentTimeMillis = System.currentTimeMillis()
        val interval = currentTimeMillis - lastTime
        // Example with the default 800: accepted at 1000 ms, a tap at 1500 gives 500, which is
        // dropped, and a tap at 1900 gives 900, which is accepted. Dropped taps leave the tag
        // alone, so the window counts from the last accepted click. Checkable views skip the
        // filter.
        if (interval <= time && this !is Checkable) {
            logD("click filter, time: $time, current: $currentTimeMillis, last: $lastTime, value: $interval")
        } else {
            setTag(CommonR.id.common_record_time, currentTimeMillis)
            block(this)
        }
    }
}
