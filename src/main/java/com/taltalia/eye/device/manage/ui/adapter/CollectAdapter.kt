/*
 * Shows the favorites held in DeviceManager's shared list as rows whose picture area depends on
 * each favorite's channel count, loading channel thumbnails from files named by a hash of uid and
 * channel number. Every row's more button opens one shared PopupWindow, built once when the
 * Activity constructor runs. The popup's edit, to-top and delete actions act on mPos, the row
 * recorded when the popup was opened. Delete asks for confirmation in a MyDialog2, then removes
 * the favorite from the database, the favorite map and the list, and notifies the RecyclerView and
 * the host in that order.
 */
package com.taltalia.eye.device.manage.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmFavoriteItemViewBinding
import com.taltalia.eye.device.manage.databinding.PopScannerFavoriteBinding
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.entity.FavoritesChannel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ImageLoaderUtils
import com.taltalia.eye.publico.util.SDCardUtils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.publico.utils.QvEncrypt

import java.io.File

class CollectAdapter(): RecyclerView.Adapter<CollectAdapter.CollectViewHolder>() {
    private lateinit var mContext:Activity
    /**
     * Adapter position of the row whose more button was last tapped; set just before showPopup and
     * read later by the popup's button handlers.
     */
    private var mPos = 0
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * A single popup for all rows; initPopWindow configures it once and showPopup anchors it to
     * the tapped row's button.
     */
    private val popupWindow = PopupWindow()
    /**
     * Kept so dismissPopup can close an open delete dialog and the dialog's own buttons can close
     * it.
     */
    private var myDialog2:MyDialog2?=null
    /**
     * Host callbacks; edit, toTop and toPreview receive an adapter position, while delete is
     * called after the row has already been removed from the list and the adapter.
     */
    interface OnItemClickListener {
        fun delete()
        fun edit(position: Int)
        fun toTop(position: Int)
        fun toPreview(position: Int)
    }

    /**
     * mContext must be set before initPopWindow, because the popup layout is inflated from it.
     */
    constructor(context:Activity):this(){
        this.mContext = context
        initPopWindow()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectViewHolder {
        val dmFavoriteItemViewBinding = DmFavoriteItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CollectViewHolder(dmFavoriteItemViewBinding)
    }

    override fun onBindViewHolder(holder: CollectViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Rows are read directly from DeviceManager's list, the same list getItemCount uses, so
        // every change to that list needs a matching adapter notification.
        val favorites = DeviceManager.getFavoriteList()[position]
        holder.binding.tvFavoriteName.text = favorites.favoritesName
        // Zero channels shows the empty placeholder, one channel shows a single large picture, and
        // two or more show a four-cell grid.
        when {
            favorites.favoriteChannelList.size == 0 -> {
                holder.binding.ivPicEmpty.visibility = View.VISIBLE
                holder.binding.ivPicOnly.visibility = View.GONE
                holder.binding.ivPicOne.visibility = View.GONE
                holder.binding.ivPicTwo.visibility = View.GONE
                holder.binding.ivPicThree.visibility = View.GONE
                holder.binding.ivPicFour.visibility = View.GONE
            }

            favorites.favoriteChannelList.size == 1 -> {
                holder.binding.ivPicOnly.visibility = View.VISIBLE
                holder.binding.ivPicEmpty.visibility = View.GONE
                holder.binding.ivPicOne.visibility = View.GONE
                holder.binding.ivPicTwo.visibility = View.GONE
                holder.binding.ivPicThree.visibility = View.GONE
                holder.binding.ivPicFour.visibility = View.GONE
                // The placeholder is set first so a recycled view does not keep the previous row's
                // picture; FIT_XY and the real image replace it only when the thumbnail file
                // exists.
                holder.binding.ivPicOnly.scaleType= ImageView.ScaleType.CENTER
                holder.binding.ivPicOnly.setImageResource(R.drawable.icon_login_no)
                val channel = favorites.favoriteChannelList[0]
                val url = getFilePath(channel)
                if (File(url).exists()) {
                    holder.binding.ivPicOnly.scaleType= ImageView.ScaleType.FIT_XY
                    ImageLoaderUtils.loadImage(mContext,url,holder.binding.ivPicOnly)
                }
            }

            else -> {
                holder.binding.ivPicOnly.visibility = View.GONE
                holder.binding.ivPicEmpty.visibility = View.GONE
                holder.binding.ivPicOne.visibility = View.VISIBLE
                holder.binding.ivPicTwo.visibility = View.VISIBLE
                holder.binding.ivPicThree.visibility = View.VISIBLE
                holder.binding.ivPicFour.visibility = View.VISIBLE
                // All four cells are reset to the placeholder, then loadPic overwrites only the
                // cells that have a thumbnail file; with two channels, cells three and four keep
                // the placeholder.
                holder.binding.ivPicOne.scaleType= ImageView.ScaleType.CENTER
                holder.binding.ivPicOne.setImageResource(R.drawable.alarm_small_picture)
                holder.binding.ivPicTwo.scaleType= ImageView.ScaleType.CENTER
                holder.binding.ivPicTwo.setImageResource(R.drawable.alarm_small_picture)
                holder.binding.ivPicThree.scaleType= ImageView.ScaleType.CENTER
                holder.binding.ivPicThree.setImageResource(R.drawable.alarm_small_picture)
                holder.binding.ivPicFour.scaleType= ImageView.ScaleType.CENTER
                holder.binding.ivPicFour.setImageResource(R.drawable.alarm_small_picture)
                loadPic(favorites.favoriteChannelList, holder)
            }
        }
        // The listeners read the holder's current adapter position when tapped.
        holder.binding.clView.setOnClickListener {
            // NO_POSITION is returned while the holder is being removed or is not yet laid out, so
            // the tap is ignored.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            // A favorite with no channels opens edit instead of preview.
            if (favorites.favoriteChannelList.isEmpty()) {
                onItemClickListener?.edit(pos)
            } else {
                onItemClickListener?.toPreview(pos)
            }
        }
        holder.binding.ivMore.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            // Recorded so the popup's edit, to-top and delete handlers know which row they act on.
            mPos = pos
            showPopup(holder.binding.ivMore)
        }
    }

    /**
     * The thumbnail path is keyed by the SHA-256 of "uid_channelNo"; for uid A1 and channel 3 the
     * string hashed is "A1_3".
     */
    private fun getFilePath(channel: FavoritesChannel):String {
        val name = channel.uid +"_"+ channel.channelNo
        val sha256str = QvEncrypt.sha256(name)
        return SDCardUtils.getSdCardThumbnailPath(sha256str)
    }

    /**
     * Focusable plus outside-touchable with a background drawable lets a tap outside the popup
     * dismiss it; the transparent drawable keeps the layout's own look.
     */
    private fun initPopWindow(){
        val inflate = PopScannerFavoriteBinding.inflate(LayoutInflater.from(mContext))
        popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow.width = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.contentView = inflate.root
        inflate.tvEdit.setOnClickListener {
            onItemClickListener?.edit(mPos)
            popupWindow.dismiss()
        }
        inflate.ivCollectTopping.setOnClickListener {
            // Position 0 is already the top, so no callback is sent, but the popup still closes.
            if (mPos!=0) {
                onItemClickListener?.toTop(mPos)
            }
            popupWindow.dismiss()
        }
        inflate.tvDelete.setOnClickListener {
            // The popup is closed first so its dismiss listener restores the window alpha before
            // the dialog appears.
            popupWindow.dismiss()
            myDialog2 = MyDialog2(mContext).apply {
                setMessage(R.string.key_delete_hint)
                setPositiveClickListener(R.string.key_confirm) {
                    // The database delete and the map removal both read the item at mPos before
                    // removeAt shifts the list; doing removeAt first would make them hit the next
                    // favorite, or go out of range for the last row.
                    AppDatabase.deleteFavoriteData(DeviceManager.getFavoriteList()[mPos])
                    DeviceManager.getFavoriteMap().remove(DeviceManager.getFavoriteList()[mPos].favoritesName)
                    DeviceManager.getFavoriteList().removeAt(mPos)
                    // Keeps the RecyclerView's item count in step with the shortened list before
                    // the host is told of the delete.
                    notifyItemRemoved(mPos)
                    onItemClickListener?.delete()
                    myDialog2?.dismiss()
                }
                setNegativeClickListener(R.string.key_cancel) {
                    myDialog2?.dismiss()
                }
                setCanceledOnTouchOutside(false)
                show()
            }
        }
    }
    /**
     * Only the first four channels map to cells; indices 4 and above match no branch, and a
     * missing file leaves that cell's placeholder.
     */
    private fun loadPic(
        list: MutableList<FavoritesChannel>,
        holder: CollectAdapter.CollectViewHolder
    ) {
        for (i in list.indices) {
            val favoritesChannel = list[i]
            val url = getFilePath(favoritesChannel)
            if (File(url).exists()) {
                when (i) {
                    0 -> {
                        holder.binding.ivPicOne.scaleType = ImageView.ScaleType.FIT_XY
                        ImageLoaderUtils.loadImageSmall(mContext, url, holder.binding.ivPicOne)
                    }

                    1 -> {
                        holder.binding.ivPicTwo.scaleType = ImageView.ScaleType.FIT_XY
                        ImageLoaderUtils.loadImageSmall(mContext, url, holder.binding.ivPicTwo)
                    }

                    2 -> {
                        holder.binding.ivPicThree.scaleType = ImageView.ScaleType.FIT_XY
                        ImageLoaderUtils.loadImageSmall(mContext, url, holder.binding.ivPicThree)
                    }

                    3 -> {
                        holder.binding.ivPicFour.scaleType = ImageView.ScaleType.FIT_XY
                        ImageLoaderUtils.loadImageSmall(mContext, url, holder.binding.ivPicFour)
                    }
                }
            }
        }
    }

    /**
     * measure(0,0) measures with unspecified size, so the popup's measured width and height are
     * known before it is shown.
     */
    private fun showPopup(view: ImageView) {
        // 显示弹出窗口（显示在锚View的哪个位置）
        popupWindow.contentView.measure(0,0)
        // Aligns the popup's right edge with the anchor's right edge, then moves it a further 90
        // pixels left.
        val x = view.width - popupWindow.contentView.measuredWidth - 90
        val params = mContext.window?.attributes
        // Dims the activity window while the popup is open; the dismiss listener below sets alpha
        // back to 1.0.
        params?.alpha = 0.5f
        mContext.window?.attributes = params
        popupWindow.setOnDismissListener {
            params?.alpha = 1.0f
            mContext.window?.attributes = params
        }
        val dm = DisplayMetrics()
        mContext.windowManager.defaultDisplay.getMetrics(dm)
        val height = dm.heightPixels
        val array = IntArray(2)
        view.getLocationOnScreen(array)
        // If the popup would run past the bottom of the screen, it is moved above the anchor; with
        // a 2000 px screen, anchor top at 1800, anchor height 60 and popup height 300, 2160 >
        // 2000, so the y offset is -360.
        if (array[1] + view.height + popupWindow.contentView.measuredHeight > height) {
            PopupWindowCompat.showAsDropDown(
                popupWindow, view, x
                , -view.height - popupWindow.contentView.measuredHeight, Gravity.START
            )
        } else {
            PopupWindowCompat.showAsDropDown(popupWindow, view, x, 0, Gravity.START)
        }
    }

    /**
     * Closes both the popup and any open delete dialog for the host.
     */
    fun dismissPopup(){
        popupWindow.dismiss()
        myDialog2?.dismiss()
    }

    override fun getItemCount() = DeviceManager.getFavoriteList().size

    class CollectViewHolder(val binding: DmFavoriteItemViewBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }



}
