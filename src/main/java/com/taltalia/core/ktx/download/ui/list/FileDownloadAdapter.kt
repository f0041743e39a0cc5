/*
 * Shows download tasks in a RecyclerView, newest first, with one extra hint row after them. Each
 * bind finds the task for the row, stores it in the holder, draws its name, progress and status,
 * and registers a transfer listener that redraws the row only while the holder still points to
 * that task. When a row is detached from the window, the adapter clears that listener and the
 * holder's task. Taps on the delete, play and download buttons go to the OnCallFunctionListener
 * given to the constructor, which carries out the actual actions.
 */
package com.taltalia.core.ktx.download.ui.list

import com.taltalia.eye.publico.entity.download.*
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.core.R
import com.taltalia.core.databinding.ItemFileDownloadBinding
import com.taltalia.core.ktx.gone
import com.taltalia.core.ktx.setOnClickListener
import com.taltalia.core.ktx.visible
import com.taltalia.eye.publico.entity.download.IDownloadTask
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import java.io.File

/**
 * The adapter only reads list, so changes to it show up only when rows are bound again.
 */
class FileDownloadAdapter(
    val list: List<IDownloadTask>,
    val listener: OnCallFunctionListener
) : RecyclerView.Adapter<FileDownloadAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFileDownloadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * The task's listener is removed and the task is forgotten, so a row that is off screen no
     * longer redraws on transfer events.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.task?.setFileTransListener(null)
        holder.task = null
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        // The task this row showed before may now be bound to another row, so its listener is
        // not cleared here; the listener below drops updates once this row shows another task.
        holder.task = null
        // The extra last item only shows the hint
        if (position == list.size) {
            binding.clBackground.gone()
            binding.vCutLine.gone()
            binding.tvHint.visible()
            return
        } else {
            binding.clBackground.visible()
            binding.vCutLine.visible()
            binding.tvHint.gone()
        }

        // Newest tasks first
        val task = list[(list.size - 1) - position]
        // Recording the task lets the listener below tell whether this row still shows it. With
        // three tasks, positions 0, 1 and 2 read list indexes 2, 1 and 0, and position 3 is the
        // hint row.
        holder.task = task
        binding.tvName.text = task.info
        binding.ivDelete.setOnClickListener(800) {
            listener.onDelete(task)
        }

        // The row is drawn from the task's current values first, and the listener keeps it in step
        // afterwards. showDownloadStatus runs second because it decides whether the progress views
        // are visible.
        showProgress(binding, task.progress, task.maxProgress)
        showDownloadStatus(binding, task)
        // Callbacks may arrive after this holder has been bound to another task, so each one
        // checks identity with === before drawing. onProgress redraws only the bar and the percent
        // text, and the status callbacks redraw the status part.
        task.setFileTransListener(object : IDownloadTask.TransListener {
            override fun onStart() {
                if (holder.task === task) showDownloadStatus(binding, task)
            }

            override fun onProgress(progress: Int, max: Int) {
                if (holder.task === task) showProgress(binding, progress, max)
            }

            override fun onStop() {
                if (holder.task === task) showDownloadStatus(binding, task)
            }

            override fun onSuccess() {
                if (holder.task === task) showDownloadStatus(binding, task)
            }

            override fun onFail(code: Int) {
                if (holder.task === task) showDownloadStatus(binding, task)
            }

            override fun onTransBitrate(bitrate: Int) {

            }
        })

    }

    /**
     * This is one more than the task count, for the hint row, so an empty list still shows the
     * hint.
     */
    override fun getItemCount() = list.size + 1

    @SuppressLint("SetTextI18n")
    private fun showProgress(binding: ItemFileDownloadBinding, progress: Int, max: Int) {
        // The max is set before the progress so that the progress is checked against the new max.
        // It is only reassigned when it has changed.
        if (binding.pbDownload.max != max) binding.pbDownload.max = max
        binding.pbDownload.progress = progress
        binding.tvProgress.text = "$progress%"
    }

    @SuppressLint("SetTextI18n")
    private fun showDownloadStatus(binding: ItemFileDownloadBinding, task: IDownloadTask) {
        // Status and fail code are read once, so both when blocks work from the same values.
        val status = task.downloadStatus
        val failCode = task.failCode
        // 0: waiting, 1: downloading, 2: stopped, 3: success, 4: failed
        when (status) {
            0 -> {
                binding.tvStatus.setText(R.string.key_wait_to_download)
            }
            1 -> {
                binding.tvStatus.setText(R.string.key_downloading)
            }
            2 -> {
                binding.tvStatus.setText(R.string.key_back_stop)
            }
            4 -> {
                binding.tvStatus.text = binding.tvStatus.context.getString(R.string.key_fail) + " (" + QvSdkErrorUtil.getSdkResult(failCode) + ")"
            }
        }

        // This block picks the button icon, what a tap on it does, and which views are shown.
        when (status) {
            // If the file exists, the row shows a play button with no progress or status. If the
            // file is gone, the button is hidden and the status says the file was deleted.
            3 -> {
                val file = File(task.filePath)
                if (file.exists()) {
                    binding.ivDownload.setImageResource(R.drawable.selector_download_play)
                    binding.ivDownload.setOnClickListener(800) {
                        listener.onPlay(task)
                    }
                    setViewVisibility(binding, true, false, false)
                } else {
                    binding.tvStatus.setText(R.string.key_focal_file_deleted)
                    setViewVisibility(binding, false, false, true)
                }
            }
            // A stopped or failed task gets a download icon, and tapping it calls onDownload with
            // true.
            2, 4 -> {
                binding.ivDownload.setImageResource(R.drawable.selector_download2)
                binding.ivDownload.setOnClickListener(800) {
                    listener.onDownload(task, true)
                }
                setViewVisibility(binding, true, true, true)
            }
            // A waiting or downloading task gets a stop icon, and tapping it calls onDownload with
            // false.
            1, 0 -> {
                binding.ivDownload.setImageResource(R.drawable.selector_download_stop)
                binding.ivDownload.setOnClickListener(800) {
                    listener.onDownload(task, false)
                }
                setViewVisibility(binding, true, true, true)
            }
        }
    }

    /**
     * The download icon becomes INVISIBLE, so it keeps its space, while the progress views and the
     * status use GONE and collapse. Hiding the status ties the name's bottom to the parent.
     */
    private fun setViewVisibility(binding: ItemFileDownloadBinding, isShowDownloadIv: Boolean,
                                  isShowProgress: Boolean, isShowStatus: Boolean,
    ) {
        binding.ivDownload.visibility = if (isShowDownloadIv) View.VISIBLE else View.INVISIBLE
        binding.pbDownload.visibility = if (isShowProgress) View.VISIBLE else View.GONE
        binding.tvProgress.visibility = if (isShowProgress) View.VISIBLE else View.GONE
        binding.tvStatus.visibility = if (isShowStatus) View.VISIBLE else View.GONE
        setTvNameShowCenter(binding, !isShowStatus)
    }

    private fun setTvNameShowCenter(binding: ItemFileDownloadBinding, isShowCenter: Boolean) {
        // The last centering choice is kept in the name view's tag under R.id.tv_name, so layout
        // params are only rewritten when it changes. A missing tag counts as false, so a first
        // call with false keeps the inflated layout.
        if ((binding.tvName.getTag(R.id.tv_name) as? Boolean ?: false) == isShowCenter) return
        binding.tvName.setTag(R.id.tv_name, isShowCenter)?.run {
            val layoutParam = binding.tvName.layoutParams as ConstraintLayout.LayoutParams
            if (isShowCenter) layoutParam.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            else layoutParam.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            binding.tvName.layoutParams = layoutParam
        }
    }

    /**
     * isAuto is true when the call comes from the button of a stopped or failed task, and false
     * when it comes from a waiting or downloading task.
     */
    interface OnCallFunctionListener {
        fun onDownload(task: IDownloadTask, isAuto: Boolean)

        fun onDelete(task: IDownloadTask)

        fun onPlay(task: IDownloadTask)
    }

    /**
     * task is the task this row currently shows. It is null for the hint row and after detach, and
     * the listener callbacks compare against it.
     */
    data class ViewHolder(val binding: ItemFileDownloadBinding, var task: IDownloadTask? = null) :
        RecyclerView.ViewHolder(binding.root)
}
