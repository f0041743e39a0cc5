/*
 * Pages through local photos and videos and lets the user share, save or delete the item on
 * screen. The list comes either from a parcelable list with a start index, or from a single
 * download path turned into one item whose dates are parsed from the file name. pagerPosition is
 * the shared cursor: initView sets it, page changes update it, and every share, save and delete
 * handler reads it. Orientation changes toggle fullscreen and swap the title bar and the top menu.
 * Save and delete go through the presenter, and a successful delete comes back through
 * showDeleteSucceed, which returns result 200 and closes.
 */
package com.taltalia.eye.file.ui.view

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.core.content.FileProvider
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.base.App
import com.taltalia.eye.file.R
import com.taltalia.eye.file.databinding.FileActivityPhotoPagerBinding
import com.taltalia.eye.file.entity.MediaGridItem
import com.taltalia.eye.file.ui.adapter.PhotoPagerAdapter
import com.taltalia.eye.file.ui.contract.PhotoPagerContract
import com.taltalia.eye.file.ui.model.PhotoPagerModel
import com.taltalia.eye.file.ui.presenter.PhotoPagerPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.util.Utils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.LogUtil
import java.io.File
import java.util.ArrayList

@Route(path = "/lfm/manageDetails")
class PhotoPagerActivity :
    TitlebarBaseActivity<FileActivityPhotoPagerBinding, PhotoPagerContract.Presenter>(),
    PhotoPagerContract.View {

    companion object {
        private const val STATE_POSITION = "STATE_POSITION"
        /**
         * Start index into the list passed under FILE_LIST; it defaults to 0 when absent.
         */
        const val EXTRA_IMAGE_INDEX = "image_index"
        const val EXTRA_IMAGE_URLS = "image_urls"
        const val FILE_LIST = "file_list"
        /**
         * Result code set by showDeleteSucceed so the caller can tell that the file was removed.
         */
        const val RESPONSE_DELETE_FILE_SUCCEED = 200
    }

    private val mPhotoViewList = ArrayList<View>()
    private var mAdapter: PhotoPagerAdapter? = null
    /**
     * Index of the item on screen; share, save and delete all act on mGirdList at this index.
     */
    private var pagerPosition = 0
    /**
     * Items backing the pager; in download-path mode it holds at most one item.
     */
    private var mGirdList: ArrayList<MediaGridItem> = ArrayList()
    private var gestureScanner: GestureDetector? = null
    private var mode = BgMode.white

    override fun createPresenter(): PhotoPagerContract.Presenter {
        return PhotoPagerPresenter(model = PhotoPagerModel(), view = this)
    }

    override fun getViewBinding(): FileActivityPhotoPagerBinding {
        return FileActivityPhotoPagerBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // A missing intent or missing extras finishes the screen.
        intent?.let {
            if (it.extras != null) {
                pagerPosition = it.getIntExtra(EXTRA_IMAGE_INDEX, 0)
                val girdList = it.getParcelableArrayListExtra<MediaGridItem>(FILE_LIST)
                if (girdList != null) {
                    mGirdList = girdList
                    // The indicator gets a 1-based page and the total, e.g. index 2 in a 5-item
                    // list passes 3 and 5.
                    val indicatorDesc = getString(R.string.viewpager_indicator, pagerPosition + 1, girdList.size)
                    setTitlebar(indicatorDesc)
                    binding.tvTextview.text = indicatorDesc
                } else {
                    val downloadPath: String = it.getStringExtra("download_path") ?: ""
                    setTitlebar(getString(R.string.filemanager_menu))
                    val reg = "\\."
                    // With _cid, the name is the text before it plus .mp4, so x_cid9 gives x.mp4;
                    // otherwise it is the text after the last underscore, so a_b_123.jpg gives
                    // 123.jpg, and a path with no underscore is used whole.
                    val name: String = if (downloadPath.contains("_cid")) {
                        downloadPath.substring(0, downloadPath.indexOf("_cid")) + ".mp4"
                    } else {
                        downloadPath.substring(downloadPath.lastIndexOf("_") + 1)
                    }
                    // Splits at dots and drops trailing empty pieces; the first piece is read as a
                    // timestamp, e.g. 123.jpg gives 123.
                    val temp: Array<String> = name.split(reg.toRegex()).dropLastWhile { s -> s.isEmpty() }.toTypedArray()
                    val time = temp.getOrElse(0) { "" }
                    val suffix = temp.getOrElse(1) { "" }
                    // A stem of one to three characters finishes the screen; any other stem
                    // becomes one item whose day and date-time strings are parsed with the pattern
                    // yyyyMMddHHmmssSSS.
                    if (time.isEmpty() || time.length > 3) {
                        val strToDate = Utils.strToDate(time, "yyyyMMddHHmmssSSS")
                        val gridItem = MediaGridItem(downloadPath, Utils.date2Str(strToDate, "yyyy-MM-dd"), Utils.date2Str(strToDate, "yyyy-MM-dd HH:mm:ss"))
                        // Type 0 marks an image and 1 a video; a path matching neither keeps the
                        // item's default type and is only logged.
                        if (Utils.isImageFileUri(downloadPath)) {
                            gridItem.type = 0
                        } else if (Utils.isVideoFileUri(downloadPath)) {
                            gridItem.type = 1
                        } else {
                            LogUtil.e("error：searchImageAndVideo")
                        }
                        mGirdList.add(gridItem)
                    } else {
                        finish()
                    }
                }
            } else {
                finish()
            }
        } ?: finish()
    }

    @SuppressLint("SwitchIntDef")
    private fun setOrientation(configuration: Int) {
        // Landscape sets FLAG_FULLSCREEN and portrait clears it; any other value leaves the flags
        // alone, but changeBgMode still rearranges the menus.
        when (configuration) {
            Configuration.ORIENTATION_LANDSCAPE -> window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            Configuration.ORIENTATION_PORTRAIT -> window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            else -> {
            }
        }
        changeBgMode()
    }

    override fun onConfigurationChanged(superConfiguration: Configuration) {
        super.onConfigurationChanged(superConfiguration)
        val configuration: Int = superConfiguration.orientation
        setOrientation(configuration)
    }

    override fun onResume() {
        super.onResume()
        // Applies the current orientation on each resume, so the flags and menus match even when
        // no configuration change reached this instance.
        setOrientation(resources.configuration.orientation)
    }

    @SuppressLint("SetTextI18n")
    override fun setListener() {
        // The title-bar save button exists only on API level 29 and above; ivSave below calls the
        // same presenter save on any version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTitlebarRightBtn(R.drawable.selector_devadd_save) {
                p.saveFileToLocal(mGirdList[pagerPosition].path)
            }
        }
        binding.apply {
            // Built from mGirdList and pagerPosition as initView left them.
            mAdapter = PhotoPagerAdapter(mContext, mGirdList)
            pagerFilePhoto.adapter = mAdapter
            pagerFilePhoto.currentItem = pagerPosition
            gestureScanner = GestureDetector(mContext, ChangeBgGestureListener())
            pagerFilePhoto.setGestureDetector(gestureScanner)
            pagerFilePhoto.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Keeps the shared cursor and both indicator texts in step with the page the user
                // swiped to.
                override fun onPageSelected(position: Int) {
                    pagerPosition = position
                    val indicatorDesc = getString(R.string.viewpager_indicator, pagerPosition + 1, mGirdList.size)
                    setTitlebar(indicatorDesc)
                    binding.tvTextview.text = indicatorDesc
                }
            })

            ivFilePhotoPagerShare.setOnClickListener {
                // On TV devices sharing only shows a toast.
                if (Constants.isTvDevice) {
                    ToastUtils.showS(getString(R.string.key_tv_mode_support))
                    return@setOnClickListener
                }
                val share = Intent(Intent.ACTION_SEND)
                val currentFile = File(mGirdList[pagerPosition].path)
                share.type = Utils.getMimeType(currentFile.absolutePath)
                val app = App.instances
                // The file is exposed through the app's FileProvider authority, applicationId plus
                // .file_provider, and the receiver is granted read permission on that content URI.
                val contentUri: Uri = FileProvider.getUriForFile(app, app.applicationId + ".file_provider", currentFile)
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                share.putExtra(Intent.EXTRA_STREAM, contentUri)
                // Starts only when some app can handle the share intent; otherwise the tap has no
                // effect.
                if (Utils.hasApplication(applicationContext, share)) {
                    startActivity(share)
                }
            }

            ivFilePhotoPagerDelete.setOnClickListener {
                val dialog = MyDialog2(mContext)
                dialog.setMessage(R.string.key_delete_hint)
                dialog.setNegativeClickListener(R.string.key_cancel) { dialog.dismiss() }
                // The dialog is dismissed here. A successful delete reaches showDeleteSucceed,
                // which finishes the activity.
                dialog.setPositiveClickListener(R.string.key_ok) {
                    dialog.dismiss()
                    p.deleteFile(mGirdList[pagerPosition].path)
                }
                dialog.show()
            }

            ivBack.setOnClickListener {
                finish()
            }

            ivSave.setOnClickListener {
                p.saveFileToLocal(mGirdList[pagerPosition].path)
            }
        }
    }

    override fun initActivityOrientation() {
        // In pad mode the screen stays in landscape, turned either way as the user chooses;
        // otherwise it follows the system.
        requestedOrientation = if (AppVariate.isPadMode) ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * 横屏时底部和顶部menu需要改变
     */
    fun changeBgMode() {
        // Returns early once the activity is finishing, so the views are not rearranged while it
        // closes.
        if (isFinishing) {
            return
        }
        binding?.apply {
            // Landscape hides the title bar and shows the top menu; portrait shows the title bar
            // and bottom menu and hides the top menu. The bottom menu is never hidden here.
            if (ScreenUtils.isLandscape(mContext)) {
                mTitlebar.visibility = View.GONE
                llTopMenu.visibility = View.VISIBLE
            } else {
                mTitlebar.visibility = View.VISIBLE
                llFileBottomMenu.visibility = View.VISIBLE
                llTopMenu.visibility = View.GONE
            }
        }
    }

    private inner class ChangeBgGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Consumes a confirmed single tap without any further action.
         */
        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            return true
        }
    }

    enum class BgMode {
        white, black
    }

    override fun processLogic() {
    }

    override fun showPhotoPagerView(photoViewList: List<View>) {
    }

    /**
     * Presenter callback after a successful delete: hands result 200 with an empty intent to the
     * caller and closes.
     */
    override fun showDeleteSucceed() {
        val intent = Intent()
        setResult(RESPONSE_DELETE_FILE_SUCCEED, intent)
        finish()
    }

}
