/*
 * Shows an editable region grid over a live preview, with default, save and play buttons wired to
 * DeviceAlarmRegionViewModel. onStart and onStop start and stop playback. startObserve maps the
 * view model's playState, previewState, regionState and saveState onto the views. Grid data
 * arrives as Int rows that are shown as strings, and on save the strings are parsed back into Int
 * rows.
 */
package com.taltalia.qvfun.device_setting.ktx.manage.ui.alarm.region

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.taltalia.common.base.logE
import com.taltalia.eye.device.ktx.vdpManage.model.DeviceManageVariates
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceAlarmRegionBinding
import com.taltalia.qvfun.device_setting.ktx.manage.ui.base.BaseDeviceVMActivity
import com.taltalia.qvfun.device_setting.ktx.manage.ui.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAlarmRegionActivity: BaseDeviceVMActivity<ActivityDeviceAlarmRegionBinding>() {

    /**
     * Koin resolves this lazily, and the same instance is handed to the base class through
     * getBaseViewModel and returned from startObserve.
     */
    private val viewModel: DeviceAlarmRegionViewModel by viewModel()

    override fun getViewBinding(): ActivityDeviceAlarmRegionBinding =
        ActivityDeviceAlarmRegionBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel  {
        return viewModel
    }

    override fun initData() {
        // Closes the screen when the shared alarm config is missing.
        if (DeviceManageVariates.alarmConfig == null) {
            logE("alarm config info is null!")
            finish()
        }

        viewModel.initData(binding.msvMain)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_activity_zone))

        with(binding) {
            btDefault.setOnClickListener {
                viewModel.default()
            }
            btSave.setOnClickListener {
                // Parses each string cell back to an Int, and a null or non-numeric cell becomes
                // 0, so a row ["3", null, "x"] is saved as [3, 0, 0].
                viewModel.save(rsvMain.getData().map { row -> IntArray(row.size) { row[it]?.toIntOrNull() ?: 0 } }.toTypedArray())
            }
            ivPlay.setOnClickListener {
                viewModel.play(true)
            }
        }
    }

    /**
     * Playback follows the screen's visibility: it is requested on every start and stopped in
     * onStop, so returning to the screen restarts it.
     */
    override fun onStart() {
        super.onStart()
        viewModel.play(true)
    }

    override fun onStop() {
        super.onStop()
        viewModel.play(false)
    }

    override fun startObserve(): KtxBaseViewModel {
        with(viewModel) {
            playState.observe(this@DeviceAlarmRegionActivity) {
                // Only 0, 1 and 2 change the play icon and spinner: 2 shows the icon, 0 shows the
                // spinner, and 1 hides both; any other value leaves them as they were.
                val playOpen = it == 2
                val playing = it == 1
                val playClose = it == 0

                if (playOpen) {
                    binding.ivPlay.visibility = View.VISIBLE
                    binding.pbLoad.visibility = View.GONE
                } else if (playClose) {
                    binding.ivPlay.visibility = View.GONE
                    binding.pbLoad.visibility = View.VISIBLE
                } else if (playing) {
                    binding.ivPlay.visibility = View.GONE
                    binding.pbLoad.visibility = View.GONE
                }

                // The grid, save and default controls show for every value except 0 and 2, so with
                // 1 the user can edit while both overlays are hidden.
                binding.rsvMain.isVisible = !(playClose || playOpen)
                binding.btSave.isVisible = !(playClose || playOpen)
                binding.btDefault.isVisible = !(playClose || playOpen)
            }

            // Status codes reported by the preview player
            previewState.observe(this@DeviceAlarmRegionActivity) {
                // The label is made visible first, so it stays shown for every code except -100
                // and 4, which hide it, while 5 and 6 keep the previous text.
                binding.tvStatus.visibility = View.VISIBLE
                when (it) {
                    2 -> binding.tvStatus.text = getString(R.string.key_connecting)
                    3 -> binding.tvStatus.text = getString(R.string.key_connect_fail)
                    -101 -> binding.tvStatus.text = ""
                    -100 -> {
                        binding.tvStatus.text = ""
                        binding.tvStatus.visibility = View.GONE
                    }
                    104 -> binding.tvStatus.text = getString(R.string.key_preview_timeout)
                    4 -> binding.tvStatus.visibility = View.GONE
                    -37 -> binding.tvStatus.text =
                        getString(R.string.key_preview_status_camera_close)
                    19 -> binding.tvStatus.text =
                        getString(R.string.key_buffering)
                    101 -> binding.tvStatus.text =
                        getString(R.string.key_device_offline)
                    100 -> binding.tvStatus.text = getString(R.string.key_device_interrupt)
                    105 -> binding.tvStatus.text =
                        getString(R.string.key_device_feature_not_support)
                    5, 6 -> {}
                    106 -> binding.tvStatus.text =
                        getString(R.string.key_ret_auth_unauthorized)
                    103 -> binding.tvStatus.text = getString(com.taltalia.qvfun.device_setting.R.string.key_device_busy)
                    102 -> binding.tvStatus.text = getString(com.taltalia.qvfun.device_setting.R.string.key_channel_offline)
                    else -> {
                        // Unlisted codes show the connect-failure text with the raw code appended,
                        // so 7 becomes that text followed by ": 7".
                        binding.tvStatus.text = getString(R.string.key_connect_fail) + ": " + it
                    }
                }
            }

            regionState.observe(this@DeviceAlarmRegionActivity) {
                // Each Int cell is turned into its string form for the grid, the reverse of the
                // parsing done on save.
                binding.rsvMain.setData(it.map { row -> row.map { cell -> cell.toString() }.toTypedArray() }.toTypedArray())
            }

            saveState.observe(this@DeviceAlarmRegionActivity) {
                // A false value is ignored; only true shows the success message and closes the
                // screen.
                if (it) {
                    showMessage(R.string.key_save_success)
                    finish()
                }
            }
        }

        return viewModel
    }
}
