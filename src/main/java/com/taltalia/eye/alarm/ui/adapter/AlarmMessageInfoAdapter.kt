/*
 * Shows alarm records in a RecyclerView that has several row types, and picks one of three row
 * layouts from each record's item type. For call rows and event rows, convert splits the record's
 * time into a date and a clock part. It loads the snapshot URL through Glide into a small
 * thumbnail and a large picture, each with its own budget of three reloads. It then shows or hides
 * views by three conditions: whether the row is expanded, whether edit mode is on, and the stored
 * alarm-picture setting. Device rows show an unread badge and, for HsCloud devices, a nested
 * channel list. All taps go to one listener as numeric codes; setEditMode and setShowTimeMode
 * change shared flags and rebind every row.
 */
package com.taltalia.eye.alarm.ui.adapter

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.entity.AlarmInfo
import com.taltalia.eye.publico.helper.AlarmHelper
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ImageLoaderUtils
import com.taltalia.eye.publico.util.SpUtil

/**
 * Each AlarmInfo's item type selects the layout registered in init and the branch taken in
 * convert. A type with neither gets the empty else branch, so its row is inflated but nothing is
 * bound.
 */
class AlarmMessageInfoAdapter(list: List<AlarmInfo>) : BaseMultiItemQuickAdapter<AlarmInfo, BaseViewHolder>(list) {
    /**
     * When true, checkboxes show on every row type, and call and event rows are drawn collapsed
     * even if their record has isOpenGroup set. Only setEditMode changes it, and that call rebinds
     * all rows.
     */
    private var isEditMode: Boolean = false

    /**
     * The type numbers registered here must match the branches in convert, so adding a row type
     * needs both a layout here and a case there.
     */
    init {
        // 2: 事件消息, 3: 设备消息, 4: 门铃消息
        addItemType(
            2,
            R.layout.alarm_item_info_event_layout
        )
        addItemType(
            3,
            R.layout.alarm_item_info_device_layout
        )
        addItemType(
            4,
            R.layout.alarm_item_info_ring_layout
        )
    }

    /**
     * Called by the base adapter each time a row is bound or rebound, so every view state set here
     * must be set on both sides of each condition. Recycled views keep whatever the last bind left
     * behind.
     */
    override fun convert(helper: BaseViewHolder, info: AlarmInfo) {
        // 绑定时的位置，点击回调使用
        val position = helper.layoutPosition - headerLayoutCount
        // Dispatches on the view type, which is the item type registered in init.
        when (helper.itemViewType) {

            // Call row. Its layout has the same thumbnail, picture and control views as the event
            // row, plus an icon that shows the call outcome.
            4 -> {
                val ivCheck = helper.getView<ImageView>(R.id.iv_check)
                val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
                val tvAlarmTime = helper.getView<TextView>(R.id.tv_alarm_time)
                val ivReadState = helper.getView<ImageView>(R.id.iv_read_state)
                val ivPic = helper.getView<ImageView>(R.id.iv_pic)
                val ivArrow = helper.getView<ImageView>(R.id.iv_arrow)
                val ivBigPic = helper.getView<ImageView>(R.id.iv_big_pic)
                val tvAlarmType = helper.getView<TextView>(R.id.tv_alarm_type)
                val tvAlarmName = helper.getView<TextView>(R.id.tv_alarm_name)
                val tvAlarmTimeAll = helper.getView<TextView>(R.id.tv_alarm_time_all)
                val llControlLayout = helper.getView<LinearLayout>(R.id.ll_control_layout)
                val tvTime = helper.getView<TextView>(R.id.tv_time)

                // The time string must contain a space-separated second part: "D T" gives core[0]
                // = "D" (date) and core[1] = "T" (clock). With no space there is only one element,
                // and core[1] is out of range.
                var core = info.time.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                tvAlarmTime.text = core[1]
                tvTime.text = core[0]
                // The date line shows only when both the adapter-wide flag from setShowTimeMode
                // and the record's own isShowTime are true.
                if (isShowTime && info.isShowTime) tvTime.visibility = View.VISIBLE else tvTime.visibility = View.GONE
                //设置标志消息项类型的逻辑
                tvAlarmType.text = AlarmHelper.getInstance().getAlarmEventName(mContext, info.event)
                // Multi-IoT devices show the device name. Other devices, and ids that
                // DeviceManager does not know, show the record's channel name.
                val device = DeviceManager.getDevice(info.devId)
                if (device != null) {
                    if (device.isMultiIotForCategory) {
                        tvAlarmName.text = device.deviceName
                    }else {
                        tvAlarmName.text = info.chName
                    }
                } else {
                    tvAlarmName.text = info.chName
                }

                tvAlarmTimeAll.text = info.time

                val ivPreview = helper.getView<ImageView>(R.id.iv_preview)
                val ivPlayback = helper.getView<ImageView>(R.id.iv_playback)
                val ivDownload = helper.getView<ImageView>(R.id.iv_download)
                // 设置图片
                if (!TextUtils.isEmpty(info.subResUrl)) {

                    // Failure paths and the no-URL branch switch these views to CENTER. Because
                    // views are recycled, FIT_XY has to be set again on every bind that has a URL.
                    ivBigPic.scaleType = ImageView.ScaleType.FIT_XY
                    ivPic.scaleType = ImageView.ScaleType.FIT_XY

                    // The no-URL branch sets the thumbnail to WRAP_CONTENT, so the fixed 50 by 40
                    // dp size has to be applied again here on each bind.
                    ivPic.layoutParams.width = ImageLoaderUtils.dip2px(
                        mContext,
                        50f
                    )
                    ivPic.layoutParams.height = ImageLoaderUtils.dip2px(
                        mContext,
                        40f
                    )
                    // These one-element arrays are mutable counters that each listener shares with
                    // the reloads it starts. New arrays on each bind give the thumbnail and the
                    // big picture separate budgets of three reloads for that bind.
                    val retryCountImagePicture = intArrayOf(0)
                    val retryCount = intArrayOf(0)
                    // The same drawable is used as placeholder and as error image. The override
                    // decodes at the thumbnail's size, and DiskCacheStrategy.ALL caches both the
                    // source and the resized result, so the big picture request can reuse the
                    // downloaded data.
                    val options =
                        RequestOptions().placeholder(R.drawable.alarm_error_pic)
                            .error(R.drawable.alarm_error_pic).override(
                                ImageLoaderUtils.dip2px(
                                    mContext,
                                    50f
                                ), ImageLoaderUtils.dip2px(
                                    mContext,
                                    40f
                                )
                            )
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                    val mRequestBuilder =
                        Glide.with(mContext).load(info.subResUrl)
                            .transition(DrawableTransitionOptions.withCrossFade()).apply(options)
                    // Glide reports the outcome of the thumbnail request to this listener. The
                    // reloads pass the same listener object, so all attempts in this bind share
                    // one counter.
                    mRequestBuilder.listener(object : RequestListener<Drawable?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Trace: the counter goes 0→1→2→3 across three failures, each of which
                            // starts a reload. The fourth failure finds 3, sets the error image
                            // and stops, for four load attempts in total.
                            if (retryCountImagePicture[0] < 3) {
                                retryCountImagePicture[0] += 1
                                // If starting the reload throws, the error image is set directly
                                // and no further reload is attempted. A row rebound meanwhile
                                // holds another request and is left alone.
                                val failed = target?.request
                                // The reload is posted to the view's message queue instead of
                                // being started inside Glide's failure callback.
                                ivPic.post {
                                    // Identity comparison: if the view now holds a different
                                    // request object, a newer bind has taken it over, and this
                                    // reload is dropped.
                                    if (target?.request !== failed) return@post
                                    try {
                                        Glide.with(mContext).load(info.subResUrl)
                                            .apply(options).listener(this).into(ivPic)
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                        ivPic.setImageResource(R.drawable.alarm_error_pic)
                                    }
                                }
                                // Returning true marks the failure as handled, so Glide does not
                                // set its error drawable over the placeholder while the reload is
                                // pending.
                                return true
                            } else {
                                // Once the budget is used up, the error image is set directly.
                                // Returning false also lets Glide apply the error drawable from
                                // options.
                                ivPic.setImageResource(R.drawable.alarm_error_pic)
                                return false
                            }
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide put the loaded drawable into the view as
                            // usual.
                            return false
                        }
                    }).into(ivPic)


                    // These options have no override, so the big picture decodes at the size of
                    // the view it loads into instead of the thumbnail size.
                    val optionsBigPick =
                        RequestOptions().placeholder(R.drawable.alarm_error_pic)
                            .error(R.drawable.alarm_error_pic)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                    Glide.with(mContext).load(info.subResUrl)
                        .transition(DrawableTransitionOptions.withCrossFade()).apply(optionsBigPick)
                        .listener(object : RequestListener<Drawable?> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable?>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Same three-reload scheme as the thumbnail, using its own
                                // counter.
                                if (retryCount[0] < 3) {
                                    retryCount[0] += 1
                                    val failed = target?.request
                                    ivBigPic.post {
                                        if (target?.request !== failed) return@post
                                        try {
                                            Glide.with(mContext).load(info.subResUrl)
                                                .apply(optionsBigPick).listener(this).into(ivBigPic)
                                        } catch (ex: Exception) {
                                            ex.printStackTrace()
                                            ivBigPic.scaleType = ImageView.ScaleType.CENTER
                                            ivBigPic.setImageResource(R.drawable.alarm_error_pic)
                                        }
                                    }

                                    return true
                                } else {
                                    // CENTER keeps the small error drawable at its natural size
                                    // instead of stretching it to fill the view as FIT_XY would.
                                    ivBigPic.scaleType = ImageView.ScaleType.CENTER
                                    ivBigPic.setImageResource(R.drawable.alarm_error_pic)
                                    return false
                                }
                            }

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable?>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }
                        }).into(ivBigPic)
                } else {
                    // With no snapshot URL, both views show the error drawable at its original
                    // size. Loading into the views through Glide also replaces any URL request a
                    // recycled view still holds from an earlier bind.
                    ivPic.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    ivPic.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    Glide.with(mContext).load(R.drawable.alarm_error_pic)
                        .override(Target.SIZE_ORIGINAL).fitCenter().into(ivPic)

                    ivBigPic.scaleType = ImageView.ScaleType.CENTER
                    Glide.with(mContext).load(R.drawable.alarm_error_pic)
                        .override(Target.SIZE_ORIGINAL).fitCenter().into(ivBigPic)
                }

                // A msgState of 0 shows the unread dot, and any other state hides it.
                if (info.msgState == 0) {
                    ivReadState.visibility = View.VISIBLE
                } else {
                    ivReadState.visibility = View.GONE
                }

                //初始化报警消息控制布局位置下载下来的录像标志
                if (ivDownload.tag == null) ivDownload.tag = ivDownload.drawable ?: ColorDrawable()
                // Only expanded rows outside edit mode update the download icon; other rows keep
                // the icon they already show.
                if (info.isOpenGroup && !isEditMode) {
                    if (info.isOpenFil) {
                        ivDownload.setImageResource(R.drawable.alarm_download_item)
                    } else {
                        ivDownload.setImageDrawable(ivDownload.tag as? Drawable)
                    }
                }

                // When expanded with the picture setting on, the row shows the big picture, the
                // collapse arrow and the full time. When expanded with the setting off, the row
                // looks collapsed. Collapsed rows and rows in edit mode show at most the
                // thumbnail.
                if (info.isOpenGroup && !isEditMode) {
                    if (SpUtil.getInstance().isSupportAlarmPic) {
                        ivPic.visibility = View.GONE
                        ivBigPic.visibility = View.VISIBLE
                        ivArrow.visibility = View.VISIBLE
                        // INVISIBLE keeps the short time's space in the layout, while the full
                        // time takes its place.
                        tvAlarmTime.visibility = View.INVISIBLE
                        tvAlarmTimeAll.visibility = View.VISIBLE
                    } else {
                        ivPic.visibility = View.GONE
                        ivBigPic.visibility = View.GONE
                        ivArrow.visibility = View.GONE
                        tvAlarmTime.visibility = View.VISIBLE
                        tvAlarmTimeAll.visibility = View.GONE
                    }
                } else {
                    ivArrow.visibility = View.GONE
                    ivPic.visibility = View.VISIBLE
                    ivBigPic.visibility = View.GONE
                    tvAlarmTime.visibility = View.VISIBLE
                    tvAlarmTimeAll.visibility = View.GONE
                    // The picture setting alone decides whether a collapsed row shows the
                    // thumbnail.
                    if (SpUtil.getInstance().isSupportAlarmPic) {
                        ivPic.visibility = View.VISIBLE
                        ivBigPic.visibility = View.GONE
                    } else {
                        ivPic.visibility = View.GONE
                        ivBigPic.visibility = View.GONE
                    }
                }

                // Clears the expanded flag and rebinds only this row. It uses adapterPosition at
                // click time rather than the position captured at bind. Nothing in this adapter
                // sets the flag back to true.
                ivArrow.setOnClickListener(){
                    info.isOpenGroup = false
                    notifyItemChanged(helper.adapterPosition)
                }


                // The checkbox image follows isSelect. Its visibility is decided separately by
                // edit mode further down.
                if (info.isSelect) {
                    ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
                } else {
                    ivCheck.setImageResource(R.drawable.btn_checkbox_n)
                }

                if (info.msgState == 0) {
                    ivReadState.visibility = View.VISIBLE
                } else {
                    ivReadState.visibility = View.GONE
                }

                // When answered is not null, 1 means answered and any other value means missed:
                // answered = 0 gives the missed icon and title. When answered is null, msgState
                // decides. Either of the two call-accept states counts as answered, so null with
                // MESSAGE_STATE_READ_CALL_ACCEPT gives the answered icon.
                var iconId = 0
                var title = 0

                if (info.answered != null) {
                    iconId = when (info.answered) {
                        1 -> R.drawable.alarm_icon_call_answer
                        else -> R.drawable.alarm_icon_call
                    }

                    title = when (info.answered) {
                        1 -> R.string.key_call_answered
                        else -> R.string.key_missedcall
                    }
                    tvAlarmType.text = mContext.getText(title)
                } else {
                    val answered = info.msgState == AlarmInfo.MESSAGE_STATE_UNREAD_CALL_ACCEPT || info.msgState == AlarmInfo.MESSAGE_STATE_READ_CALL_ACCEPT
                    iconId = when (answered) {
                        true -> R.drawable.alarm_icon_call_answer
                        else -> R.drawable.alarm_icon_call
                    }
                    title = when (answered) {
                        true -> R.string.key_call_answered
                        else -> R.string.key_missedcall
                    }
                    tvAlarmType.text = mContext.getText(title)
                }
                ivIcon.setImageResource(iconId)

                // 控制码: 1 预览, 2 回放, 3 下载, 4 选中, 5 图片
                ivCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE
                // Listeners are set again on every bind so that they capture this row's current
                // info and position, not those of the record the recycled view showed before.
                ivCheck.setOnClickListener {
                    mItemClickListener?.onItemControlClick(4, info, position)
                }
                ivBigPic.setOnClickListener {
                    mItemClickListener?.onItemControlClick(5, info, position)
                }
                ivPreview.setOnClickListener {
                    mItemClickListener?.onItemControlClick(1, info, position)
                }
                ivPlayback.setOnClickListener {
                    mItemClickListener?.onItemControlClick(2, info, position)
                }
                ivDownload.setOnClickListener {
                    mItemClickListener?.onItemControlClick(3, info, position)
                }
                // Each branch returns on its own, so no code after the when runs.
                return
            }

            // Event row. It adds a control strip with preview, playback and download that shows
            // only while the row is expanded.
            2 -> {

                val ivCheck = helper.getView<ImageView>(R.id.iv_check)
                val tvAlarmTime = helper.getView<TextView>(R.id.tv_alarm_time)
                val tvAlarmType = helper.getView<TextView>(R.id.tv_alarm_type)
                val tvAlarmName = helper.getView<TextView>(R.id.tv_alarm_name)
                val tvAlarmTimeAll = helper.getView<TextView>(R.id.tv_alarm_time_all)
                val ivPic = helper.getView<ImageView>(R.id.iv_pic)
                val ivArrow = helper.getView<ImageView>(R.id.iv_arrow)
                val ivBigPic = helper.getView<ImageView>(R.id.iv_big_pic)
                val tvTime = helper.getView<TextView>(R.id.tv_time)
                val llControlLayout = helper.getView<LinearLayout>(R.id.ll_control_layout)
                val ivPreview = helper.getView<ImageView>(R.id.iv_preview)
                val ivPlayback = helper.getView<ImageView>(R.id.iv_playback)
                val ivDownload = helper.getView<ImageView>(R.id.iv_download)
                val ivReadState = helper.getView<ImageView>(R.id.iv_read_state)

                //根据设备类型和权限判断是否显示回放和下载
                val device = DeviceManager.getDevice(info.devId)
                if (device != null) {
                    // Only shared devices that are not HsCloud devices, and VDP devices, are
                    // limited here. They show playback and download only if the permission allows
                    // playback and the device ability supports it. All other devices, and unknown
                    // ids, show both. Each path sets both views because rows are recycled.
                    if ((!device.isHsCloudDevice && device.isShareDevice) || device.isVdpDevice) {
                        val deviceAbility = device.deviceAbility
                        if (!device.devicePermissionInfo.allowPlayback() || !deviceAbility.isSupportPlayback) {
                            ivPlayback.visibility = View.GONE
                            ivDownload.visibility = View.GONE
                        } else {
                            ivPlayback.visibility = View.VISIBLE
                            ivDownload.visibility = View.VISIBLE
                        }
                    }else{
                        ivPlayback.visibility = View.VISIBLE
                        ivDownload.visibility = View.VISIBLE
                    }
                }else{
                    ivPlayback.visibility = View.VISIBLE
                    ivDownload.visibility = View.VISIBLE
                }

                // 日期
                var core = info.time.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                tvAlarmTime.text = core[1]
                tvTime.text = core[0]
                if (isShowTime && info.isShowTime) tvTime.visibility = View.VISIBLE else tvTime.visibility = View.GONE

                // 报警种类
                var name = AlarmHelper.getInstance().getAlarmEventName(mContext, info.event)
                if (info.event == 69 && !TextUtils.isEmpty(info.alarmInfo)) {
                    name = AlarmHelper.getInstance().getAlarmEventLineCrossCountName(mContext, info.alarmInfo)
                } else if (info.event == 70 && !TextUtils.isEmpty(info.alarmInfo)) {
                    name = AlarmHelper.getInstance().getAlarmEventAreaCrowdEx(mContext, info.alarmInfo)
                }
                tvAlarmType.text = name

                // 报警通道
                tvAlarmName.text = info.chName

                // 报警时间
                tvAlarmTimeAll.text = info.time

                // 报警多选框
                if (info.isSelect)
                    ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
                else
                    ivCheck.setImageResource(R.drawable.btn_checkbox_n)

                // 设置图片
                if (!TextUtils.isEmpty(info.subResUrl)) {

                    ivBigPic.scaleType = ImageView.ScaleType.FIT_XY
                    ivPic.scaleType = ImageView.ScaleType.FIT_XY

                    ivPic.layoutParams.width = ImageLoaderUtils.dip2px(
                        mContext,
                        50f
                    )
                    ivPic.layoutParams.height = ImageLoaderUtils.dip2px(
                        mContext,
                        40f
                    )
                    // Separate counters, again new on each bind, for the thumbnail and big picture
                    // of this event row.
                    val retryCountImagePicture = intArrayOf(0)
                    val retryCount = intArrayOf(0)
                    val options =
                        RequestOptions().placeholder(R.drawable.alarm_error_pic)
                            .error(R.drawable.alarm_error_pic).override(
                                ImageLoaderUtils.dip2px(
                                    mContext,
                                    50f
                                ), ImageLoaderUtils.dip2px(
                                    mContext,
                                    40f
                                )
                            )
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                    val mRequestBuilder =
                        Glide.with(mContext).load(info.subResUrl)
                            .transition(DrawableTransitionOptions.withCrossFade()).apply(options)
                    mRequestBuilder.listener(object : RequestListener<Drawable?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Here the thumbnail reload starts directly inside the failure
                            // callback, with the same listener and counter. Returning true keeps
                            // Glide's error drawable from appearing between attempts.
                            if (retryCountImagePicture[0] < 3) {
                                retryCountImagePicture[0] += 1
                                try {
                                    Glide.with(mContext).load(info.subResUrl)
                                        .apply(options).listener(this).into(ivPic)
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                    ivPic.setImageResource(R.drawable.alarm_error_pic)
                                }
                                return true
                            } else {
                                // After three reloads, the error image stays and false passes the
                                // failure on to Glide.
                                ivPic.setImageResource(R.drawable.alarm_error_pic)
                                return false
                            }
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }
                    }).into(ivPic)


                    val optionsBigPick =
                        RequestOptions().placeholder(R.drawable.alarm_error_pic)
                            .error(R.drawable.alarm_error_pic)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                    Glide.with(mContext).load(info.subResUrl)
                        .transition(DrawableTransitionOptions.withCrossFade()).apply(optionsBigPick)
                        .listener(object : RequestListener<Drawable?> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable?>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Posted reload with the request-identity check, as in the call
                                // row; after three reloads it falls back to the centered error
                                // image.
                                if (retryCount[0] < 3) {
                                    retryCount[0] += 1
                                    val failed = target?.request
                                    ivBigPic.post {
                                        if (target?.request !== failed) return@post
                                        try {
                                            Glide.with(mContext).load(info.subResUrl)
                                                .apply(optionsBigPick).listener(this).into(ivBigPic)
                                        } catch (ex: Exception) {
                                            ex.printStackTrace()
                                            ivBigPic.scaleType = ImageView.ScaleType.CENTER
                                            ivBigPic.setImageResource(R.drawable.alarm_error_pic)
                                        }
                                    }

                                    return true
                                } else {
                                    ivBigPic.scaleType = ImageView.ScaleType.CENTER
                                    ivBigPic.setImageResource(R.drawable.alarm_error_pic)
                                    return false
                                }
                            }

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable?>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }
                        }).into(ivBigPic)
                } else {
                    ivPic.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    ivPic.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    // Without a URL, both views get the error drawable and the thumbnail wraps its
                    // content. This also replaces any pending URL request on a recycled view.
                    Glide.with(mContext).load(R.drawable.alarm_error_pic)
                        .override(Target.SIZE_ORIGINAL).fitCenter().into(ivPic)

                    ivBigPic.scaleType = ImageView.ScaleType.CENTER
                    Glide.with(mContext).load(R.drawable.alarm_error_pic)
                        .override(Target.SIZE_ORIGINAL).fitCenter().into(ivBigPic)
                }

                if (info.msgState == 0) {
                    ivReadState.visibility = View.VISIBLE
                } else {
                    ivReadState.visibility = View.GONE
                }

                //初始化报警消息控制布局位置下载下来的录像标志
                if (ivDownload.tag == null) ivDownload.tag = ivDownload.drawable ?: ColorDrawable()
                // Only expanded rows outside edit mode update the download icon, which comes from
                // the same tag cache as the call row.
                if (info.isOpenGroup && !isEditMode) {
                    if (info.isOpenFil) {
                        ivDownload.setImageResource(R.drawable.alarm_download_item)
                    } else {
                        ivDownload.setImageDrawable(ivDownload.tag as? Drawable)
                    }
                }

                // Expanded event rows outside edit mode show the control strip, the arrow and the
                // full time. The big picture appears only if the picture setting allows it.
                if (info.isOpenGroup && !isEditMode) {
                    llControlLayout.visibility = View.VISIBLE
                    ivArrow.visibility = View.VISIBLE
                    tvAlarmTime.visibility = View.INVISIBLE
                    tvAlarmTimeAll.visibility = View.VISIBLE
                    if (SpUtil.getInstance().isSupportAlarmPic) {
                        ivPic.visibility = View.GONE
                        ivBigPic.visibility = View.VISIBLE
                    } else {
                        ivPic.visibility = View.GONE
                        ivBigPic.visibility = View.GONE
                    }
                } else {
                    // Collapsed rows and rows in edit mode hide the strip and show the short time,
                    // plus the thumbnail when pictures are enabled.
                    ivArrow.visibility = View.GONE
                    llControlLayout.visibility = View.GONE
                    tvAlarmTime.visibility = View.VISIBLE
                    tvAlarmTimeAll.visibility = View.GONE
                    if (SpUtil.getInstance().isSupportAlarmPic) {
                        ivPic.visibility = View.VISIBLE
                        ivBigPic.visibility = View.GONE
                    } else {
                        ivPic.visibility = View.GONE
                        ivBigPic.visibility = View.GONE
                    }
                }

                ivCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE

                // Collapses this row and rebinds it at its current adapter position.
                ivArrow.setOnClickListener{
                    info.isOpenGroup = false
                    notifyItemChanged(helper.adapterPosition)
                }

                ivBigPic.setOnClickListener {
                    mItemClickListener?.onItemControlClick(5, info, position)
                }


                ivCheck.setOnClickListener {
                    mItemClickListener?.onItemControlClick(4, info, position)
                }

                ivPreview.setOnClickListener {
                    mItemClickListener?.onItemControlClick(1, info, position)
                }

                ivPlayback.setOnClickListener {
                    mItemClickListener?.onItemControlClick(2, info, position)
                }

                ivDownload.setOnClickListener {
                    mItemClickListener?.onItemControlClick(3, info, position)
                }
                return
            }

            // Device row. It shows a summary of a device's alarms instead of a single alarm.
            3 -> {

                val ivCheck = helper.getView<ImageView>(R.id.iv_check)
                val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
            val tvAlarmName = helper.getView<TextView>(R.id.tv_alarm_name)
            val tvAlarmTime = helper.getView<TextView>(R.id.tv_alarm_time)
            val tvMessageUnread = helper.getView<TextView>(R.id.tv_message_unread)
            val ivArrow = helper.getView<ImageView>(R.id.iv_arrow)
            val rvChannelList = helper.getView<RecyclerView>(R.id.rv_channel_list)
            val vCutLine = helper.getView<View>(R.id.v_cut_line)


                //云设备显示子通道列表
            if(info.device.isHsCloudDevice){
                tvMessageUnread.visibility = View.INVISIBLE
                vCutLine.visibility = View.INVISIBLE
                rvChannelList.visibility = View.VISIBLE
                ivArrow.visibility = View.VISIBLE
                rvChannelList.layoutManager = LinearLayoutManager(mContext)
                val adapter = AlarmDeviceItemInfoAdapter()
                rvChannelList.adapter = adapter
                adapter.setNewData(info.device.subChannelList)
                adapter.setOnItemClickListener { adapter, view, position ->
                    mItemClickListener?.onItemControlClickAlarmSearch(info, position)
                }
            }else{
                // Other devices hide the list, divider and arrow and show the unread badge.
                rvChannelList.visibility = View.GONE
                vCutLine.visibility = View.GONE
                ivArrow.visibility = View.GONE
                tvMessageUnread.visibility = View.VISIBLE
            }

            // This runs after the device-kind branch, so isOpenGroup decides the channel list's
            // final visibility for every device row. The arrow image flips between pointing down
            // (open) and pointing right (closed).
            if (info.isOpenGroup) {
                ivArrow.setImageResource(R.drawable.icon_arrowlistdown)
                rvChannelList.visibility = View.VISIBLE
            } else {
                ivArrow.setImageResource(R.drawable.icon_arrowlistright)
                rvChannelList.visibility = View.GONE
            }

            tvAlarmName.text = info.chName

            tvAlarmTime.text = info.time

            //未读数量，达到上限时显示99+
            if ((info.unreadcnt == 0)) {
                tvMessageUnread.visibility = View.INVISIBLE
            } else {
                tvMessageUnread.text = if ((info.unreadMax == 1)) "99+" else info.unreadcnt.toString()
                tvMessageUnread.visibility = if (info.device.isHsCloudDevice) View.INVISIBLE else View.VISIBLE
            }

            // The icon depends on the device's category together with its online and shared state.
            ivIcon.setImageResource(
            DeviceHelper.getInstance().getCategoryImageRes(info.device, info.device.isShowOnline, info.device.isShareDevice)
            )

            // 报警多选框
            if (info.isSelect)
                ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
            else
                ivCheck.setImageResource(R.drawable.btn_checkbox_n)
            ivCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE

            // On device rows, only the checkbox reports taps through code 4, and channel taps use
            // the separate search callback.
            ivCheck.setOnClickListener {
                mItemClickListener?.onItemControlClick(4, info, position)
            }
            return
            }
            else ->{}
        }
    }

    /**
     * The click lambdas and visibility choices read isEditMode only while binding, so a full
     * rebind is what makes the change appear on rows already on screen.
     */
    fun setEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        notifyDataSetChanged()
    }

    /**
     * Null until a listener is set. Every click lambda calls it with ?. so taps before then do
     * nothing.
     */
    private var mItemClickListener: OnItemControlClickViewListener? = null
    /**
     * False by default, so date lines stay hidden until setShowTimeMode(true) is called.
     */
    private var isShowTime = false
    fun setOnItemControlClickListener(listener: OnItemControlClickViewListener) {
        mItemClickListener = listener
    }

    /**
     * The code argument is the control code from the comment in the call row.
     * onItemControlClickAlarmSearch receives the tapped channel's index within the device's
     * subChannelList.
     */
    interface OnItemControlClickViewListener {
        fun onItemControlClick(code: Int, info: AlarmInfo, position: Int)
        fun onItemControlClickAlarmSearch(info: AlarmInfo, position: Int)
    }

    /**
     * Rebinds all rows because the date-line visibility is decided only in convert.
     */
    fun setShowTimeMode(isShowTime: Boolean) {
        this.isShowTime = isShowTime
        notifyDataSetChanged()
    }
}
