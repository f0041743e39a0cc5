/*
 * Shows the details of one storage disk, picked by an id passed in the intent, and lets the user
 * format it. initData reads the id and asks the view model to look up the disk. startObserve then
 * fills in the rows, hiding any row whose field is null, and shows space usage as text and as a
 * progress bar. The format button appears only when AppConfig allows it. It checks the network and
 * asks for confirmation before calling the view model, and a successful format sets RESULT_OK and
 * closes the screen.
 */
package com.taltalia.eye.device.config.ui.ktx.storage.detail

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceStorageDetailBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceStorageDetailActivity : BaseDeviceVMActivity<DcActivityDeviceStorageDetailBinding>() {

    private val viewModel: DeviceStorageDetailViewModel by viewModel()

    override fun getViewBinding(): DcActivityDeviceStorageDetailBinding =
        DcActivityDeviceStorageDetailBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel =
        viewModel

    override fun startObserve(): KtxBaseViewModel {
        viewModel.storageState.observe(this) {
            // The LiveData can carry null when no cached disk matches the id; in that case nothing
            // on screen is updated.
            it ?: return@observe
            setTitlebar(it.name)

            binding.run {
                it.status?.let { status ->
                    ovStatus.visibility = View.VISIBLE
                    // Known status codes are mapped to localized strings and any other code is
                    // shown as it is, so "nodisk" shows the no-HDD text while an unknown code such
                    // as "error" appears raw.
                    ovStatus.setNameEnd(when (status) {
                        "normal" -> getString(R.string.key_normal)
                        "nodisk" -> getString(R.string.key_no_hhd)
                        else -> it.status
                    })
                } ?: run { ovStatus.visibility = View.GONE }

                it.attributes?.let { attribute ->
                    ovAttributes.visibility = View.VISIBLE
                    // The same mapping rule applies here: only "readonly" and "readwrite" are
                    // translated, and other values pass through unchanged.
                    ovAttributes.setNameEnd(when (attribute) {
                        "readonly" -> getString(R.string.key_disk_readonly)
                        "readwrite" -> getString(R.string.key_disk_readwrite)
                        else -> it.attributes
                    })
                } ?: run { ovAttributes.visibility = View.GONE }

                it.type?.let { type ->
                    ovType.visibility = View.VISIBLE
                    ovType.setNameEnd(when (type) {
                        "local" -> getString(R.string.key_local)
                        else -> it.type
                    })
                } ?: run { ovType.visibility = View.GONE }

                it.groupId?.let { groupId ->
                    ovDiskGroup.visibility = View.VISIBLE
                    ovDiskGroup.setNameEnd(groupId)
                } ?: run { ovDiskGroup.visibility = View.GONE }

                // The text comes from free and total through DeviceHelper, while the bar below
                // shows used space against total.
                tvUsage.text = DeviceHelper.getInstance().getStorageSpaceSize(it.free, it.total)
                pbUsage.max = it.total.toInt()
                // The progress is the used space, total minus free; for example, total 1000 and
                // free 250 give 750 out of 1000.
                pbUsage.progress = (it.total - it.free).toInt()
            }
        }
        // The posted value is never read, so any emission counts as success and ends the screen.
        viewModel.setCardFormatSuccess.observe(this) {
            showMessage(getString(R.string.key_device_manager_format_sd_card_success))
            setResult(Activity.RESULT_OK)
            finish()
        }
        return viewModel
    }

    override fun initData() {
        val id = intent.getStringExtra(INTENT_ID_KEY)
        // A missing or empty id sends the user back to the main screen, and the lookup only runs
        // with a real id.
        if (id.isNullOrEmpty()) backToMain() else viewModel.getInfo(id)
        binding.run {
            btFormat.visibility = if (AppConfig.IS_SUPPORT_SD_FORMAT) View.VISIBLE else View.GONE
            btFormat.setOnClickListener {
                // The listener captures the id read above, so this repeats the empty check before
                // any network or dialog work.
                if (id.isNullOrEmpty()) return@setOnClickListener
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_general_network_unavailable)
                    return@setOnClickListener
                }
                showFormatDialog(id)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    private fun showFormatDialog(id: String) {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(getString(R.string.key_device_manager_format_sd_card)+"?")
        // Only the Yes button starts the format. The dialog closes as soon as the request is
        // launched, without waiting for the result.
        dialog.setPositiveClickListener(R.string.K8914_Yes) {
            viewModel.setCardFormat(id)
            dialog.dismiss()
        }
        dialog.setNegativeClickListener(R.string.key_no) {
            dialog.dismiss()
        }
        dialog.show()
    }

    companion object {
        const val INTENT_ID_KEY = "intent_id_key"
    }
}
