/*
 * Shows one download list, either tasks in progress or finished files, picked by the int argument
 * given to newInstance and read into type in initView. The RecyclerView adapter is handed the view
 * model's list for that type, and its callbacks turn delete, start/stop and play taps into view
 * model calls, confirmation dialogs, a router call or a system viewer intent. startObserve
 * subscribes to the count LiveData for the same type, so type must already be set by then. Each
 * change redraws the adapter and switches between the list and the empty placeholder.
 */
package com.taltalia.core.ktx.download.ui.list

import com.taltalia.eye.publico.entity.download.*
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.common.base.App
import com.taltalia.core.R
import com.taltalia.core.databinding.FragmentDownloadListBinding
import com.taltalia.core.export.RouterService
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.download.IDownloadTask
import com.taltalia.eye.publico.ktx.mvvm.BaseVMFragment
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class FileDownloadListFragment: BaseVMFragment<FragmentDownloadListBinding>() {
    /**
     * Nullable because it is only built in initView, which is why every later use goes through a
     * safe call.
     */
    private var adapter: FileDownloadAdapter? = null
    private val viewModel: FileDownloadViewModel by viewModel()
    /**
     * Stays TYPE_DOWNLOADING until initView reads the argument.
     */
    private var type = TYPE_DOWNLOADING

    companion object {
        const val TYPE_DOWNLOADING = 0
        const val TYPE_DOWNLOADED = 1

        private const val INTENT_TYPE = "intent_type"

        /**
         * The type goes into arguments, not a field, so it is still there when Android recreates
         * the fragment.
         */
        fun newInstance(type: Int) = FileDownloadListFragment().apply {
            arguments = Bundle().apply {
                putInt(INTENT_TYPE, type)
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDownloadListBinding {
        return FragmentDownloadListBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing bundle or key falls back to TYPE_DOWNLOADING. Any value other than 0 shows the
        // downloaded list here, for example 5, but startObserve only subscribes for 0 or 1.
        type = arguments?.getInt(INTENT_TYPE, TYPE_DOWNLOADING) ?: TYPE_DOWNLOADING
        // The adapter gets the view model's list itself, not a copy made here, and
        // notifyDataSetChanged is what makes it show later changes.
        adapter = FileDownloadAdapter(
            if (type == TYPE_DOWNLOADING) viewModel.downloadingList else viewModel.downloadedList,
            object : FileDownloadAdapter.OnCallFunctionListener {
                // Deletion only runs after the user confirms. If the fragment has no context,
                // nothing happens.
                override fun onDelete(task: IDownloadTask) {
                    context?.also {
                        val dialog = MyDialog2(it).apply {
                            setMessage(R.string.key_delete_hint)
                            setPositiveClickListener(R.string.key_ok) {
                                dismiss()
                                viewModel.deleteDownload(task)
                            }
                            setNegativeClickListener(R.string.key_cancel) { dismiss() }
                        }
                        dialog.show()
                    }
                }

                // isStart true starts the task and false stops it. Only starting can be held back
                // by the player check below.
                override fun onDownload(task: IDownloadTask, isStart: Boolean) {
                    if (isStart) {
                        val device = DeviceManager.getDevice(task.uid)
                        // The check applies only to devices flagged as IPC, IoT or VDP while at
                        // least one player core exists. An unknown uid gives a null device and
                        // downloads right away.
                        if ((device?.isIpcDevice == true || device?.isIotDevice == true || device?.isVdpDevice == true) && AppVariate.qvPlayerCoreMap.size > 0) {
                            // Picks the cores whose cid equals the task's uid and whose
                            // playerState is 4 or that are pausing.
                            val playingCores = AppVariate.qvPlayerCoreMap.values.filter { core ->
                                core.getCid() == task.uid && (core.playerState == 4 || core.isPausing)
                            }
                                // The device is currently being played: ask before stopping the player to download
                                if (playingCores.isNotEmpty()) {
                                    context?.also {
                                        val dialog = MyDialog2(it).apply {
                                            setMessage(R.string.key_download_message)
                                            setPositiveClickListener(R.string.key_confirm) {
                                                dismiss()
                                                // Every matching player is stopped before the
                                                // download starts.
                                                playingCores.forEach { QvPlayerCoreApi.stopPlayerCore(it) }
                                                viewModel.startDownload(task)
                                            }
                                            setNegativeClickListener(R.string.key_cancel) { dismiss() }
                                        }
                                        dialog.show()
                                    }
                                } else {
                                    viewModel.startDownload(task)
                                }
                        } else {
                            viewModel.startDownload(task)
                        }
                    } else {
                        viewModel.stopDownload(task)
                    }
                }

                override fun onPlay(task: IDownloadTask) {
                    // This config flag chooses between the in-app player reached through the
                    // router and the system ACTION_VIEW chooser.
                    if (AppConfig.IS_SUPPORT_VIDEO_PLAYBACK_SWITCH) {
                        RouterService.LocalFileManage { service ->
                            service.playVideo(context, task.filePath, task.info)
                        }
                    } else {
                        // The grant flags let the receiving app open the content URI that
                        // FileProvider hands out.
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                            // The authority is the application id plus ".file_provider".
                            // getUriForFile needs a provider declared with exactly that authority.
                            setDataAndType(
                                FileProvider.getUriForFile(
                                    App.context, "${App.instances.applicationId}.file_provider", File(task.filePath)
                                ), "video/*"
                            )
                        }
                        startActivity(intent)
                    }
                }
            }
        )
        binding?.apply {
            rvList.adapter = adapter
            rvList.layoutManager = LinearLayoutManager(context)
            // Pull-to-refresh only redraws the current list without reloading it, so the spinner
            // is cleared at once.
            srlMain.setOnRefreshListener {
                adapter?.notifyDataSetChanged()
                srlMain.isRefreshing = false
            }
        }
        showListStatus()
    }

    override fun initData() {}

    /**
     * Only the count matching this fragment's type is observed. Returning viewModel hands it to
     * the base class.
     */
    override fun startObserve(): KtxBaseViewModel {
        when (type) {
            TYPE_DOWNLOADING -> viewModel.downloadingCountChange.observe(this) {
                adapter?.notifyDataSetChanged()
                showListStatus()
            }
            TYPE_DOWNLOADED -> viewModel.downloadedCountChange.observe(this) {
                adapter?.notifyDataSetChanged()
                showListStatus()
            }
        }
        return viewModel
    }

    private fun showListStatus() {
        binding?.apply {
            // With 3 items the placeholder is GONE and srlMain is VISIBLE. With a null adapter, a
            // null list or an empty list, the placeholder shows and the list is hidden.
            val visible = if (adapter?.list?.isNullOrEmpty() == false) View.GONE else View.VISIBLE
            llNothing.visibility = visible
            srlMain.visibility = if (visible == View.GONE) View.VISIBLE else View.GONE
        }
    }
}
